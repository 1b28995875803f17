/*
 * Hosts an instant-messaging ContactFragment as a child and skins the header view contactText.
 * initFragment adds the child only once, guarded by initMsg, and after 100 ms asks IMUnReadUtils
 * to refresh the friend badge. On the first visible load, canRefresh applies a saved theme image
 * when skin switching is allowed. Activity results are passed on to the child ContactFragment.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zj.mobile.init.utils.IMUnReadUtils;
import com.zj.mobile.message.fragment.ContactFragment;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentContactSimbestBinding;
import moa.simbest.ha.chinamobile.com.maip.model.login.ThemeUpdateEvent;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

public class FragmentContactIm extends BaseFragment<FragmentContactSimbestBinding> {
    /**
     * Created together with this fragment and attached at most once, by initFragment.
     */
    private ContactFragment contactFragment = new ContactFragment();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contact_simbest;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }


    /**
     * A null drawable makes the header fall back to tint(), and any other drawable becomes its
     * background.
     */
    public void refreshTheme(Drawable drawable) {
        if (binding == null || binding.contactText == null) {
            // binding被回收
            return;
        }
        if (drawable == null) {
            binding.contactText.tint();
        } else {
            binding.contactText.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void initFragment() {
        // The initMsg flag makes later calls no-ops, and the detached check avoids committing a
        // transaction while this fragment is detached.
        if (!initMsg && !isDetached()) {
            initMsg = true;
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, contactFragment).commit();
            // The friend badge is fetched again only after a 100 ms delay posted on the view, once
            // the contact fragment is in place.
            binding.contactFrame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    IMUnReadUtils.getInstance().getAllUnReadFriendBadge();
                }
            }, 100);
        }
    }

    /**
     * Set to true before the child is added and never reset, so the ContactFragment is added at
     * most once per instance.
     */
    boolean initMsg = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        // Only the theme is applied here. The contact list itself is attached separately, through
        // initFragment.
        if (isPrepared && isVisible) {
            if (!mHasLoadedOnce) {
                canRefresh();
            }
        }
    }

    private void canRefresh() {
        if (ThemeUpdateEvent.canSwitchSkin(mContext)) {
            // The image path is the saved themePath followed by "/", MainActivity.barBgKey and
            // ".jpg". If that file cannot be decoded, createFromPath returns null and refreshTheme
            // falls back to tint().
            String skinPackagePath = (String) SpUtils.get(mContext, "themePath", "");
            int densityDpi = mContext.getResources().getDisplayMetrics().densityDpi;
            BitmapDrawable drawable = (BitmapDrawable) Drawable
                    .createFromPath(skinPackagePath + "/" + MainActivity.barBgKey + ".jpg");
            if (drawable != null) {
                // Setting the target density makes the bitmap scale to the screen's density.
                drawable.setTargetDensity(densityDpi);
            }
            refreshTheme(drawable);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //需要嵌套调用
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        // getFragments returns every child, and the instanceof check limits forwarding to
        // ContactFragment children.
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof ContactFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

}
