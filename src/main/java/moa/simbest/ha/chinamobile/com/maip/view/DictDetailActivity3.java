package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictHuiyiDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictMainDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictWordListDate;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXLFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXNFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXPFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXUFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

public class DictDetailActivity3 extends NewBaseDetailActivity {
    boolean showSuggest;
    LinearLayout layoutBusiness;
    LinearLayout claimPanel;
    LinearLayout extraLayout;
    LinearLayout goodNewsPanel;
    LinearLayout formLayout;
    LinearLayout attachLayout;
    TextView missingReasonView;
    TextView customerCodeView;
    TextView customerNameView;
    TextView preselectView;
    TextView cityScopeView;
    TextView countyScopeView;
    TextView countyNonLocalDescView;
    TextView isEmphasisView;
    TextView inferiorityText;
    TextView cityClaimView;
    TextView claimCountyText;
    TextView auditResultView;
    TextView emphasisNameView;
    TextView bidPublicityFileView;
    View claimDescriptionLayout;
    View operateCityExplainLayout;
    View claimCountyDescriptionLayout;
    View operateCountiesExplainLayout;
    TextView planSignedDateView;
    TextView pidNotifyFileView;
    TextView clientFileView;
    TextView companyFileView;
    View attachItemView;
    String choiceValue;
    String choiceText;
    private int dictPosition;
    private String processInstId;
    private String processDefName;
    private String action;
    private String detailType;
    private String receiptCode;
    private String wfId;
    TextView countyScopeDescView;
    TextView cityNonLocalDescView;
    TextView cityScopeDescView;
    TextView applicantView;
    TextView applyDateView;
    TextView departmentView;
    TextView contactPhoneView;
    TextView projectNameView;
    TextView projectCodeView;
    TextView projectAmountView;
    TextView signDateView;
    TextView contractCodeView;
    TextView industryView;
    TextView customerLevelView;
    TextView opportunityView;
    TextView remarkView;
    TextView reporterView;
    TextView reportDateView;
    TextView cityNameView;
    TextView countyNameView;
    TextView bidDateView;
    TextView bidResultView;
    TextView winAmountView;
    TextView competitorView;
    TextView meetingNameView;
    TextView contactNameView;
    private List<DictWordListDate> companyFileList;
    private List<DictWordListDate> otherFileList;
    private List<BMDetailAttatchModel> bidAttachList;
    private List<BMDetailAttatchModel> pidNotifyAttachList;
    private List<BMDetailAttatchModel> clientAttachList;
    private List<BMDetailAttatchModel> companyAttachList;
    private List<BMDetailAttatchModel> otherAttachList;
    private NoScrollListview suggestListView;
    private String opinion;
    private String processDefinitionId;
    private String participantIdentity;
    private HashMap<String, Object> mapMainData;
    private HashMap<String, Object> mapData;
    private String wfnid;
    private String currentState;
    private String pmInsId;
    private String countiesCode;
    private EditUtil reasonEditor;
    private EditUtil remarkEditor;
    private EditUtil amountEditor;
    private EditUtil dateEditor;
    private EditUtil contactEditor;
    private EditUtil phoneEditor;
    private EditUtil descEditor;
    private DictXNFromDataResult xnData;
    private DictXLFromDataResult xlData;
    private DictXPFromDataResult xpData;
    private DictHuiyiDataResult huiyiData;
    private DictXUFromDataResult xuData;
    private DictMainDetailResult mainDetail;
    private List<DictSuggestResult> suggestResults;
    private AttachmentAdapter2 bidFileAdapter;
    private AttachmentAdapter2 pidNotifyAdapter;
    private AttachmentAdapter2 clientFileAdapter;
    private AttachmentAdapter2 companyFileAdapter;
    private AttachmentAdapter2 otherFileAdapter;
    private List<DictWordListDate> bidPublicityList;
    private List<DictWordListDate> pidNotifyList;
    private List<DictWordListDate> clientFileList;
    List<MMDetailResult.NmaFileBean> bidPublicityFiles;
    List<MMDetailResult.NmaFileBean> pidNotifyFiles;
    List<MMDetailResult.NmaFileBean> clientFiles;
    List<MMDetailResult.NmaFileBean> companyFiles;
    List<MMDetailResult.NmaFileBean> otherFiles;
    boolean editMode;
    boolean submitted;
    TextView guabiaoDataView;
    TextView businessNameView;
    private String showType = "1";
    String[] yesNoOptions = {"是", "否"};
    boolean claimSelected = false;
    boolean operateSelected = false;
    boolean auditSelected = false;
    String claimCode = "2";
    String claimCountyCode = "2";
    String[] claimOptions = {"认领(本公司客户)", "不认领(非本公司客户)"};
    String[] yesNoOptions2 = {"是", "否"};
    String isOperateCity = "2";
    String isOperateCounties = "2";
    String[] yesNoOptions3 = {"是", "否"};
    String[] inferiorityOptions = {"能(非劣势)", "不能(劣势)"};
    String[] auditOptions = {"通过", "不通过"};
    String[] dutyOptions = {"是", "免责"};
    String[] yesNoOptions4 = {"是", "否"};
    boolean firstShow = true;
    int selectIndex = 0;

