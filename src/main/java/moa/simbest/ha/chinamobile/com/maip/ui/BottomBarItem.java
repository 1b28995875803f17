package moa.simbest.ha.chinamobile.com.maip.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * 底部导航的一项：图标(选中/未选中两张)、标题和右上角的未读数或提示文字。
 * 标题和默认图标取自布局里的android:text、android:src。
 */
public class BottomBarItem extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFF2F80ED;
    private static final int NORMAL_COLOR = 0xFF888888;

    private final ImageView iconView;
    private final TextView textView;
    private final TextView badgeView;
    private Drawable normalIcon;
    private Drawable selectedIcon;
    private boolean selectedStatus;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.src});
        CharSequence title = a.getText(0);
        normalIcon = a.getDrawable(1);
        a.recycle();
        int iconSize = dp(24);
        FrameLayout iconFrame = new FrameLayout(context);
        iconView = new ImageView(context);
        iconView.setImageDrawable(normalIcon);
        iconFrame.addView(iconView, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
        badgeView = new TextView(context);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setPadding(dp(3), 0, dp(3), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(dp(8));
        badgeView.setBackground(bg);
        badgeView.setVisibility(View.GONE);
        iconFrame.addView(badgeView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        addView(iconFrame, new LayoutParams(iconSize + dp(16), iconSize));
        textView = new TextView(context);
        textView.setId(R.id.tv_text);
        textView.setText(title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setTextColor(NORMAL_COLOR);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(textView);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setNormalIcon(Drawable drawable) {
        this.normalIcon = drawable;
        refresh();
    }

    public void setSelectedIcon(Drawable drawable) {
        this.selectedIcon = drawable;
        refresh();
    }

    public void setTitle(CharSequence title) {
        textView.setText(title);
    }

    /**
     * Selected shows the selected icon and colour.
     */
    public void setStatus(boolean selected) {
        this.selectedStatus = selected;
        refresh();
    }

    public boolean isSelectedStatus() {
        return selectedStatus;
    }

    private void refresh() {
        iconView.setImageDrawable(selectedStatus && selectedIcon != null ? selectedIcon : normalIcon);
        textView.setTextColor(selectedStatus ? SELECTED_COLOR : NORMAL_COLOR);
    }

    /**
     * An unread count on the icon; 0 or less hides it, over 99 shows "99+".
     */
    public void setUnreadNum(int count) {
        if (count <= 0) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setText(count > 99 ? "99+" : String.valueOf(count));
            badgeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A short note on the icon, such as "NEW"; empty hides it.
     */
    public void setMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setText(msg);
            badgeView.setVisibility(View.VISIBLE);
        }
    }
}
