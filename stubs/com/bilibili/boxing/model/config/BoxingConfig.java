// Stands in for Boxing (com.bilibili.boxing.model.config.BoxingConfig): how the media picker runs.
// a(drawable) = offer the camera, with that icon; b(drawable) = placeholder while thumbnails load.
package com.bilibili.boxing.model.config;

import java.io.Serializable;

public class BoxingConfig implements Serializable {
    public enum Mode { SINGLE_IMG, MULTI_IMG }

    private final Mode mode;
    private int cameraRes;
    private int mediaPlaceHolderRes;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    public BoxingConfig a(int cameraRes) {
        this.cameraRes = cameraRes;
        return this;
    }

    public BoxingConfig b(int mediaPlaceHolderRes) {
        this.mediaPlaceHolderRes = mediaPlaceHolderRes;
        return this;
    }

    public Mode getMode() {
        return mode;
    }

    public boolean needCamera() {
        return cameraRes != 0;
    }
}
