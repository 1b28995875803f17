/*
 * Provides a settings screen where the user picks one of five chat text sizes, either by tapping a
 * row of option layouts or by dragging a slider button, and previews the choice on three sample
 * chat bubbles. The chosen level lives in currentTextSet, which click, touch, restore, preview,
 * save and upload all read or write. After layout, onResume restores the level from shared
 * preferences, positions the slider and applies the preview. Each later selection updates the
 * preview through applyTextSize and persists the level through saveTextSetPrefs. Leaving through
 * the back area or the system back key uploads the level as an index from 0 to 4, while the
 * title-bar text only saves it locally.
 */
package com.zj.mobile.message.activity;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixsalio.quicknotify.theme.TitleBarHelper;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.MessageChartTypeface;

/**
 * Implements OnTouchListener so that drag events on the slider button are routed to onTouch,
 * alongside the ButterKnife click bindings for the option layouts.
 */
public class CommonTypefaceActivity extends BaseActivity implements View.OnTouchListener {
    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv_top)
    ImageView iv_top;
    @BindView(R2.id.new_head_back_ll)
    LinearLayout new_head_back_ll;
    @BindView(R2.id.new_head_back)
    ImageView new_head_back;
    @BindView(R2.id.new_head_left_tv)
    TextView new_head_left_tv;
    @BindView(R2.id.new_head_title)
    TextView new_head_title;
    @BindView(R2.id.iv_typeface_standard)//标准
            ImageView iv_typeface_standard;
    @BindView(R2.id.iv_typeface_middle_1)//中1
            ImageView iv_typeface_middle_1;
    @BindView(R2.id.iv_typeface_middle_2)//中2
            ImageView iv_typeface_middle_2;
    @BindView(R2.id.iv_typeface_middle_3)//中3
            ImageView iv_typeface_middle_3;
    @BindView(R2.id.iv_typeface_big)//大
            ImageView iv_typeface_big;
    @BindView(R2.id.ll_typeface_standard)
    LinearLayout ll_typeface_standard;
    @BindView(R2.id.ll_typeface_middle_1)
    LinearLayout ll_typeface_middle_1;
    @BindView(R2.id.ll_typeface_middle_2)
    LinearLayout ll_typeface_middle_2;
    @BindView(R2.id.ll_typeface_middle_3)
    LinearLayout ll_typeface_middle_3;
    @BindView(R2.id.ll_typeface_big)
    LinearLayout ll_typeface_big;
    @BindView(R2.id.new_head_typeface_tv)
    TextView new_head_typeface_tv;
    @BindView(R2.id.ib_typeface_button)
    ImageButton ib_typeface_button;
    @BindView(R2.id.tv_message_chat_content_left1)
    TextView tv_message_chat_content_left1;
    @BindView(R2.id.tv_message_chat_content_left2)
    TextView tv_message_chat_content_left2;
    @BindView(R2.id.tv_message_chat_content_right)
    TextView tv_message_chat_content_right;
    @BindView(R2.id.typeface_message_chat_avatar_right)
    ImageView typeface_message_chat_avatar_right;
    /**
     * Holds the selected level and is null until the runnable posted in onResume runs
     * restoreTextSet; applyTextSize, saveTextSetPrefs and toFontSizeIndex each take whatever value
     * it holds at the time.
     */
    private MessageChartTypeface.TEXT_SET currentTextSet;
    /**
     * Adds 30 pixels to an option layout's left edge when the slider button is placed; all five
     * positions in restore, click and drag use the same offset, so the button sits at the same
     * spot relative to each option.
     */
    private final int buttonOffset = 15 * 2;

    @Override
    public void reloadActivity() {
    }

    @Override
    public void processResult(Message msg) {
    }

    @Override
    public void initViews() {

        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.moa_activity_common_typeface_setting);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout;
        // every field access below depends on this binding.
        ButterKnife.bind(this);

        new_head_title.setText("字体大小");

        InitTopBarUtils.getInstance()
                .initTopBar(CommonTypefaceActivity.this, ll_top, iv_top)
                .initTopBackBnt(new_head_back)
                .initTopTitle(new_head_title)
                .initTopLeftTitle(new_head_left_tv)
                .initTopBarBackground(ll_top);

        // Runs after the top-bar chain so that GONE is the final visibility of the left title,
        // whatever initTopLeftTitle set.
        new_head_left_tv.setVisibility(View.GONE);

        // Hands the slider button's touch stream to onTouch, which turns horizontal drag positions
        // into levels.
        ib_typeface_button.setOnTouchListener(this);

        // Top-bar style 0 colours the title-bar action text blue; any other style uses
        // black_lable.
        if (TitleBarHelper.getInstance().getStyle() == 0) {
            new_head_typeface_tv.setTextColor(getResources().getColor(R.color.blue));
        } else {
            new_head_typeface_tv.setTextColor(getResources().getColor(R.color.black_lable));
        }

        String myName = InjectionWrapper.getTempInjection().myName();

        // Stays empty unless showPhoto() is true, so a hidden or missing photo falls through to
        // the generated name drawable in the else branch.
        String myPhoto = "";
        if(InjectionWrapper.getTempInjection().showPhoto()){
            myPhoto = InjectionWrapper.getTempInjection().myPhoto();
        }

        //默认头像
        Drawable def = InjectionWrapper.getTempInjection().buildCircleNameDrawable(CommonTypefaceActivity.this, myName, typeface_message_chat_avatar_right);

        //右侧头像
        if(!TextUtils.isEmpty(myPhoto)){
            ((RequestBuilder) ((RequestBuilder) GlideUtils.setImageViewByUrl(typeface_message_chat_avatar_right.getContext(), myPhoto).placeholder(def))
                    .transform(new AvaRectTransformer())).into(typeface_message_chat_avatar_right);
        }else{
            // With no photo URL, Glide loads the generated name drawable straight into the
            // right-hand avatar; in the other branch the same drawable only serves as the
            // placeholder.
            Glide.with(CommonTypefaceActivity.this).load(def).into(typeface_message_chat_avatar_right);
        }
    }

    @Override
    public void initLogic() {

    }

    @Override //恢复已保存的字体设置并应用
    public void onResume() {
        super.onResume();
        // Deferred with post so the option layouts' getLeft values are read after the views have
        // been laid out; read directly in onResume they could still be 0, which would leave the
        // button at x = 30.
        ib_typeface_button.post(new Runnable() {
            @Override
            public void run() {
                // Must run before applyTextSize, because the preview sizes come from the
                // currentTextSet that this call sets.
                restoreTextSet();
                applyTextSize();
            }
        });
    }

    @OnClick({R2.id.new_head_typeface_tv, R2.id.new_head_back_ll, R2.id.ll_typeface_standard, R2.id.ll_typeface_middle_1, R2.id.ll_typeface_middle_2, R2.id.ll_typeface_middle_3,
            R2.id.ll_typeface_big})
    public void onClick(View v) {
        int id = v.getId();

        // The back area uploads the current index before finishing; the shared save at the end of
        // the method still runs after finish() returns.
        if (id == R.id.new_head_back_ll) {
            uploadFontSize();
            finish();
        } else if (id == R.id.ll_typeface_standard) {
            // For example, if the standard layout's left edge is 100 px, the button moves to x =
            // 130.
            float left = ll_typeface_standard.getLeft();
            ib_typeface_button.setX(left + buttonOffset);
            currentTextSet = MessageChartTypeface.TEXT_SET.STANDARD;
            applyTextSize();
        } else if (id == R.id.ll_typeface_middle_1) {
            float left = ll_typeface_middle_1.getLeft();
            ib_typeface_button.setX(left + buttonOffset);
            currentTextSet = MessageChartTypeface.TEXT_SET.MIDDLE_1;
            applyTextSize();
        } else if (id == R.id.ll_typeface_middle_2) {
            float left = ll_typeface_middle_2.getLeft();
            ib_typeface_button.setX(left + buttonOffset);
            currentTextSet = MessageChartTypeface.TEXT_SET.MIDDLE_2;
            applyTextSize();
        } else if (id == R.id.ll_typeface_middle_3) {
            float left = ll_typeface_middle_3.getLeft();
            ib_typeface_button.setX(left + buttonOffset);
            currentTextSet = MessageChartTypeface.TEXT_SET.MIDDLE_3;
            applyTextSize();
        } else if (id == R.id.ll_typeface_big) {
            float left = ll_typeface_big.getLeft();
            ib_typeface_button.setX(left + buttonOffset);
            currentTextSet = MessageChartTypeface.TEXT_SET.BIG;
            applyTextSize();
        } else if (id == R.id.new_head_typeface_tv) {
            saveTextSetPrefs(currentTextSet);
            finish();
        }

        // Runs after every branch, including the two exit branches, so each click persists the
        // level held at that moment.
        saveTextSetPrefs(currentTextSet);
    }

    /**
     * 上传设置的字体大小
     */
    private void uploadFontSize() {
        // Converts the level to its 0 to 4 index; for example, MIDDLE_2 becomes 2, which is sent
        // as the string "2".
        int num = toFontSizeIndex(currentTextSet);
        //这里上传设置的字体大小
        String index = String.valueOf(num);
        // Both callbacks only log. Neither success nor failure changes the selection or the saved
        // preferences.
        InjectionWrapper.getApiInjection().setPairResponse("font_size", index, new ApiCallback() {
            @Override
            public void success(Object obj) {
                logResponse((ResponseBean) obj);
            }

            // A helper inside the anonymous callback; a null bean skips the log line.
            public void logResponse(ResponseBean bean) {
                if (bean != null)
                    InjectionWrapper.getTempInjection().LogD(bean.getMessage() + " ---字体大小---" + " " + bean.getCode() + " ---字体大小---" + " " + index);
            }

            @Override
            public void failed(String err) {
                InjectionWrapper.getTempInjection().LogD(" ---字体大小--- " + err);
            }
        });
    }

    /**
     * 将textSet转化为index方便api调用
     */
    private int toFontSizeIndex(MessageChartTypeface.TEXT_SET textSet) {
        // Any value matching none of the five constants, such as null, falls back to 3, the same
        // index as MIDDLE_3.
        int ret = 3;
        if (MessageChartTypeface.TEXT_SET.STANDARD == textSet) {
            ret = 0;
        } else if (MessageChartTypeface.TEXT_SET.MIDDLE_1 == textSet) {
            ret = 1;
        } else if (MessageChartTypeface.TEXT_SET.MIDDLE_2 == textSet) {
            ret = 2;
        } else if (MessageChartTypeface.TEXT_SET.MIDDLE_3 == textSet) {
            ret = 3;
        } else if (MessageChartTypeface.TEXT_SET.BIG == textSet) {
            ret = 4;
        }
        return ret;
    }

    private void restoreTextSet() {
        // Falls back to "STANDARD" when the key has never been saved. The compared strings must
        // match what saveTextSetPrefs writes with newSet.toString().
        String textSet = InjectionWrapper.getTempInjection().getSpString("typeface_TEXT_SET", "STANDARD");
        // An unrecognised saved string matches no branch, leaving left at 0 and currentTextSet
        // unchanged, so the button lands at x = 30.
        float left = 0;
        if ("STANDARD".equals(textSet)) {
            left = ll_typeface_standard.getLeft();
            currentTextSet = MessageChartTypeface.TEXT_SET.STANDARD;
        } else if ("MIDDLE_1".equals(textSet)) {
            left = ll_typeface_middle_1.getLeft();
            currentTextSet = MessageChartTypeface.TEXT_SET.MIDDLE_1;
        } else if ("MIDDLE_2".equals(textSet)) {
            left = ll_typeface_middle_2.getLeft();
            currentTextSet = MessageChartTypeface.TEXT_SET.MIDDLE_2;
        } else if ("MIDDLE_3".equals(textSet)) {
            left = ll_typeface_middle_3.getLeft();
            currentTextSet = MessageChartTypeface.TEXT_SET.MIDDLE_3;
        } else if ("BIG".equals(textSet)) {
            left = ll_typeface_big.getLeft();
            currentTextSet = MessageChartTypeface.TEXT_SET.BIG;
        }
        ib_typeface_button.setX(left + (buttonOffset));
    }

    private void applyTextSize() {
        // Preview sizes for the five levels are 16, 18, 20, 24 and 26, the same values
        // saveTextSetPrefs stores under MSG_20_18_16. Changing one table without the other makes
        // the preview differ from the saved message size. A null level keeps 16.
        int textSize = 16;
        if (MessageChartTypeface.TEXT_SET.STANDARD == currentTextSet) {
            textSize = 16;
        } else if (MessageChartTypeface.TEXT_SET.MIDDLE_1 == currentTextSet) {
            textSize = 18;
        } else if (MessageChartTypeface.TEXT_SET.MIDDLE_2 == currentTextSet) {
            textSize = 20;
        } else if (MessageChartTypeface.TEXT_SET.MIDDLE_3 == currentTextSet) {
            textSize = 24;
        } else if (MessageChartTypeface.TEXT_SET.BIG == currentTextSet) {
            textSize = 26;
        }

        // TextView.setTextSize with a plain number uses scaled-pixel units, so all three sample
        // bubbles follow the device font scale.
        tv_message_chat_content_right.setTextSize(textSize);
        tv_message_chat_content_left1.setTextSize(textSize);
        tv_message_chat_content_left2.setTextSize(textSize);
    }


    @Override//点击系统返回键也要同步
    public void onBackPressed() {
        // Sends the level before super.onBackPressed() closes the screen, mirroring the back-area
        // branch in onClick.
        uploadFontSize();
        super.onBackPressed();
    }

    private void saveTextSetPrefs(MessageChartTypeface.TEXT_SET newSet) {
        // Stores the level's name first; restoreTextSet reads this key on the next onResume to
        // place the slider.
        InjectionWrapper.getTempInjection().saveSp("typeface_TEXT_SET", newSet.toString());

        // Writes eight derived sizes for each level; for example, MIDDLE_1 stores message 18,
        // prompt 14, prompt time 13, detail 14, group name 15, chat menu 15, typeface 16 and
        // folded title 16. A level matching no branch writes only the name.
        if (MessageChartTypeface.TEXT_SET.STANDARD == newSet) {
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_20_18_16, 16);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_12_14_16, 12);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_TIME_12_13_14, 12);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_DETAIL_13_14_15, 13);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.GROUP_NAME_13_15_17, 13);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.CHAT_MENU_CLASSICAL, 14);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TYPEFACE_14_16_18, 14);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TEXT_SIZE_FOLDED_TITLE, 14);
        } else if (MessageChartTypeface.TEXT_SET.MIDDLE_1 == newSet) {
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_20_18_16, 18);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_12_14_16, 14);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_TIME_12_13_14, 13);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_DETAIL_13_14_15, 14);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.GROUP_NAME_13_15_17, 15);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.CHAT_MENU_CLASSICAL, 15);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TYPEFACE_14_16_18, 16);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TEXT_SIZE_FOLDED_TITLE, 16);
        } else if (MessageChartTypeface.TEXT_SET.MIDDLE_2 == newSet) {
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_20_18_16, 20);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_12_14_16, 16);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_TIME_12_13_14, 14);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_DETAIL_13_14_15, 15);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.GROUP_NAME_13_15_17, 17);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.CHAT_MENU_CLASSICAL, 16);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TYPEFACE_14_16_18, 18);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TEXT_SIZE_FOLDED_TITLE, 18);
        } else if (MessageChartTypeface.TEXT_SET.MIDDLE_3 == newSet) {
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_20_18_16, 24);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_12_14_16, 18);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_TIME_12_13_14, 16);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_DETAIL_13_14_15, 18);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.GROUP_NAME_13_15_17, 17);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.CHAT_MENU_CLASSICAL, 17);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TYPEFACE_14_16_18, 18);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TEXT_SIZE_FOLDED_TITLE, 20);
        } else if (MessageChartTypeface.TEXT_SET.BIG == newSet) {
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_20_18_16, 26);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_12_14_16, 20);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.PROMPT_TIME_12_13_14, 16);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.MSG_DETAIL_13_14_15, 20);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.GROUP_NAME_13_15_17, 18);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.CHAT_MENU_CLASSICAL, 18);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TYPEFACE_14_16_18, 18);
            InjectionWrapper.getTempInjection().saveSp(MessageChartTypeface.TEXT_SIZE_FOLDED_TITLE, 22);
        }
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the slider button's events are handled, and the method returns true for every
        // event, so the button consumes the whole gesture.
        int i = view.getId();
        if (i == R.id.ib_typeface_button) {
            // Left edges are read on every event, so the thresholds follow the current layout
            // positions.
            float standardLeft = ll_typeface_standard.getLeft();
            float middle1Left = ll_typeface_middle_1.getLeft();
            float middle2Left = ll_typeface_middle_2.getLeft();
            float middle3Left = ll_typeface_middle_3.getLeft();
            float bigLeft = ll_typeface_big.getLeft();
            int action = motionEvent.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    break;
                // Down and up are consumed without effect; only move events change the level.
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = motionEvent.getRawX();
                    // Each threshold sits 10 px left of an option's edge. With middle1Left = 200
                    // and middle2Left = 300, x = 150 picks STANDARD, and x = 250 picks MIDDLE_1
                    // with the button at 230. Because the comparisons are strict, x exactly 190
                    // matches no branch and the level stays as it was.
                    if (x < middle1Left - 10) {
                        currentTextSet = MessageChartTypeface.TEXT_SET.STANDARD;
                        ib_typeface_button.setX(standardLeft + buttonOffset);
                        applyTextSize();
                    } else if (middle1Left - 10 < x && x < middle2Left - 10) {
                        currentTextSet = MessageChartTypeface.TEXT_SET.MIDDLE_1;
                        ib_typeface_button.setX(middle1Left + buttonOffset);
                        applyTextSize();
                    } else if (middle2Left - 10 < x && x < middle3Left - 10) {
                        currentTextSet = MessageChartTypeface.TEXT_SET.MIDDLE_2;
                        ib_typeface_button.setX(middle2Left + buttonOffset);
                        applyTextSize();
                    } else if (middle3Left - 10 < x && x < bigLeft - 10) {
                        currentTextSet = MessageChartTypeface.TEXT_SET.MIDDLE_3;
                        ib_typeface_button.setX(middle3Left + buttonOffset);
                        applyTextSize();
                    } else if (x > bigLeft - 10) {
                        currentTextSet = MessageChartTypeface.TEXT_SET.BIG;
                        ib_typeface_button.setX(bigLeft + buttonOffset);
                        applyTextSize();
                    }
                    // Persists on every move event, including those that matched no branch, so the
                    // stored level follows the drag continuously.
                    saveTextSetPrefs(currentTextSet);
                    break;
            }

        }
        return true;
    }
}
