/*
 * Binds the contact list rows in two layouts: type 1 rows show a person (avatar, name, position,
 * phone) and type 2 rows show an organization name. Type 1 holders are passed once to
 * ContactFragment.proxyViewHolder together with the owning fragment's shareClick listener, so
 * swipe-menu taps reach SubContactFragment. Each bind reads the fragment's activity for image
 * loading, so binding stops while the fragment is detached.
 */
package com.zj.mobile.message.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zj.mobile.bingo.util.AvaRectTransformer
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.ContactPersonInfo
import com.zj.mobile.message.utils.GlideUtils

class ContactAdapter(private val fragment: SubContactFragment, list: List<ContactPersonInfo.DataBean>?) : BaseMultiItemQuickAdapter<ContactPersonInfo.DataBean, BaseViewHolder>(list) {

    init {
        // The item type of each DataBean picks the layout: type 1 for person rows, type 2 for
        // organization rows.
        addItemType(1, R.layout.moa_listitem_contact_people)
        addItemType(2, R.layout.moa_listitem_contact_company)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Only person holders get proxied, since the share listener acts on person entries.
        if (viewType == 1) {
            ContactFragment.proxyViewHolder(parent, holder, viewType, fragment.shareClick, this)
        }
        return holder
    }

    override fun convert(helper: BaseViewHolder, contactData: ContactPersonInfo.DataBean?) {
        // Guards the later fragment.activity!! in the avatar load; rows bound while the fragment
        // is detached are left as they were.
        if (fragment.activity == null) return
        val data = contactData ?: return
        when (helper.itemViewType) {
            2 -> {
                helper.setText(R.id.tv_name, data.orgName)
                // The divider is shown only on the entry flagged as the head organization.
                helper.itemView.findViewById<View>(R.id.v_head_divider).visibility = if (data.isHeadOrganization) View.VISIBLE else View.GONE
            }

            1 -> {
                // The checkbox is never used in this list, so it is hidden on every bind.
                helper.getView<CheckBox>(R.id.cb_check).visibility = View.GONE
                // The name drawable doubles as placeholder and error image, so a missing or
                // failing URL still shows a name-based avatar.
                val circleNameDrawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(fragment.activity, data.staffName, helper.itemView.findViewById<ImageView>(R.id.iv_avatar))
                // subAvatar wins when non-empty; with subAvatar null or "" the staffImage URL is
                // loaded instead.
                val url = if (data.subAvatar.isNullOrEmpty()) {
                    data.staffImage
                } else {
                    data.subAvatar
                }
                GlideUtils.setImageViewByUrl(fragment.activity!!, url)
                        .placeholder(circleNameDrawable)
                        .error(circleNameDrawable)
                        .transform(AvaRectTransformer())
                        .into(helper.itemView.findViewById(R.id.iv_avatar))
                helper.setText(R.id.tv_name, data.staffName)
                helper.setText(R.id.tv_dept, data.positionName)
                // The emblem shows only for religion values "10" and "5"; any other value,
                // including null, hides it.
                helper.getView<ImageView>(R.id.iv_party_emblem).visibility = if (data.religion == "10" || data.religion == "5") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // A showPhoneFlag of "0" masks the number; the dial button below applies the same
                // check.
                if (data.showPhoneFlag == "0") {
                    helper.setText(R.id.tv_mobile, "***********")
                } else {
                    // preferredMobile is shown when present; otherwise the plain mobile field, so
                    // an entry with preferredMobile "" shows mobile.
                    helper.setText(R.id.tv_mobile, if (data.preferredMobile.isNullOrEmpty()) data.mobile else data.preferredMobile)
                }

                //点击号码跳转拨号页面
                helper.getView<View>(R.id.tv_mobile).setOnClickListener({
                    // Forwarding to the icon's click keeps a single path for the privacy check and
                    // the dial intent.
                    helper.getView<ImageView>(R.id.iv_mobile).performClick()
                })
                helper.getView<ImageView>(R.id.iv_mobile).apply {
                    // Listeners are set again on every bind because holders are recycled; each
                    // closure captures the data of the row now bound.
                    setOnClickListener({
                        if (data.showPhoneFlag == "0") {
                            InjectionWrapper.getTempInjection().showToast("该人员设置了隐私权限，无法查看电话")
                            return@setOnClickListener
                        }
                        // ACTION_DIAL only opens the dialer with the number filled in; it places
                        // no call, so no call permission is needed.
                        val intentTD = Intent(
                                Intent.ACTION_DIAL,
                                Uri.parse("tel:" + if (data.preferredMobile.isNullOrEmpty()) data.mobile else data.preferredMobile))
                        intentTD.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        fragment.startActivity(intentTD)
                    })
                }
            }
        }
    }

}
