/*
 * Shows the approval steps of a reimbursement workflow and submits approval or rejection when a
 * step is tapped. Each row shows the step name, plus the participant's name when there is exactly
 * one. A tap first requires a comment in the shared messageInput. In reject mode it asks for
 * confirmation and calls reject(). Otherwise it calls approve() directly for a single participant,
 * or opens IBZSelectPeopleActivity with the prepared params when there are several. Both requests
 * post to urlParams "urlKey" plus "Approve" or "Reject". They run on the io scheduler, deliver
 * results on the main thread and store the subscription on the activity.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.bilibili.magicasakura.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.ibz.IBZFlowinfoResult;
import moa.simbest.ha.chinamobile.com.maip.model.ibz.IBZSubmitResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.IBZSelectPeopleActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ApproveListAdapter extends BaseAdapter{
    /**
     * Sent with every reject request. It starts as "N", switches to "Y" once the server answers
     * FUND_PLAN_ERROR, and nothing in this adapter sets it back.
     */
    private String fundPlanFlag = "N";
    private LayoutInflater inflater;
    private BaseAct activity;
    /**
     * When the constructor gets a non-null list, this is that same list object, so setRows clears
     * and refills the caller's list.
     */
    private List<IBZFlowinfoResult.RowsBean> rows;
    /**
     * Keys read here are urlKey, workItemID, processInstID and claimHeaderId; a missing key yields
     * null in the request.
     */
    private HashMap<String, String> urlParams;
    //是否为驳回模式
    private boolean rejectMode;
    /**
     * The comment is read from this field at click time, not at bind time, so edits made after the
     * list is drawn are used.
     */
    private EditText messageInput;

    /**
     * Read inside the click handler, so changing it takes effect on the next tap without rebinding
     * rows.
     */
    public void setRejectMode(boolean rejectMode) {
        this.rejectMode = rejectMode;
    }

    /**
     * Replaces contents rather than the reference; a null argument leaves an empty list.
     */
    public void setRows(List<IBZFlowinfoResult.RowsBean> rows) {
        this.rows.clear();
        if (rows != null) {
            this.rows.addAll(rows);
        }
        notifyDataSetChanged();
    }


    public ApproveListAdapter(BaseAct activity, List<IBZFlowinfoResult.RowsBean> mdata, HashMap<String, String> params, EditText messageInput) {
        this.activity = activity;
        this.urlParams = params;
        this.messageInput = messageInput;
        // A null list is replaced by an empty one, so rows is non-null from here on.
        this.rows = mdata == null ? new ArrayList<IBZFlowinfoResult.RowsBean>() : mdata;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return rows == null ? 0 : rows.size();
    }

    public IBZFlowinfoResult.RowsBean getRow(int position) {
        return rows.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getRow(position);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApproveItemHolder holder = null;
        // Standard view recycling: a new view gets a holder (styled once in its constructor), and
        // a reused view gets its holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.normal_click_item, null);
            holder = new ApproveItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ApproveItemHolder) convertView.getTag();
        }
        if (rows == null){
            return null;
        }
        final IBZFlowinfoResult.RowsBean row = rows.get(position);
        holder.titleView.setText(row.activityName);
        // With zero or several participants the value stays empty, because the name is only known
        // when the step has a single candidate.
        if (row.participant != null && row.participant.size() == 1) {
            holder.valueView.setText(row.participant.get(0).name);
        } else {
            holder.valueView.setText("");
        }
        // The listener is set again on every bind, because a recycled view must act on the row now
        // at this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String message = messageInput.getText().toString();
                // An empty comment blocks both approval and rejection.
                if (TextUtils.isEmpty(message)) {
                    activity.showMessage("请填写审批意见");
                    return;
                }

                // Reject mode is checked first, so the participant list is not needed to reject.
                if (rejectMode) {
                    activity.showAlertDialogWithCancel("温馨提示", "请确认是否驳回！", "驳回", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            reject(message);
                        }
                    });
                } else if (CommonUtils.isListEmpty(row.participant)) {
                    activity.showMessage("服务器未返回候选人");
                } else {
                    // The map is built per tap; maip_secretField names the "username" entry.
                    final HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("username", AppState.getEncryptedUserId());
                    params.put("maip_secretField", "username");
                    params.put("approveMsg", message);
                    params.put("url", urlParams.get("urlKey") + "Approve");
                    try {
                        // The row's fields are merged in, and a field with the same name as an
                        // earlier key overwrites it. If conversion throws, the trace is printed
                        // and the request goes on without the row fields.
                        params.putAll(CommonUtils.objectFieldsToMap(rows.get(position)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // One candidate needs no choice, so approval is sent at once; with several,
                    // the params map goes to the selection screen.
                    if (row.participant.size() == 1) {
                        //单个时,直接发送 Approve Action
                        approve(params);
                    } else {
                        String title = "集团报账";
                        IBZSelectPeopleActivity.start(activity, title, row.participant, new IBZSelectPeopleActivity.PeopleConverter<List<IBZFlowinfoResult.RowsBean.ParticipantBean>>() {
                            @Override
                            protected ArrayList<Section> convert(List<IBZFlowinfoResult.RowsBean.ParticipantBean> resultList) {
                                // Turns the participant list into the Section groups the selection
                                // screen shows.
                                return IBZSelectPeopleActivity.compareParticipants(resultList);
                            }
                        }, params);
                    }
                }

            }
        });
        return convertView;
    }

    /**
     * Unlike approve, the ids come from urlParams, not from the tapped row, because rejection
     * applies to the whole work item.
     */
    private void reject(String msg) {
        activity.showDefaultLoading();
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("username", AppState.getEncryptedUserId());
        params.put("maip_secretField", "username");
        params.put("workItemId", urlParams.get("workItemID"));
        params.put("approveMsg", msg);
        params.put("processInstID", urlParams.get("processInstID"));
        params.put("claimHeaderId", urlParams.get("claimHeaderId"));
        // This is "N" on the first attempt and "Y" after a FUND_PLAN_ERROR answer.
        params.put("fundPlanFlag", fundPlanFlag);

        activity.subscription =  ApiClient.getTokenApi().submitIBZ(urlParams.get("urlKey") + "Reject", params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IBZSubmitResult>() {
                    @Override
                    public void call(IBZSubmitResult ibzSubmitResult) {
                        activity.hideLoading();
                        if (ibzSubmitResult.success) {
                            activity.sendBroadcast(new Intent(activity.getPackageName() + ".erpEfinance0"));
                            activity.sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                        } else {
                            // No automatic retry: the flag flips and the user must tap again, so
                            // the second reject carries fundPlanFlag "Y".
                            if ("FUND_PLAN_ERROR".equals(ibzSubmitResult.code)) {
                                //资金计划错误时置标志，由用户再走一次驳回逻辑
                                fundPlanFlag = "Y";
                                activity.showMessage("请重试一次");
                            } else {
                                activity.showMessage("递交错误：" + ibzSubmitResult.code);
                            }
                        }
                    }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        activity.hideLoading();
                        // Loading is hidden before the error handler runs, so the spinner does not
                        // stay up on network failures.
                        APIException.handleException(activity, t);
                    }
                });



    }

    /**
     * params already hold the comment, user and row fields. Success handling matches reject, but
     * there is no fund-plan case.
     */
    private void approve(HashMap<String, Object> params) {
        activity.showDefaultLoading();
        activity.subscription =  ApiClient.getTokenApi()
                .submitIBZ(urlParams.get("urlKey") + "Approve", params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<IBZSubmitResult>() {
                    @Override
                    public void call(IBZSubmitResult ibzSubmitResult) {
                        activity.hideLoading();
                        if (ibzSubmitResult.success) {
                            activity.sendBroadcast(new Intent(activity.getPackageName() + ".erpEfinance0"));
                            activity.sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                        } else {
                            activity.showMessage("递交错误：" + ibzSubmitResult.code);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        activity.hideLoading();
                        APIException.handleException(activity, t);
                    }
                });
    }


    /**
     * Non-static because it reads the activity for the theme colour; the styling runs once per
     * inflated view, not on each bind.
     */
    class ApproveItemHolder {
        TextView titleView, valueView;
        public ApproveItemHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.more_key);
            valueView = (TextView) view.findViewById(R.id.more_value);
            valueView.setGravity(Gravity.END);
            int color = ThemeUtils.getColorById(activity, R.color.theme_color_primary_dark);
            titleView.setTextColor(color);
            view.setBackgroundResource(R.color.gray_f9);
        }
    }
}
