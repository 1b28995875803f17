/*
 * Lets the user page through the images and videos in the shared list Bimp.tempSelectBitmap, mark
 * or unmark each one, edit an image in a dialog, and toggle an original-image flag. initViews
 * wires a ViewPager and a thumbnail strip so that a page change, or a tap on a thumbnail, updates
 * currentPosition, the title counter and the select icon. Each editorSelected flag is written into
 * the list items themselves. On back, the back arrow or send, the list is cut down in place to the
 * marked items and a result intent with the "should_artwork" flag is returned. setupStatusBar runs
 * on every resume to lay the content under a transparent status bar.
 */
package com.zj.mobile.bingo.view.preview.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.miaow.picture.dialog.EditorFinishCallback;
import com.example.miaow.picture.dialog.PictureEditorDialog;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.bean.ImageItem;
import com.zj.mobile.bingo.util.Bimp;
import com.zj.mobile.bingo.util.UltimateBar;
import com.zj.mobile.bingo.view.preview.editor.callback.SelectImageBottomAdapter;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;

import java.util.ArrayList;
import java.util.List;

public class PreviewEditorFragmentActivity extends BaseActivity {

    @BindView(7923)
    ViewPager viewPager;
    @BindView(5749)
    FrameLayout flTop;
    @BindView(5774)
    RelativeLayout footer;
    @BindView(7047)
    RelativeLayout rl_title;
    @BindView(7052)
    RelativeLayout root;
    @BindView(6089)
    ImageView iv_back;
    @BindView(6064)
    ImageView ivSelect;
    @BindView(6854)
    TextView preview_btn;
    @BindView(7779)
    TextView tv_send;
    @BindView(7723)
    TextView tv_origin;
    @BindView(5875)
    ImageView image;
    @BindView(7070)
    RecyclerView rvImageList;

    /**
     * Thumbnail strip below the pager; it is told the path of the current item so that it can mark
     * it.
     */
    private SelectImageBottomAdapter bottomAdapter;
    private PreviewEditorPagerAdapter pagerAdapter;

    /**
     * Index into Bimp.tempSelectBitmap of the page on screen. It is set only in onPageSelected,
     * and its start value of 0 matches the pager's first page. The select, preview and send
     * branches all read it.
     */
    private int currentPosition = 0;

    /**
     * True while the footer and title bar are gone. A tap on a page flips it, and a playback
     * change sets it directly.
     */
    private boolean controlsHidden = false;
    /**
     * Mirrors editorSelected of the current item. It starts true and is re-read from the item only
     * by updateSelectIcon when the page changes.
     */
    private boolean selected = true;
    /**
     * Holds the "ImageType" extra; only the value "WANT_TO_SEND" makes send return the current
     * image path. A missing extra leaves null, which takes the other branch.
     */
    private String imageType = "";
    @BindView(7483)
    TextView tvTitle;

    @Override //Activity
    public void onResume() {
        super.onResume();
        setupStatusBar();
    }

    /**
     * Copies the item's flag into selected first, so that the next tap on ivSelect flips from the
     * item's real state.
     */
    private void updateSelectIcon(int position) {
        selected = Bimp.tempSelectBitmap.get(position).editorSelected;
        if (selected) {
            ivSelect.setImageResource(R.drawable.ic_picture_checked);
        } else {
            ivSelect.setImageResource(R.drawable.ic_picture_normal);
        }
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_preview_editor_fragment);
        ButterKnife.bind(this);
        // Presets the original-image toggle from the caller; the same key carries its final state
        // back in the result.
        boolean should_artwork = getIntent().getBooleanExtra("should_artwork", false);
        tv_origin.setSelected(should_artwork);
        bottomAdapter = new SelectImageBottomAdapter();
        bottomAdapter.setSelectedImages(Bimp.tempSelectBitmap, this);
        // The first item is highlighted to match the pager's initial page, so the list must hold
        // at least one item here.
        bottomAdapter.setCurrentImagePath(Bimp.tempSelectBitmap.get(0).imagePath);
        // A one-span grid laid out horizontally makes a single row that scrolls sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImageList.setLayoutManager(gridLayoutManager);
        rvImageList.setAdapter(bottomAdapter);
        imageType = getIntent().getStringExtra("ImageType");
        // With any item in the list, the strip and the select toggle are hidden and the send
        // button reads 发送.
        if (Bimp.tempSelectBitmap.size() > 0) {
            tv_send.setText("发送");
            rvImageList.setVisibility(View.GONE);
            ivSelect.setVisibility(View.GONE);
        }
        // The counter is 1-based over the total, e.g. "1/3" for a three-item list.
        tvTitle.setText("1" + "/" + String.valueOf(Bimp.tempSelectBitmap.size()));

