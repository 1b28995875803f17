/*
 * Lets the user answer a meeting invitation with "attend" or "do not attend" plus an opinion, then
 * posts the answer and closes the matching to-do item. loadData fills in the two options, and
 * onOptionSelected copies the chosen title into the opinion text. submitOpinion sends the choice's
 * instId as is_join, together with the invite ids read from the intent. Only a reply whose ret
 * equals 1 goes on to closeTodo and then finishWithBroadcast.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.ActionCallback;
import moa.simbest.ha.chinamobile.com.maip.model.meeting.MeetingSubmitBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import rx.functions.Action1;

/**
 * 会议邀请回复：选择参加或不参加并填写意见后提交（submitInviteMeeting），成功后关闭该待办。
 */
public class MeetingSubmitActivity extends NewBaseSubmitActivity<Object> {
    /**
     * Invite ids from the intent, sent unchanged; workId and reportId also identify the to-do item
     * that is closed after success.
     */
    private String id;
    private String workId;
    private String reportId;

    @Override
    protected void initFromIntent(Intent intent) {
        id = intent.getStringExtra("id");
        workId = intent.getStringExtra("work_id");
        reportId = intent.getStringExtra("report_id");
    }

    @Override
    protected void loadData() {
        String[] titles = {"参加", "不参加"};
        for (int i = 0; i < titles.length; i++) {
            OptionModel model = new OptionModel();
            model.title = titles[i];
            // instId holds the answer value, "1" for attend and "0" for not attending, and is
            // later sent as is_join.
            model.instId = i == 0 ? "1" : "0";
            options.add(model);
        }
        // Shows the list, then notifies the adapter that the two options were added.
        showContent();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onOptionSelected(OptionModel option) {
        // Picking an option puts its title, e.g. "参加", into the opinion text.
        setOpinionText(option.title);
    }

    @Override
    public boolean isMultiStepOption(OptionModel option) {
        // 回复邀请无需选择下一处理人
        return true;
    }

    @Override
    protected String getDefaultFilterStr() {
        return "conference";
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel selectedOption) {
        submitBiEvent("审批", "conference", reportId);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("work_id", workId);
        params.put("report_id", reportId);
        params.put("is_join", selectedOption.instId);
        params.put("mims_username", AppState.getEncryptedUserId());
        try {
            // The name and the opinion are URL-encoded as UTF-8; every Java platform must support
            // UTF-8, so the catch is not expected to run.
            params.put("mims_truename", URLEncoder.encode(AppState.getTrueName(), "UTF-8"));
            params.put("opinion_content", URLEncoder.encode(opinion, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Names mims_username as the field that carries the encrypted user id.
        params.put("maip_secretField", "mims_username");
        subscription = ApiClient.getTokenApi().MeetingSubmit(params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<MeetingSubmitBean>() {
                    @Override
                    public void call(MeetingSubmitBean result) {
                        // A null reply or any ret other than 1 counts as failure: loading is
                        // hidden and the server message is shown, or a fixed text when the reply
                        // is null.
                        if (result == null || result.ret != 1) {
                            hideLoading();
                            showMessage(result == null ? "提交失败" : result.msg);
                            return;
                        }
                        // The to-do item is closed only after a successful reply, and the screen
                        // finishes only from closeTodo's callback.
                        closeTodo(7, workId, reportId, new ActionCallback() {
                            @Override
                            public void execute() {
                                finishWithBroadcast();
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleSubmitError(e);
                    }
                });
    }
}
