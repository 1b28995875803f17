/*
 * Shows the picker with one section per decision and sends the chosen people into the next flow
 * step. launch copies the caller's sections, may append an end section, and passes every value in
 * the Intent; initData reads them back into fields. confirm looks at the first selected section:
 * the end section posts endParams unchanged, and any other opens an opinion dialog that leads to
 * submitSelected. submitSelected joins the people into delimited strings, builds one record per
 * batch item or a single record, wraps the result in the request envelope and hands it to submit,
 * which broadcasts and finishes with RESULT_OK on success.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DeviceInfo;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 公文(anddoc)按领导/部门选人并提交：每个决策项一组，组内人员带决策项(param9)、下一环节参数(param10)、
 * 目标环节(param11)。确定后填写意见（默认取所选决策项的默认意见），按提交页的流程参数(params)与表单(formData)
 * 提交流转；批量(multi)时每条mutilData一份。选了"结束"项则直接提交提交页备好的结束参数(endParams)。
 */
public class AndDocSelectPeopleLeaderActivity extends SelectPeopleActivity {
    /**
     * Broadcast after every successful submit, on both the end path and the normal path; the
     * budget submit screen sends the same action.
     */
    private static final String ACTION_TODO_CLOSE = "com.simbest.maip.todo.close";

    /**
     * When non-empty, success also broadcasts "<package name>.<filter>".
     */
    private String filter;
    private HashMap<String, Object> formData;
    /**
     * Base flow values; each record starts as a copy of this map, and null counts as an empty map.
     */
    private HashMap<String, Object> params;
    /**
     * Batch items, read only when multi is true; each one gives a record with its own process and
     * task ids.
     */
    private ArrayList<HashMap<String, Object>> mutilData;
    private boolean multi;
    /**
     * Sent unchanged as the whole request when the end section is chosen; being non-null in launch
     * is what adds that section.
     */
    private HashMap<String, Object> endParams;

    /**
     * After a successful submit the caller receives RESULT_OK for request code 15. Single-select
     * mode is off, so people from several sections can be picked.
     */
    public static void launch(String filter, Activity activity, ArrayList<Section> sections, HashMap<String, Object> formData,
                              HashMap<String, Object> params, ArrayList<HashMap<String, Object>> mutilData, boolean multi,
                              HashMap<String, Object> endParams, BPSUserInfoBean userInfo, OptionModel endOption) {
        // Copied, so the end section never lands in the caller's list.
        ArrayList<Section> all = new ArrayList<>(sections);
        // 提交页备好了结束参数时，列表末尾加一个结束节点（名称取结束决策项）
        if (endParams != null) {
            Section end = new Section();
            // If endOption is null or has an empty title, the name is "结束"; otherwise its title is
            // used.
            end.name = endOption == null || TextUtils.isEmpty(endOption.title) ? "结束" : endOption.title;
            end.isEndNode = true;
            end.peoples = new ArrayList<>();
            all.add(end);
        }
        activity.startActivityForResult(new Intent(activity, AndDocSelectPeopleLeaderActivity.class)
                .putExtra("filter", filter)
                .putParcelableArrayListExtra("allExpandData", all)
                .putExtra("isSingleSelectMode", false)
                .putExtra("formData", formData)
                .putExtra("params", params)
                .putExtra("mutilData", mutilData)
                .putExtra("multi", multi)
                .putExtra("endParams", endParams), 15);
    }

    public static void launchWithoutUser(String filter, Activity activity, ArrayList<Section> sections, HashMap<String, Object> formData,
                                         HashMap<String, Object> params, ArrayList<HashMap<String, Object>> mutilData, boolean multi,
                                         HashMap<String, Object> endParams) {
        launch(filter, activity, sections, formData, params, mutilData, multi, endParams, null, null);
    }

