/*
 * Maps one picture entry from JSON with Gson and builds the URL used to show its image.
 */
package moa.simbest.ha.chinamobile.com.maip.model.news;

import com.google.gson.annotations.SerializedName;

import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.BMImagePreviewActivity;

public class TopPicResult {

    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("img")
    public String img;
    @SerializedName("imgType")
    public String imgType;
    @SerializedName("newsId")
    public String newsId;
    @SerializedName("ssDate")
    public Object ssDate;
    /**
     * id is a primitive int, so a missing key leaves 0 rather than null.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("pageindex")
    public Object pageindex;

    //返回实际的图片URL
    public String getRsaImageUrl(){
        // The base server URL, the webOffice path and img as the furl query value are joined as
        // is. A null img therefore yields the literal text null in the URL.
        String result =  ApiClient.serverBaseUrl+"webOffice/?furl="+img;
        return BMImagePreviewActivity.buildPreviewUrl(result,true);
    }
}
