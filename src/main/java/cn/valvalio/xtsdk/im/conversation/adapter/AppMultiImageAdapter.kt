/*
 * Binds AppsMultiImageContent images into three layouts chosen by item type. Every row gets a
 * rounded thumbnail and a title taken from the item's type text, and only type 2 rows also toggle
 * a divider.
 */
package cn.valvalio.xtsdk.im.conversation.adapter

import android.util.Log
import android.view.View
import android.widget.ImageView
import cn.valvalio.xtsdk.core.base.baseadapter.BaseMultiItemAdapter
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder
import cn.valvalio.xtsdk.core.utils.AvatarLoader
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.conversation.message.content.AppsMultiImageContent

class AppMultiImageAdapter :
    BaseMultiItemAdapter<AppsMultiImageContent.ImageBean, BaseViewHolder>() {

    init {
        //展示一个大图的type
        addItemType(0, R.layout.adapter_item_app_multi_image_big)

        //展示一个大图的type
        addItemType(1, R.layout.adapter_item_app_multi_image_big_v)


        //展示小图的type
        addItemType(2, R.layout.adapter_item_app_multi_image_small)
    }

    override fun convert(holder: BaseViewHolder, item: AppsMultiImageContent.ImageBean) {
        // Every layout must hold an ImageView with id ivShow, or this cast fails.
        val imageView = holder.getView<View>(R.id.ivShow) as ImageView
        AvatarLoader.loadRoundedImage(imageView, item.thumbUrl, 10)
        holder.setText(R.id.tvTitle, item.type)

        // Only type 2 rows touch R.id.line: it is hidden at adapter position 1 and shown at
        // positions 0, 2 and 3.
        if (item.itemType == 2) {
            holder.setGone(R.id.line, 1 == holder.adapterPosition)
            Log.d("AppMultiImageAdapter", "convert: ${holder.adapterPosition}")

        }
    }
}
