/*
 * Shows one expense claim and prepares its approval step. The claim and work item ids from the
 * intent are sent in a request whose action field is a JSON string. The returned ip is stored, and
 * the result is passed to the base class through onDataLoaded. showDetail reads key/value entries
 * from the first body element to fill the header and item rows. It also captures dominoInfo,
 * piinfo, context and the step id, which finishBack later passes to EFSubmitActivity.
 * buildSuggestions and buildAttachments turn process comments and attachments into display models,
 * and tapping an attachment fetches its server path and opens an image or office preview. For
 * three listed step ids, submission is blocked with a message and the fab is tinted grey.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.InfoViewType;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.DetailWithIPBean;
import moa.simbest.ha.chinamobile.com.maip.model.efinance.EFDetailBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.InfoViewBuilder;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Desc: 费用报销明细
 */
public class EFDetailActivity extends NewBaseDetailActivity<EFDetailBean> {

    /**
     * Paired by index with headerKeys. headerValues is sized from this array but filled using
     * headerKeys, so the two arrays must stay the same length.
     */
    private final String[] headerLabels = new String[]{
            "报销人：",
            "报销人部门：",
            "供应商名称："
    };

    private final String[] headerKeys = new String[]{
            "applyUserName",
            "deptName",
            "vendorName"
    };

    /**
     * Paired by index with itemKeys. The last pair is rendered in a vertical layout and all others
     * horizontally.
     */
    private final String[] itemLabels = new String[]{
            "业务大类：",
            "报账金额：",
            "付款金额：",
            "合同名称：",
            "说明："
    };

    private final String[] itemKeys = new String[]{
            "item2Name",
            "applyAmount",
            "payAmount",
            "contractName",
            "remark"
    };

    // 审批所用参数
    private String claimId;
    /**
     * claimId, wiid and grade come from the intent. dominoInfo, piInfo, contextInfo and stepId are
     * filled only in showDetail, so finishBack sends nulls for them until detail data has been
     * shown.
     */
    private String wiid;
    private String dominoInfo;
    private String piInfo;
    private String contextInfo;
    private String stepId;
    private String grade;

    private String ip;

    /**
     * When empty, the subtitle shows the applicant instead of a claim number.
     */
    private String claimNum;
    @Override
    public boolean isUploadPending() {
        // stepId is null until showDetail has run, so this returns false before then. The same
        // three ids grey out the fab in showDetail.
        if ("step82".equals(stepId) || "step88".equals(stepId) || "step202".equals(stepId)) {
            showMessage("该环节请在PC端操作");
            return true;
        }
        return false;
    }

    @Override
    protected Intent finishBack() {
        // The extra names differ from the field names, for example dominoInfo is sent as
        // "dominoInfoStr" and stepId as "step". EFSubmitActivity must read them under these names.
        Intent intent = new Intent(activity, EFSubmitActivity.class);
        intent.putExtra("claimId", claimId);
        intent.putExtra("wiid", wiid);
        intent.putExtra("dominoInfoStr", dominoInfo);
        intent.putExtra("piinfoStr", piInfo);
        intent.putExtra("contextStr", contextInfo);
        intent.putExtra("step", stepId);
        intent.putExtra("grade", grade);
        return intent;
    }

