/*
 * Shows one secrecy-agreement record and submits its approval together with the user's handwritten
 * signature. requestData fetches the record and hands it to onDataLoaded, and bindDetail renders
 * the title, creation date, content and a tappable signature row. isUploadPending only submits
 * once selectedFilePath is set and getData().onlineSign holds an entry; otherwise it opens
 * NzhglDrawNameActivity with request code 1112. When that screen returns result code 2222,
 * onActivityResult appends the signature file to onlineSign, stores selectedFilePath and calls
 * isUploadPending again, which now posts the approval. A successful post broadcasts and finishes
 * the screen.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SecretAgreementDetailActivity extends NewBaseDetailActivity<MMDetailResult> {

    /**
     * Sent as a key of the detail request only; null when the "createYear" extra is missing.
     */
    private String createYear;
    /**
     * Read from the "pos" extra, which defaults to 0; a value of 1 turns the floating button off
     * in isFabEnabled.
     */
    private int position;
    /**
     * Record id used by the detail request, the approval body and the BI event.
     */
    private String bookId;

    //电子签名文件路径
    private String selectedFilePath;
    /**
     * Assigned in bindDetail only when the record already has a signature; it stays null
     * otherwise.
     */
    private TextView signView;

    @Override
    protected void readIntent(Intent intent) {
        position = intent.getIntExtra("pos", 0);
        bookId = intent.getStringExtra("id");
        createYear = intent.getStringExtra("createYear");
    }


    /**
     * Returns true on every branch. A signature already on the server record is not enough: while
     * selectedFilePath is empty, the draw screen opens first. Example: the first call has no path
     * and launches request 1112; the result fills the path and the list, so the second call
     * submits.
     */
    @Override
    public boolean isUploadPending() {
        if(CommonUtils.isStringEmpty(selectedFilePath)){

            Intent intent = new Intent(activity, NzhglDrawNameActivity.class);
           startActivityForResult(intent, 1112);
            return true;
        } else {
            // Guards the case where a path was set but no signature entry reached onlineSign; the
            // draw screen is shown again.
            if (getData().onlineSign == null || getData().onlineSign.size() == 0) {
                Intent intent = new Intent(activity, NzhglDrawNameActivity.class);
                startActivityForResult(intent, 1112);

                return true;
            } else {
                activity.showDefaultLoading();

                // The kv map carries the caller identity, bodyParam carries the record id and the
                // signature list, and jsonName names the bodyParam key.
                HashMap<String, Object> body = new HashMap<>();
                HashMap<String, Object> kv = new HashMap<>();
                kv.put("source", "MOBILE");
                kv.put("currentUserCode", AppState.getEncryptedUserId());
                body.put("kv", kv);

                HashMap<String, Object> bodyParam = new HashMap<>();
                bodyParam.put("id", bookId);
                bodyParam.put("onlineSign", getData().onlineSign);

                body.put("bodyParam", bodyParam);
                body.put("jsonName", "bodyParam");
                body.put("appCode", "bmcn");

                // Logged before the request is sent, so it is recorded whether or not the
                // submission succeeds.
                submitBiEvent("审批", "bmcn", bookId);

                // The request runs on the io scheduler and both callbacks run on the main thread,
                // so they can touch views.
                subscription = ApiClient.getTokenApi().subimitMM("secrecyWork$api$handleMyTaskByMobile", body)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<NCResult<Object>>() {
                                 @Override
                                 public void call(NCResult<Object> result) {
                                     // Any emitted result counts as success; the content of the
                                     // result is not inspected.
                                     scrollToTopDeferred();
                                 }
                             }, new Action1<Throwable>() {
                                 @Override
                                 public void call(Throwable throwable) {
                                     // The loading indicator is hidden and the activity stays
                                     // open, so the user stays on the record.
                                     hideLoading();
                                     APIException.handleException(activity, throwable);
                                 }
                             }
                        );
                return true;
            }
        }
    }

    /**
     * Hides the loading indicator and shows a success message. It then sends one broadcast whose
     * action is the package name plus getFilter() and a second with a fixed close action, and
     * closes the screen only after both are sent.
     */
    private void scrollToTopDeferred() {
        hideLoading();
        showMessage("处理成功");
        sendBroadcast(new Intent(getPackageName() + "." + getFilter()));
        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
        finish();
    }

    @Override
    public boolean isFabEnabled() {
        // Position 1 always hides the button; any other position defers to the base class.
        if (position == 1) return false;
        return super.isFabEnabled();
    }

    /**
     * Posts the year, id and encrypted user code. The record goes to onDataLoaded and errors go to
     * handleError.
     */
    @Override
    protected void requestData() {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("createYear", createYear);
        kv.put("id", bookId);
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        body.put("kv", kv);
        body.put("appCode", "bmcn");
        subscription = ApiClient.getTokenApi().getMMDetail("secrecyBook$api$findMyBookDetail" , body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<MMDetailResult>>() {
                    @Override
                    public void call(NCResult<MMDetailResult> result) {
                       onDataLoaded(result.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    /*查看页面*/
    @Override
    protected void bindDetail(final MMDetailResult data) {
        binding.selectableTextTwo.setText(data.title);
        binding.selectableTextOne.setText("创建于："+ DateUtils2.toDateOnly(data.createdTime));

        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.addNotEditHorizontalItem("保密内容：", "content", data.content, getFooterLayout());
        // Only the first signature entry is shown, even when the list holds several.
        if (data.onlineSign != null && data.onlineSign.size() != 0) {
            signView = editUtil.addTextRowH(false, "申请人签字：", "", data.onlineSign.get(0).fileName );
            signView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is read when the user taps. Appending in onActivityResult leaves
                    // index 0 unchanged, so the preview keeps showing the first file.
                    BMImagePreviewActivity.start(activity, null, data.onlineSign.get(0).anonymousFilePath);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request or result code are left to the superclass call above.
        if (requestCode == 1112 && resultCode == 2222) {
            String fileName     = data.getStringExtra("fileName");      //文件名称
            String fileType     = data.getStringExtra("fileType");      //文件类型
            // A missing size becomes 0.
            long fileSize       = data.getLongExtra("fileSize", 0);     //文件大小
            String signPathUrl  = data.getStringExtra("anonymousFilePath"); //文件上传地址
            String mobileFilePath = data.getStringExtra("mobileFilePath");
            // Same extra as mobileFilePath; if it is absent, selectedFilePath stays empty and the
            // next isUploadPending call opens the draw screen again.
            selectedFilePath = data.getStringExtra("mobileFilePath");
            String fileId = data.getStringExtra("id");

            // Creates the list when the record had no signatures, so the add below cannot fail on
            // null.
            if(getData().onlineSign == null){
                getData().onlineSign = new ArrayList<>();
            }

            MMDetailResult.NmaFileBean entity = new MMDetailResult.NmaFileBean();

            entity.fileName = fileName;
            entity.fileType = fileType;
            entity.fileSize = fileSize;
            entity.anonymousFilePath = signPathUrl;
            // The returned address serves as both the anonymous path and the download URL.
            entity.downLoadUrl = signPathUrl;
            entity.mobileFilePath = mobileFilePath;
            // These fixed values are sent to the server with each newly drawn signature.
            entity.pmInsType = "1";
            entity.id = fileId;
            entity.enabled = true;

            getData().onlineSign.add(entity);
            // Submits right away, so the user does not need to tap again after signing.
            isUploadPending();

        }
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachList(MMDetailResult initialState) {
        // Returns null rather than an empty list when there is no record or it has no files.
        if(initialState != null && !CommonUtils.isListEmpty(initialState.files)) {

            List<BMDetailAttatchModel> attachList = new ArrayList<>();
            for(MMDetailResult.NmaFileBean item : initialState.files){
                BMDetailAttatchModel uploadModel = new BMDetailAttatchModel();
                uploadModel.setShowName(item.fileName);
                uploadModel.setFileType(item.fileType);
                // The raw byte count is turned into a readable size string; the download path is
                // the file's mobile path.
                uploadModel.setFileSize(FileUtils2.formatFileSize(item.fileSize));
                uploadModel.setDownPath(item.mobileFilePath);
                uploadModel.setId(item.id);


                attachList.add(uploadModel);
            }
            return  attachList;
        }else{
            return null;
        }
    }

    @Override
    protected Intent finishBack() {
        return null;
    }

    @Override
    protected List<BMSuggestModel> buildSuggestList(MMDetailResult initialState) {
        return null;
    }


}
