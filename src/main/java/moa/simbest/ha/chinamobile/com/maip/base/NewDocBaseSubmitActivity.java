/*
 * Base activity for a submit screen where the user picks one decision option from a list, writes
 * or picks an opinion, and presses the floating button to submit. initData reads the appTitle and
 * filterStr extras, lets the subclass parse the intent, and builds the adapter over
 * displayOptions. initViews then applies the theme, calls loadData, and wires up the button, the
 * header and the option list. Option taps keep two indexes in step: selectedPosition into
 * displayOptions, and targetPosition into options, whose index also addresses the parallel
 * sections and selectedPeopleMaps lists built by initSections. The button path checks the opinion
 * and the selection before handing off to the subclass's onSubmit, and finishWithBroadcast closes
 * the screen afterwards.
 */
package moa.simbest.ha.chinamobile.com.maip.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding.view.RxView;
import rx.functions.Action1;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SubmitOptionAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.model.GroupData;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.login.ThemeUpdateEvent;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/**
 * 新文档点击流程基础操作，如选人、选要办处理的意见
 */
public abstract class NewDocBaseSubmitActivity<T> extends BaseActivity<AcivityBaseSubmitBinding> {

    /**
     * Fixed common phrases. initData copies them into optionNames after loadIntentData runs, so a
     * setOptionNames call made inside loadIntentData is replaced by these.
     */
    private String[] opinionTexts = {"同意", "不同意", "请审批", "请修改", "已阅"};
    /**
     * Phrases offered by showOpinionDialog. The initial value is an Arrays.asList view over
     * opinionTexts, so its size is fixed.
     */
    private List<String> optionNames;

    /**
     * 选项列表
     */
    protected List<OptionModel> options = new ArrayList<OptionModel>();
    /**
     * The list the adapter draws. It can hold a subset or a reordering of options, so tap
     * positions index this list, and options.indexOf converts an item to its index in options.
     */
    protected List<OptionModel> displayOptions = new ArrayList<OptionModel>();

    /**
     * Created in initData over displayOptions, so changes to that list appear only after a
     * notifyDataSetChanged call.
     */
    protected SubmitOptionAdapter optionAdapter;

    /**
     * 递交完成后发送关闭广播所用的过滤字符串
     */
    private String filterStr;
    /**
     * 是否显示额外操作按钮
     */
    private boolean showOpinion;

    /**
     * Read from the appTitle extra in initData and used only to build the title; a null or empty
     * value gives the plain 递交 title.
     */
    private String appTitle;

    /**
     * 选项是否启用
     */
    public boolean isOptionEnabled(OptionModel item) {
        // Returns true for every option by default. When an override returns false, taps on that
        // item and selectOption calls for it do nothing.
        return true;
    }

    /**
     * 选中选项在displayOptions中的位置
     */
    private int selectedPosition = -1;
    /**
     * 选中选项在options中的位置
     */
    private int targetPosition = -1;

    /**
     * Returns selectedPosition, the index into displayOptions, or -1 when nothing is chosen.
     */
    public int finishBack() {
        return selectedPosition;
    }

    public int getTargetPosition() {
        return targetPosition;
    }

    public String getFilterStr() {
        return filterStr;
    }

