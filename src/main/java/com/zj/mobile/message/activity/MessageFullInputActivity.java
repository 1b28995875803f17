/*
 * Full-screen composer for a chat message: it opens with a draft and returns the typed text to the
 * caller. initViews reads a saved keyboard height and a draft left in the FullChatUtil singleton,
 * grows the content panel from 0 to near screen height, then focuses the input. Keyboard callbacks
 * from KeyboardHeightObserver size the assist area below the input, which also hosts the emoji
 * panel. In a group chat, typing '@' or tapping the @ button opens the member picker, and its
 * result is inserted as AtSpan text. Every way out collapses the panel to 0, and only when that
 * animation ends does finishWithResult set the result and store the text back as a draft.
 */
package com.zj.mobile.message.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.util.UltimateBar;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.listener.KeyboardHeightObserver;
import com.zj.mobile.message.utils.FullChatUtil;
import com.zj.mobile.message.utils.MessageChartTypeface;
import com.zj.mobile.message.widget.AtSpan;
import com.zj.mobile.message.widget.ParseEmojiEditText;
import com.zj.mobile.message.widget.emoji.newEmoji.EmojiRecyclerLayout;

import java.util.List;

/**
 * 群聊，全屏输入页面
 */
public class MessageFullInputActivity extends BaseActivity {
  /**
   * Empty means no group: the @ button is hidden and typing '@' opens nothing. It is set only from
   * a restored draft.
   */
  private String chatId = "";
  /**
   * 0 means no height is known yet. In that case the first keyboard show animates the assist area,
   * and the emoji panel falls back to dp280.
   */
  private int keyboardHeight = 0;//键盘高度

  private LinearLayout mainLayout;//页面背景
  private LinearLayout contentLayout;//内容布局，可由上到下移动
  private ImageView exitButton;//收起输入框
  private LinearLayout refLayout;//引用布局
  private TextView refText;//引用内容

  private ParseEmojiEditText inputEditText;//输入框
  private ImageView keyboardButton;//切换键盘按钮
  private ImageView emojiButton;//表情按钮
  private ImageView atButton;//@人按钮
  private TextView sendButton;//发送按钮

  private LinearLayout assistLayout;//辅助布局，显示键盘或表情面板
  private EmojiRecyclerLayout emojiLayout;//emoji布局

  private boolean keyboardShown = false;//键盘是否已显示
  /**
   * Set just before hiding the keyboard to switch to emoji, so the next onKeyboardHidden leaves
   * the assist area open; that callback resets it.
   */
  private boolean keepAssistHeight = false;//用户主导下，是否保持辅助布局高度
  /**
   * Index of a typed '@' that the picker result replaces; -1 means append at the end, as after a
   * button tap.
   */
  private int atPosition = -1;//请求at人时，输入框的位置
  /**
   * Chooses between RESULT_OK and RESULT_CANCELED in finishWithResult. Send sets it; exit and back
   * clear it.
   */
  private boolean sendRequested = false;//是否请求发送

  @Override
  public void initViews() {
    //沉浸式设置
    UltimateBar bar = new UltimateBar(this);
    bar.setColorBar(Color.parseColor("#7f000000"));
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView(R.layout.moa_activity_message_full_input);
    //获取保存的键盘高度，默认0
    keyboardHeight = InjectionWrapper.getTempInjection().getSpInt("boardHeight", 0);
    // restoreDraft runs after bindViews because it writes to those views. It runs before
    // setListeners so that restoring text cannot trip the '@' watcher or the send-button toggle.
    bindViews();
    restoreDraft();
    setListeners();
    registerKeyboardListener();
  }

