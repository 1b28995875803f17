// Stands in for Boxing (com.bilibili.boxing.model.config.BoxingConfig): how the media picker runs.
// needCamera(drawable) = offer the camera, with that icon; withMediaPlaceHolderRes(drawable) =
// placeholder while thumbnails load.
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

    public BoxingConfig needCamera(int cameraRes) {
        this.cameraRes = cameraRes;
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int mediaPlaceHolderRes) {
        this.mediaPlaceHolderRes = mediaPlaceHolderRes;
        return this;
    }

    public Mode getMode() {
        return mode;
    }

    public boolean isNeedCamera() {
        return cameraRes != 0;
    }
}
