/*
 * Combines two search answers in one Gson target: a ChannelItem list under app and a NewsResult
 * object under news, each left null when its key is absent.
 */
package moa.simbest.ha.chinamobile.com.maip.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsResult;

public class SearchAllResult {

    @SerializedName("app")
    public List<ChannelItem> app;
    @SerializedName("news")
    public NewsResult news;
}
