/*
 * Lets the user change their phone number in two steps. First they request an SMS code for the new
 * number, then they submit that code along with the current and new numbers. Text watchers on both
 * inputs keep the send and save buttons in line with the regex in isValidPhone. A 60 second
 * CountDownTimer locks the send button between requests. responseCallback handles the save result:
 * on success it stores the new number and logs the user out, and on failure it shows the server's
 * message in mTvErrorShow.
 */
package com.zj.mobile.message.activity;

import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.MessageApiService;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.init.TempInjection;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdatePhoneActivity extends BaseActivity {

  @BindView(R2.id.new_head_back_ll)
  LinearLayout mLlBack;

  @BindView(R2.id.new_head_left_tv)
  TextView mTvLeft;

  @BindView(R2.id.new_head_title)
  TextView mTvTitle;

  @BindView(R2.id.tv_original_phone)
  TextView mTvOriginalPhone;

  @BindView(R2.id.et_new_phone)
  EditText mEtNewPhone;

  @BindView(R2.id.et_verify_code)
  EditText mEtVerifyCode;

  @BindView(R2.id.tv_error_show)
  TextView mTvErrorShow;

  @BindView(R2.id.tv_send_code)
  TextView mTvSendCode;

  @BindView(R2.id.tv_save)
  TextView mTvSave;

  private TempInjection tempInjection;
  private MessageApiService apiService;
  /**
   * Length of the resend lock in seconds; startCountdown multiplies it by 1000, which gives a
   * 60000 ms timer.
   */
  private final int resendSeconds = 60;
  /**
   * Non-null only while a countdown runs. onFinish sets it back to null, and that is what lets
   * startCountdown build a new timer later.
   */
  private CountDownTimer countDownTimer;

  @Override
  public void initViews() {
    FunctionUtils.setTransparentBar(this);
    setContentView(R.layout.activity_update_phone);
    ButterKnife.bind(this);
  }

  @Override
  public void initLogic() {

    tempInjection = InjectionWrapper.getTempInjection();
    apiService = InjectionWrapper.getApiInjection();
    mLlBack.setOnClickListener(this::onBackClick);
    mTvLeft.setVisibility(View.GONE);

    // The "content" extra is only displayed as the current number. The current number sent to the
    // server on save comes from tempInjection.myPhone() instead.
    String content = getIntent().getStringExtra("content");
    if (ToolsUtils.notIsEmpty(content)) {
      mTvOriginalPhone.setText(content);
    }

    mTvTitle.setText(R.string.moa_update_phone);

    mEtNewPhone.requestFocus();
    KeyboardUtils.showSoftInput(mEtNewPhone);

    mEtNewPhone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      // Every edit to the new number re-checks both buttons, because save also depends on the
      // phone number being valid.
      @Override
      public void afterTextChanged(Editable editable) {
        updateSendButton();
        updateSaveButton();
      }
    });

    mEtVerifyCode.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        updateSaveButton();
      }
    });

    mTvSendCode.setOnClickListener(this::onSendCodeClick);
    mTvSave.setOnClickListener(this::onSaveClick);

  }

  private void onBackClick(View v) {
    finish();
  }

  private final int verifyCodeLength = 6;
  /**
   * On success the new number is read again from the input at the moment the response arrives. It
   * is stored under both "myPhone" and "imPhone" before logout.
   */
  private final ApiCallback<ResponseBean> responseCallback = new ApiCallback<ResponseBean>() {
    @Override
    public void success(ResponseBean responseBean) {
      closeProgressDialog();
      tempInjection.showToast(getString(R.string.moa_update_phone_success));
      String inputPhone = mEtNewPhone.getText().toString().trim();
      tempInjection.setStringPreferences("myPhone", inputPhone);
      tempInjection.setStringPreferences("imPhone", inputPhone);
      InjectionWrapper.getTempInjection().logout(UpdatePhoneActivity.this);
    }

    @Override
    public void failed(String s) {
      closeProgressDialog();
      mTvErrorShow.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(s)) {
        mTvErrorShow.setText(s);
      } else {
        mTvErrorShow.setText(R.string.moa_update_phone_failed);
      }

    }
  };

  private void onSendCodeClick(View v) {
    sendVerifyCode();
  }

  /**
   * Only the phone format is checked here; the code length rule is enforced through the save
   * button's enabled state. The TreeMap sends phoneNumber (the stored current number),
   * phoneVerifyCode and newPhoneNumber in sorted key order.
   */
  private void onSaveClick(View v) {
    String inputPhone = mEtNewPhone.getText().toString().trim();
    if (!isValidPhone(inputPhone)) {
      mTvErrorShow.setVisibility(View.VISIBLE);
      mTvErrorShow.setText(R.string.moa_phone_or_code_wrong);
    } else {
      mTvErrorShow.setVisibility(View.INVISIBLE);
      showProgressDialog();
      TreeMap<String, String> params = new TreeMap<>();
      String phoneNumber = tempInjection.myPhone();
      params.put("phoneNumber", phoneNumber);
      String code = mEtVerifyCode.getText().toString().trim();
      params.put("phoneVerifyCode", code);
      String newPhone = mEtNewPhone.getText().toString().trim();

      params.put("newPhoneNumber", newPhone);
      apiService.updatePhone(params, responseCallback);
    }
  }

  private void sendVerifyCode() {
    String inputPhone = mEtNewPhone.getText().toString().trim();
    if (!isValidPhone(inputPhone)) {
      mTvErrorShow.setText(R.string.moa_phone_input_wrong);
      mTvErrorShow.setVisibility(View.VISIBLE);
    } else {
      mTvErrorShow.setVisibility(View.INVISIBLE);
      boolean isNetConnected = tempInjection.checkNetworkInfo();
      if (!isNetConnected) {
        tempInjection.showToast(getString(R.string.moa_network_connect_wrong));
        return;
      }
      // The countdown starts before the request returns, so the button locks at once. On failure
      // the timer is cancelled and the button reset, so the user can retry straight away.
      showProgressDialog();
      TreeMap<String, String> params = new TreeMap<>();
      params.put("mobile", inputPhone);

      params.put("type", "uphone");
      startCountdown(resendSeconds);

      //调接口发送验证码
      apiService.getMoaVerifyCode(params, new ApiCallback<ResponseBean>() {
        @Override
        public void success(ResponseBean responseBean) {
          closeProgressDialog();
          tempInjection.showToast(getString(R.string.moa_send_verify_code_success));
        }

        @Override
        public void failed(String s) {
          closeProgressDialog();
          mTvErrorShow.setVisibility(View.VISIBLE);
          mTvErrorShow.setText("");

          if (!TextUtils.isEmpty(s)) {
            mTvErrorShow.setText(s);
            tempInjection.showToast(s);
          } else {
            mTvErrorShow.setText(R.string.moa_send_verify_code_failed);
            tempInjection.showToast(getString(R.string.moa_send_verify_code_failed));
          }
          cancelCountdown();
          resetSendButton();
        }
      });
    }
  }

  /**
   * Accepts exactly 11 digits that start with 1 and have 2 to 9 as the second digit: "13812345678"
   * matches, while "10812345678" and "1381234567" do not. Null returns false.
   */
  private boolean isValidPhone(String str) {
    if (str != null) {
      String reg =
          "^1[2-9]\\d{9}$";
      Pattern pattern = Pattern.compile(reg);
      Matcher matcher = pattern.matcher(str);
      return matcher.matches();
    }
    return false;
  }

  //验证输入新的手机号是否合法
  private void updateSendButton() {
    // The send button becomes clickable at 11 characters even when the format is wrong, and then
    // the error is shown. "11234567890" enables it and shows the error, "13812345678" enables it
    // without an error, and any other length disables it and hides the error.
    String inputPhone = mEtNewPhone.getText().toString().trim();
    if (inputPhone.length() == 11) {
      mTvSendCode.setClickable(true);
      mTvSendCode.setTextColor(getResources().getColor(R.color.new_color_32AAFF));

      if (!isValidPhone(inputPhone)) {
        mTvErrorShow.setText(R.string.moa_phone_input_wrong);
        mTvErrorShow.setVisibility(View.VISIBLE);
      }
    } else {
      mTvErrorShow.setVisibility(View.INVISIBLE);
      mTvSendCode.setClickable(false);
      mTvSendCode.setTextColor(getResources().getColor(R.color.color_999999));
    }
  }

  /**
   * Save is enabled only when the code has at least 6 characters and the new number passes
   * isValidPhone, for example "123456" with "13812345678".
   */
  private void updateSaveButton() {
    String inputCode = mEtVerifyCode.getText().toString().trim();
    String inputPhone = mEtNewPhone.getText().toString().trim();
    if (inputCode.length() >= 6 && isValidPhone(inputPhone)) {
      mTvSave.setEnabled(true);
    } else {
      mTvSave.setEnabled(false);
    }
  }


  private void showCountdown(long millisUntilFinished) {
    mTvSendCode.setClickable(false);
    // Divides by 1000, so a tick at 60000 ms shows 60 and the label shows whole seconds left.
    long seconds = millisUntilFinished / 1000;
    mTvSendCode.setText(getString(R.string.moa_resend_code_left, seconds));
    mTvSendCode.setTextColor(getResources().getColor(R.color.color_999999));
  }

  private void resetSendButton() {
    mTvSendCode.setText(R.string.moa_resend_code);
    updateSendButton();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    cancelCountdown();
  }

  /**
   * CountDownTimer.cancel does not run onFinish, so onFinish is called by hand to reset the label
   * and null the timer. Without that call, startCountdown would never create a new timer.
   */
  private void cancelCountdown() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer.onFinish();
    }
  }

  /**
   * Does nothing while a timer already exists, so repeated requests cannot restart or stack
   * countdowns. Ticks arrive roughly every 1000 ms and update the label through showCountdown.
   */
  public void startCountdown(long second) {
    if (countDownTimer == null) {
      long interval = 1000;
      countDownTimer = new CountDownTimer(second * 1000, interval) {

        @Override
        public void onTick(long millisUntilFinished) {
          showCountdown(millisUntilFinished);
        }

        @Override
        public void onFinish() {
          // Once the field has been set to null, any further call to onFinish leaves the button
          // alone.
          if (countDownTimer != null) {
            resetSendButton();
            countDownTimer = null;
          }
        }
      };
      countDownTimer.start();
    }
  }

  @Override
  public void processResult(Message msg) {}

  @Override
  public void reloadActivity() {}
}
