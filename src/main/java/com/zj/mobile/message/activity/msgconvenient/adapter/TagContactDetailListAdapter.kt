/*
 * Binds tagged-contact rows, showing an avatar and the source name and registering child clicks on
 * two row areas. The avatar source depends on collectionType and sourceId. Type "2" loads a
 * person's avatar URL, a non-empty sourceId loads a group avatar image, and type "3" shows a fixed
 * group icon. Any other row loads the raw avatar, with a name drawable on error.
 */
package com.zj.mobile.message.activity.msgconvenient.adapter

import android.text.TextUtils
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.zj.mobile.bingo.util.AvaRectTransformer
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.TagDetailBean
import com.zj.mobile.message.utils.GlideUtils
import com.zj.mobile.message.utils.MessageChartTypeface
import com.zj.mobile.message.utils.ToolsUtils

class TagContactDetailListAdapter : BaseQuickAdapter<TagDetailBean.ResultBean.RowsBean, BaseViewHolder>(R.layout.item_contant_tag_detail) {

    override fun convert(holder: BaseViewHolder, detail: TagDetailBean.ResultBean.RowsBean?) {
        bindTagDetailView(holder, detail)
    }

    /**
     * 设置标记详情
     */
    protected fun bindTagDetailView(helper: BaseViewHolder, msg: TagDetailBean.ResultBean.RowsBean?) {
        val name = helper.getView<TextView>(R.id.tv_sender_name)
        name.textSize = nameTextSize

        val headImage = helper.getView<ShapeableImageView>(R.id.imv_sender_head)
        // The name drawable is the placeholder or error image in the person and fallback branches.
        // The tag is reset to the source name on every bind.
        val nameCircleDrawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(mContext, msg?.sourceName, headImage)
        headImage.tag = msg?.sourceName
        // A "2" match implies msg is non-null, so the !! below cannot fail on that account.
        if ("2" == msg?.collectionType) {
            var head = msg!!.avatar
            if (!TextUtils.isEmpty(head)) {
                if (!head.startsWith("https://")) {
                    head = InjectionWrapper.getTempInjection().Head_Domain() + head
                }
            }

            if (!TextUtils.isEmpty(head) && head.lastIndexOf("https://") > 0) {
                head = head.substring(head.lastIndexOf("https://"))
            }

            //优化头像加载 避免重复获取头像
            if (headImage.tag == null || headImage.tag != msg.sourceName + "" + head) {
                headImage.tag = msg.sourceName + "" + head
                GlideUtils.setImageViewByUrl(headImage.context, head).placeholder(nameCircleDrawable).transform(AvaRectTransformer()).into(headImage)
            }
        } else {
            val sourceId = msg?.sourceId
            if (!TextUtils.isEmpty(sourceId)) {
                // sourceId is converted before the group image is chosen, and a failed load falls
                // back to icon_group_avatar_1.
                val tGroupId = ToolsUtils.convertTGroupId(sourceId)
                Glide.with(mContext).load(ToolsUtils.getGroupAvatarTypeImage(tGroupId)).error(R.mipmap.icon_group_avatar_1).into(headImage)
            } else {
                if ("3" == msg?.collectionType) {
                    Glide.with(mContext).load(R.mipmap.icon_group_avatar_1).into(headImage)
                } else {
                    // Here the avatar is loaded as it is, without the domain prefix used for type
                    // "2".
                    Glide.with(mContext).load(msg?.avatar).error(nameCircleDrawable).into(headImage)
                }
            }

        }
        helper.setText(R.id.tv_sender_name, msg?.sourceName)
        // Taps on these two areas are reported through BaseQuickAdapter's item-child click
        // callback, with this row's position.
        helper.addOnClickListener(R.id.ll_msg_tread)
        helper.addOnClickListener(R.id.ll_late_msg_view)

    }

    //字体大小
    private val contentTextSize: Float = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 20).toFloat()
    /**
     * Read once, when the adapter is built, from the user's font setting, with a default of 18.
     */
    private val nameTextSize: Float = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 18).toFloat()
    private val sourceTextSize: Float = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.GROUP_NAME_13_15_17, 17).toFloat()
    private val sizeTextSize: Float = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.PROMPT_12_14_16, 16).toFloat()
}
