/*
 * Shows a full-screen text editor for composing a message, with an emoji grid, an optional quoted
 * reference and @-mention picking for group chats. A keyboard height observer installed in
 * convertView tracks whether the soft keyboard is up and stores its height. The assist panel is
 * sized to that height whenever the keyboard or the emoji grid is shown. The click handlers, the
 * back key handler and the observer callbacks share the fields keyBoardShow, operateBeforeHide and
 * boardHeight. Chosen mentions come back through onActivityResult and are inserted as AtSpan text,
 * either replacing the typed '@' or appended at the end. On API level 30 the panel is shown and
 * hidden by visibility instead of by height animation.
 */
package com.zj.mobile.bingo.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.bingo.base.BaseDialog;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.GroupChatMemberListActivity;
import com.zj.mobile.message.bean.WaterMarkInfoBean;
import com.zj.mobile.message.emoticon.ExpressionData;
import com.zj.mobile.message.listener.KeyboardHeightObserver;
import com.zj.mobile.message.utils.MessageChartTypeface;
import com.zj.mobile.message.widget.AtSpan;
import com.zj.mobile.message.widget.ParseEmojiEditText;
import com.zj.mobile.message.widget.emoji.emojigroup.EmojiGroupLayout;
import com.zj.mobile.message.widget.emoji.newEmoji.EmojiRecyclerLayout;

import java.util.ArrayList;
import java.util.List;

public class FullscreenInputDialog extends BaseDialog {

    private RelativeLayout mRootLayout;
    private ImageView ivExit;
    private LinearLayout llRef;
    private TextView tvRef;
    private ParseEmojiEditText etFullscreen;
    private ImageView ivEmoji;
    private ImageView ivKeyboard;
    private TextView tvSend;
    private ImageView ivAt;
    private LinearLayout llAssist;
    private EmojiRecyclerLayout emojiRecyclerLayout;
    /**
     * Empty means not a group chat: the @ button is hidden and typing '@' opens no picker.
     */
    private String groupId = "";
    /**
     * Saved keyboard height in pixels, read from the "boardHeight" preference; 0 means none is
     * known yet, and the panel then falls back to the dp280 dimension.
     */
    private int boardHeight = 0;
    private boolean keyBoardShow = false;
    /**
     * Set just before the keyboard is hidden to show the emoji grid, so onKeyboardHidden keeps the
     * panel open instead of collapsing it; it is cleared after each hide and on back.
     */
    private boolean operateBeforeHide = false;
    /**
     * True until the next text change, which the @ detection then ignores; setEtFullscreen sets it
     * again before filling in text.
     */
    private boolean firstJump = true;
    /**
     * Index of the typed '@' that a chosen mention replaces; -1 means the mention is appended at
     * the end.
     */
    private int inputStart = -1;
    /**
     * True only on API level 30 (Build.VERSION_CODES.R), where the panel is toggled by visibility
     * and every height animation ends at 0.
     */
    private boolean specialMode = false;

