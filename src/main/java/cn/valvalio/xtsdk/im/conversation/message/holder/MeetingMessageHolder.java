/*
 * Shows a meeting card and lets the user join the meeting from it. bindData picks the background,
 * status text and join button style from the meeting state string, shows the actual start and end
 * times when they are set and the planned ones otherwise, and shows the password row only when a
 * password exists. Pressing join asks for camera and microphone permission. If it is granted,
 * joinMeeting skips ended meetings, and openMeeting fetches the meeting detail, then enters the
 * room, then starts the meeting activity with a Bundle built from both results.
 */
package cn.valvalio.xtsdk.im.conversation.message.holder;

import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import androidx.recyclerview.widget.RecyclerView;
import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvalio.xtsdk.core.bean.ModuleInfo;
import cn.valvalio.xtsdk.core.bean.WorkflowInfo;
import cn.valvalio.xtsdk.core.callback.DebounceClickListener;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.rxpermissions.PermissionRequester;
import cn.valvalio.xtsdk.core.utils.IntentUtils;
import cn.valvalio.xtsdk.core.utils.TimeUtils2;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.annotation.CellBinding;
import cn.valvalio.xtsdk.im.annotation.CellRegistration;
import cn.valvalio.xtsdk.im.conversation.message.content.MeetingMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;

@CellRegistration
@CellBinding(value = MeetingMessageContent.class)
public class MeetingMessageHolder extends BaseMessageCell {

