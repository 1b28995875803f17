/*
 * Shows a core-data revision request read-only. readIntent stores the instance id and log id.
 * requestData sends a getTask request with them and the encrypted user id, and onDetailLoaded
 * converts the first body element into an HLDetailModel before handing it to onDataLoaded.
 * showDetail fills the title and rows and, on the way, stores the opinion and attachment lists in
 * fields. buildSuggestions and buildAttachments read only those fields, so they return null until
 * showDetail has filled them. The floating action button is never enabled.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ListParser;
import moa.simbest.ha.chinamobile.com.maip.interf.InfoViewType;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.CoreDataDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.EntryBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLDetailModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.PropertyBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.InfoViewBuilder;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 核心数据修订申请 - 详情：按"instance_id"和"log_id"取流程单(mobileAccessSrv.do, method=getTask，
 * 参数同零资申请SporDetailActivity)，表单项、办理意见与附件只读展示。
 */
public class CoreDataDetailActivity extends NewBaseDetailActivity<HLDetailModel> {

    /**
     * Read from the "instance_id" extra and sent as BO_INSTANCE_ID; logId below comes from
     * "log_id" and is sent as LOG_ID.
     */
    private String boInstanceId;
    private String logId;
    /**
     * Set by showDetail from the "opinions" property and read by buildSuggestions; null until a
     * detail with that property is shown.
     */
    private ArrayList<HashMap<String, String>> opinionList;
    /**
     * Set by showDetail from the "uploadfiles" property and read by buildAttachments; null until a
     * detail with that property is shown.
     */
    private ArrayList<HashMap<String, String>> attachments;

    @Override
    protected String getFilterStr() {
        return "coredata";
    }

    @Override
    protected void readIntent(Intent intent) {
        boInstanceId = intent.getStringExtra("instance_id");
        logId = intent.getStringExtra("log_id");
    }

    @Override
    protected void requestData() {
        // maip_secretField names LOGIN_ID as the parameter that carries the encrypted user id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "getTask");
        params.put("LOGIN_ID", AppState.getEncryptedUserId());
        params.put("BO_INSTANCE_ID", boInstanceId);
        params.put("LOG_ID", logId);
        params.put("maip_ip", true);
        params.put("maip_secretField", "LOGIN_ID");
        // The request runs on an io thread, and both the result and any error are handled on the
        // main thread; the Subscription is stored in the inherited field.
        subscription = ApiClient.getTokenApi().getCoreDataDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailLoaded, this::handleError);
    }

    private void onDetailLoaded(CoreDataDetailResult result) {
        // A null reply, a null result or an empty body is each reported as a 500 APIException
        // through handleError, so onDataLoaded is never reached with nothing to show.
        if (result == null || result.result == null || CommonUtils.isListEmpty(result.result.body)) {
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        // The body is kept untyped by the model; its first element is the form with entry, map
        // and property, read through a JSON round trip.
        Gson gson = new Gson();
        onDataLoaded(gson.fromJson(gson.toJson(result.result.body.get(0)), HLDetailModel.class));
    }

    @Override
    protected void showDetail(HLDetailModel model) {
        InfoViewBuilder builder = new InfoViewBuilder(activity, getLayoutInflater(), getContentLayout(), getFooterLayout());
        // The entry list is also read as a map so its "docTitle" value can fill the title line;
        // the null check skips the title when no map comes back.
        HashMap<String, String> headMap = EntryBean.getMapFromList(model.entry);
        if (headMap != null) {
            binding.selectableTextTwo.setText(headMap.get("docTitle"));
        }
        if (model.entry != null) {
            for (EntryBean entry : model.entry) {
                // Entries lacking either a title or a value are skipped, so no row with an empty
                // label or value appears.
                if (!TextUtils.isEmpty(entry.title) && !TextUtils.isEmpty(entry.value)) {
                    builder.addInfoView(InfoViewType.horizontal, entry.title + "：", entry.value, null, 0);
                }
            }
        }
        // Without a property list, opinionList and attachments are not assigned here, and neither
        // are any vertical rows added.
        if (model.property == null) {
            return;
        }
        for (PropertyBean bean : model.property) {
            // The "opinions" and "uploadfiles" properties are parsed into maps for the later
            // builders. Any other property becomes a vertical row only when it has a plain value
            // and no list.
            if ("opinions".equals(bean.name)) {
                opinionList = ListParser.parseMaps(bean.list);
            } else if ("uploadfiles".equals(bean.name)) {
                attachments = ListParser.parseMaps(bean.list);
            } else if (bean.list == null && !TextUtils.isEmpty(bean.value)) {
                builder.addInfoView(InfoViewType.vertical, bean.title + "：", bean.value, null, 0);
            }
        }
    }

    /**
     * No submit screen of this system is in the app yet (getCoreDataNextPeople / submitCoreData
     * wait for one), so the item is only shown.
     */
    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    protected List<BMSuggestModel> buildSuggestions(HLDetailModel model) {
        // Returns null rather than an empty list when there are no opinions.
        if (CommonUtils.isListEmpty(opinionList)) {
            return null;
        }
        List<BMSuggestModel> models = new ArrayList<>();
        for (HashMap<String, String> item : opinionList) {
            BMSuggestModel suggest = new BMSuggestModel();
            suggest.setApproverName(item.get("userName"));
            suggest.setApprovingOpinion(item.get("opinion"));
            suggest.setApprovingDate(item.get("inputDate"));
            String deptName = item.get("deptName");
            // The department name is preferred, with orgName used when deptName is null or empty;
            // for example, deptName "" and orgName "X" give "X".
            suggest.setCurrentNodeName(TextUtils.isEmpty(deptName) ? item.get("orgName") : deptName);
            models.add(suggest);
        }
        return models;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachments(HLDetailModel model) {
        // Returns null rather than an empty list when there are no attachments.
        if (CommonUtils.isListEmpty(attachments)) {
            return null;
        }
        List<BMDetailAttatchModel> models = new ArrayList<>();
        for (HashMap<String, String> item : attachments) {
            BMDetailAttatchModel attach = new BMDetailAttatchModel();
            attach.setId(item.get("fileId"));
            attach.setShowName(item.get("fileName"));
            attach.setFileType(item.get("fileType"));
            // The size is only formatted when present; Long.parseLong throws NumberFormatException
            // for text that is not a plain integer, such as "12KB".
            if (!TextUtils.isEmpty(item.get("fileSize"))) {
                attach.setFileSize(FileUtils2.formatFileSize(Long.parseLong(item.get("fileSize"))));
            }
            // The reply names no download address for this system; the adapter reports a row
            // without one.
            models.add(attach);
        }
        return models;
    }
}
