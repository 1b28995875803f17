package com.talvalia.schedule.model;

/**
 * One schedule entry of a leader in a half-day cell, as the server sends it: the time text, the
 * content, the id of the entry and the users it belongs to (userId) and who created it (creatorId).
 */
public class CourseEntry {
    public String id;
    public String time;
    public String content;
    public String userId;
    public String creatorId;
}