    public MeetingMessageHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        remarkLayout = itemView.findViewById(R.id.remarkLinearLayout);
        titleView = itemView.findViewById(R.id.meetingTitleTextView);
        meetingIdView = itemView.findViewById(R.id.meetingIdTextView);
        timeView = itemView.findViewById(R.id.meetingTimeTextView);
        statusView = itemView.findViewById(R.id.meetingStatusTextView);
        joinButton = itemView.findViewById(R.id.joinTextView);
        backgroundView = itemView.findViewById(R.id.meetingBgImageView);
        remarkView = itemView.findViewById(R.id.remarkTextView);
    }
    public static final String TAG = "k";
    private LinearLayout remarkLayout;
    private TextView titleView;
    private TextView meetingIdView;
    private TextView timeView;
    private TextView statusView;
    private TextView joinButton;
    private ImageView backgroundView;
    private TextView remarkView;

    /**
     * 0：未开始
     * 1：已结束
     * 3：进行中
     */
    @Override
    protected void bindData(MessageItem model) {
        // The cast relies on the CellBinding registration that sends only MeetingMessageContent
        // messages to this holder.
        MeetingMessageContent meetingMessageContent = (MeetingMessageContent) model.message.content;
        String meetingName = meetingMessageContent.getMeetingTheme();
        String meetingStatus = meetingMessageContent.getMeetingState();
        String meetingId = meetingMessageContent.getMeetingId();
        String meetingType = meetingMessageContent.getMeetingType();

        String planStartTime = meetingMessageContent.getPlanStartTime();
        String planEndTime = meetingMessageContent.getPlanEndTime();
        String realStartTime = meetingMessageContent.getRealStartTime();
        String realEndTime = meetingMessageContent.getRealEndTime();

        // A non-empty actual time replaces the planned one: an actual start of "" keeps the
        // planned start, while any other actual start is shown instead.
        planStartTime = realStartTime == null || realStartTime.isEmpty() ? planStartTime : realStartTime;
        planEndTime = realEndTime == null || realEndTime.isEmpty() ? planEndTime : realEndTime;

        // A null state throws here, because switching on a String calls its hashCode. Case "2" and
        // any unlisted value clear the background, status and button left by the previous bind on
        // this recycled view.
        switch (meetingStatus) {
            // State "0" gives the grey background, a "not started" label and a selected, blue join
            // button.
            case "0":
                backgroundView.setImageResource(R.drawable.icon_shape_bg_gray);
                statusView.setText("未开始");
                joinButton.setText("进入会议");
                joinButton.setTextColor(fragment.getResources().getColor(R.color.blue1));
                joinButton.setSelected(true);
                break;
            // State "1" gives the purple background and the participant count; a count of "5"
            // reads 共5人参与会议, and a null count is printed as "null". The button is grey and not
            // selected.
            case "1":
                backgroundView.setImageResource(R.drawable.icon_shape_bg_purple);
                String actualNum = meetingMessageContent.getActualNum();
                statusView.setText("共" + actualNum + "人参与会议");
                joinButton.setText("已结束");
                joinButton.setTextColor(fragment.getResources().getColor(R.color.gray1));
                joinButton.setSelected(false);
                break;
            case "2":
            default:
                backgroundView.setImageDrawable(null);
                statusView.setText("");
                joinButton.setText("");
                joinButton.setSelected(false);
                break;
            // State "3" shows how many people are in the meeting now, on the green background,
            // with the button active.
            case "3":
                String inMeetingNum = meetingMessageContent.getInMeetingNum();
                backgroundView.setImageResource(R.drawable.icon_shape_bg_green);
                statusView.setText(inMeetingNum + "人正在会议");
                joinButton.setText("进入会议");
                joinButton.setTextColor(fragment.getResources().getColor(R.color.blue1));
                joinButton.setSelected(true);
                break;
            // States "4" and "5" share the green in-progress look, with a fixed label and no head
            // count.
            case "4":
            case "5":
                backgroundView.setImageResource(R.drawable.icon_shape_bg_green);
                statusView.setText("会议进行中");
                joinButton.setText("进入会议");
                joinButton.setTextColor(fragment.getResources().getColor(R.color.blue1));
                joinButton.setSelected(true);
                break;
        }

        titleView.setText(meetingName);
        meetingIdView.setText("会议ID：" + meetingId);
        // The end time counts as missing when it is null, empty or the literal text "null"; then
        // only the start is shown.
        if (planEndTime == null || planEndTime.equals("") || planEndTime.equals("null")) {
            timeView.setText(TimeUtils2.format(planStartTime));
        } else {
            timeView.setText(TimeUtils2.format(planStartTime) + " ~ " + TimeUtils2.format(planEndTime));
        }

        // The password row is hidden again when there is no password, so a recycled card does not
        // show an earlier one.
        if (!TextUtils.isEmpty(meetingMessageContent.getMeetingPsd())) {
            remarkLayout.setVisibility(View.VISIBLE);
            remarkView.setText(meetingMessageContent.getMeetingPsd());
        } else {
            remarkLayout.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on each bind; it does not capture the content,
        // because joinMeeting reads model when clicked.
        setJoinListener();
    }

    private void setJoinListener() {
        joinButton.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Camera and microphone permission are requested together before anything is sent
                // to the server.
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
            }
        });
    }

    private void requestPermissions(String[] permissions) {
        // The requester emits a Boolean that goes to onPermissionResult; no error handler is given
        // to subscribe.
        new PermissionRequester(fragment).request(permissions).subscribe(this::onPermissionResult);
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            joinMeeting();
        } else {
            ToastUtils2.show("权限获取失败");
        }
    }

    public void joinMeeting() {
        MeetingMessageContent meetingMessageContent = (MeetingMessageContent) model.message.content;
        // Only the ended state "1" is blocked; every other state, including "2" and unknown
        // values, goes on to open the meeting.
        if (!meetingMessageContent.getMeetingState().equals("1")) {
            openMeeting(meetingMessageContent.getMeetingId(), meetingMessageContent.getMeetingRoomNum(), meetingMessageContent.getMeetingTheme());
        }
    }

    @Override
    public boolean isActionEnabled(MessageItem model, String action) {
        // Forwarding is always allowed for meeting cards; any other action is left to the parent's
        // rule.
        if ("forward".equals(action)) {
            return true;
        }
        return super.isActionEnabled(model, action);
    }

    private void openMeeting(String meetingId, String roomNo, String title) {
        // The two requests are chained: the room is only entered after the detail request
        // succeeds, and both use the ID, room number and title read at click time.
        ChatApi.getMeetingDetail(meetingId, new ResultCallback<WorkflowInfo>() {
            @Override
            public void onSuccess(WorkflowInfo result) {
                ChatApi.enterMeetingRoomByType(meetingId, "1", "2", new ResultCallback<ModuleInfo>() {
                    @Override
                    public void onSuccess(ModuleInfo moduleInfo) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("video_state", true);
                        bundle.putBoolean("speaker_state", true);
                        bundle.putBoolean("audio_state", false);
                        bundle.putBoolean("create_room", false);
                        bundle.putString("room_no", roomNo);
                        bundle.putString("room_id", meetingId);
                        bundle.putString("meeting_theme", title);
                        bundle.putBoolean("meeting_invited", false);
                        // The meeting mode comes from the category in the detail result; the other
                        // flags are fixed: video on, speaker on, audio off, no new room, not
                        // invited.
                        bundle.putInt("meeting_model", result.getCategory());
                        IntentUtils.startActivityFromFragment(fragment, "cn.valvalio.xtsdk.meeting.meeting.ZeGoMeetingActivity", bundle);
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        // requireContext throws when the fragment is not attached, so both
                        // failure callbacks check the fragment first.
                        if (fragment.isAdded()) {
                            Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            // A failed detail request shows the server message after a fixed "failed to get
            // meeting" prefix, while a failed room entry shows the server message alone.
            @Override
            public void onFailure(String errorCode, String msg) {
                if (fragment.isAdded()) {
                    Toast.makeText(fragment.requireContext(), "获取会议失败，" + msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
