/*
 * Drawable that paints a solid background and, centred in its bounds, a flat oval whose horizontal
 * radius is animated from 0 to the bounds diagonal. onBoundsChange builds the animator, so the two
 * start methods do nothing until bounds are set.
 */
package ixbevio;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class CircleRippleDrawable extends Drawable {

   private int backgroundColor;
   private int circleColor;
   private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private float centerX, centerY;
   private int viewWidth, viewHeight;
   private ValueAnimator animator;
   private int radius;

   public CircleRippleDrawable(int backgroundColor, int circleColor) {
      this.backgroundColor = backgroundColor;
      this.circleColor = circleColor;
      centerX = 0;
      centerY = 0;
   }

   /**
    * Animates over 450 ms; it has no effect before the first onBoundsChange.
    */
   public final void startExpand() {
      if (animator != null) {
         animator.setDuration(450);
         animator.start();
      }
   }

   public final void setCenter(float cx, float cy) {
      centerX = cx;
      centerY = cy;
   }

   /**
    * New colours appear on the next draw.
    */
   public final void setColors(int backgroundColor, int circleColor) {
      this.backgroundColor = backgroundColor;
      this.circleColor = circleColor;
   }

   /**
    * A zero duration makes the oval jump to full size.
    */
   public final void startQuick() {
      if (animator != null) {
         animator.setDuration(0);
         animator.start();
      }
   }

   @Override
   public final void draw(Canvas canvas) {
      canvas.drawColor(backgroundColor);
      paint.setColor(circleColor);
      // The vertical radius is a quarter of the horizontal one; with 300 by 400 bounds and radius
      // 200, the oval spans x -50 to 350 and y 150 to 250.
      RectF oval = new RectF(viewWidth/2 - radius, viewHeight/2 - radius/4, viewWidth/2 + radius, viewHeight/2 + radius/4);
      canvas.drawOval(oval, paint);
   }

   @Override
   public final void setAlpha(int alpha) {
   }

   @Override
   public final void setColorFilter(ColorFilter colorFilter) {
   }

   @Override
   public final int getOpacity() {
      return PixelFormat.UNKNOWN;
   }

   @Override
   protected final void onBoundsChange(Rect rect) {
      viewWidth = Math.abs(rect.width());
      viewHeight = Math.abs(rect.height());
      // the oval grows up to the diagonal of the bounds
      int maxRadius = (int) Math.sqrt(viewWidth * viewWidth + viewHeight * viewHeight);
      if (animator != null) {
         // The running animation is cancelled before a new one replaces it for the new size.
         animator.cancel();
      }
      animator = ValueAnimator.ofInt(0, maxRadius);
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
         @Override
         public final void onAnimationUpdate(ValueAnimator animation) {
            radius = (Integer) animation.getAnimatedValue();
            invalidateSelf();
         }
      });
      animator.setDuration(450);
   }
}
