/*
 * Holds one file's name and its several path forms (file path, download URL, anonymous, API and
 * mobile paths), read from upper-case JSON keys via Gson annotations.
 */
package moa.simbest.ha.chinamobile.com.maip.model.wbfww;

import com.google.gson.annotations.SerializedName;

public class FindFileResult {

    @SerializedName("FILE_PATH")
    public String FILEPATH;
    @SerializedName("FILE_NAME")
    public String FILENAME;
    @SerializedName("DOWN_LOAD_URL")
    public String DOWNLOADURL;
    @SerializedName("ANONYMOUS_FILE_PATH")
    public String ANONYMOUSFILEPATH;
    @SerializedName("API_FILE_PATH")
    public String APIFILEPATH;
    @SerializedName("MOBILE_FILE_PATH")
    public String MOBILEFILEPATH;

}
