/*
 * Shows a paged list for the 总经理信箱 app, with the tab encoded as two digits in pos. pos / 10 picks
 * a group and pos % 10 picks one of four lists. The group selects the endpoint table and the
 * menuDescribe value in getListData. It also selects which row fields itemCanClick and the item
 * text getters read, since each group and index returns differently named fields. Taps are handled
 * in itemCanClick, which builds the Intent and starts the detail screen itself. setTotalSize keeps
 * the last non-zero page count for hasData.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.ngmmb2.Ngmmb2ListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.Ngmmb2DetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.Ngmmb2DetailActivity2;

/**
 * 总经理信箱
 */

public class Ngmmb2ListFragment extends TDPagingFragment<Ngmmb2ListResult, Ngmmb2ListResult.ContentBean> {

    /**
     * Two-digit tab code: tens digit is the group (0, 1 or 2) and units digit indexes urls or
     * urls1, so it must be 0 to 3. For example, pos 23 means group 2, list 3.
     */
    private int pos;
    /**
     * Endpoints used for every group except 2; indexed by pos % 10.
     */
    private String[] urls = new String[]{"taskModel$api$myTaskToDo",
            "taskModel$api$queryMyJoin",
            "letterModel$api$getPublicLetters",
            "letterModel$api$getPersonLetters"};
    /**
     * Endpoints used only when pos / 10 == 2; the first two entries differ from urls, while the
     * last two are the same.
     */
    private String[] urls1 = new String[]{"letterModel$api$myTaskToDo",
            "letterModel$api$queryMyJoin",
            "letterModel$api$getPublicLetters",
            "letterModel$api$getPersonLetters"};
    /**
     * Updated from every response whose totalPages is non-zero.
     */
    private int totalPage;

