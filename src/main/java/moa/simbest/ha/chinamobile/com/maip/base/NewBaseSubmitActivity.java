package moa.simbest.ha.chinamobile.com.maip.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SubmitOptionAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.model.GroupData;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.interf.NetworkCutService;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.SelectPeopleActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 审批递交页基类：加载决策项(options)，选中决策项后取候选人并打开选人页，
 * 点击Fab检查意见与选人后交给子类submitOpinion，成功后finishWithBroadcast广播关闭详情页。
 * T是候选人数据的类型(多为NCPeopleAll)。子类的同一钩子有多个名字，基类逐一声明并调用。
 */
public abstract class NewBaseSubmitActivity<T> extends BaseActivity<AcivityBaseSubmitBinding> {

    /**
     * SelectPeopleActivity answers request 5 with result 6 and the "selectedMap" extra: section
     * index to the indexes of the chosen people, both as strings.
     */
    private static final int REQUEST_SELECT_PEOPLE = 5;
    private static final int RESULT_SELECT_PEOPLE = 6;
    /**
     * The multi-group picker answers request 15 with result 16 and the "muti_map" extra: one map
     * per group, whose "muti_pos" entry holds the group index.
     */
    private static final int REQUEST_SELECT_GROUPS = 15;
    private static final int RESULT_SELECT_GROUPS = 16;
    private static final String ACTION_TODO_CLOSE = "com.simbest.maip.todo.close";

    private String[] opinionTexts = {"同意", "不同意", "请审批", "请修改", "已阅"};

    /**
     * 决策项
     */
    protected List<OptionModel> options = new ArrayList<>();
    protected SubmitOptionAdapter adapter;

    /**
     * The main people selection: section index of getSections() to the chosen people's indexes.
     */
    protected HashMap<String, List<String>> selectedPeople = new HashMap<>();

    /**
     * Multi-group selection: group index of groups to that group's selection map.
     */
    protected HashMap<String, HashMap<String, List<String>>> mutiGroups = new HashMap<>();
    protected ArrayList<GroupData> groups = new ArrayList<>();
    protected String[] groupNames = new String[0];

    private ArrayList<Section> sections = new ArrayList<>();
    private String filterStr;
    private String appTitle;
    private int selectedPosition = -1;
    private boolean appendOpinion;
    private boolean checkOpinionOnSubmit = true;
    private boolean opinionCanEmpty;
    private String presetOpinion = "";
    /**
     * True while the picker is open for the copy (second) people choice.
     */
    private boolean selectingExtraPeople;
    /**
     * The copy choice's candidates, kept apart from sections, which selectedPeople indexes.
     */
    private ArrayList<Section> extraSections = new ArrayList<>();
    /**
     * True keeps the people names under a decision when another decision is picked.
     */
    private boolean keepSubtitle;
    private boolean showOpinionButton;
    /**
     * Whether the picker opened by startSelectPeople allows one person only.
     */
    private boolean singlePick;

    //==================== 生命周期 ====================

