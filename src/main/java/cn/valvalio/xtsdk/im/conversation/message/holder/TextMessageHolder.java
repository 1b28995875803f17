/*
 * Draws text messages with emoji, clickable links and an optional quote row. Link taps go through
 * a ThrottledAction: web links open an in-app web view, and "tel:" links open a bottom menu to
 * dial or copy the number. Tapping the quote looks up the quoted message by uid and opens a viewer
 * chosen by its content type code. The "clip" action gets its own summary label.
 */
package cn.valvalio.xtsdk.im.conversation.message.holder;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import androidx.recyclerview.widget.RecyclerView;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.valvalio.xtsdk.core.bean.AppIconInfo;
import cn.valvalio.xtsdk.core.dialog.BottomPopupWindow;
import cn.valvalio.xtsdk.core.emoji.EmojiHelper;
import cn.valvalio.xtsdk.core.rxpermissions.PermissionRequester;
import cn.valvalio.xtsdk.core.utils.ClipboardUtils;
import cn.valvalio.xtsdk.core.utils.IntentUtils;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.im.annotation.CellBinding;
import cn.valvalio.xtsdk.im.annotation.CellRegistration;
import cn.valvalio.xtsdk.im.conversation.message.content.SelfFileMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.SelfImageMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;
import cn.valvalio.xtsdk.im.throttle.ThrottledAction;
import cn.valvalio.xtsdk.im.media.FileOpenHelper;
import cn.valvalio.xtsdk.im.widget.LinkTouchMethod;
import cn.wildfirechat.message.LocationMessageContent;
import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.PTextMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.model.QuoteInfo;
import cn.wildfirechat.remote.ChatManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@CellRegistration
@CellBinding({TextMessageContent.class, PTextMessageContent.class})
public class TextMessageHolder extends BaseMessageCell {

