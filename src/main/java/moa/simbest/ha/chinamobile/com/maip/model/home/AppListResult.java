/*
 * Pairs two ChannelItem lists, bloc and inner, with a boxed Integer count for each, all filled by
 * Gson from the matching JSON keys; a missing count stays null rather than zero.
 */
package moa.simbest.ha.chinamobile.com.maip.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;

public class AppListResult {

    @SerializedName("blocTodoCount")
    public Integer blocTodoCount;
    @SerializedName("innerTodoCount")
    public Integer innerTodoCount;
    @SerializedName("bloc")
    public List<ChannelItem> bloc;
    @SerializedName("inner")
    public List<ChannelItem> inner;

}
