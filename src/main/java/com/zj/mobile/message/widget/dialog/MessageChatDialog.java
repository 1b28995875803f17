/*
 * A DialogFragment that shows one of three layouts chosen by its constructor: a general alert, a
 * forward confirmation, or (for dialogType 1 with isLogin 3) a face privacy-policy consent with a
 * checkbox. The constructors only store fields. onCreateDialog inflates and fills the chosen
 * layout, and onStart sizes the window. A single click listener reports cancel or OK taps, with
 * any leaving message, to OnDialogItemClickListener and then decides whether to dismiss. The
 * consent checkbox is published through a static field for isPrivacyPolicy, and onDestroyView
 * clears it only when it belongs to this instance.
 */
package com.zj.mobile.message.widget.dialog;

import static com.zj.mobile.message.utils.ToolsUtils.notIsEmpty;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.GroupDetail;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通用弹框类型
 */
public class MessageChatDialog extends DialogFragment {
    /**
     * 弹框类型 1通用 2转发
     */
    private int dialogType;
    /**
     * Title and content for the general alert. They are written straight into the alert layout's
     * text views.
     */
    private String mTitle;
    private String mContent;
    /**
     * Button labels for the alert. When a label is null or empty, the layout's own text stays. A
     * left label of exactly "gone" hides the cancel button instead.
     */
    private String leftTv;
    private String rightTv;
    /**
     * Static so isPrivacyPolicy can read it without an instance; it holds the checkbox of the most
     * recently built isLogin 3 dialog until that dialog is destroyed.
     */
    private static CheckBox cbFacePrivacyPolicy;
    private OnDialogItemClickListener mOnDialogItemClickListener;
    /**
     * The root view inflated in onCreateDialog. onDestroyView uses it again to tell whether the
     * static checkbox is this instance's.
     */
    private View view;
    /**
     * Set only on the forward path, where the OK tap reveals it.
     */
    private LinearLayout llProgress;
    /**
     * Set only on the forward path. It stays null otherwise, which is why the listener checks it
     * before reading.
     */
    private EditText mDialogForwardLeavingAMessage;
    /**
     * Stays 0 unless the six-argument constructor sets it. A value of 1 selects
     * layout_dialog_alert2. A value of 3 selects the privacy layout, and then neither button
     * dismisses the dialog.
     */
    private int isLogin;
    private String mName;
    private String mPhoto;
    /**
     * When non-null on the forward path, its "multi", "name", "content", "groupId" and "photo"
     * keys drive the layout. When null, mName and mPhoto are used instead.
     */
    private Map<String, String> map;

