/*
 * Drives one workflow approval step: it reads task identifiers and form values from its arguments,
 * fetches the task's possible decisions, and routes the chosen one to an end flag, a turn-audit
 * picker, or a handler lookup that opens a people picker or auto-picks a lone candidate. Bind
 * helpers inflate labelled rows whose display, editable and required flags come from per-field
 * controllers, recording inputs in public maps. The decision list, the parallel entities list and
 * selectedPosition are shared state, so getDatas must finish before a decision is chosen.
 * Attachments upload one at a time into an adapter-backed list.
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.TradeAttachmentAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.SelectDecisionAdapter;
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
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.SelectPeopleActivity;
import moa.simbest.ha.chinamobile.com.maip.view.TurnAuditActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpChooseBudgetOrBusinessActivity3;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDQsubmitActivity;

import rx.functions.Action1;

/**
 * Setup is lazy: views, adapters and the argument-backed fields below stay null or empty until
 * lazyLoad finds the fragment both prepared and visible.
 */
public class FragmentUrmpDQDemandSubmit extends BaseFragment<FragmentTradeDemandSubmitBinding> {
    /**
     * Host activity, cast in lazyLoad; showFab and updateWorkloadUpload are called through it, so
     * the fragment only works inside UrmpDQsubmitActivity.
     */
    private UrmpDQsubmitActivity activity;
    private SelectDecisionAdapter adapter;
    /**
     * Set only when the chosen decision's name is process-end; chooseDecision clears it on every
     * new choice, so it reflects the latest selection alone.
     */
    public boolean isEnd = false;

    /**
     * Form record read from the arguments; the catalog dialog, changeContract, changeBudget and
     * the date rows write chosen values back into it, so it carries edits out of the fragment.
     */
    public UrmpDQDetail.DatasEntity DatasEntity;
    private LayoutInflater inflater;

    private UrmpDQDetail.Datas1Entity Datas1;
    private UrmpDQDetail.Datas2Entity Datas2;
    /**
     * Points at the input made by the latest bindExpertWorkload call; stays null until that runs.
     */
    public EditText et_expertWorkload;
    public EditText et_suggest;
    private TradeAttachmentAdapter attachmentAdapter;
    /**
     * Option labels built in handlerData, index-aligned with entities; null until the first
     * decision fetch succeeds, which keeps showSuggestDialog from showing anything.
     */
    private String[] arrs;
    private String actualWorkload;
    private String tag;
    private String expectComplTime;
    private String processInstanceId;
    private String taskKey;
    private String taskId;
    private String userId;
    /**
     * Plan dates in the same year-month-day text the date picker produces; bindTime reads each one
     * to validate a pick of the other, and overwrites the one just picked.
     */
    private String planEndTime;
    private String planStartTime;
    private String contracName;
    private String belongsBudgetName;
    private String chargeName;
    private String chargePhone;
    private String functionClass;
    private String expertWorkload;


    private EditText tv_functionClass;
    private EditText tv_belongsBudgetName;
    private EditText tv_contractname;

    /**
     * Request codes used by the contract and budget choosers in bindContract and bindBudget;
     * whatever handles the result must match these values.
     */
    public static final int requestCode_contract = 201;
    public static final int requestCode_budget = 211;
    /**
     * Reads the current selection, so one must exist: with selectedPosition still -1 the list
     * lookup throws IndexOutOfBoundsException.
     */
    public boolean isProjectManagerOnline() {
        return "project-manager-online".equals(datas.get(selectedPosition).transitionType);
    }

    private List<SelectDecisionModel> datas = new ArrayList<>();//决策选项列表
    /**
     * Raw decision entries from the server; index i here matches index i of datas because
     * handlerData builds both in one loop, and chooseDecision relies on that pairing.
     */
    public List<UrmpPreNext.DatasEntity> entities = new ArrayList<>();
    /**
     * Index into datas and entities of the chosen decision; -1 means none chosen yet.
     */
    public int selectedPosition = -1;
    /**
     * Decision tree kept after handleNodeDataAndToSelectAct has nested users under their parents
     * and dropped empty nodes.
     */
    public List<UrmpMatchDecisionTree> trees;
    /**
     * Sections handed to the people pickers; each handler clears and rebuilds it, so a new lookup
     * never mixes with the previous one.
     */
    private ArrayList<Section> smap = new ArrayList<>();
    /**
     * Editable input mapped to the parameter key its value belongs under; filled by bindData and
     * bindExpertWorkload only for fields whose controller marks them editable.
     */
    public Map<EditText, String> mapEditable = new HashMap<>();
    /**
     * Required input mapped to its label with the full-width colon removed, e.g. a title "Budget："
     * is stored as "Budget".
     */
    public Map<TextView, String> mapRequireable = new HashMap<>();

    /**
     * Guards against reading arguments and fetching twice; lazyLoad sets it before the fetch, and
     * the success callbacks set it again.
     */
    public boolean hasGetData = false;

