/*
 * Shows one image full-screen in a zoomable PhotoView, loaded through Glide. Callers use start or
 * startLocal, which put the address and a local flag into the intent. initViews reads both and,
 * for remote addresses, rewrites the address through buildPreviewUrl into an authenticated URL
 * before loadImage fetches it. buildPreviewUrl is also called by the office preview screen with
 * its image flag off. Images skip Glide's memory and disk cache, so each opening fetches again,
 * and a tap on the photo closes the screen.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.net.URLEncoder;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.GlideUtils2;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBmPreviewImgBinding;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DesEdeCipher;
import moa.simbest.ha.chinamobile.com.maip.utils.EncryptUtils;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class BMImagePreviewActivity extends BaseActivity<ActivityBmPreviewImgBinding> {

    /**
     * Found in initViews from the layout; Glide loads into it, and it takes the tap listener that
     * closes the screen.
     */
    private PhotoView previewImg;
    /**
     * True when fileUri is a local path that must be loaded unchanged; read from the "islocal"
     * extra, which falls back to false when absent.
     */
    private boolean islocal;


    /**
     * Prefix that wraps a file address for server-side rendering; buildPreviewUrl adds it only
     * when the address does not already contain "webOffice/?furl=". Built once, when the class
     * loads.
     */
    public static String webOfficeUrl = ApiClient.serverBaseUrl + "webOffice/?furl=";
    /**
     * Prefix of an authenticated address; buildPreviewUrl returns addresses that already start
     * with it unchanged, so converting twice gives the same result.
     */
    public static String authenticateUrl = ApiClient.getMaipBaseUrl() + "action/anonymous/fileAuthentication/authenticate?url=";

    /**
     * Puts no "islocal" extra, so initViews treats the address as remote and converts it.
     */
    public static void start(Context context, View startingView, String fileUri) {

        Intent intent = new Intent(context, BMImagePreviewActivity.class);
        intent.putExtra("fileUri", fileUri);
        if (context instanceof BaseAct) {
            ((BaseAct) context).startActivity(intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Like start, but records whether fileUri is local, so a local path skips conversion.
     */
    public static void startLocal(Context context, View startingView, String fileUri, boolean islocal) {
        Intent intent = new Intent(context, BMImagePreviewActivity.class);
        intent.putExtra("fileUri", fileUri);
        intent.putExtra("islocal", islocal);
        if (context instanceof BaseAct) {
            ((BaseAct) context).startActivity(intent);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bm_preview_img;
    }

    @Override
    protected void initViews() {
        String url = getIntent().getStringExtra("fileUri");
        islocal = getIntent().getBooleanExtra("islocal", false);
        previewImg = (PhotoView) findViewById(R.id.preview_img);
        setTitle("图片详情");
        resetActionBar();
        logMessage("原始地址: " + url);

        // Only remote addresses are wrapped and encrypted; a local path is passed to Glide as it
        // is.
        if (!islocal) {
            url = buildPreviewUrl(url, true);
        }

        logMessage("转换后地址: " + url);

        loadImage(url);
    }

    /**
     * Builds authenticateUrl + encrypted, encoded target + "&token=" + encoded token +
     * "&username=" + lowercase user id. With priviewImg true, plain addresses on one fixed image
     * server pass through unchanged; office previews pass false, so their addresses are always
     * wrapped. url must not be null, because startsWith is called on it first.
     */
    public static String buildPreviewUrl(String url, boolean priviewImg) {
        //已是认证地址
        if (url.startsWith(authenticateUrl)) {
            return url;
        }
        //指定服务器的图片地址直接使用
        if (!url.contains("webOffice/?furl=") && url.startsWith("http://203.0.113.44") && priviewImg) {
            return url;
        }
        try {
            //进行url转换
            String token = EncryptUtils.encrypt("TOKEN_PLACEHOLDER");
            token = URLEncoder.encode(token, "UTF-8");
            // The target is wrapped once: "a.jpg" becomes webOfficeUrl + "a.jpg" before
            // encryption, while an address already holding the furl segment is encrypted as it is.
            String preUrl = DesEdeCipher.encrypt(url.contains("webOffice/?furl=") ? url : webOfficeUrl + url);
            // Encoding keeps reserved characters in the cipher text from breaking the query
            // string.
            preUrl = URLEncoder.encode(preUrl, "UTF-8");
            url = authenticateUrl + preUrl + "&token=" + token + "&username=" + AppState.getUserIdLower();
        } catch (Exception e) {
            // When encryption or encoding throws, url is not reassigned, so the unconverted
            // address is returned.
            e.printStackTrace();
        }
        return url;
    }

    private void loadImage(String url) {
        // Glide's HTTP loader waits 30 * 1000 = 30000 ms before the request fails.
        RequestOptions options = new RequestOptions()
                .set(HttpGlideUrlLoader.TIMEOUT, 30 * 1000);

        // The loading indicator stays up until the image has loaded or failed.
        showDefaultLoading();
        GlideUtils2.getRequestManager(this).load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.pic_loading)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        hideLoading();
                        showMessage("图片加载失败");
                        // Returning false leaves Glide to finish handling the failure itself after
                        // the loader is hidden.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        hideLoading();
                        return false;
                    }
                }).into(previewImg);
        // Any tap on the photo closes the screen through onBackPressed.
        previewImg.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                onBackPressed();
            }

            // Taps outside the photo are ignored.
            public void onOutsidePhotoTap() {
            }
        });
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }
}
