/*
 * Builds the seal introduction letter application form from the applicant data passed in the
 * intent, lets the user pick an urgency and a category from lists fetched from the server, and
 * uploads attachments. initViews reads the intent and then binds an empty NcrewDetailResult, so
 * the form always starts blank and requestData loads nothing. The urgency and category rows fetch
 * their list only on the first tap, cache the names in arrays, and open a single-choice dialog. A
 * picked file is uploaded and appended both to the attachment adapter and to attachFiles9, and the
 * uploading2 flag blocks moving on until the upload finishes. finishBack then passes the process
 * ids to NcrewSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncrew.NcrewDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncrew.NcrewHuanjiResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncrew.NcrewTypeResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * 公章申请 - 填写信息
 */
public class NcrewDraftActivity extends NewBaseDetailActivity<NcrewDetailResult> {


    /**
     * An empty array means the list has not been fetched yet. The click handlers test length > 0
     * to choose between fetching and showing the cached dialog, and each name sits at the same
     * index as its entry in typeList or urgencyList.
     */
    String[] urgencyNames = new String[0];
    String[] typeNames = new String[0];
    List<NcrewTypeResult> typeList = new ArrayList<>();
    List<NcrewHuanjiResult> urgencyList = new ArrayList<>();


    private EditUtil editUtil;
    private TextView categoryText, urgencyText;
    private String processInstId, location, processDefName, workItemId, formId;
    /**
     * Filled from the "pos" extra. An odd value sets workType to "join" and disables the FAB.
     */
    private int position;
    /**
     * True from the start of uploadFile until its success or error callback runs. While it is
     * true, isUploadPending refuses to continue.
     */
    private boolean uploading2;
    /**
     * Uploaded file beans, kept in the same order as the adapter rows, so a row's delete index
     * also removes the matching bean here.
     */
    private List<MMDetailResult.NmaFileBean> attachFiles9;
    private String workType;
    private String subscription2;
    String urgencyValue, typeValue;

    /**
     * Replaced in readIntent by the "user" parcelable. bindData reads its fields directly, so the
     * intent must carry it.
     */
    BPSUserInfoBean userInfo = new BPSUserInfoBean();

    @Override
    protected void initViews() {
        super.initViews();
        // No detail is fetched because requestData only logs, so an empty result is bound and
        // every field starts blank.
        NcrewDetailResult result = new NcrewDetailResult();
        hideLoading();
        // This must run before bindData, which reads location and userInfo.
        readIntent(getIntent());
        bindData(result);
        showFab();

        setTitle("公章介绍信申请•详情");
    }

