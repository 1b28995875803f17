/*
 * Shows wsda archive records in a paged list with one tab per pos, where tab 4 uses
 * getUserArchiveList and the upper-case ContentBean fields. getListData sends paging data and the
 * tab title as archSort in kv, and puts the search fields stored by updateDate into bodyParam.
 * updateDate then calls refreshMethod to reload the list. On tab 4 a row tap opens the detail
 * screen directly. On the other tabs it first calls checkArchiveAuth, then either opens the detail
 * screen or offers a borrow dialog. The list request is held in listSubscription and cancelled in
 * onDestroy.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.wsda.WsdaListResult;
import moa.simbest.ha.chinamobile.com.maip.model.wsda.WsdaListResult.ContentBean;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.WsdaArchiveBorrowActivity;
import moa.simbest.ha.chinamobile.com.maip.view.WsdaDetailActivity;
import rx.functions.Action1;

public class WsdaListFragment extends TDPagingFragment<WsdaListResult, WsdaListResult.ContentBean> {

    /**
     * Tab index read from ARGUMENT; it indexes the six entries of urls, and the value 4 selects
     * the user's own list in every row and click branch.
     */
    private int pos;
    /**
     * Page count from the latest response, compared with the page index in hasData.
     */
    private int totalPage;
    /**
     * Sent as archSort in every list request; it falls back to "公司发文" when the argument is
     * missing.
     */
    private String tabTitle;
    public final static String ARGUMENT = "argument";
    public final static String ARGUMENTTITLE = "argumenttitle";
    // 我的页面url和其余页面url适用不同方法
    private String[] urls = {"archiveForm$api$getArchiveList", "archiveForm$api$getArchiveList", "archiveForm$api$getArchiveList", "archiveForm$api$getArchiveList",
            "archiveForm$api$getUserArchiveList", "archiveForm$api$getArchiveList"};
    /**
     * The five search filters stay null until updateDate sets them; null values are still put into
     * bodyParam.
     */
    private String archYear;
    private String archTitle;
    private String archNumber;
    private String archStartDate;
    private String archEndDate;
    /**
     * Kept apart from the inherited subscription, which the permission check in itemCanClick
     * reuses, so a tap does not overwrite the list request's handle.
     */
    private rx.Subscription listSubscription;

    /**
     * Both values go into the bundle that handleSaveState reads back.
     */
    public static WsdaListFragment newInstance(int pos, String title) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENT, pos);
        args.putString(ARGUMENTTITLE, title);
        WsdaListFragment f = new WsdaListFragment();
        f.setArguments(args);
        return f;

    }

    @Override
    protected void handleSaveState(Bundle state) {
        super.handleSaveState(state);
        Bundle args = getArguments();
        pos = args.getInt(ARGUMENT, 0);
        tabTitle = args.getString(ARGUMENTTITLE, "公司发文");
    }

    /**
     * Returns false on both branches; any screen is started here. The permission request shows a
     * loading indicator and hides it when a result arrives. true opens the detail screen, false
     * opens showDialog, and a null result shows an error message.
     */
    @Override
    public boolean itemCanClick(View view, int position) {
        ContentBean contentBean = getData().get(position);
        if (pos == 4) {
            // 我的页面，不需要检查权限
            Intent intent = new Intent(mContext, WsdaDetailActivity.class);
            intent.putExtra("arcId", contentBean.ARC_ID);
            intent.putExtra("archSort", contentBean.ARCH_SORT);
            intent.putExtra("archSource", contentBean.ARCH_SOURCE);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
            mContext.startActivity(intent);
        } else {
            // 其余页面，先检查用户权限，根据返回结果，进入不同页面
            mContext.showDefaultLoading();
            Map<String, Object> params = new HashMap<>();
            Map<String, Object> kvMap = new HashMap<>();
            kvMap.put("source", "MOBILE");
            kvMap.put("currentUserCode", AppState.getEncryptedUserId());
            params.put("appCode", "wsda");
            params.put("kv", kvMap);
            params.put("currentUserCode", AppState.getEncryptedUserId());

            Map<String, Object> paramMap = new HashMap<>();
            // Reads the lower-case archSort and arcId fields, because tab 4 never reaches this
            // branch.
            paramMap.put("archSort", contentBean.archSort);
            paramMap.put("arcId", contentBean.arcId);

            params.put("bodyParam", paramMap);
            // jsonName names the bodyParam key that holds the body fields; getListData uses the
            // same pair.
            params.put("jsonName", "bodyParam");

            subscription = ApiClient.getTokenApi().checkWsdaArchiveAuth("archiveQueryLevel$api$checkArchiveAuth", params)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            // The raw Action1 hands over an Object, which is cast to NCResult to
                            // read the boolean permission flag.
                            NCResult<Boolean> result = (NCResult) o;
                            mContext.hideLoading();

                            if (null != result) {
                                if (result.data) {
                                    // 有权限, 直接进入详情页
                                    Intent intent = new Intent(mContext, WsdaDetailActivity.class);
                                    intent.putExtra("arcId", contentBean.arcId);
                                    intent.putExtra("archSort", contentBean.archSort);
                                    intent.putExtra("archSource", contentBean.archSource);
                                    intent.putExtra("appTitle", getAppTitle());
                                    intent.putExtra("filterStr", getFilterString());
                                    mContext.startActivity(intent);
                                } else {
                                    // 无权限，提示框
                                    showDialog(position);
                                }
                            } else {
                                mContext.showMessage("服务器数据出错");
                            }
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            Throwable e = (Throwable) o;
                            onFailed(e);
                        }
                    });
        }

        return false;
    }

    /**
     * Builds a dialog that cannot be cancelled. The borrow button opens WsdaArchiveBorrowActivity
     * with the row's title, sort and id, and the other button only dismisses it.
     */
    private void showDialog(int position) {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle("温馨提示")
                .setMessage("您所查看的档案没有访问权限，是否立即借阅？")
                .setPositiveButton("借阅", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(mContext, WsdaArchiveBorrowActivity.class);
                        // The row is looked up by position when the button is pressed, so it
                        // reflects the list as it is at that moment.
                        ContentBean contentBean = getData().get(position);
                        intent.putExtra("archTitle", contentBean.archTitle);
                        intent.putExtra("archSort", contentBean.archSort);
                        intent.putExtra("arcId", contentBean.arcId);
                        mContext.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();

        dialog.setCancelable(false);  // 点击屏幕，不会关闭
        dialog.show();
    }

    @Override
    protected boolean hasData() {
        // Pages start at 1; loading continues while the current index is below the latest
        // totalPages.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        return "wsda" + pos;
    }

    @Override
    protected int setTotalSize(WsdaListResult resultArray) {
        totalPage = resultArray.totalPages;
        return resultArray.totalElements;
    }

    @Override
    protected List<ContentBean> T2B(WsdaListResult resultArray) {
        return resultArray.content;
    }

    /**
     * Stores the five filters, then reloads through refreshMethod. getListData reads these fields
     * on every call, so later pages keep the same filters.
     */
    public void updateDate(String archYear, String archTitle, String archNumber, String archStartDate, String archEndDate) {
        this.archYear = archYear;
        this.archTitle = archTitle;
        this.archNumber = archNumber;
        this.archStartDate = archStartDate;
        this.archEndDate = archEndDate;

        refreshMethod();
    }

    @Override
    protected void getListData() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> kvMap = new HashMap<>();
        params.put("appCode", "wsda");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        // rows is fixed at 20 here instead of coming from getPageSize.
        kvMap.put("rows", 20);
        kvMap.put("source", "MOBILE");
        kvMap.put("page", getPageIndex());
        kvMap.put("archSort", tabTitle);
        params.put("kv", kvMap);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("archYear", archYear);
        paramMap.put("archTitle", archTitle);
        paramMap.put("archNumber", archNumber);
        paramMap.put("archStartDate", archStartDate);
        paramMap.put("archEndDate", archEndDate);

        params.put("bodyParam", paramMap);

        params.put("jsonName", "bodyParam");

        // This request is stored in listSubscription, not in subscription.
        listSubscription = ApiClient.getTokenApi().getWsdaTodoList(urls[pos], params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        NCResult<WsdaListResult> result = (NCResult) o;
                        mContext.hideLoading();

                        if (null != result) {
                            // A missing data object is replaced by an empty result with an empty
                            // content list, so onSuccess still runs and T2B returns a list. A null
                            // result skips onSuccess entirely.
                            if (null == result.data) {
                                result.data = new WsdaListResult();
                                result.data.content = new ArrayList<>();
                            }

                            onSuccess(result.data);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        Throwable e = (Throwable) o;
                        onFailed(e);
                    }
                });
    }

    @Override
    public String getItemTitle(ContentBean wsdaItem) {
        if (pos == 4) {
            // Html.fromHtml drops markup and decodes entities, so the title is shown as plain
            // text.
            return Html.fromHtml(wsdaItem.ARCH_TITLE).toString();
        } else {
            return Html.fromHtml(wsdaItem.archTitle).toString();
        }
    }

    @Override
    public String getItemSubTitle(ContentBean wsdaItem) {
        if (pos == 4) {
            return wsdaItem.ARCH_NUMBER;
        } else {
            return wsdaItem.archNumber;
        }
    }

    @Override
    public String getItemDate(ContentBean wsdaItem) {
        // Tab 4 formats the numeric CREATED_TIME. Other tabs keep the text before the first space
        // of createdTime, which drops a time part after a space, and fall back to createDate
        // unchanged when createdTime is null.
        if (pos == 4) {
            // 我的页面
            return stampToDate(wsdaItem.CREATED_TIME);
        } else {
            // 其他页面
            if (wsdaItem.createdTime != null) {
                return wsdaItem.createdTime.split(" ")[0];
            } else {
                return wsdaItem.createDate;
            }
        }
    }

    /**
     * Treats stamp as milliseconds since the epoch and formats it as year-month-day in the
     * device's default time zone, with a new formatter on each call.
     */
    public static String stampToDate(long stamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(stamp));

    }

    @Override
    protected String getAppTitle() {
        return "新文书档案";
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
