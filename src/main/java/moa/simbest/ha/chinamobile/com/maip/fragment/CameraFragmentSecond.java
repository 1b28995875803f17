/*
 * Shows two upload buttons, one for photos and one for videos, and each starts its own activity
 * when tapped. The first lazyLoad call runs the skin check in canRefresh, marks the fragment
 * loaded and wires both click listeners. Later calls return at once. canRefresh loads a bar
 * background image from the saved theme folder and sets it to the screen density.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.CameraFragTabUpdataBinding;
import moa.simbest.ha.chinamobile.com.maip.model.login.ThemeUpdateEvent;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SpscPicsActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SpscVideoActivity;

public class CameraFragmentSecond extends BaseFragment<CameraFragTabUpdataBinding> implements View.OnClickListener {
    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        // Setup runs only on the first call, because getTabsFromServer sets mHasLoadedOnce.
        if (mHasLoadedOnce) {
            return;
        }
        // binding is used in initViewPager, so this relies on the view having been created before
        // the first call.
        canRefresh();
        getTabsFromServer();
    }

    private void getTabsFromServer() {
        mHasLoadedOnce = true;
        initViewPager();
    }

    /**
     * 设置上传照片和视频的点击事件
     */
    private void initViewPager() {

        binding.updataPhoto.setOnClickListener(this);
        binding.updataVideo.setOnClickListener(this);
    }

    private void canRefresh() {
        // The image is only loaded when the current theme allows a skin switch.
        if (ThemeUpdateEvent.canSwitchSkin(mContext)) {

//获得选中的皮肤
            String skinPkgPath = (String) SpUtils.get(mContext, "themePath", "");
//获取mResources
            Resources mResources = mContext.getResources();
            DisplayMetrics dm = mResources.getDisplayMetrics();
            // The file is named after MainActivity.secondBarBgKey with a .jpg suffix inside the
            // theme folder, so path P and key K give P/K.jpg. createFromPath returns null when the
            // file cannot be decoded, which is why the check follows.
            BitmapDrawable bd = (BitmapDrawable) Drawable.createFromPath(skinPkgPath + "/" + MainActivity.secondBarBgKey + ".jpg");
            if (bd != null) {
                bd.setTargetDensity(dm.densityDpi);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, and the view id picks the activity to start.
        switch (v.getId()) {
            case R.id.updata_photo:
                mContext.startActivity(new Intent(getContext(), SpscPicsActivity.class));
                break;
            case R.id.updata_video:
                mContext.startActivity(new Intent(getContext(), SpscVideoActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.bilibili.boxing.Boxing.getResult(data);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.camera_frag_tab_updata;
    }
}
