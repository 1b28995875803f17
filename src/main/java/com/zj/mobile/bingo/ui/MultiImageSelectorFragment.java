/*
 * Shows the device's JPEG and PNG images, and videos unless only images are requested, in a grid,
 * with a folder popup, single or multi selection up to a limit, full-screen preview, a camera cell
 * and a send button. The hosting activity must implement Callback, which receives selection,
 * submit, close, camera and folder-load events. Media loading runs on a pool thread: queryAlbum
 * reads the first 300 images, queryVideo adds videos, and a second album pass fetches older images
 * when the first page was full. Results go to static lists and then to the adapters on the UI
 * thread. The selected paths in resultList and the Bimp static lists are how this fragment and the
 * preview activities exchange the selection.
 */
package com.zj.mobile.bingo.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.evledex.logging.ToastUtil;
import com.zj.mobile.bingo.adapter.FolderAdapter;
import com.zj.mobile.bingo.adapter.ImageGridAdapter;
import com.zj.mobile.bingo.bean.Folder;
import com.zj.mobile.bingo.bean.Image;
import com.zj.mobile.bingo.bean.ImageItem;
import com.zj.mobile.bingo.util.Bimp;
import com.zj.mobile.bingo.view.MyProgressDialog;
import com.zj.mobile.bingo.view.preview.editor.PreviewEditorAllFragmentActivity;
import com.zj.mobile.bingo.view.preview.editor.PreviewEditorFragmentActivity;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.PlayVideoActivity;
import com.zj.mobile.message.utils.FileUtils;
import com.zj.mobile.message.utils.ScreenUtils;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.bingo.util.LogUtil;
import com.zj.mobile.util.PermissionUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Multi image selector Fragment
 */
public class MultiImageSelectorFragment extends Fragment {

    /**
     * Request code checked in onRequestPermissionsResult; a grant for it reruns the camera action.
     */
    private static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 110;
    /**
     * 最大图片选择次数，int类型，默认9
     */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    /**
     * 图片选择模式，int类型，默认多选
     */
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    /**
     * 是否显示相机，boolean类型，默认显示
     */
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    /**
     * 默认选择的数据集
     */
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    /**
     * 是否只显示图片，boolean类型，默认只显示图片
     */
    public static final String EXTRA_ONLY_IMAGE = "only_image";

    /**
     * Bundle keys for state kept across recreation: the pending camera file and the selected
     * paths.
     */
    private static final String KEY_TEMP_FILE = "key_temp_file";
    private static final String KEY_RESULT_LIST = "key_result_list";

    /**
     * Values for EXTRA_SELECT_MODE; a Bundle holding arguments but no mode yields getInt's default
     * 0, which is MODE_SINGLE.
     */
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    /**
     * REQUEST_CAMERA and REQUEST_IMAGE tell onActivityResult which activity returned; RESULT_SEND
     * is a result code from the preview activity meaning send at once.
     */
    public static final int REQUEST_CAMERA = 100;
    public static final int REQUEST_IMAGE = 200;
    public static final int RESULT_SEND = 153;

    private ImageGridAdapter mImageAdapter;
    private FolderAdapter mFolderAdapter;

    /**
     * Tag built from the class's simple name.
     */
    public static final String TAG = MultiImageSelectorFragment.class.getSimpleName();
    private ListPopupWindow mFolderPopupWindow;


    // 结果数据
    private ArrayList<String> resultList = new ArrayList<>();
    // 文件夹数据
    public static ArrayList<Folder> mResultFolder = new ArrayList<>();
    /**
     * Static, so every instance shares them; each album load clears them at its first page. All
     * images are kept newest first, and the last element is the paging boundary for the next
     * query.
     */
    public static ArrayList<Image> mResultAllImage = new ArrayList<>();
    /**
     * Videos loaded so far, newest first; the last element bounds the next video pass.
     */
    public static ArrayList<Image> mResultAllVideo = new ArrayList<>();

    // 图片Grid
    private GridView mGridView;

    /**
     * The host activity, cast in onAttach; every selection and lifecycle event goes through it.
     */
    private Callback mCallback;

    private boolean hasFolderGened = false;
    /**
     * Output file for the pending camera capture; saved in the instance state so the
     * REQUEST_CAMERA result can still find it after recreation.
     */
    private File mTmpFile;