    @Override
    public int getLayoutResId() {
        return R.layout.moa_dialog_fullscreen_input;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Checks the dialog's current resources rather than newConfig; when they say portrait and
        // the keyboard is up, the keyboard is hidden first.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (keyBoardShow) {
                hideKeyboard();
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void convertView(ViewHolder viewHolder, BaseDialog baseDialog) {
        // The stored height is read before views are bound so the delayed sizing in initWidget can
        // use it.
        boardHeight = InjectionWrapper.getTempInjection().getSpInt("boardHeight", 0);
        specialMode = Build.VERSION.SDK_INT == Build.VERSION_CODES.R;
        // Seeds the keyboard flag from the activity's state before the observer installed next
        // starts updating it.
        keyBoardShow = KeyboardUtils.isSoftInputVisible(getActivity());
        setCanceledOnTouchOutside(false);
        // Installs the keyboard observer before initWidget binds the views its callbacks touch;
        // onKeyboardShown returns early while the dialog is not showing.
        showSoftKeyBoard();
        initWidget(viewHolder);
        initListener();
    }

    private void initWidget(ViewHolder viewHolder) {
        mRootLayout = (RelativeLayout) viewHolder.findView(R.id.rootlayout);
        // Adds a watermark view over the root layout; its default lines are the phone number for
        // externally registered users or the user id otherwise, followed by the current date as
        // yyyy-MM-dd.
        InjectionWrapper.getTempInjection().insertWaterMarkView(mRootLayout, getActivity());
        List<String> strings = new ArrayList<>();
        if (InjectionWrapper.getTempInjection().isExternalRegisterUser()) {
            strings.add(InjectionWrapper.getTempInjection().myPhone());
        } else {
            strings.add(InjectionWrapper.getTempInjection().newUId());
        }
        strings.add(InjectionWrapper.getTempInjection().getDate("yyyy-MM-dd"));
        String[]  defaultTexts = new String[strings.size()];
        strings.toArray(defaultTexts);
        // Watermark text is fetched only when a token exists; a non-empty server list replaces the
        // defaults, while an empty or missing list and a failed call both fall back to them.
        if (!TextUtils.isEmpty(InjectionWrapper.getTempInjection().myToken())) {
            InjectionWrapper.getApiInjection().getWaterMarkInfo(new ApiCallback() {
                @Override
                public void success(Object result) {
                    WaterMarkInfoBean infoBean = (WaterMarkInfoBean) result;
                    // A result that arrives after the dialog is no longer visible is dropped; the
                    // failure path has no such check.
                    if (!isVisible()) {
                        return;
                    }
                    if (infoBean != null && infoBean.getResult() != null && !infoBean.getResult().isEmpty()) {
                        String[] orcData = new String[infoBean.getResult().size()];
                        infoBean.getResult().toArray(orcData);
                        InjectionWrapper.getTempInjection().setWaterText(orcData);
                    } else {
                        InjectionWrapper.getTempInjection().setWaterText(defaultTexts);
                    }
                }

                @Override
                public void failed(String message) {
                    InjectionWrapper.getTempInjection().setWaterText(defaultTexts);
                }
            });
        }
        ivExit = (ImageView) viewHolder.findView(R.id.iv_full_exit);
        llRef = (LinearLayout) viewHolder.findView(R.id.ll_ref);
        tvRef = (TextView) viewHolder.findView(R.id.tv_ref);
        etFullscreen = (ParseEmojiEditText) viewHolder.findView(R.id.et_fullscreen);
        ivKeyboard = (ImageView) viewHolder.findView(R.id.iv_full_keyboard);
        ivEmoji = (ImageView) viewHolder.findView(R.id.iv_full_emoji);
        ivAt = (ImageView) viewHolder.findView(R.id.iv_full_at);
        tvSend = (TextView) viewHolder.findView(R.id.tv_full_send);
        llAssist = (LinearLayout) viewHolder.findView(R.id.ll_assist);
        // Caps the editor at 5000 characters, the same limit onActivityResult checks before
        // inserting mentions.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(5000);
        etFullscreen.setFilters(new InputFilter[]{lengthFilter});
        // On API 30 the panel starts hidden and only the emoji button makes it visible.
        if (specialMode) {
            llAssist.setVisibility(View.GONE);
        }
        emojiRecyclerLayout = (EmojiRecyclerLayout) viewHolder.findView(R.id.el_full_emoji);
        emojiRecyclerLayout.setmRootLayout(mRootLayout);
        emojiRecyclerLayout.attachEditText(etFullscreen);
        // Send from inside the emoji panel closes the dialog the same way as the send button.
        emojiRecyclerLayout.setEmojiCallBack(new EmojiGroupLayout.EmojiCallback() {
            @Override
            public void clickBaseSend() {
                hideKeyboard();
                dialogDismiss(true);
            }

            @Override
            public void click(ExpressionData emoticon) {

            }

            @Override
            public void popShow(boolean show) {

            }
        });
        // Font size comes from the stored chat font preference and defaults to 14; setTextSize
        // with a bare number takes sp.
        int fontSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 14);
        etFullscreen.setTextSize(fontSize);
        // After 200 ms the editor is focused and the keyboard is requested; when a keyboard height
        // is already stored, the panel is given that height so it already matches when the
        // keyboard appears.
        etFullscreen.postDelayed(() -> {
            etFullscreen.requestFocus();
            showKeyboard();
            if (boardHeight > 0) {
                ViewGroup.LayoutParams layoutParams = llAssist.getLayoutParams();
                layoutParams.height = boardHeight == 0 ? (int) getContext().getResources().getDimension(R.dimen.dp280) : boardHeight;
                llAssist.setLayoutParams(layoutParams);
            }
        }, 200);
    }