    @Override
    protected int showDialog() {
        return R.layout.acivity_base_submit;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    /**
     * appTitle and filterStr come from the intent (filterStr else from getDefaultFilterStr), then
     * the intent hooks run; the views do not exist yet.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        appTitle = intent == null ? null : intent.getStringExtra("appTitle");
        if (intent != null && intent.getStringExtra("filterStr") != null) {
            filterStr = intent.getStringExtra("filterStr");
        } else {
            filterStr = getDefaultFilterStr();
        }
        activity.logMessage("base submit filterStr is " + filterStr);
        adapter = new SubmitOptionAdapter(activity, options);
        if (intent != null) {
            initFromIntent(intent);
            readIntent(intent);
        }
    }

    @Override
    protected void initViews() {
        String title = getSubmitTitle();
        setTitle(title != null ? title : TextUtils.isEmpty(appTitle) ? "递交" : appTitle + "•递交");
        resetActionBar();
        fab.setImageResource(R.drawable.vector_drawable_save);
        // Taps within a second of an accepted one are dropped, so a double tap cannot submit twice.
        RxView.clicks(fab).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                onSubmitClicked();
            }
        });
        binding.optionsRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        binding.optionsRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectOption(position);
            }
        });
        View.OnClickListener opinionListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOpinionDialog();
            }
        };
        binding.usefulText.setOnClickListener(opinionListener);
        binding.usefulImage.setOnClickListener(opinionListener);
        if (showOpinionButton) {
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onExtraAction();
                }
            });
        }
    }

    /**
     * The decisions are loaded once onCreate, with the subclass's initViews, has finished.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loadData();
    }

    @Override
    public void onBackPressed() {
        revealExit(null);
    }

    //==================== 子类钩子 ====================

    /**
     * Reads the extras; readIntent is the same hook under another name.
     */
    protected void initFromIntent(Intent intent) {
    }

    protected void readIntent(Intent intent) {
    }

    /**
     * Loads the decisions into options and calls adapter.notifyDataSetChanged().
     */
    protected abstract void loadData();

    /**
     * A decision was picked; usually loads its candidates and calls showPeopleSelector.
     */
    protected abstract void onOptionSelected(OptionModel option);

    /**
     * Sends the approval with the opinion text; ends in finishWithBroadcast or handleSubmitError.
     */
    protected abstract void submitOpinion(String opinion, OptionModel option);

    /**
     * False blocks the pick of this decision (the subclass shows why).
     */
    public boolean canSelectOption(OptionModel option) {
        return true;
    }

    /**
     * True for a decision that needs no people (ends the flow or goes on without a next handler),
     * so submitting does not ask for a selection.
     */
    public boolean isMultiStepOption(OptionModel option) {
        return false;
    }

    /**
     * True when the subclass loads each decision's people itself (in onOptionSelected) instead of
     * the base's own loading; the people it hands to showPeopleSelector are still picked in the picker.
     */
    public boolean isSingleFlow() {
        return false;
    }

    public boolean isSkipSelection() {
        return false;
    }

    /**
     * The screen title; null keeps "appTitle•递交".
     */
    protected String getSubmitTitle() {
        return null;
    }

    /**
     * True when submitting needs a selection; false lets a decision go without people.
     */
    public boolean requiresSelection() {
        return true;
    }

    /**
     * True when an empty opinion stops the submit.
     */
    public boolean requiresOpinion() {
        return checkOpinionOnSubmit && !opinionCanEmpty;
    }

    /**
     * People were picked for the option at position: true when the subclass has applied and shown
     * the pick itself (its subtitle, its opinion); false lets the base show the picked names.
     */
    public boolean isOptionDisabled(int position) {
        return false;
    }

    /**
     * True when every candidate of the decision may be picked at once.
     */
    public boolean hasCandidateSections(OptionModel option) {
        return false;
    }

    public String getFlowCode() {
        return filterStr;
    }

    /**
     * The filter when the intent brings none.
     */
    protected String getDefaultFilterStr() {
        return filterStr;
    }

    public String getFilterStr() {
        return filterStr;
    }

    public String getAppTitle() {
        return appTitle;
    }

    /**
     * Result of the copy (second) people choice opened by openPeopleSelector.
     */
    public void onMutiPeopleSelected(HashMap selected, ArrayList sections) {
    }

    /**
     * Activity results that are not people picks.
     */
    public void onExtraResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * False blocks the pick of this decision, like canSelectOption.
     */
    protected boolean isOptionValid(Object option) {
        return true;
    }

    /**
     * True for a decision that passes on without people, like isMultiStepOption.
     */
    protected boolean isAutoPassOption(Object option) {
        return false;
    }

    /**
     * The extra button shown by setShowOpinionButton was tapped.
     */
    public void onExtraAction() {
    }

    /**
     * Shows the extra button (the header) before initViews; a tap calls onExtraAction.
     */
    public void setShowOpinionButton(boolean show) {
        this.showOpinionButton = show;
    }

    public void setGroupBarVisible(boolean visible) {
        binding.titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setKeepSubtitle(boolean keep) {
        this.keepSubtitle = keep;
    }

    public void setActionEnabled(boolean enabled) {
        fab.setEnabled(enabled);
    }

    /**
     * The request code the people picker answers on.
     */
    public int getRequestCode() {
        return REQUEST_SELECT_PEOPLE;
    }

    /**
     * A subclass handles these sections itself and returns true; the picker then does not open.
     */
    public boolean checkSections(ArrayList<Section> sections, boolean single) {
        return false;
    }

    //==================== 决策项 ====================

    protected void selectOption(int position) {
        if (position < 0 || position >= options.size()) {
            return;
        }
        OptionModel option = options.get(position);
        if (!canSelectOption(option) || !isOptionValid(option)) {
            return;
        }
        if (selectedPosition >= 0 && selectedPosition < options.size() && selectedPosition != position) {
            OptionModel previous = options.get(selectedPosition);
            previous.isChecked = false;
            if (!keepSubtitle) {
                previous.subtitle = null;
            }
        }
        option.isChecked = true;
        selectedPosition = position;
        // A new decision starts with no people chosen.
        selectedPeople.clear();
        mutiGroups.clear();
        sections = new ArrayList<>();
        adapter.notifyDataSetChanged();
        onOptionSelected(option);
    }

    /**
     * The picked decision's position in options, -1 before a pick; the other getters are the same
     * value under other names.
     */
    public int finishBack() {
        return selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getSelectedIndex() {
        return selectedPosition;
    }

    public int getSelectedOptionIndex() {
        return selectedPosition;
    }

    public int getCurrentIndex() {
        return selectedPosition;
    }

    public int getCurIndex() {
        return selectedPosition;
    }

    /**
     * Marks the decision at position as picked without running onOptionSelected.
     */
    public void bindViews(int position) {
        selectedPosition = position;
    }

    //==================== 意见 ====================

    /**
     * With append mode on, text the user typed after the last preset is kept after the new preset.
     */
    public void setAppendOpinion(boolean append) {
        this.appendOpinion = append;
    }

    public void setCheckOpinionOnSubmit(boolean check) {
        this.checkOpinionOnSubmit = check;
    }

    /**
     * Puts the decision's preset opinion into the input; an empty preset leaves the input alone.
     */
    public void setOpinionText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String current = binding.suggestEdit.getText().toString();
        String typed = "";
        if (appendOpinion && !TextUtils.isEmpty(current)) {
            typed = current.startsWith(presetOpinion) ? current.substring(presetOpinion.length()) : current;
        }
        presetOpinion = text;
        binding.suggestEdit.setText(text + typed);
        binding.suggestEdit.setSelection(binding.suggestEdit.getText().length());
    }

    /**
     * Shows a preset opinion; canEmpty allows submitting without any opinion text.
     */
    protected void showOpinionText(String text, boolean canEmpty) {
        opinionCanEmpty = canEmpty;
        setOpinionText(text);
    }

    /**
     * Replaces the phrases of the common-opinion dialog; a null or empty list keeps the current
     * ones.
     */
    public void setQuickOpinions(List<String> opinions) {
        if (CommonUtils.isListEmpty(opinions)) {
            return;
        }
        opinionTexts = opinions.toArray(new String[0]);
    }

    private void showOpinionDialog() {
        new AlertDialog.Builder(this, R.style.AppTheme_AppCompat_Dialog_Alert)
                .setTitle("请选择")
                .setNegativeButton("取消", null)
                .setItems(opinionTexts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setOpinionText(opinionTexts[which]);
                    }
                })
                .create().show();
    }

