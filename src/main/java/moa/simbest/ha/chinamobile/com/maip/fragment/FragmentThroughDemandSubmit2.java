/*
 * Drives the submit step of a demand-processing task shown inside ThroughPreNextActivity. It
 * fetches the possible next actions for the task and shows them as a selectable list. When one is
 * picked, it fetches candidate approvers and either picks the only candidate or opens a
 * people-picker screen. On first visible load it also builds form rows from the controller flags
 * in ThroughDetail (display, editable, requireable), recording editable and required EditTexts in
 * mapEditable and mapRequireable and exposing some rows through public fields. Attachments are
 * picked, checked by extension, uploaded with progress shown, and kept in listAttachment, while
 * picker results return through onActivityResult keyed by request code.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SubmitOptionAdapter3;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentThroughDemandSubmit2Binding;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.SerializableMap;
import moa.simbest.ha.chinamobile.com.maip.model.plan.SelectDecisionModel;
import moa.simbest.ha.chinamobile.com.maip.model.upload.DefaultProgressListener;
import moa.simbest.ha.chinamobile.com.maip.model.upload.UploadFileRequestBody;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpBudgetOrBusiness;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpContract;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpControllerEntity;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDynamicUserTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpMatchDecisionTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpPreNext;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.through.ThroughAttachment;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.through.ThroughDetail;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.UploadFileModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.SelectPeopleActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ThroughPreNextActivity;
import moa.simbest.ha.chinamobile.com.maip.view.TurnAuditActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpChooseBudgetOrBusinessActivity3;
import rx.functions.Action1;

public class FragmentThroughDemandSubmit2 extends BaseFragment<FragmentThroughDemandSubmit2Binding> {
    /**
     * Copied from the fragment arguments in lazyLoad and reused as request parameters by the
     * server calls below.
     */
    private String taskId, taskKey, userId, processInstanceId;
    private List<SelectDecisionModel> datas = new ArrayList<>();
    private SubmitOptionAdapter3 adapter;
    private ThroughPreNextActivity activity;
    /**
     * Set while rows are built so the host can read their values; each stays null when its
     * controller entity is absent or not displayed.
     */
    public EditText submitEt1, submitEt2, submitEt3, submitEt4, et_expertWorkload, zjzspWorkload;
    /**
     * Index of the checked option into datas, entities and arrs, which are kept in the same order;
     * -1 until the first tap, and getSelectedModelId and changeDecision need it set.
     */
    public int selectedPosition = -1;
    public List<UrmpPreNext.DatasEntity> entities = new ArrayList<>();//下一步跳转的所有动作
    public List<UrmpMatchDecisionTree> trees;//是分级展示人员选择的数据集合
    private ArrayList<Section> smap = new ArrayList<>();//是提交到人员选择界面的list
    public UrmpMatchDecisionTree selectedModel; //选择的审批人员，传给下个界面
    public boolean isEnd = false; //当前提交是不是结束按钮
    public List<ThroughAttachment> listAttachment = new ArrayList<>();//已成功上传的手动上传附件
    public ThroughDetail throughDetail;
    /**
     * Option labels for the suggestion dialog, filled in bindingData1 in the same order as datas;
     * null until the first successful fetch.
     */
    private String[] arrs;
    private LayoutInflater inflater;
    /**
     * Required editable fields mapped to their label text.
     */
    public Map<EditText, String> mapRequireable = new HashMap<>();
    public EditText et_suggest;
    /**
     * Guards the one-time setup in lazyLoad, so later visible calls only show the FAB again.
     */
    private boolean hasGetData = false;
    public Map<EditText, String> mapEditable = new HashMap<>();//可编辑的控件集合，最后需要遍历赋值给相关字段
    private AttachmentAdapter attachmentAdapter;
    /**
     * Receives the contract name chosen through request code 103; null when the contract row is
     * not displayed, and then the chooser result is not shown.
     */
    private EditText et_contracName;

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_through_demand_submit2;
    }

    @Override
    protected void lazyLoad() {
        // isPrepared, isVisible and mHasLoadedOnce come from BaseFragment; if any check fails,
        // both the FAB call and the setup are skipped.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // The cast requires the host to be ThroughPreNextActivity; the FAB is shown on every
        // visible call, even after setup has run.
        activity = (ThroughPreNextActivity) getActivity();
        activity.showFab();

        if (hasGetData) {
            return;
        }
        // Setting the flag before any work makes the setup below run once per fragment instance,
        // since mHasLoadedOnce is not changed here.
        hasGetData = true;

        // taskId, taskKey, userId and processInstanceId must be present and non-null, because
        // toString is called on each; throughDetail must be present too, since initview2 reads it
        // without a check.
        Bundle bd = getArguments();
        taskId = bd.get("taskId").toString();
        taskKey = bd.get("taskKey").toString();
        userId = bd.get("userId").toString();
        processInstanceId = bd.get("processInstanceId").toString();
        et_suggest = binding.etSuggest;
        throughDetail = (ThroughDetail) bd.getSerializable("throughDetail");
        // Order matters: initView creates the inflater that the row builders in initview2 use and
        // the adapter that initEvent attaches its listener to, and getDatas runs last so the
        // adapter exists before results arrive.
        initView();
        initview2();
        initEvent();
        getDatas();
    }
    private void initView() {
        //分别用户选择和用户提交自定义的
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Both adapters are given the fields' list objects; the code below mutates datas and
        // listAttachment and then calls notify on the matching adapter.
        binding.optionsRcv.setLayoutManager(manager);
        adapter = new SubmitOptionAdapter3(mContext, datas);
        binding.optionsRcv.setAdapter(adapter);
        attachmentAdapter = new AttachmentAdapter(mContext, listAttachment);
        binding.listAttach.setAdapter(attachmentAdapter);
        inflater = mContext.getLayoutInflater();
    }

    /**
     * 界面上层控件初始化，主要解决哪些允许编辑，哪些是必填,哪些可以不填
     */
    private void initview2() {
        // Rows are appended to llContainer in call order, so this sequence sets their order on
        // screen; each builder adds no row when its controller entity is null or not displayed.
        init_bingData2(throughDetail.Datas1.actualWorkload, R.layout.item_layout_guanxinprenext_container, "实际工作量（人天）", throughDetail.getDatas().getActualWorkload(), binding.llContainer, "actualWorkload");
        init_bingData2(throughDetail.Datas1.expectComplTime, R.layout.item_layout_guanxinprenext_container, "期望完成时间", throughDetail.getDatas().getExpectComplTime(), binding.llContainer, "expectComplTime");
        init_bingData2(throughDetail.Datas1.estimateComplTime, R.layout.item_layout_guanxinprenext_container, "预估完成时间", throughDetail.getDatas().getEstimateComplTime(), binding.llContainer, "estimateComplTime");
        // Called with an empty value and default, so the expert-group row always starts blank.
        bingDataexpertWorkloads(throughDetail.Datas1.expertWorkloads, R.layout.item_layout_guanxinprenext_container, "专家组评估工作量", "", "", binding.llContainer, "expertWorkloads");
        // The tag chooses which field keeps the view, and the request code must match a branch in
        // onActivityResult: 103 for the contract and 101 for the budget.
        init_bingData3(throughDetail.Datas1.contracName, "需求归属合同", throughDetail.getDatas().getContracName(), binding.llContainer, "hetong", 103);
        init_bingData3(throughDetail.Datas1.belongsBudgetName, "归属预算项目", throughDetail.getDatas().getBelongsBudgetName(), binding.llContainer, "budget", 101);
        // Concatenating with an empty string turns a null workload into the text "null", which the
        // builder maps to the empty default; the digit string limits typing to 0-9.
        init_bingData_expertWorkload(throughDetail.Datas1.expertWorkload, R.layout.item_layout_guanxinprenext_container, "专家评估工作量(人天)", throughDetail.getDatas().getExpertWorkload()+ "", "", binding.llContainer, "1234567890");
    }

    /**
     * Builds the expert workload row and keeps its EditText in et_expertWorkload; it is not put in
     * mapEditable, so that field is how its value is reached.
     */
    private void init_bingData_expertWorkload(UrmpControllerEntity expertWorkload, int layout, String name, String value, String defaultValue, LinearLayout ll_container, String key_limit) {
        if (expertWorkload == null || !expertWorkload.display) {
            return;
        }
        LinearLayout llSubmit3 = (LinearLayout) inflater.inflate(layout, null);
        TextView tv_title2 = llSubmit3.findViewById(R.id.tv_title);
        EditText et_content2 = llSubmit3.findViewById(R.id.et_content);
        tv_title2.setText(name + "：");
        // Both a null value and the literal text "null" fall back to defaultValue.
        et_content2.setText(value == null || "null".equals(value) ? defaultValue : value);
        et_expertWorkload = et_content2;
        // Every edit calls the host's finishBack, and it is also called once right after the
        // watcher is attached.
        et_content2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                activity.finishBack();
            }
        });
        activity.finishBack();

        // Editable rows get the arrow icon, focus for typing and, when key_limit is given, a key
        // listener that accepts only those characters; other rows cannot take focus.
        if (expertWorkload.editable) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
            et_content2.setCompoundDrawables(null, null, drawable, null);
            et_content2.setFocusable(true);
            if (key_limit != null) {
                et_content2.setKeyListener(DigitsKeyListener.getInstance(key_limit));//设置只能输入的内容
            }
            // Only rows that are both editable and required are tracked; a required read-only row
            // is never added to mapRequireable.
            if (expertWorkload.requireable) mapRequireable.put(et_content2, name.replace("：", ""));
        } else {
            et_content2.setFocusable(false);
        }
        ll_container.addView(llSubmit3);
    }

    /**
     * Builds a read-only row for the contract or budget name; the chosen value comes back through
     * onActivityResult under requestCode, and the tag is also sent to the chooser as an extra.
     */
    private void init_bingData3(UrmpControllerEntity contracName, String name, String value, LinearLayout ll_container, String tag, int requestCode) {
        if (contracName == null || !contracName.display) {
            return;
        }
        LinearLayout llSubmit3 = (LinearLayout) inflater.inflate(R.layout.item_layout_guanxinprenext_container, null);
        TextView tv_title2 = llSubmit3.findViewById(R.id.tv_title);
        EditText et_content2 = llSubmit3.findViewById(R.id.et_content);
        tv_title2.setText(name + "：");
        // Only these two tags are matched; the field kept here is what the matching
        // onActivityResult branch writes into.
        if ("hetong".equals(tag)) {
            et_contracName = et_content2;
        } else if ("budget".equals(tag)) {
            et_belongsBudgetName = et_content2;
        }
        et_content2.setText(value);
        // This field is read-only; its value comes only from the chooser started by a click, which
        // opens only when the controller marks the field editable.
        et_content2.setFocusable(false);
        // Unlike the other builders, the arrow icon is set whatever the editable flag says.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et_content2.setCompoundDrawables(null, null, drawable, null);

        // Without the editable flag the row keeps its value and a click does nothing.
        if (contracName.editable)
        et_content2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UrmpChooseBudgetOrBusinessActivity3.class);
                intent.putExtra("tag", tag);
                startActivityForResult(intent, requestCode);
            }
        });
        ll_container.addView(llSubmit3);
    }

    /**
     * Builds a date row: the EditText never takes focus, so its text changes only through the
     * picker opened on click, and every row built here, the actual workload row included, gets
     * that picker. Editable rows are put in mapEditable under key, the field name passed by
     * initview2.
     */
    private void init_bingData2(UrmpControllerEntity data, int layout, String name, String value, LinearLayout ll_container, final String key) {
        if (data == null || !data.display) {
            return;
        }
        LinearLayout llSubmit3 = (LinearLayout) inflater.inflate(layout, null);
        TextView tv_title2 = llSubmit3.findViewById(R.id.tv_title);
        final EditText et_content2 = llSubmit3.findViewById(R.id.et_content);
        tv_title2.setText(name + "：");
        et_content2.setText(value);
        et_content2.setFocusable(false);


        if (data.editable) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
            et_content2.setCompoundDrawables(null, null, drawable, null);
            mapEditable.put(et_content2, key);
            et_content2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker opens on today's date each time, not on the row's current value.
                    Calendar cal = Calendar.getInstance();
                    DatePickerDialog picker = new DatePickerDialog(mContext, 0, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            // DatePicker months are zero-based, hence the +1; the result is
                            // written as year-month-day joined by hyphens.
                            String time = year + "-" + DateUtils2.padLeadingZero(month + 1 + "") + "-" +
                                    DateUtils2.padLeadingZero(day + "");
                            et_content2.setText(time);
                        }
                    }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                    // Only the expected-completion row gets limits: the earliest day is five days
                    // from now, 5 × 24 × 60 × 60 × 1000 = 432,000,000 ms, which still fits in an
                    // int.
                    if ("expectComplTime".equals(key)) {
                        DatePicker picker1 = picker.getDatePicker();
                        picker1.setMinDate(System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 5);//当前时间加上5天
                        try {
                            // A parse failure is only logged and leaves the picker without an
                            // upper bound.
                            picker1.setMaxDate(new SimpleDateFormat("yyyy-MM-dd").parse("2050-01-01").getTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    picker.setTitle("请选择日期");
                    picker.show();
                }
            });
            if (data.requireable) mapRequireable.put(et_content2, name.replace("：", ""));
        }
        ll_container.addView(llSubmit3);
    }


    //开发专家组评估工作量（人天）
    private void bingDataexpertWorkloads(UrmpControllerEntity expertWorkloads, int layout, String name, String value, String defaultValue, LinearLayout ll_container, String key) {
        // Builds the expert-group workload row, marked required by a red asterisk in its title and
        // given a numeric keyboard with decimals; it goes into zjzspWorkload only, not into
        // mapRequireable or mapEditable.
        if (expertWorkloads == null || !expertWorkloads.display) {
            return;
        }
        LinearLayout llSubmit3 = (LinearLayout) inflater.inflate(layout, null);
        TextView tv_title2 = llSubmit3.findViewById(R.id.tv_title);
        EditText et_content2 = llSubmit3.findViewById(R.id.et_content);
        tv_title2.setText(Html.fromHtml("<font color = '#FF0000'>*</font>" + name + "："));
        et_content2.setText(value == null || "null".equals(value) ? defaultValue : value);
        et_content2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        zjzspWorkload = et_content2;

        if (expertWorkloads.editable) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
            et_content2.setCompoundDrawables(null, null, drawable, null);
            et_content2.setFocusable(true);
        } else {
            et_content2.setFocusable(false);
        }
        ll_container.addView(llSubmit3);
    }

    /**
     * Generic text row: value falls back to defaultValue only when null, editable rows get the
     * icon, focus, an optional character filter and an entry in mapEditable under key, and
     * required editable rows also go into mapRequireable.
     */
    private void init_bingData1(UrmpControllerEntity data, int layout, String name, String value, String defaultValue, LinearLayout ll_container, String key_limit, String key) {
        if (data == null || !data.display) {
            return;
        }
        LinearLayout llSubmit3 = (LinearLayout) inflater.inflate(layout, null);
        TextView tv_title2 = llSubmit3.findViewById(R.id.tv_title);
        EditText et_content2 = llSubmit3.findViewById(R.id.et_content);
        tv_title2.setText(name + "：");
        et_content2.setText(value == null ? defaultValue : value);

        if (data.editable) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
            et_content2.setCompoundDrawables(null, null, drawable, null);
            et_content2.setFocusable(true);
            mapEditable.put(et_content2, key);
            if (key_limit != null) {
                et_content2.setKeyListener(DigitsKeyListener.getInstance(key_limit));//设置只能输入的内容
            }
            if (data.requireable) mapRequireable.put(et_content2, name.replace("：", ""));
        } else {
            et_content2.setFocusable(false);
        }
        ll_container.addView(llSubmit3);

    }

    /**
     * Wires three user actions: tapping an option starts the approver lookup, the suggestion
     * button fills the comment box, and the upload label opens the file picker.
     */
    private void initEvent() {
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                chooseDecision(position);
            }
        });
        binding.btnUsefulSuggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSuggestDialog();
            }
        });
        binding.tvUploadfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFileSelector();
            }
        });
    }

    private void openFileSelector() {
        // Any openable file type can be picked here; the extension is checked later in
        // handlerChooseFile, which onActivityResult calls for request code 1000.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 1000);
        } catch (ActivityNotFoundException ex) {
            mContext.showMessage("请安装文件管理器");
            return;
        }
    }

    /**
     * The dialog is built even before options load but is shown only once arrs is set; picking an
     * item replaces the comment text with that option's label.
     */
    private void showSuggestDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.AppTheme_AppCompat_Dialog_Alert)
                .setTitle("请选择")
                .setNegativeButton("取消", null)
                .setItems(arrs, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        binding.etSuggest.setText(arrs[which]);
                    }
                })
                .create();
        if (arrs != null) {
            dialog.show();
        }
    }

    //获取里面的数据
    private void getDatas() {
        // The options list and the FAB stay hidden until a non-null response arrives, so after an
        // error or a null response both remain hidden.
        mContext.showDefaultLoading();
        Map<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("location", taskKey);
        // The tag comes from the ThroughDetail passed in the arguments; the service segment passed
        // to the client depends on AppState.isOnline.
        params.put("tag", throughDetail.getDatas().getTag());
        params.put("UserCode", AppState.getEncryptedUserId());
        binding.optionsRcv.setVisibility(View.GONE);
        dismissFAB();//隐藏fab按钮
        // Work runs on the io scheduler and results come back on the main thread, so the handlers
        // below can change views directly.
        subscription = ApiClient.getTokenApi().getURMP_public_getMatchDecision(AppState.isOnline ? "urmpsj" : "urmp", params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                           @Override
                           public void call(Object o) {
                               handleResult((UrmpPreNext) o);
                           }

                           public void handleResult(UrmpPreNext dto) {
                               mContext.hideLoading();
                               if (dto == null) {
                                   mContext.showMessage("服务器返回数据为空");
                                   return;
                               }
                               binding.optionsRcv.setVisibility(View.VISIBLE);
                               showFAB();
                               hasGetData = true;
                               handlerData(dto);
                           }
                       }, new Action1() {
                           @Override
                           public void call(Object o) {
                               handleError((Throwable) o);
                           }

                           public void handleError(Throwable error) {
                               mContext.hideLoading();
                               APIException.handleException(mContext, error);
                           }
                       }
                );
    }


    /**
     * Keeps the raw entities so chooseDecision can read id, name and request fields by list
     * position.
     */
    private void handlerData(UrmpPreNext dto) {
        entities = dto.getDatas();
        bindingData1(entities);//绑定数据到界面
    }

    /**
     * Builds one SelectDecisionModel per entity, with the option text as label and the name as
     * action type, and fills arrs in the same order; a null or empty list only clears datas.
     */
    private void bindingData1(List<UrmpPreNext.DatasEntity> entities) {
        datas.clear();
        if (entities != null && entities.size() > 0) {
            arrs = new String[entities.size()];
            for (int i = 0; i < entities.size(); i++) {
                UrmpPreNext.DatasEntity bean = entities.get(i);
                SelectDecisionModel model = new SelectDecisionModel();
                arrs[i] = bean.getOption();
                model.transitionName = bean.getOption();
                model.transitionType = bean.getName();
                model.isChecked = false;
                datas.add(model);
            }
            adapter.notifyDataSetChanged();
        }
    }

    //选择审批人员的点击事件
    private void chooseDecision(int position) {
        // Unchecks the previous choice and strips any approver suffix after "：", so "Approve：X"
        // goes back to "Approve" and names never pile up across choices.
        if (selectedPosition != -1) {
            datas.get(selectedPosition).isChecked = false;
            datas.get(selectedPosition).transitionName = datas.get(selectedPosition).transitionName.split("：")[0];
            adapter.notifyItemChanged(selectedPosition);
        }
        datas.get(position).isChecked = true;
        adapter.notifyItemChanged(position);
        selectedPosition = position;
        // Cleared on each tap, so it is true only while a process-end option is selected.
        isEnd = false;
        // The comment box is prefilled with the label; re-tapping the same option gives its
        // stripped label.
        binding.etSuggest.setText(datas.get(position).transitionName);
        // This id check runs first, so an option with this id always goes to getOptionItemData
        // even if its name would match a later branch.
        if (20089 == entities.get(position).getId()) {//选项20089直接查询人员树
            getOptionItemData(entities.get(position));
        } else if ("turn-audit".equals(entities.get(position).getName()) || "business-audit".equals(entities.get(position).getName())
                || "jf_business_part".equals(entities.get(position).getName())) {
            //此处专门处理转审类型的接口，因为接口不同
            getTurnAuditData(entities.get(position));
        } else if ("process-end".equals(entities.get(position).getName())) {
            // The process-end branch only sets the flag and fetches no people. isEnd is cleared
            // on every choice, so it is true only while this option is selected.
            isEnd = true;
        } else {
            getOptionItemData(entities.get(position));
        }
    }

    /**
     * 处理TURN-AUDIT
     */

    private void getTurnAuditData(UrmpPreNext.DatasEntity entity) {
        // The request sends only UserCode, taskId and defaultValue, with a null default turned
        // into an empty string.
        mContext.showDefaultLoading();
        Map<String, String> paramsTurnAudit = new HashMap<>();
        paramsTurnAudit.put("UserCode", AppState.getEncryptedUserId());
        paramsTurnAudit.put("taskId", taskId);
        if (entity.getDefaultValue() == null) {
            paramsTurnAudit.put("defaultValue", "");
        } else {
            paramsTurnAudit.put("defaultValue", entity.getDefaultValue());
        }

        // This fuller map is not sent here; it is handed to TurnAuditActivity through
        // handleTurnAudit, so that screen gets location, orgLevel, returnFilter, position, userId,
        // direction and the process ids.
        Map<String, String> params = new HashMap<>();
        params.put("location", taskKey);
        params.put("defaultValue", entity.getDefaultValue());
        params.put("orgLevel", entity.getOrgLevel() + "");//组织机构层级
        params.put("returnFilter", entity.getReturnFilter());
        params.put("position", entity.getValue());
        // Only a refused action carries the current userId; any other action sends an empty
        // string.
        if ("refused".equals(entity.getName())) {
            params.put("userId", userId);
        } else {
            params.put("userId", "");
        }
        params.put("direction", entity.getDirection());
        params.put("proc_inst_id", processInstanceId);
        params.put("taskId", taskId);
        params.put("UserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getURMP_public_FirstDynamicUserTree2(AppState.isOnline ? "urmpsj" : "urmp", paramsTurnAudit)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                           @Override
                           public void call(Object o) {
                               handleTreeResult((UrmpDynamicUserTree) o);
                           }

                           public void handleTreeResult(UrmpDynamicUserTree dto) {
                               mContext.hideLoading();
                               hasGetData = true;
                               // A null or empty tree only shows a message and opens no picker.
                               if (dto != null && dto.getDatas() != null && dto.getDatas().size() != 0) {
                                   handleTurnAudit(dto, params, entity.getValue(), entity.getReturnFilter());
                               } else {
                                   mContext.showMessage("服务器返回数据为空");
                               }
                           }
                       }, new Action1() {
                           @Override
                           public void call(Object o) {
                               handleError((Throwable) o);
                           }

                           public void handleError(Throwable error) {
                               mContext.hideLoading();
                               // This failure path also hides the FAB, unlike the failure paths of
                               // the other requests.
                               dismissFAB();
                               APIException.handleException(mContext, error);
                           }
                       }
                );
    }

    /**
     * 用户选择人员的入口
     */

    private void getOptionItemData(UrmpPreNext.DatasEntity entity) {
        // Requests the approver tree for the chosen action; multi is read before subscribing so
        // the callback can pass multi == 1 on as isRadio.
        mContext.showDefaultLoading();
        Map<String, String> params = new HashMap<>();
        params.put("location", taskKey);
        params.put("defaultValue", entity.getDefaultValue());
        params.put("orgLevel", entity.getOrgLevel() + "");//组织机构层级
        params.put("returnFilter", entity.getReturnFilter());
        params.put("position", entity.getValue());
        if ("refused".equals(entity.getName())) {
            params.put("userId", userId);
        } else {
            params.put("userId", "");
        }
        params.put("direction", entity.getDirection());
        params.put("proc_inst_id", processInstanceId);
        params.put("taskId", taskId);
        params.put("UserCode", AppState.getEncryptedUserId());
        final int multi = entity.getMulti();
        subscription = ApiClient.getTokenApi().getURMP_public_MatchDecisionTree(AppState.isOnline ? "urmpsj" : "urmp", params)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                       @Override
                       public void call(Object o) {
                           handleListResult((List<UrmpMatchDecisionTree>) o);
                       }

                       public void handleListResult(List<UrmpMatchDecisionTree> list) {
                           mContext.hideLoading();
                           // Only null stops here; an empty list goes on and yields no sections,
                           // so the picker opens with nothing to choose.
                           if (list == null) {
                               mContext.showMessage("服务器返回数据为空");
                               return;
                           }
                           hasGetData = true;
                           handleNodeDataAndToSelectAct(list, multi == 1);
                       }
                   }, new Action1() {
                       @Override
                       public void call(Object o) {
                           handleError((Throwable) o);
                       }

                       public void handleError(Throwable error) {
                           mContext.hideLoading();
                           APIException.handleException(mContext, error);
                       }
                   }
                );
    }

    /**
     * 处理收集过来的数据，并新建activity去进行用户选择,TURN-AUDIT转审
     */
    private void handleTurnAudit(UrmpDynamicUserTree dto, Map<String, String> paramsTurnAudit, String position, String returnFilter) {
        // Flattens the first-level tree into a single section: each node's title becomes the
        // person's name, its type goes in username and its id in phone.
        List<UrmpDynamicUserTree.DatasBean> list = dto.getDatas();
        smap.clear();
        Section section = new Section();
        section.name = "组织架构";
        section.peoples = new ArrayList<>();
        for (UrmpDynamicUserTree.DatasBean datasBean : list) {
            SelectPeopleModel model = new SelectPeopleModel();
            model.name = datasBean.getTitle();
            model.username = datasBean.getType();
            model.rondomColor = CommonUtils.getColorForName(mContext, model.name);
            model.phone = datasBean.getId() + "";
            section.peoples.add(model);
        }
        smap.add(section);

        SerializableMap sm = new SerializableMap();
        sm.setMap(paramsTurnAudit);
        // Passes the section list, the request map, the raw tree, and the position and
        // returnFilter of the chosen action.
        Intent intent = new Intent(mContext, TurnAuditActivity.class);
        intent.putExtra("allExpandData", smap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializableMap", sm);
        bundle.putSerializable("firstData", dto);
        intent.putExtras(bundle);
        intent.putExtra("position", position);
        intent.putExtra("returnFilter", returnFilter);

        // Started from the host activity with request code 14, the code the turn-audit branches of
        // onActivityResult check.
        mContext.startActivityForResult(intent, 14);
    }

    /**
     * 处理收集过来的数据，并新建activity去进行用户选择
     */
    private void handleNodeDataAndToSelectAct(List<UrmpMatchDecisionTree> list, boolean isRadio) {

        // Attaches each user node to the first node whose id equals its pid; a user whose parent
        // is not in the list is attached nowhere.
        for (UrmpMatchDecisionTree tb1 : list) {
            if ("user".equals(tb1.getType())) { //如果pid等于当前id，则表示他是该id的孩子
                for (UrmpMatchDecisionTree tb2 : list) {
                    if (tb2.getId() == tb1.getPid()) {
                        tb2.getList().add(tb1);
                        break;
                    }
                }
            }
        }
        // Removes every node with an empty child list, so user nodes without children of their own
        // and empty groups go; for [group 1, user A with pid 1, user B with pid 1, group 2] only
        // group 1 remains, holding A and B.
        Iterator<UrmpMatchDecisionTree> it = list.iterator();
        while (it.hasNext()) {
            UrmpMatchDecisionTree dt = it.next();
            if (dt.getList().size() == 0) {
                it.remove();
            }
        }
        // trees and smap come from the same list in the same order, so a section index in a picker
        // result is also an index into trees.
        trees = list;
        smap.clear();
        for (UrmpMatchDecisionTree tb1 : list) {
            Section section = new Section();
            section.name = tb1.getTitle();
            section.peoples = new ArrayList<>();
            for (UrmpMatchDecisionTree tb2 : tb1.getList()) {
                SelectPeopleModel model = new SelectPeopleModel();
                model.name = tb2.getTitle();
                model.param1 = tb2.getId() + "";
                model.rondomColor = CommonUtils.getColorForName(mContext, model.name);
                section.peoples.add(model);
            }
            smap.add(section);
        }
        // With exactly one section holding one person, that person is chosen without opening a
        // picker and appended to the option label after "：".
        if (hasOnlyOne()) {
            selectedModel = new UrmpMatchDecisionTree();
            SelectPeopleModel bean = smap.get(0).peoples.get(0);
            // The model keeps the person's id in idStr and name in title, the same shape
            // onActivityResult builds from a picker result.
            selectedModel.setIdStr(bean.param1);
            selectedModel.setTitle(bean.name);
            datas.get(selectedPosition).transitionName += "：" + selectedModel.getTitle();
            adapter.notifyItemChanged(selectedPosition);//选择后改变显示
        } else {
            // The last argument is !isRadio, so multi == 1 passes false.
            SelectPeopleActivity.start(mContext, "需求管理", smap, !isRadio);
        }
    }

    private boolean hasOnlyOne() {
        // True only for one section with exactly one person; one section with two people, or two
        // sections with one each, gives false.
        if (!CommonUtils.isListEmpty(smap) && smap.size() == 1) {
            List<SelectPeopleModel> secList = smap.get(0).peoples;
            if (!CommonUtils.isListEmpty(secList) && secList.size() == 1)
                return true;
        }
        return false;
    }

    /**
     * 成功改变后执行方法，将综显示在界面上
     */
    public void changeDecision(UrmpMatchDecisionTree selectedModel) {
        // Appends the chosen title after "：", the suffix chooseDecision strips on the next tap;
        // selectedPosition must already be set.
        SelectDecisionModel bean = datas.get(selectedPosition);
        bean.transitionName += "：" + selectedModel.getTitle();
        adapter.notifyItemChanged(selectedPosition);
    }

    public void handlerChooseFile(Intent data) {
        Uri uri = data.getData();
        // data must carry a URI; when FileUtils2 cannot turn it into a path, a message is shown
        // and nothing is uploaded.
        String path = FileUtils2.getPathFromUri(mContext, uri);
        if (path == null) {
            mContext.showMessage("文档路径获取失败");
            return;
        }
        //校验后缀是否合法
        String rule = "doc,docx,xls,xlsx,png,gif,jpeg,jpg,pdf,7z,rar,zip";
        // Takes the text after the last dot, so "/x/Report.PDF" gives "pdf"; with no dot
        // lastIndexOf is -1, the whole path is compared and the check fails.
        String extension = path.substring(path.lastIndexOf(".") + 1, path.length()).trim().toLowerCase(java.util.Locale.ROOT);
        // The extension must exactly match one entry of the comma list, ignoring case.
        if (!Arrays.asList(rule.split(",")).contains(extension)) {
            mContext.showMessage("不支持此文件类型");
            return;
        }
        uploadFileToServer(path);

    }

    private void uploadFileToServer(String path) {
        // Sends the file as one multipart part plus UserCode; progress updates reach mHandler
        // tagged with 2.
        mContext.showDefaultLoading();
        binding.tvUploadfile.setText("上传中");
        File file = new File(path);
        Map<String, String> params = new HashMap<>();
        params.put("UserCode", AppState.getEncryptedUserId());
        UploadFileRequestBody requestFile = new UploadFileRequestBody(file, new DefaultProgressListener(mHandler, 2));
        Map fileParams = new HashMap<>();
        // The key closes the part name and appends a filename attribute, so a header written as
        // name="key" names the field fileToUpload and carries the file's own name.
        fileParams.put("fileToUpload\"; filename=\"" + file.getName(), requestFile);
        subscription = ApiClient.getTokenApi().uploadSingleFile(AppState.isOnline ? "urmpsj" : "urmp", params, fileParams)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                           @Override
                           public void call(Object o) {
                               handleUploadResult((UploadFileModel) o);
                           }

                           // On success the server's id, name and path become a ThroughAttachment
                           // appended to listAttachment, the attachment list is notified, and the
                           // label returns to its idle text.
                           public void handleUploadResult(UploadFileModel dto) {
                               mContext.logMessage("result===" + dto.toString());
                               mContext.hideLoading();
                               int attachmentFileId = dto.attachmentFileId;
                               String attachmentFileName = dto.attachmentFileName;
                               String attachmentFilePath = dto.attachmentFilePath;
                               ThroughAttachment bean = new ThroughAttachment();
                               bean.setAttachmentFilePath(attachmentFilePath);
                               bean.setId(attachmentFileId + "");
                               bean.setAttachmentFileName(attachmentFileName);
                               mContext.showMessage("上传成功");
                               listAttachment.add(bean);
                               attachmentAdapter.notifyDataSetChanged();
                               binding.tvUploadfile.setText("添加附件");
                           }
                       }, new Action1() {
                           @Override
                           public void call(Object o) {
                               handleError((Throwable) o);
                           }

                           public void handleError(Throwable error) {
                               // On failure the label invites a retry and nothing is added to
                               // listAttachment.
                               binding.tvUploadfile.setText("重新上传");
                               mContext.hideLoading();
                               APIException.handleException(mContext, error);
                           }
                       }
                );
    }

    /**
     * Only messages with arg1 2, the tag given to DefaultProgressListener above, and a positive
     * what are used; what is shown as a percentage on the label and in the loading dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 2 && msg.what > 0) {
                binding.tvUploadfile.setText(msg.what + "%");
                mContext.showLoadingDialog(false, "上传中" + msg.what + "%");
            }
        }

    };
    /**
     * Receives the budget name chosen through request code 101; null when the budget row is not
     * displayed, and then the result is not shown.
     */
    private EditText et_belongsBudgetName;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code and then the result code; codes 5 and 14 without their
        // success results (6 and 16) clear selectedModel and leave the option label as it is.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            handlerChooseFile(data);
        } else if (requestCode == 5 && resultCode == 6) {
            // Keys are section indexes and values person indexes, both as strings, into trees;
            // {"0": ["0", "2"]} joins the first and third users of the first group, and HashMap
            // key order sets the order across sections.
            HashMap<String, List<String>> selectedMap = (HashMap<String, List<String>>) data.getSerializableExtra("selectedMap");
            StringBuilder title = new StringBuilder();
            StringBuilder id = new StringBuilder();
            for (String key : selectedMap.keySet()) {
                int position1 = Integer.valueOf(key);

                List<UrmpMatchDecisionTree> dtos1 = trees.get(position1).getList();

                for (String value : selectedMap.get(key)) {
                    int position2 = Integer.valueOf(value);
                    id.append(dtos1.get(position2).getId() + ",");
                    title.append(dtos1.get(position2).getTitle() + ",");
                }
            }
            selectedModel = new UrmpMatchDecisionTree();
            selectedModel = new UrmpMatchDecisionTree();
            // Drops the trailing comma the loop leaves on both strings.
            selectedModel.setIdStr(id.substring(0, id.length() - 1));
            selectedModel.setTitle(title.substring(0, title.length() - 1));
            changeDecision(selectedModel);//选择后改变显示
        } else if (requestCode == 5) {
            selectedModel = null;
        } else if (requestCode == 14 && resultCode == 16) {
            // The turn-audit screen returns a ready model, shown on the label the same way as a
            // picker selection.
            selectedModel = (UrmpMatchDecisionTree) data.getExtras().get("selectedModel");
            changeDecision(selectedModel);//选择后改变显示
        } else if (requestCode == 14) {
            selectedModel = null;
        } else if (requestCode == 101 && resultCode == 201) {
            // The budget's name is shown and stored, and its poductname goes into belongsBudget.
            UrmpBudgetOrBusiness parcelableExtra = data.getParcelableExtra("selectedItem");
            if (et_belongsBudgetName != null) {
                et_belongsBudgetName.setText(parcelableExtra.name);
                throughDetail.getDatas().setBelongsBudgetName(parcelableExtra.name);
                throughDetail.getDatas().setBelongsBudget(parcelableExtra.poductname);
            }
        } else if (requestCode == 103 && resultCode == 201) {
            // The contract's name is shown and stored, and its numeric id is stored as text.
            UrmpContract.DatasEntity parcelableExtra = data.getParcelableExtra("selectedItem");
            if (et_contracName != null) {
                et_contracName.setText(parcelableExtra.contracName);
                throughDetail.getDatas().setContracName(parcelableExtra.contracName);
                throughDetail.getDatas().setContracModel_Id(parcelableExtra.contracId + "");
            }
        }
    }

    /**
     * Returns the action name (transitionType) of the chosen option; selectedPosition must not be
     * -1.
     */
    public String getSelectedModelId() {
        return datas.get(selectedPosition).transitionType;
    }

    /**
     * Exposes the container that holds the rows built in initview2.
     */
    public LinearLayout getllContainer() {
        return binding.llContainer;
    }
}
