/*
 * Request body with four String fields: building id, event, product id and version name. Each
 * stays null until its setter runs, and no value is checked or defaulted here. Callers must fill
 * every field they need before the object is sent.
 */
package com.evledex.asrsdk.bean;

/**
 * @Description DataReportRequest
 */

public class DataReportRequest {

    private String buildingId;
    private String event;
    private String productId;
    private String versionName;

    public String getBuildingId() {
        return buildingId;
    }

    public String getEvent() {
        return event;
    }

    public String getProductId() {
        return productId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
