/*
 * Collects the chosen people for each workflow section, then chains two requests: an optional
 * opinion save and the document submit. The submit runs only if the save returns code "0" or
 * nothing was saved. On success it closes the to-do item, broadcasts so other screens can close or
 * refresh, and returns the option with RESULT_OK. The saved opinion text comes from buildOpinion,
 * which subclasses override. The inherited selectedMap and sections hold the selection state that
 * confirm reads.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.interf.ActionCallback;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDocSubmitPeoples;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 公文流转(hqdoc)选人并提交：按所选决策项的环节选人，确定后先保存意见(opinionParams，不需要意见时为null)，
 * 再以params加上"peoples"提交(doWorking)，成功后关闭待办并广播包名+".hqdoc"关闭提交页、包名+"."+filter刷新列表。
 * 部门行(username为空)提交其param7中的部门人员。
 */
public class DocSelectPeopleActivity2 extends SelectPeopleActivity {
    /**
     * Broadcast on success, alongside the package-scoped broadcasts.
     */
    private static final String ACTION_TODO_CLOSE = "com.simbest.maip.todo.close";

    private String filter;
    private OptionModel option;
    private String opinion;
    private String taskIds;
    private String boInsIds;
    private HashMap<String, Object> params;
    private HashMap<String, Object> opinionParams;

    /**
     * Launches with request code 5 and keeps the filter, so finishWithBroadcast also sends package
     * name + "." + filter.
     */
    public static void start(String filter, Activity activity, OptionModel option, ArrayList<Section> sections, String[] opinions,
                             String opinion, String taskIds, String boInsIds, HashMap<String, Object> params,
                             HashMap<String, Object> opinionParams, String nodeName) {
        activity.startActivityForResult(createIntent(DocSelectPeopleActivity2.class, filter, activity, option, sections, opinions,
                opinion, taskIds, boInsIds, params, opinionParams, nodeName), 5);
    }

    /**
     * Variant with a caller-chosen request code and no filter, so only the fixed broadcasts are
     * sent.
     */
    public static void start(int requestCode, Activity activity, OptionModel option, ArrayList<Section> sections, String[] opinions,
                             String opinion, String taskIds, String boInsIds, HashMap<String, Object> params,
                             HashMap<String, Object> opinionParams, String nodeName) {
        activity.startActivityForResult(createIntent(DocSelectPeopleActivity2.class, null, activity, option, sections, opinions,
                opinion, taskIds, boInsIds, params, opinionParams, nodeName), requestCode);
    }

    /**
     * Takes the target class so subclasses launch themselves with the same extras. Multiple
     * selection is always on, and nodeName is passed as "appTitle".
     */
    static Intent createIntent(Class<? extends DocSelectPeopleActivity2> cls, String filter, Activity activity, OptionModel option,
                               ArrayList<Section> sections, String[] opinions, String opinion, String taskIds, String boInsIds,
                               HashMap<String, Object> params, HashMap<String, Object> opinionParams, String nodeName) {
        return new Intent(activity, cls)
                .putExtra("filter", filter)
                .putExtra("appTitle", nodeName)
                .putExtra("option", option)
                .putParcelableArrayListExtra("allExpandData", sections)
                .putExtra("isSingleSelectMode", false)
                .putExtra("opinions", opinions)
                .putExtra("opinion", opinion)
                .putExtra("taskIds", taskIds)
                .putExtra("boInsIds", boInsIds)
                .putExtra("params", params)
                .putExtra("opinionParams", opinionParams);
    }

    @Override
    protected void initData(Bundle savedState) {
        super.initData(savedState);
        Intent intent = getIntent();
        filter = intent.getStringExtra("filter");
        option = (OptionModel) intent.getSerializableExtra("option");
        opinion = intent.getStringExtra("opinion");
        taskIds = intent.getStringExtra("taskIds");
        boInsIds = intent.getStringExtra("boInsIds");
        // Must be non-null, because confirm puts "peoples" into it without a check.
        params = (HashMap<String, Object>) intent.getSerializableExtra("params");
        // May be null, in which case submit skips the opinion save.
        opinionParams = (HashMap<String, Object>) intent.getSerializableExtra("opinionParams");
    }

