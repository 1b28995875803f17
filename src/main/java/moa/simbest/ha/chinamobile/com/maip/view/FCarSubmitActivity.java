/*
 * Sends a branch-company vehicle form on to a next flow step. loadData fills options from the
 * option rows passed in the intent. When creating or re-editing with no rows passed, it first
 * sends a getDecisionitem request whose handler stores the parsed rows and calls loadData again.
 * Choosing an option requests candidate users for that flow_map_id; buildSections turns the reply
 * into one people section and pre-fills the opinion box, or flags the option when nobody is
 * returned. submitOpinion sends execGo, or execSave_Go with the form fields from paramMap, then
 * closes the to-do and finishes with a broadcast.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ListParser;
import moa.simbest.ha.chinamobile.com.maip.interf.ActionCallback;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.ask.AskCreateOptionResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLListModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.PropertyBean;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import rx.functions.Action1;

public class FCarSubmitActivity extends NewBaseSubmitActivity<HLListModel>
{
    /**
     * tokenId comes from the "id" extra and goes out as token_id; docId is used only by closeTodo
     * after a successful submit.
     */
    private String docId,tokenId;
    private boolean isCreate;
    private boolean isExitEdit;
    /**
     * Form fields passed in; their entries are added to execSave_Go submissions, and car_belong is
     * read when fetching options.
     */
    private HashMap<String,String> paramMap;
    /**
     * Raw option rows with flow_map_name, flow_map_id and action_name; null until passed in or
     * fetched.
     */
    private ArrayList<HashMap<String, String>> options4;
    /**
     * When true, submission takes the save-and-go path even for an existing document.
     */
    private boolean needSave;

    @Override
    protected void initFromIntent(Intent intent) {
        isCreate=intent.getBooleanExtra("isCreate",false);
        isExitEdit=intent.getBooleanExtra("isExitEdit",false);
        paramMap= (HashMap<String, String>) intent.getSerializableExtra("paramMap");
        tokenId=intent.getStringExtra("id");
        docId=intent.getStringExtra("docid");
        options4= (ArrayList<HashMap<String, String>>)intent.getSerializableExtra("options");
        needSave=intent.getBooleanExtra("needSave",false);
    }

    @Override
    protected void loadData() {
        // A fetch happens only while options4 is null; its success handler sets options4 and calls
        // back here, so the second pass takes the else branch.
        if((isCreate||isExitEdit)&&options4==null){
            hasEmptySelection();
        }else {
            //已有下一步选项时直接填充
            for(HashMap<String, String> content_map : options4) {
                // flow_map_name becomes the title, flow_map_id is kept in instId and sent back as
                // flow_map_id, and action_name is kept in logId.
                OptionModel optionModel = new OptionModel();
                optionModel.title = content_map.get("flow_map_name");
                optionModel.instId = content_map.get("flow_map_id");
                optionModel.logId = content_map.get("action_name");
                options.add(optionModel);
            }
            // options is filled in place, so the adapter shows the new rows once notified.
            adapter.notifyDataSetChanged();
			showContent();
        }
    }

    @Override
    protected void onOptionSelected(OptionModel optionModel) {
        Map<String,Object> parameter=new HashMap<>();
        parameter.put("username", AppState.getEncryptedUserId());
        parameter.put("maip_secretField","username");
        parameter.put("webname","BVMS");

        parameter.put("action_name","getUserList");//获取可选人
        // Candidates depend on both the document (token_id) and the chosen flow step
        // (flow_map_id).
        parameter.put("token_id",tokenId);
        parameter.put("flow_map_id", optionModel.instId);
        subscription = ApiClient.getTokenApi().getFCarUserList(parameter)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<HLListModel>() {
                    @Override
                    public void call(HLListModel fCarListResult) {
                        handleSuccess(fCarListResult);
                    }

                    public void handleSuccess(HLListModel result)
                    {
                        showPeopleSelector(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable)
                    {
                        handleSubmitError(throwable);
                    }
                });
    }

    @Override
    protected ArrayList<Section> buildSections(HLListModel userListResult) {
        ArrayList<Section> mSections = new ArrayList<>();
        // The option is looked up by getSelectedOptionIndex, so this must run after an option has
        // been chosen.
        OptionModel optionModel=options.get(getSelectedOptionIndex());
        ArrayList<HashMap<String,String>> peoples=null;
        // Only the first body element's properties are scanned; "user_list" and "opinion_list" are
        // matched by name and others are ignored.
        for (PropertyBean param :userListResult.body.get(0)) {
            if(param.name.equals("user_list"))
            {
                peoples =ListParser.parseMaps(param.list);
            }
            else if(param.name.equals("opinion_list"))
            {
                ArrayList<HashMap<String,String>> opinion = ListParser.parseMaps(param.list);
                // The first opinion's content pre-fills the box; with no opinion the box is
                // cleared so text from an earlier option does not remain.
                if(!CommonUtils.isListEmpty(opinion))
                    binding.suggestEdit.setText(opinion.get(0).get("opinion_content"));
                else
                    binding.suggestEdit.setText("");
            }
        }
        // With no candidates the option is flagged through booleanParam, which isMultiStepOption
        // reports, and null is returned instead of sections.
        if(peoples==null||peoples.size()==0){
            optionModel.booleanParam=true;
            return null;
        }
        Section section = new Section();
        section.peoples = new ArrayList<>();
        section.name=optionModel.title;
        SelectPeopleModel selectPeopleModel;
        for(HashMap<String ,String> people:peoples)
        {
            selectPeopleModel=new SelectPeopleModel();
            // There is a single section, so groupIndex is 0 and childIndex is the row's position,
            // e.g. the third distinct row gets 2.
            selectPeopleModel.groupIndex=0;
            selectPeopleModel.childIndex=peoples.indexOf(people);
            selectPeopleModel.name=people.get("truename");
            selectPeopleModel.username=people.get("username");
            // duty is stored in phone and handset in param2; param2 is what submission sends as
            // to_handset_list.
            selectPeopleModel.phone=people.get("duty");
            selectPeopleModel.param2=people.get("handset");
            section.peoples.add(selectPeopleModel);
        }
        mSections.add(section);
        return mSections;
    }

    @Override
    public boolean isMultiStepOption(OptionModel optionModel) {
        return  optionModel.booleanParam;
    }

    @Override
    protected boolean checkSingleSelect(HLListModel hlListModel) {
        // Single selection is reported for any reply.
        return true;
    }

    @Override
    protected String getDefaultFilterStr() {
        return "fgscl";
    }


    private void putSelectedPeople(HashMap<String,Object> params){
        // With nothing selected no to_* keys are added, as happens for an option without
        // candidates.
        if(selectedPeople==null||selectedPeople.size()==0)
            return;
        int section = 0;
        int peoplePositon=0;
        // Keys are section indexes as text and values hold positions as text; the loop keeps the
        // last key and that key's first position, e.g. "0" with ["2"] picks the third person.
        for(String  sectionKey:selectedPeople.keySet())
        {
            section=Integer.parseInt(sectionKey);
            peoplePositon=Integer.parseInt(selectedPeople.get(sectionKey).get(0));
        }
        // The indexes refer to the sections held by the base class, so they must match what
        // buildSections returned.
        SelectPeopleModel people=((Section) getSections().get(section)).peoples.get(peoplePositon);
        params.put("to_username_list",people.username);
        params.put("to_truename_list", people.name);
        params.put("to_handset_list", people.param2);
    }

    @Override
    protected void submitOpinion(String inputstr, OptionModel optionModel) {
        submitBiEvent("审批", "fgscl",
                tokenId);
        HashMap<String, Object> params=new HashMap<>();
        params.put("username", AppState.getEncryptedUserId());
        params.put("maip_secretField","username");
        params.put("webname","BVMS");
        params.put("flow_map_id",optionModel.instId);
        params.put("token_id",tokenId);

        // Recipients are added before the opinion text and before any paramMap entries.
        putSelectedPeople(params);

        params.put("opinion_content",binding.suggestEdit.getText().toString());

        // execGo is used only when not saving, creating or re-editing; otherwise execSave_Go is
        // sent.
        if(!needSave&&!isCreate&&!isExitEdit)
        {
            params.put("action_name","execGo");
        }
        else
        {
            //走保存接口
            params.put("action_name","execSave_Go");
            if(paramMap!=null)
            {
                for (String key:paramMap.keySet())
                {
                    // paramMap entries are added last, so a key they share with the earlier ones,
                    // such as token_id, replaces its value.
                    params.put(key,paramMap.get(key));
                }
            }
        }
        subscription = ApiClient.getTokenApi().submitFCar(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .delaySubscription(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object loginResult) {
                        // finishWithBroadcast runs only from closeTodo's callback, after this
                        // document's to-do has been closed with code 20.
                        closeTodo(20,tokenId,docId,new ActionCallback() {
                            @Override
                            public void execute() {
                                finishWithBroadcast();
                            }
                        });
                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable)
                    {
                        handleSubmitError(throwable);
                    }
                });

    }
    private void hasEmptySelection() {
        showDefaultLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("username", AppState.getEncryptedUserId());
        params.put("action_name", "getDecisionitem");
        params.put("order_type", "bvms_report");
        // A new form sends an empty token_id; re-editing sends the existing one.
        params.put("token_id",isExitEdit?tokenId:"");
        params.put("car_belong",paramMap.get("car_belong"));
        params.put("maip_secretField","username");
        params.put("webname","BVMS");

        subscription = ApiClient.getTokenApi().getFCarCreateOption(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<AskCreateOptionResult>() {
                    @Override
                    public void call(AskCreateOptionResult fCarListResult) {
                        handleSuccess(fCarListResult);
                    }

                    public void handleSuccess(AskCreateOptionResult result)
                    {
                        showContent();
                        // Storing the rows before calling loadData stops it from requesting them
                        // again.
                        options4 =ListParser.parseMaps(result.body.get(0).property.list) ;
                        loadData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable)
                    {
                        handleLoadError(throwable);
                    }
                });
    }
}
