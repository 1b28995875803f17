/*
 * Shows one post for the "spsc" app code and lets the user like it, favorite it, comment on it,
 * reply to comments and delete comments. The post shows its author, title, text, images or video,
 * its counters and a paged comment list. Opening the screen runs loadDetail; its success calls
 * loadComments with "first", and that success calls bindDetail. The view is therefore filled only
 * after the post and the first comment page have both arrived, and one loading dialog stays up
 * across both requests. Every request sends a map with appCode "spsc" and a nested kv map, runs on
 * the io scheduler and delivers its result on the main thread. detailData, commentData, comments
 * and currentPage are shared state: the click handlers read it and the result handlers overwrite
 * it.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.CameraImageAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.CommentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySpscDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscDetailPinglunData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.GlideUtils2;
import moa.simbest.ha.chinamobile.com.maip.ui.LoadingDialog;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.ImageEngineFactory;
import rx.functions.Action1;

/**
 * Binds through ActivitySpscDetailBinding and acts as the click listener for its own views,
 * dispatching in onClick by view id.
 */
public class SpscDetailActivity extends BaseActivity<ActivitySpscDetailBinding> implements View.OnClickListener {
    /**
     * Adapter for the comment list; it is created only in bindDetail, and the "change" path of
     * loadComments later refills it in place.
     */
    CommentAdapter2 discussAdapte;
    /**
     * Post data from the server; starts as an empty object and is replaced by loadDetail's result.
     * The like and favorite handlers change its counts and flags in place, so it holds the values
     * shown on screen.
     */
    SpscDetailData detailData = new SpscDetailData();
    /**
     * Paging data of the most recently loaded comment page; its totalPages decides whether the
     * load-more tap fetches anything.
     */
    SpscDetailPinglunData commentData = new SpscDetailPinglunData();
    /**
     * Comment count handed back to CameraMainActivity on leaving; set from the post in bindDetail
     * and from totalElements after a comment is added or deleted.
     */
    int discussCount;
    /**
     * Id of the post, read from the launching intent and sent with the detail, comment, like and
     * favorite requests.
     */
    private String currencyFormId;
    /**
     * All comments loaded so far, across pages. It is replaced with a new list whenever page 1 is
     * fetched, and the adapter built in bindDetail wraps it, so adapter positions index this list.
     */
    List<SpscDetailPinglunData.ContentDTO> comments = new ArrayList<>();
    /**
     * One bottom sheet shared by new comments and replies; created on first use and given a fresh
     * content view each time it opens.
     */
    private BottomSheetDialog commentDialog;
    /**
     * One-based page number sent as "page"; the load-more tap raises it and a comment change
     * resets it to 1.
     */
    int currentPage = 1;
    /**
     * Preview entries for the post's images, in the same order as the grid's URL list, so a grid
     * position opens the matching image.
     */
    List<LocalMedia> mediaList;
    /**
     * Loading dialog owned by this screen, created lazily by showDefaultLoading.
     */
    LoadingDialog loadingDialog2;

    /**
     * Runs on back; after the default handling it publishes the counters and returns result code
     * 1003 with an empty intent to the caller.
     */
    @Override
    public void performDefaultBack() {
        super.performDefaultBack();
        // Copies the current like, favorite and comment state into CameraMainActivity so its list
        // matches without reloading.
        CameraMainActivity.setBounds(detailData.likeCount, detailData.likeFlag, detailData.favoriteCount, detailData.favoriteFlag, discussCount);
        setResult(1003, new Intent());
    }

    /**
     * Screen setup: prepares the title bar, then starts the chain loadDetail, loadComments,
     * bindDetail.
     */
    @Override
    protected void initViews() {
        setTitle("随拍详情");
        initTitleBar();
        // The post id must be read before loadDetail, which puts it into the request.
        currencyFormId = getIntent().getStringExtra("currencyFormId");
        loadDetail();
    }

