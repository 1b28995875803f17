/*
 * Carries the five offline wake-up settings as public String fields, each with a plain getter and
 * setter. Nothing here checks, converts or defaults a value, so a field never set reads back as
 * null.
 */
package com.cmcc.miguhelpersdk.model;

/**
 * Settings of the offline wake-up engine: threshold, mode, keep-alive, network mode and resource.
 */
public class OffLineWakeuperParam {
    /**
     * Every setting is kept as text, numeric ones included, so callers format a threshold as a
     * string before setting it.
     */
    public String ivw_threshold;
    public String sst;
    public String keep_alive;
    public String ivw_net_mode;
    public String ivw_res_path;

    public String getIvw_threshold() {
        return ivw_threshold;
    }

    public String getSst() {
        return sst;
    }

    public String getKeep_alive() {
        return keep_alive;
    }

    public String getIvw_net_mode() {
        return ivw_net_mode;
    }

    public String getIvw_res_path() {
        return ivw_res_path;
    }

    public void setIvw_threshold(String ivw_threshold) {
        this.ivw_threshold = ivw_threshold;
    }

    public void setSst(String sst) {
        this.sst = sst;
    }

    public void setKeep_alive(String keep_alive) {
        this.keep_alive = keep_alive;
    }

    public void setIvw_net_mode(String ivw_net_mode) {
        this.ivw_net_mode = ivw_net_mode;
    }

    public void setIvw_res_path(String ivw_res_path) {
        this.ivw_res_path = ivw_res_path;
    }
}
