/*
 * Shows one selected picture as a full-screen, fit-centred photo loaded from a local file path. A
 * factory stores the item and a type code in the arguments bundle. onCreateView then inflates and
 * binds the views, and onViewCreated reads the bundle back, attaches the click listener and starts
 * the Glide load. The listener must be set through setOnOneClickListener before onViewCreated
 * runs, since it is copied onto the photo view only there.
 */
package com.zj.mobile.bingo.view.preview.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class PreviewEditorImageFragment extends Fragment {
    @BindView(6831)
    ForbiddenPhotoView photoView;
    @BindView(7871)
    LinearLayout v_controller;
    private ImageItem imageItem;
    private int type;
    private View.OnClickListener mListener;

    /**
     * Returns this so the call can be chained onto newInstance, as the pager adapter does.
     */
    public PreviewEditorImageFragment setOnOneClickListener(View.OnClickListener listener) {
        this.mListener = listener;
        return this;
    }
    public static PreviewEditorImageFragment newInstance(ImageItem imageItem, int type) {
        Bundle args = new Bundle();
        PreviewEditorImageFragment fragment = new PreviewEditorImageFragment();
        args.putSerializable("imageItem", imageItem);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores only the type code; with no "imageItem" argument, onViewCreated finds no item and
     * loads no picture.
     */
    public static PreviewEditorImageFragment newInstance(MessageDetail imageItem, int type) {
        Bundle args = new Bundle();
        PreviewEditorImageFragment fragment = new PreviewEditorImageFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 设置 Fragment 加载内容
        View view = inflater.inflate(R.layout.fragment_preview_image, container, false);
        // Binding here fills photoView and v_controller, which onViewCreated uses right after.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            imageItem = (ImageItem) getArguments().getSerializable("imageItem");
            type = getArguments().getInt("type");
            LogUtil.LogD("PreviewFragmentActivity----> " + new Gson().toJson(imageItem));
        }

        // Using the screen height as the minimum height lets the picture fill the page vertically.
        photoView.setMinimumHeight(ScreenUtils.getScreenSize(getContext()).y);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setOnClickListener(mListener);
        // Loading a File reads the picture straight from local storage, and dontAnimate skips
        // Glide's fade so it appears at once.
        if (imageItem != null) {
            File image;
            image = new File(imageItem.getImagePath());
            ((RequestBuilder) Glide.with(getContext()).load(image)
                    .dontAnimate())
                    .into(photoView);
        }
    }
}