    /**
     * The opinion saved with the submission.
     */
    protected String buildOpinion(String opinion) {
        return opinion;
    }

    @Override
    protected void confirm() {
        if (selectedMap.size() == 0) {
            showMessage("请选择办理人员或部门");
            return;
        }
        List<NDocSubmitPeoples> peoplesList = new ArrayList<>();
        // Keys are section indices and values are indices into that section's peoples, both stored
        // as strings. For example, key "1" with ["0","2"] picks the first and third people of the
        // second section.
        for (String key : selectedMap.keySet()) {
            Section section = sections.get(Integer.parseInt(key));
            NDocSubmitPeoples peoples = new NDocSubmitPeoples();
            peoples.code = section.param6;
            peoples.type = section.param2;
            peoples.people = new ArrayList<>();
            List<String> picked = selectedMap.get(key);
            // A key whose list is null still adds an entry, with an empty people list.
            for (int i = 0; picked != null && i < picked.size(); i++) {
                SelectPeopleModel people = section.peoples.get(Integer.parseInt(picked.get(i)));
                // Department rows have no username, so the value in their param7 is submitted
                // instead.
                peoples.people.add(TextUtils.isEmpty(people.username) ? people.param7 : people.username);
            }
            peoplesList.add(peoples);
        }
        params.put("peoples", peoplesList);
        submit();
    }

    private void submit() {
        // Only the first "@"-separated id is used to close the to-do, so "t1@t2" gives "t1". The
        // BI event gets all ids joined by commas.
        final String taskId = taskIds.split("@")[0];
        final String boInsId = boInsIds.split("@")[0];
        submitBiEvent("审批", "hqdoc", boInsIds.replace("@", ","));
        showDefaultLoading();
        // With no opinion to save, a single null flows into flatMap, which treats null as success
        // and goes straight to submit.
        Observable saveObservable = Observable.just((Object) null);
        if (opinionParams != null) {
            opinionParams.put("opinion", buildOpinion(opinion));
            saveObservable = ApiClient.getTokenApi().saveDOCIders(opinionParams);
        }
        // Built before the chain but reached only through flatMap, so a failed save means the
        // submit observable is never subscribed.
        final Observable submitObservable = ApiClient.createPlainTokenApi(30).submitDOC(params);
        subscription = saveObservable
                .flatMap(new Func1<NDOCResult, Observable<NDOCResult>>() {
                    @Override
                    public Observable<NDOCResult> call(NDOCResult result) {
                        // Code "0" means success. Any other code becomes an APIException that ends
                        // in the error handler.
                        if (result == null || "0".equals(result.code)) {
                            return submitObservable;
                        }
                        return Observable.error(new APIException(500, "意见保存失败"));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NDOCResult>() {
                    @Override
                    public void call(NDOCResult result) {
                        // A null submit result is treated as success, the same as code "0".
                        if (result != null && !"0".equals(result.code)) {
                            hideLoading();
                            showMessage("提交失败");
                            return;
                        }
                        // finishWithBroadcast runs from the callback, only after the to-do close
                        // step.
                        closeTodoItem(true, 1, taskId, boInsId, new ActionCallback() {
                            @Override
                            public void execute() {
                                finishWithBroadcast();
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    private void finishWithBroadcast() {
        hideLoading();
        showMessage("处理成功");
        // The filter broadcast is sent only when a filter was given, which happens only through
        // the filter overload of start.
        if (!TextUtils.isEmpty(filter)) {
            sendBroadcast(new Intent(getPackageName() + "." + filter));
        }
        sendBroadcast(new Intent(getPackageName() + ".hqdoc"));
        sendBroadcast(new Intent(ACTION_TODO_CLOSE));
        // Returns the chosen option to the caller with RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("option", option));
        finish();
    }
}
