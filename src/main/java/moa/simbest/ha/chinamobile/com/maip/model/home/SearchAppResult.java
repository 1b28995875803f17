/*
 * Gson target for an app search, holding only the ChannelItem list read from the app key.
 */
package moa.simbest.ha.chinamobile.com.maip.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;

public class SearchAppResult {

    @SerializedName("app")
    public List<ChannelItem> app;
}
