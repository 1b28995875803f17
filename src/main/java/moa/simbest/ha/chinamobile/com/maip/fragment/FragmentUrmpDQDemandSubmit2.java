/*
 * Drives the decision step of a submit screen: once visible, it reads task details and form models
 * from its arguments, asks the server for the task's next-step options and shows them as a
 * selectable list. Choosing an option opens one of two paths: a turn-audit person picker, or a
 * decision-tree lookup whose people are grouped into sections for a picker, or picked at once when
 * only one person exists; the option "process-end" sets isEnd instead. The b_Data* builders
 * inflate labelled rows into a given container, record editable rows in mapEditable and required
 * rows in mapRequireable, and write picked values back into DatasEntity. The public change*,
 * handlerChooseFile and getter methods let the host activity push picker and file results in and
 * read the chosen option out. Uploads report progress through a Handler and append the returned
 * attachment to the list shown under the form.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.lang.reflect.Field;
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
import moa.simbest.ha.chinamobile.com.maip.adapter.SelectDecisionAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.TradeAttachmentAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentTradeDemandSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.dialog.GuanxinSelectDialog;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.SerializableMap;
import moa.simbest.ha.chinamobile.com.maip.model.plan.SelectDecisionModel;
import moa.simbest.ha.chinamobile.com.maip.model.upload.DefaultProgressListener;
import moa.simbest.ha.chinamobile.com.maip.model.upload.UploadFileRequestBody;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpBudgetOrBusiness;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpCatalog;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpContract;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDynamicUserTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpMatchDecisionTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpPreNext;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.trade.TradeAttachment;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.UploadFileModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmpdq.UrmpDQDetail;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.SelectPeopleActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpChooseBudgetOrBusinessActivity3;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDQsubmitActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDqTurnAuditActivity;
import rx.functions.Action1;

public class FragmentUrmpDQDemandSubmit2 extends BaseFragment<FragmentTradeDemandSubmitBinding> {

    /**
     * Display models for the option list, rebuilt by handlerData in the same order as entities, so
     * one index addresses both lists.
     */
    private List<SelectDecisionModel> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private SelectDecisionAdapter adapter;
    private String taskId;
    /**
     * Option texts from the last getDatas response, offered by showSuggestDialog; null until that
     * response arrives.
     */
    private String[] arrs;

    /**
     * Index of the checked option, or -1 when none is checked; the two methods below index datas
     * with it, so they may only be called after chooseDecision has run.
     */
    public int selectedPosition = -1;

    /**
     * Returns the option's server name (copied into transitionType in handlerData), not its
     * display text.
     */
    public String getSelectedModelId() {
        return datas.get(selectedPosition).transitionType;
    }

    public boolean isProjectManagerOnline() {
        return "project-manager-online".equals(datas.get(selectedPosition).transitionType);
    }

    private TradeAttachmentAdapter attachmentAdapter;
    /**
     * Request code for the contract picker opened from the contract row; the result is applied
     * through changeContract.
     */
    public static final int requestCode_contract = 0x000000c9;

    /**
     * Holds the filtered tree list from the last handleNodeDataAndToSelectAct run: only nodes that
     * received at least one child.
     */
    public List<UrmpMatchDecisionTree> trees;

    private String processInstanceId;
    private String taskKey;
    private String userId;
    private String tag;

    /**
     * Set in lazyLoad; the text watcher and the FAB calls rely on it, so rows must not be built
     * before lazyLoad runs.
     */
    private UrmpDQsubmitActivity2 activity;

    /**
     * Form model that row edits write into: function class, contract, budget, and date fields set
     * through reflection in b_DataTime.
     */
    public UrmpDQDetail.DatasEntity DatasEntity;
    private UrmpDQDetail.Datas1Entity Datas1;

    /**
     * Raw options from the server; chooseDecision reads the entry at the same index as the clicked
     * row in datas.
     */
    public List<UrmpPreNext.DatasEntity> entities = new ArrayList<>();
    private UrmpDQDetail.Datas2Entity Datas2;

    /**
     * Reused by both pickers and cleared before each fill, so only the last lookup's sections are
     * sent on.
     */
    private ArrayList<Section> sections = new ArrayList<>();

    private String functionClass;
    private String chargeName;
    private String chargePhone;
    private String contracName;
    private String belongsBudgetName;
    /**
     * Seeded from the arguments and overwritten by accepted date picks; each bound is checked
     * against the other's current value.
     */
    private String planStartTime;
    private String planEndTime;
    private String expertWorkload;
    private String expectComplTime;
    private String actualWorkload;

    /**
     * Rows kept so a later picker result can rewrite their text; each stays null until its builder
     * has added the row.
     */
    private EditText tv_functionClass;
    private EditText tv_contractname;
    private EditText tv_belongsBudgetName;

    // 可编辑控件 -> 对应的字段名
    public Map<EditText, String> mapEditable = new HashMap<>();
    // 必填控件 -> 对应的标题
    public Map<TextView, String> mapRequireable = new HashMap<>();

    public EditText et_expertWorkload;
    public EditText et_suggest;
    /**
     * Set in lazyLoad before the arguments are read, so a second visible pass only shows the FAB
     * and loads nothing; the response handlers also set it.
     */
    public boolean hasGetData = false;
    /**
     * True only while the "process-end" option is the current choice; each new choice resets it
     * first.
     */
    public boolean isEnd = false;

    /**
     * Same list instance as attachmentAdapter's data, so adding to it and notifying refreshes the
     * attachment view.
     */
    public List<TradeAttachment> listAttachment = new ArrayList<>();

    public static final int requestCode_budget = 0x000000d3;

    /**
     * Exposes the form container; the b_Data* builders add their rows to whatever layout they are
     * given.
     */
    public LinearLayout getllContainer() {
        return binding.contentLayout;
    }

    @Override
    protected void lazyLoad() {
        // Runs only once the view is prepared and visible, and not after a completed load; the
        // activity's FAB is still shown each time it reaches the hasGetData check.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // The cast requires the host to be UrmpDQsubmitActivity2; any other host throws
        // ClassCastException here.
        activity = ((UrmpDQsubmitActivity2) getActivity());
        activity.showFab();
        if (hasGetData)
            return;
        hasGetData = true;
        // Every key is read with getString or getSerializable, so a missing key gives null rather
        // than failing; the three model entities are cast to their detail types.
        Bundle bundle = getArguments();
        functionClass = bundle.getString("functionClass");
        chargeName = bundle.getString("chargeName");
        chargePhone = bundle.getString("chargePhone");
        contracName = bundle.getString("contracName");
        belongsBudgetName = bundle.getString("belongsBudgetName");
        planStartTime = bundle.getString("planStartTime");
        planEndTime = bundle.getString("planEndTime");
        expertWorkload = bundle.getString("expertWorkload");
        expectComplTime = bundle.getString("expectComplTime");
        taskId = bundle.getString("taskId");
        taskKey = bundle.getString("taskKey");
        processInstanceId = bundle.getString("processInstanceId");
        userId = bundle.getString("userId");
        tag = bundle.getString("tag");
        Datas1 = (UrmpDQDetail.Datas1Entity) bundle.getSerializable("Datas1");
        Datas2 = (UrmpDQDetail.Datas2Entity) bundle.getSerializable("Datas2");
        DatasEntity = (UrmpDQDetail.DatasEntity) bundle.getSerializable("DatasEntity");

        // The inflater must be set before any b_Data* builder runs, since each inflates its row
        // with it.
        inflater = mContext.getLayoutInflater();
        et_suggest = binding.suggestEdit;
        // Order matters: initView creates the option adapter that initEvent attaches its click
        // listener to, and getDatas fills that adapter's list.
        initView();
        initEvent();
        getDatas();
    }

    private void initView() {
        // The option list and attachment list both bind to fields owned by this fragment, so
        // changes to datas or listAttachment show after a notify call.
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.optionsRecycler.setLayoutManager(layoutmanager);
        adapter = new SelectDecisionAdapter(mContext, datas);
        binding.optionsRecycler.setAdapter(adapter);

        attachmentAdapter = new TradeAttachmentAdapter(mContext, listAttachment);
        binding.attachList.setAdapter(attachmentAdapter);
    }


    /**
     * Unlike b_Data, a null controller still shows the row, read-only and unregistered; a
     * controller with display false hides it. The row's EditText is kept in et_expertWorkload and
     * every edit calls updateUploadLayout on the host.
     */
    private void b_Data_expertWorkload(int layoutId, String label, String value, LinearLayout linearLayout, UrmpDQDetail.Controller1Entity controller, String tag, boolean isDigits) {
        // controller为空时也要显示控件
        if ((controller != null) && (!controller.display))
            return;
        LinearLayout item = (LinearLayout) inflater.inflate(layoutId, null);
        TextView tv = item.findViewById(R.id.tv_title);
        EditText et = item.findViewById(R.id.et_content);
        tv.setText(label);
        // A null value and the literal text "null" both show as an empty field.
        et.setText((value == null || "null".equals(value)) ? "" : value);
        if (isDigits) {
            // Restricts input to digits and dots, so "12.5" can be typed but letters or a minus
            // sign cannot.
            et.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
        }
        et_expertWorkload = et;
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                activity.updateUploadLayout();
            }
        });
        // Called once here as well so the upload area matches the initial value before any typing
        // happens.
        activity.updateUploadLayout();
        if (controller == null) {
            et.setFocusable(false);
            linearLayout.addView(item);
            return;
        }

        if (controller.editable == true) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            et.setCompoundDrawables(null, null, drawable, null);
            et.setFocusable(true);
            // Maps the field to its tag so collected values can be sent under that name.
            mapEditable.put(et, tag);
            // The label is stored without its full-width colon, e.g. "Workload：" becomes
            // "Workload", for use in required-field messages.
            if (controller.requireable)
                mapRequireable.put(et, label.replace("：", ""));
        } else {
            et.setFocusable(false);
        }
        linearLayout.addView(item);
    }


    // 业务分类
    private void b_DataFunctionClass(int layoutId, String label, String value, LinearLayout linearLayout) {
        // A null controller shows the row read-only with no picker; a controller with display
        // false hides it.
        if ((Datas1.functionClass != null) && !(Datas1.functionClass.display))
            return;
        LinearLayout item = (LinearLayout) inflater.inflate(layoutId, null);
        TextView tv = item.findViewById(R.id.tv_title);
        EditText et = item.findViewById(R.id.et_content);
        et.setVisibility(View.VISIBLE);
        tv.setText(label);
        et.setText(value);
        // Kept so displayDialog can write the chosen catalog name into this field.
        tv_functionClass = et;
        et.setFocusable(false);
        if (Datas1.functionClass == null) {
            linearLayout.addView(item);
            return;
        }

        // Editability and the required flag are taken from the functionClass controller.
        if (Datas1.functionClass.editable == true) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            et.setCompoundDrawables(null, null, drawable, null);
            if (Datas1.functionClass.requireable)
                mapRequireable.put(et, label.replace("：", ""));
            // Clicking loads the catalog list with resType "FCL" and opens the choice dialog with
            // it; a null response only shows a message.
            et.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.showDefaultLoading();
                    Map<String, String> map = new HashMap<>();
                    map.put("resType", "FCL");
                    subscription = ApiClient.getTokenApi().getURMP_DQ_public_queryCatalogs(map)
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new Action1() {
                                @Override
                                public void call(Object o) {
                                    handleCatalog((UrmpCatalog) o);
                                }

                                public void handleCatalog(UrmpCatalog catalog) {
                                    mContext.hideLoading();
                                    if (catalog == null) {
                                        mContext.showMessage("服务器返回数据为空");
                                        return;
                                    }
                                    displayDialog(catalog.Datas);

                                }
                            }, new Action1() {
                                @Override
                                public void call(Object o) {
                                    handleError((Throwable) o);
                                }

                                public void handleError(Throwable apiException) {
                                    mContext.hideLoading();
                                    APIException.handleException(mContext, apiException);
                                }
                            });
                }
            });
        }

        linearLayout.addView(item);
    }

    // 合同
    private void b_DataContract(int layoutId, String label, String value, LinearLayout linearLayout) {
        // Unlike the function-class row, a null controller hides this row entirely.
        if ((Datas1.contracName == null) || (!Datas1.contracName.display))
            return;
        LinearLayout item = (LinearLayout) inflater.inflate(layoutId, null);
        TextView tv = item.findViewById(R.id.tv_title);
        EditText et = item.findViewById(R.id.et_content);
        et.setVisibility(View.VISIBLE);
        tv.setText(label);
        et.setText(value);
        et.setFocusable(false);
        // Kept so changeContract can show the picked contract's name.
        tv_contractname = et;

        Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et.setCompoundDrawables(null, null, drawable, null);
        // The required flag is recorded whether or not the row is editable.
        if (Datas1.contracName.requireable)
            mapRequireable.put(et, label.replace("：", ""));
        // The arrow icon is set either way, but only an editable row opens the picker when
        // clicked.
        if (Datas1.contracName.editable)
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UrmpChooseBudgetOrBusinessActivity3.class);
                intent.putExtra("tag", "hetong");
                startActivityForResult(intent, requestCode_contract);
            }
        });

        linearLayout.addView(item);
    }

    // 归属预算
    private void b_DataBudget(int layoutId, String label, String value, LinearLayout linearLayout) {
        // Same display rules as the contract row: a null controller or display false hides it.
        if ((Datas1.belongsBudgetName == null) || (!Datas1.belongsBudgetName.display))
            return;
        LinearLayout item = (LinearLayout) inflater.inflate(layoutId, null);
        TextView tv = item.findViewById(R.id.tv_title);
        EditText et = item.findViewById(R.id.et_content);
        et.setVisibility(View.VISIBLE);
        tv.setText(label);
        et.setText(value);
        et.setFocusable(false);
        // Kept so changeBudget can show the picked budget's name.
        tv_belongsBudgetName = et;

        Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et.setCompoundDrawables(null, null, drawable, null);
        if (Datas1.belongsBudgetName.requireable)
            mapRequireable.put(et, label.replace("：", ""));
        if (Datas1.belongsBudgetName.editable)
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UrmpChooseBudgetOrBusinessActivity3.class);
                intent.putExtra("tag", "budget");
                // The picker result comes back under requestCode_budget and is applied through
                // changeBudget.
                startActivityForResult(intent, requestCode_budget);
            }
        });

        linearLayout.addView(item);
    }

    // 业务分类选择框
    private void displayDialog(List<UrmpCatalog.DatasEntity> catalogs) {

        GuanxinSelectDialog.Builder builder = new GuanxinSelectDialog.Builder(mContext);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The names array is built in catalog order, so the clicked index i selects both the shown
        // name and the catalogId stored below.
        final String[] names = new String[catalogs.size()];
        for (int i = 0; i < catalogs.size(); i++)
            names[i] = catalogs.get(i).catalogName;

        builder.setItems(names, new GuanxinSelectDialog.Builder.OnItemSelectListener() {
            @Override
            public void onItemClick6(Dialog dialog, AdapterView<?> adapterView, View view, int i, long l) {
                String name = names[i];
                tv_functionClass.setText(name);
                // The field shows the catalog name while DatasEntity receives the catalog's id.
                DatasEntity.setFunctionClass(catalogs.get(i).catalogId);
                dialog.dismiss();
            }
        });

        GuanxinSelectDialog dialog = builder.create();
        Window dialogWindow = dialog.getWindow();
        Display screenDisplay = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
        // Makes the dialog 20 pixels narrower than the screen's default display width.
        windowParams.width = screenDisplay.getWidth() - 20;
        dialogWindow.setAttributes(windowParams);
        dialog.show();
    }

    /**
     * boundType "start" or "end" turns on the cross-check against the other plan date, and
     * paramFieldName names the DatasEntity field that receives the picked date; a null controller
     * or display false hides the row.
     */
    private void b_DataTime(int layoutId, String label, String value, LinearLayout linearLayout, UrmpDQDetail.Controller1Entity controller, String paramFieldName, String boundType) {
        if ((controller == null) || (!controller.display))
            return;

        LinearLayout item = (LinearLayout) inflater.inflate(layoutId, null);
        TextView tv = item.findViewById(R.id.tv_title);
        EditText et = item.findViewById(R.id.et_content);
        et.setVisibility(View.VISIBLE);
        tv.setText(label);
        et.setText(value);
        et.setFocusable(false);

        if (controller.editable) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            et.setCompoundDrawables(null, null, drawable, null);
            if (controller.requireable)
                mapRequireable.put(et, label.replace("：", ""));
            et.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker opens on the current day, not on the field's existing value.
                    Calendar c = Calendar.getInstance();
                    DatePickerDialog d = new DatePickerDialog(mContext, 0, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            StringBuffer date = new StringBuffer("");
                            // The picker's month is zero-based, hence the +1 before padding; month
                            // and day go through DateUtils2.padLeadingZero so the result has the
                            // yyyy-MM-dd shape compared below.
                            date.append(year + "-" + DateUtils2.padLeadingZero(month + 1 + "") + "-" + DateUtils2.padLeadingZero(dayOfMonth + ""));
                            // A start later than the stored end is rejected with a message and
                            // nothing is stored; with no end yet, any start is taken.
                            if ("start".equals(boundType)) {
                                if ((planEndTime != null) && (!"".equals(planEndTime))) {
                                    int compareResult = DateUtils2.compareDateOnly(date.toString(), planEndTime);
                                    if (compareResult > 0) {
                                        mContext.showMessage("开始时间不应该大于结束时间");
                                        return;
                                    } else {
                                        planStartTime = date.toString();
                                    }
                                } else {
                                    planStartTime = date.toString();
                                }
                            } else if ("end".equals(boundType)) {
                                if ((planStartTime != null) && (!"".equals(planStartTime))) {
                                    int compareResult = DateUtils2.compareDateOnly(planStartTime, date.toString());
                                    if (compareResult > 0) {
                                        mContext.showMessage("结束时间不应该小于开始时间");
                                        return;
                                    } else {
                                        planEndTime = date.toString();
                                    }
                                } else {
                                    planEndTime = date.toString();
                                }
                            }
                            // Only reached when the check passed or none applied, so a rejected
                            // pick leaves the field and the model unchanged.
                            et.setText(date.toString());
                            // 通过反射把日期写回 DatasEntity 的对应字段
                            Class clazz = DatasEntity.getClass();
                            try {
                                Field field = clazz.getDeclaredField(paramFieldName);
                                field.setAccessible(true);
                                field.set(DatasEntity, date.toString());
                            } catch (NoSuchFieldException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

                    // Only the expectComplTime row gets bounds: the earliest date is now plus
                    // 5*24*60*60*1000 = 432,000,000 ms, five days ahead, and the latest is fixed
                    // by the parsed constant.
                    if (("expectComplTime".equals(paramFieldName))) {
                        // 期望完成时间至少在5天之后
                        DatePicker dpicker = d.getDatePicker();
                        dpicker.setMinDate(System.currentTimeMillis()+5*24*60*60*1000);
                        try {
                            dpicker.setMaxDate(new SimpleDateFormat("yyyy-MM-dd").parse("2050-01-01").getTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    d.setTitle("请选择日期");
                    d.show();
                }
            });
        }
        linearLayout.addView(item);
    }


    /**
     * Shortcut for a row that accepts any characters.
     */
    private void b_Data(int layoutId, String label, String value, LinearLayout linearLayout, UrmpDQDetail.Controller1Entity controller, String tag) {
        b_Data(layoutId, label, value, linearLayout, controller, tag, false);
    }

    /**
     * A null controller or display false hides the row; an editable row is focusable and
     * registered in mapEditable under tag, and otherwise it is shown read-only.
     */
    private void b_Data(int layoutId, String label, String value, LinearLayout linearLayout, UrmpDQDetail.Controller1Entity controller, String tag, boolean isDigits) {
        if ((controller == null) || (!controller.display))
            return;

        LinearLayout item = (LinearLayout) inflater.inflate(layoutId, null);
        TextView tv = item.findViewById(R.id.tv_title);
        EditText et = item.findViewById(R.id.et_content);
        tv.setText(label);
        et.setText(value);
        if (isDigits) {
            et.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
        }

        if (controller.editable == true) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            et.setCompoundDrawables(null, null, drawable, null);
            et.setFocusable(true);
            mapEditable.put(et, tag);
            if (controller.requireable)
                mapRequireable.put(et, label.replace("：", ""));
        } else {
            et.setFocusable(false);
        }
        linearLayout.addView(item);
    }

    private void initEvent() {
        // Clicking an option row runs chooseDecision with that row's index.
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                chooseDecision(position);
            }
        });
        binding.usefulSuggestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSuggestDialog();
            }
        });
        // The upload area starts hidden; updateUploadLayout on the host is what the
        // expert-workload row calls to change it.
        binding.uploadContainer.setVisibility(View.GONE);
    }

    /**
     * Opens a chooser for any openable file under request code 1000; with no app able to handle
     * it, a message is shown instead of crashing.
     */
    private void openFileSelector() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 1000);
        } catch (ActivityNotFoundException ex) {
            mContext.showMessage("请安装文件管理器");
        }
    }


    /**
     * The dialog is built even when arrs is null but shown only once options have loaded; picking
     * an entry replaces the suggestion text with that option's text.
     */
    private void showSuggestDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext,
                R.style.AppTheme_AppCompat_Dialog_Alert)
                .setTitle("请选择")
                .setNegativeButton("取消", null)
                .setItems(arrs, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog , int which) {
                        binding.suggestEdit.setText(arrs[which]);
                    }
                }).create();
        if (arrs != null) dialog.show();
    }

    /**
     * Relies on datas and entities being parallel: position indexes both.
     */
    private void chooseDecision(int position) {
        if (selectedPosition != -1) {
            datas.get(selectedPosition).isChecked = false;
            // Cuts the old choice's label back to the part before the full-width colon, dropping
            // the "：person" suffix that changeDecision adds, e.g. "Option：X" becomes "Option".
            datas.get(selectedPosition).transitionName = datas.get(selectedPosition).transitionName.split("：")[0];
            adapter.notifyItemChanged(selectedPosition);
        }
        datas.get(position).isChecked = true;
        adapter.notifyItemChanged(position);
        selectedPosition = position;
        isEnd = false;
        // Prefills the suggestion with the option text; the decision-tree branch then replaces it
        // with the entity's message.
        binding.suggestEdit.setText(datas.get(position).transitionName);
        // Three option names open the turn-audit picker, "process-end" needs no person and only
        // sets isEnd, and every other name loads the decision tree.
        if ("turn-audit".equals(entities.get(position).getName()) || "business-audit".equals(entities.get(position).getName()) || "sj_business_sign".equals(entities.get(position).getName()))
            getTurnAuditData(entities.get(position));
        else if ("process-end".equals(entities.get(position).getName())) {
            isEnd = true;
        }
        else
            getOptionItemData(entities.get(position), false);
    }

    /**
     * Builds two maps: map is sent now to load the first level of the user tree, while paramap
     * travels to the turn-audit screen for its own later lookups.
     */
    private void getTurnAuditData(UrmpPreNext.DatasEntity entity) {
        mContext.showDefaultLoading();

        Map<String, String> map = new HashMap<>();
        map.put("UserCode", AppState.getEncryptedUserId());
        map.put("taskId", taskId);
        map.put("orgLevel", entity.getOrgLevel() + "");
        // The request map gets an empty string for a null default value, while paramap below
        // passes the raw value.
        if (entity.getDefaultValue() == null) {
            map.put("defaultValue", "");
        } else {
            map.put("defaultValue", entity.getDefaultValue());
        }

        Map<String, String> paramap = new HashMap<>();
        paramap.put("location", taskKey);
        paramap.put("defaultValue", entity.getDefaultValue());
        paramap.put("orgLevel", entity.getOrgLevel() + "");
        paramap.put("returnFilter", entity.getReturnFilter());
        paramap.put("position", entity.getValue());
        // The current user id is sent only for the "refused" option; every other option sends an
        // empty userId.
        if ("refused".equals(entity.getName())) {
            paramap.put("userId", userId);
        } else {
            paramap.put("userId", "");
        }
        paramap.put("direction", entity.getDirection());
        paramap.put("proc_inst_id", processInstanceId);
        paramap.put("taskId", taskId);
        paramap.put("UserCode", AppState.getEncryptedUserId());

        subscription = ApiClient.getTokenApi().getURMP_DQ_public_FirstDynamicUserTree2(map)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleTree((UrmpDynamicUserTree) o);
                    }

                    public void handleTree(UrmpDynamicUserTree tree) {
                        mContext.hideLoading();
                        hasGetData = true;
                        // A null tree, null data or empty data stops here with a message and no
                        // picker opens.
                        if ((tree == null) || (tree.getDatas() == null) || (tree.getDatas().size() == 0)) {
                            mContext.showMessage("服务器返回数据为空");
                            return;
                        }

                        handleTurnAudit(tree, paramap, entity.getValue(), entity.getReturnFilter());
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable apiException) {
                        mContext.hideLoading();
                        // On failure the FAB is hidden as well, unlike the other request error
                        // paths.
                        dismissFAB();
                        APIException.handleException(mContext, apiException);
                    }
                });
    }

    /**
     * multi is captured before the request so the response handler knows whether the picker should
     * allow several people; multi == 1 means yes.
     */
    private void getOptionItemData(UrmpPreNext.DatasEntity entity, boolean containCurrentDealPerson) {
        binding.suggestEdit.setText(entity.getMessage());

        mContext.showDefaultLoading();
        Map<String, String> map = new HashMap<>();
        map.put("location", taskKey);
        map.put("defaultValue", entity.getDefaultValue());
        map.put("orgLevel", entity.getOrgLevel() + "");
        map.put("returnFilter", entity.getReturnFilter());
        map.put("position", entity.getValue());
        // Same userId rule as the turn-audit lookup: only "refused" sends the current user.
        if ("refused".equals(entity.getName())) {
            map.put("userId", userId);
        } else {
            map.put("userId", "");
        }
        map.put("direction", entity.getDirection());
        map.put("proc_inst_id", processInstanceId);
        map.put("taskId", taskId);
        map.put("UserCode", AppState.getEncryptedUserId());
        final int multi = entity.getMulti();

        subscription = ApiClient.getTokenApi().getURMP_DQ_public_MatchDecisionTree(map)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleList((List<UrmpMatchDecisionTree>) o);
                    }

                    public void handleList(List<UrmpMatchDecisionTree> list) {
                        mContext.hideLoading();
                        // A null list stops with a message; an empty list still goes on to the
                        // grouping step.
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

                    public void handleError(Throwable apiException) {
                        mContext.hideLoading();
                        APIException.handleException(mContext, apiException);
                    }
                });
    }

    /**
     * Puts every returned person into one section; username carries the node type and phone
     * carries the node id, fields the turn-audit screen reads back.
     */
    private void handleTurnAudit(UrmpDynamicUserTree tree, Map<String, String> paramap, String urmpCurDateStr, String urmpnextRuleName) {
        List<UrmpDynamicUserTree.DatasBean> datas = tree.getDatas();
        sections.clear();
        Section section = new Section();
        section.name = "组织架构";
        section.peoples = new ArrayList<>();
        for (UrmpDynamicUserTree.DatasBean da : datas) {
            SelectPeopleModel spm = new SelectPeopleModel();
            spm.name = da.getTitle();
            spm.username = da.getType();
            spm.rondomColor = CommonUtils.getColorForName(mContext, spm.name);
            spm.phone = da.getId() + "";
            section.peoples.add(spm);
        }
        sections.add(section);

        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(paramap);
        Intent intent = new Intent(mContext, UrmpDqTurnAuditActivity.class);
        intent.putExtra("allExpandData", sections);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("serializableMap", serializableMap);
        mBundle.putSerializable("firstData", tree);
        intent.putExtras(mBundle);
        intent.putExtra("urmptype","urmpdq");
        intent.putExtra("position", urmpCurDateStr);
        intent.putExtra("returnFilter", urmpnextRuleName);
        // Started from the host activity under request code 15, so the result goes to the activity
        // rather than to this fragment.
        mContext.startActivityForResult(intent, 15);
    }

    /**
     * The contract row must already be built, since its field is written directly.
     */
    public void changeContract(UrmpContract.DatasEntity model) {
        DatasEntity.setContracModel_Id(model.contracId + "");
        DatasEntity.setContracName(model.contracName);
        tv_contractname.setText(model.contracName);
    }

    /**
     * Stores the display name and the poductname value in separate model fields and shows the
     * name.
     */
    public void changeBudget(UrmpBudgetOrBusiness model) {
        DatasEntity.setBelongsBudgetName(model.name);
        DatasEntity.setBelongsBudget(model.poductname);
        tv_belongsBudgetName.setText(model.name);
    }

    /**
     * Appends the chosen person's title to the current option label after a full-width colon;
     * chooseDecision strips that suffix again when another option is picked.
     */
    public void changeDecision(UrmpMatchDecisionTree model) {
        SelectDecisionModel selectDecisionModel = datas.get(selectedPosition);
        selectDecisionModel.transitionName = selectDecisionModel.transitionName + "：" + model.getTitle();
        adapter.notifyItemChanged(selectedPosition);
    }


    // 把人员节点挂到父节点下，去掉没有人员的节点，再交给选人界面
    private void handleNodeDataAndToSelectAct(List<UrmpMatchDecisionTree> list, boolean multi) {

        // Each "user" node is attached to the first node whose id equals its pid and also stays in
        // the list. Then every node with no children is removed, which drops user nodes too.
        // Example: department 1 with users A and B (pid 1) becomes one department holding A and B.
        for (UrmpMatchDecisionTree mu : list) {
            if ("user".equals(mu.getType())) {
                for (UrmpMatchDecisionTree m : list) {
                    if (m.getId() == mu.getPid()) {
                        m.getList().add(mu);//二级
                        break;
                    }
                }
            }
        }

        // Removal goes through the iterator because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        Iterator<UrmpMatchDecisionTree> iterator = list.iterator();
        while (iterator.hasNext()) {
            UrmpMatchDecisionTree n = iterator.next();
            if (n.getList().size() == 0) {
                iterator.remove();
            }
        }
        trees = list;
        sections.clear();
        // Each remaining node becomes a section titled by the node, with one entry per child;
        // param1 carries the child's id for use on return.
        for (UrmpMatchDecisionTree umdt : list) {
            Section section = new Section();
            section.name = umdt.getTitle();
            section.peoples = new ArrayList<>();
            for (UrmpMatchDecisionTree tree : umdt.getList()) {
                SelectPeopleModel spm = new SelectPeopleModel();
                spm.name = tree.getTitle();
                spm.param1 = tree.getId() + "";
                spm.rondomColor = CommonUtils.getColorForName(mContext, spm.name);
                section.peoples.add(spm);
            }
            sections.add(section);
        }

        if (hasOnlyOne()) {   // 只有一个可选人员时，直接选中并在当前界面显示
            UrmpMatchDecisionTree tree = new UrmpMatchDecisionTree();
            SelectPeopleModel spm = sections.get(0).peoples.get(0);
            tree.setIdStr(spm.param1);
            tree.setTitle(spm.name);
            // The label is updated and the tree is handed to the host directly, so the picker
            // screen is skipped.
            changeDecision(tree);
            ((UrmpDQsubmitActivity2) getActivity()).setDecisionTree(tree);
            return;
        }
        // Passes the negation of multi, so a multi-select option opens the picker with that flag
        // false.
        SelectPeopleActivity.start(mContext, "需求管理", sections, !multi);
    }

    /**
     * True only for exactly one section holding exactly one person; empty or null lists give
     * false.
     */
    private boolean hasOnlyOne() {
        if (!CommonUtils.isListEmpty(sections) && sections.size() == 1) {
            List<SelectPeopleModel> list = sections.get(0).peoples;
            if (!CommonUtils.isListEmpty(list) && list.size() == 1)
                return true;
        }
        return false;
    }


    /**
     * Hides the option list and the FAB until the response arrives; only a successful response
     * shows them again.
     */
    private void getDatas() {
        mContext.showDefaultLoading();
        Map<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("location", taskKey);
        map.put("tag", tag);
        map.put("UserCode", AppState.getEncryptedUserId());

        binding.optionsRecycler.setVisibility(View.GONE);
        dismissFAB();
        subscription = ApiClient.getTokenApi().getURMP_DQ_public_getMatchDecision(map)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleNext((UrmpPreNext) o);
                    }

                    public void handleNext(UrmpPreNext next) {
                        binding.optionsRecycler.setVisibility(View.VISIBLE);
                        showFAB();
                        hasGetData = true;
                        mContext.hideLoading();
                        handlerData(next);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable apiException) {
                        mContext.hideLoading();
                        APIException.handleException(mContext, apiException);
                    }
                });
    }

    /**
     * datas is cleared even when the response has no options, but the adapter is notified only
     * when options exist.
     */
    private void handlerData(UrmpPreNext next) {
        entities = next.getDatas();
        datas.clear();
        if (entities != null) {
            // arrs, datas and entities share indexes: entry i of each comes from option i.
            arrs = new String[entities.size()];
            for (int i = 0; i < entities.size(); i++) {
                UrmpPreNext.DatasEntity entity = entities.get(i);
                SelectDecisionModel model = new SelectDecisionModel();
                arrs[i] = entity.getOption();
                model.transitionName = entity.getOption();
                model.transitionType = entity.getName();
                model.isChecked = false;
                datas.add(model);
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_trade_demand_submit;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }


    /**
     * A path that cannot be resolved stops with a message before any type check.
     */
    public void handlerChooseFile(Intent data) {
        Uri uri = data.getData();
        String filePath = FileUtils2.getPathFromUri(mContext, uri);
        if (filePath == null) {
            mContext.showMessage("文档路径获取失败");
            return;
        }
        String allowTypes = "doc,docx,xls,xlsx,png,gif,jpeg,jpg,pdf,7z,rar,zip";
        // The extension is everything after the last dot, compared ignoring case, so an
        // upper-case extension is accepted; a path with no dot yields the whole path.
        String extension = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).trim().toLowerCase(java.util.Locale.ROOT);
        if (!Arrays.asList(allowTypes.split(",")).contains(extension)) {
            mContext.showMessage("不支持此文件类型");
            return;
        }
        uploadFileToServer(filePath);
    }

    private void addToContainer(String filePath) {
        TradeAttachment attachment = new TradeAttachment();
    }

    /**
     * Progress messages carry the percent in what and the listener tag in arg1; only tag 2 (the
     * value passed to DefaultProgressListener below) with a positive percent updates the label and
     * the loading dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 2 && msg.what > 0) {
                binding.uploadText.setText(msg.what + "%");
                mContext.showLoadingDialog(false, "上传中" + msg.what + "%");
            }
        }
    };

    private void uploadFileToServer(String filePath) {
        mContext.showDefaultLoading();
        binding.uploadText.setText("上传中");
        File file = new File(filePath);
        Map<String, String> map = new HashMap<>();
        map.put("UserCode", AppState.getEncryptedUserId());
        // Progress from the request body goes to mHandler tagged 2.
        UploadFileRequestBody requestBody = new UploadFileRequestBody(file, new DefaultProgressListener(mHandler, 2));
        Map bodyMap = new HashMap<>();
        // The map key carries the file name after the part name, so the part header gets a
        // filename, e.g. for "a.pdf" the key is fileToUpload"; filename="a.pdf.
        bodyMap.put("fileToUpload\"; filename=\""+file.getName(), requestBody);
        subscription = ApiClient.getTokenApi().uploadDQSingleFile(map, bodyMap)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleUploadResult((UploadFileModel) o);
                    }

                    // The server's id, name and path become a new attachment that is appended to
                    // the shared list and shown at once.
                    public void handleUploadResult(UploadFileModel result) {
                        mContext.logMessage("result===" + result.toString());
                        mContext.hideLoading();

                        //封装数据
                        int id = result.attachmentFileId;
                        String displayName = result.attachmentFileName;
                        String url = result.attachmentFilePath;

                        TradeAttachment finalAttachment = new TradeAttachment();

                        finalAttachment.attachmentFilePath = url;
                        finalAttachment.id = "" + id;
                        finalAttachment.attachmentFileName = displayName;
                        mContext.showPromptMessage("上传成功", Prompt.SUCCESS);

                        //显示view
                        listAttachment.add(finalAttachment);
                        //通知刷新
                        attachmentAdapter.notifyDataSetChanged();
                        binding.uploadText.setText("添加附件");
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable apiException) {
                        // On failure the label changes to a retry text; nothing is added to the
                        // attachment list.
                        binding.uploadText.setText("重新上传");
                        mContext.hideLoading();
                        APIException.handleException(mContext, apiException);
                    }
                });
    }
}
