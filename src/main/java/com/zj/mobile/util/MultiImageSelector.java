/*
 * Builds and launches the image picker screen through a fluent set of options. create() replaces
 * the shared static instance with a fresh one that holds default options and reuses the
 * application context. Each option method stores its value and returns that shared instance, and a
 * start() overload ends the chain. Every start() checks the storage read permission and, when it
 * is granted, launches MultiImageSelectorActivity for a result at once. Otherwise it requests read
 * and write storage permission, launching only after a grant and showing a toast on refusal. The
 * createIntent overloads copy the options into extras and differ only by one added tip or
 * encryption extra.
 */
package com.zj.mobile.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lzy.okgo.f.ContextHolder;
import com.evledex.logging.ToastUtil;
import com.zj.mobile.bingo.ui.MultiImageSelectorActivity;

import java.util.ArrayList;

/**
 * 图片选择
 */

public class MultiImageSelector {

    public static final String EXTRA_RESULT = "select_result";   //选中的图片路径
    /**
     * Replaced by each create(). The option methods return this field rather than this, so a chain
     * acts on the most recent create().
     */
    private static MultiImageSelector sSelector;
    /**
     * Used only for the permission check; it is the application context taken in the first
     * create().
     */
    private Context mContext;

    private boolean mShowCamera = true;  //是否显示拍摄
    /**
     * Sent unchanged as the clear extra.
     */
    private boolean mClear = false;
    private int mMaxCount = 9;          //最大选择张数
    /**
     * 1 means multiple selection and 0 means single; sent as select_count_mode.
     */
    private int mMode = 1;          //选择模式

    /**
     * Sent as default_list only when non-null.
     */
    private ArrayList<String> mOriginData; //原始数据，默认选中的图片
    private boolean onlyImage = false;

    private MultiImageSelector(Context context) {
        mContext = context;
    }

    public static MultiImageSelector create() {
        if (sSelector == null) {
            // The first call takes the application context from ContextHolder, and later calls
            // copy it from the previous instance. Because each call builds a new object, all
            // option fields return to their defaults each time.
            sSelector = new MultiImageSelector(ContextHolder.getInstance().getApplication());
        } else {
            sSelector = new MultiImageSelector(sSelector.mContext);
        }
        return sSelector;
    }

    public MultiImageSelector showCamera(boolean showCamera) {
        mShowCamera = showCamera;
        return sSelector;
    }

    /**
     * No range check here; the value goes straight to max_select_count.
     */
    public MultiImageSelector count(int maxCount) {
        mMaxCount = maxCount;
        return sSelector;
    }

    public MultiImageSelector single() {
        mMode = 0;
        return sSelector;
    }

    public MultiImageSelector multi() {
        mMode = 1;
        return sSelector;
    }

    public MultiImageSelector clear(boolean clear) {
        mClear = clear;
        return sSelector;
    }

    public MultiImageSelector origin(ArrayList<String> paths) {
        mOriginData = paths;
        return sSelector;
    }

    public MultiImageSelector onlyImages(boolean onlyImage) {
        this.onlyImage = onlyImage;
        return sSelector;
    }


    public void start(final Activity activity, final int requestCode) {
        if (hasPermission()) {
            // The result comes back to this activity with the same requestCode.
            activity.startActivityForResult(createIntent(activity), requestCode);
        } else {
            // The callback builds the intent when it runs, so it reads the options as they are at
            // grant time.
            PermissionUtil.request(activity, new PermissionUtil.PermissionCallback() {
                @Override
                public void onSuccessful() {
                    activity.startActivityForResult(createIntent(activity), requestCode);
                }

                @Override
                public void onFailure() {
                    // Every overload shows the same message when permission is refused.
                    ToastUtil.show("未获取到权限，无法完成操作，请获取到权限后重试");
                }
            }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    /**
     * 带加密标记的选择
     */
    public void start(final Activity activity, final boolean isMultiImageSelectorActivity, final int requestCode) {
        if (hasPermission()) {
            // The boolean goes out as the encryption extra; every other option is the same as in
            // the plain overload.
            activity.startActivityForResult(createIntent(activity, isMultiImageSelectorActivity), requestCode);
        } else {
            PermissionUtil.request(activity, new PermissionUtil.PermissionCallback() {
                @Override
                public void onSuccessful() {
                    activity.startActivityForResult(createIntent(activity, isMultiImageSelectorActivity), requestCode);
                }

                @Override
                public void onFailure() {
                    ToastUtil.show("未获取到权限，无法完成操作，请获取到权限后重试");
                }
            }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    /**
     * 自定义选择数量提示
     */
    public void start(final Activity activity, final String alert, final int requestCode) {
        if (hasPermission()) {
            // alert is sent as the max_select_count_tip extra alongside the usual options.
            activity.startActivityForResult(createIntent(activity, alert), requestCode);
        } else {
            PermissionUtil.request(activity, new PermissionUtil.PermissionCallback() {
                @Override
                public void onSuccessful() {
                    activity.startActivityForResult(createIntent(activity, alert), requestCode);
                }

                @Override
                public void onFailure() {
                    ToastUtil.show("未获取到权限，无法完成操作，请获取到权限后重试");
                }
            }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    public void start(final Fragment fragment, final int requestCode) {
        if (hasPermission()) {
            // Starting through the fragment routes the result to the fragment, while the intent
            // itself is built from its host activity.
            fragment.startActivityForResult(createIntent(fragment.getActivity()), requestCode);
        } else {
            PermissionUtil.request(fragment.getActivity(), new PermissionUtil.PermissionCallback() {
                @Override
                public void onSuccessful() {
                    fragment.startActivityForResult(createIntent(fragment.getActivity()), requestCode);
                }

                @Override
                public void onFailure() {
                    ToastUtil.show("未获取到权限，无法完成操作，请获取到权限后重试");
                }
            }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    private boolean hasPermission() {
        // Only READ_EXTERNAL_STORAGE is checked here. Below API 16 that permission did not exist,
        // so access counts as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Uses the stored application context, not the caller's activity.
            return ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    private Intent createIntent(Activity activity) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", mShowCamera);
        intent.putExtra("clear", mClear);
        intent.putExtra("max_select_count", mMaxCount);
        intent.putExtra("only_image", onlyImage);
        if (mOriginData != null) {
            intent.putStringArrayListExtra("default_list", mOriginData);
        }
        intent.putExtra("select_count_mode", mMode);
        return intent;
    }

    private Intent createIntent(Activity activity, String alert) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", mShowCamera);
        intent.putExtra("clear", mClear);
        intent.putExtra("max_select_count", mMaxCount);
        intent.putExtra("only_image", onlyImage);
        // The only extra that differs from the plain createIntent.
        intent.putExtra("max_select_count_tip", alert);
        if (mOriginData != null) {
            intent.putStringArrayListExtra("default_list", mOriginData);
        }
        intent.putExtra("select_count_mode", mMode);
        return intent;
    }

    private Intent createIntent(Activity activity, boolean isMultiImageSelectorActivity) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", mShowCamera);
        intent.putExtra("clear", mClear);
        intent.putExtra("max_select_count", mMaxCount);
        intent.putExtra("only_image", onlyImage);
        // The only extra that differs from the plain createIntent; it carries the caller's
        // isMultiImageSelectorActivity flag.
        intent.putExtra("encryption", isMultiImageSelectorActivity);
        if (mOriginData != null) {
            intent.putStringArrayListExtra("default_list", mOriginData);
        }
        intent.putExtra("select_count_mode", mMode);
        return intent;
    }
}
