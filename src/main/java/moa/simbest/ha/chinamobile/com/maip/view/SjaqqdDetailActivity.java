/*
 * Shows one promise-letter record, collects the two signature images it needs and submits them.
 * readIntent stores the record keys and the list position, and requestData uses those keys to
 * fetch the record. onDataLoaded passes the result to buildAttachmentViews, which fills the shared
 * attachment lists and the two file-id fields. onActivityResult replaces those lists and ids after
 * a signature is drawn. scrollToTopDeferred checks that both signature lists are non-empty, then
 * posts the file ids, broadcasts, and closes the screen. Position 0 is the only case that shows
 * upload buttons, long-press delete and the submit button.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.sjaqqd.SjaqqdDetailData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.functions.Action1;

public class SjaqqdDetailActivity extends NewBaseDetailActivity<SjaqqdDetailData> {

    /**
     * Id of the signer's signature file that is sent on submit; it holds the last id read from the
     * record or the id from the latest upload.
     */
    String commitmentFileId;
    /**
     * Same role as commitmentFileId, but for the family member's signature.
     */
    String memberFileId;

    AttachmentAdapter2 templateAdapter;
    AttachmentAdapter2 commitmentAdapter;
    AttachmentAdapter2 memberAdapter;

    /**
     * List position passed by the caller; 0 enables the upload, delete and submit controls.
     */
    private int position;

    /**
     * 请求数据需要的
     * */
    private String recordId;
    private String pmInstanceId;
    private String processType;
    private String year;

    /**
     * These three lists stay null until buildAttachmentViews runs, which is why every reader
     * checks for null first.
     */
    private List<BMDetailAttatchModel> templateAttachments;
    private List<BMDetailAttatchModel> commitAttachments;
    private List<BMDetailAttatchModel> memberAttachments;

    private String mode;

    private EditUtil editUtil;

    @Override
    protected void readIntent(Intent intent) {
        // A missing "pos" extra defaults to 0, the position that enables editing.
        position = intent.getIntExtra("pos", 0);
        recordId = intent.getStringExtra("id");
        pmInstanceId = intent.getStringExtra("pmInsId");
        processType = intent.getStringExtra("processType");
        year = intent.getStringExtra("year");
        // An odd position gives "join" and an even one gives "task"; for example, pos 3 → "join"
        // and pos 0 → "task".
        mode = position % 2 != 0 ? "join" : "task";
    }

    @Override
    protected void requestData() {
        showDefaultLoading();

        // The request body nests two maps: "kv" holds the caller identity and "mapparms" holds the
        // record keys, and "jsonName" names "mapparms" as the key of the second map.
        HashMap<String,Object> paramsMap = new HashMap();
        HashMap<String,Object> kvMap = new HashMap();
        HashMap<String,Object> mapparms = new HashMap<>();
        paramsMap.put("appCode","sjaqqd");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        kvMap.put("source","MOBILE");
        mapparms.put("id",recordId);
        mapparms.put("pmInsId",pmInstanceId);
        mapparms.put("processType",processType);
        mapparms.put("year",year);
        paramsMap.put("kv", kvMap);
        paramsMap.put("mapparms",mapparms);
        paramsMap.put("jsonName","mapparms");
        // Runs the network call on the io scheduler and delivers the result on the main thread, so
        // the callbacks can touch views; the Subscription is kept in the inherited field.
        subscription = ApiClient.getTokenApi()
                .getSjaqqdDetailData("promiseContent$api$getPromiseContent",
                        paramsMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<SjaqqdDetailData>>() {
                    @Override
                    public void call(NCResult<SjaqqdDetailData> returnValue) {
                        // Only the payload goes on, and onDataLoaded sends it to
                        // buildAttachmentViews.
                        onDataLoaded(returnValue.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleError(e);
                    }
                });
    }

    protected void renderDetail(SjaqqdDetailData detailData) {
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // String concatenation turns a null title into the text "null" rather than throwing.
        binding.selectableTextTwo.setText("" + detailData.applyTitle);
        editUtil.setMinSpan(22);
        editUtil.addReadOnlyRow("承诺人：", "signUsr", detailData.signUsr);
        editUtil.addReadOnlyRow("签订日期：", "signTime", detailData.signTime);
        // Html.fromHtml(...).toString() removes the HTML markup from the promise text and passes
        // it on as plain characters.
        editUtil.addWebLabelItem("", true, Html.fromHtml(detailData.promiseContent).toString(), false);
        // Only an editable entry (position 0) gets the agree button, which leads to the submit
        // path.
        if (position == 0) {
            SjaqqdDetailActivity activity = this;
            editUtil.addDecisionButton("同意签订", (v)-> activity.onSignClick(v),R.color.decisionBg, R.color.white, binding.seventhLinearLayout);
        }
    }

    private void onSignClick(View view){

        scrollToTopDeferred();
    }

    /**
     * Runs the submit step: it stops with a message if either signature list is null or empty, and
     * otherwise posts the two file ids to the mobileSubmit endpoint.
     */
    private void scrollToTopDeferred(){
        if (commitAttachments == null||commitAttachments.size() < 1) {
            showMessage("请上传本人签名");
            return;
        }
        if (memberAttachments == null||memberAttachments.size() < 1) {
            showMessage("请上传家属签名");
            return;
        }
        // The loading indicator is shown only after both checks pass, so a rejected tap leaves no
        // spinner behind.
        showDefaultLoading();

        HashMap<String,Object> paramsMap = new HashMap();
        HashMap<String,Object> kvMap = new HashMap();
        HashMap<String,Object> mapparms = new HashMap<>();
        paramsMap.put("appCode","sjaqqd");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        kvMap.put("source","MOBILE");
        mapparms.put("id",recordId);
        // These ids are taken from the loaded record and replaced in onActivityResult after an
        // upload.
        mapparms.put("commitmentUserFilId",commitmentFileId);
        mapparms.put("memberUserFileId",memberFileId);
        paramsMap.put("kv", kvMap);
        paramsMap.put("mapparms",mapparms);
        paramsMap.put("jsonName","mapparms");
        subscription = ApiClient.getTokenApi()
                .getSjaqqdDetailData("promiseContent$api$mobileSubmit",
                        paramsMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<SjaqqdDetailData>>() {
                    @Override
                    public void call(NCResult<SjaqqdDetailData> returnValue) {
                        // On success it sends two broadcasts, one built from the package name and
                        // one fixed action, and then finishes this activity.
                        hideLoading();
                        //关闭待办事项界面，跳回本地待办/已办列表
                        sendBroadcast(new Intent(getPackageName()+".sjaqqd0"));
                        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // The error path hides the spinner and hands the exception to APIException
                        // without closing the screen, so the user can try again.
                        hideLoading();
                        APIException.handleException(activity,e);
                    }
                });
    }

    /**
     * Calls the base onDataLoaded first, then rebuilds up to three attachment sections inside
     * firstLinearLayout: the template, the signer's signature and the family signature.
     */
    public void buildAttachmentViews(SjaqqdDetailData attatchModels) {
        super.onDataLoaded(attatchModels);
        // Clearing the container and recreating the lists keeps a reload from showing sections or
        // entries twice.
        binding.firstLinearLayout.removeAllViews();
        //承诺书
        templateAttachments = new ArrayList<>();
        commitAttachments = new ArrayList<>();
        memberAttachments = new ArrayList<>();
        // The template section appears only when the record names an enclosure; it is a single
        // "doc" entry with no add button.
        if (!CommonUtils.isStringEmpty(attatchModels.enclosure)) {
            LayoutInflater factory = LayoutInflater.from(activity);
            View agreement_layout = factory.inflate(R.layout.category_list_item, null);
            TextView agreement_title = (TextView) agreement_layout.findViewById(R.id.attatch_title);
            NoScrollListview agreement_listview = (NoScrollListview) agreement_layout.findViewById(R.id.bm_list_attatch);
            ImageView agreement_image_view = (ImageView) agreement_layout.findViewById(R.id.addImage);
            agreement_title.setText("承诺书");
            agreement_image_view.setVisibility(View.GONE);
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(attatchModels.enclosure);
            model.setFileType("doc");
            // The download URL puts the raw enclosure name into the fileName query parameter after
            // the server base URL.
            model.setDownPath(ApiClient.serverBaseUrl + "sjaqqd/action/promiseContent/anonymous/downloadTemplate?fileName="+attatchModels.enclosure);
            templateAttachments.add(model);
            this.templateAdapter = new AttachmentAdapter2(activity, templateAttachments,"");
            agreement_listview.setAdapter(templateAdapter);
            binding.firstLinearLayout.addView(agreement_layout);
        }
        //本人签字
        LayoutInflater factory = LayoutInflater.from(activity);
        View agreement_layout = factory.inflate(R.layout.category_list_item, null);
        TextView agreement_title = (TextView) agreement_layout.findViewById(R.id.attatch_title);
        NoScrollListview agreement_listview = (NoScrollListview) agreement_layout.findViewById(R.id.bm_list_attatch);
        ImageView agreement_image_view = (ImageView) agreement_layout.findViewById(R.id.addImage);
        agreement_title.setText("承诺人签字");
        // The add button is visible only when position is 0; tapping it opens the drawing screen
        // with request code 1112.
        if (position == 0) {
            agreement_image_view.setVisibility(View.VISIBLE);
            agreement_image_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    uploadFile("1");

                }
            });
        }else{
            agreement_image_view.setVisibility(View.GONE);

        }
        List<SjaqqdDetailData.FormFileListBean> commitModelList = new ArrayList<>();
        // A null file list from the server is treated as empty, so the loop below runs zero times.
        if (attatchModels.commitmentUserFile != null) {
            commitModelList = attatchModels.commitmentUserFile;
        }
        for (SjaqqdDetailData.FormFileListBean attatchModel : commitModelList) {
            BMDetailAttatchModel model1 = new BMDetailAttatchModel();
            model1.setShowName(attatchModel.fileName);
            model1.setFileType(attatchModel.fileType);
            model1.setFileSize(FileUtils2.formatFileSize(attatchModel.fileSize));
            String downpath = attatchModel.anonymousFilePath;
            // Uses anonymousFilePath only when it is an absolute http(s) URL and otherwise falls
            // back to mobileFilePath; for example, "/files/a.png" would use the mobile path.
            if (downpath == null || !downpath.startsWith("http")) {
                downpath = attatchModel.mobileFilePath;
            }
            model1.setDownPath(downpath);
            model1.setId(attatchModel.id);
            commitAttachments.add(model1);
            // With several files, the field ends up holding the id of the last one.
            commitmentFileId = attatchModel.id;
        }
        this.commitmentAdapter = new AttachmentAdapter2(activity, commitAttachments,"");
        agreement_listview.setAdapter(commitmentAdapter);
        if (position == 0) {
            // A long press on any item clears the whole list, not just that item, which makes the
            // submit check fail until a new signature is uploaded.
            commitmentAdapter.setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(int position) {
                    activity.showAlertDialogWithCancel("提示",
                            "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    commitAttachments.clear();
                                    commitmentAdapter.notifyDataSetChanged();
                                    // Recounts attachments so the badge text matches the list
                                    // after deletion.
                                    setupScrollListener();
                                }
                            });
                }
            });

        }

        binding.firstLinearLayout.addView(agreement_layout);
        //家属签字
        LayoutInflater factory1 = LayoutInflater.from(activity);
        View agreement_layout1 = factory1.inflate(R.layout.category_list_item, null);
        TextView agreement_title1 = (TextView) agreement_layout1.findViewById(R.id.attatch_title);
        NoScrollListview agreement_listview1 = (NoScrollListview) agreement_layout1.findViewById(R.id.bm_list_attatch);
        ImageView agreement_image_view1 = (ImageView) agreement_layout1.findViewById(R.id.addImage);
        agreement_title1.setText("家属签字");
        // Same rule as the signer section: only position 0 can add a signature, here with request
        // code 1113.
        if (position == 0) {
            agreement_image_view1.setVisibility(View.VISIBLE);
            agreement_image_view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    uploadFile("2");

                }
            });
        }else {
            agreement_image_view1.setVisibility(View.GONE);

        }

        // A null member file list is handled the same way as the commitment list.
        List<SjaqqdDetailData.FormFileListBean> memberModelList = new ArrayList<>();
        if (attatchModels.memberUserFile != null) {
            memberModelList = attatchModels.memberUserFile;
        }
        for (SjaqqdDetailData.FormFileListBean attatchModel : memberModelList) {
            BMDetailAttatchModel model1 = new BMDetailAttatchModel();
            model1.setShowName(attatchModel.fileName);
            model1.setFileType(attatchModel.fileType);
            model1.setFileSize(FileUtils2.formatFileSize(attatchModel.fileSize));
            String downpath = attatchModel.anonymousFilePath;
            if (downpath == null || !downpath.startsWith("http")) {
                downpath = attatchModel.mobileFilePath;
            }
            model1.setDownPath(downpath);
            model1.setId(attatchModel.id);
            memberAttachments.add(model1);
            memberFileId = attatchModel.id;
        }
        this.memberAdapter = new AttachmentAdapter2(activity, memberAttachments, "");
        agreement_listview1.setAdapter(memberAdapter);
        // A long press clears the whole member list, matching the behaviour of the signer list.
        if (position == 0) {
            memberAdapter.setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(int position) {
                    activity.showAlertDialogWithCancel("提示",
                            "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    memberAttachments.clear();
                                    memberAdapter.notifyDataSetChanged();
                                    setupScrollListener();
                                }
                            });
                }
            });

        }
        binding.firstLinearLayout.addView(agreement_layout1);

        //没有附件时，不悬浮显示附件
        setupScrollListener();
    }

    /**
     * "1" opens the drawing screen for the signer's signature with request code 1112; any other
     * value opens it for the family signature with 1113.
     */
    private void uploadFile(String id) {
        Intent intent = new Intent(activity, DrawNameActivity.class);
        intent.putExtra("appcode", "sjaqqd");
        if ("1".equals(id)) {
            intent.putExtra("phoneName", "承诺人签字.png");
            startActivityForResult(intent, 1112);
        } else {
            intent.putExtra("phoneName", "家属签字.png");
            startActivityForResult(intent, 1113);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1112 && resultCode == 2222) {
            String fileName = data.getStringExtra("fileName");
            String mFileType = data.getStringExtra("fileType");
            // A missing size extra becomes 0 before it is formatted.
            long fileSize = data.getLongExtra("fileSize",0);
            String anonymousFilePath = data.getStringExtra("anonymousFilePath");
            String mobileFilePath = data.getStringExtra("mobileFilePath");
            String id = data.getStringExtra("id");

            BMDetailAttatchModel m = new BMDetailAttatchModel();
            m.setShowName(fileName);
            m.setFileType(mFileType);
            m.setFileSize(FileUtils2.formatFileSize(fileSize));
            String downpath = anonymousFilePath;
            if (downpath == null || !downpath.startsWith("http"))
                downpath = mobileFilePath;
            m.setDownPath(downpath);//绝对路径
            m.setId(id);
            // Clearing before adding keeps at most one signer signature, matching the single id
            // sent on submit.
            commitAttachments.clear();
            commitAttachments.add(m);
            commitmentAdapter.notifyDataSetChanged();
            setupScrollListener();
            commitmentFileId = id;

        }
        if (requestCode == 1113 && resultCode == 2222) {
            String fileName = data.getStringExtra("fileName");
            String mFileType = data.getStringExtra("fileType");
            long fileSize = data.getLongExtra("fileSize",0);
            String anonymousFilePath = data.getStringExtra("anonymousFilePath");
            String mobileFilePath = data.getStringExtra("mobileFilePath");
            String id = data.getStringExtra("id");

            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(fileName);
            model.setFileType(mFileType);
            model.setFileSize(FileUtils2.formatFileSize(fileSize));
            String downpath = anonymousFilePath;
            if (downpath == null || !downpath.startsWith("http"))
                downpath = mobileFilePath;
            model.setDownPath(downpath);//绝对路径
            model.setId(id);
            // Same replacement for the family signature list and memberFileId.
            memberAttachments.clear();
            memberAttachments.add(model);
            memberAdapter.notifyDataSetChanged();
            setupScrollListener();
            memberFileId = id;
        }
    }

    /**
     * Adds up the sizes of the three lists and shows the total as "N个附件" in both badge texts,
     * hiding both when the total is 0; for example, 1 template + 1 signer + 0 family gives "2个附件".
     */
    private void setupScrollListener() {
        int attatchSize = 0;
        if (templateAttachments != null && templateAttachments.size() > 0) {
            attatchSize += templateAttachments.size();
        }
        if (commitAttachments != null && commitAttachments.size() > 0) {
            attatchSize += commitAttachments.size();
        }
        if (memberAttachments != null && memberAttachments.size() > 0) {
            attatchSize += memberAttachments.size();
        }
        if (attatchSize > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(attatchSize + "个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(attatchSize + "个附件");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }

    @Override
    protected Intent finishBack() {
        return null;
    }

    /**
     * Routes loaded data into buildAttachmentViews, which calls the base implementation before
     * building its own views.
     */
    @Override
    public void onDataLoaded(SjaqqdDetailData attatchModels) {
        buildAttachmentViews(attatchModels);
    }

    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(SjaqqdDetailData detailData) {
        return null;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(SjaqqdDetailData detailData) {
        return null;
    }
}
