/*
 * Starts activities named by fully qualified class name. The class is loaded through the caller's
 * class loader, so callers need no compile-time reference to it. The launching methods build an
 * explicit Intent and copy any Bundle into its extras. When the class cannot be loaded, they print
 * the stack trace and show a short toast instead of throwing. previewImages and openAuthWebView
 * are fixed destinations built on startActivity.
 */
package cn.valvalio.xtsdk.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.valvalio.xtsdk.core.bean.AppIconInfo;
import cn.valvalio.xtsdk.core.cache.TempStore;
import cn.valvalio.xtsdk.core.net.json.JsonUtils;

import java.util.List;

/**
 * <pre>
 *    desc   :活动跳转帮助类
 * </pre>
 */
public class IntentUtils {
    /**
     * Builds the explicit Intent without starting it, and returns null when the class cannot be
     * loaded.
     */
    public static Intent newIntent(Context context, String name, Bundle bundle) {
       try {
           ClassLoader mLoader = context.getClass().getClassLoader();
           // The cast is unchecked, so a loaded class that is not an Activity is not rejected at
           // this point.
           Class<? extends Activity> mClazz = (Class<? extends Activity>) mLoader.loadClass(name);
           Intent intent = new Intent(context, mClazz);
           if(bundle != null) {
               intent.putExtras(bundle);
           }
           return intent;
       } catch (ClassNotFoundException e) {
           e.printStackTrace();
       }
       return null;
    }
    /**
     *  跳转到指定 Activity，可携带参数
     * @param name  activity类名,包含包名
     */
    public static void startActivity(Context context, String name, Bundle bundle) {
        try {
            ClassLoader mLoader = context.getClass().getClassLoader();
            Class<? extends Activity> mClazz = (Class<? extends Activity>) mLoader.loadClass(name);
            Intent intent = new Intent(context, mClazz);
            if(bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            // The toast has its own try so that a failure while showing it is only printed as
            // well.
            try {

                Toast.makeText(context,"跳转界面不存在",Toast.LENGTH_SHORT).show();
            }catch (Exception exception){
                exception.printStackTrace();

            }
        }


    }

    /**
     *  Activity之间跳转参数传递(设置返回)
     * @param name  activity类名,包含包名
     */
    public static void startActivityForResult(Activity context, String name, Bundle bundle , int code) {
        try {
            ClassLoader mLoader = context.getClass().getClassLoader();
            Class<? extends Activity> mClazz = (Class<? extends Activity>) mLoader.loadClass(name);
            Intent intent = new Intent(context, mClazz);
            if(bundle != null) {
                intent.putExtras(bundle);
            }
            // The result is delivered to this Activity's onActivityResult with the given request
            // code.
            context.startActivityForResult(intent, code);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            try {
                Toast.makeText(context,"跳转界面不存在",Toast.LENGTH_SHORT).show();
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }
    }



    /**
     * 带参数的启动Activity页面(设置返回)
     * @param activityPath activity完整类名
     */

    public static void startActivityForResultFromFragment(Fragment fragment, String activityPath, Bundle bundle, int requestCode) {
        try {
            ClassLoader mLoader = fragment.getClass().getClassLoader();
            Class<? extends Activity> mClazz = (Class<? extends Activity>) mLoader.loadClass(activityPath);
            // The Intent uses the fragment's context. Starting through the fragment routes the
            // result to the fragment's own onActivityResult.
            Intent intent = new Intent(fragment.getContext(), mClazz);
            if(bundle != null) {
                intent.putExtras(bundle);
            }
            fragment.startActivityForResult(intent, requestCode);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            try {
                Toast.makeText(fragment.getContext(), "跳转界面不存在",Toast.LENGTH_SHORT).show();
            }catch (Exception exception){
                exception.printStackTrace();
            }

        }
    }

    /**
     * 带参数的启动Activity页面
     * @param activityPath activity完整类名
     */

    public static void startActivityFromFragment(Fragment fragment, String activityPath, Bundle bundle) {
        // A null fragment is ignored silently; otherwise this calls startActivity with the
        // fragment's context.
        if(fragment != null) {
            startActivity(fragment.getContext(), activityPath, bundle);
        }
    }

    public static void previewImages(Context context, List<AppIconInfo> appIconInfos, int current) {
        // The image list is serialized to JSON in TempStore rather than put in the Bundle. Only
        // the starting index travels as an extra, under current.
        TempStore.setTempJsonStr(JsonUtils.toJson4(appIconInfos));
        Bundle args = new Bundle();
        args.putInt("current", current);
        IntentUtils.startActivity(context, "cn.valvalio.xtsdk.im.mm.MMPreviewActivity", args);
    }

    public static void openAuthWebView(Context context, boolean showTitle, String title, String url) {
        Bundle args = new Bundle();
        // All three values travel as Bundle extras under the keys showTitle, title and url.
        args.putBoolean("showTitle", showTitle);
        args.putString("title", title);
        args.putString("url", url);
        IntentUtils.startActivity(context, "cn.valvalio.xtsdk.im.user.ComAuthWebViewActivity", args);
    }


}
