/*
 * Fills the decision step of a trade-demand submission the first time the page becomes visible. It
 * reads the task and form data from its arguments, adds a row for each visible form field, and
 * loads the decision options. Tapping a decision fills the opinion box and, depending on its name,
 * fetches a user tree for TurnAuditActivity, a decision tree for SelectPeopleActivity, or nothing
 * when the process ends. Pickers are started from the host activity, so their results reach the
 * activity. The activity passes them back through the public change and handler methods. Each
 * request replaces the shared subscription.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SelectDecisionAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.TradeAttachmentAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentTradeDemandSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.SerializableMap;
import moa.simbest.ha.chinamobile.com.maip.model.plan.SelectDecisionModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpBudgetOrBusiness;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpContract;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDynamicUserTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpMatchDecisionTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpPreNext;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.trade.TradeAttachment;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.trade.TradeDetail;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.SelectPeopleActivity;
import moa.simbest.ha.chinamobile.com.maip.view.TradePreNextActivity;
import moa.simbest.ha.chinamobile.com.maip.view.TurnAuditActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpChooseBudgetOrBusinessActivity3;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 业支需求(trade) - 递交页的"需求审批"页：决策项、意见、附件，以及Datas1按字段控制(显示/可编辑/必填)的表单行。
 * 可编辑行登记在mapEditable(键为DatasEntity字段名)，由TradePreNextActivity递交前写回DatasEntity；
 * 合同、预算与日期行由选择器填写。办理人的选择结果(请求码5、14)与文件选择结果由宿主回传。
 */
public class FragmentTradeDemandSubmit extends BaseFragment<FragmentTradeDemandSubmitBinding> {

    /**
     * Request code of the system file chooser; the activity receives the result and passes the
     * Intent to handlerChooseFile.
     */
    private static final int REQUEST_FILE = 1000;
    private static final int REQUEST_TURN_AUDIT = 14;
    /**
     * Request code of the contract or budget picker, whose answer goes to the activity because
     * mContext starts it.
     */
    private static final int REQUEST_PICK = 201;

    /**
     * Form values from the arguments. buildForm reads the starting text of each row from it, and
     * adds no row at all when it is null.
     */
    public TradeDetail.DatasEntity DatasEntity;
    /**
     * Decision options as the server returned them. datas is rebuilt in the same order, so one
     * position indexes both lists.
     */
    public List<UrmpPreNext.DatasEntity> entities = new ArrayList<>();
    /**
     * Index of the checked decision, or -1 before any tap; while it is -1, getSelectedModelId
     * answers null and isProjectManagerOnline answers false.
     */
    public int selectedPosition = -1;
    /**
     * True when the checked decision is named "process-end"; such a decision opens no people
     * picker.
     */
    public boolean isEnd = false;
    /**
     * Null until the first decision tree arrives.
     */
    public List<UrmpMatchDecisionTree> trees;
    public EditText et_suggest;
    /**
     * 预估工作量(expertWorkload)行。
     */
    public EditText et_expertWorkload;
    /**
     * 专家组评估工作量(expertWorkloads)行，不写回DatasEntity，由宿主单独递交。
     */
    public EditText zjzspWorkload;
    /**
     * Holds the field name of each editable row with a non-null key; rows that are shown but not
     * editable never enter it.
     */
    public Map<EditText, String> mapEditable = new HashMap<>();
    /**
     * Maps a required, editable row to its title without the full-width colon, so "需求负责人：" becomes
     * "需求负责人".
     */
    public Map<TextView, String> mapRequireable = new HashMap<>();
    public List<TradeAttachment> listAttachment = new ArrayList<>();