    public TextMessageHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        contentText = itemView.findViewById(R.id.contentTextView);
        quoteView = itemView.findViewById(R.id.quoteTextView);
    }
    private TextView contentText;
    private TextView quoteView;
    private String text;
    private QuoteInfo quote;

    @Override
    public void bindData(MessageItem item) {
        // The cast requires every bound content, including PTextMessageContent, to be a
        // TextMessageContent.
        TextMessageContent textMessageContent = (TextMessageContent) item.message.e;
        text = textMessageContent.getContent();

        // 将 \r 替换为换行
        if (text.contains("\r")) {
            // Each "\r" is replaced on its own, so "a\r\nb" becomes "a\n\nb".
            text = text.replaceAll("\r", "\n");
        }

        EmojiHelper.setEmojiText(fragment.getContext(), contentText, text, 0);
        // The check reads the view's text after emoji rendering. Matching text is HTML-encoded
        // before underlining, so its characters are not parsed as markup.
        if (contentText.getText() != null && contentText.getText().toString().contains("xtcyy:")) {
            // 添加下划线
            contentText.setText(Html.fromHtml("<u>" + TextUtils.htmlEncode(contentText.getText().toString()) + "</u>"));
            // The color choice depends on whether item.message.c equals the current user's id.
            if (item.message.c.equals(ChatManager.Instance().getUserId())) {
                contentText.setTextColor(Color.parseColor("#BCFFFFFF"));
            } else {
                contentText.setTextColor(Color.parseColor("#666666"));
            }
        }

        // A new throttled action is built on each bind. ThrottledAction.invokeIfReady decides
        // whether onInvoke runs.
        ThrottledAction actionAction = new ThrottledAction() {
            @Override
            public void onInvoke(Object data) {
                if (data instanceof String) {
                    String url = (String) data;
                    // The "http" prefix also matches "https". A "tel:" link has its prefix removed
                    // before the menu opens, and any other scheme is ignored.
                    if (url.startsWith("http")) {
                        IntentUtils.openAuthWebView(fragment.getContext(), true, "", url);
                    } else if (url.startsWith("tel:")) {
                        countXtrbMembers(url.replace("tel:", ""));
                    }
                }
            }
        };
        // Every link tap goes through dispatchLink, which always reports the touch as handled.
        contentText.setMovementMethod(new LinkTouchMethod((data) -> dispatchLink(actionAction, data)));

        quote = textMessageContent.getQuoteInfo();
        // The quote row shows only for a quote whose getMessageUid() is positive. Otherwise it is hidden, so a
        // recycled cell does not keep an old quote.
        if (quote != null && quote.getMessageUid() > 0) {
            quoteView.setVisibility(View.VISIBLE);
            quoteView.setText(quote.getUserDisplayName() + ": " + quote.getMessageDigest());
        } else {
            quoteView.setVisibility(View.GONE);
        }
        // The listener is set even when the quote row is hidden.
        quoteView.setOnClickListener(view -> onQuoteClick(view));
    }

    /**
     * 分发链接点击，并始终返回 true。
     */
    private static boolean dispatchLink(ThrottledAction action, String data) {
        action.invokeIfReady(data);
        return true;
    }

    // The quoted message is fetched again by uid on each tap, and its content type code picks a
    // branch. A code with no matching case does nothing.
    private void onQuoteClick(View v) {
        Message message = ChatManager.Instance().getMessageByUid(quote.getMessageUid());
        switch (message.e.getMessageContentType()) {
            case 1:
                Bundle bundle = new Bundle();
                bundle.putString("desc", quote.getMessageDigest());
                IntentUtils.startActivityFromFragment(fragment, "cn.valvalio.xtsdk.im.conversation.ShowTextActivity", bundle);
                break;
            case 2:
                // If there is no file, nothing happens. An existing file opens directly. Otherwise
                // storage permissions are requested and saveFile gets the result.
                File downloadedFile = helper.getMediaFile(message);
                if (downloadedFile == null) {
                    return;
                }
                if (downloadedFile.exists()) {
                    FileOpenHelper.openFile(fragment.getContext(), downloadedFile);
                    return;
                }
                String[] params = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                new PermissionRequester(fragment).request(params).subscribe(b -> {
                    saveFile(message, downloadedFile, b);
                });
                break;
            case 3:
            case 1007:
                List<AppIconInfo> imageInfo = new ArrayList<>();
                AppIconInfo imageItem = new AppIconInfo();
                // Type 0 marks an image entry, and the video branch below uses 1. The list holds
                // exactly one item, with index 0 as the start.
                imageItem.setType(0);
                imageItem.setIcon(((SelfImageMessageContent) message.e).getThumbnail());
                imageItem.setName(((MediaMessageContent) message.e).d);
                imageItem.setUrl(((MediaMessageContent) message.e).c);
                imageInfo.add(imageItem);
                if (imageInfo.isEmpty()) {
                    return;
                }
                IntentUtils.previewImages(fragment.getContext(), imageInfo, 0);
                break;
            case 4:
                LocationMessageContent lt = (LocationMessageContent) message.e;
                Bundle b = new Bundle();
                b.putDouble("Lat", lt.getLocation().getLatitude());
                b.putDouble("Long", lt.getLocation().getLongitude());
                b.putString("title", lt.getTitle());
                IntentUtils.startActivityFromFragment(fragment, "cn.valvalio.xtsdk.core.org.location.LocationShowActivity", b);

                break;
            case 5:
            case 10010:
                SelfFileMessageContent file = (SelfFileMessageContent) message.e;
                // A file type of 1 returns without opening anything.
                if (file.getFileType() == 1) {
                    return;
                }
                if (helper == null) {
                    return;
                }
                File fileObj = helper.getMediaFile(message);
                if (fileObj == null) {
                    return;
                }
                if (fileObj.exists()) {
                    FileOpenHelper.openFile(fragment.getContext(), fileObj);
                    return;
                }
                // A file that is not on disk yet is handed to the download screen, with the whole
                // message as a parcelable.
                Bundle b2 = new Bundle();
                b2.putParcelable("uiMessage", message);
                IntentUtils.startActivityFromFragment(fragment, "cn.valvalio.xtsdk.im.filedownload.FileDownLoadActivity", b2);
                break;
            case 6:
                List<AppIconInfo> vInfo = new ArrayList<>();
                AppIconInfo vItem = new AppIconInfo();
                vItem.setType(1);
                vItem.setIcon(((VideoMessageContent) message.e).getThumbnail());
                vItem.setName(((MediaMessageContent) message.e).d);
                vItem.setUrl(((MediaMessageContent) message.e).c);
                vInfo.add(vItem);
                if (vInfo.isEmpty()) {
                    return;
                } else {
                    IntentUtils.previewImages(fragment.getContext(), vInfo, 0);
                }
                break;
        }
    }

    // When permission is granted, the file is downloaded to downloadedFile and then opened. A null
    // result shows a failure toast, and a denial shows a permission toast.
    private void saveFile(Message message, File downloadedFile, Boolean b) throws Exception {
        if (b) {
            helper.downloadFile(((MediaMessageContent) message.e).d, downloadedFile, file -> {
                if (file == null) {
                    ToastUtils2.show("下载失败");
                } else {
                    FileOpenHelper.openFile(fragment.getContext(), file);
                }
            });
        } else {
            ToastUtils2.show("权限获取失败");
        }
    }

    @Override
    public void release() {
        //do nothing;
    }

    // Builds a bottom menu with two items for the number, dial and copy, and shows it only when it
    // has items.
    private void countXtrbMembers(String phone) {
        BottomPopupWindow layer = new BottomPopupWindow(fragment.getActivity()).build();
        layer.addItem("拨打", (item) -> callNumber(phone, item));
        layer.addItem("复制号码", (item) -> copyNumber(phone, item));
        if (layer.hasItems()) {
            layer.show();
        }
    }

    // The tapped menu position is ignored, and only the number is used.
    private void callNumber(String phone, int position) {
        dialNumber(phone);
    }

    // As with dialing, the position is ignored.
    private void copyNumber(String phone, int position) {
        copyToClipboard(phone);
    }


    private void copyToClipboard(String phone) {
        ClipboardUtils.copyToClipboard(phone);
        ToastUtils2.show("电话已复制");
    }

    // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
    // FLAG_ACTIVITY_NEW_TASK starts it in a new task.
    private void dialNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }

    // Only the "clip" action gets a custom label, and every other action uses the base summary.
    @Override
    public String getSummary(Context context, String action) {
        if ("clip".equals(action)) {
            return "复制";
        }
        return super.getSummary(context, action);
    }
}
