/*
 * Holds one platform entry of the H5 app list: a document type, a count kept as a string, and a
 * platform code.
 */
package moa.simbest.ha.chinamobile.com.maip.model.h5;

import com.google.gson.annotations.SerializedName;

public class H5AppListResult {

    @SerializedName("doc_type")
    public String docType;

    @SerializedName("count")
    public String count;//统计数量

    @SerializedName("sys_id")
    public String sysId;//平台编码


}
