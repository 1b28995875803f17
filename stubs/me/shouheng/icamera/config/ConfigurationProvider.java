// Stands in for iCamera's config.ConfigurationProvider (a device camera view, not served): remembers the chosen creators.
package me.shouheng.icamera.config;

import me.shouheng.icamera.config.creator.impl.Camera1OnlyCreator;
import me.shouheng.icamera.config.creator.impl.CameraPreviewCreatorImpl;

/**
 * Stores both creators, but nothing here reads them; in iCamera the camera is built from them.
 */
public final class ConfigurationProvider {

    /** The companion holding get(). */
    public static final Companion Companion = new Companion();

    private static final ConfigurationProvider INSTANCE = new ConfigurationProvider();

    private Camera1OnlyCreator managerCreator;
    private CameraPreviewCreatorImpl previewCreator;

    public static final class Companion {
        public ConfigurationProvider get() {
            return INSTANCE;
        }
    }

    public ConfigurationProvider setCameraManagerCreator(Camera1OnlyCreator creator) {
        managerCreator = creator;
        return this;
    }

    public ConfigurationProvider setCameraPreviewCreator(CameraPreviewCreatorImpl creator) {
        previewCreator = creator;
        return this;
    }
}
