/*
 * Backs a list of approval-step rows, one per activity option, where each row shows a title, an
 * optional participant subtitle and a flow of chips for the users already chosen for that step.
 * Tapping a row's add button sends a query for candidate approvers for that step and opens a
 * people-selection screen with the result. The caller then feeds the chosen ids back through
 * addSelectedUsers, together with the row position handed to that screen. The candidate list from
 * the latest query is kept in a field shared by all rows, so addSelectedUsers only works after a
 * successful query.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.iht.IHTGetPeopleResult;
import moa.simbest.ha.chinamobile.com.maip.model.iht.IHTGrpOrPep;
import moa.simbest.ha.chinamobile.com.maip.model.iht.IHTOptionResult;
import moa.simbest.ha.chinamobile.com.maip.model.iht.IHTResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.IHTSelectPeopleActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ApproverOptionAdapter extends BaseAdapter {
    /**
     * This is the caller's list itself, not a copy. setOptions clears and refills it, and
     * getOptions returns it.
     */
    private ArrayList<IHTOptionResult.ACTIVITIESCOLLECTIONBean> options;
    private BaseAct activity;
    private LayoutInflater inflater;
    /**
     * Holds the candidate list from the most recent approver query, whatever row started it. It
     * stays null until the first query succeeds.
     */
    private List<IHTGrpOrPep> approvers;
    private Gson gson = new Gson();
    private String workItemId;

    public ApproverOptionAdapter(BaseAct activity, ArrayList<IHTOptionResult.ACTIVITIESCOLLECTIONBean> options, String workItemId) {
        this.activity = activity;
        this.workItemId = workItemId;
        // A null list is replaced with an empty one, so that setOptions and getOptions never meet
        // null.
        if (options == null) {
            options = new ArrayList<>();
        }
        this.options = options;
        inflater = LayoutInflater.from(activity);
    }

    public void setOptions(List<IHTOptionResult.ACTIVITIESCOLLECTIONBean> options) {
        this.options.clear();
        this.options.addAll(options);
        notifyDataSetChanged();
    }

    public ArrayList<IHTOptionResult.ACTIVITIESCOLLECTIONBean> getOptions() {
        return options;
    }

    @Override
    public int getCount() {
        return options == null ? 0 : options.size();
    }

    public IHTOptionResult.ACTIVITIESCOLLECTIONBean getOptionAt(int i) {
        return options.get(i);
    }

    @Override
    public Object getItem(int i) {
        return getOptionAt(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        OptionViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_iht_option, null);
            holder = new OptionViewHolder(view);
            view.setTag(holder);
        }
        else {
            holder = (OptionViewHolder) view.getTag();
        }
        // Only reached if options were nulled later, because the constructor never stores null.
        if (options == null) {
            return null;
        }
        final IHTOptionResult.ACTIVITIESCOLLECTIONBean option = options.get(i);
        // The finish step has no approvers, so every control is hidden and the row shows as empty.
        if ("finishActivity".equals(option.ACTIVITY_ID)) {
            holder.titleView.setVisibility(View.GONE);
            holder.subtitleView.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.GONE);
            holder.flowLayout.setVisibility(View.GONE);
        }
        else {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.flowLayout.setVisibility(View.VISIBLE);
            String activityName;
            // An empty step name falls back to a fixed default label.
            if (TextUtils.isEmpty(option.ACTIVITY_NAME)) {
                activityName = "办理人";
            }
            else {
                activityName = option.ACTIVITY_NAME;
            }
            // A required step gets a red asterisk before its name. The HTML is turned into styled
            // text by Html.fromHtml.
            String required = "<font color='#ef0800'>*</font>" +
                    "<font color='#333333'>" + activityName + "</font>";
            String notRequired = "<font color='#333333'>" + activityName + "</font>";
            Spanned titleSpan = Html.fromHtml(option.REQUIRED ? required : notRequired);
            holder.titleView.setText(titleSpan);

            // Shows only the first participant's name, or nothing when the collection is empty.
            holder.subtitleView.setText(CommonUtils.isListEmpty(option.COM_PARTICIPANT_COLLECTION) ? "" : option.COM_PARTICIPANT_COLLECTION.get(0).NAME);
            // Users can only be added when the step is not flagged empty and has a process
            // definition id. The same id also governs chip deletion below.
            holder.addButton.setVisibility(option.IS_EMPTY || TextUtils.isEmpty(option.PROCESS_DEF_ID) ? View.GONE : View.VISIBLE);
            // A new TagAdapter is built on every bind, so the chips always mirror this option's
            // current USER_COLLECTION.
            holder.flowLayout.setAdapter(new TagAdapter<IHTOptionResult.ACTIVITIESCOLLECTIONBean.USERCOLLECTIONBean>(option.USER_COLLECTION) {
                @Override
                public View getView(FlowLayout flowLayout, int i, IHTOptionResult.ACTIVITIESCOLLECTIONBean.USERCOLLECTIONBean user) {
                    View view = inflater.inflate(R.layout.item_chip_close, flowLayout, false);
                    ((TextView) view.findViewById(R.id.tv_label_name)).setText(user.DISPLAY_NAME);
                    (view.findViewById(R.id.img_del)).setVisibility(TextUtils.isEmpty(option.PROCESS_DEF_ID) ? View.GONE : View.VISIBLE);
                    return view;
                }
            });
            holder.flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int pos, FlowLayout parent) {
                    // Without a process definition id the chips are read-only. Returning true
                    // consumes the tap so nothing is removed.
                    if (TextUtils.isEmpty(option.PROCESS_DEF_ID)) {
                        return true;
                    }
                    // The chip view and the list entry are removed at the same index, so the two
                    // stay in step for the next tap.
                    parent.removeViewAt(pos);
                    option.USER_COLLECTION.remove(pos);
                    return false;
                }
            });
        }
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 stands for no limit. It is kept when the value is empty, equals "no_limit" or
                // fails to parse. For example "3" becomes 3, while "abc" stays -1 and prints a
                // stack trace.
                int limit = -1;
                try {
                    if (!TextUtils.isEmpty(option.PRE_SELECTION_LIMIT_NUM) && !"no_limit".equals(option.PRE_SELECTION_LIMIT_NUM)) {
                        limit = Integer.parseInt(option.PRE_SELECTION_LIMIT_NUM);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                queryApprovers(option.ACTIVITY_ID, option.PROCESS_DEF_ID, limit, i);
            }
        });

        return view;
    }

    /**
     * Runs the approver lookup for one step. The request is made on the io scheduler and the
     * result is handled on the main thread. The loading indicator is hidden on both the success
     * path and the error path.
     */
    private void queryApprovers(final String nodeId, String procDefId, final int limit, final int i) {
        activity.showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", AppState.getEncryptedUserId());
        params.put("maip_secretField", "username");
        params.put("PROVINCE_CODE", "HQ");
        HashMap<String, String> flowInfo = new HashMap<>();
        flowInfo.put("ACTIVITY_DEF_ID", nodeId);
        flowInfo.put("PROCESS_DEF_ID", procDefId);
        flowInfo.put("WORKITEM_ID", workItemId);
        params.put("FLOW_INFO", flowInfo);
        activity.subscription = ApiClient.getTokenApi()
                .getIHTResult("QueryApproveOrgUserSrv", "v0", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IHTResult>() {
                    @Override
                    public void call(final IHTResult result) {
                        activity.hideLoading();
                        // A plain string in OUTPUTCOLLECTION is treated as an empty server reply
                        // and reported as an error, so no selection screen opens.
                        if (result.OUTPUTCOLLECTION instanceof String) {
                            APIException.handleException(activity, new IllegalStateException("服务器返回为空"));
                        }
                        else {
                            // The generic output is written back to JSON and read again, which
                            // turns the parsed maps into the typed result class.
                            IHTGetPeopleResult ihtGetPeopleResult = gson.fromJson(gson.toJson(result.OUTPUTCOLLECTION), IHTGetPeopleResult.class);
                            approvers = ihtGetPeopleResult.GROUP_USER_COLLECTION;
                            // The row index goes out one-based (row 0 is sent as 1).
                            // addSelectedUsers subtracts 1 to get it back.
                            IHTSelectPeopleActivity.start(activity, "集团合同", approvers, new IHTSelectPeopleActivity.SectionConverter<List<IHTGrpOrPep>>() {
                                @Override
                                protected ArrayList<Section> convert(List<IHTGrpOrPep> list) {
                                    return IHTSelectPeopleActivity.buildSections(list);
                                }
                            }, limit, i + 1);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        activity.hideLoading();
                        APIException.handleException(activity, error);
                    }
                });
    }

    /**
     * pos is the one-based row number sent out by queryApprovers. Only approvers from the last
     * query whose GROUP_USER_ID is in selectPeps are added, and they are added to that row's
     * users.
     */
    public void addSelectedUsers(int pos, ArrayList<String> selectPeps) {
        if (approvers == null) {
            return;
        }
        pos -= 1;
        // Out-of-range positions are ignored, including 0, which becomes -1 after the shift.
        if (pos < 0 || pos >= getCount()) {
            return;
        }
        for (IHTGrpOrPep approver : approvers) {
            if (selectPeps.contains(approver.GROUP_USER_ID)) {
                IHTOptionResult.ACTIVITIESCOLLECTIONBean.USERCOLLECTIONBean bean = new IHTOptionResult.ACTIVITIESCOLLECTIONBean.USERCOLLECTIONBean();
                bean.DISPLAY_NAME = approver.GROUP_USER_NAME;
                // GROUP_USER_CODE must be numeric, because a non-numeric code makes parseDouble
                // throw here.
                bean.ID = Double.parseDouble(approver.GROUP_USER_CODE);
                bean.LOGIN_NAME = approver.GROUP_USER_ID;
                // Duplicates are skipped only as far as the bean's equals recognises two beans as
                // the same.
                if (!options.get(pos).USER_COLLECTION.contains(bean)) {
                    options.get(pos).USER_COLLECTION.add(bean);
                }
            }
        }
        notifyDataSetChanged();
    }


    class OptionViewHolder {
        TextView titleView;
        TextView subtitleView;
        TagFlowLayout flowLayout;
        ImageView addButton;

        public OptionViewHolder(View contentView) {
            titleView = (TextView) contentView.findViewById(R.id.tv_op_title);
            subtitleView = (TextView) contentView.findViewById(R.id.tv_op_subtitle);
            flowLayout = (TagFlowLayout) contentView.findViewById(R.id.flow_layout);
            addButton = (ImageView) contentView.findViewById(R.id.btn_add_pep);
        }
    }
}
