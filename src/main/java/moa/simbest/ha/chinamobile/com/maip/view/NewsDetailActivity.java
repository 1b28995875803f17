/*
 * Shows one news item or notice in a WebView and, when the server allows it, a bottom comment bar
 * with a badge counting comments. The intent extras read in initData choose the path: a non-null
 * articleUrl is loaded directly; otherwise type picks the notice or news detail request. That
 * request's reply fills the page, sets commentEnabled, builds the comment dialog and badge once,
 * and starts loadCommentCount. Submitting from the dialog goes through submitComment, which raises
 * the badge by one on success. Touches on the page are tracked in onWebTouch to open image
 * previews, and link clicks are handed to BaseWebActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityEmptyLayoutBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.news.AddCommentData;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsCommentListData;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsDetailData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.BadgeView;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

/**
 * 资讯详情页
 */

public class NewsDetailActivity extends BaseActivity<ActivityEmptyLayoutBinding> {
    /**
     * Article id from the "id" extra. It is sent as artId for comments and under both newsId and
     * noticeId in the detail request.
     */
    private String newsId;
    /**
     * Category id from the "cat_id" extra. It is sent as catSid in the detail request and as catId
     * when posting a comment.
     */
    private String catId;
    /**
     * The value 3 selects the notice detail endpoint. Any other value, including the -1 default
     * when the extra is absent, selects the news endpoint.
     */
    private int type;
    /**
     * When non-null, the page is loaded straight from this URL, so no detail, comment-count or
     * comment-dialog setup happens and commentEnabled stays false.
     */
    private String articleUrl;
    /**
     * Created in handleDetail the first time tabConfig.commentShow is true. Later detail reloads
     * reuse it.
     */
    private BottomSheetDialog commentDialog;
    /**
     * Touch-tracking state for onWebTouch: the last pointer position and the summed absolute
     * travel on each axis since ACTION_DOWN.
     */
    private float lastX, lastY, totalDx, totalDy;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        newsId = getIntent().getStringExtra("id");
        catId = getIntent().getStringExtra("cat_id");
        type = getIntent().getIntExtra("type", -1);
        articleUrl = getIntent().getStringExtra("articleUrl");
    }

    /**
     * Used only as the denominator of the counter text, e.g. 12 typed characters show as 12/1000.
     */
    private  final int maxCommentLength = 1000;

    /**
     * Badge attached to contentFrame, built together with commentDialog. It stays null when
     * comments are never shown, which handleBadge checks for.
     */
    private BadgeView commentBadge;
    /**
     * Copied from tabConfig.commentAdd on each detail reply that has a tabConfig. While it is
     * false, tapping titleText does nothing.
     */
    private boolean commentEnabled = false;


    /**
     * Fetches the first page of up to 20 comments only to read totalElements for the badge; the
     * comment list itself is not used here.
     */
    private  void loadCommentCount(){

        Map<String,String> params = new HashMap<>();
        params.put("artId",newsId);
        params.put("pageIndex",String.valueOf(1));
        params.put("pageSize",String.valueOf(20));

        subscription  = ApiClient.getTokenApi().getFindArtComList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsCommentListData>() {
                    @Override
                    public void call(NewsCommentListData data) {
                        handleBadge(data);
                    }

                    public void handleBadge(NewsCommentListData data){
                        if(data!=null) {
                            int badgeCount = data.totalElements;
                            if(commentBadge!=null)commentBadge.setBadgeCount(badgeCount);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                    public void  handleError(Throwable error){
                        // An error with an empty message hides the whole bottom bar. An error with
                        // a message shows the retry text (submitText), whose click calls this
                        // method again, and passes the error on for reporting.
                        if(TextUtils.isEmpty(error.getMessage())){
                            binding.emptyLayout.setVisibility(View.GONE);
                        }else {
                            setErrorVisible(true);
                            APIException.handleException(activity, error);
                        }
                    }
                });
    }


    /**
     * Always makes the bottom bar visible, then shows either the retry text (visible true) or the
     * comment layout (visible false), never both.
     */
    public void setErrorVisible(boolean visible){
        binding.emptyLayout.setVisibility(View.VISIBLE);
        binding.submitText.setVisibility( visible ? View.VISIBLE: View.GONE);
        binding.commentSuccessLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }


    @Override
    protected void initViews() {
        setTitle("新闻详情");
        resetActionBar();
        setupWebView();

        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // titleText opens the comment input. contentFrame opens the full comment list for
                // this article. statusText retries the detail load after a failure, and submitText
                // retries the comment count.
                if(v == binding.titleText){
                    //点击底部显示评论输入框
                    if(!commentEnabled) return;

                    commentDialog.show();
                    CommonUtils.showKeyboard(commentEditText);
                }else if(v == binding.contentFrame){
                    startActivity(new Intent(activity,NewsCommentList.class).putExtra("artId", newsId));
                }else if(v == binding.statusText){
                    loadNewsDetail();
                }else if(v == binding.submitText){
                    loadCommentCount();
                }
            }
        });

        loadNewsDetail();
    }


    private void loadNewsDetail() {
        // Rows of the portal's news lists (HomeNewsFragment, SimplePageFragment, NewsPagerAdapter) hand on only their page.
        if (articleUrl != null) {
            binding.webView.loadUrl(articleUrl);
            return;
        }
        showDefaultLoading();

        Map<String, String> params = new HashMap<>();
        params.put("newsId", newsId);
        // The same id is sent under both keys, so one map serves both endpoints.
        params.put("noticeId", newsId);
        params.put("catSid", catId);

        // type 3 routes to the notice detail endpoint; every other value uses the news detail
        // endpoint.
        subscription = (3 == type ? ApiClient.getTokenApi().getNoticeDetailNew(params)
                : ApiClient.getTokenApi().getNewsDetailNew(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsDetailData>() {
                    @Override
                    public void call(NewsDetailData data) {
                        handleDetail(data);
                    }

                    public void handleDetail(NewsDetailData data){
                        hideLoading();
                        // A reply without news only hides the loader and leaves the page in its
                        // current state.
                        if (data.news != null) {
                            showContentView();
                            // Prefers the HTML body and falls back to the plain text when the HTML
                            // is null or empty.
                            String contentHtml = TextUtils.isEmpty(data.news.artHtmlContent)? data.news.artContentText:data.news.artHtmlContent;
                            binding.webView.setAnddoc(true);

                            // Content that contains entities is decoded once, so escaped markup
                            // like &lt;p&gt; becomes real tags before rendering.
                            if(CommonUtils.containsHtmlEntity(contentHtml)){
                                binding.webView.loadDataWithBaseURL(null, Html.fromHtml(contentHtml).toString(), "text/html", "UTF-8", null);
                            }else {
                                binding.webView.loadDataWithBaseURL(null, contentHtml.toString(), "text/html", "UTF-8", null);
                            }


                            //加载评论数量
                            loadCommentCount();

                            // commentEnabled keeps its previous value when the reply has no
                            // tabConfig.
                            if(data.tabConfig!=null)
                            commentEnabled = data.tabConfig.commentAdd;

                            if(data.tabConfig != null && data.tabConfig.commentShow){
                                setErrorVisible(false);
                                binding.emptyLayout.setVisibility(View.VISIBLE);

                                //显示底部评论框
                                if (commentDialog == null) {
                                    commentDialog = new BottomSheetDialog(activity);
                                    commentDialog.setContentView(R.layout.layout_news_comment_pop);
                                    setupCommentDialog();
                                    //初始化badge
                                    commentBadge = new BadgeView(activity);
                                    commentBadge.setTargetView(binding.contentFrame);
                                    commentBadge.setBackground(15, ContextCompat.getColor(activity, R.color.theme_color_primary));
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // On failure, the web page is swapped for statusText, whose click reloads the
                    // detail.
                    public void handleError(Throwable error){
                        hideLoading();
                        finishBack();
                        APIException.handleException(activity, error);
                    }
                });
    }



    private EditText commentEditText;
    /**
     * Wires the dialog's cancel, submit, counter and checkbox views, so it must run after
     * setContentView for findViewById to find them. It also stores the input box in the
     * commentEditText field used by the click handlers and submitComment.
     */
    private void setupCommentDialog() {
        TextView cancelView = commentDialog.findViewById(R.id.cancel);
        TextView submitView = commentDialog.findViewById(R.id.submit);
        TextView limitTextView = commentDialog.findViewById(R.id.limit);
        EditText commentEditText = commentDialog.findViewById(R.id.et);
        AppCompatCheckBox cb = commentDialog.findViewById(R.id.cb);

        limitTextView.setVisibility(View.VISIBLE);
        cb.setVisibility(View.VISIBLE);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog.dismiss();
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field assigned near the end of this method. The listener runs only on
                // a click, after that assignment has happened.
                if(TextUtils.isEmpty(NewsDetailActivity.this.commentEditText.getText().toString())){
                    showMessage("亲,你忘了填意见啦");
                    return;
                }
                String comContent = NewsDetailActivity.this.commentEditText.getText().toString();
                try {
                    // Encodes with the platform default charset and decodes as UTF-8. The checked
                    // exception from the charset name is why the submit sits in the try block; if
                    // it were thrown, nothing would be sent.
                    comContent = new String(comContent.getBytes(), "UTF-8");
                    // The checkbox state becomes the comType flag in submitComment.
                    submitComment(cb.isChecked(), comContent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }


            }
        });



        this.commentEditText = commentEditText;
        // Replaces the box's filter list with the one-entry emoji filter array.
        this.commentEditText.setFilters(inputFilters);
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Redraws the counter after every edit from the field's current length.
                limitTextView.setText(NewsDetailActivity.this.commentEditText.getText().length()+"/"+maxCommentLength);
            }
        });
    }


    /**
     * The isLeader key gets addComDP for a leader and addComPL otherwise. comType is 0 when
     * shuttedUp is true and 1 when it is false.
     */
    private void submitComment(boolean shuttedUp, String comContent){
        // Reads the stored login person, whose isLeader flag chooses the value sent under the
        // isLeader key.
        LoginPerson lp = DbHelper.getLoginPerson();
        Map<String,String> params = new HashMap<>();
        params.put("artId",this.newsId);
        params.put("catId",this.catId);
        params.put("isLeader",lp.isLeader?"addComDP":"addComPL");
        params.put("comType",shuttedUp?"0":"1");
        params.put("comContent",comContent);

        // The reply is held back 500 ms before it reaches the main thread.
        subscription = ApiClient.getTokenApi().addComment(params).subscribeOn(Schedulers.io()).
                delay(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<AddCommentData>() {
                    @Override
                    public void call(AddCommentData data) {
                        handleSubmit(data);
                    }
                    public void handleSubmit(AddCommentData data){
                        // Only a reply carrying a non-empty id counts as saved. The badge is
                        // raised by one locally instead of being refetched, then the input is
                        // cleared, the dialog closed and the keyboard hidden.
                        if(data!=null && !TextUtils.isEmpty(data.id)){
                            commentBadge.setBadgeCount(commentBadge.getBadgeCount()+1);
                            commentEditText.setText("");
                            commentDialog.dismiss();
                            CommonUtils.hideKeyboard(commentEditText);

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                    public void handleError(Throwable error){
                        // On failure, the dialog and its typed text stay open, so the user can
                        // submit again.
                        hideLoading();
                        APIException.handleException(activity, error);
                    }
                });
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    protected void finishBack() {
        // Switches only when statusText is hidden, so repeated failures leave the views unchanged.
        if(binding.statusText.getVisibility() == View.GONE){
            binding.webView.setVisibility(View.GONE);
            binding.statusText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reverse of finishBack: reveals the web view and hides statusText, but only when the web view
     * was hidden.
     */
    protected void showContentView() {
        if(binding.webView.getVisibility()==View.GONE){
            binding.webView.setVisibility(View.VISIBLE);
            binding.statusText.setVisibility(View.GONE);
        }

    }

    /**
     * Supplies the layout that ActivityEmptyLayoutBinding is generated from.
     */
    @Override
    protected int showDialog() {
        return R.layout.activity_empty_layout;
    }

    private void setupWebView() {

        WebSettings settings = binding.webView.getSettings();
        // 默认缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Each navigation the page starts is opened in BaseWebActivity instead. Returning true
        // stops this WebView from loading it itself.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                BaseWebActivity.openPage(activity, null, url, null);
                return true;
            }
        });
        setupWebTouchListener();
    }

    private void setupWebTouchListener() {
        binding.webView.setOnTouchListener((v, event) -> onWebTouch(v, event));
    }

    // 轻点（移动距离小于25）图片时打开图片预览
    private boolean onWebTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                totalDx = 0;
                totalDy = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Travel is summed per axis from each previous position, so moving back and forth
                // still adds up. For example, DOWN at (100,100), then MOVE to (110,104) and
                // (118,106), gives totalDx 18 and totalDy 6.
                totalDx += Math.abs(event.getX() - lastX);
                totalDy += Math.abs(event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // The ACTION_UP event's own offset is not added, and both totals must be below 25.
                // In the example above, 18 and 6 pass, so the release counts as a tap.
                if (totalDx < 25 && totalDy < 25) {
                    WebView.HitTestResult result = binding.webView.getHitTestResult();
                    // 5：图片类型
                    if (result != null && result.getType() == 5) {
                        // For an image hit, the hit-test extra holds the image address and is
                        // passed to the preview. Returning true consumes the release; every other
                        // path returns false, so the WebView still scrolls and handles clicks.
                        BMImagePreviewActivity.start(activity, null, result.getExtra());
                        return true;
                    }
                }
                break;

        }
        return false;
    }

    //过滤评论中的表情符号
    private static InputFilter emojiFilter = new InputFilter() {

        // Matches code points U+1F000 to U+1F7FF, written as surrogate-pair ranges, and U+2600 to
        // U+27FF.
        Pattern emoji = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]",Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Scans the whole source, not just start to end. If any character matches, returning
            // an empty string rejects the entire insertion, e.g. pasting "ok👍" inserts nothing.
            // Returning null keeps the input as typed.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            } else {
                return null;
            }
        }
    };

    /**
     * Instance array wrapping the shared static filter; setupCommentDialog applies it to the
     * comment box.
     */
    private InputFilter[] inputFilters = new InputFilter[]{
            emojiFilter
    };

}
