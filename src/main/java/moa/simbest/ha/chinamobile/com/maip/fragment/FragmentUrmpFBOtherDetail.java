/*
 * Shows the extra details of a release record. On its first visible load it reads the detail
 * result, the position and a file-host prefix from the fragment arguments. It then builds a demand
 * list, two attachment sections and a suggestion section. A file picked through the system chooser
 * is uploaded and the server's reply is appended to supportProgramList and newupFiles together, so
 * one index addresses both lists; getupFiles hands the latter to callers. Long-press deletion
 * removes only entries that come after the attachments the server already returned.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.DemandListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentBaseDetail2Binding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpFBDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.UploadFileModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpFBDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpFBinfosDetailActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FragmentUrmpFBOtherDetail extends BaseFragment<FragmentBaseDetail2Binding> {
    private UrmpFBDetailActivity activity;
    private EditUtil eu;
    /**
     * Host prefix put in front of every attachment file path to build its download address.
     */
    String fbFileIP;
    /**
     * Fifty density-independent pixels converted to pixels when the fragment first loads.
     */
    private float todoY;
    private BmSuggestAdapter adapterSuggest;
    private int pos;
    UrmpFBDetailResult urmpFBDetailResult;
    AttachmentAdapter2 defaultadapter;
    AttachmentAdapter2 defaultadapterXq;
    /**
     * Attachments kept in the same order as the rows in supportProgramList: the server-returned
     * ones first, then each upload. A row position therefore removes the matching entry from both
     * lists.
     */
    List<UrmpFBDetailResult.DatasDTO.AttachmentDTO> newupFiles;
    /**
     * Set to "1" by the attachment add button. An upload result is added to the lists only while
     * it holds that value.
     */
    String gofileType;
    private List<BMDetailAttatchModel> supportProgramList;
    private List<BMDetailAttatchModel> supportProgramListXq;
    /**
     * Set once the arguments are read, so initView runs at most once for this instance.
     */
    boolean hasGetDatas;

    @Override
    protected void lazyLoad() {
        // Builds only after the view is prepared and the fragment is shown. hasGetDatas stops a
        // second build on later visibility changes.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            if (hasGetDatas) return;
            activity = (UrmpFBDetailActivity) getActivity();
            this.pos = getArguments().getInt("position", 0);
            // The detail result must be present, because initView and handleCustomAttatch read its
            // Datas without a null check.
            this.urmpFBDetailResult = (UrmpFBDetailResult) getArguments().getSerializable("urmpFBDetailResult");
            this.fbFileIP = getArguments().getString("fbFileIP");
            hasGetDatas = true;
            todoY = CommonUtils.dpToPx(mContext, 50.0F);
            initView();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_base_detail2;
    }

    private void initView() {
        eu = new EditUtil(mContext, getLayoutInflater(), binding.moreInfoLayout);
        binding.moreInfoAddLayout.setVisibility(View.VISIBLE);
        eu.setBaseInfoContainer(binding.baseInfoLayout);
        eu.setMinSpan(22);
        binding.titleLayout.setVisibility(View.GONE);
        binding.todoLayoutSecond.setVisibility(View.GONE);
        binding.baseInfoLayout.setVisibility(View.GONE);
        eu.addSingleTitleRow("发版需求列表", 0);
        // The blank row's own children are cleared and replaced by a recycler that lists
        // demandListInfos.
        LinearLayout b = eu.addBlankRow("扩展信息");
        b.removeAllViews();
        View recyContainer = getLayoutInflater().inflate(R.layout.add_recyckerview, null);
        SwipeMenuRecyclerView rcv = recyContainer.findViewById(R.id.rcv_workload);
        DemandListAdapter adapter = new DemandListAdapter(urmpFBDetailResult.Datas.demandListInfos);
        // A tap opens UrmpFBinfosDetailActivity for the tapped demand.
        adapter.setClickListener(onItemClickListener);
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        rcv.setHasFixedSize(true);
        rcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
        //设置Adapter
        rcv.setAdapter(adapter);
        b.addView(recyContainer);
        handleCustomAttatch(urmpFBDetailResult);
        // T2SugList supplies the suggestion list. This class returns null from it, and subclasses
        // can override it.
        handleSuggestInfo(T2SugList(urmpFBDetailResult));
    }

    public void suggestBtnClick(View view) {
        binding.detailScroll.smoothScrollTo(0, binding.sectionLayout.getTop());
    }

    public void attachBtnClick(View view) {
        binding.detailScroll.smoothScrollTo(0, binding.moreInfoLayoutSecond.getTop());
    }

    /**
     * Adds the server attachment count to the test report count. For example, 2 attachments and 3
     * reports show "5个附件" in both the date text and the subtitle text, and a total of zero hides
     * both.
     */
    private void setFilesNumber() {
        int number = 0;
        if (urmpFBDetailResult.Datas.attachMents != null && urmpFBDetailResult.Datas.attachMents.size() > 0) {
            number += urmpFBDetailResult.Datas.attachMents.size();
        }
        if (urmpFBDetailResult.Datas.demandAttachments != null && urmpFBDetailResult.Datas.demandAttachments.size() > 0) {
            number += urmpFBDetailResult.Datas.demandAttachments.size();
        }
        if (number > 0) {
            binding.dateText.setVisibility(View.VISIBLE);
            binding.dateText.setText(number + "个附件");
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.subtitleText.setText(number + "个附件");
        } else {
            binding.dateText.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);
        }
    }

    /**
     * Protected so that a subclass can build the suggestion list from the detail result.
     */
    protected List<BMSuggestModel> T2SugList(UrmpFBDetailResult rst) {
        return null;
    }

    /**
     * 处理建议信息
     *
     * @param sugList 建议信息
     */
    protected void handleSuggestInfo(List<BMSuggestModel> sugList) {
        // The adapter is attached before the empty check, so the list view has an adapter even
        // when the section is hidden.
        adapterSuggest = new BmSuggestAdapter(mContext, null);
        binding.suggestList.setAdapter(adapterSuggest);
        if (CommonUtils.isListEmpty(sugList)) {
            binding.detailLayoutTitle.setVisibility(View.GONE);
            binding.baseLine2.setVisibility(View.GONE);
            binding.sectionLayout.setVisibility(View.GONE);
            toTop();
            return;
        }

        binding.detailLayoutTitle.setVisibility(View.VISIBLE);
        binding.baseLine2.setVisibility(View.VISIBLE);
        binding.sectionLayout.setVisibility(View.VISIBLE);

        adapterSuggest.setItems(sugList);
        toTop();

    }

    /**
     * 置顶
     */
    private void toTop() {
        // Posting defers the scroll until after the pending layout pass, so views still being
        // added do not push the position away from the top.
        binding.detailScroll.post(new Runnable() {
            @Override
            public void run() {
                binding.detailScroll.scrollTo(0, 0);
            }
        });
    }

    protected void showFooterError() {

    }

    /**
     * A null result means the detail itself failed to load, so the full error view replaces the
     * page; otherwise only the footer hook runs. The exception is passed to APIException in both
     * cases.
     */
    protected void onFailed(Throwable e) {
        mContext.hideLoading();
        if (urmpFBDetailResult == null) {
            //非底部加载失败才加载图片
            showErrorPic(e);
        } else {
            showFooterError();
        }
        APIException.handleException(mContext, e);
    }

    protected void showErrorPic(Throwable e) {
        binding.detailScroll.setVisibility(View.GONE);
        binding.actionText.setVisibility(View.GONE);
        mContext.showErrorMessage(e, binding.actionText);
    }

    protected void showNoDataPic() {
        binding.detailScroll.setVisibility(View.GONE);
        binding.actionText.setVisibility(View.GONE);
    }

    public List<UrmpFBDetailResult.DatasDTO.AttachmentDTO> getupFiles() {
        return newupFiles;
    }

    public void handleCustomAttatch(UrmpFBDetailResult rst) {
        binding.attachList.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        // Clearing first keeps repeated calls from stacking duplicate sections.
        binding.moreInfoLayoutSecond.removeAllViews();
        //提交附件
        View topended = LayoutInflater.from(mContext).inflate(
                R.layout.category_list_item, null);
        TextView typename = (TextView) topended
                .findViewById(R.id.attatch_title);
        NoScrollListview bm_list_attatch = (NoScrollListview) topended
                .findViewById(R.id.bm_list_attatch);
        ImageView addImage = topended.findViewById(R.id.addImage);
        typename.setText(Html.fromHtml("附件"));
        addImage.setVisibility(View.VISIBLE);
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //可以在这handle button的事件
                gofileType = "1";
                goFile();

            }

        });
        // Both lists are recreated here, so uploads appended before a rebuild are no longer shown.
        supportProgramList = new ArrayList<>();
        newupFiles=new ArrayList<>();
        if (urmpFBDetailResult.Datas.attachMents != null && urmpFBDetailResult.Datas.attachMents.size() > 0) {
            for (UrmpFBDetailResult.DatasDTO.AttachmentDTO upfile : urmpFBDetailResult.Datas.attachMents) {
                BMDetailAttatchModel bmDetailAttatchModel = new BMDetailAttatchModel();
                bmDetailAttatchModel.setDownPath(fbFileIP + upfile.attachmentFilePath);
                bmDetailAttatchModel.setShowName(upfile.attachmentFileName);
                supportProgramList.add(bmDetailAttatchModel);
            }
            newupFiles.addAll(urmpFBDetailResult.Datas.attachMents);
        }
        defaultadapter = new AttachmentAdapter2(mContext, supportProgramList, "");
        defaultadapter.setItemLongClickListener(new ItemClickListener() {
            @Override
            public void itemClicked(int position) {
                mContext.showAlertDialog("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Positions below the count of server-returned attachments are refused,
                        // and any higher position is an upload that gets removed. With 2 server
                        // attachments and 1 upload, positions 0 and 1 show the refusal, and
                        // position 2 is deleted from both lists.
                        if (urmpFBDetailResult.Datas.attachMents == null || urmpFBDetailResult.Datas.attachMents.size() <= 0 || (urmpFBDetailResult.Datas.attachMents != null && urmpFBDetailResult.Datas.attachMents.size() > 0 && position <= urmpFBDetailResult.Datas.attachMents.size() - 1)) {
                            if(urmpFBDetailResult.Datas.attachMents != null && urmpFBDetailResult.Datas.attachMents.size() > 0&& position <= urmpFBDetailResult.Datas.attachMents.size() - 1){
                                mContext.showMessage("不能删除他人提交的附件");
                            }else {
                                supportProgramList.remove(position);
                                // remove(int) deletes by index, which keeps newupFiles aligned
                                // with the rows.
                                newupFiles.remove(position);
                                defaultadapter.notifyDataSetChanged();
                            }
                        } else {
                            // newupFiles holds the existing attachments first, so it lines up with supportProgramList
                            supportProgramList.remove(position);
                            newupFiles.remove(position);
                            defaultadapter.notifyDataSetChanged();
                        }
                    }
                });

            }
        });
        bm_list_attatch.setAdapter(defaultadapter);
        binding.moreInfoLayoutSecond.addView(topended);

        //需求测试报告
        View topended1 = LayoutInflater.from(mContext).inflate(
                R.layout.category_list_item, null);
        TextView typename1 = (TextView) topended1
                .findViewById(R.id.attatch_title);
        NoScrollListview bm_list_attatch1 = (NoScrollListview) topended1
                .findViewById(R.id.bm_list_attatch);
        ImageView addImage1 = topended1.findViewById(R.id.addImage);
        typename1.setText(Html.fromHtml("需求测试报告"));
        addImage1.setVisibility(View.GONE);

        // Test report rows carry the file description in the size field and have no long-press
        // delete handler.
        List<BMDetailAttatchModel> supportProgramListXq = new ArrayList<>();
        if (urmpFBDetailResult.Datas.demandAttachments != null) {
            for (UrmpFBDetailResult.DatasDTO.AttachmentDTO upfile : urmpFBDetailResult.Datas.demandAttachments) {
                BMDetailAttatchModel bmDetailAttatchModel1 = new BMDetailAttatchModel();
                bmDetailAttatchModel1.setDownPath(fbFileIP + upfile.attachmentFilePath);
                bmDetailAttatchModel1.setFileSize(upfile.attachmentFileDescribe);
                bmDetailAttatchModel1.setShowName(upfile.attachmentFileName);
                supportProgramListXq.add(bmDetailAttatchModel1);
            }
        }

        bm_list_attatch1.setAdapter(new AttachmentAdapter2(mContext, supportProgramListXq, ""));
        binding.moreInfoLayoutSecond.addView(topended1);
    }

    //选择文件上传
    private void goFile() {
        // Any MIME type is accepted. CATEGORY_OPENABLE limits the choices to content that can be
        // opened as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 179 must match the check in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 179);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 179 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String file_path = FileUtils2.getPathFromUri(mContext, uri);
            // A path that cannot be resolved stops before any upload and shows a message.
            if (file_path == null) {
                mContext.showMessage("文件路径获取失败");
            } else {
                uploadFile2Server2(file_path);
            }
        }
    }

    private void uploadFile2Server2(String file_path) {
        // The loading dialog is hidden again in both the success callback and the error callback.
        mContext.showDefaultLoading();
        File file = new File(file_path);
        Map<String, String> headers = new HashMap<>();
        // The encrypted user id is sent in the UserCode header.
        headers.put("UserCode", AppState.getEncryptedUserId());

        //参数 表单提交
        RequestBody body1 = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> haoaUploadFile2Params = new HashMap<>();
        // The key closes the quoted field name and appends a filename attribute. For a file a.pdf
        // it reads fileToUpload"; filename="a.pdf, so the file's name travels with the part when
        // the key is placed inside quotes.
        haoaUploadFile2Params.put("fileToUpload\"; " + "filename=\"" + file.getName(), body1);

        // AppState.isOnline picks the service name: "urmpsj" when true, "urmp" otherwise. The
        // request runs on the io scheduler, and results arrive on the main thread, where the lists
        // and the adapter are changed.
        subscription = ApiClient.getTokenApi().uploadSingleFile(AppState.isOnline ? "urmpsj" : "urmp", headers, haoaUploadFile2Params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadFileModel>() {
                    @Override
                    public void call(UploadFileModel shortModel) {
                        handleUploaded(shortModel);
                    }

                    public void handleUploaded(UploadFileModel shortModel) {
                        mContext.hideLoading();
                        int associatedId = shortModel.attachmentFileId;
                        String shortFileName = shortModel.attachmentFileName;
                        String shortFilePath = shortModel.attachmentFilePath;

                        // The display row and the AttachmentDTO built below share the returned
                        // name and path. Both are appended at the end of their lists, so their
                        // indexes stay paired.
                        BMDetailAttatchModel bm1 = new BMDetailAttatchModel();
                        bm1.setShowName(shortFileName);
                        bm1.setFileType(shortFileName);
                        bm1.setDownPath(fbFileIP + shortFilePath);
                        bm1.setId(String.valueOf(associatedId));
                        if ("1".equals(gofileType)) {
                            supportProgramList.add(bm1);
                            UrmpFBDetailResult.DatasDTO.AttachmentDTO attachmentDTO=new UrmpFBDetailResult.DatasDTO.AttachmentDTO();
                            attachmentDTO.attachmentFileName=shortModel.attachmentFileName;
                            attachmentDTO.attachmentFilePath=shortModel.attachmentFilePath;
                            attachmentDTO.attachmentFileId=shortModel.attachmentFileId+"";
                            newupFiles.add(attachmentDTO);
                            defaultadapter.notifyDataSetChanged();
                        }

                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) {
                        mContext.hideLoading();
                        APIException.handleException(mContext, e);
                    }
                });
    }

    /**
     * Passes the tapped demand item itself as the extra. pos indexes demandListInfos, the same
     * list the adapter was given.
     */
    private SelectableRecyclerAdapter.OnItemClickListener onItemClickListener = new SelectableRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int pos) {
            Intent intent=new Intent(mContext, UrmpFBinfosDetailActivity.class);
            intent.putExtra("urmpFBDetailResult", urmpFBDetailResult.Datas.demandListInfos.get(pos));
            startActivity(intent);
        }
    };

    /**
     * arg1 selects the action. A value of 2 shows upload progress from what; for example, what 40
     * gives "上传中40%". A what of zero or less does nothing, and arg1 -1 also does nothing.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.arg1) {
                case 2:
                    if (msg.what > 0) {
                        mContext.showLoadingDialog(false, "上传中" + msg.what + "%");
                    }
                    break;
                case -1:
                    break;
            }
            ;
        }

        ;
    };
}
