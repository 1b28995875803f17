/*
 * Draws each day cell of a full-screen month grid by overriding MonthView's drawing hooks, which
 * get the cell's top-left corner as x and y. Every cell gets a border, a day number and lunar
 * text. A cell with events also gets a red dot, the first event's name cut to a four-character
 * width, an optional label, a count of the other events, and one small color bar per event at the
 * bottom right. The paints are set up once in the constructor and reused for every cell. The
 * selection listener methods do nothing.
 */
package moa.simbest.ha.chinamobile.com.maip.view.full;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview1.Calendar;
import com.haibin.calendarview1.CalendarView;
import com.haibin.calendarview1.MonthView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

/**
 * 全屏视图
 */
public class FullMonthView extends MonthView implements CalendarView.OnCalendarSelectListener {

    private Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Round cap with stroke width 10 makes drawPoint render a filled red dot 10 px across, used as
     * the event marker in onDrawText.
     */
    private Paint mPaint ;
    private Paint mSchemeBasicPaint = new Paint();

    public FullMonthView(Context context) {
        super(context);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.red));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(10);
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setStrokeWidth(dipToPx(context, 0.5f));
        mRectPaint.setColor(0x88EFEFEF);


        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        // Switches the whole view to a software layer, because BlurMaskFilter is not rendered
        // under hardware acceleration on older Android versions; without this the blur on
        // mSelectedPaint may not show.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemeBasicPaint);
        // OUTER draws nothing inside the shape and only a 50 px blur outside it, so a selected
        // cell shows as a glow around its edges.
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(50, BlurMaskFilter.Blur.OUTER));  //调整阴影大小
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The rect matches the cell exactly; with the OUTER mask only the halo outside it is
        // painted, so the cell's own text stays uncovered.
        canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        mSchemeBasicPaint.setColor(calendar.getSchemeColor());
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        if (schemes == null || schemes.size() == 0) {
            return;
        }
        // Bars stack upward from the bottom-right corner. At density 2: space is 4 px and
        // cell_height is 8 px, so in a 100 px cell at y 0 the first bar spans 84 to 92, and the
        // next spans 72 to 80.
        int space = dipToPx(getContext(), 2);
        int baseY = y + mItemHeight - space * 2;
        // mItemWidth is already in pixels, so a tenth of it is used directly. Its
        // integer division also drops the remainder, so 95 px gives 9.
        int cell_width = mItemWidth / 10;
        int cell_height = dipToPx(getContext(), 4);
        for (Calendar.Scheme scheme : schemes) {
            mSchemePaint.setColor(scheme.getShcemeColor());
            // The right edge sits 2*space in from the cell's right side, and the bar is cell_width
            // wide.
            canvas.drawRect(mItemWidth + x - cell_width - space * 2, baseY - cell_height, mItemWidth + x - space * 2, baseY, mSchemePaint);
            // Moves up by one bar height plus a gap, so each further scheme draws above the
            // previous one.
            baseY = baseY - space - cell_height;
        }
    }


    /**
     * 不用的方法
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {}
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {}


    /**
     * 核心
     * @param canvas
     * @param calendar
     * @param x
     * @param y
     * @param hasScheme  是否是标记的日期
     * @param isSelected  是否选中
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        // The border is drawn before any text, in every branch, so selected, marked and plain
        // cells share the same grid lines.
        canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mRectPaint);  // 绘制日期格子的边框

        /**
         * 制定日历文本 与 农历基线
         */
        int cx = x + mItemWidth / 2;
        // Every text row below is top + mTextBaseLine plus a fixed pixel offset (-40, +10, +20,
        // +70, +140). These offsets are not scaled by density.
        int top = y - (mItemHeight / 4);

        boolean isInRange = isInRange(calendar);

        /**
         * 绘制日历日期
         */
        if (isSelected) {
            // cx - mItemWidth / 2 uses the same integer division as cx, so it equals x; the day
            // number starts 10 px from the left edge.
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx - mItemWidth / 2 + 10,
                    top + mTextBaseLine - 40,
                    mSelectTextPaint);
            canvas.drawText(calendar.getLunar(),
                    cx - mItemWidth / 9,
                    top + mTextBaseLine - 40,
                    mSelectedLunarTextPaint);

        } else if (hasScheme) {
            // Same paints and positions as the selected branch, so a marked day's text looks like
            // a selected day's text.
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx - mItemWidth / 2 + 10,
                    top + mTextBaseLine - 40,
                    mSelectTextPaint);
            canvas.drawText(calendar.getLunar(),
                    cx - mItemWidth / 9,
                    top + mTextBaseLine - 40,
                    mSelectedLunarTextPaint);
        } else {
            // A day outside the current month, or outside the range, gets the lunar paint for its
            // number; the lunar text uses that paint in every case.
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx - mItemWidth / 2 + 10,
                    top + mTextBaseLine -40,
                    calendar.isCurrentMonth() ? (isInRange ? mSelectTextPaint : mSelectedLunarTextPaint) : mSelectedLunarTextPaint);

            canvas.drawText(calendar.getLunar(),
                    cx - mItemWidth / 9,
                    top + mTextBaseLine -40,
                    calendar.isCurrentMonth() ? (isInRange ? mSelectedLunarTextPaint : mSelectedLunarTextPaint) : mSelectedLunarTextPaint);
        }

        /**
         * 绘制事件名称
         */
        if (calendar.getSchemes() != null) {
            // The limit is measured with the same paint the truncation loop uses, so both widths
            // are comparable.
            float Weight = mSelectedLunarTextPaint.measureText("四个字符");  //四个字符的宽度，作为事件名称的最大显示宽度
            // Drawn for every cell whose scheme list is non-null, 10 px from the left edge.
            canvas.drawPoint(cx - mItemWidth / 2 + 10,
                    top + mTextBaseLine + 10,
                    mPaint);

            /**
             * 截取第一个事件的名称文本，达到或超出最大宽度时截断，并标记需要加省略号
             */
            boolean isMakeTrue = false;
            String footer = "";
            // Only the first scheme is read, and get(0) needs at least one entry. daySchemeText
            // starts as the full text and stays so when the loop below finds no cut.
            String shcemeText1 = calendar.getSchemes().get(0).getOther();  //事件名称文本
            String daySchemeText = calendar.getSchemes().get(0).getOther();  //用于在小UI界面显示的数据
            // Truncation search: finds the first prefix whose measured width reaches the
            // four-character width. On an exact match that prefix is kept; when it overshoots, the
            // prefix one character shorter is kept. The whole text is measured too; if it fits,
            // even exactly, it is drawn in full with no ellipsis.
            for (int i = 0; i <= shcemeText1.length(); i++) {
                // Example: five characters each as wide as a sample character. At i = 4 the width
                // equals Weight, so four characters are kept and isMakeTrue is true because 4 < 5.
                float nameWeight = mSelectedLunarTextPaint.measureText(shcemeText1.substring(0, i));
                if (nameWeight == Weight) {
                    daySchemeText = shcemeText1.substring(0, i);
                    isMakeTrue = i < shcemeText1.length();
                    break;
                } else if (nameWeight > Weight) {
                    daySchemeText = shcemeText1.substring(0, i - 1);
                    isMakeTrue = true;
                    break;
                }
            }
            // With no label, the name takes the first row with two dots. With a label, the label
            // takes that row and the name drops to +70 with three dots.
            if (CommonUtils.isStringEmpty(calendar.getSchemes().get(0).getScheme())) {
                // Type 1 uses timesTextPaint; any other type uses historytimesTextPaint.
                if (1 == calendar.getSchemes().get(0).getType())  {
                    daySchemeText = isMakeTrue ? daySchemeText + ".." : daySchemeText;
                    canvas.drawText(daySchemeText,
                            cx - mItemWidth / 2 + 20,
                            top + mTextBaseLine + 20,
                            timesTextPaint);
                } else {
                    daySchemeText = isMakeTrue ? daySchemeText + ".." : daySchemeText;
                    canvas.drawText(daySchemeText,
                            cx - mItemWidth / 2 + 20,
                            top + mTextBaseLine + 20,
                            historytimesTextPaint);
                }
            } else {
                String thisDayshceme = calendar.getSchemes().get(0).getScheme();
                canvas.drawText(thisDayshceme,
                        cx - mItemWidth / 2 + 20,
                        top + mTextBaseLine + 20,
                        timesTextPaint);
                // Type 1 uses elevenTextPaint; any other type uses mSearchLunarTextPaint.
                if (1 == calendar.getSchemes().get(0).getType()) {
                    daySchemeText = isMakeTrue ? daySchemeText + "..." : daySchemeText;
                    canvas.drawText(daySchemeText,
                            cx - mItemWidth / 2 + 10,
                            top + mTextBaseLine + 70,
                            elevenTextPaint);
                } else {
                    daySchemeText = isMakeTrue ? daySchemeText + "..." : daySchemeText;
                    canvas.drawText(daySchemeText,
                            cx - mItemWidth / 2 + 10,
                            top + mTextBaseLine + 70,
                            mSearchLunarTextPaint);
                }
            }

            /*          同类事件可能会在一天有多个
             */
            if (calendar.getSchemes().size() > 1) {
                boolean isCollect = false;
                // Index 0 is skipped, so only schemes after the first decide the footer paint: any
                // of them with type 2 sets isCollect.
                for (int i = 0; i < calendar.getSchemes().size(); i++)  {
                    if (i > 0) {
                        if (2 == calendar.getSchemes().get(i).getType()) {
                            isCollect = true;
                        }
                    }
                }
                if (isCollect) {
                    // The count leaves out the one event already shown. With three schemes this
                    // gives "还有2项".
                    footer = "还有" + (calendar.getSchemes().size() - 1) + "项";  //绘制脚注
                    canvas.drawText(footer,
                            cx - mItemWidth / 2 + 20,
                            top + mTextBaseLine + 140,
                            nineSearchTextPaint);
                }
                else {
                    footer = "还有" + (calendar.getSchemes().size() - 1) + "项";  //绘制脚注
                    canvas.drawText(footer,
                            cx - mItemWidth / 2 + 20,
                            top + mTextBaseLine + 140,
                            nineTextPaint);
                }
            }
        }
    }
    /**
     * dp转px
     */
    private static int dipToPx(Context context, float dip) {
        // Adds 0.5 before truncating to round to the nearest pixel: 0.5 dp at density 3 gives 2
        // px, and 2 dp at density 1.5 gives 3 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
