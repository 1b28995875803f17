/*
 * Shows the user's apps in a four-column grid split by two header items: the "my apps" section
 * lies between header_0 and header_1, and the "other apps" section follows header_1. getAppData
 * fetches both lists and fills the adapter, and it snapshots the my-apps ids into oldAppStr. Drags
 * and double taps then reorder the adapter's list in place. Saving or going back rebuilds the id
 * string with getNewAppStr and compares it with the snapshot; only a changed, non-empty string is
 * sent through submitSaveApp. A one-time guide pager can cover the window after loading, and while
 * it is up, back handling is ignored.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AppGridAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.GuideAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentAppBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.RecyclerGestureListener;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;
import moa.simbest.ha.chinamobile.com.maip.model.home.AllAppListResult;
import moa.simbest.ha.chinamobile.com.maip.model.login.ThemeUpdateEvent;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.api.ETokenApi;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FragmentApp extends BaseFragment<FragmentAppBinding> {
    /**
     * Hyphen-joined ids of the my-apps section as loaded from the server; it is compared with
     * getNewAppStr to tell whether the user changed anything.
     */
    private String oldAppStr;
    private ETokenApi api;
    private AppGridAdapter myHomeAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private int userType;
    /**
     * Becomes true only in the success branch of getAppData; while false, saving and the
     * back-press prompt skip the change check entirely.
     */
    private boolean getDataSuccess;
    /**
     * True from hideSysBar until the guide's onFinish calls showSysBar; onBackClicked does nothing
     * during that time.
     */
    private boolean isShowGuide = false;
    /**
     * Preference key for the one-time guide; showGrid reads it through this constant but writes
     * the same literal "is_First" directly.
     */
    public static final String ISFIRST = "is_First";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_app;
    }

    /**
     * A null drawable, as canRefresh passes when the theme image file cannot be decoded, falls
     * back to tint(); otherwise the image becomes the title background.
     */
    public void refreshTheme(Drawable drawable) {
        if (binding != null && binding.titleText != null) {
            if (drawable == null) {
                binding.titleText.tint();
            } else {
                binding.titleText.setBackgroundDrawable(drawable);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // scrollView is the error view made visible by showErrorPic, so tapping it retries the
        // load; actionText saves the current arrangement.
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.scrollView) {
                    getAppData();
                } else if (v == binding.actionText) {
                    saveAppsFinish();
                }
            }
        });
        // A long press on the title also reloads; returning true consumes the event so no normal
        // click follows.
        binding.titleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                getAppData();
                return true;
            }
        });
        binding.setEvent(clickEvents);
        // The title and toolbar are only made visible when the fragment sits inside MainActivity;
        // in other hosts they keep their layout visibility.
        if (mContext instanceof MainActivity) {
            binding.titleView.setVisibility(View.VISIBLE);
            binding.toolbar.setVisibility(View.VISIBLE);
        }

        // A userType of 100 makes getAppData filter both lists down to the dprevent and more
        // entries; a missing extra gives 0, which means no filtering.
        userType = mContext.getIntent().getIntExtra("userType", 0);
        // The adapter must exist before getAppData's callback calls setItems, and api must be
        // assigned before getAppData uses it, which fixes this order.
        setDataAndAdapter();
        api = ApiClient.getTokenApi();
        getAppData();
    }

    /**
     * Only asks before leaving when data loaded and the my-apps ids differ from the snapshot; "是"
     * saves and "否" finishes without saving. A failed load therefore exits directly.
     */
    public void onBackClicked() {
        if (isShowGuide) {
            return;
        }
        if (myHomeAdapter == null || myHomeAdapter.getItems() == null) {
            mContext.finish();
            return;
        }
        String newAppStr = getNewAppStr();
        if (getDataSuccess && !newAppStr.equals(oldAppStr)) {
            mContext.showConfirmDialog("是否保存更改？", "是",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveAppsFinish();
                        }
                    },
                    "否",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mContext.finish();
                        }
                    });
        } else {
            mContext.finish();
        }
    }

    private void setDataAndAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        // Headers take all four columns, so each one begins and fills its own row. With [header_0,
        // A, B, C, D, E, header_1, F] the rows are header_0 / A B C D / E / header_1 / F, because
        // header_1 cannot fit beside E.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                ChannelItem item = (ChannelItem) myHomeAdapter.getItems().get(position);
                if (!TextUtils.isEmpty(item.applicationCode) && item.applicationCode.startsWith("header")) {
                    return 4;
                }
                return 1;
            }
        });
        // Starts with an empty list; getSpanSize and the gesture callbacks read myHomeAdapter's
        // items only when they run, after this assignment.
        myHomeAdapter = new AppGridAdapter(mContext, new ArrayList<ChannelItem>(), false);
        binding.recyclerView.setAdapter(myHomeAdapter);

        binding.recyclerView.addOnItemTouchListener(new RecyclerGestureListener(binding.recyclerView) {

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Taps on a header do nothing; any other item is opened through
                // FragmentHome2.openApp with its view.
                ChannelItem item = (ChannelItem) myHomeAdapter.getItems().get(vh.getLayoutPosition());
                if (!TextUtils.isEmpty(item.applicationCode) && item.applicationCode.startsWith("header")) {
                } else {
                    FragmentHome2.openApp(mContext, vh.itemView, item);
                }
            }

            @Override
            public void onItemDoubleClick(RecyclerView.ViewHolder vh) {
                // A double tap on an item above header_1 (a my app) passes isAdd true, which sends
                // it to the end of the list; an item below header_1 passes false and moves to the
                // top of my apps.
                ChannelItem item = (ChannelItem) myHomeAdapter.getItems().get(vh.getLayoutPosition());
                if (!TextUtils.isEmpty(item.applicationCode) && item.applicationCode.startsWith("header")) {
                } else {
                    int header1Pos = getHeader1Pos();
                    // Before any data is loaded header_1 is absent, so getHeader1Pos returns -1
                    // and double taps are ignored.
                    if (header1Pos != -1) {
                        AddDeleteItem(vh.getLayoutPosition(), vh.getLayoutPosition() < header1Pos);
                    }
                }
            }

            @Override
            public void onItemLongPress(RecyclerView.ViewHolder vh) {
                // Starts a drag on the touched holder through the helper created below; the
                // callback's onMove decides whether each step is allowed.
                mItemTouchHelper.startDrag(vh);
            }
        });
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }


            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Items can be dragged in all four grid directions, and a zero swipe mask together
                // with isItemViewSwipeEnabled false disables swiping, so onSwiped is never
                // triggered.
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                int fromPosition = source.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // moves that stay inside the "other apps" section change nothing
                if (fromPosition > getHeader1Pos() && toPosition > getHeader1Pos()) {
                    return true;
                }
                ChannelItem fromItem = (ChannelItem) myHomeAdapter.getItems().get(fromPosition);
                // Refuses drops onto index 0, which holds header_0, and refuses dragging any
                // header, so header_0 stays first and the sections keep their order.
                if (toPosition == 0 || (!TextUtils.isEmpty(fromItem.applicationCode) && fromItem.applicationCode.startsWith("header"))) {
                    return false;
                }
                // Adjacent swaps shift every item in between by one place instead of exchanging
                // only the two ends. Moving from 1 to 3 turns [h0, A, B, C] into [h0, B, C, A].
                // Headers are not dragged and nothing is dropped above header_0, so the sections
                // keep their split.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(myHomeAdapter.getItems(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(myHomeAdapter.getItems(), i, i - 1);
                    }
                }
                // The adapter is notified only after its backing list has been rotated, so the
                // shown order matches the data that getNewAppStr later reads.
                myHomeAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Greys the item while it is being dragged; clearView restores a transparent
                // background once the drag ends.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        mItemTouchHelper.attachToRecyclerView(binding.recyclerView);
    }

    /**
     * Moves one item across the header_1 boundary by relocating it in the list. With [h0, A, B,
     * h1, C], isAdd true at pos 1 gives [h0, B, h1, C, A], so A now sits among the other apps.
     * isAdd false at pos 4 gives [h0, C, A, B, h1], so C becomes the first my app.
     */
    public void AddDeleteItem(int pos, boolean isAdd) {
        if (isAdd) {
            ChannelItem item = (ChannelItem) myHomeAdapter.getItems().remove(pos);
            myHomeAdapter.getItems().add(item);
            myHomeAdapter.notifyItemMoved(pos, myHomeAdapter.getItems().size() - 1);
        } else {
            ChannelItem item = ((ChannelItem) myHomeAdapter.getItems().remove(pos));
            myHomeAdapter.getItems().add(1, item);
            myHomeAdapter.notifyItemMoved(pos, 1);
        }
    }

    /**
     * Leaves without any request when data never loaded or nothing changed; MainActivity switches
     * back to its home tab, and other hosts finish.
     */
    public void saveAppsFinish() {
        if (!getDataSuccess) {
            if (mContext instanceof MainActivity) {
                ((MainActivity) mContext).showHomeTab();
            } else {
                mContext.finish();
            }
            return;
        }
        String newAppStr = getNewAppStr();
        if (newAppStr.equals(oldAppStr)) {
            if (mContext instanceof MainActivity) {
                ((MainActivity) mContext).showHomeTab();
            } else {
                mContext.finish();
            }
            return;
        }
        // An empty string means no item sits between the headers, so the user is told to keep at
        // least one app and stays on the screen.
        if (TextUtils.isEmpty(newAppStr)) {
            mContext.showMessage("至少保留一个应用");
            return;
        }
        submitSaveApp(newAppStr);
    }

    @Override
    protected void lazyLoad() {
        // Runs only once the view is prepared and visible and no load has happened yet; it only
        // applies the theme, since app data loads from onViewCreated.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            canRefresh();
        }
    }

    private void canRefresh() {
        if (ThemeUpdateEvent.canSwitchSkin(mContext)) {
            String themePath = (String) SpUtils.get(mContext, "themePath", "");
            int densityDpi = mContext.getResources().getDisplayMetrics().densityDpi;
            // The bar background is read from <themePath>/<barBgKey>.jpg; setting the target
            // density to the screen's densityDpi makes the bitmap scale to the display.
            Drawable drawable = BitmapDrawable.createFromPath(themePath + "/" + MainActivity.barBgKey + ".jpg");
            if (drawable != null) {
                ((BitmapDrawable) drawable).setTargetDensity(densityDpi);
            }
            refreshTheme(drawable);
        }
    }

    private void getAppData() {
        mContext.showDefaultLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("resultType", "only");
        map.put("username", AppState.getEncryptedUserId());
        subscription = api.getOtherAppsNew(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                final AllAppListResult allAppListResult = (AllAppListResult) o;
                getDataSuccess = true;
                mContext.hideLoading();
                // For userType 100 both lists keep only items whose code is dprevent or more. They
                // are walked from the end so removing index i does not shift the items still to be
                // checked.
                if (userType == 100) {
                    if (allAppListResult.myapps != null && allAppListResult.myapps.size() != 0) {
                        for (int i = allAppListResult.myapps.size() - 1; i >= 0; i--) {
                            if (!allAppListResult.myapps.get(i).applicationCode.equals("dprevent") && !allAppListResult.myapps.get(i).applicationCode.equals("more")) {
                                allAppListResult.myapps.remove(i);
                            }
                        }
                    }
                    if (allAppListResult.otherapps != null && allAppListResult.otherapps.size() != 0) {
                        for (int i = allAppListResult.otherapps.size() - 1; i >= 0; i--) {
                            if (!allAppListResult.otherapps.get(i).applicationCode.equals("dprevent") && !allAppListResult.otherapps.get(i).applicationCode.equals("more")) {
                                allAppListResult.otherapps.remove(i);
                            }
                        }
                    }
                    // The snapshot is taken after filtering, so later comparisons with
                    // getNewAppStr use the same reduced set.
                    oldAppStr = getAppStr(allAppListResult.myapps);
                } else {
                    oldAppStr = getAppStr(allAppListResult.myapps);
                }
                // The adapter list is [header_0, my apps..., header_1, other apps...];
                // getHeader1Pos, getNewAppStr and the span lookup all rely on this layout.
                List<ChannelItem> itemList = new ArrayList<>();
                ChannelItem item = new ChannelItem();
                item.applicationCode = "header_0";
                item.attr1 = mContext.getResources().getString(R.string.subscribe_my_category1);
                item.attr2 = mContext.getResources().getString(R.string.subscribe_manager_category_info_2);
                itemList.add(item);
                itemList.addAll(allAppListResult.myapps);
                ChannelItem more = new ChannelItem();
                more.applicationCode = "header_1";
                more.attr1 = mContext.getResources().getString(R.string.subscribe_more_category1);
                more.attr2 = mContext.getResources().getString(R.string.subscribe_manager_category_info_1);
                itemList.add(more);
                itemList.addAll(allAppListResult.otherapps);
                myHomeAdapter.setItems(itemList);
                // The mail-count request is only made after the grid has data, because updateCount
                // works on the items just set.
                showGrid();
                getMailCountReq();
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                // On failure the grid is hidden and the tappable error view is shown, while
                // getDataSuccess keeps its previous value.
                mContext.hideLoading();
                showErrorPic();
                APIException.handleException(mContext, (Throwable) o);
            }
        });
    }

    public void refreshData() {
        getAppData();
    }

    private void submitSaveApp(String newAppStr) {
        mContext.showDefaultLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("data", newAppStr);
        // On success, MainActivity switches to its home tab and refreshes; any other host gets
        // result code 148 and finishes. On failure the screen closes the same way but without a
        // message.
        subscription = api.saveMyApps(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                mContext.hideLoading();
                mContext.showPromptMessage("保存成功", Prompt.SUCCESS);
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).showHomeAndRefresh();
                } else {
                    mContext.setResult(148, new Intent());
                    mContext.finish();
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                mContext.hideLoading();
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).showHomeTab();
                } else {
                    mContext.finish();
                }
            }
        });
    }

    /**
     * Joins applicationInfoId values with '-' and drops the final separator: ids 12, 7 and 30 give
     * "12-7-30". A null or empty list gives "".
     */
    private String getAppStr(List<ChannelItem> items) {
        if (CommonUtils.isListEmpty(items)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (ChannelItem channelItem : items) {
            builder.append(channelItem.applicationInfoId + "-");
        }
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * subList(1, header1Pos) covers exactly the items between header_0 at index 0 and header_1. If
     * header_1 is at index 1, the range is empty and the result is "".
     */
    public String getNewAppStr() {
        List<ChannelItem> items = myHomeAdapter.getItems();
        int header1Pos = getHeader1Pos();
        if (header1Pos == -1) {
            return "";
        }
        List<ChannelItem> items2 = items.subList(1, header1Pos);
        return getAppStr(items2);
    }

    /**
     * Linear scan that returns the index of the first header_1 item, or -1 when it is absent, as
     * with the empty list used before loading.
     */
    public int getHeader1Pos() {
        List<ChannelItem> items = myHomeAdapter.getItems();
        int header1Pos = -1;
        for (int i = 0; i < items.size(); i++) {
            ChannelItem item = items.get(i);
            if ("header_1".equals(item.applicationCode)) {
                header1Pos = i;
                break;
            }
        }
        return header1Pos;
    }

    private void showErrorPic() {
        // The error view and the grid are mutually exclusive; showGrid reverses these two
        // visibilities.
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.subscribeLayout.setVisibility(View.GONE);
    }

    private void showGrid() {
        binding.scrollView.setVisibility(View.GONE);
        binding.subscribeLayout.setVisibility(View.VISIBLE);
        PackageManager manager = mContext.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            boolean isFirst = (boolean) SpUtils.get(mContext, ISFIRST, true);
            // The guide appears only when the installed versionCode equals this constant and the
            // flag is still true. The flag is cleared before showing, so the guide appears once
            // per install.
            if (info.versionCode == 2076000 && isFirst) {
                final ViewPager2 vp = new ViewPager2(mContext);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                vp.setLayoutParams(params);
                SpUtils.put(mContext, "is_First", false);
                // The pager is laid directly over the window's decor view; its finish callback
                // restores the system bars and removes the pager again.
                vp.setAdapter(new GuideAdapter(new GuideAdapter.GuideListener() {
                    @Override
                    public void onFinish() {
                        showSysBar();
                        ((FrameLayout) mContext.getWindow().getDecorView()).removeView(vp);
                    }

                    @Override
                    public void onGoToPage(int pos) {
                        vp.setCurrentItem(pos);
                    }
                }));
                // Hiding the bars also sets isShowGuide, which blocks onBackClicked until the
                // guide finishes.
                hideSysBar();
                ((FrameLayout) mContext.getWindow().getDecorView()).addView(vp);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void hideSysBar() {
        isShowGuide = true;
        // Immersive sticky mode hides the status and navigation bars while the layout extends
        // beneath them; showSysBar clears every flag back to SYSTEM_UI_FLAG_VISIBLE.
        mContext.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void showSysBar() {
        isShowGuide = false;
        mContext.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    protected void getMailCountReq() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", AppState.getUserIdLower());
        // Errors are turned into a count of 0, so the subscriber is always called and a failed
        // request leaves the badges as they were. The subscription field is overwritten with this
        // request.
        subscription = api.getMailCount(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorReturn(e -> new Integer(0)).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                Integer count = (Integer) o;
                if (count != null && count != 0) {
                    // Only a non-zero count is pushed, to the item coded mailHFive.
                    myHomeAdapter.updateCount("mailHFive", count);
                }
            }
        });

    }

    public void AddDeleteItem(ChannelItem channelItem, boolean isMyChannel, boolean hasCurrentItem) {

    }
}
