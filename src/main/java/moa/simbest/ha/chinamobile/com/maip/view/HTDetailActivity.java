/*
 * Displays one contract approval record. readIntent stores the work and activity ids, requestData
 * fetches the detail for that activity and passes the bean to the base class through onDataLoaded,
 * and the overrides below turn the same bean into header rows, a reversed opinion list and a file
 * list. Tapping the contract-body row requests a server path for that file and opens it in an
 * image or office preview screen. finishBack hands the same two ids on to the submit screen.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.DetailWithIPBean;
import moa.simbest.ha.chinamobile.com.maip.model.efinance.EFBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.ht.HTDetailBean;
import moa.simbest.ha.chinamobile.com.maip.model.ht.HTTodoBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HTDetailActivity extends NewBaseDetailActivity<HTDetailBean> {

    /**
     * Read from the "workid" extra; it is only passed on to the submit screen by finishBack.
     */
    String workId;
    /**
     * Read from the "actid" extra; it keys the detail request and is also passed on to the submit
     * screen.
     */
    String actId;

    /**
     * Parallel to baseInfoLabels by index, so both arrays must keep the same length and order.
     */
    private final String[] baseInfoKeys = {"draftBy", "draftDept", "signature", "toManager"};
    private final String[] baseInfoLabels = {
            "起草人：",
            "起草部门：",
            "授权签字人：",
            "报送管理层："
    };

    /**
     * Has one entry fewer than moreInfoLabels: the extra final label is the contract-body row,
     * which shows the first attachment instead of a header value. Adding a label without a key
     * would push that attachment row onto the wrong entry.
     */
    private final String[] moreInfoKeys = {"copyTo", "approveDepts", "project", "vendorName", "amount", "source", "chooseMode", "category", "category2", "brief"};
    private final String[] moreInfoLabels = {
            "抄送部门：",
            "会签部门：",
            "所属项目：",
            "合同对方：",
            "合同金额：",
            "对方来源：",
            "对方选择方式：",
            "合同大类：",
            "合同小类：",
            "合同简介：",
            "合同正文：",
    };

    /**
     * Filled from the ip field of each detail response, before the bean is handed to onDataLoaded.
     */
    String serverIp;

    /**
     * Uses the same "actid" and "workid" extra keys that readIntent reads, so the submit screen
     * gets the ids this screen was opened with.
     */
    @Override
    protected Intent finishBack() {
        return new Intent(activity, HTSubmitActivity.class)
                .putExtra("actid", actId)
                .putExtra("workid", workId);
    }

    @Override
    protected void readIntent(Intent intent) {
        workId = intent.getStringExtra("workid");
        actId = intent.getStringExtra("actid");
    }

    /**
     * The request carries the encrypted user id. maip_secretField names "username" as the secret
     * parameter, and maip_ip asks for the server ip to come back next to the result.
     */
    @Override
    protected void requestData() {

        Map<String, Object> finalParam = new HashMap<>();
        finalParam.put("name", "getCMSDetail");
        finalParam.put("username", AppState.getEncryptedUserId());
        finalParam.put("actid", actId);
        finalParam.put("maip_secretField", "username");
        finalParam.put("returnType", "all");
        finalParam.put("maip_ip", true);

        // Runs on the io scheduler and delivers on the main thread, because the result callbacks
        // touch views. The subscription is kept in the inherited field.
        subscription = ApiClient.getTokenApi()
                .getHTDetail(finalParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        handleDetailResult((DetailWithIPBean<HTDetailBean>) result);
                    }

                    // Stores the ip before calling onDataLoaded, so it is already set by the time
                    // the loaded data is processed.
                    public void handleDetailResult(DetailWithIPBean<HTDetailBean> result) {
                        serverIp = result.ip;
                        onDataLoaded(result.result);
                    }

                }, new Action1() {
                    @Override
                    public void call(Object obj) {
                        handleError((Throwable) obj);
                    }

                    public void handleError(Throwable throwable) {
                        HTDetailActivity.this.handleError(throwable);
                    }
                });
    }

    /**
     * An empty header list stops all rendering after a message, because every row below reads its
     * value from the header items.
     */
    @Override
    protected void showDetail(HTDetailBean baseResult) {
        if (CommonUtils.isListEmpty(baseResult.header)) {
            showMessage("详情无数据");
            return;
        }

        // Only the first attachment group is used, as the file behind the contract-body row. If
        // there are no groups, attatchModel stays null and that row is left out.
        List<List<EFBodyBean.TodoListBean>> attachmentList = HTTodoBean.Object2ItemList(baseResult.attachmentList);

        LayoutInflater layoutInflater = getLayoutInflater();
        List<EFBodyBean.TodoListBean> itemList = baseResult.header;

        BMDetailAttatchModel attatchModel = null;
        if (!CommonUtils.isListEmpty(attachmentList)) {
            attatchModel = new BMDetailAttatchModel();
            List<EFBodyBean.TodoListBean> attatch = attachmentList.get(0);
            attatchModel.setId(EFBodyBean.getStringValue("id", attatch));
            attatchModel.setShowName(EFBodyBean.getStringValue("filename", attatch));
        }

        setTitle(EFBodyBean.getStringValue("procedure", itemList));

        binding.selectableTextTwo.setText(EFBodyBean.getStringValue("contractName", itemList));
        binding.selectableTextOne.setText("合同流水：" + EFBodyBean.getStringValue("contractSerialNo", itemList));

        // Adds one key/value row per base key to the content layout, for example draftBy paired
        // with the first label.
        for (int j = 0; j < baseInfoKeys.length; j++) {
            View inflate = layoutInflater.inflate(R.layout.base_detail_baseinfo_item, null);
            TextView key = inflate.findViewById(R.id.base_key);
            TextView value = inflate.findViewById(R.id.base_value);

            key.setText(baseInfoLabels[j]);
            value.setText(EFBodyBean.getStringValue(baseInfoKeys[j], itemList));
            getContentLayout().addView(inflate);
        }

        // Loops over the labels, not the keys, so index 10 (the eleventh label) reaches the
        // attachment branch while indexes 0 to 9 read moreInfoKeys.
        for (int j = 0; j < moreInfoLabels.length; j++) {
            LinearLayout inflate = (LinearLayout) layoutInflater.inflate(R.layout.base_detail_moreinfo_item, null);
            TextView key = inflate.findViewById(R.id.more_key);
            TextView value = inflate.findViewById(R.id.more_value);

            // The arrow image is hidden on every row. The last row still becomes clickable through
            // its own listener.
            inflate.findViewById(R.id.more_img).setVisibility(View.GONE);
            key.setText(moreInfoLabels[j]);

            // 最后一个预览
            if (j == moreInfoLabels.length - 1) {
                // With no attachment the last row is not added at all. Since this is the final
                // iteration, returning ends showDetail here.
                if (attatchModel == null) {
                    return;
                }
                // 最后一个 显示附件
                key.setText(moreInfoLabels[j]);
                value.setText(attatchModel.getShowName());
                value.setGravity(Gravity.RIGHT);
                value.setTextColor(ContextCompat.getColor(
                        activity, R.color.theme_color_primary));

                // A final copy is made because the anonymous listener can only capture effectively
                // final locals.
                final BMDetailAttatchModel finalAttatchModel = attatchModel;
                inflate.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        openAttachment(finalAttatchModel.getId(), finalAttatchModel.getShowName(), view);

                    }
                });

                // Returning here is equivalent to ending the loop, since this branch only runs on
                // the last index.
                getFooterLayout().addView(inflate);
                return;
            } else {
                key.setText(moreInfoLabels[j]);
                value.setText(EFBodyBean.getStringValue(moreInfoKeys[j], itemList));
                getFooterLayout().addView(inflate);

            }
        }

    }

    /**
     * Shows a loading indicator and asks the server for the stored path of attachment attachId.
     * Both the success and the error handler hide the indicator again.
     */
    private void openAttachment(String attachId, String fName, View view) {

        showDefaultLoading();

        Map<String, Object> finalParam = new HashMap<>();
        finalParam.put("name", "getCMSAttachment");
        finalParam.put("username", AppState.getEncryptedUserId());
        finalParam.put("id", attachId);
        finalParam.put("maip_secretField", "username");
        finalParam.put("fileTrueName", fName);

        subscription = ApiClient.getTokenApi()
                .getHTAttachContent(finalParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        openFile((String) result);
                    }

                    public void openFile(String url) {
                        hideLoading();
                        // An empty path only hides the loading indicator and opens nothing.
                        if (TextUtils.isEmpty(url)) return;
                        Intent intent;
                        // The suffix is the text after the last dot, lower-cased. For "/up/a.PNG"
                        // it is "png". A path with no dot gives index -1+1 = 0, so the whole path
                        // becomes the suffix.
                        String suffix = url.substring(url.lastIndexOf(".") + 1, url.length()).toLowerCase();
                        boolean isImg = FileUtils2.isImageFile(suffix);
                        String fileUrl;

                        // Both branches prefix ApiClient.serverBaseUrl to the returned relative
                        // path. Only the target screen differs: image suffixes go to the image
                        // preview, everything else goes to the office preview.
                        if (isImg) {
                            intent = new Intent(activity, BMImagePreviewActivity.class);
                            fileUrl = ApiClient.serverBaseUrl + url;
                            intent.putExtra("fileUri", fileUrl);
                        } else {
                            fileUrl = ApiClient.serverBaseUrl + url;
                            intent = new Intent(activity, BMOfficePreviewActivity.class);
                            intent.putExtra("fileUri", fileUrl);

                        }
                        // The tapped row is passed as the shared view for the transition
                        // animation.
                        TransitionUtils.startWithTransition(activity, view, intent);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object obj) {
                        handleError((Throwable) obj);
                    }

                    // Hides the loading indicator first, then hands the error to APIException for
                    // display.
                    public void handleError(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });

    }

    /**
     * A null approvelist returns null instead of an empty list. Each item group becomes one
     * opinion with its handler, opinion text, handling department (used as the node name) and
     * date.
     */
    @Override
    protected List<BMSuggestModel> buildApproveSuggestions(HTDetailBean baseResult) {

        if (baseResult.approvelist == null) {
            return null;
        }
        List<List<EFBodyBean.TodoListBean>> opinionList = HTTodoBean.Object2ItemList(baseResult.approvelist);

        List<BMSuggestModel> suggestList = new ArrayList<>();

        for (List<EFBodyBean.TodoListBean> opinion : opinionList) {
            BMSuggestModel approvingUser = new BMSuggestModel();
            String user = EFBodyBean.getStringValue("handler", opinion);
            approvingUser.setApproverName(user);
            String opinionText = EFBodyBean.getStringValue("opinion", opinion);
            String handleDept = EFBodyBean.getStringValue("handleDept", opinion);
            approvingUser.setApprovingOpinion(opinionText);
            approvingUser.setCurrentNodeName(handleDept);
            approvingUser.setApprovingDate(EFBodyBean.getStringValue("date", opinion));
            suggestList.add(approvingUser);
        }

        // Reverses the server's order, so for items [A, B, C] the list shows C first.
        Collections.reverse(suggestList);

        return suggestList;
    }

    /**
     * Collects files from three semicolon-separated header fields: attachFile, approveFile and
     * priceFile. Each file is tagged with a fixed category caption through setFileSize, and the
     * files keep the order of the fields. No contract header gives null, while empty fields give
     * an empty list.
     */
    @Override
    protected List<BMDetailAttatchModel> buildAttachments(HTDetailBean baseResult) {
        if (baseResult.header == null) {
            return null;
        }

        String attatchFile = EFBodyBean.getStringValue("attachFile", baseResult.header);
        String apprFile = EFBodyBean.getStringValue("approveFile", baseResult.header);
        String priceFile = EFBodyBean.getStringValue("priceFile", baseResult.header);

        //附件列表
        List<BMDetailAttatchModel> files = new ArrayList<>();

        if (!TextUtils.isEmpty(attatchFile)) {
            // String.split drops trailing empty strings, so "a.pdf;b.docx;" yields two entries,
            // a.pdf and b.docx.
            String[] split = attatchFile.split(";");
            for (String fileName : split) {
                BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
                attatchModel.setShowName(fileName);
                attatchModel.setFileSize("合同相关附件");
                // The file type is the text after the last dot, as in "xlsx" for "price.xlsx". A
                // name with no dot keeps the whole name as its type.
                attatchModel.setFileType(fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()));
                files.add(attatchModel);
            }
        }

        if (!TextUtils.isEmpty(apprFile)) {
            String[] split = apprFile.split(";");
            for (String fileName : split) {
                BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
                attatchModel.setShowName(fileName);
                attatchModel.setFileSize("合同审批文件");
                attatchModel.setFileType(fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()));
                files.add(attatchModel);
            }
        }

        if (!TextUtils.isEmpty(priceFile)) {
            String[] split = priceFile.split(";");
            for (String fileName : split) {
                BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
                attatchModel.setShowName(fileName);
                attatchModel.setFileSize("合同价格清单");
                attatchModel.setFileType(fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()));
                files.add(attatchModel);
            }
        }

        return files;
    }

    /**
     * Returns the fixed key "contract" for the base class.
     */
    @Override
    protected String getFilterStr() {
        return "contract";
    }
}
