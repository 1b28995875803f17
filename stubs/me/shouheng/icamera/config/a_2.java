// Stands in for iCamera's config.ConfigurationProvider under the shrunk name the code uses (a device camera view, not served): remembers the chosen creators.
package me.shouheng.icamera.config;

import me.shouheng.icamera.config.c.a.d_2;

public final class a_2 {

    /** The companion holding get(). */
    public static final Companion a = new Companion();

    private static final a_2 INSTANCE = new a_2();

    private me.shouheng.icamera.config.c.a.a_2 managerCreator;
    private d_2 previewCreator;

    public static final class Companion {
        /** get */
        public a_2 a() {
            return INSTANCE;
        }
    }

    public a_2 a(me.shouheng.icamera.config.c.a.a_2 creator) {
        managerCreator = creator;
        return this;
    }

    public a_2 a(d_2 creator) {
        previewCreator = creator;
        return this;
    }
}
