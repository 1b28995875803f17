package moa.simbest.ha.chinamobile.com.maip.model.anddoc;

import com.google.gson.annotations.SerializedName;

/**
 * Counts arrive as strings, so callers parse them and must handle null or non-numeric values.
 */
public class AnddocTodoNumResult {
    @SerializedName("batchtodo")
    public String batchtodo;
    @SerializedName("read")
    public String read;
    @SerializedName("todo")
    public String todo;
}