    //==================== 递交 ====================

    private void onSubmitClicked() {
        String opinion = binding.suggestEdit.getText().toString().trim();
        if (selectedPosition < 0 || selectedPosition >= options.size()) {
            showMessage("请选择办理人员或部门");
            return;
        }
        OptionModel option = options.get(selectedPosition);
        if (TextUtils.isEmpty(opinion) && requiresOpinion()) {
            showMessage("请填写审批意见");
            return;
        }
        if (!isMultiStepOption(option) && !isAutoPassOption(option) && !isSingleFlow() && !isSkipSelection() && requiresSelection()
                && selectedPeople.isEmpty() && mutiGroups.isEmpty()) {
            showMessage("请选择办理人员或部门");
            return;
        }
        CommonUtils.hideKeyboard(binding.suggestEdit);
        showCancelableLoading(false);
        submitOpinion(opinion, option);
    }

    /**
     * After a successful submit: the detail screen's filter broadcast and the todo-close broadcast
     * are sent, then this screen closes.
     */
    public void finishWithBroadcast() {
        hideLoading();
        showPromptMessage("处理成功", Prompt.SUCCESS);
        if (!TextUtils.isEmpty(filterStr)) {
            sendBroadcast(new Intent(getPackageName() + "." + filterStr));
            activity.logMessage("发送广播" + getPackageName() + "." + filterStr);
        }
        sendBroadcast(new Intent(ACTION_TODO_CLOSE));
        revealExit(fab);
    }

