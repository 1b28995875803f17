// Stands in for FloatWindow (com.yhao.floatwindow.FloatWindow): a view shown in a system overlay
// window (needs the draw-over-other-apps permission) at a set size and position. With move type 3
// it can be dragged and then slides to the nearer screen side, keeping the given side margins.
// with(context)...build() creates it, get() returns it, destroy() removes it.
package com.yhao.floatwindow;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * Keeps one window with no tags, so get() and destroy() act on whichever window was built last;
 * the library keeps windows by tag, with get(tag) and destroy(tag) as well.
 */
public class FloatWindow {
    private static final int MOVE_SLIDE = 3;
    private static FloatWindowImpl instance;

    public static Builder with(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static IFloatWindow get() {
        return instance;
    }

    public static void destroy() {
        if (instance != null) instance.dismiss();
        instance = null;
    }

    public static class Builder {
        final Context context;
        View view;
        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        int x, y;
        int moveType;
        int slideLeftMargin, slideRightMargin;
        ViewStateListener viewStateListener;
        PermissionListener permissionListener;
        boolean desktopShow;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        public Builder setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            this.moveType = moveType;
            this.slideLeftMargin = slideLeftMargin;
            this.slideRightMargin = slideRightMargin;
            return this;
        }

        public Builder setViewStateListener(ViewStateListener listener) {
            this.viewStateListener = listener;
            return this;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.permissionListener = listener;
            return this;
        }

        /**
         * Stored but never read, so going back to the home screen neither hides the window nor
         * calls onBackToDesktop; in the library, false hides it then.
         */
        public Builder setDesktopShow(boolean desktopShow) {
            this.desktopShow = desktopShow;
            return this;
        }

        public void build() {
            if (view == null) throw new IllegalArgumentException("View has not been set!");
            // Building again dismisses the earlier window and replaces it, whereas the library
            // throws IllegalArgumentException when a window with the same tag was already added.
            if (instance != null) instance.dismiss();
            instance = new FloatWindowImpl(this);
        }
    }

    private static class FloatWindowImpl implements IFloatWindow {
        private final Builder b;
        private final WindowManager windowManager;
        private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        private boolean added;
        private boolean showing;

        @SuppressLint("ClickableViewAccessibility")
        FloatWindowImpl(Builder b) {
            this.b = b;
            windowManager = (WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE);
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            params.gravity = Gravity.START | Gravity.TOP;
            params.width = b.width;
            params.height = b.height;
            params.x = b.x;
            params.y = b.y;
            if (b.moveType == MOVE_SLIDE) b.view.setOnTouchListener(new DragListener());
        }

        @Override
        public void show() {
            if (showing) return;
            // Lacking the overlay permission, this only reports onFail and returns; the library
            // first asks the user for the permission and then reports the answer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(b.context)) {
                if (b.permissionListener != null) b.permissionListener.onFail();
                return;
            }
            if (!added) {
                windowManager.addView(b.view, params);
                added = true;
                if (b.permissionListener != null) b.permissionListener.onSuccess();
            }
            b.view.setVisibility(View.VISIBLE);
            showing = true;
            if (b.viewStateListener != null) b.viewStateListener.onShow();
        }

        @Override
        public void hide() {
            if (!showing) return;
            b.view.setVisibility(View.INVISIBLE);
            showing = false;
            if (b.viewStateListener != null) b.viewStateListener.onHide();
        }

        @Override
        public boolean isShowing() {
            return showing;
        }

        @Override
        public View getView() {
            return b.view;
        }

        @Override
        public int getY() {
            return params.y;
        }

        @Override
        public void updateY(int y) {
            params.y = y;
            update();
        }

        private void update() {
            if (added) windowManager.updateViewLayout(b.view, params);
            if (b.viewStateListener != null) b.viewStateListener.onPositionUpdate(params.x, params.y);
        }

        void dismiss() {
            if (added) windowManager.removeView(b.view);
            added = false;
            showing = false;
            if (b.viewStateListener != null) b.viewStateListener.onDismiss();
        }

        private class DragListener implements View.OnTouchListener {
            private final int touchSlop = ViewConfiguration.get(b.context).getScaledTouchSlop();
            private float downX, downY;
            private int startX, startY;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = params.x;
                        startY = params.y;
                        moved = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                        if (!moved && Math.hypot(dx, dy) < touchSlop) return true;
                        moved = true;
                        params.x = startX + (int) dx;
                        params.y = startY + (int) dy;
                        update();
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (moved) slideToSide();
                        else v.performClick();
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        if (moved) slideToSide();
                        return true;
                }
                return false;
            }

            private void slideToSide() {
                int screenWidth = b.context.getResources().getDisplayMetrics().widthPixels;
                int width = b.view.getWidth();
                int left = b.slideLeftMargin, right = screenWidth - width - b.slideRightMargin;
                int target = params.x + width / 2 < screenWidth / 2 ? left : right;
                ValueAnimator animator = ValueAnimator.ofInt(params.x, target).setDuration(300);
                animator.addUpdateListener(a -> {
                    params.x = (int) a.getAnimatedValue();
                    update();
                });
                animator.addListener(new android.animation.AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(android.animation.Animator animation) {
                        if (b.viewStateListener != null) b.viewStateListener.onMoveAnimStart();
                    }

                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        if (b.viewStateListener != null) b.viewStateListener.onMoveAnimEnd();
                    }
                });
                animator.start();
            }
        }
    }
}
