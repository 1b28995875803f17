/*
 * Renders one quoted topic message: the sender's name, send time and avatar, plus one of four
 * content panels (text, image, video or file). bindDetail hands over to bindContent, which hides
 * every panel, picks one from the message's marker text, and may then show another panel based on
 * the message's content type. The avatar loads asynchronously: loadAvatar runs queryMessageDetail
 * on the IO scheduler and showAvatar sets the picture on the main thread. mAvatarSubscription is
 * the only state kept from one bind to the next.
 */
package com.zj.mobile.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.MessageChartTypeface;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.utils.helper.ViewHolderHelperOfFile;
import com.zj.mobile.message.utils.helper.ViewHolderHelperOfImg;
import com.zj.mobile.message.utils.helper.ViewHolderHelperOfVideo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;

import rx.Subscriber;
import rx.Subscription;

public class TopIcMessageDetailViewHolder extends AbsMessageDetailViewHolder {

    /**
     * Root layout of the row, passed to the image helper when an image panel is refreshed.
     */
    @BindView(R2.id.topic_layout_root)
    ConstraintLayout topic_layout_root;
    @BindView(R2.id.topic_layout_root_avatar)
    CircleImageView mTopicLayoutRootAvatar;
    @BindView(R2.id.topic_layout_root_name)
    TextView mTopicLayoutRootName;
    @BindView(R2.id.topic_layout_root_time)
    TextView mTopicLayoutRootTime;
    @BindView(R2.id.topic_layout_root_content_text)
    TextView mTopicLayoutRootContentText;
    @BindView(R2.id.topic_layout_root_content_img_fl)
    FrameLayout mTopicLayoutRootContentImgFl;
    @BindView(R2.id.topic_layout_root_content_img)
    ImageView mTopicLayoutRootContentImg; // 图片
    @BindView(R2.id.topic_layout_root_content_video_fl)
    FrameLayout mTopicLayoutRootContentVideoFl;
    @BindView(R2.id.topic_layout_root_content_video)
    ImageView mTopicLayoutRootContentVideo; // 视频
    @BindView(R2.id.topic_layout_root_content_video_time)
    TextView mTopicLayoutRootContentVideoTime; // 视频时长
    @BindView(R2.id.topic_layout_root_content_file_ll)
    LinearLayout mTopicLayoutRootContentFileLl;
    @BindView(R2.id.topic_layout_root_content_file_name)
    TextView mTopicLayoutRootContentFileName;
    @BindView(R2.id.topic_layout_root_content_file_size)
    TextView mTopicLayoutRootContentFileSize;
    @BindView(R2.id.topic_layout_root_content_file_type)
    ImageView mTopicLayoutRootContentFileType;

    /**
     * Pending avatar load for the row currently bound. It is null until the first bind and is
     * replaced on every bind.
     */
    private Subscription mAvatarSubscription;

    public TopIcMessageDetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindDetail(MessageDetail messageDetail, MessageDetail mOldMessageDetail, int position, boolean showTime, boolean showName,
                           String name, DetailActionCallback mCallBack, boolean hasShowSaveEmoji,
                           boolean isEncrypt, boolean isBurn, boolean shouldDecrypt) {
        // The rendering depends only on messageDetail; bindContent receives the old detail but
        // never reads it.
        bindContent(messageDetail, mOldMessageDetail);
    }