    // 查询申请类别字典，成功后弹出选择框
    private void setupScrollListener() {
        Map<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        // Selects the applyType dictionary. The server returns name/value pairs, and the name is
        // shown while the value is stored.
        kv.put("dictType", "applyType");
        Map<String, Object> param = new HashMap<>();
        param.put("appCode", "ncrew");
        param.put("kv", kv);                        //api接口传递的请求参数，Map<String,Object>集合
        // The request runs on the io scheduler and the callbacks run on the main thread, because
        // they update views and open dialogs.
        subscription = ApiClient.getTokenApi().getNcrewTypeDetail("queryDictValue$api$queryByType", param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult<List<NcrewTypeResult>>) o);
                    }

                    public void onResult(NCResult<List<NcrewTypeResult>> result) {
                        hideLoading();
                        if (result == null) {
                            return;
                        }
                        // Each name goes into the slot of its item's index, so data [A, B] gives
                        // typeNames ["A", "B"]. The dialog opens as soon as the list arrives.
                        if (result.data != null && result.data.size() > 0) {
                            String[] categoryNames = new String[result.data.size()];
                            for (NcrewTypeResult item : result.data) {
                                categoryNames[result.data.indexOf(item)] = item.name;
                            }
                            typeList = result.data;
                            typeNames = categoryNames;
                            openFilePicker();
                        } else {
                            // typeNames stays empty on failure, so the next tap on the row tries
                            // the fetch again.
                            showMessage("获取选项列表失败，请稍后再试");
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        hideLoading();
                        showMessage("网络连接失败，请稍后再试");
                        // Passes the error to APIException after the message so it can do its
                        // shared handling.
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    private void openFilePicker() {
        showSingleChoiceDialog("请选择", typeNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                // The dialog index addresses both typeNames and typeList. For example, picking
                // index 1 shows typeNames[1] and stores typeList.get(1).value.
                categoryText.setText(typeNames[position]);
                typeValue = typeList.get(position).value;
            }
        });
    }

    private void loadThemeBackground() {
        showSingleChoiceDialog("请选择", urgencyNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                urgencyText.setText(urgencyNames[position]);
                // The urgency row stores the description, which is the same text it shows, not a
                // separate code.
                urgencyValue = urgencyList.get(position).description;
            }
        });
    }

    // 查询缓急程度列表，成功后弹出选择框
    private void scrollToTop() {
        Map<String, Object> kv = new HashMap<>();
        // An empty NcrewHuanjiResult is sent as the request body, and jsonName names "bodyParam"
        // as the key that holds it.
        NcrewHuanjiResult myParams = new NcrewHuanjiResult();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String, Object> param = new HashMap<>();
        param.put("appCode", "ncrew");
        param.put("kv", kv);                        //api接口传递的请求参数，Map<String,Object>集合
        param.put("jsonName", "bodyParam");
        param.put("bodyParam", myParams);
        subscription = ApiClient.getTokenApi().getNcrewHuanjiDetail("urgencyDegree$api$findAllUrgency", param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult<List<NcrewHuanjiResult>>) o);
                    }

                    public void onResult(NCResult<List<NcrewHuanjiResult>> result) {
                        hideLoading();
                        if (result == null) {
                            return;
                        }
                        if (result.data != null && result.data.size() > 0) {
                            String[] categoryNames = new String[result.data.size()];
                            for (NcrewHuanjiResult item : result.data) {
                                // Built the same way as the category names, but from each item's
                                // description.
                                categoryNames[result.data.indexOf(item)] = item.description;
                            }
                            urgencyList = result.data;
                            urgencyNames = categoryNames;
                            loadThemeBackground();
                        } else {
                            showMessage("获取选项列表失败，请稍后再试");
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        hideLoading();
                        showMessage("网络连接失败，请稍后再试");
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    @Override
    protected void readIntent(Intent intent) {
        // A missing "pos" defaults to 0, which is even, so the work type becomes "task".
        position = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        subscription2 = intent.getStringExtra("notificationId");
        // For example, pos 3 gives "join" and pos 4 gives "task".
        workType = position % 2 != 0 ? "join" : "task";
        userInfo = intent.getParcelableExtra("user");
    }


    @Override
    protected void requestData() {
        Log.i("是否经过detail", "经过了");
    }

    @Override
    protected void bindData(NcrewDetailResult data) {
        // The start step gets a tinted FAB, and isUploadPending also blocks submission at this
        // step.
        if ("ncrew.start".equals(location)) {
            tintFab();
        }
        // This form has no opinion list, so suggestions are cleared.
        setSuggestions((List<BMSuggestModel>) null);
        binding.fifteenthLinearLayout.setVisibility(View.GONE);
        attachFiles9 = new ArrayList<>();
        // EditUtil adds its rows into the content layout and uses the footer layout, so later
        // addXxxRow calls depend on this setup.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());

        // isUploadEnabledForEdit always returns true, so both option rows get click listeners and
        // the text fields are editable.
        boolean isEditable = isUploadEnabledForEdit();
        binding.selectableTextOne.setText("申请人：" + userInfo.truename);
        binding.selectableTextOne.append("\n联系电话：" + userInfo.preferredMobile);
        editUtil.addReadOnlyRow("申请单位：", "belongCompanyName", userInfo.belongCompanyName);
        editUtil.addReadOnlyRow("申请部门：", "belongDepartmentName", userInfo.belongDepartmentName);
        // The first tap fetches the urgency list through scrollToTop, and later taps reuse the
        // cached urgencyNames.
        urgencyText = editUtil.addRedIconOptionRow("缓急程度：", "", "", isEditable ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (urgencyNames.length > 0) {
                    loadThemeBackground();
                } else {
                    scrollToTop();
                }
            }
        } : null);
        categoryText = editUtil.addRedIconOptionRow("选择类别：", "", "", isEditable ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (typeNames.length > 0) {
                    openFilePicker();
                } else {
                    setupScrollListener();
                }
            }
        } : null);

        editUtil.addConditionalField("标题：", "applyContent", "", isEditable);
        editUtil.addConditionalField("申请原因：", "applyContent", "", isEditable);

        // isUploadEnabled always returns true, so the upload button and the attachment list are
        // always set up.
        if (isUploadEnabled()) {
            showButtonsWithText("上传附件");
            initAttachHeader();
            getAttachAdapter().setItemClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(final int pos) {
                    activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // The adapter row is removed first and then the bean at the same
                            // position, which keeps the two lists aligned.
                            bindViews(pos);
                            attachFiles9.remove(pos);
                        }
                    });
                }
            });
        }
    }

    @Override
    public boolean isUploadEnabled() {
        return true;
    }

    // 表单字段是否可编辑
    private boolean isUploadEnabledForEdit() {
        return true;
    }

    @Override
    public boolean isUploadPending() {
        // The start step must be handled on PC. Returning true stops the flow before any upload
        // check.
        if ("ncrew.start".equals(location)) {
            showMessage("该环节请在PC端办理");
            return true;
        }
        if (isUploadEnabled() && uploading2) {
            showMessage("请等待附件上传完毕");
            return true;
        }
        // Once neither local condition applies, the base class decides.
        return super.isUploadPending();
    }

    @Override
    protected Intent finishBack() {
        // Carries the process ids forward. notificationId comes from subscription2, which
        // readIntent filled from the same extra.
        Intent intent = new Intent(activity, NcrewSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("notificationId", subscription2);
        intent.putExtra("formId", formId);
        return intent;
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions never show the FAB, whatever the base class decides.
        if (position % 2 != 0) return false;
        return super.isFabEnabled();
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(NcrewDetailResult data) {
        // Returns null rather than an empty list when there is no data or there are no files.
        if (data == null || CommonUtils.isListEmpty(data.drawFiles)) return null;
        List<BMDetailAttatchModel> all = new ArrayList<>();
        for (NcrewDetailResult.DrawFile file : data.drawFiles) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(file.fileName);
            model.setFileType(file.fileType);
            model.setFileSize(FileUtils2.formatFileSize(file.fileSize));
            String path = file.anonymousFilePath;
            // Uses anonymousFilePath when it starts with "http" and falls back to mobileFilePath
            // otherwise. A null or relative anonymous path therefore downloads from
            // mobileFilePath.
            if (path == null || !path.startsWith("http")) {
                path = file.mobileFilePath;
            }
            model.setDownPath(path);
            model.setId(file.id);
            all.add(model);
        }
        return all;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(NcrewDetailResult data) {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 177 is handled, and other results are
        // ignored. data.getData() supplies the chosen file's Uri.
        if (requestCode == 177 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String filePath = FileUtils2.getPathFromUri(activity, uri);
            if (filePath == null) {
                activity.showMessage("文件路径获取失败");
                return;
            }
            uploadFile(filePath);
        }
    }

    private void uploadFile(String filePath) {
        // The buttons are disabled and the flag is set before the request, so the user cannot
        // start a second upload or submit during this one.
        setBottomButtons(false, "上传中");
        uploading2 = true;
        File f = new File(filePath);
        Map<String, String> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", "nma");
        // The form fields go in kv. pmInsType is derived by getABC from the applicant's company
        // type dictionary value.
        kv.put("pmInsType", BPSUserInfoBean.getABC(userInfo.belongCompanyTypeDictValue));
        kv.put("pmInsTypePart", "1");//固定值为1
        logMessage(kv.toString());
        //要上传的文件二进制
        RequestBody rbFile = RequestBody.create(MediaType.parse("multipart/form-data"), f);
        Map<String, RequestBody> mapBody = new HashMap<>();
        // 文件名拼接在key中，作为multipart的filename
        mapBody.put("files\"; filename=\"" + FileUtils2.encodeFileName(f), rbFile);
        subscription = ApiClient.getTokenApi().uploadBPSFile(kv, mapBody)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult<BPSUploadFileResult>) o);
                    }

                    public void onResult(NCResult<BPSUploadFileResult> result) {
                        // The flag is cleared and the buttons restored before the data check, so
                        // the success prompt appears even when no file comes back.
                        uploading2 = false;
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        setBottomButtons(true, "上传附件");
                        if (result.data == null || CommonUtils.isListEmpty(result.data.sysFiles)) {
                            return;
                        }
                        // Only the first returned file is used. It goes to the adapter and to
                        // attachFiles9 together, so delete indexes keep matching.
                        MMDetailResult.NmaFileBean bean = result.data.sysFiles.get(0);
                        addAttachment(toAttachModel(bean));
                        attachFiles9.add(bean);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        // An error also clears the flag and re-enables the buttons, so the user
                        // can try again.
                        uploading2 = false;
                        activity.showMessage("上传失败:" + throwable.getMessage());
                        setBottomButtons(true, "上传附件");
                    }
                });
    }

    /**
     * Converts an uploaded file bean into the display model with the same fields that
     * getAttachments fills for detail files.
     */
    private BMDetailAttatchModel toAttachModel(MMDetailResult.NmaFileBean data) {
        BMDetailAttatchModel model = new BMDetailAttatchModel();
        model.setShowName(data.fileName);
        model.setFileType(data.fileType);
        model.setFileSize(FileUtils2.formatFileSize(data.fileSize));
        String path = data.mobileFilePath;
        if (path == null || !path.startsWith("http")) {
            path = data.mobileFilePath;
        }
        model.setDownPath(path);
        model.setId(data.id);
        return model;
    }

}