    /**
     * The decisions on screen. transitionName is the shown text and may carry a "：" suffix naming
     * the picked handler.
     */
    private final List<SelectDecisionModel> datas = new ArrayList<>();
    private SelectDecisionAdapter adapter;
    private TradeAttachmentAdapter attachmentAdapter;
    private String taskId, taskKey, processInstanceId, userId, tag;
    /**
     * Null when the contract or budget row is hidden, in which case changeContract and
     * changeBudget do nothing.
     */
    private EditText contractView, budgetView;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_trade_demand_submit;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    /**
     * Service path for every request in this class, switched by AppState.isOnline.
     */
    private static String urmpPath() {
        return AppState.isOnline ? "urmpsj" : "urmp";
    }

    @Override
    protected void lazyLoad() {
        // Runs only once, after the view is prepared and the page is visible. mHasLoadedOnce is
        // set before any work because addRow appends rows, so a second run would duplicate every
        // row.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        // The arguments must be present; a missing Bundle fails on the first getString.
        Bundle args = getArguments();
        taskId = args.getString("taskId");
        taskKey = args.getString("taskKey");
        processInstanceId = args.getString("processInstanceId");
        userId = args.getString("userId");
        tag = args.getString("tag");
        DatasEntity = (TradeDetail.DatasEntity) args.getSerializable("DatasEntity");
        et_suggest = binding.suggestEdit;
        adapter = new SelectDecisionAdapter(mContext, datas);
        binding.optionsRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        binding.optionsRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                chooseDecision(position);
            }
        });
        attachmentAdapter = new TradeAttachmentAdapter(mContext, listAttachment);
        binding.attachList.setAdapter(attachmentAdapter);
        binding.usefulSuggestButton.setOnClickListener(v -> showSuggestDialog());
        binding.uploadText.setOnClickListener(v -> openFileSelector());
        // Rows are built before the decisions load, so the form is already shown while that
        // request runs.
        buildForm((TradeDetail.Datas1Entity) args.getSerializable("Datas1"));
        loadDecisions();
    }

    //==================== 表单行 ====================

    private void buildForm(TradeDetail.Datas1Entity c) {
        if (c == null || DatasEntity == null) {
            return;
        }
        addRow("需求负责人：", DatasEntity.getChargeName(), c.chargeName, "chargeName");
        addRow("负责人电话：", DatasEntity.getChargePhone(), c.chargePhone, "chargePhone");
        // A null key keeps the row on screen but out of mapEditable, so its text is never written
        // back even when it is editable.
        addRow("功能分类：", DatasEntity.getFunctionClassName(), c.functionClassName, null);
        contractView = addPickerRow("合同名称：", DatasEntity.getContracName(), c.contracName, "contracName", "hetong");
        budgetView = addPickerRow("所属预算：", DatasEntity.getBelongsBudgetName(), c.belongsBudgetName, "belongsBudgetName", "budget");
        addDateRow("计划开始时间：", DatasEntity.getPlanStartTime(), c.planStartTime, "planStartTime");
        addDateRow("计划结束时间：", DatasEntity.getPlanEndTime(), c.planEndTime, "planEndTime");
        addDateRow("期望完成时间：", DatasEntity.getExpectComplTime(), c.expectComplTime, "expectComplTime");
        EditText actual = addRow("实际工作量：", DatasEntity.getActualWorkload(), c.actualWorkload, "actualWorkload");
        digitsOnly(actual);
        et_expertWorkload = addRow("预估工作量：", DatasEntity.getExpertWorkload(), c.expertWorkload, "expertWorkload");
        // digitsOnly returns false only when the row is hidden, so the watcher exists only for a
        // shown estimate row.
        if (digitsOnly(et_expertWorkload)) {
            // The host shows the decision-file upload when the estimate is over 90 person-days.
            et_expertWorkload.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // Each edit asks the host to re-check the upload area; the cast requires
                // TradePreNextActivity as the host.
                @Override
                public void afterTextChanged(Editable s) {
                    ((TradePreNextActivity) getActivity()).updateUploadLayout();
                }
            });
            ((TradePreNextActivity) getActivity()).updateUploadLayout();
        }
        // This row always starts empty and never enters mapEditable, whatever the form data holds.
        zjzspWorkload = addRow("专家组评估工作量：", "", c.expertWorkloads, null);
        digitsOnly(zjzspWorkload);
    }

    private boolean digitsOnly(EditText editText) {
        if (editText == null) {
            return false;
        }
        // Allows only digits and '.', so "12.5" can be typed but letters cannot.
        editText.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
        return true;
    }

    /**
     * 一行"标题 值"：控制为空或不显示时不加。可编辑的行按key登记到mapEditable(key为null的只作输入)，必填的登记到mapRequireable。
     */
    private EditText addRow(String title, String value, TradeDetail.Controller1Entity control, String key) {
        // Returns null for a hidden row, so et_expertWorkload and zjzspWorkload stay null when
        // their rows are not shown; the helpers here check for null first.
        if (control == null || !control.display) {
            return null;
        }
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView titleView = new TextView(mContext);
        titleView.setText(title);
        EditText valueView = new EditText(mContext);
        // The literal text "null" is shown as an empty field.
        valueView.setText(value == null || "null".equals(value) ? "" : value);
        valueView.setEnabled(control.editable);
        row.addView(titleView);
        // Width 0 with weight 1 lets the value take whatever space the title leaves.
        row.addView(valueView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        binding.contentLayout.addView(row);
        // A required row that is not editable is never checked, since only editable rows enter
        // either map.
        if (control.editable) {
            if (key != null) {
                mapEditable.put(valueView, key);
            }
            if (control.requireable) {
                mapRequireable.put(valueView, title.replace("：", ""));
            }
        }
        return valueView;
    }

    private EditText addPickerRow(String title, String value, TradeDetail.Controller1Entity control, String key, final String pickTag) {
        EditText view = addRow(title, value, control, key);
        // control is non-null here, since addRow returns null when it is null. A tap opens the
        // picker instead of the keyboard, and pickTag "hetong" or "budget" tells the picker which
        // list to show.
        if (view != null && control.editable) {
            view.setFocusable(false);
            view.setOnClickListener(v -> mContext.startActivityForResult(
                    new Intent(mContext, UrmpChooseBudgetOrBusinessActivity3.class).putExtra("tag", pickTag), REQUEST_PICK));
        }
        return view;
    }

    private void addDateRow(String title, String value, TradeDetail.Controller1Entity control, String key) {
        final EditText view = addRow(title, value, control, key);
        if (view == null || !control.editable) {
            return;
        }
        view.setFocusable(false);
        view.setOnClickListener(v -> {
            Calendar cal = Calendar.getInstance();
            // The dialog opens on today rather than on the field's date. The month comes 0-based,
            // hence month + 1, and the text is year, month and day joined by "-".
            new DatePickerDialog(mContext, (picker, year, month, day) -> view.setText(year + "-"
                    + DateUtils2.padLeadingZero("" + (month + 1)) + "-" + DateUtils2.padLeadingZero("" + day)),
                    cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
        });
    }

    /**
     * Only the shown text changes. The row stays in mapEditable under "contracName", so the name
     * is written back from there.
     */
    public void changeContract(UrmpContract.DatasEntity contract) {
        if (contractView != null) {
            contractView.setText(contract.contracName);
        }
    }

    /**
     * Same as changeContract, for the budget row, written back under "belongsBudgetName".
     */
    public void changeBudget(UrmpBudgetOrBusiness budget) {
        if (budgetView != null) {
            budgetView.setText(budget.name);
        }
    }

    //==================== 决策与办理人 ====================

    private void loadDecisions() {
        mContext.showDefaultLoading();
        Map<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("location", taskKey);
        map.put("tag", tag);
        map.put("UserCode", AppState.getEncryptedUserId());
        // The list and FAB stay hidden until a result with data arrives; after an error or an
        // empty answer they remain hidden.
        binding.optionsRecycler.setVisibility(View.GONE);
        dismissFAB();
        // Overwrites the shared subscription, so only the latest request is kept for cancelling.
        subscription = ApiClient.getTokenApi().getURMP_public_getMatchDecision(urmpPath(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mContext.hideLoading();
                    if (result == null || result.getDatas() == null) {
                        mContext.showMessage("服务器返回数据为空");
                        return;
                    }
                    binding.optionsRecycler.setVisibility(View.VISIBLE);
                    showFAB();
                    entities = result.getDatas();
                    datas.clear();
                    for (UrmpPreNext.DatasEntity entity : entities) {
                        SelectDecisionModel model = new SelectDecisionModel();
                        // The option text is what the user sees; the decision name kept in
                        // transitionType is what getSelectedModelId returns.
                        model.transitionName = entity.getOption();
                        model.transitionType = entity.getName();
                        datas.add(model);
                    }
                    adapter.notifyDataSetChanged();
                }, e -> {
                    mContext.hideLoading();
                    APIException.handleException(mContext, e);
                });
    }

    /**
     * Offers the decision texts as ready-made opinions; picking one only fills the opinion box and
     * checks no decision.
     */
    private void showSuggestDialog() {
        if (datas.isEmpty()) {
            return;
        }
        final String[] options = new String[datas.size()];
        for (int i = 0; i < options.length; i++) {
            // Reads entities while sizing from datas; both lists are filled together in
            // loadDecisions.
            options[i] = entities.get(i).getOption();
        }
        new AlertDialog.Builder(mContext, R.style.AppTheme_AppCompat_Dialog_Alert)
                .setTitle("请选择")
                .setNegativeButton("取消", null)
                .setItems(options, (dialog, which) -> binding.suggestEdit.setText(options[which]))
                .show();
    }

    /**
     * 选中一项决策(取消上一项及其"：办理人"后缀)，意见框填入决策名；转派/业务审核先取动态用户树，
     * 结束流程不选人，其余取决策树选人。
     */
    private void chooseDecision(int position) {
        if (selectedPosition != -1) {
            SelectDecisionModel last = datas.get(selectedPosition);
            last.isChecked = false;
            // Drops the handler suffix, so "同意：X" goes back to "同意".
            last.transitionName = last.transitionName.split("：")[0];
            adapter.notifyItemChanged(selectedPosition);
        }
        selectedPosition = position;
        datas.get(position).isChecked = true;
        adapter.notifyItemChanged(position);
        binding.suggestEdit.setText(datas.get(position).transitionName);
        UrmpPreNext.DatasEntity entity = entities.get(position);
        // isEnd is updated on each tap, before the branch, so moving from "process-end" to another
        // decision resets it.
        isEnd = "process-end".equals(entity.getName());
        if ("turn-audit".equals(entity.getName()) || "business-audit".equals(entity.getName())) {
            loadTurnAudit(entity);
        } else if (!isEnd) {
            loadDecisionTree(entity);
        }
    }

    /**
     * Shared by loadDecisionTree, which sends these parameters, and openTurnAudit, which hands
     * them on to TurnAuditActivity.
     */
    private Map<String, String> decisionParams(UrmpPreNext.DatasEntity entity) {
        Map<String, String> map = new HashMap<>();
        map.put("location", taskKey);
        map.put("defaultValue", entity.getDefaultValue());
        map.put("orgLevel", "" + entity.getOrgLevel());
        map.put("returnFilter", entity.getReturnFilter());
        map.put("position", entity.getValue());
        // Only a return to the creator names the creator.
        map.put("userId", "refused".equals(entity.getName()) ? userId : "");
        map.put("direction", entity.getDirection());
        map.put("proc_inst_id", processInstanceId);
        map.put("taskId", taskId);
        map.put("UserCode", AppState.getEncryptedUserId());
        return map;
    }

    private void loadTurnAudit(final UrmpPreNext.DatasEntity entity) {
        mContext.showDefaultLoading();
        Map<String, String> map = new HashMap<>();
        map.put("UserCode", AppState.getEncryptedUserId());
        map.put("taskId", taskId);
        // A null default value is sent as "" rather than as null.
        map.put("defaultValue", entity.getDefaultValue() == null ? "" : entity.getDefaultValue());
        subscription = ApiClient.getTokenApi().getURMP_public_FirstDynamicUserTree2(urmpPath(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mContext.hideLoading();
                    // An empty list counts as no data, so TurnAuditActivity never opens without
                    // nodes.
                    if (result == null || CommonUtils.isListEmpty(result.getDatas())) {
                        mContext.showMessage("服务器返回数据为空");
                        return;
                    }
                    openTurnAudit(result, entity);
                }, e -> {
                    mContext.hideLoading();
                    APIException.handleException(mContext, e);
                });
    }

    /**
     * TurnAuditActivity reads each node's type from username and its id from phone.
     */
    private void openTurnAudit(UrmpDynamicUserTree tree, UrmpPreNext.DatasEntity entity) {
        // All nodes go flat into one section named "组织架构".
        Section section = new Section();
        section.name = "组织架构";
        section.peoples = new ArrayList<>();
        for (UrmpDynamicUserTree.DatasBean bean : tree.getDatas()) {
            SelectPeopleModel people = new SelectPeopleModel();
            people.name = bean.getTitle();
            people.username = bean.getType();
            people.phone = String.valueOf(bean.getId());
            people.rondomColor = CommonUtils.getColorForName(mContext, people.name);
            section.peoples.add(people);
        }
        ArrayList<Section> sections = new ArrayList<>();
        sections.add(section);
        SerializableMap params = new SerializableMap();
        params.setMap(decisionParams(entity));
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializableMap", params);
        bundle.putSerializable("firstData", tree);
        mContext.startActivityForResult(new Intent(mContext, TurnAuditActivity.class)
                .putExtra("allExpandData", sections)
                .putExtras(bundle)
                .putExtra("position", entity.getValue())
                .putExtra("returnFilter", entity.getReturnFilter()), REQUEST_TURN_AUDIT);
    }

    private void loadDecisionTree(UrmpPreNext.DatasEntity entity) {
        mContext.showDefaultLoading();
        // Only the value 1 allows several picks; any other value means a single pick.
        final boolean multi = entity.getMulti() == 1;
        subscription = ApiClient.getTokenApi().getURMP_public_MatchDecisionTree(urmpPath(), decisionParams(entity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mContext.hideLoading();
                    if (result == null) {
                        mContext.showMessage("服务器返回数据为空");
                        return;
                    }
                    openPeoplePicker(result, multi);
                }, e -> {
                    mContext.hideLoading();
                    APIException.handleException(mContext, e);
                });
    }

    /**
     * Users are hung under the node whose id is their pid; nodes left without users are dropped, and
     * trees keeps the remaining nodes in section order for the host to map the picks back.
     */
    private void openPeoplePicker(List<UrmpMatchDecisionTree> nodes, boolean multi) {
        // Example: a department with id 7 and a user with pid 7 give the department a list holding
        // that user. When nothing is hung under the user node itself, the loop below drops it. A
        // user whose pid matches no node is attached nowhere.
        for (UrmpMatchDecisionTree user : nodes) {
            if ("user".equals(user.getType())) {
                for (UrmpMatchDecisionTree parent : nodes) {
                    if (parent.getId() == user.getPid()) {
                        parent.getList().add(user);
                        break;
                    }
                }
            }
        }
        for (Iterator<UrmpMatchDecisionTree> it = nodes.iterator(); it.hasNext(); ) {
            if (it.next().getList().isEmpty()) {
                it.remove();
            }
        }
        // nodes is pruned in place, so trees and the caller's list are the same object.
        trees = nodes;
        ArrayList<Section> sections = new ArrayList<>();
        for (UrmpMatchDecisionTree node : nodes) {
            Section section = new Section();
            section.name = node.getTitle();
            section.peoples = new ArrayList<>();
            for (UrmpMatchDecisionTree user : node.getList()) {
                SelectPeopleModel people = new SelectPeopleModel();
                people.name = user.getTitle();
                people.rondomColor = CommonUtils.getColorForName(mContext, people.name);
                section.peoples.add(people);
            }
            sections.add(section);
        }
        // multi decides whether SelectPeopleActivity lets several people be picked.
        SelectPeopleActivity.start(mContext, "需求管理", sections, multi);
    }

    public void changeDecision(UrmpMatchDecisionTree item) {
        // Needs a checked decision, since datas.get fails with -1. Each call adds another suffix,
        // and chooseDecision strips everything from the first "：" when the decision is unchecked.
        SelectDecisionModel model = datas.get(selectedPosition);
        model.transitionName += "：" + item.getTitle();
        adapter.notifyItemChanged(selectedPosition);
    }

    public boolean isProjectManagerOnline() {
        return selectedPosition != -1 && "project-manager-online".equals(getSelectedModelId());
    }

    public String getSelectedModelId() {
        return selectedPosition == -1 ? null : datas.get(selectedPosition).transitionType;
    }

    /**
     * Returns the layout that addRow fills with form rows.
     */
    public LinearLayout getllContainer() {
        return binding.contentLayout;
    }

    //==================== 附件 ====================

    private void openFileSelector() {
        // Any file type is offered; the type check happens after the pick, in handlerChooseFile.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        try {
            mContext.startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), REQUEST_FILE);
        } catch (ActivityNotFoundException e) {
            // Reached when no app can handle the chooser intent.
            mContext.showMessage("请安装文件管理器");
        }
    }

    /**
     * The host hands back the picked file; only the listed document, image and archive types are
     * uploaded.
     */
    public void handlerChooseFile(Intent data) {
        if (data == null || data.getData() == null) {
            return;
        }
        String path = FileUtils2.getPathFromUri(mContext, data.getData());
        if (path == null) {
            mContext.showMessage("文档路径获取失败");
            return;
        }
        // Takes the text after the last dot, trimmed and lower-cased, so "Report.PDF" gives "pdf";
        // without a dot, the whole path is checked.
        String suffix = path.substring(path.lastIndexOf(".") + 1).trim().toLowerCase();
        // Commas on both sides make this a whole-entry match: "doc" becomes ",doc," and matches,
        // while "oc" would have matched inside "doc" without them.
        if (!("," + "doc,docx,xls,xlsx,png,gif,jpeg,jpg,pdf,7z,rar,zip" + ",").contains("," + suffix + ",")) {
            mContext.showMessage("不支持此文件类型");
            return;
        }
        mContext.showDefaultLoading();
        // The label shows the upload state: "上传中" while sending, "添加附件" after success and "重新上传"
        // after failure.
        binding.uploadText.setText("上传中");
        File file = new File(path);
        Map<String, String> params = new HashMap<>();
        params.put("UserCode", AppState.getEncryptedUserId());
        Map<String, RequestBody> parts = new HashMap<>();
        // The part name carries the file name into its Content-Disposition header, so the server
        // receives field fileToUpload with the local file name as filename.
        parts.put("fileToUpload\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        subscription = ApiClient.getTokenApi().uploadSingleFile(urmpPath(), params, parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mContext.hideLoading();
                    TradeAttachment attachment = new TradeAttachment();
                    // The file id is kept as a string, and the list grows by one entry per
                    // successful upload.
                    attachment.id = result.attachmentFileId + "";
                    attachment.attachmentFileName = result.attachmentFileName;
                    attachment.attachmentFilePath = result.attachmentFilePath;
                    listAttachment.add(attachment);
                    attachmentAdapter.notifyDataSetChanged();
                    binding.uploadText.setText("添加附件");
                    mContext.showPromptMessage("上传成功", Prompt.SUCCESS);
                }, e -> {
                    mContext.hideLoading();
                    binding.uploadText.setText("重新上传");
                    APIException.handleException(mContext, e);
                });
    }
}