    /**
     * Sets selectedPosition directly, without changing any item's isChecked flag or refreshing the
     * adapter.
     */
    public void bindViews(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setTargetPosition(int targetPosition) {
        this.targetPosition = targetPosition;
    }

    /**
     * Fallback used in initData when the intent has no filterStr extra. Here it returns the field
     * itself, which is null at that point, so a subclass overrides it to supply a default.
     */
    protected String getDefaultFilterStr() {
        return filterStr;
    }

    //-------------流程选人部分变量和方法----------------

    protected ArrayList<GroupData> groups = new ArrayList<>();

    protected List<HashMap<String, List<String>>> peopleMaps = new ArrayList<>();
    /**
     * One map per index of options, filled by subclasses. When people are required, submit stops
     * if the map at targetPosition is null or empty.
     */
    protected List<HashMap<String, List<String>>> selectedPeopleMaps = new ArrayList<>();

    /**
     * 某些固定的选项不需要人员或部门，默认为需要，可单独指定
     */
    public boolean needsPeopleSelection(OptionModel item) {
        // Returns false for every option here. With that default, submit requires people in
        // selectedPeopleMaps for the target, and choosing an option calls onOptionChosen right
        // away. Returning true skips the people check and, in multi-select mode, does not call
        // onOptionChosen.
        return false;
    }

    protected void setOpinion(String opinion) {
        setOpinionText(opinion, false);
    }

    /**
     * With editable false, a null or empty opinion leaves the current text in place; with editable
     * true, it clears the field.
     */
    protected void setOpinionText(String opinion, boolean editable) {
        if (TextUtils.isEmpty(opinion) && !editable) return;
        binding.suggestEdit.setText(opinion);
    }

    protected abstract void loadIntentData(Intent intent);

    @Override
    protected int getLayoutId() {
        return R.layout.acivity_base_submit;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        appTitle = (intent == null ? null : intent.getStringExtra("appTitle"));
        if (intent != null && intent.getStringExtra("filterStr") != null) {
            filterStr = intent.getStringExtra("filterStr");
        } else {
            // A null or empty result here means finishWithBroadcast sends only the general close
            // broadcast.
            filterStr = getDefaultFilterStr();
        }
        activity.logMessage("base submit filterStr is "+filterStr);
        // Runs after appTitle and filterStr are set, and receives the intent even when it is null.
        loadIntentData(intent);
        //设置适配器数据源
        optionAdapter = new SubmitOptionAdapter(activity, displayOptions);

        optionNames = Arrays.asList(opinionTexts);
    }

    /**
     * 加载基础流程列表 页面选择的用户和部门
     */
    protected abstract void loadData();

    @Override
    protected void initViews() {
        // The theme is applied first, so the toolbar background is set before loadData and the
        // title change.
        applyTheme();//修改处理页签的背景
        loadData();

        //设置标题
        this.setTitle(TextUtils.isEmpty(appTitle) ? "递交" : appTitle + "•递交");

        fab.setImageResource(R.drawable.vector_drawable_save);
        // throttleFirst passes the first click and drops further clicks for 1000 ms, so a double
        // tap does not submit twice.
        RxView.clicks(fab).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String opinion = binding.suggestEdit.getText().toString().trim();
                        // The empty-opinion check applies only while binding.suggestEdit is visible. A
                        // hidden field submits without asking.
                        if (binding.suggestEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(opinion)) {
                            // When needOpinion is true, an empty visible opinion is blocked. When
                            // it is false, a confirm dialog lets the user submit anyway, and 重新填写
                            // just closes the dialog.
                            if (needOpinion()) {
                                showMessage("请填写审批意见");
                                return;
                            } else {
                                showConfirmDialog("您尚未填写意见,是否继续?", "继续递交", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // This path goes straight to submit, without the
                                        // hasSelectedUsers check used in the branch below.
                                        submit(opinion);
                                    }
                                }, "重新填写", null);
                            }
                        } else {
                            // A non-empty selectedUsers array routes to sendOpinion instead of
                            // submit.
                            if (hasSelectedUsers()) {
                                sendOpinion(opinion);
                            } else {
                                submit(opinion);
                            }
                        }
                    }

                });
        resetActionBar();

        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title text opens the phrase picker, the header runs the subclass's extra
                // action, and the submit button reloads the data through loadData.
                if (v == binding.titleText) {
                    showOpinionDialog();

                } else if (v == binding.headerLayout) {
                    onExtraAction();

                } else if (v == binding.submitButton) {
                    loadData();
                }
            }
        });

        // binding.rlSubmit is shown at start. setProgressVisible is what hides it later.
        binding.rlSubmit.setVisibility(View.VISIBLE);
        // showOpinion has to be set before initViews runs for binding.headerLayout to appear.
        binding.headerLayout.setVisibility(showOpinion ? View.VISIBLE : View.GONE);
        // Attaches the adapter and the tap handling after loadData has run.
        initOptionList();
    }

    /**
     * Default true: an empty opinion in a visible field stops submission with a message.
     */
    public boolean needOpinion() {
        return true;
    }

    /**
     * When true, submit also requires selected people for the target option, unless
     * needsPeopleSelection returns true for it.
     */
    public boolean needPeople() {
        return true;
    }

    /**
     * True only for a non-null, non-empty selectedUsers array.
     */
    public boolean hasSelectedUsers() {
        if (selectedUsers == null || selectedUsers.length == 0) {
            return false;
        }
        return true;
    }

    /**
     * 子类初始化sectionList
     */
    protected void initSections() {
        //初始化选中人员map和分组列表
        selectedPeopleMaps = new ArrayList<HashMap<String, List<String>>>();
        // Rebuilt with one empty entry per option, so both lists line up with options by index.
        // Call it after options is filled and before getSections or submit use those indexes.
        sections = new ArrayList<ArrayList<Section>>();
        for (int i=0;i<options.size();i++) {
            selectedPeopleMaps.add(new HashMap<String, List<String>>());
            sections.add(new ArrayList<Section>());
        }
    }

    protected abstract void onOptionChosen(OptionModel item);

    /**
     * Set by subclasses; this class checks only whether it is null or empty.
     */
    protected String[] selectedUsers;

    private void submit(String opinion) {
        // -1 means no option has been chosen yet.
        if (selectedPosition == -1) {
            showMessage("请选择办理人员或部门");
            return;
        } else if(targetPosition == -1){
            // When no target index was recorded, the display index is reused as the options index.
            // That matches only when displayOptions and options are in the same order.
            targetPosition = selectedPosition;
        }
        // Example: with needPeople true and needsPeopleSelection false, a target whose map in
        // selectedPeopleMaps is empty stops here with the same message.
        if (needPeople() && !needsPeopleSelection(options.get(targetPosition)) &&
                (selectedPeopleMaps.get(targetPosition) == null
                        || selectedPeopleMaps.get(targetPosition).size() == 0)) {
            showMessage("请选择办理人员或部门");
            return;
        }
        CommonUtils.hideKeyboard(binding.suggestEdit);
        // The loading indicator is hidden by showSuccess, onError3 and finishWithBroadcast, each
        // of which calls hideLoading.
        showCancelableLoading(false);
        // The subclass receives the displayOptions item at selectedPosition, not the options item
        // at targetPosition.
        onSubmit(opinion, displayOptions.get(selectedPosition));
    }

    private void sendOpinion(String opinion) {
    }

    /**
     * False by default. When true, every chosen option triggers onOptionChosen, whatever
     * needsPeopleSelection returns.
     */
    public boolean isSingleSelect() {
        return false;
    }

    private void initOptionList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.optionsRecycler.setLayoutManager(layoutManager);
        binding.optionsRecycler.setAdapter(optionAdapter);
        optionAdapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is an adapter position, so it indexes displayOptions.
                OptionModel option = displayOptions.get(position);
                if (!isOptionEnabled(option)) return;

                int rawPosition = options.indexOf(option);
                //检查是否有相应的选人列表
                if (getSections(rawPosition) == null) {
                    showMessage("该项无办理人员或部门,请选择其他决策项");
                    return;
                }

                targetPosition = options.indexOf(option);
                // The previous item is unchecked and its subtitle cleared before the new item is
                // checked. Tapping the same item again therefore leaves it checked, with its
                // subtitle cleared.
                if (selectedPosition != -1) {
                    OptionModel preItem = optionAdapter.getItem(selectedPosition);
                    preItem.isChecked = false;
                    preItem.subtitle = null;
                }

                option.isChecked = true;

                if (isSingleSelect()) {
                    optionAdapter.notifyDataSetChanged();
                    selectedPosition = position;
                    // selectedPosition is set before onOptionChosen, so the subclass sees the new
                    // choice there.
                    onOptionChosen(option);
                    return;
                }else {
                    // In multi-select mode, an option for which this returns true is only marked,
                    // and onOptionChosen is not called.
                    if (needsPeopleSelection(option)) {
                        optionAdapter.notifyDataSetChanged();
                        selectedPosition = position;
                    } else {
                        optionAdapter.notifyDataSetChanged();
                        selectedPosition = position;
                        onOptionChosen(option);
                    }
                }
            }
        });
    }

    /**
     * 以代码方式选中指定选项
     */
    protected void selectOption(OptionModel option) {
        // Code-driven counterpart of the tap handler, with the same checks in the same order.
        if (!isOptionEnabled(option)) return;

        //检查是否有相应的选人列表
        if (getSections(options.indexOf(option)) == null) {
            showMessage("该项无办理人员或部门,请选择其他决策项");
            return;
        }
        targetPosition = options.indexOf(option);
        if (selectedPosition != -1) {
            OptionModel preItem = optionAdapter.getItem(selectedPosition);
            preItem.isChecked = false;
            preItem.subtitle = null;
        }

        option.isChecked = true;
        if (!isSingleSelect()) {
            if (needsPeopleSelection(option)) {
                optionAdapter.notifyDataSetChanged();
                // selectedPosition comes from displayOptions.indexOf, so an option absent from
                // displayOptions sets it to -1, and submit later reports that nothing is selected.
                selectedPosition = displayOptions.indexOf(option);
            } else {
                optionAdapter.notifyDataSetChanged();
                selectedPosition = displayOptions.indexOf(option);
                onOptionChosen(option);
            }
        }else {
            optionAdapter.notifyDataSetChanged();
            selectedPosition = displayOptions.indexOf(option);
            onOptionChosen(option);
        }
    }

    public ArrayList<Section> getSections(int optionIndex){
        // Throws IndexOutOfBoundsException for an index outside sections, including any call made
        // before initSections has filled it.
        return sections.get(optionIndex);
    }
    private  List<ArrayList<Section>> sections = new ArrayList<ArrayList<Section>>();

    public List<ArrayList<Section>> getSectionList(){
        return sections;
    }

    /**
     * Called from submit after validation, while the loading indicator is showing.
     */
    protected abstract void onSubmit(String opinion, OptionModel selectedUser);

    public void setProgressVisible(boolean visible) {
        binding.rlSubmit.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void onExtraAction() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 弹出常用意见选择框
     */
    private void showOpinionDialog() {
        // Choosing a phrase replaces the whole text of suggestEdit rather than appending to it.
        new AlertDialog.Builder(this, R.style.AppTheme_AppCompat_Dialog_Alert)
                .setTitle("请选择")
                .setNegativeButton("取消", null)
                .setItems(optionNames.toArray(new String[optionNames.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String option = optionNames.get(which);
                        binding.suggestEdit.setText(option);
                    }
                })
                .create().show();
    }

    protected void onError3(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    protected void showSuccess() {
        hideLoading();
        showFab();

        binding.submitButton.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 完成递交操作后，发送关闭广播并退出当前页面
     */
    protected void finishWithBroadcast() {
        hideLoading();

        // Example: with package name p and filterStr doc, the action is p.doc. An empty filterStr
        // skips this broadcast.
        if (!TextUtils.isEmpty(filterStr)) {
            Intent intent = new Intent(getPackageName() + "." + filterStr);
            sendBroadcast(intent);
            activity.logMessage("发送广播" + getPackageName() + "." + filterStr);
        }

        // This fixed close broadcast is sent on every call, with or without filterStr.
        Intent intent = new Intent("com.simbest.maip.todo.close");
        sendBroadcast(intent);
        revealExit(fab);
    }

    @Override
    public void onBackPressed() {
        // Back leaves through revealExit with no anchor view and sends neither broadcast.
        revealExit((View) null);
    }

    public void setOptionNames(List<String> optionNames) {
        // An empty list is ignored, so the previous phrases stay.
        if (CommonUtils.isListEmpty(optionNames)) return;
        this.optionNames = optionNames;
    }

    public ArrayList<String> getOptionNames() {
        // Returns a new list, so changes to it do not reach optionNames. The list is empty when no
        // phrases are set.
        ArrayList<String> optionNames = new ArrayList<>();
        if (CommonUtils.isListEmpty(this.optionNames)) return optionNames;
        optionNames.addAll(this.optionNames);
        return optionNames;
    }

    public void setShowOpinion(boolean showOpinion) {
        this.showOpinion = showOpinion;
    }

    private void applyTheme() {
        if (ThemeUpdateEvent.canSwitchSkin(activity)) {
            // The stored path defaults to an empty string. A missing image file makes
            // createFromPath return null.
            String themePath = (String) SpUtils.get(activity, "themePath", "");
            int densityDpi = activity.getResources().getDisplayMetrics().densityDpi;
            BitmapDrawable bg = (BitmapDrawable) Drawable.createFromPath(themePath + "/" + MainActivity.secondBarBgKey + ".jpg");
            if (bg != null) {
                // Scales the bitmap for the screen density instead of the file's default density.
                bg.setTargetDensity(densityDpi);
            }
            // A null background falls back to toolbar.tint() in setBackground.
            setBackground(bg);
        }
    }

    public void setBackground(Drawable background) {
        // Does nothing before the toolbar exists.
        if (toolbar == null) return;
        if (toolbar != null) {
            if (background == null) {
                //默认控件颜色
                toolbar.tint();
            } else {
                toolbar.setBackgroundDrawable(background);
            }
        }
    }

    protected void buildSections(NCPeopleBean item, ArrayList<Section> sectionList, LinkedHashMap<String, NCPeopleBean> baseMap) {
        //有子节点时生成一个分组
        if (item.children != null && item.children.size() > 0) {
            Section section = new Section();
            section.name = buildSectionName(item.name, item, baseMap);
            section.param1 = item.id;
            section.peoples = new ArrayList<SelectPeopleModel>();
            for (NCPeopleBean people : item.children) {
                SelectPeopleModel model = new SelectPeopleModel();
                // managerShowName is used when it is non-empty; otherwise the plain name is shown.
                model.name = TextUtils.isEmpty(people.managerShowName) ? people.name : people.managerShowName;
                model.username = people.id;
                model.param4 = people.parentId;
                model.param5 = people.positionId;

                // A null defaultSelectUser is read as false.
                model.param16 = people.defaultSelectUser == null ? false : people.defaultSelectUser;
                section.peoples.add(model);
            }
            sectionList.add(section);
        }

        //递归处理子组织
        if (item.groupsL != null) {
            for (NCPeopleBean group : item.groupsL) {
                buildSections(group, sectionList, baseMap);
            }
        }
    }

    /**
     * 递归拼接上级部门名称作为分组名称，用“-”分隔
     */
    private String buildSectionName(String prefix, NCPeopleBean item, LinkedHashMap<String, NCPeopleBean> baseMap) {
        // Builds the group name by walking up parent links until it reaches a parent whose
        // treeLevel is below 1, or a parentId that is not a key in baseMap (a root). For
        // example, item "A" has parent "B" at level 2, and B's parent "C" is at level 0. The first
        // call appends "-B", the next call sees C at level 0 and stops, so the result is "A-B".
        if (baseMap.get(item.parentId) == null || baseMap.get(item.parentId).treeLevel < 1) {
            return prefix;
        } else {
            return buildSectionName(prefix + "-" + baseMap.get(item.parentId).name, baseMap.get(item.parentId), baseMap);
        }
    }

}
