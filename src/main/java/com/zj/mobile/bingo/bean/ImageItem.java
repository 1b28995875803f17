package com.zj.mobile.bingo.bean;

/**
 * A picture or video chosen in the picker, kept in Bimp while the user previews and edits the
 * selection.
 */
public class ImageItem implements java.io.Serializable {
    public String imagePath;
    public boolean isVideo;
    /**
     * Whether the item is ticked in the preview editor.
     */
    public boolean editorSelected = true;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public boolean isEditorSelected() {
        return editorSelected;
    }

    public void setEditorSelected(boolean editorSelected) {
        this.editorSelected = editorSelected;
    }
}
