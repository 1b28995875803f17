/*
 * Shows a paged, filterable project list for the zxsj app code, with a row of tappable stage tabs
 * that carry per-stage counts. getListData builds nested request maps from the selected stage
 * type, the year and the static filters kept on ZxsjMainActivity. While no tabs exist and pos is
 * 0, it zips the list request with a count request and builds the tabs from the counts; otherwise
 * it fetches only the list. Tapping a tab stores a stage type in curPmInsType, clears the
 * activity's filters and refreshes, which re-enters getListData. Each successful list load also
 * fetches the current user's info, which row taps forward to the project screen, and the static
 * setTitles flag gates refreshes and the handling of every list response across all instances.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.ZxsjsjdgListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjMainTodoListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjMainTodoNumResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjJianBaoListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjMainActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjMyProjectActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJDGQuestionListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjZgwzqkTodoDetailActivity;
import rx.functions.Action1;

/**
 * Supplies the paging hooks of TDPagingFragment (page start, total pages, extraction of the rows)
 * and, as ItemTextProvider, the text for each row; the instance itself is handed to the adapter in
 * setAdapter.
 */
public class ZxsjMainTodoListFragment
        extends TDPagingFragment<ZxsjMainTodoListData.DataDTO, ZxsjMainTodoListData.DataDTO.ContentDTO>
        implements ItemTextProvider<ZxsjMainTodoListData.DataDTO.ContentDTO> {

    /**
     * Tab position read from the arguments; it selects the request path from paths and forms the
     * filter string.
     */
    private int pos;

    /**
     * Created on the first setAdapter call and reused afterwards.
     */
    ZxsjsjdgListAdapter2 adapter;

    String appTitle;


    /**
     * Stores position in the arguments under "position" so that handleSaveState can read it back,
     * including after the platform recreates the fragment.
     */
    public static ZxsjMainTodoListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        ZxsjMainTodoListFragment fragment = new ZxsjMainTodoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Page count from the most recent response, compared against the page index in hasData; it
     * starts at 0.
     */
    private int totalPage;

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Reads the position stored by newInstance, defaulting to 0 when the key is absent.
        pos = getArguments().getInt("position",0);
        appTitle = "首页";
    }

    /**
     * Endpoint names, indexed by pos, for the list request.
     */
    private String[] paths = new String[]{
            "projectMaintenance$api$findAllProjectStatisticalIndexByPageable",
    };

    /**
     * Stage type for each tab after the first: tab i sends types[i-1], so this order must match
     * the order in which addTabLayout adds tabs (state2, state3, state4, state5, then state0).
     */
    private String[] types = new String[]{"state2","state3","state4","state5","state0"};

    /**
     * Stage type sent with the list and count requests; an empty value means the all-stages tab.
     */
    private String curPmInsType = "";

    private void addTabLayout(ZxsjMainTodoNumResult todoNumResult) {
        // Rebuilds the tab row from scratch on each call, so the old views and the old titles
        // entries are dropped before the new ones are added.
        binding.titleZxsjLayout2.setVisibility(View.VISIBLE);
        binding.titleZxsjLayout3.setVisibility(View.VISIBLE);
        binding.titleZxsjLayout3.removeAllViews();
        titles.clear();

        // The total adds all six counters, including state1, which has no tab of its own. For
        // example, state0=1, state1=2, state2=3, state5=4 and the rest 0 give a total of 10, while
        // the five stage tabs show 8. Each counter is unboxed, so none may be null.
        int all =
                todoNumResult.state0.intValue() + todoNumResult.state1.intValue()+ todoNumResult.state2.intValue() +
                todoNumResult.state3.intValue() + todoNumResult.state4.intValue() + todoNumResult.state5.intValue()
        ;

        // One shared layout params object with weight 1 gives every tab an equal share of the row
        // width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        TextView textAll = new TextView(getActivity());
        textAll.setGravity(Gravity.CENTER);
        textAll.setLayoutParams(lp);
        textAll.setTextSize(12);
        textAll.setMaxEms(6);
        textAll.setBackgroundColor(getResources().getColor(R.color.prompt_success));
        textAll.setTextColor(getResources().getColor(R.color.white));

        textAll.setText("全部"+all+"个");


        // Tabs 1 to 5 show state2, state3, state4, state5 and state0 in that order, which matches
        // the types array.
        TextView text1 = new TextView(getActivity());
        text1.setGravity(Gravity.CENTER);
        text1.setLayoutParams(lp);
        text1.setTextSize(12);
        text1.setMaxEms(6);
        text1.setBackgroundColor(getResources().getColor(R.color.slide_menu_red));
        text1.setTextColor(getResources().getColor(R.color.white));
        text1.setText("审前调研阶段"+todoNumResult.state2+"个");

        TextView text2 = new TextView(getActivity());
        text2.setGravity(Gravity.CENTER);
        text2.setLayoutParams(lp);
        text2.setTextSize(12);
        text2.setMaxEms(6);
        text2.setBackgroundColor(getResources().getColor(R.color.blue_gray));
        text2.setTextColor(getResources().getColor(R.color.white));
        text2.setText("审计实施阶段"+todoNumResult.state3+"个");

        TextView text3 = new TextView(getActivity());
        text3.setGravity(Gravity.CENTER);
        text3.setLayoutParams(lp);
        text3.setTextSize(12);
        text3.setMaxEms(6);
        text3.setBackgroundColor(getResources().getColor(R.color.red10));
        text3.setTextColor(getResources().getColor(R.color.white));
        text3.setText("审计报告阶段"+todoNumResult.state4+"个");

        TextView text4 = new TextView(getActivity());
        text4.setGravity(Gravity.CENTER);
        text4.setLayoutParams(lp);
        text4.setTextSize(12);
        text4.setMaxEms(6);
        text4.setBackgroundColor(getResources().getColor(R.color.blue_middle));
        text4.setTextColor(getResources().getColor(R.color.white));
        text4.setText("整改跟进阶段"+todoNumResult.state5+"个");

        TextView text5 = new TextView(getActivity());
        text5.setGravity(Gravity.CENTER);
        text5.setLayoutParams(lp);
        text5.setTextSize(12);
        text5.setMaxEms(6);
        text5.setBackgroundColor(getResources().getColor(R.color.orange));
        text5.setTextColor(getResources().getColor(R.color.white));
        text5.setText("已完成"+todoNumResult.state0+"个");


        // The child order here defines tab indexes 0 to 5, which setSelect maps onto types.
        binding.titleZxsjLayout3.addView(textAll);
        binding.titleZxsjLayout3.addView(text1);
        binding.titleZxsjLayout3.addView(text2);
        binding.titleZxsjLayout3.addView(text3);
        binding.titleZxsjLayout3.addView(text4);
        binding.titleZxsjLayout3.addView(text5);

        // titles mirrors the child order, so each listener below can capture its own index.
        titles.add(textAll);
        titles.add(text1);
        titles.add(text2);
        titles.add(text3);
        titles.add(text4);
        titles.add(text5);

        for (int i=0 ; i<titles.size();i++) {
            // Copied into an effectively final local so that the anonymous listener captures this
            // iteration's value.
            int index = i;
            titles.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stage filters on the activity are cleared before selection, so the
                    // refresh uses only the chosen stage.
                    ZxsjMainActivity.clearStageFilters();
                    setSelect(index);
                }
            });
        }


    }






    /**
     * Marks tab i as selected, stores its stage type and reloads the list. Index 0 means all
     * stages; for example, tapping index 3 stores types[2], which is state4. An index beyond the
     * current children is ignored.
     */
    private void setSelect(int i) {
        if (i >= binding.titleZxsjLayout3.getChildCount())
            return;
        if (i == 0)
        {
            curPmInsType = "";
        }
        else
        {
            curPmInsType = types[i-1];
        }

        // The selected tab gets 14sp bold text and every other tab gets 12sp normal text.
        TextView childAt;
        for (int j = 0; j < binding.titleZxsjLayout3.getChildCount(); j++) {
            childAt = (TextView) binding.titleZxsjLayout3.getChildAt(j);
            if (j == i) {
                childAt.setTextSize(14);
                childAt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                childAt.setTextSize(12);
                childAt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        // Clearing searchApplied keeps getListData from removing the tabs just styled, so the
        // reload takes the list-only path.
        ZxsjMainActivity.searchApplied = false;
        ZxsjMainActivity.resetProjectFilters();
        // Goes through this class's override, so nothing reloads while setTitles is false.
        this.refreshMethod();
    }



    private NCListParam param;

    /**
     * Tab views in display order, rebuilt by addTabLayout.
     */
    private List<TextView> titles = new ArrayList<>();


    /**
     * Returns an intent for ZxsjZgwzqkTodoDetailActivity with no extras attached.
     */
    @Override
    protected Intent itemClick(View view, int position) {
        ZxsjMainTodoListData.DataDTO.ContentDTO t = getData().get(position);

        return new Intent(getActivity(),ZxsjZgwzqkTodoDetailActivity.class);
    }

    @Override
    protected boolean needRefreshEveryTime() {
        return false;
    }

    @Override
    protected boolean hasData() {

        // More pages remain while the page index is below totalPage. With pages counted from 1, an
        // index of 2 with totalPage 3 reports more data, and an index of 3 does not.
        return getPageIndex() < totalPage;
    }


    @Override
    protected String getFilterString() {
        // Distinct for each tab position, for example "zxsj0" for pos 0; it is also sent as
        // filterStr when a project is opened.
        return "zxsj" + pos;
    }


    @Override
    protected int setTotalSize(ZxsjMainTodoListData.DataDTO data) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = data.totalPages;
        return data.totalElements;

    }

    @Override
    protected List<ZxsjMainTodoListData.DataDTO.ContentDTO> T2B(ZxsjMainTodoListData.DataDTO data) {
        // The page's rows are taken from data.content.
        return data.content;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    /**
     * Static, so one switch controls every instance. While it is false, refreshMethod does nothing
     * and list responses are dropped.
     */
    private static boolean setTitles = true;

    /**
     * Sets the shared setTitles switch.
     */
    public static void changeSendTitle(boolean isChecked) {
        setTitles = isChecked;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // Pages are numbered from 1, which hasData and the page field in each request rely on.
        return 1;
    }

    @Override
    public void refreshMethod() {
        // Skips the reload entirely while setTitles is false.
        if (setTitles) {
            super.refreshMethod();
        }

    }


    @Override
    protected void getListData() {
        // Shows the loading indicator; the success handler in getUserInfoData hides it.
        mContext.showDefaultLoading();

        // args and map5 are the outer request bodies. map and map3 are the paramMap filters of the
        // list request and the count request, and map2 carries paging, user and source as kv for
        // both.
        Map<String, Object> args = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> map2 = new HashMap<>();
        Map<String, Object> map3 = new HashMap<>();
        Map<String, Object> map4 = new HashMap<>();
        Map<String, Object> map5 = new HashMap<>();

        // A pending search drops the tabs, so the branch below fetches the counts again along with
        // the list.
        if (ZxsjMainActivity.searchApplied) {
            binding.titleZxsjLayout3.removeAllViews();
        }
        // Without tabs yet, the list and the per-stage counts are loaded together.
        if (binding.titleZxsjLayout3.getChildCount() == 0 && pos == 0) {

            // An empty stage type is sent as an empty string rather than left out.
            if (!TextUtils.isEmpty(curPmInsType)) {
                map.put("type", curPmInsType);
                map3.put("type", curPmInsType);
            } else {
                map.put("type", "");
                map3.put("type", "");
            }

            // The year falls back to the current year as four digits, formatted in the device's
            // default time zone.
            if(!TextUtils.isEmpty(ZxsjMainActivity.yearSelection))
            {

                map.put("year",ZxsjMainActivity.yearSelection);
                map3.put("year",ZxsjMainActivity.yearSelection);
            }
            else {

                SimpleDateFormat format = new SimpleDateFormat("yyyy");
                Date date = new Date();
                map.put("year", ""+format.format(date));
                map3.put("year", ""+format.format(date));
            }

            map.put("page", getPageIndex());
            map.put("rows", getPageSize());
            // The project name and type filters apply only to the list request, not to the counts.
            map.put("projectName", ZxsjMainActivity.projectNameFilter);
            map.put("projectType", ZxsjMainActivity.projectTypeFilter);
            map2.put("page", getPageIndex());
            map4.put("page", getPageIndex());
            map2.put("rows", getPageSize());
            map4.put("rows", getPageSize());
            // The id from AppState.getEncryptedUserId is sent as currentUserCode.
            map2.put("currentUserCode", AppState.getEncryptedUserId());
            map4.put("currentUserCode", AppState.getEncryptedUserId());
            map2.put("source", "MOBILE");
            map4.put("source", "MOBILE");

            args.put("appCode", "zxsj");
            args.put("kv", map2);
            args.put("jsonName", "paramMap");
            args.put("paramMap", map);

            map5.put("appCode", "zxsj");
            map5.put("kv", map2);
            map5.put("jsonName", "paramMap");
            map5.put("paramMap", map3);

            // Both requests run on the io scheduler. zip emits once each of them has produced a
            // value, pairing the list response with the data field of the count response; an error
            // from either reaches onFailed.
            rx.Observable<ZxsjMainTodoListData> mainTodoNumObservable = ApiClient.getTokenApi().getZxsjMainList
                    (paths[pos], args).subscribeOn(rx.schedulers.Schedulers.io())
                    ;

            rx.Observable<NCResult<ZxsjMainTodoNumResult>> numObservable = ApiClient.getTokenApi().getMainTodoNum
                    ("projectMaintenance$api$findAllProjectStatisticalIndexNumber", map5).subscribeOn(rx.schedulers.Schedulers.io());

            subscription = rx.Observable
                    .zip(mainTodoNumObservable,numObservable,(data,sugg) -> new NCDetailZipResult<>(data,sugg.data))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                                   @Override
                                   public void call(Object o) {
                                       // The raw Action1 receives an Object, so the value is cast
                                       // back to the zipped type.
                                       onResult((NCDetailZipResult<ZxsjMainTodoListData,ZxsjMainTodoNumResult>) o);
                                   }



                                   public void onResult(NCDetailZipResult<ZxsjMainTodoListData,ZxsjMainTodoNumResult> result) {
                                       if (setTitles) {
                                           // The page rows go to the base class before the tabs
                                           // are built from the counts.
                                           onSuccess(result.detail.data);
                                           addTabLayout(result.suggs);
                                           mContext.setTitle(getAppTitle());
                                           // Fires a user-info request after every successful
                                           // load, so infoBean is refreshed with each page.
                                           getUserInfoData();
                                       }
                                   }
                               },
                            new Action1() {
                                @Override
                                public void call(Object o) {
                                    onError((Throwable) o);
                                }

                                public void onError(Throwable e) {
                                    onFailed(e);
                                }
                            }


                    );
        } else {
            // List-only path, used once the tabs exist or when pos is not 0; the list body is the
            // same and no count request is sent.
            if (!TextUtils.isEmpty(curPmInsType)) {
                map.put("type", curPmInsType);
            } else {
                map.put("type", "");
            }

            if(!TextUtils.isEmpty(ZxsjMainActivity.yearSelection))
            {

                map.put("year",ZxsjMainActivity.yearSelection);
            }
            else {

                SimpleDateFormat format = new SimpleDateFormat("yyyy");
                Date date = new Date();
                map.put("year", ""+format.format(date));
            }

            map.put("page", getPageIndex());
            map.put("rows", getPageSize());
            map.put("projectName", ZxsjMainActivity.projectNameFilter);
            map.put("projectType", ZxsjMainActivity.projectTypeFilter);
            map2.put("page", getPageIndex());
            map2.put("rows", getPageSize());
            map2.put("currentUserCode", AppState.getEncryptedUserId());
            map2.put("source", "MOBILE");

            args.put("appCode", "zxsj");
            args.put("kv", map2);
            args.put("jsonName", "paramMap");
            args.put("paramMap", map);

            // Reassigns subscription, and getUserInfoData reassigns it again once this request
            // succeeds.
            subscription = ApiClient.getTokenApi().getZxsjMainList
                    (paths[pos], args).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                                   @Override
                                   public void call(Object o) {
                                       onResult((ZxsjMainTodoListData) o);
                                   }

                                   public void onResult(ZxsjMainTodoListData result) {
                                       if (setTitles) {
                                           onSuccess(result.data);
                                           mContext.setTitle(getAppTitle());
                                           getUserInfoData();


                                       }
                                   }
                               },
                            new Action1() {
                                @Override
                                public void call(Object o) {
                                    onError((Throwable) o);
                                }

                                public void onError(Throwable e) {
                                    onFailed(e);
                                }
                            }

                    );
        }

    }

    /**
     * Starts as an empty bean and is replaced by each user-info response; row taps send whatever
     * it holds at that moment.
     */
    BPSUserInfoBean infoBean = new BPSUserInfoBean();

    /**
     * Requests the current user's record and stores it in infoBean for later row taps.
     */
    private void getUserInfoData() {

        mContext.showDefaultLoading();

        Map<String, Object> args = new HashMap<>();
        args.put("appCode", "zxsj");
        Map<String, Object> map = new HashMap<>();
        map.put("currentUserCode",AppState.getEncryptedUserId());
        map.put("appcode","zxsj");

        // If the package lookup fails, the version fields are left out and the request is still
        // sent.
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            map.put("versionCode", info.versionCode);
            map.put("versionName", info.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        args.put("noAction", "1");
        args.put("kv", map);

        subscription = ApiClient.getTokenApi().getUserInfo
                ("getCurrentUser$sso", args).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                               @Override
                               public void call(Object o) {
                                   onResult((NCResult<BPSUserInfoBean>) o);
                               }

                               public void onResult(NCResult<BPSUserInfoBean> result) {
                                   mContext.hideLoading();
                                   infoBean = result.data;
                               }
                           },
                        new Action1() {
                            @Override
                            public void call(Object o) {
                                onError((Throwable) o);
                            }

                            public void onError(Throwable e) {
                                // Errors are reported through APIException.handleException, and
                                // infoBean keeps its previous value.
                                APIException.handleException(mContext,e);
                            }
                        }

                );
    }


    /**
     * The adapter is built once from the shared data list and then reused. The background and
     * insType are applied again, and both listeners are registered again, on every call.
     */
    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        if (adapter == null) {
            adapter = new ZxsjsjdgListAdapter2<>(mContext, getData(), this);
        }
        if (adapter instanceof ZxsjsjdgListAdapter2) {
            adapter.setBackgroundRes(getItemBackGround());
            adapter.setInsType(getKeyString());
        }
        // A tap on the row opens ZxsjMyProjectActivity with the row's name and id, this tab's
        // title and filter string, and the cached user bean.
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ZxsjMainTodoListData.DataDTO.ContentDTO t = getData().get(position);
                Intent intent = new Intent(mContext, ZxsjMyProjectActivity.class);

                intent.putExtra("projectName", t.projectName);
                intent.putExtra("id", t.projectId);
                intent.putExtra("pos", 0);
                intent.putExtra("appTitle", getAppTitle());
                intent.putExtra("filterStr", getFilterString());
                intent.putExtra("user",infoBean);


                mContext.startActivity(intent);

            }
        });


        // Taps on a row's buttons are told apart by view id. button1 opens ZxsjJianBaoListActivity
        // and button2 opens ZxsjSJDGQuestionListActivity with canedit false, each given the row's
        // projectId.
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ZxsjMainTodoListData.DataDTO.ContentDTO t = getData().get(position);
                if(view.getId() == R.id.button1) {
                    Intent intent = new Intent(mContext, ZxsjJianBaoListActivity.class);
                    intent.putExtra("projectId", t.projectId);
                    startActivity(intent);
                }
                else if(view.getId() == R.id.button2) {

                    Intent intent = new Intent(mContext, ZxsjSJDGQuestionListActivity.class);
                    intent.putExtra("projectId", t.projectId);
                    intent.putExtra("canedit",false);
                    startActivity(intent);
                }
                else if(view.getId() == R.id.button3) {
                    mContext.showMessage("3333333");
                }
                else if(view.getId() == R.id.button4) {
                    mContext.showMessage("444444444");
                }
            }
        });



        return adapter;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Adds a divider decoration to the list after the base setup.
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));

    }

    @Override
    public String getItemTitle(ZxsjMainTodoListData.DataDTO.ContentDTO t) {
        return t.projectName;

    }

    @Override
    public String getItemDate(ZxsjMainTodoListData.DataDTO.ContentDTO t) {
        return "";
    }

    /**
     * Picks the first flag equal to "1" in the order state0 to state5, and every branch also needs
     * t.state1 to be non-empty, so an empty state1 always yields the default label. For example,
     * state1="0" and state3="1" give the state3 label.
     */
    @Override
    public String getItemTitle2(ZxsjMainTodoListData.DataDTO.ContentDTO t) {
        String status = "无";

        if (!CommonUtils.isStringEmpty(t.state1)&&"1".equals(t.state0)) {
            status = "项目完成";
        }
        else if (!CommonUtils.isStringEmpty(t.state1)&&"1".equals(t.state1)) {
            status = "未启动";
        }
        else if (!CommonUtils.isStringEmpty(t.state1)&&"1".equals(t.state2)) {
            status = "准备阶段";
        }
        else if (!CommonUtils.isStringEmpty(t.state1)&&"1".equals(t.state3)) {
            status = "实施阶段";
        }

        else if (!CommonUtils.isStringEmpty(t.state1)&&"1".equals(t.state4)) {
            status = "报告阶段";
        }

        else if (!CommonUtils.isStringEmpty(t.state1)&&"1".equals(t.state5)) {
            status = "跟进阶段";
        }


        return status;
    }

    @Override
    public String getItemSubTitle(ZxsjMainTodoListData.DataDTO.ContentDTO t) {
        // The leader value is appended as it is, with no check for empty.
        return "项目组长："+t.projectLeader;

    }

    @Override
    public String getItemSubTitle2(ZxsjMainTodoListData.DataDTO.ContentDTO t) {
        return null;
    }

    /**
     * An empty rectifyTime leaves the label with nothing after the colon.
     */
    @Override
    public String getItemLine3(ZxsjMainTodoListData.DataDTO.ContentDTO t) {
        String line3 ;
        if (CommonUtils.isStringEmpty(t.rectifyTime)) {
            line3 = "整改时限：";
        }
        else {
            line3 = "整改时限："+t.rectifyTime;
        }

        return line3;
    }

    /**
     * An empty isFinish falls back to a fixed default answer; otherwise its raw value is shown.
     */
    @Override
    public String getItemLine4(ZxsjMainTodoListData.DataDTO.ContentDTO t) {
        String line4 ;
        if (!CommonUtils.isStringEmpty(t.isFinish)) {
            line4 = "是否完成整改："+t.isFinish;
        }
        else {
            line4 = "是否完成整改：否";
        }

        return line4;
    }

    /**
     * The same two button labels are returned for every row.
     */
    @Override
    public List<String> getItemButtonList(ZxsjMainTodoListData.DataDTO.ContentDTO t) {
        List<String> list = new ArrayList<>();
        list.add("简报");
        list.add("问题清单");
        return list;
    }

    /**
     * Fixed title, used as the activity title and passed as appTitle to the project screen.
     */
    @Override
    protected String getAppTitle() {
        return "首页";
    }
}
