/*
 * Shows one release record read-only from fragment arguments: base fields, four attachment groups
 * and approval opinions in one scroll view. lazyLoad reads the arguments once and posts initView,
 * which fills rows through EditUtil, then builds the groups in handleCustomAttatch and the opinion
 * list through T2SugList and handleSuggestInfo. Only when taskKey equals "rm.usertask6" does the
 * fourth group get an add button and long-press delete. A chosen file passes through goFile,
 * onActivityResult and uploadFile2Server2, and the upload result replaces that group's contents.
 * supportProgramListup and newupFilesup are kept aligned by index; onClickFab checks the first and
 * getXuqiuFiles exposes the second.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.interf.ScrollChangeListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpFBDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.UploadFileModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpFBDetailActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * isPrepared, isVisible, mHasLoadedOnce, mContext, binding and subscription are not declared here,
 * so they come from BaseFragment.
 */
public class FragmentUrmpFBMainDetail extends BaseFragment<FragmentBaseDetailBinding> {

    private BmSuggestAdapter adapterSuggest;//审批意见列表adapter

    private float toY;//切换title
    /**
     * Read from the "position" argument, defaulting to 0 when it is absent.
     */
    private int pos;//选中tabId
    private EditUtil editUtil;

    private UrmpFBDetailActivity activity;
    /**
     * Prefix put before every attachment path to build its download path, both for loaded files
     * and for uploaded ones.
     */
    String fbFileIP;
    String gofileType;
    /**
     * Compared with "rm.usertask6" to decide whether the verification-report group can be edited,
     * whether picked file names are checked, and whether onClickFab demands a report.
     */
    String taskKey;
    @Override
    protected void lazyLoad() {
        // Loads only when the view is prepared and visible and has not loaded before.
        if (!isPrepared || !isVisible || mHasLoadedOnce) { // 不可见，退出
            return;
        }
        // This class sets hasGetData, not mHasLoadedOnce, so this check is what turns later
        // visible passes into no-ops.
        if (hasGetData) {
            return; // 加载过数据了
        }
        // The cast requires the host to be UrmpFBDetailActivity; the scroll listener later calls
        // its setupShakeSensor.
        activity = (UrmpFBDetailActivity) getActivity();
        pos = getArguments().getInt("position", 0);
        // initView reads Datas from this object, so the caller must put it in the arguments.
        urmpFBDetailResult = (UrmpFBDetailResult) getArguments().getSerializable("urmpFBDetailResult");

        fbFileIP = getArguments().getString("fbFileIP");
        taskKey = getArguments().getString("taskKey");

        Log.i("sdadasd","dsadsa"+taskKey+"sadad213"+fbFileIP);
        hasGetData = true;

        // Converts 50dp to pixels; at a density of 3 this gives 150.
        toY = CommonUtils.dpToPx(mContext, 50.0F);

        // Queued on the view's message queue, so the rows are built after the current pass instead
        // of inside lazyLoad.
        binding.baseInfoLayout.post(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        });
    }
      UrmpFBDetailResult urmpFBDetailResult;
     boolean hasGetData;

    private void initView() {
        // EditUtil adds its rows to moreInfoLayout, with baseInfoLayout registered as the
        // base-info container on the next lines.
        editUtil = new EditUtil(mContext, getLayoutInflater(), binding.moreInfoLayout);
        binding.moreInfoLayoutAdd.setVisibility(View.VISIBLE);
        editUtil.setBaseInfoContainer(binding.baseInfoLayout);
        editUtil.setMinSpan(22);


        binding.titleValue.setText(urmpFBDetailResult.Datas.title);
        binding.subtitleValue.setText( "发版编号："+urmpFBDetailResult.Datas.code);
        binding.baseInfoLayout.setVisibility(View.VISIBLE);

        // Only the exact string "1" shows the regular-version label; any other value, null
        // included, shows the emergency label.
        editUtil.addReadOnlyRow("版本类型：", "", "1" .equals(urmpFBDetailResult.Datas.editionType) ? "常规版本" : "应急版本");
        editUtil.addReadOnlyRow("上线时间：", "releaseTime", urmpFBDetailResult.Datas.releaseTime);
        editUtil.addReadOnlyRow("项目负责人：","userName",urmpFBDetailResult. Datas.userName);
        editUtil.addTextRowH(false,"合同名称：", "contractName", urmpFBDetailResult.Datas.contractName);
        editUtil.addTextRowH(false,"是否备份应用程序：","" ,urmpFBDetailResult.Datas.wareBackup ? "是" : "否" );
        editUtil.addTextRowH(false,"是否备份数据库：", "",  urmpFBDetailResult.Datas.dataBaseBaceup ? "是" : "否" );
        editUtil.addTextRowH(false,"上线操作人员：", "attr1", urmpFBDetailResult.Datas.attr1);
        editUtil.addTextRowH(false,"应用主机ip：", "hostIp", urmpFBDetailResult.Datas.hostIp);
        editUtil.addTextRowH(false,"数据库主机ip：", "dataBaseIp", urmpFBDetailResult.Datas.dataBaseIp);
        editUtil.addTextRowH(false,"实际发布操作地址：", "operateAddress", urmpFBDetailResult.Datas.operateAddress);
        editUtil.addTextRowH(false,"部署包文件名：", "deployFileName", urmpFBDetailResult.Datas.deployFileName);
        // Maps releaseState "1" to "5" onto five result labels, for example "2" becomes the failed
        // label; null or any other value leaves the row empty.
        String fbjg="";
        if("1".equals(urmpFBDetailResult.Datas.releaseState)){
            fbjg="发布成功";
        }else if("2".equals(urmpFBDetailResult.Datas.releaseState)){
            fbjg="发布失败";
        }
        else if("3".equals(urmpFBDetailResult.Datas.releaseState)){
            fbjg="取消发布";
        }
        else if("4".equals(urmpFBDetailResult.Datas.releaseState)){
            fbjg="发布中";
        }
        else if("5".equals(urmpFBDetailResult.Datas.releaseState)){
            fbjg="未发布";
        }

        editUtil.addTextRowH(false,"发布结果：", "", fbjg);

        // The attachment groups are built before the opinion list, and handleSuggestInfo ends by
        // scrolling back to the top.
        handleCustomAttatch(urmpFBDetailResult);

        // T2SugList may return null; handleSuggestInfo treats null like an empty list.
        handleSuggestInfo(T2SugList(urmpFBDetailResult));

        // Both shortcut texts jump to the opinion section title.
        binding.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suggestBtnClick(v);
            }
        });

        binding.actionOneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suggestBtnClick(v);
            }
        });

        binding.bmDetailScroll.setScrollViewListener(new ScrollChangeListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                int dy = y - oldy;

                boolean nopic = binding.nameText.getVisibility() == View.GONE &&
                        binding.phoneText.getVisibility() == View.GONE &&
                        binding.actionTwoText.getVisibility() == View.GONE ;

                if (dy > 0) {//上滑
                    // The null check lets hosts whose setupShakeSensor returns null scroll without
                    // errors.
                    if (activity.setupShakeSensor() != null) {
                        activity.setupShakeSensor().hide();
                    }
                    if (!nopic && y >= toY && binding.todoLayout.getVisibility() == View.VISIBLE) {
                        binding.todoLayout2.setVisibility(View.VISIBLE);
                        binding.todoLayout.setVisibility(View.INVISIBLE);
                    }
                } else {//下滑
                    if (activity.setupShakeSensor() != null) {
                        activity.setupShakeSensor().show();
                    }

                    if (!nopic && y <= toY && binding.todoLayout.getVisibility() == View.INVISIBLE) {
                        binding.todoLayout.setVisibility(View.VISIBLE);
                        binding.todoLayout2.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * Smooth-scrolls so the opinion title sits at the top, using its offset inside the scroll
     * content.
     */
    public void suggestBtnClick(View v) {
        binding.bmDetailScroll.smoothScrollTo(0, binding.bmDetailLayoutTitle.getTop());
    }


    public void attachBtnClick(View v) {
        binding.bmDetailScroll.smoothScrollTo(0, binding.moreInfoLayout2.getTop());
    }


    /**
     * Returns null when CommonUtils.isListEmpty reports data2 empty. Otherwise it reverses data2
     * in place, so the result object itself changes and a second call would restore the first
     * order; [a, b, c] becomes [c, b, a]. Each entry maps userId to the approver name and builds
     * the node name as unitName + "-" + orgName. String concatenation turns a null part into the
     * text "null".
     */
    protected   List<BMSuggestModel> T2SugList( UrmpFBDetailResult urmpFBDetailResult){
        if (CommonUtils.isListEmpty(urmpFBDetailResult.Datas.data2)) return null;
        List<BMSuggestModel> sadsad=new ArrayList<>();
        Collections.reverse( urmpFBDetailResult.Datas.data2);


        for (UrmpFBDetailResult.DatasDTO.Data2DTO urmpFBDetailDataDto : urmpFBDetailResult.Datas.data2) {

            BMSuggestModel bmSuggestModel = new BMSuggestModel();
            bmSuggestModel.setApprovingDate(urmpFBDetailDataDto.time);
            bmSuggestModel.setApprovingOpinion(urmpFBDetailDataDto.message);
            bmSuggestModel.setApproverName(urmpFBDetailDataDto.userId);
            bmSuggestModel.setCurrentNodeName(urmpFBDetailDataDto.unitName + "-" + urmpFBDetailDataDto.orgName);
            sadsad.add(bmSuggestModel);

        }
        return sadsad;
    }


    /**
     * A fresh adapter is attached even when there are no opinions, so the list shows nothing. In
     * that case the shortcuts and the title are hidden too; both branches reset the scroll to the
     * top.
     */
    protected void handleSuggestInfo( List<BMSuggestModel> infos) {
        this.adapterSuggest = new BmSuggestAdapter(mContext, null);
        binding.bmListSuggest.setAdapter(adapterSuggest);

        if (CommonUtils.isListEmpty(infos)) {
            binding.nameText.setVisibility(View.GONE);
            binding.actionOneText.setVisibility(View.GONE);
            binding.bmDetailLayoutTitle.setVisibility(View.GONE);
            toTop();
            return;
        }
        binding.nameText.setVisibility(View.VISIBLE);
        binding.actionOneText.setVisibility(View.VISIBLE);
        binding.bmDetailLayoutTitle.setVisibility(View.VISIBLE);
        adapterSuggest.setItems(infos);
        toTop();
    }

    /**
     * Posted so the reset runs after the pending UI work from the rows just added.
     */
    private void toTop() {
        binding.bmDetailScroll.post(new Runnable() {
            @Override
            public void run() {
                binding.bmDetailScroll.scrollTo(0, 0);
            }
        });
    }

    protected void showFooterError() {
    }

    /**
     * The error picture appears only before any result exists; with a result it calls
     * showFooterError instead, which does nothing here. APIException.handleException runs in both
     * cases.
     */
    protected void onFailed(Throwable e) {
        mContext.hideLoading();
        if (urmpFBDetailResult == null) {
            showErrorPic(e);
        } else {
            showFooterError();
        }
        APIException.handleException(mContext, e);
    }

    /**
     * Hides the content and actionThreeText, then hands actionThreeText to showErrorMessage
     * together with the error.
     */
    protected void showErrorPic(Throwable e) {
        binding.bmDetailScroll.setVisibility(View.GONE);
        binding.actionThreeText.setVisibility(View.GONE);
        mContext.showErrorMessage(e, binding.actionThreeText);
    }



    protected void showNoDataPic() {
        binding.bmDetailScroll.setVisibility(View.GONE);
        binding.actionThreeText.setVisibility(View.GONE);
    }



    /**
     * Only messages with arg1 == 2 and a positive what update the loading text as a percentage;
     * what 40 shows "上传中40%".
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 2 && msg.what > 0) {
                mContext.showLoadingDialog(false, "上传中" + msg.what + "%");
            }
        }
    };



    /**
     * Display rows for the verification-report group, index-aligned with newupFilesup because both
     * are filled in the same loop order and changed together.
     */
    private List<BMDetailAttatchModel> supportProgramListup;

    AttachmentAdapter2 defaultadapterup;

    /**
     * Returns the live DTO list, or null before handleCustomAttatch has run.
     */
    public List<UrmpFBDetailResult.DatasDTO.AttachmentDTO> getXuqiuFiles() {
        return newupFilesup;
    }

    List<UrmpFBDetailResult.DatasDTO.AttachmentDTO> newupFilesup;


    /**
     * Clears moreInfoLayout2 first so a repeat call does not stack groups, then inflates four
     * category_list_item views in a fixed order: online plan, rollback plan, test screenshots,
     * verification report. The lists are read from the urmpFBDetailResult field. The first three
     * groups are read-only.
     */
    public void handleCustomAttatch(UrmpFBDetailResult result) {
        binding.bmListAttatch.setVisibility(View.GONE);
        binding.layContent.setVisibility(View.VISIBLE);
        binding.moreInfoLayout2.removeAllViews();

         {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.category_list_item, null);
            TextView attatchTitle = (TextView) convertView.findViewById(R.id.attatch_title);
            NoScrollListview attatchList = (NoScrollListview) convertView.findViewById(R.id.bm_list_attatch);
            ImageView addImage = (ImageView) convertView.findViewById(R.id.addImage);

            attatchTitle.setText(Html.fromHtml("上线方案"));
            addImage.setVisibility(View.GONE);

            List<BMDetailAttatchModel> defaultlist = new ArrayList<>();
            for (UrmpFBDetailResult.DatasDTO.AttachmentDTO dto : urmpFBDetailResult.Datas.onlinePlanFiles) {
                BMDetailAttatchModel bmDetailActAttachDto = new BMDetailAttatchModel();
                // The download path is plain concatenation: prefix "P" and path "/x.pdf" give
                // "P/x.pdf".
                bmDetailActAttachDto.setDownPath(fbFileIP + dto.attachmentFilePath);
                bmDetailActAttachDto.setShowName(dto.attachmentFileName);
                defaultlist.add(bmDetailActAttachDto);
            }

            attatchList.setAdapter(new AttachmentAdapter2(mContext, defaultlist, ""));
            binding.moreInfoLayout2.addView(convertView);
        }
        {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.category_list_item, null);
            TextView attatchTitle = (TextView) convertView.findViewById(R.id.attatch_title);
            NoScrollListview attatchList = (NoScrollListview) convertView.findViewById(R.id.bm_list_attatch);
            ImageView addImage = (ImageView) convertView.findViewById(R.id.addImage);

            attatchTitle.setText(Html.fromHtml("回退方案"));
            addImage.setVisibility(View.GONE);

            List<BMDetailAttatchModel> defaultlist = new ArrayList<>();
            for (UrmpFBDetailResult.DatasDTO.AttachmentDTO dto : urmpFBDetailResult.Datas.backPlanFiles) {
                BMDetailAttatchModel bmDetailActAttachDto = new BMDetailAttatchModel();
                bmDetailActAttachDto.setDownPath(fbFileIP + dto.attachmentFilePath);
                bmDetailActAttachDto.setShowName(dto.attachmentFileName);
                defaultlist.add(bmDetailActAttachDto);
            }

            attatchList.setAdapter(new AttachmentAdapter2(mContext, defaultlist, ""));
            binding.moreInfoLayout2.addView(convertView);
        }
        {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.category_list_item, null);
            TextView attatchTitle = (TextView) convertView.findViewById(R.id.attatch_title);
            NoScrollListview attatchList = (NoScrollListview) convertView.findViewById(R.id.bm_list_attatch);
            ImageView addImage = (ImageView) convertView.findViewById(R.id.addImage);

            attatchTitle.setText(Html.fromHtml("测试截图"));
            addImage.setVisibility(View.GONE);

            List<BMDetailAttatchModel> defaultlist = new ArrayList<>();
            for (UrmpFBDetailResult.DatasDTO.AttachmentDTO dto : urmpFBDetailResult.Datas.testImages) {
                BMDetailAttatchModel bmDetailActAttachDto = new BMDetailAttatchModel();
                bmDetailActAttachDto.setDownPath(fbFileIP + dto.attachmentFilePath);
                bmDetailActAttachDto.setShowName(dto.attachmentFileName);
                defaultlist.add(bmDetailActAttachDto);
            }

            attatchList.setAdapter(new AttachmentAdapter2(mContext, defaultlist, ""));
            binding.moreInfoLayout2.addView(convertView);
        }
        {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.category_list_item, null);
            TextView attatchTitle = (TextView) convertView.findViewById(R.id.attatch_title);
            NoScrollListview attatchList = (NoScrollListview) convertView.findViewById(R.id.bm_list_attatch);
            ImageView addImage = (ImageView) convertView.findViewById(R.id.addImage);

            attatchTitle.setText(Html.fromHtml("项目负责人线上验证报告"));
            // Only in task "rm.usertask6" does the add icon show and open the file picker.
            if("rm.usertask6".equals(taskKey)){
                addImage.setVisibility(View.VISIBLE);
                addImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goFile();

                    }
                });

            }else{
                addImage.setVisibility(View.GONE);
            }

           // Both lists are recreated on every call, so uploads held in memory are dropped if the
           // groups are rebuilt.
           supportProgramListup = new ArrayList<>();
            newupFilesup=new ArrayList<>();
            // A null or empty chargerTestFiles gives an empty but attached group, so uploads still
            // have a list to fill.
            if (urmpFBDetailResult.Datas.chargerTestFiles != null && urmpFBDetailResult.Datas.chargerTestFiles.size() > 0) {
                for (UrmpFBDetailResult.DatasDTO.AttachmentDTO dto : urmpFBDetailResult.Datas.chargerTestFiles) {
                    BMDetailAttatchModel bmDetailActAttachDto = new BMDetailAttatchModel();
                    bmDetailActAttachDto.setDownPath(fbFileIP + dto.attachmentFilePath);
                    bmDetailActAttachDto.setShowName(dto.attachmentFileName);
                    supportProgramListup.add(bmDetailActAttachDto);
                }

                newupFilesup.addAll(urmpFBDetailResult.Datas.chargerTestFiles);

            }

            defaultadapterup = new AttachmentAdapter2(mContext, supportProgramListup, "");
            if("rm.usertask6".equals(taskKey)){
                // Long-press asks for confirmation, then removes the same index from both lists so
                // they stay aligned, and refreshes the adapter.
                defaultadapterup.setItemLongClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(final int position) {
                        mContext.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                supportProgramListup.remove(position);
                                newupFilesup.remove(position);
                                defaultadapterup.notifyDataSetChanged();
                            }
                        });
                    }
                });
            }

            attatchList.setAdapter(defaultadapterup);
            binding.moreInfoLayout2.addView(convertView);
        }
    }
    /**
     * Accepts any MIME type from openable sources; request code 179 is what onActivityResult
     * matches on.
     */
    private void goFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//无类型限制
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 179);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a cancelled picker, are ignored apart from the super call.
        if (requestCode == 179 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // A Uri that FileUtils2 cannot turn into a path stops here with a message.
            String filepath = FileUtils2.getPathFromUri(mContext, uri);
            if (filepath == null) {
                mContext.showMessage("文件路径获取失败");
                return;
            }
            // In task "rm.usertask6" the whole path must contain "报告"; ".../验证报告.pdf" passes,
            // ".../a.pdf" is rejected.
            if ("rm.usertask6".equals(taskKey) && !filepath.contains("报告")) {
                mContext.showMessage("所选文件必须包含‘报告’关键字,请选择正确的文件");
                return;
            }
            uploadFile2Server2(filepath);
        }
    }
    /**
     * Sends the file as one multipart part. The key embeds the file name, so the part header
     * carries the field name fileToUpload and the file name together.
     */
    private void uploadFile2Server2(String filepath) {
        mContext.showDefaultLoading();
        File file = new File(filepath);
        //上传文件也可以向下面那样带上一些其他的参数
        Map<String, String> map = new HashMap<>();
        // The user code goes with the request as a separate parameter map.
        map.put("UserCode", AppState.getEncryptedUserId());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> params = new HashMap<>();
        params.put("fileToUpload\"; filename=\"" + file.getName(), requestBody);//添加文件
        // The service name depends on AppState.isOnline. Work runs on the io scheduler and results
        // come back on the main thread, because both callbacks change views and the adapter.
        subscription = ApiClient.getTokenApi().uploadSingleFile(AppState.isOnline ? "urmpsj" : "urmp", map, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onUploadSuccess((UploadFileModel) o);
                    }

                    // On success the uploaded file replaces everything in the group. Its id is
                    // kept as a string in the display model and concatenated to a string in the
                    // DTO.
                    public void onUploadSuccess(UploadFileModel model) {
                        mContext.hideLoading();
                        int attachmentFileId = model.attachmentFileId;
                        String attachmentFileName = model.attachmentFileName;
                        String attachmentFilePath = model.attachmentFilePath;
                        BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
                        attatchModel.setShowName(attachmentFileName);
                        attatchModel.setFileType(attachmentFileName);
                        attatchModel.setDownPath(fbFileIP + attachmentFilePath);
                        attatchModel.setId(String.valueOf(attachmentFileId));

                             // Clearing both lists before adding one entry keeps the index
                             // alignment and leaves exactly one report in the group.
                             supportProgramListup.clear();
                            newupFilesup.clear();
                             supportProgramListup.add(attatchModel);

                             UrmpFBDetailResult.DatasDTO.AttachmentDTO dto=new UrmpFBDetailResult.DatasDTO.AttachmentDTO();
                             dto.attachmentFileName=model.attachmentFileName;
                             dto.attachmentFilePath=model.attachmentFilePath;
                             dto.attachmentFileId=model.attachmentFileId+"";
                             newupFilesup.add(dto);
                             defaultadapterup.notifyDataSetChanged();
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onUploadError((Throwable) o);
                    }

                    // Failures only hide the loading dialog and leave reporting to APIException;
                    // the group is not changed.
                    public void onUploadError(Throwable e) {
                        mContext.hideLoading();
                        APIException.handleException(mContext, e);
                    }
                });

    }

    /**
     * Returns false only in task "rm.usertask6" when the report list exists and is empty, after
     * showing a prompt. A null list, before handleCustomAttatch runs, passes.
     */
    public boolean onClickFab() {
        boolean bo = true;
        if("rm.usertask6".equals(taskKey)){
            if (supportProgramListup != null) {
                if (supportProgramListup.size() < 1) {
                    mContext.showMessage("请上传项目负责人线上验证报告");
                    bo = false;
                }
            }
        }



        return bo;
    }

    /**
     * The layout behind FragmentBaseDetailBinding, which holds every view used above.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_base_detail;
    }
}
