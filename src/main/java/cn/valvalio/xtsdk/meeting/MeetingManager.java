/*
 * Holds a single MeetingManager and starts one-to-one calls. Both init and getInstance create the
 * instance only when none exists, so either can run first. startCall shows a toast and stops when
 * ScreenKeeper reports a call in progress; otherwise it hands the request to ZegoCallLauncher.
 */
package cn.valvalio.xtsdk.meeting;

import android.app.Application;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import cn.valvalio.xtsdk.core.bean.UserInfoBean;
import cn.valvalio.xtsdk.core.callback.SimpleCallback;
import cn.valvalio.xtsdk.core.utils.ScreenKeeper;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.meeting.observer.CallEventListener;
import cn.valvalio.xtsdk.meeting.voip.zego.ZegoCallLauncher;

public class MeetingManager {
    private static MeetingManager instance;

    // 事件监听
    public CallEventListener callListener;

    public static MeetingManager getInstance() {
        if (instance == null) {
            instance = new MeetingManager();
        }
        return instance;
    }

    public static void init(Application application) {
        if (instance != null) {
            return;
        }
        instance = new MeetingManager();
        Log.d("XT_Log", "初始化音视频成功");
    }

    /**
     * 发起通话，已有通话时只提示
     *
     * @param isVideo   是否是视频通话
     * @param listener  发起通话结果的监听
     */
    public void startCall(FragmentActivity activity, UserInfoBean callerUid, boolean isVideo, SimpleCallback listener) {
        if (ScreenKeeper.isInCall()) {
            ToastUtils2.showToast("请先结束当前通话");
            return;
        }

        ZegoCallLauncher.launch(activity, callerUid, isVideo, listener);
    }
}
