/*
 * Gson target for an approval response: an approval list of NsqspSuggResult rows and an untyped
 * copy list.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsqsp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NspspSuggestBean {


    @SerializedName("approval")
    public List<NsqspSuggResult> approval;
    /**
     * With List<?> Gson builds plain Java values (strings, Doubles, maps), so entries need a type
     * check before use.
     */
    @SerializedName("copy")
    public List<?> copy;
}