    @Override
    protected void initData(Bundle savedState) {
        // Super runs first, then every extra is read back. A missing extra leaves its field null,
        // and multi defaults to false.
        super.initData(savedState);
        Intent intent = getIntent();
        filter = intent.getStringExtra("filter");
        formData = (HashMap<String, Object>) intent.getSerializableExtra("formData");
        params = (HashMap<String, Object>) intent.getSerializableExtra("params");
        mutilData = (ArrayList<HashMap<String, Object>>) intent.getSerializableExtra("mutilData");
        multi = intent.getBooleanExtra("multi", false);
        endParams = (HashMap<String, Object>) intent.getSerializableExtra("endParams");
    }

    /**
     * Only the first key of selectedMap decides the path, and keys are section indexes held as
     * strings. If that section is the end section, endParams go out with no dialog; otherwise its
     * param2 seeds the opinion.
     */
    @Override
    protected void confirm() {
        if (selectedMap.size() == 0) {
            showMessage("请至少选择一个联系人");
            return;
        }
        String firstKey = selectedMap.keySet().iterator().next();
        if (sections.get(Integer.parseInt(firstKey)).isEndNode) {
            submit("apply$common$nextProcess$api", endParams);
            return;
        }
        String defaultOpinion = sections.get(Integer.parseInt(firstKey)).param2;
        EditText edit = new EditText(activity);
        edit.setText(defaultOpinion);
        new AlertDialog.Builder(activity).setTitle("请填写意见").setView(edit)
                .setPositiveButton("提交", (dialog, which) -> {
                    String opinion = edit.getText().toString().trim();
                    // A blank opinion after trim only shows a message; the dialog has already
                    // closed, so the user has to confirm again.
                    if (TextUtils.isEmpty(opinion)) {
                        showMessage("请填写意见");
                        return;
                    }
                    submitSelected(opinion);
                })
                .setNegativeButton("取消", null).show();
    }

