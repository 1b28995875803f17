/*
 * Carries an HTML string with an index and a start/end time pair. The constructor sets only html
 * and index, so both times stay 0 until setTime or the setters fill them.
 */
package com.evledex.asrsdk.bean.ast;

public class HignLightHtml {
    String html;
    int index;
    long startTime;
    long endTime;

    public HignLightHtml(String html, int hignLightStartIndex) {
        this.html = html;
        this.index = hignLightStartIndex;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getHtml() {
        return html;
    }

    public int getIndex() {
        return index;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Stores the first argument as startTime and the second as endTime, then returns this so it
     * can be chained after the constructor.
     */
    public HignLightHtml setTime(long spendTime, long takesTime) {
        this.startTime = spendTime;
        this.endTime = takesTime;
        return this;
    }
}
