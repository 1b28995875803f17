package moa.simbest.ha.chinamobile.com.maip.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 详情页里可能很长的值：超过MAX_COLLAPSED_LINES行时收起并以省略号结尾，点击展开全文，再点收起。
 */
public class ShowMoreInfoTextView extends AppCompatTextView {

    private static final int MAX_COLLAPSED_LINES = 3;
    private boolean expanded;

    public ShowMoreInfoTextView(Context context) {
        super(context);
        init();
    }

    public ShowMoreInfoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShowMoreInfoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                applyState();
            }
        });
    }

    /** 设置文字，重新收起 */
    public void setDesc(CharSequence desc, BufferType type) {
        expanded = false;
        setText(desc, type);
        applyState();
    }

    private void applyState() {
        setMaxLines(expanded ? Integer.MAX_VALUE : MAX_COLLAPSED_LINES);
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
    }
}
