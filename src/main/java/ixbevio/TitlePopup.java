/*
 * Shows a focusable popup with a record's voice name, 100 dp tall and as wide as its content. A
 * one-time layout listener centres the arrow when the content is narrower than 86 dp and then
 * removes itself. showAsDropDown positions the popup manually on API 24 and, after showing it,
 * stores the anchor's horizontal centre on screen in arrowX.
 */
package ixbevio;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;

/**
 * 标题悬浮
 */
public final class TitlePopup extends PopupWindow {


    Context context;
    View contentView;
     View arrowView;
    public TextView nameText;

     View contentLayout;
     /**
      * -1 until showAsDropDown runs.
      */
     int arrowX = -1;

    public ConvertRecordEntity record;

    public TitlePopup(Context context, ConvertRecordEntity record) {
        this.context = context;
        this.record = record;
        contentView = LayoutInflater.from(context).inflate(R.layout.window_title_show, null,false);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ScreenUtils2.dpToPxRounded(100.0f));
        setFocusable(true);
        setContentView(contentView);
        setBackgroundDrawable(new BitmapDrawable());

        nameText = (TextView) contentView.findViewById(R.id.tv_name);
        arrowView = contentView.findViewById(R.id.iv_arrow);
        contentLayout = contentView.findViewById(R.id.layout_content);

        nameText.setText(this.record.getVoiceName());

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) arrowView.getLayoutParams();
                // A width of 0 means layout has not measured yet, so the listener keeps waiting.
                // At widths of 86 dp or more the margin is left unchanged and the listener stays
                // attached.
                if (contentLayout.getWidth() < ScreenUtils2.dpToPxRounded(86.0F) && contentLayout.getWidth() > 0) {
                    // For example, at a density of 3 a width of 180 px gives (180 - 42) / 2 = 69
                    // px.
                    layoutParams.leftMargin = (contentLayout.getWidth() - ScreenUtils2.dpToPxRounded(14.0F)) / 2;
                    arrowView.setLayoutParams(layoutParams);
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }


    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        // On API 24 the popup is placed at absolute screen coordinates: the anchor's left plus
        // xOff, and the anchor's bottom plus yOff.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] loc = new int[2];
            anchor.getLocationOnScreen(loc);
            showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0] + xOff, loc[1] + anchor.getHeight() + yOff);
        } else {
            super.showAsDropDown(anchor, xOff, yOff);
        }

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // For example, an anchor at left 100 px that is 60 px wide gives arrowX = 130.
        arrowX = location[0] + anchor.getWidth() / 2;
    }
}
