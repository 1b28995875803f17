/*
 * Shows one audit project as rows grouped by stage, each row marked done or not, and opens the
 * matching screen when a row is tapped. requestData fetches the project's progress and role
 * usernames from "interiorPlan$api$findProject", fills stepDone and the leader/manager flags, then
 * calls onDataLoaded. bindResult builds the rows from those fields and ignores its argument, so
 * stepDone must already hold its 14 entries when it runs. requestData adds them synchronously
 * before the request goes out. onClick routes on the tapped view's tag and forwards the project
 * extras read in readIntent to the opened screen. For the close row it first queries the server
 * and only then opens the close screen.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZGJSGXListResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjJinduData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

/**
 * The generic result type only satisfies the base class: an empty ZGJSGXListResult is passed on,
 * and every row is drawn from this activity's own fields.
 */
public class ZxsjMyProjectActivity extends NewBaseDetailActivity<ZGJSGXListResult> implements View.OnClickListener{
    private String projectId;
    private int position;
    private ZGJSGXListResult listResult;

    private String publishNumber;
    private String interiorId;
    private String projectType;
    private String projectName;
    private String createDisplayName;
    /**
     * Comes from the "user" parcelable extra and can be null if the caller omitted it; the "审计底稿"
     * branch for non-managers reads its belongOrgCode and authPositions without a null check.
     */
    private BPSUserInfoBean user;
    /**
     * Set only by the progress response in requestData; until it arrives both flags are false,
     * which routes taps to the restricted menu.
     */
    boolean isProjectLeader;
    boolean isManager;
    /**
     * Computed lazily on a "审计底稿" tap and never reset, so once true it stays true for the life of
     * this activity.
     */
    boolean isSjkjManager;
    private EditUtil editUtil;

    /**
     * One flag per workflow step, indexed by step number; requestData adds 14 false entries and
     * marks steps 0..doneNum true.
     */
    List<Boolean> stepDone=new ArrayList<>();

