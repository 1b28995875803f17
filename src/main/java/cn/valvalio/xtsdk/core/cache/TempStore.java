/*
 * Keeps a temporary JSON string and two boolean flags in the "data_temp" preferences file, using
 * PrefsHelper's static helpers. init must run first, because creating the single instance is what
 * gives PrefsHelper its context. Later init calls are ignored, so the first context passed in
 * wins. clearTemp wipes all three keys at once.
 */
package cn.valvalio.xtsdk.core.cache;

import android.content.Context;

public class TempStore extends PrefsHelper {
    private static TempStore instance;

    protected TempStore(Context context) {
        super(context);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new TempStore(context);
        }
    }

    /**
     * 临时保存
     */
    public static void setTempJsonStr(String jsonStr) {
        putString("data_temp", "temp_json_str", jsonStr);
    }

    /**
     * 读数据
     */
    public static String getTempJsonStr() {
        return getString2("data_temp", "temp_json_str");
    }

    /**
     * 临时保存
     */
    public static void setTempGroup(boolean temp_group) {
        putBoolean("data_temp", "temp_group", temp_group);
    }

    /**
     * 临时保存
     */
    public static void setTempTeam(boolean temp_team) {
        putBoolean("data_temp", "temp_team", temp_team);
    }

    /**
     * 读数据
     */
    public static boolean isTempTeam() {
        // Returns false when no flag has been saved or after clearTemp.
        return getBoolean2("data_temp", "temp_team", false);
    }

    public static void clearTemp() {
        clear2("data_temp");
    }
}
