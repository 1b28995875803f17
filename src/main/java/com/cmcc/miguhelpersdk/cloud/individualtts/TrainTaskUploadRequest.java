/*
 * Describes one training recording: the user, the voice name, the task and the text segment read
 * aloud. toString turns these into JSON with Gson, keyed by the field names.
 */
package com.cmcc.miguhelpersdk.cloud.individualtts;

import com.google.gson.Gson;
import java.io.File;

/**
 * One training recording of a user: the audio file and the text segment it reads.
 */
public class TrainTaskUploadRequest {
    /**
     * Gson skips transient fields, so toString holds only the metadata; the audio file is reached
     * through getFile alone.
     */
    public transient File file;
    public String third_user_id;
    public String name;
    public String task_id;
    public String text_id;
    public String text_seg_id;
    public String text_seg_text;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getThird_user_id() {
        return third_user_id;
    }

    public void setThird_user_id(String third_user_id) {
        this.third_user_id = third_user_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getText_id() {
        return text_id;
    }

    public void setText_id(String text_id) {
        this.text_id = text_id;
    }

    public String getText_seg_id() {
        return text_seg_id;
    }

    public void setText_seg_id(String text_seg_id) {
        this.text_seg_id = text_seg_id;
    }

    public String getText_seg_text() {
        return text_seg_text;
    }

    public void setText_seg_text(String text_seg_text) {
        this.text_seg_text = text_seg_text;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