  private void bindViews() {
    mainLayout = findViewById(R.id.ll_main);
    contentLayout = findViewById(R.id.ll_content);
    exitButton = findViewById(R.id.iv_full_exit);
    refLayout = findViewById(R.id.ll_ref);
    refText = findViewById(R.id.tv_ref);

    inputEditText = findViewById(R.id.et_fullscreen);
    keyboardButton = findViewById(R.id.iv_full_keyboard);
    emojiButton = findViewById(R.id.iv_full_emoji);
    atButton = findViewById(R.id.iv_full_at);
    sendButton = findViewById(R.id.tv_full_send);

    assistLayout = findViewById(R.id.ll_assist);
    //设置长度最大5000
    InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(5000);
    // setFilters replaces any earlier filters, leaving only this 5000-character limit on the
    // input.
    inputEditText.setFilters(new InputFilter[]{lengthFilter});

    //动画，内容布局从0展开到目标高度
    animateContentHeight(0, computeEmojiPanelHeight());

    //emoji初始化
    emojiLayout = findViewById(R.id.el_full_emoji);
    emojiLayout.attachEditText(inputEditText);

    // Text size comes from a saved preference, 14 when none is stored; setTextSize(float) reads
    // the value as sp.
    int msg_20_18_16 = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 14);
    inputEditText.setTextSize(msg_20_18_16);

