/*
 * Shows one tab of reminders as a paged list grouped by reminder date, with tab 1 for the schedule
 * and tab 0 for history. getListData asks for a page and sorts its rows under date header beans.
 * The headers are kept in motmsList across pages, so the adapter always gets the whole header
 * list. The adapter asks this class, as its ItemListProvider, for each header's caption and child
 * rows. Row clicks, the add button and the history link open other activities, and on tab 1 edits
 * and creations come back under request code 3001.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.TixingMainAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.WeekMainAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemListProvider;
import moa.simbest.ha.chinamobile.com.maip.model.mptms.MptmsTixingListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.RIchengTXHistoryListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.RichengTDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RichengTixingListFragment extends TDPagingFragment<MptmsTixingListData, MptmsTixingListData.ContentBean>
        implements ItemListProvider<MptmsTixingListData.ContentBean> {

    private int pos; // 0: 历史数据 1: 日程安排
    private int totalPage;
    private String[] urls = {"applicationForm$api$applicationFormQuery"};
    private String searchKey; // 搜索关键字

    /**
     * The tab index goes into the arguments bundle, and handleSaveState reads it back into pos.
     */
    public static RichengTixingListFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt("position", pos);
        RichengTixingListFragment fragment = new RichengTixingListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // A missing position key gives 0, which is the history tab.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected int setPageIndexStart() {
        // Paging starts at 1, and getListData relies on this because page 1 is what resets the
        // accumulated groups.
        return 1;
    }

    @Override
    protected int setTotalSize(MptmsTixingListData data) {
        // Always 0; paging stops through hasData instead, which compares with the page count kept
        // here (a missing count counts as 0).
        totalPage = data.totalPages == null ? 0 : data.totalPages;
        return 0;
    }

    @Override
    protected boolean hasData() {
        // totalPage is the page count of the last response, set in setTotalSize.
        return getPageIndex() < totalPage;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected String getFilterString() {
        // Gives a key per tab, for example "mptms1" on the schedule tab.
        return "mptms" + pos;
    }

    @Override
    protected List<MptmsTixingListData.ContentBean> T2B(MptmsTixingListData data) {
        // By the time this runs, getListData has replaced content with the grouped header beans,
        // so the base class gets headers rather than raw rows.
        return data.content;
    }

    /**
     * Stores the key for getSearchKey and reloads through lazyLoad.
     */
    public void changeData(String searchKey) {
        this.searchKey = searchKey;
        lazyLoad();
    }

    public String getSearchKey() {
        return searchKey;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        return null;
    }

    /**
     * Holds the header beans built from every page loaded so far; once it has an entry,
     * motmsListPos is the index of its last header, which equals motmsList.size() - 1.
     */
    List<MptmsTixingListData.ContentBean> motmsList = new ArrayList<>();
    int motmsListPos = 0;

    @Override
    protected void getListData() {
        // Both paths of the success callback hide this loading indicator again.
        mContext.showCancelableLoading(false);
        HashMap<String, Object> paras = new HashMap<>();
        HashMap<String, Object> kvParas = new HashMap<>();
        kvParas.put("page", getPageIndex());
        kvParas.put("rows", getPageSize());
        // Tab 1 sends isRemind "0" and every other tab sends "1".
        if (pos == 1) {
            kvParas.put("isRemind", "0");
        } else {
            kvParas.put("isRemind", "1");

        }
        kvParas.put("source", "MOBILE");
        // The same encrypted user id is sent inside kv and again at the top level.
        kvParas.put("currentUserCode", AppState.getEncryptedUserId());
        kvParas.put("userCode", AppState.getEncryptedUserId());
        paras.put("appCode", "mptms");
        paras.put("kv", kvParas);
        paras.put("currentUserCode", AppState.getEncryptedUserId());
        paras.put("userCode", AppState.getEncryptedUserId());

        // The request runs on the io scheduler and the callback runs on the main thread, so the
        // callback may touch views and the adapter data.
        subscription = ApiClient.getTokenApi().getMptmsTixingList("itemRemind$findAllRemindByUsername$api", paras)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (result) -> {
                            // A load of page 1, such as a refresh, drops the groups built by
                            // earlier pages.
                            if (getPageIndex() == 1) {
                                motmsList = new ArrayList<>();
                                motmsListPos = 0;
                            }

                            // A null data or null content shows the no-data message instead of
                            // grouping.
                            if (result.data != null && result.data.content != null) {
                                // Example: page rows dated D1, D1, D2 give header D1 with two rows
                                // and header D2 with one. A next page with rows D2, D3 adds one
                                // row to D2 and a new header D3.
                                for (int i = 0; i < result.data.content.size(); i++) {
                                    // a new date starts a new group
                                    if (i != 0 && !result.data.content.get(i).reminderDate.equals(result.data.content.get(i - 1).reminderDate)) {
                                        if (result.data.content.get(i).reminderDate.equals(result.data.content.get(i - 1).reminderDate) == false) {
                                            // A header bean carries only the date, and its rows
                                            // are held in inContentBean.
                                            MptmsTixingListData.ContentBean dataBean = new MptmsTixingListData.ContentBean();
                                            dataBean.reminderDate = result.data.content.get(i).reminderDate;

                                            motmsList.add(dataBean);
                                            motmsListPos++;

                                            // motmsListPos was just incremented, so it now points
                                            // at the header added on the line above.
                                            motmsList.get(motmsListPos).inContentBean = new ArrayList<>();

                                            motmsList.get(motmsListPos).inContentBean.add(result.data.content.get(i));
                                        }
                                    } else {
                                        MptmsTixingListData.ContentBean dataBean = new MptmsTixingListData.ContentBean();
                                        dataBean.reminderDate = result.data.content.get(i).reminderDate;
                                        // First row of a later page with the same date as the last
                                        // header: the row joins that header's list.
                                        if (i == 0 && motmsList.size() > 0 && motmsList.get(motmsList.size() - 1).reminderDate.equals(result.data.content.get(i).reminderDate)) {
                                            motmsList.get(motmsListPos).inContentBean.add(result.data.content.get(i));
                                        } else if (i == 0 && motmsList.size() > 0 && motmsList.get(motmsList.size() - 1).reminderDate.equals(result.data.content.get(i).reminderDate) == false) {
                                            motmsList.add(dataBean);
                                            motmsListPos++;

                                            motmsList.get(motmsListPos).inContentBean = new ArrayList<>();

                                            motmsList.get(motmsListPos).inContentBean.add(result.data.content.get(i));
                                        } else if (i == 0 && motmsList.size() < 1) {
                                            motmsList.add(dataBean);

                                            motmsList.get(motmsListPos).inContentBean = new ArrayList<>();

                                            motmsList.get(motmsListPos).inContentBean.add(result.data.content.get(i));
                                        } else {
                                            // A later row whose date matches the previous row goes
                                            // under the current header.
                                            motmsList.get(motmsListPos).inContentBean.add(result.data.content.get(i));
                                        }
                                    }
                                }


                                // Content is swapped for the whole accumulated header list, not
                                // only this page's headers, so the rows shown are dropped first
                                // (onSuccess appends). Example: page 1 gives headers A and B,
                                // page 2 gives C, and the list then shows A, B and C.
                                result.data.content.clear();
                                result.data.content.addAll(motmsList);
                                getData().clear();
                                onSuccess(result.data);
                                // Loading is hidden only after onSuccess has delivered the grouped
                                // list.
                                mContext.hideLoading();
                            } else {
                                mContext.hideLoading();
                                binding.tvNodata.setText("暂无数据");
                                showNoDataPic();
                            }
                        }, this::onFailed
                );
    }


    @Override
    protected void onSuccess(MptmsTixingListData data) {
        super.onSuccess(data);
        // The title is set again after each successful load.
        mContext.setTitle(getAppTitle());
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Only tab 1 sets its title here; tab 0 gets its title once a load succeeds, through
        // onSuccess.
        if (pos == 1) {
            mContext.setTitle(getAppTitle());
        }
    }


    @Override
    protected String getAppTitle() {
        String title;
        // Tab 0 is titled as history, and any other value gets the schedule title.
        switch (pos) {
            case 0:
                title = "提醒历史数据";
                break;
            default:
                title = "日程安排";
                break;
        }
        return title;
    }


    @Override
    protected void showErrorPic(Throwable t) {
        // A failed load shows the no-data picture rather than an error picture.
        super.showNoDataPic();
    }


    TixingMainAdapter adapter;

    WeekMainAdapter weekMainAdapter;

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {

        // The adapter is built once over getData() and reused, while its colours, selected type
        // and click listener are applied again on each call.
        if (adapter == null)
            adapter = new TixingMainAdapter(mContext, getData(), this);
        if (adapter instanceof TixingMainAdapter) {
            adapter.setColorRes(getItemBackGround());
            adapter.setSelectedType(getKeyString());
        }
        adapter.setOnBeanClickListener(new TixingMainAdapter.BeanClickListener() {
            @Override
            public void onBeanClick(MptmsTixingListData.ContentBean dataBean) {
                if (pos == 1) {
                    //日程安排

                    double diff = DateUtils2.millisBetween(CommonUtils.getNowDateTime(), dataBean.reminderDate + " " + dataBean.reminderTime + ":00");


                    Intent intent = new Intent(mContext, RichengTDetailActivity.class);
                    intent.putExtra("dataBean", dataBean);
                    if (diff > 0) {
                        intent.putExtra("isChange", true);
                    } else {
                        intent.putExtra("isChange", false);
                    }
                    // Request code 3001 is also used by the add button, so edits and creations
                    // come back under the same code.
                    mContext.startActivityForResult(intent, 3001);

                } else {

                    // The history tab opens the detail read-only and waits for no result.
                    Intent intent = new Intent(mContext, RichengTDetailActivity.class);
                    intent.putExtra("dataBean", dataBean);
                    intent.putExtra("isChange", false);
                    mContext.startActivity(intent);
                }
            }
        });

        // Only the schedule tab gets the add button and the link to the history list.
        if (pos == 1) {
            FloatingActionButton fab = getFab();
            fab.setImageResource(R.drawable.ic_add_white_24dp);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, RichengTDetailActivity.class);
                    intent.putExtra("isCreat", true);
                    mContext.startActivityForResult(intent, 3001);
                }
            });

            showFAB();

            binding.detailOtherinfoLayout.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = binding.detailOtherinfoLayout;
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.setPadding(0, 20, 0, 0);
            // The old views are removed first, so calling setAdapter again does not stack a second
            // title row.
            linearLayout.removeAllViews();
            View viewTitle = getLayoutInflater().inflate(R.layout.rc_history_title, null);
            TextView next = viewTitle.findViewById(R.id.rc_history_title_next);
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, RIchengTXHistoryListActivity.class);
                    mContext.startActivity(intent);
                }
            });

            linearLayout.addView(viewTitle);

        }

        return adapter;
    }


    @Override
    public String getItemTitle(MptmsTixingListData.ContentBean dataBean) {
        // The day count maps 0 to today, -1 to tomorrow and 1 to yesterday, so a later reminder
        // date gives a negative count.
        long daysBetween = CommonUtils.daysBetween(CommonUtils.getTodayDate(), dataBean.reminderDate);
        if (daysBetween == 0) {
            return "今天";
        } else if (daysBetween == -1) {
            return "明天";
        } else if (daysBetween == 1) {
            return "昨天";
        }

        if (!CommonUtils.isStringEmpty(dataBean.reminderDate)) {
            // Expects a date in the form YYYY-MM-DD: the dashes at index 4 and 7 become 年 and 月,
            // and 日 is appended. A string shorter than 8 characters makes setCharAt throw.
            StringBuffer currentDateString = new StringBuffer(dataBean.reminderDate);
            currentDateString.setCharAt(4, '年');
            currentDateString.setCharAt(7, '月');
            return String.valueOf(currentDateString.append("日"));
        }

        // Reached only when reminderDate is null or empty, so that value is returned as it is.
        return dataBean.reminderDate;
    }

    @Override
    public String getItemSubTitle(MptmsTixingListData.ContentBean dataBean) {
        return null;
    }

    @Override
    public String getItemDate(MptmsTixingListData.ContentBean dataBean) {
        return null;
    }

    @Override
    public boolean itemCanClick(View view, int position) {
        return false;
    }

    @Override
    public List<MptmsTixingListData.ContentBean> getItemListDatas(MptmsTixingListData.ContentBean dataBean) {
        // For a header bean, this gives the adapter the rows grouped under that date.
        return dataBean.inContentBean;
    }
}