    /**
     * 决策项之间以"#"分隔；同一目标环节的相邻决策项，人员以","相连
     */
    private void submitSelected(String opinion) {
        // The loop walks the chosen people section by section. For example, take A(d1,k1),
        // B(d1,k1) and C(d2,k2) as (param9,param11): this gives nextUser "A,B#C", outcome "d1#d2"
        // and taskDefinitionKey "k1#k2". If C were (d2,k1), nextUser would be "A,B,C" while
        // outcome would still read "d1#d2".
        StringBuilder nextUser = new StringBuilder();
        StringBuilder nextUserName = new StringBuilder();
        StringBuilder nextUserOrgCode = new StringBuilder();
        StringBuilder nextUserPostId = new StringBuilder();
        StringBuilder outcome = new StringBuilder();
        StringBuilder inputUserParams = new StringBuilder();
        StringBuilder taskDefinitionKey = new StringBuilder();
        // The person handled just before; it is null only for the first person, who gets no
        // leading separator.
        SelectPeopleModel last = null;
        for (String key : selectedMap.keySet()) {
            List<String> indexes = selectedMap.get(key);
            Section section = sections.get(Integer.parseInt(key));
            // A null index list skips its section; each index is a position in that section's
            // people, held as a string.
            for (int i = 0; indexes != null && i < indexes.size(); i++) {
                SelectPeopleModel people = section.peoples.get(Integer.parseInt(indexes.get(i)));
                // A decision is compared only with the person just before, so each run of equal
                // param9 values adds one entry.
                boolean newDecision = last == null || !TextUtils.equals(people.param9, last.param9);
                if (last != null) {
                    String sep = !newDecision || TextUtils.equals(people.param11, last.param11) ? "," : "#";
                    nextUser.append(sep);
                    nextUserName.append(sep);
                    nextUserOrgCode.append(sep);
                    nextUserPostId.append(sep);
                }
                if (newDecision) {
                    // The three decision strings get one "#"-joined entry per run, with param10
                    // and param11 taken from the run's first person.
                    String sep = last == null ? "" : "#";
                    outcome.append(sep).append(people.param9);
                    inputUserParams.append(sep).append(people.param10);
                    taskDefinitionKey.append(sep).append(people.param11);
                }
                // The four people strings always receive the same separator, so their entries line
                // up position by position.
                nextUser.append(people.param6);
                nextUserName.append(people.param5);
                nextUserOrgCode.append(people.param13);
                nextUserPostId.append(people.param8);
                last = people;
            }
        }
        List<HashMap<String, Object>> records = new ArrayList<>();
        // A batch needs both multi and a non-null mutilData; otherwise a single record is built
        // from params.
        if (multi && mutilData != null) {
            for (HashMap<String, Object> item : mutilData) {
                // A fresh copy is made per item, so item values never reach params or another
                // record. Keys are renamed here; for example, boProDefId becomes boProcessDefId
                // and processInsId becomes processInstId.
                HashMap<String, Object> record = new HashMap<>(params == null ? new HashMap<>() : params);
                record.put("boProcessDefId", item.get("boProDefId"));
                record.put("processInstId", item.get("processInsId"));
                record.put("pmInsId", item.get("pmInsId"));
                record.put("processDefinitionId", item.get("processDefinitionId"));
                record.put("participantIdentity", item.get("participantIdentity"));
                record.put("flowDirection", item.get("flowDirection"));
                record.put("taskId", item.get("taskId"));
                record.put("formId", item.get("formId"));
                records.add(record);
            }
        } else {
            records.add(new HashMap<>(params == null ? new HashMap<>() : params));
        }
        // Every record gets the same joined strings, opinion and device info, and the same
        // formData object.
        for (HashMap<String, Object> record : records) {
            record.put("source", "MOBILE");
            record.put("message", opinion);
            record.put("nextUser", nextUser.toString());
            record.put("nextUserName", nextUserName.toString());
            record.put("nextUserOrgCode", nextUserOrgCode.toString());
            record.put("nextUserPostId", nextUserPostId.toString());
            record.put("outcome", outcome.toString());
            record.put("inputUserParams", inputUserParams.toString());
            record.put("taskDefinitionKey", taskDefinitionKey.toString());
            record.put("data", formData);
            record.put("optLog", DeviceInfo.getDeviceInfo(activity));
        }
        HashMap<String, Object> data = new HashMap<>();
        String url = "apply$common$nextProcess$api";
        // A batch posts {"formData": records} to the all-process endpoint; a single submit posts
        // its one record itself as data to the single endpoint.
        if (multi && mutilData != null) {
            data.put("formData", records);
            url = "apply$common$nextAllProcess$api";
        } else {
            data = records.get(0);
        }
        // In the envelope, kv carries the encrypted user id as both currentUserCode and
        // currentUser, and jsonName is set to "data", the key the payload sits under.
        HashMap<String, Object> map = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("currentUser", AppState.getEncryptedUserId());
        map.put("appCode", "anddoc");
        map.put("kv", kv);
        map.put("jsonName", "data");
        map.put("data", data);
        submit(url, map);
    }

    /**
     * Used by both the end path and the normal path. On success it hides loading, sends the
     * broadcasts, sets RESULT_OK and finishes; on failure it hides loading, reports through
     * APIException and leaves the screen open for another try.
     */
    private void submit(String url, HashMap<String, Object> map) {
        showDefaultLoading();
        subscription = ApiClient.getTokenApi().submitAndDOC(url, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((NCResult<Object> result) -> {
                    hideLoading();
                    if (!TextUtils.isEmpty(filter)) {
                        sendBroadcast(new Intent(getPackageName() + "." + filter));
                    }
                    sendBroadcast(new Intent(ACTION_TODO_CLOSE));
                    setResult(RESULT_OK);
                    finish();
                }, e -> {
                    hideLoading();
                    APIException.handleException(activity, e);
                });
    }
}
