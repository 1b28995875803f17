/*
 * start wraps each option's section list in one expanded group whose index matches that option's
 * index, and passes both through the intent. confirm walks the groups in that order, skips those
 * with no one selected and builds parallel joined strings of people and option fields. It writes
 * them into every record of the prepared params and sends one submit call, choosing the single or
 * batch method. Success broadcasts, sets RESULT_OK and finishes; failure leaves the screen open.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.GroupData;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 公文(anddoc)选人并提交：每个决策项的环节成一组（分组决策项时多组），确定后把所选人员与决策项填入
 * 提交页备好的params（"data"为单据，或其"fromData"列表为批量单据），以意见为message提交流转；
 * 成功后广播包名+"."+filter与待办关闭，提交页随之关闭。
 */
public class ANDDocSelectPeopleActivity2 extends SelectPeopleActivity {
    /**
     * Fixed action sent after every successful submit, whatever filter was passed.
     */
    private static final String ACTION_TODO_CLOSE = "com.simbest.maip.todo.close";

    private String filter;
    private String opinion;
    private ArrayList<OptionModel> options;
    private ArrayList<GroupData> groups;
    private HashMap<String, Object> params;

    /**
     * One group of sections per option (a group header passes all options of its group); multi: several
     * people per option, else one. The records to submit are already in params.
     */
    public static void start(String filter, Activity activity, ArrayList<OptionModel> options, ArrayList<ArrayList<Section>> sectionsList,
                             ArrayList<String> optionNames, String opinion, boolean isGroup, boolean multi,
                             HashMap<String, Object> params, String title, String formId) {
        // Each section list becomes one group: a null list gives an empty group marked as having
        // no people, and single selection is used unless multi is set.
        ArrayList<GroupData> groups = new ArrayList<>();
        for (ArrayList<Section> sections : sectionsList) {
            GroupData group = new GroupData();
            group.setListData(sections == null ? new ArrayList<Section>() : sections);
            group.setSelectModel(!multi);
            group.setNoPeople(group.getListData().isEmpty());
            group.setDefaultExpandle(true);
            groups.add(group);
        }
        // Caller receives the outcome under request code 15. The params map is passed as a
        // Serializable extra, so its contents must be serializable.
        activity.startActivityForResult(new Intent(activity, ANDDocSelectPeopleActivity2.class)
                .putExtra("filter", filter)
                .putExtra("appTitle", title)
                .putExtra("options", options)
                .putParcelableArrayListExtra("groupDatas", groups)
                .putExtra("opinion", opinion)
                .putExtra("params", params), 15);
    }

    @Override
    protected void initData(Bundle savedState) {
        super.initData(savedState);
        Intent intent = getIntent();
        filter = intent.getStringExtra("filter");
        opinion = intent.getStringExtra("opinion");
        options = (ArrayList<OptionModel>) intent.getSerializableExtra("options");
        groups = intent.getParcelableArrayListExtra("groupDatas");
        params = (HashMap<String, Object>) intent.getSerializableExtra("params");
    }

