/*
 * Keeps one static, mutable list of share menu entries shared by every caller, where each entry
 * pairs a name and icon string with the listener to run on click.
 */
package com.evledex.share;

import java.util.ArrayList;
import java.util.List;

public final class ShareItems {

    public static List<ShareItem> items = new ArrayList<>();

    public static class ShareItem {
        private String name;
        private String icon;
        private ShareManager.MenuClickListener listener;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public ShareManager.MenuClickListener getListener() {
            return listener;
        }
    }

}
