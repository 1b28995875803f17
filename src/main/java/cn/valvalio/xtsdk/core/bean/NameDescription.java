/*
 * Read-only name and description pair; a missing description is returned as an empty string.
 */
package cn.valvalio.xtsdk.core.bean;

import android.text.TextUtils;

public class NameDescription {
    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        // A null description and an empty one both come back as "", so callers never get null from
        // this getter.
        return TextUtils.isEmpty(description) ? "" : description;
    }
}
