/*
 * Lets the user edit either the group's name or their own nickname in the group, chosen by the
 * "type" extra; the current name and the group URI are also passed in. initViews sets up the
 * layout and bound views. initLogic reads the extras and sets the title, the hint and, for
 * nicknames, the input filters. It then attaches a watcher that caps the text at 30 width units
 * and keeps the done button and clear icon in step with the text. Tapping done checks the text,
 * sends the change through IMInterface, returns the new name as the activity result and closes.
 */
package com.zj.mobile.message.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.widget.emoji.EmojiManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GroupSettingModifyNameActivity extends BaseActivity {

    @BindView(R2.id.new_head_back)
    ImageView newHeadBack;
    @BindView(R2.id.new_head_left_tv)
    TextView newHeadLeftTv;
    @BindView(R2.id.new_head_back_ll)
    LinearLayout newHeadBackLl;
    @BindView(R2.id.new_head_title)
    TextView newHeadTitle;
    @BindView(R2.id.new_head_right_tv)
    TextView newHeadRightTv;
    @BindView(R2.id.new_head_right_img_audio)
    ImageView newHeadRightImgAudio;
    @BindView(R2.id.new_head_right_img_menu)
    ImageView newHeadRightImgMenu;
    @BindView(R2.id.new_head_root)
    RelativeLayout newHeadRoot;
    @BindView(R2.id.et_modify)
    EditText etModify;
    @BindView(R2.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv_top)
    ImageView iv_top;
    /*修改类型：修改群聊名称 group_name，修改我在本群的昵称nick_name*/
    private String modifyType = "";
    /**
     * The name passed in; done stays disabled while the text equals it.
     */
    private String currentName = "";
    /**
     * Group identifier handed unchanged to the IMInterface calls.
     */
    private String groupUri = "";

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.moa_activity_group_setting_modify_name);
        // Binding must follow setContentView, since the bound views are looked up in that layout.
        ButterKnife.bind(this);
        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top).initTopBackBnt(newHeadBack).initTopBarBackground(ll_top).initTopRightTitle(newHeadRightTv).initTopTitle(newHeadTitle);
    }

    @Override
    public void initLogic() {
        if (this.getIntent() != null) {
            // A missing extra yields null here, replacing the empty default; TextUtils.equals
            // accepts null, so such a type matches neither branch and no filters are installed.
            modifyType = this.getIntent().getStringExtra("type");
            currentName = this.getIntent().getStringExtra("name");
            groupUri = this.getIntent().getStringExtra("groupUri");
        }
        if (TextUtils.equals(modifyType, "group_name")) {
            newHeadTitle.setText("修改群名称");
            etModify.setHint("请输入群名称");
        } else if (TextUtils.equals(modifyType, "nick_name")) {
            newHeadTitle.setText("我在本群的昵称");
            etModify.setHint("请输入我在本群的昵称");

            // In nickname mode an inserted chunk is dropped when it contains an emoji pattern
            // match or any dot (filterEmoji), or is exactly "." (filterDot); group names get no
            // filters and are checked only when done is tapped.
            etModify.setFilters(new InputFilter[]{
                    (source, start, end, dest, dstart, dend) -> filterEmoji(source, start, end, dest, dstart, dend),
                    (source, start, end, dest, dstart, dend) -> filterDot(source, start, end, dest, dstart, dend)
            });
        }

        etModify.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                InjectionWrapper.getTempInjection().LogD("omg start  " + e.toString());
                // Splits the text into single-character pieces so each can be weighed; an empty
                // piece has no bytes and adds nothing.
                String[] ss = e.toString().split("");

                StringBuilder sb = new StringBuilder();
                int strLength = 0;
                for (int m = 0; m < ss.length; m++) {
                    if (strLength >= 30) {
                        InjectionWrapper.getTempInjection().LogD("omg >=30 ");
                        break;
                    }

                    // Weight comes from the byte length in the default charset: a one-byte piece
                    // counts 1 and any longer piece counts 2. A two-unit piece is refused at 29 so
                    // the total never passes 30; for example 14 CJK characters (28) plus one
                    // letter (29) stop before another CJK character, while a second letter would
                    // still fit.
                    if (ss[m].getBytes().length > 1) {
                        if (strLength >= 29) {
                            InjectionWrapper.getTempInjection().LogD("omg break ");
                            break;
                        } else {
                            InjectionWrapper.getTempInjection().LogD("omg <29 ");
                        }
                        strLength = strLength + 2;
                    } else if (ss[m].getBytes().length == 1) {
                        InjectionWrapper.getTempInjection().LogD("omg strLength++ ");
                        strLength++;
                    }
                    InjectionWrapper.getTempInjection().LogD("omg add [" + ss[m] + "]");
                    sb.append(ss[m]);
                }
                InjectionWrapper.getTempInjection().LogD("omg result  " + sb.toString());
                // Writing the text back fires this watcher again, but the second pass rebuilds the
                // same text, so this check ends the loop; the caret then moves to the end.
                if (!sb.toString().contentEquals(etModify.getText())) {
                    etModify.setText(sb.toString());
                    etModify.setSelection(etModify.getText().length());
                }

                // The enabled state set here is overwritten by the next block; only the clear
                // icon's visibility is kept from this one.
                if (!TextUtils.isEmpty(etModify.getText().toString().trim())) {
                    newHeadRightTv.setEnabled(true);
                    ivCancel.setVisibility(View.VISIBLE);
                } else {
                    newHeadRightTv.setEnabled(false);
                    ivCancel.setVisibility(View.GONE);
                }

                // Done is enabled only for non-empty text that differs from the original name; an
                // unchanged name keeps it disabled and dimmed.
                if ((!etModify.getText().toString().equals(currentName)) && (!TextUtils.isEmpty(etModify.getText().toString()))) {
                    newHeadRightTv.setEnabled(true);
                    newHeadRightTv.setTextColor(getResources().getColor(R.color.white));
                } else {
                    newHeadRightTv.setEnabled(false);
                    newHeadRightTv.setTextColor(getResources().getColor(R.color.qn_color_white_50_percent));
                }

            }
        });
        newHeadLeftTv.setVisibility(View.GONE);
        newHeadRightTv.setText("完成");
        newHeadRightTv.setVisibility(View.VISIBLE);
        // The watcher is attached before this prefill, so the original name is also cut to 30
        // units; done is then disabled explicitly whatever the watcher decided.
        if (ToolsUtils.notIsEmpty(currentName)) {
            etModify.setText(currentName);
            newHeadRightTv.setEnabled(false);
            etModify.setSelection(etModify.getText().length());
            ivCancel.setVisibility(View.VISIBLE);
        }

    }

    private static CharSequence filterEmoji(CharSequence source, int start, int end, Spanned dest,
                                            int dstart, int dend) {
        // Under the InputFilter contract, returning an empty string discards the inserted text and
        // returning null keeps it.
        Matcher emojiMatcher = EmojiManager.emoji.matcher(source);
        if (emojiMatcher.find()) {
            return "";
        }
        if (String.valueOf(source).contains(".")) {
            return "";
        }
        return null;
    }

    private static CharSequence filterDot(CharSequence source, int start, int end, Spanned dest,
                                          int dstart, int dend) {
        // Only an insertion equal to the single string "." is dropped here; longer chunks pass
        // this filter.
        if (source.equals(".")) {
            return "";
        }
        return null;
    }

    @OnClick({R2.id.new_head_back_ll, R2.id.new_head_right_tv, R2.id.iv_cancel})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.new_head_back_ll) {
            onFinish();
        } else if (viewId == R.id.new_head_right_tv) {
            // Group names must be non-empty and pass isValidName; every other type, nick_name
            // included, needs only non-empty text.
            if (TextUtils.equals(modifyType, "group_name")) {
                if (TextUtils.isEmpty(etModify.getText().toString())) {
                    InjectionWrapper.getTempInjection().showToast("请输入群名称");
                    return;
                }
                if (!isValidName(etModify.getText().toString())) {
                    InjectionWrapper.getTempInjection().showToast("无法输入特殊字符");
                    return;
                }
                IMInterface.setGroupChatName(groupUri, etModify.getText().toString());
            } else {
                if (TextUtils.isEmpty(etModify.getText().toString())) {
                    InjectionWrapper.getTempInjection().showToast("请输入在本的群昵称");
                    return;
                }

                IMInterface.setGroupMemberNickname(groupUri, etModify.getText().toString(), InjectionWrapper.getTempInjection().myIMPhone());
            }

            // The result is set before finishing so the caller receives the new name under the
            // "newName" extra.
            Intent intent = new Intent();
            intent.putExtra("newName", etModify.getText().toString());
            setResult(Activity.RESULT_OK, intent);
            onFinish();
        } else if (viewId == R.id.iv_cancel) {
            // Clearing the text also fires the watcher, which hides this icon and disables done;
            // the lines below repeat the disable and dimming.
            etModify.setText("");
            newHeadRightTv.setEnabled(false);
            newHeadRightTv.setTextColor(getResources().getColor(R.color.qn_color_white_50_percent));
        }
    }
    private boolean isValidName(String name) {
        if (name != null) {
            // Allowed characters are CJK ideographs from U+4E00 to U+9FA5, Latin letters, digits
            // and the listed punctuation. The "-" between '"' and ':' is escaped, so it stands
            // only for itself.
            String regex = "^[\\u4E00-\\u9FA5A-Za-z0-9_%()<>'\"\\-:\\.]+$";
            // For example "Team_01" matches, while "a b" fails on the space and an empty string
            // fails because the class must match at least once.
            return Pattern.compile(regex).matcher(name).matches();
        }
        return false;
    }


    @Override
    public void processResult(Message msg) {

    }

    @Override
    public void reloadActivity() {

    }
}
