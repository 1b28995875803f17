/*
 * Draws the header strip of a week schedule and the vertical grid lines under it, with day columns
 * whose widths can be zoomed. initData creates an offscreen bitmap as wide as the view minus the
 * left tab and adopts the column list shared through GridStore, giving every column the same
 * starting width. draw paints each day's label and its morning and afternoon halves into that
 * bitmap, shifted by the horizontal offset, then copies it to the right of the fixed top-left
 * cell. initData must run before draw, because the bitmap and its canvas are only created there.
 */
package com.talvalia.schedule.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.text.TextPaint;

import com.talvalia.schedule.model.DayColumn;
import com.talvalia.schedule.model.ScheduleItem;
import com.talvalia.schedule.data.GridStore;
import com.talvalia.schedule.util.CanvasBinder;

import java.util.ArrayList;
import java.util.List;

public class HorizontalTabCanvas1 extends BaseCanvas {

    private final static int MAX_HORIZONTAL_SCALE = 5;  // 宽度放大的最大倍数

    private Paint mBackPaint;            //画笔
    private Paint mGridPaint;          //画笔
    private TextPaint mWeekPaint;      //画笔
    private TextPaint mDatePaint;      //画笔

    private Paint mNavigationPaint;
    private Bitmap mBitmap;
    /**
     * Lower clamp for every column width in scale, and the base of the upper clamp of 3.5 times
     * this value.
     */
    private float mInitWidth;  // 最小宽度

    // 栅格列表
    private List<DayColumn> mGridList = new ArrayList<>();
    private Canvas mTabCanvas;

    // 默认尺寸
    private float cWeekTextSize = 22;
    private float cWeekDateSize = 22;
    private float cWeekTop = 5;
    private float cDateTop = 43;
    private float cDateLeft = 110;
    private float cArrowLeft = 160;
    private float cArrowSize = 30;
    private float cNavigationWidth = 56;
    private float cNavigationHeight = 3;
    private float cNavigationTop = 78;

    // 默认颜色
    private int mSelectColorY = Color.parseColor("#888888");
    private int mSelectColorN = Color.parseColor("#888888");
    private int mBackColor = Color.WHITE;
    private int mBackColor1 = Color.rgb(218, 238, 254);
    private int mGridColor = Color.parseColor("#B3C0C8FE");
    private int mAmColor = Color.rgb(167, 176, 197);
    private int mPmColor = Color.rgb(192, 198, 214);

    public HorizontalTabCanvas1(WeekView v) {
        super(v);

        CanvasBinder.bind(this);

        initPaint();
    }

    /**********************  设置数据 *************************/
    public void initData() {

        // 绘制源
        mBitmap = Bitmap.createBitmap((int) (getWidth() - getTabWidth()), (int) (getTabHeight()), Bitmap.Config.ARGB_8888);
        mTabCanvas = new Canvas(mBitmap);

        // 初始化
        int dayCount = 7;
        // Seven columns share the space right of the tab, e.g. a 1080 wide view with a 150 tab
        // gives 930 / 7 ≈ 132.9 each.
        mInitWidth = (getWidth() - getTabWidth()) / dayCount;
        // The list itself is shared, not copied, so widths set here and in scale are seen through
        // GridStore too.
        mGridList = GridStore.dayColumns;
        for (int i = 0; i < mGridList.size(); i++) {
            DayColumn columnGrid = mGridList.get(i);
            columnGrid.setInitWidth(mInitWidth);
        }
    }

    public void notifyData() {
        if (mGridList != null && GridStore.dayColumns != null) {
            // If the column count changed, nothing is updated and the old list stays in use.
            if (mGridList.size() != GridStore.dayColumns.size()) return;
            for (int i = 0; i < mGridList.size(); i++) {
                DayColumn columnGrid = mGridList.get(i);
                // Carries the current zoomed widths onto the new column objects so a data refresh
                // keeps the zoom level.
                GridStore.dayColumns.get(i).width = columnGrid.width;
            }
            mGridList = GridStore.dayColumns;
        }
    }


