package com.talvalia.schedule.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.talvalia.schedule.model.ScheduleItem;

import java.util.List;

/**
 * A layer of the week grid. It reads the sizes, the scroll offsets and the cells from its WeekView;
 * a layer that draws offscreen hands out its bitmap and canvas.
 */
public abstract class BaseCanvas {
    private final WeekView weekView;

    public BaseCanvas(WeekView weekView) {
        this.weekView = weekView;
    }

    public WeekView getWeekView() {
        return weekView;
    }

    public void initData() {
    }

    public void draw() {
    }

    public void scale(float originX, float originY) {
    }

    public Bitmap getBitmap() {
        return null;
    }

    public Canvas getCanvas() {
        return null;
    }

    public float getWidth() {
        return weekView.getWidth();
    }

    public float getHeight() {
        return weekView.getHeight();
    }

    public float getTabWidth() {
        return weekView.getTabWidth();
    }

    public float getTabHeight() {
        return weekView.getTabHeight();
    }

    public float getOffsetX() {
        return weekView.getOffsetX();
    }

    public float getOffsetY() {
        return weekView.getOffsetY();
    }

    public List<List<ScheduleItem>> getWeekData() {
        return weekView.getWeekData();
    }

    /**
     * Baseline that centres the paint's text vertically on centerY.
     */
    public float textCoordCenter(float centerY, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return centerY - (fm.ascent + fm.descent) / 2f;
    }
}
