/*
 * Shows one image from a local file in a ForbiddenPhotoView, as a page of the preview pager. A
 * factory method puts the item and a type into the fragment arguments; onViewCreated reads them
 * back, fits the photo view to the screen height, attaches the click listener, and loads the file
 * with Glide. The click listener must be set before the view is created, because it is applied
 * only once there.
 */
package com.zj.mobile.bingo.view.preview.editor;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.zj.mobile.bingo.bean.ImageItem;
import com.zj.mobile.bingo.view.ForbiddenPhotoView;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.utils.ScreenUtils;
import com.zj.mobile.bingo.util.LogUtil;

import java.io.File;

public class PreviewEditorImageAllFragment extends Fragment {

    @BindView(6831)
    ForbiddenPhotoView photoView;

    @BindView(7871)
    LinearLayout v_controller;
    /**
     * Restored from the arguments in onViewCreated; while it is null no image is loaded.
     */
    private ImageItem imageItem;
    private View.OnClickListener mListener;
    private int type;

    /**
     * Stored, not applied; onViewCreated hands it to the photo view. Returns this so the call can
     * be chained onto newInstance.
     */
    public PreviewEditorImageAllFragment setOnOneClickListener(View.OnClickListener listener) {
        mListener = listener;
        return this;
    }
    /**
     * Values go into the arguments Bundle so they are restored if the fragment is re-created.
     */
    public static PreviewEditorImageAllFragment newInstance(ImageItem imageItem,int type) {
        Bundle arguments = new Bundle();
        PreviewEditorImageAllFragment previewEditorFragment = new PreviewEditorImageAllFragment();
        arguments.putSerializable("imageItem", imageItem);
        arguments.putInt("type", type);
        previewEditorFragment.setArguments(arguments);
        return previewEditorFragment;
    }

    /**
     * Only the type is stored, so imageItem stays null and onViewCreated loads nothing into the
     * photo view.
     */
    public static PreviewEditorImageAllFragment newInstance(MessageDetail messageDetail,int type) {
        Bundle arguments = new Bundle();
        PreviewEditorImageAllFragment previewEditorFragment = new PreviewEditorImageAllFragment();
         arguments.putInt("type", type);
        previewEditorFragment.setArguments(arguments);
        return previewEditorFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching to the container; ButterKnife then fills photoView and
        // v_controller from this view.
        View view = inflater.inflate(R.layout.fragment_preview_image, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read here rather than in a constructor, so a re-created fragment gets the
        // same item.
        if (getArguments() != null) {
            imageItem = (ImageItem) getArguments().getSerializable("imageItem");
            type = getArguments().getInt("type");
            LogUtil.LogD("PreviewFragmentActivity----> " + new Gson().toJson(imageItem));
        }
        // A minimum height of the full screen height with FIT_CENTER keeps the whole image visible
        // and centred.
        photoView.setMinimumHeight(ScreenUtils.getScreenSize(getContext()).y);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Taps go to whatever listener was set beforehand, or to none if it was never set.
        photoView.setOnClickListener(mListener);


        if (imageItem != null) {
            // Glide loads straight from the file path, and dontAnimate shows the image without a
            // fade.
            File file = new File(imageItem.imagePath);

            RequestBuilder<Drawable> load = (RequestBuilder<Drawable>) Glide.with(getContext())
                    .load(file)
                    .dontAnimate();
            load.into(photoView);
        }
    }
}
