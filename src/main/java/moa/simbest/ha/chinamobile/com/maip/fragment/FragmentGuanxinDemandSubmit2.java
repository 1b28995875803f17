/*
 * Builds the form for one workflow task step from a detail object and its per-field display, edit
 * and required flags, loads the possible next transitions from the server, and lets the user pick
 * one transition and, where one is needed, its assignee. initView reads the fragment arguments,
 * adds the form rows to llContainer and then requests the options; the response fills datas and
 * arrs, which feed the option list and the suggestion dialog. Choosing an option either marks the
 * process end or fetches a user or decision tree. The assignee is then filled in automatically
 * when only one person is possible, or else comes back from a picker activity in onActivityResult.
 * Contract, budget and business-system picks also return there and are written both into their
 * rows and into guanxinDetail2, while results stay in public fields such as mapEditable,
 * mapRequireable, selectedPosition, selectedModel and isEnd.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SubmitOptionAdapter4;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentGuanxinDemandSubmit2Binding;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.SerializableMap;
import moa.simbest.ha.chinamobile.com.maip.model.plan.SelectDecisionModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpBudgetOrBusiness;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpContract;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpControllerEntity;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDynamicUserTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpMatchDecisionTree;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpPreNext;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinDetail2;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.GuanxinPreNextActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.SelectPeopleActivity;
import moa.simbest.ha.chinamobile.com.maip.view.TurnAuditActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpChooseBudgetOrBusinessActivity3;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FragmentGuanxinDemandSubmit2 extends BaseFragment<FragmentGuanxinDemandSubmit2Binding> {

    /**
     * Shows datas in optionsRcv; it is created in initView before the options request is sent,
     * because the response calls notifyDataSetChanged on it.
     */
    private SubmitOptionAdapter4 adapter;
    /**
     * One SelectDecisionModel per server transition, in the same order as entities, so one
     * position indexes both lists.
     */
    public List<SelectDecisionModel> datas = new ArrayList<>();
    public EditText et_suggest;
    /**
     * Option texts parallel to datas, rebuilt by bindingData1; it stays null until a non-empty
     * option list arrives, and the suggestion dialog is not shown while it is null.
     */
    private String[] arrs;
    private LayoutInflater inflater;
    public String location;
    public String taskId;
    public GuanxinDetail2 guanxinDetail2;
    public EditText et_expertWorkload;
    public EditText zjzspWorkload;
    /**
     * Holds editable rows whose controller has requireable set, mapped to the row label.
     */
    public Map<EditText, String> mapRequireable = new HashMap<>();
    /**
     * Holds editable text and date rows, mapped to their server field key such as "estimateCost";
     * the picker rows and the two workload rows are not added here.
     */
    public Map<EditText, String> mapEditable = new HashMap<>();
    /**
     * Set by init_bingData3 only when the matching row is displayed; while it is null,
     * onActivityResult ignores that picker's result.
     */
    private EditText et_contracName;
    private EditText et_belongsBudgetName;
    private EditText et_belongsBSName;
    /**
     * Transitions from the last options response; chooseDecision reads the entry at the same
     * position as the tapped item in datas.
     */
    public List<UrmpPreNext.DatasEntity> entities;
    public String processInstanceId;
    public String userId;
    /**
     * -1 means no option has been chosen yet; otherwise it is the index into datas and entities of
     * the chosen option.
     */
    public int selectedPosition = -1;
    /**
     * Set only when the chosen transition is named "process-end".
     */
    public boolean isEnd = false;
    public String tag;
    private GuanxinPreNextActivity2 activity;
    /**
     * Set before the first load so that lazyLoad builds the views only once; the network callbacks
     * set it again.
     */
    private boolean hasGetData = false;
    /**
     * Section list for the people pickers; handleTurnAudit and handleNodeDataAndToSelectAct both
     * clear and rebuild it before using it.
     */
    private ArrayList<Section> smap = new ArrayList<>();
    /**
     * Chosen assignee for the selected option: idStr and title hold one id and name, or
     * comma-joined lists when several people were picked; it is set to null when a picker returns
     * without a result.
     */
    public UrmpMatchDecisionTree selectedModel;
    /**
     * Non-empty groups from the last decision-tree response, in the same order as the smap
     * sections, so picker indexes can be mapped back to nodes.
     */
    public List<UrmpMatchDecisionTree> trees;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_guanxin_demand_submit2;
    }

    @Override
    protected void lazyLoad() {
        // This runs only once the view is prepared and visible, and only before the first load.
        // hasGetData also stops initView and initEvent from running a second time, while
        // showFab is still called on every pass.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            // The host must be a GuanxinPreNextActivity2; the cast result is kept for the later
            // showFab and finishBack calls.
            activity = (GuanxinPreNextActivity2) getActivity();
            activity.showFab();
            if (hasGetData) {
                return;
            }
            hasGetData = true;
            initView();
            initEvent();
        }
    }

    /**
     * Reads the task arguments, builds every form row, and only then requests the transition
     * options. inflater is set before the row builders run because each of them inflates through
     * it.
     */
    private void initView() {
        et_suggest = binding.etSuggest;
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.optionsRcv.setLayoutManager(manager);
        adapter = new SubmitOptionAdapter4(mContext, datas);
        binding.optionsRcv.setAdapter(adapter);
        inflater = mContext.getLayoutInflater();
        Bundle bundle = getArguments();
        // The arguments must contain taskKey, taskId, createUserId, processInstanceId, tag and
        // guanxinDetail; a missing key makes get return null and toString throw.
        location = bundle.get("taskKey").toString();
        taskId = bundle.get("taskId").toString();

        guanxinDetail2 = (GuanxinDetail2) bundle.get("guanxinDetail");
        userId = bundle.get("createUserId").toString();
        processInstanceId = bundle.get("processInstanceId").toString();
        tag = bundle.get("tag").toString();
        // Rows are appended to llContainer in call order, each only when its controller is
        // non-null with display set. For example, if only actualWorkload and chargeFeedback are
        // displayed, the container holds just those two rows.
        init_bingData1(guanxinDetail2.Datas1.estimateCost, R.layout.item_layout_guanxinprenext_container, "预估费用(万元)", guanxinDetail2.estimateCost, null, binding.llContainer, "1234567890.", "estimateCost");
        init_bingData2(guanxinDetail2.Datas1.planSupportDate, R.layout.item_layout_guanxinprenext_container, "计划支撑到位时间", guanxinDetail2.planSupportDate, binding.llContainer, "planSupportDate");
        init_bingData2(guanxinDetail2.Datas1.expectComplTime, R.layout.item_layout_guanxinprenext_container, "期望完成时间", guanxinDetail2.expectComplTime, binding.llContainer, "expectComplTime");
        init_bingData2(guanxinDetail2.Datas1.onlineTime, R.layout.item_layout_guanxinprenext_container, "实际上线时间", guanxinDetail2.onlineTime, binding.llContainer, "onlineTime");
        init_bingData1(guanxinDetail2.Datas1.actualWorkload, R.layout.item_layout_guanxinprenext_container, "实际工作量（人天）", guanxinDetail2.actualWorkload, null, binding.llContainer, "1234567890.", "actualWorkload");
        // Each picker row pairs a tag with a request code (hetong 103, budget 101, business 102),
        // and onActivityResult uses the same codes to route the result back to the right row.
        init_bingData3(guanxinDetail2.Datas1.contracName, "需求归属合同", guanxinDetail2.contracName, binding.llContainer, "hetong", 103);
        init_bingData3(guanxinDetail2.Datas1.belongsBudgetName, "归属预算项目", guanxinDetail2.belongsBudgetName, binding.llContainer, "budget", 101);
        init_bingData3(guanxinDetail2.Datas1.belongsBSName, "归属业务系统", guanxinDetail2.belongsBSName, binding.llContainer, "business", 102);
        init_bingData1(guanxinDetail2.Datas1.chargeFeedback, R.layout.item_layout_guanxinprenext_container, "开发主管反馈", guanxinDetail2.chargeFeedback, null, binding.llContainer, null, "chargeFeedback");
        init_bingData_expertWorkload(guanxinDetail2.Datas1.expertWorkload, R.layout.item_layout_guanxinprenext_container, "专家评估工作量(人天)", guanxinDetail2.expertWorkload, null, binding.llContainer, "1234567890");
        bingDataexpertWorkloads(guanxinDetail2.Datas1.expertWorkloads, R.layout.item_layout_guanxinprenext_container, "专家组评估工作量", "", "", binding.llContainer, "expertWorkloads");
        // The top divider is shown only when at least one row was added above.
        if (binding.llContainer.getChildAt(0) == null) {
            binding.dividerContainerTop.setVisibility(View.GONE);
        } else {
            binding.dividerContainerTop.setVisibility(View.VISIBLE);
        }
        // location and taskId were just read from the arguments, so the request has to come after
        // that.
        getPreNextData(location, taskId);
    }

    /**
     * Wires the suggestion button to the option-text dialog and taps on the option list to
     * chooseDecision.
     */
    private void initEvent() {
        binding.btnUsefulSuggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSuggestDialog();
            }
        });
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                chooseDecision(position);
            }
        });
    }


    /**
     * Adds a free-text or numeric row. When editable, the row can take focus, is listed in
     * mapEditable under field, is limited to the characters in digital when that is given, and is
     * listed in mapRequireable when required. Otherwise the row is read-only.
     */
    private void init_bingData1(final UrmpControllerEntity guanxinController, int resLayout, String name, String value, String defaultValue, LinearLayout allContainerlayout, String digital, final String field) {
        if (guanxinController != null && guanxinController.display) {
            LinearLayout layout_container = (LinearLayout) inflater.inflate(resLayout, null);
            TextView tv_title = (TextView) layout_container.findViewById(R.id.tv_title);
            EditText et_content = layout_container.findViewById(R.id.et_content);
            tv_title.setText(name + "：");
            // A null value falls back to defaultValue; every call in this class passes null for
            // it, so the row is left empty.
            if (value != null) {
                et_content.setText(value);
            } else {
                et_content.setText(defaultValue);
            }
            if (guanxinController.editable == true) {
                Drawable drawableRight = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                et_content.setCompoundDrawables(null, null, drawableRight, null);
                et_content.setFocusable(true);
                mapEditable.put(et_content, field);
                // For example, "1234567890." accepts digits and the dot, so "12.5" can be typed
                // but letters cannot.
                if (digital != null) {
                    et_content.setKeyListener(DigitsKeyListener.getInstance(digital));
                }
                if (guanxinController.requireable == true) {
                    // The label is stored with any full-width colon removed, so it can be used as
                    // a plain field name.
                    mapRequireable.put(et_content, name.replace("：", ""));
                }
            } else {
                et_content.setFocusable(false);
            }
            allContainerlayout.addView(layout_container);
        }
    }

    /**
     * Adds a date row. Its text can only be set through a date picker that opens on tap, and only
     * when the controller is editable.
     */
    private void init_bingData2(final UrmpControllerEntity guanxinController, int resLayout, String name, String value, LinearLayout allContainerlayout, final String field) {
        if (guanxinController != null && guanxinController.display) {
            LinearLayout layout_container = (LinearLayout) inflater.inflate(resLayout, null);
            TextView tv_title = (TextView) layout_container.findViewById(R.id.tv_title);
            final EditText et_content = layout_container.findViewById(R.id.et_content);
            tv_title.setText(name + "：");
            et_content.setText(value);
            // The row can never take focus, so the keyboard cannot change it; only the click
            // listener below can.
            et_content.setFocusable(false);
            if (guanxinController.editable == true) {
                Drawable drawableRight = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                et_content.setCompoundDrawables(null, null, drawableRight, null);
                mapEditable.put(et_content, field);
                et_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picker opens on today's date, whatever the row currently holds.
                        Calendar c = Calendar.getInstance();
                        DatePickerDialog dialog = new DatePickerDialog(mContext, 0, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                                // DatePicker months are zero-based, so i1 + 1 gives the calendar
                                // month. The month and day strings go through
                                // DateUtils2.padLeadingZero before being joined with the year as
                                // year-month-day.
                                String m = (i1 + 1) + "";
                                String d = i2 + "";
                                String s = i + "-" + DateUtils2.padLeadingZero(m) + "-" + DateUtils2.padLeadingZero(d);
                                et_content.setText(s);
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
                        // Only these two fields get a date range; the other date rows accept any
                        // date. The offset 1000 * 3600 * 24 * 5 is 432,000,000 ms, which still
                        // fits in an int.
                        if ("expectComplTime".equals(field) || "planSupportDate".equals(field)) {
                            DatePicker datePicker = dialog.getDatePicker();
                            // earliest selectable date is five days from now
                            datePicker.setMinDate(System.currentTimeMillis() + 1000 * 3600 * 24 * 5);
                            try {
                                // The upper bound is parsed in the device's default time zone; if
                                // parsing fails, the exception is printed and no maximum is set.
                                datePicker.setMaxDate(new SimpleDateFormat("yyyy-MM-dd").parse("2050-01-01").getTime());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        dialog.setTitle("请选择日期");
                        dialog.show();
                    }
                });
                if (guanxinController.requireable == true) {
                    mapRequireable.put(et_content, name.replace("：", ""));
                }
            }
            allContainerlayout.addView(layout_container);
        }
    }

    /**
     * Builds a picker row whose value comes back through onActivityResult under requestCode. It
     * keeps a reference to the EditText by tag so the result can be written into it. It is shown
     * whenever display is set; the picker opens only when editable is set.
     */
    private void init_bingData3(final UrmpControllerEntity guanxinController, String name, String value, LinearLayout allContainerlayout, final String tag, final int requestCode) {
        if (guanxinController != null && guanxinController.display) {
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_layout_guanxinprenext_container, null);
            TextView tv_title = (TextView) linearLayout.findViewById(R.id.tv_title);
            final EditText et_content = (EditText) linearLayout.findViewById(R.id.et_content);
            tv_title.setText(name + "：");
            // The EditText is stored in the field that matches the tag, so onActivityResult can
            // write the picked name into it.
            if ("hetong".equals(tag)) {
                et_contracName = et_content;
            } else if ("budget".equals(tag)) {
                et_belongsBudgetName = et_content;
            } else if ("business".equals(tag)) {
                et_belongsBSName = et_content;
            }
            et_content.setText(value);
            et_content.setFocusable(false);
            // The arrow icon is set whether or not the row is editable.
            Drawable drawableRight = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            et_content.setCompoundDrawables(null, null, drawableRight, null);
            // This if has no braces, so it guards only the setOnClickListener call; the row is
            // still added below when it is not editable, just without a click handler.
            if (guanxinController.editable)
            et_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, UrmpChooseBudgetOrBusinessActivity3.class);
                    intent.putExtra("tag", tag);
                    // Started from the fragment with requestCode, so the result is handled by this
                    // fragment's onActivityResult.
                    startActivityForResult(intent, requestCode);
                }
            });
            allContainerlayout.addView(linearLayout);
        }
    }

    /**
     * Adds the expert workload row, kept in et_expertWorkload instead of mapEditable.
     * activity.finishBack is called once when the row is built and again after every text change.
     */
    private void init_bingData_expertWorkload(final UrmpControllerEntity guanxinController, int resLayout, String name, String value, String defaultValue, LinearLayout allContainerlayout, String digital) {
        if (guanxinController != null && guanxinController.display) {
            LinearLayout layout_container = (LinearLayout) inflater.inflate(resLayout, null);
            TextView tv_title = (TextView) layout_container.findViewById(R.id.tv_title);
            final EditText et_content = layout_container.findViewById(R.id.et_content);
            tv_title.setText(name + "：");
            // Both a Java null and the literal text "null" count as missing and fall back to
            // defaultValue.
            if (value == null || "null".equals(value)) {
                et_content.setText(defaultValue);
            } else {
                et_content.setText(value);
            }
            //输入为数字
            et_content.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // Kept in a field because this row is not registered in mapEditable.
            et_expertWorkload = et_content;
            et_content.addTextChangedListener(new TextWatcher() {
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
            if (guanxinController.editable == true) {
                Drawable drawableRight = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                et_content.setCompoundDrawables(null, null, drawableRight, null);
                et_content.setFocusable(true);
                if (digital != null) {
                    // The DigitsKeyListener set here replaces the input handling chosen by
                    // setInputType above, so an editable row accepts only the characters in
                    // digital; with "1234567890" no dot can be typed.
                    et_content.setKeyListener(DigitsKeyListener.getInstance(digital));
                }
                if (guanxinController.requireable == true) {
                    mapRequireable.put(et_content, name.replace("：", ""));
                }
            } else {
                et_content.setFocusable(false);
            }
            allContainerlayout.addView(layout_container);
        }
    }

    /**
     * Adds the expert-group workload row, kept in zjzspWorkload and always shown with a red
     * asterisk in its title. It is not added to mapRequireable or mapEditable, and
     * activity.finishBack runs after it is added.
     */
    private void bingDataexpertWorkloads(final UrmpControllerEntity guanxinController, int resLayout, String name, String value, String defaultValue, LinearLayout allContainerlayout, String digital) {
        if (guanxinController != null && guanxinController.display) {
            LinearLayout layout_container = (LinearLayout) inflater.inflate(resLayout, null);
            TextView tv_title = (TextView) layout_container.findViewById(R.id.tv_title);
            final EditText et_content = layout_container.findViewById(R.id.et_content);
            // Html.fromHtml makes the leading asterisk red and leaves the rest of the title as
            // plain text.
            tv_title.setText(Html.fromHtml("<font color = '#FF0000'>*</font>" + name + "：") );
            if (value == null || "null".equals(value)) {
                et_content.setText(defaultValue);
            } else {
                et_content.setText(value);
            }
            //输入为数字
            et_content.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            zjzspWorkload = et_content;
            if (guanxinController.editable == true) {
                Drawable drawableRight = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                et_content.setCompoundDrawables(null, null, drawableRight, null);
                et_content.setFocusable(true);
            } else {
                et_content.setFocusable(false);
            }
            allContainerlayout.addView(layout_container);
            activity.finishBack();
        }
    }

    /**
     * Gives direct access to the form rows built in initView.
     */
    public LinearLayout getllContainer() {
        return binding.llContainer;
    }

    /**
     * guanxinDetail2 is set in initView, so this needs the fragment to have loaded first.
     */
    public String getattachment() {
        return guanxinDetail2.attachment;
    }

    /**
     * Requests the possible next transitions for the task. The option list and FAB stay hidden
     * until a non-null response arrives, and the response then fills entities, datas and arrs
     * through handlerData.
     */
    private void getPreNextData(String taskKey, final String taskId) {
        mContext.showDefaultLoading();
        Map<String, String> params = new HashMap<>();
        params.put("location", taskKey);
        params.put("taskId", taskId);
        params.put("tag", tag);
        // The service name is "urmpsj" when AppState.isOnline is set and "urmp" otherwise; every
        // request in this class picks it the same way.
        params.put("UserCode", AppState.getEncryptedUserId());
        // Hidden first so that nothing can be chosen before the options have loaded.
        binding.optionsRcv.setVisibility(View.GONE);
        dismissFAB();
        // Stored in the inherited subscription field; each later request in this class overwrites
        // it.
        subscription = ApiClient.getTokenApi()
                .getURMP_public_getMatchDecision((AppState.isOnline ? "urmpsj" : "urmp"), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleNext((UrmpPreNext) o);
                    }

                    public void handleNext(UrmpPreNext response) {
                        mContext.hideLoading();
                        hasGetData = true;
                        // On a null response the list and FAB stay hidden and only a message is
                        // shown.
                        if (null == response) {
                            mContext.showMessage("服务器返回数据为空");
                        } else {
                            binding.optionsRcv.setVisibility(View.VISIBLE);
                            showFAB();
                            handlerData(response);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        mContext.hideLoading();
                        // On error the loading indicator is closed, but the list and FAB stay
                        // hidden.
                        APIException.handleException(mContext, e);
                    }
                });
    }

    /**
     * Offers the option texts in arrs as ready-made comments; picking one copies it into
     * etSuggest. The dialog is built every time but is shown only when arrs exists.
     */
    private void showSuggestDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.AppTheme_AppCompat_Dialog_Alert)
                .setTitle("请选择")
                .setNegativeButton("取消", null)
                .setItems(arrs, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        binding.etSuggest.setText(arrs[i]);
                    }
                })
                .create();
        if (arrs != null) dialog.show();
    }

    /**
     * Makes position the only checked option and decides how to find its assignee. datas and
     * entities share positions because bindingData1 builds one model per entity, in order.
     */
    private void chooseDecision(int position) {
        if (selectedPosition != -1) {
            datas.get(selectedPosition).isChecked = false;
            // Removes the "：assignee" suffix that a previous pick added, so the old option shows
            // its plain text again. For example, "Approve：Li" becomes "Approve".
            datas.get(selectedPosition).transitionName = datas.get(selectedPosition).transitionName.split("：")[0];
            adapter.notifyItemChanged(selectedPosition);
        }
        datas.get(position).isChecked = true;
        adapter.notifyItemChanged(position);
        selectedPosition = position;
        isEnd = false;
        // The option text becomes the default comment; it is set before any assignee suffix is
        // appended.
        binding.etSuggest.setText(datas.get(position).transitionName);
        // Transfer and business audits look up a user list instead of a decision tree, then return
        // early.
        if ("turn-audit".equals(entities.get(position).getName()) || "business-audit".equals(entities.get(position).getName())) {
            getTurnAuditData(entities.get(position));
            return;
        }
        // An end-of-process transition needs no assignee. Only isEnd is set, and it is reset to
        // false whenever another option is chosen.
        if ("process-end".equals(entities.get(position).getName())) {
            isEnd = true;
            return;
        }
        // Any other transition loads a decision tree; its users are either picked automatically or
        // chosen in a picker.
        getOptionItemData(entities.get(position));
    }

    /**
     * entities must be set before bindingData1 runs, because chooseDecision later reads it at the
     * same positions as datas.
     */
    private void handlerData(UrmpPreNext response) {
        entities = response.getDatas();
        bindingData1(response.getDatas());
    }

    ;

    /**
     * Loads the users that the transfer or business audit can go to and, when any exist, opens
     * TurnAuditActivity with them. The request parameters are built in params1, which is also
     * forwarded to that activity.
     */
    private void getTurnAuditData(UrmpPreNext.DatasEntity entity) {
        mContext.showDefaultLoading();
        Map<String, String> params = new HashMap<>();
        params.put("UserCode", AppState.getEncryptedUserId());
        params.put("taskId", taskId);
        if (entity.getDefaultValue() == null) {
            params.put("defaultValue", "");
        } else {
            params.put("defaultValue", entity.getDefaultValue());
        }
        final Map<String, String> params1 = new HashMap<>();
        params1.put("location", location);
        params1.put("defaultValue", entity.getDefaultValue());
        params1.put("orgLevel", entity.getOrgLevel() + "");
        params1.put("returnFilter", entity.getReturnFilter());
        params1.put("position", entity.getValue());
        // The creator's user id is sent only for a transition named "refused"; otherwise userId is
        // sent as an empty string.
        if ("refused".equals(entity.getName())) {
            params1.put("userId", userId);
        } else {
            params1.put("userId", "");
        }
        params1.put("direction", entity.getDirection());
        params1.put("proc_inst_id", processInstanceId);
        params1.put("taskId", taskId);
        params1.put("UserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi()
                .getURMP_public_FirstDynamicUserTree2((AppState.isOnline ? "urmpsj" : "urmp"), params1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleUserTree((UrmpDynamicUserTree) o);
                    }

                    public void handleUserTree(UrmpDynamicUserTree response) {
                        mContext.hideLoading();
                        hasGetData = true;
                        // A null response, null data or an empty list all show the same message
                        // and open no picker.
                        if (null == response || null == response.getDatas() || response.getDatas().size() == 0) {
                            mContext.showMessage("服务器返回数据为空");
                        } else {
                            // params1 is final so this callback can pass it on to the picker.
                            handleTurnAudit(response, params1, entity.getValue(), entity.getReturnFilter());
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        mContext.hideLoading();
                        // Unlike the options request, a failure here also hides the FAB.
                        dismissFAB();
                        APIException.handleException(mContext, e);
                    }
                });
    }

    /**
     * Loads the decision tree for the chosen transition and hands it to
     * handleNodeDataAndToSelectAct. That method either auto-selects the single possible user or
     * opens the people picker.
     */
    private void getOptionItemData(UrmpPreNext.DatasEntity entity) {
        mContext.showDefaultLoading();
        final Map<String, String> params = new HashMap<>();
        params.put("location", location);
        params.put("defaultValue", entity.getDefaultValue());
        params.put("orgLevel", entity.getOrgLevel() + "");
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
        // Copied before the request, so the callback uses the multi value of the entity that was
        // tapped; a value of 1 means multi-select.
        final int multi = entity.getMulti();
        subscription = ApiClient.getTokenApi()
                .getURMP_public_MatchDecisionTree((AppState.isOnline ? "urmpsj" : "urmp"), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleTreeList((List<UrmpMatchDecisionTree>) o);
                    }

                    public void handleTreeList(List<UrmpMatchDecisionTree> response) {
                        mContext.hideLoading();
                        if (null == response) {
                            mContext.showMessage("服务器返回数据为空");
                        } else {
                            hasGetData = true;
                            // The response list is changed in place and kept in trees, so it must
                            // not be shared with anything else.
                            handleNodeDataAndToSelectAct(response, multi == 1);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        mContext.hideLoading();
                        dismissFAB();
                        APIException.handleException(mContext, e);
                    }
                });
    }

    ;

    /**
     * Rebuilds datas and arrs from the transitions, one entry each, in server order; every option
     * starts unchecked.
     */
    private void bindingData1(List<UrmpPreNext.DatasEntity> entities) {
        datas.clear();
        // datas is already cleared, but on an empty or null list the adapter is not notified and
        // arrs keeps its previous contents.
        if (entities == null || entities.size() <= 0) return;
        arrs = new String[entities.size()];
        for (int i = 0; i < entities.size(); i++) {
            final UrmpPreNext.DatasEntity transition = entities.get(i);
            SelectDecisionModel data = new SelectDecisionModel();
            data.transitionName = transition.getOption();
            data.transitionType = transition.getName();
            data.isChecked = false;
            data.id = transition.getId();
            // arrs[i] always matches datas.get(i).transitionName at build time.
            arrs[i] = transition.getOption();
            datas.add(data);
        }
        adapter.notifyDataSetChanged();
    }

    ;

    /**
     * Turns the flat user list into one section titled "组织架构" and opens TurnAuditActivity with it.
     * The activity also receives the raw response, the request parameters, the position and the
     * returnFilter.
     */
    private void handleTurnAudit(UrmpDynamicUserTree response, Map<String, String> params, String position, String returnFilter) {
        List<UrmpDynamicUserTree.DatasBean> datas = response.getDatas();
        smap.clear();
        Section section = new Section();
        section.name = "组织架构";
        section.peoples = new ArrayList<>();
        // Each user becomes a picker entry: title as name, type as username, and id as phone; the
        // colour is derived from the name.
        for (UrmpDynamicUserTree.DatasBean data : datas) {
            SelectPeopleModel model = new SelectPeopleModel();
            model.name = data.getTitle();
            model.username = data.getType();
            model.rondomColor = CommonUtils.getColorForName(mContext, model.name);
            model.phone = data.getId() + "";
            section.peoples.add(model);
        }
        smap.add(section);
        // The parameter map is wrapped in SerializableMap so it can travel in the Intent bundle.
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(params);
        Intent intent = new Intent(mContext, TurnAuditActivity.class);
        intent.putExtra("allExpandData", smap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializableMap", serializableMap);
        bundle.putSerializable("firstData", response);
        intent.putExtras(bundle);
        intent.putExtra("position", position);
        intent.putExtra("returnFilter", returnFilter);
        // Started from the activity mContext rather than from this fragment, with request code 14,
        // the code that onActivityResult here checks for this picker.
        mContext.startActivityForResult(intent,14);
    }

    ;

    /**
     * Groups user nodes under their parent nodes, drops nodes without children, and builds one
     * picker section per remaining group. For example, nodes A(id 1) and user B(pid 1) leave trees
     * = [A] with A.list = [B], and one section "A" with person "B".
     */
    private void handleNodeDataAndToSelectAct(List<UrmpMatchDecisionTree> response, boolean isMulti) {
        // Each user is attached to the first node whose id equals its pid; a user whose parent is
        // missing is attached nowhere.
        for (UrmpMatchDecisionTree model : response) {
            if ("user".equals(model.getType())) {
                for (UrmpMatchDecisionTree model1 : response) {
                    if (model1.getId() == model.getPid()) {
                        model1.getList().add(model);
                        break;
                    }
                }
            }
        }
        // This removes empty groups and also the user nodes themselves, as long as their own lists
        // are empty, so only groups that have users remain.
        for (Iterator<UrmpMatchDecisionTree> iterator = response.iterator(); iterator.hasNext(); ) {
            if (iterator.next().getList().size() == 0) {
                iterator.remove();
            }
        }
        // Kept so that the picker's section and person indexes can be mapped back to nodes in
        // onActivityResult.
        trees = response;
        smap.clear();
        for (UrmpMatchDecisionTree datas2 : response) {
            Section section = new Section();
            section.name = datas2.getTitle();
            section.peoples = new ArrayList<>();
            for (UrmpMatchDecisionTree bean : datas2.getList()) {
                SelectPeopleModel model = new SelectPeopleModel();
                model.name = bean.getTitle();
                model.param1 = bean.getId() + "";
                model.rondomColor = CommonUtils.getColorForName(mContext, model.name);
                section.peoples.add(model);
            }
            smap.add(section);
        }
        // With exactly one group holding exactly one user, that user is selected without opening
        // the picker.
        if (hasOnlyOne()) {
            selectedModel = new UrmpMatchDecisionTree();
            SelectPeopleModel peopleModel = smap.get(0).peoples.get(0);
            selectedModel.setIdStr(peopleModel.param1);
            selectedModel.setTitle(peopleModel.name);
            SelectDecisionModel selectDecisionModel = datas.get(selectedPosition);
            // Appends "：name" to the option text; chooseDecision strips that suffix again when
            // another option is picked.
            selectDecisionModel.transitionName = selectDecisionModel.transitionName + "：" + selectedModel.getTitle();
            adapter.notifyItemChanged(selectedPosition);
        } else {
            // The last argument is the opposite of isMulti, so multi == 1 passes false.
            SelectPeopleActivity.start(mContext, "需求管理", smap, isMulti ? false : true);
        }
    }

    ;

    /**
     * True only when smap has one section and that section has exactly one person.
     */
    private boolean hasOnlyOne() {
        if (!CommonUtils.isListEmpty(smap) && smap.size() == 1) {
            List<SelectPeopleModel> peoples = smap.get(0).peoples;
            if (!CommonUtils.isListEmpty(peoples) && peoples.size() == 1) {
                return true;
            }
        }
        return false;
    }

    private void init_bingData_data_delay(UrmpControllerEntity guanxinController, int resLayout, String name, String value, LinearLayout allContainerlayout, final String field) {
        if (guanxinController != null && guanxinController.display) {
            LinearLayout layout_container = (LinearLayout) inflater.inflate(resLayout, null);
            TextView tv_title = (TextView) layout_container.findViewById(R.id.tv_title);
            final EditText et_content = (EditText) layout_container.findViewById(R.id.et_content);
            tv_title.setText(name + "：");
            et_content.setText(value);
            et_content.setFocusable(false);
            if (guanxinController.editable == true) {
                final Drawable drawableRight = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                et_content.setCompoundDrawables(null, null, drawableRight, null);
                mapEditable.put(et_content, field);
                et_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Calendar c = Calendar.getInstance();
                        Dialog dialog = new DatePickerDialog(mContext, 0, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                                String m = (i1 + 1) + "";
                                String d = i2 + "";
                                String s = i + "-" + DateUtils2.padLeadingZero(m) + "-" + DateUtils2.padLeadingZero(d);
                                et_content.setText(s);
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
                        dialog.setTitle("请选择日期");
                        dialog.show();
                    }
                });
                if (guanxinController.requireable == true) {
                    mapRequireable.put(et_content, name.replace("：", ""));
                }
            }
            allContainerlayout.addView(layout_container);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // showFab runs for every result, including cancelled ones.
        activity.showFab();
        // Request codes 101, 102 and 103 match the budget, business and contract rows set up in
        // initView; only result code 201 is applied.
        if (requestCode == 101 && resultCode == 201) {
            UrmpBudgetOrBusiness selectedItem = data.getParcelableExtra("selectedItem");
            if (et_belongsBudgetName != null) {
                et_belongsBudgetName.setText(selectedItem.name);
                guanxinDetail2.belongsBudgetName = selectedItem.name;
                // The row shows the item's name, and poductname is stored as the budget value in
                // the detail.
                guanxinDetail2.belongsBudget = selectedItem.poductname;
            }
        } else if (requestCode == 102 && resultCode == 201) {
            UrmpBudgetOrBusiness selectedItem = data.getParcelableExtra("selectedItem");
            if (et_belongsBSName != null) {
                et_belongsBSName.setText(selectedItem.name);
                guanxinDetail2.belongsBSName = selectedItem.name;
                guanxinDetail2.belongsBS = selectedItem.poductname;
            }
        } else if (requestCode == 103 && resultCode == 201) {
            UrmpContract.DatasEntity selectedItem = data.getParcelableExtra("selectedItem");
            if (et_contracName != null) {
                et_contracName.setText(selectedItem.contracName);
                guanxinDetail2.contracName = selectedItem.contracName;
                // contracId is stored as a string in contracModel_Id.
                guanxinDetail2.contracModel_Id = selectedItem.contracId + "";
            }
        } else if (requestCode == 5 && resultCode == 6) {
            HashMap<String, List<String>> selectedMap = (HashMap<String, List<String>>) data.getSerializableExtra("selectedMap");
            StringBuilder idStrBuilder = new StringBuilder();
            StringBuilder titleBuilder = new StringBuilder();
            // For example, {"0": ["1", "2"]} collects the ids and titles of
            // trees.get(0).getList().get(1) and get(2), each followed by a comma.
            for (String p : selectedMap.keySet()) {
                int pInt = Integer.valueOf(p);
                List<UrmpMatchDecisionTree> lists = trees.get(pInt).getList();
                List<String> cList = selectedMap.get(p);
                for (String c : cList) {
                    int cInt = Integer.valueOf(c);
                    idStrBuilder.append(lists.get(cInt).getId() + ",");
                    titleBuilder.append(lists.get(cInt).getTitle() + ",");
                }
            }
            selectedModel = new UrmpMatchDecisionTree();
            // substring drops the trailing comma, so the ids become, for example, "7,9".
            selectedModel.setIdStr(idStrBuilder.substring(0, idStrBuilder.length() - 1));
            selectedModel.setTitle(titleBuilder.substring(0, titleBuilder.length() - 1));
            SelectDecisionModel selectDecisionModel = datas.get(selectedPosition);
            selectDecisionModel.transitionName = selectDecisionModel.transitionName + "：" + selectedModel.getTitle();
            adapter.notifyItemChanged(selectedPosition);
        } else if (requestCode == 5) {
            selectedModel = null;
        } else if (requestCode == 14 && resultCode == 16) {
            Bundle bundle = data.getExtras();
            selectedModel = (UrmpMatchDecisionTree) bundle.get("selectedModel");
            SelectDecisionModel selectDecisionModel = datas.get(selectedPosition);
            selectDecisionModel.transitionName = selectDecisionModel.transitionName + "：" + selectedModel.getTitle();
            adapter.notifyItemChanged(selectedPosition);
        }else if (requestCode == 14) {
            selectedModel = null;
        }
    }

    /**
     * Returns the name of the selected transition, such as "process-end"; an option must already
     * be chosen, because datas.get(-1) throws.
     */
    public String getSelectedModelId() {
        return datas.get(selectedPosition).transitionType;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }
}
