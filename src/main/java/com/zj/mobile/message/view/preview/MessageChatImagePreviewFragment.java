/*
 * newInstance packs the message list and page index into one SerializableMap argument, and
 * onCreateView finds the photo and progress views. onViewCreated reads the arguments back and
 * checks the index. It then either loads the local file at once, or shows the thumbnail and a
 * progress bar while MessageChatActivity.downloadAudio fetches the file. Download callbacks are
 * posted onto the photo view. show returns early unless isAdded, so a page removed during the
 * download starts no load.
 */
package com.zj.mobile.message.view.preview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.zj.mobile.bingo.view.ForbiddenPhotoView;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.utils.DownloadListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One image page of the chat media preview: the original picture, zoomable, downloaded first
 * when it is not on the device yet (the thumbnail shows meanwhile). A tap closes the preview.
 */
public class MessageChatImagePreviewFragment extends Fragment {

    private ForbiddenPhotoView photoView;
    private ProgressBar progressBar;

    public static MessageChatImagePreviewFragment newInstance(List<MessageDetail> list, int position) {
        // Every page carries the whole list and picks its own item by position; onViewCreated
        // reads the entries back under the same "list" and "position" keys.
        Map<String, Object> map = new HashMap<>();
        map.put("list", list);
        map.put("position", position);
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(map);
        Bundle args = new Bundle();
        args.putSerializable("map", serializableMap);
        MessageChatImagePreviewFragment fragment = new MessageChatImagePreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moa_fragment_message_chat_image_preview, container, false);
        photoView = view.findViewById(R.id.photo_view);
        progressBar = view.findViewById(R.id.pb_loading);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A tap finishes the hosting activity, which closes the whole preview rather than just
        // this page.
        photoView.setOnClickListener(v -> requireActivity().finish());
        SerializableMap serializableMap = getArguments() == null ? null : (SerializableMap) getArguments().getSerializable("map");
        if (serializableMap == null) {
            return;
        }
        List<MessageDetail> list = (List<MessageDetail>) serializableMap.getMap().get("list");
        int position = (int) serializableMap.getMap().get("position");
        // A null list, or an index outside the list, leaves the page empty with no progress bar.
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        MessageDetail detail = list.get(position);
        // A path that is set but whose file no longer exists counts as not downloaded, so the
        // download branch runs.
        if (!TextUtils.isEmpty(detail.getLocalFilePath()) && new File(detail.getLocalFilePath()).exists()) {
            show(detail.getLocalFilePath());
            return;
        }
        if (!TextUtils.isEmpty(detail.getLocalThumbnailFilePath())) {
            Glide.with(this).load(new File(detail.getLocalThumbnailFilePath())).into(photoView);
        }
        progressBar.setVisibility(View.VISIBLE);
        MessageChatActivity.downloadAudio(requireActivity(), detail, true, new DownloadListener() {
            @Override
            public void onSuccess(String path) {
                photoView.post(() -> show(path));
            }

            @Override
            public void onFailed(String reason) {
                // On failure only the progress bar is hidden, and the thumbnail stays as the final
                // image if one was loaded.
                photoView.post(() -> progressBar.setVisibility(View.GONE));
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    private void show(String path) {
        // The callback may arrive after the page has left its activity, and Glide.with(this) needs
        // an attached fragment.
        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        Glide.with(this).load(new File(path)).into(photoView);
    }
}
