package com.talvalia.schedule.data;

import com.talvalia.schedule.model.DayColumn;
import com.talvalia.schedule.model.TimeRow;

import java.util.ArrayList;
import java.util.List;

/**
 * The row and column headers of the week grid, set by the screen before it hands the cells to
 * WeekView.
 */
public class GridStore {
    public static List<TimeRow> timeRows = new ArrayList<>();
    public static List<DayColumn> dayColumns = new ArrayList<>();
}