    /**
     * Fetches the post by currencyFormId. The loading dialog shown here is not hidden on success,
     * because the next step, loadComments, hides it when the comments arrive.
     */
    private void loadDetail() {
        showDefaultLoading();
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> kvMap = new HashMap<>();
        map.put("appCode", "spsc");
        // The kv map carries the encrypted current user, the post id and a fixed source of MOBILE;
        // the like and favorite requests send the same three keys.
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        kvMap.put("currencyFormId", currencyFormId);
        kvMap.put("source", "MOBILE");
        map.put("kv", kvMap);
        // The first argument names the server action; likeOrFavorite and cancelLikeOrFavorite
        // reuse this API method with other action names.
        ApiClient.getTokenApi().getSpscDetailList("currencyForm$api$findCurrencyFormInfo", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<SpscDetailData>) o);
                    }

                    public void handleResult(NCResult<SpscDetailData> result) {
                        // Replaces the post data and only then asks for the first comment page, so
                        // bindDetail later sees both.
                        detailData = result.data;
                        loadComments("first");
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        // On failure the comments are never requested, so nothing is bound and
                        // only the error message is shown.
                        hideLoading();
                        activity.showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Loads one page of ten comments for currentPage and appends them to comments. Type "change"
     * refreshes only the counter and the list after a comment was added or deleted. Any other type
     * ("first", or the empty string from the load-more tap) calls bindDetail, which rebuilds the
     * whole view around a new adapter.
     */
    private void loadComments(String type) {
        // Page 1 starts a new list so a reload does not repeat earlier comments; later pages keep
        // what is there and append to it.
        if (1 == currentPage) {
            comments = new ArrayList<>();
        }
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> kvMap = new HashMap<>();
        map.put("appCode", "spsc");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        kvMap.put("currencyFormId", currencyFormId);
        kvMap.put("source", "MOBILE");
        kvMap.put("size", "10");
        kvMap.put("page", currentPage);
        map.put("kv", kvMap);
        ApiClient.getTokenApi().getSpscPinglunlList("discussForm$api$findDiscussInfoByDiscussFormId", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<SpscDetailPinglunData>) o);
                    }

                    public void handleResult(NCResult<SpscDetailPinglunData> result) {
                        commentData = result.data;
                        comments.addAll(commentData.content);
                        // Worked example: with totalPages 3 and currentPage 1 the text offers more
                        // comments. After two load-more taps currentPage is 3, no longer below
                        // totalPages, so the text says everything is loaded, or that there are no
                        // comments when totalElements is 0.
                        if (commentData.totalPages > currentPage) {
                            binding.titleText.setText("加载更多评论");
                        } else {
                            if (commentData.totalElements == 0) {
                                binding.titleText.setText("暂无评论");
                            } else {
                                binding.titleText.setText("已加载全部评论");
                            }
                        }
                        // After a change, the page's totalElements also becomes the post's
                        // discussCount, so the counter and the value handed back on leaving follow
                        // the server.
                        if ("change".equals(type)) {
                            discussCount = commentData.totalElements;
                            detailData.discussCount = commentData.totalElements;
                            binding.firstLabel.setText(commentData.totalElements + "");
                            // submitComment cleared the adapter before this call and comments is a
                            // new list holding page 1, so the adapter ends up with just that page.
                            discussAdapte.addAll(comments);
                        } else {
                            bindDetail();
                        }
                        // Closes the loading dialog on both paths, including the one left open by
                        // loadDetail.
                        hideLoading();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        hideLoading();
                        activity.showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Fills every view from detailData and the loaded comments and attaches the click listeners.
     * It runs after the first page and again after each load-more page, so each run replaces the
     * adapter and reassigns listeners rather than adding to them.
     */
    private void bindDetail() {
        SpscDetailData.FormInfoDTO info = new SpscDetailData.FormInfoDTO();
        info = detailData.formInfo;
        // Footer shows the applicant name and company joined by a '|' character.
        binding.footerText.setText(info.applyUser + '|' + info.belongCompanyName);
        // gender 2 picks the pink header background; 1 and any other value use the blue one.
        if (1 == info.gender) {
            binding.headerLayout.setBackground(activity.getDrawable(R.drawable.blue_radius));
        } else if (2 == info.gender) {
            binding.headerLayout.setBackground(activity.getDrawable(R.drawable.pink_radius));
        } else {
            binding.headerLayout.setBackground(activity.getDrawable(R.drawable.blue_radius));
        }
        // The avatar text is the last character of the applicant's name, so applyUser must be
        // non-empty.
        binding.secondText.setText(info.applyUser.substring(info.applyUser.length() - 1));
        binding.fifthLabel.setText(info.title);
        String publishTime = detailData.publishTime;
        // Keeps characters 5 through 15 of publishTime, dropping the first five and anything after
        // the sixteenth; publishTime needs at least 16 characters, or substring throws.
        String formatDate = publishTime.substring(5, 16);
        binding.fourthLabel.setText(formatDate);
        binding.firstText.setText(info.content);
        // An uploadTypeDesc equal to the image label shows the image grid and hides the video
        // container; any other value is handled as a video.
        if ("图片".equals(info.uploadTypeDesc)) {
            mediaList = new ArrayList<>();
            binding.gridView.setVisibility(View.VISIBLE);
            binding.footerContainer.setVisibility(View.GONE);
            // The grid receives the URL strings, while mediaList wraps the same URLs as LocalMedia
            // for the preview; both are built in the same order.
            List<String> list = new ArrayList<>();
            list.addAll(info.filePath);
            for (int i = 0; i < list.size(); i++) {
                LocalMedia media = new LocalMedia();
                media.setPath(list.get(i));
                mediaList.add(media);
            }
            CameraImageAdapter adapter = new CameraImageAdapter(this, list, new CameraImageAdapter.OnImageClickListener() {
                @Override
                public void onImageClick(int position) {
                    // Opens PictureSelector's external preview at the tapped index over mediaList,
                    // styled by buildPictureStyle.
                    PictureSelector.create(SpscDetailActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .setPictureStyle(buildPictureStyle())
                            .isNotPreviewDownload(false)
                            .imageEngine(ImageEngineFactory.createEngine())
                            .openExternalPreview(position, mediaList);
                }
            });
            binding.gridView.setAdapter(adapter);
        } else {//视频
            // Only the first path is used for a video. When it is null the container shows the
            // empty-image drawable, but the tap listener is still set and onClick then reports
            // that the video cannot play.
            if (info.filePath.get(0) != null) {
                binding.footerContainer.setVisibility(View.VISIBLE);
                binding.gridView.setVisibility(View.GONE);
                // Glide's frame option takes microseconds, so 1000000L takes the frame at one
                // second as the thumbnail, cropped to fill, with the empty-image drawable while
                // loading and on error.
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                        .frame(1000000L)
                        .centerCrop()
                        .placeholder(R.drawable.spsc_icon_nullimg)
                        .error(R.drawable.spsc_icon_nullimg);
                GlideUtils2.getRequestManager(this).applyDefaultRequestOptions(options).load(info.filePath.get(0)).into(binding.footerImage);
                binding.footerContainer.setOnClickListener(this);
            } else {
                binding.footerContainer.setBackground(activity.getDrawable(R.drawable.spsc_icon_nullimg));
                binding.footerContainer.setOnClickListener(this);
            }
        }
        // A likeFlag of 0 means not liked and shows the grey outline icon; any other value shows
        // as liked in red. favoriteFlag below follows the same rule, with yellow.
        if (detailData.likeFlag == 0) {
            binding.secondImage.setImageResource(R.drawable.spsc_icon_unlikes);
            binding.secondLabel.setTextColor(ContextCompat.getColor(activity, R.color.camera_gray));
        } else {
            binding.secondImage.setImageResource(R.drawable.spsc_icon_likes);
            binding.secondLabel.setTextColor(ContextCompat.getColor(activity, R.color.camera_red));
        }
        if (detailData.favoriteFlag == 0) {
            binding.thirdImage.setImageResource(R.drawable.spsc_icon_unfavorite);
            binding.thirdLabel.setTextColor(ContextCompat.getColor(activity, R.color.camera_gray));
        } else {
            binding.thirdImage.setImageResource(R.drawable.spsc_icon_favorite);
            binding.thirdLabel.setTextColor(ContextCompat.getColor(activity, R.color.camera_yellow));
        }
        // Counters come from the post, and discussCount is also copied into the field handed back
        // on leaving.
        discussCount = detailData.discussCount;
        binding.firstLabel.setText(detailData.discussCount + "");
        binding.secondLabel.setText(detailData.likeCount + "");
        binding.thirdLabel.setText(detailData.favoriteCount + "");
        binding.infoLayout.setOnClickListener(this);
        binding.actionLayout.setOnClickListener(this);
        binding.footerLayout.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        // A new adapter over comments is built on each run, so after a load-more the list shows
        // every page collected so far.
        discussAdapte = new CommentAdapter2(activity, comments);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(discussAdapte);
        discussAdapte.notifyDataSetChanged();
        // Row listeners belong to the adapter, so they must be attached again to each new adapter
        // right after it is created.
        setAdapterListener(discussAdapte);
    }

    /**
     * Handles taps inside comment rows: the reply area opens the shared bottom sheet and the
     * delete control asks for confirmation. Both look up comments by adapter position, which
     * relies on the adapter and comments having the same order.
     */
    public void setAdapterListener(CommentAdapter2 adapter) {
        adapter.setOnItemClickListener6(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.pinglun_layout) {
                    if (commentDialog == null) {
                        commentDialog = new BottomSheetDialog(activity);
                    }
                    // Pan mode moves the window so the input field stays above the soft keyboard.
                    commentDialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    // Setting the content view on each open gives an empty field and a new button,
                    // so text and listeners from the previous use are dropped.
                    commentDialog.setContentView(R.layout.spsc_detail_pop);
                    EditText editText = commentDialog.findViewById(R.id.spsc_detail_pop_edit);
                    // The hint names the author of the comment being answered.
                    editText.setHint("回复：" + comments.get(position).creator);
                    CommonUtils.showKeyboard(editText);
                    TextView button = commentDialog.findViewById(R.id.spsc_detail_pop_upbtn);
                    button.setText("回复");
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Input is trimmed and lower-cased before sending; whitespace-only
                            // input counts as empty and is rejected with a message.
                            String content = editText.getText().toString().trim().toLowerCase();
                            if (TextUtils.isEmpty(content)) {
                                activity.showMessage("回复内容不能为空");
                            } else {
                                // A reply to a reply is sent against that comment's
                                // parentDiscussId, and a reply to a top-level comment against its
                                // own id, so replies attach to one parent.
                                if (comments.get(position).parentDiscussId != null) {
                                    submitComment(content, "toOtherUser", comments.get(position).parentDiscussId, position);
                                } else {
                                    submitComment(content, "toOtherUser", comments.get(position).id, position);
                                }
                            }
                        }
                    });
                    commentDialog.show();
                } else if (view.getId() == R.id.detail_delete) {
                    // Back and outside taps cannot dismiss this dialog; only the delete button
                    // sends the request, and cancel just closes it.
                    AlertDialog alertDialog = new AlertDialog.Builder(SpscDetailActivity.this)
                            .setTitle("提示：")
                            .setMessage("是否删除此条评论?")
                            .setCancelable(false)
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Delete sends no text, only the comment id.
                                    submitComment("", "delete", comments.get(position).id, position);
                                }
                            }).setNegativeButton("取消", null).create();
                    alertDialog.show();
                }
            }
        });
    }

    /**
     * Dispatches taps by view id. Like and favorite toggle on the current flag, the comment area
     * opens the sheet for a new comment, the load-more text fetches the next page and the video
     * area plays the first file.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_layout2:
                // Flag 0 sends the add request and any other value the cancel request; the icons
                // and flag change only after the server answers.
                if (detailData.likeFlag == 0) {
                    likeOrFavorite("like");
                } else {
                    cancelLikeOrFavorite("like");
                }
                break;
            case R.id.detail_layout3:
                if (detailData.favoriteFlag == 0) {
                    likeOrFavorite("favorite");
                } else {
                    cancelLikeOrFavorite("favorite");
                }
                break;
            case R.id.detail_updata_layout:
                if (commentDialog == null) {
                    commentDialog = new BottomSheetDialog(activity);
                }
                commentDialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                commentDialog.setContentView(R.layout.spsc_detail_pop);

                EditText editText = commentDialog.findViewById(R.id.spsc_detail_pop_edit);
                CommonUtils.showKeyboard(editText);
                TextView button = commentDialog.findViewById(R.id.spsc_detail_pop_upbtn);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String content = editText.getText().toString().trim().toLowerCase();
                        if (TextUtils.isEmpty(content)) {
                            activity.showMessage("评论内容不能为空");
                        } else {
                            // A new comment goes to the post itself, so no parent id is sent.
                            submitComment(content, "toCreatUser", "", 0);
                        }
                    }
                });
                commentDialog.show();
                break;
            case R.id.detail_addmore:
                // Nothing happens once currentPage has reached totalPages. Otherwise the page
                // number is raised before loading so the request asks for the next page.
                if (commentData.totalPages > currentPage) {
                    currentPage++;
                    loadComments("");
                }
                break;
            case R.id.detail_video_layout:
                // Plays the first stored file through PictureSelector's external video player; a
                // null first path shows a cannot-play message instead.
                if (detailData.formInfo.filePath.get(0) != null) {
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .setPictureStyle(buildPictureStyle())
                            .externalPictureVideo(detailData.formInfo.filePath.get(0));
                } else {
                    activity.showMessage("此视频无法播放");
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Adds a top-level comment (toCreatUser), adds a reply (toOtherUser, where id is the parent)
     * or deletes a comment (delete, where id is the comment). On success it closes the sheet,
     * reports the outcome and reloads page 1 through the change path, which also updates the
     * counter.
     */
    private void submitComment(String con, String type, String id, int position) {
        activity.showDefaultLoading();
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> kvMap = new HashMap<>();
        Map<String, Object> discussMap = new HashMap<>();
        String url = "";
        // The two comment types wrap their fields in an appDecision map and name it in jsonName;
        // delete instead sends the id as a one-element ids array, with jsonName "ids".
        if ("toCreatUser".equals(type)) {
            discussMap.put("discussFormId", currencyFormId);
            discussMap.put("discussContent", con);
            map.put("jsonName", "appDecision");
            map.put("appDecision", discussMap);
            url = "discussForm$api$leaveComment";
        } else if ("toOtherUser".equals(type)) {
            discussMap.put("parentDiscussId", id);
            discussMap.put("discussFormId", currencyFormId);
            discussMap.put("discussContent", con);
            map.put("jsonName", "appDecision");
            map.put("appDecision", discussMap);
            url = "discussForm$api$reply";
        } else if ("delete".equals(type)) {
            String[] s = {id};
            map.put("ids", s);
            map.put("jsonName", "ids");
            url = "discussForm$api$deleteDiscussById";
        }
        // The kv and appCode keys are added for every type; here kv carries no post id, which for
        // comments travels inside appDecision.
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        kvMap.put("source", "MOBILE");
        map.put("appCode", "spsc");
        map.put("kv", kvMap);
        ApiClient.getTokenApi().getSpscPinglunData(url, map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<SpscDetailPinglunData.ContentDTO>) o);
                    }

                    public void handleResult(NCResult<SpscDetailPinglunData.ContentDTO> result) {
                        // The sheet is closed on success and, in the error handler, on failure
                        // too.
                        if (commentDialog != null) {
                            commentDialog.dismiss();
                        }
                        if ("delete".equals(type)) {
                            activity.showMessage("删除评论成功");
                        } else if ("toCreatUser".equals(type)) {
                            activity.showMessage("评论成功");
                        } else if ("toOtherUser".equals(type)) {
                            activity.showMessage("回复成功");
                        }
                        // Resetting to page 1 and clearing the adapter before reloading replaces
                        // the list with fresh data instead of appending to the loaded pages;
                        // loadComments hides the loading dialog when it finishes.
                        currentPage = 1;
                        discussAdapte.clearItems();
                        loadComments("change");
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        if (commentDialog != null) {
                            commentDialog.dismiss();
                        }
                        // Hides the loader here because no reload follows a failed request.
                        activity.hideLoading();
                        activity.showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Sends a like or a favorite for the post, treating any type other than "like" as favorite.
     * The response body is not read: on success the icon, colour and label are set, and the count
     * and flag in detailData are updated to match.
     */
    private void likeOrFavorite(String type) {
        activity.showDefaultLoading();
        String url = "";
        if ("like".equals(type)) {
            url = "likeManageForm$api$giveLike";
        } else {
            url = "favoriteForm$api$addToMyFavorite";
        }
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> kvMap = new HashMap<>();
        map.put("appCode", "spsc");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        kvMap.put("currencyFormId", currencyFormId);
        kvMap.put("source", "MOBILE");
        map.put("kv", kvMap);
        ApiClient.getTokenApi().getSpscDetailList(url, map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<SpscDetailData>) o);
                    }

                    public void handleResult(NCResult<SpscDetailData> result) {
                        activity.hideLoading();
                        if ("like".equals(type)) {
                            activity.showMessage("点赞成功");
                            binding.secondImage.setImageResource(R.drawable.spsc_icon_likes);
                            binding.secondLabel.setTextColor(ContextCompat.getColor(activity, R.color.camera_red));
                            // Worked example: likeCount 4 shows 5 and then becomes 5, so label and
                            // field agree and the value handed back on leaving includes the new
                            // like.
                            binding.secondLabel.setText(detailData.likeCount + 1 + "");
                            detailData.likeCount++;
                            detailData.likeFlag = 1;
                        } else {
                            activity.showMessage("收藏成功");
                            binding.thirdImage.setImageResource(R.drawable.spsc_icon_favorite);
                            binding.thirdLabel.setTextColor(ContextCompat.getColor(activity, R.color.camera_yellow));
                            binding.thirdLabel.setText(detailData.favoriteCount + 1 + "");
                            detailData.favoriteCount++;
                            detailData.favoriteFlag = 1;
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        activity.hideLoading();
                        activity.showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Mirror of likeOrFavorite using the cancel actions: on success the icon turns grey, the count
     * drops by one and the flag becomes 0.
     */
    private void cancelLikeOrFavorite(String type) {
        activity.showDefaultLoading();
        String url = "";
        if ("like".equals(type)) {
            url = "likeManageForm$api$cancelLike";
        } else {
            url = "favoriteForm$api$removeFavorite";
        }
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> kvMap = new HashMap<>();
        map.put("appCode", "spsc");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        kvMap.put("currencyFormId", currencyFormId);
        kvMap.put("source", "MOBILE");
        map.put("kv", kvMap);
        ApiClient.getTokenApi().getSpscDetailList(url, map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<SpscDetailData>) o);
                    }

                    public void handleResult(NCResult<SpscDetailData> result) {
                        activity.hideLoading();
                        if ("like".equals(type)) {
                            activity.showMessage("已取消点赞");
                            binding.secondImage.setImageResource(R.drawable.spsc_icon_unlikes);
                            binding.secondLabel.setTextColor(ContextCompat.getColor(activity, R.color.camera_gray));
                            // Worked example: likeCount 5 shows 4, then likeCount becomes 4.
                            binding.secondLabel.setText(detailData.likeCount - 1 + "");
                            detailData.likeCount--;
                            detailData.likeFlag = 0;
                        } else {
                            activity.showMessage("已取消收藏");
                            binding.thirdImage.setImageResource(R.drawable.spsc_icon_unfavorite);
                            binding.thirdLabel.setTextColor(ContextCompat.getColor(activity, R.color.camera_gray));
                            binding.thirdLabel.setText(detailData.favoriteCount - 1 + "");
                            detailData.favoriteCount--;
                            detailData.favoriteFlag = 0;
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        activity.hideLoading();
                        activity.showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Replaces the base loader with one dialog per screen, built on first use; back can cancel it
     * but an outside touch cannot. Showing is skipped when the dialog is already visible, so
     * chained requests do not stack dialogs, and the text is set on every call.
     */
    @Override
    public void showDefaultLoading() {
        if (null == loadingDialog2) {
            loadingDialog2 = new LoadingDialog(this);
            loadingDialog2.setCanceledOnTouchOutside(false);
            loadingDialog2.setCancelable(true);
        }
        if (!loadingDialog2.isShowing()) {
            loadingDialog2.show();
        }
        loadingDialog2.setText("请稍候");
    }

    /**
     * Dismisses only a dialog that exists and is visible, so calls before any loading, or repeated
     * calls, do nothing.
     */
    @Override
    public void hideLoading() {
        if (null != loadingDialog2 && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
    }

    /**
     * Styling for PictureSelector's screens, used by both the image preview and the video player:
     * dark status, title and navigation bars, a black background, and the library's drawables and
     * colours for its controls.
     */
    private PictureParameterStyle buildPictureStyle() {
        PictureParameterStyle pictureParameterStyle = new PictureParameterStyle();
        pictureParameterStyle.isChangeStatusBarFontColor = false;
        pictureParameterStyle.isOpenCompletedNumStyle = false;
        pictureParameterStyle.isOpenCheckNumStyle = true;
        pictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        pictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        pictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(this, R.color.black);
        pictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        pictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        pictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        pictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        pictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        pictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        pictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        pictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        pictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        pictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        pictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        pictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        pictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        pictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        pictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        pictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        pictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        pictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        pictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        pictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        pictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        pictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_half_grey);
        pictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        pictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        pictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.app_color_white);
        pictureParameterStyle.pictureExternalPreviewGonePreviewDelete = false;
        pictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        return pictureParameterStyle;
    }

    /**
     * Returns true so the base activity treats this screen as having an app bar.
     */
    @Override
    public boolean hasAppBar() {
        return true;
    }

    /**
     * Layout resource for this screen, matching ActivitySpscDetailBinding.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_spsc_detail;
    }
}