    @Override
    protected void readIntent(Intent intent) {
        // Defaults to 0 when the caller passes no "pos" extra.
        position = intent.getIntExtra("pos", 0);
        this.projectId = intent.getStringExtra("id");
        this.publishNumber = intent.getStringExtra("publishNumber");
        this.createDisplayName = intent.getStringExtra("createDisplayName");
        this.interiorId = intent.getStringExtra("interiorId");
        this.projectType = intent.getStringExtra("projectType");
        this.projectName = intent.getStringExtra("projectName");
        this.user = intent.getParcelableExtra("user");
        // An empty result object; it is what onDataLoaded receives, since this screen's data lives
        // in stepDone and the role flags.
        listResult = new ZGJSGXListResult();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(ZGJSGXListResult result) {
        // No suggestion list is supplied for this screen.
        return null;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(ZGJSGXListResult data) {
        // No attachments are supplied for this screen.
        return null;
    }

    @Override
    protected void bindResult(ZGJSGXListResult result) {
        // A new EditUtil is made on every bind, adding rows into eighthLinearLayout and using the
        // content layout as its base-info container.
        editUtil = new EditUtil(activity,getLayoutInflater(),binding.eighthLinearLayout);
        editUtil.setBaseInfoContainer(getContentLayout());

        // The base detail layout's header, its divider and sixthLinearLayout are hidden, leaving
        // only the stage rows built below.
        binding.headerLayout.setVisibility(View.GONE);
        binding.headerDivider.setVisibility(View.GONE);
        binding.sixthLinearLayout.setVisibility(View.GONE);

        editUtil.addInfoText("审前准备阶段");
        // Each row's label must match a case string in onClick, which matches the tapped view's
        // tag against these same texts. The stepDone index picks the step that marks the row
        // complete (1, 2, 3 here), and the fourth argument is true only for leaders and managers.
        editUtil.addLeftIconCompleteRow("审计方案","审计方案",stepDone.get(1),isProjectLeader||isManager,activity.getDrawable(R.drawable.zxsj_sjfa)).setOnClickListener(this);
        editUtil.addLeftIconCompleteRow("审计程序框架","审计程序框架",stepDone.get(2),isProjectLeader||isManager,activity.getDrawable(R.drawable.zxsj_sjcxkj)).setOnClickListener(this);
        editUtil.addLeftIconCompleteRow("审计通知书","审计通知书",stepDone.get(3),isProjectLeader||isManager,activity.getDrawable(R.drawable.zxsj_sjtzs)).setOnClickListener(this);
        editUtil.addInfoText("审计实施阶段");
        // These two rows pass true regardless of role; they are also the only two tags onClick
        // opens for users who are neither leader nor manager. Steps 4, 5, 7 and 11 have no row.
        editUtil.addLeftIconCompleteRow("审计底稿","审计底稿",stepDone.get(6),true,activity.getDrawable(R.drawable.zxsj_sjdg)).setOnClickListener(this);
        editUtil.addLeftIconCompleteRow("审计确认单","审计确认单",stepDone.get(8),true,activity.getDrawable(R.drawable.zxsj_sjqr)).setOnClickListener(this);
        editUtil.addInfoText("审计报告阶段");
        editUtil.addLeftIconCompleteRow("审计报告","审计报告",stepDone.get(9),isProjectLeader||isManager,activity.getDrawable(R.drawable.zxsj_sjbg)).setOnClickListener(this);
        editUtil.addLeftIconCompleteRow("审计整改问责单","审计整改问责单",stepDone.get(10),isProjectLeader||isManager,activity.getDrawable(R.drawable.zxsj_sjzgd)).setOnClickListener(this);
        editUtil.addInfoText("审计跟进阶段");
        editUtil.addLeftIconCompleteRow("整改及问责情况","整改及问责情况",stepDone.get(12),isProjectLeader||isManager,activity.getDrawable(R.drawable.zxsj_zgjwzqk)).setOnClickListener(this);
        editUtil.addLeftIconCompleteRow("项目关闭","项目关闭",stepDone.get(13),isProjectLeader||isManager,activity.getDrawable(R.drawable.zxsj_gjjg)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every clickable row must carry a tag, or toString() on a null tag throws.
        String tag = v.getTag().toString();
        // Leaders and managers get the full menu below; everyone else falls to the two-entry
        // switch in the else branch.
        if(isProjectLeader||isManager){
            switch (tag){
                case "审计方案":
                    Intent intent = new Intent(activity, ZxsjMyProjectFirstDetailActivity.class);
                    intent.putExtra("id", this.projectId);
                    intent.putExtra("publishNumber", publishNumber);
                    intent.putExtra("interiorId", interiorId);
                    intent.putExtra("projectType", projectType);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("createDisplayName", createDisplayName);
                    intent.putExtra("user", user);
                    intent.putExtra("appTitle","审计方案");
                    intent.putExtra("isMyProject", true);
                    intent.putExtra("isProjectLeader", isProjectLeader);
                    startActivity(intent);
                    break;
                case "审计程序框架":
                    intent = new Intent(activity, ZxsjSJCXKJListActivity.class);
                    intent.putExtra("id", this.projectId);
                    intent.putExtra("publishNumber", publishNumber);
                    intent.putExtra("interiorId", interiorId);
                    intent.putExtra("projectType", projectType);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("createDisplayName", createDisplayName);
                    intent.putExtra("user", user);
                    intent.putExtra("appTitle","审计程序框架");
                    intent.putExtra("isMyProject", true);
                    intent.putExtra("isProjectLeader", isProjectLeader);
                    startActivity(intent);
                    break;
                case "审计通知书":
                    intent = new Intent(activity, ZxsjTZSDetailActivity.class);
                    intent.putExtra("id", this.projectId);
                    intent.putExtra("publishNumber", publishNumber);
                    intent.putExtra("interiorId", interiorId);
                    intent.putExtra("projectType", projectType);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("createDisplayName", createDisplayName);
                    intent.putExtra("user", user);
                    intent.putExtra("appTitle","审计通知书");
                    intent.putExtra("isMyProject", true);
                    intent.putExtra("isProjectLeader", isProjectLeader);
                    startActivity(intent);
                    break;
                case "审计底稿":
                    // Managers, or holders of position 57 in one of the listed organisations, get manager rights on working papers
                    if(isManager){
                        isSjkjManager=true;
                    }else {
                        // Assumes user and its authPositions list are present. An empty
                        // position list grants no working-paper manager rights.
                        if(("6929375987513691960".equals(user.belongOrgCode) || "6929046937738335470".equals(user.belongOrgCode) || "6928725720326005342".equals(user.belongOrgCode))
                                && !user.authPositions.isEmpty() && "57".equals(user.authPositions.get(0).id)){
                            isSjkjManager=true;
                        }
                    }
                    // Besides the common extras, the working-paper list also receives the manager
                    // flag under the lowercase key "ismanager" and the computed isSjkjManager
                    // under "sjkjIsManager".
                    intent = new Intent(activity, ZxsjSJDGListActivity.class);
                    intent.putExtra("id", this.projectId);
                    intent.putExtra("publishNumber", publishNumber);
                    intent.putExtra("interiorId", interiorId);
                    intent.putExtra("projectType", projectType);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("createDisplayName", createDisplayName);
                    intent.putExtra("user", user);
                    intent.putExtra("appTitle","审计底稿");
                    intent.putExtra("isMyProject", true);
                    intent.putExtra("isProjectLeader", isProjectLeader);
                    // The key spelling "ismanager" differs from "isManager" style; receivers read
                    // it by this exact string.
                    intent.putExtra("ismanager", isManager);
                    intent.putExtra("sjkjIsManager", isSjkjManager);
                    startActivity(intent);
                    break;
                case "审计整改问责单":
                    intent = new Intent(activity, ZxsjSjzgwzListActivity.class);
                    intent.putExtra("id", this.projectId);
                    intent.putExtra("publishNumber", publishNumber);
                    intent.putExtra("interiorId", interiorId);
                    intent.putExtra("projectType", projectType);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("createDisplayName", createDisplayName);
                    intent.putExtra("user", user);
                    intent.putExtra("appTitle","审计整改问责单");
                    intent.putExtra("isMyProject", true);
                    intent.putExtra("isProjectLeader", isProjectLeader);
                    intent.putExtra("ismanager", isManager);
                    startActivity(intent);
                    break;
                // The "审计整改单", "审计问责单" and "跟进结果" cases open their lists only if a view carrying
                // that tag is clicked; bindResult adds no row with these labels.
                case "审计整改单":
                    intent = new Intent(activity, ZxsjSjzgListActivity.class);
                    intent.putExtra("id", this.projectId);
                    intent.putExtra("publishNumber", publishNumber);
                    intent.putExtra("interiorId", interiorId);
                    intent.putExtra("projectType", projectType);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("createDisplayName", createDisplayName);
                    intent.putExtra("user", user);
                    intent.putExtra("appTitle","审计整改单");
                    intent.putExtra("isMyProject", true);
                    intent.putExtra("isProjectLeader", isProjectLeader);
                    intent.putExtra("ismanager", isManager);
                    startActivity(intent);
                    break;
                case "审计问责单":
                    intent = new Intent(activity, ZxsjSjwzListActivity.class);
                    intent.putExtra("id", this.projectId);
                    intent.putExtra("publishNumber", publishNumber);
                    intent.putExtra("interiorId", interiorId);
                    intent.putExtra("projectType", projectType);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("createDisplayName", createDisplayName);
                    intent.putExtra("user", user);
                    intent.putExtra("appTitle","审计问责单");
                    intent.putExtra("isMyProject", true);
                    intent.putExtra("isProjectLeader", isProjectLeader);
                    intent.putExtra("ismanager", isManager);
                    startActivity(intent);
                    break;
                case "整改及问责情况":
                    intent = new Intent(activity, ZxsjSjzgJwzListActivity.class);
                    intent.putExtra("id", this.projectId);
                    intent.putExtra("publishNumber", publishNumber);
                    intent.putExtra("interiorId", interiorId);
                    intent.putExtra("projectType", projectType);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("createDisplayName", createDisplayName);
                    intent.putExtra("user", user);
                    intent.putExtra("appTitle","整改及问责情况");
                    intent.putExtra("isMyProject", true);
                    intent.putExtra("isProjectLeader", isProjectLeader);
                    intent.putExtra("ismanager", isManager);
                    startActivity(intent);
                    break;
                case "跟进结果":
                    intent = new Intent(activity, ZxsjGjjgListActivity.class);
                    intent.putExtra("id", this.projectId);
                    intent.putExtra("publishNumber", publishNumber);
                    intent.putExtra("interiorId", interiorId);
                    intent.putExtra("projectType", projectType);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("createDisplayName", createDisplayName);
                    intent.putExtra("user", user);
                    intent.putExtra("appTitle","跟进结果");
                    intent.putExtra("isMyProject", true);
                    intent.putExtra("isProjectLeader", isProjectLeader);
                    intent.putExtra("ismanager", isManager);
                    startActivity(intent);
                    break;
                case "审计报告":
                    intent = new Intent(activity, ZxsjSJBGDetailActivity.class);
                    intent.putExtra("id", this.projectId);
                    intent.putExtra("publishNumber", publishNumber);
                    intent.putExtra("interiorId", interiorId);
                    intent.putExtra("projectType", projectType);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("createDisplayName", createDisplayName);
                    intent.putExtra("user", user);
                    intent.putExtra("appTitle","审计报告");
                    intent.putExtra("isMyProject", true);
                    intent.putExtra("isProjectLeader", isProjectLeader);
                    startActivity(intent);
                    break;
                case "审计确认单":
                    intent = new Intent(activity, ZxsjSJQRListActivity2.class);
                    intent.putExtra("id", this.projectId);
                    intent.putExtra("publishNumber", publishNumber);
                    intent.putExtra("interiorId", interiorId);
                    intent.putExtra("projectType", projectType);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("createDisplayName", createDisplayName);
                    intent.putExtra("user", user);
                    intent.putExtra("appTitle","审计确认单");
                    intent.putExtra("isMyProject", true);
                    intent.putExtra("isProjectLeader", isProjectLeader);
                    startActivity(intent);
                    break;
                case "项目关闭":
                    // The loading indicator stays up until either openCloseDetail or
                    // handleListError hides it, so both paths must call hideLoading.
                    showDefaultLoading();
                    HashMap kv0 = new HashMap();
                    kv0.put("projectId", this.projectId);
                    kv0.put("source", "MOBILE");
                    // The server identifies the caller by the encrypted user id from AppState, the
                    // same value requestData sends.
                    kv0.put("currentUserCode", AppState.getEncryptedUserId());
                    HashMap<String, Object> map0 = new HashMap<>();
                    map0.put("appCode", "zxsj");
                    map0.put("kv", kv0);
                    // Work runs on the RxJava io scheduler and results come back on the Android
                    // main thread, so the callbacks may start activities and touch views; the
                    // Subscription is kept in the inherited subscription field, replacing any
                    // earlier one.
                    subscription = ApiClient.getTokenApi().closeisStart("publicClose$api$findByInteriorId",map0).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new rx.functions.Action1<NCResult>() {
                                @Override
                                public void call(NCResult s) {
                                    // The close screen is opened only after this query answers,
                                    // because it needs to know whether a close process already
                                    // exists.
                                    openCloseDetail(s);
                                }
                            }, new rx.functions.Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // On failure no close screen is opened; the loading indicator
                                    // is hidden and the error goes to the shared APIException
                                    // handler.
                                    handleListError(throwable);
                                }
                            });
                    break;
                default:
                    // Leaders and managers who tap a tag with no case here are told to use the PC
                    // client instead.
                    showMessage("该流程请在PC端上办理");
                    break;
            }
        }else {
            // Users without either role can open only the working papers and confirmation lists.
            switch (tag){
                case "审计底稿":
                    // Unlike the manager path, this intent carries neither "ismanager" nor
                    // "sjkjIsManager", so the opened list sees whatever defaults it uses for
                    // absent extras.
                    Intent intent = new Intent(activity, ZxsjSJDGListActivity.class);
                    intent.putExtra("id", this.projectId);
                    intent.putExtra("publishNumber", publishNumber);
                    intent.putExtra("interiorId", interiorId);
                    intent.putExtra("projectType", projectType);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("createDisplayName", createDisplayName);
                    intent.putExtra("user", user);
                    intent.putExtra("appTitle","审计底稿");
                    intent.putExtra("isMyProject", true);
                    intent.putExtra("isProjectLeader", isProjectLeader);
                    startActivity(intent);
                    break;
                case "审计确认单":
                    intent = new Intent(activity, ZxsjSJQRListActivity2.class);
                    intent.putExtra("id", this.projectId);
                    intent.putExtra("publishNumber", publishNumber);
                    intent.putExtra("interiorId", interiorId);
                    intent.putExtra("projectType", projectType);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("createDisplayName", createDisplayName);
                    intent.putExtra("user", user);
                    intent.putExtra("appTitle","审计确认单");
                    intent.putExtra("isMyProject", true);
                    intent.putExtra("isProjectLeader", isProjectLeader);
                    startActivity(intent);
                    break;
                default:
                    // Any other tag shows a no-permission message and opens nothing.
                    showMessage("抱歉，您无权查看此项目内容");
                    break;
            }
        }
    }

