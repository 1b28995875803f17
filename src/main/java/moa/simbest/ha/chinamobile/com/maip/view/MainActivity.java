/*
 * Runs the main tabbed screen: a ViewPager of fragments driven by a bottom bar, plus IM login,
 * theme switching and a draggable floating exam button. The userType extra picks the layout: "100"
 * gets two pages (home and mine), anything else, including null, gets five. onCreate sets the
 * layout, applies themed tab icons, registers a receiver for "switchTheme", builds the pager and
 * bar, then logs in to IM. A successful login registers badge and token callbacks; a token refresh
 * request fetches, saves and retries the login. onResume asks the server whether an exam is
 * active; if so, a floating button is built inside pickupLayout, and hasExam, floatingHidden and
 * mFloatLayout decide its visibility on every tab change.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsoluteLayout;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.evledex.asrsdk.utils.ast.FloatingViewHelp;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.listener.CallBackFriendRequestBadgeListener;
import com.zj.mobile.init.listener.CallBackListener;
import com.zj.mobile.init.listener.CallBackMessageBadgeListener;
import com.zj.mobile.init.listener.DecodeCallBackListener;
import com.zj.mobile.init.listener.ExitCallBackListener;
import com.zj.mobile.init.listener.IMCallBackListener;
import com.zj.mobile.init.listener.IMLoginListener;
import com.zj.mobile.init.listener.IMShouldGetNewAppTokenListener;
import com.zj.mobile.init.listener.LogOutCallBackListener;
import com.zj.mobile.init.utils.IMUnReadUtils;
import com.zj.mobile.message.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.FragmentListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityMainBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentApp;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentContactsNew;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentHomeGQ;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentHomeOtherUser;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentMessage;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentPerson;
import moa.simbest.ha.chinamobile.com.maip.helper.finger.FingerprintHelper;
import moa.simbest.ha.chinamobile.com.maip.model.ImTokenResult;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.login.ShowFlageBean;
import moa.simbest.ha.chinamobile.com.maip.model.login.ThemeUpdateEvent;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.news.AllNews;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.BottomBarItem;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.EncryptUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.FloatDragListener;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseAct {

    /**
     * Assigned in onCreate from DataBindingUtil; applyThemeIcons, initViews and all tab and pager
     * calls read their views through it, so they must run after that assignment.
     */
    private ActivityMainBinding binding;
    private RelativeLayout pickupLayout;
    private RelativeLayout mFloatLayout;
    private FloatDragListener floatingTouchListener;
    private Rect dragRect;
    private ImageView mShine;
    private ImageView mCancel;
    /**
     * Parcelable extra read in initData; stays null when the launching intent carries no
     * "allNews".
     */
    private AllNews allNews;
    private AbsoluteLayout.LayoutParams mLp;
    private AbsoluteLayout mAb;
    /**
     * Exam fields filled by handleExamResult; showFloatingButton reads appImageUrl, and openExam
     * builds its URL and title from appUrl, appcode, examCode and title.
     */
    String appImageUrl;
    String appcode;
    String title;
    String appUrl = "";
    String examCode;

    /**
     * Every page fragment is created with the activity and never reassigned here, so the null
     * checks on these fields further down do not skip anything.
     */
    private FragmentHomeGQ fragmentHomeGQ = new FragmentHomeGQ();
    private FragmentHomeOtherUser fragmentHomeOtherUser = new FragmentHomeOtherUser();
    private FragmentApp fragmentApp = new FragmentApp();
    private FragmentContactsNew fragmentAddress = new FragmentContactsNew();
    private FragmentMessage fragmentMsg = new FragmentMessage();
    private FragmentPerson fragmentPerson = new FragmentPerson();

    /**
     * Page order matches the bottom bar order; showPersonTab relies on the mine page being the
     * last element.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager mFragmentManager;

    public AllNews getAllNews() {
        return allNews;
    }

    /**
     * Base names of the theme icon files, indexed in tab order; applyThemeIcons swaps in a
     * two-entry array for userType "100".
     */
    private String[] defTitles = {"home", "deal", "contact", "message", "mine"};
    public static String secondBarBgKey = "second_barbg";
    public static String barBgKey = "barbg";
    /**
     * Static flag consumed by onResume: when true the pager jumps to the mine page, triggers its
     * update button, and the flag is cleared.
     */
    public static boolean pendingPersonTab = false;
    /**
     * Static, so each initData overwrites it for every instance; it is compared with "100" in the
     * receiver, badge callbacks, tab setup, icon loading and onActivityResult.
     */
    public static String userType;
    boolean layoutPending = true;
    private BroadcastReceiver mBroadcast;

    /**
     * Supplies the layout resource that onCreate inflates through DataBindingUtil.
     */
    @Override
    protected int showDialog() {

        return R.layout.activity_main;
    }

    public void onUserChanged(){

    }

    public void onSessionReset(){

    }



    /**
     * A missing "userType" extra leaves userType null, and "100".equals(null) is false, so that
     * case gets the five-tab layout.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        allNews = getIntent().getParcelableExtra("allNews");
        userType = getIntent().getStringExtra("userType");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before applyThemeIcons and initViews, which both dereference binding.
        binding = DataBindingUtil.setContentView(this, showDialog());

        applyThemeIcons();
        // On "switchTheme" it refreshes the home fragment for the two-tab layout, or the home,
        // app, contacts and message fragments otherwise, then the activity's own theme.
        mBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("switchTheme".equals(intent.getAction())) {

                    if ("100".equals(userType)) {
                        if (fragmentHomeOtherUser != null) {
                            fragmentHomeOtherUser.refreshTheme(null);
                        }} else {
                        if (fragmentHomeGQ != null) {
                            fragmentHomeGQ.refreshTheme(null);
                        }
                        if (fragmentApp != null) {
                            fragmentApp.refreshTheme(null);
                        }
                        if (fragmentAddress != null) {
                            fragmentAddress.refreshTheme(null);
                        }
                        if (fragmentMsg != null) {
                            fragmentMsg.refreshTheme(null);
                        }
                    }
                    refreshTheme(true);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("switchTheme");
        // With a permission string, Android delivers only broadcasts from senders that hold that
        // permission; a null scheduler runs onReceive on the main thread. onDestroy unregisters
        // it.
        activity.registerReceiver(mBroadcast, filter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
        initViews();
        initAsr(false);
        // Grayscale starts on because page 0 is the initial page, which matches the onPageSelected
        // rule below.
        activity.updateGrayscale(true);
        loginIm();
    }

    /**
     * IM login is skipped when the token is empty or starts with "vendor-". fetchImToken saves a
     * new token and calls this method again, so a token with that prefix stops the loop.
     */
    private void loginIm(){
        if(TextUtils.isEmpty(DbHelper.getLoginPerson().imToken)){
            return;
        }
        if(DbHelper.getLoginPerson().imToken.startsWith("vendor-")){
            return;
        }
        // The IM account name is the lower-cased user id followed by the stored suffix, so a
        // suffix saved by fetchImToken changes the account used on the next attempt.
        IMInitialize
                .getInstance()
                .IMLogin("YOUR_IM_APP_KEY",
                        DbHelper.getLoginPerson().imToken,
                        AppState.getUserIdLower() + DbHelper.getLoginPerson().suffix,
                        new IMLoginListener() {
                            @Override
                            public void onSuccess(UserInfoBean userInfoBean) {
                                if(fragmentMsg != null){
                                    fragmentMsg.initFragment();
                                }
                                FragmentContactsNew contactsFragment = fragmentAddress;
                                // Listeners are registered before the two unread-count requests on
                                // the next lines are made.
                                registerImCallbacks();
                                IMUnReadUtils.getInstance().getAllUnReadMsgCountDirect();
                                IMUnReadUtils.getInstance().getAllUnReadFriendBadge();
                            }

                            @Override
                            public void onError(com.lzy.okgo.model.Response<String> response, UserInfoBean errorInfo) {
                            }
                        },
                        new IMCallBackListener() {
                            @Override
                            public void loginSuccess(Object o, String s) {
                                if(fragmentMsg != null){
                                    fragmentMsg.initFragment();
                                }
                                FragmentContactsNew contactsFragment = fragmentAddress;
                            }

                            @Override
                            public void loginFailed(String s) {

                            }
                        }
                );
    }

    /**
     * Registers process-wide IM listeners on the IMInitialize singleton. Only the token listener
     * and the two badge listeners act: the token listener starts fetchImToken, and the badge
     * listeners write counts onto bar items.
     */
    private void registerImCallbacks() {
        IMInitialize.getInstance().setIMShouldGetNewAppTokenListener(new IMShouldGetNewAppTokenListener() {
            @Override
            public void onShouldGetNewAppToken() {
                fetchImToken();
            }
        });
        IMInitialize.getInstance().setMessageBadgeCallBack(new CallBackMessageBadgeListener() {
                    @Override
                    public void showMessageBadge(Integer integer) {
                        // Index 3 is the message item and index 2 the contacts item in the
                        // five-tab bar; the two-tab bar has neither, so "100" users are skipped. A
                        // null count is ignored.
                        if(integer != null && !"100".equals(userType)){
                            binding.tabMenu.setUnread(3,integer);
                        }
                    }
                }
        );
        IMInitialize.getInstance().setFriendRequestBadgeCallBack(new CallBackFriendRequestBadgeListener() {
                    @Override
                    public void showMessageBadge(Integer integer) {
                        if(integer != null && !"100".equals(userType)){
                            binding.tabMenu.setUnread(2,integer);
                        }
                    }
                }
        );
        IMInitialize.getInstance().setCallBackListener(new CallBackListener() {
                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {

                    }

                    @Override
                    public void onSuccess(int code, String msg) {

                    }
                }
        );
        IMInitialize.getInstance().setLogOutCallBackListener(new LogOutCallBackListener() {
            @Override
            public void onGoLogin(Activity activity) {

            }

            @Override
            public void onLogOut() {

            }
        });

        IMInitialize.getInstance().setExitCallBackListener(new ExitCallBackListener() {
            @Override
            public void onExitMessage(String autoMessage, String messageData) {

            }
        });

        IMInitialize.getInstance().setDecodeCallBackListener(new DecodeCallBackListener() {
            @Override
            public void onDecode(String data) {

            }
        });
    }

    /**
     * Requests a new IM token with the app version and encrypted user name, on the io scheduler
     * with results on the main thread. On code 200 it saves token and suffix and calls loginIm
     * again.
     */
    private void fetchImToken() {
        Map<String,Object> m = new HashMap<>();
        PackageManager pm = activity.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        m.put("versionCode", packageInfo.versionCode);
        m.put("versionName", packageInfo.versionName);
        m.put("username", EncryptUtils.encrypt(AppState.getUserIdLower()));
        ApiClient.getLoginApi().getImToken(m)
                .onErrorReturn(new Func1<Throwable, ImTokenResult>() {
                    @Override
                    public ImTokenResult call(Throwable t) {
                        return handleTokenError(t);
                    }

                    private ImTokenResult handleTokenError(Throwable t) {
                        ImTokenResult r = new ImTokenResult();
                        r.message = t.getMessage();
                        return r;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ImTokenResult>() {
                    @Override
                    public void call(ImTokenResult result) {
                        handleTokenResult(result);
                    }

                    private void handleTokenResult(ImTokenResult result) {
                        // Example: a response with data.code 401 returns here, so nothing is saved
                        // and no new login is attempted.
                        if(result == null || result.data == null || result.data.code != 200){
                            return;
                        }
                        saveImToken(result.data.result.appToken, result.data.suffix);
                        loginIm();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleFailure(throwable);
                    }

                    private void handleFailure(Throwable e) {

                    }
                });
    }

    /**
     * Read-modify-write of the stored LoginPerson, so the DbHelper.getLoginPerson() calls in
     * loginIm see the new token and suffix.
     */
    private void saveImToken(String imToken, String suffix) {
        LoginPerson person = DbHelper.getLoginPerson();
        person.imToken = imToken;
        person.suffix = suffix;
        DbHelper.saveLoginPerson(person);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the floating view helper and unregisters the receiver registered in onCreate,
        // pairing that registration.
        FloatingViewHelp.get().destroy(false);
        activity.unregisterReceiver(mBroadcast);

    }


    @Override
    protected void initViews() {
        // Container for the floating exam button; it stays hidden until handleExamResult finds an
        // active exam.
        pickupLayout = findViewById(R.id.iv_pickup);

        if("100".equals(userType)){
            fragmentList.add(fragmentHomeOtherUser); //首页
            fragmentList.add(fragmentPerson); //我的
            mFragmentManager = getSupportFragmentManager();

        }else {

            fragmentList.add(fragmentHomeGQ); //首页
            fragmentList.add(fragmentApp); //应用
            fragmentList.add(fragmentAddress); //通讯录
            fragmentList.add(fragmentMsg); //消息
            fragmentList.add(fragmentPerson); //我的
            mFragmentManager = getSupportFragmentManager();
        }

        //加载fragment
        setupViewPager();
        //setup底部状态栏
        setupBottomBar();
        // The immersive status bar is applied 500 ms after the pager and bar are set up;
        // onTabSelected applies it again on every selection.
        binding.tabMenu.postDelayed(new Runnable() {
            @Override
            public void run() {
                applyImmersiveStatusBar();
            }
        }, 500);
    }

    /**
     * Set by handleExamResult; while false, setFloatingVisible ignores every call.
     */
    boolean hasExam;

    /**
     * 悬浮按钮已被关闭时保持隐藏；否则按参数决定重新查询考试信息或隐藏入口。
     *
     * @param loadExam {@code true} 查询考试信息；{@code false} 隐藏入口
     */
    public void refreshExamEntry(boolean loadExam){
        if (floatingHidden) {
            pickupLayout.setVisibility(View.GONE);
        } else if (loadExam) {
            loadExamInfo();
        } else {
            pickupLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the token API whether an exam is active. onResume calls it on each resume unless the
     * user closed the button, and each call replaces subscription.
     */
    private void loadExamInfo() {
        Map<String, Object> m = new HashMap<>();
        Map<String, String> kv = new HashMap<>();
        kv.put("examCode", "xczg");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("source", "MOBILE");
        m.put("kv", kv);
        m.put("appCode", "exam");
        m.put("currentUserCode", AppState.getEncryptedUserId());

        subscription = ApiClient.getTokenApi()
                .getWenJuanDetail("summary$api$findEffectiveExam",m)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<ShowFlageBean>>() {
                    @Override
                    public void call(NCResult<ShowFlageBean> result) {
                        handleExamResult(result);
                    }

                    private void handleExamResult(NCResult<ShowFlageBean> result) {
                        // On an empty response nothing changes, so the button keeps whatever
                        // visibility it had from an earlier result.
                        if (result == null || result.data == null ) {
                            return;
                        }
                        ShowFlageBean bean = result.data;
                        if (bean == null) {
                            return;
                        }
                        // Both showFlag and a non-null exam URL are needed; either failing hides
                        // the entry and clears hasExam, which also makes setFloatingVisible ignore
                        // later calls.
                        if (!bean.showFlag || bean.appExamUrl == null) {
                            hasExam = false;
                            pickupLayout.setVisibility(View.GONE);
                            return;
                        }
                        hasExam = true;
                        // The "" + prefix turns a null field into the string "null", not an empty
                        // string. appcode is kept empty when missing, so the empty check in
                        // onFloatingClick catches it.
                        appImageUrl = "" + bean.appImageUrl;
                        appUrl = "" + bean.appExamUrl;
                        title  = "" + bean.title;
                        appcode = bean.appcode == null ? "" : "" + bean.appcode;
                        examCode = "" + bean.examCode;
                        pickupLayout.setVisibility(View.VISIBLE);
                        // pickupLayout has only just been made visible, so its size is read in a
                        // pre-draw callback after measuring. The listener removes itself, so each
                        // exam result builds or refreshes the button once.
                        pickupLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                try{
                                    if (pickupLayout.getViewTreeObserver().isAlive()) {
                                        pickupLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                                    }
                                }catch(Throwable e){
                                    e.printStackTrace();
                                }
                                layoutPending = false;
                                // Measured sizes are in pixels and are passed through dpToPx
                                // before positioning; see the example there.
                                int pickupHeight = pickupLayout.getMeasuredHeight();
                                int pickupWidth = pickupLayout.getMeasuredWidth();
                                Context ctx = activity;
                                showFloatingButton(
                                        dpToPx(ctx,pickupHeight),
                                        dpToPx(ctx,pickupWidth));
                                return true;
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleExamError(throwable);
                    }

                    private void handleExamError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Divides by the screen density and adds 0.5 before the int cast, which rounds halves up for
     * positive input. Example: 1080 at density 3.0 gives 360 + 0.5, which truncates to 360.
     */
    public static int dpToPx( Context ctx,float dp) {
        // 获取屏幕密度
        float density = ctx.getResources().getDisplayMetrics().density;
        // 转换公式
        return (int) ((dp / density) + 0.5f);
    }

    /**
     * The first call inflates float_btn, places it in an AbsoluteLayout that fills pickupLayout,
     * and sets up dragging. Later calls only reload the image into mShine, so a dragged position
     * survives a new exam result.
     */
    private void showFloatingButton(int pickupHeight, int pickupWidth) {
        if ( mFloatLayout == null) {
            mFloatLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.float_btn, null, false);
            mShine = mFloatLayout.findViewById(R.id.iv_shine);
            mCancel = mFloatLayout.findViewById(R.id.iv_cancel);
            // 加载悬浮按钮图片
            com.bumptech.glide.Glide.with(activity).load(appImageUrl).placeholder(R.drawable.xuanfu_icon).into(mShine);

            // Initial x is twice the width minus 130 and y is half the height plus 280. Example:
            // width 360 and height 600 place the button at (590, 580).
            mLp = new AbsoluteLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    (pickupWidth * 2)  - 130, (pickupHeight/2) + 280);

            mAb = new AbsoluteLayout(this);

            pickupLayout.addView(mAb, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mAb.addView(mFloatLayout, mLp);

            setupFloatingDrag();
        } else {
            com.bumptech.glide.Glide.with(activity).load(appImageUrl).placeholder(R.drawable.xuanfu_icon).into(mShine);
        }
    }

    private int edgeMarginPx;

    /** 监听 mFloatLayout 的 layout 信息，bounds 在首帧 layout 之后填充 */
    private void setupFloatingDrag() {
        // Ten density units converted to pixels and rounded. Example: density 2.75 gives 27.5 +
        // 0.5 = 28.0, so the margin is 28 px.
        edgeMarginPx = (int) (getResources().getDisplayMetrics().density * 10 + 0.5);
        // Waits for the first layout so pickupLayout has a real screen position. That rectangle,
        // with its top as the vertical offset, bounds the FloatDragListener. The listener removes
        // itself, so the bounds are captured once.
        mFloatLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mFloatLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                dragRect = new Rect();
                // 将 bounds 设为 pickupLayout 在屏幕上的位置/尺寸
                int[] location = new int[2];
                pickupLayout.getLocationOnScreen(location);
                dragRect.set(location[0], location[1], location[0] + pickupLayout.getWidth(),
                        location[1] + pickupLayout.getHeight());
                floatingTouchListener = new FloatDragListener(MainActivity.this, dragRect, mFloatLayout, mLp, location[1], edgeMarginPx);
                mFloatLayout.setOnTouchListener(floatingTouchListener);
                // Both a touch listener and a click listener are set; taps reach onFloatingClick,
                // which opens the exam only when appcode is non-empty.
                mFloatLayout.setOnClickListener(v -> onFloatingClick(v));
            }

            private void onFloatingClick(View v) {
                // 判断用户code是否为空
                if (CommonUtils.isStringEmpty(appcode)) {
                    showMessage("获取用户code失败，请刷新重试");
                } else {
                    // 打开问卷
                    openExam();
                }
            }
        });
        // The small cancel icon hides the whole button and sets floatingHidden, which also stops
        // onResume from re-querying the exam.
        mCancel.setOnClickListener(v -> hideFloatingButton(v));
    }


    /** 关闭悬浮按钮的回调 */
    private void hideFloatingButton(View v) {
        // Never cleared in this class, so the button stays closed for the rest of this activity's
        // life.
        floatingHidden = true;
        mFloatLayout.setVisibility(View.GONE);
    }

    /** 底栏 Tab 切换回调 */
    private void onTabSelected(BottomBarItem item, int position, int previous) {
        switch (item.getId()) {
            case R.id.rbAddress:
            case R.id.rbFind:
            case R.id.rbMe:
                setFloatingVisible(false);
                break;
            case R.id.rbChat:
                setFloatingVisible(true);
                break;
            case R.id.rbMsg:
                if (position == previous) {
                    IMInitialize.getInstance().sendDoDoubleClickMessageTab();
                }
                setFloatingVisible(false);
                break;
            default:
                break;
        }
        applyImmersiveStatusBar();
    }

    /**
     * Fetches an access token for the current appcode and, on success, opens appUrl in
     * BaseWebActivity. The loading indicator shown here is hidden in both the success and the
     * error handler.
     */
    private void openExam() {
        showDefaultLoading();
        Map<String, Object> m = new HashMap<>();
        Map<String, String> kv = new HashMap<>();
        kv.put("appcode", appcode);
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("source", "MOBILE");
        m.put("kv", kv);
        m.put("appCode", "exam");
        m.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi()
                .getWenJuanDetail("summary$api$findAccessToken",m)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<ShowFlageBean>>() {
                    @Override
                    public void call(NCResult<ShowFlageBean> result) {
                        handleAccessTokenResult(result);
                    }

                    private void handleAccessTokenResult(NCResult<ShowFlageBean> result) {
                        hideLoading();
                        // A response without data hides the loading indicator and shows no
                        // message.
                        if (result == null || result.data == null ) {
                            return;
                        }
                        ShowFlageBean bean = result.data;
                        if (bean == null) {
                            return;
                        }
                        // A null token reports a token failure and an empty token reports missing
                        // permission. Otherwise the URL becomes appUrl +
                        // "?access_token=T&appcode=exam&currentUserCode=U&examCode=E", titled with
                        // the exam title or the default title when empty.
                        if (bean.access_token != null) {
                            if (CommonUtils.isStringEmpty(bean.access_token)){
                                showMessage("用户没有权限！");
                            } else {
                                String url = appUrl +
                                        "?access_token=" + bean.access_token +
                                        "&appcode=exam" +
                                        "&currentUserCode=" + AppState.getEncryptedUserId() +
                                        "&examCode=" + examCode;
                                BaseWebActivity.openPage(activity, null, url ,
                                        CommonUtils.isStringEmpty(title) ? "问卷调查" : title);

                            }
                        } else {
                            showMessage("获取用户token失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleAccessTokenError(throwable);
                    }

                    private void handleAccessTokenError(Throwable e) {
                        hideLoading();
                        // Errors go to APIException.handleException with this activity as context.
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * Set only by hideFloatingButton and read by refreshExamEntry, setFloatingVisible and
     * onResume.
     */
    boolean floatingHidden = false;

    /**
     * 设置悬浮按钮的显示状态
     *
     * @param open       是否打开的标志
     */
    public void setFloatingVisible(boolean open) {
        // Does nothing before the button exists or while no exam is active. false always hides it;
        // true shows it unless the user closed it.
        RelativeLayout layout = mFloatLayout;
        if (layout == null || !hasExam) {
            return;
        }
        if (!open){
            layout.setVisibility(View.GONE);
            return;
        }
        if (!floatingHidden) {
            layout.setVisibility(View.VISIBLE);
        }else {
            layout.setVisibility(View.GONE);
        }
    }



    /**
     * Adds a "NEW" marker on the last bar item when AppState.defaultString is non-empty. It may
     * then offer gesture-lock setup; see the conditions below.
     */
    public void unsubscribeRequests(){
        String StringWebUrl = AppState.defaultString;
        if(!TextUtils.isEmpty(StringWebUrl)){
            // The last child index; with five items the marker goes on item 4, with two on item 1.
            int pos = binding.tabMenu.getChildCount() - 1;
            binding.tabMenu.setMsg(pos,"NEW");
        }

        boolean isNotify = (Boolean) SpUtils.get(activity, "neverNotify", false);
        boolean new_clock = SpUtils.contains(activity, "clockkey");
        // An existing "clockkey" entry or a stored "neverNotify" choice suppresses the dialog.
        if (new_clock || isNotify) {
            return;
        }

        View inflate = getLayoutInflater().inflate(R.layout.layout_tip_dialog, null);
        AppCompatCheckBox checkBox = inflate.findViewById(R.id.cbox);
        // The check box writes or removes "neverNotify" as soon as it is toggled, whichever dialog
        // button is pressed afterwards.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SpUtils.put(activity, "neverNotify", true);
                } else {
                    SpUtils.remove(activity, "neverNotify");
                }
            }
        });

        // 仅在已保存手机号和密码时提示
        LoginPerson account = DbHelper.getLoginPerson();
        // Without a stored account that has both a phone and a password, no dialog is shown.
        boolean flag = account != null && !TextUtils.isEmpty(account.phone) && !TextUtils.isEmpty(account.pwd);

        if (!flag) {
            return;
        }
        // "fingerFirst" defaults to true, so on a device with fingerprint hardware and no stored
        // value the dialog is skipped.
        if(FingerprintHelper.isHardwareAvailable() && (Boolean)SpUtils.get(activity,"fingerFirst",true)){
            return;
        }

        new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert)
                .setMessage("系统检测到您尚未设置手势密码，是否立即前往设置")
                .setCancelable(false)
                .setView(inflate)
                .setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, SetGestureLockActivity.class));
                    }
                })
                .setNegativeButton("忽略", null)
                .create().show();
    }


    //底部状态栏
    private void setupBottomBar() {
        if("100".equals(userType)){
            // Leaves home and mine, the two pages of this user: removes items 3, 2 and 1, the
            // higher index first so the lower ones still point at the intended items.
            binding.tabMenu.removeItem(3);
            binding.tabMenu.removeItem(2);
            binding.tabMenu.removeItem(1);
        }
        // Binds the bar to the pager so tapping an item changes the page.
        binding.tabMenu.setViewPager(binding.contentMain);
        // setFloatingVisible does nothing until the button has been created.
        binding.tabMenu.setOnItemSelectedListener((item, position, lastPosition) -> onTabSelected(item, position, lastPosition));

    }

    //fragment
    private void setupViewPager() {
        // An offscreen limit of 5 keeps every page of either layout (at most five) alive once
        // created, so the refresh calls on fragments reach views that still exist.
        FragmentListAdapter fragmentPagerAdapter = new FragmentListAdapter(mFragmentManager, fragmentList);
        binding.contentMain.setAdapter(fragmentPagerAdapter);
        binding.contentMain.setOffscreenPageLimit(5);
        binding.contentMain.setCurrentItem(0);
        binding.contentMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int position) {
                // Grayscale is on only for page 0 and off for every other page.
                if (position == 0) {
                    activity.updateGrayscale(true);
                }else {
                    activity.updateGrayscale(false);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }



    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries the exam on each resume unless the user closed the button, so a newly active
        // or ended exam shows up on return.
        if(!floatingHidden){
            loadExamInfo();
        }
        // The flag is cleared only after showPersonTab has queued its update.
        if (pendingPersonTab) {
            showPersonTab();
            pendingPersonTab = false;
        }
    }

    // 切到首页并刷新首页和应用数据
    public void showHomeAndRefresh() {
        // Switches to page 0 first, then asks the home and app fragments to reload their data.
        binding.contentMain.setCurrentItem(0);
        if (fragmentHomeGQ != null) {
            fragmentHomeGQ.refreshHomeData();
        }
        if (fragmentApp != null) {
            fragmentApp.refreshData();
        }
    }

    // 切换到首页 Tab
    public void showHomeTab() {
        binding.contentMain.setCurrentItem(0);
    }

    // 切换到第二个 Tab
    public void showAppTab() {
        binding.contentMain.setCurrentItem(1);
    }

    /**
     * 切换到"我的" Tab，并在 ViewPager 切换后触发 FragmentPerson.clickUpdateBtn()。
     */
    public void showPersonTab() {
        // The last index is the mine page: 4 in the five-page list, 1 in the two-page list. The
        // update runs in a posted Runnable so it happens after the page switch is handled.
        int target = fragmentList.size() - 1;
        binding.contentMain.setCurrentItem(target);
        binding.contentMain.post(new Runnable() {
            @Override
            public void run() {
                triggerPersonUpdate();
            }
        });
    }

    private void triggerPersonUpdate() {
        FragmentPerson p = fragmentPerson;
        if (p != null) {
            p.clickUpdateBtn();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 147 with result 148 is forwarded to the home fragment of the current layout only
        // when data is non-null. The five-tab layout also refreshes the app fragment, even when
        // data is null.
        if (requestCode == 147 && resultCode == 148) {
            if("100".equals(userType)){
                if (fragmentHomeOtherUser != null && data != null) {
                    fragmentHomeOtherUser.onActivityResult(requestCode, resultCode, data);
                }
            }else {
                if (fragmentHomeGQ != null && data != null) {
                    fragmentHomeGQ.onActivityResult(requestCode, resultCode, data);
                }
                if (fragmentApp != null) {
                    fragmentApp.refreshData();
                }
            }
        }

        // Request 153 is passed to the message fragment whatever the result code, including with
        // null data.
        if (requestCode == 153) {
            if (fragmentMsg != null) {

                fragmentMsg.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public void onBackPressed() {

        // Back never simply finishes this activity: it asks for confirmation and, on "退出",
        // dismisses the dialog and calls App.exitApp().
        showAlertDialogWithCancel("提示:", "确定要退出程序吗?", "退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                App.getInstance().exitApp();
            }
        });
    }

    /**
     * Only this two-argument overload is overridden, and it calls no super method; the
     * one-argument onSaveInstanceState is inherited unchanged.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        // 不保存Fragment的状态
    }


    private void applyThemeIcons() {
        if (ThemeUpdateEvent.canSwitchSkin(activity)) {
            String themePath = (String) SpUtils.get(this, "themePath", "");
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds=false;
            opts.inSampleSize=1;
            opts.inDensity=320;
            opts.inTargetDensity = getResources().getDisplayMetrics().densityDpi;
            // userType 为 100 时只有首页/我的两个Tab
            if("100".equals(userType)){
                // Replaces the array for the rest of this instance, so indices 0 and 1 map to
                // rbChat and rbMe below.
                defTitles = new String[]{"home", "mine"};
            }
            for (int i = 0; i < defTitles.length; i++) {
                Bitmap gray = BitmapFactory.decodeFile(themePath + "/" + defTitles[i] +"@2x.png",opts);
                Bitmap color = BitmapFactory.decodeFile(themePath + "/" + defTitles[i] + "_checked@2x.png",opts);
                // If either file for a tab is missing the loop stops; tabs before it keep the new
                // icons and the rest keep their layout icons.
                if (gray == null || color == null) {
                    return;
                }
                // Despite their names, toastColor holds the unchecked bitmap and becomes the
                // normal icon, and toastGray holds the checked bitmap and becomes the selected
                // icon.
                BitmapDrawable toastColor = new BitmapDrawable(activity.getResources(), gray);
                BitmapDrawable toastGray = new BitmapDrawable(activity.getResources(), color);
                if("100".equals(userType)){
                    switch (i) {
                        case 0:
                            binding.rbChat.setNormalIcon(toastColor);
                            binding.rbChat.setSelectedIcon(toastGray);
                            break;
                        case 1:
                            binding.rbMe.setNormalIcon(toastColor);
                            binding.rbMe.setSelectedIcon(toastGray);
                            break;
                    }
                }else {
                    switch (i) {
                        case 0:
                            binding.rbChat.setNormalIcon(toastColor);
                            binding.rbChat.setSelectedIcon(toastGray);
                            break;
                        case 1:
                            binding.rbFind.setNormalIcon(toastColor);
                            binding.rbFind.setSelectedIcon(toastGray);
                            break;
                        case 2:
                            binding.rbAddress.setNormalIcon(toastColor);
                            binding.rbAddress.setSelectedIcon(toastGray);
                            break;
                        case 3:
                            binding.rbMsg.setNormalIcon(toastColor);
                            binding.rbMsg.setSelectedIcon(toastGray);
                            break;
                        case 4:
                            binding.rbMe.setNormalIcon(toastColor);
                            binding.rbMe.setSelectedIcon(toastGray);
                            break;
                    }
                }

            }
        }
    }
}