    private TextView tv_send;
    private TextView tvOrigin;
    private TextView tvCategory;
    private TextView previewBtn;
    /**
     * True while the loader is on its first pass; it decides between a fresh or paged query and
     * between replacing or appending grid items.
     */
    private boolean isFirst = true;

    /**
     * Set on the first album page when it returned exactly pageSize rows, meaning older images may
     * remain and a second pass is needed.
     */
    private boolean shouldLoad = false;
    private RelativeLayout rlTitle;

    /**
     * Fails fast with a clear message when the host activity does not implement Callback, so later
     * calls on mCallback need no cast checks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (Callback) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("The Activity must implement MultiImageSelectorFragment.Callback interface...");
        }
    }

    /**
     * Inflates without attaching; the fragment manager adds the view to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_multi_image_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The back icon reports close(0) and the cancel text close(1), so the host can tell them
        // apart.
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.iv_back).setOnClickListener(v -> {
            mCallback.close(0);
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            mCallback.close(1);
        });


        // Earlier selections are restored only in multi mode and only when arguments exist; saved
        // state wins over EXTRA_DEFAULT_SELECTED_LIST, and a null or empty list leaves resultList
        // as the new empty list.
        final int mode = selectMode();
        if (mode == MODE_MULTI && getArguments() != null) {
            ArrayList<String> tmp = savedInstanceState != null ? savedInstanceState.getStringArrayList(KEY_RESULT_LIST)
                    : getArguments().getStringArrayList(EXTRA_DEFAULT_SELECTED_LIST);
            if (tmp != null && tmp.size() > 0) {
                resultList = tmp;
            }
        }

        // The adapter's image-click listener toggles selection, while the grid's own item click
        // below opens video playback or preview; both treat position 0 as the camera cell when it
        // is shown.
        mImageAdapter = new ImageGridAdapter(getActivity(), showCamera(), 4);
        // 是否显示选择指示器
        mImageAdapter.setMultiSelect(mode == MODE_MULTI);

        // 事件绑定
        mImageAdapter.setOnImageClickListener(position -> {
            // 正常操作：选择、预览
            if (mImageAdapter.isShowCamera()) {
                // 如果显示照相机，则第一个Grid显示为照相机，处理特殊逻辑
                if (position == 0) {
                    showCameraAction();
                } else {
                    // 正常操作
                    selectImageFromGrid(mImageAdapter.getItem(position), mode);
                }
            } else {
                // 正常操作
                selectImageFromGrid(mImageAdapter.getItem(position), mode);
            }
        });

        rlTitle = view.findViewById(R.id.rl_title);

        // The category label starts at the all-media entry, which is index 0 in the folder popup.
        tvCategory = view.findViewById(R.id.tv_category);
        tvCategory.setText(R.string.folder_all);
        // The popup is built lazily on first tap, because it needs rlTitle as anchor and
        // mFolderAdapter, both set later in onViewCreated. Showing it then scrolls the list to one
        // entry above the selected one, so the choice is not pinned at the top edge; for example,
        // a selected index of 3 scrolls to 2, and index 0 stays 0.
        tvCategory.setOnClickListener(v -> {
            if (mFolderPopupWindow == null) {
                createPopupFolderList();
            }

            if (mFolderPopupWindow.isShowing()) {
                mFolderPopupWindow.dismiss();
            } else {
                mFolderPopupWindow.show();
                int index = mFolderAdapter.getSelectIndex();
                if (0 != index) {
                    --index;
                }
                mFolderPopupWindow.getListView().setSelection(index);

            }
        });
        previewBtn = view.findViewById(R.id.preview_btn);
        // Opens the preview of the current selection only when Bimp.tempSelectBitmap holds
        // something; the original-size toggle goes along as should_artwork.
        previewBtn.setOnClickListener(v -> {
            if (Bimp.tempSelectBitmap.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("position", "1");

                intent.putExtra("should_artwork", tvOrigin.isSelected());
                intent.setClass(getActivity(), PreviewEditorFragmentActivity.class);
                startActivityForResult(intent, REQUEST_IMAGE);
            }
        });

        tvOrigin = view.findViewById(R.id.tv_origin);
        tvOrigin.setOnClickListener(v -> {
            // The selected state of this view is the original-size flag read when sending or
            // previewing.
            tvOrigin.setSelected(!tvOrigin.isSelected());
        });
        tv_send = view.findViewById(R.id.tv_send);
        tv_send.setVisibility(mode == MODE_MULTI ? View.VISIBLE : View.GONE);
        // The send button is shown only in multi mode; in single mode a tap on an image reports it
        // straight away.
        tv_send.setOnClickListener(v -> mCallback.onSubmit(tvOrigin.isSelected()));

        mGridView = view.findViewById(R.id.grid);
        mGridView.setAdapter(mImageAdapter);
        mGridView.setLayoutAnimation(null);

        mGridView.setOnItemClickListener((parent, v, position, id) -> {
            // Rapid repeated taps are dropped so two activities are not opened for one gesture.
            if (InjectionWrapper.getTempInjection().isFastDoubleClick()) {
                return;
            }

            // In single mode, a null item at position 0 is taken as the camera cell; any other
            // non-null item is reported as the single selection.
            if (mode == MODE_SINGLE) {
                Image image = mImageAdapter.getItem(position);
                if (position == 0 && image == null) {
                    showCameraAction();
                    return;
                }

                if (mCallback != null && image != null) {
                    mCallback.onSingleImageSelected(image.path);
                }
            } else {
                if (mImageAdapter.isShowCamera()) {
                    // 如果显示照相机，则第一个Grid显示为照相机，处理特殊逻辑
                    if (position == 0) {
                        showCameraAction();
                        return;
                    }
                }

                // Videos open in the player with its menu suppressed instead of the image preview.
                if (mImageAdapter.getItem(position).isVideo) {
                    Intent intent = new Intent(getContext(), PlayVideoActivity.class);
                    intent.putExtra("path", mImageAdapter.getItem(position).path);
                    intent.putExtra("isNotMenu", true);
                    startActivity(intent);
                } else {
                    // The preview gets the whole current grid, not just the selection:
                    // Bimp.tempSelectAllBitmap is cleared and refilled in grid order, and position
                    // indexes into it.
                    ArrayList<String> images = new ArrayList<>();
                    List<Image> imageList = mImageAdapter.getImages();
                    Intent intent = new Intent();
                    // The grid position less the camera cell, if shown, so it indexes imageList.
                    intent.putExtra("position", mImageAdapter.isShowCamera() ? position - 1 : position);


                    intent.putExtra("should_artwork", tvOrigin.isSelected());
                    // The limit message falls back to R.string.msg_amount_limit formatted with the
                    // limit, for example 9, unless the arguments carry a custom tip.
                    String tip = getResources().getString(R.string.msg_amount_limit);
                    tip = String.format(tip, String.valueOf(selectImageCount()));
                    tip = !TextUtils.isEmpty(getTip()) ?
                            getTip() : tip;
                    intent.putExtra("tip", tip);
                    intent.putExtra("count", selectImageCount());

                    Bimp.tempSelectAllBitmap.clear();
                    for (int i = 0; i < imageList.size(); i++) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setImagePath(imageList.get(i).path);
                        imageItem.setVideo(imageList.get(i).isVideo);
                        Bimp.tempSelectAllBitmap.add(imageItem);
                    }
                    intent.setClass(getActivity(), PreviewEditorAllFragmentActivity.class);
                    startActivityForResult(intent, REQUEST_IMAGE);
                }
            }
        });
        // Only the scroll-state callback is used; the scroll callback itself is empty.
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                com.bumptech.glide.Glide.with(view.getContext());
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // 初始化文件夹
        mFolderAdapter = new FolderAdapter(getActivity());
    }

    /**
     * Sizes the popup to the full screen width and 0.5625 of the screen height; on a 1080 by 1920
     * screen that is 1080 by 1080 pixels. The size is taken once, when the popup is first built.
     */
    private void createPopupFolderList() {
        Point size = ScreenUtils.getScreenSize(getActivity());
        int width = size.x;
        int height = (int) (size.y * 0.5625f);

        mFolderPopupWindow = new ListPopupWindow(getActivity());
        mFolderPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mFolderPopupWindow.setAdapter(mFolderAdapter);
        mFolderPopupWindow.setContentWidth(width);
        mFolderPopupWindow.setWidth(width);
        mFolderPopupWindow.setHeight(height);
        mFolderPopupWindow.setAnchorView(rlTitle);
        mFolderPopupWindow.setModal(true);
        // Picking an entry records the index at once, then after 100 ms dismisses the popup and
        // swaps the grid. Index 0 rebuilds the all-media list as all images followed by all videos
        // and restores the camera cell when allowed; any other index shows that folder's media
        // with no camera cell. The selection marks are reapplied each time, because setImages
        // replaces the items.
        mFolderPopupWindow.setOnItemClickListener((adapterView, view, i, l) -> {
            mFolderAdapter.setSelectIndex(i);
            new Handler().postDelayed(() -> {
                mFolderPopupWindow.dismiss();
                if (i == 0) {
                    mImageAdapter.setImages(mResultAllImage);
                    mImageAdapter.addImages(mResultAllVideo);
                    if (resultList != null && resultList.size() > 0) {
                        mImageAdapter.setSelectedPaths(resultList);
                    }
                    tvCategory.setText(R.string.folder_all);
                    if (showCamera()) {
                        mImageAdapter.setShowCamera(true);
                    } else {
                        mImageAdapter.setShowCamera(false);
                    }
                } else {
                    Folder folder = (Folder) adapterView.getAdapter().getItem(i);
                    if (null != folder) {
                        mImageAdapter.setImages(folder.medias);
                        tvCategory.setText(folder.name);
                        if (resultList != null && resultList.size() > 0) {
                            mImageAdapter.setSelectedPaths(resultList);
                        }
                    }
                    mImageAdapter.setShowCamera(false);
                }

                // 滑动到最初始位置
                mGridView.smoothScrollToPosition(0);
            }, 100);
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so the pending camera path can go into the Bundle directly.
        outState.putSerializable(KEY_TEMP_FILE, mTmpFile);
        outState.putStringArrayList(KEY_RESULT_LIST, resultList);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the camera path written in onSaveInstanceState so a capture started before
            // recreation can still be handled.
            mTmpFile = (File) savedInstanceState.getSerializable(KEY_TEMP_FILE);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts a fresh load: the first album page again, a progress dialog until the last pass
        // ends, and an empty folder list so folders are rebuilt rather than duplicated.
        isFirst = true;
        showProgressDialog();
        mResultFolder.clear();
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
            queryAlbum();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the preview. RESULT_OK rebuilds the selection from Bimp.tempSelectBitmap
        // after the host's upResultList, then reloads all media from the first page and resets the
        // category to all. RESULT_SEND hands off to onSubmit without the original flag.
        // RESULT_CANCELED rebuilds the selection the same way but only refreshes the marks in the
        // current grid.
        if (requestCode == REQUEST_IMAGE) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    mCallback.upResultList();
                    resultList.clear();
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                        resultList.add(Bimp.tempSelectBitmap.get(i).imagePath);
                    }
                    isFirst = true;
                    ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> queryAlbum());
                    tvCategory.setText(R.string.folder_all);

                    tv_send.setEnabled(resultList.size() > 0);
                    // The button label is the word send, with the count in brackets when something
                    // is selected; three selections give the label with (3) appended, none give
                    // the bare word.
                    tv_send.setText("发送" + (resultList.size() > 0 ? "(" + resultList.size() + ")" : ""));
                    // The preview may have changed the original-size toggle, so its returned
                    // should_artwork value replaces the local state.
                    boolean original = data.getBooleanExtra("should_artwork", false);
                    tvOrigin.setSelected(original);
                    // The preview button uses one text colour when something is selected and
                    // another when nothing is.
                    previewBtn.setTextColor(resultList.size() > 0 ? Color.parseColor("#32AAFF") : Color.parseColor("#999999"));
                    break;
                case RESULT_SEND:
                    mCallback.upResultList();
                    mCallback.onSubmit(false);
                    break;
                case Activity.RESULT_CANCELED:
                    mCallback.upResultList();
                    resultList.clear();
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                        resultList.add(Bimp.tempSelectBitmap.get(i).imagePath);
                    }
                    mImageAdapter.updateSelectedPaths(resultList);
                    mImageAdapter.notifyDataSetChanged();

