/*
 * Loads a document task's next approval paths, and optionally its common phrases and current
 * opinion, from the token API; turns each path into an OptionModel plus an NDOCSelectPeopleModel
 * of sections and preselected people; and submits the chosen path. loadData either zips three
 * requests and hands the combined model to messageHandler, or fetches the paths alone through
 * hasEmptySelection, and both routes end in buildOptionsFromPaths. selectedPeoplesMap is keyed by
 * each option's position in options, and collectSections, hasSingleSelection, isOptionDisabled and
 * doSubmit all read it, so options and the map are filled in step. doSubmit saves the opinion
 * first when needIdea is set and only then posts the doWorking request; a broadcast with the
 * package name plus ".hqdoc" closes the page. Task and instance ids joined by "@" switch every
 * request to its batch form.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.ActionCallback;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCIdersResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCOpinionModel;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCOptionAndPeopleReslt;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCSelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDocSubmitPeoples;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.api.ETokenApi;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.DeviceInfo;
import moa.simbest.ha.chinamobile.com.maip.utils.EncryptUtils;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;

/**
 * 公文流转提交页
 */
@Deprecated
public class DOCSubmitActivity extends NewBaseSubmitActivity<Object> {

    /**
     * First "@"-separated segment of taskIds, used wherever a single task id is sent, including
     * the paths, phrases and opinion loads and closeTodoItem.
     */
    private String taskId;// 任务id
    /**
     * First "@"-separated segment of boInsIds, used the same way as taskId.
     */
    private String boInsId;
    /**
     * Text of the checked conclusion radio button, first taken from the server's iders.verdict;
     * doSubmit sends it only while firstView exists and is visible.
     */
    private String verdict;// 结论性意见
    /**
     * Read from the intent with a default of true; it decides whether the opinion box is shown,
     * whether three requests or only the paths are loaded, and whether opinions are saved before
     * submitting.
     */
    private boolean needIdea;//是否需要填写意见
    /**
     * Copied from iders.mustInput in applyOpinionModel and returned by requiresOpinion; it stays
     * false when needIdea is false because no opinion model is loaded.
     */
    private boolean mustInput;

    /**
     * Registered in initViews and unregistered in onDestroy.
     */
    private HqdocFinishReceiver finishReceiver;

    /**
     * Raw "filter" intent extra, returned unchanged by getDefaultFilterStr.
     */
    private String filter;
    private LayoutInflater layoutInflater;
    /**
     * Radio group of conclusion choices, created only when iders.conclusion is non-empty; it stays
     * null otherwise, and every use checks for null first.
     */
    private View firstView;
    /**
     * Common phrases as an array, passed to both people selection screens; set only by
     * applyOpinionModel, so it stays null when needIdea is false.
     */
    private String[] optionNames;

    /**
     * Raw intent value that may hold several task ids joined by "@"; whether it contains "@"
     * decides between single and batch request fields.
     */
    private String taskIds;// 任务id
    private String boInsIds;

    /**
     * Latest paths response; canSelectOption, startSelectPeople, doSubmit and isOptionDisabled all
     * read it, so they assume a load has already succeeded.
     */
    private NDOCOptionAndPeopleReslt optionResult;
    /**
     * Node name from the intent, passed on unchanged to the people selection screens.
     */
    private String nodeName;
    /**
     * Key is the option's index in options written as a decimal string, so the third path is
     * stored under "2"; the value holds that path's sections and indexMaps, which map a section
     * position to the positions of its chosen entries.
     */
    private Map<String, NDOCSelectPeopleModel> selectedPeoplesMap = new HashMap<>();

