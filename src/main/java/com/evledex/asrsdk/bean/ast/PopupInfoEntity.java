/*
 * Serializable holder for one popup's settings: a config id, a title, an image URL with its jump
 * target, an H5 page URL and a content type code.
 */
package com.evledex.asrsdk.bean.ast;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so Java computes one from the class structure, and
 * adding or removing fields breaks reading older serialized instances.
 */
public class PopupInfoEntity implements Serializable {

    private int appPopupConfigId;
    private String imageJumpUrl;
    private String title;
    private String imageUrl;
    private String h5Url;
    /**
     * contentType is stored as given; nothing in this class uses it to choose between the image
     * and H5 URLs.
     */
    private int contentType;

    public int getAppPopupConfigId() {
        return appPopupConfigId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getImageJumpUrl() {
        return imageJumpUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setAppPopupConfigId(int appPopupConfigId) {
        this.appPopupConfigId = appPopupConfigId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setImageJumpUrl(String imageJumpUrl) {
        this.imageJumpUrl = imageJumpUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
