/*
 * Shows one tag in a three-page pager of chat messages, group chats and contacts. Each page is
 * built from the tag id and a type code, and a MagicIndicator tab strip stays in step with the
 * ViewPager. The header menu opens a dialog with two actions. Edit launches EditTagActivity
 * through an activity-result launcher, and the returned name replaces the title. Delete asks for
 * confirmation, then posts the tag id to the API and closes the screen on success. editLauncher is
 * registered in initLogic and only used from the menu, so it must exist before the first menu
 * click.
 */
package com.zj.mobile.message.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.base.BaseDialog;
import com.zj.mobile.bingo.util.UltimateBar;
import com.zj.mobile.bingo.view.TagDialog;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.adapter.TabFragmentAdapter;
import com.zj.mobile.message.bean.MyResultBean;
import com.zj.mobile.message.fragment.TagContactFragment;
import com.zj.mobile.message.fragment.TagGroupFragment;
import com.zj.mobile.message.fragment.TagMessageFragment;
import com.zj.mobile.message.widget.dialog.MessageChatDialog;

import java.util.ArrayList;
import java.util.TreeMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 标签详情页面，需要展示消息，群聊和联系人标签类型对象
 */
public class TagDetailActivity extends BaseActivity {

    @BindView(R.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R.id.new_head_right_img_menu)
    ImageView mNewHeadTitleRightView;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_viewpage)
    ViewPager mVpViewpage;
    @BindView(R.id.new_head_back)
    ImageView new_head_back;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    private ArrayList<String> tabTitles;
    private ArrayList<Fragment> fragments;
    private String tagName;
    private int tagId;
    /**
     * Type code of the selected page. It starts at 1 for the first page and is updated in
     * onPageSelected with the same codes passed to the fragments.
     */
    private int currentTab = 1;

    private ActivityResultLauncher<Intent> editLauncher;

    @Override
    public void initLogic() {
        // Registration goes through the androidx result API and returns a launcher, which the edit
        // action reuses. The result code is not checked, so any result that carries data updates
        // the name.
        editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                handleEditResult(result);
            }

            public void handleEditResult(ActivityResult result) {
                // A result with no Intent leaves the current name and title untouched.
                if (result.getData() == null)
                    return;
                tagName = result.getData().getStringExtra("name");
                mNewHeadTitle.setText(tagName);
            }
        });
    }

    @Override
    public void initViews() {
        // Sets a white status bar. The light-status flag below makes its icons readable on it.
        new UltimateBar(this).setColorBar(getResources().getColor(R.color.new_white));
        // The light status-bar flag only applies from API 23 on. It gives dark icons on the white
        // bar set just above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_tag_detail);
        ButterKnife.bind(this);
        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top)
                .initTopBackBnt(new_head_back)               //顶部工具条初始化返回按钮
                .initTopBarBackground(ll_top)
                .initTopMore(mNewHeadTitleRightView)
                .initTopTitle(mNewHeadTitle);                //顶部工具条工具
        tagName = getIntent().getStringExtra("tagName");
        // Without a tagId extra, the fragments and the delete request use 0.
        tagId = getIntent().getIntExtra("tagId", 0);
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("聊天消息");
        tabTitles.add("群聊");
        tabTitles.add("联系人");            //这里展示的是标签关联的联系人
        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText(tagName);
        // When the name equals the fixed untagged label, the menu icon is hidden, so that tag
        // offers no edit or delete.
        mNewHeadTitleRightView.setVisibility("未标签的".equals(tagName) ? View.GONE : View.VISIBLE);
        // Order matters: it must match tabTitles and the index switch in onPageSelected. The
        // second argument is the type code, 1 for messages, 3 for groups and 2 for contacts.
        fragments.add(TagMessageFragment.newInstance(tagId, 1));
        fragments.add(TagGroupFragment.newInstance(tagId, 3));
        fragments.add(TagContactFragment.newInstance(tagId, 2));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null title list, which would otherwise throw on size().
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                // Tapping a title only moves the pager. The indicator follows through the
                // ViewPagerHelper binding below.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mVpViewpage.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set next, 24 dp converted to
                // pixels, not at the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#32AAFF"));
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // The adapter serves the fragments by position, so page i shows fragments.get(i) under
        // tabTitles.get(i).
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
        mVpViewpage.setAdapter(adapter);
        mVpViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int index) {
                // Maps page index to type code. For example, swiping to index 1 (groups) sets
                // currentTab to 3, and index 2 (contacts) sets 2.
                switch (index) {
                    case 0:
                        currentTab = 1;
                        break;
                    case 1:
                        currentTab = 3;
                        break;
                    case 2:
                        currentTab = 2;
                        break;

                    default:
                        break;
                }
            }
        });
        // Forwards the pager's scroll and selection events to the indicator, so its line tracks
        // swipes as well as title taps.
        ViewPagerHelper.bind(mMagicIndicator, mVpViewpage);

    }

    @Override
    public void reloadActivity() {

    }

    @Override
    public void processResult(Message msg) {

    }
    /**
     * Sends the tag id as the single "ids" entry, for example tagId 7 gives {"ids":"7"}. A
     * progress dialog stays up until the callback. On success the screen closes without inspecting
     * the response. On failure only the progress dialog is closed, so the user stays on the page.
     */
    public void deleteTag() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("ids",String.valueOf(tagId));
        showProgressDialog();
        InjectionWrapper.getApiInjection().postQueryResult(map, new ApiCallback() {
            @Override
            public void success(Object responseInfo) {
                onDeleteSuccess((MyResultBean) responseInfo);
            }

            public void onDeleteSuccess(MyResultBean responseInfo) {
                closeProgressDialog();
                finish();
            }

            @Override
            public void failed(String msg) {
                closeProgressDialog();
            }
        });
    }
    /**
     * Created on the first delete request and reused for later ones.
     */
    private MessageChatDialog deleteDialog;

    private void showTagMenu() {
        new TagDialog(tagName)
                .setWidthAndHeight(-1, -1)
                .isBottom(true)
                .setCanceledOnTouchOutside(true)
                .onDialogDismissListener(new BaseDialog.DismissListener() {
                    @Override
                    public void onDialogDismiss(boolean success, View view) {
                        // A dismiss with no view carries no choice, so nothing happens.
                        if (view == null) {
                            return;
                        }
                        if (view.getId() == R.id.tv_edit) {
                            // The current name and id go to the edit screen. Its result comes back
                            // through editLauncher.
                            Intent intent = new Intent(TagDetailActivity.this, EditTagActivity.class);
                            intent.putExtra("tagName", tagName);
                            intent.putExtra("tagId", tagId);
                            editLauncher.launch(intent);
                        } else if (view.getId() == R.id.tv_del) {
                            if (deleteDialog == null) {
                                deleteDialog = new MessageChatDialog("确定删除标签吗?", "删除后,内容将无法恢复", (v, s) -> onDeleteConfirm(v, s));
                            }
                            deleteDialog.show(getSupportFragmentManager(), "MessageChatDialog");
                            return;
                        }
                    }
                    private void onDeleteConfirm(View v, String s) {
                        // Only the OK button of the confirm dialog triggers the request; any other
                        // view passed here does nothing.
                        if (v.getId() == R.id.dialog_alert_ok) {
                            deleteTag();
                        }
                    }

                })
                .show(getSupportFragmentManager());
    }

    /**
     * Only delegates to the superclass. The edit result is delivered through editLauncher, not
     * here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.new_head_back_ll, R.id.new_head_right_img_menu})
    public void onViewClicked(View view) {
        // Both header targets land here. Back closes the screen and the menu icon opens the tag
        // dialog.
        switch (view.getId()) {
            case R.id.new_head_back_ll:
                finish();
                break;
            case R.id.new_head_right_img_menu:
                showTagMenu();
                break;
            default:
                break;

        }
    }
}
