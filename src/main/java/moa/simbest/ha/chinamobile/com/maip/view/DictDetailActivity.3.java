package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictMainDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.XexfZhenbieData;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DictDetailActivity extends NewBaseDetailActivity {
    BPSUserInfoBean userInfo;
    private TextView anchorView;
    private String dictType;
    private List<DictSuggestResult> suggestions;
    private AttachmentAdapter2 attachAdapter2;
    private AttachmentAdapter2 otherAttachAdapter;
    private List<BMDetailAttatchModel> attachModels;
    private List<BMDetailAttatchModel> extraAttachments;

    List<MMDetailResult.NmaFileBean> supportProgramBeans;
    List<MMDetailResult.NmaFileBean> supplementFileList;
    List<MMDetailResult.NmaFileBean> processBeans;
    List<MMDetailResult.NmaFileBean> selectionReportBeans;
    List<MMDetailResult.NmaFileBean> fieldValueBeans;

    List<MMDetailResult.NmaFileBean> supplementFileListAlt;
    List<MMDetailResult.NmaFileBean> nmaFiles;

    String provinceSupportName;
    // "1" routes attachments to the first list, anything else to the second
    private String attachKind = "1";
    int stepIndex = 1;
    List<XexfZhenbieData> zhenbieDataList = new ArrayList<>();

    private void showDictOptions(String type, final TextView valueView, Object extra) {
        HashMap<String, Object> options = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("dictType",type);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        options.put("kv", kv);
        options.put("appCode", "dict");
        options.put("currentUserCode", AppState.getEncryptedUserId());

        showDefaultLoading();
        // The option list is fetched off the main thread and the dialog is built on the main
        // thread, since it touches views.
        subscription = ApiClient.getTokenApi().getTaxOptionArrayData("queryDictValue$api$queryByType", options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NameValueBean>>>() {
            @Override
            public void call(NCResult<List<NameValueBean>> ncResult) {
                hideLoading();
                final List<NameValueBean> data = ncResult.data;
                showSingleChoiceDialog("请选择", NameValueBean.getStrings(data), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the same data list the dialog labels were built from, so
                        // the chosen name matches the row tapped.
                        valueView.setText(data.get(which).name);
                    }
                });
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                hideLoading();
                APIException.handleException(activity, throwable);
            }
        });
    }

    private void openAttachment(String filePath, String fileName) {
        String downloadPath = filePath;
        if(!downloadPath.startsWith("http")) {
            downloadPath = "http://" + downloadPath;
        }
        // Images open in the image preview; every other type goes to the office preview as a
        // remote file.
        if (FileUtils2.isImageFile(fileName)) {
            BMImagePreviewActivity.start(activity, anchorView, downloadPath);
        } else {
            Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
            intent.putExtra("fileUri", downloadPath);
            intent.putExtra("islocal", false);
            TransitionUtils.startWithTransition(activity, anchorView, intent);
        }
    }

    private void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // Request code 178 identifies this chooser's result when it comes back to the activity.
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 178);
    }

    private void uploadFile(String absolutePath) {
        // The bottom buttons show the uploading state and the uploading flag is set before the
        // request starts; both success and failure clear the flag again.
        setBottomButtons(true, "上传中");
        uploading = true;

        File file = new File(absolutePath);
        Log.e("图片的名字是","dsda"+file.getName());
        HashMap<String, String> options = new HashMap<>();
        options.put("currentUserCode", AppState.getEncryptedUserId());
        options.put("appcode", "dict");
        options.put("pmInsType", "A");
        options.put("pmInsTypePart","1");
        // 创建 RequestBody，用于封装请求RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String,RequestBody> files = new HashMap<>();
        // the part name carries the file name of the multipart entry
        files.put("files\"; filename=\""+ FileUtils2.encodeFileName(file), requestFile);

        // The multipart part name is built by hand: closing the quote after "files" and appending
        // filename="..." makes the server see a file part named files with the encoded file name,
        // since the map key is written straight into the Content-Disposition header.
        subscription = ApiClient.getTokenApi().uploadBPSFile(options, files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<BPSUploadFileResult>>() {
                    @Override
                    public void call(NCResult<BPSUploadFileResult> result) {
                        uploading = false;
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        MMDetailResult.NmaFileBean NmaFileBean = null;
                        BMDetailAttatchModel attatchModel = null;
                        // dictType picks the bean list that collects uploaded files; a type not
                        // listed here shows the success prompt but stores nothing.
                        switch (dictType) {
                            case "XB":
                            case "XC":
                                // Only the first returned file is kept; an empty or null sysFiles
                                // list adds nothing, but the adapter is still refreshed below.
                                if(!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                    NmaFileBean = result.data.sysFiles.get(0);
                                    attatchModel = new BMDetailAttatchModel();
                                    attatchModel.setShowName(NmaFileBean.fileName);
                                    attatchModel.setFileType(NmaFileBean.fileType);
                                    attatchModel.setFileSize(FileUtils2.formatFileSize(NmaFileBean.fileSize));
                                    // 用于下载和预览的文件路径
                                    String datumPath = NmaFileBean.anonymousFilePath;
                                    // Prefer the anonymous path only when it is already an
                                    // absolute http(s) URL; otherwise fall back to the mobile
                                    // path, so a null or relative anonymous path never reaches the
                                    // download model.
                                    datumPath = datumPath != null && datumPath.startsWith("http") ? datumPath : NmaFileBean.mobileFilePath;
                                    attatchModel.setDownPath(datumPath);
                                    attatchModel.setId(NmaFileBean.id);

                                    // The bean list and the model list grow together, one entry
                                    // each per upload, so an index in the adapter also indexes the
                                    // matching bean list; deleteAttachment relies on this pairing.
                                    supportProgramBeans.add(NmaFileBean);
                                    attachModels.add(attatchModel);
                                }
                                attachAdapter2.notifyDataSetChanged();
                                break;
                            case "XE":
                                if(!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                    NmaFileBean = result.data.sysFiles.get(0);
                                    attatchModel = new BMDetailAttatchModel();
                                    attatchModel.setShowName(NmaFileBean.fileName);
                                    attatchModel.setFileType(NmaFileBean.fileType);
                                    attatchModel.setFileSize(FileUtils2.formatFileSize(NmaFileBean.fileSize));
                                    // 用于下载和预览的文件路径
                                    String datumPath = NmaFileBean.anonymousFilePath;
                                    datumPath = datumPath != null && datumPath.startsWith("http") ? datumPath : NmaFileBean.mobileFilePath;
                                    attatchModel.setDownPath(datumPath);
                                    attatchModel.setId(NmaFileBean.id);

                                    supplementFileList.add(NmaFileBean);
                                    attachModels.add(attatchModel);
                                }
                                attachAdapter2.notifyDataSetChanged();
                                break;
                            case "XG":
                                if(!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                    NmaFileBean = result.data.sysFiles.get(0);
                                    attatchModel = new BMDetailAttatchModel();
                                    attatchModel.setShowName(NmaFileBean.fileName);
                                    attatchModel.setFileType(NmaFileBean.fileType);
                                    attatchModel.setFileSize(FileUtils2.formatFileSize(NmaFileBean.fileSize));
                                    // 用于下载和预览的文件路径
                                    String datumPath = NmaFileBean.anonymousFilePath;
                                    datumPath = datumPath != null && datumPath.startsWith("http") ? datumPath : NmaFileBean.mobileFilePath;
                                    attatchModel.setDownPath(datumPath);
                                    attatchModel.setId(NmaFileBean.id);

                                    // attachKind decides which pair of lists and which adapter get
                                    // the file: "1" goes to the first list shown by
                                    // attachAdapter2, any other value to the second list shown by
                                    // otherAttachAdapter.
                                    if ("1".equals(attachKind)) {
                                        processBeans.add(NmaFileBean);
                                        attachModels.add(attatchModel);
                                        attachAdapter2.notifyDataSetChanged();
                                    } else {
                                        selectionReportBeans.add(NmaFileBean);
                                        extraAttachments.add(attatchModel);
                                        otherAttachAdapter.notifyDataSetChanged();
                                    }
                                }
                                break;
                            case "XH":
                                if(!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                    NmaFileBean = result.data.sysFiles.get(0);
                                    attatchModel = new BMDetailAttatchModel();
                                    attatchModel.setShowName(NmaFileBean.fileName);
                                    attatchModel.setFileType(NmaFileBean.fileType);
                                    attatchModel.setFileSize(FileUtils2.formatFileSize(NmaFileBean.fileSize));
                                    // 用于下载和预览的文件路径
                                    String datumPath = NmaFileBean.anonymousFilePath;
                                    datumPath = datumPath != null && datumPath.startsWith("http") ? datumPath : NmaFileBean.mobileFilePath;
                                    attatchModel.setDownPath(datumPath);
                                    attatchModel.setId(NmaFileBean.id);

                                    if ("1".equals(attachKind)) {
                                        supplementFileListAlt.add(NmaFileBean);
                                        attachModels.add(attatchModel);
                                        attachAdapter2.notifyDataSetChanged();
                                    } else {
                                        nmaFiles.add(NmaFileBean);
                                        extraAttachments.add(attatchModel);
                                        otherAttachAdapter.notifyDataSetChanged();
                                    }
                                }
                                break;
                            case "XZ":
                                if(!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                    NmaFileBean = result.data.sysFiles.get(0);
                                    attatchModel = new BMDetailAttatchModel();
                                    attatchModel.setShowName(NmaFileBean.fileName);
                                    attatchModel.setFileType(NmaFileBean.fileType);
                                    attatchModel.setFileSize(FileUtils2.formatFileSize(NmaFileBean.fileSize));
                                    // 用于下载和预览的文件路径
                                    String datumPath = NmaFileBean.anonymousFilePath;
                                    datumPath = datumPath != null && datumPath.startsWith("http") ? datumPath : NmaFileBean.mobileFilePath;
                                    attatchModel.setDownPath(datumPath);
                                    attatchModel.setId(NmaFileBean.id);

                                    fieldValueBeans.add(NmaFileBean);
                                    attachModels.add(attatchModel);
                                }
                                attachAdapter2.notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }
                        // The scroll listener is set up again after the lists change size.
                        setupScrollListener();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        uploading = false;
                        // On failure nothing is added to any list, so the lists and adapters stay
                        // as they were.
                        activity.showMessage("上传失败:" + throwable.getMessage());
                    }
                });
    }

    public void deleteAttachment(String id, final int position, final String kind) {
        HashMap<String, Object> finalOptions = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("id",id);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        finalOptions.put("kv", kv);
        finalOptions.put("appCode", "dict");

        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().deleteDictFileData("sysFileCustomController$api$deleteById", finalOptions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> result) {
                        // position is an index into the visible list, and the same index is
                        // removed from the model list and from its paired bean list, so both must
                        // still be in step; a stale position from an earlier delete would remove
                        // the wrong entry or throw.
                        if ("XC".equals(dictType) || "XB".equals(dictType)) {
                            attachModels.remove(position);
                            attachAdapter2.notifyDataSetChanged();
                            supportProgramBeans.remove(position);
                        } else if ("XE".equals(dictType)) {
                            attachModels.remove(position);
                            attachAdapter2.notifyDataSetChanged();
                            supplementFileList.remove(position);
                        } else if ("XG".equals(dictType) && "1".equals(kind)) {
                            attachModels.remove(position);
                            attachAdapter2.notifyDataSetChanged();
                            processBeans.remove(position);
                        } else if ("XG".equals(dictType) && "2".equals(kind)) {
                            extraAttachments.remove(position);
                            otherAttachAdapter.notifyDataSetChanged();
                            selectionReportBeans.remove(position);
                        } else if ("XZ".equals(dictType)) {
                            attachModels.remove(position);
                            attachAdapter2.notifyDataSetChanged();
                            fieldValueBeans.remove(position);
                        } else if ("XH".equals(dictType) && "1".equals(kind)) {
                            attachModels.remove(position);
                            attachAdapter2.notifyDataSetChanged();
                            supplementFileListAlt.remove(position);
                        } else if ("XH".equals(dictType) && "2".equals(kind)) {
                            extraAttachments.remove(position);
                            otherAttachAdapter.notifyDataSetChanged();
                            nmaFiles.remove(position);
                        }
                        // The scroll listener is rebuilt after the list shrinks, before the
                        // loading indicator is hidden.
                        setupScrollListener();

                        hideLoading();
                        activity.showMessage("删除附件成功");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    @Override
    protected List<BMSuggestModel> buildSuggestList(DictMainDetailResult data) {
        // With no suggestions this returns null rather than an empty list.
        if (CommonUtils.isListEmpty(suggestions)) return null;

        List<BMSuggestModel> list = new ArrayList<>();
        // The list is reversed in place, so the stored suggestions keep the reversed order and a
        // second call flips them back; the displayed order therefore depends on how often this
        // runs.
        Collections.reverse(suggestions);
        for (DictSuggestResult suggestBean : suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(suggestBean.modifiedTime);
            model.setApprovingOpinion(suggestBean.content);
            model.setApproverName(suggestBean.producerName);
            // The node name is shown as department and company joined by a hyphen, for example
            // "Finance-HQ"; a null part prints as "null".
            model.setCurrentNodeName(suggestBean.departmentName + "-" + suggestBean.companyName);
            list.add(model);
        }
        return list;
    }
}
