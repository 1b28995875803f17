/*
 * Runs the security settings screen, whose two switches keep their state in SpUtils keys. Gesture
 * unlock shows as on only when both a stored gesture ("clockkey") and the "openGestureSecret" flag
 * exist. Fingerprint login mirrors "fingerFirst". Both switches and the edit-gesture row are
 * rebuilt in onResume, so returning from SetGestureLockActivity, which writes both gesture keys,
 * shows the new state. The fingerprint row and its divider are hidden when FingerprintHelper
 * reports no hardware.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySetGestureBinding;
import moa.simbest.ha.chinamobile.com.maip.helper.finger.FingerprintHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;

/**
 * 安全设置：手势解锁开关（"openGestureSecret"，无"clockkey"时先去设置手势密码）、修改手势密码，
 * 以及设备支持时的指纹登录开关（"fingerFirst"）。
 */
public class SetGestureActivity extends BaseActivity<ActivitySetGestureBinding> {

    @Override
    protected int showDialog() {
        return R.layout.activity_set_gesture;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected void initViews() {
        setTitle("手势与指纹");
        resetActionBar();
        binding.gestureTitle.setText("修改手势密码");
        // Only a tap on the edit-gesture title is handled; it opens the lock screen so a new
        // gesture can be drawn.
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.gestureTitle) {
                    startActivity(new Intent(activity, SetGestureLockActivity.class));
                }
            }
        });
        if (FingerprintHelper.isHardwareAvailable()) {
            binding.fingerTvNew.showBadge("NEW");
        } else {
            binding.rootLayout.setVisibility(View.GONE);
            binding.dividerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every return, e.g. after a gesture was set on SetGestureLockActivity.
        boolean hasGesture = SpUtils.contains(activity, "clockkey");
        // The listener is detached before setChecked so the programmatic change does not fire the
        // handler and rewrite the preferences; the fingerprint switch below follows the same
        // order.
        binding.switchView.setOnCheckedChangeListener(null);
        // Both conditions must hold: openGestureSecret true with no clockkey still gives an
        // unchecked switch.
        binding.switchView.setChecked(hasGesture && (boolean) SpUtils.get(activity, "openGestureSecret", false));
        binding.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch off removes the key instead of storing false, and a read with
                // default false then gives off. Turning it on with no gesture stored only opens
                // the setup screen and writes nothing here, so the switch is set again on the next
                // onResume.
                if (!isChecked) {
                    SpUtils.remove(activity, "openGestureSecret");
                } else if (SpUtils.contains(activity, "clockkey")) {
                    SpUtils.put(activity, "openGestureSecret", true);
                } else {
                    startActivity(new Intent(activity, SetGestureLockActivity.class));
                }
            }
        });
        // The edit row appears only once a gesture has been stored.
        binding.gestureTitle.setVisibility(hasGesture ? View.VISIBLE : View.GONE);
        binding.switchFinger.setOnCheckedChangeListener(null);
        // With no stored value, fingerprint login counts as on.
        binding.switchFinger.setChecked((boolean) SpUtils.get(activity, "fingerFirst", true));
        binding.switchFinger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtils.put(activity, "fingerFirst", isChecked);
            }
        });
    }
}
