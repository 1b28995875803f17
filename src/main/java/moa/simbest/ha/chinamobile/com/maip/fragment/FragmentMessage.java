/*
 * Hosts the messaging screen: a title bar with two shortcut icons over a container that receives
 * the IM library's MessageFragment as a child. initFragment adds that child once. lazyLoad wires
 * the shortcuts once the base class reports the page prepared and visible, and canRefresh applies
 * a skin image to the title bar. While the view exists, the fragment is registered on the default
 * EventBus so tagged message events reach the IM notifier, and activity results arriving here are
 * relayed to the child message list.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.init.utils.IMJumpActivityUtils;
import com.zj.mobile.init.utils.IMNotifyEventUtils;
import com.zj.mobile.init.utils.IMUnReadUtils;
import com.zj.mobile.message.fragment.MessageFragment;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentMessageSimbestBinding;
import moa.simbest.ha.chinamobile.com.maip.model.login.ThemeUpdateEvent;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FragmentMessage extends BaseFragment<FragmentMessageSimbestBinding> {
    /**
     * Created with the fragment and added at most once by initFragment; the same instance is later
     * found among the child fragments when activity results are relayed.
     */
    private MessageFragment messageFragment = new MessageFragment();
    /**
     * Set to true before the child is added and never cleared in this class, so repeated
     * initFragment calls add nothing.
     */
    boolean initMsg = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message_simbest;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    /**
     * A null drawable, as canRefresh passes when no skin image could be loaded, falls back to
     * tinting the title bar; nothing happens before the binding exists.
     */
    public void refreshTheme(Drawable drawable){
        if(binding != null && binding.titleBar != null) {
            if (drawable == null) {
                binding.titleBar.tint();
            } else {
                binding.titleBar.setBackgroundDrawable(drawable);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscription follows the view lifetime and is undone in onDestroyView, so events are not
        // delivered once the view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only events posted on the default bus with this tag and a CodedArgs payload arrive here;
     * they are handed unchanged to the IM library's notifier.
     */
    @Subscriber(tag = "8001")
    public void onMessageEvent(CodedArgs args) {
        IMNotifyEventUtils.onMessageEvent(args);
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
    }

    public void initFragment(){
        // Needs the binding to exist, since the delayed task is posted on the container view; a
        // detached fragment skips the work without setting the flag, so a later call can still add
        // the child.
        if(!initMsg && !isDetached()) {
            initMsg = true;
            getChildFragmentManager().beginTransaction().add(R.id.fragment_container, messageFragment).commit();

            // The 100 ms delay lets the child transaction commit before the unread count is
            // fetched again for the tab badge.
            binding.fragmentContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    IMUnReadUtils.getInstance().getAllUnReadMsgCountDirect();
                }
            },100);
        }
    }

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
        // All three flags come from the base class; the skin and click handlers are set up only
        // when the page is prepared, visible and not yet loaded.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            canRefresh();
            // One shared listener tells the two shortcut icons apart by view identity, then is
            // bound to the layout through setEvent.
            clickEvents.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v == binding.ivShortcutLeft) {
                        IMJumpActivityUtils.openQuickNotify(mContext);
                    } else if (v == binding.ivShortcutRight) { // 点击弹出新增对话框
                        messageAdd();
                    }

                }
            });
            binding.setEvent(clickEvents);
        }
    }

    /**
     * Builds a fresh popup menu from moa_msg_pup on each call; every entry except scanning opens
     * its screen and then closes the dialog.
     */
    public void messageAdd() {
        // Returns silently when the fragment has no context.
        if (mContext == null) {
            return;
        }
        View view = View.inflate(mContext, R.layout.moa_msg_pup,null);
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        LinearLayout select_pep = (LinearLayout) view.findViewById(R.id.select_pepole);
        LinearLayout Approval = (LinearLayout) view.findViewById(R.id.my_group);
        LinearLayout createGroup = (LinearLayout) view.findViewById(R.id.ll_scan);
        LinearLayout ll_create_group = (LinearLayout) view.findViewById(R.id.vis_creat_group);
        LinearLayout ll_qr_code = (LinearLayout) view.findViewById(R.id.ll_scan);
        View tmp = view.findViewById(R.id.vLine);
        LinearLayout ll_video_meeting = (LinearLayout) view.findViewById(R.id.ll_video_meeting);
        LinearLayout ll_add_meeting = (LinearLayout) view.findViewById(R.id.ll_add_meeting);
        LinearLayout ll_appointment_meeting = (LinearLayout) view.findViewById(R.id.ll_appointment_meeting);
        LinearLayout ll_meeting_list = (LinearLayout) view.findViewById(R.id.ll_meeting_list);
        // In out-of-SDK mode the scan entry and its divider are hidden, and the four meeting
        // entries are hidden too unless meetings are enabled in the IM setup.
        if (InjectionWrapper.getTempInjection().isOutSDK()){
            ll_qr_code.setVisibility(View.GONE);
            tmp.setVisibility(View.GONE);
            if (!IMInitialize.getInstance().getOpenMeeting()) {
                ll_add_meeting.setVisibility(View.GONE);
                ll_video_meeting.setVisibility(View.GONE);
                ll_appointment_meeting.setVisibility(View.GONE);
                ll_meeting_list.setVisibility(View.GONE);
            }
        }
        dialog.setContentView(view);
        ll_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMJumpActivityUtils.openScan(mContext);
            }
        });
        select_pep.setOnClickListener(v -> {
            IMJumpActivityUtils.openSelectPeople(mContext);
            dialog.dismiss();
        });
        Approval.setOnClickListener(v -> {
            IMJumpActivityUtils.openMyGroupList(mContext);
            dialog.dismiss();
        });
        ll_create_group.setOnClickListener(v -> {
            IMJumpActivityUtils.openFaceCreateGroupActivity(mContext);
            dialog.dismiss();
        });
        view.findViewById(R.id.ll_video_meeting).setOnClickListener(v -> {
            //发起视频会议
            IMJumpActivityUtils.openSelectUserOpenVideoMeeting(mContext);
            dialog.dismiss();
        });
        view.findViewById(R.id.ll_add_meeting).setOnClickListener(v -> {
            //加入视频会议
            IMJumpActivityUtils.openAddMeeting(mContext);
            dialog.dismiss();
        });
        view.findViewById(R.id.ll_appointment_meeting).setOnClickListener(v -> {
            //预约视频会议
            IMJumpActivityUtils.openAppointmentMeeting(mContext);
            dialog.dismiss();
        });
        view.findViewById(R.id.ll_meeting_list).setOnClickListener(v -> {
            //视频会议列表
            IMJumpActivityUtils.openMeetingList(mContext);
            dialog.dismiss();
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Offsets are given in dp and converted to pixels so they scale with density; with TOP|END
        // gravity, x counts in from the end edge, placing the popup 10 dp from the end and 45 dp
        // down.
        lp.x = ToolsUtils.dip2px(mContext, 10);
        lp.y = ToolsUtils.dip2px(mContext, 45);
        lp.gravity = Gravity.TOP|Gravity.END;
        dialogWindow.setAttributes(lp);
        // Showing a dialog on a finishing activity can fail for lack of a valid window, so the
        // popup is dropped in that case.
        if(!mContext.isFinishing())
            dialog.show();


    }

    /**
     * 刷新主题
     */
    private void canRefresh(){
        // Skins are applied only when ThemeUpdateEvent allows it; otherwise the title bar keeps
        // its layout background.
        if(ThemeUpdateEvent.canSwitchSkin(mContext)) {
            //获取主题路径
            String themePath = (String)SpUtils.get(mContext, "themePath","");

            int densityDpi = mContext.getResources().getDisplayMetrics().densityDpi; // 屏幕密度
            //加载顶部栏背景图片
            BitmapDrawable tmBmdrawable = (BitmapDrawable)BitmapDrawable.createFromPath(themePath+"/"+
                    MainActivity.barBgKey + ".jpg");
            // The image is read from the path made of themePath, a slash, barBgKey and ".jpg"; if
            // it cannot be loaded the result is null, which refreshTheme turns into a tint.
            // Setting the target density makes the bitmap scale for this screen.
            if(tmBmdrawable != null) tmBmdrawable.setTargetDensity(densityDpi);
            refreshTheme(tmBmdrawable);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach this parent fragment; each child that is a MessageFragment gets the same
        // request code, result code and data, and an empty child list does nothing.
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        for (Fragment childFragment : fragmentList) {
            if (childFragment instanceof MessageFragment) {
                childFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
