/*
 * Drives the reply step for an ngmmb2 letter. The intent supplies the reply history, the task and
 * instance ids, the title and whether archiving is allowed. loadData fills the inherited option
 * list with reply actions, and initViews shows them, wires the throttled submit button and fetches
 * any saved draft into the text box. A tap on an option makes it the single checked entry. The
 * submit button then sends the text through submitSingle to submitOpinion, which posts either a
 * reply-letter request or, for the archive entry, a satisfaction request. Both requests broadcast
 * a close and leave the screen on success, and pass failures to handleSubmitError.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.SubmitOptionAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2ReplyContent;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2ReplyData;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class Ngmmb2SubmitActivity extends NewBaseSubmitActivity<Object> {

    /**
     * Reply records passed in the intent under "data"; only the last entry is used, as the body of
     * the archive request, and a null or empty list makes archiving send nothing.
     */
    private ArrayList<Ngmmb2ReplyData> replyList;
    private String applyTitle;
    private String taskId;
    private String pmInsId;
    /**
     * When true, loadData adds the fifth option, archive.
     */
    private boolean canEnd;
    protected SubmitOptionAdapter optionAdapter;
    String selectedTitle;

    @Override
    protected ArrayList parsePeople(Object result) {
        return buildSections((NCPeopleAll) result);
    }

    @Override
    protected boolean isRequired(Object result) {
        NCPeopleAll model = (NCPeopleAll) result;
        return isPeopleValid(model);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        // Missing extras leave replyList, taskId and pmInsId null and canEnd false; pmInsId goes
        // into both the saved-reply load and the reply-letter body.
        replyList = getIntent().getParcelableArrayListExtra("data");
        taskId = getIntent().getStringExtra("taskId");
        pmInsId = getIntent().getStringExtra("pmInsId");
        applyTitle = intent.getStringExtra("applyTitle");
        canEnd = intent.getBooleanExtra("canEnd", false);
        setAppendOpinion(false);
    }

    @Override
    protected void showContent() {
        hideLoading();
        showFab();
        binding.submitButton.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showContent();
        optionAdapter = new SubmitOptionAdapter(activity, options);
        binding.optionsRecycler.setAdapter(optionAdapter);
        optionAdapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Keeps one option checked. finishBack() is treated as the index of the current
                // choice, with -1 meaning none, so the previous choice is unchecked before the
                // tapped one is checked and the list redrawn.
                OptionModel model = options.get(position);
                if (finishBack() != -1) {
                    OptionModel mod = (OptionModel) optionAdapter.getItem2(finishBack());
                    mod.isChecked = false;
                }
                selectedTitle = model.title;
                model.isChecked = true;
                optionAdapter.notifyDataSetChanged();
                bindViews(position);
                onOptionSelected(model);
            }
        });
        // Taps within one second after the first are dropped, so one press sends at most one
        // request; text is required only while the reply box is visible.
        RxView.clicks(fab).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String content = binding.suggestEdit.getText().toString().trim();
                        if (binding.suggestEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(content)) {
                            showMessage("请填写您的回复");
                        }else {
                            submitSingle(content);
                        }
                    }
                });
        // Runs after the views exist because a saved reply is written straight into suggestEdit.
        loadSavedReply();
    }

    @Override
    protected void loadData() {
        // Each option's paramStr1 is sent to the server as optFlag, except the archive entry,
        // whose "undefined" only routes it to the satisfaction request in submitOpinion. With
        // canEnd false the list has four entries, otherwise five.
        options.clear();
        binding.suggestEdit.setHint("请输入您的回复");
        binding.rlSubmit.setVisibility(View.GONE);
        OptionModel model = new OptionModel();
        model.title = "删除信件";
        model.instId = "1";
        model.paramStr1 = "delLetter";
        options.add(model);
        OptionModel model1 = new OptionModel();
        model1.title = "公开答复";
        model1.instId = "2";
        model1.paramStr1 = "publicReply";
        options.add(model1);
        OptionModel model2 = new OptionModel();
        model2.title = "仅答复来信人";
        model2.instId = "3";
        model2.paramStr1 = "praviteReply";
        options.add(model2);
        OptionModel model3 = new OptionModel();
        model3.title = "保存答复";
        model3.instId = "4";
        model3.paramStr1 = "saveReply";
        options.add(model3);
        if (canEnd) {
            OptionModel model4 = new OptionModel();
            model4.title = "归档";
            model4.instId = "5";
            model4.paramStr1 = "undefined";
            options.add(model4);
        }
    }

    @Override
    public void bindViews(int position) {
        super.bindViews(position);
    }

    //单一提交
    private void submitSingle(String content) {
        // A result of -1 means no option is checked; any other value indexes options to pick the
        // action to submit.
        if (finishBack() == -1) {
            showMessage("请选择办理人员或部门");
            return;
        }
        CommonUtils.hideKeyboard(binding.suggestEdit);
        showCancelableLoading(false);
        submitOpinion(content, options.get(finishBack()));
    }

    @Override
    protected void onOptionSelected(OptionModel model) {
        showContent();
    }

    @Override
    protected void submitOpinion(String content, OptionModel model) {
        submitBiEvent("审批", "ngmmb2", pmInsId);
        // the archive option carries "undefined" as its flag and is sent as a satisfaction submit
        if ("undefined".equals(model.paramStr1)) {
            submitSatisfaction(2);
        } else {
            submitReplyLetter(model.paramStr1, content);
        }
    }

    private void submitSatisfaction(int satisfied) {
        // With no reply data there is nothing to archive, so this hides the loading shown by
        // submitSingle and returns without any request.
        if (replyList == null || replyList.size() == 0) {
            hideLoading();
            return;
        }
        // Blanks the satisfied field on the last reply before that same object is sent as
        // replyModel, so the rating travels only in the kv map.
        replyList.get(replyList.size() - 1).satisfied = "";
        showDefaultLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "ngmmb2");
        Map<String, String> kvParams = new HashMap<>();
        kvParams.put("source", "MOBILE");
        kvParams.put("satisfied", String.valueOf(satisfied));
        kvParams.put("currentUserCode", AppState.getEncryptedUserId());
        kvParams.put("taskId", taskId);
        // jsonName names the params key, replyModel, whose value is the request body, while kv
        // holds the separate key-value fields.
        params.put("jsonName", "replyModel");
        params.put("replyModel", replyList.get(replyList.size() - 1));
        params.put("kv", kvParams);
        subscription = ApiClient.getTokenApi().submitIsSatisfied("replyModel$api$isSatisfied",params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> result) {
                        hideLoading();
                        if (!TextUtils.isEmpty(getFilterStr())) {
                            sendBroadcast(new Intent(getPackageName() + "." + getFilterStr()));
                        }
                        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                        onBackPressed();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleSubmitError(e);
                    }
                });
    }

    private void loadSavedReply() {
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "ngmmb2");
        Map<String, String> kvParams = new HashMap<>();
        kvParams.put("source", "MOBILE");
        kvParams.put("pmInsId", pmInsId);
        kvParams.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kvParams);
        // The request runs on an io thread and its result arrives on the main thread, so the
        // hideLoading below runs right after subscribing, before any result arrives.
        subscription = ApiClient.getTokenApi().getNgmmb2ReplyContent("replyModel$api$getSaveReply", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onReplyContentLoaded(result), e -> {
                    ignoreError(e);
                });
        hideLoading();
    }

    private void onReplyContentLoaded(NCResult result) {
        hideLoading();
        // data is treated as a list of Ngmmb2ReplyContent; only the first entry's text is used,
        // and a null result or empty list leaves the reply box unchanged.
        if (result != null && result.data != null && ((List) result.data).size() != 0) {
            binding.suggestEdit.setText(((Ngmmb2ReplyContent) ((List) result.data).get(0)).replyContent);
        }
    }

    private void submitReplyLetter(String optFlag, String content) {
        showDefaultLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "ngmmb2");
        Map<String, String> kvParams = new HashMap<>();
        kvParams.put("source", "MOBILE");
        kvParams.put("optFlag", optFlag);
        kvParams.put("currentUserCode", AppState.getEncryptedUserId());
        // Unlike the archive request, this body is built fresh from pmInsId, the typed text and
        // applyTitle rather than taken from replyList.
        Map<String, String> replyModel = new HashMap<>();
        replyModel.put("pmInsId", pmInsId);
        replyModel.put("replyContent", content);
        replyModel.put("applyTitle", applyTitle);
        params.put("jsonName", "replyModel");
        params.put("replyModel", replyModel);
        params.put("kv", kvParams);
        subscription = ApiClient.getTokenApi().getNgmmb2ReplyLetter("replyModel$api$replyLetter", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> result) {
                        hideLoading();
                        if (!TextUtils.isEmpty(getFilterStr())) {
                            sendBroadcast(new Intent(getPackageName() + "." + getFilterStr()));
                        }
                        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                        onBackPressed();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleSubmitError(e);
                    }
                });
    }

    // a failed load of the saved reply is ignored
    private static void ignoreError(Throwable e) {}

    /**
     * Returns null, and isPeopleValid always returns true, so parsePeople yields no sections and
     * isRequired always passes.
     */
    protected ArrayList<Section> buildSections(NCPeopleAll all) {
        return null;
    }

    protected boolean isPeopleValid(NCPeopleAll all) {
        return true;
    }
}
