/*
 * Binds a chat's media gallery list, where type-35 rows are group titles and type-36 rows are
 * image or video tiles, and keeps a multi-selection of up to nine messages. Each tile's checkbox
 * writes the choice into two places: the entry's isChecked flag, which survives view recycling,
 * and selectedMessages, the list callers read. Every change is reported through
 * SelectCountListener, and turning selectMode on or off rebinds every row. Images load from the
 * local file when present and otherwise from the server URL, videos load from a local or remote
 * thumbnail, and remote requests carry auth headers from buildImageHeaders or buildVideoHeaders.
 */
package com.zj.mobile.message.adapter

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenrimex.`as`.cmcc.lemon.MtcAslogin
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.database.entity.MediaMsgEntry
import com.zj.mobile.message.database.entity.MediaMsgGroupTitle
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.utils.GlideRoundTransform
import com.zj.mobile.message.utils.GlideUtils
import com.zj.mobile.message.utils.ToolsUtils
import java.io.File

class ChatMediaMsgAdapter(list: MutableList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

    /**
     * Receives the selection count after every change, or 10 when a tenth pick is refused; when
     * null, nothing is told.
     */
    private var selectListener: SelectCountListener? = null

    /**
     * The setter rebinds the whole list so every tile shows or hides its checkbox at once; the
     * selection itself is left as it is.
     */
    var selectMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Selected messages in pick order; changed only through the checkbox listener and
     * clearSelection.
     */
    val selectedMessages = arrayListOf<MessageDetail>()

    interface SelectCountListener {
        fun onSelectCountChanged(count: Int)
    }

    init {
        // View type 35 is the group header bound from MediaMsgGroupTitle and 36 is the media tile
        // bound from MediaMsgEntry; convertItem casts the item based on these numbers.
        addItemType(35, R.layout.moa_adapter_search_chat_msg_photo)
        addItemType(36, R.layout.moa_adapter_search_chat_msg_photo_item)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        convertItem(helper, item)
    }

    fun setSelectListener(selectListener: SelectCountListener) {
        this.selectListener = selectListener
    }

    /**
     * Accepts the pick while fewer than nine are held, so the ninth still fits. On a tenth,
     * unchecking the box re-enters the listener, which clears the entry's flag and reports the
     * unchanged count of 9; after that, 10 is reported to signal the limit.
     */
    private fun selectMessage(checkBox: CompoundButton, msg: MessageDetail) {
        if (selectedMessages.size < 9) {
            selectedMessages.add(msg)
            selectListener?.onSelectCountChanged(selectedMessages.size)
        } else {
            checkBox.isChecked = false
            selectListener?.onSelectCountChanged(10)
        }
    }

    /**
     * Removing a message that is not in the list leaves the list unchanged, but the current count
     * is still reported.
     */
    private fun deselectMessage(msg: MessageDetail) {
        selectedMessages.remove(msg)
        selectListener?.onSelectCountChanged(selectedMessages.size)
    }

    /**
     * Resets every tile flag and empties the selected list; neither notifyDataSetChanged nor the
     * listener is called here.
     */
    fun clearSelection() {
        data.forEach {
            if (it is MediaMsgEntry) {
                it.isChecked = false
            }
        }
        selectedMessages.clear()
    }

    protected fun convertItem(helper: BaseViewHolder, item: MultiItemEntity?) {
        if (helper.itemViewType == 35) {
            helper.getView<TextView>(R.id.tvTime).text = (item as MediaMsgGroupTitle).titleName

        } else {
            val mediaMsgEntry = item as MediaMsgEntry
            val message = mediaMsgEntry.messageDetail

            val image = helper.getView<ImageView>(R.id.image)
            val tvVideoTime = helper.getView<TextView>(R.id.mItemMessageChatVideoTime)
            val selectCheckBox = helper.getView<AppCompatCheckBox>(R.id.checkmark)

            // 先清除监听器，避免复用时设置选中状态触发旧的回调
            selectCheckBox.setOnCheckedChangeListener(null)

            // 根据选择模式和项目的选中状态设置UI
            if (selectMode) {
                selectCheckBox.visibility = View.VISIBLE
                selectCheckBox.isChecked = mediaMsgEntry.isChecked
            } else {
                selectCheckBox.visibility = View.GONE
                // Outside select mode the box is forced off even if the entry's flag is still set,
                // so the flag returns when select mode is turned on again.
                selectCheckBox.isChecked = false
            }

            // 正确设置选择监听器，以响应用户的选择更改
            selectCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    mediaMsgEntry.isChecked = true
                    selectMessage(buttonView, message)
                } else {
                    mediaMsgEntry.isChecked = false
                    deselectMessage(message)
                }
            }

            if (message.mergeType == "image") {
                tvVideoTime.visibility = View.GONE
                // Dropping the tag means a recycled view that later shows a video fails the tag
                // check below and reloads its thumbnail.
                image.tag = null
                image.scaleType = ImageView.ScaleType.CENTER_CROP

                val filePath = message.localFilePath
                val file = File(filePath)
                // The lambda runs when Glide reads the headers, so the access token is taken at
                // request time, not at bind time.
                val headers = Headers { buildImageHeaders() }

                // A blank URL becomes a request for the error icon, so the chains below always
                // have something to fall back to.
                val originalUrl = if (TextUtils.isEmpty(message.url)) {
                    Glide.with(image).load(R.drawable.icon_im_error)
                } else {
                    Glide.with(image).load(GlideUrl(message.url, headers)).dontAnimate()
                }

                val thumbUrl = if (TextUtils.isEmpty(message.thumbnail_url)) {
                    Glide.with(image).load(R.drawable.icon_im_error)
                } else {
                    Glide.with(image).load(GlideUrl(message.thumbnail_url, headers)).dontAnimate()
                }

                // A downloaded copy is shown first, and if it fails to load, the server original
                // is requested instead; in both cases the thumbnail request is shown meanwhile.
                if (file.exists()) {
                    Glide.with(mContext).load(file).error(originalUrl).thumbnail(thumbUrl).dontAnimate().into(image)
                } else {
                    originalUrl.thumbnail(thumbUrl).dontAnimate().into(image)
                }
            } else {
                tvVideoTime.visibility = View.VISIBLE

                // Duration is in milliseconds and truncated to whole seconds, with a floor of one:
                // 450 ms shows as 1 second and 65400 ms as 65.
                var duration = message.duration / 1000
                if (duration <= 0) {
                    duration = 1
                }
                tvVideoTime.text = ToolsUtils.secondToTime(duration)

                val headers = Headers { buildVideoHeaders() }

                val imageView = image as ImageView
                // The view's tag holds the localUUID it was last loaded for, so rebinding the same
                // message to the same view skips a new Glide request.
                if (imageView.tag == null || imageView.tag != message.localUUID) {
                    imageView.tag = message.localUUID
                    var thumbUrl: RequestBuilder<Drawable> = Glide.with(image).load(R.drawable.icon_default_im_video)

                    val placeHolder: Any
                    // With a local thumbnail file, that file is the main source and the remote
                    // thumbnail becomes the error fallback. Without it, the remote thumbnail URL
                    // or the default video icon is loaded directly.
                    if (!TextUtils.isEmpty(message.localThumbnailFilePath)) {
                        placeHolder = File(message.localThumbnailFilePath)
                        if (!TextUtils.isEmpty(message.thumbnail_url)) {
                            thumbUrl = GlideUtils.setImageViewByUrl(image.context, message.thumbnail_url).placeholder(R.drawable.icon_default_im_video) as RequestBuilder<Drawable>
                        }
                    } else {
                        placeHolder = if (!TextUtils.isEmpty(message.thumbnail_url)) {
                            GlideUrl(message.thumbnail_url, headers)
                        } else {
                            R.drawable.icon_default_im_video
                        }
                    }

                    Log.e("omg", " set video transation")
                    Glide.with(mContext).load(placeHolder).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(thumbUrl).error(R.drawable.icon_default_im_video).transform(GlideRoundTransform(image.context, 0))
                        .into(image)
                }
            }
        }
    }

    /**
     * Adds a bearer Authorization header from the login SDK plus the injected token and client
     * headers, all read fresh on each call.
     */
    private fun buildImageHeaders(): Map<String, String> {
        return hashMapOf<String, String>().apply {
            put("Authorization", "Bearer ${MtcAslogin.Mtc_GetAsLoginAccessToken()}")
            put(InjectionWrapper.getTempInjection().MOA_TOKEN(), InjectionWrapper.getTempInjection().myToken())
            put(InjectionWrapper.getTempInjection().MOA_CLIENT(), InjectionWrapper.getTempInjection().MOA_CLIENT_ANDROID())
        }
    }

    /**
     * Builds the same three headers as buildImageHeaders.
     */
    private fun buildVideoHeaders(): Map<String, String> {
        return hashMapOf<String, String>().apply {
            put("Authorization", "Bearer ${MtcAslogin.Mtc_GetAsLoginAccessToken()}")
            put(InjectionWrapper.getTempInjection().MOA_TOKEN(), InjectionWrapper.getTempInjection().myToken())
            put(InjectionWrapper.getTempInjection().MOA_CLIENT(), InjectionWrapper.getTempInjection().MOA_CLIENT_ANDROID())
        }
    }
}