    /**********************  画笔 ******************/
    private void initPaint() {

        mWeekPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        mDatePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        mBackPaint = new Paint(TextPaint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint(TextPaint.ANTI_ALIAS_FLAG);
        mNavigationPaint = new Paint(TextPaint.ANTI_ALIAS_FLAG);

        mWeekPaint.setTextSize(cWeekTextSize);
        mDatePaint.setTextSize(cWeekDateSize);

        mBackPaint.setColor(mBackColor);

        mGridPaint.setColor(mGridColor);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStrokeWidth(1);

        mWeekPaint.setTextAlign(Paint.Align.CENTER);
        mDatePaint.setTextAlign(Paint.Align.CENTER);

        mNavigationPaint.setColor(Color.WHITE);
        mNavigationPaint.setStrokeCap(Paint.Cap.ROUND);
        mNavigationPaint.setStrokeWidth(cNavigationHeight);
    }


    /**********************  画 ******************/
    public void draw(Canvas canvas) {

        // 绘制源
        mTabCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // The save pairs with the restore after the loop, undoing the scroll translate before the
        // next frame.
        mTabCanvas.save(); //保存画布
        mTabCanvas.drawRect(0, 0, getWidth(), getTabHeight(), mBackPaint);

        // Shifts all columns by the scroll offset; loop coordinates stay relative to the first
        // column's left edge.
        mTabCanvas.translate(getOffsetX(), 0);  // 平移
        float offsetX = 0;
        float lastOffsetX = 0;
        for (DayColumn gridColumn : mGridList) {

            String weekText = gridColumn.weekText;
            String dateText = gridColumn.dateText;
            String text = weekText + "(" + dateText + ")";

            // 列中心
            float centerX = gridColumn.width / 2 + offsetX;

            // lastOffsetX becomes this column's right edge, while offsetX is still its left edge
            // until the loop's last step.
            lastOffsetX += gridColumn.width;
            mWeekPaint.setColor(mSelectColorN);
            mDatePaint.setColor(mSelectColorN);
            mTabCanvas.drawText(text, centerX, textCoordCenter(getTabHeight() / 4, mWeekPaint), mWeekPaint);

            // The divider spans only the top half; the lower half's boundaries come from the
            // colored rectangles.
            mTabCanvas.drawLine(lastOffsetX, 0, lastOffsetX, getTabHeight() / 2, mGridPaint);

            mBackPaint.setColor(mAmColor);
            // Left half of the lower band; e.g. a 120 wide column starting at 0 covers x 0 to 60
            // here and 60 to 120 in the next rect.
            mTabCanvas.drawRect(lastOffsetX - gridColumn.width, getTabHeight() / 2, lastOffsetX - gridColumn.width + gridColumn.width / 2, getTabHeight(), mBackPaint);

            mBackPaint.setColor(mPmColor);
            mTabCanvas.drawRect(lastOffsetX - gridColumn.width + gridColumn.width / 2, getTabHeight() / 2, lastOffsetX, getTabHeight(), mBackPaint);
            mBackPaint.setColor(mBackColor);
            mWeekPaint.setColor(Color.WHITE);
            // Half labels are centered a quarter of the column width either side of the column
            // center, i.e. at each half's midpoint.
            mTabCanvas.drawText("上午", centerX - gridColumn.width / 4, textCoordCenter(getTabHeight() / 4, mWeekPaint) + getTabHeight() / 2, mWeekPaint);
            mTabCanvas.drawText("下午", centerX + gridColumn.width / 4, textCoordCenter(getTabHeight() / 4, mWeekPaint) + getTabHeight() / 2, mWeekPaint);
            mWeekPaint.setColor(mSelectColorN);

            offsetX += gridColumn.width;
        }
        mTabCanvas.restore();
        mWeekPaint.setColor(mSelectColorY);
        mDatePaint.setColor(mSelectColorY);

        // 画标签位图
        canvas.drawBitmap(mBitmap, getTabWidth(), 0, null);

        // 画左上角背景
        mBackPaint.setColor(mBackColor1);
        canvas.drawRect(0, 0, getTabWidth(), getTabHeight(), mBackPaint);

        // 画左侧
        mBackPaint.setColor(mBackColor);

        canvas.drawText("公司领导", getTabWidth() / 2, textCoordCenter(getTabHeight() / 2, mDatePaint), mDatePaint);
    }

    // 画栅栏
    public void drawGrid(Canvas canvas) {

        // Lines go at each column's left edge and midpoint over the full view height, none at the
        // last column's right edge.
        canvas.save(); //保存画布

        float offsetX = getOffsetX();   // 平移
        float paddingSum = 0;
        canvas.translate(offsetX, 0);

        for (DayColumn gridColumn : mGridList) {
            canvas.drawLine(paddingSum, 0, paddingSum, getHeight(), mGridPaint);
            canvas.drawLine(paddingSum + gridColumn.width / 2, 0, paddingSum + gridColumn.width / 2, getHeight(), mGridPaint);

            paddingSum += gridColumn.width;
        }
        canvas.restore();
    }

    /**********************  缩放 *************************/
    /** 缩放 */
    public void scale(float addWidth) {
        for (int i = 0; i < mGridList.size(); i++) {
            DayColumn columnGrid = mGridList.get(i);
            // addWidth is a fraction applied to every column alike, e.g. 0.1 turns 140 into 154
            // and -0.1 turns it into 126.
            columnGrid.width += columnGrid.width * addWidth;

            if (columnGrid.width < mInitWidth) columnGrid.width = mInitWidth;
            // Upper clamp is 3.5 times the start width, e.g. about 465 when the start width is
            // about 132.9.
            if (columnGrid.width > mInitWidth * 7 / 2) {
                columnGrid.width = mInitWidth * 7 / 2;
            }
        }
    }

    /**
     * Takes the row count from the first item of that week's data, falling back to 1 when the week
     * is empty.
     */
    private int getRowCount(int weekSequence) {
        if (getWeekData().get(weekSequence).isEmpty()) return 1;
        return getWeekData().get(weekSequence).get(0).rowCount();
    }

    /**
     * Total content width; before any zoom it equals the bitmap width, e.g. seven columns of 132.9
     * give about 930.
     */
    public float getMaxWidth() {
        float maxWidth = 0f;
        for (DayColumn columnGrid : mGridList) {
            maxWidth += columnGrid.width;
        }
        return maxWidth;
    }

    /** 取得mGridList */
    public List<DayColumn> getGridList() {
        // Returns the live list, so changes made by callers affect later drawing.
        return mGridList;
    }
}
