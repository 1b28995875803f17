package com.zj.mobile.bingo.view.feedback;

/**
 * A text selection: [start, end) of the text and the selected characters.
 */
public class SelectionInfo {
    public int start;
    public int end;
    public String selectionContent;

    public SelectionInfo(int start, int end, String selectionContent) {
        this.start = start;
        this.end = end;
        this.selectionContent = selectionContent;
    }
}
