/*
 * Shows one project's quick safety-inspection checklist and reports the items marked abnormal to a
 * safety officer. The project id comes from the launching intent, initData fetches the item list,
 * and renderData turns that detail object into a SysDetailResult kept in detailResult, with one
 * row per item. Tapping a row opens MySysReportEditActivity with request code 34, and the edited
 * item returned to onActivityResult replaces its list entry and redraws the tapped row. The submit
 * button loads safety-officer candidates for the base people picker, and doSubmit uploads every
 * item whose inspectResult is 0 with the chosen user names.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SfBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.SysDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.functions.Action1;

public class SfSysReportDetailActivity extends SfBaseDetailActivity<Object> {

    private EditUtil editUtil;
    private boolean canEdit=false;
    private Object detailData;
    /**
     * Selects the doSubmit branch; onSubmitClick sets it to 0, and doSubmit does nothing for any
     * other value.
     */
    private int pendingAction=0;
    private SysDetailResult detailResult;
    /**
     * Row view of the most recent tap; onActivityResult redraws this view, so it must be the row
     * whose item comes back.
     */
    private View lastClickedView=null;
    private String flowId;
    private int position;
    /**
     * Rebuilt on every doSubmit call from the items whose inspectResult is 0, then sent by
     * startUpload as quickCheckItems.
     */
    List<SysDetailResult.ItemListDTO.Content> selectedItems;

    @Override
    protected void loadData(Intent intent) {
        // pos defaults to 0 when absent; flowId becomes projectId in initData, so a missing extra
        // sends a null projectId.
        position = intent.getIntExtra("pos", 0);
        flowId = intent.getStringExtra("flowId");
    }



    @Override
    protected void renderData(Object data) {

        // Rows are appended to the secondary layout, while the primary layout serves as the base
        // info container.
        editUtil = new EditUtil(activity, getLayoutInflater(), getSecondaryLayout());
        editUtil.setBaseInfoContainer(getPrimaryLayout());

        // Serializing the response object to JSON and parsing it back converts whatever generic
        // structure it holds into the typed SysDetailResult.
        Gson gson=new Gson();
        String json = gson.toJson(data);
        detailResult = gson.fromJson(json, SysDetailResult.class);

        // Rebuilds the options menu through onCreateOptionsMenu, which adds no items.
        invalidateOptionsMenu();

        binding.titleRelativelayout.setVisibility(View.GONE);
        binding.baseLine.setVisibility(View.GONE);
        binding.detailBaseinfoLayout.setVisibility(View.GONE);


        final Date todayDate=new Date();
        // Minute precision, no seconds; the shown report time is the device clock at render, not a
        // value from the server.
        final SimpleDateFormat sdf =     new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String nowtime = sdf.format(todayDate);

        editUtil.addTextRowH(false, "当前上报人：", "orderTypeDesc", detailResult.truename);
        editUtil.addTextRowH(false, "所在单位：", "startTime", detailResult.belongCompanyName+"/"+detailResult.belongOrgName);
        editUtil.addTextRowH(false, "上报时间：", "creator", nowtime);
        editUtil.setMinSpan(22);

        List<SysDetailResult.ItemListDTO.Content> cts=detailResult.itemList.content;
        // Counts items with no inspectResult yet; with 5 items of which 2 are null the title reads
        // "(2/5)".
        int index=0;
        for (int i=0;i<cts.size();i++) {
            if (cts.get(i).inspectResult == null) {
                index++;
            }
        }
        editUtil.addSingleTitleRow("排查隐患清单("+index+"/"+cts.size()+")",0);
        for (int i=0;i<cts.size();i++) {
            SysDetailResult.ItemListDTO.Content item = cts.get(i);
            Integer status = item.inspectResult;
            // Each row gets a listener holding its list index; newlines are stripped from the
            // content before display.
            editUtil.addDailyCheckItem(item.projectName, item.projectContent.replaceAll("\\n", ""), new PositionClickListener(i), item.inspectResult,binding.detailMoreinfoLayout);
        }


        // Set once rendering is done and passed to the edit screen as the canEdit extra.
        canEdit=true;
        editUtil.addDecisionButton("上报安全员", this::onSubmitClick, R.color.decisionBg, R.color.white, binding.detailBottomLayout);

    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(Object data) {
        // No attachments or suggestions for this form.
        return null;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(Object data) {
        return null;
    }

    /**
     * Only starts the next-user lookup; the upload happens later in doSubmit.
     */
    private void onSubmitClick(View view) {

        pendingAction=0;
        scrollToTop();
    }

    /**
     * The stored index points into detailResult.itemList.content; onActivityResult replaces
     * entries in place, so indices stay valid.
     */
    class PositionClickListener implements View.OnClickListener {

        int position;

        public PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            lastClickedView=v;
            final Intent intent = new Intent(SfSysReportDetailActivity.this, MySysReportEditActivity.class);
            // The item travels as a Parcelable extra; request code 34 is the one matched in
            // onActivityResult.
            intent.putExtra("item", detailResult.itemList.content.get(position));
            intent.putExtra("pos", position);
            intent.putExtra("canEdit", canEdit);
            intent.putExtra("appTitle", "填写工作清单");
            startActivityForResult(intent, 34);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 34 is handled; other codes and cancelled edits leave the
        // list untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 34) {
                SysDetailResult.ItemListDTO.Content wdfOpinion = data.getParcelableExtra("data");
                if (wdfOpinion != null) {
                    for (int i = 0; i < detailResult.itemList.content.size(); i++) {
                        // Matches by id, so every list item needs a non-null id; only the first
                        // match is replaced before the loop breaks.
                        if (detailResult.itemList.content.get(i).id.equals(wdfOpinion.id)) {
                            detailResult.itemList.content.set(i, wdfOpinion);
                            // Redraws lastClickedView with the returned name, content and result,
                            // updating the title of the tapped row only.
                            editUtil.fillDailyCheckItem(detailResult.itemList.content.get(i).projectName, detailResult.itemList.content.get(i).projectContent.replaceAll("\\n", ""), detailResult.itemList.content.get(i).inspectResult, lastClickedView);
                            break;
                        }
                    }
                }
            }
        }
    }


    @Override
    protected void onSubmitSuccess() {
        hideLoading();
        if (!TextUtils.isEmpty("dprevent" + position)) {
            // The broadcast action is the package name plus getFilterStr, joined by a dot.
            sendBroadcast(new Intent(getPackageName() + "." + getFilterStr()));
            activity.logMessage("发送广播" + getPackageName() + "." + getFilterStr());
        }
        sendBroadcast(new Intent("com.simbest.maip.todo.close"));//关闭待办

        // Per Android, this closes an activity this one started with request code 1002, not this
        // activity itself.
        finishActivity(1002);
    }

    @Override
    protected ArrayList<Section> parseSections(NCPeopleAll peoples) {
        return buildSections(peoples);
    }

    @Override
    protected void doSubmit(String s) {
        selectedItems = new ArrayList<>();
        if (pendingAction == 0) {
            // The getter turns each selected person into their username followed by a comma.
            String nextUserName = CommonUtils.joinPeopleNames(
                    selectedMap, getSections(), new PeopleStringGetter() {
                @Override
                public String onGetStrFromP(SelectPeopleModel peopleModel) {
                    return peopleModel.username + ",";
                }
            });

            for (int i = 0; i < detailResult.itemList.content.size(); i++) {
                // The null check must come first: comparing a null Integer with 0 unboxes it and
                // throws NullPointerException. For results [0, 1, null, 0], two items are
                // selected.
                if (detailResult.itemList.content.get(i).inspectResult != null) {
                    if (detailResult.itemList.content.get(i).inspectResult == 0) {
                        selectedItems.add(detailResult.itemList.content.get(i));
                    }
                }
            }
            // With no abnormal item, the user gets a message and no request is sent.
            if (selectedItems!=null&&selectedItems.size() > 0) {
                startUpload(nextUserName);
            } else {
                activity.showMessage("没有异常单据，无需上报");
            }
        }
    }


    /**
     * 获得下一节点用户
     */
    private void scrollToTop() {
        // The spinner shown here is hidden by onError4 when the lookup fails.
        showDefaultLoading();

        Map<String, Object> map = new HashMap();
        map.put("appCode", "dprevent");

        Map values = new HashMap<>();
        values.put("source", "MOBILE");
        // Asks the server for users holding the safety-officer role, relative to the encrypted
        // current user id.
        values.put("roleCode", "DPREVENT_ROLE_SAFETY_OFFICER");
        values.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("kv", values);
        map.put("noAction", 1);

        // Network work runs on the io scheduler and results are observed on the main thread, so
        // the handlers can touch views; each emission is cast to NCResult.
        subscription = ApiClient.getTokenApi().getDpreventOpnionPeople("common$api$findNextUser",
                map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult) o);
                    }

                    public void handleResult(NCResult result) {
                        onNextUserLoaded(result);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable ex) {
                        onNextUserError(ex);
                    }
                });
    }

    private void onNextUserLoaded(NCResult v) {
        NCPeopleAll peopleAll = new NCPeopleAll();
        // Wraps the returned data as the user list and sets both selection flags before handing
        // the model to showPeople.
        peopleAll.user = (List) v.data;
        peopleAll.singleSel = true;
        peopleAll.requSel = true;
        showPeople(peopleAll);
    }

    private void onNextUserError(Throwable e) {
        onError4(e);
    }



    @Override
    protected void onError4(Throwable ex) {
        // Hides the loading indicator before the shared exception handler reports the error, for
        // lookup, upload and detail failures alike.
        hideLoading();
        APIException.handleException(activity, ex);
    }

    @Override
    protected boolean canSelectAll(NCPeopleAll peoples) {
        // Allows select-all for any people list.
        return true;
    }


    /**
     * NC提交
     */
    private void startUpload(String nextUserName) {

        Map<String, Object> map = new HashMap();
        map.put("appCode", "dprevent");
        Map values = new HashMap<>();
        values.put("source", "MOBILE");
        values.put("currentUserCode", AppState.getEncryptedUserId());

        // The joined name string built in doSubmit.
        values.put("username", nextUserName);

        map.put("kv", values);
        map.put("noAction", 1);


        // The jsonName value matches the key of the item list put just above; the two must stay in
        // sync.
        map.put("quickCheckItems", selectedItems);
        map.put("jsonName", "quickCheckItems");

        subscription = ApiClient.getTokenApi().dailyCheckSave("inspect$quick$api$reported", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult) o);
                    }

                    public void handleResult(NCResult result) {
                        onSubmitSuccess(result);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable ex) {
                        onSubmitError(ex);
                    }
                });
    }
    /**
     * The response content is ignored; any emitted result counts as success.
     */
    private void onSubmitSuccess(NCResult rd) {
        onSubmitSuccess();
    }

    private void onSubmitError(Throwable ex) {
        onError4(ex);
    }

    @Override
    public boolean isFabEnabled() {
        // The floating action button is off for this screen.
        return false ;
    }

    @Override
    protected Intent finishBack() {
        // The intent used when navigating back targets NxmyspSubmitActivity.
        return new Intent(activity, NxmyspSubmitActivity.class);
    }

    @Override
    protected void initData() {

        Map<String, Object> map=new HashMap();
        map.put("appCode","dprevent");
        Map values=new HashMap<>();
        // The project id is sent twice, in kv and in bodyParam.
        values.put("projectId",flowId);
        values.put("source","MOBILE");
        values.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("kv",values);

        map.put("noAction",1);

        Map body=new HashMap<>();
        body.put("projectId",flowId);
        map.put("bodyParam",body);
        // The jsonName value matches the bodyParam key above.
        map.put("jsonName", "bodyParam");


        subscription = ApiClient.getTokenApi().getDpreventFormDetail("inspect$quick$api$findInspectItemList", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult) o);
                    }

                    public void handleResult(NCResult result) {
                        detailData = result.data;
                        // A null data field is reported as an APIException with code 500 instead
                        // of being rendered.
                        if (detailData == null) onError4(new APIException(500, "服务器返回详情为空"));
                        else onDataLoaded(detailData);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }
                    public void handleError(Throwable ex) {
                        onError4(ex);
                    }
                });
    }

    @Override
    public boolean usesCustomAttachLayout() {
        return false;
    }


    @Override
    public boolean isUploadBlocked() {
        return super.isUploadBlocked();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the screen shows no menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
