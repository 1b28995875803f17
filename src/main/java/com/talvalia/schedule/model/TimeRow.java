package com.talvalia.schedule.model;

/**
 * One row of the week grid: its height, the text of its left header and the username the cells
 * of the row are matched by.
 */
public class TimeRow {
    public float height;
    public String name;
    public String username;

    public TimeRow(float height, String name, String username) {
        this.height = height;
        this.name = name;
        this.username = username;
    }
}
