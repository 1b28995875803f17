/*
 * Shows a paged list of archive-use records fetched from one of three server endpoints, picked by
 * the position given to newInstance and stored in pos. getListData builds a nested request: paging
 * and user go under "kv", and the search filters go under "appDecision". The paging base class
 * then feeds each response through setTotalSize and T2B, and hasData stops paging once the page
 * index reaches totalPages. The text-provider methods and the click listeners branch on pos:
 * position 2 shows borrow records with a renewal button, and the other positions show flow forms.
 * A renewal runs from showItem through its bottom-sheet dialog to startSubmitAct.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.ArchiveListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.model.iarchive.IarchiveTodoListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.view.IarchiveDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.IarchiveOutWordDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.IarchiveSubmitActivity;

public class IarchiveListFragment extends TDPagingFragment<IarchiveTodoListData, IarchiveTodoListData.ContentBean>
        implements ItemTextProvider<IarchiveTodoListData.ContentBean> {


    /**
     * Created on the first setAdapter call and reused after that, so it keeps working on the same
     * getData list.
     */
    ArchiveListAdapter adapter;

    /**
     * Index into urls and the switch for every pos-dependent branch; it is assigned only in
     * handleSaveState from the "position" argument, so it stays 0 until that runs.
     */
    private int pos;

    /**
     * Page count from the latest response; it starts at 0, so hasData is false until a response
     * arrives.
     */
    private int totalPage;

    /**
     * Endpoint names passed as the first argument of getIarchiveTodoList, indexed by pos.
     */
    private String[] urls = new String[]{
            "flow$form$api$findToDoList",
            "flow$form$api$findJoinList",
            "borrowing$record$api$findBorrowList"
    };
    //请求的pos对应的数据类型
    /*
    * 0：档案利用申请待办箱
    * 1：档案利用申请已办箱
    * 2：借阅登记已办箱
    */


    String title;
    /**
     * Search filters, together with title above, sent inside "appDecision"; they are null until
     * searchData or clearSearch sets them.
     */
    String formtype;
    String startTime;
    String endTime;

    /**
     * The position stored here is read back in handleSaveState to set pos.
     */
    public static IarchiveListFragment newInstance(int position) {
        final Bundle args = new Bundle();
        args.putInt("position", position);
        final IarchiveListFragment fragment = new IarchiveListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void refreshMethod() {
        super.refreshMethod();
    }


    /**
     * Stores the filters before calling refreshMethod, so the request that getListData builds next
     * already carries them.
     */
    public void searchData(String title, String formtype, String startTime, String endTime) {
        this.title = title;
        this.formtype = formtype;
        this.startTime = startTime;
        this.endTime = endTime;
        refreshMethod();

    }

    /**
     * Sets empty strings rather than null and does not refresh, so the cleared values only apply
     * to the next load.
     */
    public void clearSearch() {
        this.startTime = "";
        this.endTime = "";
        this.title = "";
        this.formtype = "";
    }

    @Override
    protected void handleSaveState(Bundle outState) {
        super.handleSaveState(outState);
        // pos is taken from the fragment arguments, not from outState.
        pos = getArguments().getInt("position", 0);

    }


    /**
     * Opens the detail screen with the same extras as the adapter listener, but uses getAppTitle
     * as the title, then returns false.
     */
    @Override
    public boolean itemCanClick(View view, int position) {
        IarchiveTodoListData.ContentBean data = getData().get(position);
        Intent intent = new Intent(mContext, IarchiveDetailActivity.class);
        intent.putExtra("flowFormId", "" + data.id);
        intent.putExtra("flowType",  ""+data.flowType);
        intent.putExtra("pos",  pos);
        intent.putExtra("appTitle", getAppTitle());
        intent.putExtra("filterStr", getFilterString());
        mContext.startActivity(intent);
        return false;
    }

    /**
     * Returns no intent; navigation is done by the listeners set in setAdapter instead.
     */
    @Override
    protected Intent itemClick(View view, int pos) {
        return null;
    }

    @Override
    protected boolean hasData() {
        // The index starts at 1, so with totalPages 3, pages 1 and 2 report more data and page 3
        // does not.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Gives "iarchive0" to "iarchive2"; the same string is passed to the detail screens as
        // filterStr.
        return "iarchive" + pos;
    }

    @Override
    protected int setTotalSize(IarchiveTodoListData data) {
        // totalPage is taken from every response, so a refresh or search uses the current page
        // count.
        totalPage = data.totalPages;
        // The row count is what the base class receives as the total size.
        return data.totalElements;
    }

    @Override
    protected List<IarchiveTodoListData.ContentBean> T2B(IarchiveTodoListData listData) {
        return listData.content;
    }


    @Override
    protected void getListData() {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> map1 = new HashMap<>();
        HashMap<String, Object> map2 = new HashMap<>();
        // Page numbers begin at 1, as set by setPageIndexStart.
        map1.put("page", getPageIndex());
        map1.put("rows", getPageSize());
        // The generic title filter is sent as the borrow number and formtype as the borrow form
        // status.
        map2.put("borrowNo", title);
        map2.put("borrowFormStatus", formtype);
        map2.put("borrowStartDate", startTime);
        map2.put("borrowEndDate", endTime);
        map1.put("source", "MOBILE");
        map1.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("appCode", "iarchive"); //固定为iarchive 档案利用
        map.put("kv", map1);
        map.put("noAction", "1");
        map.put("jsonName", "appDecision");
        map.put("appDecision", map2);
        // urls[pos] picks the endpoint; the request runs on the io scheduler and results come back
        // on the main thread, where a success is passed to onSuccess before the loading indicator
        // is hidden.
        subscription = ApiClient.getTokenApi().getIarchiveTodoList(urls[pos], map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            onSuccess(result.data);
                            mContext.hideLoading();
                        },
                        e -> onFailed(e)
                );
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        if(adapter==null){
            adapter = new ArchiveListAdapter(mContext, getData(), this);
        }
        // Passes the base-class highlight colour and key string to the adapter on every setAdapter
        // call, including when the adapter is reused.
        if (adapter instanceof ArchiveListAdapter) {
            adapter.setHighlightColor(getItemBackGround());
            adapter.setPmInsType(getKeyString());
        }
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Positions 0 and 1 hold flow forms and open the flow detail screen; position 2
                // holds borrow records and opens the borrow detail screen.
                if (pos != 2) {

                    IarchiveTodoListData.ContentBean bean = getData().get(position);
                    Intent intent = new Intent(mContext, IarchiveDetailActivity.class);
                    intent.putExtra("flowFormId", "" + bean.id);
                    intent.putExtra("flowType",  ""+bean.flowType);
                    intent.putExtra("pos",  pos);
                    // flowType is turned into a string first, so a value of 3 selects the renewal
                    // title and any other value, null included, selects the archive-use title.
                    if("3".equals(""+bean.flowType)){
                        intent.putExtra("appTitle",  "档案续借申请");
                    }else{
                        intent.putExtra("appTitle",  "档案利用申请");
                    }
                    intent.putExtra("filterStr", getFilterString());
                    mContext.startActivity(intent);

                } else {
                    IarchiveTodoListData.ContentBean bean = getData().get(position);
                    Intent intent = new Intent(mContext, IarchiveOutWordDetailActivity.class);
                    // Borrow records send their id under borrowFormId instead of flowFormId.
                    intent.putExtra("borrowFormId", "" + bean.id);
                    intent.putExtra("flowType",  ""+bean.flowType);
                    intent.putExtra("pos",  pos);
                    intent.putExtra("appTitle",  "借阅登记");
                    intent.putExtra("filterStr", getFilterString());
                    mContext.startActivity(intent);
                }
            }
        });
        // Handles buttons inside a row; only btn_first is acted on, and getItemButtonList offers
        // that single renewal button only at position 2.
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                IarchiveTodoListData.ContentBean bean = getData().get(position);
                switch (v.getId()) {
                    case R.id.btn_first://续借
                        showItem(bean);
                        break;
                }
            }
        });
        return adapter;
    }

    @Override
    public String getItemTitle(IarchiveTodoListData.ContentBean item) {
        // Borrow records are titled by their borrow number, and flow forms by their title.
        if(pos ==2){
            return item.borrowNo;
        }
        return item.title;
    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }

    @Override
    public String getItemSubTitle(IarchiveTodoListData.ContentBean item) {
         if(pos ==2){
             return "实借人："+item.borrowRealPerson;
         }
        // Example: a flowTypeDesc of "A" and a submitUser of "B" give "A——B".
        return item.flowTypeDesc+"——"+item.submitUser;
    }

    @Override
    public String getItemSubTitle2(IarchiveTodoListData.ContentBean item) {
        if(pos ==2){
            return item.borrowFormStatusDesc;
        }
        return DateUtils2.normalizeDateTime(item.handleTime);
    }

    @Override
    public String getItemTitle2(IarchiveTodoListData.ContentBean item) {
        // Returns null at every position.
        return null;
    }

    @Override
    public String getItemLine3(IarchiveTodoListData.ContentBean item) {
        if(pos ==2){
            return "借阅目的："+item.borrowOrderDesc;
        }
        return null;
    }

    @Override
    public String getItemLine4(IarchiveTodoListData.ContentBean item) {
        if(pos ==2){
            return "借阅时间："+item.borrowStartDate+"-"+item.borrowEndDate;
        }
        return null;
    }

    @Override
    public List<String> getItemButtonList(IarchiveTodoListData.ContentBean item) {
        // Only borrow records get the single renewal button; other positions get null.
        if(pos ==2){
            List<String> buttons = new ArrayList<>();
            buttons.add("续借");
            return buttons;
        }
        return null;
    }

    @Override
    public String getItemDate(IarchiveTodoListData.ContentBean item) {
       // Uses handleTime at every position, including borrow records.
       return DateUtils2.normalizeDateTime(item.handleTime);
    }

    /**
     * These are fields because the submit listener reads them; each call to showItem replaces them
     * with the new dialog's views.
     */
    private TextView xjrqTv;
    private TextView remarkTv;

    /**
     * Builds a bottom-sheet form for renewing one borrow record; a submit passes the entered
     * values and the record to startSubmitAct.
     */
    private void showItem(IarchiveTodoListData.ContentBean Bean) {

        BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetStyle);
        dialog.setCanceledOnTouchOutside(true);
        View contentView = getLayoutInflater().inflate(R.layout.layout_add_purchase, null);

        LinearLayout linearLayout = (LinearLayout)contentView.findViewById(R.id.more_layout);
        TextView titleView = (TextView) contentView.findViewById(R.id.dialog_title);
        titleView.setText("借阅续期");

        final  TextView sureBtn = (TextView) contentView.findViewById(R.id.btn_sure);
        sureBtn.setText("提交申请");
        final TextView  cancelBtn = (TextView) contentView.findViewById(R.id.btn_cancel);

        cancelBtn.setVisibility(View.VISIBLE);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureBtn.setVisibility(View.VISIBLE);
        EditUtil util = new EditUtil(mContext, getLayoutInflater(), linearLayout);
        util.setMinSpan(22);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The renewal date must be set; the remark may be empty.
                String returnTime = xjrqTv.getText().toString().trim();
                if (TextUtils.isEmpty(returnTime)) {
                    mContext.showMessage("请填写续借日期");
                    return;
                }
                HashMap<String,Object> map = new HashMap();
                map.put("renewRemark",remarkTv.getText().toString().trim());//续借备注
                map.put("renewReturnTime",returnTime);//续借日期
                // These three keys, plus borrowFormId added in startSubmitAct, make up the payload
                // sent to the submit screen.
                map. put("defaultReturnTime", Bean.borrowEndDate);//默认到期时间
                startSubmitAct(Bean,map);
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        // Finds the material dialog's sheet container, makes it unable to be hidden by dragging,
        // and clears its background so only the inflated layout's background shows.
        View parent = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        behavior.setHideable(false);
        parent.setBackgroundColor(Color.TRANSPARENT);
        util.addConditionalField("原到期时间：","borrowEndDate", Bean.borrowEndDate,false);
        // The completion callback writes the picked value into xjrqTv, which the submit listener
        // reads; the current time is passed as a time value.
        xjrqTv =  util.addRequiredDateField(true, true,
                EditUtil.EditType.dateandtimewithsecond, "续借日期：", "",  "", System.currentTimeMillis(), 0, new CompleteCallback() {
            @Override
            public void onComplete(String content) {
                xjrqTv.setText(content);
            }
        });
        remarkTv = util.addTypedRequiredField(EditUtil.EditType.text_h, false, true, "备注：", "", "", -1);
        // Caps the remark at 500 characters to match the hint.
        remarkTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        remarkTv.setHint("请输入备注(最多输入500字)");
        dialog.show();
    }
    private void startSubmitAct(IarchiveTodoListData.ContentBean Bean ,HashMap<String,Object> map) {

        // Starts the submit screen with an empty flowFormId, step code "fqxj" and flow type 3; the
        // HashMap travels as a Serializable extra.
        Intent i = new Intent(mContext, IarchiveSubmitActivity.class);
        map.put("borrowFormId",Bean.id);
        i.putExtra("flowFormId", "");
        i.putExtra("stepCode", "fqxj");
        i.putExtra("flowType", "3"); //固定为3 续借申请
        i.putExtra("mapP", map);
        startActivity(i);
    }



    @Override
    protected String getAppTitle() {
        return "电子档案";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // The first page index is 1, which matches the paging comparison in hasData.
        return 1;
    }
}
