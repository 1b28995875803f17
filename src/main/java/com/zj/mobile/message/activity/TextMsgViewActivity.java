/*
 * Shows one text or @-mention chat message full screen with emoji rendered, lets the user select
 * part of it, and forwards either that selection or the whole message. launch serialises the
 * MessageDetail to JSON in the "msg" extra, and initLogic parses it back into messageDetail. Both
 * forwarding paths build a single ForwardBean and hand it to SelectForwardActivity. The selection
 * callback writes forwardText, which the selection-forward path reads later; the bottom forward
 * button reads messageDetail instead.
 */
package com.zj.mobile.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.util.UltimateBar;
import com.zj.mobile.bingo.view.feedback.TextSelectionHelper;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.bean.ForwardBean;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.utils.MessageChartTypeface;
import com.zj.mobile.message.utils.helper.PopWindowHelper;
import com.zj.mobile.message.viewholder.SubContentText;
import com.zj.mobile.message.widget.emoji.newEmojiimg.SmileParser;

import java.util.ArrayList;

public class TextMsgViewActivity extends BaseActivity implements SubContentText.ItemActionListener {

  @BindView(R2.id.tv_content)
  TextView tv_content;
  @BindView(R2.id.item_title)
  View item_title;
  @BindView(R2.id.new_head_title)
  View new_head_title;
  @BindView(R2.id.rootlayout)
  RelativeLayout rootlayout;
  private long lastClickTime = 0;
  private long lastShowTime = 0;
  private MessageDetail messageDetail;
  private String forwardText;


  /**
   * Only messages whose merge type is "text" or "template/application/at" get the "msg" extra. Any
   * other type still starts the screen, but initLogic then has no JSON to parse.
   */
  public static void launch(Context context, MessageDetail messageDetail) {
    Intent intent = new Intent(context, TextMsgViewActivity.class);

    if (TextUtils.equals(messageDetail.getMergeType(), "text") || TextUtils
        .equals(messageDetail.getMergeType(), "template/application/at")) {
      String msgStr = GsonUtils.toJson(messageDetail);
      intent.putExtra("msg", msgStr);
    }

    context.startActivity(intent);
  }

  /**
   * Taps on the back area, on the message text or on the surrounding content all close the screen;
   * only the bottom forward button does anything else.
   */
  @OnClick({R2.id.new_head_back_ll, R2.id.rv_msg_content,
      R2.id.tv_content,
      R2.id.btn_bottom_forward
  })

  public void onClick(View view) {
    if (view.getId() == R.id.new_head_back_ll) {
      finish();
    } else if (view.getId() == R.id.rv_msg_content || view.getId() == R.id.tv_content) {
      finish();
    } else if (view.getId() == R.id.btn_bottom_forward) {
      forwardMessage();
    }
  }

  /**
   * A long press shows the select-all popup for the pressed view, placed inside rootlayout.
   */
  @Override
  public void onItemLongClick(View view, MessageDetail messageDetail) {
    PopWindowHelper.showSelectAllPopupMenu(rootlayout, view, messageDetail);
  }


  @Override
  public void onContentChanged() {

  }

  @Override
  public void onReplyClick(View view, MessageDetail messageDetail) {

  }

  @Override
  public void processResult(Message msg) {

  }

  @Override
  public void reloadActivity() {

  }

  @Override
  public boolean autoStatusBar() {
    return false;
  }

  @Override
  public void initViews() {
    setContentView(R.layout.moa_im_text_msg_view_activity);

    ButterKnife.bind(this);
    new_head_title.setVisibility(View.GONE);
    item_title.setVisibility(View.GONE);
    UltimateBar mUltimateBar = new UltimateBar(this);
    mUltimateBar.setColorBar(this.getResources().getColor(R.color.transparent));
    // Dark status bar icons are requested only when SDK_INT is strictly above M, so from API 24
    // on.
    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
      this.getWindow().getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    // The stored chat font size (default 16 sp) is enlarged by 4 for this full-screen view, so 16
    // becomes 20 and 18 becomes 22.
    int textSize = InjectionWrapper.getTempInjection()
        .getSpInt(MessageChartTypeface.MSG_20_18_16, 16);
    tv_content.setTextSize(textSize + 4);
  }


