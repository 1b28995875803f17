package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nask.NAskDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nask.NAskTravelDayResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.widget.SmartTableViewWithTab;
import rx.functions.Action1;

/**
 * Description: 请假申请
 */
public class NAskDetailActivity2 extends NewBaseDetailActivity implements Animation.AnimationListener,
        SmartTableViewWithTab.TableCallback {
    private boolean isDraft = false;
    private boolean allDay = false;
    private AttachmentAdapter2 attachAdapter6, drawAdapter;
    private List<MMDetailResult.NmaFileBean> attachFiles6, drawFiles;
    private String pmInsType;

    private EditUtil editUtil;
    private TextView startTimeView, endTimeView;
    private TextView holidayDaysView, attachmentView, endHintView, statusView;
    private ListView listView;

    private NCDetailParam detailParam;
    private HashMap<String, Object> params;
    private NCSuggResult suggResult;

    private int annualLeaveState = -1;                                                                              // -1：未查询 0：按半天请假 1：按小时请假
    private int lastAction = 0, status;
    protected List<OptionModel> options = new ArrayList<>();

    public void fillDetail2(NAskDetailResult result) {
        ((ActivityBaseDetailBinding) binding).firstLinearLayout.removeAllViews();

        List<MMDetailResult.NmaFileBean> attaches = result.files;
        List<MMDetailResult.NmaFileBean> drawings = result.drawFiles;
        // In multi mode the drawing files are shown in the attachment list and the drawing list is
        // hidden, as the check below shows.
        if (!isSingleMode()) {
            attaches = result.drawFiles;
            drawings = null;
        }

        // The whole section is hidden only when both lists are empty and uploading is not
        // possible.
        if (CommonUtils.isListEmpty(attaches) && CommonUtils.isListEmpty(drawings) && !isUploadEnabled()) {
            ((ActivityBaseDetailBinding) binding).firstLinearLayout.setVisibility(View.GONE);
            return;
        } else {
            ((ActivityBaseDetailBinding) binding).firstLinearLayout.setVisibility(View.VISIBLE);
        }
        View drawingLayout = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_attach, null);
        LinearLayout drawingContainer = drawingLayout.findViewById(R.id.layout_attach1);
        TextView btnAddAttach = drawingLayout.findViewById(R.id.btn_upload2);
        TextView btnAddDraw = drawingLayout.findViewById(R.id.btn_upload1);
        if (isUploadEnabled()) {
            btnAddDraw.setVisibility(View.VISIBLE);
            btnAddAttach.setVisibility(View.VISIBLE);
            btnAddDraw.setOnClickListener(v -> {
                onAddDrawClick(v);
            });
            btnAddAttach.setOnClickListener(v -> {
                onAddFileClick(v);
            });
        }
        NoScrollListview drawingList = drawingLayout.findViewById(R.id.list_attach1);
        LinearLayout attachmentContainer = drawingLayout.findViewById(R.id.layout_attach2);
        NoScrollListview attachmentList = drawingLayout.findViewById(R.id.list_attach2);
        boolean canUpload = isUploadEnabled();
        if (CommonUtils.isListEmpty(attaches) && !canUpload) {
            attachmentContainer.setVisibility(View.GONE);
        } else {
            bindAttachList(attachmentList, attaches, false);
        }
        // Because || binds after &&, multi mode always hides the drawing list, whatever its
        // contents.
        if (CommonUtils.isListEmpty(drawings) && !canUpload || !isSingleMode()) {
            drawingContainer.setVisibility(View.GONE);
        } else {
            bindAttachList(drawingList, drawings, true);
        }

        // Counts the items of both adapters; an adapter that has not been bound yet counts as
        // zero.
        updateAttachCount(drawAdapter, attachAdapter6);
        ((ActivityBaseDetailBinding) binding).firstLinearLayout.addView(drawingLayout);
        ((ActivityBaseDetailBinding) binding).scrollContainer.post(() -> {
            scrollToTop2();
        });
    }

    private void onAddDrawClick(View v) {
        // Request codes 179 (drawings) and 178 (files) tell the chooser results apart.
        openFileChooser(179);
    }

    private void onAddFileClick(View v) {
        openFileChooser(178);
    }

    private void scrollToTop2() {
        ((ActivityBaseDetailBinding) binding).scrollContainer.scrollTo(0, 0);
    }

    private void updateAttachCount(AttachmentAdapter2 adapter1, AttachmentAdapter2 adapter2) {
        int total = 0;
        if (adapter1 != null) {
            total += adapter1.getItems().size();
        }
        if (adapter2 != null) {
            total += adapter2.getItems().size();
        }
        ((ActivityBaseDetailBinding) binding).firstTintText.setVisibility(View.VISIBLE);
        ((ActivityBaseDetailBinding) binding).secondTintText.setVisibility(View.VISIBLE);
        ((ActivityBaseDetailBinding) binding).firstTintText.setText(total + "个附件");
        ((ActivityBaseDetailBinding) binding).secondTintText.setText(total + "个附件");
    }

    private BMDetailAttatchModel toAttachModel(MMDetailResult.NmaFileBean bean) {
        BMDetailAttatchModel model = new BMDetailAttatchModel();
        model.setShowName(bean.fileName);
        model.setFileType(bean.fileType);
        model.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
        String downPath = bean.anonymousFilePath;
        // Both branches leave the same anonymous path, so the download path is the anonymous path
        // whether or not it starts with http.
        if (downPath != null && !downPath.startsWith("http")) {
            downPath = bean.anonymousFilePath;
        }
        model.setDownPath(downPath);
        model.setId(bean.id);
        return model;
    }

    private void bindAttachList(NoScrollListview listview, List<MMDetailResult.NmaFileBean> files, boolean canDelete) {
        List<BMDetailAttatchModel> models = new ArrayList<>();

        if (!CommonUtils.isListEmpty(files)) {
            for (MMDetailResult.NmaFileBean bean : files) {
                models.add(toAttachModel(bean));
            }
        }

        // The flag decides which field pair gets the list: true stores into attachFiles6 and
        // attachAdapter6, false into drawFiles and drawAdapter.
        AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, models);
        if (canDelete) {
            this.attachFiles6 = files;
            this.attachAdapter6 = adapter;
        } else {
            this.drawFiles = files;
            this.drawAdapter = adapter;
        }
        listview.setAdapter(adapter);
        if (isUploadEnabled()) {
            adapter.setItemLongClickListener(index -> {
                confirmDeleteAttach(canDelete, index);
            });
        }
    }

    /**
     * The flag must match the canDelete value used when the list was bound, so that the same index
     * is removed from both the backing file list and the adapter items.
     */
    private void confirmDeleteAttach(boolean attachList, int index) {
        activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (attachList) {
                    // The file list and the adapter items are removed in step so that their
                    // indices stay aligned for later deletions.
                    attachFiles6.remove(index);
                    attachAdapter6.getItems().remove(index);
                    attachAdapter6.notifyDataSetChanged();
                } else {
                    drawFiles.remove(index);
                    drawAdapter.getItems().remove(index);
                    drawAdapter.notifyDataSetChanged();
                }
                updateAttachCount(drawAdapter, attachAdapter6);
            }
        });
    }


    private boolean isDraftStatus() {
        // Status 5 always counts as a draft; status 0 counts only when isDraft is set.
        return (status == 0 && isDraft) || status == 5;
    }

    @Override
    protected boolean isFabBypassed() {
        return super.isFabBypassed();
    }

    @Override
    protected void onFabAccepted() {
        // Visiting-family leave is detected either from the form parameters or from the loaded
        // detail; it shows the rules dialog before the action sheet is opened.
        if ("探亲假".equals(params.get("leaveType")) || "探亲假".equals(((NAskDetailResult)getData()).applyType)) {
            new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert)
                    .setTitle("提示")
                    .setMessage("（一）已婚员工探望配偶，每年给假一次（限一方），假期30天，路费（不含境外部分，按硬座火车票标准）每年报销一次。\n" +
                            "（二）未婚员工探望父母，每年给假一次，假期20天，路费（不含境外部分，按硬座火车票标准）每年报销一次。\n" +
                            "（三）已婚员工探望父母，每4年给假一次，假期20天，路费（不含境外部分，按硬座火车票标准）当年报销一次。")
                    .setCancelable(true)
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The action sheet is not opened while an upload is still pending.
                            if (isUploadPending()) {
                                return;
                            }
                            bottomSheet.expandFab();
                        }
                    }).show();
        } else {
            refreshLeaveDayNumber(true, "");
        }
    }

    // 调用接口查询年休假情况，超过3天时弹框提示，否则切换按小时请假
    private void queryAnnualLeave() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> kvs = new HashMap<>();
        kvs.put("source", "MOBILE");
        kvs.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kvs);
        params.put("appCode", "niafif");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getTravelDay("holiday$queryAnnualLeave$api", params)
                .b(rx.c.a_2.c())
                .a(rx.android.b.a_2.a())
                .a(new Action1() {
                    @Override
                    public void call(Object o) {
                        NCResult<NAskTravelDayResult> result = (NCResult<NAskTravelDayResult>) o;
                        hideLoading();
                        if (result != null && result.data != null) {
                            if (!result.data.flag) {
                                new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert)
                                        .setTitle("提示")
                                        .setMessage("您的年休假已经超过3天，不允许按照小时请假")
                                        .setCancelable(true)
                                        .setPositiveButton("知道了", null).show();
                            } else {
                                // Each successful query toggles between hourly and half-day leave;
                                // with the initial -1 the first success selects hourly leave (1).
                                annualLeaveState = annualLeaveState == 1 ? 0 : 1;
                                scrollToTop();
                            }
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        // The leave-day total is cleared on failure so that a submit-time range
                        // check asks the user to re-enter the dates.
                        holidayDaysView.setText(""); // 出现异常清空请假总天数数字
                        hideLoading();
                        APIException.handleException(activity, (Throwable) o);
                    }
                });

    }

    // 按年休假查询结果，在按小时（日期时间）和按半天（日期、上下午）之间重新渲染起止时间输入框
    private void refreshTimeFields() {
        // Nothing has been queried yet and the half-day layout is still in place, so there is
        // nothing to rebuild.
        if (lastAction == 0 && annualLeaveState == -1) // 无需处理
            return;
        if (lastAction == annualLeaveState) { // 不需处理
            return;
        }

        // 找出起始时间布局的位置，起始时间布局和截止时间布局是前后挨着的
        int index = ((ActivityBaseDetailBinding) binding).eighthLinearLayout.indexOfChild((View) startTimeView.getParent());
        if (index != -1) {
            // 删除原始布局
            ((ActivityBaseDetailBinding) binding).eighthLinearLayout.removeViewAt(index); // 起始时间
            ((ActivityBaseDetailBinding) binding).eighthLinearLayout.removeViewAt(index); // 截止时间

            // State 1 switches both fields to date-and-time input, and any other state switches
            // them to date plus morning or afternoon.
            if (annualLeaveState == 1) { // 可以按小时请假，布局日期时间框
                // The end field is inserted first and the start field second at the same index, so
                // the start row ends up above the end row.
                endTimeView = editUtil.addSpannedDateField(30, true, EditUtil.EditType.dateandtime, "*截止时间：", "endDate", "", allDay ? 0 : System.currentTimeMillis(), 0, completeListener, index);
                startTimeView = editUtil.addSpannedDateField(30, true, EditUtil.EditType.dateandtime, "*起始时间：", "startDate", "", allDay ? 0 : System.currentTimeMillis(), allDay ? System.currentTimeMillis() : 0, completeListener, index);
            } else {
                endTimeView = editUtil.addSpannedDateField(1, true, EditUtil.EditType.dataandnoon, "*截止时间：", "endDate", "", allDay ? 0 : System.currentTimeMillis(), 0, completeListener, index);
                startTimeView = editUtil.addSpannedDateField(1, true, EditUtil.EditType.dataandnoon, "*起始时间：", "startDate", "", allDay ? 0 : System.currentTimeMillis(), allDay ? System.currentTimeMillis() : 0, completeListener, index);
            }
            holidayDaysView.setText("");
        }
        // Records the rendered layout so that a repeated call with an unchanged state does
        // nothing.
        lastAction = annualLeaveState;
    }

    private CompleteCallback completeListener = new CompleteCallback() {
        @Override
        public void onComplete(String txt) {
            checkDateRange(false);
            if (approvalType == 1) {
                refreshLeaveDayNumber(false, "");
            }
        }
    };

    // 处理时间与时间之间的逻辑关系,截至日期必须大于等于起始日期，截至时间必须大于起始时间 全日处理
    private boolean checkDateRange(boolean isSubmit) {
        // An empty start or end field is treated as valid so that a partially filled form can be
        // edited without error messages.
        if (startTimeView == null || "".equals(startTimeView.getText().toString())) {
            return true;
        }
        if (endTimeView == null || "".equals(endTimeView.getText().toString())) {
            return true;
        }
        String startDateString = startTimeView.getText().toString();
        String endDateString = endTimeView.getText().toString();
        if (!isSubmit && (TextUtils.isEmpty(startDateString) || TextUtils.isEmpty(endDateString)))
            return true;
        String startDate = startDateString.split(" ")[0];
        String startTime = startDateString.split(" ")[1];
        String endDate = endDateString.split(" ")[0];
        String endTime = endDateString.split(" ")[1];
        Date dateTime1;
        Date dateTime2;
        try {
            dateTime1 = DateUtils2.dateFormat.parse(startDate);
            dateTime2 = DateUtils2.dateFormat.parse(endDate);
            // A same-day range that starts in the afternoon and ends in the morning is rejected
            // here, before the day comparison, because the day comparison alone would accept it as
            // equal days.
            if (dateTime1.compareTo(dateTime2) == 0 && startTime.equals("下午") && endTime.equals("上午")) {
                showMessage("截止时间必须大于开始时间");
                return false;
            }
            // Only the date parts are compared, so equal days pass; the half-day order was already
            // checked above.
            if (dateTime2.compareTo(dateTime1) >= 0) {// 年月日的比较
                // On submit the range is accepted only if a leave-day total is already shown; that
                // total is cleared whenever the time fields are rebuilt or the travel-day query
                // fails, which forces the user to re-pick the dates.
                if (isSubmit) {
                    if (TextUtils.isEmpty(holidayDaysView.getText().toString())) {
                        showMessage("请修改开始结束日期");
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    // Outside submit, a valid range recomputes the leave days as a side effect.
                    computeLeaveDays(startDate, startTime, endDate, endTime);
                    return true;
                }
            } else {
                showMessage("截止日期必须大于开始日期");
                return false;
            }
        } catch (ParseException e) {
            showMessage("日期格式化异常");
            e.printStackTrace();
        }
        // Reached only after a parse failure, which counts as an invalid range.
        return false;
    }

}