    @Override
    protected void readIntent(Intent intent) {
        claimId = intent.getStringExtra("claimId");
        wiid = intent.getStringExtra("wiid");
        claimNum = intent.getStringExtra("claimNum");
        grade = intent.getStringExtra("grade");
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> body = new HashMap<>();
        // The action value is JSON text assembled by string concatenation from the method name,
        // encrypted user id, claimId and wiid.
        body.put("action", "{\"name\":\"getClaimDetail\",\"username\":\""
                + AppState.getEncryptedUserId() + "\",\"claimId\":\""
                + claimId + "\",\"wiid\":\"" + wiid + "\"}");
        body.put("maip_secretField", "username");
        body.put("username", AppState.getEncryptedUserId());
        // With this flag set, the response carries an ip field, which the success callback stores.
        body.put("maip_ip", true);
        subscription = ApiClient.getTokenApi().getEFDetail(body).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DetailWithIPBean<EFDetailBean>>() {
            @Override
            public void call(DetailWithIPBean<EFDetailBean> m) {
                EFDetailBean result = m.result;
                EFDetailActivity.this.ip = m.ip;
                onDataLoaded(result);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // Errors are handled by the base class's handleError, so no detail is shown.
                handleError(e);
            }
        });
    }

    @Override
    protected void showDetail(EFDetailBean m) {
        getLayoutInflater();
        // Returns without rendering when the body or its first element is null.
        if (m.body == null || m.body.get(0) == null) {
            return;
        }
        List entry = m.body.get(0).entry;
        dominoInfo = EFDetailBean.getValueFromKey(entry, "dominoInfo");
        piInfo = EFDetailBean.getValueFromKey(entry, "piinfo");
        contextInfo = EFDetailBean.getValueFromKey(entry, "context");
        // The step id is taken from the piinfo string via getItemFromString, using ":" and
        // "stateid".
        stepId = EFDetailBean.getItemFromString(piInfo, ":", "stateid");
        if ("step82".equals(stepId) || "step88".equals(stepId) || "step202".equals(stepId)) {
            ViewCompat.setBackgroundTintList(fab, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.black_divider)));
        }
        binding.selectableTextTwo.setText(EFDetailBean.getValueFromKey(entry, "applyUserName") + "的日常及其他费用报账单");
        // Shows "编号：" with the claim number when one was passed in the intent, otherwise the
        // applicant's name.
        binding.selectableTextOne.setText(TextUtils.isEmpty(claimNum) ? "报销人：" + EFDetailBean.getValueFromKey(entry, "applyUserName") : "编号：" + claimNum);
        InfoViewBuilder infoViewBuilder = new InfoViewBuilder(activity, getLayoutInflater(),
                getContentLayout(), getFooterLayout());
        String[] headerValues = new String[headerLabels.length];
        for (int i = 0; i < headerKeys.length; i++) {
            headerValues[i] = EFDetailBean.getValueFromKey(entry, headerKeys[i]);
        }
        infoViewBuilder.addItems(headerLabels, headerValues);
        for (int i = 0; i < itemKeys.length; i++) {
            String itemValue = EFDetailBean.getValueFromKey(entry, itemKeys[i]);
            // With five keys, only index 4 ("说明：", the remark) takes the vertical layout.
            if (i == itemKeys.length - 1) {
                infoViewBuilder.addItem(InfoViewType.vertical, itemLabels[i], itemValue, null, 0);
            } else {
                infoViewBuilder.addItem(InfoViewType.horizontal, itemLabels[i], itemValue, null, 0);
            }
        }
    }

    @Override
    protected List<BMSuggestModel> buildSuggestions(EFDetailBean m) {
        // Returns null, not an empty list, when there is no body.
        if (m.body == null || m.body.get(0) == null)
            return null;
        List<List<EFDetailBean.BodyProBean>> proLists = m.body.get(0).processCommentLists;
        List<BMSuggestModel> suggests = new ArrayList<>();
        // Each inner list holds the key/value pairs of one approval comment.
        for (List<EFDetailBean.BodyProBean> proBean : proLists) {
            BMSuggestModel suggest = new BMSuggestModel();
            suggest.setApproverName(EFDetailBean.getValueFromKey(proBean, "handlername"));
            suggest.setApprovingOpinion(EFDetailBean.getValueFromKey(proBean, "comment"));
            suggest.setCurrentNodeName(EFDetailBean.getValueFromKey(proBean, "stateName"));
            // Turns an ISO-style value such as "yyyy-MM-ddTHH:mm" into "yyyy-MM-dd HH:mm" for
            // display.
            suggest.setApprovingDate(EFDetailBean.getValueFromKey(proBean, "receiveDate").replace("T", " "));
            // Every suggestion gets the same fixed status text, whatever its actual state.
            suggest.setOptionStatus("待审批");
            suggests.add(suggest);
        }
        // 审批意见倒序展示
        Collections.reverse(suggests);
        return suggests;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachments(EFDetailBean m) {
        if (m.body == null || m.body.get(0) == null)
            return null;
        Object objAttachLists = m.body.get(0).attachmentLists;
        // The field is typed as Object. A string or null value is treated as having no
        // attachments.
        if (objAttachLists == null || objAttachLists instanceof String)
            return null;
        // Gson parses an Object field into generic maps and lists. Serialising it back to JSON and
        // parsing with a TypeToken turns it into typed BodyProBean lists.
        Gson gson = new Gson();
        List<List<EFDetailBean.BodyProBean>> aLists = gson.fromJson(
                gson.toJson(objAttachLists),
                new TypeToken<List<List<EFDetailBean.BodyProBean>>>() {
                }.getType());
        List<BMDetailAttatchModel> attachments = new ArrayList<>();
        for (List<EFDetailBean.BodyProBean> proBean : aLists) {
            BMDetailAttatchModel attachment = new BMDetailAttatchModel();
            attachment.setId(EFDetailBean.getValueFromKey(proBean, "id"));
            String showName = EFDetailBean.getValueFromKey(proBean, "name");
            attachment.setShowName(showName);
            // Uses the text after the last dot, so "report.pdf" gives "pdf". A name with no dot
            // makes lastIndexOf return -1, so the whole name is used.
            attachment.setFileType(showName.substring(
                    showName.lastIndexOf(".") + 1, showName.length()));
            attachments.add(attachment);
        }
        // The listener captures this list, and the adapter's position indexes it directly. The
        // adapter must therefore show attachments in the same order.
        getAttachAdapter().setItemClickListener(new ItemClickListener() {
            @Override
            public void itemClicked(int pos) {
                previewAttachment(attachments.get(pos));
            }
        });
        return attachments;
    }

    // 根据ID获取附件下载路径
    private void previewAttachment(BMDetailAttatchModel attachment) {
        // The server looks up the attachment by id and true file name and returns a path relative
        // to serverBaseUrl.
        HashMap<String, Object> body = new HashMap<>();
        body.put("name", "getAttachment");
        body.put("maip_secretField", "username");
        body.put("username", AppState.getEncryptedUserId());
        body.put("id", attachment.getId());
        body.put("fileTrueName", attachment.getShowName());
        showLoadingDialog(false, "获取附件");
        subscription = ApiClient.getTokenApi().getEFDetailFilePath(body).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String m) {
                onFilePathLoaded(m);
            }

            public void onFilePathLoaded(String filePath) {
                hideLoading();
                // The server returns a path relative to its base URL, and the full download
                // URL is built from it.
                String downUrl = ApiClient.serverBaseUrl + filePath;
                // The type is judged from the full URL. Non-image files all go to the office
                // previewer.
                if (FileUtils2.isImageFile(downUrl)) {
                    BMImagePreviewActivity.start(activity, null, downUrl);
                } else {
                    BMOfficePreviewActivity.start(activity, null, downUrl);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                onFilePathError(e);
            }

            // Hides the dialog first, then leaves the error report to APIException.
            public void onFilePathError(Throwable e) {
                hideLoading();
                APIException.handleException(activity, e);
            }
        });
    }

    @Override
    protected String getFilterStr() {
        return "efinance";
    }

}
