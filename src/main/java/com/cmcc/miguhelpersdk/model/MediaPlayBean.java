package com.cmcc.miguhelpersdk.model;

import org.json.JSONArray;

/**
 * Media the user asked to play: the search keyword and the slots understood.
 */
public class MediaPlayBean {
    public String bySearch;
    public JSONArray slots;

    public String getBySearch() {
        return bySearch;
    }

    public JSONArray getSlots() {
        return slots;
    }

    public void setBySearch(String bySearch) {
        this.bySearch = bySearch;
    }

    public void setSlots(JSONArray slots) {
        this.slots = slots;
    }
}
