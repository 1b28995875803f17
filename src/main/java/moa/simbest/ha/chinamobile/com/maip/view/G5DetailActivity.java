/*
 * Shows a visit application for the experience center and lets the applicant create it or edit it
 * at the start step; at other steps it is read-only. readIntent sets the mode. In edit mode,
 * requestData waits for both the form detail and the opinion history, then passes the detail to
 * onDataLoaded. The overridden hooks cast that detail to G5DetailInfo and build the form rows
 * through EditUtil. On submit, isUploadPending collects the fields and checks the time order, and
 * setupScrollListener asks the server for bookings that clash. Only when none come back does it
 * open G5SubmitActivity with the Intent from finishBack. A separate button loads the booking board
 * once and shows it as a half-hour slot table in a bottom sheet.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.format.tip.MultiLineBubbleTip;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.TextViewUpdater;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.application.EditViewModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.G5DetailInfo;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.G5KanBan;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.MMMeetType;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class G5DetailActivity extends NewBaseDetailActivity<Object> implements CompleteCallback {

    /**
     * Created anew by fillForm on each call, so otherBtnClick and isUploadPending must only run
     * after fillForm has built the form.
     */
    private EditUtil editUtil;
    /**
     * Rebuilt from scratch by each isUploadPending run and sent to the submit screen under the
     * "mapP" key.
     */
    private HashMap<String, Object> extraParams;
    /**
     * Comes from the "pos" extra and defaults to 0; only its parity is used, to pick workType and
     * to turn the fab off for odd values.
     */
    private int position;
    private String workType;
    private String location;
    private String processDefName;
    private String notificationId;
    private String applyUnitCode;
    private String pmInsId;
    private String applyUser;
    private String applyUnitName;
    /**
     * Only read while isCreate is true; readIntent fills it only in that mode, so in edit mode it
     * stays null.
     */
    private BPSUserInfoBean createDeptInfo;
    private boolean isCreate;
    private String processInstId;
    private String workItemId;

    /**
     * Opinion lists set by the zipped request before onDataLoaded runs; renderSuggestions reads it
     * without a null check.
     */
    private NCSuggResult suggResult;
    /**
     * In edit mode requestData builds it and the detail response adds the form id. In create mode
     * it stays null until finishBack makes a new one pointing at the start location.
     */
    private NCDetailParam detailParam;

    /**
     * Start and end time views; otherBtnClick may swap them for new picker views, and the
     * validation and clash query read whichever views are current.
     */
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView visitNumView;

    /**
     * Booking board rows cached after the first non-empty response; later taps reuse them instead
     * of calling the server again.
     */
    List<G5KanBan.ContentBean> kanbanContents;
    /**
     * Built once by scrollToTop and shown again on later taps, so the table is never rebuilt from
     * fresh data.
     */
    BottomSheetDialog kanbanDialog;

    /**
     * The cast holds because both callers of onDataLoaded in this class pass a G5DetailInfo: the
     * network response and the empty object made in onCreate.
     */
    @Override
    protected void bindDetail(Object detailInfo) {
        fillForm((G5DetailInfo) detailInfo);
    }

    @Override
    protected List buildSuggestions(Object detailInfo) {
        return createSuggestModels((G5DetailInfo) detailInfo);
    }

    @Override
    protected List buildAttachments(Object detailInfo) {
        return createAttachModels((G5DetailInfo) detailInfo);
    }

    @Override
    public void showSuggestions(Object detailInfo) {
        renderSuggestions((G5DetailInfo) detailInfo);
    }

    /**
     * Builds the Intent for G5SubmitActivity once the clash query finds no overlap. The "param"
     * extra is always set, while "mapP" goes along only in create mode or at the start step.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, G5SubmitActivity.class);
        if(isCreate) {
            // A fresh param is needed in create mode because requestData skipped building one
            // there; its location is set to the start step that scrollToTopDeferred checks for.
            detailParam = new NCDetailParam();
            detailParam.source = "MOBILE";
            detailParam.currentUserCode = AppState.getEncryptedUserId();
            detailParam.location = "nzhsp.visitapply.start";
            intent.putExtra("mapP", extraParams);
        } else {
            if(scrollToTopDeferred()) {
                intent.putExtra("mapP", extraParams);
            }
        }
        return intent.putExtra("param", detailParam);
    }

    /**
     * In create mode or at the start step this method always returns true. When field collection
     * fails or the times are not in order it stops early, so no clash query is sent. Every other
     * step falls through to the base class.
     */
    @Override
    public boolean isUploadPending() {
        if(isCreate || scrollToTopDeferred()) {
            extraParams = new HashMap<>();
            // A null result ends the method before extraParams gets anything else and before any
            // request is sent.
            HashMap<String, String> data = editUtil.collectFilledValues(new String[]{"background", "outCarLicenseNum"});
            if (data == null) {
                return true;
            }
            extraParams.putAll(data); // 动态字段

            extraParams.put("title", binding.selectableTextTwo.getText().toString()); // 标题
            // openFilePicker is the time check here: it returns true only when both times are
            // filled in and the end comes after the start.
            if(!openFilePicker()) {
                return true;
            }
            if(isCreate) {
                // In create mode the applicant comes from createDeptInfo passed in the Intent, not
                // from the form rows.
                extraParams.put("applyUser", createDeptInfo.truename);
                extraParams.put("applyUnitCode", createDeptInfo.belongOrgCode);
                String title = binding.selectableTextTwo.getText().toString();
                // For example, after otherBtnClick switches the title to the one ending in "(补)",
                // the title contains 补, so formType becomes "1".
                String formType = title.contains("补") ? "1" : "0";
                extraParams.put("formType", formType); // 表单类型，0表示正常申请，1表示补单
                setupScrollListener();
            } else {
                // In edit mode the values saved by fillForm from the loaded detail are sent back,
                // together with the form id stored by requestData.
                extraParams.put("id", detailParam.formId);
                extraParams.put("formType", "0"); // 表单类型，0表示正常申请，1表示补单
                extraParams.put("pmInsId", pmInsId);
                extraParams.put("applyUnitCode", applyUnitCode);
                extraParams.put("applyUser", applyUser);
                extraParams.put("applyUnitName", applyUnitName);
                setupScrollListener();
            }
            return true;
        } else {
            return super.isUploadPending();
        }
    }

    /**
     * Toggles the form between a normal and a supplementary application. The current title decides
     * the direction, and the pickers are rebuilt with the new date limit.
     */
    @Override
    public void otherBtnClick(View view) {
        super.otherBtnClick(view);
        String owner = binding.selectableTextTwo.getText().toString();
        EditViewModel current = new EditViewModel(EditUtil.EditType.dateandtimewithsecond, "applyStartTime", "参观开始时间：");
        current.index = 4;
        current.callback = this;
        EditViewModel current2 = new EditViewModel(EditUtil.EditType.dateandtimewithsecond, "applyEndTime", "参观结束时间：");
        current2.index = 5;
        current2.callback = this;

        // 补单只能选过去的时间，正常申请只能选将来的时间
        if(owner.contains("补")) {
            showButtonsWithText("补单申请");
            binding.selectableTextTwo.setText("5G业务创新体验中心参观申请单");
            // Switching back to normal: both pickers allow only times from now on.
            current.minDateMills = System.currentTimeMillis();
            current2.minDateMills = System.currentTimeMillis();
        } else {
            showButtonsWithText("取消补单");
            binding.selectableTextTwo.setText("5G业务创新体验中心参观申请单(补)");
            // Switching to supplementary: both pickers allow only times up to now.
            current.maxDateMills = System.currentTimeMillis();
            current2.maxDateMills = System.currentTimeMillis();
        }

        // 选择开始结束时间
        getFooterLayout().removeViewAt(4);
        startTimeView = editUtil.addEditItem(current);
        getFooterLayout().removeViewAt(5);
        endTimeView = editUtil.addEditItem(current2);
    }

    /**
     * Must run before onCreate's own branch, because isCreate is only set here.
     */
    @Override
    protected void readIntent(Intent data) {
        isCreate = data.getBooleanExtra("isCreate", false);
        if (isCreate) {
            createDeptInfo = data.getParcelableExtra("createDeptInfo");
        }
        processInstId = data.getStringExtra("processInstId");
        workItemId = data.getStringExtra("workItemId");
        position = data.getIntExtra("pos", 0);
        location = data.getStringExtra("location");
        notificationId = data.getStringExtra("notificationId");
        processDefName = data.getStringExtra("processDefName");
        // For example, pos 3 gives "join" and pos 0 or 2 gives "task".
        workType = position % 2 == 0 ? "task" : "join";
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions, the "join" entries, never enable the fab whatever the base class says.
        if(position % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    /**
     * True only when detailParam exists and its location equals the start step's location. In
     * create mode it is false until finishBack builds a param.
     */
    private boolean scrollToTopDeferred() {
        return detailParam != null
                && !TextUtils.isEmpty(detailParam.location)
                && "nzhsp.visitapply.start".equals(detailParam.location);
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "5Gty");
        // Create mode has nothing to load; onCreate supplies an empty G5DetailInfo instead.
        if(isCreate) {
            hideLoading();
        } else {
            detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, workType, notificationId);
            map.put("kv", detailParam);

            // zip emits only after both calls succeed. If either call fails, the error callback
            // runs and no partial result is shown.
            subscription = Observable.zip(
                    ApiClient.getTokenApi().get5GDetail("visitapply$applicationForm$api$getFormDetail", map),
                    ApiClient.getTokenApi().getBPSSugg("queryOpinionHistory$api$getWfOptMags", map),
                    new Func2<NCResult<G5DetailInfo>, NCResult<NCSuggResult>, NCDetailZipResult<G5DetailInfo, NCSuggResult>>() {
                        @Override
                        public NCDetailZipResult<G5DetailInfo, NCSuggResult> call(NCResult<G5DetailInfo> detailInfoNCResult,
                                                                                  NCResult<NCSuggResult> suggResultNCResult) {
                            return new NCDetailZipResult<>(detailInfoNCResult.data, suggResultNCResult.data);
                        }
                    }
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCDetailZipResult<G5DetailInfo, NCSuggResult>>() {
                        @Override
                        public void call(NCDetailZipResult<G5DetailInfo, NCSuggResult> naNCResult) {
                            // Stored before onDataLoaded so the opinion rendering, triggered from
                            // it, can read the lists.
                            suggResult = naNCResult.suggs;
                            if (naNCResult.detail != null) {
                                // The form id is stored first so later edits and the clash query
                                // can send it back.
                                detailParam.setFormId(naNCResult.detail.id);
                                onDataLoaded(naNCResult.detail);
                            } else {
                                // A response with no detail is treated like a server error instead
                                // of showing an empty form.
                                handleError(new APIException(500, "服务器返回详情为空"));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }
                    });
        }
    }

    /**
     * isCreate is only set by readIntent, so this branch runs only if readIntent has already run
     * by the time super.onCreate returns.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(isCreate) {
            onDataLoaded(new G5DetailInfo());
        }
    }

    /**
     * Sends the current start and end times to the clash query. The loading view is shown here and
     * hidden in both callbacks. On an empty result it opens the submit screen with request code
     * 204.
     */
    private void setupScrollListener() {
        String startTime = startTimeView.getText().toString();
        String endTime = endTimeView.getText().toString();
        showDefaultLoading();

        HashMap<String, Object> reqMap = new HashMap<>();
        HashMap<String, Object> formMap = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        formMap.put("applyStartTime", startTime);
        kv.put("currentUserCode", AppState.getEncryptedUserId());

        formMap.put("applyEndTime", endTime);
        // In edit mode the form's own id goes along with the times. A new form has no id yet.
        if(!isCreate) {
            formMap.put("id", detailParam.formId);
        }
        reqMap.put("VisitApplicationForm", formMap);
        reqMap.put("kv", kv);
        reqMap.put("appCode", "5Gty");
        reqMap.put("jsonName", "VisitApplicationForm");

        subscription = ApiClient.getTokenApi().getCreateInfo("visitapply$applicationForm$api$queryApplicationForm", reqMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<MMMeetType>>>() {
                    @Override
                    public void call(NCResult<List<MMMeetType>> res) {
                        onCreateInfoLoaded(res);
                    }

                    public void onCreateInfoLoaded(NCResult<List<MMMeetType>> rec) {
                        hideLoading();
                        // An empty or missing list means no booking clashes with the chosen time,
                        // so the submit step may go on. Any entries keep the user on this screen.
                        if (CommonUtils.isListEmpty(rec.data)) {
                            Intent intent = finishBack();
                            intent.putExtra("appTitle", getAppTitle());
                            intent.putExtra("filterStr", getFilter());
                            startActivityForResult(intent, 204);
                        } else {
                            showMessage("此时间段内体验中心被占用");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onCreateInfoError(throwable);
                    }

                    public void onCreateInfoError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * Builds every row of the form. In create mode all rows are editable and empty. In edit mode
     * rows are editable only at the start step, and the loaded values fill them. It also saves the
     * applicant fields that isUploadPending sends back.
     */
    protected void fillForm(G5DetailInfo data) {

        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());

        // 地址
        binding.selectableTextOne.setText("地址：示例街100号A座");

        if(isCreate) {
            showButtonsWithText("补单申请");
            binding.selectableTextTwo.setText("5G业务创新体验中心参观申请单");
            // Takes the first authorized organization's display name, so createDeptInfo needs at
            // least one entry in authOrgs.
            editUtil.addReadOnlyRow("申请单位：", "applyUnitName", createDeptInfo.authOrgs.get(0).displayName);
            editUtil.addReadOnlyRow("申请人：", "applyUser", createDeptInfo.truename);

            // The clickable info row opens the booking board. The updater turns its icon area into
            // a plain text button.
            editUtil.addSingleInfo("体验中心预定看板", R.color.white, R.color.blue_middle, 0, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadThemeBackground();
                }
            }, new TextViewUpdater() {
                @Override
                public void updateView(TextView iconSelect) {
                    iconSelect.setText("查看看板");
                    iconSelect.setCompoundDrawables(null, null, null, null);
                    iconSelect.setBackgroundResource(R.drawable.shape_corner_blue_stoken);
                }
            });

            editUtil.addSingleLineField("参观单位：", "visitUnit", "");
            visitNumView = editUtil.addConditionalField("参观人数：", "visitNum", "", true);
            if(visitNumView != null) {
                visitNumView.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            editUtil.addTitleView("标准参观接待时间为30分钟，建议和前后其他参观间隔30分钟时间", R.color.white, R.color.red10, 12, true, null);
            // Passing this as the callback makes onComplete run after each time pick, which warns
            // about a bad order at once.
            startTimeView = editUtil.addTypedField(EditUtil.EditType.dateandtimewithsecond, "参观开始时间：", "applyStartTime", this);
            endTimeView = editUtil.addTypedField(EditUtil.EditType.dateandtimewithsecond, "参观结束时间：", "applyEndTime", this);

            editUtil.addSingleLineField("我方陪同领导：", "accompanyLeader", "");
            editUtil.addSingleLineField("外部车辆进入公司车牌号码：", "outCarLicenseNum", "");

            editUtil.addSingleLineField("体验中心外屏幕欢迎语内容：", "welcomeContent", "");
            editUtil.addTypedIndexedField(EditUtil.EditType.text_v, true, "参观背景：", "background", "", -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_v, true, "需要重点展示和讲解场景：", "importantScenes", "", -1);

        } else {

            binding.selectableTextTwo.setText(data.title);
            // Kept in fields because isUploadPending puts them back into the request without
            // reading the form.
            applyUnitCode = data.applyUnitCode;
            pmInsId = data.pmInsId;
            applyUser = data.applyUser;
            applyUnitName = data.applyUnitName;

            // Decides once whether this step may edit; the same flag is passed to every optional
            // field below.
            boolean anchor = scrollToTopDeferred();
            // 起始节点可编辑，其他节点只读
            if(anchor) {
                editUtil.addReadOnlyRow("申请单位：", "applyUnitName", data.applyUnitName);
                editUtil.addReadOnlyRow("申请人：", "applyUser", data.applyUser);

                editUtil.addSingleInfo("体验中心预定看板", R.color.white, R.color.blue_middle, 0, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadThemeBackground();
                    }
                }, new TextViewUpdater() {
                    @Override
                    public void updateView(TextView iconSelect) {
                        iconSelect.setText("查看看板");
                        iconSelect.setCompoundDrawables(null, null, null, null);
                        iconSelect.setBackgroundResource(R.drawable.shape_corner_blue_stoken);
                    }
                });

                visitNumView = editUtil.addConditionalField("参观人数：", "visitNum", data.visitNum, anchor);
                if(visitNumView != null) {
                    visitNumView.setInputType(InputType.TYPE_CLASS_NUMBER);
                }

                editUtil.addTitleView("标准参观接待时间为30分钟，建议和前后其他参观间隔30分钟时间", R.color.white, R.color.red10, 12, true, null);
                // At the start step the pickers open on the saved times instead of empty.
                startTimeView = editUtil.addTypedFieldWithDefault(EditUtil.EditType.dateandtimewithsecond, "参观开始时间：", "applyStartTime", data.applyStartTime, this);
                endTimeView = editUtil.addTypedFieldWithDefault(EditUtil.EditType.dateandtimewithsecond, "参观结束时间：", "applyEndTime", data.applyEndTime, this);
            } else {
                editUtil.addReadOnlyRow("申请单位：", "applyUnitName", data.applyUnitName);
                editUtil.addReadOnlyRow("参观人数：", "visitNum", data.visitNum);
                editUtil.addReadOnlyRow("参观开始时间：", "applyStartTime", data.applyStartTime);
                editUtil.addReadOnlyRow("参观结束时间：", "applyEndTime", data.applyEndTime);
            }

            // anchor false leaves these rows read-only, showing the loaded values.
            editUtil.addOptionalSingleLineField("我方陪同领导：", "accompanyLeader", data.accompanyLeader, anchor);
            editUtil.addOptionalSingleLineField("参观单位：", "visitUnit", data.visitUnit, anchor);

            editUtil.addOptionalSingleLineField("体验中心外屏幕欢迎语内容：", "welcomeContent", data.welcomeContent, anchor);

            editUtil.addOptionalSingleLineField("外部车辆进入公司车牌号码：", "outCarLicenseNum", data.outCarLicenseNum, anchor);

            editUtil.addTypedIndexedField(EditUtil.EditType.text_v, anchor, "参观背景：", "background", data.background, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_v, anchor, "需要重点展示和讲解场景：", "importantScenes", data.importantScenes, -1);
        }
    }

    /**
     * The opposite of isCreate: true for an existing form, false when creating one.
     */
    @Override
    public boolean isSuggestDirect() {
        return !isCreate;
    }

    /**
     * Rebuilds the opinion area from suggResult each time, clearing the old views first. Each of
     * the three lists gets its own section, hidden when empty, and the area is hidden when all
     * three are empty.
     */
    public void renderSuggestions(G5DetailInfo data) {
        binding.fifthLinearLayout.removeAllViews();
        List<NCSuggResult.NCSuggBean> approval = suggResult.approval;
        List<NCSuggResult.NCSuggBean> copy = suggResult.copy;
        List<NCSuggResult.NCSuggBean> checkup = suggResult.checkup;

        // Invisible if no suggests
        if(CommonUtils.isListEmpty(approval) &&
                CommonUtils.isListEmpty(copy) &&
                CommonUtils.isListEmpty(checkup)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        } else {
            binding.sixthTintText.setVisibility(View.VISIBLE);
            binding.seventhTintText.setVisibility(View.VISIBLE);
            binding.fifthLinearLayout.setVisibility(View.VISIBLE);
        }

        View sugContainer = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);
        LinearLayout sugCont1 = sugContainer.findViewById(R.id.layout_sugg1);
        NoScrollListview lv1 = sugContainer.findViewById(R.id.list_suggest1);

        LinearLayout sugCont2 = sugContainer.findViewById(R.id.layout_sugg2);
        NoScrollListview lv2 = sugContainer.findViewById(R.id.list_suggest2);

        LinearLayout sugCont3 = sugContainer.findViewById(R.id.layout_sugg3);
        NoScrollListview lv3 = sugContainer.findViewById(R.id.list_suggest3);

        if (CommonUtils.isListEmpty(approval)) { // 隐藏审批信息
            sugCont1.setVisibility(View.GONE);
        } else {
            fillSuggestList(lv1, approval, false);
        }

        if (CommonUtils.isListEmpty(copy)) { // 隐藏抄送信息
            sugCont2.setVisibility(View.GONE);
        } else {
            // Only the copy list uses the lower-case fields of the bean; the other two read the
            // upper-case ones.
            fillSuggestList(lv2, copy, true);
        }

        if (CommonUtils.isListEmpty(checkup)) { // 隐藏核查信息
            sugCont3.setVisibility(View.GONE);
        } else {
            fillSuggestList(lv3, checkup, false);
        }

        binding.fifthLinearLayout.addView(sugContainer);
        // Posted so the scroll runs after the new views are laid out; an immediate scroll could be
        // undone by the later layout pass.
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });
    }

    /**
     * Converts opinion beans into adapter models. isIdf picks which fields of the bean are read,
     * and only the non-isIdf path sets a node name.
     */
    private void fillSuggestList(NoScrollListview listView, List<NCSuggResult.NCSuggBean> ncList, boolean isIdf) {
        List<BMSuggestModel> suggestModels = new ArrayList<>();
        for (NCSuggResult.NCSuggBean model : ncList) {
            BMSuggestModel suggestModel = new BMSuggestModel();
            suggestModel.setApprovingDate(isIdf ? model.modifiedTime : model.MODIFIEDTIME);
            suggestModel.setApprovingOpinion(isIdf ? model.content : model.CONTENT);
            if(isIdf) {
                suggestModel.setApproverName(model.recipientName);
            } else {
                suggestModel.setApproverName(model.PRODUCERNAME);
                // For example, DEPARTMENTNAME "A" and ORGNAME "B" give the node name "A-B".
                suggestModel.setCurrentNodeName(model.DEPARTMENTNAME + "-" + model.ORGNAME);
            }
            suggestModels.add(suggestModel);
        }
        listView.setAdapter(new BmSuggestAdapter(activity, suggestModels));
    }

    // CompleteCallback
    @Override
    public void onComplete(String time) {
        String startTime = startTimeView.getText().toString();
        String endTime = endTimeView.getText().toString();
        if(!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            double minutes = DateUtils2.millisBetween(startTime, endTime);
            if(minutes <= 0) {
                showMessage("结束日期必须大于开始日期");
            }
        }
    }

    /**
     * Returns true only when both times are filled and millisBetween gives a positive result. With
     * an empty time it returns false and shows no message; an end not after the start gives a
     * message and false.
     */
    private boolean openFilePicker() {
        String startTime = startTimeView.getText().toString();
        String endTime = endTimeView.getText().toString();
        if(!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            double minutes = DateUtils2.millisBetween(startTime, endTime);
            if(minutes <= 0) {
                showMessage("结束日期必须大于开始日期");
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * The first tap loads the board and later taps reuse the cache. If the response has no rows,
     * nothing is cached, no dialog opens, and the next tap asks again.
     */
    private void loadThemeBackground() {
        if(kanbanContents != null) {
            scrollToTop();
            return;
        }
        showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("source", "MOBILE");
        map.put("kv", kv);
        map.put("appCode", "5Gty");
        subscription = ApiClient.getTokenApi().get5GKanban("visitapply$applicationForm$api$findBoardList", map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<G5KanBan>>() {
                    @Override
                    public void call(NCResult<G5KanBan> res) {
                        onKanbanLoaded(res);
                    }

                    public void onKanbanLoaded(NCResult<G5KanBan> res) {
                        hideLoading();
                        // Only a non-empty board is cached and shown; an empty one just ends the
                        // loading state.
                        if(res.data != null && !CommonUtils.isListEmpty(res.data.content)) {
                            kanbanContents = res.data.content;
                            scrollToTop();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onKanbanError(throwable);
                    }

                    public void onKanbanError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * Builds the bottom-sheet booking table from kanbanContents on the first call and only
     * re-shows it afterwards. Each row is a day; each of the 21 slot columns is a half hour.
     * Booked slots are colored and show a tip with the booking details.
     */
    private void scrollToTop() {
        if(kanbanDialog != null) {
            kanbanDialog.show();
            return;
        }

        kanbanDialog = new BottomSheetDialog(activity);
        kanbanDialog.setCanceledOnTouchOutside(true);

        View container = getLayoutInflater().inflate(R.layout.layout_only_table, null);
        container.setBackgroundResource(R.drawable.corner15_white_top);

        SmartTable table = container.findViewById(R.id.table);
        // 22 columns: one date column plus 21 slots. For example, i = 0 gives "8:00", i = 1 gives
        // "8:30" and i = 20 gives "18:00".
        Column[] columns = new Column[22];
        columns[0] = new Column<>("参观日期", "visitDateStr");
        columns[0].setId(1);
        columns[0].setFixed(true);

        // one column per half-hour slot, starting at 8:00
        for(int i = 0; i < 21; i++) {
            columns[i + 1] = new Column<>((i / 2 + 8) + ":" + ((i % 2) == 0 ? "00" : "30"), "time" + i);
            // The ordering index is i + 2 because index 1 belongs to the date column; the tip code
            // turns it back into a slot number with getId() - 2.
            columns[i + 1].setId(i + 2);
        }

        for(G5KanBan.ContentBean bean : kanbanContents) {
            // Dates are switched to dashes so startsWith can compare them with the booking times
            // and the tip can parse them with yyyy-MM-dd.
            bean.visitDate = bean.visitDate.replace("/", "-");
            for(G5KanBan.ContentBean.ApplicationFormsBean form : bean.applicationForms) {
                // A booking that starts on an earlier day keeps start 0, and one that ends on a
                // later day keeps end 20, so it fills the day from that edge.
                int start = 0, end = 20;
                if(form.applyStartTime.startsWith(bean.visitDate)) {
                    start = G5KanBan.getIndexFromTime(true, form.applyStartTime);
                }
                if(form.applyEndTime.startsWith(bean.visitDate)) {
                    end = G5KanBan.getIndexFromTime(false, form.applyEndTime);
                }
                for (int i = 0; i < 21; i++) {
                    // Marks every slot from start to end inclusive. Overlapping bookings can add
                    // the same slot more than once, which is harmless because only contains is
                    // used.
                    if(start <= i && i <= end) {
                        if (bean.selectList == null) {
                            bean.selectList = new ArrayList<>();
                        }
                        bean.selectList.add(i);
                    }
                }
            }
        }

        TableData<G5KanBan.ContentBean> tableData = new TableData<>(
                "体验中心预定情况", kanbanContents, columns);
        table.setTableData(tableData);
        table.setZoom(true);

        TableConfig config = table.getConfig();
        config.setContentStyle(new FontStyle(activity, 16,
                ContextCompat.getColor(activity, R.color.theme_color_primary)));
        config.setShowXSequence(false);
        config.setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // cellInfo.row is used as the row into kanbanContents; cellInfo.col - 1 turns the
                // table column into a slot index, because column 0 holds the date.
                if(kanbanContents.get(cellInfo.row).selectList != null &&
                        kanbanContents.get(cellInfo.row).selectList.contains(cellInfo.col - 1)) {
                    return ContextCompat.getColor(activity, R.color.theme_color_primary);
                }
                // Cells with no booking get color value 0 instead of the primary color.
                return 0;
            }
        });

        FontStyle style = new FontStyle();
        style.setTextColor(getResources().getColor(android.R.color.white));

        MultiLineBubbleTip<Column> format = new MultiLineBubbleTip<Column>(G5DetailActivity.this, R.mipmap.round_rect, R.mipmap.triangle, style) {
            @Override
            public boolean isShowTip(Column column, int position) {
                G5KanBan.ContentBean item = kanbanContents.get(position);
                // The date column has id 1, which gives -1 here, so it never shows a tip.
                int i = column.getId() - 2;
                return item != null && (i >= 0) && item.selectList != null && item.selectList.contains(i);
            }

            @Override
            public String[] format(Column column, int position) {
                G5KanBan.ContentBean item = kanbanContents.get(position);
                int i = column.getId() - 2;
                // For example, i = 3 gives hour 9 and minute 30, so milli is the visit date's
                // midnight plus 9 hours 30 minutes.
                int hour = i / 2 + 8;
                int minute = (i % 2) == 0 ? 0 : 30;
                long milli = DateUtils2.parseWithPattern(item.visitDate, "yyyy-MM-dd") + hour * 60 * 60 * 1000 + minute * 60 * 1000;
                G5KanBan.ContentBean.ApplicationFormsBean form = null;
                for(G5KanBan.ContentBean.ApplicationFormsBean bean : item.applicationForms) {
                    long start = DateUtils2.parseDateTime(bean.applyStartTime);
                    long end = DateUtils2.parseDateTime(bean.applyEndTime);
                    // Picks the first booking that covers that slot start, or that starts within
                    // the next 30 minutes, so a booking from 9:10 still fills the 9:00 slot.
                    if((start <= milli && milli <= end) || ((start > milli) && (start < milli + 30 * 60 * 1000))) {
                        form = bean;
                        break;
                    }
                }
                // Returns null when no booking matches the slot, even though isShowTip allowed a
                // tip for it.
                if(form == null) {
                    return null;
                }
                return new String[]{"参观单位:" + form.visitUnit,
                        "申请状态:" + (form.status == 0 ? "申请中" : "申请通过"),
                        "开始时间:" + form.applyStartTime,
                        "结束时间:" + form.applyEndTime,
                        "申请部门:" + form.applyUnitName,
                        "申请人:" + form.applyUser};
            }
        };
        format.setColorFilter(Color.parseColor("#FA8072"));
        format.setAlpha(0.8f);
        table.getProvider().setTip(format);

        kanbanDialog.setContentView(container);
        View bottomSheet = kanbanDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        // The sheet's default background is made transparent so the container's rounded top
        // drawable shows through.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
        // Not hideable, so dragging down cannot hide the sheet; touching outside still cancels it.
        behavior.setHideable(false);
        kanbanDialog.show();
    }

    protected List<BMSuggestModel> createSuggestModels(G5DetailInfo info) {
        return null;
    }

    protected List<BMDetailAttatchModel> createAttachModels(G5DetailInfo info) {
        return null;
    }
}
