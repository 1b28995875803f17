package ixbevio;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.disposables.Disposable;

/**
 * Connection settings of the real-time recognition socket, one set for Chinese and one for
 * English: app id, server id (signs the checksum), host (socket URL) and app key (goes into the
 * session id). They are the system value AST/AstConfig, a JSON object with these field names; the
 * last one received is kept in the preferences.
 */
public final class AstConfig {
    private static final String PREFS_KEY = "AstConfig";

    public static String appIdCn;
    public static String serverIdCn;
    public static String hostCn;
    public static String appKeyCn;
    public static String appIdEn;
    public static String serverIdEn;
    public static String hostEn;
    public static String appKeyEn;

    /** Fills the fields from the stored copy; with none stored yet, loads them from the server. */
    public static void initialize() {
        apply((String) PrefsHelper.get(PREFS_KEY, ""));
        if (hostCn == null) {
            loadConfig(new EmptyResultListener<String>());
        }
    }

    /** Fetches the settings, stores and applies them, then passes every event on to listener. */
    public static void loadConfig(final EmptyResultListener<String> listener) {
        AsrApiClient.fetchByKeys("AST", PREFS_KEY, new EmptyResultListener<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                listener.onSubscribe(d);
            }

            @Override
            public void onSuccess(String value) {
                if (!TextUtils.isEmpty(value)) {
                    PrefsHelper.put(PREFS_KEY, value);
                    apply(value);
                }
                listener.onSuccess(value);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }

            @Override
            public void onComplete() {
                listener.onComplete();
            }
        });
    }

    private static void apply(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        JsonObject config = JsonParser.parseString(json).getAsJsonObject();
        appIdCn = text(config, "appIdCn");
        serverIdCn = text(config, "serverIdCn");
        hostCn = text(config, "hostCn");
        appKeyCn = text(config, "appKeyCn");
        appIdEn = text(config, "appIdEn");
        serverIdEn = text(config, "serverIdEn");
        hostEn = text(config, "hostEn");
        appKeyEn = text(config, "appKeyEn");
    }

    private static String text(JsonObject config, String name) {
        return config.has(name) && !config.get(name).isJsonNull() ? config.get(name).getAsString() : null;
    }
}
