/*
 * Collects an approval opinion for an expense claim and prepares the approval flow shown beneath
 * the opinion box. initViews first loads the launch intent into fields and a parameter map, then
 * wires the listeners and builds an ApproveListAdapter over that map and the opinion input. Each
 * radio choice calls bindViews, which either shows a local reject row, shows an unsupported
 * notice, or fetches flow info once and caches it in flowInfo for showFlowNotice. Typed opinions
 * can be saved per user in a local database and picked again from a single-choice dialog.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.ApproveListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseBroadCastReciverActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityIbzSugsubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.model.ibz.IBZFlowinfoResult;
import moa.simbest.ha.chinamobile.com.maip.model.ibz.SuggModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

//当前仅ibz-报账业务可用,如需配至各业务,需补充单号、appid等信息
public class IBZSubmitSuggActivity extends BaseBroadCastReciverActivity<ActivityIbzSugsubmitBinding> {
    private String actionUrl;
    private long claimHeaderId;
    private ApproveListAdapter suggAdapter;
    private int pos;
    private String rejectUrl, approveUrl,urlKey;
    private IBZFlowinfoResult flowInfo;
    private HashMap<String, String> extraParams = new HashMap<>();

    @Override
    protected void initViews() {
        setTitle("集团报账•意见");
        // readIntentExtras replaces extraParams with a new map, so it must run before the adapter
        // is built below; otherwise the adapter would keep the initial empty map and miss the
        // claim parameters.
        readIntentExtras(getIntent());
        resetActionBar();
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text control opens the saved-opinion picker and the button stores the typed
                // text as a common opinion; neither branch sends the approval itself.
                if (v == binding.textSubmit) {
                    showCommonOpinions();
                } else if (v == binding.btnSubmit) {
                    saveCommonOpinion();
                }
            }
        });
        // Each choice prefills the opinion text and rebuilds the rows through bindViews with index
        // 0 for agree, 1 for disagree and 2 for other.
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.rb_select_ty) {
                    binding.etInputSugg.setText("同意");
                    bindViews(0);
                } else if (id == R.id.rb_select_bty) {
                    binding.etInputSugg.setText("不同意");
                    bindViews(1);
                } else if (id == R.id.rb_select_other) {
                    binding.etInputSugg.setText("");
                    bindViews(2);
                }
            }
        });
        suggAdapter = new ApproveListAdapter(activity, null, extraParams, binding.etInputSugg);
        binding.listGroup.setAdapter(suggAdapter);
        // Index 0 makes agree the default, so the flow-info request is made as soon as the screen
        // opens.
        bindViews(0);
    }

    private void readIntentExtras(Intent intent) {
        actionUrl = intent.getStringExtra("actionURL");
        // Defaults to 0 when the extra is absent, and that 0 is then sent both in extraParams and
        // in the flow request.
        claimHeaderId = intent.getLongExtra("claimHeaderId", 0l);
        pos = intent.getIntExtra("pos", 0);
        rejectUrl = intent.getStringExtra("rejectUrl");
        approveUrl = intent.getStringExtra("approveUrl");
        urlKey = intent.getStringExtra("urlKey");
        // The query parameters of actionURL become the base map, and claimHeaderId and urlKey are
        // added so the adapter sees them together.
        extraParams = IBZDetailActivity.parseQuery(actionUrl);
        extraParams.put("claimHeaderId", claimHeaderId + "");
        extraParams.put("urlKey", urlKey);
    }

    private void bindViews(int selectPos) {
        // Only index 2 gets here: rows are cleared and the notice returns before the analytics
        // event, so "other" is never logged.
        if (selectPos > 1) {
            suggAdapter.setRows(null);
            showAlertDialogCancelable("温馨提示", "暂不支持该功能，请至应用:“报账(集团)”或PC端进行办理", false, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            return;
        }
        // Logged on every agree or disagree selection, including repeated toggles.
        submitBiEvent("审批", "erpEfinance", claimHeaderId+"");
        // Disagree needs no network call: one locally built row targets the return to the drafter,
        // and reject mode tells the adapter to treat it that way.
        if (selectPos == 1) {
            List<IBZFlowinfoResult.RowsBean> rows = new ArrayList<>();
            IBZFlowinfoResult.RowsBean b = new IBZFlowinfoResult.RowsBean();
            b.activityName = "退回至起草";
            rows.add(b);
            suggAdapter.setRejectMode(true);
            suggAdapter.setRows(rows);
            return;
        }
        // Agreeing leaves reject mode and its local row, whether the flow info is cached or not.
        suggAdapter.setRejectMode(false);
        suggAdapter.setRows(null);
        // The first successful response is cached, so switching back to agree reuses it; after a
        // failure flowInfo stays null and the next agree selection requests again.
        if (flowInfo != null) {
            showFlowNotice();
            return;
        }

        activity.showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", AppState.getEncryptedUserId());
        params.put("maip_secretField", "username");
        // workItemID comes from the actionURL query, so it is null when that parameter was absent.
        params.put("workItemId", extraParams.get("workItemID"));
        params.put("claimHeaderId", claimHeaderId);
        // Observing on the main thread lets the callbacks hide the loading view and touch the
        // adapter directly.
        subscription = ApiClient.getTokenApi().getIBZFlowinfo("appApproveList", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IBZFlowinfoResult>() {
                    @Override
                    public void call(IBZFlowinfoResult result) {
                        activity.hideLoading();
                        flowInfo = result;
                        showFlowNotice();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        activity.hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    //显示流程消息
    private void showFlowNotice() {
        // With no rows the adapter stays empty, as bindViews already cleared it.
        if (CommonUtils.isListEmpty(flowInfo.rows)) {
            return;
        }
        // Only the first row's operation decides: for the pool and end operations a confirmation
        // dialog is shown and the rows are never put into the adapter; any other value lists all
        // rows.
        final String operation = flowInfo.rows.get(0).operation;
        if ("common".equals(operation) || "jumpToPool".equals(operation)) {
            activity.showAlertDialogWithCancel("温馨提示", "是否同意工单进入待办池?", "同意",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }
            );
        } else if ("end".equals(operation) || "jumpToEnd".equals(operation)) {
            activity.showAlertDialogWithCancel("温馨提示", "流程即将结束,是否同意此报账单?", "同意",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }
            );
        } else {
            suggAdapter.setRows(flowInfo.rows);
        }
    }

    /**
     * 保存常用意见到数据库
     */
    private void saveCommonOpinion() {
        // The save is skipped for empty text, and also when the same text already exists for this
        // app and lowercased user, in which case no message is shown either.
        String currentSugg = binding.etInputSugg.getText().toString();
        if (TextUtils.isEmpty(currentSugg)) {
            return;
        }
        SuggModel model = new SuggModel("erpEfinance", currentSugg);
        long count  = DbHelper.getLiteOrm(activity).queryCount(new QueryBuilder(SuggModel.class)
                .where("appName = ?", "erpEfinance")
                .whereAnd("loginuser = ?", AppState.getUserIdLower())
                .whereAnd("sugg = ?", currentSugg));
        if(count == 0) {
            DbHelper.getLiteOrm(activity).save(model);
            activity.showMessage("保存成功");
        }
    }

    /**
     * 显示常用意见列表对话框
     */
    private void showCommonOpinions() {
        // 查询当前用户的常用意见列表
        ArrayList<SuggModel> suggModels = DbHelper.getLiteOrm(activity).query(new QueryBuilder<>(SuggModel.class)
                .where("appName = ?", "erpEfinance")
                .whereAnd("loginuser = ?", AppState.getUserIdLower()));
        if (CommonUtils.isListEmpty(suggModels)) {
            activity.showMessage("暂无常用意见");
            return;
        }
        // Copying the texts into an array keeps the dialog's clicked index aligned with the text
        // written back into the input.
        final String[] items = new String[suggModels.size()];
        for (int i = 0; i < suggModels.size(); i++) {
            items[i] = suggModels.get(i).sugg;
        }
        activity.showSingleChoiceDialog("请选择常用意见", items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                binding.etInputSugg.setText(items[which]);
            }
        });
    }

    @Override
    public String getReceiverAction() {
        // Appending pos gives each list position its own action, e.g. pos 3 yields "erpEfinance3".
        return "erpEfinance" + pos;
    }

    @Override
    protected int showDialog() {
        // Returns the layout that matches the ActivityIbzSugsubmitBinding type used by this
        // screen.
        return R.layout.activity_ibz_sugsubmit;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

}