    @Override
    protected void confirm() {
        StringBuilder nextUser = new StringBuilder();
        StringBuilder nextUserName = new StringBuilder();
        StringBuilder nextUserOrgCode = new StringBuilder();
        StringBuilder nextUserPostId = new StringBuilder();
        StringBuilder outcome = new StringBuilder();
        StringBuilder inputUserParams = new StringBuilder();
        StringBuilder taskDefinitionKey = new StringBuilder();
        OptionModel last = null;
        // selectedMap keys count sections across all groups, not within each group. For example,
        // if group 0 has two sections (keys "0" and "1"), group 1's first section is key "2". The
        // counter also advances through groups where nothing is picked, so later keys stay
        // aligned.
        int flat = 0;
        for (int g = 0; g < groups.size(); g++) {
            List<SelectPeopleModel> picked = new ArrayList<>();
            for (Section section : groups.get(g).getListData()) {
                List<String> indexes = selectedMap.get((flat++) + "");
                for (int i = 0; indexes != null && i < indexes.size(); i++) {
                    // Selected entries are stored as string indexes into the section's people
                    // list.
                    picked.add(section.peoples.get(Integer.parseInt(indexes.get(i))));
                }
            }
            // Groups with no pick add no separator, so the joined strings only cover options that
            // were actually chosen.
            if (picked.isEmpty()) {
                continue;
            }
            // Groups and options are paired by index, so options must hold an entry for every
            // group that gets a pick.
            OptionModel option = options.get(g);
            // Options are joined with "#"; people of consecutive options with the same target with ",".
            if (last != null) {
                // For example, options with min_actor a and b that share a copy_min_actor, with u1
                // picked for the first and u2 and u3 for the second, give nextUser "u1,u2,u3" and
                // outcome "a#b". With different copy_min_actor values, nextUser becomes
                // "u1#u2,u3".
                String sep = TextUtils.equals(option.copy_min_actor, last.copy_min_actor) ? "," : "#";
                nextUser.append(sep);
                nextUserName.append(sep);
                nextUserOrgCode.append(sep);
                nextUserPostId.append(sep);
                outcome.append("#");
                inputUserParams.append("#");
                taskDefinitionKey.append("#");
            }
            // Per chosen option, min_actor goes to outcome, max_actor to inputUserParams and
            // copy_min_actor to taskDefinitionKey, each list joined by "#".
            outcome.append(option.min_actor);
            inputUserParams.append(option.max_actor);
            taskDefinitionKey.append(option.copy_min_actor);
            for (int i = 0; i < picked.size(); i++) {
                String sep = i == 0 ? "" : ",";
                nextUser.append(sep).append(picked.get(i).username);
                nextUserName.append(sep).append(picked.get(i).name);
                nextUserOrgCode.append(sep).append(picked.get(i).param4);
                nextUserPostId.append(sep).append(picked.get(i).param5);
            }
            // The last chosen option supplies both the next separator decision and the flags
            // written into the records below.
            last = option;
        }
        if (last == null) {
            showMessage("请至少选择一个联系人");
            return;
        }
        // params must already hold a "data" map from the submitting screen; the unchecked casts
        // assume it does.
        HashMap<String, Object> data = (HashMap<String, Object>) params.get("data");
        List<HashMap<String, Object>> records = (List<HashMap<String, Object>>) data.get("fromData");
        // Without a "fromData" list, the single data map is the only record. The records are
        // changed in place, so params carries the new values when it is sent.
        if (records == null) {
            records = new ArrayList<>();
            records.add(data);
        }
        for (HashMap<String, Object> record : records) {
            record.put("message", opinion);
            // The flags come from the last chosen option only and are copied into every record.
            // isSignPass is only ever added as true, so otherwise the key stays absent. A null
            // isRefund is sent as false.
            record.put("isControllerIssue", last.booleanParam3);
            if (last.booleanParam4) {
                record.put("isSignPass", true);
            }
            record.put("isRefund", last.isRefund != null && last.isRefund);
            record.put("nextUser", nextUser.toString());
            record.put("nextUserName", nextUserName.toString());
            record.put("nextUserOrgCode", nextUserOrgCode.toString());
            record.put("nextUserPostId", nextUserPostId.toString());
            record.put("outcome", outcome.toString());
            record.put("inputUserParams", inputUserParams.toString());
            record.put("taskDefinitionKey", taskDefinitionKey.toString());
        }
        // The batch method is chosen whenever the "fromData" key exists, whatever its value.
        String method = data.containsKey("fromData") ? "apply$common$nextAllProcess$api" : "apply$common$nextProcess$api";
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().submitAndDOC(method, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> result) {
                        hideLoading();
                        if (!TextUtils.isEmpty(filter)) {
                            // The action is the package name, a dot and the filter; for example,
                            // filter "anddoc" gives "<package>.anddoc". Nothing is sent for an
                            // empty filter.
                            sendBroadcast(new Intent(getPackageName() + "." + filter));
                        }
                        sendBroadcast(new Intent(ACTION_TODO_CLOSE));
                        // RESULT_OK tells the starting screen, through request 15, that the submit
                        // went through.
                        setResult(RESULT_OK);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideLoading();
                        // On failure the loading indicator is hidden and the error handled, but
                        // the screen stays open with its selections so the user can confirm again.
                        APIException.handleException(activity, e);
                    }
                });
    }
}