    //延迟请求焦点，展示键盘
    inputEditText.postDelayed(this::setupInitialFocus, 200);
  }

  /**
   * 请求焦点并弹出键盘，已知键盘高度时预设辅助布局高度
   */
  private void setupInitialFocus() {
    inputEditText.requestFocus();
    showKeyboard();
    // A height saved in an earlier session sizes the assist area at once instead of waiting for a
    // keyboard callback. With 0, onKeyboardShown animates it in once the real height arrives.
    if (keyboardHeight > 0) {
      ViewGroup.LayoutParams params = assistLayout.getLayoutParams();
      params.height = keyboardHeight;
      assistLayout.setLayoutParams(params);
    }
  }

  private void restoreDraft() {
    // The draft is read once and then cleared from the singleton, so a later open without a new
    // bean starts empty. finishWithResult stores a fresh bean on every close.
    if (FullChatUtil.getInstance().getFullChatBean() != null) {
      FullChatBean fullChatBean = FullChatUtil.getInstance().getFullChatBean();
      chatId = fullChatBean.getGroupId();
      atButton.setVisibility(TextUtils.isEmpty(chatId) ? View.GONE : View.VISIBLE);
      Editable content = fullChatBean.getContent();
      if (content != null && !TextUtils.isEmpty(content)) {
        //恢复上次输入内容；恢复草稿
        inputEditText.setText(content);
        inputEditText.setSelection(content.length());
        // The text watcher is not attached yet, so the send button is enabled here by hand.
        sendButton.setEnabled(true);
      }
      CharSequence refContent = fullChatBean.getRefText();
      if (!TextUtils.isEmpty(refContent)) {
        refLayout.setVisibility(View.VISIBLE);
        refText.setText(refContent);
      }
      FullChatUtil.getInstance().clear();
    }
  }

  private void setListeners() {
    //退出
    exitButton.setOnClickListener(this::onExitClick);
    //切换键盘
    keyboardButton.setOnClickListener(this::onKeyboardClick);
    //切换表情；切换显示表情/键盘
    emojiButton.setOnClickListener(this::onEmojiClick);
    //@人
    atButton.setOnClickListener(this::onAtClick);
    //发送消息按钮点击
    sendButton.setOnClickListener(this::onSendClick);

    //监听输入框变化，启用@人功能
    inputEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only a single inserted '@' in a group chat counts, so pasting text that contains '@'
        // does nothing. Example: after "a" the '@' is skipped, while after a space or a Chinese
        // character (neither a digit nor a cased letter) it opens the picker with atPosition at
        // the '@'.
        if (!TextUtils.isEmpty(chatId) && count == 1 && s.charAt(start) == '@') {
          //跳转@人页面
          if (start > 0) {
            char lastChar = s.charAt(start - 1);
            if (Character.isDigit(lastChar) || Character.isLowerCase(lastChar) || Character.isUpperCase(lastChar)) {
              //前一个字符为字母或数字时不触发
              return;
            }
          }
          atPosition = start;
          //请求码310012：@群成员
          GroupChatMemberListActivity.start(MessageFullInputActivity.this, chatId, 3, 310012);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Empty text disables send. This also runs when the picker result is inserted with
        // setText.
        sendButton.setEnabled(s.length() > 0);
      }
    });
  }


  //收起输入框
  private void onExitClick(View v) {
    // Clearing sendRequested makes the closing animation end with RESULT_CANCELED.
    hideKeyboard();
    sendRequested = false;
    animateContentHeight(contentLayout.getHeight(), 0);
  }

  //切换键盘
  private void onKeyboardClick(View v) {
    // keyboardShown changes only when the observer reports the keyboard, so a tap before that
    // report toggles based on the old state.
    if (keyboardShown) {
      hideKeyboard();
    } else {
      emojiLayout.setVisibility(View.GONE);
      showKeyboard();
    }
  }

  //切换表情；切换显示表情/键盘
  private void onEmojiClick(View v) {
    //辅助布局尚未展开，第一次加载表情布局
    if (assistLayout.getHeight() == 0) {
      //显示emoji布局
      emojiLayout.setVisibility(View.VISIBLE);
      //动画开启
      animateViewHeight(assistLayout, assistLayout.getHeight(), keyboardHeight == 0 ? (int) getApplicationContext().getResources().getDimension(R.dimen.dp280) : keyboardHeight);
    }
    //表情布局已经加载
    else {
      //当前emoji情况，是否已显示emoji
      if (emojiLayout.getVisibility() == View.VISIBLE) {
        // Emoji is showing, so this switches back to the keyboard; onKeyboardShown then resizes
        // the assist area.
        emojiLayout.setVisibility(View.GONE);
        showKeyboard();
      } else {
        //键盘和表情相互切换
        emojiLayout.setVisibility(View.VISIBLE);
        //用户主导下，是否保持辅助布局高度
        keepAssistHeight = true;
        // keepAssistHeight is set before the hide so that, when onKeyboardHidden fires, the assist
        // area keeps its height and the emoji panel fills it.
        hideKeyboard();
      }
    }
  }

  //@人
  private void onAtClick(View v) {
    // Resetting atPosition makes the picker result append to the end instead of replacing a typed
    // '@'.
    atPosition = -1;
    GroupChatMemberListActivity.start(this, chatId, 3, 310012);
  }

  //发送消息
  private void onSendClick(View v) {
    hideKeyboard();
    // sendRequested must be set before the collapse ends, since finishWithResult reads it in the
    // animation's end callback.
    sendRequested = true;
    //动画，页面由上到下消失，收回
    animateContentHeight(contentLayout.getHeight(), 0);
  }

  /**
   * 注册键盘回调
   */
  private void registerKeyboardListener() {
    // Each show hides the emoji panel and stores the reported height. The assist area is resized
    // 200 ms later: animated when no height was known, set directly otherwise.
    KeyboardHeightObserver.install(this, new KeyboardHeightObserver.KeyboardHeightListener() {
      @Override
      public void onKeyboardShown(final int height) {
        keyboardButton.setImageResource(R.drawable.icon_fullscreen_keyboard_down);
        //显示键盘，emoji为gone
        emojiLayout.setVisibility(View.GONE);
        keyboardShown = true;
        //第一次需要显示一个动画效果
        if (keyboardHeight == 0) {
          assistLayout.postDelayed(() -> animateKeyboardHeight(height), 200);
        } else {
          assistLayout.postDelayed(() -> setAssistHeight(height), 200);
        }
        //存储键盘高度
        InjectionWrapper.getTempInjection().saveSp("boardHeight", height);
      }

      private void animateKeyboardHeight(final int height) {
        // keyboardHeight is assigned only on this first-show path. Later shows resize the area and
        // update the saved preference but leave this field unchanged for the session.
        keyboardHeight = height;
        animateViewHeight(assistLayout, assistLayout.getHeight(), height);
      }

      private void setAssistHeight(final int height) {
        ViewGroup.LayoutParams params = assistLayout.getLayoutParams();
        params.height = height;
        assistLayout.setLayoutParams(params);
      }

      @Override
      public void onKeyboardHidden(final int height) {
        keyboardButton.setImageResource(R.drawable.icon_fullscreen_keyboard_up);
        keyboardShown = false;
        // Unless the user is switching to emoji, the assist area collapses to 0 with the keyboard.
        // The flag is cleared afterwards, so it protects only one hide.
        if (!keepAssistHeight && assistLayout.getHeight() > 0) {
          animateViewHeight(assistLayout, assistLayout.getHeight(), 0);
        }
        keepAssistHeight = false;
      }
    });
  }

  private void hideKeyboard() {
    KeyboardUtils.hideSoftInput(inputEditText);
  }

  private void showKeyboard() {
    KeyboardUtils.showSoftInput(inputEditText, 2);
  }

  private void animateViewHeight(final View view, int startHeight, int endHeight) {
    // Uses ValueAnimator's default duration. Unlike animateContentHeight, nothing runs when it
    // ends.
    ValueAnimator animator = createHeightAnimator(view, startHeight, endHeight);
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation, boolean isReverse) {
      }
      @Override
      public void onAnimationEnd(Animator animation, boolean isReverse) {
      }
    });
    animator.start();
  }

  /**
   * 内容布局高度动画，收起到0时结束页面
   */
  private void animateContentHeight(int startHeight, int endHeight) {
    // On a collapse, the status-bar tint and page background are cleared before the animation
    // starts, so only the panel is seen sliding away.
    if (endHeight == 0) {
      //沉浸式状态栏进行调整
      UltimateBar bar = new UltimateBar(this);
      bar.setColorBar(0);
      mainLayout.setBackgroundColor(Color.TRANSPARENT);
    }
    ValueAnimator animator = createHeightAnimator(contentLayout, startHeight, endHeight);
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation, boolean isReverse) {
      }

      @Override
      public void onAnimationEnd(Animator animation, boolean isReverse) {
        // endHeight is captured from the call, so only a collapse finishes the activity; the
        // opening animation from 0 ends with no effect.
        if (endHeight == 0) {
          //界面对应的回调
          finishWithResult();
        }
      }
    });
    animator.start();
  }


  /**
   * 创建改变控件高度的动画
   */
  private ValueAnimator createHeightAnimator(final View view, int startHeight, int endHeight) {
    // ofInt interpolates whole pixel heights from start to end, for example 1776 to 0 when
    // closing.
    final ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
    //动画监听过程
    animator.addUpdateListener(valueAnimator -> updateViewHeight(view, valueAnimator));
    return animator;
  }

  /**
   * 更新高度
   */
  private static void updateViewHeight(final View view, final ValueAnimator valueAnimator) {
    // The view's own LayoutParams are changed and set back, which requests a new layout on each
    // frame.
    final int value = (int) valueAnimator.getAnimatedValue();
    final ViewGroup.LayoutParams params = view.getLayoutParams();
    params.height = value;
    view.setLayoutParams(params);
  }

  /**
   * 处理返回按钮
   */
  @Override
  public void onBackPressed() {
    // Back works in stages. The first press hides the keyboard, a second closes the emoji panel,
    // and only then does back collapse the page without sending.
    if (keyboardShown) {
      hideKeyboard();
    } else if (emojiLayout.getVisibility() == View.VISIBLE) {
      //表情面板显示，点击返回收起
      emojiLayout.setVisibility(View.GONE);
      animateViewHeight(assistLayout, assistLayout.getHeight(), 0);
    } else {
      sendRequested = false;
      animateContentHeight(contentLayout.getHeight(), 0);
    }
  }

  /**
   * 结束页面：回传输入内容，并保存为草稿
   */
  private void finishWithResult() {
    Intent result = new Intent();
    // The text is attached under "contentText" for both result codes, so a cancelled close still
    // returns what was typed.
    result.putExtra("contentText", inputEditText.getText());
    if (sendRequested) {
      setResult(Activity.RESULT_OK, result);
    } else {
      //未发送
      setResult(Activity.RESULT_CANCELED, result);
    }
    // Every close also stores the text as a new draft with no group id or quote, which
    // restoreDraft picks up on the next open.
    FullChatBean fullChatBean = new FullChatBean();
    fullChatBean.setContent(inputEditText.getText());
    FullChatUtil.getInstance().setFullChatBean(fullChatBean);
    finish();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      // Only an accepted pick from the member list is handled; a cancelled pick leaves the typed
      // '@' as plain text.
      if (requestCode == 310012) {
        //@群成员
        boolean isSelectAll = GroupChatMemberListActivity.isSelectAllResult(data);
        if (isSelectAll) {
          //选择了所有人，生成at所有人的span
          SpannableStringBuilder ssb = new SpannableStringBuilder();
          ssb.append("@");
          String nameAndSpace = "所有人" + " ";
          ssb.append(nameAndSpace);
          // The span covers the whole "@所有人 " and is marked as select-all with an empty phone.
          ssb.setSpan(new AtSpan(nameAndSpace, "", isSelectAll), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          if (atPosition >= 0) {
            //根据@的位置替换
            inputEditText.setText(inputEditText.getText().replace(atPosition, atPosition + 1, ssb));
          } else {
            //直接拼接
            inputEditText.setText(inputEditText.getText().append(ssb));
          }
        } else {
          //选择了群成员，生成at各人的span
          List<GroupChatMemberListActivity.NameAndPhone> nameAndPhoneList = GroupChatMemberListActivity.getNameAndPhoneList(data);
          // Each member becomes "@name " with its own AtSpan, joined in list order. Example: with
          // atPosition 3 in "hi @" and members A and B, the result is "hi @A @B "; the typed '@'
          // is replaced by the first span's '@'. An empty list inserts nothing.
          if (!nameAndPhoneList.isEmpty()) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (GroupChatMemberListActivity.NameAndPhone nameAndPhone : nameAndPhoneList) {
              SpannableStringBuilder oneSsb = new SpannableStringBuilder();
              String nameAndSpace = nameAndPhone.getName() + " ";
              oneSsb.append("@");
              oneSsb.append(nameAndSpace);
              oneSsb.setSpan(new AtSpan(nameAndSpace, nameAndPhone.getPhone(), isSelectAll), 0, oneSsb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
              ssb.append(oneSsb);
            }
            // setText reports the whole text as changed, so count is the full new length and the
            // '@' watcher does not start another pick.
            if (atPosition >= 0) {
              //根据@的位置替换
              inputEditText.setText(inputEditText.getText().replace(atPosition, atPosition + 1, ssb));
            } else {
              //直接拼接
              inputEditText.setText(inputEditText.getText().append(ssb));
            }
          }
        }
        //异步，增加输入游标位置
        inputEditText.postDelayed(this::focusInputEnd, 200);
        // Reset so that a later button tap or result is not matched to this old index.
        atPosition = -1;
      }
    }
  }

  /**
   * 焦点移到输入框末尾并弹出键盘
   */
  private void focusInputEnd() {
    // Runs 200 ms after the result is inserted and puts the caret at the end, after the inserted
    // mentions.
    inputEditText.requestFocus();
    //增加输入框游标位置
    inputEditText.setSelection(inputEditText.getText().length());
    //弹出键盘
    showKeyboard();
  }

  /**
   * 内容布局的目标高度：屏幕高度减去48dp
   *
   * @return 高度（像素）
   */
  private int computeEmojiPanelHeight() {
    // Example: a 1920-pixel-high display with dimen_48dp resolving to 144 px gives a content
    // height of 1776 px.
    WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    return displayMetrics.heightPixels - (int) getResources().getDimension(R.dimen.dimen_48dp);
  }

  @Override
  public void reloadActivity() {
  }

  @Override
  public void processResult(Message msg) {
  }

  @Override
  public void initLogic() {
  }


  /**
   * Carries a draft between this page and its opener through FullChatUtil; content is kept as an
   * Editable rather than a String.
   */
  public static class FullChatBean {
    private String groupId;
    private Editable content;
    private CharSequence refText;

    public String getGroupId() {
      return groupId;
    }

    public Editable getContent() {
      return content;
    }

    public void setContent(Editable content) {
      this.content = content;
    }

    public CharSequence getRefText() {
      return refText;
    }
  }
}