    /**
     * The listener handles cancel and OK buttons from both the alert and the forward layouts. The
     * message text is passed only when the message field exists and is visible, and null
     * otherwise.
     */
    private final View.OnClickListener clickLis = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.dialog_alert_cancel || id == R.id.dialog_forward_cancel) {
                String leavingMessage = null;
                if (mDialogForwardLeavingAMessage != null && mDialogForwardLeavingAMessage.getVisibility() == View.VISIBLE)
                    leavingMessage = mDialogForwardLeavingAMessage.getText().toString();
                // The listener hears about the tap before any dismiss, and v identifies which
                // button was pressed.
                mOnDialogItemClickListener.onDialogItemClick(v, leavingMessage);
                if (isLogin != 3) {
                    dismiss();
                }
            } else if (id == R.id.dialog_alert_ok || id == R.id.dialog_forward_ok) {
                String leavingMessage = null;
                if (mDialogForwardLeavingAMessage != null && mDialogForwardLeavingAMessage.getVisibility() == View.VISIBLE)
                    leavingMessage = mDialogForwardLeavingAMessage.getText().toString();
                mOnDialogItemClickListener.onDialogItemClick(v, leavingMessage);
                // A forward OK disables the button against repeat taps and shows the progress row.
                // The dialog stays open, so closing it is left to the caller. Every other OK
                // closes it unless isLogin is 3.
                if (id == R.id.dialog_forward_ok && dialogType == 2) {
                    v.setEnabled(false);
                    llProgress.setVisibility(View.VISIBLE);
                } else {
                    if (isLogin != 3) {
                        dismiss();
                    }
                }
            }
        }
    };

    /**
     * General alert that keeps the layout's own button labels and has isLogin 0.
     */
    public MessageChatDialog(String title, String content, OnDialogItemClickListener listener) {
        this.dialogType = 1;
        this.mTitle = title;
        this.mContent = content;
        this.mOnDialogItemClickListener = listener;
    }


    /**
     * Forward confirmation whose content comes entirely from the map keys.
     */
    public MessageChatDialog(Map<String, String> map, OnDialogItemClickListener listener) {
        this.dialogType = 2;
        this.map = map;
        this.mOnDialogItemClickListener = listener;
    }

    /**
     * General alert with custom button labels.
     */
    public MessageChatDialog(String title, String content, String leftTv, String rightTv, OnDialogItemClickListener listener) {
        this.dialogType = 1;
        this.mTitle = title;
        this.mContent = content;
        this.leftTv = leftTv;
        this.rightTv = rightTv;
        this.mOnDialogItemClickListener = listener;
    }

    /**
     * General alert whose isLogin value also selects the layout and the dismiss behaviour.
     */
    public MessageChatDialog(String title, String content, String leftTv, String rightTv, int isLogin, OnDialogItemClickListener listener) {
        this.dialogType = 1;
        this.isLogin = isLogin;
        this.mTitle = title;
        this.mContent = content;
        this.leftTv = leftTv;
        this.rightTv = rightTv;
        this.mOnDialogItemClickListener = listener;
    }

    /**
     * Forward confirmation to a single target given by name and photo. With map left null,
     * onCreateDialog takes the name and photo branch.
     */
    public MessageChatDialog(String name, String content, String photo, OnDialogItemClickListener listener) {
        this.dialogType = 2;
        this.mName = name;
        this.mContent = content;
        this.mPhoto = photo;
        this.mOnDialogItemClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built on the host activity, and its title bar is removed before any
        // content is set.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The fragment is marked cancelable and hands that to the dialog when it is shown, so
        // back-press closes it (a way back from a dialog without a cancel button); outside touches don't.
        this.setCancelable(true);
        //点击区域外，dialog不消失
        dialog.setCanceledOnTouchOutside(false);
        //点击返回键，dialog不消失
        dialog.setCancelable(false);
        // A transparent window background lets the inflated layout's own shape act as the dialog's
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // dialogType is tested first, so a forward dialog never reaches the isLogin branches
        // below.
        if (dialogType == 2) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.moa_layout_dialog_forward, null);
            TextView tv_title = view.findViewById(R.id.tv_title);
            ImageView dialog_forward_img = view.findViewById(R.id.dialog_forward_img);
            TextView dialog_forward_name = view.findViewById(R.id.dialog_forward_name);
            TextView dialog_forward_content = view.findViewById(R.id.dialog_forward_content);
            TextView dialog_forward_cancel = view.findViewById(R.id.dialog_forward_cancel);
            TextView dialog_forward_ok = view.findViewById(R.id.dialog_forward_ok);
            LinearLayout ll_single = view.findViewById(R.id.ll_single);
            TextView tv_multi = view.findViewById(R.id.tv_multi);
            llProgress = view.findViewById(R.id.ll_progress);
            mDialogForwardLeavingAMessage = view.findViewById(R.id.dialog_forward_leaving_a_message);
            // The message field is forced visible here, so a forward tap always hands the listener
            // a string, possibly empty.
            mDialogForwardLeavingAMessage.setVisibility(View.VISIBLE);
            dialog_forward_ok.setText("发送");
            if (map != null) {
                // In the multi-recipient case, the title changes and the names replace the
                // single-target row. Content is set as plain text, without emoji spans.
                if (map.containsKey("multi")) {
                    tv_title.setText("分别发送给：");
                    ll_single.setVisibility(View.GONE);
                    tv_multi.setVisibility(View.VISIBLE);
                    if (notIsEmpty(map.get("name")))
                        tv_multi.setText(map.get("name"));
                    //内容
                    if (notIsEmpty(map.get("content"))) {
                        dialog_forward_content.setText(map.get("content"));
                    }
                } else {
                    if (notIsEmpty(map.get("name")))
                        dialog_forward_name.setText(map.get("name"));
                    //内容
                    if (notIsEmpty(map.get("content"))) {
                        dialog_forward_content.setText(map.get("content"));
                    }
                    //获取默认头像
                    Drawable drawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(view.getContext(), map.get("name"), dialog_forward_img);
                    if (notIsEmpty(map.get("groupId"))) {
                        // The name drawable shows at once. It is replaced only if the io-thread
                        // lookup returns a non-null GroupDetail, and errors are dropped in
                        // onError.
                        dialog_forward_img.setImageDrawable(drawable);
                        Observable.create((Observable.OnSubscribe<GroupDetail>) subscriber -> {
                            GroupDetail groupDetail = MessageRepository.getInstance(getActivity()).queryGroupDetailByGroupId(map.get("groupId"));
                            subscriber.onNext(groupDetail);
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GroupDetail>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(GroupDetail o) {
                                if (o != null) {
                                    dialog_forward_img.setImageResource(ToolsUtils.getGroupAvatarTypeImage(o.getGroupId()));
                                }
                            }
                        });
                    } else {
                        if (notIsEmpty(map.get("photo"))) {
                            String head = map.get("photo");
                            // A photo without "://" is treated as a path and prefixed with
                            // Head_Domain(); a value that already has a scheme is used as it is.
                            if (head != null && !head.contains("://")) {
                                head = InjectionWrapper.getTempInjection().Head_Domain() + map.get("photo");
                            }
                            GlideUtils.setImageViewByUrl(getActivity(), head).error(drawable).transform(new AvaRectTransformer()).into(dialog_forward_img);
                        } else {
                            Glide.with(getActivity()).load(drawable).into(dialog_forward_img);
                        }
                    }
                }
            } else {
                //获取默认头像
                Drawable drawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(view.getContext(), mName, dialog_forward_img);
                if (notIsEmpty(mName)) {
                    dialog_forward_name.setText(mName);
                }
                if (notIsEmpty(mPhoto)) {
                    String head = InjectionWrapper.getTempInjection().Head_Domain() + mPhoto;
                    GlideUtils.setImageViewByUrl(getActivity(), head).error(drawable).transform(new AvaRectTransformer()).into(dialog_forward_img);
                } else {
                    Glide.with(getActivity()).load(drawable).into(dialog_forward_img);
                }
            }
            dialog_forward_cancel.setOnClickListener(clickLis);
            dialog_forward_ok.setOnClickListener(clickLis);
        } else if (dialogType == 1 && isLogin == 3) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_alert3, null);
            TextView dialog_alert_cancel = view.findViewById(R.id.dialog_alert_cancel);
            // Assigning the static field here means the most recently built consent dialog
            // replaces any earlier checkbox reference.
            cbFacePrivacyPolicy = view.findViewById(R.id.face_privacy_policy);
            TextView dialog_alert_ok = view.findViewById(R.id.dialog_alert_ok);
            // The content view acts as the link to the face privacy policy. isFastDoubleClick
            // filters rapid repeat taps so the policy opens once.
            View face_privacy_policy = view.findViewById(R.id.dialog_alert_content);
            face_privacy_policy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FunctionUtils.isFastDoubleClick()) {
                        InjectionWrapper.getTempInjection().facePrivacyPoilcy(getActivity());
                    }
                }
            });
            dialog_alert_cancel.setOnClickListener(clickLis);
            dialog_alert_ok.setOnClickListener(clickLis);
        } else {
            // An isLogin of 1 selects layout_dialog_alert2. Any other value that is not 3 uses the
            // standard alert layout, and the same view ids are then read from either layout.
            if (isLogin == 1) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_alert2, null);
            } else {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.moa_layout_dialog_alert, null);
            }
            TextView dialog_alert_title = view.findViewById(R.id.dialog_alert_title);
            TextView dialog_alert_content = view.findViewById(R.id.dialog_alert_content);
            TextView dialog_alert_cancel = view.findViewById(R.id.dialog_alert_cancel);
            TextView dialog_alert_ok = view.findViewById(R.id.dialog_alert_ok);
            dialog_alert_title.setText(mTitle);
            dialog_alert_content.setText(mContent);
            if (notIsEmpty(leftTv)) {
                // "gone" is a sentinel label that hides the cancel button rather than displaying
                // that word.
                if (TextUtils.equals(leftTv, "gone")) {
                    dialog_alert_cancel.setVisibility(View.GONE);
                } else {
                    dialog_alert_cancel.setText(leftTv);
                }
            }
            if (notIsEmpty(rightTv))
                dialog_alert_ok.setText(rightTv);
            dialog_alert_cancel.setOnClickListener(clickLis);
            dialog_alert_ok.setOnClickListener(clickLis);
        }
        // The enter and exit animation is set on the window attributes before the content view is
        // attached.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
            // The width is 85.3% of the screen, so a 1080-pixel-wide screen gives (int) 921.24 =
            // 921. Only the forward dialog gets a fixed 214dp height, and the alert keeps its
            // layout height.
            p.width = (int) (dm.widthPixels * 0.853);
            if (dialogType == 2) {
                p.height = ToolsUtils.dip2px(getActivity(), 214);
            }
            p.gravity = Gravity.CENTER;
            // The attributes are applied after super.onStart has shown the dialog, so they
            // override the window's defaults.
            getDialog().getWindow().setAttributes(p);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The identity comparison clears the static field only if it still holds this view's
        // checkbox. Destroying an older dialog therefore leaves a newer dialog's checkbox in
        // place.
        if (view != null && cbFacePrivacyPolicy == view.findViewById(R.id.face_privacy_policy)) {
            cbFacePrivacyPolicy = null;
        }
    }

    public interface OnDialogItemClickListener {
        /**
         * view is the tapped button, and leavingMessage is null unless the forward message field
         * was visible.
         */
        void onDialogItemClick(View view, String leavingMessage);
    }

    /**
     * Throws a NullPointerException if no isLogin 3 dialog currently exists, since the checkbox
     * is then null.
     */
    public static boolean isPrivacyPolicy() {
        return cbFacePrivacyPolicy.isChecked();
    }
}
