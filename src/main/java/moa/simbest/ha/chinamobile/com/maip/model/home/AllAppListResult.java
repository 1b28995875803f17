/*
 * Carries two Gson-decoded ChannelItem lists under the keys myapps and otherapps; either list is
 * null when its key is missing.
 */
package moa.simbest.ha.chinamobile.com.maip.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;

public class AllAppListResult {

    @SerializedName("myapps")
    public List<ChannelItem> myapps;
    @SerializedName("otherapps")
    public List<ChannelItem> otherapps;
}
