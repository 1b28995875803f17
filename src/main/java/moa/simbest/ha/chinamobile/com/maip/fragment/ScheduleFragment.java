/*
 * Fetches one week of schedules for a list of users from a remote API and lays them out in a grid
 * view, with one row per user and one column per day. The field type picks the week: 0 is the
 * current week, 1 the next and -1 the previous. lazyLoad wires up the controls once and triggers
 * the first getListData, and the refresh and week buttons call it again. Each successful response
 * fills the shared GridStore row and column lists and sets the week header, and then initData
 * splits every user's entries into half-day cells for weekView. A search key is matched against
 * the cells weekView already holds, and the static isFirstIndata flag lets only the first load
 * after newInstance pass the current user's row index to the view.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talvalia.schedule.model.CourseEntry;
import com.talvalia.schedule.model.DayColumn;
import com.talvalia.schedule.model.ScheduleItem;
import com.talvalia.schedule.model.TimeRow;
import com.talvalia.schedule.data.GridStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentScheuleBinding;
import moa.simbest.ha.chinamobile.com.maip.dialog.ScheduleDetailPopup;
import moa.simbest.ha.chinamobile.com.maip.model.mptms.MptmsScheduleList;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.RIchengTeseListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.RichengSDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScheduleFragment extends BaseFragment<FragmentScheuleBinding> {
    /**
     * Set by changeData or setSearchKey and read by doSearch; null or empty means no search.
     */
    private String searchKey;
    /**
     * True from the start of a request until its success, empty-data or error callback resets it;
     * while it is true the week buttons ignore clicks.
     */
    private boolean isLoading = false;
    /**
     * Week offset that picks the endpoint and the header label: 0, 1 or -1, kept in that range by
     * reLoad.
     */
    private int type = 0;

    public static ScheduleFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        ScheduleFragment fragment = new ScheduleFragment();
        fragment.setArguments(args);
        // The flag is static, so this re-arms the first-load row selection for whichever instance
        // next reaches initData, not only the one created here.
        isFirstIndata = true;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_scheule;
    }

    /**
     * clear() has an empty body, so a refresh simply re-requests the week currently chosen by
     * type.
     */
    public void refreshMethod() {
        clear();
        getListData();
    }

    /**
     * 格式化yyyy-MM-dd --> MM.dd
     */
    private String formatDate(String date) {
        // On a parse failure the input string is returned unchanged, so the header still shows the
        // raw server value.
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM.dd");
            Date data = sdf1.parse(date);
            return sdf2.format(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    protected void getListData() {
        // isLoading goes true before the request is sent, so a second week change is ignored until
        // one of the callbacks resets it.
        mContext.showCancelableLoading(false);
        isLoading = true;
        // The endpoint name, not a parameter, chooses the week; the start and end dates in the
        // body are sent empty.
        String urlStr = "managerPlanInfo$findAllItemAndManager$api";
        if (type == 1) {
            urlStr = "managerPlanInfo$findNextAllItemAndManager$api";   //下周
        } else if (type == -1) {
            urlStr = "managerPlanInfo$findLastAllItemAndManager$api";   //上周
        }
        // The body nests two maps: kv carries source, user and app code, and jsonName names the
        // key, babyParsms, under which the inner filter map is sent.
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, String> kvmap = new HashMap<>();
        HashMap<String, String> innerMap = new HashMap<>();
        innerMap.put("startDate", "");
        innerMap.put("chooseItemName", "");
        innerMap.put("endDate", "");
        kvmap.put("source", "MOBILE");
        kvmap.put("currentUserCode", AppState.getEncryptedUserId());
        kvmap.put("appCode", "mptms");
        map.put("appCode", "mptms");
        map.put("kv", kvmap);
        map.put("jsonName", "babyParsms");
        map.put("babyParsms", innerMap);
        map.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getMptmsScheduleList(urlStr, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mptmsScheduleListMptmsResult -> {
                    List<TimeRow> timeRows = new ArrayList<>();
                    List<DayColumn> dayColumns = new ArrayList<>();
                    if (mptmsScheduleListMptmsResult.data != null) {
                        RIchengTeseListActivity.applyTheme();
                        String startDate = formatDate(mptmsScheduleListMptmsResult.data.startDate);
                        String endDate = formatDate(mptmsScheduleListMptmsResult.data.endDate);
                        //设置日期
                        String dateProcess = " （" + startDate + " - " + endDate + "）";
                        String dateZ = "本周";
                        if (type == 1) {
                            dateZ = "下周";
                        } else if (type == -1) {
                            dateZ = "上周";
                        }
                        binding.tvWeekDate.setText(dateZ + dateProcess);
                        if (mptmsScheduleListMptmsResult.data.users != null) {
                            // Each user becomes one grid row, labelled with nickname and position
                            // on two lines and keyed by username, and is also registered through
                            // RIchengTeseListActivity.addLeader.
                            for (int i = 0; i < mptmsScheduleListMptmsResult.data.users.size(); i++) {
                                MptmsScheduleList.UsersDTO usersDTO = mptmsScheduleListMptmsResult.data.users.get(i);
                                TimeRow timeRow = new TimeRow(0.0F, usersDTO.nickname + "\n" + usersDTO.position, usersDTO.username);
                                RIchengTeseListActivity.addLeader(usersDTO.nickname, usersDTO.username, usersDTO.nickname + usersDTO.position);
                                timeRows.add(timeRow);
                            }
                        }
                        if (mptmsScheduleListMptmsResult.data.title != null) {
                            // Each title entry becomes one day column carrying its day, week and
                            // current values, in server order.
                            for (int i = 0; i < mptmsScheduleListMptmsResult.data.title.size(); i++) {
                                MptmsScheduleList.TitleDTO titleDTO = mptmsScheduleListMptmsResult.data.title.get(i);
                                DayColumn dayColumn = new DayColumn(0.0F, titleDTO.day, titleDTO.week, titleDTO.current);
                                dayColumns.add(dayColumn);
                            }
                        }
                        // The lists are replaced rather than appended to, before initData hands
                        // the cells to weekView, so rows and columns follow the latest response.
                        GridStore.timeRows = timeRows;
                        GridStore.dayColumns = dayColumns;
                        mContext.hideLoading();
                        initData(mptmsScheduleListMptmsResult.data);
                        // isLoading is reset on this path, when data is null, and on error.
                        isLoading = false;
                    } else {
                        isLoading = false;
                        mContext.hideLoading();
                    }
                }, throwable -> {
                    isLoading = false;
                    mContext.hideLoading();
                    APIException.handleException(mContext, throwable);
                });
    }

    @Override
    protected void lazyLoad() {
        // Runs only when the view is ready and visible. The first pass sets up the controls and
        // loads; later passes reload only if needRefreshEveryTime returns true, which it does not
        // here.
        if (!isPrepared || !isVisible) {
            return;
        }
        if (mHasLoadedOnce) {
            if (needRefreshEveryTime()) {
                refreshMethod();
            }
            return;
        }
        initview();  //在此方法中才对控件进行了各种操作，依赖fragment视图是否已经加载完毕
        FirstStartRequst();
    }

    protected boolean needRefreshEveryTime() {
        return false;
    }

    public void FirstStartRequst() {
        getListData();
        // The flag is set right after the asynchronous request starts, so a failed first load is
        // not retried by lazyLoad.
        mHasLoadedOnce = true;
    }

    private void initview() {
        mContext.initTitleBar();
        binding.setEvent(clickEvents);
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the refresh button is handled through clickEvents; the week buttons get
                // their own listeners below.
                if (view == binding.btnRefresh) {
                    refreshMethod();
                }
            }
        });
        binding.weekView.setOnCardClickListener((view, item) -> {
            // Tapping a card opens a detail popup for the tapped item.
            new ScheduleDetailPopup(mContext, item).showPopupWindow();
        });
        binding.btnLastWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both week buttons check isLoading, so taps during a request are dropped instead
                // of skipping several weeks.
                if (!isLoading) reLoad(true);
            }
        });
        binding.btnNextWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLoading) reLoad(false);
            }
        });
        binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 3003 marks the result of the create screen, and canEditAll is
                // passed through from RIchengTeseListActivity.
                mContext.startActivityForResult(new Intent(mContext, RichengSDetailActivity.class).putExtra("isCreat", true)
                        .putExtra("canEditAll", RIchengTeseListActivity.canEditAll), 3003);
            }
        });
    }

    /**
     * 类型（0:本周；1:下周；-1:上周）
     */
    private void reLoad(boolean isUp) {
        // isUp true steps back a week and false steps forward, and the two guards keep type within
        // -1 to 1. For example, from 0 two taps on the previous-week button give -1 and then no
        // change; from -1 the next-week button gives 0 and then 1.
        if (isUp && type == -1) {
            return;
        }
        if (!isUp && type == 1) {
            return;
        }
        if (isUp) {
            --type;
        } else {
            ++type;
        }
        this.getListData();
    }


    /**
     * Shared by all instances: newInstance sets it, and the first initData that sees it clears it.
     */
    static boolean isFirstIndata = false;

    /**
     * 根据服务器返回数据加载显示课程表
     */
    private void initData(MptmsScheduleList mptmsScheduleList) {
        // items holds one inner list per day column, and each inner list holds that day's cells in
        // user order.
        List<List<ScheduleItem>> items = new ArrayList<>();
        // index ends as the position of the last user whose username equals the lowercased current
        // user id, or 0 if none match.
        int index = 0;
        for (int i = 0; mptmsScheduleList.title != null && i < mptmsScheduleList.title.size(); i++) {
            List<ScheduleItem> scheduleItemArrayList = new ArrayList<>();
            for (int j = 0; mptmsScheduleList.users != null && j < mptmsScheduleList.users.size(); j++) {
                if (AppState.getUserIdLower().equals(mptmsScheduleList.users.get(j).username)) {
                    index = j;
                }
                List<List<CourseEntry>> content = mptmsScheduleList.users.get(j).content;

                // Each user's content holds two entries per day, so day i uses positions 2i and
                // 2i+1. Both bounds are clamped to the list size; with five entries, day 2 gives
                // the range 4 to 5, a single element, and that day adds no cell for the user.
                int index1 = 2 * i;
                int index2 = 2 * (i + 1);

                if (index2 > content.size()) {
                    index2 = content.size();
                }
                if (index1 > content.size()) {
                    index1 = content.size();
                }
                List<List<CourseEntry>> add = content.subList(index1, index2);
                // Only a complete pair for the day is used; each non-null half becomes one cell
                // tagged with the user's username.
                if (add.size() == 2) {
                    // An empty half-day is kept as a cell, so the morning and afternoon of each
                    // user stay paired in WeekView.
                    if (add.get(0) != null) {
                        List<CourseEntry> listCourseDTO = add.get(0);
                        ScheduleItem scheduleItem = new ScheduleItem();
                        scheduleItem.setCourses(listCourseDTO);
                        scheduleItem.setUsername(mptmsScheduleList.users.get(j).username);
                        scheduleItemArrayList.add(scheduleItem);
                    }
                    if (add.get(1) != null) {
                        List<CourseEntry> listCourseDTO = add.get(1);
                        ScheduleItem scheduleItem = new ScheduleItem();
                        scheduleItem.setCourses(listCourseDTO);
                        scheduleItem.setUsername(mptmsScheduleList.users.get(j).username);
                        scheduleItemArrayList.add(scheduleItem);
                    }
                }
            }
            items.add(scheduleItemArrayList);
        }
        // The scale-up is posted 100 ms later, after weekView has taken the new data.
        binding.weekView.setWeekDataNotify(items);
        binding.weekView.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.weekView.performScaleMax();
            }
        }, 100);
        // Only the first load after newInstance passes index, the current user's row, to weekView.
        if (binding.weekView != null && isFirstIndata) {
            isFirstIndata = false;
            binding.weekView.setWeekDataUsername(index);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //离开界面的时候清理
        GridStore.timeRows.clear();
        GridStore.dayColumns.clear();
        binding.weekView.destroy();
    }


    public void clear() {
    }

    public void changeData(String newSearchKey) {
        searchKey = newSearchKey;
        //每次搜索内容更改进行搜索
        if (binding.weekView != null) {
            // doSearch() is evaluated as an argument before setWeekDataSearchKey runs, so its
            // count message shows first; the first matching column index, or -1, is passed along
            // with the key and the primary theme color.
            binding.weekView.setWeekDataSearchKey(searchKey, getResources().getColor(R.color.theme_color_primary), doSearch());
        }
    }

    /**
     * 统计包含搜索关键字的条目数，返回第一个匹配条目所在列的下标
     */
    private int doSearch() {
        // A null or empty key returns -1 without showing any count.
        if (TextUtils.isEmpty(searchKey)) {
            return -1;
        }
        List<List<ScheduleItem>> weekData = binding.weekView.getWeekData();
        int first = -1;
        int count = 0;
        if (weekData != null) {
            // Walks every cell of every day. Each CourseEntry whose content contains the key as a
            // case-sensitive substring adds one to count, and first keeps the lowest day index
            // with a match; one match in day 2 and one in day 4 give count 2 and first 2.
            for (int i = 0; i < weekData.size(); i++) {
                for (int j = 0; j < weekData.get(i).size(); j++) {
                    ScheduleItem item = weekData.get(i).get(j);
                    if (item.getCourses() != null) {
                        for (int k = 0; k < item.getCourses().size(); k++) {
                            if (((CourseEntry) item.getCourses().get(k)).content != null
                                    && ((CourseEntry) item.getCourses().get(k)).content.contains(searchKey)) {
                                count++;
                                if (first == -1) first = i;
                            }
                        }
                    }
                }
            }
        }
        mContext.showMessage("共查询到" + count + "个结果");
        return first;
    }

    public String getSearchKey() {
        return searchKey;
    }

    /**
     * Only stores the key; unlike changeData it neither searches nor updates weekView.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