    /**
     * 方法： 初始化加载数据
     */
    @Override
    protected void lazyLoad() {
        // isPrepared, isVisible and mHasLoadedOnce come from the base class; setup continues only
        // when the view exists, the fragment is visible and it has not already loaded.
        if (!isPrepared || !isVisible || mHasLoadedOnce){
            return;
        }

        // The FAB is shown on every pass through the guard, even when the hasGetData check below
        // stops further work.
        activity = (UrmpDQsubmitActivity) getActivity();
        activity.showFab();

        if(hasGetData)return;//已获取过数据则不再重复加载
        // Set before any request, so even a failed getDatas is not repeated by later visibility
        // changes.
        hasGetData = true;
        Bundle arguments = getArguments();
        // Each value below is a plain argument read; a missing key simply leaves the field null.
        functionClass = arguments.getString("functionClass");

        chargeName= arguments.getString("chargeName");
        chargePhone= arguments.getString("chargePhone");

        contracName= arguments.getString("contracName");
        belongsBudgetName= arguments.getString("belongsBudgetName");
        planStartTime =arguments.getString("planStartTime");
        planEndTime= arguments.getString("planEndTime");
        expertWorkload = arguments.getString("expertWorkload");
        expectComplTime = arguments.getString("expectComplTime");

        taskId = arguments.getString("taskId");
        taskKey = arguments.getString("taskKey");
        processInstanceId = arguments.getString("processInstanceId");
        userId = arguments.getString("userId");
        tag = arguments.getString("tag");

        // Controller flag sets and the editable record arrive as Serializable extras; the casts
        // assume the caller stored exactly these types.
        Datas1 = (UrmpDQDetail.Datas1Entity) arguments.getSerializable("Datas1");
        Datas2 = (UrmpDQDetail.Datas2Entity) arguments.getSerializable("Datas2");
        DatasEntity= (UrmpDQDetail.DatasEntity) arguments.getSerializable("DatasEntity");

        // inflater, et_suggest and the adapters must exist before initEvent attaches listeners and
        // before the getDatas callback notifies the adapter, hence this order.
        inflater = mContext.getLayoutInflater();
        et_suggest = binding.suggestEdit;

        initView();
        initEvent();
        getDatas();
    }

    /**
     * 方法： 初始化视图控件
     */
    private void initView() {
        // Both adapters wrap the live lists datas and listAttachment, so later code changes those
        // lists in place and notifies instead of replacing them.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.optionsRecycler.setLayoutManager(linearLayoutManager2);
        adapter = new SelectDecisionAdapter(mContext, datas);
        binding.optionsRecycler.setAdapter(adapter);
        attachmentAdapter = new TradeAttachmentAdapter(mContext, listAttachment);
        binding.attachList.setAdapter(attachmentAdapter);
    }

