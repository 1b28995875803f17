/*
 * A BaseDialog that asks for confirmation before forwarding, showing the target's avatar, name,
 * the content with emoji spans and an optional message field. convertView binds every view field,
 * so setData, showProgress and getForwardLeavingMessage must follow it. A tap on OK posts a
 * CodedArgs event on the default EventBus and then dismisses, so a listener learns of the
 * confirmation through that event. setData picks a multi-recipient or a single-target layout from
 * the keys in the map. For a group target it loads the avatar type on an io thread and applies it
 * on the main thread.
 */
package com.zj.mobile.message.widget.dialog;

import static com.zj.mobile.message.utils.ToolsUtils.notIsEmpty;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zj.mobile.bingo.base.BaseDialog;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.GroupDetail;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.widget.ParseEmojiEditText;
import com.zj.mobile.message.widget.emoji.newEmojiimg.SmileParser;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForwardConfirmDialog extends BaseDialog {
    private TextView tvTitle;
    private LinearLayout llSingle;
    private ImageView mForwardImg;
    private TextView mForwardName;
    private TextView tvMulti;
    private TextView mForwardContent;
    private ParseEmojiEditText mDialogForwardLeavingAMessage;
    private TextView mForwardCancel;
    private TextView mForwardOk;
    private LinearLayout llProgress;

    @Override
    public int getLayoutResId() {
        return R.layout.moa_layout_dialog_forward;
    }

    /**
     * 获取布局后的处理
     *
     * @param holder     ViewHolder实例
     * @param baseDialog 自定义dialog
     */
    @Override
    public void convertView(ViewHolder holder, BaseDialog baseDialog) {
        // Each view is kept in a field because setData and the other public methods update these
        // views after binding.
        tvTitle = holder.getView(R.id.tv_title);
        llSingle = holder.getView(R.id.ll_single);
        mForwardImg = holder.getView(R.id.dialog_forward_img);
        mForwardName = holder.getView(R.id.dialog_forward_name);
        tvMulti = holder.getView(R.id.tv_multi);
        mForwardContent = holder.getView(R.id.dialog_forward_content);
        mDialogForwardLeavingAMessage = holder.getView(R.id.dialog_forward_leaving_a_message);
        mForwardCancel = holder.getView(R.id.dialog_forward_cancel);
        mForwardOk = holder.getView(R.id.dialog_forward_ok);
        llProgress = holder.getView(R.id.ll_progress);
        // The OK label is set here in code rather than taken from the layout.
        mForwardOk.setText("发送");
        mForwardCancel.setOnClickListener(v -> {
            // Cancel dismisses with false and no view, which tells BaseDialog apart from the
            // confirming path below.
            dialogDismiss(false);
        });
        mForwardOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carrying 4098 is posted before dismissal, and the tapped view goes
                // along with the true flag.
                CodedArgs codedArgs = new CodedArgs(4098);
                EventBus.getDefault().post(codedArgs);
                dialogDismiss(true, v);
            }
        });
    }

    /**
     * UI设置
     */
    public void setData(Map<String, String> map) {
        // Only the presence of the "multi" key matters, not its value. With it, the title changes,
        // the single-target row is hidden and the name text goes into tvMulti.
        if (map.containsKey("multi")) {
            tvTitle.setText("分别发送给：");
            llSingle.setVisibility(View.GONE);
            tvMulti.setVisibility(View.VISIBLE);
            if (notIsEmpty(map.get("name")))
                tvMulti.setText(map.get("name"));
            if (notIsEmpty(map.get("content"))) {
                // The content is parsed for smileys at the content view's own text size, so the
                // emoji images match the surrounding text.
                SpannableStringBuilder mContent = new SpannableStringBuilder(map.get("content"));
                float contentTextSize = mForwardContent.getTextSize();
                mContent = SmileParser.Companion.get().addSmileySpans(getContext(), mContent, contentTextSize);
                mForwardContent.setText(mContent);
            }
        } else {
            if (notIsEmpty(map.get("name")))
                mForwardName.setText(map.get("name"));
            //内容
            if (notIsEmpty(map.get("content"))) {
                SpannableStringBuilder mContent = new SpannableStringBuilder(map.get("content"));
                float contentTextSize = mForwardContent.getTextSize();
                mContent = SmileParser.Companion.get().addSmileySpans(getContext(), mContent, contentTextSize);
                mForwardContent.setText(mContent);
            }
            //获取默认头像
            Drawable drawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(getContext(), map.get("name"), mForwardImg);
            // A non-empty groupId makes this a group target. The lookup runs on the io scheduler
            // and the result arrives on the main thread.
            if (notIsEmpty(map.get("groupId"))) {
                Observable.create((Observable.OnSubscribe<GroupDetail>) subscriber -> {
                    GroupDetail groupDetail = MessageRepository.getInstance(getActivity()).queryGroupDetailByGroupId(map.get("groupId"));
                    subscriber.onNext(groupDetail);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GroupDetail>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A failed lookup is dropped here, so the avatar keeps whatever the layout
                    // showed.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GroupDetail o) {
                        // A null GroupDetail leaves the avatar unchanged. Otherwise the image
                        // comes from the group's id through getGroupAvatarTypeImage.
                        if (o != null) {
                            mForwardImg.setImageResource(ToolsUtils.getGroupAvatarTypeImage(o.getGroupId()));
                        }
                    }
                });
            } else {
                if (notIsEmpty(map.get("photo"))) {
                    String head = map.get("photo");
                    // A photo value without "://" is taken as a path and gets Head_Domain() put in
                    // front. For example "a/b.png" becomes Head_Domain() + "a/b.png", while a full
                    // URL is used as it is.
                    if (head != null && !head.contains("://")) {
                        head = InjectionWrapper.getTempInjection().Head_Domain() + map.get("photo");
                    }
                    GlideUtils.setImageViewByUrl(getActivity(), head).error(drawable).transform(new AvaRectTransformer()).into(mForwardImg);

                } else {
                    // With no photo, Glide still loads the name drawable, so it goes through the
                    // same image pipeline as a fetched photo.
                    Glide.with(getActivity()).load(drawable).into(mForwardImg);
                }
            }
        }
    }

    /**
     * This only reveals the progress row. Nothing in this class hides it again.
     */
    public void showProgress() {
        llProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the current text of the message field, which is an empty string when nothing was
     * typed.
     */
    public String getForwardLeavingMessage() {
        return mDialogForwardLeavingAMessage.getText().toString();
    }
}