    /**
     * 打开项目关闭详情页
     * @param result
     */
    private void openCloseDetail(NCResult result) {
        // Hides the loading indicator shown in onClick before leaving this screen.
        hideLoading();
        boolean closeisStart = false;
        // result.data is cast to List, so the response must carry a list or null here. For
        // example, data of size 2 gives true, while null or an empty list gives false.
        if(result.data!=null&&((List)result.data).size()>0){
            closeisStart = true;
        }
        Intent intent = new Intent(activity, ZxsjCloseDetailActivity.class);
        intent.putExtra("id", this.projectId);
        intent.putExtra("publishNumber", publishNumber);
        intent.putExtra("interiorId", interiorId);
        intent.putExtra("projectType", projectType);
        intent.putExtra("projectName", projectName);
        intent.putExtra("createDisplayName", createDisplayName);
        intent.putExtra("user", user);
        // The computed flag goes out under "projectisStart", a different name from the local
        // variable.
        intent.putExtra("projectisStart", closeisStart);
        intent.putExtra("appTitle","项目关闭");
        intent.putExtra("isMyProject", true);
        intent.putExtra("isProjectLeader", isProjectLeader);
        startActivity(intent);
    }

    /**
     * Used only by the close query; the progress request in requestData uses the base handleError
     * instead.
     */
    private void handleListError(Throwable throwable) {
        hideLoading();
        APIException.handleException(activity, throwable);
    }

