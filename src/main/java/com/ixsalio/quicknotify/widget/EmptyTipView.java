/*
 * A placeholder for empty states that inflates an image, a tip text and an action text into
 * itself. XML attributes are applied through the same setters that callers use. By default the tip
 * text is shown and the action text is hidden; the two flags record the last visibility that was
 * set. The child views and the action click hook are exposed for further customising.
 */
package com.ixsalio.quicknotify.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsalio.quicknotify.R;

public class EmptyTipView extends FrameLayout {

    private ImageView ivImage;
    private TextView tvEmptyTip;
    private TextView tvAction;
    private boolean showEmptyText = true;
    private boolean showActionText = false;


    public EmptyTipView(Context context) {
        this(context, null, 0);
    }

    public EmptyTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * The children are looked up right after inflation, so every setter below relies on the layout
     * holding these ids.
     */
    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.qn_view_empty_tip_info, this);
        ivImage = findViewById(R.id.iv_empty);
        tvEmptyTip = findViewById(R.id.tv_empty_tip);
        tvAction = findViewById(R.id.tv_empty_action);
        // When built from code without attributes, nothing is applied, and the image, texts and
        // visibility stay as inflated.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.EmptyTipView);
            // A missing src falls back to iv_qn_empty; a missing string yields null, which a
            // TextView shows as empty text.
            setEmptyImage(ta.getResourceId(R.styleable.EmptyTipView_etv_src, R.drawable.iv_qn_empty));
            setEmptyText(ta.getString(R.styleable.EmptyTipView_etv_tip_text));
            setActionText(ta.getString(R.styleable.EmptyTipView_etv_action_text));
            // The field defaults act as attribute defaults: the tip is shown and the action is
            // hidden.
            setShowEmptyText(ta.getBoolean(R.styleable.EmptyTipView_etv_show_text, showEmptyText));
            setShowActionText(ta.getBoolean(R.styleable.EmptyTipView_etv_show_action, showActionText));
            // The TypedArray must not be read after recycle.
            ta.recycle();
        }
    }

    public void setEmptyImage(int resId) {
        ivImage.setImageResource(resId);
    }

    public void setEmptyText(CharSequence txt) {
        tvEmptyTip.setText(txt);
    }

    public void setActionText(CharSequence txt) {
        tvAction.setText(txt);
    }

    public void setShowEmptyText(boolean showEmptyText) {
        this.showEmptyText = showEmptyText;
        // GONE removes the text from layout entirely instead of leaving a blank gap.
        tvEmptyTip.setVisibility(showEmptyText ? VISIBLE : GONE);
    }

    public void setShowActionText(boolean showActionText) {
        this.showActionText = showActionText;
        tvAction.setVisibility(showActionText ? VISIBLE : GONE);
    }

    public void setOnActionClickListener(OnClickListener listener) {
        tvAction.setOnClickListener(listener);
    }

    public ImageView getIvImage() {
        return ivImage;
    }

    public TextView getTvEmptyTip() {
        return tvEmptyTip;
    }

    public TextView getTvAction() {
        return tvAction;
    }
}