    @Override
    protected void bindData(Object data) {
        // The base class passes an untyped object here. It must be a DictMainDetailResult, or the
        // cast throws ClassCastException. The same rule holds for the other three overrides below.
        showDetail((DictMainDetailResult) data);
    }

    @Override
    protected List getAttachments(Object t) {
        // This supplies the list from getSuggestModels, not the attachment list. The attachment
        // list comes from getAttachModels.
        return getSuggestModels((DictMainDetailResult) t);
    }

    @Override
    protected List getAttachModels(Object t) {
        return getAttachModelList((DictMainDetailResult) t);
    }

    @Override
    public void onAttachReady(Object data) {
        showAttachments((DictMainDetailResult) data);
    }

    @Override
    protected void readIntent(Intent intent) {
        // If the caller passes no "pos" extra, this defaults to 0. The value is returned to the
        // submit screen as "position".
        dictPosition = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        processDefName = intent.getStringExtra("processDefName");
        // The extra is named "location" but is kept in action, and finishBack sends it back under
        // "location".
        action = intent.getStringExtra("location");
        detailType = intent.getStringExtra("pmInsType");
        receiptCode = intent.getStringExtra("receiptCode");
        // The value read from "wfId" is sent on to the submit screen under the key "workItemId".
        wfId = intent.getStringExtra("wfId");
        wfnid = intent.getStringExtra("wfnid");
        currentState = intent.getStringExtra("currentState");
        pmInsId = intent.getStringExtra("pmInsId");
        processDefinitionId = intent.getStringExtra("processDefinitionId");
        participantIdentity = intent.getStringExtra("participantIdentity");
        // Gives mainDetail a non-null value before any data arrives, so that finishBack can read
        // mainDetail.id even if loading never finishes.
        mainDetail = new DictMainDetailResult();
    }

    @Override
    protected Intent finishBack() {
        // Builds the intent that opens DictSubmitActivity, carrying the identifiers read in
        // readIntent plus the selections made on this screen. Only the "XN" and "A" types add
        // extra keys; any other type gets just the common set.
        Intent intent = new Intent(activity, DictSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", action);
        intent.putExtra("workItemId", wfId);
        intent.putExtra("formId", mainDetail.id);
        intent.putExtra("pmInsType", detailType);
        intent.putExtra("receiptCode", receiptCode);
        intent.putExtra("mapData", mapData);
        intent.putExtra("mapMainData", mapMainData);
        intent.putExtra("position", dictPosition);
        intent.putExtra("wfnid", wfnid);
        if ("XN".equals(detailType)) {
            // For type "XN" this reads xnData directly, so xnData has to be loaded before this
            // runs.
            intent.putExtra("citiesCode", xnData.citiesCode);
            // a county chosen on this screen takes precedence over the form's one
            if (!CommonUtils.isEmpty(countiesCode)) {
                intent.putExtra("countiesCode", countiesCode);
            } else {
                intent.putExtra("countiesCode", xnData.countiesCode);
            }
            // These four codes start as "2" and are sent as they are unless this screen's
            // selections changed them.
            intent.putExtra("isClaimCode", claimCode);
            intent.putExtra("isOperateCity", isOperateCity);
            intent.putExtra("isClaimCountyCode", claimCountyCode);
            intent.putExtra("isOperateCounties", isOperateCounties);
        } else if ("A".equals(detailType)) {
            intent.putExtra("processDefinitionId", processDefinitionId);
            intent.putExtra("participantIdentity", participantIdentity);
            // For type "A" this reads huiyiData directly, so huiyiData has to be loaded before
            // this runs.
            intent.putExtra("orderFlagNum", huiyiData.orderFlagNum);
            intent.putExtra("pmInsId", pmInsId);
            // This replaces the "formId" put above with mainDetail.id, because a later putExtra
            // with the same key overwrites the earlier value. For type "A" the submit screen
            // receives huiyiData.id.
            intent.putExtra("formId", huiyiData.id);
        }
        return intent;
    }
}