    public void handleSubmitError(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    public void handleError(Throwable e) {
        handleSubmitError(e);
    }

    public void onError(Throwable e) {
        handleSubmitError(e);
    }

    /**
     * The decisions could not be loaded: nothing can be submitted.
     */
    public void handleLoadError(Throwable e) {
        hideLoading();
        hideFab();
        APIException.handleException(activity, e);
    }

    /**
     * The decisions arrived: loading ends and submitting is possible.
     */
    protected void showContent() {
        hideLoading();
        showFab();
        binding.submitRootScrollview.setVisibility(View.VISIBLE);
    }

    //==================== 由回调提供请求的决策与选人 ====================

    private NetworkCutService<NCPeopleAll> peopleCallback;
    private List<NCOpnionBean> loadedOpinions = new ArrayList<>();

    /**
     * Screens whose decision and candidate requests live in a callback set it before initViews;
     * loadPeople and loadOpinionPeople then run those requests.
     */
    public void setPeopleCallback(NetworkCutService<NCPeopleAll> callback) {
        this.peopleCallback = callback;
    }

    /**
     * Loads the decisions through the callback and hands them back to it, which fills options.
     */
    protected void loadPeople() {
        showDefaultLoading();
        subscription = peopleCallback.loadOpinions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCOpnionBean>>>() {
                    @Override
                    public void call(NCResult<List<NCOpnionBean>> result) {
                        hideLoading();
                        loadedOpinions = result == null || result.data == null ? new ArrayList<NCOpnionBean>() : result.data;
                        peopleCallback.saveOpinions(loadedOpinions, true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleLoadError(e);
                    }
                });
    }

    /**
     * Loads the candidates of the picked decision (matched by its decision id) through the
     * callback. No candidates marks the option as needing nobody; otherwise its group is kept in
     * min_actor and the picker opens.
     */
    protected void loadOpinionPeople(final OptionModel option) {
        NCOpnionBean decision = null;
        for (NCOpnionBean bean : loadedOpinions) {
            if (bean.decisionId != null && bean.decisionId.equals(option.instId)) {
                decision = bean;
            }
        }
        showDefaultLoading();
        subscription = peopleCallback.submitOpinion(decision)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> result) {
                        hideLoading();
                        NCPeopleAll people = result == null || CommonUtils.isListEmpty(result.data) ? null : result.data.get(0);
                        if (people == null || CommonUtils.isListEmpty(peopleCallback.filterItems(people))) {
                            option.booleanParam2 = true;
                            return;
                        }
                        option.min_actor = people.group;
                        showPeopleSelector((T) people);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleSubmitError(e);
                    }
                });
    }

    //==================== 选人 ====================

    /**
     * The sections of the current decision's candidates, which selectedPeople indexes.
     */
    public ArrayList<Section> getSections() {
        return sections;
    }

    public ArrayList<Section> getAllSections() {
        return sections;
    }

    /**
     * Sections known before any pick (a decision the server marked as chosen).
     */
    public void addSections(ArrayList<Section> list) {
        if (list != null) {
            sections.addAll(list);
        }
    }

    /**
     * A selection known before any pick, indexing getSections() like selectedPeople.
     */
    public void restoreSelectedPeople(HashMap<String, List<String>> map) {
        selectedPeople = map == null ? new HashMap<String, List<String>>() : map;
    }

    /**
     * Opens the people picker for the picked decision's candidates; no candidates marks the
     * decision as needing nobody.
     */
    public void showPeopleSelector(T people) {
        selectingExtraPeople = false;
        openSelector(people);
    }

    /**
     * Opens the picker for a second (copy) choice; its result goes to onMutiPeopleSelected.
     */
    public void openPeopleSelector(T people) {
        selectingExtraPeople = true;
        openSelector(people);
    }

    private void openSelector(T people) {
        hideLoading();
        if (people == null) {
            showMessage("该项无候选人,请选择其他决策项");
            return;
        }
        ArrayList<Section> built = sectionsOf(people);
        if (CommonUtils.isListEmpty(built)) {
            if (!selectingExtraPeople && selectedPosition >= 0 && selectedPosition < options.size()) {
                options.get(selectedPosition).booleanParam2 = true;
            }
            return;
        }
        if (selectingExtraPeople) {
            extraSections = built;
            SelectPeopleActivity.start(activity, appTitle, built, !isSingle(people));
            return;
        }
        sections = built;
        if (isSkipSelection() && !selectingExtraPeople) {
            return;
        }
        singlePick = isSingle(people);
        onPeopleSelected();
    }

    /**
     * Opens the people picker on getSections(); a screen with its own picker overrides this or
     * onPeopleSelected (the same hook under another name).
     */
    public void startSelectPeople() {
        SelectPeopleActivity.start(activity, appTitle, sections, !singlePick);
    }

    public void onPeopleSelected() {
        startSelectPeople();
    }

    private ArrayList<Section> sectionsOf(T people) {
        ArrayList<?>[] candidates = {toSections(people), getSectionsFor(people), createSections(people),
                parsePeople(people), convertToSections(people), getSections(people), getSectionsForOption(people),
                parseSections(people), toSectionList(people), convertPeopleToSections(people), getSections21(people),
                pebuildSections(people), buildSections41(people), buildSections50(people), buildPeopleSections(people),
                buildSectionList(people), getSectionList(people), convertSections(people)};
        for (ArrayList<?> list : candidates) {
            if (list != null) {
                return (ArrayList<Section>) list;
            }
        }
        return buildSections(people);
    }

    private boolean isSingle(T people) {
        return isSingleSelect(people) || checkSingleSelect(people) || hasPeople(people)
                || isSingleSelection(people) || isSingleChoice(people) || isSingleSelectable(people)
                || isSingleSelectData(people) || isRadioType(people) || checkSingleSelection(people)
                || isSingleSelectFor(people) || isSingleSel(people) || checkSingleSel(people);
    }

    // ---- 候选人转分组（同一钩子的各个名字）----

    protected ArrayList<Section> toSections(T people) {
        return null;
    }

    protected ArrayList<Section> getSectionsFor(T people) {
        return null;
    }

    protected ArrayList<Section> createSections(T people) {
        return null;
    }

    protected ArrayList<Section> parsePeople(T people) {
        return null;
    }

    protected ArrayList<Section> convertToSections(T people) {
        return null;
    }

    protected ArrayList<Section> getSections(T people) {
        return null;
    }

    protected ArrayList<Section> getSectionsForOption(T people) {
        return null;
    }

    protected ArrayList<Section> parseSections(T people) {
        return null;
    }

    protected ArrayList<Section> toSectionList(T people) {
        return null;
    }

    protected ArrayList<Section> convertPeopleToSections(T people) {
        return null;
    }

    protected ArrayList<Section> getSections21(T people) {
        return null;
    }

    protected ArrayList<Section> pebuildSections(T people) {
        return null;
    }

    protected ArrayList<Section> buildSections41(T people) {
        return null;
    }

    protected ArrayList<Section> buildSections50(T people) {
        return null;
    }

    protected ArrayList<Section> buildPeopleSections(T people) {
        return null;
    }

    protected ArrayList<Section> buildSectionList(T people) {
        return null;
    }

    protected ArrayList<Section> getSectionList(T people) {
        return null;
    }

    protected ArrayList<Section> convertSections(T people) {
        return null;
    }

    /**
     * The default conversion of an NCPeopleAll tree: users hang under their department, and every
     * department with users becomes one section, named with its parent departments ("处室-部门"),
     * in depth-first order. Other data gives null.
     */
    protected ArrayList<Section> buildSections(T people) {
        if (!(people instanceof NCPeopleAll) || ((NCPeopleAll) people).user == null) {
            return null;
        }
        List<NCPeopleBean> userNodes = new ArrayList<>();
        List<NCPeopleBean> groupNodes = new ArrayList<>();
        LinkedHashMap<String, NCPeopleBean> groupMap = new LinkedHashMap<>();
        for (NCPeopleBean node : ((NCPeopleAll) people).user) {
            if ("user".equals(node.treeType)) {
                userNodes.add(node);
            } else {
                groupNodes.add(node);
                groupMap.put(node.id, node);
            }
        }
        Collections.sort(groupNodes, new Comparator<NCPeopleBean>() {
            @Override
            public int compare(NCPeopleBean a, NCPeopleBean b) {
                return compareTreeLevel(a, b);
            }
        });
        ArrayList<Section> result = new ArrayList<>();
        // Users without a known department form one unnamed section of their own.
        Section loose = null;
        for (NCPeopleBean user : userNodes) {
            NCPeopleBean group = user.parentId == null ? null : groupMap.get(user.parentId);
            if (group == null) {
                if (loose == null) {
                    loose = new Section();
                    loose.name = "";
                    loose.peoples = new ArrayList<>();
                }
                loose.peoples.add(toPeople(user));
                continue;
            }
            if (group.children == null) {
                group.children = new ArrayList<>();
            }
            group.children.add(user);
        }
        for (int i = groupNodes.size() - 1; i >= 0; i--) {
            NCPeopleBean node = groupNodes.get(i);
            NCPeopleBean parent = node.parentId == null ? null : groupMap.get(node.parentId);
            if (parent == null) {
                continue;
            }
            if (parent.groupsL == null) {
                parent.groupsL = new ArrayList<>();
            }
            parent.groupsL.add(0, node);
            groupNodes.remove(i);
        }
        for (NCPeopleBean root : groupNodes) {
            addSection(root, result, groupMap);
        }
        if (loose != null) {
            result.add(0, loose);
        }
        return result;
    }

    private void addSection(NCPeopleBean node, ArrayList<Section> result, LinkedHashMap<String, NCPeopleBean> groupMap) {
        if (node.children != null && !node.children.isEmpty()) {
            Section section = new Section();
            section.name = sectionNameOf(node.name, node, groupMap);
            section.param1 = node.id;
            section.peoples = new ArrayList<>();
            for (NCPeopleBean user : node.children) {
                section.peoples.add(toPeople(user));
            }
            result.add(section);
        }
        if (node.groupsL != null) {
            for (NCPeopleBean child : node.groupsL) {
                addSection(child, result, groupMap);
            }
        }
    }

    /**
     * Adds parent names up to (not including) a parent on tree level 0.
     */
    private String sectionNameOf(String name, NCPeopleBean node, LinkedHashMap<String, NCPeopleBean> groupMap) {
        NCPeopleBean parent = node.parentId == null ? null : groupMap.get(node.parentId);
        if (parent == null || parent.treeLevel < 1) {
            return name;
        }
        return sectionNameOf(name + "-" + parent.name, parent, groupMap);
    }

    private SelectPeopleModel toPeople(NCPeopleBean user) {
        SelectPeopleModel p = new SelectPeopleModel();
        p.name = user.name;
        p.username = user.id;
        p.rondomColor = CommonUtils.getColorForName(activity, user.name);
        return p;
    }

    /**
     * Orders tree nodes by level, shallow first.
     */
    public int compareTreeLevel(NCPeopleBean a, NCPeopleBean b) {
        return Integer.compare(a.treeLevel, b.treeLevel);
    }

    public int compareByTreeLevel(NCPeopleBean a, NCPeopleBean b) {
        return compareTreeLevel(a, b);
    }

    public int compareByLevel(NCPeopleBean a, NCPeopleBean b) {
        return compareTreeLevel(a, b);
    }

    public int compareLevels(NCPeopleBean a, NCPeopleBean b) {
        return compareTreeLevel(a, b);
    }

    // ---- 单选判断（同一钩子的各个名字）----

    protected boolean isSingleSelect(T people) {
        return false;
    }

    protected boolean checkSingleSelect(T people) {
        return false;
    }

    protected boolean hasPeople(T people) {
        return false;
    }

    protected boolean isSingleSelection(T people) {
        return false;
    }

    protected boolean isSingleChoice(T people) {
        return false;
    }

    protected boolean isSingleSelectable(T people) {
        return false;
    }

    protected boolean isSingleSelectData(T people) {
        return false;
    }

    protected boolean isRadioType(T people) {
        return false;
    }

    protected boolean checkSingleSelection(T people) {
        return false;
    }

    protected boolean isSingleSelectFor(T people) {
        return false;
    }

    protected boolean isSingleSel(T people) {
        return false;
    }

    protected boolean checkSingleSel(T people) {
        return false;
    }

    /**
     * True when a group of a multi-group choice must get at least one person.
     */
    protected boolean isSelectRequired(T people) {
        return isRequired(people) || isSelectionRequired(people);
    }

    protected boolean isSelectionRequired(T people) {
        return false;
    }

    protected boolean isRequired(T people) {
        return false;
    }

    //==================== 多组选人 ====================

    /**
     * Several candidate groups for one decision: each becomes a GroupData (its sections, whether
     * it may stay empty, single or multi choice) and the multi-group picker opens.
     */
    public void handleMultiResult(List<? extends T> peopleGroups) {
        hideLoading();
        if (CommonUtils.isListEmpty(peopleGroups)) {
            showMessage("该项无候选人,请选择其他决策项");
            return;
        }
        groups = new ArrayList<>();
        groupNames = new String[peopleGroups.size()];
        for (int i = 0; i < peopleGroups.size(); i++) {
            T group = peopleGroups.get(i);
            ArrayList<Section> groupSections = sectionsOf(group);
            if (groupSections == null) {
                groupSections = new ArrayList<>();
            }
            GroupData data = groupDataOf(group, groupSections, i);
            groups.add(data);
            setGroupAt(group, i);
            bindGroup(group, i);
            applyGroup(group, i);
            onGroupItemPrepared(group, i);
            setGroup(group, i);
            saveGroup(group, i);
            recordGroupAt(group, i);
            applyGroupAt(group, i);
            storeGroup(group, i);
        }
        Intent intent = new Intent(activity, SelectPeopleActivity.class);
        intent.putExtra("appTitle", appTitle);
        intent.putParcelableArrayListExtra("groupDatas", groups);
        startActivityForResult(intent, REQUEST_SELECT_GROUPS);
    }

    private GroupData groupDataOf(T group, ArrayList<Section> groupSections, int index) {
        GroupData[] candidates = {createGroupData(group, groupSections, index), buildGroupData(group, groupSections, index),
                toGroupData(group, groupSections, index), buildGroup(group, groupSections, index)};
        for (GroupData data : candidates) {
            if (data != null) {
                return data;
            }
        }
        GroupData data = new GroupData();
        data.setListData(groupSections);
        data.setDefaultExpandle(false);
        data.setNoPeople(!isSelectRequired(group));
        data.setSelectModel(isSingle(group));
        data.setSelectAll(selectedPosition >= 0 && selectedPosition < options.size()
                && hasCandidateSections(options.get(selectedPosition)));
        return data;
    }

    public GroupData createGroupData(T group, ArrayList<Section> groupSections, int index) {
        return null;
    }

    public GroupData buildGroupData(T group, ArrayList<Section> groupSections, int index) {
        return null;
    }

    public GroupData toGroupData(T group, ArrayList<Section> groupSections, int index) {
        return null;
    }

    public GroupData buildGroup(T group, ArrayList<Section> groupSections, int index) {
        return null;
    }

    /**
     * Called for every group of a multi-group choice, to keep per-group data such as its name.
     */
    public void setGroupAt(T group, int index) {
    }

    public void bindGroup(T group, int index) {
    }

    public void applyGroup(T group, int index) {
    }

    public void onGroupItemPrepared(T group, int index) {
    }

    public void setGroup(T group, int index) {
    }

    public void saveGroup(T group, int index) {
    }

    public void recordGroupAt(T group, int index) {
    }

    public void applyGroupAt(T group, int index) {
    }

    public void storeGroup(T group, int index) {
    }

    //==================== 选人结果 ====================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_SELECT_PEOPLE && data != null) {
            HashMap<String, List<String>> map = (HashMap<String, List<String>>) data.getSerializableExtra("selectedMap");
            if (map == null || map.isEmpty()) {
                showMessage("选人数据为空");
                return;
            }
            if (selectingExtraPeople) {
                selectingExtraPeople = false;
                onMutiPeopleSelected(map, extraSections);
            } else {
                selectedPeople = map;
                if (selectedPosition < 0 || !isOptionDisabled(selectedPosition)) {
                    showSelectedNames();
                }
            }
        } else if (requestCode == REQUEST_SELECT_GROUPS && resultCode == RESULT_SELECT_GROUPS && data != null) {
            List<HashMap<String, List<String>>> maps = (List<HashMap<String, List<String>>>) data.getSerializableExtra("muti_map");
            if (maps == null || maps.isEmpty()) {
                showMessage("选人数据为空");
                return;
            }
            mutiGroups = new HashMap<>();
            for (HashMap<String, List<String>> m : maps) {
                List<String> pos = m.get("muti_pos");
                String groupIndex = pos == null || pos.isEmpty() ? "0" : pos.get(0);
                HashMap<String, List<String>> groupSelection = new HashMap<>(m);
                groupSelection.remove("muti_pos");
                mutiGroups.put(groupIndex, groupSelection);
            }
        } else {
            onExtraResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows the chosen people's names under the picked decision.
     */
    private void showSelectedNames() {
        if (selectedPosition < 0) {
            return;
        }
        String names = CommonUtils.joinPeopleNames(selectedPeople, sections, new moa.simbest.ha.chinamobile.com.maip.interf.PeopleStringGetter() {
            @Override
            public String onGetStrFromP(SelectPeopleModel p) {
                return p.name + ",";
            }
        });
        if (names.endsWith(",")) {
            names = names.substring(0, names.length() - 1);
        }
        adapter.setSubtitle(selectedPosition, names);
    }
}
