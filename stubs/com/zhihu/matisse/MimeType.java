// Stands in for Matisse (com.zhihu.matisse.MimeType): the kinds of media a picker offers.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    IMAGE("image/*"),
    VIDEO("video/*");

    final String pattern;

    MimeType(String pattern) {
        this.pattern = pattern;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }
}