    @Override
    protected Intent finishBack() {
        // Returning null supplies no result Intent on back navigation.
        return null;
    }

    @Override
    public boolean isFabEnabled() {
        // This screen shows no floating action button.
        return false;
    }

    @Override
    public boolean isUploadPending() {
        // Keeps the base class's upload-pending answer unchanged.
        return super.isUploadPending();
    }
    @Override
    protected void requestData() {
        // Runs before the request so bindResult's fixed indices (up to 13) exist; every call adds
        // another 14 entries rather than resetting the list.
        for(int i=0;i<14;i++){
            stepDone.add(false);
        }

        // The request body nests the project id, source tag and encrypted user code under "kv"
        // beside the app code "zxsj"; the close query uses the same shape.
        HashMap<String,Object> baseMap = new HashMap<>();
        HashMap kv = new HashMap();
        kv.put("projectId",projectId);
        kv.put("source","MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        baseMap.put("appCode","zxsj");
        baseMap.put("kv",kv);
        // Subscribes on the io scheduler and observes on the main thread, so the role flags and
        // stepDone are updated on the UI thread before onDataLoaded.
        subscription = ApiClient.getTokenApi().getZxsjJinduData("interiorPlan$api$findProject",baseMap)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<NCResult<ZxsjJinduData>>() {
                    public void call(NCResult<ZxsjJinduData> result) {
                        // A null result is ignored and onDataLoaded is not called; result.data
                        // itself is read without a check, so a response with no data throws here.
                        if(result != null){
                            // Mark every step up to and including doneNum as completed
                            for(int i=0;i<=result.data.doneNum;i++){
                                // doneNum must be below 14, the list's size after one call. For
                                // example, doneNum 3 marks steps 0 to 3, so the first three rows
                                // show complete while "审计底稿" (step 6) does not; a negative doneNum
                                // marks nothing.
                                stepDone.set(i,true);
                            }
                            // The leader check comes first. A user who is both project leader and
                            // manager gets both flags. Both flags gate the
                            // same rows and menu, so access is the same either way.
                            if(AppState.getUserIdLower().equals(result.data.projectLeaderUsername)){
                                isProjectLeader = true;
                                isManager = AppState.getUserIdLower().equals(result.data.managerUsername);
                            }else if(AppState.getUserIdLower().equals(result.data.managerUsername)){
                                isManager = true;
                            }else {
                                // Setting both false here covers a user who matches neither
                                // username, including when either username from the server is
                                // null, since equals on null is false.
                                isProjectLeader = false;
                                isManager = false;
                            }
                            // Hands the empty result to the base class; it leads to bindResult,
                            // which reads the fields set just above.
                            onDataLoaded(listResult);
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    public void call(Throwable throwable) {
                        // Progress-load failures go to the base class's handleError, not to
                        // handleListError.
                        handleError(throwable);
                    }
                });
    }
}