        // INVISIBLE rather than GONE keeps the button's space, so the footer layout does not shift
        // between images and videos.
        if (Bimp.tempSelectBitmap.get(0).isVideo) {
            preview_btn.setVisibility(View.INVISIBLE);
        } else {
            preview_btn.setVisibility(View.VISIBLE);
        }

        pagerAdapter = new PreviewEditorPagerAdapter(getSupportFragmentManager(), 1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on a page flips both bars together and then records the new state.
                if (controlsHidden) {
                    footer.setVisibility(View.VISIBLE);
                    rl_title.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                    rl_title.setVisibility(View.GONE);
                }
                controlsHidden = !controlsHidden;
            }
        });
        pagerAdapter.setPlayListener(new PreviewEditorPagerAdapter.OnPlayClickListener() {
            @Override
            public void onPlaybackStateChanged(boolean isPlaying) {
                // Bars show while a video plays and hide when it stops; controlsHidden is set to
                // match so that the next tap reverses the state correctly.
                if (isPlaying) {
                    footer.setVisibility(View.VISIBLE);
                    rl_title.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                    rl_title.setVisibility(View.GONE);
                }
                controlsHidden = !isPlaying;
            }
        });
        // A limit equal to the list size keeps every page alive, e.g. with 5 items all 5 pages
        // stay created while the user swipes.
        viewPager.setOffscreenPageLimit(Bimp.tempSelectBitmap.size());
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float pos2, int pos3) {
            }

            @Override
            public void onPageSelected(int pos) {
                // Every per-page piece of UI is re-synced from the newly shown item.
                currentPosition = pos;
                String path = Bimp.tempSelectBitmap.get(pos).imagePath;
                bottomAdapter.setCurrentImagePath(path);
                updateSelectIcon(pos);
                tvTitle.setText((pos + 1) + "/" + String.valueOf(Bimp.tempSelectBitmap.size()));
                if (Bimp.tempSelectBitmap.get(pos).isVideo) {
                    preview_btn.setVisibility(View.INVISIBLE);
                } else {
                    preview_btn.setVisibility(View.VISIBLE);
                }
                // Only strips longer than 6 items scroll. With 8 items, page index 5 scrolls to
                // thumbnail 7, index 2 scrolls to 0, and index 4 leaves the strip where it is.
                if (Bimp.tempSelectBitmap.size() > 6) {
                    if (pos > 4) {
                        rvImageList.smoothScrollToPosition(Bimp.tempSelectBitmap.size() - 1);
                    }
                    if (pos < 4) {
                        rvImageList.smoothScrollToPosition(0);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Moving the pager fires onPageSelected, which does the rest of the update.
        bottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                viewPager.setCurrentItem(i);
            }
        });
    }

    @Override
    public void reloadActivity() {
    }

    @Override
    public void initLogic() {

    }

    /**
     * Keeps only items with editorSelected set, replaces the shared list with them in order, and
     * returns RESULT_OK with the original-image flag.
     */
    private void finishWithSelection() {
        // E.g. items A, B, C with only B unmarked leave the list as A, C.
        List<ImageItem> list = new ArrayList<>();
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            if (Bimp.tempSelectBitmap.get(i).editorSelected) {
                list.add(Bimp.tempSelectBitmap.get(i));
            }
        }
        // Clearing and refilling keeps the same list object that other code reads through
        // Bimp.tempSelectBitmap.
        Bimp.tempSelectBitmap.clear();
        Bimp.tempSelectBitmap.addAll(list);
        Intent intent = new Intent();
        // Reads the toggle state at exit, so every change made on this screen is returned.
        intent.putExtra("should_artwork", tv_origin.isSelected());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //在返回时 需要删除未被选中的图片
                finishWithSelection();
                break;
        }
        // The key event still goes on to the base class after the result has been set.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void processResult(Message msg) {
    }

    @OnClick({6089, 6064, 6854, 7779, 7723})
    public void onViewClicked(View view) {
        // Used only by the select branch, which recounts it from scratch.
        int count = 0;
        int id = view.getId();
        if (id == R.id.tv_origin) {
            // Only the view state changes here; it is read when the screen is closed.
            tv_origin.setSelected(!tv_origin.isSelected());
        } else if (id == R.id.iv_back) {
            finishWithSelection();

        } else if (id == R.id.ivSelect) {
            // Flips the icon and the flag, writes the flag into the current item, then relabels
            // the send button. E.g. with 4 items all marked, unmarking one shows 完成(3).
            if (selected) {
                ivSelect.setImageResource(R.drawable.ic_picture_normal);

            } else {
                ivSelect.setImageResource(R.drawable.ic_picture_checked);
            }
            selected = !selected;

            Bimp.tempSelectBitmap.get(currentPosition).setEditorSelected(selected);
            bottomAdapter.notifyDataSetChanged();

            // Counts across the whole list rather than adjusting by one, so the label always
            // matches the stored flags.
            for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                if (Bimp.tempSelectBitmap.get(i).editorSelected) {
                    count++;
                }
            }

            tv_send.setText("完成" + "(" + count + ")");
        } else if (id == R.id.preview_btn) {
            Log.d("image--->", Bimp.tempSelectBitmap.get(currentPosition).imagePath);
            // Opens the image editor on the current item's file. The edited result replaces that
            // item's path.
            PictureEditorDialog.newInstance()
                    .setBitmapPath(Bimp.tempSelectBitmap.get(currentPosition).imagePath)
                    .setEditorFinishCallback(new EditorFinishCallback() {
                        @Override
                        public void onFinish(String bitmapPath, Bitmap bitmap) {
                            // currentPosition is read when the callback runs, not when the dialog
                            // opens.
                            Bimp.tempSelectBitmap.get(currentPosition).setImagePath(bitmapPath);
                            // Both adapters are refreshed, so the pager and the strip show the
                            // edited file.
                            pagerAdapter.notifyDataSetChanged();
                            bottomAdapter.setCurrentImagePath(bitmapPath);
                        }
                    })
                    .show(getSupportFragmentManager());
        } else if (id == R.id.tv_send) {
            // Same in-place filtering as finishWithSelection.
            List<ImageItem> list = new ArrayList<>();
            for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                if (Bimp.tempSelectBitmap.get(i).editorSelected) {
                    list.add(Bimp.tempSelectBitmap.get(i));
                }
            }
            Bimp.tempSelectBitmap.clear();
            Bimp.tempSelectBitmap.addAll(list);
            Intent intent = new Intent();
            intent.putExtra("should_artwork", tv_origin.isSelected());
            // For "WANT_TO_SEND" it takes the path at currentPosition in the filtered list and
            // returns RESULT_OK only if that path is non-empty; otherwise no result is set here.
            if (TextUtils.equals(imageType, "WANT_TO_SEND") && !TextUtils.isEmpty(imageType)) {
                if (!TextUtils.isEmpty(list.get(currentPosition).imagePath)) {
                    intent.putExtra("result", list.get(currentPosition).imagePath);
                    setResult(RESULT_OK, intent);
                }
            } else {
                // Every other image type returns result code 153 with only the original-image
                // flag.
                setResult(153, intent);

            }
            finish();
        }
    }

    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Translucent status bar
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lay out the content behind the status bar
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor takes effect only with this flag, and the translucent flag is
            // cleared because it would override the colour.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Set status bar transparent
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Unless isOutSDK is set, flTop is sized to the status bar height so that the top content
        // starts below the bar; otherwise the deep_black colour is handed to
        // UltimateBar.setColorBar.
        if (!InjectionWrapper.getTempInjection().isOutSDK()) {
            int height = InjectionWrapper.getTempInjection().getStatusBarHeight();
            ViewGroup.LayoutParams layoutParams = flTop.getLayoutParams();
            layoutParams.height = height;
            flTop.setLayoutParams(layoutParams);
        } else {
            UltimateBar ultimateBar = new UltimateBar(this);
            int statusBarColor = ContextCompat.getColor(this, com.zj.mobile.message.R.color.deep_black);
            ultimateBar.setColorBar(statusBarColor);
        }

    }

}
