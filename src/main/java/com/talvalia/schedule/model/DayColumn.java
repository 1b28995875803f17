package com.talvalia.schedule.model;

/**
 * One day column of the week grid: its current width, the date and weekday texts of its header
 * and whether it is today.
 */
public class DayColumn {
    public float width;
    public float initWidth;
    public String dateText;
    public String weekText;
    public boolean isToday;

    public DayColumn(float width, String dateText, String weekText, boolean isToday) {
        this.width = width;
        this.dateText = dateText;
        this.weekText = weekText;
        this.isToday = isToday;
    }

    /**
     * Sets the unscaled width the column starts from.
     */
    public void setInitWidth(float initWidth) {
        this.initWidth = initWidth;
        this.width = initWidth;
    }
}
