/*
 * Renders the schedule's content area into an offscreen bitmap: alternating row stripes, weekend
 * and today column tints, then one card per schedule item. initData must run before draw, because
 * draw paints on the canvas it creates, and it allocates only once. draw walks the week data
 * column by column, adding each DayColumn width to an x offset, and passes each item to
 * drawContent. drawContent has fillData lay out four rects stored on the item, then draws the
 * wrapped and possibly ellipsized course text and, for items with more than one course, a count
 * label. The search key comes from the WeekView, and the shared title paint is reset after each
 * card.
 */
package com.talvalia.schedule.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.talvalia.schedule.model.CourseEntry;
import com.talvalia.schedule.model.DayColumn;
import com.talvalia.schedule.model.ScheduleItem;
import com.talvalia.schedule.model.TimeRow;
import com.talvalia.schedule.util.CanvasBinder;

import java.util.List;

public class ContentCanvas1 extends BaseCanvas {

    /**
     * Shared paints. The title paint switches to white for highlighted cards and is set back to
     * grey afterwards.
     */
    private TextPaint mTitlePaint, mAddressPaint;

    /**
     * Offscreen target sized to the view minus the tab strips, exposed through getBitmap and
     * getCanvas.
     */
    private Bitmap mBitmap;
    private Canvas mChartCanvas;
    private Paint mBackPaint;

    /**
     * Subtracted from the text clip height in drawContent.
     */
    private float cCardHeight = 0;
    //标题大小
    private float cTitleTextSize = 20f;
    //地址大小
    private float cAddressTextSize = 18f;
    //文字横纵边距
    private float cTextHorizontalPadding = 10;
    private float cTextVerticalPadding = 3;
    /**
     * Inset applied on every side of a card inside its half-column cell.
     */
    private float cRectPadding = 5;

    /**
     * Fill for odd-indexed rows; the next two are the weekend and today column tints.
     */
    private int mBgColor = Color.rgb(240, 248, 254);
    private int mWeekDayBgColor = Color.rgb(221, 248, 234);
    private int mCurrentDayBgColor = Color.rgb(220, 238, 255);

    private int mAlertTextColor = Color.rgb(166, 166, 166);
    private int mContentTextColor = Color.parseColor("#888888");

    public ContentCanvas1(WeekView weekView) {
        super(weekView);
        // initPaint reads the text size and colour fields, so they must hold their final values
        // before it runs.
        CanvasBinder.bind(this);
        initPaint();
    }

    private void initPaint() {
        mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTitlePaint.setTypeface(Typeface.DEFAULT);
        mTitlePaint.setColor(mContentTextColor);
        mTitlePaint.setTextSize(cTitleTextSize);

        mAddressPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mAddressPaint.setColor(mAlertTextColor);
        mAddressPaint.setTextSize(cAddressTextSize);
    }

    @Override
    public void initData() {
        // Allocates only once, so later calls keep the first bitmap even if the view size changes.
        if (mBitmap != null) {
            return;
        }
        // Bitmap.createBitmap throws when either dimension is zero or negative, so this must run
        // after the view has a size larger than the tabs.
        mBitmap = Bitmap.createBitmap((int) (getWidth() - getTabWidth()),
                (int) (getHeight() - getTabHeight()), Bitmap.Config.ARGB_8888);
        mChartCanvas = new Canvas(mBitmap);
    }

