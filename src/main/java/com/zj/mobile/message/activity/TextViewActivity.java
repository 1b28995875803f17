/*
 * Shows any string passed by launch in the "text" extra in a full-screen text view, with emoji
 * images put in place of emoji codes. The title view is hidden, and the only interaction is the
 * back area, which closes the screen.
 */
package com.zj.mobile.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.util.UltimateBar;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.widget.emoji.newEmojiimg.SmileParser;

public class TextViewActivity extends BaseActivity {

  @BindView(R2.id.tv_content)
  TextView tv_content;

  @BindView(R2.id.new_head_title)
  View new_head_title;


  @OnClick(R2.id.new_head_back_ll)

  public void onClick(View view) {
    finish();
  }

  /**
   * The string travels as the "text" extra and initLogic reads it back unchanged.
   */
  public static void launch(Context context, String text) {
    Intent intent = new Intent(context, TextViewActivity.class);
    intent.putExtra("text", text);
    context.startActivity(intent);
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
    setContentView(R.layout.moa_im_text_message_activity);

    ButterKnife.bind(this);
    new_head_title.setVisibility(View.GONE);

    UltimateBar mUltimateBar = new UltimateBar(this);
    // Unlike TextMsgViewActivity the status bar is white here, and dark icons again depend on API
    // 23 and above.
    mUltimateBar.setColorBar(this.getResources().getColor(R.color.white));
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      this.getWindow().getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }


  }


  /**
   * Emoji are sized from tv_content's current paint text size. Unlike TextMsgViewActivity, no font
   * size preference is applied here, so the size is whatever the layout gives.
   */
  @Override
  public void initLogic() {
    String content = getIntent().getStringExtra("text");
    SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
    SpannableStringBuilder spannableStringBuilder = SmileParser.Companion.get()
        .convertTextToSmile(this, spannableString, tv_content.getPaint().getTextSize());
    tv_content.setText(spannableStringBuilder);
  }
}