    private void bindContent(MessageDetail detail, MessageDetail old) {
        // All four panels start hidden, so a recycled holder does not keep a panel from the row it
        // showed before. The later steps only switch panels on, never off.
        mTopicLayoutRootContentText.setVisibility(View.GONE);
        mTopicLayoutRootContentImgFl.setVisibility(View.GONE);
        mTopicLayoutRootContentVideoFl.setVisibility(View.GONE);
        mTopicLayoutRootContentFileLl.setVisibility(View.GONE);
        // The font size is read under the key MSG_20_18_16 and defaults to 14. The same size is
        // used for the content, the time and the name.
        int small = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 14);
        mTopicLayoutRootContentText.setTextSize(small);
        mTopicLayoutRootTime.setTextSize(small);
        mTopicLayoutRootName.setTextSize(small);
        mTopicLayoutRootName.setText(detail.getSenderName());
        // The pattern gives year-month-day and then 24-hour hours and minutes. A new formatter is
        // built on every bind, using the device's default locale and time zone.
        mTopicLayoutRootTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(detail.getMessageSendTime()));

        // Starts before the content is chosen, but the avatar only appears later, when the
        // background query delivers its result.
        loadAvatar(detail, mTopicLayoutRootAvatar);

        // A detail whose merge type is exactly "recalls" shows only the fixed text "This topic can
        // no longer be found" in the text panel.
        if (detail == null || TextUtils.equals(detail.getMergeType(), "recalls")) {
            mTopicLayoutRootContentText.setVisibility(View.VISIBLE);
            mTopicLayoutRootContentText.setText("此话题已无法找到");
        } else {
            // Java matches a String switch with equals, so "[图片]" (image) and "[视频]" (video) must
            // match the whole content exactly. A null content throws a NullPointerException here.
            switch (detail.getMessageContent()) {
                case "[图片]":
                    mTopicLayoutRootContentImgFl.setVisibility(View.VISIBLE);
                    ViewHolderHelperOfImg.refresh(topic_layout_root, true, detail, mTopicLayoutRootContentImg, mTopicLayoutRootContentImgFl);
                    // Each bind replaces the listener, so the listener always holds the detail of
                    // the row that is currently shown.
                    mTopicLayoutRootContentImg.setOnClickListener((view) -> {
                        onImageClicked(detail, view);
                    });
                    break;
                case "[视频]":
                    mTopicLayoutRootContentVideoFl.setVisibility(View.VISIBLE);
                    ViewHolderHelperOfVideo.refresh(itemView.getContext(), true, detail, mTopicLayoutRootContentVideo, mTopicLayoutRootContentVideoTime);
                    mTopicLayoutRootContentVideo.setOnClickListener((view) -> {
                        onVideoClicked(detail, view);
                    });
                    break;
                default:
                    // The file marker only has to be a prefix. For example, "[文件]report.pdf" opens
                    // the file panel, and any other content is shown as plain text.
                    if (detail.getMessageContent().startsWith("[文件]")) {
                        mTopicLayoutRootContentFileLl.setVisibility(View.VISIBLE);
                        ViewHolderHelperOfFile.refresh(detail, mTopicLayoutRootContentFileName, mTopicLayoutRootContentFileType, mTopicLayoutRootContentFileSize);
                        mTopicLayoutRootContentFileLl.setOnClickListener((view) -> {
                            onFileClicked(detail, view);
                        });
                    } else {
                        mTopicLayoutRootContentText.setVisibility(View.VISIBLE);
                        mTopicLayoutRootContentText.setText(detail.getMessageContent());
                    }
                    break;
            }
        }

        // The content type then decides again which part is shown
        if (TextUtils.equals(detail.getContent_type(), "image")) {
            // This check runs after the switch, so it can add a second visible panel. For example,
            // content "[视频]" with content type "image" leaves both the video frame and the image
            // frame showing. A view holds only one click listener, so the listener set here
            // replaces the one set by the switch.
            mTopicLayoutRootContentImgFl.setVisibility(View.VISIBLE);
            mTopicLayoutRootContentImg.setOnClickListener((v) -> {
                onImageViewClicked(v);
            });
        } else if (TextUtils.equals(detail.getContent_type(), "video")) {
            mTopicLayoutRootContentVideoFl.setVisibility(View.VISIBLE);
            // The video branch refreshes the thumbnail and duration again. The image branch only
            // makes its frame visible and relies on whatever the image view already shows.
            ViewHolderHelperOfVideo.refresh(itemView.getContext(), true, detail, mTopicLayoutRootContentVideo, mTopicLayoutRootContentVideoTime);
            mTopicLayoutRootContentVideo.setOnClickListener((v) -> {
                onVideoViewClicked(v);
            });
        } else if (TextUtils.equals(detail.getContent_type(), "file")) {
            mTopicLayoutRootContentFileLl.setVisibility(View.VISIBLE);
            ViewHolderHelperOfFile.refresh(detail, mTopicLayoutRootContentFileName, mTopicLayoutRootContentFileType, mTopicLayoutRootContentFileSize);
            mTopicLayoutRootContentFileLl.setOnClickListener((v) -> {
                onFileViewClicked(v);
            });
        }

    }

    private static void onFileViewClicked(View view) {
    }


    private static void onVideoViewClicked(View view) {
    }

    private static void onImageViewClicked(View view) {
    }


    /**
     * Writes "image" into the shared detail object before toasting it. If that same object is
     * bound again, it goes through the content-type image branch.
     */
    private static void onImageClicked(MessageDetail detail, View view) {
        detail.setContent_type("image");
        InjectionWrapper.getTempInjection().showToast(detail.getContent_type());
    }

    /**
     * Shows the detail's content type as a toast. The video and file handlers do not change the
     * detail.
     */
    private static void onVideoClicked(MessageDetail detail, View view) {
        InjectionWrapper.getTempInjection().showToast(detail.getContent_type());
    }

    private static void onFileClicked(MessageDetail detail, View view) {
        InjectionWrapper.getTempInjection().showToast(detail.getContent_type());
    }


    // Looks up the stored message detail in the background and shows its avatar on the main thread
    private void loadAvatar(MessageDetail detail, CircleImageView circleImageView) {
        // The query runs on the scheduler passed to subscribeOn(...) and the result is delivered on the one
        // passed to the following observeOn(...), where the avatar is set. The subscription from an earlier
        // bind is unsubscribed first, so a recycled view only receives its current row's avatar.
        if (mAvatarSubscription != null) {
            mAvatarSubscription.unsubscribe();
        }
        // The cast picks the OnSubscribe overload of create in RxJava 1. The emitter is the
        // Subscriber that queryMessageDetail feeds.
        mAvatarSubscription = rx.Observable.create((rx.Observable.OnSubscribe<Object>) emitter -> {
            queryMessageDetail(detail, emitter);
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<Object>) (messageDetail) -> {
                    // The stream is typed as Object, so the result is cast back to MessageDetail
                    // before it is passed to showAvatar.
                    showAvatar(circleImageView, (MessageDetail) messageDetail);
                });
    }


    /**
     * Runs on the IO thread. The avatar comes from the stored row with the same message ID, not
     * from the detail passed in, so a row that is missing from the database ends up with the
     * default avatar.
     */
    private void queryMessageDetail(MessageDetail detail,
                                    Subscriber emitter) {
        MessageDetail messageDetail = MessageRepository
                .getInstance(itemView.getContext())
                .getMessageDetailDao()
                .queryMessageDetailByMsgId(detail.getMessageID());
        // Emits the result and completes; a null result reaches showAvatar, which then shows
        // the default avatar.
        emitter.onNext(messageDetail);
        emitter.onCompleted();
    }


    /**
     * Three cases reach this method: no stored detail, an empty avatar path, or a usable path.
     * Only the last one loads from the network; the other two load the default drawable.
     */
    private void showAvatar(CircleImageView avatarImage, MessageDetail detail) {
        if (detail == null) {
            com.bumptech.glide.Glide
                    .with(itemView.getContext())
                    .load(Integer.valueOf(R.drawable.ic_default_avatar))
                    .into(avatarImage);
        } else {
            String avatarImg = detail.getAvatarImg();
            if (ToolsUtils.notIsEmpty(avatarImg)) {
                if (!avatarImg.startsWith("https://")) {
                    avatarImg = InjectionWrapper.getTempInjection().Head_Domain() + avatarImg;
                }
                // If the request fails, the default avatar is shown, and AvaRectTransformer is
                // applied to the loaded image.
                GlideUtils
                        .setImageViewByUrl(avatarImage.getContext(), avatarImg)
                        .error(R.drawable.ic_default_avatar)
                        .transform(new AvaRectTransformer())
                        .into(avatarImage);
            } else {
                com.bumptech.glide.Glide
                        .with(itemView.getContext())
                        .load(Integer.valueOf(R.drawable.ic_default_avatar))
                        .into(avatarImage);
            }
        }
    }
}
