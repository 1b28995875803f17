/*
 * Base activity that covers its screen while the user leaves for the home screen or the
 * recent-apps list. A receiver registered in onCreate listens for close-system-dialogs broadcasts.
 * On a matching reason it lays either a blurred screenshot or an inflated blur layout over the
 * window's decor view. It then starts a one-second timer that removes the overlay on the UI
 * thread. onResume also clears any overlay, onStop cancels the pending timer, and onDestroy
 * unregisters the receiver; all of them share the overlay, decor view and timer fields.
 */
package com.zj.mobile.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.NavgationbarUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 基本activity
 */
public class BaseGaussianBlurActivity extends AppCompatActivity {

    private ImageView imageView ;
    /**
     * Blur-layout overlay, used instead of the screenshot when NavgationbarUtils reports the
     * navigation bar open; null when none is shown.
     */
    private View gaussianBlur ;
    /**
     * Stays null when receiverGaussianBlur returns false, so onDestroy only unregisters a receiver
     * that was registered.
     */
    private HomeReceiver homeReceiver = null;
    /**
     * Decor view, fetched lazily on the first matching broadcast; clearGuassionView does nothing
     * until it is set.
     */
    private ViewGroup group;

    private Timer detectCodeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered only in onDestroy, so the receiver keeps listening
        // while the activity is stopped in the background, which is when these broadcasts arrive.
        if(receiverGaussianBlur()){
            homeReceiver = new HomeReceiver();
            IntentFilter intentFilter = new IntentFilter(
                    Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            registerReceiver(homeReceiver, intentFilter);
        }
    }

    /**
     * Subclasses can override this to return false, which skips the receiver so no overlay is ever
     * added.
     */
    protected boolean receiverGaussianBlur() {
        return true;
    }

    @Override
    protected void onResume() {
        // Removes any overlay left from leaving the app before the screen is shown again.
        clearGuassionView();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopCodeTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != homeReceiver){
            unregisterReceiver(homeReceiver);
        }
    }

    class HomeReceiver extends BroadcastReceiver {
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        final String MI_SYSTEM_DIALOG_REASON_HOME_KEY = "fs_gesture";

        private HomeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // A broadcast without a reason extra is ignored; only the three reasons below
                // trigger the overlay.
                if (reason != null) {
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY) || reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS) || reason.equals(MI_SYSTEM_DIALOG_REASON_HOME_KEY)) {
                        // 获取ViewGroup
                        if (null == group) {
                            group = (ViewGroup) getWindow().getDecorView();
                        }
                        if(!NavgationbarUtils.navgationbarIsOpen(BaseGaussianBlurActivity.this)){
                            if(null == imageView){
                                group.removeView(imageView);
                                imageView = new ImageView(context);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                imageView.setLayoutParams(layoutParams);
                                // 25 is the largest radius ScriptIntrinsicBlur accepts.
                                Bitmap bitmap = rsBlur(context,activityShot(BaseGaussianBlurActivity.this),25);
                                imageView.setImageBitmap(bitmap);
                                group.addView(imageView);
                            }
                        }else{
                            if(null == gaussianBlur){
                                group.removeView(gaussianBlur);
                                gaussianBlur = View.inflate(getApplicationContext(), R.layout.moa_view_tasklist_gaussian_blur, null);
                                group.addView(gaussianBlur);
                            }
                        }

                        // Runs after either branch, so each matching broadcast restarts the
                        // one-second countdown to removal.
                        detectCodeTimer();
                    }
                }
            }
        }
    }

    /**
     * Detaches both overlays from the decor view and nulls the fields so the next broadcast builds
     * fresh ones; while group is unset nothing happens and the fields keep their values.
     */
    private void clearGuassionView() {
        if(null != group){
            for(int i=0;i<group.getChildCount();i++){
                if(null != imageView){
                    group.removeView(imageView);
                }
                if(null != gaussianBlur){
                    group.removeView(gaussianBlur);
                }
            }
            imageView = null;
            gaussianBlur = null;
        }
    }


    private void detectCodeTimer() {
        // Cancelling first keeps at most one pending removal; a second broadcast within the second
        // pushes removal to one second after it.
        stopCodeTimer();
        detectCodeTimer = new Timer();
        try {
            detectCodeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Timer runs its task on a background thread, and views may only be changed on
                    // the UI thread, hence the hop.
                    runOnUiThread(()->{
                        clearGuassionView();
                    });

                }
            }, 1000);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void stopCodeTimer() {
        if (detectCodeTimer != null) {
            detectCodeTimer.cancel();
            detectCodeTimer = null;
        }
    }

    /**
     * Captures the decor view through its drawing cache, cuts a bitmap from the top-left corner
     * sized to the display metrics' width and height, then releases the cache.
     */
    private Bitmap activityShot(Activity activity) {
        /*获取windows中最顶层的view*/
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        /*获取状态栏高度*/
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        int statusBarHeights = rect.top;
        Display display = activity.getWindowManager().getDefaultDisplay();

        /*获取屏幕宽和高*/
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int widths = dm.widthPixels;
        int heights = dm.heightPixels;

        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0,
                0, widths, heights);

        /*销毁缓存信息*/
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);

        return bmp;
    }

    /**
     * Blurs source in place: the blur reads an allocation made from source, writes a separate
     * output allocation of the same type, and copyTo writes the result back into source, which is
     * returned. U8_4 means four 8-bit channels per pixel. The RenderScript context is destroyed
     * before returning.
     */
    private Bitmap rsBlur(Context mContext, Bitmap source, int radius) {
        RenderScript rs = RenderScript.create(mContext);
        Allocation input = Allocation.createFromBitmap(rs, source);
        Allocation output = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        scriptIntrinsicBlur.setInput(input);
        scriptIntrinsicBlur.setRadius(radius); //radius表示模糊半径
        scriptIntrinsicBlur.forEach(output);
        output.copyTo(source);
        rs.destroy();
        return source;

    }

}