    @Override
    public void draw() {
        // CLEAR mode ignores the colour and wipes the previous frame to transparent pixels.
        mChartCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mChartCanvas.save();

        //与Y轴对齐
        mChartCanvas.translate(getOffsetX(), getOffsetY());

        // Stripes and tints use only the first column's width and the first row's height, so every
        // column and row is treated as the same size.
        List<DayColumn> horizontalGridList = getWeekView().getHorizontalGridList();
        List<TimeRow> verticalGridList = getWeekView().getVerticalGridList();
        float offset = 0;
        float offsetY = 0;
        //绘制Card背景
        for (int i = 0; i < verticalGridList.size(); i++) {
            //偶数拦
            if ((i % 2) != 0) {
                // Only odd rows are filled: with a row height of 60, row 1 spans y 60 to 120 and
                // row 0 keeps the transparent background.
                mBackPaint.setColor(mBgColor);
                mChartCanvas.drawRect(0, offsetY,
                        horizontalGridList.size() * horizontalGridList.get(0).width,
                        offsetY + verticalGridList.get(0).height, mBackPaint);
            }
            // Advances for every row, filled or not, so each stripe stays aligned to its row.
            offsetY += verticalGridList.get(0).height;
        }

        //绘制周六、周日背景
        for (int i = 0; i < horizontalGridList.size(); i++) {
            // Column i spans width*i to width*(i+1): with width 100, column 5 covers x 500 to 600.
            if (horizontalGridList.get(i).weekText.contains("六") ||
                    horizontalGridList.get(i).weekText.contains("日")) {
                mBackPaint.setColor(mWeekDayBgColor);
                mChartCanvas.drawRect(horizontalGridList.get(0).width * i,
                        0,
                        horizontalGridList.get(0).width * (i + 1),
                        verticalGridList.get(0).height * verticalGridList.size(),
                        mBackPaint);
            }
            // Drawn after the weekend tint, so a weekend column that is today shows the today
            // colour.
            if (horizontalGridList.get(i).isToday) {
                mBackPaint.setColor(mCurrentDayBgColor);
                mChartCanvas.drawRect(horizontalGridList.get(0).width * i,
                        0,
                        horizontalGridList.get(0).width * (i + 1),
                        verticalGridList.get(0).height * verticalGridList.size(),
                        mBackPaint);
            }
        }

        //数据遍历
        for (int i = 0; i < getWeekData().size(); i++) {
            // Week data index i is paired with column i, so there must be no more days of data
            // than columns.
            List<ScheduleItem> list = getWeekData().get(i);
            for (int j = 0; j < list.size(); j++) {
                //逐项绘制
                drawContent(offset, horizontalGridList.get(i), list.get(j));
            }
            // Becomes the left edge of the next day: with columns 100 wide, day 2 starts at x 200.
            offset += horizontalGridList.get(i).width;
        }

        mChartCanvas.restore();
    }

