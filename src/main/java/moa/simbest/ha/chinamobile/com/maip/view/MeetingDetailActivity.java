/*
 * Shows one meeting's detail in one of three modes chosen by the "index" extra. The mode picks the
 * API method from methodNames and decides whether "id" or "report_id" is sent. loadDetail binds
 * the result, keeps the sender fields, builds URL-encoded forwarding data, and fills the opinion
 * and attachment lists. An empty result or an error shows the action text instead. The floating
 * button appears only for modes 0 and 1, and each opens a different submit screen. A receiver
 * registered in initData and removed in onDestroy closes the screen when the package's
 * ".conference" action is broadcast.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityMeetingDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meeting.MeetingDetailBean;
import moa.simbest.ha.chinamobile.com.maip.model.meeting.MeetingDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.meeting.MeetingOpinionListBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 会议列表详情
 */
public class MeetingDetailActivity extends BaseActivity<ActivityMeetingDetailBinding> {

    /**
     * id is the lookup key when index is 1; reportId is used for the other modes.
     */
    private String id, workId, reportId;
    /**
     * Position in methodNames, so any value outside 0 to 2 makes methodNames[index] throw.
     */
    private int index;
    /**
     * Filled from the loaded detail and forwarded to MeetingSubmit2Activity.
     */
    private String sender, senderName, company;
    private BmSuggestAdapter opinionAdapter;
    private AttachmentAdapter2 attachmentAdapter;
    private ConferenceReceiver conferenceReceiver;
    private int stateId;

