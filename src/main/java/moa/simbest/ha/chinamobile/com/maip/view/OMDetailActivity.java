/*
 * Shows a single archive record. initData reads the archive id from the intent, and when it is
 * non-zero loadData requests the detail together with the encrypted user id. On success the
 * record's fields are written into the binding. Attachments and opinions are converted into the
 * models of the adapters created in initViews, and an empty list hides its pair of related views.
 * Clicks scroll e to one of the lists or open the document URL stored by bindArchive in
 * BMOfficePreviewActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityOmDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.om.OMDetailModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.StringUtils;
import rx.functions.Action1;

/**
 * 档案管理详情
 */
public class OMDetailActivity extends BaseActivity<AcivityOmDetailBinding> {

    /**
     * Archive id from the "arcId" extra, sent with the detail request.
     */
    int arcId;

    private AttachmentAdapter2 attachmentAdapter;
    private BmSuggestAdapter opinionAdapter;

    /**
     * Set by bindArchive only when the record has a context URL; the click on h passes it to the
     * preview screen.
     */
    String fileUri;


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        arcId = getIntent().getIntExtra("arcId", 0);
        // 0 is the missing-extra default, so a real archive id must be non-zero. The screen
        // finishes and loadData does not run.
        if (arcId == 0) {
            showMessage("请传递正确参数");
            finish();
            return;
        }
        loadData();
    }

    @Override
    protected void initViews() {
        setTitle("档案详情");
        resetActionBar();
        attachmentAdapter = new AttachmentAdapter2(this, null, "om");
        opinionAdapter = new BmSuggestAdapter(this, null);

        binding.f.setAdapter(attachmentAdapter);
        binding.g.setAdapter(opinionAdapter);

        View.OnClickListener oc = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are matched by view identity: b scrolls e to the top of d, and a scrolls
                // e to the top of c.
                if (v == binding.b) {
                    binding.e.smoothScrollTo(0, binding.d.getTop());
                } else if (v == binding.a) {
                    binding.e.smoothScrollTo(0, binding.c.getTop());
                } else if (v == binding.h) {
                    Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
                    intent.putExtra("fileUri", fileUri);
                    startActivity(intent);
                }
            }
        };
        viewHelper.setClickListener(oc);
    }

    private void loadData() {
        showDefaultLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("username", AppState.getEncryptedUserId());
        params.put("arcId", arcId);
        subscription = ApiClient.getTokenApi().getOMDetail(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<AttachmentModel<OMDetailModel>>() {
                    @Override
                    public void call(AttachmentModel<OMDetailModel> response) {
                        hideLoading();
                        // Stored before binding because bindArchive and showAttachments build
                        // absolute URLs from it.
                        AppState.orgName = response.ip;
                        OMDetailModel result = response.result;
                        // A null result leaves every field as laid out, with no message shown.
                        if (result != null) {
                            binding.C.setText(result.arc_doc_num);
                            bindArchive(result.archive, result.contextURL);
                            showAttachments(result.attchList);
                            showOpinions(result.opinionList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable response) {
                        hideLoading();
                        APIException.handleException(activity, response);
                    }
                });
    }

    private void bindArchive(OMDetailModel.ArchiveBean archive, String contextURL) {
        binding.E.setText(archive.archTitle);
        binding.D.setText(archive.creator);
        if (TextUtils.isEmpty(contextURL)) {
            binding.F.setVisibility(View.GONE);
        } else {
            fileUri = contextURL;
            // Relative paths get a host prefix: "/files/a.pdf" becomes the result of
            // StringUtils.ensureHttpPrefix(AppState.orgName) followed by "/files/a.pdf". Values
            // already starting with "http" are used unchanged.
            if (!contextURL.startsWith("http"))
                fileUri = StringUtils.ensureHttpPrefix(AppState.orgName) + contextURL;
        }
        // The numeric fields are concatenated with "" so that setText receives text rather than an
        // int.
        binding.q.setText(archive.arcId + "");
        binding.u.setText(archive.typeL1);
        binding.i.setText(archive.secuClass);
        binding.r.setText(archive.typeL3);
        binding.p.setText(archive.typeL2);
        binding.A.setText(archive.archSort);
        binding.t.setText(archive.creatDivi);
        binding.l.setText(archive.direction);
        binding.x.setText(archive.emergency);
        // receDate is turned into a string first and then formatted by DateUtils2 with its
        // dateFormat pattern.
        binding.s.setText(DateUtils2.relativeTimeLabel(String.valueOf(archive.receDate), DateUtils2.dateFormat));
        binding.y.setText(archive.newSbjh);
        binding.m.setText(archive.newGbjh);
        binding.z.setText(archive.practicality);
        binding.v.setText(archive.fondsCode);
        binding.w.setText(archive.boxId + "");
        binding.o.setText(archive.cataCode);
        binding.B.setText(archive.contextPages + "");
        binding.k.setText(archive.sheetpages + "");
        binding.n.setText(archive.fromDivi);
        binding.j.setText(archive.remark);
        binding.h.setText(archive.archTitle);
    }

    private void showOpinions(List<OMDetailModel.OpinionListBean> opinionList) {
        // A null or empty list hides b and d, the view the b click scrolls to.
        if (opinionList == null || opinionList.size() == 0) {
            binding.b.setVisibility(View.GONE);
            binding.d.setVisibility(View.GONE);
        } else {
            List<BMSuggestModel> opinions = new ArrayList<>();
            for (OMDetailModel.OpinionListBean opinionListBean : opinionList) {
                BMSuggestModel suggestModel = new BMSuggestModel();
                suggestModel.setApproverName(opinionListBean.truename);
                suggestModel.setApprovingOpinion(opinionListBean.opinion);
                suggestModel.setApprovingDate(opinionListBean.inputDate);
                suggestModel.setCurrentNodeName(opinionListBean.orgName);
                opinions.add(suggestModel);
            }
            opinionAdapter.setItems(opinions);
            // Once the list is filled, focus is moved to E.
            requestFocusOnTitle();
        }
    }

    private void showAttachments(List<OMDetailModel.AttchListBean> attchList) {
        if (attchList == null || attchList.size() == 0) {
            binding.a.setVisibility(View.GONE);
            binding.c.setVisibility(View.GONE);
        } else {
            // Three attachments, for example, give the label "3个附件".
            binding.a.setText(attchList.size() + "个附件");
            List<BMDetailAttatchModel> attachments = new ArrayList<>();
            for (OMDetailModel.AttchListBean item : attchList) {
                BMDetailAttatchModel attachment = new BMDetailAttatchModel();
                String attchURL = item.attchURL;
                if (!attchURL.startsWith("http"))
                    attchURL = StringUtils.ensureHttpPrefix(AppState.orgName) + attchURL;
                attachment.setDownPath(attchURL);
                attachment.setShowName(item.TITLE);
                String arc_path = item.ARC_PATH;
                // The file type is the text after the last dot of ARC_PATH, so "dir/report.docx"
                // gives "docx". For a path with no dot, lastIndexOf returns -1, so the whole path
                // is used.
                String fileType = arc_path.substring(arc_path.lastIndexOf(".") + 1, arc_path.length());
                attachment.setFileType(fileType);
                attachments.add(attachment);
            }
            attachmentAdapter.setItems(attachments);
            requestFocusOnTitle();
        }
    }

    /**
     * E is made focusable, including in touch mode, before requestFocus, because requestFocus has
     * no effect on a view that cannot take focus.
     */
    private void requestFocusOnTitle() {
        binding.E.setFocusable(true);
        binding.E.setFocusableInTouchMode(true);
        binding.E.requestFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acivity_om_detail;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }
}