    private void drawContent(float offset, DayColumn DayColumn, ScheduleItem ScheduleItem) {

        //绘制标题、内容
        if (ScheduleItem.getTitleRect() == null) {
            // Rects are created once and kept on the item, so later frames and scale work on the
            // same objects.
            ScheduleItem.setTitleRect(createRectF());
        }
        if (ScheduleItem.getContentRect() == null) {
            ScheduleItem.setContentRect(createRectF());
        }
        if (ScheduleItem.getAddressRect() == null) {
            ScheduleItem.setAddressRect(createRectF());
        }
        if (ScheduleItem.getCardRect() == null) {
            ScheduleItem.setCardRect(createRectF());
        }

        RectF titleRect = ScheduleItem.getTitleRect();
        RectF contentRect = ScheduleItem.getContentRect();
        RectF addressRect = ScheduleItem.getAddressRect();
        RectF cardRect = ScheduleItem.getCardRect();
        // fillData leaves the rects unchanged when the item has no courses.
        fillData(offset, DayColumn, titleRect, contentRect, addressRect, cardRect, ScheduleItem);

        // Stretches the title area over the content band, so the course text can use both bands.
        titleRect.bottom = contentRect.bottom;
        int width, height;
        // Items without a username or courses get layout but no text.
        if (TextUtils.isEmpty(ScheduleItem.getUsername()) ||
                ScheduleItem.getCourses() == null || ScheduleItem.getCourses().size() == 0) {
            return;
        }

        float contentYOffset = 0;

        // Text is inset by the horizontal padding on both sides, so the layout width shrinks by
        // twice that amount.
        float left = titleRect.left + cTextHorizontalPadding;
        float top = titleRect.top;
        width = (int) (titleRect.width() - cTextHorizontalPadding * 2);
        height = (int) titleRect.height();
        if ((width * height) <= 0) {
            return;
        }

        if (ScheduleItem.getCourses().size() > 0) {
            // Builds one line per entry, "time content", joined by newlines with none after the
            // last entry.
            StringBuffer title = new StringBuffer();
            for (int i = 0; i < ScheduleItem.getCourses().size(); i++) {
                CourseEntry CourseEntry = ScheduleItem.getCourses().get(i);
                // If any entry's content contains the search key, the whole card is filled with the
                // key color and the title turns white. The title color is reset after drawing.
                if (!TextUtils.isEmpty(getWeekView().getKey()) && !TextUtils.isEmpty(CourseEntry.content)
                        && CourseEntry.content.contains(getWeekView().getKey())) {
                    mBackPaint.setColor(getWeekView().getKeyBgColor());
                    mChartCanvas.drawRect(cardRect, mBackPaint);
                    mTitlePaint.setColor(Color.WHITE);
                }
                if (i == ScheduleItem.getCourses().size() - 1) {
                    // content is dereferenced here without a null check, so every entry must have a
                    // non-null content. Line breaks inside content are removed, so each entry wraps
                    // as one paragraph.
                    title.append(CourseEntry.time).append(" ").append(CourseEntry.content.replace("\n", "").replace("\r", ""));
                } else {
                    title.append(CourseEntry.time).append(" ").append(CourseEntry.content.replace("\n", "").replace("\r", "")).append("\n");
                }
            }
            // Used only to measure whether the full text fits, with no extra line spacing.
            StaticLayout layout = new StaticLayout(title.toString(),
                    mTitlePaint,
                    width,
                    Layout.Alignment.ALIGN_CENTER,
                    1,
                    0,
                    true);
            //如果显示不开指定数量的文字，进行超出处理
            if (layout.getHeight() > titleRect.height()) {
                // Finds the first prefix length whose text plus "..." overflows, then steps back
                // one character: if 12 characters plus "..." is the first to overflow, the title
                // becomes the first 11 characters plus "...". If none overflow, the title stays as
                // built.
                for (int i = 0; i < title.length(); i++) {
                    StringBuffer temp = new StringBuffer();
                    temp.append(title.substring(0, i)).append("...");
                    StaticLayout layout1 = new StaticLayout(temp.toString(),
                            mTitlePaint,
                            width,
                            Layout.Alignment.ALIGN_CENTER,
                            1,
                            0,
                            true);
                    if (layout1.getHeight() > titleRect.height()) {
                        if (i > 0) {
                            temp = new StringBuffer();
                            temp.append(title.substring(0, i - 1)).append("...");
                        }
                        title = temp;
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(title.toString())) {
                // Adds 2 pixels of extra spacing that the measuring layouts did not have; the clip
                // below keeps any extra height inside the card.
                StaticLayout layout2 = new StaticLayout(title.toString(),
                        mTitlePaint,
                        width,
                        Layout.Alignment.ALIGN_CENTER,
                        1f,
                        2.0f,
                        true);
                // Centres the text vertically: top 10, height 100, padding 3 and layout height 40
                // give 10 + (100 - 6 - 40) / 2 = 37.
                contentYOffset = titleRect.top + (titleRect.height() - (cTextVerticalPadding * 2) -
                        layout2.getHeight()) / 2f;
                // When the text is taller than the space, it is pinned just below the top edge
                // instead of being shifted upward.
                if (contentYOffset < titleRect.top) {
                    contentYOffset = titleRect.top + cTextVerticalPadding;
                }

                mChartCanvas.save();
                mChartCanvas.translate(left, contentYOffset);
                // The clip is in translated coordinates and its width matches the layout width.
                mChartCanvas.clipRect(0f,
                        0f,
                        titleRect.width() - cTextHorizontalPadding * 2,
                        titleRect.height() - cCardHeight - cTextHorizontalPadding);
                layout2.draw(mChartCanvas);
                mChartCanvas.restore();
            }
            mTitlePaint.setColor(mContentTextColor); //恢复
        }

        //绘制地址
        left = contentRect.left;
        top = contentRect.top;

        // Both the content band and the address band need a positive size before the count label
        // is drawn.
        width = (int) (contentRect.width() - cTextHorizontalPadding * 2);
        height = (int) (contentRect.height());

        if ((width * height) <= 0) {
            return;
        }
        width = (int) (addressRect.width() - cTextHorizontalPadding * 2);
        height = (int) (addressRect.height());
        if ((width * height) <= 0) {
            return;
        }

        // The count label appears only for items with more than one course.
        if (ScheduleItem.getCourses().size() > 1) {
            boolean isTitleHasKey = false;
            // Only entries from index 2 onward decide whether the address band is highlighted.
            for (int i = 2; i < ScheduleItem.getCourses().size(); i++) {
                if (!TextUtils.isEmpty(getWeekView().getKey()) && !TextUtils.isEmpty(ScheduleItem.getCourses().get(i).content)
                        && ScheduleItem.getCourses().get(i).content.contains(getWeekView().getKey())) {
                    isTitleHasKey = true;
                    break;
                }
            }
            // Reset on every card because an earlier card may have left the paint white.
            mAddressPaint.setColor(mAlertTextColor);
            if (isTitleHasKey) {
                mBackPaint.setColor(getWeekView().getKeyBgColor());
                mChartCanvas.drawRect(addressRect, mBackPaint);
                mAddressPaint.setColor(Color.WHITE);
            }
            //总数
            String totalLabel = "共有" + ScheduleItem.getCourses().size() + "项";
            Rect textRect = new Rect();
            mAddressPaint.getTextBounds(totalLabel, 0, totalLabel.length(), textRect);
            // Centre alignment makes the x of half the title width centre the label over the card.
            mAddressPaint.setTextAlign(Paint.Align.CENTER);
            // Baseline sits below the address band: bottom 235, padding 3 and text height 16 give
            // 235 + 3 - 8 = 230.
            float y = addressRect.top + addressRect.height() + cTextVerticalPadding - (textRect.height() / 2);
            mChartCanvas.save();
            mChartCanvas.translate(titleRect.left, y);
            mChartCanvas.drawText(totalLabel, titleRect.width() / 2f, 0, mAddressPaint);
            mChartCanvas.restore();
        }
    }

    private RectF createRectF() {
        return new RectF();
    }

    /**
     * 填充时间轴内的数据
     */
    private void fillData(float offset, DayColumn DayColumn,
                          RectF titleRect, RectF contentRect, RectF addressRect, RectF cardRect,
                          ScheduleItem ScheduleItem) {
        if (ScheduleItem.getCourses() == null || ScheduleItem.getCourses().size() == 0) {
            return;
        }

        List<TimeRow> VerticalGridList = getWeekView().getVerticalGridList();

        float left = 0, top = 0, right = 0, bottom = 0;
        // Each item takes half of its day column, and isLeftAligned chooses the left or right
        // half.
        float width = DayColumn.width / 2f;
        int verticalGridListIndex = 0;
        // When several rows match the username, the last one is used. When none match, row 0 is
        // used.
        for (int i = 0; i < VerticalGridList.size(); i++) {
            if (TextUtils.isEmpty(VerticalGridList.get(i).username)) {
                continue;
            }
            if (VerticalGridList.get(i).username.equals(ScheduleItem.getUsername())) {
                verticalGridListIndex = i;
            }
        }

        // With offset 200, half width 50 and right alignment, left is 200 + 50 + 5 = 255 and right
        // is 255 + 50 - 10 = 295.
        left = offset + (ScheduleItem.isLeftAligned() ? 0 : 1) * width + cRectPadding;
        // Row height comes from the dial cap: index 2 with dial cap 80 gives top 165 and bottom
        // 235.
        top = verticalGridListIndex * getWeekView().getDialCap() + cRectPadding;
        right = left + width - cRectPadding * 2;
        bottom = (verticalGridListIndex + 1) * getWeekView().getDialCap() - cRectPadding;

        // After removing the 10 and 5 pixel gaps, the height is split into five units: title 2,
        // content 2, address 1 plus 5 pixels. Top 165 and bottom 235 give unit 11, title 165 to
        // 187, content 197 to 219, address 219 to 235.
        float adjustHeight = bottom - top - 10 - 5;
        float unitSize = adjustHeight / 5f;
        titleRect.set(left, top, right, top + (unitSize) * 2);
        contentRect.set(left, top + (unitSize) * 2 + 10, right, top + (unitSize) * 4 + 10);
        addressRect.set(left, top + (unitSize) * 4 + 10, right, bottom);
        // The card spans the whole inset cell and is filled when a course matches the key.
        cardRect.set(left, top, right, bottom);
    }

    @Override
    public void scale(float originX, float originY) {
        // Each title rect coordinate is multiplied by one plus the factor: left 100 with originX
        // 0.1 becomes 110. The next draw recomputes title rects for items with courses through
        // fillData.
        for (int i = 0; i < getWeekData().size(); i++) {
            List<ScheduleItem> list = getWeekData().get(i);
            for (int j = 0; j < list.size(); j++) {
                RectF titleRect = list.get(j).getTitleRect();
                titleRect.left += (titleRect.left * originX);
                titleRect.right += (titleRect.right * originX);
                titleRect.top += (titleRect.top * originY);
                titleRect.bottom += (titleRect.bottom * originY);
            }
        }
    }

    @Override
    public Bitmap getBitmap() {
        // Null until initData has run.
        return mBitmap;
    }

    @Override
    public Canvas getCanvas() {
        return mChartCanvas;
    }
}
