package com.talvalia.schedule.model;

import android.graphics.RectF;

import java.util.List;

/**
 * One half-day cell of the week grid: the entries of one user (the row, matched by username) in
 * the morning (left half of the day column) or the afternoon (right half). The rects are the
 * areas the content canvas last laid the card out in.
 */
public class ScheduleItem {
    private List<CourseEntry> courses;
    private String username;
    private boolean leftAligned = true;
    private RectF titleRect, contentRect, addressRect, cardRect;

    public List<CourseEntry> getCourses() {
        return courses;
    }

    public void setCourses(List<CourseEntry> courses) {
        this.courses = courses;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isLeftAligned() {
        return leftAligned;
    }

    public void setLeftAligned(boolean leftAligned) {
        this.leftAligned = leftAligned;
    }

    /**
     * Number of entries in the cell.
     */
    public int rowCount() {
        return courses == null ? 0 : courses.size();
    }

    public RectF getTitleRect() {
        return titleRect;
    }

    public void setTitleRect(RectF titleRect) {
        this.titleRect = titleRect;
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public void setContentRect(RectF contentRect) {
        this.contentRect = contentRect;
    }

    public RectF getAddressRect() {
        return addressRect;
    }

    public void setAddressRect(RectF addressRect) {
        this.addressRect = addressRect;
    }

    public RectF getCardRect() {
        return cardRect;
    }

    public void setCardRect(RectF cardRect) {
        this.cardRect = cardRect;
    }
}
