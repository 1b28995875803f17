/*
 * Shows a paged list of posts fetched from a server, lets the user open a post's detail screen,
 * like or favorite a post, preview its images and play its video. The base class drives paging:
 * getListData builds a request from the current page index and from filter and sort values held
 * statically in CameraMainActivity, and each response passes through setTotalSize and T2B on its
 * way to onSuccess. After every successful page, setSelectMode attaches click handling to the
 * adapter, and those clicks call add or remove to change a like or favorite on the server and then
 * patch the local row. Returning from the detail screen copies counts and flags that
 * CameraMainActivity holds statically into the row that was opened last.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.CameraHomeListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.basenew.CameraUseFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscHomeData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.ImageEngineFactory;
import moa.simbest.ha.chinamobile.com.maip.view.CameraMainActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SpscDetailActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * SpscHomeData is the whole server response for one page and ContentDTO is one row of it; T2B
 * extracts the rows from the response.
 */
public class CaremaHomeListFragment extends CameraUseFragment<SpscHomeData, SpscHomeData.ContentDTO> {

    /**
     * Key under which newInstance stores the tab position and handleSaveState reads it back.
     */
    public static final String ARGUMENT = "argument";

    /**
     * Tab position from the arguments; it picks the request path from urls and suffixes the filter
     * string, so pos 0 gives urls[0] and "spsc0".
     */
    private int pos;
    /**
     * Page count from the most recent response, compared against the page index by hasData.
     */
    private int totalPage;
    /**
     * Request paths indexed by pos; only one entry is defined.
     */
    private String[] urls = {"currencyForm$api$findCurrencyFormListInHome"};

