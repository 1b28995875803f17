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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.ActionCallback;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.doc.DBSuggModel;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCOpinionModel;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCOptionAndPeopleReslt;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCSelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDocSubmitPeoples;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.api.ETokenApi;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.DeviceInfo;
import moa.simbest.ha.chinamobile.com.maip.utils.EncryptUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class DOCSubmitActivity2 extends NewBaseSubmitActivity<Object> {
    /**
     * First id taken from taskIds; the single-task requests, getNextPaths and closeTodoItem use
     * it.
     */
    private String taskId;
    private String boInsId;
    private String nodeName;
    private boolean needIdea;
    /**
     * Raw extra that may hold several ids joined by "@"; when it contains "@", the submit and
     * opinion requests send the split arrays under taskIds/boInsIds instead of single ids.
     */
    private String taskIds;
    private String boInsIds;
    private LayoutInflater layoutInflater;
    /**
     * Common opinions as an array, passed on to the people selector; only applyOpinionModel fills
     * it, so it stays null when needIdea is false.
     */
    private String[] options2;
    /**
     * Parsed getNextPaths result; null until loading succeeds, then read for nopass and nextPath
     * by canSelectOption, onPeopleSelected and doSubmit.
     */
    private NDOCOptionAndPeopleReslt optionAndPeopleResult;
    // Map<下标，选人数据>
    private Map<String, NDOCSelectPeopleModel> peopleModels = new HashMap<>();

    /**
     * Body of the doWorking submit request, filled once in hasEmptySelection; doSubmit puts the
     * peoples list into it just before sending.
     */
    HashMap<String, Object> params = new HashMap<>();
    /**
     * Body of the submitOpinions request; created only when needIdea is true, so each use of it is
     * guarded by a needIdea check.
     */
    HashMap<String, Object> opinionParams = null;

    private FinishReceiver finishReceiver;

    /**
     * Bundles the extras that initFromIntent reads back; taskId and boInsId may be single ids or
     * several joined by "@".
     */
    public static Intent createIntent(BaseAct activity, String taskId, String boInsId,
                                      String nodeName, boolean needIdea) {
        return new Intent(activity, DOCSubmitActivity2.class)
                .putExtra("taskId", taskId)
                .putExtra("nodeName", nodeName)
                .putExtra("boInsId", boInsId)
                .putExtra("needIdea", needIdea);
    }

    @Override
    protected void initFromIntent(Intent intent) {
        taskIds = intent.getStringExtra("taskId");
        boInsIds = intent.getStringExtra("boInsId");
        // split("@")[0] yields the whole string when there is no "@": "T1@T2" gives "T1", and "T1"
        // gives "T1".
        taskId = taskIds.split("@")[0];
        boInsId = boInsIds.split("@")[0];
        nodeName = intent.getStringExtra("nodeName");
        // When the extra is absent an opinion is expected, so the opinion requests are made.
        needIdea = intent.getBooleanExtra("needIdea", true);
        setAppendOpinion(false);
        setKeepSubtitle(true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        finishReceiver = new FinishReceiver();
        IntentFilter filter = new IntentFilter();
        // The action matches the one FinishReceiver checks. Passing a permission means only
        // senders holding it can deliver this broadcast.
        filter.addAction(getPackageName() + ".hqdoc");
        activity.registerReceiver(finishReceiver, filter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
        // Must run after initFromIntent, because it branches on taskIds and needIdea, which are
        // set there.
        hasEmptySelection();
        // A long press copies the raw id strings, including any "@" separators, to the clipboard
        // and confirms with a prompt.
        toolbar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                String copyData = "taskId:" + taskIds + "\nboInsId:" + boInsIds;
                cmb.setPrimaryClip(ClipData.newPlainText("docdetail", copyData));
                showPromptMessage("已复制到剪切板\n" + copyData, Prompt.SUCCESS);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    // 组装提交参数和意见参数
    private void hasEmptySelection() {
        // maip_secretField below names uid, phonenum and imei; their values are taken here from
        // getEncryptedUserId and EncryptUtils.encrypt.
        params.put("uid", AppState.getEncryptedUserId());
        params.put("action", "doWorking");
        // A single task sends scalar ids; a batch sends String arrays, and maip_param names
        // whichever keys were used.
        if (!taskIds.contains("@")) {
            params.put("taskId", taskId);
            params.put("boInsId", boInsId);
            params.put("maip_param", "taskId-boInsId-peoples");
        } else {
            params.put("taskIds", taskIds.split("@"));
            params.put("boInsIds", boInsIds.split("@"));
            params.put("maip_param", "taskIds-boInsIds-peoples");
        }
        params.put("phonenum", EncryptUtils.encrypt(DbHelper.getCurrentUser().phone));
        params.put("imei", EncryptUtils.encrypt(DeviceInfo.getDeviceId(activity)));
        params.put("brand", android.os.Build.MODEL);
        params.put("ip", DeviceInfo.getLocalIpAddress());
        params.put("mac", DeviceInfo.getMacAddress());
        params.put("os", Build.VERSION.RELEASE);

        // maip_logger names the device fields added just above.
        params.put("maip_logger", "phonenum-imei-brand-ip-mac-os");
        params.put("maip_secretField", "uid-phonenum-imei");
        // verdict is always sent empty, and maip_param for this body is completed later, once the
        // opinion text is known.
        if (needIdea) {
            opinionParams = new HashMap<>();
            opinionParams.put("uid", AppState.getEncryptedUserId());
            opinionParams.put("action", "submitOpinions");
            opinionParams.put("verdict", "");

            opinionParams.put("maip_secretField", "uid");
        }
    }

    @Override
    public void onPeopleSelected() {
        // The current text of the opinion box is passed to the selector screen and, when needed,
        // into opinionParams.
        String opinion = binding.suggestEdit.getText().toString();
        if (needIdea) {
            opinionParams.put("opinion", opinion);
            // maip_param lists the keys in the order they are added. A single task without nopass
            // gives "verdict-opinion-taskId-boInsId"; the return-to-countersign option on a batch
            // gives "verdict-opinion-nopass-taskIds-boInsIds".
            StringBuilder maip_param = new StringBuilder("verdict-opinion");
            // Only the option at finishBack() titled 返回选择会签部门 also sends nopass, sent as "" when
            // the server returned none.
            if (options.get(finishBack()).title.equals("返回选择会签部门")) {
                opinionParams.put("nopass", optionAndPeopleResult.nopass == null ? "" : optionAndPeopleResult.nopass);
                maip_param.append("-nopass");
            }
            if (!taskIds.contains("@")) {
                opinionParams.put("boInsId", boInsId);
                opinionParams.put("taskId", taskId);
                maip_param.append("-taskId-boInsId");
            } else {
                opinionParams.put("taskIds", taskIds.split("@"));
                opinionParams.put("boInsIds", boInsIds.split("@"));
                maip_param.append("-taskIds-boInsIds");
            }
            opinionParams.put("maip_param", maip_param.toString());
        }

        // isTent becomes true when any section has param3. buildSections sets param3 from the part
        // before "@" in a per-section suggestion, or from an end path's opinion. Such paths open
        // the leader variant of the selector instead.
        boolean isTent = false;
        if (!CommonUtils.isListEmpty(getSections())) {
            for (Section section : getSections()) {
                if (!TextUtils.isEmpty(section.param3)) {
                    isTent = true;
                }
            }
        }
        if (!isTent) {
            DocSelectPeopleActivity2.start(getFilterStr(), activity, options.get(finishBack()), getSections(), options2, opinion, taskIds, boInsIds, params, opinionParams, nodeName);
        } else {
            DocSelectPeopleActivity2Leader.start(getFilterStr(), activity, options.get(finishBack()), getSections(), options2, opinion, taskIds, boInsIds, params, opinionParams, nodeName);
        }

    }

    @Override
    public boolean requiresOpinion() {
        return needIdea;
    }

    @Override
    protected void loadData() {
        // The inflater is fetched once and kept for later reloads.
        if (layoutInflater == null) {
            layoutInflater = getLayoutInflater();
        }
        showDefaultLoading();
        // With an opinion expected, the paths and the common opinions are fetched together;
        // without one, only the paths are fetched.
        if (needIdea) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("uid", AppState.getEncryptedUserId());
            params.put("action", "getNextPaths");
            params.put("taskId", taskId);
            params.put("boInsId", boInsId);
            params.put("maip_param", "taskId-boInsId");

            params.put("maip_secretField", "uid");
            Map<String, Object> params2 = new HashMap<String, Object>();
            params2.put("uid", AppState.getEncryptedUserId());
            params2.put("action", "getOftenOpinions");
            params2.put("boInsId", boInsId);
            params2.put("maip_param", "boInsId");

            params2.put("maip_secretField", "uid");

            ETokenApi tokenApi = ApiClient.getTokenApi();
            // zip waits for both responses and emits once. If either request fails,
            // handleLoadError runs and no options are built.
            subscription =
                    Observable.zip(
                            tokenApi.getDOCOptionAndPeople(params),
                            tokenApi.getDOCOpinions(params2), new Func2<NDOCResult<NDOCOptionAndPeopleReslt>, NDOCResult<List<String>>, NDOCOpinionModel>() {
                                @Override
                                public NDOCOpinionModel call(NDOCResult<NDOCOptionAndPeopleReslt> result1, NDOCResult<List<String>> result2) {
                                    // Pairs the path data with the common-opinion list; either may
                                    // be null if the server sent no data.
                                    return new NDOCOpinionModel(result1.data, result2.data);
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<NDOCOpinionModel>() {
                                @Override
                                public void call(NDOCOpinionModel model) {
                                    showContent();
                                    // The model is handed to messageHandler as what 1, which does
                                    // the option building.
                                    if (model != null) {
                                        Message msg = new Message();
                                        msg.obj = model;
                                        msg.what = 1;
                                        messageHandler.sendMessage(msg);
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable e) {
                                    handleLoadError(e);
                                }
                            });
        } else {
            loadNextPaths();
        }
    }

    /**
     * Handles only what 1, the combined result of loadData; other message codes are ignored.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    NDOCOpinionModel data = (NDOCOpinionModel) msg.obj;
                    optionAndPeopleResult = data.result;
                    // With no path data nothing can be offered, so an error prompt is shown and no
                    // options are built.
                    if (optionAndPeopleResult == null) {
                        showPromptMessage("单据出错,请联系管理员", Prompt.ERROR);
                        return;
                    }
                    // A non-empty nopass lists departments that did not pass countersign. The
                    // dialog is shown, but the options are still built.
                    if (!TextUtils.isEmpty(optionAndPeopleResult.nopass)) {
                        showAlertDialog("提示：", "该单据以下部门未通过会签\n" + optionAndPeopleResult.nopass, "确定", null);
                    }
                    showFilterDialog();
                    applyOpinionModel(data);
                    break;
            }
        }
    };


    /**
     * Puts the common opinions into the quick-opinion list and copies them into options2 for the
     * selector screen.
     */
    private void applyOpinionModel(NDOCOpinionModel data) {
        if (data != null) {
            // 常用意见
            setQuickOpinions(data.options);
            options2 = new String[data.options.size()];
            data.options.toArray(options2);
        }
    }

    /**
     * Returns a copy of the option's stored sections, so the caller can change the list without
     * changing peopleModels. Returns null when the path has no sections, and in that case the
     * action enabled state is not touched.
     */
    protected ArrayList<Section> findSections(OptionModel model) {
        int position = options.indexOf(model);
        ArrayList<Section> newSection = new ArrayList<>();
        NDOCSelectPeopleModel docSelectPeopleModel = peopleModels.get("" + position);
        ArrayList<Section> sectionList = docSelectPeopleModel.sectionLists;
        if (sectionList != null) {
            setActionEnabled(true);
        }
        if (sectionList == null) {
            return null;
        } else {
            newSection.addAll(sectionList);
        }
        return newSection;
    }

    @Override
    public boolean isMultiStepOption(OptionModel model) {
        // An end path (booleanParam) or a path with a single candidate counts as multi-step.
        int index = options.indexOf(model);
        return model.booleanParam || hasSingleSelectedPeople(index);
    }

    /**
     * True when the path has exactly one section holding exactly one entry, whatever its checked
     * state. One department with one person gives true; one section with two people gives false.
     */
    private boolean hasSingleSelectedPeople(int index) {
        NDOCSelectPeopleModel model = peopleModels.get("" + index);
        ArrayList<Section> sections = model.sectionLists;
        if (!CommonUtils.isListEmpty(sections) && sections.size() == 1) {
            List<SelectPeopleModel> contactModels = sections.get(0).peoples;
            if (!CommonUtils.isListEmpty(contactModels) && contactModels.size() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies selectedPeople (section index mapped to a list of entry indexes, all as strings) to
     * the option at position. It resets the stored checks, marks the chosen entries, rebuilds the
     * subtitle and the opinion, and returns true.
     */
    @Override
    public boolean isOptionDisabled(int position) {
        NDOCSelectPeopleModel docSelectPeopleModel = peopleModels.get("" + position);
        // Clearing first stops entries the user has since dropped from staying checked or staying
        // in indexMaps.
        docSelectPeopleModel.indexMaps.clear();
        for (Section section : docSelectPeopleModel.sectionLists) {
            for (SelectPeopleModel model : section.peoples) {
                model.isChecked = false;
            }
        }

        StringBuffer groupBuffer = new StringBuffer();
        StringBuffer sugBuffer = new StringBuffer();
        if (selectedPeople.keySet() == null) {
            showPromptMessage("selectMap为null", Prompt.ERROR);
            return false;
        }
        for (String key : selectedPeople.keySet()) {
            int sectionIndex = Integer.parseInt(key);

            // A new list is stored, so later changes to selectedPeople's own lists do not reach
            // indexMaps.
            List<String> strings1 = new ArrayList<>();
            strings1.addAll(selectedPeople.get(key));
            docSelectPeopleModel.indexMaps.put(key, strings1);

            Section section = docSelectPeopleModel.sectionLists.get(sectionIndex);
            // Each chosen section adds one subtitle line in the form "SectionName：A、B".
            groupBuffer.append(section.name + "：");

            List<String> peopleIndexList = selectedPeople.get(key);
            for (String peopleIndex : peopleIndexList) {
                int peopleIndexInt = Integer.parseInt(peopleIndex);
                // indexOf gives the first position of this value, so 0 means the first picked
                // entry of the section.
                int index = peopleIndexList.indexOf(peopleIndex);
                docSelectPeopleModel.sectionLists.get(sectionIndex).peoples.get(peopleIndexInt).isChecked = true;
                SelectPeopleModel people = section.peoples.get(peopleIndexInt);
                groupBuffer.append(people.name + "、");
                // Each picked entry that has an opinion in param5 adds it to the opinion text, in
                // pick order.
                if (!TextUtils.isEmpty(people.param5)) {
                    if (section.isNeedShowCustomOpinion) {//提供默认意见状态下，换默认意见
                        if (index == 0) {//默认意见
                            // The first picked person's default opinion has its last three
                            // characters swapped for "阅处" plus its last character. For example
                            // "ABCxyz" becomes "ABC阅处z". An opinion shorter than three
                            // characters is used as it is.
                            if (people.param5.length() >= 3) {
                                char opinionLast = people.param5.charAt(people.param5.length() - 1);
                                String sugOpinionLeft = people.param5.substring(0, people.param5.length() - 3);
                                sugBuffer.append(sugOpinionLeft + "阅处" + opinionLast);
                            } else {
                                sugBuffer.append(people.param5);
                            }
                        } else {//定制意见
                            sugBuffer.append(people.param5);
                        }
                    } else {//没有默认意见
                        sugBuffer.append(people.param5);
                    }
                }


            }
            // Drops the trailing "、", so a section named S with A and B picked gives "S：A、B"
            // followed by a newline. With an empty pick list for a key, the removed character is
            // the "：".
            groupBuffer.delete(groupBuffer.length() - 1, groupBuffer.length());
            groupBuffer.append("\n");
        }
        // Opinions from the picked entries take priority; without any, the option's default or
        // stored suggestion is filled in.
        if (sugBuffer.length() > 0) {
            setOpinionText(sugBuffer.toString());
        } else {
            OptionModel model = options.get(position);
            fillSuggestion(model);//带入建议意见
        }
        // Removes the final newline. If selectedPeople is empty the buffer is empty and is left
        // as it is.
        int groupLength = groupBuffer.length();
        if (groupLength > 0) {
            groupBuffer.delete(groupLength - 1, groupLength);
        }
        adapter.setSubtitle(position, groupBuffer.toString());
        return true;
    }

    @Override
    protected void onOptionSelected(OptionModel option) {
        // Loading is hidden before the selector opens, because the selector may replace the
        // screen's content.
        hideLoading();
        showPeopleSelector(option);
    }

    @Override
    protected ArrayList getSectionsForOption(Object option) {
        OptionModel model = (OptionModel) option;
        return findSections(model);
    }

    @Override
    protected boolean isAutoPassOption(Object option) {
        // Delegates to isAutoPass, which returns false, so no option is treated as auto-pass.
        return isAutoPass((OptionModel) option);
    }

    /**
     * Same getNextPaths request as in loadData, but without the common opinions, so options2 and
     * the quick-opinion list stay unset.
     */
    private void loadNextPaths() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", AppState.getEncryptedUserId());
        params.put("action", "getNextPaths");
        params.put("taskId", taskId);
        params.put("boInsId", boInsId);
        params.put("maip_param", "taskId-boInsId");

        params.put("maip_secretField", "uid");
        subscription =
                ApiClient.getTokenApi().getDOCOptionAndPeople(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<NDOCResult<NDOCOptionAndPeopleReslt>>() {
                                   @Override
                                   public void call(NDOCResult<NDOCOptionAndPeopleReslt> result) {
                                       showContent();
                                       // From here on the steps match the handler's what-1 branch,
                                       // except that applyOpinionModel is not called.
                                       optionAndPeopleResult = result.data;
                                       if (optionAndPeopleResult == null) {
                                           showPromptMessage("单据出错,请联系管理员", Prompt.ERROR);
                                           return;
                                       }
                                       if (!TextUtils.isEmpty(optionAndPeopleResult.nopass)) {
                                           showAlertDialog("提示：", "该单据以下部门未通过会签\n" + optionAndPeopleResult.nopass, "确定", null);
                                       }
                                       showFilterDialog();
                                   }
                               }, new Action1<Throwable>() {
                                   @Override
                                   public void call(Throwable e) {
                                       handleLoadError(e);
                                   }
                               }

                        );
    }

    private void showFilterDialog() {
        // An empty or null path list leaves the screen with no options and shows an error prompt.
        if (CommonUtils.isListEmpty(optionAndPeopleResult.nextPath)) {
            showPromptMessage("服务器未返回审批路径", Prompt.ERROR);
            return;
        }
        for (NDOCOptionAndPeopleReslt.PathItem pathItem : optionAndPeopleResult.nextPath) {
            OptionModel model = new OptionModel();
            model.title = pathItem.show;
            model.isChecked = pathItem.selected;
            // copy_max_actor carries the path's opinion text, which fillSuggestion and
            // canSelectOption read. logId carries the path type, which doSubmit sends for an end
            // path.
            model.booleanParam2 = !pathItem.showConclusion;
            model.copy_max_actor = pathItem.opinion;
            model.order_by = pathItem.needSave;
            // A path the server marks as selected binds its views and fills its opinion right
            // away; its sections are pushed after buildSections succeeds.
            if (model.isChecked) {
                int index = optionAndPeopleResult.nextPath.indexOf(pathItem);
                bindViews(index);
                fillSuggestion(model);
            }
            model.logId = pathItem.type;
            NDOCSelectPeopleModel docSelectPeopleModel = new NDOCSelectPeopleModel();
            // Only for a preselected path are its sections and preselected indexes handed to the
            // base class. The model is stored even when building fails, so option indexes and map
            // keys stay aligned.
            if (buildSections(pathItem, model, docSelectPeopleModel)) {
                if (pathItem.selected) {
                    addSections(docSelectPeopleModel.sectionLists);

                    restoreSelectedPeople(docSelectPeopleModel.indexMaps);

                }
            }
            // The key is options.size() before the add, which is the new option's index: the third
            // path is stored under "2".
            peopleModels.put("" + options.size(), docSelectPeopleModel);
            options.add(model);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills docSelectPeopleModel with one section per department (specific-people paths) or one
     * per executant (other paths), and the indexes of entries the server preselected. It also sets
     * the option's subtitle. It returns false and shows an error when the server data lacks
     * executants or people, and true otherwise.
     */
    private boolean buildSections(NDOCOptionAndPeopleReslt.PathItem pathItem, OptionModel model, NDOCSelectPeopleModel docSelectPeopleModel) {
        if ("end".equals(pathItem.type)) {
            model.booleanParam = true;
            model.subtitle = "结束环节无需选择候选人";
            HashMap<String, List<String>> indexMap = new HashMap<>();
            // {"0": null} marks section 0 as chosen with no people. That is enough for
            // isOptionDisabled and submitOpinion, since the subtitle is already set.
            indexMap.put("" + 0, null);
            docSelectPeopleModel.indexMaps = indexMap;
            ArrayList<Section> sectionList = new ArrayList<>();
            Section section = new Section();
            section.name = model.title;
            // The select mode comes from the first executant when there is one; otherwise "one" is
            // used.
            if (pathItem.executants != null && pathItem.executants.size() > 0) {
                section.param1 = pathItem.executants.get(0).selectMode;
            } else {
                section.param1 = "one";
            }
            section.param2 = pathItem.type;
            section.param3 = pathItem.opinion;
            section.peoples = new ArrayList<>();
            sectionList.add(section);
            docSelectPeopleModel.sectionLists = sectionList;
            return true;
        }

        List<NDOCOptionAndPeopleReslt.ExeItem> executants = pathItem.executants;
        if (executants == null) {
            showPromptMessage("服务器未返回审批人", Prompt.ERROR);
            return false;
        }
        ArrayList<Section> sectionList = new ArrayList<>();
        HashMap<String, List<String>> indexMap = new HashMap<>();

        StringBuffer summaryBuffer = new StringBuffer();

        String[] sug = null;
        // An opinion containing "@" or "|" is read as per-section suggestions separated by "|".
        // The limit -1 keeps trailing empty parts, so "X@Y|" splits into ["X@Y", ""] and the
        // second section still has an element.
        if (!TextUtils.isEmpty(pathItem.opinion) && (pathItem.opinion.contains("@") || pathItem.opinion.contains("|"))) {
            sug = pathItem.opinion.split("\\|", -1);
        }

        // A single executant whose nodeName contains 具体人员 is shown as one section per department,
        // with that department's people as entries.
        if (executants.size() == 1 && executants.get(0).nodeName != null && executants.get(0).nodeName.contains("具体人员")) {
            NDOCOptionAndPeopleReslt.ExeItem exeItem = executants.get(0);
            for (NDOCOptionAndPeopleReslt.DeptItem deptItem : exeItem.departments) {
                if (deptItem.peoples == null) {
                    showPromptMessage("服务器返回审批部门下人员为null", Prompt.ERROR);
                    return false;
                }
                Section section = new Section();
                section.param1 = exeItem.selectMode;
                section.param2 = pathItem.type;
                section.param6 = exeItem.code;

                section.param5 = exeItem.nodeName;
                section.name = deptItem.name;

                section.peoples = new ArrayList<>();

                // sectionIndex equals the section's position in sectionList, because sections are
                // added in department order.
                int sectionIndex = exeItem.departments.indexOf(deptItem);
                List<String> checkList = new ArrayList<>();
                StringBuffer subBuffer = new StringBuffer();
                for (NDOCOptionAndPeopleReslt.PeopleItem peopleItem : deptItem.peoples) {
                    SelectPeopleModel model2 = new SelectPeopleModel();
                    model2.name = TextUtils.isEmpty(peopleItem.show) ? peopleItem.name : peopleItem.show;
                    model2.username = peopleItem.id;

                    model2.rondomColor = CommonUtils.getColorForName(activity, model2.name);
                    model2.phone = deptItem.name;
                    model2.isChecked = peopleItem.selected;

                    model2.param1 = exeItem.nodeName;
                    // param2 is the section index and param3 the entry's index within
                    // section.peoples, taken before the add. These strings are the values kept in
                    // checkList and indexMaps.
                    model2.param2 = "" + sectionIndex;
                    model2.param3 = "" + section.peoples.size();
                    model2.param4 = deptItem.selectMode;
                    model2.param5 = peopleItem.opinion;
                    model2.param6 = deptItem.id;
                    model2.param7 = peopleItem.name;

                    model2.postName = peopleItem.postName;
                    if (peopleItem.selected) {
                        subBuffer.append((TextUtils.isEmpty(peopleItem.show) ? peopleItem.name : peopleItem.show) + "、");
                        checkList.add(model2.param3);
                    }
                    section.peoples.add(model2);
                }
                if (!CommonUtils.isListEmpty(checkList)) {
                    indexMap.put("" + sectionIndex, checkList);
                }
                if (subBuffer.length() > 0) {
                    subBuffer.delete(subBuffer.length() - 1, subBuffer.length());
                    // This summary has no separator after the node name: node "N" with A and B
                    // preselected gives "NA、B".
                    summaryBuffer.append(exeItem.nodeName);
                    summaryBuffer.append(subBuffer);
                    summaryBuffer.append("\n");
                }
                sectionList.add(section);
            }
            if (summaryBuffer.length() > 0) {
                summaryBuffer.delete(summaryBuffer.length() - 1, summaryBuffer.length());
                model.subtitle = summaryBuffer.toString();
            }
            docSelectPeopleModel.indexMaps = indexMap;
            docSelectPeopleModel.sectionLists = sectionList;
            return true;
        }

        // For the general case there is one section per executant, and i is both the section index
        // and the index into sug.
        for (int i = 0; i < executants.size(); i++) {
            NDOCOptionAndPeopleReslt.ExeItem exeItem = executants.get(i);
            if (exeItem == null) {
                showPromptMessage("服务器返回审批路径部门为null", Prompt.ERROR);
                return false;
            }

            StringBuffer summaryBuffer1 = new StringBuffer();
            Section section = new Section();
            section.param1 = exeItem.selectMode;
            section.param2 = pathItem.type;
            section.param6 = exeItem.code;
            // A part such as "X@Y" sets param3 to "X" and param4 to "Y". A part without "@" in the
            // second section sets isNeedShowCustomOpinion, which isOptionDisabled uses to rewrite
            // the first pick's opinion.
            if (sug != null && i < sug.length) {
                String suggestion = sug[i];
                if (!TextUtils.isEmpty(suggestion) && suggestion.contains("@")) {
                    String[] subSuggestion = sug[i].split("@");
                    section.param4 = subSuggestion[1];

                    section.name = exeItem.nodeName;
                    section.param3 = subSuggestion[0];
                } else if (i == 1) {
                    section.name = exeItem.nodeName;
                    section.isNeedShowCustomOpinion = true;
                } else {
                    section.name = exeItem.nodeName;
                }
            }else {
                section.name = exeItem.nodeName;
            }

            summaryBuffer1.append(section.name + "：");

            section.peoples = new ArrayList<>();

            List<String> checkList = new ArrayList<>();
            StringBuffer subBuffer = new StringBuffer();

            if (exeItem.selectAll) {
                section.canSelectAll = true;
            }
            if (exeItem.departments != null) {
                for (NDOCOptionAndPeopleReslt.DeptItem deptItem : exeItem.departments) {
                    // The department becomes a single entry. param7 joins its people's ids with
                    // commas, so ids u1 and u2 give "u1,u2". username stays unset, and doSubmit
                    // uses that to treat the entry as a department.
                    if (!deptItem.showPeople) {//不显示下面的人员，直接显示部门名字
                        SelectPeopleModel model2 = new SelectPeopleModel();
                        model2.name = deptItem.name;
                        model2.isChecked = deptItem.selected;

                        model2.rondomColor = CommonUtils.getColorForName(activity, model2.name);
                        model2.phone = deptItem.name;

                        model2.param1 = section.name;
                        model2.param2 = "" + i;
                        model2.param3 = "" + section.peoples.size();
                        model2.param4 = deptItem.selectMode;
                        model2.param5 = deptItem.opinion;
                        model2.param6 = deptItem.id;
                        StringBuffer deptPeopleid = new StringBuffer();
                        for (NDOCOptionAndPeopleReslt.PeopleItem peopleItem : deptItem.peoples) {
                            deptPeopleid.append(peopleItem.id + ",");
                        }
                        if (deptPeopleid.length() > 0) {
                            model2.param7 = deptPeopleid.substring(0, deptPeopleid.length() - 1);
                        }

                        if (deptItem.selected) {
                            subBuffer.append(deptItem.name + "、");
                            checkList.add(model2.param3);
                        }
                        section.peoples.add(model2);
                    } else {//显示下面的人员


                        // Showing people needs the people list, so a null list aborts the whole
                        // path with an error.
                        if (deptItem.peoples == null) {
                            showPromptMessage("服务器返回审批部门下人员为null", Prompt.ERROR);
                            return false;
                        }

                        for (NDOCOptionAndPeopleReslt.PeopleItem peopleItem : deptItem.peoples) {
                            SelectPeopleModel model2 = new SelectPeopleModel();
                            model2.name = TextUtils.isEmpty(peopleItem.show) ? peopleItem.name : peopleItem.show;
                            model2.username = peopleItem.id;

                            model2.rondomColor = CommonUtils.getColorForName(activity, model2.name);
                            model2.phone = deptItem.name;
                            model2.isChecked = peopleItem.selected;

                            model2.param1 = section.name;
                            model2.param2 = "" + i;
                            model2.param3 = "" + section.peoples.size();
                            model2.param4 = deptItem.selectMode;
                            model2.param5 = peopleItem.opinion;
                            model2.param6 = deptItem.id;
                            model2.param7 = peopleItem.name;

                            model2.postName = peopleItem.postName;
                            if (peopleItem.selected) {
                                subBuffer.append((TextUtils.isEmpty(peopleItem.show) ? peopleItem.name : peopleItem.show) + "、");
                                checkList.add(model2.param3);
                            }
                            section.peoples.add(model2);
                        }
                    }
                }
            }

            // Only sections with preselected entries get a key, so indexMap may be empty when
            // nothing was preselected.
            if (!CommonUtils.isListEmpty(checkList)) {
                indexMap.put("" + i, checkList);
            }


            // Sections with preselected entries add a line "Name：A、B"; sections with none add
            // nothing.
            if (subBuffer.length() > 0) {
                subBuffer.delete(subBuffer.length() - 1, subBuffer.length());
                summaryBuffer.append(summaryBuffer1);
                summaryBuffer.append(subBuffer);
                summaryBuffer.append("\n");
            }

            sectionList.add(section);
        }

        // Removes the final newline before the summary becomes the subtitle.
        if (summaryBuffer.length() > 0) {
            summaryBuffer.delete(summaryBuffer.length() - 1, summaryBuffer.length());
            model.subtitle = summaryBuffer.toString();
        }
        docSelectPeopleModel.indexMaps = indexMap;
        docSelectPeopleModel.sectionLists = sectionList;
        return true;
    }

    @Override
    public boolean canSelectOption(OptionModel model) {
        // While any department has not passed countersign, the 会签完成 option cannot be chosen.
        if (!TextUtils.isEmpty(optionAndPeopleResult.nopass) && model.title.equals("会签完成")) {
            showMessage("公文会签未通过,不能继续提交,请修改后重新会签。未通过部门:\n" + optionAndPeopleResult.nopass);
            return false;
        }
        // Choosing the option that is already checked keeps the current opinion text.
        if (model.isChecked) {
            return true;
        }
        // An opinion containing "|" is a per-section spec, not text to show, so the opinion box is
        // cleared instead of filled.
        if (!TextUtils.isEmpty(model.copy_max_actor) && model.copy_max_actor.contains("|")) {
            showOpinionText("", false);
        } else {
            fillSuggestion(model);
        }
        return true;
    }

    @Override
    protected void submitOpinion(String opinion, OptionModel model) {
        hideLoading();
        // An empty subtitle means no people or departments were chosen, and an end path always has
        // one set in buildSections.
        if (TextUtils.isEmpty(model.subtitle)) {
            showMessage("请选择办理人员或部门");
            return;
        }
        doSubmit(opinion, model);

    }

    private void doSubmit(String opinion, final OptionModel model) {
        // For analytics, batch ids are sent comma-separated: "a@b" becomes "a,b".
        if (!boInsIds.contains("@")) {
            submitBiEvent("审批", "hqdoc", boInsId);
        } else {
            submitBiEvent("审批", "hqdoc", boInsIds.replace("@", ","));
        }

        showDefaultLoading();

        List<NDocSubmitPeoples> peoplesList = new ArrayList<>();
        // An end path sends one entry with an empty code, the path type and no people.
        if (model.booleanParam) {
            NDocSubmitPeoples peoples = new NDocSubmitPeoples();
            peoples.code = "";
            peoples.type = model.logId;//节点代码
            peoples.people = new ArrayList<>();
            peoplesList.add(peoples);
        } else {
            int optionIndex = options.indexOf(model);
            NDOCSelectPeopleModel docSelectPeopleModel = peopleModels.get("" + optionIndex);
            // Without stored selections there is nothing to submit, so the loading state is
            // cleared and a message shown.
            if (docSelectPeopleModel == null || docSelectPeopleModel.indexMaps == null || docSelectPeopleModel.indexMaps.keySet() == null) {
                hideLoading();
                showMessage("无候选人，请联系管理员");
                return;
            }
            // Each chosen section becomes one NDocSubmitPeoples with the executant code (param6)
            // and path type (param2).
            for (String key : docSelectPeopleModel.indexMaps.keySet()) {
                int sectionIndex = Integer.parseInt(key);
                Section section = docSelectPeopleModel.sectionLists.get(sectionIndex);


                List<String> peopleIndexs = docSelectPeopleModel.indexMaps.get(key);

                NDocSubmitPeoples peoples = new NDocSubmitPeoples();
                peoples.code = section.param6;
                peoples.type = section.param2;
                peoples.people = new ArrayList<>();

                if (peopleIndexs != null) {
                    for (String peopleIndex : peopleIndexs) {
                        int index = Integer.parseInt(peopleIndex);
                        SelectPeopleModel model1 = docSelectPeopleModel.sectionLists.get(sectionIndex).peoples.get(index);

                        // A department entry has no username. Its people are found by matching
                        // section.name to an executant nodeName and the entry's param6 to a
                        // department id, and each match adds one comma-joined string such as
                        // "u1,u2,u3".
                        if (TextUtils.isEmpty(model1.username)) {
                            String id = model1.param6;
                            if (optionAndPeopleResult.nextPath != null) {
                                for (NDOCOptionAndPeopleReslt.PathItem pathItem : optionAndPeopleResult.nextPath) {
                                    if (pathItem.executants != null) {
                                        for (NDOCOptionAndPeopleReslt.ExeItem exeItem : pathItem.executants) {
                                            String name = section.name;
                                            if (!TextUtils.isEmpty(exeItem.nodeName) && exeItem.nodeName.equals(name)) {
                                                for (NDOCOptionAndPeopleReslt.DeptItem deptItem : exeItem.departments) {
                                                    if (id.equals(deptItem.id)) {
                                                        StringBuffer subBuffer = new StringBuffer();
                                                        for (NDOCOptionAndPeopleReslt.PeopleItem peopleItem : deptItem.peoples) {
                                                            // The last person is appended without a comma;
                                                            // indexOf finds the first equal element.
                                                            if (deptItem.peoples.indexOf(peopleItem) == deptItem.peoples.size() - 1) {
                                                                subBuffer.append(peopleItem.id);
                                                            } else {
                                                                subBuffer.append(peopleItem.id + ",");
                                                            }
                                                        }
                                                        peoples.people.add(subBuffer.toString());
                                                    }

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            peoples.people.add(model1.username);
                        }
                    }
                }
                peoplesList.add(peoples);
            }
        }
        // The shared params map is updated in place, so a repeated submit replaces the earlier
        // peoples list.
        params.put("peoples", peoplesList);
        // Without an opinion step the chain starts from a single null, which the flatMap below
        // treats as success.
        Observable saveObservable = Observable.just((Object) null);
        if (needIdea) {
            // opinionParams is rebuilt with the opinion passed in here, overwriting what
            // onPeopleSelected put in earlier.
            opinionParams.put("opinion", opinion);
            StringBuilder maip_param = new StringBuilder("verdict-opinion");
            if (options.get(finishBack()).title.equals("返回选择会签部门")) {
                opinionParams.put("nopass", optionAndPeopleResult.nopass == null ? "" : optionAndPeopleResult.nopass);
                maip_param.append("-nopass");
            }
            if (!taskIds.contains("@")) {
                opinionParams.put("boInsId", boInsId);
                opinionParams.put("taskId", taskId);
                maip_param.append("-taskId-boInsId");
            } else {
                opinionParams.put("taskIds", taskIds.split("@"));
                opinionParams.put("boInsIds", boInsIds.split("@"));
                maip_param.append("-taskIds-boInsIds");
            }
            opinionParams.put("maip_param", maip_param.toString());

            saveObservable = ApiClient.getTokenApi().saveDOCIders(opinionParams);
        }
        // Created now but subscribed only through the flatMap, so the submission runs only after
        // the opinion has been saved.
        final Observable submitObservable = ApiClient.createPlainTokenApi(30).submitDOC(params);
        subscription = saveObservable
                .flatMap(new Func1<NDOCResult, Observable<NDOCResult>>() {
                    @Override
                    public Observable<NDOCResult> call(NDOCResult result) {
                        if (result == null) {
                            return submitObservable;
                        }
                        // Code "0" means the opinion was saved; any other code stops the chain
                        // with an APIException, and the submission is never sent.
                        if ("0".equals(result.code)) {
                            return submitObservable;
                        } else {
                            return Observable.error(new APIException(500, "意见保存失败"));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NDOCResult>() {
                    @Override
                    public void call(NDOCResult result) {
                        // A null result is treated as success; only a non-null result with a code
                        // other than "0" counts as failure.
                        if (result != null && !"0".equals(result.code)) {
                            hideLoading();
                            showMessage("提交失败");
                            return;
                        }
                        saveSuggestion(model);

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
    protected String getDefaultFilterStr() {
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the call is wrapped and the error only logged.
        try {
            unregisterReceiver(finishReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes this screen when a broadcast with the .hqdoc action arrives.
            if (intent.getAction().equals(getPackageName() + ".hqdoc")) {
                finish();
            }
        }
    }

    /**
     * The path's default opinion wins. Without one, a suggestion stored by saveSuggestion for the
     * same user, node and option is used; otherwise the opinion box is cleared.
     */
    private void fillSuggestion(OptionModel model) {
        if (!TextUtils.isEmpty(model.copy_max_actor)) {
            setOpinionText(model.copy_max_actor);
        } else {
            // The key concatenates the lowercase user id, the node name and the option title:
            // "abc", "N" and "T" give "abcNT".
            String key = AppState.getUserIdLower() + nodeName + model.title;
            DbHelper dbHelper = DbHelper.getInstance(activity);
            DBSuggModel suggModel = dbHelper.queryById(key, DBSuggModel.class);
            if (suggModel != null && suggModel.sugg != null) {
                setOpinionText(suggModel.sugg);
            } else {
                showOpinionText("", false);
            }
        }
    }

    private void saveSuggestion(OptionModel model) {
        String sug = binding.suggestEdit.getText().toString();
        // Only free-text opinions for options without a server default are stored, under the same
        // key fillSuggestion reads.
        if (TextUtils.isEmpty(model.copy_max_actor) && !TextUtils.isEmpty(sug)) {
            String key = AppState.getUserIdLower() + nodeName + model.title;
            DBSuggModel suggModel = new DBSuggModel(key, sug);
            DbHelper helper = DbHelper.getInstance(activity);
            helper.save(suggModel);
        }
    }

    /**
     * Returns false for every option, so none is submitted without going through selection.
     */
    protected boolean isAutoPass(OptionModel option) {
        return false;
    }
}