    public static Ngmmb2ListFragment newInstance(int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", pos);

        Ngmmb2ListFragment fragment = new Ngmmb2ListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getAppTitle() {
        return "总经理信箱";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected Intent itemClick(View view, int i) {
        // Returns no Intent; the detail screen is opened from itemCanClick instead.
        return null;
    }

    @Override
    public boolean itemCanClick(View view, int i) {
        // Starts the detail activity directly with mContext and then returns false.
        Ngmmb2ListResult.ContentBean bean = getData().get(i);
        Intent intent;
        // Group 2 opens Ngmmb2DetailActivity2 with the row's process data; concatenating +"" turns
        // processInstId and workItemId into Strings.
        if (pos / 10 == 2) {
            intent = new Intent(mContext, Ngmmb2DetailActivity2.class);
            intent.putExtra("processInstId", bean.processInstId+"");
            intent.putExtra("processDefName", bean.processDefName);
            intent.putExtra("location", bean.activityDefId);
            intent.putExtra("pos", pos);
            intent.putExtra("workItemId", bean.workItemId+"");
            intent.putExtra("pmInsType", bean.pmInsType);
            intent.putExtra("businessKey", bean.businessKey);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
            // The receiptCode source depends on the list: index 3 reads pmInsId, index 2 reads
            // PMINSID, and indexes 0 and 1 read receiptCode.
            if (pos % 10 == 3) {
                intent.putExtra("receiptCode", bean.pmInsId);
            } else if (pos % 10 == 2) {
                intent.putExtra("receiptCode", bean.PMINSID);
            } else {
                intent.putExtra("receiptCode", bean.receiptCode);
            }
        } else {
            // Groups 0 and 1 open Ngmmb2DetailActivity with empty process fields; only list 0 adds
            // the row ID.
            intent = new Intent(mContext, Ngmmb2DetailActivity.class);
            intent.putExtra("processInstId", "");
            intent.putExtra("processDefName", "");
            intent.putExtra("location", "");
            intent.putExtra("pos", pos);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
            intent.putExtra("workItemId", "");
            if (pos % 10 == 0) {
                intent.putExtra("id", bean.ID);
            }
            // Here index 3 reads pmInsId and every other index reads PMINSID.
            if (pos % 10 == 3) {
                intent.putExtra("receiptCode", bean.pmInsId);
            } else {
                intent.putExtra("receiptCode", bean.PMINSID);
            }
        }
        mContext.startActivity(intent);
        return false;
    }

    @Override
    protected boolean hasData() {
        // With 1-based pages, totalPage 5 gives true up to page 4. The value stays false until a
        // response sets a non-zero page count.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Also sent to the detail screens as "filterStr"; for example, pos 21 gives "ngmmb221".
        return "ngmmb2" + pos;
    }

    @Override
    protected int setTotalSize(Ngmmb2ListResult results) {
        // A response with totalPages 0 leaves the previous count in place. For example, after a
        // response with 4 pages, a later 0 keeps totalPage at 4.
        if (results.totalPages != 0) {
            totalPage = results.totalPages;
        }
        return results.totalElements;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected List<Ngmmb2ListResult.ContentBean> T2B(Ngmmb2ListResult features) {
        return features.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();//kv
        map.put("page", getPageIndex());
        map.put("rows", getPageSize());
        map.put("source", "MOBILE");
        // menuDescribe mapping: group 0 sends 0, group 1 sends 2, and any other group (including
        // 2) sends 1.
        if (pos / 10 == 0) {
            map.put("menuDescribe", 0);
        } else if (pos / 10 == 1) {
            map.put("menuDescribe", 2);
        } else {
            map.put("menuDescribe", 1);
        }
        map.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appCode", "ngmmb2");
        params.put("kv", map);
        // List index 3 also sends the same kv map under "bodyParam", with "jsonName" naming that
        // key.
        if (pos % 10 == 3) {
            params.put("bodyParam", map);
            params.put("jsonName", "bodyParam");
        }
        params.put("currentUserCode", AppState.getEncryptedUserId());
        // pos 12 selects urls[2] ("letterModel$api$getPublicLetters"), and pos 20 selects urls1[0]
        // ("letterModel$api$myTaskToDo").
        subscription = ApiClient.getTokenApi()
                .getNgmmb2TodoList(pos / 10 == 2 ? urls1[pos % 10] : urls[pos % 10], params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The loading indicator is hidden after onSuccess on the success path; the
                    // error path only calls onFailed.
                    onSuccess(result.data);
                    mContext.hideLoading();
                }, error -> onFailed(error));
    }

    @Override
    public String getItemTitle(Ngmmb2ListResult.ContentBean bean) {
        // Group 2 reads receiptTitle for lists 0 and 1. For other groups, list 0 reads APPLYTITLE
        // and list 1 reads RECEIPTTITLE. In every group, list 2 reads APPLYTITLE and list 3 reads
        // applyTitle.
        if (pos / 10 == 2) {
            if (pos % 10 == 0) {
                return bean.receiptTitle;
            } else if (pos % 10 == 1) {
                return bean.receiptTitle;
            } else if (pos % 10 == 2) {
                return bean.APPLYTITLE;
            } else {
                return bean.applyTitle;
            }
        } else {
            if (pos % 10 == 0) {
                return bean.APPLYTITLE;
            } else if (pos % 10 == 1) {
                return bean.RECEIPTTITLE;
            } else if (pos % 10 == 2) {
                return bean.APPLYTITLE;
            } else {
                return bean.applyTitle;
            }
        }
    }

    @Override
    public String getItemSubTitle(Ngmmb2ListResult.ContentBean bean) {
        if (pos / 10 == 2) {
            if (pos % 10 == 0) {
                // A currentState of "1" shows "已答复"; any other value, including null, shows
                // "答复中_信件人：" followed by createUserName.
                return "1".equals(bean.currentState) ? "已答复" : "答复中_信件人：" + bean.createUserName;
            } else if (pos % 10 == 1) {
                return "1".equals(bean.currentState) ? "已答复" : "答复中_信件人：" + bean.createUserName;
            } else if (pos % 10 == 2) {
                // Built from the click count and reply name; a null field is appended as the text
                // "null".
                return "点击次数：" + bean.CLICKS_COUNT + "_回复人：" + bean.REPLY_TRUENAME;
            } else {
                return bean.replyStatus;
            }
        } else {
            if (pos % 10 == 0) {
                // For groups 0 and 1, lists 0 and 1 combine REPLYSTATUS and SHOWNAME with a
                // "_信件人：" separator.
                return bean.REPLYSTATUS + "_信件人：" + bean.SHOWNAME;
            } else if (pos % 10 == 1) {
                return bean.REPLYSTATUS + "_信件人：" + bean.SHOWNAME;
            } else if (pos % 10 == 2) {
                return "点击次数：" + bean.CLICKS_COUNT + "_回复人：" + bean.REPLY_TRUENAME;
            } else {
                return bean.replyStatus;
            }
        }
    }

    @Override
    public String getItemDate(Ngmmb2ListResult.ContentBean bean) {
        // Each branch passes a different date field to DateUtils2.normalizeDateTime. List 2 always
        // reads SHOW_DATE and list 3 always reads createdTime. Lists 0 and 1 read createTime in
        // group 2 and CREATEDTIME otherwise.
        if (pos / 10 == 2) {
            if (pos % 10 == 0) {
                return DateUtils2.normalizeDateTime(bean.createTime);
            } else if (pos % 10 == 1) {
                return DateUtils2.normalizeDateTime(bean.createTime);
            } else if (pos % 10 == 2) {
                return DateUtils2.normalizeDateTime(bean.SHOW_DATE);
            } else {
                return DateUtils2.normalizeDateTime(bean.createdTime);
            }
        } else {
            if (pos % 10 == 0) {
                return DateUtils2.normalizeDateTime(bean.CREATEDTIME);
            } else if (pos % 10 == 1) {
                return DateUtils2.normalizeDateTime(bean.CREATEDTIME);
            } else if (pos % 10 == 2) {
                return DateUtils2.normalizeDateTime(bean.SHOW_DATE);
            } else {
                return DateUtils2.normalizeDateTime(bean.createdTime);
            }
        }
    }

}