    private void initListener() {
        // Exit uses the no-argument dismiss, while send passes true.
        ivExit.setOnClickListener(v -> {
            hideKeyboard();
            dialogDismiss();
        });
        // Toggles the keyboard; showing it also hides the emoji grid, and onKeyboardShown then
        // updates the icon and the panel height.
        ivKeyboard.setOnClickListener(v -> {
            if (keyBoardShow) {
                hideKeyboard();
            } else {
                emojiRecyclerLayout.setVisibility(View.GONE);
                showKeyboard();
            }
        });
        ivEmoji.setOnClickListener(v -> {
            // On API 30 a first tap hides the keyboard (flagging operateBeforeHide) and, 200 ms
            // later, shows the emoji grid and the panel at the stored height or dp280; a second
            // tap hides both.
            if (specialMode) {
                if (emojiRecyclerLayout.getVisibility() == View.GONE) {
                    if (keyBoardShow) {
                        operateBeforeHide = true;
                        hideKeyboard();
                    }
                    llAssist.postDelayed(() -> {
                        emojiRecyclerLayout.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutParams = llAssist.getLayoutParams();
                        layoutParams.height = boardHeight == 0 ? (int) getContext().getResources().getDimension(R.dimen.dp280) : boardHeight;
                        llAssist.setLayoutParams(layoutParams);
                        llAssist.setVisibility(View.VISIBLE);
                    }, 200);
                } else {
                    emojiRecyclerLayout.setVisibility(View.GONE);
                    llAssist.setVisibility(View.GONE);
                }
                return;
            }
            // Three cases: a collapsed panel (height 0) opens the emoji grid and animates up to
            // the stored height or dp280; a visible emoji grid is swapped back for the keyboard; a
            // panel open for the keyboard shows the emoji grid and hides the keyboard while
            // keeping its height.
            if (llAssist.getHeight() == 0) {
                emojiRecyclerLayout.setVisibility(View.VISIBLE);
                llAssist(llAssist, llAssist.getHeight(), boardHeight == 0 ? (int) getContext().getResources().getDimension(R.dimen.dp280) : boardHeight);
            } else if (emojiRecyclerLayout.getVisibility() == View.VISIBLE) {
                emojiRecyclerLayout.setVisibility(View.GONE);
                showKeyboard();
            } else {
                emojiRecyclerLayout.setVisibility(View.VISIBLE);
                // Keeps onKeyboardHidden from collapsing the panel that the emoji grid now fills.
                operateBeforeHide = true;
                hideKeyboard();
            }
        });
        ivAt.setOnClickListener(v -> {
            // Clearing inputStart makes the chosen mention get appended at the end instead of
            // replacing a character.
            inputStart = -1;
            // 310012 is the request code that onActivityResult matches.
            GroupChatMemberListActivity.start(getActivity(), groupId, 3, 310012);
        });
        tvSend.setOnClickListener(v -> {
            hideKeyboard();
            dialogDismiss(true);
        });
        etFullscreen.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (firstJump) {// 跳过首次文本变更（如 setEtFullscreen 设置文本时），不触发@选人
                    firstJump = false;
                    return;
                }
                if (TextUtils.isEmpty(groupId)) {
                    return;
                }
                // Only a single inserted '@' starts a pick; pasted text and the mention inserts
                // have a count above 1. An '@' right after a letter or digit, as in "a@b", stays
                // plain text; after a space or at the start, its index is recorded and the member
                // list opens.
                if (count == 1 && s.charAt(start) == '@') {
                    if (start > 0) {
                        char prev = s.charAt(start - 1);
                        if (Character.isDigit(prev) || Character.isLowerCase(prev) || Character.isUpperCase(prev)) {
                            return;
                        }
                    }
                    inputStart = start;
                    GroupChatMemberListActivity.start(getActivity(), groupId, 3, 310012);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Send is enabled only while the editor is non-empty.
                tvSend.setEnabled(editable.length() > 0);
            }
        });
        // On API 30, touching the editor hides the emoji grid and the panel; returning false lets
        // the touch still reach the editor.
        if (specialMode) {
            etFullscreen.setOnTouchListener((view, motionEvent) -> {
                emojiRecyclerLayout.setVisibility(View.GONE);
                llAssist.setVisibility(View.GONE);
                return false;
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for the member-list request code are handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 310012) {
            boolean allResult = GroupChatMemberListActivity.isSelectAllResult(data);
            if (allResult) {
                // Select-all becomes '@' plus the select-all label and a space, wrapped in one
                // AtSpan with an empty phone; these are 5 characters, so 4995 existing characters
                // still fit and 4996 do not.
                SpannableStringBuilder ell = new SpannableStringBuilder();
                ell.append("@");
                ell.append("所有人" + " ");
                ell.setSpan(new AtSpan("所有人" + " ", "", allResult), 0, ell.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Editable editable = etFullscreen.getText();
                // If the mention would go over the 5000 limit, the typed '@' is dropped instead.
                // That code removes the character at inputStart, which is the typed '@'.
                if (editable.length() + ell.length() > 5000) {
                    ToastUtils.showShort("输入的文字超出长度限制");
                    if (inputStart >= 0) {
                        editable.delete(inputStart, inputStart + 1);
                    }
                    resetSelectAndKey();
                    inputStart = -1;
                    return;
                }
                // Replacing the typed '@' with the span keeps the '@' from appearing twice.
                if (inputStart >= 0) {
                    editable = etFullscreen.getText();
                    editable.replace(inputStart, inputStart + 1, ell);
                } else {
                    editable.append(ell);
                }
                // Resetting the text reports a change covering the whole text, not a single '@',
                // so the picker is not reopened.
                etFullscreen.setText(editable);
            } else {
                // Otherwise each selected member becomes '@name ' with its own AtSpan that carries
                // the phone, and all of them are joined into one block; an empty selection inserts
                // nothing.
                List<GroupChatMemberListActivity.NameAndPhone> ret = GroupChatMemberListActivity.getNameAndPhoneList(data);
                if (!ret.isEmpty()) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    for (GroupChatMemberListActivity.NameAndPhone nameAndPhone : ret) {
                        SpannableStringBuilder ell = new SpannableStringBuilder();
                        String atMember = nameAndPhone.getName() + " ";
                        ell.append("@");
                        ell.append(atMember);
                        ell.setSpan(new AtSpan(atMember, nameAndPhone.getPhone(), allResult), 0, ell.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(ell);
                    }
                    Editable editable = etFullscreen.getText();
                    // The whole block counts against the limit: if it would pass 5000, no member
                    // is inserted and the typed '@' is removed.
                    if (editable.length() + spannableStringBuilder.length() > 5000) {
                        ToastUtils.showShort("输入的文字超出长度限制");
                        if (inputStart >= 0) {
                            editable.delete(inputStart, inputStart + 1);
                        }
                        resetSelectAndKey();
                        inputStart = -1;
                        return;
                    }
                    if (inputStart >= 0) {
                        editable = etFullscreen.getText();
                        editable.replace(inputStart, inputStart + 1, spannableStringBuilder);
                    } else {
                        editable.append(spannableStringBuilder);
                    }
                    etFullscreen.setText(editable);
                }
            }
            // Every handled result ends by refocusing the editor with the cursor at the end and
            // the keyboard shown again.
            resetSelectAndKey();
            inputStart = -1;
        }
    }

    private void resetSelectAndKey() {
        // Runs after 200 ms, the same delay initWidget uses for the first focus.
        etFullscreen.postDelayed(() -> {
            etFullscreen.requestFocus();
            etFullscreen.setSelection(etFullscreen.getText().length());
            showKeyboard();
        }, 200);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // A back release while the panel is open is consumed here. It either hides the keyboard,
        // which lets onKeyboardHidden collapse the panel since operateBeforeHide was just cleared,
        // or collapses the emoji grid. With the panel closed, back goes to BaseDialog.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            operateBeforeHide = false;
            if (llAssist.getHeight() > 0) {
                if (keyBoardShow) {
                    hideKeyboard();
                } else if (emojiRecyclerLayout.getVisibility() == View.VISIBLE) {
                    emojiRecyclerLayout.setVisibility(View.GONE);
                    llAssist(llAssist, llAssist.getHeight(), 0);
                }
                return true;
            }
        }
        return super.onKey(dialog, keyCode, event);
    }

    private void showSoftKeyBoard() {
        KeyboardHeightObserver.install(getActivity(), new KeyboardHeightObserver.KeyboardHeightListener() {
            // Each time the keyboard appears, its height is saved to the "boardHeight" preference.
            // The first time, when no height is stored, the panel is animated to it and the field
            // is updated; later times the height is set directly after 200 ms and the field is
            // left unchanged.
            @Override
            public void onKeyboardShown(int height) {
                keyBoardShow = true;
                // keyBoardShow is set before this check so it stays correct even while the dialog
                // is not showing.
                if (getDialog() == null || !getDialog().isShowing()) {
                    return;
                }
                ivKeyboard.setImageResource(R.drawable.icon_fullscreen_keyboard_down);
                emojiRecyclerLayout.setVisibility(View.GONE);
                if (boardHeight == 0) {
                    llAssist.postDelayed(() -> animateBoardHeight(height), 200);
                } else {
                    llAssist.postDelayed(() -> setAssistHeight(height), 200);
                }
                InjectionWrapper.getTempInjection().saveSp("boardHeight", height);
            }

            private void animateBoardHeight(int height) {
                boardHeight = height;
                llAssist(llAssist, llAssist.getHeight(), height);
            }

            private void setAssistHeight(int height) {
                ViewGroup.LayoutParams layoutParams = llAssist.getLayoutParams();
                layoutParams.height = height;
                llAssist.setLayoutParams(layoutParams);
            }

            // On hide the icon flips back and the panel animates to 0 unless the emoji grid is
            // taking its space; the flag is then cleared so it covers only one hide.
            @Override
            public void onKeyboardHidden(int height) {
                ivKeyboard.setImageResource(R.drawable.icon_fullscreen_keyboard_up);
                keyBoardShow = false;
                if (!operateBeforeHide && llAssist.getHeight() > 0) {
                    llAssist(llAssist, llAssist.getHeight(), 0);
                }
                operateBeforeHide = false;
            }
        });
    }

    private void hideKeyboard() {
        KeyboardUtils.hideSoftInput(etFullscreen);
    }

    private void showKeyboard() {
        // On API 30, showing the keyboard also hides the emoji grid and the panel, since they are
        // not collapsed by height there.
        if (specialMode) {
            emojiRecyclerLayout.setVisibility(View.GONE);
            llAssist.setVisibility(View.GONE);
        }
        KeyboardUtils.showSoftInput(etFullscreen, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Runs a height animation on view from startValue to endValue, except that on API 30 it always
     * ends at 0.
     */
    private void llAssist(View view, int startValue, int endValue) {
        ValueAnimator valueAnimator = createAnimator(view, startValue, specialMode ? 0 : endValue);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
            }
        });
        valueAnimator.start();
    }

    /**
     * Each frame writes the animated int into the view's layout height so the layout follows the
     * animation; the animator keeps its default duration.
     */
    private ValueAnimator createAnimator(View view, int startValue, int endValue) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        valueAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = value;
            view.setLayoutParams(layoutParams);
        });
        return valueAnimator;
    }

    /**
     * Returns the live editor text, or null before convertView has bound the views.
     */
    public Editable getEtFullscreen() {
        return etFullscreen == null ? null : etFullscreen.getText();
    }

    /**
     * Must be called after convertView and with non-null text; firstJump is set first so this
     * setText does not open the member picker, and the cursor goes to the end.
     */
    public void setEtFullscreen(CharSequence ret) {
        firstJump = true;
        etFullscreen.setText(ret);
        etFullscreen.setSelection(ret.length());
    }

    /**
     * Empty text leaves the reference row as it is; this method never hides it.
     */
    public void setTvRef(CharSequence ret) {
        if (!TextUtils.isEmpty(ret)) {
            llRef.setVisibility(View.VISIBLE);
            tvRef.setText(ret);
        }
    }

    /**
     * Needs the views bound; an empty id hides the @ button and, through onTextChanged, turns off
     * the typed-'@' picker.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
        ivAt.setVisibility(TextUtils.isEmpty(groupId) ? View.GONE : View.VISIBLE);
    }

}
