package moa.simbest.ha.chinamobile.com.maip.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import moa.simbest.ha.chinamobile.com.maip.R;

/**
 * 布局绑定用的图片加载：把地址交给Glide加载进ImageView（头像等），加载中和失败时显示默认头像，
 * 地址为空时直接显示默认头像。
 */
public class ImageLoader {

    @BindingAdapter({"imageUrl"})
    public static void loadImage(ImageView view, String url) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.mipmap.avatar_def);
            return;
        }
        Glide.with(view)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.avatar_def)
                        .error(R.mipmap.avatar_def)
                        .dontAnimate())
                .into(view);
    }
}
