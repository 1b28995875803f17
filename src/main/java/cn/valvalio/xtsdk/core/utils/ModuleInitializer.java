/*
 * Drives optional SDK modules by reflection. For each class name in a fixed list, it loads the
 * class through the application's class loader and creates an instance with its no-argument
 * constructor. It then invokes a public method taking the Application: initSdk on start, destroy
 * on teardown. initImRegister does the same for initRegister on the cn.valvalio.xtsdk.im.f class
 * only. A class that is absent or fails is logged and skipped.
 */
package cn.valvalio.xtsdk.core.utils;

import android.app.Application;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ModuleInitializer {

    public static void initModules(Application application) {
        List<String> paths = new ArrayList<>();
        paths.add("cn.valvalio.xtsdk.im.f");
        paths.add("cn.valvalio.xtsdk.meeting.XTAVMeetingManager");

        // Modules are handled one at a time in list order, and a failure in one does not stop the
        // next.
        for(String path : paths) {
            initModule(application, path);
        }
    }

    public static void destroyModules(Application application) {
        List<String> paths = new ArrayList<>();
        paths.add("cn.valvalio.xtsdk.im.f");
        paths.add("cn.valvalio.xtsdk.meeting.XTAVMeetingManager");

        for(String path : paths) {
            destroyModule(application, path);
        }
    }


    private static void destroyModule(Application application, String mPath) {
        try {
            ClassLoader mLoader = application.getClass().getClassLoader();
            Class<?> aClass = mLoader.loadClass(mPath);
            if(ObjectUtils.isEmpty2(aClass)) {
                return;
            } else {
                Method method = aClass.getMethod("destroy", Application.class);
                // A fresh instance is made on every call, so destroy runs on a different object
                // from the one initSdk was invoked on.
                Object app = aClass.newInstance();
                Object[] args = new Object[] {application};
                method.invoke(app, args);
            }

        } catch (ClassNotFoundException e) {
            LogUtils.logError("error:  " + e.getLocalizedMessage());
        } catch (Exception e) {
            LogUtils.logError("error:  " + e);

        }
    }

    public static void initModule(Application application, String mPath) {
        try {
            ClassLoader mLoader = application.getClass().getClassLoader();
            Class<?> aClass = mLoader.loadClass(mPath);
            if(ObjectUtils.isEmpty2(aClass)) {
                return;
            } else {
                Method method = aClass.getMethod("initSdk", Application.class);
                Object app = aClass.newInstance();
                Object[] args = new Object[] {application};
                method.invoke(app, args);
            }

        } catch (ClassNotFoundException e) {
            // A missing class logs only the exception message. Any other failure logs the
            // exception itself, such as a missing method, no usable constructor, or an exception
            // thrown inside the module.
            LogUtils.logError("error:  " + e.getLocalizedMessage());
        } catch (Exception e) {
            LogUtils.logError("error:  " + e);

        }
    }

    /**
     * Performs the same reflective call as initModule, but fixed to one class and the initRegister
     * method.
     */
    public static void initImRegister(Application application) {

        try {
            ClassLoader mLoader = application.getClass().getClassLoader();
            Class<?> aClass = mLoader.loadClass("cn.valvalio.xtsdk.im.f");
            if(ObjectUtils.isEmpty2(aClass)) {
                return;
            } else {
                Method method = aClass.getMethod("initRegister", Application.class);
                Object app = aClass.newInstance();
                Object[] args = new Object[] {application};
                method.invoke(app, args);
            }

        } catch (ClassNotFoundException e) {
            LogUtils.logError("error:  " + e.getLocalizedMessage());
        } catch (Exception e) {
            LogUtils.logError("error:  " + e);

        }
    }

}
