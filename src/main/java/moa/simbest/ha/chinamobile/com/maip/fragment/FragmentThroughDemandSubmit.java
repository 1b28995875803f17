/*
 * Shows the submit step of a demand workflow task as a fragment hosted by ThroughPreNextActivity.
 * It shows the demand's fields from the passed ThroughDetail and loads the decision options for
 * the task. Picking an option fetches either an org tree for a turn or business audit, or a
 * decision tree of people, and opens a selection screen. Choosing nothing further is needed for a
 * process-end option. It also lets the user pick a file, checks its extension and uploads it as an
 * attachment. Network calls run on the io scheduler, deliver on the main thread and are stored in
 * subscription.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.SubmitOptionAdapter3;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentThroughDemandSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.dialog.GuanxinSelectDialog;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.SerializableMap;
import moa.simbest.ha.chinamobile.com.maip.model.plan.SelectDecisionModel;
import moa.simbest.ha.chinamobile.com.maip.model.upload.DefaultProgressListener;
import moa.simbest.ha.chinamobile.com.maip.model.upload.UploadFileRequestBody;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpContract;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDynamicUserTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpMatchDecisionTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpPreNext;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.through.ThroughAttachment;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.through.ThroughDetail;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.UploadFileModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.SelectPeopleActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ThroughPreNextActivity;
import moa.simbest.ha.chinamobile.com.maip.view.TurnAuditActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpChooseBudgetOrBusinessActivity3;

import rx.functions.Action1;

/**
 * Option rows in datas, server entries in entities and suggestion texts in arrs are all built in
 * one pass by bindingData1, so one index names the same option in all three.
 */
public class FragmentThroughDemandSubmit extends BaseFragment<FragmentThroughDemandSubmitBinding> {

    private SubmitOptionAdapter3 adapter;
    /**
     * Display models for the option list, filled by bindingData1 and marked or relabelled by
     * chooseDecision and changeDecision.
     */
    private List<SelectDecisionModel> datas = new ArrayList<>();
    /**
     * Index of the checked option in datas and entities, or -1 while none is chosen;
     * changeDecision must not run while it is -1.
     */
    public int selectedPosition = -1;
    /**
     * Raw decision options from the last successful getDatas call, kept in the same order as
     * datas.
     */
    public List<UrmpPreNext.DatasEntity> entities = new ArrayList<>();
    /**
     * Sections passed to the people or audit selection screen; cleared and rebuilt each time a
     * tree response arrives.
     */
    private ArrayList<Section> smap = new ArrayList<>();
    /**
     * True only while the chosen option is the process-end one; chooseDecision resets it on every
     * pick.
     */
    public boolean isEnd = false;
    private String taskId;
    private String userId;
    private String taskKey;
    private String processInstanceId;
    /**
     * Decision tree from the last getOptionItemData response, already grouped into parent nodes
     * that each have at least one user child.
     */
    public List<UrmpMatchDecisionTree> trees;
    public EditText et_suggest, submitEt1, submitEt2, submitEt3, submitEt4;
    /**
     * Option labels offered by the suggestion dialog; null until a non-empty option list has
     * loaded.
     */
    private String[] arrs;
    private StringBuffer stringData;
    public List<ThroughAttachment> listAttachment = new ArrayList<>();
    private AttachmentAdapter attachmentAdapter;
    /**
     * Demand record from the fragment arguments; contract and completion-time edits are written
     * back into it.
     */
    public ThroughDetail throughDetail;
    public Map<EditText, String> mapRequireable = new HashMap<>();
    /**
     * Set once any request returns data, so a later lazyLoad skips the argument reading, view
     * setup and option reload.
     */
    private boolean hasGetData = false;
    private ThroughPreNextActivity activity;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_through_demand_submit;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    /**
     * Runs when the fragment becomes visible. The FAB is shown on every pass, but the setup after
     * it runs only until data has arrived once.
     */
    @Override
    protected void lazyLoad() {
        // Any of not prepared, not visible or already loaded stops here, so setup never runs on a
        // hidden or unbuilt view.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        activity = (ThroughPreNextActivity) getActivity();
        activity.showFab();
        // hasGetData is set only by a successful response, so a revisit before the first load
        // finished repeats the whole setup and request.
        if (hasGetData) {
            return;
        }
        Bundle bundle = getArguments();
        // The arguments must hold taskId, taskKey, userId and processInstanceId; a missing key
        // makes toString fail on null.
        taskId = bundle.get("taskId").toString();
        taskKey = bundle.get("taskKey").toString();
        userId = bundle.get("userId").toString();
        processInstanceId = bundle.get("processInstanceId").toString();
        /**意见编辑框**/
        et_suggest = binding.etRemark;
        throughDetail = (ThroughDetail) bundle.getSerializable("throughDetail");
        // View setup must come before getDatas, because the response fills the adapter created in
        // initView.
        initView();
        initview2();
        initEvent();
        getDatas();
    }