                    tv_send.setEnabled(resultList.size() > 0);
                    tv_send.setText("发送" + (resultList.size() > 0 ? "(" + resultList.size() + ")" : ""));
                    boolean original1 = data.getBooleanExtra("should_artwork", false);
                    tvOrigin.setSelected(original1);
                    previewBtn.setTextColor(resultList.size() > 0 ? Color.parseColor("#32AAFF") : Color.parseColor("#999999"));
                    break;
            }

        } else if (requestCode == REQUEST_CAMERA) {
            // A successful capture passes the temp file to the host; any other result deletes the
            // temp file and clears mTmpFile, which ends the loop once a delete succeeds.
            if (resultCode == Activity.RESULT_OK) {
                if (mTmpFile != null && mCallback != null) {
                    mCallback.onCameraShot(mTmpFile);
                }
            } else {
                while (mTmpFile != null && mTmpFile.exists()) {
                    boolean success = mTmpFile.delete();
                    if (success) {
                        mTmpFile = null;
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The popup keeps the size computed when it was created, so it is dismissed before the
        // configuration changes and reopened by the user at the current size.
        if (mFolderPopupWindow != null) {
            if (mFolderPopupWindow.isShowing()) {
                mFolderPopupWindow.dismiss();
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 选择相机
     */
    private void showCameraAction() {
        // Runs only after both storage write and camera permission are granted; a refusal shows a
        // toast saying the camera permission could not be obtained.
        PermissionUtil.request(getContext(), new PermissionUtil.PermissionCallback() {
            @Override
            public void onSuccessful() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Stops with a toast when no installed activity handles the image-capture intent.
                if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
                    Toast.makeText(com.lzy.okgo.f.ContextHolder.getInstance().getApplication(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // If creation throws, mTmpFile is cleared. The exists() check below decides
                    // whether capture goes ahead.
                    mTmpFile = FileUtils.createTmpFile(getActivity());
                } catch (IOException e) {
                    e.printStackTrace();
                    mTmpFile = null;
                }
                if (mTmpFile != null && mTmpFile.exists()) {

                    Uri photoUri;
                    // On API 24 and above a file URI cannot be handed to another app, so the path
                    // is wrapped by a FileProvider whose authority is the package name plus
                    // .fileProvider, and read permission is granted. setFlags replaces any flags
                    // already on the intent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        photoUri = FileProvider.getUriForFile(com.lzy.okgo.f.ContextHolder.getInstance().getApplication(),
                                com.lzy.okgo.f.ContextHolder.getInstance().getApplication().getPackageName() + ".fileProvider", mTmpFile);
                    } else {
                        photoUri = Uri.fromFile(mTmpFile);
                    }
                    intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, photoUri);
                    // The camera writes to photoUri; onActivityResult for REQUEST_CAMERA then
                    // relies on mTmpFile.
                    startActivityForResult(intent, REQUEST_CAMERA);
                } else {
                    Toast.makeText(com.lzy.okgo.f.ContextHolder.getInstance().getApplication(), R.string.error_image_not_exist, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.show("未能获取相机权限");
            }
        }, new String[][]{{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}});

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_WRITE_ACCESS_PERMISSION:
                // An empty grantResults (an interrupted request) opens nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showCameraAction();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 选择图片操作
     */
    private void selectImageFromGrid(Image image, int mode) {
        // A null image, such as the camera cell, does nothing.
        if (image != null) {
            // 多选模式
            if (mode == MODE_MULTI) {
                // A second tap on a selected path removes it. A new path is refused with a toast
                // once the list size equals the limit: with a limit of 9 and 9 selected, the tenth
                // tap only shows the message.
                if (resultList.contains(image.path)) {
                    resultList.remove(image.path);
                    if (mCallback != null) {
                        mCallback.onImageUnselected(image.path);
                    }
                } else {
                    // 判断选择数量问题
                    if (selectImageCount() == resultList.size()) {
                        String tip = getResources().getString(R.string.msg_amount_limit);
                        tip = String.format(tip, String.valueOf(selectImageCount()));
                        tip = !TextUtils.isEmpty(getTip()) ?
                                getTip() : tip;
                        Toast.makeText(com.lzy.okgo.f.ContextHolder.getInstance().getApplication(), tip, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    resultList.add(image.path);
                    if (mCallback != null) {
                        mCallback.onImageSelected(image.path, image.isVideo);
                    }
                }
                // After the list changes, the adapter's mark is toggled and the send label,
                // enabled state and preview colour are recomputed from the new size.
                mImageAdapter.toggleImage(image);

                tv_send.setEnabled(resultList.size() > 0);
                tv_send.setText("发送" + (resultList.size() > 0 ? "(" + resultList.size() + ")" : ""));
                previewBtn.setTextColor(resultList.size() > 0 ? Color.parseColor("#32AAFF") : Color.parseColor("#999999"));
            } else if (mode == MODE_SINGLE) {
                // 单选模式
                if (mCallback != null) {
                    mCallback.onSingleImageSelected(image.path);
                }
            }

        }
    }

    /**
     * Size of the first album page; a page of exactly this many rows means more images may remain.
     */
    private final int pageSize = 300;
    /**
     * Index order matters: 0 path, 1 display name, 2 date added, 3 MIME type, 4 size, 5 bucket
     * name, 6 id. The queries address columns by these indexes, and the same projection is used
     * for the video table.
     */
    private final String[] PROJECTION = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media._ID
    };

    /**
     * Runs on a pool thread. The first pass loads one page; a later pass loads every remaining
     * image older than the oldest one held. Each row is kept only if its file exists and it has a
     * name; it is added to its bucket's Folder and to mResultAllImage, skipping paths already
     * present. The new images go to the grid on the UI thread, and the method then chains either a
     * second album pass or the video query.
     */
    private void queryAlbum() {
        // 扫描图片
        Cursor cursor = null;
        try {
            if (getContext() != null) {
                if (isFirst) {
                    // First page: non-empty JPEG/PNG files, newest first, at most pageSize. The
                    // LIMIT is passed as a query argument on newer platforms and through the
                    // sort-order string on older ones.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Bundle queryArgs = new Bundle();
                        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION,
                                PROJECTION[4] + ">0" + " AND (" + PROJECTION[3] + "=? OR "
                                        + PROJECTION[3] + "=?) ");
                        queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                                new String[]{"image/jpeg", "image/png"});
                        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, PROJECTION[2] + " DESC");
                        queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize);
                        cursor = getContext().getContentResolver().query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, queryArgs, null);
                    } else {
                        cursor = getContext().getContentResolver().query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                PROJECTION,
                                PROJECTION[4] + ">0" + " AND (" + PROJECTION[3] + "=? OR "
                                        + PROJECTION[3] + "=?) ", new String[]{"image/jpeg", "image/png"},
                                PROJECTION[2] + " DESC limit " + pageSize);
                    }
                } else {
                    // Later page: no limit, only images added strictly before the last, that is
                    // the oldest, entry of mResultAllImage, since the first page is sorted newest
                    // first.
                    cursor = getContext().getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            PROJECTION,
                            PROJECTION[4] + ">0" + " AND (" + PROJECTION[3] + "=? OR "
                                    + PROJECTION[3] + "=?) AND " + PROJECTION[2] + "< " + mResultAllImage.get(mResultAllImage.size() - 1).time,
                            new String[]{"image/jpeg", "image/png"},
                            PROJECTION[2] + " DESC");
                }
            }
            if (cursor != null) {
                LogUtil.LogD("获取图片数量 ----> " + cursor.getCount());
                if (cursor.getCount() > 0) {
                    List<Image> mResultImages = new ArrayList<>();
                    // Captured because isFirst may be set to false and the next pass queued before
                    // the UI runnable runs; the runnable must still know whether to replace or
                    // append.
                    final boolean firstPage = isFirst;
                    if (isFirst) {
                        // shouldLoad is decided only on the first page; for example 300 rows means
                        // a second pass, 120 means none.
                        shouldLoad = cursor.getCount() == pageSize;
                        mResultAllImage.clear();
                    }
                    cursor.moveToFirst();
                    do {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[0]));
                        String name = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]));
                        long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[2]));
                        String dir_name = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[5]));

                        // 这里给一个文件的判断，防止有些时候拿到的文件是不存在的
                        Image image = null;
                        if (fileExist(path) && !TextUtils.isEmpty(name)) {
                            image = new Image(path, name, dateTime);
                        }

                        if (image != null) {
                            // Only media whose parent directory exists is grouped. Folders are
                            // matched by bucket display name, so two directories with the same
                            // bucket name share one Folder.
                            File folderFile = new File(path).getParentFile();
                            if (folderFile != null && folderFile.exists()) {
                                Folder folder = getFolderByPath(dir_name);
                                if (folder == null) {
                                    Folder f = new Folder();
                                    f.name = dir_name;
                                    // cover and the first media entry are the Image built above.
                                    f.cover = image;
                                    List<Image> mediaList = new ArrayList<>();
                                    mediaList.add(image);
                                    f.medias = mediaList;
                                    mResultFolder.add(f);
                                } else {
                                    // 非法多余数据过滤
                                    if (!containImage(folder.medias, path)) {
                                        folder.medias.add(image);
                                    }
                                }
                            }
                        }
                        // 非法多余数据过滤
                        if (image != null && !containImage(mResultAllImage, path)) {
                            mResultAllImage.add(image);
                            mResultImages.add(image);
                        }

                    } while (cursor.moveToNext());

                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            if (firstPage) {
                                mImageAdapter.setImages(mResultImages);
                            } else {
                                mImageAdapter.addImages(mResultImages);
                            }
                            if (resultList != null && resultList.size() > 0) {
                                mImageAdapter.setSelectedPaths(resultList);
                            }

                            // The folder popup gets the list with any folders added in this pass.
                            mFolderAdapter.setData(mResultFolder);
                        });

                    }
                    // Called on the loader thread, not the UI thread.
                    mCallback.onLoadFolder(mResultFolder);
                }
            }
            cursor.close();

            // Image-only mode: a full first page queues a second album pass, otherwise loading
            // ends here. When videos are wanted, queryVideo runs next and decides the next step
            // itself.
            if (onlyImage()) {
                if (isFirst && shouldLoad) {
                    isFirst = false;
                    ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
                        queryAlbum();
                    });
                } else {
                    closeProgressDialog();
                }
            } else {
                queryVideo();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            closeProgressDialog();
        }
    }

    /**
     * Same row handling as queryAlbum, but for the video table, always appending to the grid after
     * the images. Its ending drives paging: a full first image page triggers the second album
     * pass, and the video query after it runs with isFirst false. Otherwise the progress dialog
     * closes.
     */
    private void queryVideo() {
        // 扫描视频
        Cursor cursor = null;
        try {
            if (getContext() != null) {
                if (isFirst) {
                    // Videos for the first pass are limited to the time window of the images
                    // loaded so far (date >= oldest loaded image, when one exists), so both lists
                    // cover the same period.
                    cursor = getContext().getContentResolver().query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            PROJECTION,
                            PROJECTION[4] + ">0" + (mResultAllImage.isEmpty() ? "" : " and " + PROJECTION[2] + ">= " + mResultAllImage.get(mResultAllImage.size() - 1).time),
                            null,
                            PROJECTION[2] + " DESC");
                } else {
                    // Later video pass: older than the last video loaded, or all videos when none
                    // was loaded. mResultAllVideo is newest first.
                    cursor = getContext().getContentResolver().query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            PROJECTION,
                            PROJECTION[4] + ">0" + (mResultAllVideo.isEmpty() ? "" : " and " + PROJECTION[2] + "< " + mResultAllVideo.get(mResultAllVideo.size() - 1).time),
                            null,
                            PROJECTION[2] + " DESC");
                }
            }
            if (cursor != null) {
                LogUtil.LogD("获取视频数量 ----> " + cursor.getCount());
                if (cursor.getCount() > 0) {
                    if (isFirst) {
                        // The first video pass replaces what an earlier load left in the static
                        // list; later passes append.
                        mResultAllVideo.clear();
                    }
                    List<Image> mResultImage = new ArrayList<>();
                    cursor.moveToFirst();
                    do {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[0]));
                        String name = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]));
                        long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[2]));
                        String dir_name = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[5]));

                        // 这里给一个文件的判断，防止有些时候拿到的文件是不存在的
                        Image image = null;
                        if (fileExist(path) && !TextUtils.isEmpty(name)) {
                            // The fourth argument is whether the path ends in .mp4, so other video
                            // formats are built with it false.
                            image = new Image(path, name, dateTime, path.endsWith(".mp4"));
                        }

                        if (image != null) {
                            File folderFile = new File(path).getParentFile();
                            if (folderFile != null && folderFile.exists()) {
                                Folder folder = getFolderByPath(dir_name);
                                if (folder == null) {
                                    Folder f = new Folder();
                                    f.name = dir_name;
                                    f.cover = image;
                                    List<Image> mediaList = new ArrayList<>();
                                    mediaList.add(image);
                                    f.medias = mediaList;
                                    mResultFolder.add(f);
                                } else {
                                    // 非法多余数据过滤
                                    if (!containImage(folder.medias, path)) {
                                        folder.medias.add(image);
                                    }
                                }
                            }
                        }
                        // 非法多余数据过滤
                        if (image != null && !containImage(mResultAllVideo, path)) {
                            mResultAllVideo.add(image);
                            mResultImage.add(image);
                        }

                    } while (cursor.moveToNext());

                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            mImageAdapter.addImages(mResultImage);

                            if (resultList != null && resultList.size() > 0) {
                                mImageAdapter.setSelectedPaths(resultList);
                            }

                            mFolderAdapter.setData(mResultFolder);
                        });

                    }

                    mCallback.onLoadFolder(mResultFolder);
                    // Set after a video pass that found rows.
                    hasFolderGened = true;
                }
            }

            if (cursor != null) {
                cursor.close();
            }

            // Reached after the first video pass with a full first image page: the remaining
            // images load next, then videos older than the last one loaded. After that pass
            // isFirst is false, so the dialog closes.
            if (isFirst && shouldLoad) {
                isFirst = false;
                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
                    queryAlbum();
                });
            } else {
                closeProgressDialog();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            closeProgressDialog();
        }
    }

    /**
     * Null or empty paths count as missing, so rows without a path are skipped.
     */
    private boolean fileExist(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            return file.exists();
        } else {
            return false;
        }
    }

    /**
     * Looks up by bucket display name, not full path; TextUtils.equals treats two null names as
     * equal.
     */
    private Folder getFolderByPath(String path) {
        if (mResultFolder != null) {
            for (Folder folder : mResultFolder) {
                if (TextUtils.equals(folder.name, path)) {
                    return folder;
                }
            }
        }
        return null;
    }

    /**
     * Linear scan by exact path equality; used to keep a path from being added twice across
     * passes.
     */
    public boolean containImage(List<Image> images, String path) {
        for (Image img : images) {
            if (img.path.equals(path)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 回调接口
     */
    public interface Callback {
        /**
         * Called in single mode with the tapped path; no selection state is kept here.
         */
        void onSingleImageSelected(String path);

        /**
         * isVideo lets the host treat picked videos differently from images.
         */
        void onImageSelected(String path, boolean isVideo);

        void onImageUnselected(String path);

        /**
         * Called before resultList is rebuilt from Bimp.tempSelectBitmap after the preview
         * returns.
         */
        void upResultList();

        /**
         * Called from the loader thread with the shared static folder list.
         */
        void onLoadFolder(ArrayList<Folder> images);

        /**
         * Receives the captured file; the fragment does not delete it on success.
         */
        void onCameraShot(File imageFile);

        /**
         * isOriginal is the original-size toggle; the RESULT_SEND path passes false.
         */
        void onSubmit(boolean isOriginal);

        /**
         * from is 0 for the back icon and 1 for the cancel text.
         */
        void close(int from);
    }

    /**
     * 是否显示照相机
     *
     * @return the status to show camera
     */
    private boolean showCamera() {
        // Defaults to showing the camera when there are no arguments or the key is absent.
        return getArguments() == null || getArguments().getBoolean(EXTRA_SHOW_CAMERA, true);
    }

    /**
     * 获取图片选择模式
     *
     * @return the select mode
     */
    private int selectMode() {
        // Multi mode only when there are no arguments; arguments without EXTRA_SELECT_MODE give 0,
        // single mode.
        return getArguments() == null ? MODE_MULTI : getArguments().getInt(EXTRA_SELECT_MODE);
    }

    /**
     * 最大可选择图片数量
     *
     * @return
     */
    private int selectImageCount() {
        // 9 without arguments; arguments lacking EXTRA_SELECT_COUNT give getInt's default 0.
        return getArguments() == null ? 9 : getArguments().getInt(EXTRA_SELECT_COUNT);
    }

    private boolean onlyImage() {
        // Reads the same key as EXTRA_ONLY_IMAGE and defaults to images only.
        return getArguments() == null || getArguments().getBoolean("only_image", true);
    }

    private String getTip() {
        if (getArguments() == null) {
            return null;
        } else {
            // Custom limit message; null falls back to the formatted default.
            return getArguments().getString("max_select_count_tip");
        }
    }

    private MyProgressDialog pd = null;

    /**
     * Does nothing when the activity is gone or finishing. Otherwise, on the UI thread, the dialog
     * is created once, made non-cancelable, and shown again on later calls.
     */
    public void showProgressDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (pd == null) {
                pd = new MyProgressDialog(getActivity());
                pd.show();
                pd.setCancelable(false);
            } else {
                pd.show();
            }
        });
    }

    /**
     * Can be called from loader threads; the dismissal is posted to the UI thread and applies only
     * when the dialog exists and is showing.
     */
    public void closeProgressDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            getActivity().runOnUiThread(() -> {
                if (pd != null && pd.isShowing()) {
                    pd.cancel();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