    /**
     * Created during activity construction, so it delivers on that thread's looper; only messages
     * with what set to 1 are handled, and each carries the zipped NDOCOpinionModel posted by
     * loadData.
     */
    private Handler  messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {
                NDOCOpinionModel result = (NDOCOpinionModel) msg.obj;

                // The paths part is kept in the field because later selection and submit methods
                // read it long after this message.
                optionResult = result.result;

                // Without paths no options can be built, so the user is told the record is faulty
                // and the page stays without choices.
                if (optionResult == null) {
                    showMessage("单据出错,请联系管理员");
                    return;
                }

                // nopass lists the departments that did not pass countersigning; the alert only
                // informs, and loading still goes on to build the options.
                if (!TextUtils.isEmpty(optionResult.nopass)) {
                    showAlertDialog("提示：", "该单据以下部门未通过会签\n"+optionResult.nopass, "确定", null);
                }

                // This must run before the firstView block below, because applyOpinionModel is
                // what inflates firstView.
                applyOpinionModel(result);

                // The conclusion group is put at the top of the bottom layout but hidden;
                // canSelectOption and buildOptionsFromPaths later show or hide it per path.
                if (firstView != null) {
                    binding.bottomLayout.addView(firstView, 0);
                    logMessage("添加firstview并隐藏起来");
                    firstView.setVisibility(View.GONE);
                }

                // The options are built after the opinion model is applied, so firstView already
                // exists when the paths switch its visibility.
                buildOptionsFromPaths();

            }
        }
    };

    /**
     * Returns a fresh copy of the option's parsed sections, or null when that path could not be
     * parsed.
     */
    @Override
    protected ArrayList getSectionsForOption(Object optionObj) {
        OptionModel option = (OptionModel) optionObj;
        return collectSections(option);
    }

    /**
     * The isSelectionAllowed defined in this class returns false for every option.
     */
    @Override
    protected boolean isOptionValid(Object optionObj) {
        return isSelectionAllowed((OptionModel) optionObj);
    }

    /**
     * Registers the close receiver and hides the opinion box and phrase text when needIdea is
     * false; needIdea is filled by initFromIntent, and if it were still at its field default of
     * false here, the opinion box would be hidden.
     */
    @Override
    protected void initViews(){
        super.initViews();
        finishReceiver = new HqdocFinishReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getPackageName() + ".hqdoc");
        // The permission argument means only senders holding that permission can deliver the close
        // broadcast.
        activity.registerReceiver(finishReceiver,
                intentFilter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
        if (!needIdea)
        {
            binding.suggestEdit.setVisibility(View.GONE);
            binding.usefulText.setVisibility(View.GONE);
        }

        // 调试：长按标题栏复制taskId和boInsId
        toolbar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                String label = "docdetail";
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                String text = "taskId:" + taskIds + "\nboInsId:" + boInsIds;
                cm.setPrimaryClip(ClipData.newPlainText(label, text));
                showMessage("已复制到剪切板\n" + text);
                return false;
            }
        });
    }

    @Override
    public void startSelectPeople() {
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("uid",  AppState.getEncryptedUserId());
        bodyMap.put("action", "doWorking");
        // For example taskIds "a@b" sends the arrays ["a","b"] under taskIds and boInsIds, while
        // "a" alone sends taskId and boInsId as plain strings.
        if (!taskIds.contains("@")) {
            bodyMap.put("taskId", taskId);
            bodyMap.put("boInsId", boInsId);
            bodyMap.put("maip_param", "taskId-boInsId-peoples");
        } else {
            bodyMap.put("taskIds", taskIds.split("@"));
            bodyMap.put("boInsIds", boInsIds.split("@"));
            bodyMap.put("maip_param", "taskIds-boInsIds-peoples");
        }
        bodyMap.put("phonenum",  EncryptUtils.encrypt(DbHelper.getCurrentUser().phone));
        bodyMap.put("imei",  EncryptUtils.encrypt(DeviceInfo.getDeviceId(activity)));
        bodyMap.put("brand", Build.MODEL);
        bodyMap.put("ip", DeviceInfo.getLocalIpAddress());
        bodyMap.put("mac", DeviceInfo.getMacAddress());
        bodyMap.put("os", Build.VERSION.RELEASE);
        bodyMap.put("maip_logger", "phonenum-imei-brand-ip-mac-os");
        // maip_param, maip_logger and maip_secretField each list body field names joined by "-",
        // so every field added or removed must be mirrored in these strings.
        bodyMap.put("maip_secretField", "uid-phonenum-imei");

        HashMap<String, Object> opinionBody;
        if (needIdea) {
            opinionBody = new HashMap<>();
            opinionBody.put("uid",  AppState.getEncryptedUserId());
            opinionBody.put("action", "submitOpinions");
            opinionBody.put("verdict", "");
            StringBuilder sb = new StringBuilder("verdict-opinion");
            // Only when the current path is titled 返回选择会签部门 is nopass added, with "-nopass"
            // appended to the field list; a null nopass is sent as an empty string.
            if (options.get(finishBack()).title.equals("返回选择会签部门")) {
                opinionBody.put("nopass", optionResult.nopass != null ? optionResult.nopass : "");
                sb.append("-nopass");
            }
            if (!taskIds.contains("@")) {
                opinionBody.put("boInsId", boInsId);
                opinionBody.put("taskId", taskId);
                sb.append("-taskId-boInsId");
            } else {
                opinionBody.put("taskIds", taskIds.split("@"));
                opinionBody.put("boInsIds", boInsIds.split("@"));
                sb.append("-taskIds-boInsIds");
            }
            opinionBody.put("maip_param", sb.toString());
            opinionBody.put("maip_secretField", "uid");
        } else {
            opinionBody = null;
        }

        // 有环节带默认意见时进入领导选人页
        boolean hasPresetOpinion = false;
        // A section carries param3 only when the path opinion held an "x@y" entry for it, or for
        // an end path with an opinion; any such section sends the user to the leader variant of
        // the selection screen.
        if (!CommonUtils.isListEmpty(getSections())) {
            for (Section section : getSections()) {
                if (!TextUtils.isEmpty(section.param3)) {
                    hasPresetOpinion = true;
                }
            }
        }
        if (!hasPresetOpinion) {
            DocSelectPeopleActivity2.start(getRequestCode(), activity, options.get(finishBack()), getSections(), optionNames,
                    binding.suggestEdit.getText().toString(), taskIds, boInsIds, bodyMap, opinionBody, nodeName);
        } else {
            DocSelectPeopleActivity2Leader.start(getRequestCode(), activity, options.get(finishBack()), getSections(), optionNames,
                    binding.suggestEdit.getText().toString(), taskIds, boInsIds, bodyMap, opinionBody, nodeName);
        }
    }

    @Override
    public boolean requiresOpinion() {
        return mustInput;
    }

    @Override
    protected void initFromIntent(Intent intent) {
        Intent intentfrom = intent;
        taskIds = intentfrom.getStringExtra("taskId");
        boInsIds = intentfrom.getStringExtra("boInsId");
        nodeName = intentfrom.getStringExtra("nodeName");
        taskId =  taskIds.split("@")[0];;
        boInsId = boInsIds.split("@")[0];
        filter = intentfrom.getStringExtra("filter");
        needIdea = intentfrom.getBooleanExtra("needIdea", true);
        setAppendOpinion(false);
        setKeepSubtitle(true);
    }

    @Override
    protected String getDefaultFilterStr() {
        return filter;
    }

    /**
     * Loads only the next paths for the single task; it is used when needIdea is false, so no
     * phrases or opinion model arrive and mustInput stays false.
     */
    private void hasEmptySelection() {
        Map<String, Object> body = new HashMap<>();
        body.put("uid",  AppState.getEncryptedUserId());
        body.put("action", "getNextPaths");
        body.put("taskId", taskId);
        body.put("boInsId", boInsId);
        body.put("maip_param", "taskId-boInsId");
        body.put("maip_secretField", "uid");
        // The request runs on the io scheduler and its result is handled on the Android main
        // thread, where views may be touched.
        subscription = ApiClient.getTokenApi()
                .getDOCOptionAndPeople(body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())

                .subscribe(new Action1<NDOCResult<NDOCOptionAndPeopleReslt>>() {
                    @Override
                    public void call(NDOCResult<NDOCOptionAndPeopleReslt> result) {
                        showContent();
                        // The response's data field is the paths object, stored for the later
                        // selection and submit methods.
                        optionResult = result.data;

                        if (optionResult == null) {
                            showMessage("单据出错,请联系管理员");
                            return;
                        }

                        if (!TextUtils.isEmpty(optionResult.nopass)) {
                            showAlertDialog("提示：", "该单据以下部门未通过会签\n"+optionResult.nopass, "确定", null);
                        }

                        // firstView is normally still null on this route, because only
                        // applyOpinionModel creates it.
                        if (firstView != null) {
                            binding.bottomLayout.addView(firstView, 0);
                            logMessage("添加firstview并隐藏起来");
                            firstView.setVisibility(View.GONE);
                        }

                        buildOptionsFromPaths();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // A network or parsing failure goes to the shared load error handling and
                        // no options are built.
                        handleLoadError(e);
                    }
                });
    }

    @Override
    protected void loadData() {
        if (layoutInflater == null)
            layoutInflater = getLayoutInflater();

        showDefaultLoading();

        if (needIdea) {
            Map<String, Object> optionsBody = new HashMap<>();
            optionsBody.put("uid",  AppState.getEncryptedUserId());
            optionsBody.put("action", "getNextPaths");
            optionsBody.put("taskId", taskId);
            optionsBody.put("boInsId", boInsId);
            optionsBody.put("maip_param", "taskId-boInsId");
            optionsBody.put("maip_secretField", "uid");

            Map<String, Object> phraseBody = new HashMap<>();
            phraseBody.put("uid",  AppState.getEncryptedUserId());
            phraseBody.put("action", "getOftenOpinions");
            phraseBody.put("boInsId", boInsId);
            phraseBody.put("maip_param", "boInsId");
            phraseBody.put("maip_secretField", "uid");

            Map<String, Object> opinionBody = new HashMap<>();
            opinionBody.put("uid",  AppState.getEncryptedUserId());
            opinionBody.put("action", "getCurIdeas");
            opinionBody.put("taskId", taskId);
            opinionBody.put("boInsId", boInsId);
            opinionBody.put("maip_param", "taskId-boInsId");
            opinionBody.put("maip_secretField", "uid");



            ETokenApi tokenApi = ApiClient.getTokenApi();
            // zip waits for one result from each of the three requests and joins them into one
            // model; if any request fails, the whole load goes to handleLoadError.
            subscription = rx.Observable.zip(
                    tokenApi.getDOCOptionAndPeople(optionsBody),
                    tokenApi.getDOCOpinions(phraseBody),
                    tokenApi.getDOCIders(opinionBody),
                    new Func3<NDOCResult<NDOCOptionAndPeopleReslt>, NDOCResult<List<String>>, NDOCResult<NDOCIdersResult>, NDOCOpinionModel>() {
                        @Override
                        public NDOCOpinionModel call(NDOCResult<NDOCOptionAndPeopleReslt> optionResult, NDOCResult<List<String>> phraseResult, NDOCResult<NDOCIdersResult> idersResult) {
                            // Only the data part of each response is kept, in the order paths,
                            // phrases, opinion.
                            return new NDOCOpinionModel(optionResult.data, phraseResult.data, idersResult.data);
                        }
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())

                    .subscribe(new Action1<NDOCOpinionModel>() {
                        @Override
                        public void call(NDOCOpinionModel result) {

                            showContent();

                            // A null model leaves the loading replaced by empty content, with no
                            // options built.
                            if (result == null)
                                return;

                            // The model is handed to messageHandler rather than applied here,
                            // which defers the work to a later turn of the handler's looper.
                            Message message = new Message();
                            message.obj = result;
                            message.what = 1;
                            messageHandler.sendMessage(message);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            handleLoadError(e);
                        }
                    });
        }else {
            hasEmptySelection();
        }


    }

    /**
     * Applies the phrase list and opinion model: it fills the quick phrases, the opinion text and
     * mustInput, and inflates the conclusion radio group when conclusions are present.
     */
    private void applyOpinionModel(NDOCOpinionModel model) {
        if (model == null)
            return;
        // 常用语
        setQuickOpinions(model.options);


        // Converts the phrase list to the array later passed to the selection screens.
        optionNames = model.options.toArray(new String[model.options.size()]);

        // 意见框
        if (model.iders != null) {
            mustInput = model.iders.mustInput;
            // The saved opinion wins; an empty one falls back to the server's default opinion.
            setOpinionText(TextUtils.isEmpty(model.iders.opinion) ? model.iders.defaultOpinion : model.iders.opinion);
            if (!CommonUtils.isListEmpty(model.iders.conclusion)) {
                logMessage("创建firstview");
                firstView = layoutInflater.inflate(R.layout.layout_radiogroup, null);
                RadioGroup firstTab = firstView.findViewById(R.id.radioGroup);

                // Button ids start at 11 and rise by one, so the listener maps an id back to its
                // child position by subtracting 11: the second button has id 12 and is child 1.
                int viewId = 11;
                verdict = model.iders.verdict;
                for (final String s : model.iders.conclusion) {
                    AppCompatRadioButton btn = (AppCompatRadioButton) layoutInflater.inflate(R.layout.layout_radiobutton, null);
                    btn.setText(s);
                    btn.setId(viewId++);
                    firstTab.addView(btn);
                }
                firstTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        // This mapping holds only because the buttons were added in order and are
                        // the group's only children.
                        AppCompatRadioButton selecteButton = (AppCompatRadioButton) group.getChildAt(checkedId - 11);
                        verdict = selecteButton.getText().toString();
                        // On the 返回选择会签部门 path a verdict of 不同意, with or without the final 。, is
                        // replaced by a fixed sentence for the opinion box; any other verdict is
                        // copied as it is.
                        if (options.get(finishBack()).title.equals("返回选择会签部门")) {
                            if ("不同意".equals(verdict) || "不同意。".equals(verdict)) {
                                setOpinionText("不同意，请参考我部门/中心意见。");
                            } else {
                                setOpinionText(verdict);
                            }
                        } else {
                            setOpinionText(verdict);
                        }

                    }
                });
            }
        }
    }


    @Override
    public boolean canSelectOption(OptionModel option){
        if (!TextUtils.isEmpty(optionResult.nopass) && option.title.equals("会签完成")) {
            showMessage("公文会签未通过,不能继续提交,请修改后重新会签。未通过部门:\n" + optionResult.nopass);
            return false;
        }else {
            // The opinion is reset only when picking a path other than the one at finishBack(), or
            // when finishBack() is -1; a path opinion containing "|" is a per-section list, so it
            // clears the box instead of filling it, e.g. "ok" fills while "a@x|b" clears.
            if (finishBack() == -1 || option != options.get(finishBack())) {
                if (option.copy_max_actor != null && !option.copy_max_actor.contains("|")) {
                    setOpinionText(option.copy_max_actor);
                } else {
                    setOpinionText("");
                }
            }

            if (firstView != null) {
                // booleanParam2 was set to the negation of the path's showConclusion in
                // buildOptionsFromPaths.
                if (option.booleanParam2) {// 该路径不显示结论性意见
                    firstView.setVisibility(View.GONE);
                } else {
                    firstView.setVisibility(View.VISIBLE);
                }
            }
        }
        return true;
    }

    @Override
    protected void onOptionSelected(OptionModel option) {
        // Hides the loading indicator, then opens the people selector for the chosen option.
        hideLoading();
        showPeopleSelector(option);
    }




    /**
     * Turns each server path into an OptionModel and a parsed NDOCSelectPeopleModel, adds both at
     * the same position, and then refreshes the list adapter.
     */
    private void buildOptionsFromPaths() {

        if (CommonUtils.isListEmpty(optionResult.nextPath)) {
            showMessage("服务器未返回审批路径");
            return;
        }

        for (NDOCOptionAndPeopleReslt.PathItem pathItem : optionResult.nextPath) {

            // OptionModel fields are reused here: booleanParam2 hides the conclusion,
            // copy_max_actor holds the path opinion and order_by holds needSave, and
            // canSelectOption and isOptionDisabled read them back.
            OptionModel optionModel = new OptionModel();
            optionModel.title = pathItem.show;
            optionModel.isChecked = pathItem.selected;
            optionModel.booleanParam2 = !pathItem.showConclusion;
            optionModel.copy_max_actor = pathItem.opinion;
            optionModel.order_by = pathItem.needSave;


            // A preselected path is bound right away, and if it hides the conclusion a visible
            // conclusion group is hidden again.
            if(optionModel.isChecked){
                int defIndex = optionResult.nextPath.indexOf(pathItem);
                bindViews(defIndex);
                if(optionModel.booleanParam2 && firstView!=null && firstView.getVisibility()==View.VISIBLE){
                    firstView.setVisibility(View.GONE);
                }
            }



            // logId keeps the path type, which doSubmit sends for end paths.
            optionModel.logId = pathItem.type;

            NDOCSelectPeopleModel selectModel = new NDOCSelectPeopleModel();
            // The model is stored even when parsing fails; its sectionLists then stay unset, and
            // collectSections returns null for it.
            boolean parsed = usePathData(pathItem, optionModel, selectModel);

            boolean selected = pathItem.selected;
            // Only a preselected, successfully parsed path pushes its sections and preselected
            // people into the base selection state.
            if (parsed && selected) {
                addSections(selectModel.sectionLists);
                restoreSelectedPeople(selectModel.indexMaps);
            }

            // The key is taken before the add, so it equals the new option's index: the first
            // option added to an empty list is stored under "0".
            String position = "" + options.size();
            selectedPeoplesMap.put(position, selectModel);
            options.add(optionModel);

        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Fills optionModel and selectModel from one path and returns false, after showing a message,
     * when executants or a department's people list is null.
     */
    private boolean usePathData(NDOCOptionAndPeopleReslt.PathItem pathItem, OptionModel optionModel, NDOCSelectPeopleModel selectModel) {
        boolean end = "end".equals(pathItem.type);
        // An end path is flagged with booleanParam and gets one empty section plus indexMaps {"0":
        // null}, so no people are chosen; its select mode comes from the first executant, or "one"
        // when there is none.
        if (end) {
            optionModel.booleanParam = true;
            optionModel.subtitle = "结束环节无需选择候选人";
            selectModel.indexMaps = new HashMap<>();
            selectModel.indexMaps.put("0", null);
            selectModel.sectionLists = new ArrayList<>();

            Section section = new Section();
            section.name = optionModel.title;
            if(pathItem.executants != null && pathItem.executants.size() > 0){
                section.param1 =pathItem.executants.get(0).selectMode;
            }else{
                section.param1 = "one";
            }
            section.param2 = pathItem.type;
            section.param3 = pathItem.opinion;
            section.peoples = new ArrayList<>();
            selectModel.sectionLists.add(section);
        } else {
            List<NDOCOptionAndPeopleReslt.ExeItem> executants = pathItem.executants;
            if (executants == null) {
                showMessage("服务器未返回审批人");
                return false;
            }

            ArrayList<Section> sectionLists = new ArrayList<>();
            HashMap<String, List<String>> indexMaps = new HashMap<>();

            // subtitle
            StringBuffer sb = new StringBuffer();
            // 默认意见copy_max_actor
            String []defaultCopyActor = null;
            // sb builds the subtitle; an opinion holding "@" or "|" is split on "|" with a limit
            // of -1 so empty trailing entries are kept, giving one entry per executant by
            // position, e.g. "p@q|r" gives ["p@q","r"].
            if (!TextUtils.isEmpty(pathItem.opinion) && (pathItem.opinion.contains("@")
                    || pathItem.opinion.contains("|"))) {
                defaultCopyActor = pathItem.opinion.split("\\|",-1);

            }

            // A single executant whose node name contains 具体人员 gets one section per department
            // instead of one per executant, and the method returns early.
            if(executants.size() ==1 && executants.get(0).nodeName!=null && executants.get(0).nodeName.contains("具体人员")){
                NDOCOptionAndPeopleReslt.ExeItem  exeItem = executants.get(0);
                for(NDOCOptionAndPeopleReslt.DeptItem deptItem : exeItem.departments){

                    if (deptItem.peoples == null) {
                        showMessage("服务器返回审批部门下人员为null");
                        return false;
                    }
                    Section section = new Section();
                    section.param1 = exeItem.selectMode;
                    section.param2 = pathItem.type;
                    section.param6 = exeItem.code;
                    section.param5 = exeItem.nodeName;
                    section.name = deptItem.name;
                    section.peoples = new ArrayList<>();
                    // pIndex is the department's position and therefore the section's position; it
                    // becomes the person's param2 and the indexMaps key.
                    int pIndex = exeItem.departments.indexOf(deptItem);
                    List<String> selePeopleList = new ArrayList<>();
                    StringBuffer sb2 = new StringBuffer();

                    for (NDOCOptionAndPeopleReslt.PeopleItem peopleItem : deptItem.peoples) {
                        SelectPeopleModel peopleModel = new SelectPeopleModel();
                        peopleModel.name = TextUtils.isEmpty(peopleItem.show)?peopleItem.name:peopleItem.show;
                        peopleModel.username = peopleItem.id;
                        peopleModel.rondomColor = CommonUtils.getColorForName(activity, peopleModel.name);
                        peopleModel.phone = deptItem.name;
                        peopleModel.isChecked = peopleItem.selected;
                        peopleModel.param1 = exeItem.nodeName; // 目前是审批节点名称
                        peopleModel.param2 = pIndex + "";
                        // param3 is the entry's position within its section at the time of adding,
                        // and preselected entries store it in selePeopleList; for example, the
                        // second person of department 1, if selected, gives "1" → ["1"].
                        peopleModel.param3 = section.peoples.size() + "";
                        peopleModel.param4 = deptItem.selectMode;
                        peopleModel.param5 = peopleItem.opinion;
                        peopleModel.param6 = deptItem.id;
                        peopleModel.param7 = peopleItem.name;

                        if (peopleItem.selected) {
                            sb2.append((TextUtils.isEmpty(peopleItem.show)?peopleItem.name:peopleItem.show) + "、");
                            selePeopleList.add(peopleModel.param3);
                        }

                        section.peoples.add(peopleModel);
                    }

                    if (!CommonUtils.isListEmpty(selePeopleList)) {
                        indexMaps.put("" + pIndex, selePeopleList);
                    }

                    // Each subtitle line is the node name followed by the selected names joined by
                    // "、", with the trailing "、" dropped, e.g. "NodeA、B"; the final newline is
                    // removed after the loop.
                    if (sb2.length() > 0) {
                        sb2.delete(sb2.length() - 1, sb2.length());
                        sb.append(exeItem.nodeName);
                        sb.append(sb2);
                        sb.append("\n");
                    }

                    sectionLists.add(section);
                }

                // subtitle
                if (sb.length() > 0) {
                    sb.delete(sb.length() - 1, sb.length());
                    optionModel.subtitle = sb.toString();
                }
                selectModel.indexMaps = indexMaps;
                selectModel.sectionLists = sectionLists;
                return true;

            }

            // General case: one section per executant, so the loop index is both the section
            // position and the indexMaps key.
            for (int index = 0; index < executants.size(); index++) {
                NDOCOptionAndPeopleReslt.ExeItem exeItem = executants.get(index);
                if (exeItem == null) {
                    showMessage("服务器返回审批路径部门为null");
                    return false;
                }

                // 环节名称： 环节人员-人1、人2；
                StringBuffer sb2 = new StringBuffer();

                Section section = new Section();
                section.param1 = exeItem.selectMode;
                section.param2 = pathItem.type;
                section.param6 = exeItem.code;

                // An entry like "p@q" gives the section its preset opinion p in param3 and q in
                // param4; an entry without "@" at position 1 instead marks the section to show a
                // custom opinion, which isOptionDisabled uses when building the opinion.
                if(defaultCopyActor != null && index < defaultCopyActor.length){
                    String defaultCopy = defaultCopyActor[index];
                    if(!TextUtils.isEmpty(defaultCopy) && defaultCopy.contains("@")){
                        String defaultCopyData []= defaultCopyActor[index].split("@");
                        section.param4 = defaultCopyData[1];
                        section.name = exeItem.nodeName;
                        section.param3 = defaultCopyData[0];
                    }else if(index == 1){
                        section.name = exeItem.nodeName;
                        section.isNeedShowCustomOpinion = true;
                    }else{
                        section.name = exeItem.nodeName;
                    }

                }else {
                    section.name = exeItem.nodeName;
                }
                // sb2 holds the "name：" prefix and is added to the subtitle only if something in
                // this section is preselected.
                sb2.append(section.name + "：");
                section.peoples = new ArrayList<>();

                List<String> selePeopleList = new ArrayList<>();
                StringBuffer sb3 = new StringBuffer();

                if (exeItem.selectAll) {
                    section.canSelectAll = true;
                }

                if (exeItem.departments != null) {
                    for (NDOCOptionAndPeopleReslt.DeptItem deptItem : exeItem.departments) {

                        // A department-only row has no username; its param7 joins the department's
                        // people ids with commas, e.g. ids u1 and u2 give "u1,u2", and doSubmit
                        // expands such rows back into people by the department id in param6.
                        if(!deptItem.showPeople){//仅显示部门
                            SelectPeopleModel peopleModel = new SelectPeopleModel();
                            peopleModel.name = deptItem.name;
                            peopleModel.isChecked = deptItem.selected;
                            peopleModel.rondomColor = CommonUtils.getColorForName(activity,  peopleModel.name);
                            peopleModel.phone = deptItem.name;
                            peopleModel.param1 = section.name;//节点名称
                            peopleModel.param2 = index + "";// 环节位置
                            peopleModel.param3 = section.peoples.size() + "";// 在本环节中的位置
                            peopleModel.param4 = deptItem.selectMode;
                            peopleModel.param5 = deptItem.opinion;
                            peopleModel.param6 = deptItem.id;
                            StringBuffer sb4 = new StringBuffer();
                            for (NDOCOptionAndPeopleReslt.PeopleItem peopleItem : deptItem.peoples){
                                sb4.append(peopleItem.id + ",");
                            }
                            // The check skips a department with no people, leaving param7 unset.
                            if(sb4.length() > 0){
                                peopleModel.param7 = sb4.substring(0,sb4.length() - 1);
                            }

                            if (deptItem.selected) {
                                sb3.append(deptItem.name + "、");
                                selePeopleList.add(peopleModel.param3);
                            }

                            section.peoples.add(peopleModel);

                        }else{

                            // In person mode a department without a people list aborts the whole
                            // path.
                            if (deptItem.peoples == null) {
                                showMessage("服务器返回审批部门下人员为null");
                                return false;
                            }

                            for (NDOCOptionAndPeopleReslt.PeopleItem peopleItem : deptItem.peoples) {
                                SelectPeopleModel peopleModel = new SelectPeopleModel();
                                peopleModel.name = TextUtils.isEmpty(peopleItem.show)?peopleItem.name:peopleItem.show;
                                peopleModel.username = peopleItem.id;
                                peopleModel.rondomColor = CommonUtils.getColorForName(activity, peopleModel.name);
                                peopleModel.phone = deptItem.name;
                                peopleModel.isChecked = peopleItem.selected;
                                peopleModel.param1 = section.name;//节点名称
                                peopleModel.param2 = index + "";// 环节位置
                                peopleModel.param3 = section.peoples.size() + "";// 在本环节中的位置
                                peopleModel.param4 = deptItem.selectMode;
                                peopleModel.param5 = peopleItem.opinion;
                                peopleModel.param6 = deptItem.id;
                                peopleModel.param7 = peopleItem.name;

                                if (peopleItem.selected) {
                                    sb3.append((TextUtils.isEmpty(peopleItem.show)?peopleItem.name:peopleItem.show) + "、");
                                    selePeopleList.add(peopleModel.param3);
                                }

                                section.peoples.add(peopleModel);
                            }
                        }

                    }
                }

                // Only sections with at least one preselected entry get an indexMaps key.
                if (!CommonUtils.isListEmpty(selePeopleList)) {
                    indexMaps.put("" + index, selePeopleList);
                }

                // The trailing "、" is dropped, then the "name：" prefix and names form one subtitle
                // line.
                if (sb3.length() > 0) {
                    sb3.delete(sb3.length() - 1, sb3.length());
                    sb.append(sb2);
                    sb.append(sb3);
                    sb.append("\n");
                }

                sectionLists.add(section);
            }

            // subtitle
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
                optionModel.subtitle = sb.toString();
            }
            selectModel.indexMaps = indexMaps;
            selectModel.sectionLists = sectionLists;

        }
        return true;
    }

    /**
     * Looks up the option's model by its index and returns a copy of its section list, enabling
     * the action button when sections exist; it returns null for a path whose parsing failed.
     */
    protected ArrayList<Section> collectSections(OptionModel option) {
        int index = options.indexOf(option);
        ArrayList<Section> submitSections = new ArrayList<>();

        NDOCSelectPeopleModel model = selectedPeoplesMap.get("" + index);
        ArrayList<Section> allSections = model.sectionLists;

        if (allSections == null)
            return null;

        setActionEnabled(true);
        submitSections.addAll(allSections);
        return submitSections;
    }



    @Override
    public boolean isMultiStepOption(OptionModel option) {


        if(firstView!=null && firstView.getVisibility() == View.VISIBLE) {
            RadioGroup firstTab = firstView.findViewById(R.id.radioGroup);
            if(firstTab.getCheckedRadioButtonId() == -1){
                showMessage("请勾选结论性意见");
                return true;
            }
        }

        int index = options.indexOf(option);
        return option.booleanParam || hasSingleSelection(index);
    }

    /**
     * True only when the option's model has one section and that section has exactly one entry; a
     * missing or empty section list gives false.
     */
    private boolean hasSingleSelection(int optionIndex) {

        NDOCSelectPeopleModel result = selectedPeoplesMap.get("" + optionIndex);
        ArrayList<Section> allSections = result.sectionLists;

        if (CommonUtils.isListEmpty(allSections))
            return false;

        if(allSections.size() == 1 ){
            List<SelectPeopleModel> peopleList = allSections.get(0).peoples;
            if(!CommonUtils.isListEmpty(peopleList) && peopleList.size() == 1){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel option) {
        hideLoading();
        if(TextUtils.isEmpty(option.subtitle)){//数据出错
            showMessage("请选择办理人员或部门");
            return;
        }

        doSubmit(opinion, option);

    }

    /**
     * Builds the peoples list for the chosen option, posts the doWorking request, and, when
     * needIdea is set, saves the opinion and verdict first.
     */
    private void doSubmit(String opinion, OptionModel option) {

        // The statistics event gets the single instance id, or all ids with "@" turned into
        // commas, e.g. "b1@b2" becomes "b1,b2".
        if (!boInsIds.contains("@")) {
            submitBiEvent("审批", "hqdoc", boInsId);
        } else {
            submitBiEvent("审批", "hqdoc", boInsIds.replace("@",","));

        }

        showDefaultLoading();
        Map<String, Object> bodyMap = new HashMap<>();

        List<NDocSubmitPeoples> peooples = new ArrayList<>();
        // An end path sends one entry with an empty code, its type taken from logId, and no
        // people.
        if (option.booleanParam) {
            // 结束环节
            NDocSubmitPeoples selectPeopleModel = new NDocSubmitPeoples();
            selectPeopleModel.code = "";
            selectPeopleModel.type = option.logId;
            selectPeopleModel.people = new ArrayList<>();

            peooples.add(selectPeopleModel);

        } else {
            // 普通环节
            int index = options.indexOf(option);
            NDOCSelectPeopleModel selectPeopleModel = selectedPeoplesMap.get("" + index);
            if (selectPeopleModel==null||selectPeopleModel.indexMaps == null || selectPeopleModel.indexMaps.keySet() == null) {
                hideLoading();
                showMessage("无候选人，请联系管理员");
                return;
            }
            // Each indexMaps key is a section position and its list holds entry positions; entries
            // are built in the key set's iteration order, which need not match section order.
            Set<String> pIndexs = selectPeopleModel.indexMaps.keySet();

            for (String pIndex : pIndexs) {

                int pIndexNum = Integer.parseInt(pIndex);
                Section sections = selectPeopleModel.sectionLists.get(pIndexNum);
                List<String> selectIndex = selectPeopleModel.indexMaps.get(pIndex);

                NDocSubmitPeoples selectPeopleModel2 = new NDocSubmitPeoples();

                selectPeopleModel2.code = sections.param6;
                selectPeopleModel2.type = sections.param2;
                selectPeopleModel2.people = new ArrayList<>();

                if (selectIndex != null) {
                    for (String pIndex2 : selectIndex) {
                        int pIndexNum2 = Integer.parseInt(pIndex2);
                        SelectPeopleModel peopleModel = selectPeopleModel.sectionLists.get(pIndexNum).peoples.get(pIndexNum2);

                        // A row without username is a department-only row: every path executant
                        // whose node name equals the section name is searched for a department
                        // with the same id, and all of that department's people ids are added.
                        if(TextUtils.isEmpty(peopleModel.username)){//需要处理部门选项
                            String positionId = peopleModel.param6;

                            if (optionResult.nextPath != null) {
                                for (NDOCOptionAndPeopleReslt.PathItem pathItem : optionResult.nextPath) {
                                    if (pathItem.executants == null)
                                        continue;

                                    for (NDOCOptionAndPeopleReslt.ExeItem exeItem : pathItem.executants) {
                                        String nodeName = sections.name;
                                        if(!TextUtils.isEmpty(exeItem.nodeName) && exeItem.nodeName.equals(nodeName)) {
                                            for (NDOCOptionAndPeopleReslt.DeptItem deptItem : exeItem.departments) {
                                                if ((positionId).equals(deptItem.id)) {
                                                    //此处解析人员
                                                    for (NDOCOptionAndPeopleReslt.PeopleItem peopleItem : deptItem.peoples) {
                                                        selectPeopleModel2.people.add(peopleItem.id);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            }


                        }else{
                            selectPeopleModel2.people.add(peopleModel.username);
                        }
                    }
                }

                // A section whose key maps to a null list still adds an entry, with its code and
                // type but no people.
                peooples.add(selectPeopleModel2);
            }

        }

        bodyMap.put("peoples", peooples);
        bodyMap.put("uid",  AppState.getEncryptedUserId());
        bodyMap.put("action", "doWorking");
        if (!taskIds.contains("@")) {
            bodyMap.put("taskId", taskId);
            bodyMap.put("boInsId", boInsId);
            bodyMap.put("maip_param", "taskId-boInsId-peoples");
        } else {
            bodyMap.put("taskIds", taskIds.split("@"));
            bodyMap.put("boInsIds", boInsIds.split("@"));
            bodyMap.put("maip_param", "taskIds-boInsIds-peoples");

        }
        bodyMap.put("phonenum",  EncryptUtils.encrypt(DbHelper.getCurrentUser().phone));
        bodyMap.put("imei",  EncryptUtils.encrypt(DeviceInfo.getDeviceId(activity)));
        bodyMap.put("brand", Build.MODEL);
        bodyMap.put("ip", DeviceInfo.getLocalIpAddress());
        bodyMap.put("mac", DeviceInfo.getMacAddress());
        bodyMap.put("os", Build.VERSION.RELEASE);
        bodyMap.put("maip_logger", "phonenum-imei-brand-ip-mac-os");
        bodyMap.put("maip_secretField", "uid-phonenum-imei");

        final rx.Observable submitObservable = ApiClient.createPlainTokenApi(25).submitDOC(bodyMap);

        final rx.Observable saveIdersObservable;
        if(needIdea) {
            Map<String, Object> opinionBody = new HashMap<>();
            opinionBody.put("uid",  AppState.getEncryptedUserId());
            opinionBody.put("action", "submitOpinions");
            // The verdict is sent only while the conclusion group exists and is visible and a
            // verdict is set; otherwise an empty string is sent.
            opinionBody.put("verdict", firstView == null || firstView.getVisibility() == View.GONE || TextUtils.isEmpty(verdict)?"":verdict);

            opinionBody.put("opinion", opinion);
            StringBuilder sb = new StringBuilder();
            sb.append("verdict-opinion");
            if (options.get(finishBack()).title.equals("返回选择会签部门")) {
                opinionBody.put("nopass", optionResult.nopass != null ? optionResult.nopass : "");
                sb.append("-nopass");
            }
            if (!taskIds.contains("@")) {
                opinionBody.put("boInsId", boInsId);
                opinionBody.put("taskId", taskId);
                sb.append("-taskId-boInsId");
            } else {
                opinionBody.put("taskIds", taskIds.split("@"));
                opinionBody.put("boInsIds", boInsIds.split("@"));
                sb.append("-taskIds-boInsIds");

            }
            opinionBody.put("maip_param", sb.toString());
            opinionBody.put("maip_secretField", "uid");

            saveIdersObservable = ApiClient.getTokenApi()
                    .saveDOCIders(opinionBody);
        }else {
            // Without needIdea a single null stands in for the save result, so flatMap goes
            // straight to the submit request.
            saveIdersObservable = rx.Observable.just((Object) null);

        }
        // The opinion save runs first; a null result or code "0" continues to the submit, and any
        // other code turns into an APIException with code 500 handled by handleSubmitError, so
        // nothing is submitted after a failed save.
        subscription = saveIdersObservable
                .flatMap(new Func1<NDOCResult, rx.Observable<NDOCResult>>() {
                    @Override
                    public rx.Observable<NDOCResult> call(NDOCResult result) {
                        if (result == null)
                            return submitObservable;

                        if ("0".equals(result.code)) {
                            return submitObservable;
                        } else {
                            return rx.Observable.error(new APIException(500, "意见保存失败"));
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())

                .subscribe(new Action1<NDOCResult>() {
                    @Override
                    public void call(NDOCResult result) {
                        // A submit result with a code other than "0" stops here with a failure
                        // message; success closes the to-do for the first task and instance ids
                        // and then finishes through finishWithBroadcast.
                        if (result != null && !"0".equals(result.code)) {
                            hideLoading();
                            showMessage("提交失败");
                            return;
                        }


                        closeTodoItem(true, 1, taskId, boInsId, new ActionCallback() {
                            @Override
                            public void execute() {
                                finishWithBroadcast();
                            }
                        });


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleSubmitError(e);
                    }
                });
    }

    @Override
    public boolean isOptionDisabled(int optionIndex) {

        NDOCSelectPeopleModel model = selectedPeoplesMap.get("" + optionIndex);
        model.indexMaps.clear();
        for (Section section : model.sectionLists) {
            for (SelectPeopleModel people : section.peoples) {
                people.isChecked = false;
            }
        }

        StringBuffer subtitle = new StringBuffer();
        StringBuffer opinion = new StringBuffer();

        Set<String> set = selectedPeople.keySet();
        if (set == null) {
            showMessage( "selectMap为null");
            return false;
        }

        // Each list is copied into indexMaps, so later changes to selectedPeople do not alter the
        // stored selection.
        for (String s : selectedPeople.keySet()) {
            int index = Integer.parseInt(s);
            List<String> selectedIndexList = new ArrayList<>();
            selectedIndexList.addAll(selectedPeople.get(s));
            model.indexMaps.put(s + "", selectedIndexList);

            Section itemSection = model.sectionLists.get(index);
            subtitle.append(itemSection.name + "：");
            List<String> sindexs = selectedPeople.get(s);
            for (String sindex : sindexs) {
                // pos is the first position of this value in the list, so only the first selected
                // entry counts as position 0 for the custom opinion rule.
                int pos = sindexs.indexOf(sindex);

                int pIndex = Integer.parseInt(sindex);
                model.sectionLists.get(index).peoples.get(pIndex).isChecked = true;

                SelectPeopleModel peopleModel = itemSection.peoples.get(pIndex);
                subtitle.append(peopleModel.name + "、");

                // Opinions of all selected entries that carry one are joined in selection order
                // without separators.
                if(!TextUtils.isEmpty(peopleModel.param5)){
                    if(itemSection.isNeedShowCustomOpinion){
                        if(pos == 0){
                            // When the section shows a custom opinion, the first selected entry's
                            // preset opinion has its last three characters cut and "阅处" put in
                            // before the final character is appended again. Example: "ABCDEF"
                            // becomes "ABC阅处F". An opinion shorter than three characters is
                            // used as it is.
                            if (peopleModel.param5.length() >= 3) {
                                char lastStr =  peopleModel.param5.charAt(peopleModel.param5.length()-1);
                                opinion.append(peopleModel.param5.substring(0,peopleModel.param5.length() - 3)+"阅处"+lastStr);
                            } else {
                                opinion.append(peopleModel.param5);
                            }
                        }else{
                            opinion.append(peopleModel.param5);
                        }

                    }else{
                        opinion.append(peopleModel.param5);

                    }

                }

            }
            // This drops the trailing "、" before ending the line; with an empty selection list it
            // removes the "：" instead.
            subtitle.delete(subtitle.length() - 1, subtitle.length());
            subtitle.append("\n");
        }

        // A collected opinion replaces the box; otherwise the path's own opinion is used unless it
        // contains "|", and this relies on option positions matching nextPath positions, as
        // buildOptionsFromPaths builds them.
        if (opinion.length() > 0) {
            setOpinionText(opinion.toString());
        } else {

            String tempOpinion = optionResult.nextPath.get(optionIndex).opinion;
            if(!TextUtils.isEmpty(tempOpinion) && !tempOpinion.contains("|")){
                setOpinionText(tempOpinion );
            }
        }
        // This drops the last newline. With no section appended the subtitle is empty and is left
        // as it is.
        int delIndex = subtitle.length() ;
        if (delIndex > 0) {
            subtitle.delete(delIndex - 1, delIndex);
        }
        // The adapter receives the rebuilt subtitle, which submitOpinion later checks for
        // emptiness.
        adapter.setSubtitle(optionIndex, subtitle.toString());

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(finishReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Backs isOptionValid; the version here returns false for every option.
     */
    protected boolean isSelectionAllowed(OptionModel optionModel){
        return false;
    }


    // 收到广播后关闭该页面
    class HqdocFinishReceiver extends BroadcastReceiver {
        /**
         * Finishes this page when the broadcast action equals the package name plus ".hqdoc", the
         * same action the receiver was registered for in initViews.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(getPackageName() + ".hqdoc")) {
                finish();
            }
        }
    }

}
