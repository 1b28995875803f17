/*
 * Shows the user's collection tags as a list, loading them from the API each time the screen
 * resumes and after a tap on the error layout's retry button. initViews sets up the status bar,
 * inflates the layout, binds the views through ButterKnife and wires up the adapter. loadTagList
 * then switches between the content area and the network-error layout depending on which callback
 * fires. Tapping a row opens that tag's detail screen with its name and id, while the header's
 * right text and the add-tag button open the history and add-tag screens.
 */
package com.zj.mobile.message.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsalio.quicknotify.theme.TitleBarHelper;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.util.UltimateBar;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.adapter.TagLIstAdapter;
import com.zj.mobile.message.bean.TagListBean;

import java.util.TreeMap;

/**
 * Registered as the adapter's item click listener in initViews, so taps on list rows arrive at
 * onItemClick.
 */
public class MyCollectionActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R2.id.new_head_back)
    ImageView new_head_back;
    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R2.id.new_head_right_tv)
    TextView mNewHeadTitleRight;
    @BindView(R2.id.tv_num)
    TextView mTagNum;//标签数量
    @BindView(R2.id.rv)
    RecyclerView mRv;
    @BindView(R2.id.tv_add_tag)
    TextView mAddTag;//添加标签
    /**
     * Created in initViews; loadTagList replaces its data only when the server returns at least
     * one row.
     */
    private TagLIstAdapter adapter;
    @BindView(R2.id.ll_content)
    LinearLayout mllContent;//包含所有内容
    @BindView(R2.id.ll_empty_view)
    LinearLayout ll_empty_view;//空布局
    @BindView(R2.id.imv_empty_head)
    ImageView imv_empty_head;//空布局上面图片
    @BindView(R2.id.tv_empty_title)
    TextView tv_empty_title;//空布局
    @BindView(R2.id.tv_empty_subtitle)
    TextView tv_empty_subtitle;//空布局
    @BindView(R2.id.tv_empty_bt)
    TextView tv_empty_bt;//空布局


    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv_top)
    ImageView iv_top;


    @Override
    public void initViews() {
        // A white bar combined with light-status-bar mode below gives dark status icons on a white
        // background.
        new UltimateBar(this).setColorBar(getResources().getColor(R.color.new_white));
        // Light status bar icons need API 23 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // view in it and fails on a missing id.
        setContentView(R.layout.activity_mycollection);
        ButterKnife.bind(MyCollectionActivity.this);

//        初始化topbar
        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top).initTopBackBnt(new_head_back)
                .initTopBarBackground(ll_top)
                .initTopTitle(mNewHeadTitle);

        // Title-bar style 0 keeps the selector colour for the right header text; any other style
        // uses white.
        if (TitleBarHelper.getInstance().getStyle() == 0){
            mNewHeadTitleRight.setTextColor(getResources().getColor(R.color.selector_new_tv));
        }else {
            mNewHeadTitleRight.setTextColor(getResources().getColor(R.color.white));
        }

        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText("收藏");
        mNewHeadTitleRight.setVisibility(View.VISIBLE);
        mNewHeadTitleRight.setText("历史收藏");

        adapter = new TagLIstAdapter(R.layout.adapter_tag_list);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Retry button of the error layout. It is wired here rather than through @OnClick, and it
        // reloads exactly as onResume does.
        tv_empty_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTagList();
            }
        });
    }

    @Override
    public void initLogic() {
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means the list is fetched again whenever the user comes back
        // from the add-tag, history or detail screens.
        loadTagList();
    }

    public void loadTagList() {
        // The request is sent with an empty parameter map.
        TreeMap<String, String> params = new TreeMap<>();
        // Both callback paths close this dialog.
        showProgressDialog();
        InjectionWrapper.getApiInjection().getTagList(params, new ApiCallback() {
            @Override
            public void success(Object result) {
                TagListBean tagListBeans = (TagListBean) result;
                closeProgressDialog();
                // A reported failure shows the error layout; otherwise the content area is shown,
                // and when no rows come back the old count and list stay as they were.
                if (!tagListBeans.isSuccess()) {
                    showNetworkError();
                    return;
                }
                showContent();
                if (tagListBeans.result == null || tagListBeans.result.rows == null || tagListBeans.result.rows.size() == 0) {
                    return;
                }
                // The count is the number of rows returned; for example, three rows give 共有3个标签.
                mTagNum.setText(String.format("共有%s个标签", tagListBeans.result.rows.size()));
                adapter.setNewData(tagListBeans.result.rows);
                // The add-tag button becomes visible only after a non-empty result, and nothing in
                // this class hides it again.
                mAddTag.setVisibility(View.VISIBLE);
            }

            @Override
            public void failed(String errorMessage) {
                showNetworkError();
                closeProgressDialog();
            }
        });
    }

    @Override
    public void reloadActivity() {

    }

    @Override
    public void processResult(Message msg) {

    }


    @OnClick({R2.id.new_head_back_ll, R2.id.new_head_right_tv, R2.id.tv_add_tag})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.new_head_back_ll) {
            finish();
        } else if (id == R.id.new_head_right_tv) {
            startActivity(new Intent(getApplicationContext(), CollectionActivity.class));
            // Both header actions use the same scale and alpha animation pair for the screen
            // transition.
            overridePendingTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
        } else if (id == R.id.tv_add_tag) {
            startActivity(new Intent(getApplicationContext(), AddTagActivity.class));
            overridePendingTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
//        点击各个标签进入标签详情
        String tagName = this.adapter.getData().get(position).tagName;
        int tagId = this.adapter.getData().get(position).tagId;
        Intent intent = new Intent(MyCollectionActivity.this, TagDetailActivity.class);
        intent.putExtra("tagName", tagName);
        // TagDetailActivity receives the tag name as the String extra "tagName" and the id as the
        // int extra "tagId".
        intent.putExtra("tagId", tagId);
        startActivity(intent);
    }

    private void showContent() {
        ll_empty_view.setVisibility(View.GONE);
        mllContent.setVisibility(View.VISIBLE);
    }

    /**
     * 空布局初始化------网络连接失败
     */
    private void showNetworkError() {
        mllContent.setVisibility(View.GONE);
        ll_empty_view.setVisibility(View.VISIBLE);
        // The error state hides the title and shows only the subtitle, the network-error icon and
        // the retry button labelled 点击刷新.
        tv_empty_title.setVisibility(View.GONE);
        tv_empty_bt.setVisibility(View.VISIBLE);
        tv_empty_bt.setText("点击刷新");
        tv_empty_subtitle.setText("您访问的页面加载异常，请重新加载");
        imv_empty_head.setImageResource(R.drawable.empty_network_err_icon);
    }
}
