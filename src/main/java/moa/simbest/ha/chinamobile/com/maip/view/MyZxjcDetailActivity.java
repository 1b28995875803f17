/*
 * Shows the detail of one "dprevent" special-inspection order, identified by the flowId in the
 * launching intent. loadData reads that intent, and initData fetches the order on an IO thread. A
 * non-null payload goes to onDataLoaded on the main thread. renderData turns such a payload into a
 * typed ZxjcDetailResult and fills the header, an inspection-team table and the work-item list.
 * The team table's click listener later reads the same detailResult, after renderData has
 * rewritten each team's member list into fixed slots. Every load failure ends in onError4, which
 * hides the loading indicator and passes the exception to APIException.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bin.david.form.core.SmartTable;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SfBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySfBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.DpreventSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.ZxjcDetailExclData;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.ZxjcDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

import rx.functions.Action1;

public class MyZxjcDetailActivity extends SfBaseDetailActivity<Object>{

    /**
     * Holds the intent's "pos" extra; its only use is inside the string tested in onSubmitSuccess.
     */
    private int selectedPosition;
    private List<DpreventSuggResult> suggestList;

    private EditUtil editUtil;
    private Object orderData;
    /**
     * Written by renderData and read again by the table click listener, which indexes its teamList
     * by table row.
     */
    private ZxjcDetailResult detailResult;
    public SmartTable<ZxjcDetailExclData> table;

    // 表格属性
    public com.bin.david.form.data.column.Column<Integer> serialNumColumn; // 序号
    public com.bin.david.form.data.column.Column<Integer> teamNameColumn; // 检查组名称
    public com.bin.david.form.data.column.Column<Integer> leaderColumn; // 组长
    public com.bin.david.form.data.column.Column<Integer> staffColumn; // 资料员
    public com.bin.david.form.data.column.Column<Integer> memberColumn; // 组员
    public com.bin.david.form.data.column.Column<Integer> companyColumn; // 受检单位
    public com.bin.david.form.data.column.Column<Integer> areaColumn; // 受检区域
    public com.bin.david.form.data.column.Column<Integer> statusColumn; // 状态

    /**
     * True whenever orderStatus is anything other than 1; only then do team rows open a detail
     * page and team names get the theme colour.
     */
    boolean readOnly;
    private String flowId;
    private boolean submitted = false;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu has no items; the
        // invalidateOptionsMenu call in renderData brings the code back here.
        return true;
    }

    @Override
    protected void loadData(Intent intent) {
        // Falls back to 0 when the launching intent has no "pos" extra.
        selectedPosition = intent.getIntExtra("pos", 0);
        flowId = intent.getStringExtra("flowId");
    }

    @Override
    protected void initData() {
        // The order id goes in twice, once in "kv" with the source and the encrypted current user,
        // and once in "bodyParam"; "jsonName" names "bodyParam" as the JSON part.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "dprevent");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("id", flowId);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        params.put("noAction", 1);
        HashMap<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("id", flowId);
        params.put("bodyParam", bodyParam);
        params.put("jsonName", "bodyParam");

        // The request runs on an RxJava IO scheduler, and both callbacks are delivered on the
        // Android main thread, so they may touch views.
        subscription = ApiClient.getTokenApi().getDpreventFormDetail("special$order$api$findOrderById", params).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleResult((NCResult) o);
            }

            public void handleResult(NCResult<Object> result) {
                orderData = result.data;
                // A successful response with no data is turned into an APIException with code 500,
                // so it is handled the same way as a network failure.
                if (orderData == null) {
                    onError4(new APIException(500, "服务器返回详情为空"));
                    return;
                }
                onDataLoaded(orderData);
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable e) {
                onError4(e);
            }
        });
    }

    /**
     * 将详情数据渲染为表单
     */
    @Override
    protected void renderData(Object obj) {
        // EditUtil adds the read-only rows and fields to the secondary layout; the primary layout
        // is registered as its base-info container.
        editUtil = new EditUtil(activity, getLayoutInflater(), getSecondaryLayout());
        editUtil.setBaseInfoContainer(getPrimaryLayout());

        // 转换JSON 获取数据
        Gson gson = new Gson();
        // Serialising the untyped payload and parsing it again turns whatever structure the API
        // layer produced into ZxjcDetailResult.
        String json = gson.toJson(obj);
        detailResult = gson.fromJson(json, ZxjcDetailResult.class);
        invalidateOptionsMenu();

        // 状态不为1时，检查组可点击查看明细
        if (detailResult.orderStatus == 1){
            readOnly = false;
        }
        else {
            readOnly = true;
        }

        // 渲染标题
        binding.titleValue.setText(detailResult.orderName);
        binding.subtitleValue.setText(detailResult.orderTypeDesc);

        // 时间：
        editUtil.addReadOnlyRow("时间：", "startTime", detailResult.startTime + "至" + detailResult.endTime);

        // 起草人
        editUtil.addReadOnlyRow("起草人：", "creator", detailResult.creator);

        // 起草时间
        editUtil.addReadOnlyRow("起草时间：", "createdTime", detailResult.createdTime);

        // 起草单位
        editUtil.addReadOnlyRow("起草单位：", "displayName", detailResult.displayName);

        // 检查组信息
        editUtil.addSingleTitleRow("检查组信息", 0);
        if (detailResult.teamList != null){
            // Inflated without a parent, and attached to detailMoreinfoLayout only after the table
            // is configured.
            View view4 = getLayoutInflater().inflate(R.layout.layout_only_table, null);
            com.bin.david.form.data.style.FontStyle tableConfig = new com.bin.david.form.data.style.FontStyle();
            tableConfig.setTextSize(30);

            List<ZxjcDetailExclData> tableDataArr = new ArrayList<ZxjcDetailExclData>();

            // 表格属性
            serialNumColumn = new com.bin.david.form.data.column.Column<>("序号", "titleNum"); // 序号
            // The second argument of each Column is the ZxjcDetailExclData field it reads, and the
            // order in the TableData call sets the column index, so teamName is column 1.
            teamNameColumn = new com.bin.david.form.data.column.Column<>("检查组名称", "teamName");
            leaderColumn = new com.bin.david.form.data.column.Column<>("组长", "trueName1");
            staffColumn = new com.bin.david.form.data.column.Column<>("资料员", "trueName2");
            memberColumn = new com.bin.david.form.data.column.Column<>("组员", "trueName3");
            companyColumn = new com.bin.david.form.data.column.Column<>("受检单位", "checkCompanyName");
            areaColumn = new com.bin.david.form.data.column.Column<>("受检单位受检区域", "checkView");
            statusColumn = new com.bin.david.form.data.column.Column<>("状态", "teamStatusDesc");

            // 按组长、资料员、组员整理成员，组员姓名以逗号拼接
            for (int i = 0; i < detailResult.teamList.size(); i++) {
                // Three empty placeholders give each team fixed slots: 0 for the leader, 1 for the
                // data keeper and 2 for the other members combined.
                List<ZxjcDetailResult.TeamListDTO.MemberListDTO> realMemberList = new ArrayList<>();
                realMemberList.add(new ZxjcDetailResult.TeamListDTO.MemberListDTO());
                realMemberList.add(new ZxjcDetailResult.TeamListDTO.MemberListDTO());
                realMemberList.add(new ZxjcDetailResult.TeamListDTO.MemberListDTO());
                for (ZxjcDetailResult.TeamListDTO.MemberListDTO m : detailResult.teamList.get(i).memberList) {
                    // A member flagged both leader and manager goes only to slot 0, and a later
                    // leader or manager replaces an earlier one in its slot.
                    if (m.isLeader){
                        realMemberList.set(0, m);
                    }
                    else if (m.isManager){
                        realMemberList.set(1, m);
                    }
                    else {
                        // Other members' names are joined into slot 2: for members B and C, the
                        // first pass sets "B" and the second makes it "B,C".
                        if (realMemberList.get(2).trueName != null && !realMemberList.get(2).trueName.equals("")) {
                            String uName = realMemberList.get(2).trueName + "," + m.trueName;
                            realMemberList.get(2).setTrueName(uName);
                        } else {
                            realMemberList.get(2).setTrueName(m.trueName);
                        }
                    }
                }

                // The team's own member list is replaced, so teamList from here on holds exactly
                // three entries per team.
                detailResult.teamList.get(i).setMemberList(realMemberList);
            }

            int count = 1;
            for (ZxjcDetailResult.TeamListDTO team : detailResult.teamList) {
                // Row numbers start at 1, and only the first area's name is shown; a team with a
                // null or empty areaList gets "" in that cell.
                tableDataArr.add(new ZxjcDetailExclData(count, team.teamName, team.memberList.get(0).trueName,
                        team.memberList.get(1).trueName, team.memberList.get(2).trueName, team.checkCompanyName,
                        team.areaList != null && !team.areaList.isEmpty() ? team.areaList.get(0).areaName : "", team.teamStatusDesc));
                count ++;
            }

            com.bin.david.form.data.table.TableData<ZxjcDetailExclData> tableData =
                    new com.bin.david.form.data.table.TableData<ZxjcDetailExclData>("设备信息",
                            tableDataArr,
                            serialNumColumn, teamNameColumn, leaderColumn, staffColumn, memberColumn, companyColumn, areaColumn, statusColumn);
            // The listener is attached only when readOnly is true, so teams of an order whose
            // status is 1 cannot be opened.
            if (readOnly){
            tableData.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
                // The row index works directly as an index into teamList because one table row was
                // added per team, in list order.
                @Override
                public void onClick(com.bin.david.form.data.column.Column column, String value, Object o, int position, int row) {
                    // 跳转到明细页面
                    ZxjcDetailResult.TeamListDTO teamItem = detailResult.teamList.get(row);
                    // The team's flowFormId, not the order's flowId, becomes the flowId of the
                    // team detail page.
                    Intent intent = new Intent(activity, MyZxjcTeamDetailActivity.class);
                    intent.putExtra("flowId", teamItem.flowFormId);
                    // 标题
                    intent.putExtra("appTitle", "表单详情");
                    activity.startActivity(intent);
                }
            });}

            table = view4.findViewById(R.id.table);
            // The data is set before the shared tableConfig is applied as both the table title and
            // the column title style; the text size set on that style earlier,
            // tableConfig.setTextSize(30), therefore applies to both.
            table.getConfig().setShowTableTitle(false);
            table.setTableData(tableData);
            table.getConfig().setTableTitleStyle(tableConfig);
            table.getConfig().setColumnTitleStyle(tableConfig);
            table.getConfig().setShowXSequence(false);
            table.getConfig().setShowYSequence(false);
            // 条件渲染
            com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo> columnCellBackgroundFormat = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
                @Override
                public int getTextColor(com.bin.david.form.data.CellInfo cellInfo) {
                    // Only cells whose col equals 1 get their text in the primary theme colour;
                    // returning 0 leaves every other cell with the style's text colour.
                    if (cellInfo.col == 1){
                        // Column 1 is the team-name column, so in readOnly mode the clickable team
                        // names stand out in the theme colour.
                        return ContextCompat.getColor(activity, R.color.theme_color_primary);
                    }
                    return 0;
                }

                @Override
                public int getBackGroundColor(com.bin.david.form.data.CellInfo cellInfo) {
                    return 0;
                }
            };
            // The colour format is installed only in readOnly mode, so the same cells as the click
            // listener are affected.
            if (readOnly)
                table.getConfig().setContentCellBackgroundFormat(columnCellBackgroundFormat);
            binding.detailMoreinfoLayout.addView(view4);
        }

        // 排查工作清单
        editUtil.addSingleTitleRow("排查工作清单", 0);
        if (detailResult.itemList != null) {
            // Like teamList, itemList is null-checked, so a detail with no item list shows no
            // items here.
            for (int i = 0; i < detailResult.itemList.size(); i++) {
                // Each item adds three non-editable fields and then a block that closes the entry.
                ZxjcDetailResult.ItemListDTO item = detailResult.itemList.get(i);
                editUtil.addTextEditField(false, "排查项目分类：", "projectCategoryName", item.projectCategoryName);
                editUtil.addTextEditField(false, "排查项目名称：", "projectName", item.projectName);
                editUtil.addTextEditField(false, "排查项目内容：", "projectContent", item.projectContent);
                editUtil.addBlock();
            }
        }
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(Object apiData) {
        // Returns null, not an empty list, when suggestList is null or empty.
        if (CommonUtils.isListEmpty(suggestList)){
            return null;
        }
        List<BMSuggestModel> suggests = new ArrayList<>();
        // Reverses the stored list itself, in place, before mapping, so the order of suggestList
        // changes on each call.
        Collections.reverse(suggestList);
        for (DpreventSuggResult s: suggestList) {
            BMSuggestModel bm = new BMSuggestModel();
            bm.setApprovingDate(s.modifiedTime);
            bm.setApprovingOpinion(s.flowDesc);
            bm.setApproverName(s.currUser);
            bm.setCurStatus(s.currStatus + "");
            // The node name is company and organisation joined by a hyphen, e.g. "A-B".
            bm.setCurrentNodeName(s.companyName + "-" + s.orgName);
            suggests.add(bm);
        }
        return suggests;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onError4(Throwable e) {
        // Hides the loading indicator first, so no spinner is left showing when the error is
        // reported.
        hideLoading();
        APIException.handleException(activity, e);
    }

    @Override
    protected void onSubmitSuccess() {
        hideLoading();
        showPromptMessage("处理成功", Prompt.SUCCESS);

        // The tested string always starts with "dprevent" and so is never empty; the refresh
        // broadcast is therefore sent every time.
        if (!TextUtils.isEmpty("dprevent" + selectedPosition)) {
            Intent intent = new Intent(getPackageName() + "." + getFilterStr());
            sendBroadcast(intent);
            activity.logMessage("发送广播" + intent.getAction());
        }
        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
        finish();
    }

    @Override
    public boolean isUploadBlocked() {
        return super.isUploadBlocked();
    }

    @Override
    protected void doSubmit(String nextStep) {

    }

    @Override
    protected Intent finishBack() {
        // Names the screen this detail goes to when the base class asks where to return.
        return new Intent(activity, NxmyspSubmitActivity.class);
    }

    @Override
    protected ArrayList<Section> parseSections(NCPeopleAll data) {
        // Section building is left to the base class's buildSections, unchanged.
        return buildSections(data);
    }

    @Override
    protected boolean canSelectAll(NCPeopleAll nowPeople) {
        // Selecting all people is allowed whatever nowPeople contains.
        return true;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(Object obj) {
        // This detail has no attachments, so null is returned for any payload.
        return null;
    }

    @Override
    public boolean usesCustomAttachLayout() {
        return false;
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }
}