    /**
     * Builds the workload row. A null controller gives a read-only row with no map entries; a
     * controller whose display is false adds nothing. Unlike bindData, null content or the text
     * "null" is shown empty, and the input is remembered in et_expertWorkload.
     */
    private void bindExpertWorkload(int resLayout,  String title,String content,
                                    LinearLayout containerLayout, UrmpDQDetail.Controller1Entity controller1Entity, String paramkey,boolean isDigitOnly){
        if(controller1Entity!=null && !controller1Entity.display) return; //首先判断是否显示

        LinearLayout itemLayout = (LinearLayout) inflater.inflate(resLayout, null);
        TextView tv_title = (TextView) itemLayout.findViewById(R.id.tv_title);
        EditText et_content = (EditText) itemLayout.findViewById(R.id.et_content);

        tv_title.setText(title);
        et_content.setText(content==null||"null".equals(content)? "" : content);

        // Restricts typing to digits and '.', which still lets several dots through; the key
        // listener limits characters, not number format.
        if(isDigitOnly){
            et_content.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
        }

        //保存输入框引用
        this.et_expertWorkload = et_content;
        // Each edit, and the direct call right after registration, makes the host activity refresh
        // its workload upload state from the current text.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                activity.updateWorkloadUpload();
            }
        });
        activity.updateWorkloadUpload();//先执行一次

        // Without a controller the row is shown but never registered as editable or required.
        if(controller1Entity==null){
            et_content.setFocusable(false);
            containerLayout.addView(itemLayout);
            return;
        }

        if(controller1Entity.editable){
            //可编辑  检查是否必选
            Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            et_content.setCompoundDrawables(null,null, drawable,null); // 设置图标
            et_content.setFocusable(true);

            // Required is only checked inside the editable branch, so a read-only field is never
            // registered as required.
            mapEditable.put(et_content,paramkey);
            if(controller1Entity.requireable){
                mapRequireable.put(et_content,title.replace("：",""));
            }
        }else{
            et_content.setFocusable(false);
        }

        containerLayout.addView(itemLayout);
    }

    /**
     * Builds the function-class row, always non-focusable. With an editable controller a tap
     * fetches catalog entries and opens a chooser; a null controller shows the row read-only; a
     * hidden controller adds nothing. Datas1 must already be set.
     */
    private void bindFunctionClass(int resLayout, String title,String content,LinearLayout containerLayout){

        //判断是否显示
        if(Datas1.functionClass!=null &&!Datas1.functionClass.display) return;

        LinearLayout itemLayout = (LinearLayout) inflater.inflate(resLayout, null);
        TextView tv_title = (TextView) itemLayout.findViewById(R.id.tv_title);
        EditText et_content = (EditText) itemLayout.findViewById(R.id.et_content);
        et_content.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        et_content.setText(content);
        // Kept so displayDialog can write the chosen catalog name back into this row.
        tv_functionClass = et_content;
        et_content.setFocusable(false);

        if(Datas1.functionClass==null){
            containerLayout.addView(itemLayout);
            return;
        }

        //判断onClick
        if(Datas1.functionClass.editable ){
            //给edittext添加图
            Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            et_content.setCompoundDrawables(null,null, drawable,null); // 设置图标
            //检验是否必填
            if(Datas1.functionClass.requireable){
                mapRequireable.put(et_content,title.replace("：",""));
            }
            et_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // Catalog query with resType FCL; on success the entries go to
                        // displayDialog, a null reply only shows a message, and errors go to
                        // APIException.
                        mContext.showDefaultLoading();
                        //发送请求
                        Map<String, String> map    = new HashMap<>();

                        map.put("resType", "FCL");
                        subscription = ApiClient.getTokenApi().getURMP_DQ_public_queryCatalogs(map)
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new Action1<UrmpCatalog>() {
                                    @Override
                                    public void call(UrmpCatalog model) {
                                        mContext.hideLoading();
                                        if (model == null) {
                                            mContext.showMessage("服务器返回数据为空");
                                            return;
                                        }
                                        displayDialog(model.Datas);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable e) {
                                        mContext.hideLoading();
                                        APIException.handleException(mContext, e);
                                    }
                                });
                }
            });

        }
        containerLayout.addView(itemLayout);
    }

    /**
     * Builds the contract row. Unlike bindFunctionClass, a null controller skips the row entirely.
     * The arrow icon and the required check apply whatever the editable flag says; only the tap
     * handler depends on it.
     */
    private void bindContract(int resLayout, String title,String content,LinearLayout containerLayout){

        if(Datas1.contracName==null)return;
        if(!Datas1.contracName.display) return;

        LinearLayout itemLayout = (LinearLayout) inflater.inflate(resLayout, null);
        TextView tv_title = (TextView) itemLayout.findViewById(R.id.tv_title);
        EditText et_content = (EditText) itemLayout.findViewById(R.id.et_content);
        et_content.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        et_content.setText(content);
        et_content.setFocusable(false);
        // changeContract writes the picked contract name here, so it must run after this row
        // exists.
        tv_contractname = et_content;

        //给edittext添加图
        Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et_content.setCompoundDrawables(null,null, drawable,null); // 设置图标

        //检验是否必填
        if(Datas1.contracName.requireable){
            mapRequireable.put(et_content,title.replace("：",""));
        }
        //判断onClick
        if(Datas1.contracName.editable)
        et_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser is given tag "hetong" and its result comes back under
                // requestCode_contract.
                Intent intent = new Intent(mContext, UrmpChooseBudgetOrBusinessActivity3.class);
                intent.putExtra("tag", "hetong");
                startActivityForResult(intent,requestCode_contract);
            }
        });
        containerLayout.addView(itemLayout);
    }

    /**
     * Builds the budget row with the same rules as bindContract; the chooser gets tag "budget" and
     * requestCode_budget, and changeBudget writes the result into tv_belongsBudgetName.
     */
    private void bindBudget(int resLayout, String title,String content,LinearLayout containerLayout){
        if(Datas1.belongsBudgetName==null)return;
        if(!Datas1.belongsBudgetName.display) return;

        LinearLayout itemLayout = (LinearLayout) inflater.inflate(resLayout, null);
        TextView tv_title = (TextView) itemLayout.findViewById(R.id.tv_title);
        EditText et_content = (EditText) itemLayout.findViewById(R.id.et_content);
        et_content.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        et_content.setText(content);
        et_content.setFocusable(false);
        tv_belongsBudgetName = et_content;

        //给edittext添加图
        Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et_content.setCompoundDrawables(null,null, drawable,null); // 设置图标
        //检验是否必填
        if(Datas1.belongsBudgetName.requireable){
            mapRequireable.put(et_content,title.replace("：",""));
        }
        //判断onClick
        if(Datas1.belongsBudgetName.editable)
        et_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UrmpChooseBudgetOrBusinessActivity3.class);
                intent.putExtra("tag", "budget");
                startActivityForResult( intent,requestCode_budget);
            }
        });
        containerLayout.addView(itemLayout);
    }

    /**
     * Shows a single-choice list of catalog names. items and datasEntities share indices, so a tap
     * at pos sets the row text to items[pos] and stores the matching catalogId in DatasEntity.
     */
    private void displayDialog(List<UrmpCatalog.DatasEntity> datasEntities) {
        GuanxinSelectDialog.Builder builder = new GuanxinSelectDialog.Builder(mContext);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final String[] items = new String[datasEntities.size()];
        for(int i=0; i<datasEntities.size(); i++){
            items[i] =datasEntities.get(i).catalogName;
        }
        builder.setItems(items, new GuanxinSelectDialog.Builder.OnItemSelectListener() {

            @Override
            public void onItemClick6(Dialog dialog, AdapterView<?> parent, View view, int pos, long id) {
                String newPro = items[pos];
                tv_functionClass.setText(newPro);
                DatasEntity.setFunctionClass(datasEntities.get(pos).catalogId);
                dialog.dismiss();
            }
        });

        GuanxinSelectDialog dailog = builder.create();
        Window dialogWindow = dailog.getWindow();
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        // Widens the dialog to the screen width less 20 pixels, e.g. 1060 on a 1080-pixel display;
        // the attributes are set before show.
        p.width = d.getWidth()-20; // 宽度设置为屏幕宽度减20
        dialogWindow.setAttributes(p);
        dailog.show();
    }

    /**
     * Builds a date row for the record field named by paramkey and needs a non-null visible
     * controller. When editable, a tap opens a date picker; date_type "start" or "end" picks which
     * plan bound the chosen date is checked against, and any other value skips the check.
     */
    private void bindTime(int resLayout, String title,String content,LinearLayout containerLayout, UrmpDQDetail.Controller1Entity controller1Entity, String paramkey, String date_type){

        if(controller1Entity==null || !controller1Entity.display) return; //首先判断是否显示

        LinearLayout itemLayout = (LinearLayout) inflater.inflate(resLayout, null);
        TextView tv_title = (TextView) itemLayout.findViewById(R.id.tv_title);
        EditText et_content = (EditText) itemLayout.findViewById(R.id.et_content);
        et_content.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        et_content.setText(content);
        et_content.setFocusable(false);

        if(controller1Entity.editable){
            //给edittext添加图
            Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            et_content.setCompoundDrawables(null,null, drawable,null); // 设置图标
            //检验是否必填
            if(controller1Entity.requireable){
                mapRequireable.put(et_content,title.replace("：",""));
            }
            //判断onClick
            et_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar cal = Calendar.getInstance();
                    DatePickerDialog dialog = new DatePickerDialog(mContext, 0,
                            new DatePickerDialog.OnDateSetListener() {
                                public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                                    StringBuffer time = new StringBuffer("");
                                    // The picker's month is zero-based, hence the +1 before
                                    // padding; year, month and day are joined with dashes.
                                    String month1 = DateUtils2.padLeadingZero("" + (month + 1));
                                    String dayOfMonth1 = DateUtils2.padLeadingZero("" + dayOfMonth);
                                    time.append(year + "-" + month1 + "-" + dayOfMonth1);
                                    // A start later than the stored end, or an end earlier than
                                    // the stored start, is rejected with a message and nothing
                                    // changes; equal dates pass because only a result above zero
                                    // rejects.
                                    if("start".equals(date_type)){
                                        if(planEndTime!=null&&!"".equals(planEndTime)){
                                            if(DateUtils2.compareDateOnly(time.toString(),planEndTime)>0){
                                                mContext.showMessage("开始时间不应该大于结束时间");
                                                return ;
                                            }
                                        }
                                        planStartTime = time.toString();


                                    }else  if("end".equals(date_type)){
                                        if(planStartTime!=null&&!"".equals(planStartTime)){
                                            if(DateUtils2.compareDateOnly(planStartTime,time.toString())>0){
                                                mContext.showMessage("结束时间不应该小于开始时间");
                                                return ;
                                            }
                                        }
                                        planEndTime = time.toString();
                                    }

                                    // The row text is set after the checks, so a rejected pick
                                    // leaves the old value visible.
                                    et_content.setText(time.toString());

                                    // Stores the text into the DatasEntity field whose name equals
                                    // paramkey; if no such field exists the error is only printed,
                                    // so the row shows the date while the record keeps its old
                                    // value.
                                    Class<? extends UrmpDQDetail.DatasEntity> aClass = DatasEntity.getClass();
                                    Field field = null;
                                    try {
                                        field = aClass.getDeclaredField(paramkey);
                                        field.setAccessible(true);
                                        field.set(DatasEntity,time.toString());
                                    } catch (NoSuchFieldException e) {
                                        e.printStackTrace();
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                            cal.get(Calendar.DAY_OF_MONTH));

                    // For expectComplTime the earliest day is five days ahead: 24*60*60*1000*5 is
                    // 432,000,000 ms, within int range. The upper limit is a fixed parsed date; a
                    // parse failure is printed and the maximum is simply not set.
                    if("expectComplTime".equals(paramkey)){
                        DatePicker datePicker = dialog.getDatePicker();
                        datePicker.setMinDate(System.currentTimeMillis()+24*60*60*1000*5);
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            long time = sdf.parse("2050-01-01").getTime();
                            datePicker.setMaxDate(time);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    dialog.setTitle("请选择日期");
                    dialog.show();
                }
            });
        }

        containerLayout.addView(itemLayout);
    }

    /**
     * Convenience overload for rows that allow any characters.
     */
    private void bindData(int resLayout, String title,String content,LinearLayout containerLayout, UrmpDQDetail.Controller1Entity controller1Entity, String paramkey){
        bindData(resLayout, title, content, containerLayout, controller1Entity, paramkey,false);
    }
    /**
     * Generic text row: a null or hidden controller adds nothing; editable rows are focusable, get
     * the arrow icon and enter mapEditable under paramkey, plus mapRequireable when required;
     * other rows are read-only. Content is shown as given, with no "null" filtering.
     */
    private void bindData(int resLayout, String title,String content,LinearLayout containerLayout, UrmpDQDetail.Controller1Entity controller1Entity, String paramkey,boolean isDigitOnly){

        if(controller1Entity==null || !controller1Entity.display) return; //首先判断是否显示

        LinearLayout itemLayout = (LinearLayout) inflater.inflate(resLayout, null);
        TextView tv_title = (TextView) itemLayout.findViewById(R.id.tv_title);
        EditText et_content = (EditText) itemLayout.findViewById(R.id.et_content);

        tv_title.setText(title);
        et_content.setText(content);

        if(isDigitOnly){
            et_content.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
        }

        if(controller1Entity.editable){
            //可编辑
            //edittext添加图
            Drawable drawable = getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            et_content.setCompoundDrawables(null,null, drawable,null); // 设置图标
            et_content.setFocusable(true);

            mapEditable.put(et_content,paramkey);
            if(controller1Entity.requireable){
                mapRequireable.put(et_content,title.replace("：",""));
            }
        }else{
            et_content.setFocusable(false);

        }
        containerLayout.addView(itemLayout);
    }

    /**
     * 方法： 监听事件
     */
    private void initEvent() {
        // 监听更换决策事件
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                chooseDecision(position);
            }
        });
        // 监听常用意见选择事件
        binding.usefulSuggestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSuggestDialog();
            }
        });
        //监听附件上传事件
        binding.uploadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only opens the chooser; handlerChooseFile validates and uploads a file from a
                // returned Intent.
                openFileSelector();
            }
        });
    }

    /**
     * 方法： 打开文件选择器
     */
    private void openFileSelector() {
        // Any MIME type is offered; filtering happens afterwards by file suffix in
        // handlerChooseFile.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//这种写法可以设置所有类型, 或者设定固定格式"image/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // Request code 1000 marks this pick; when no app handles GET_CONTENT the launch throws
            // and a message asks for a file manager.
            startActivityForResult(
                    Intent.createChooser(intent, "选择一个文件上传"),
                    1000);
        } catch (ActivityNotFoundException ex) {
            mContext.showMessage("请安装文件管理器");
        }
    }

    /**
     * 方法： 常用意见的对话框
     */
    private void showSuggestDialog() {
        // The dialog is built even while arrs is null but shown only once decisions have loaded;
        // choosing an item copies that option text into the suggestion box.
        AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.AppTheme_AppCompat_Dialog_Alert)
                .setTitle("请选择")
                .setNegativeButton("取消", null)
                .setItems(arrs, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        binding.suggestEdit.setText(arrs[which]);
                    }
                }).create();
        if (arrs != null)
            dialog.show();
    }

    /**
     * 方法： 选择决策事件
     */
    private void chooseDecision(int position) {
        // Undoes the previous choice: unchecks it and cuts its label at the first full-width
        // colon, removing what changeDecision appended, e.g. "Approve：Team A" back to "Approve".
        if (selectedPosition != -1) {
            datas.get(selectedPosition).isChecked = false;
            datas.get(selectedPosition).transitionName = datas.get(selectedPosition).transitionName.split("：")[0];
            adapter.notifyItemChanged(selectedPosition);
        }
        datas.get(position).isChecked = true;
        adapter.notifyItemChanged(position);
        selectedPosition = position;
        isEnd = false;
        // The option text prefills the suggestion box, replacing anything typed there.
        binding.suggestEdit.setText(datas.get(position).transitionName);//常用意见中呈现决策内容
        // Routing by entry name: the three audit and sign names fetch a user tree for
        // TurnAuditActivity, process-end only sets isEnd with no request, and every other name
        // fetches candidate handlers.
        if( ("turn-audit".equals(entities.get(position).getName()))
                ||("business-audit".equals(entities.get(position).getName()))
                ||("sj_business_sign".equals(entities.get(position).getName()))
        ){
            // 获取转派审核数据
            getTurnAuditData(entities.get(position));
        }else if("process-end".equals(entities.get(position).getName())){
            isEnd = true;
        }else{
            // 接口获取数据
            getOptionItemData(entities.get(position),false);
        }
    }

    /**
     * Two maps are built: map is sent to fetch the first user tree, with defaultValue turned into
     * "" when null, while map2 is not sent here but forwarded to TurnAuditActivity carrying the
     * parameters for its later lookups.
     */
    private void getTurnAuditData(UrmpPreNext.DatasEntity entity) {
        mContext.showDefaultLoading();
        Map<String, String> map = new HashMap<>();
        map.put("UserCode", AppState.getEncryptedUserId());
        map.put("taskId", taskId);
        if (entity.getDefaultValue() == null) {
            map.put("defaultValue", "");
        } else {
            map.put("defaultValue", entity.getDefaultValue());
        }

        final Map<String, String> map2 = new HashMap<>();
        map2.put("location", taskKey);
        map2.put("defaultValue", entity.getDefaultValue());
        map2.put("orgLevel", entity.getOrgLevel() + "");
        map2.put("returnFilter", entity.getReturnFilter());
        map2.put("position", entity.getValue());
        // The current userId is passed only for a refused transition; otherwise an empty string
        // goes instead.
        if ("refused".equals(entity.getName())) {
            map2.put("userId", userId);
        } else {
            map2.put("userId", "");
        }
        map2.put("direction", entity.getDirection());
        map2.put("proc_inst_id", processInstanceId);
        map2.put("taskId", taskId);
        map2.put("UserCode", AppState.getEncryptedUserId());

        subscription = ApiClient.getTokenApi().getURMP_DQ_public_FirstDynamicUserTree2(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<UrmpDynamicUserTree>() {
                    @Override
                    public void call(UrmpDynamicUserTree model) {
                        mContext.hideLoading();
                        // hasGetData is set before the empty check, so an empty reply still counts
                        // as loaded.
                        hasGetData = true;

                        if (model == null || model.getDatas() == null || model.getDatas().size() == 0) {
                            mContext.showMessage("服务器返回数据为空");
                            return;
                        }
                        handleTurnAudit(model, map2, entity.getValue(), entity.getReturnFilter());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        mContext.hideLoading();
                        // On failure the FAB is hidden as well, unlike the other request errors in
                        // this class.
                        dismissFAB();
                        APIException.handleException(mContext, e);
                    }
                });
    }


    /**
     * Fetches candidate handlers for the chosen decision from its location, position, org level
     * and filters; the reply is reshaped and shown in a people picker or auto-picked.
     */
    private void getOptionItemData(UrmpPreNext.DatasEntity entity, boolean nextAssign) {
        mContext.showDefaultLoading();

        Map<String, String> map = new HashMap<>();
        map.put("location", taskKey);
        map.put("defaultValue", entity.getDefaultValue());
        map.put("orgLevel", entity.getOrgLevel() + "");
        map.put("returnFilter", entity.getReturnFilter());
        map.put("position", entity.getValue());

        if ("refused".equals(entity.getName())) {
            map.put("userId", userId);
        } else {
            map.put("userId", "");
        }

        map.put("direction", entity.getDirection());
        map.put("proc_inst_id", processInstanceId);
        map.put("taskId", taskId);
        map.put("UserCode", AppState.getEncryptedUserId());

        // Captured before the async call so the callback knows the mode: multi equal to 1 turns
        // search on, and SelectPeopleActivity receives its negation.
        final int multi = entity.getMulti();
        subscription = ApiClient.getTokenApi().getURMP_DQ_public_MatchDecisionTree(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<UrmpMatchDecisionTree>>() {
                    @Override
                    public void call(List<UrmpMatchDecisionTree> model) {
                        mContext.hideLoading();
                        if (model == null) {
                            mContext.showMessage("服务器返回数据为空");
                            return;
                        }
                        hasGetData = true;
                        handleNodeDataAndToSelectAct(model,multi==1);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        mContext.hideLoading();
                        APIException.handleException(mContext, e);
                    }
                });
    }

    /**
     * 方法： 转派审核选项数据处理
     */
    private void handleTurnAudit(UrmpDynamicUserTree model, Map<String, String> map, String position, String returnFilter) {
        // The local datas shadows the decision-list field. The flat user list becomes one section,
        // each person keeping title as name, type as username and id as phone text;
        // TurnAuditActivity then starts with request code 14 through mContext rather than through
        // the fragment.
        List<UrmpDynamicUserTree.DatasBean> datas = model.getDatas();
        smap.clear();
        Section section = new Section();
        section.name = "组织架构";
        section.peoples = new ArrayList<>();
        for (UrmpDynamicUserTree.DatasBean bean : datas) {
            SelectPeopleModel peopleModel = new SelectPeopleModel();
            peopleModel.name = bean.getTitle();
            peopleModel.username = bean.getType();
            peopleModel.rondomColor = CommonUtils.getColorForName(mContext, peopleModel.name);
            peopleModel.phone = bean.getId() + "";
            section.peoples.add(peopleModel);
        }
        smap.add(section);
        SerializableMap myMap = new SerializableMap();
        myMap.setMap(map);
        Intent intent = new Intent(mContext, TurnAuditActivity.class);
        intent.putExtra("allExpandData", smap);

        Bundle bundle = new Bundle();
        bundle.putSerializable("serializableMap", myMap);
        bundle.putSerializable("firstData", model);
        intent.putExtras(bundle);
        intent.putExtra("urmptype", "urmpdq");
        intent.putExtra("position", position);
        intent.putExtra("returnFilter", returnFilter);
        mContext.startActivityForResult(intent, 14);
    }

    /**
     * Reshapes the flat list in place: each user node is appended to the first node whose id
     * equals its pid, then every node whose child list is still empty is removed, which also drops
     * user nodes that got no children; nested users stay reachable through their parents. Each
     * node's getList must return a mutable non-null list.
     */
    private void handleNodeDataAndToSelectAct(List<UrmpMatchDecisionTree> result, boolean isOpenSearch) {

        //整理数据：把user挂到其父node下
        for(UrmpMatchDecisionTree node:result){
            if("user".equals(node.getType())){
                for(UrmpMatchDecisionTree father_node:result){
                    if(father_node.getId()==node.getPid()){
                        father_node.getList().add(node);
                        break;
                    }
                }
            }
        }

        //移除无user的node
        Iterator it = result.iterator();
        while(it.hasNext()){
            UrmpMatchDecisionTree node =(UrmpMatchDecisionTree) it.next();
            if(node.getList().size()==0){
                it.remove();
            }
        }
        //保存整理后的决策树
        this.trees = result;

        //构建选择人员数据
        smap.clear();
        // Each remaining node becomes a section titled by the node, with one person per child
        // whose id is kept as text in param1.
        for (UrmpMatchDecisionTree node: result) {
            Section section = new Section();
            section.name = node.getTitle();
            section.peoples= new ArrayList<>();
            for (UrmpMatchDecisionTree  node2: node.getList()) {
                SelectPeopleModel peopleModel = new SelectPeopleModel();
                peopleModel.name = node2.getTitle();
                peopleModel.param1=node2.getId()+"";
                peopleModel.rondomColor = CommonUtils.getColorForName(mContext, peopleModel.name);
                section.peoples.add(peopleModel);
            }

            smap.add(section);
        }
        // With exactly one section holding one person the choice is made at once: a tree node is
        // rebuilt from that person and passed to changeDecision and the host's setDecisionTree;
        // otherwise the people picker opens with a fixed title.
        if (hasOnlyOne()) {
            UrmpMatchDecisionTree model = new UrmpMatchDecisionTree();
            SelectPeopleModel people = smap.get(0).peoples.get(0);
            model.setIdStr(people.param1);
            model.setTitle(people.name);
            changeDecision(model);
            ((UrmpDQsubmitActivity) getActivity()).setDecisionTree(model);
        } else {
            SelectPeopleActivity.start(mContext, "需求管理", smap, !isOpenSearch);
        }
    }

    /**
     * 方法： 是否只有一个选择项
     */
    private boolean hasOnlyOne(){
        // True only for exactly one section containing exactly one person; null or empty lists
        // give false.
        if(CommonUtils.isListEmpty(smap))return false;
        if(smap.size()==1){
            List<SelectPeopleModel> peoples = smap.get(0).peoples;
            if(!CommonUtils.isListEmpty(peoples) && peoples.size()==1){
                return true;
            }
        }
        return false;
    }

    /**
     * 方法： 接口获取数据
     */
    private void getDatas() {
        // The options list and FAB are hidden during the request and shown again only on success,
        // so after a failure they stay hidden.
        mContext.showDefaultLoading();
        Map<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("location", taskKey);
        map.put("tag", tag);
        map.put("UserCode", AppState.getEncryptedUserId());
        binding.optionsRecycler.setVisibility(View.GONE);
        dismissFAB();//刷新时隐藏按钮
        subscription = ApiClient.getTokenApi().getURMP_DQ_public_getMatchDecision(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<UrmpPreNext>() {
                    @Override
                    public void call(UrmpPreNext model) {
                        binding.optionsRecycler.setVisibility(View.VISIBLE);
                        showFAB();
                        hasGetData = true;
                        mContext.hideLoading();
                        handlerData(model);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        mContext.hideLoading();
                        APIException.handleException(mContext, e);
                    }
                });
    }

    /**
     * 方法： 处理Datas数据
     */
    private void handlerData(UrmpPreNext model) {
        // Rebuilds the options from the reply, one unchecked SelectDecisionModel and one arrs
        // entry per entity. With null Datas the list is emptied and arrs keeps its earlier value.
        entities = model.getDatas();
        datas.clear();
        if (entities != null) {
            arrs = new String[entities.size()];
            for (int i = 0; i < entities.size(); i++) {
                UrmpPreNext.DatasEntity datasEntity = entities.get(i);
                SelectDecisionModel selectDecisionModel = new SelectDecisionModel();
                arrs[i] = datasEntity.getOption();
                selectDecisionModel.transitionName = datasEntity.getOption();
                selectDecisionModel.transitionType = datasEntity.getName();
                selectDecisionModel.isChecked = false;
                datas.add(selectDecisionModel);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the picked contract's id as text and its name in the record and shows the name; needs
     * tv_contractname from bindContract.
     */
    public void changeContract(UrmpContract.DatasEntity datasEntity){
        DatasEntity.setContracModel_Id(datasEntity.contracId+"");
        DatasEntity.setContracName(datasEntity.contracName);
        tv_contractname.setText(datasEntity.contracName);
    }

    /**
     * Stores the budget's display name and its poductname value in the record and shows the name;
     * needs tv_belongsBudgetName from bindBudget.
     */
    public void changeBudget(UrmpBudgetOrBusiness budget){
        DatasEntity.setBelongsBudgetName(budget.name);
        DatasEntity.setBelongsBudget(budget.poductname);
        tv_belongsBudgetName.setText(budget.name);
    }

    /**
     * 方法： 更改决策
     */
    public void changeDecision(UrmpMatchDecisionTree model) {
        // Appends "：" and the chosen handler's title to the selected option's label;
        // chooseDecision strips this suffix if the selection later moves. A selection must exist.
        SelectDecisionModel selectDecisionModel = datas.get(selectedPosition);
        selectDecisionModel.transitionName = selectDecisionModel.transitionName + "：" + model.getTitle();
        adapter.notifyItemChanged(selectedPosition);
    }

    public List<TradeAttachment> listAttachment = new ArrayList<>();

    /**
     * 方法： 处理文件选择绑定
     */
    public void handlerChooseFile(Intent data) {
        // Resolves the picked Uri to a file path; a null path stops with a message before any type
        // check.
        Uri uri = data.getData();
        String path = FileUtils2.getPathFromUri(mContext, uri);
        if (path == null) {
            mContext.showMessage("文档路径获取失败");
            return;
        }


        // E.g. "report.PDF" gives suffix "PDF", lowercased to "pdf", and ",pdf," is found in the
        // wrapped list, while "a.tar.gz" gives "gz" and is refused. The commas on both sides keep
        // "doc" from matching inside "docx".
        String strline = "doc,docx,xls,xlsx,png,gif,jpeg,jpg,pdf,7z,rar,zip";
        // The suffix is taken after the last dot and matched, ignoring case, against whole entries
        // of the comma list. A path with no dot checks the whole path.
        String endStr = path.substring(path.lastIndexOf(".") + 1, path.length()).trim();//截取文件后缀
        if (!("," + strline + ",").contains("," + endStr.toLowerCase(java.util.Locale.ROOT) + ",")) {
            mContext.showMessage("不支持此文件类型");
            return;
        }

        //上传文件
        uploadFileToServer(path);//内部已做反馈提示
    }

    private void addToContainer(String fileId){
        TradeAttachment tradeAttachment = new TradeAttachment();
    }

    /**
     * Upload progress arrives here as messages; only those whose arg1 is 2, the same value given
     * to DefaultProgressListener below, and whose what is positive update the label and loading
     * dialog, reading what as a percentage, e.g. 45 shows "45%".
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 2) {
                if (msg.what > 0) {
                    binding.uploadText.setText(msg.what + "%");
                    mContext.showLoadingDialog(false, "上传中" + msg.what + "%");
                }
            }
        }
    };


    /**
     * 方法： 文件上传服务器
     */
    private void uploadFileToServer(String path) {
        // The progress-reporting body wraps the file, and the part key embeds the file name
        // between quotes so the multipart header reads as name "fileToUpload" with that filename.
        mContext.showDefaultLoading();
        binding.uploadText.setText("上传中");
        File file = new File(path);
        Map<String, String> params = new HashMap<>();
        params.put("UserCode", AppState.getEncryptedUserId());
        UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(file, new DefaultProgressListener(mHandler, 2));
        Map ps = new HashMap<>();
        ps.put("fileToUpload\"; filename=\"" + file.getName(), fileRequestBody);
        subscription = ApiClient.getTokenApi().uploadDQSingleFile(params,ps)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadFileModel>() {
                    @Override
                    public void call(UploadFileModel result) {
                        // On success the server's id, name and path become a TradeAttachment
                        // appended to listAttachment, and the upload label returns to its
                        // add-attachment text.
                        mContext.logMessage("result===" + result.toString());
                        mContext.hideLoading();
                        int attachmentFileId = result.attachmentFileId;
                        String attachmentFileName = result.attachmentFileName;
                        String attachmentFilePath = result.attachmentFilePath;

                        TradeAttachment attachment = new TradeAttachment();
                        attachment.attachmentFilePath = attachmentFilePath;
                        attachment.id=attachmentFileId+"";
                        attachment.attachmentFileName = attachmentFileName;
                        mContext.showPromptMessage("上传成功", Prompt.SUCCESS);
                        listAttachment.add(attachment);
                        attachmentAdapter.notifyDataSetChanged();
                        binding.uploadText.setText("添加附件");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the label switches to its retry text and nothing is added to
                        // the list.
                        binding.uploadText.setText("重新上传");
                        mContext.hideLoading();
                        APIException.handleException(mContext, throwable);
                    }
                });
    }



    /**
     * Returns the selected decision's transition name; like isProjectManagerOnline it needs
     * selectedPosition set.
     */
    public String getSelectedModelId(){
        return datas.get(selectedPosition).transitionType;
    }

    /**
     * Exposes the content layout so callers can place form rows in it.
     */
    public LinearLayout getllContainer() {
        return binding.contentLayout;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_trade_demand_submit;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }
}
