/*
 * Renders the inner messages of one composite message as a RecyclerView list, headed by a row that
 * shows the time span those inner messages cover. The constructor casts the outer message's e to
 * CompositeMessageContent once for the item count, while each holder casts it again when it is
 * bound. Adapter position 0 is the header and position n binds element n - 1, so getItemViewType,
 * onCreateViewHolder and onBindViewHolder must all agree on that split. Item rows pick a static
 * add* helper by the inner content's class; the helper inflates a small layout into the row, and
 * all but the text fallback set a click listener that opens a preview, file, nested composite,
 * location or link.
 */
package cn.valvalio.xtsdk.im.conversation.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.bean.AppIconInfo;
import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.utils.FileSizeFormatter;
import cn.valvalio.xtsdk.core.utils.IntentUtils;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.message.content.MailMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.SelfFileMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.SelfImageMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.SelfLinkMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;
import cn.valvalio.xtsdk.im.ui.FileIconHelper;
import cn.valvalio.xtsdk.im.viewmodel.CallStatusHandler;
import cn.valvalio.xtsdk.im.media.FileOpenHelper;
import cn.valvalio.xtsdk.im.media.TimeFormatter;
import cn.wildfirechat.message.CompositeMessageContent;
import cn.wildfirechat.message.LocationMessageContent;
import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.MessageContentMediaType;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the rows of a composite message: row 0 is a header, and each later row shows one
 * element of the composite content's getMessages() list. Every content type gets its own small layout, added
 * into the row's contentLayout.
 */
