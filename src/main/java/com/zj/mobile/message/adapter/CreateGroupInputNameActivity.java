/*
 * Lets the user type a group name and returns it to the calling activity as a result. start26
 * launches this screen for a result, with any previous name in the KEY_INPUT_NAME extra. initLogic
 * installs a watcher that trims the text and caps it by a weighted length, and enables Done only
 * for non-blank input; it then preloads the old name through that watcher. Done checks the name
 * against a character whitelist. It either returns the name under the same key with RESULT_OK or
 * shows a toast and stays open.
 */
package com.zj.mobile.message.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <pre>
 *     desc   : 群聊输入群名界面（不支持表情）
 *
 * </pre>
 */
public class CreateGroupInputNameActivity extends BaseActivity {
    @BindView(R2.id.new_head_back_ll)
    LinearLayout mLlBack;
    @BindView(R2.id.new_head_left_tv)
    TextView mTvLeft;
    @BindView(R2.id.new_head_right_tv)
    TextView mTvDone;
    @BindView(R2.id.new_head_title)
    TextView mTvTitle;
    @BindView(R2.id.et_input)
    EditText mEtInput;
    @BindView(R2.id.ll_title_bar)
    LinearLayout ll_title_bar;
    @BindView(R2.id.iv_top)
    ImageView iv_top;
    @BindView(R2.id.new_head_back)
    ImageView new_head_back;
    private static final String KEY_INPUT_NAME = "KEY_INPUT_NAME";

    /**
     * Does nothing for a null activity. The old name goes into the intent only when
     * ToolsUtils.notIsEmpty accepts it, and the caller receives the result with requestCode.
     */
    public static void start26(Activity activity, String oldName, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CreateGroupInputNameActivity.class);
        if (ToolsUtils.notIsEmpty(oldName)) {
            intent.putExtra(KEY_INPUT_NAME, oldName);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.activity_create_group_input_name);
        // Must follow setContentView so that the bound fields find their views in the inflated
        // layout.
        ButterKnife.bind(this);

        //设置topBar
        InitTopBarUtils.getInstance()
                .initTopBar(this, ll_title_bar, iv_top)
                .initTopBarBackground(ll_title_bar)
                .initTopTitle(mTvTitle)
                .initTopLeftTitle(mTvLeft)
                .initTopRightTitle(mTvDone)
                .initTopBackBnt(new_head_back);
    }

    private void closeActivity(View view) {
        finish();
    }

    @Override
    public void initLogic() {
        mLlBack.setOnClickListener(this::closeActivity);
        mTvLeft.setVisibility(View.GONE);
        mTvTitle.setText(R.string.moa_group_name_title);
        String oldName = getIntent().getStringExtra(KEY_INPUT_NAME);
        // Focus is requested before showing the keyboard so the soft input targets the name field.
        mEtInput.requestFocus();
        KeyboardUtils.showSoftInput(mEtInput);

        mEtInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // 按字节计长度截断：多字节字符计2，单字节字符计1，总长不超过30
                String editable = s.toString().trim();
                String newStr = "";
                int strLength = 0;
                // split("") yields one string per char, and any empty piece has zero bytes and
                // adds nothing. getBytes uses the platform default charset, UTF-8 on Android, so a
                // CJK char takes 3 bytes and counts as 2. For example, "ab" plus two CJK chars
                // gives 1+1+2+2 = 6.
                for (int i = 0; i < editable.split("").length; i++) {
                    if (strLength >= 30 ){
                        break;
                    }
                    if(editable.split("")[i].getBytes().length > 1){
                        // A two-unit char is dropped when only one unit remains. For example, 29
                        // ASCII letters followed by a CJK char keep just the 29 letters.
                        if(strLength >= 29){
                            break;
                        }else {
                            strLength+=2;
                        }
                    }else if(editable.split("")[i].getBytes().length == 1){
                        strLength+=1;
                    }
                    newStr += editable.split("")[i];
                }
                // The text is written back only when it differs, because setText fires this
                // watcher again and that second pass yields the same string and stops. Since the
                // text was trimmed, a typed leading or trailing space is removed here right away.
                // The cursor is then moved to the end.
                if (!newStr.contentEquals(mEtInput.getText())){
                    mEtInput.setText(newStr);
                    mEtInput.setSelection(mEtInput.getText().length());
                }
                updateDoneButton();
            }

        });

        // Set after the watcher is attached, so the preloaded name is trimmed and capped the same
        // way as typed text.
        if (ToolsUtils.notIsEmpty(oldName)) {
            mEtInput.setText(oldName);
            mEtInput.setSelection(mEtInput.getText().toString().length());
        }

        updateDoneButton();

        mTvDone.setVisibility(View.VISIBLE);
        mTvDone.setText(R.string.moa_title_acion_done);
        mTvDone.setOnClickListener(this::submitName);
    }

    private void submitName(View view) {
        // A space is not in the allowed class, so a name with an inner space gets the toast
        // instead of being returned.
        if (isValidName(mEtInput.getText().toString())) {
            KeyboardUtils.hideSoftInput(mEtInput);
            Intent intentms = new Intent();
            intentms.putExtra(KEY_INPUT_NAME, mEtInput.getText().toString());
            setResult(RESULT_OK, intentms);
            this.finish();
        } else {
            InjectionWrapper.getTempInjection().showToast("无法输入特殊字符");
        }
    }

    private boolean isValidName(String name){
        // Allows CJK characters in the basic range, letters, digits, and the listed symbols.
        // Inside the class, the hyphen is escaped, so it is matched as a literal '-' and not as
        // a range.
        String regEx = "^[\\u4E00-\\u9FA5A-Za-z0-9_%()<>'\"\\-:\\.]+$";
        // A null name returns false, and an empty string also fails because the class needs at
        // least one match.
        if(name != null){
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(name);
            return m.matches();
        }
        return false;
    }

    private void updateDoneButton() {
        // Trimmed before the check, so whitespace-only input leaves Done disabled and styled off
        // through InitTopBarUtils.
        String name = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            mTvDone.setEnabled(false);
            InitTopBarUtils.getInstance().initTopRightTitleOff(this, mTvDone);
        } else {
            mTvDone.setEnabled(true);
            InitTopBarUtils.getInstance().initTopRightTitleOn(this, mTvDone);
        }
    }

    @Override
    public void reloadActivity() {

    }

    @Override
    public void processResult(Message message) {

    }


}
