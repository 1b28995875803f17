package moa.simbest.ha.chinamobile.com.maip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import cn.valvalio.xtsdk.core.message.EventBus2;

import com.cmcc.miguhelpersdk.MiguHelperConfig;
import com.ixsalio.quicknotify.util.ClickUtils;
import com.privatia.imsdk.callback.MtcImCallback;
import com.zj.mobile.bingo.util.FunctionUtils;
import com.zj.mobile.bingo.view.feedback.TextSelectionHelper;
import com.zj.mobile.message.activity.choose.common.ContactCache;
import com.zj.mobile.message.database.MessageDatabase;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.utils.DoubleCheckUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

import ixbevio.AsrDatabase;
import ixbevio.RecordRepository;
import local.backend.BackendStandIn;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;

/**
 * The application Robolectric creates for the tests and the launcher (it takes Test + the manifest's
 * application name): starts the backend stand-in once (later apps start it over from its starting data) and saves its address as the app's
 * "custom_host" setting before App starts, so every server call goes to this machine.
 */
public class TestApp extends App implements TestLifecycleApplication {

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
        // Each test's app is a new install: the messaging database of an earlier test's app is not
        // reused (its rows would name messages the backend, started over, no longer has), nor is its
        // event bus (Robolectric drops the main-thread messages left at a test's end, and a bus whose
        // main-thread delivery message was dropped never delivers from a background thread again),
        // nor are the screens an earlier test's app left listening on the xtsdk's message bus, nor
        // FileProvider's roots (they name an earlier test's folders, not this test's files), nor the
        // contact pickers' selection (a picker takes at most 10 contacts), nor the voice assistant's
        // host context (the first app that made its api; a start from it goes to that app), nor the
        // speech module's database (its records of an earlier test would show on this test's speech home),
        // nor the IM client's login flags (an IM login an earlier test's app left standing makes this app's IM login a no-op).
        forget(MessageRepository.class, "singleton");
        forget(ContactCache.class, "instance");
        forget(MiguHelperConfig.class, "instance");
        forget(MessageDatabase.class, "singleton");
        forget(EventBus.class, "defaultInstance");
        forgetScreens(EventBus2.class, "listeners");
        forgetAll(FileProvider.class, "sCache");
        MtcImCallback.loginSuccess.set(false);
        MtcImCallback.isIMLoging.set(false);
        reopenSpeechDatabase();
        // Nor is the time of the last tap the app's tap guards took: they keep it in statics that outlive the test,
        // so an earlier test's tap moments before could make this test's first a double tap.
        forgetTaps();
        super.onCreate();
        applyHost(backend.baseUrl());
        // The app's crash handlers end the process; a pool task of an earlier test's app that fails
        // after that app is gone would end the whole test run, so here they are only printed.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /**
     * The X5 web core's download checker keeps its settings from its own thread, which outlives a
     * test. A settings commit whose disk write Robolectric drops at a test's end blocks that thread
     * for good while it holds the checker's lock, and the next app start waits on the lock. The
     * thread is ended here, while a write of its own can still finish.
     */
    @Override
    public void afterTest(Method method) {
        // Answers still on their way are let in here: one that came after the reset would lay out
        // this test's screen in the next test's start, where there is no app yet.
        for (int i = 0; i < 3; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            } catch (RuntimeException | InterruptedException ignored) {
                // The test has ended; what its screens do now is not under test.
            }
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && "TbsHandlerThread".equals(thread.getName())) {
                ((HandlerThread) thread).quitSafely();
                try {
                    thread.join(5000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /** RecordRepository takes the speech database's session once, when the class loads: both get this app's database. */
    private void reopenSpeechDatabase() {
        try {
            Field instance = AsrDatabase.class.getDeclaredField("instance");
            instance.setAccessible(true);
            if (instance.get(null) == null) {
                return; // not opened yet: its first use opens this app's
            }
            Constructor<AsrDatabase> open = AsrDatabase.class.getDeclaredConstructor(Context.class);
            open.setAccessible(true);
            instance.set(null, open.newInstance(this));
            Field daoSession = AsrDatabase.class.getDeclaredField("daoSession");
            daoSession.setAccessible(true);
            Field session = RecordRepository.class.getDeclaredField("session");
            session.setAccessible(true);
            session.set(null, daoSession.get(instance.get(null)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void forgetScreens(Class<?> listenerHolder, String field) {
        try {
            Field listeners = listenerHolder.getDeclaredField(field);
            listeners.setAccessible(true);
            List<?> list = (List<?>) listeners.get(null);
            if (list != null) {
                list.removeIf(listener -> listener instanceof Activity || listener instanceof Fragment);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void forgetAll(Class<?> cacheHolder, String field) {
        try {
            Field cache = cacheHolder.getDeclaredField(field);
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the tap guards' window pass: a person's taps are a moment apart, a test's come at once, and work the app
     * does in between (a guarded dialog shown from a reply) may take a guard's time just before a tap.
     */
    public static void forgetTaps() {
        forgetTapTime(FunctionUtils.class, "lastClickTime", "lastClickTime1");
        forgetTapTime(DoubleCheckUtil.class, "lastClickTime");
        forgetTapTime(com.zj.mobile.message.utils.FunctionUtils.class, "lastClickTime");
        forgetTapTime(ClickUtils.class, "lastClickTime");
        forgetTapTime(TextSelectionHelper.class, "sLastClickTime");
    }

    private static void forgetTapTime(Class<?> guard, String... fields) {
        try {
            for (String field : fields) {
                Field time = guard.getDeclaredField(field);
                time.setAccessible(true);
                time.setLong(null, 0L);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void forget(Class<?> singletonHolder, String field) {
        try {
            Field singleton = singletonHolder.getDeclaredField(field);
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
