// Stands in for FloatingX 1.x (com.petterp.floatingx.FloatingX): one app-wide floating view, laid out
// from AppHelper settings and put over the content of the resumed activity (not on excluded ones).
// init(application, config) sets it up; control() shows, hides and gives the view. Using control()
// before init fails, as in the library.
package com.petterp.floatingx;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.petterp.floatingx.assist.helper.AppHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FloatingX {
    private static Control control;

    public static void init(Application application, Function1<AppHelper.Builder, Unit> config) {
        AppHelper.Builder builder = new AppHelper.Builder();
        config.invoke(builder);
        control = new Control(builder.build());
        application.registerActivityLifecycleCallbacks(control);
    }

    public static Control control() {
        if (control == null) throw new NullPointerException("fxControl==null!!!,FloatingX Not initialized.");
        return control;
    }

    public static class Control implements Application.ActivityLifecycleCallbacks {
        private final AppHelper helper;
        private Activity activity;
        private View view;
        private boolean show;
        private Activity shownOn;

        Control(AppHelper helper) {
            this.helper = helper;
        }

        public boolean isShow() {
            return show && view != null && view.getParent() != null;
        }

        public void show() {
            show = true;
            shownOn = activity;
            attach();
        }

        public void hide() {
            show = false;
            detach();
        }

        public View getView() {
            return view;
        }

        private void attach() {
            if (activity == null || helper.blackList.contains(activity.getClass())) return;
            if (!helper.allInstall && activity != shownOn) return;
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null) return;
            if (view == null) {
                if (helper.layoutId == 0) return;
                view = LayoutInflater.from(activity.getApplicationContext()).inflate(helper.layoutId, content, false);
            }
            if (view.getParent() == content) return;
            detach();
            // Only the margins and the edge offset are applied here. The start corner, edge
            // snapping, off-screen dragging and animation settings are kept in AppHelper but never
            // read, and nothing lets the user move the view, whereas the library makes the
            // floating view draggable and honours those settings.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.START | Gravity.TOP;
            lp.leftMargin = (int) (helper.marginLeft + helper.edgeOffset);
            lp.topMargin = (int) (helper.marginTop + helper.edgeOffset);
            lp.rightMargin = (int) helper.marginRight;
            lp.bottomMargin = (int) helper.marginBottom;
            content.addView(view, lp);
            if (helper.enableLog) Log.d("FloatingX", "show on " + activity.getClass().getName());
        }

        private void detach() {
            if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            this.activity = activity;
            if (show) attach();
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (this.activity == activity) {
                detach();
                this.activity = null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