    /**
     * The position travels in the fragment arguments rather than a field, because Android restores
     * arguments when it recreates a fragment.
     */
    public static CaremaHomeListFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENT, pos);
        CaremaHomeListFragment fragment = new CaremaHomeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Falls back to 0 when the arguments carry no position.
        pos = getArguments().getInt(ARGUMENT, 0);
    }

    /**
     * Static, so one value is shared by every instance of this class; it records the row last
     * opened so onActivityResult knows which row to update.
     */
    private static int returnpos;
    @Override
    public boolean itemCanClick(View view, int position) {
        returnpos = position;
        //跳转Activity
        SpscHomeData.ContentDTO object = getData().get(position);
        // Passes the row's id together with this list's title and filter string to the detail
        // screen, and starts it for a result so that onActivityResult runs on return.
        Intent intent=new Intent(mContext, SpscDetailActivity.class);
        intent.putExtra("currencyFormId", object.currencyFormId);
        intent.putExtra("appTitle", getAppTitle());
        intent.putExtra("filterStr", getFilterString());
        startActivityForResult(intent, 1002);
        return false;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // Builds the detail intent with only the row id and hands it back without starting it;
        // like itemCanClick, it also records the row in returnpos.
        returnpos = position;
        SpscHomeData.ContentDTO object = getData().get(position);
        Intent intent=new Intent(mContext, SpscDetailActivity.class);
        intent.putExtra("currencyFormId", object.currencyFormId);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 赞了几次，是否赞过，收藏了几次，是否收藏过，讨论数, 在返回时都刷新
        getData().get(returnpos).likeCounts = CameraMainActivity.likeCounts;
        getData().get(returnpos).likeFlag = CameraMainActivity.likeFlag;
        getData().get(returnpos).favoriteCounts = CameraMainActivity.favoriteCounts;
        getData().get(returnpos).favoriteFlag = CameraMainActivity.favoriteFlag;
        getData().get(returnpos).discussCounts = CameraMainActivity.discussCounts;
        // Redraws the whole list so the changed counts and flags show.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected boolean hasData() {
        // Pages start at 1 (see setPageIndexStart), so with totalPage 3 this reports more data
        // while the index is 1 or 2 and stops at 3; with totalPage 0 it never reports more.
        return getPageIndex() < totalPage;
    }

    /**
     * Rebuilt from scratch on each preview, so it only ever holds the files of one row.
     */
    List<LocalMedia> localMediaList;
    @Override
    public void openImgFile(int position, int pos) {
        // 预览图片
        localMediaList = new ArrayList<>();
        // position is the row and the pos parameter, which hides the field, is the image to show
        // first; each path in the row's fileData becomes one LocalMedia in order, so pos indexes
        // the same list.
        for (int i = 0; i < data.get(position).fileData.size(); i++) {
            LocalMedia media = new LocalMedia();
            media.setPath(data.get(position).fileData.get(i));
            localMediaList.add(media);
        }

        // Opens the full-screen preview at index pos over all of the row's files, with the style
        // built by getWeChatStyle.
        PictureSelector.create(mContext)
                .themeStyle(R.style.picture_default_style)
                .setPictureStyle(getWeChatStyle())
                .isNotPreviewDownload(false)
                .imageEngine(ImageEngineFactory.createEngine())
                .openExternalPreview(pos, localMediaList);
    }

    @Override
    protected String getAppTitle() {
        return "随手拍";
    }

    @Override
    protected String getFilterString() {
        // Combines a fixed prefix with the tab position, so each tab has its own filter key.
        return "spsc" + pos;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // The server's page numbering starts at 1, which hasData relies on.
        return 1;
    }

    @Override
    protected int setTotalSize(SpscHomeData object) {
        // totalPage is taken from every response, so a refresh or filter change that alters the
        // page count also updates the limit for hasData().
        totalPage = object.totalPages;
        // totalElements becomes the base class's total size, separate from the page count kept in
        // totalPage.
        return object.totalElements;
    }

    @Override
    protected List<SpscHomeData.ContentDTO> T2B(SpscHomeData object) {
        // The rows of this page, handed to the base class as list data.
        return object.content;
    }

    //请求网络传递数据
    @Override
    protected void getListData() {
        // 下拉刷新重新查询
        binding.todoListSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, and the list's own loading shows progress
                // instead.
                binding.todoListSwipe.setRefreshing(false);
                // A pull-to-refresh clears all shared filters before reloading, so the reload
                // fetches the unfiltered list.
                CameraMainActivity.resetAllFilters();
                refreshMethod();
            }
        });

        // Request shape: appCode at the top level, paging and user data under kv, and the filter
        // values under appDecision, with jsonName naming the key that holds the filters.
        Map<String, Object> jsonParam = new HashMap<>();
        Map<String, Object> jsonKV = new HashMap<>();
        Map<String, Object> jsonAppDecision = new HashMap<>();

        jsonParam.put("appCode", "spsc");

        jsonKV.put("currentUserCode", AppState.getEncryptedUserId());
        // Ten rows per page, with page set to the base class's current index.
        jsonKV.put("size", 10);
        jsonKV.put("source", "MOBILE");
        jsonKV.put("page", getPageIndex());
        jsonKV.put("direction", "");
        // Sort and filter values are read from static fields of CameraMainActivity at the moment
        // the request is built.
        jsonKV.put("properties", CameraMainActivity.sortProperties);

        jsonAppDecision.put("uploadType", CameraMainActivity.filterUploadType);
        jsonAppDecision.put("theme", CameraMainActivity.filterTheme);
        jsonAppDecision.put("title", CameraMainActivity.filterTitle);
        jsonAppDecision.put("applyUser", CameraMainActivity.filterApplyUser);
        jsonAppDecision.put("startTime", CameraMainActivity.filterStartTime);
        jsonAppDecision.put("endTime", CameraMainActivity.filterEndTime);

        jsonParam.put("kv", jsonKV);
        jsonParam.put("jsonName", "appDecision");
        jsonParam.put("appDecision", jsonAppDecision);

        // The request runs on an IO thread and its callbacks run on the main thread, so they can
        // update the list and views; the subscription is kept in the base class's field.
        subscription = ApiClient.getTokenApi().getSpscHomeList(urls[pos], jsonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<SpscHomeData>>() {
                    @Override
                    public void call(NCResult<SpscHomeData> result) {
                        onSuccess(result.data);
                        // Click handling is attached after every successful page; the cast
                        // requires the adapter to be a CameraHomeListAdapter.
                        setSelectMode((CameraHomeListAdapter) getAdapter());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }

    /**
     * Clicks are told apart by the id of the view that was clicked, so any other view in a row
     * does nothing here.
     */
    public void setSelectMode(CameraHomeListAdapter adapter) {

        // 设置监听点击
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                if (v.getId() == R.id.item_camera_home_layout2) {

                    // A flag of 0 means not yet liked, so the like is added; any other value
                    // removes it. Favorites below follow the same rule.
                    if (data.get(position).likeFlag == 0) {
                        add("like", data.get(position).currencyFormId, position);
                    } else {
                        remove("like", data.get(position).currencyFormId, position);
                    }

                } else if (v.getId() == R.id.item_camera_home_layout3) {
                    if (data.get(position).favoriteFlag == 0) {
                        add("favorite", data.get(position).currencyFormId, position);
                    } else {
                        remove("favorite", data.get(position).currencyFormId, position);
                    }
                } else if (v.getId() == R.id.item_camera_home_video_layout) {
                    // 播放视频，如果是图片的话就不让播放
                    String uploadTypeDesc = data.get(position).uploadTypeDesc;
                    // Only an upload type described as "图片" is treated as a picture and skipped.
                    // Every other type, including null, is played from the first file entry, and
                    // an empty fileData list shows the cannot-play message.
                    if (!"图片".equals(uploadTypeDesc)) {
                        if (!data.get(position).fileData.isEmpty() && data.get(position).fileData.get(0) != null) {
                            PictureSelector.create(mContext)
                                    .themeStyle(R.style.picture_default_style)
                                    .setPictureStyle(getWeChatStyle())
                                    .externalPictureVideo(data.get(position).fileData.get(0));
                        } else {
                            mContext.showMessage("此视频无法播放");
                        }
                    }
                }
            }
        });
    }

    // 添加点赞或收藏
    private void add(String action, String currencyFormId, int position) {
        // The loading indicator shown here is hidden in both the success and the error callback.
        mContext.showDefaultLoading();
        // 区别点赞和收藏的url
        String url = "";
        // Any action other than "like" is treated as a favorite.
        if ("like".equals(action)) {
            url = "likeManageForm$api$giveLike";
        } else {
            url = "favoriteForm$api$addToMyFavorite";
        }

        Map<String, Object> jsonParam = new HashMap<>();
        Map<String, Object> jsonKV = new HashMap<>();

        jsonParam.put("appCode", "spsc");

        jsonKV.put("currentUserCode", AppState.getEncryptedUserId());
        jsonKV.put("currencyFormId", currencyFormId);
        jsonKV.put("source", "MOBILE");

        jsonParam.put("kv", jsonKV);

        ApiClient.getTokenApi().getSpscDetailList(url, jsonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<SpscDetailData>>() {
                    @Override
                    public void call(NCResult<SpscDetailData> result) {
                        mContext.hideLoading();

                        // The local row is updated without reading the response body: a like on a
                        // row with likeCounts 4 sets likeFlag to 1 and the count to 5.
                        if ("like".equals(action)) {
                            data.get(position).likeFlag = 1;
                            data.get(position).likeCounts = data.get(position).likeCounts + 1;
                            mContext.showMessage("点赞成功");
                        } else {
                            data.get(position).favoriteFlag = 1;
                            data.get(position).favoriteCounts = data.get(position).favoriteCounts + 1;
                            mContext.showMessage("收藏成功");
                        }
                        getAdapter().notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The loading indicator is hidden first, then the error's message is shown
                        // as it is.
                        mContext.hideLoading();
                        mContext.showMessage(throwable.getMessage());
                    }
                });
    }

    // 解除点赞，收藏
    private void remove(String action, String currencyFormId, int position) {
        // Mirrors add with the cancel endpoints, and uses the same single-loading-indicator
        // pattern.
        mContext.showDefaultLoading();
        // 区别点赞和收藏的url
        String url = "";
        // As in add, any action other than "like" is treated as a favorite.
        if ("like".equals(action)) {
            url = "likeManageForm$api$cancelLike";
        } else {
            url = "favoriteForm$api$removeFavorite";
        }

        Map<String, Object> jsonParam = new HashMap<>();
        Map<String, Object> jsonKV = new HashMap<>();

        jsonParam.put("appCode", "spsc");

        jsonKV.put("currentUserCode", AppState.getEncryptedUserId());
        jsonKV.put("currencyFormId", currencyFormId);
        jsonKV.put("source", "MOBILE");

        jsonParam.put("kv", jsonKV);

        ApiClient.getTokenApi().getSpscDetailList(url, jsonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<SpscDetailData>>() {
                    @Override
                    public void call(NCResult<SpscDetailData> result) {
                        mContext.hideLoading();

                        // The local row is reversed the same way: cancelling a like on a row with
                        // likeCounts 5 sets likeFlag to 0 and the count to 4.
                        if ("like".equals(action)) {
                            data.get(position).likeFlag = 0;
                            data.get(position).likeCounts = data.get(position).likeCounts - 1;
                            mContext.showMessage("已取消点赞");
                        } else {
                            data.get(position).favoriteFlag = 0;
                            data.get(position).favoriteCounts = data.get(position).favoriteCounts - 1;
                            mContext.showMessage("已取消收藏");
                        }
                        getAdapter().notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The loading indicator is hidden first, then the error's message is shown
                        // as it is.
                        mContext.hideLoading();
                        mContext.showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * 相册主题
     */
    private PictureParameterStyle getWeChatStyle() {
        // A new style is built on every call, and its colors are resolved through mContext, so the
        // fragment must still have its context.
        PictureParameterStyle mWeChatStyle = new PictureParameterStyle();
        mWeChatStyle.isChangeStatusBarFontColor = false;// 是否改变状态栏字体颜色(黑白切换)
        mWeChatStyle.isOpenCompletedNumStyle = false;// 是否开启右下角已完成(0/9)风格
        mWeChatStyle.isOpenCheckNumStyle = true;//是否开启数字对勾风格(典型风格)
        mWeChatStyle.pictureStatusBarColor = Color.parseColor("#393a3e");//the color of status bar.状态栏
        mWeChatStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");  //标题栏的背景颜色值
        mWeChatStyle.pictureContainerBackgroundColor = ContextCompat.getColor(mContext, R.color.black);  //图片列表父容器的背景颜色值

        mWeChatStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up; //图片列表头部 向上箭头的图标

        //微信文件夹向下箭头卡样式
        mWeChatStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down; //图片列表头部 向下箭头的图标

        mWeChatStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval; //文件夹被选中的时候的小圆点图标

        //返回按钮卡样式
        mWeChatStyle.pictureLeftBackIcon = R.drawable.picture_icon_close; //相册左上角返回按钮图标


        //标题颜色
        mWeChatStyle.pictureTitleTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);  //相册标题文字颜色

        //标题右侧的取消按钮
        mWeChatStyle.pictureCancelTextColor = ContextCompat.getColor(mContext, R.color.picture_color_53575e); //右侧文字的默认颜色
        mWeChatStyle.pictureRightDefaultTextColor = ContextCompat.getColor(mContext, R.color.picture_color_53575e); //右侧按钮的默认文字颜色

        mWeChatStyle.pictureRightSelectedTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);  //右侧按钮选中时的文字颜色
        mWeChatStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;  //底部数量按钮 默认背景

        //完成按钮选中时的背景
        mWeChatStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;

        mWeChatStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg; //相册每一项被选中时的风格
        mWeChatStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;  //相册每一项右上角被选中时的图标


        mWeChatStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg; //微信底部左上角文件夹风格 微信主题有效数字风格有效
        mWeChatStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;//微信主题文件夹风格选择风格 微信主题有效数字风格有效
        mWeChatStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;// 微信左下角返回按钮 微信主题有效数字风格有效
        mWeChatStyle.pictureBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_grey);// 微信主题底部背景色 微信主题有效

        mWeChatStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval; //数字显示风格 背景颜色建议以drawble下的 picture_num_oval 为缩放模板颜色换成自己的

        mWeChatStyle.picturePreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);//底部预览按钮选中时的文字颜色

        mWeChatStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b); //底部预览按钮未选中时的文字颜色
        mWeChatStyle.pictureCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);  //底部左右两侧按钮的默认颜色 选中可点击（发送）
        mWeChatStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_53575e); //完成按钮不可点击时的文字颜色
        mWeChatStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_half_grey);//预览页底部背景色
        mWeChatStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete; //外部预览删除按钮样式
        mWeChatStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox; //原图按钮勾选样式
        mWeChatStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext, R.color.app_color_white); //原图文字颜色
        mWeChatStyle.pictureExternalPreviewGonePreviewDelete = false; //外部预览是否隐藏删除按钮
        mWeChatStyle.pictureNavBarColor = Color.parseColor("#393a3e"); //底部导航栏颜色
        return mWeChatStyle;
    }

    @Override
    public SpscHomeData.ContentDTO getAllDta(SpscHomeData.ContentDTO contentDTO) {
        return contentDTO;
    }
}