public class CompositeMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept from construction and handed to each item holder on every bind; the same context
     * inflates the content layouts and launches screens from clicks.
     */
    private Context context;
    /**
     * The outer composite message; both holders re-read its content on each bind instead of using
     * compositeContent.
     */
    private Message message;
    /**
     * Cached cast of the outer content, read only by getItemCount.
     */
    private CompositeMessageContent compositeContent;
    /**
     * Passed through to addFileContent; openFile returns early when it is null, so a tap on a
     * non-cloud file row then does nothing.
     */
    private CallStatusHandler callback;


    public CompositeMessageAdapter(Context context, Message message, CallStatusHandler callback) {
        this.context = context;
        this.message = message;
        this.callback = callback;
        // Throws ClassCastException here if the message's e is not a CompositeMessageContent, so
        // the adapter can only be built for composite messages.
        this.compositeContent = (CompositeMessageContent) message.e;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only position 0 is typed 0 by getItemViewType; any other viewType value gets the item
        // layout.
        if (viewType == 0){

            // Inflating with the parent and false gives the root layout params from the
            // RecyclerView without attaching it, which RecyclerView does itself.
            View view = inflater.inflate(R.layout.composite_message_item_header, parent, false);
            itemHolder = new HeaderViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.composite_message_item, parent, false);
            itemHolder = new ItemViewHolder(view);
        }
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 is bound as the header. Every other adapter position is shifted down by one
        // to index getMessages(), so adapter position 1 maps to index 0.
        if (position == 0){
            // The cast holds because getItemViewType returns 0 exactly for position 0, so the
            // holder created for it is a HeaderViewHolder.
            HeaderViewHolder heikHolder = (HeaderViewHolder) holder;
            heikHolder.bind(message);
        } else {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.bind(message, position - 1, context, callback);
        }
    }

    /**
     * The count is one row per element of getMessages() plus the header. For 3 elements it returns 4, which
     * keeps the index position - 1 in onBindViewHolder within bounds.
     */
    @Override
    public int getItemCount() {
        // 获取列表项数量的逻辑
        // item的数量要加上返回的头部
        return compositeContent.getMessages().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 第一项为头部
        if (position == 0) {
            // This split must stay in step with onCreateViewHolder and onBindViewHolder, otherwise
            // the holder casts in onBindViewHolder fail.
            return 0;
        }
        return 1;
    }

    /**
     * Header row showing the time span from the first to the last element of getMessages().
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView durationView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            durationView = itemView.findViewById(R.id.compositeDurationTextView);
        }

        /**
         * Reads element 0 without a size check, so it relies on getMessages() holding at least one element.
         */
        void bind(Message message){
            CompositeMessageContent compositeMessageContent = (CompositeMessageContent) message.e;
            List<Message> messages = compositeMessageContent.getMessages();
            long firstTime = messages.get(0).i;
            // Both ends start at the first element's time, so a single element gives a span from
            // its time to that same time.
            long lastTime = firstTime;
            if (messages.size() > 1){
                 lastTime = messages.get(messages.size() - 1).i;
            }
            // The start is formatted from element 0 directly, the same value as firstTime; both
            // ends go through TimeFormatter.formatChatTime and are joined by a fixed separator
            // literal.
            String duration = TimeFormatter.formatChatTime(messages.get(0).i) + " 至 " + TimeFormatter.formatChatTime(lastTime);
            durationView.setText(duration);
        }
    }

    /**
     * One row per element of getMessages(). The sender's avatar is shown only when the sender differs from
     * the previous row's sender.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout contentLayout;
        TextView timeView;
        TextView nameView;

        XTextImageView portraitView;

        /**
         * Overwritten at the start of every bind, so after recycling they describe the element
         * bound last.
         */
        private Message message;
        private int position;
        private Context context;
        private CallStatusHandler callback;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);;

            contentLayout = itemView.findViewById(R.id.compositeContentLayout);
            timeView = itemView.findViewById(R.id.timeTextView);
            nameView = itemView.findViewById(R.id.nameTextView);
            portraitView = itemView.findViewById(R.id.portraitImageView);
        }
        /**
         * Here position is already the index into getMessages(), not the adapter position. The header offset
         * was removed by the caller.
         */
        void bind(Message message, int position, Context context, CallStatusHandler callback){
            this.message = message;
            this.position = position;
            this.context = context;
            this.callback = callback;
            CompositeMessageContent compositeMessageContent = (CompositeMessageContent) message.e;
            // Indexes with the already shifted position: adapter position 3 reads element 2.
            Message innerMessage = compositeMessageContent.getMessages().get(position);
            MessageContent content = innerMessage.e;

            // The result of getUserInfo(...) is used without a null check, so this line relies on it
            // returning a UserInfo.
            UserInfo userInfo = ChatManager.Instance().getUserInfo(innerMessage.c,false);
            nameView.setText(userInfo.displayName);
            timeView.setText(TimeFormatter.formatChatTime(innerMessage.i));
            // Element 0 has no predecessor, so its avatar is always shown.
            if (position == 0){
                portraitView.setVisibility(View.VISIBLE);
                AvatarLoader.load(portraitView,userInfo.displayName,userInfo.portrait);
            } else {
                Message frontMessage = compositeMessageContent.getMessages().get(position - 1);
                // Compares the c values of this and the previous element with TextUtils.equals,
                // which also counts two nulls as equal. Example: c values A, A, B give visible,
                // invisible, visible avatars.
                boolean isFrontSend = TextUtils.equals(frontMessage.c, innerMessage.c);
                if (isFrontSend){
                    // INVISIBLE rather than GONE keeps the portrait's space so rows stay aligned;
                    // every branch sets visibility because the holder is recycled.
                    portraitView.setVisibility(View.INVISIBLE);
                } else {
                    portraitView.setVisibility(View.VISIBLE);
                    AvatarLoader.load(portraitView,userInfo.displayName,userInfo.portrait);
                }
            }

            // Clears the views added by this holder's previous bind; without it each rebind would
            // stack another content layout under the old one.
            contentLayout.removeAllViews();
            // The first matching instanceof check picks the helper, so the order matters only if
            // one of these classes extends another.
            if (content instanceof SelfImageMessageContent) {
                addImageContent(contentLayout, context, content);
            } else if (content instanceof VideoMessageContent){
                addVideoContent(contentLayout, context, content);
            } else if (content instanceof SelfFileMessageContent){
                addFileContent(contentLayout, context, content, innerMessage, callback);
            } else if (content instanceof CompositeMessageContent){
                addCompositeContent(contentLayout, context, content, innerMessage);
            } else if (content instanceof LocationMessageContent){
                addLocationContent(contentLayout, context, content);
            } else if (content instanceof MailMessageContent){
                addMailContent(contentLayout, context, content);
            } else if (content instanceof SelfLinkMessageContent){
                addLinkContent(contentLayout, context, content);
            }
            else {
                addTextContent(contentLayout, context, content, innerMessage);
            }
        }
    }

    /**
     * Inflates with a null root, so the layout root's own layout_* attributes are dropped and
     * addView gives it the LinearLayout's default params; every add* helper does the same.
     */
    public static void addImageContent(LinearLayout parent, Context context, MessageContent messageContent){
        // Inflate the layout
        View imageLayoutView = LayoutInflater.from(context).inflate(
                R.layout.composite_img_content_layout, null);

        parent.addView(imageLayoutView);

        // Find views inside the inflated layout
        ImageView imageView = imageLayoutView.findViewById(R.id.contentImageView);

        SelfImageMessageContent content = (SelfImageMessageContent) messageContent;

        Glide.with(context).load(content.d).into(imageView);

        imageLayoutView.setOnClickListener(v -> openImage(content, context, v));
    }

    /**
     * Builds a one-entry preview list opened at index 0; openVideo builds the same shape from the
     * same fields and differs only in setType(1) instead of 0.
     */
    private static void openImage(SelfImageMessageContent content, Context context, View view){

        List<AppIconInfo> previews = new ArrayList<>();
        AppIconInfo info = new AppIconInfo();
        info.setType(0);
        info.setIcon(content.getThumbnail());
        info.setName(content.d);
        info.setUrl(content.c);
        previews.add(info);

        IntentUtils.previewImages(context,previews,0);
    }

    public static void addVideoContent(LinearLayout parent, Context context,MessageContent messageContent){
        // Inflate the layout
        View fileLayoutView = LayoutInflater.from(context).inflate(
                R.layout.composite_video_content_layout, null);

        // Add the inflated view to the parent layout
        parent.addView(fileLayoutView);

        TextView durationView = fileLayoutView.findViewById(R.id.videoDurationTextView);

        ImageView thumbnailView = fileLayoutView.findViewById(R.id.videoThumbnailImageView);

        VideoMessageContent content = (VideoMessageContent) messageContent;



        // The duration is divided by 1000 and truncated, so 65400 shows as 65s and anything under
        // 1000 shows as 0s.
        durationView.setText(content.getDuration() / 1000L + "s");

        Glide.with(context).load(content.getThumbnail()).into(thumbnailView);

        fileLayoutView.setOnClickListener(v -> openVideo(content, context, v));
    }

    private static void openVideo(VideoMessageContent content, Context context, View view){
        List<AppIconInfo> previews  = new ArrayList<>();
        AppIconInfo info = new AppIconInfo();
        info.setType(1);
        info.setIcon(content.getThumbnail());
        info.setName(content.d);
        info.setUrl(content.c);
        previews.add(info);
        IntentUtils.previewImages(context,previews,0);
    }

    /**
     * Shows the name, formatted size and an icon picked from the file name, plus a label visible
     * only when getFileType() is 1; the click hands the inner message and the callback to
     * openFile.
     */
    public static void addFileContent(LinearLayout parent,  Context context, MessageContent messageContent, Message message, CallStatusHandler callback) {
        // Inflate the layout
        View fileLayoutView = LayoutInflater.from(context).inflate(
                R.layout.composite_file_content_layout, null);

        // Add the inflated view to the parent layout
        parent.addView(fileLayoutView);

        TextView fileNameTextView = fileLayoutView.findViewById(R.id.fileNameTextView);

        TextView fileSizeTextView = fileLayoutView.findViewById(R.id.fileSizeTextView);

        ImageView fileIconImageView = fileLayoutView.findViewById(R.id.fileIconImageView);

        ImageView fileLabelView = fileLayoutView.findViewById(R.id.ivCloudFile);

        SelfFileMessageContent content = (SelfFileMessageContent) messageContent;

        fileNameTextView.setText(content.getFileName());

        fileSizeTextView.setText(FileSizeFormatter.format((int) content.getFileSize()));

        FileIconHelper.setFileIcon(fileIconImageView, content.getFileName());

        // 判断云空间文件
        if (content.getFileType() == 1){
            fileLabelView.setVisibility(View.VISIBLE);
        } else {
            fileLabelView.setVisibility(View.GONE);
        }

        fileLayoutView.setOnClickListener(v -> openFile(content, message, context, callback, v));
    }

    private static void openFile(SelfFileMessageContent content, Message message, Context context, CallStatusHandler callback, View view) {
        // Type 1 opens a preview screen by class name, passing the message's b under the key
        // conversation and getSourceId() under shareCode; every other type looks for a local copy
        // through the callback.
        if (content.getFileType() == 1){
            Bundle bundle = new Bundle();
            bundle.putParcelable("conversation", message.b);
            bundle.putString("shareCode", content.getSourceId());
            IntentUtils.startActivity(context, "cn.valvalio.xtsdk.file.activity.FilePreviewBeforeActivity", bundle);
        } else {
            if (callback == null) {
                return;
            }
            ((MediaMessageContent) message.e).e = MessageContentMediaType.FILE;

            File file = callback.getLocalFile(new MessageItem(message));
            // A null file ends the click with no feedback.
            if (file == null) {
                return;
            }

            if (file.exists()) {
                // 存在文件则打开
                FileOpenHelper.openFile(context, file);
            } else {
                // 下载文件
                Bundle bundle = new Bundle();
                // The whole inner message goes to the download screen under the key uiMessage.
                bundle.putParcelable("uiMessage", message);
                IntentUtils.startActivity(context, "cn.valvalio.xtsdk.im.filedownload.FileDownLoadActivity", bundle);

            }
        }
    }

    /**
     * Renders a nested composite as its title plus at most its first four elements, one line each;
     * tapping opens CompositeMessageContentActivity for that nested message, so each tap can go
     * one level deeper.
     */
    public static void addCompositeContent(LinearLayout parent,  Context context, MessageContent messageContent, Message message){
        // Inflate the layout
        View fileLayoutView = LayoutInflater.from(context).inflate(
                R.layout.composite_composite_content_layout, null);

        // Add the inflated view to the parent layout
        parent.addView(fileLayoutView);

        TextView titleView = fileLayoutView.findViewById(R.id.compositeTitleTextView);



        CompositeMessageContent content = (CompositeMessageContent) messageContent;

        titleView.setText(content.getTitle());

        List<Message> messages = content.getMessages();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < messages.size(); i++){
            // Stops after four lines: with 6 elements only indexes 0 to 3 are shown, each followed
            // by a newline, so the text ends with a trailing newline.
            if (i >= 4){
                break;
            }
            Message message0 = messages.get(i);
            // Each line is displayName, a colon and digest(message0), the same digest text the
            // fallback row would show for that element.
            stringBuilder.append(ChatManager.Instance().getUserInfo(message0.c,false).displayName + ": " + message0.e.digest(message0));
            stringBuilder.append("\n");
        }

        TextView contentView = fileLayoutView.findViewById(R.id.compositeContentTextView);
        contentView.setText(stringBuilder.toString());
        fileLayoutView.setOnClickListener(v -> openCompositeDetail(context, message, v));
    }

    private static void openCompositeDetail(Context context, Message message, View view){
        Intent intent = new Intent(context, CompositeMessageContentActivity.class);
        // The extra is the nested message, not the outer composite, so the new screen lists the
        // nested elements.
        intent.putExtra("message",message);
        context.startActivity(intent);
    }

    public static void addLocationContent(LinearLayout parent,  Context context, MessageContent messageContent){
        // Inflate the layout
        View locationLayoutView = LayoutInflater.from(context).inflate(
                R.layout.composite_location_content_layout, null);

        // Add the inflated view to the parent layout
        parent.addView(locationLayoutView);

        ImageView locationIconImageView = locationLayoutView.findViewById(R.id.locationIconImageView);

        LocationMessageContent content = (LocationMessageContent) messageContent;


        // Uses the content's own bitmap only when it exists and has a positive width; otherwise
        // Glide loads the bundled default_location drawable.
        if (content.getThumbnail() != null && content.getThumbnail().getWidth() > 0) {
            locationIconImageView.setImageBitmap(content.getThumbnail());
        } else {
            Glide.with(context).load(Integer.valueOf(R.mipmap.default_location)).into(locationIconImageView);
        }


        TextView nameTextView = locationLayoutView.findViewById(R.id.locationNameTextView);
        TextView addressTextView = locationLayoutView.findViewById(R.id.locationAddressTextView);

        String content0 = content.getTitle();

        if (!TextUtils.isEmpty(content0)) {

            // The title is split on CRLF: "Cafe\r\nMain St 1" puts Cafe in the name and shows Main
            // St 1 as the address; with no CRLF the whole title is the name and the address view
            // keeps its inflated visibility.
            String[] info = content0.split("\r\n");

            nameTextView.setText(info[0]);

            if (info.length > 1 && !TextUtils.isEmpty(info[1])) {
                addressTextView.setVisibility(View.VISIBLE);
                addressTextView.setText(info[1]);
            }
        }
        locationLayoutView.setOnClickListener(v -> openLocation(content, context, v));
    }

    private static void openLocation(LocationMessageContent content, Context context,View view){
        Bundle bundle = new Bundle();
        // Reads getLocation() at click time and sends its latitude and longitude with the unsplit
        // title under the keys Lat, Long and title.
        bundle.putDouble("Lat", content.getLocation().getLatitude());
        bundle.putDouble("Long", content.getLocation().getLongitude());
        bundle.putString("title", content.getTitle());
        IntentUtils.startActivity(context, "cn.valvalio.xtsdk.core.org.location.LocationShowActivity", bundle);
    }


    /**
     * Reuses the location layout: the icon slot gets a fixed mail background, the name slot the
     * subject and the address slot the preview.
     */
    public static void addMailContent(LinearLayout parent,  Context context, MessageContent messageContent){
        // Inflate the layout
        View locationLayoutView = LayoutInflater.from(context).inflate(
                R.layout.composite_location_content_layout, null);

        // Add the inflated view to the parent layout
        parent.addView(locationLayoutView);

        ImageView locationIconImageView = locationLayoutView.findViewById(R.id.locationIconImageView);

        MailMessageContent content = (MailMessageContent) messageContent;

        locationIconImageView.setBackgroundResource(R.mipmap.composite_mail_icon);

        TextView nameTextView = locationLayoutView.findViewById(R.id.locationNameTextView);
        TextView addressTextView = locationLayoutView.findViewById(R.id.locationAddressTextView);


        nameTextView.setText(content.getSubject());

        String content0 = content.getPreview();



        // The address line is always shown here, and an empty or null preview shows a fixed
        // placeholder literal instead.
        addressTextView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(content0)) {
            addressTextView.setText("无摘要");
        } else {
            addressTextView.setText(content0);
        }

        locationLayoutView.setOnClickListener(v -> onMailClick(v));
    }

    private static void onMailClick(View view){

    }

    /**
     * Also reuses the location layout, showing the title and, only when getImageUrl() is
     * non-empty, an image loaded through AvatarLoader; the address view is left as inflated.
     */
    public static void addLinkContent(LinearLayout parent, Context context, MessageContent messageContent){
        // Inflate the layout
        View locationLayoutView = LayoutInflater.from(context).inflate(
                R.layout.composite_location_content_layout, null);

        // Add the inflated view to the parent layout
        parent.addView(locationLayoutView);

        ImageView locationIconImageView = locationLayoutView.findViewById(R.id.locationIconImageView);

        SelfLinkMessageContent content = (SelfLinkMessageContent) messageContent;

        String picUrl = content.getImageUrl();


        // GONE removes the icon from the layout instead of leaving its space empty.
        if (TextUtils.isEmpty(picUrl)) {
            locationIconImageView.setVisibility(View.GONE);
        } else {
            locationIconImageView.setVisibility(View.VISIBLE);
            AvatarLoader.loadImage(locationIconImageView,picUrl);
        }

        TextView nameTextView = locationLayoutView.findViewById(R.id.locationNameTextView);

        nameTextView.setText(content.getTitle());

        bindLinkClick(locationLayoutView,content,context);
    }

    private static void bindLinkClick(View view, SelfLinkMessageContent content, Context context){
        view.setOnClickListener(v -> openLink(content, context, v));
    }

    private static void openLink(SelfLinkMessageContent content, Context context, View view){
        // A tap on a link whose URL is empty or null does nothing.
        if (TextUtils.isEmpty(content.getUrl())){
            return;
        }
        IntentUtils.openAuthWebView(context,false,"",content.getUrl());
    }

    /**
     * Fallback for every type not matched above. It shows the text given by digest(message).
     */
    public static void addTextContent(LinearLayout parent, Context context, MessageContent content, Message message){
        // digest is called with the inner message passed in by bind, not the outer composite.
        View textLayoutView = LayoutInflater.from(context).inflate(
                R.layout.composite_text_content_layout, null);
        // Add the inflated view to the parent layout
        parent.addView(textLayoutView);
        TextView textView = textLayoutView.findViewById(R.id.contentTextView);
        textView.setText(content.digest(message));
    }
}
