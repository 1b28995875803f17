/*
 * Keeps the SDK's XTConfig, XTUIConfig and a dark-mode flag in a private app directory, each in
 * its own file, and caches what it reads in one shared instance. Getters check memory first, then
 * load the file, then fall back to a default, and setters update memory and then write the file.
 * The directory and files are resolved lazily under the class lock, so AppHolder must hold a
 * Context before first use.
 */
package cn.valvalio.xtsdk.core.session;

import android.content.Context;
import android.text.TextUtils;

import cn.valvalio.xtsdk.core.AppHolder;
import cn.valvalio.xtsdk.core.XTConfig;
import cn.valvalio.xtsdk.core.XTUIConfig;
import cn.valvalio.xtsdk.core.utils.BitmapUtils;
import cn.valvalio.xtsdk.core.utils.StorageUtils;

import java.io.File;

public class ConfigCache {

    private static ConfigCache instance;

    private File configDir;
    private File configFile;
    private File uiConfigFile;
    private File themeFile;


    private ConfigCache() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static ConfigCache getInstance() {

        if (instance != null) {
            return instance;
        }
        synchronized (ConfigCache.class) {
            if (instance == null) {
                instance = new ConfigCache();
            }
        }
        return instance;
    }

    private File getConfigDir() {
        if (configDir != null) {
            return configDir;
        }
        synchronized (ConfigCache.class) {
            if (configDir == null) {
                // getDir creates the private directory when it is missing, so the child files
                // always have a parent.
                configDir = AppHolder.getInstance().getContext().getDir("config", Context.MODE_PRIVATE);
            }
        }
        return configDir;
    }

    private File getConfigFile() {
        if (configFile != null) {
            return configFile;
        }
        File dir = getConfigDir();
        synchronized (ConfigCache.class) {
            if (configFile == null) {
                configFile = BitmapUtils.getChildFile(dir, "_c_config");
            }
        }
        return configFile;
    }

    private File getUiConfigFile() {
        if (uiConfigFile != null) {
            return uiConfigFile;
        }
        File dir = getConfigDir();
        synchronized (ConfigCache.class) {
            if (uiConfigFile == null) {
                uiConfigFile = BitmapUtils.getChildFile(dir, "_c_ui_config");
            }
        }
        return uiConfigFile;
    }

    private File getThemeFile() {
        if (themeFile != null) {
            return themeFile;
        }
        File dir = getConfigDir();
        synchronized (ConfigCache.class) {
            if (themeFile == null) {
                themeFile = BitmapUtils.getChildFile(dir, "_c_theme");
            }
        }
        return themeFile;
    }


    private String theme;

    public static boolean darkMode = false;

    public boolean readDarkMode(boolean defDarkMode) {

        File file = getThemeFile();
        // A missing file returns the default even when theme is already cached in memory.
        if (!BitmapUtils.exists(file)) {
            return defDarkMode;
        }

        if (!TextUtils.isEmpty(theme)) {
            // Boolean.parseBoolean is true only for text equal to true, ignoring case; for example
            // TRUE gives true, while yes or 1 give false.
            return Boolean.parseBoolean(theme);
        }
        theme = StorageUtils.load(getThemeFile());

        if (TextUtils.isEmpty(theme)) {
            return defDarkMode;
        }

        return Boolean.parseBoolean(theme);
    }

    /**
     * 设置ui配置
     *
     * @param uiConfig XTUIConfig
     */
    public void setUiConfig(XTUIConfig uiConfig) {
        // A null argument is ignored, so the cached and saved UI config stay as they were.
        if (uiConfig == null) return;
        this.uiConfig = uiConfig;
        StorageUtils.save(uiConfig, getUiConfigFile());
    }

    private XTUIConfig uiConfig;

    public XTUIConfig getUiConfig() {
        if (uiConfig != null) {
            return uiConfig;
        }
        if (uiConfig == null) {
            uiConfig = StorageUtils.load(getUiConfigFile(), XTUIConfig.CREATOR);
        }
        // The default is cached but not written to disk, so the file stays absent until
        // setUiConfig runs.
        if (uiConfig == null) {
            uiConfig = XTUIConfig.getDefault();
        }
        return uiConfig;
    }

    /**
     * 设置配置
     *
     * @param config XTConfig
     */
    public void setConfig(XTConfig config) {
        if (config == null) return;
        this.config = config;
        StorageUtils.save(config, getConfigFile());
    }


    private XTConfig config;

    public XTConfig getConfig() {
        if (config != null) {
            return config;
        }
        if (config == null) {
            config = StorageUtils.load(getConfigFile(), XTConfig.CREATOR);
        }
        // As with the UI config, the default is kept in memory only, until setConfig saves a
        // value.
        if (config == null) {
            config = XTConfig.getDefault();
        }
        return config;
    }


    /**
     * Only the files go: the config, uiConfig and theme fields stay set, so the getters keep
     * returning them until replaced.
     */
    public void clearConfig() {
        BitmapUtils.delete(getConfigDir());
    }

}
