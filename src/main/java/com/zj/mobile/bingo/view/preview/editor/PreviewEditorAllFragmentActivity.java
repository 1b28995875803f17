/*
 * Pages through the images in Bimp.tempSelectAllBitmap and lets the user toggle each one in or out
 * of Bimp.tempSelectBitmap, or edit the shown image with PictureEditorDialog. The two lists are
 * linked only by equal imagePath strings. updatePageState rederives the check icon and title from
 * the selected list whenever the page changes, and the bottom strip, which shows the selected
 * list, maps a tap back to a page the same way. Both exits filter the selected list down to
 * editorSelected entries and return the original-image flag: send returns code 153, and back
 * returns RESULT_CANCELED.
 */
package com.zj.mobile.bingo.view.preview.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.miaow.picture.dialog.EditorFinishCallback;
import com.example.miaow.picture.dialog.PictureEditorDialog;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.bean.Image;
import com.zj.mobile.bingo.bean.ImageItem;
import com.zj.mobile.bingo.util.Bimp;
import com.zj.mobile.bingo.view.preview.editor.callback.SelectImageBottomAdapter;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下都选择
 */
public class PreviewEditorAllFragmentActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.rvImageList)
    RecyclerView rvImageList;
    @BindView(R.id.tv_origin)
  TextView tv_origin;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.footer)
    RelativeLayout footer;
    @BindView(R.id.preview_btn)
    TextView preview_btn;
    /**
     * Index into Bimp.tempSelectAllBitmap of the shown page. It is kept in step by onPageSelected
     * and read by the select, edit and remove actions.
     */
    private int currentPosition = 0;
    private boolean uiHidden = false;
    /**
     * Tells whether the shown page's path is in Bimp.tempSelectBitmap. It is recomputed by
     * updatePageState on each page change and flipped by the select button.
     */
    private boolean isSelected = true;
    private SelectImageBottomAdapter bottomAdapter;
    private PreviewEditorPagerAdapter pagerAdapter;
    private int startPosition = 0;
    List<Image> images = new ArrayList<>();
    private String tipText = "";
    /**
     * Replaced in initViews by the "count" extra, which defaults to 0, so a caller that omits it
     * blocks every new selection with the tip toast.
     */
    private int maxCount = 9;
    /**
     * Path of the shown page, used by send when nothing is selected.
     */
    private String currentImagePath;

    @OnClick({R.id.iv_back, R.id.ivSelect, R.id.preview_btn, R.id.tv_send, R.id.tv_origin})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_origin) {
                // Its selected state is returned as the should_artwork extra on both exit paths.
                tv_origin.setSelected(!tv_origin.isSelected());
        } else if (id == R.id.iv_back) {
                finishWithResult();

        } else if (id == R.id.ivSelect) {
                // A selected page is unselected by path. Otherwise the page is added unless the
                // list already holds maxCount items; for example, with maxCount 9 and 9 selected,
                // the tip toast shows and nothing changes.
                if (isSelected) {
                    ivSelect.setImageResource(R.drawable.ic_picture_normal);
                    removeCurrentFromSelection();
                    tvTitle.setText("");
                } else {
                    if (Bimp.tempSelectBitmap.size() >= maxCount) {
                        Toast.makeText(com.lzy.okgo.f.ContextHolder.getInstance().getApplication(), tipText, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ivSelect.setImageResource(R.drawable.ic_picture_checked);
                    ImageItem item = new ImageItem();
                    item.setImagePath(Bimp.tempSelectAllBitmap.get(currentPosition).imagePath);
                    Bimp.tempSelectBitmap.add(item);
                    tvTitle.setText(Bimp.tempSelectBitmap.size() + "/" + Bimp.tempSelectBitmap.size());
                }
                isSelected = !isSelected;
                // The bottom strip shows Bimp.tempSelectBitmap, so it is refreshed after any add
                // or remove, and the send label shows the new count, for example "完成(3)".
                bottomAdapter.notifyDataSetChanged();
                if (Bimp.tempSelectBitmap.size() > 0) {
                    tv_send.setText("完成" + "(" + Bimp.tempSelectBitmap.size() + ")");
                } else {
                    tv_send.setText("完成");
                }

        } else if (id == R.id.preview_btn) {
                Log.d("image--->", Bimp.tempSelectAllBitmap.get(currentPosition).imagePath);
                PictureEditorDialog.newInstance().setBitmapPath(Bimp.tempSelectAllBitmap.get(currentPosition).imagePath)
                        .setEditorFinishCallback(new EditorFinishCallback() {
                    @Override
                    public void onFinish(String path, Bitmap bitmap) {
                        // Looks up the page's pre-edit path in the selected list; if there are
                        // duplicates, the last match wins.
                        boolean flag = false;
                        int index = 0;
                        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                            if (Bimp.tempSelectAllBitmap.get(currentPosition).imagePath.equals(Bimp.tempSelectBitmap.get(i).imagePath)) {
                                flag = true;
                                index = i;
                            }
                        }

                        // An already selected image has its entry repointed to the edited file,
                        // while an unselected one is added only while the list is under maxCount.
                        if (flag) {
                            Bimp.tempSelectBitmap.get(index).setImagePath(path);
                        } else {
                            ImageItem item = new ImageItem();
                            item.setImagePath(path);
                            // Same cap as the select button: maxCount.
                            if (Bimp.tempSelectBitmap.size() < maxCount) {
                                Bimp.tempSelectBitmap.add(item);
                            }
                        }
                        ImageItem imageItem = new ImageItem();
                        imageItem.setImagePath(path);
                        // The edited copy is inserted at the current page rather than replacing
                        // it, so the original moves one page on. For example, pages [a, b, c] with
                        // b edited at page 1 become [a, b', b, c], and the pager stays on page 1
                        // to show b'.
                        Bimp.tempSelectAllBitmap.add(currentPosition, imageItem);
                        pagerAdapter.notifyDataSetChanged();
                        bottomAdapter.setCurrentImagePath(path);
                        viewPager.setCurrentItem(currentPosition);
                        if (Bimp.tempSelectBitmap.size() > 0) {
                            tv_send.setText("完成" + "(" + Bimp.tempSelectBitmap.size() + ")");
                        } else {
                            tv_send.setText("完成");
                        }
                    }
                }).show(getSupportFragmentManager());

        } else if (id == R.id.tv_send) {

                ArrayList<ImageItem> tmpImageList = new ArrayList<ImageItem>();
                // With nothing selected, the shown page is added so send has a candidate. After
                // that, only entries with editorSelected set are kept in Bimp.tempSelectBitmap for
                // the caller.
                if (Bimp.tempSelectBitmap.isEmpty()) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setImagePath(currentImagePath);
                    Bimp.tempSelectBitmap.add(imageItem);
                }
                for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                    if (Bimp.tempSelectBitmap.get(i).editorSelected)
                        tmpImageList.add(Bimp.tempSelectBitmap.get(i));
                }

                Bimp.tempSelectBitmap.clear();
                Bimp.tempSelectBitmap.addAll(tmpImageList);
                Intent intent = new Intent();
                intent.putExtra("should_artwork",tv_origin.isSelected());
                // Result code 153 marks a send, while finishWithResult returns RESULT_CANCELED
                // after the same filtering.
                setResult(153, intent);
                finish();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume so the top spacer matches the status bar height.
        applyStatusBarInset();
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_preview_editor_fragment);
        ButterKnife.bind(this);
        boolean origin= getIntent().getBooleanExtra("should_artwork"
                ,false);
        startPosition = getIntent().getIntExtra("position", 0);
        maxCount = getIntent().getIntExtra("count", 0);
        tipText = getIntent().getStringExtra("tip");
        currentPosition = startPosition;
        ArrayList<ImageItem> tmpImageList = new ArrayList<ImageItem>();
        List<ImageItem> imageItems = Bimp.tempSelectAllBitmap;
        tv_origin.setSelected(origin);
        bottomAdapter = new SelectImageBottomAdapter();
        bottomAdapter.setSelectedImages(Bimp.tempSelectBitmap, this);
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setOrientation(GridLayoutManager.HORIZONTAL);
        rvImageList.setLayoutManager(manager);
        rvImageList.setAdapter(bottomAdapter);
        // Only a non-empty selection changes the send label here.
        if (Bimp.tempSelectBitmap.size() > 0) {
            tv_send.setText("完成" + "(" + Bimp.tempSelectBitmap.size() + ")");
        }
        // Taps on a page toggle the title bar and footer, with uiHidden tracking which state is
        // showing.
        pagerAdapter = new PreviewEditorPagerAdapter(getSupportFragmentManager(), 2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uiHidden) {
                    footer.setVisibility(View.VISIBLE);
                    rl_title.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                    rl_title.setVisibility(View.GONE);
                }
                uiHidden = !uiHidden;
            }
        });
        pagerAdapter.setPlayListener(new PreviewEditorPagerAdapter.OnPlayClickListener() {
            @Override
            public void onPlaybackStateChanged(boolean playing) {
                if (playing) {
                    footer.setVisibility(View.VISIBLE);
                    rl_title.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                    rl_title.setVisibility(View.GONE);
                }
                uiHidden = !playing;
            }
        });
        // Keeps up to 9 pages on each side of the current one alive, so paging back and forth does
        // not recreate nearby pages.
        viewPager.setOffscreenPageLimit(9);
        viewPager.setAdapter(pagerAdapter);
        // Set before the listener is added, because onPageSelected may not fire for the start
        // page.
        currentImagePath = Bimp.tempSelectAllBitmap.get(startPosition).imagePath;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Page changes drive the strip highlight, the check icon and the title, and they
                // hide the edit button on video pages; INVISIBLE keeps the button's layout space.
                currentImagePath = Bimp.tempSelectAllBitmap.get(position).imagePath;

                bottomAdapter.setCurrentImagePath(currentImagePath);
                updatePageState(position);

                if (Bimp.tempSelectAllBitmap.get(position).isVideo) {
                    preview_btn.setVisibility(View.INVISIBLE);
                } else {
                    preview_btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setCurrentItem(startPosition);


        // setCurrentItem does not call onPageSelected when the start page is already current, for
        // example position 0, so the strip highlight and check state are set here directly.
        bottomAdapter.setCurrentImagePath(Bimp.tempSelectAllBitmap.get(startPosition).imagePath);
        updatePageState(startPosition);


        bottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Maps a strip tap to a pager page by matching the tapped item's path against
                // every page. The last match wins, and with no match the pager goes to page 0.
                int index = 0;
                for (int i = 0; i < Bimp.tempSelectAllBitmap.size(); i++) {
                    if (Bimp.tempSelectBitmap.get(position).imagePath.equals(Bimp.tempSelectAllBitmap.get(i).imagePath)) {
                        index = i;
                    }
                }

                viewPager.setCurrentItem(index);

            }
        });

    }


    /**
     * Derives the title and check icon from the shown page's path. For a match at index i, the
     * title reads "(i+1)/total", for example "6/8". With more than 6 selected, a match past index
     * 4 scrolls the strip to its end and one below 4 scrolls it to its start, while index 4 leaves
     * it where it is. An unmatched page gets an empty title and the unchecked icon.
     */
    private void updatePageState(int currentPosition) {
        String checkImagePath = Bimp.tempSelectAllBitmap.get(currentPosition).imagePath;
        tvTitle.setText(("" + ""));
        boolean checked = false;
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            if (checkImagePath.equals(Bimp.tempSelectBitmap.get(i).imagePath)) {
                tvTitle.setText((i + 1) + "/" + Bimp.tempSelectBitmap.size());
                if (Bimp.tempSelectBitmap.size() > 6) {
                    if (i > 4) {
                        rvImageList.smoothScrollToPosition(Bimp.tempSelectBitmap.size() - 1);
                    }
                    if (i < 4) {
                        rvImageList.smoothScrollToPosition(0);
                    }
                }
                checked = true;
            }
        }
        if (checked) {
            isSelected = true;
            ivSelect.setImageResource(R.drawable.ic_picture_checked);
        } else {
            isSelected = false;
            ivSelect.setImageResource(R.drawable.ic_picture_normal);

        }
    }

    @Override
    public void reloadActivity() {

    }

    @Override
    public void initLogic() {


    }

    @Override
    public void processResult(Message msg) {

    }

    /**
     * Left empty so the default finish does not run; the back key is handled in onKeyDown through
     * finishWithResult.
     */
    @Override
    public void onBackPressed() {
    }

    private void finishWithResult() {
        // Keeps only entries with editorSelected set in the shared selected list, then returns
        // RESULT_CANCELED with the original-image flag.
        ArrayList<ImageItem> tmpImageList = new ArrayList<ImageItem>();
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            if (Bimp.tempSelectBitmap.get(i).editorSelected)
                tmpImageList.add(Bimp.tempSelectBitmap.get(i));
        }

        Bimp.tempSelectBitmap.clear();
        Bimp.tempSelectBitmap.addAll(tmpImageList);
        Intent intent = new Intent();
        intent.putExtra("should_artwork",tv_origin.isSelected());
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes through finishWithResult before the key goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);


    }

    /**
     * Removes selected entries whose path equals the shown page's path.
     */
    private void removeCurrentFromSelection() {
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            if (Bimp.tempSelectAllBitmap.get(currentPosition).imagePath.equals(Bimp.tempSelectBitmap.get(i).imagePath)) {
                Bimp.tempSelectBitmap.remove(i);
            }
        }
    }


    private void applyStatusBarInset() {

        // Sizes the top spacer to the status bar height, so the title bar sits below a status bar
        // that the content is laid out under.
        int statusBarHeight = InjectionWrapper.getTempInjection().getStatusBarHeight();
        ViewGroup.LayoutParams topLayoutParams = flTop.getLayoutParams();
        topLayoutParams.height = statusBarHeight;
        flTop.setLayoutParams(topLayoutParams);

        // From API 23, the status bar is transparent with dark icons, and the layout extends
        // beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //内容延伸到状态栏下，状态栏使用深色图标
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
