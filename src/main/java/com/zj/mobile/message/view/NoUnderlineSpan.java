/*
 * Extends UnderlineSpan but draws the text in the paint's link color with underlining switched
 * off.
 */
package com.zj.mobile.message.view;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {

   /**
    *去掉下划线
    */
   @Override
   public void updateDrawState(TextPaint paint) {
      paint.setColor(paint.linkColor);
      paint.setUnderlineText(false);
   }


}
