/*
 * Shows party committee entries in one list with two row kinds: type 1 is an organisation row and
 * type 2 is a member row with an avatar and a mobile number. The library picks the row kind from
 * each item's type and maps it to a layout registered in the constructor, and bindItemView
 * branches on the same numbers. Each new holder goes to ContactFragment.proxyViewHolder together
 * with this adapter and a swipe listener; a swipe-menu tap shares the item's built description.
 * Row taps are sent to the adapter's item-child click listener with the tapped view and the
 * current adapter position.
 */
package com.zj.mobile.message.adapter

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zj.mobile.bingo.util.AvaRectTransformer
import com.zj.mobile.bingo.view.swipe.OnSwipeMenuItemClickListener
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.activity.PartyBranchContactActivity
import com.zj.mobile.message.bean.PartyCommitteeInfo
import com.zj.mobile.message.fragment.ContactFragment
import com.zj.mobile.message.utils.GlideUtils
import com.zj.mobile.message.utils.ShareUtil

class PartyBranchAdapter : BaseMultiItemQuickAdapter<PartyCommitteeInfo.PartyCommittee, BaseViewHolder> {

    private val activity: PartyBranchContactActivity

    /**
     * closeable, menuPosition and direction are ignored, so every menu button shares; if the item
     * is missing or buildDesc returns null, nothing happens.
     */
    private var swipeMenuItemClickListener = OnSwipeMenuItemClickListener { closeable, adapterPosition, menuPosition, direction ->
        val committee = getItem(adapterPosition)
        var desc = committee?.buildDesc()?: return@OnSwipeMenuItemClickListener
        ShareUtil.dialogShare(activity.supportFragmentManager, desc)
    }

    private var avatarPlaceholder: Drawable?

    constructor(activity: PartyBranchContactActivity, data: MutableList<PartyCommitteeInfo.PartyCommittee>?
    ) : super(data) {
        this.activity = activity
        // Types 1 and 2 must match the item types the data reports, or no registered layout fits
        // the row.
        addItemType(1, R.layout.moa_listitem_contact_company)
        addItemType(2, R.layout.moa_item_party_member)
        avatarPlaceholder = ContextCompat.getDrawable(activity, R.drawable.ic_default_avatar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        // Runs after the library has built the holder, so the proxy works on views that are
        // already inflated.
        ContactFragment.proxyViewHolder(parent, viewHolder, viewType, swipeMenuItemClickListener, this)
        return viewHolder
    }

    public override fun convert(helper: BaseViewHolder, item: PartyCommitteeInfo.PartyCommittee?) {
        bindItemView(helper, item)
    }

    protected fun bindItemView(helper: BaseViewHolder, item: PartyCommitteeInfo.PartyCommittee?) {
        // Any other view type binds nothing.
        when(helper.itemViewType) {
            1 -> {
                // A null item returns early and leaves whatever a recycled holder last showed.
                item?: return

                // The first two branches both show orgName: with recordFlag "1" it is shown even
                // when empty, and otherwise an empty orgName falls back to positionName.
                if (item.recordFlag == "1") {
                    // 自己所在党组织的图标
                    helper.setText(R.id.tv_name, item.orgName)
                } else if (!TextUtils.isEmpty(item.orgName)) {
                    // 展示机构名字图标
                    helper.setText(R.id.tv_name, item.orgName)
                } else {
                    helper.setText(R.id.tv_name, item.positionName)
                }
                // 隐藏分割线
                helper.itemView.findViewById<View>(R.id.v_head_divider).visibility = View.GONE
                // adapterPosition is read at click time, so it stays correct after inserts or
                // removals; with no listener set, the click is dropped.
                helper.getView<View>(R.id.party_contact_item_body).setOnClickListener {
                    onItemChildClickListener ?: return@setOnClickListener
                    onItemChildClickListener!!.onItemChildClick(this, helper.getView<View>(R.id.party_contact_item_body), helper.adapterPosition)
                }
            }
            2 -> {
                item?: return
                helper.setText(R.id.tv_name, item.staffName)
                helper.setText(R.id.tv_party_org, item.positionName)
                helper.setText(R.id.tv_mobile, item.mobile)
                // Built from staffName for this row's avatar view and used as both placeholder and
                // error image, so the name circle shows while loading or when the URL fails.
                val nameDrawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(
                    activity, item.staffName, helper.itemView.findViewById<ImageView>(R.id.iv_avatar)
                )
                // 头像
                val headerUrl = if (!TextUtils.isEmpty(item.subAvatar)) item.subAvatar else item.staffImage ?: ""
                GlideUtils.setImageViewByUrl(activity, headerUrl).placeholder(nameDrawable).error(nameDrawable).transform(AvaRectTransformer()).into(helper.itemView.findViewById<ImageView>(R.id.iv_avatar))
                helper.getView<View>(R.id.swipe_content).setOnClickListener {
                    onItemChildClickListener ?: return@setOnClickListener
                    onItemChildClickListener!!.onItemChildClick(this, helper.getView<View>(R.id.swipe_content), helper.adapterPosition)
                }
                // The number gets its own listener, so the receiver can tell a tap on the mobile
                // number from a tap on the row by the view passed.
                helper.getView<TextView>(R.id.tv_mobile).setOnClickListener {
                    onItemChildClickListener ?: return@setOnClickListener
                    onItemChildClickListener!!.onItemChildClick(this, helper.getView<View>(R.id.tv_mobile), helper.adapterPosition)
                }
            }
        }
    }
}
