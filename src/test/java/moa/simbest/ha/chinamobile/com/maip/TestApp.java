package moa.simbest.ha.chinamobile.com.maip;

import java.io.IOException;

import local.backend.BackendStandIn;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;

/**
 * The application Robolectric creates for the tests and the launcher (it takes Test + the manifest's
 * application name): starts the backend stand-in once (later apps start it over from its starting data) and saves its address as the app's
 * "custom_host" setting before App starts, so every server call goes to this machine.
 */
public class TestApp extends App {

    public static BackendStandIn backend;

    @Override
    public void onCreate() {
        try {
            if (backend == null) {
                backend = new BackendStandIn();
                backend.start();
            } else {
                backend.reset();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        SpUtils.put(this, "custom_host", backend.baseUrl());
        super.onCreate();
        applyHost(backend.baseUrl());
        // The app's crash handlers end the process; a pool task of an earlier test's app that fails
        // after that app is gone would end the whole test run, so here they are only printed.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }
}
