package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.ActionCallback;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.efinance.EFDetailBean;
import moa.simbest.ha.chinamobile.com.maip.model.efinance.EFDetailBean.BodyProBean;
import moa.simbest.ha.chinamobile.com.maip.model.efinance.EFOptionBean;
import moa.simbest.ha.chinamobile.com.maip.model.efinance.EFOptionBean.OptionBodyTranItemBean;
import moa.simbest.ha.chinamobile.com.maip.model.efinance.EFPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.DeviceInfo;
import moa.simbest.ha.chinamobile.com.maip.utils.EncryptUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class EFSubmitActivity extends NewBaseSubmitActivity<Object> {

    private String claimId;
    private String wiid;
    private String piInfo;
    private String dominoInfo;
    private String context;
    private String grade;
    private String step;
    /**
     * Indexed by instId minus one, so "1" gives 同意, "2" gives 拒绝 and "3" gives 转办.
     */
    private String[] options3 = {"同意", "拒绝", "转办"};
    /**
     * Set once in initFromIntent from piInfo, and used only in the submit request.
     */
    private String piInfoWithUser;

    @Override
    protected ArrayList getSectionsFor(Object bean) {
        return buildSections((List<OptionBodyTranItemBean>) bean);
    }

    @Override
    protected boolean hasPeople(Object bean) {
        return isValidList((List<OptionBodyTranItemBean>) bean);
    }

    /**
     * If piInfo already contains "userinfo", it is returned unchanged. Otherwise userid and
     * userorg are read out of piInfo with ":" as separator, and a userinfo entry plus an empty
     * msgchannel entry are appended. If those resolve to A and B, the result is piInfo +
     * ",userinfo:A/B/,msgchannel:". piInfo must be set and non-null, or contains throws.
     */
    public String hasEmptySelection() {
        if (piInfo.contains("userinfo")) return piInfo;
        else {
            String userid = EFDetailBean.getItemFromString(piInfo, ":", "userid");
            String userorg = EFDetailBean.getItemFromString(piInfo, ":", "userorg");
            return piInfo
                    + "," + "userinfo:" + userid + "/" + userorg + "/"
                    + ","
                    +"msgchannel:";
        }

    }

    @Override
    protected void initFromIntent(Intent intent) {
        step = intent.getStringExtra("step");
        claimId = intent.getStringExtra("claimId");
        wiid = intent.getStringExtra("wiid");
        dominoInfo = intent.getStringExtra("dominoInfoStr");
        piInfo = intent.getStringExtra("piinfoStr");
        // Has to come after piInfo is assigned, since it reads that field.
        piInfoWithUser = hasEmptySelection();
        context = intent.getStringExtra("contextStr");
        grade = intent.getStringExtra("grade");
    }

    @Override
    protected void loadData() {
        // step10 cannot be sent back
        OptionModel optionModel1 = new OptionModel();
        optionModel1.title = "流程下一步";
        optionModel1.instId = "1";
        OptionModel optionModel3 = new OptionModel();
        optionModel3.title = "转办";
        optionModel3.instId = "3";
        OptionModel optionModel2 = new OptionModel();
        optionModel2.title = "退回";
        optionModel2.instId = "2";
        // Options are always added in the order next step, transfer, then send back, and they
        // carry instIds 1, 3 and 2.
        if ("step10".equals(step)) {
            options.add(optionModel1);
            options.add(optionModel3);
        }
        else {
            options.add(optionModel1);
            options.add(optionModel3);
            options.add(optionModel2);
        }
        // The adapter is refreshed after the options are added, so the new rows appear.
        showContent();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onOptionSelected(final OptionModel option) {
        // parseInt of instId picks the opinion text; an instId outside 1..3 would throw here.
        setOpinionText(options3[Integer.parseInt(option.instId) - 1]);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("action", "{\"name\":\"getTransition\",\"username\":\"" + AppState.getEncryptedUserId() + "\",\"claimId\":\""+claimId+"\"}");
        map.put("piinfo", "{\"_maip_value\":\"" + piInfo + "\"}");
        map.put("dominoInfo", "{\"_maip_value\":\"" + dominoInfo + "\"}");
        map.put("context", "{\"_maip_value\":\"" + context + "\"}");
        // Sends the chosen instId, so the server returns the transitions that fit this kind of
        // action.
        map.put("queryType", "{\"_maip_value\":\"" + option.instId + "\"}");
        map.put("username", AppState.getEncryptedUserId());
        map.put("maip_secretField", "username");
        subscription = ApiClient.getTokenApi().getEFOptions(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EFOptionBean>() {
                    @Override
                    public void call(EFOptionBean bean) {
                        // The transition info comes back either as a list or as one object, so it
                        // is typed Object and checked below.
                        Object transitionObj = bean.body.transitionInfoLists.transitionInfoList;
                        TextUtils.isEmpty(bean.body.commentTemplateLists);
                        if (transitionObj instanceof List ) {
                            List<OptionBodyTranItemBean> transitions
                                    = gson.fromJson(gson.toJson(transitionObj), new TypeToken<List<OptionBodyTranItemBean>>(){}.getType());
                            // For several transitions, the people of each are fetched before the
                            // selector is shown.
                            loadAssignments(transitions, option.instId);
                        }
                        else {
                            OptionBodyTranItemBean transition
                                    = gson.fromJson(gson.toJson(transitionObj), OptionBodyTranItemBean.class);
                            // A single transition without assignment lists opens the selector with
                            // null, not an empty list.
                            if (transition.assignmentLists == null) { // unexpected response
                                showPeopleSelector(null);
                                return;
                            }
                            // The single transition is wrapped in a list, so the selector always
                            // gets the same shape.
                            List<OptionBodyTranItemBean> transitions = new ArrayList<OptionBodyTranItemBean>();
                            transitions.add(transition);
                            showPeopleSelector(transitions);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });


    }

    /**
     * Makes one section per transition, in order. Each section takes its name and target node from
     * the transition's key/value entry. It is marked as an end node when the target is "step0".
     * Each inner assignment list is one person's properties, read by the userName and userValue
     * keys. A transition with null or empty assignments still gives a section, with an empty
     * people list.
     */
    protected ArrayList<Section> buildSections(List<OptionBodyTranItemBean> transitions) {
        ArrayList<Section> sections = new ArrayList<>();
        for (OptionBodyTranItemBean transition : transitions) {
            Section section = new Section();
            section.name = EFDetailBean.getValueFromKey(transition.entry, "tranSitionInfoName");
            section.param1 = EFDetailBean.getValueFromKey(transition.entry, "tranSitionInfoTo");
            section.isEndNode = "step0".equals(section.param1);
            section.peoples = new ArrayList<>();
            if (!CommonUtils.isListEmpty(transition.assignmentLists)) {
                for (List<BodyProBean> property : transition.assignmentLists) {
                    SelectPeopleModel people = new SelectPeopleModel();
                    people.name = EFDetailBean.getValueFromKey(property, "userName");
                    people.username = EFDetailBean.getValueFromKey(property, "userValue");
                    // Avatar color derived from the name
                    people.rondomColor = CommonUtils.getColorForName(activity, people.name);
                    // The target node is copied onto the person, so submitOpinion can build the
                    // request from the person alone.
                    people.param1 = section.param1; // Pass section node's "to" prop.
                    section.peoples.add(people);
                }
            }
            sections.add(section);
        }
        return sections;
    }

    @Override
    protected void submitOpinion(final String opinion, final OptionModel status) {
        // Only the last key visited and the first member listed under it are kept, so a single
        // selection is assumed. With nothing selected both stay 0, and the first person of the
        // first section is used.
        int sectionNo = 0, memberNo = 0;
        for (String key : selectedPeople.keySet()) {
            sectionNo = Integer.parseInt(key);
            memberNo = Integer.parseInt(selectedPeople.get(key).get(0));
        }

        // Get sent people
        SelectPeopleModel people = ((Section) getSections().get(sectionNo)).peoples.get(memberNo);
        // Catches only a null entry in the list; a section or member index out of range throws
        // instead.
        if (people == null) {
            showPromptMessage("参数出错", Prompt.ERROR);
            hideLoading();
            return;
        }

        submitBiEvent("审批", "efinance", claimId);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("action_username", AppState.getEncryptedUserId());
        map.put("username", AppState.getEncryptedUserId());
        // Properties are sent as attribute-style strings of the form key='value'.
        map.put("action_property", "name='stateSubmit' claimId='" + claimId + "'");
        // Sends piInfoWithUser, not the raw piInfo, so the userinfo and msgchannel entries are
        // included.
        map.put("piinfo_property", EFDetailBean.switchString(piInfoWithUser, ":"));
        map.put("dominoinfo_property", EFDetailBean.switchString(dominoInfo, "|"));

        // Only the send-back action (instId "2") marks the transition with reject='true'.
        if ("2".equals(status.instId)) map.put("tinfo_property", "to='" + people.param1 + "' reject='true'");
        else map.put("tinfo_property", "to='" + people.param1 + "'");

        map.put("comment_value", opinion);
        map.put("submitType_value", status.instId);
        // A grade that is null or not numeric is caught and leaves 0, so "3" sends grade='3' and
        // null sends grade='0'.
        int gradeInt = 0;
        try {
            gradeInt = Integer.parseInt(grade);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("nextstates_state_value", "sid='" + people.param1 + "' grade='" + gradeInt + "'");
        map.put("nextstates_state_user_value", "value='" + people.username + "' text='" + people.name + "'");
        map.put("maip_secretField", "action_username-phoneinfo_username-phoneinfo_phonenum-phoneinfo_imei");
        map.put("phoneinfo_username", AppState.getEncryptedUserId());
        // The phone number and device id are encrypted here; the user id comes from AppState
        // already encrypted, and the other device values are sent as they are.
        map.put("phoneinfo_phonenum", EncryptUtils.encrypt(DbHelper.getCurrentUser().phone));
        map.put("phoneinfo_imei", EncryptUtils.encrypt(DeviceInfo.getDeviceId(activity)));
        map.put("phoneinfo_property", "brand='" + Build.MODEL + "' "
                + "attribute1='' attribute2='' "
                + "ip='" + DeviceInfo.getLocalIpAddress() + "' "
                + "mac='" + DeviceInfo.getMacAddress() + "' "
                + "os='" + Build.VERSION.RELEASE + "'");
        subscription = ApiClient.getTokenApi().eFSubmit(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        closeTodo(1003, wiid, claimId, new ActionCallback() {

                            @Override
                            public void execute() {
                                finishWithBroadcast();
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    @Override
    protected String getDefaultFilterStr() {
        return "efinance";
    }

    /**
     * Observable.range emits the indices 0 to size-1, and each one sends a getAssignment request.
     * That request carries the transition's target and name as tiinfo. Every reply replaces that
     * one transition's assignment lists and shows the selector with the whole list. So the
     * selector is refreshed once per reply, and transitions still waiting keep their old lists.
     * Replies can arrive in any order.
     */
    private void loadAssignments(final List<OptionBodyTranItemBean> transitions, final String queryType) {
        Observable.range(0, transitions.size())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer i) {
                        final OptionBodyTranItemBean transition = transitions.get(i);
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("action", "{\"name\":\"getAssignment\",\"username\":\"" + AppState.getEncryptedUserId() + "\",\"claimId\":\"" + claimId + "\"}");
                        map.put("username", AppState.getEncryptedUserId());
                        map.put("maip_secretField", "username");
                        map.put("piinfo", "{\"_maip_value\":\"" + piInfo + "\"}");
                        map.put("dominoInfo", "{\"_maip_value\":\"" + dominoInfo + "\"}");
                        map.put("context", "{\"_maip_value\":\"" + context + "\"}");
                        map.put("queryType", "{\"_maip_value\":\"" + queryType + "\"}");
                        map.put("tiinfo", "{\"to\":\"" + EFDetailBean.getValueFromKey(transition.entry, "tranSitionInfoTo")
                                + "\",\"name\":\"" + EFDetailBean.getValueFromKey(transition.entry, "tranSitionInfoName") + "\"}");
                        ApiClient.getTokenApi().getEFPeoples(map)
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<EFPeopleBean>() {
                                    @Override
                                    public void call(EFPeopleBean bean) {
                                        // Only the first body element is read.
                                        List<Object> assignments = bean.body.get(0).assignmentList;
                                        // An empty reply is dropped silently, and the selector is
                                        // not refreshed for it.
                                        if (CommonUtils.isListEmpty(assignments)) return; // just ignore error
                                        List<List<BodyProBean>> peopleLists = new ArrayList<>();
                                        // The first two entries are single properties that
                                        // together form the first person. Each later entry is a
                                        // whole property list for one person. So [p, p, [p, p],
                                        // [p, p]] gives three people. A non-empty reply with only
                                        // one entry would throw at get(1).
                                        BodyProBean createdBody1 = gson.fromJson(gson.toJson(assignments.get(0)), BodyProBean.class);
                                        BodyProBean createdBody2 = gson.fromJson(gson.toJson(assignments.get(1)), BodyProBean.class);
                                        List<BodyProBean> fixed = new ArrayList<>();
                                        fixed.add(createdBody1);
                                        fixed.add(createdBody2);
                                        peopleLists.add(fixed);
                                        if (assignments.size() > 2) {
                                            for (int i = 2; i < assignments.size(); i++) {
                                                List<BodyProBean> another = gson.fromJson(gson.toJson(assignments.get(i)),
                                                        (new TypeToken<List<BodyProBean>>() {}.getType()));
                                                peopleLists.add(another);
                                            }
                                        }
                                        // Clear then addAll replaces the old people for this
                                        // transition; the list is created first if the transition
                                        // came without one.
                                        if (transition.assignmentLists == null) transition.assignmentLists = new ArrayList<>();
                                        transition.assignmentLists.clear();
                                        transition.assignmentLists.addAll(peopleLists);
                                        showPeopleSelector(transitions);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        handleSubmitError(throwable);
                                    }
                                });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubmitError(throwable);
                    }
                });
    }

    /**
     * Always true, so hasPeople reports people for any transition list.
     */
    protected boolean isValidList(List<OptionBodyTranItemBean> transitions) {
        return true;
    }

    /**
     * Shared by the response callbacks. It is set when the object is built, before any request can
     * finish.
     */
    private Gson gson = new Gson();
}
