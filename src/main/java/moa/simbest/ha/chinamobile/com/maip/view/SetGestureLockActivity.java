/*
 * Collects a gesture twice from a GestureLockView added at runtime and saves it only when both
 * drawings give the same path string. firstPath holds the state: it is null while waiting for the
 * first drawing and set while waiting for the confirmation. A mismatch, or a tap on the bottom
 * layout, calls restart, which returns to the first-drawing state.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySetGestureLockBinding;
import moa.simbest.ha.chinamobile.com.maip.ui.gestureLock.GestureLockView;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;

/**
 * 设置手势密码：绘制两次一致后存入"clockkey"并开启手势解锁（"openGestureSecret"），
 * 启动页与登录页据此进入手势解锁；底部可重新绘制第一次的手势。
 */
public class SetGestureLockActivity extends BaseActivity<ActivitySetGestureLockBinding> {

    /**
     * The first drawn path; null means the next gesture counts as a first drawing.
     */
    private String firstPath;
    private GestureLockView lockView;

    @Override
    protected int showDialog() {
        return R.layout.activity_set_gesture_lock;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected void initViews() {
        setTitle("设置手势密码");
        resetActionBar();
        binding.textTip.setText("请绘制手势密码");
        lockView = new GestureLockView(activity);
        lockView.setOnGestureFinishListener(new GestureLockView.OnGestureFinishListener() {
            @Override
            public void onGestureFinish(String path) {
                onGesture(path);
            }
        });
        binding.gestureContainer.addView(lockView);
        binding.gestureBottomLayout.setVisibility(View.INVISIBLE);
        binding.gestureBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restart("请绘制手势密码");
            }
        });
    }

    /**
     * Paths are compared with equals, so the confirmation must match the first drawing exactly.
     */
    private void onGesture(String path) {
        if (firstPath == null) {
            // 第一次绘制：记下并在指示器上显示，等待确认
            firstPath = path;
            binding.lockIndicator.setPath(path);
            binding.textTip.setTextColor(Color.parseColor("#1E88E5"));
            binding.textTip.setText("请再次绘制手势密码");
            binding.gestureBottomLayout.setVisibility(View.VISIBLE);
            lockView.clearPath(false, 0);
        } else if (firstPath.equals(path)) {
            // The path string itself is stored as the gesture key, and the unlock flag is turned
            // on at the same time, so SetGestureActivity shows its switch checked when it resumes.
            SpUtils.put(activity, "clockkey", path);
            SpUtils.put(activity, "openGestureSecret", true);
            lockView.clearPath(false, 0);
            showMessage("手势密码设置成功");
            finish();
        } else {
            binding.textTip.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
            lockView.clearPath(true, 1000);
            // restart clears firstPath, so after a mismatch both drawings must be made again. The
            // red color is set after restart because restart changes only the text.
            restart("与上次绘制不一致，请重新绘制");
            binding.textTip.setTextColor(Color.parseColor("#F44336"));
        }
    }

    private void restart(String tip) {
        firstPath = null;
        // An empty path clears the indicator that showed the first drawing.
        binding.lockIndicator.setPath("");
        binding.textTip.setText(tip);
        binding.gestureBottomLayout.setVisibility(View.INVISIBLE);
    }
}
