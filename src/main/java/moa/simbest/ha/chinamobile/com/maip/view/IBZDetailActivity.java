/*
 * Shows one claim, found by the process instance id from the launching Intent, as a set of tabs
 * and lets the user go on to approve it. initViews reads the Intent, then loadDetail fetches the
 * claim on an io thread. Back on the main thread it fills the parallel titles and fragments lists
 * and calls setupViewPager, whose adapter reads both lists. The approve URL stored from that
 * response feeds getFlowType, which the throttled floating button uses to choose between opening
 * IBZSubmitSuggActivity and telling the user to approve on a PC. A failed load shows actionText,
 * and clicking it runs loadDetail again.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseBroadCastReciverActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityTabVpBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.IBZFragmentInfo;
import moa.simbest.ha.chinamobile.com.maip.fragment.IHTFragmentFileInfo;
import moa.simbest.ha.chinamobile.com.maip.fragment.IHTFragmentSuggestInfo;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.ibz.IBZDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

public class IBZDetailActivity extends BaseBroadCastReciverActivity<ActivityTabVpBinding> {

    private FragmentManager fragmentManager;
    /**
     * Parallel to fragments: index i holds the tab title of page i. The adapter takes its page
     * count from this list, so both lists must grow together.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * actionUrl and processInstId come from the launching Intent. approveUrl and rejectUrl are
     * filled only by a successful loadDetail and are then passed on to the submit screen.
     */
    private String actionUrl, rejectUrl, approveUrl, processInstId;
    private long claimHeaderId;
    /**
     * Read from the "pos" extra, 0 when absent. Only position 0 shows the floating button, and the
     * value also ends the broadcast action returned by getReceiverAction.
     */
    private int position;

    @Override
    protected void initViews() {
        // Must run before loadDetail, which sends the processInstId read here.
        readIntent(getIntent());
        fragmentManager = getSupportFragmentManager();
        setTitle("集团报账•详情");
        resetActionBar();
        // actionText is visible only after a failed load, so this click is the retry path. A
        // successful load hides it, so a retry normally follows only a load that added no tabs.
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == binding.actionText) {
                    loadDetail();
                }
            }
        });

        loadDetail();
        // throttleFirst passes the first tap and drops any tap in the next 500 ms, so a double tap
        // opens one screen.
        com.jakewharton.rxbinding.view.RxView.clicks(fab)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void event) {
                        String flowType = getFlowType();
                        // Only flow types listed in flowTypes can be approved here. A null
                        // flowType, returned when the approve URL is outside the
                        // /api/cmf/clm/…/approve pattern, takes the else branch.
                        if (flowType != null && Arrays.asList(flowTypes).contains(flowType)) {
                            Intent intent = new Intent(activity, IBZSubmitSuggActivity.class);
                            intent.putExtra("actionURL", actionUrl)
                                    .putExtra("rejectUrl", rejectUrl)
                                    .putExtra("urlKey", flowType)
                                    .putExtra("approveUrl", approveUrl)
                                    .putExtra("pos", position)
                                    .putExtra("claimHeaderId", claimHeaderId);
                            startActivity(intent);
                        } else {
                            // The dialog's only button finishes this activity, which returns the
                            // user to the previous screen.
                            showAlertDialogCancelable(
                                    "温馨提示",
                                    "该【" + flowType + "】流程类型,请在PC端进行审批操作",
                                    false,
                                    "确定并返回",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            finish();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * The values of getFlowType that this screen accepts for approval; any other value sends the
     * user to the PC.
     */
    private String[] flowTypes = new String[]{
            "claimNoPurchase",
            "preTempPay",
            "costAccrual",
            "purchase",
            "glAccount",
            "arInvoice",
            "collection",
            "staffBorrowPay",
            "payApplicationTmpl",
            "retire",
            "pubReceipt",
            "taxBusiness",
            "travelExpense",
            "provision",
            "internalContact",
            "settlementBusiness",
            "setlPayApplicationTmpl",
            "writeOff",
            "backWardDoc",
            "payApplyTmpl",
            "composite",
            "prePayTmpl",
            "specialIncident"
    };

    // 跳转相关路径几乎匹配 ，除了个别路径不匹配，需要反卡出urlKey
    private String getFlowType() {
        String appUrlKey;
        // Precondition: approveUrl was set by a successful loadDetail. Example:
        // /api/cmf/clm/staff/borrow/pay/approve is cut by the default branch to staff/borrow/pay
        // and joined below into staffBorrowPay.
        if (approveUrl.endsWith("/approve") && approveUrl.startsWith("/api/cmf/clm/")) {
            switch (approveUrl) {
                // These three URLs have path segments that don't match their key, so the key is
                // fixed instead of cut from the URL. For example, the travel URL maps to
                // travel/expense, which gives travelExpense.
                case "/api/cmf/clm/manual/cost/accrual/approve":
                    appUrlKey = "cost/accrual";
                    break;
                case "/api/cmf/clm/staff/travel/expense/approve":
                    appUrlKey = "travel/expense";
                    break;
                case "/api/cmf/clm/claim/centralized/collection/approve":
                    appUrlKey = "collection";
                    break;
                default:
                    appUrlKey = approveUrl.substring("/api/cmf/clm/".length(), approveUrl.length() - "/approve".length());
                    break;
            }
            // Joins the segments in camel case: the first segment stays as it is, and each later
            // one gets its first character raised.
            String[] split = appUrlKey.split("/");
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                if (i > 0) {
                    char[] chars = s.toCharArray();
                    // Subtracting 32 turns an ASCII lowercase letter into its uppercase form ('a'
                    // 97 becomes 'A' 65). Each segment after the first is expected to be non-empty
                    // and to start with a lowercase ASCII letter.
                    chars[0] -= 32;
                    s = String.valueOf(chars);
                }
                stringBuffer.append(s);
            }
            return stringBuffer.toString();
        }
        return null;
    }

    public void setupViewPager() {
        if (CommonUtils.isListEmpty(titles))
            throw new IllegalArgumentException("titles must be >= 1");

        DetailPagerAdapter adapter = new DetailPagerAdapter(fragmentManager);
        this.binding.viewPager.setAdapter(adapter);
        this.binding.viewPager.setCurrentItem(0);
        // Setting the limit to the tab count keeps every page's view alive while the user swipes.
        this.binding.viewPager.setOffscreenPageLimit(titles.size());
        // More than five tabs scroll. loadDetail adds four or five, so they share the width in
        // fixed mode.
        this.binding.tabLayout.setTabMode(titles.size() > 5 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        this.binding.tabLayout.setupWithViewPager(this.binding.viewPager);
        // A single page needs no tab strip, so the tabs and the line view are hidden.
        this.binding.tabLayout.setVisibility(titles.size() == 1 ? View.GONE : View.VISIBLE);
        this.binding.line.setVisibility(titles.size() == 1 ? View.GONE : View.VISIBLE);
    }

    private void readIntent(Intent intent) {
        actionUrl = intent.getStringExtra("actionURL");
        processInstId = intent.getStringExtra("processInstID");
        position = intent.getIntExtra("pos", 0);
    }

    /**
     * Takes the part after the first '?', splits it on '&' and splits each pair on '='. For
     * example, a?x=1&y=2 gives {x=1, y=2}. With no '?', indexOf returns -1 and the whole string is
     * parsed. A later duplicate key overwrites an earlier one, and each pair must contain '='.
     */
    public static HashMap<String, String> parseQuery(String href) {
        HashMap<String, String> params = new HashMap<String, String>();
        String query = href.substring(href.indexOf("?") + 1, href.length());
        String[] param = query.split("&");
        for (int i = 0; i < param.length; i++) {
            String[] p = param[i].split("=");
            params.put(p[0], p[1]);
        }
        return params;
    }

    private void loadDetail() {
        activity.showDefaultLoading();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("username", AppState.getEncryptedUserId());
        params.put("maip_secretField", "username");
        params.put("processInstId", processInstId);

        // The request runs on an io thread and both callbacks run on the main thread, because they
        // change views. The Subscription is kept in subscription.
        subscription = ApiClient.getTokenApi()
                .getIBZDetail("appQueryClaimInfo", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<IBZDetailResult>() {
                    @Override
                    public void call(IBZDetailResult result) {
                        activity.hideLoading();
                        binding.actionText.setVisibility(View.GONE);
                        binding.container.setVisibility(View.VISIBLE);
                        if (position == 0) showFab();

                        // 1.基本信息
                        titles.add("基本信息");
                        // Stored in the same main-thread callback that shows the button, so the
                        // button's handler sees these values.
                        claimHeaderId = result.appClaimHeader.claimHeaderId;
                        approveUrl = result.approveUrl;
                        rejectUrl = result.rejectUrl;
                        // The first two tabs are built from the same header object; only the title
                        // given to IBZFragmentInfo differs.
                        fragments.add(IBZFragmentInfo.getInstance("基本信息", result.appClaimHeader));

                        // 2.报账信息
                        titles.add("报账信息");
                        fragments.add(IBZFragmentInfo.getInstance("报账信息", result.appClaimHeader));

                        // 3.附件
                        titles.add("附件");
                        List<BMDetailAttatchModel> sysFileList = new ArrayList<>();
                        for (IBZDetailResult.SysFileListBean item : result.sysFileList) {
                            BMDetailAttatchModel model = new BMDetailAttatchModel();
                            model.setShowName(item.fileName);
                            model.setId(item.fileId + "");
                            model.setDownPath(item.filePath);
                            model.setFileType(item.fileType);
                            model.setFileSize(item.fileSizeDesc);
                            sysFileList.add(model);
                        }
                        // Attachment rows are copied into BMDetailAttatchModel, the list type the
                        // shared file fragment takes.
                        fragments.add(IHTFragmentFileInfo.getInstance(null, "erpEfinance", sysFileList));

                        // 4.意见
                        titles.add("意见");
                        List<BMSuggestModel> list = new ArrayList<>();
                        for (IBZDetailResult.HistorysBean item : result.historys) {
                            BMSuggestModel model = new BMSuggestModel();
                            model.setCurrentNodeName(item.approvalNodeName);
                            model.setApproverName("处理人：" + item.employeeName);
                            if (!TextUtils.isEmpty(item.operateTime)) {
                                model.setApprovingDate("处理时间：" + item.operateTime);
                            }
                            model.setApprovingOpinion("意见：" + item.content);
                            model.setOptionStatus(item.operateType);
                            list.add(model);
                        }
                        Collections.reverse(list);// 倒序展示
                        fragments.add(IHTFragmentSuggestInfo.getInstance("erpEfinance", list));

                        // 5.其他信息，仅对差旅、借款、减值详情展示
                        String claimTypeName = result.appClaimHeader.claimTypeName;
                        // Checked for null because the fifth tab is optional. A type name
                        // containing 差旅, 借款 or 减值 adds it, which makes five tabs instead of four.
                        if (claimTypeName != null && (claimTypeName.contains("差旅") ||
                                claimTypeName.contains("借款") ||
                                claimTypeName.contains("减值"))) {
                            titles.add("其他信息");
                            fragments.add(IBZFragmentInfo.getInstance("其他信息", result.appClaimHeader));
                        }

                        // 6.初始化ViewPager
                        setupViewPager();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        activity.hideLoading();
                        // On failure no tab is added. The container is hidden and actionText is
                        // shown as the retry button.
                        binding.actionText.setVisibility(View.VISIBLE);
                        binding.container.setVisibility(View.GONE);
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * Reads the activity's lists directly, so it is built only after they are filled, which
     * setupViewPager does at the end of a successful load.
     */
    class DetailPagerAdapter extends FragmentPagerAdapter {
        public DetailPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public String getReceiverAction() {
        // At position 0 this gives erpEfinance0, the same ending as the action
        // IBZSelectPeopleActivity broadcasts after a successful submit.
        return "erpEfinance" + position;
    }

    @Override
    protected int showDialog() {
        return R.layout.activity_tab_vp;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

}
