/*
 * Provides one lazily created, process-wide ShareManager and declares the sharing contracts. A
 * ShareClient shares path lists from an activity and registers menu entries. Each entry's click
 * listener gets a ShareResultCallback to hand back its chosen paths.
 */
package com.evledex.share;

import android.app.Activity;
import android.content.Context;

import java.security.InvalidParameterException;
import java.util.ArrayList;

public class ShareManager {

    private static ShareManager instance;

    private ShareClient provider;

    public static ShareManager getInstance() {
        // Locking on the class makes the null check and the creation one step, so two threads
        // calling at once cannot build two managers.
        synchronized (ShareManager.class) {
            if (instance == null) {
                instance = new ShareManager();
            }
        }
        return instance;
    }

    /**
     * 分享接口
     */
    public interface ShareClient {

        void shareToActivity(Activity activity, String from, ArrayList<String> paths) throws InvalidParameterException;

        void addMenuItem(String label, String iconUrl, MenuClickListener onClick);
    }

    public ShareClient getProvider() {
        return provider;
    }

    public interface MenuClickListener {
        /**
         * The second argument is the callback the listener calls with the path list it produces.
         */
        void onClick(Context context, ShareResultCallback i);
    }

    public interface ShareResultCallback {
        void onResult(ArrayList<String> paths) throws InvalidParameterException;
    }
}
