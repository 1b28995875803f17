/*
 * Binds the quick-entry applet tiles. Each tile gets a text size based on the tile count and
 * device type, a divider background on every tile except the last, the applet name and an icon
 * loaded through Glide from a token-processed URL.
 */
package com.zj.mobile.message.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.ClientUserFloor
import com.zj.mobile.message.utils.GlideUtils
import com.zj.mobile.message.utils.MessageChartTypeface

class AppletsQuickEntryAdapter : BaseQuickAdapter<ClientUserFloor.Common, BaseViewHolder>(R.layout.item_applets_quick_entry) {
    override fun convert(helper: BaseViewHolder, item: ClientUserFloor.Common?) {
        val textView = helper.getView<TextView>(R.id.rv_applets_name)
        // When there are more than two tiles on a non-pad device, the size is fixed at 16sp.
        // Otherwise the stored font setting is used, with 16 as its default.
        if (itemCount > 2 && !InjectionWrapper.getTempInjection().isPad(mContext)) {
            textView.textSize = 16f
        } else {
            textView.textSize =
                InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 16).toFloat()
        }
        // With 3 tiles, positions 0 and 1 get the right-line background and position 2 gets plain
        // white.
        helper.setBackgroundRes(
            R.id.applets_view,
            if (helper.layoutPosition < itemCount - 1) R.drawable.shape_bg_fff_right_lins_dedede else R.color.white
        )

        helper.setText(R.id.rv_applets_name, item?.appName)

        val imageView = helper.getView<ImageView>(R.id.rv_applets_head)
        // item must be non-null, because the !! throws otherwise. The request caches the
        // transformed resource on disk and shows ic_defauit on error, and the request below
        // applies it when loading the same URL.
        val requestOptions: RequestBuilder<Drawable> =
            Glide.with(mContext)
                .load(GlideUtils.dealUrlWithToken(item!!.icon))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.ic_defauit)
        Glide.with(mContext)
            .load(GlideUtils.dealUrlWithToken(item.icon))
            .apply(requestOptions)
            .into(imageView)
    }
}
