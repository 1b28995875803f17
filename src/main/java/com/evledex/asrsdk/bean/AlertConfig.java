/*
 * Saves and loads an AlertConfig as JSON in PrefsHelper, using Gson in both directions. The key is
 * "asr_alert_config" followed by AsrUtils.getUserId(), so put4SP and get4SP only meet if the user
 * id is the same at both calls.
 */
package com.evledex.asrsdk.bean;

import ixbevio.AsrUtils;
import ixbevio.PrefsHelper;

import com.google.gson.Gson;

import java.io.Serializable;

public class AlertConfig implements Serializable {

    private int configId;
    private int userId;
    private int status;
    private long id;

    /**
     * Parses whatever is stored under the current user's key. If parsing throws, the error is
     * printed and null is returned, so callers must be ready for null.
     */
    public static AlertConfig get4SP() {
        String alertConfigStr = (String) PrefsHelper.get("asr_alert_config" + AsrUtils.getUserId(), "");
        try {
            Gson gson = new Gson();
            return gson.fromJson(alertConfigStr, AlertConfig.class);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    public static void put4SP(AlertConfig alertConfig) {
        Gson gson = new Gson();
        PrefsHelper.put("asr_alert_config" + AsrUtils.getUserId(), gson.toJson(alertConfig));
    }

    public int getConfigId() {
        return configId;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Only status 0 means show; every other value, including negatives, means hide.
     */
    public boolean isShow() {
        return status == 0;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