    /**
     * Both adapters wrap the fragment's own lists, so later changes to datas and listAttachment
     * show after a notify call.
     */
    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.rcvOptions.setLayoutManager(manager);
        adapter = new SubmitOptionAdapter3(mContext, datas);
        binding.rcvOptions.setAdapter(adapter);
        attachmentAdapter = new AttachmentAdapter(mContext, listAttachment);
        binding.listAttach.setAdapter(attachmentAdapter);
    }

    /**
     * Fills the four read-only demand fields and the contract field from throughDetail. Each field
     * gets a picker and arrow icon only when its b_Data or b_DataContract check returns true.
     */
    private void initview2() {
        /****需求类别*****/
        //临时数据提取、经分资源开发、专题与平台建设
        submitEt1 = binding.etName;
        binding.etName.setFocusable(false);
        final String ss[] = {"临时数据提取", "经分资源开发", "专题与平台建设"};
        // The category is stored as a number text from 1 to 3 and shown as the matching label. For
        // example, "2" gives index 1, the second label. Values outside 1 to 3 leave the field
        // blank, and a non-numeric value makes parseInt throw.
        if (throughDetail.getDatas().getDemandCategory() != null && !"".equals(throughDetail.getDatas().getDemandCategory())) {
            if (Integer.parseInt(throughDetail.getDatas().getDemandCategory()) <= 3 && Integer.parseInt(throughDetail.getDatas().getDemandCategory()) >= 1) {
                binding.etName.setText(ss[(Integer.parseInt(throughDetail.getDatas().getDemandCategory()) - 1)]);
            }
        }
        if (b_Data("demandCategory", binding.llTop, binding.etName, "需求类别")) {

            binding.etName.setFocusable(false);
            Drawable drawable = this.getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.etName.setCompoundDrawables(null, null, drawable, null);
            binding.etName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GuanxinSelectDialog.Builder builder = new GuanxinSelectDialog.Builder(mContext);
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    final String options[] = {"临时数据提取", "经分资源开发", "专题与平台建设"};
                    builder.setItems(options, new GuanxinSelectDialog.Builder.OnItemSelectListener() {
                        @Override
                        public void onItemClick6(Dialog dialog, AdapterView<?> parent, View view, int position, long id) {
                            binding.etName.setText(options[position].toString());
                            dialog.dismiss();
                        }
                    });
                    GuanxinSelectDialog dialog = builder.create();
                    // The dialog is widened to the screen width less 20 pixels before it is shown,
                    // since the attributes are read from its window.
                    Window dialogWindow = dialog.getWindow();
                    Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                    lp.width = d.getWidth() - 20;
                    // 设置宽度
                    dialogWindow.setAttributes(lp);
                    dialog.show();
                }
            });
        }
        //预计完成时间
        submitEt2 = binding.etPhone;
        binding.etPhone.setFocusable(false);
        // Shows the stored completion time as text; a null value leaves the field empty.
        binding.etPhone.setText(throughDetail.getDatas().getEstimateComplTime());
        if (b_Data("estimateComplTime", binding.llMiddle, binding.etPhone, "预估完成时间")) {
            /*---预计完成时间----*/
            binding.etPhone.setFocusable(false);
            Drawable drawable = this.getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.etPhone.setCompoundDrawables(null, null, drawable, null);
            binding.etPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar calendar = Calendar.getInstance();
                    DatePickerDialog dialog = new DatePickerDialog(mContext,
                            0,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                    stringData = new StringBuffer("");
                                    stringData.append(year + "-" + (month + 1) + "-" + dayOfMonth);
                                    throughDetail.getDatas().setEstimateComplTime(stringData.toString());
                                    binding.etPhone.setText(stringData.toString());
                                }
                            },
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)
                    );
                    dialog.setTitle("请选择日期");
                    dialog.show();

                }
            });
        }
        /*期望上线位置*/
        binding.etEmail.setFocusable(false);
        submitEt3 = binding.etEmail;
        binding.etEmail.setText(throughDetail.getDatas().getOnlineLocation());
        if (b_Data("onlineLocation", binding.llBottom, binding.etEmail, "期望上线位置")) {
            binding.etEmail.setFocusableInTouchMode(true);
            binding.etEmail.setFocusable(true);
            Drawable drawable = this.getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.etEmail.setCompoundDrawables(null, null, drawable, null);

        }
        /**需求优先级**/
        binding.etContent.setFocusable(false);
        submitEt4 = binding.etContent;
        //initial
        if ("chuji".equals(throughDetail.getDatas().getPriorityType())) {
            binding.etContent.setText("初级");
        } else if ("zhongji".equals(throughDetail.getDatas().getPriorityType())) {
            binding.etContent.setText("中级");
        }
        if (b_Data("priorityType", binding.llCategory, binding.etContent, "需求优先级")) {
            binding.etContent.setFocusable(false);
            Drawable drawable = this.getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.etContent.setCompoundDrawables(null, null, drawable, null);
            binding.etContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GuanxinSelectDialog.Builder builder = new GuanxinSelectDialog.Builder(mContext);
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    final String options[] = {"初级", "中级"};
                    builder.setItems(options, new GuanxinSelectDialog.Builder.OnItemSelectListener() {
                        @Override
                        public void onItemClick6(Dialog dialog, AdapterView<?> parent, View view, int position, long id) {
                            binding.etContent.setText(options[position].toString());
                            dialog.dismiss();
                        }
                    });
                    GuanxinSelectDialog dialog = builder.create();
                    Window dialogWindow = dialog.getWindow();
                    Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                    lp.width = d.getWidth() - 20;
                    // 设置宽度
                    dialogWindow.setAttributes(lp);
                    dialog.show();
                }
            });
        }
        /*** 需求归属合同***/
        binding.etAddress.setFocusable(false);
        // Shows the current contract name; a new pick comes back through changeContract.
        binding.etAddress.setText(throughDetail.getDatas().getContracName());
        if (b_DataContract("contracName","contracModel_Id", binding.llContainer,binding.etAddress, "需求归属合同")) {
            Drawable drawable = this.getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.etAddress.setCompoundDrawables(null, null, drawable, null);
            binding.etAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, UrmpChooseBudgetOrBusinessActivity3.class);
                    intent.putExtra("tag", "hetong");
                    // Request code 201 is sent from the fragment, so the chooser's result is
                    // delivered to this fragment's onActivityResult.
                    startActivityForResult(intent, 201);
                }
            });
        }
    }

    private boolean b_Data(String value, LinearLayout ll_id, EditText et_id, String title) {
        return false;
    }

    private boolean b_DataContract(String value,String value_id, LinearLayout ll_id, EditText et_id, String title) {
        return false;
    }

    /**
     * Wires the three user actions: an option tap goes to chooseDecision, the title opens the
     * suggestion list, and the upload hint opens the file chooser.
     */
    private void initEvent() {
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                chooseDecision(position);
            }
        });
        binding.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSuggestDialog();
            }
        });
        binding.tvUploadHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFileSelector();

            }
        });
    }

    /**
     * Asks for any MIME type that can be opened as a stream, through a system chooser. The
     * selected file's Intent is expected back in handlerChooseFile.
     */
    private void openFileSelector() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"),
                    1000);
        } catch (ActivityNotFoundException ex) {
            mContext.showMessage("请安装文件管理器");
        }
    }

    /**
     * Lets the user copy one option label into the remark box. The dialog is built every time, but
     * it is shown only once arrs has been filled.
     */
    private void showSuggestDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.AppTheme_AppCompat_Dialog_Alert)
                .setTitle("请选择")
                .setNegativeButton("取消", null)
                .setItems(arrs, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        binding.etRemark.setText(arrs[which]);
                    }
                })
                .create();
        if (arrs != null)
            dialog.show();
    }

    /**
     * Loads the decision options for this task. The list and FAB stay hidden until a non-null
     * response arrives.
     */
    private void getDatas() {
        mContext.showDefaultLoading();
        Map<String, String> param = new HashMap<>();
        param.put("taskId", taskId);
        param.put("location", taskKey);
        param.put("tag", throughDetail.getDatas().getTag());
        // Each request sends the encrypted user id as UserCode. AppState.isOnline chooses which of
        // the two service names the call goes to.
        param.put("UserCode", AppState.getEncryptedUserId());
        binding.rcvOptions.setVisibility(View.GONE);
        dismissFAB();
        subscription = ApiClient.getTokenApi()
                .getURMP_public_getMatchDecision(AppState.isOnline ? "urmpsj" : "urmp", param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<UrmpPreNext>() {
                    @Override
                    public void call(UrmpPreNext urmpPreNext) {
                        mContext.hideLoading();
                        // A null body keeps the list and FAB hidden and leaves hasGetData false,
                        // so the next visible lazyLoad tries again.
                        if (urmpPreNext == null) {
                            mContext.showMessage("服务器返回数据为空");
                            return;
                        }
                        binding.rcvOptions.setVisibility(View.VISIBLE);
                        showFAB();
                        hasGetData = true;
                        handlerData(urmpPreNext);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        mContext.hideLoading();
                        APIException.handleException(mContext, error);
                    }
                });

    }

    /**
     * Keeps the raw options in entities before turning them into rows, because chooseDecision
     * later reads each entry's name and parameters by position.
     */
    private void handlerData(UrmpPreNext data) {
        entities = data.getDatas();
        bindingData1(entities);


    }

    /**
     * Rebuilds datas and arrs with one unchecked row per option, labelled with its option text. A
     * null or empty list leaves arrs as it was.
     */
    private void bindingData1(List<UrmpPreNext.DatasEntity> datas1) {
        datas.clear();
        if (datas1 != null && datas1.size() > 0) {
            arrs = new String[datas1.size()];
            for (int i = 0; i < datas1.size(); i++) {
                UrmpPreNext.DatasEntity entity = datas1.get(i);
                SelectDecisionModel selectPeopleModel = new SelectDecisionModel();
                arrs[i] = entity.getOption();
                selectPeopleModel.transitionName = entity.getOption();
                selectPeopleModel.isChecked = false;
                datas.add(selectPeopleModel);
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Moves the check mark to the tapped row and copies its label into the remark box, then acts
     * on the option type. A turn or business audit fetches the org tree, process end only sets
     * isEnd, and any other type fetches the decision tree.
     */
    private void chooseDecision(int position) {
        if (selectedPosition != -1) {
            datas.get(selectedPosition).isChecked = false;
            // Drops the suffix that changeDecision appended after the full-width colon. For
            // example, "Agree：Li" turns back into "Agree" when another row is picked.
            datas.get(selectedPosition).transitionName = datas.get(selectedPosition).transitionName.split("：")[0];
            adapter.notifyItemChanged(selectedPosition);
        }
        datas.get(position).isChecked = true;
        adapter.notifyItemChanged(position);
        selectedPosition = position;
        isEnd = false;
        // The remark is set from the label after the old suffix is removed, so it holds the bare
        // option text.
        binding.etRemark.setText(datas.get(position).transitionName);
        if ("turn-audit".equals(entities.get(position).getName()) || "business-audit".equals(entities.get(position).getName())) {
            getTurnAuditData(entities.get(position));
        } else if ("process-end".equals(entities.get(position).getName())) {
            isEnd = true;
        } else {
            getOptionItemData(entities.get(position));
        }

    }

    /**
     * Requests the first level of the dynamic user tree with a short map. The fuller param map is
     * not sent here; it is forwarded to TurnAuditActivity so that screen can make its own
     * requests.
     */
    private void getTurnAuditData(UrmpPreNext.DatasEntity item) {
        mContext.showDefaultLoading();
        Map<String, String> mapLong = new HashMap<>();
        mapLong.put("UserCode", AppState.getEncryptedUserId());
        mapLong.put("taskId", taskId);
        // The short request always carries defaultValue, with a null value replaced by an empty
        // string. The forwarded param map keeps the raw value, which may be null.
        if (item.getDefaultValue() == null) mapLong.put("defaultValue", "");
        else mapLong.put("defaultValue", item.getDefaultValue());
        final Map<String, String> param = new HashMap<>();
        param.put("location", taskKey);
        param.put("defaultValue", item.getDefaultValue());
        param.put("orgLevel", "" + item.getOrgLevel());
        param.put("returnFilter", item.getReturnFilter());
        param.put("position", item.getValue());

        // The current userId is sent only for a refused option; every other option sends an empty
        // userId.
        if ("refused".equals(item.getName())) {
            param.put("userId", userId);
        } else {
            param.put("userId", "");
        }
        param.put("direction", item.getDirection());
        param.put("proc_inst_id", processInstanceId);
        param.put("taskId", taskId);
        param.put("UserCode", AppState.getEncryptedUserId());

        subscription = ApiClient.getTokenApi()
                .getURMP_public_FirstDynamicUserTree2(AppState.isOnline ? "urmpsj" : "urmp", mapLong)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<UrmpDynamicUserTree>() {
                    @Override
                    public void call(UrmpDynamicUserTree urmpPreNext) {
                        mContext.hideLoading();
                        hasGetData = true;
                        // A null, missing or empty tree only shows a message; hasGetData is still
                        // set, since a response did arrive.
                        if (urmpPreNext == null || urmpPreNext.getDatas() == null || urmpPreNext.getDatas().size() == 0) {
                            mContext.showMessage("服务器返回数据为空");
                        } else {
                            handleTurnAudit(urmpPreNext, param, item.getValue(), item.getReturnFilter());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        mContext.hideLoading();
                        // On failure the FAB is hidden as well as the loading view, unlike the
                        // other requests.
                        dismissFAB();
                        APIException.handleException(mContext, error);
                    }
                });
    }

    /**
     * Fetches the decision tree of people for a normal option. multi is read up front because the
     * callback needs it to choose single or multiple selection.
     */
    private void getOptionItemData(UrmpPreNext.DatasEntity item) {
        mContext.showDefaultLoading();
        Map<String, String> param = new HashMap<>();
        param.put("location", taskKey);
        param.put("defaultValue", item.getDefaultValue());
        param.put("orgLevel", "" + item.getOrgLevel());
        param.put("returnFilter", item.getReturnFilter());
        param.put("position", item.getValue());
        if ("refused".equals(item.getName())) {
            param.put("userId", userId);
        } else {
            param.put("userId", "");
        }
        param.put("direction", item.getDirection());
        param.put("proc_inst_id", processInstanceId);
        param.put("taskId", taskId);
        param.put("UserCode", AppState.getEncryptedUserId());
        final int multi = item.getMulti();
        subscription = ApiClient.getTokenApi()
                .getURMP_public_MatchDecisionTree(AppState.isOnline ? "urmpsj" : "urmp", param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<UrmpMatchDecisionTree>>() {
                    @Override
                    public void call(List<UrmpMatchDecisionTree> urmpPreNext) {
                        mContext.hideLoading();
                        // A null list only shows a message. An empty list goes on and opens the
                        // selection screen with no sections.
                        if (urmpPreNext == null) {
                            mContext.showMessage("服务器返回数据为空");
                            return;
                        }
                        hasGetData = true;
                        handleNodeDataAndToSelectAct(urmpPreNext, multi == 1);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        mContext.hideLoading();
                        APIException.handleException(mContext, error);
                    }
                });
    }

    /**
     * Wraps every returned node as a person in one section. The node type goes into username and
     * the id into phone. The section list, the forwarded param map, the raw response, position and
     * returnFilter all go to TurnAuditActivity.
     */
    private void handleTurnAudit(UrmpDynamicUserTree res, Map<String, String> param, String position, String returnFilter) {
        List<UrmpDynamicUserTree.DatasBean> datas = res.getDatas();
        smap.clear();
        Section section = new Section();
        section.name = "组织架构";
        section.peoples = new ArrayList<>();
        for (UrmpDynamicUserTree.DatasBean datasBean : datas) {
            SelectPeopleModel selectPeopleModel = new SelectPeopleModel();
            selectPeopleModel.name = datasBean.getTitle();
            selectPeopleModel.username = datasBean.getType();
            selectPeopleModel.rondomColor = CommonUtils.getColorForName(mContext, selectPeopleModel.name);
            selectPeopleModel.phone = datasBean.getId() + "";
            section.peoples.add(selectPeopleModel);
        }
        smap.add(section);
        SerializableMap myMap = new SerializableMap();
        myMap.setMap(param);
        Intent intent = new Intent(mContext, TurnAuditActivity.class);
        intent.putExtra("allExpandData", smap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializableMap", myMap);
        bundle.putSerializable("firstData", res);
        intent.putExtras(bundle);
        intent.putExtra("position", position);
        intent.putExtra("returnFilter", returnFilter);
        // Started through mContext with request code 14, so the result reaches the host activity,
        // not this fragment.
        mContext.startActivityForResult(intent, 14);
    }

    /**
     * Turns the flat list of nodes into groups. Each node of type user is added to the child list
     * of the first node whose id equals its parent id. Then every node with no children is
     * dropped, which removes the user nodes themselves and any group with no users. Each remaining
     * group becomes a section whose people are its children's titles. getList must not return null
     * for any node.
     */
    private void handleNodeDataAndToSelectAct(List<UrmpMatchDecisionTree> datas, boolean isMulti) {
        for (UrmpMatchDecisionTree data2 : datas) {
            if ("user".equals(data2.getType())) {
                for (UrmpMatchDecisionTree data1 : datas) {
                    if (data1.getId() == data2.getPid()) {
                        data1.getList().add(data2);
                        break;
                    }
                }
            }
        }
        Iterator<UrmpMatchDecisionTree> iterator = datas.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getList().size() == 0) {
                iterator.remove();
            }
        }
        trees = datas;
        smap.clear();
        for (UrmpMatchDecisionTree data1 : datas) {
            Section section = new Section();
            section.name = data1.getTitle();
            section.peoples = new ArrayList<>();
            for (UrmpMatchDecisionTree data2 : data1.getList()) {
                SelectPeopleModel selectPeopleModel = new SelectPeopleModel();
                selectPeopleModel.name = data2.getTitle();
                selectPeopleModel.rondomColor = CommonUtils.getColorForName(mContext, selectPeopleModel.name);
                section.peoples.add(selectPeopleModel);
            }
            smap.add(section);
        }
        // The last argument is true for single selection, so only an option whose multi is 1
        // allows picking many people.
        SelectPeopleActivity.start(mContext, "需求管理", smap, !isMulti);
    }

    /**
     * Called with the contract picked in the chooser. Both name and id are stored in
     * throughDetail, the id as text, so later submission reads the new values.
     */
    public void changeContract(UrmpContract.DatasEntity data) {
        binding.etAddress.setText(data.contracName);
        throughDetail.getDatas().setContracName(data.contracName);
        throughDetail.getDatas().setContracModel_Id(data.contracId+"");
    }

    /***
     * 去选择 添加 批示
     */
    public void changeDecision(UrmpMatchDecisionTree decisionTree) {
        SelectDecisionModel selectDecisionModel = datas.get(selectedPosition);
        selectDecisionModel.transitionName += "：" + decisionTree.getTitle();
        adapter.notifyItemChanged(selectedPosition);
    }

    /**
     * Resolves the picked Uri to a file path and rejects the file when no path is found or the
     * extension is not allowed. Only then does it start the upload.
     */
    public void handlerChooseFile(Intent data) {
        // Get the Uri of the selected file
        Uri uri = data.getData();
        String realPath = FileUtils2.getPathFromUri(mContext, uri);
        if (realPath == null) {
            mContext.showMessage("文档路径获取失败");
            return;
        }
        // The extension is the text after the last dot, with surrounding whitespace trimmed. With
        // no dot the whole path is taken. It is accepted only if it equals, ignoring case, one of
        // the entries in the comma-joined allow string.
        String fileEnd = realPath.substring(realPath.lastIndexOf(".") + 1, realPath.length()).trim().toLowerCase(java.util.Locale.ROOT);
        // The allow string starts and ends with a comma, so wrapping the extension in commas
        // matches whole entries only. For example, "pdf" matches but "df" does not.
        if (!",doc,docx,xls,xlsx,png,gif,jpeg,jpg,pdf,7z,rar,zip,".contains("," + fileEnd + ",")) {
            mContext.showMessage("不支持此文件类型");
            return;
        }
        uploadFileToServer(realPath);
    }

    /**
     * Shows upload progress in the hint and the loading dialog. Only messages with arg1 of 2, the
     * same tag given to the upload's DefaultProgressListener, are used; what holds the percentage,
     * and 0 or less is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int isload = msg.arg1;
            if (isload == 2) {
                if (msg.what > 0) {
                    binding.tvUploadHint.setText(msg.what + "%");
                    mContext.showLoadingDialog(false, "上传中" + msg.what + "%");

                }
            }
        }
    };

    /**
     * Sends one file as a multipart upload with the user code. On success the returned id, name
     * and path become a new attachment row.
     */
    private void uploadFileToServer(String realPath) {
        mContext.showDefaultLoading();
        binding.tvUploadHint.setText("上传中");
        File file = new File(realPath);
        Map<String, String> params = new HashMap<>();
        params.put("UserCode", AppState.getEncryptedUserId());
        UploadFileRequestBody uploadFileRequestBody = new UploadFileRequestBody(file, new DefaultProgressListener(mHandler, 2));
        Map upload = new HashMap<>();
        // The key is built so that, once written inside quotes as the part name, the header also
        // carries the file name. For example, a.pdf gives name="fileToUpload"; filename="a.pdf".
        upload.put("fileToUpload\"; filename=\"" + file.getName(), uploadFileRequestBody);
        subscription = ApiClient.getTokenApi()
                .uploadSingleFile(AppState.isOnline ? "urmpsj" : "urmp", params, upload)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadFileModel>() {
                    @Override
                    public void call(UploadFileModel result) {
                        mContext.logMessage("result===" + result.toString());
                        mContext.hideLoading();
                        int attachmentFileId = result.attachmentFileId;
                        String attachmentFileName = result.attachmentFileName;
                        String attachmentFilePath = result.attachmentFilePath;
                        // The server's numeric file id is stored as text in the attachment.
                        ThroughAttachment attachment = new ThroughAttachment();
                        attachment.setAttachmentFilePath(attachmentFilePath);
                        attachment.setId(attachmentFileId + "");
                        attachment.setAttachmentFileName(attachmentFileName);

                        mContext.showPromptMessage("上传成功", Prompt.SUCCESS);
                        // The row is added and the list refreshed only after success, so a failed
                        // upload adds nothing to listAttachment.
                        listAttachment.add(attachment);
                        attachmentAdapter.notifyDataSetChanged();
                        binding.tvUploadHint.setText("添加附件");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // On failure the hint changes to a retry label, and tapping it opens the
                        // file chooser again through the same listener.
                        binding.tvUploadHint.setText("重新上传");
                        mContext.hideLoading();
                        APIException.handleException(mContext, error);
                    }
                });

    }


}
