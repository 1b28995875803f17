/*
 * Draws a column of index letters and maps touches on it back to rows of a list. setItems stores
 * the rows, lets the data helper prepare them and rebuilds indexList. computeGap splits the view
 * height minus padding evenly among the letters, both when the letters change and in
 * onSizeChanged. Drawing and touch use the same gapHeight, so a touched y maps to the letter drawn
 * there. The hint view and the layout manager are optional; without the layout manager a touch
 * only updates the hint.
 */
package cn.valvalio.xtsdk.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.valvalio.xtsdk.core.view.slidebar.bar.bean.IndexBarItem;
import cn.valvalio.xtsdk.core.view.slidebar.bar.helper.IndexBarDataHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Side bar of letters next to an alphabetically sorted list. Touching a letter shows it in the
 * hint view and scrolls the list to the first row with that index letter. With useRealIndex only
 * the letters present in sourceList are shown, otherwise A-Z and "#".
 */
public class CustIndexBar extends View {

    /**
     * Index used when real letters are off: A to Z, then "#".
     */
    private static final List<String> ALL_LETTERS = Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    public List<? extends IndexBarItem> sourceList;
    public boolean useRealIndex;
    /**
     * Starts with the full alphabet so the bar has content before setItems is called.
     */
    public List<String> indexList = new ArrayList<>(ALL_LETTERS);
    public IndexBarDataHelper dataHelper = new IndexBarDataHelper();
    public TextView hintTextView;
    public LinearLayoutManager layoutManager;
    public int gapHeight;
    /**
     * Last view height from onSizeChanged. It stays 0 until the first layout, so the gap stays 0
     * and onDraw and onTouchEvent skip their work until then.
     */
    public int totalHeight;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustIndexBar(Context context) {
        this(context, null);
    }

    public CustIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public CustIndexBar setDataHelper(IndexBarDataHelper dataHelper) {
        this.dataHelper = dataHelper;
        return this;
    }

    public CustIndexBar setIndexLetterView(TextView hintTextView) {
        this.hintTextView = hintTextView;
        return this;
    }

    public CustIndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Prepares the rows with the data helper (which sorts the list in place) and shows their
     * letters.
     */
    public CustIndexBar setItems(List<? extends IndexBarItem> items) {
        sourceList = items;
        // The helper's build step is skipped for a null or empty list, but the index is still
        // rebuilt; a null list falls back to A to Z in updateIndexList.
        if (items != null && !items.isEmpty()) {
            dataHelper.build(items);
        }
        // Once items are set, the letters come from the rows, so this method cannot keep the full
        // alphabet.
        useRealIndex = true;
        updateIndexList();
        return this;
    }

    protected void updateIndexList() {
        indexList = new ArrayList<>();
        if (useRealIndex && sourceList != null) {
            dataHelper.collectIndexLetters(sourceList, indexList);
        } else {
            indexList.addAll(ALL_LETTERS);
        }
        computeGap();
    }

    private void computeGap() {
        if (indexList != null && !indexList.isEmpty()) {
            // Integer division: a 540px view with 20px top and bottom padding and 27 letters gives
            // 500 / 27 = 18, and the remainder is left unused at the bottom. With an empty list
            // the previous gap is kept.
            gapHeight = (totalHeight - getPaddingTop() - getPaddingBottom()) / indexList.size();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        totalHeight = h;
        computeGap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A gap of 0 means there has been no layout yet, or there are more letters than pixel
        // rows; nothing is drawn.
        if (indexList == null || gapHeight <= 0) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexList.size(); i++) {
            // Centres each letter in its slot. Ascent is negative, so subtracting half of ascent +
            // descent puts the baseline below the slot's middle by half the glyph height.
            float baseline = getPaddingTop() + gapHeight * i + gapHeight / 2f - (fm.ascent + fm.descent) / 2;
            canvas.drawText(indexList.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexList == null || indexList.isEmpty() || gapHeight <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Turns y into a slot index and clamps it, so a drag above or below the bar picks
                // the first or last letter.
                int index = (int) ((event.getY() - getPaddingTop()) / gapHeight);
                index = Math.max(0, Math.min(indexList.size() - 1, index));
                onLetterTouched(indexList.get(index));
                return true;
            // Any other action, such as up or cancel, hides the hint; returning true keeps the
            // rest of the gesture on this view.
            default:
                if (hintTextView != null) {
                    hintTextView.setVisibility(GONE);
                }
                return true;
        }
    }

    private void onLetterTouched(String letter) {
        if (hintTextView != null) {
            hintTextView.setVisibility(VISIBLE);
            hintTextView.setText(letter);
        }
        if (layoutManager == null || sourceList == null) {
            return;
        }
        // Linear scan for the first row whose index letter equals the touched one; offset 0 puts
        // that row at the top. If no row has the letter, the list does not scroll.
        for (int i = 0; i < sourceList.size(); i++) {
            if (letter.equals(sourceList.get(i).getIndexLetter())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
