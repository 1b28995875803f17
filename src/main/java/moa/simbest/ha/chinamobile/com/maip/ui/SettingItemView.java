/*
 * A settings row that inflates a layout holding a title and an icon and fills both from the
 * cusItem attributes in XML.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import moa.simbest.ha.chinamobile.com.maip.R;

public class SettingItemView extends LinearLayout {

    TextView tvTitle;
    ImageView img;
    Drawable icon;
    String title;

    /**
     * This constructor skips init, so no layout is inflated and tvTitle and img stay null.
     */
    public SettingItemView(Context context) {
        super(context);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Index 1 is read as the title and index 0 as the icon, so the order of attributes in the
        // cusItem styleable must match.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.cusItem, 0, 0);
        title = typedArray.getString(1);
        icon = typedArray.getDrawable(0);
        typedArray.recycle();
        // Inflated with no root, so the layout's own root size is replaced by the full-width,
        // wrap-height params in addView.
        View parent = LayoutInflater.from(context).inflate(R.layout.settting_item_layout, null);
        tvTitle = (TextView) parent.findViewById(R.id.set_item_title);
        img = (ImageView) parent.findViewById(R.id.set_item_icon);
        tvTitle.setText(title);
        img.setImageDrawable(icon);
        addView(parent, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