    /**
     * Order matters: entry i is the server method used for index i.
     */
    private String[] methodNames = {"getAuditDetail", "getInviteDetail", "getJoinMeetingDetail"};
    /**
     * URL-encoded meeting fields from fillFormData, passed whole to MeetingSubmit2Activity.
     */
    private HashMap<String, String> detailMap;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_detail;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getPackageName() + ".conference");
        conferenceReceiver = new ConferenceReceiver();
        // The permission argument means only broadcasters that hold that permission can reach this
        // receiver.
        activity.registerReceiver(conferenceReceiver, intentFilter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);

        // Both adapters start with no items and are filled by showOpinions and showAttachments
        // after loading.
        opinionAdapter = new BmSuggestAdapter(activity, null);
        attachmentAdapter = new AttachmentAdapter2(activity, null, "meeting");

        Intent intent = getIntent();
        index = intent.getIntExtra("index", 0);
        id = intent.getStringExtra("id");
        workId = intent.getStringExtra("work_id");
        reportId = intent.getStringExtra("report_id");
        // Must run after the extras are read, because loadDetail relies on index, id and reportId.
        loadDetail();
    }

    @Override
    protected void initViews() {
        setTitle("\u4f1a\u8bae\u7ba1\u7406\u8be6\u60c5");
        resetActionBar();
        // Stays hidden until a successful load, which shows it only when index is not 2.
        fab.hide();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 1 passes only the ids to MeetingSubmitActivity. Index 0 also passes the
                // sender, company, state and detailMap captured by loadDetail. Index 2 does
                // nothing.
                if (index == 1) {
                    startActivity(new Intent(activity, MeetingSubmitActivity.class)
                            .putExtra("id", id)
                            .putExtra("work_id", workId)
                            .putExtra("report_id", reportId)
                    );
                } else if (index == 0) {
                    startActivity(new Intent(activity, MeetingSubmit2Activity.class)
                            .putExtra("work_id", workId)
                            .putExtra("sender", sender)
                            .putExtra("senderName", senderName)
                            .putExtra("company", company)
                            .putExtra("state_id", stateId)
                            .putExtra("detailMap", detailMap)
                            .putExtra("report_id", reportId)
                    );
                }
            }
        });
        binding.secondList.setAdapter(opinionAdapter);
        binding.firstList.setAdapter(attachmentAdapter);
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Header and status texts scroll to their sections, and action text retries the
                // load. The empty-result branch in loadDetail clears actionText's own click
                // listener.
                if (v == binding.headerText) {
                    binding.contentScroll.smoothScrollTo(0, binding.leftLayout.getTop());
                } else if (v == binding.statusText) {
                    binding.contentScroll.smoothScrollTo(0, binding.rightLayout.getTop());
                } else if (v == binding.actionText) {
                    loadDetail();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Nulling the field after unregistering keeps a second onDestroy pass from unregistering
        // twice.
        if (conferenceReceiver != null) {
            activity.unregisterReceiver(conferenceReceiver);
            conferenceReceiver = null;
        }
        super.onDestroy();
    }

    class ConferenceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-checks the action even though the filter allows only this one action.
            if (intent.getAction().equals(getPackageName() + ".conference")) {
                finish();
            }
        }
    }

    private void loadDetail() {
        showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        // Example: index 1 sends {"id": id} to getInviteDetail; index 0 sends {"report_id":
        // reportId} to getAuditDetail.
        String idkey = index == 1 ? "id" : "report_id";
        String idvalue = index == 1 ? id : reportId;
        map.put(idkey, idvalue);
        map.put("maip_ip", true);
        ApiClient.getTokenApi()
                .getMeetingDetail(methodNames[index], map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MeetingDetailResult>() {
            @Override
            public void call(MeetingDetailResult meetingDetailResult) {
                hideLoading();
                // A result counts as loaded only when its NAME is non-null. Otherwise the empty
                // state is shown with a fixed message.
                if (meetingDetailResult != null && meetingDetailResult.result != null && meetingDetailResult.result.NAME != null) {
                    setEmptyState(false);
                    if (index != 2)
                        fab.show();
                    MeetingDetailBean detailBean = meetingDetailResult.result;
                    binding.setModel(detailBean);
                    sender = detailBean.FROM_USERNAME;
                    senderName = detailBean.FROM_TRUENAME;
                    stateId = detailBean.STATE_ID;

                    fillFormData(detailBean);//转发页面所需要的数据
                    showOpinions(detailBean.opinionList);
                    showAttachments(detailBean.FJ_NAME, detailBean.fjList);
                } else {
                    setEmptyState(true);
                    binding.actionText.setText("\u8be5\u5f85\u529e\u5df2\u88ab\u529e\u7406\u6216\u5237\u65b0\u4e0d\u53ca\u65f6\uff0c\u8bf7\u7a0d\u540e\u518d\u67e5\u770b");
                    binding.actionText.setOnClickListener(null);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                hideLoading();
                setEmptyState(true);
                APIException.handleException(activity, throwable);
            }
        });
    }

    /**
     * Stores company raw, then fills detailMap. Most text fields are UTF-8 URL-encoded, and an
     * empty one becomes a single space. The username, loader and time fields are stored unencoded,
     * possibly null. If encoding threw, every key after the failing one would be missing.
     */
    private void fillFormData(MeetingDetailBean detailBean) {
        company = detailBean.FROM_COMPANY;
        detailMap = new HashMap<>();
        String from_company = detailBean.FROM_COMPANY;
        String empty = " ";
        try {
            from_company = TextUtils.isEmpty(from_company) ? empty : URLEncoder.encode(from_company, "UTF-8");
            detailMap.put("from_company", from_company);
            String name = detailBean.NAME;
            name = TextUtils.isEmpty(name) ? empty : URLEncoder.encode(name, "UTF-8");
            detailMap.put("name", name);
            String title = detailBean.TITLE;
            title = TextUtils.isEmpty(title) ? empty : URLEncoder.encode(title, "UTF-8");
            detailMap.put("title", title);
            String meeting_type = detailBean.MEETING_TYPE;
            meeting_type = TextUtils.isEmpty(meeting_type) ? empty : URLEncoder.encode(meeting_type, "UTF-8");
            detailMap.put("meeting_type", meeting_type);
            String meeting_memo = detailBean.MEETING_MEMO;
            meeting_memo = TextUtils.isEmpty(meeting_memo) ? empty : URLEncoder.encode(meeting_memo, "UTF-8");
            detailMap.put("meeting_memo", meeting_memo);
            // The string concatenation turns a null address into the text "null" and leaves it
            // unencoded.
            String meeting_addr = detailBean.MEETING_ADDR + "";
            detailMap.put("meeting_addr", meeting_addr);
            String injoin_person = detailBean.INJOIN_PERSON;
            injoin_person = TextUtils.isEmpty(injoin_person) ? empty : URLEncoder.encode(injoin_person, "UTF-8");
            detailMap.put("injoin_person", injoin_person);
            String injoin_person_username = detailBean.INJOIN_PERSON_USERNAME;
            detailMap.put("injoin_person_username", injoin_person_username);
            String injoin_loader = detailBean.INJOIN_LOADER;
            detailMap.put("injoin_loader", injoin_loader);
            String meeting_b = detailBean.BEGIN_TIME;
            detailMap.put("meeting_b", meeting_b);
            String meeting_f = detailBean.END_TIME;
            detailMap.put("meeting_f", meeting_f);
            String injoin_comp_dept = detailBean.INJOIN_COMP_DEPT;
            // Falls back to INJOIN_DEPT when INJOIN_COMP_DEPT is empty. injoin_dept below repeats
            // the same choice, so both keys end up with the same value.
            injoin_comp_dept = TextUtils.isEmpty(injoin_comp_dept) ? detailBean.INJOIN_DEPT : injoin_comp_dept;
            injoin_comp_dept = TextUtils.isEmpty(injoin_comp_dept) ? empty : URLEncoder.encode(injoin_comp_dept, "UTF-8");
            detailMap.put("injoin_comp_dept", injoin_comp_dept);
            String injoin_dept = TextUtils.isEmpty(detailBean.INJOIN_COMP_DEPT) ? detailBean.INJOIN_DEPT : detailBean.INJOIN_COMP_DEPT;
            injoin_dept = TextUtils.isEmpty(injoin_dept) ? empty : URLEncoder.encode(injoin_dept, "UTF-8");
            detailMap.put("injoin_dept", injoin_dept);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示附件
     */
    private void showAttachments(String names, List<HashMap<String, String>> pathList) {
        // An empty list leaves the adapter untouched but still moves focus.
        if (CommonUtils.isListEmpty(pathList)) {
            focusTop();
            return;
        }
        // Names is a comma list whose i-th entry pairs with the i-th path map. The download path
        // is that map's value under the file name. Example: "a.pdf,b.doc," splits into
        // ["a.pdf","b.doc"], and the first entry's type is "pdf". A name with no dot uses the
        // whole name as its type.
        if (names.endsWith(",")) {
            names = names.substring(0, names.length() - 1);
        }
        String[] nameArr = names.split(",");

        List<BMDetailAttatchModel> attatchModels = new ArrayList<>();
        for (int i = 0; i < pathList.size(); i++) {
            String name = nameArr[i];
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(name);
            model.setDownPath(pathList.get(i).get(name));
            model.setFileType(name.substring(name.lastIndexOf(".") + 1, name.length()));
            attatchModels.add(model);
        }
        attachmentAdapter.setItems(attatchModels);
        focusTop();
    }

    /**
     * 显示审批流程
     */
    private void showOpinions(final List<MeetingOpinionListBean> opinionList) {
        if (CommonUtils.isListEmpty(opinionList)) {
            focusTop();
            return;
        }

        List<BMSuggestModel> suggestModels = new ArrayList<>();
        // Walks from last to first, so the adapter shows opinions in reverse of the server's
        // order.
        for (int i = opinionList.size() - 1; i >= 0; i--) {
            MeetingOpinionListBean bean = opinionList.get(i);
            BMSuggestModel model = new BMSuggestModel();
            model.setApproverName(bean.TRUENAME);
            model.setApprovingOpinion(bean.OPINION_CONTENT);
            model.setApprovingDate(DateUtils2.formatDateTime(bean.OPINION_DATE));
            // Node name is left blank because the opinion data carries no node field here.
            model.setCurrentNodeName("");
            suggestModels.add(model);
        }
        opinionAdapter.setItems(suggestModels);
        focusTop();
    }

    private void setEmptyState(boolean empty) {
        // The action text and the content scroll view are always shown one at a time, never both.
        binding.actionText.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.contentScroll.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void focusTop() {
        // Makes the footer focusable in touch mode first, since requestFocus has no effect on a
        // view that cannot take focus. It runs after each list is filled.
        binding.footerText.setFocusable(true);
        binding.footerText.setFocusableInTouchMode(true);
        binding.footerText.requestFocus();
    }
}