  @Override
  public void initLogic() {
    // Parsing and rendering share one try block, so a failure anywhere also skips setupSelection.
    // If parsing itself throws, messageDetail stays null and forwardMessage returns without doing
    // anything.
    try {
      messageDetail = GsonUtils.fromJson(getIntent().getStringExtra("msg"), MessageDetail.class);
      if (messageDetail != null) {
        String content = messageDetail.getMessageContent();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        // Emoji are sized from the paint size in effect at this moment, so they match the enlarged
        // text only if initViews has already applied it.
        SpannableStringBuilder spannableStringBuilder = SmileParser.Companion.get()
            .convertTextToSmile(this, spannableString, tv_content.getPaint().getTextSize());
        tv_content.setText(spannableStringBuilder);
      }
      setupSelection();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }



  /**
   * Binds the selection helper to tv_content; only the text-selected and forward callbacks act.
   * The selected text is kept in forwardText, so a later forward sends the selection rather than
   * the whole message.
   */
  private void setupSelection() {
    TextSelectionHelper.bind(
        tv_content,
        true,
        false,
        null,
        new TextSelectionHelper.ChatActionCallback() {
          @Override
          public void onTextSelected(String selectedText, String fullText) {
            forwardText = selectedText;
          }

          // Unlike forwardMessage, this path sends forwardText, which is still null if nothing has
          // been selected yet, and it leaves typeForward unset. The bean is built first and then
          // dropped if the message has a URL but no local file path.
          @Override
          public void onForward(MessageDetail message) {
            ArrayList<ForwardBean> forwardBeans = new ArrayList<>();
            ForwardBean forwardBean = new ForwardBean();
            forwardBean.contentType = message.getForwardType();
            forwardBean.path = message.getLocalFilePath();
            forwardBean.text = forwardText;
            forwardBean.from = InjectionWrapper.getTempInjection().myName();
            forwardBean.uuid = message.getUuid();
            forwardBean.extra = message.getExtra();
            forwardBean.isCombineForward = false;
            forwardBeans.add(forwardBean);
            if (!TextUtils.isEmpty(message.getUrl()) && TextUtils
                .isEmpty(message.getLocalFilePath())) {
              InjectionWrapper.getTempInjection().showToast("未下载的内容不能转发");
              return;
            }
            SelectForwardActivity.startForward(TextMsgViewActivity.this, forwardBeans);
          }

          @Override
          public void onEdit(EditText editText, MessageDetail message) {
          }


          @Override
          public void onDismiss() {
          }


        },
        null,
        null,
        false);
  }

  /**
   * Forwards the whole message: the text comes from getForwardMessageContent and typeForward is 1.
   * A message with a URL but no local file path is refused with a toast before
   * SelectForwardActivity is started.
   */
  private void forwardMessage() {
    if (messageDetail == null) {
      return;
    }
    ArrayList<ForwardBean> forwardBeans = new ArrayList<>();
    ForwardBean forwardBean = new ForwardBean();
    forwardBean.contentType = messageDetail.getForwardType();
    forwardBean.path = messageDetail.getLocalFilePath();
    forwardBean.text = messageDetail.getForwardMessageContent();
    forwardBean.from = InjectionWrapper.getTempInjection().myName();
    forwardBean.uuid = messageDetail.getUuid();
    forwardBean.extra = messageDetail.getExtra();
    forwardBean.isCombineForward = false;
    forwardBean.typeForward = 1;
    forwardBeans.add(forwardBean);
    if (!TextUtils.isEmpty(messageDetail.getUrl()) && TextUtils
        .isEmpty(messageDetail.getLocalFilePath())) {
      InjectionWrapper.getTempInjection().showToast("未下载的内容不能转发");
      return;
    }
    SelectForwardActivity.startForward(this, forwardBeans);
  }
}
