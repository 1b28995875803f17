/*
 * Browses the extracted contents of an archive as a file list with a horizontal breadcrumb bar. In
 * pathStack, entry 0 is a name derived from the root path, and later entries are paths of folders
 * and nested archives the user entered. currentItems is the listing on screen, and currentPath is
 * the archive the header menu acts on. Folders and already-extracted nested archives are pushed
 * and listed in place. Other nested archives go through ZipReadActivity, which posts their path on
 * the ZIP_ON_SUCCESS_KEY bus, and the observer here pushes it; a posted "1" closes the screen.
 */
package com.zj.mobile.message.activity.readzip;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.init.utils.IMFileUtils;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.activity.SelectForwardActivity;
import com.zj.mobile.message.activity.readzip.adapter.ZipContentsListAdapter;
import com.zj.mobile.message.activity.readzip.adapter.ZipReadListAdapter;
import com.zj.mobile.message.activity.readzip.dialog.ZipOpenRationDialog;
import com.zj.mobile.message.bean.ForwardBean;
import com.zj.mobile.message.utils.CompressUtil;
import com.zj.mobile.util.LiveDataBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZipReadListActivity extends BaseActivity {
    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv_top)
    ImageView iv_top;

    @BindView(R2.id.new_head_back)
    ImageView new_head_back;
    @BindView(R2.id.new_head_right_img_menu)
    ImageView new_head_right_img_menu;

    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R2.id.rl_list_file)
    RecyclerView rl_list_file;
    @BindView(R2.id.rl_contents)
    RecyclerView rl_contents;

    //当前需要显示的数据
    List<String> currentItems = new ArrayList<>();
    //当前级别的路径地址
    String currentPath;
    //根目录
    String rootPath;
    //路径
    List<String> pathStack = new ArrayList<>();
    //文件列表适配器
    ZipReadListAdapter listAdapter;
    //适配导航路径
    ZipContentsListAdapter contentsAdapter;



    /**
     * Opens the listing only when CompressUtil.exists returns true and the path is non-empty.
     * Otherwise it returns false, so callers such as ZipReadActivity.openZipFile fall back to
     * extracting first.
     */
    public static boolean openZipListIfExists(Context context,String filePath){
        if(CompressUtil.exists(filePath)){
            if (!TextUtils.isEmpty(filePath)){
                Intent intent = new Intent(context, ZipReadListActivity.class);
                intent.putExtra("path", filePath);
                context.startActivity(intent);
                return true;
            }
        }
        return false;

    }


    @Override
    public void initViews() {
        setContentView(R.layout.moa_activity_zip_read_list);
        ButterKnife.bind(this);
        InitTopBarUtils.getInstance().initTopBar(this,ll_top,iv_top)
                .initTopBackBnt(new_head_back)
                .initTopTitle(mNewHeadTitle)
                .initTopMore(new_head_right_img_menu)
                .initTopBarBackground( ll_top);
        new_head_right_img_menu.setVisibility(View.VISIBLE);
        // rootPath is the archive path itself. The first breadcrumb holds only the value that
        // getContentByFileRoute gives for it, the same value ZipReadActivity shows as the file
        // name, so crumb 0 is resolved back through rootPath.
        rootPath = getIntent().getStringExtra("path");
        currentPath = rootPath;
        pathStack.add(CompressUtil.getContentByFileRoute(rootPath));
        mNewHeadTitle.setText("文件");
        mNewHeadLeftTv.setVisibility(View.GONE);
        currentItems = CompressUtil.displayDirsOrFilesList(rootPath);

        rl_list_file.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new ZipReadListAdapter();
        rl_list_file.setAdapter(listAdapter);
        // Creates the list click handlers before the observer below can call refresh.
        refreshFileList();

        contentsAdapter = new ZipContentsListAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_contents.setLayoutManager(manager);
        rl_contents.setAdapter(contentsAdapter);
        refreshNavigation();
        // The observer is registered with this activity as its owner. "1" is what ZipReadActivity
        // posts on back; any other value is treated as the path of a nested archive that was just
        // extracted. currentPath is not changed here because the list click that started the
        // extraction already set it.
        LiveDataBus.INSTANCE.<String>with(IMInitialize.ZIP_ON_SUCCESS_KEY).observe(this, s -> {
            //监听
            if (s.equals("1")){
                finish();
            } else {
                pathStack.add(s);
                currentItems = CompressUtil.displayDirsOrFilesList(s);
                refresh();
            }
        });
        refresh();
    }

    /**
     * Redraws the breadcrumbs, then the list, both from pathStack and currentItems as they stand
     * at that moment.
     */
    public void refresh(){
        refreshNavigation();
        refreshFileList();
    }
    /**
     * 刷新路径导航
     */
    private void refreshNavigation(){
        // The bar shows whenever the user is below the root; at the root it shows only if
        // CompressUtil.isShowTop accepts the current listing.
        if (pathStack.size()>1){
            rl_contents.setVisibility(View.VISIBLE);
        }else {
            if (CompressUtil.isShowTop(currentItems)){
                rl_contents.setVisibility(View.VISIBLE);
            }else {
                rl_contents.setVisibility(View.GONE);
            }
        }
        contentsAdapter.updateContents(pathStack, this);
        // Scrolls to the last crumb so the deepest level stays visible.
        rl_contents.scrollToPosition(pathStack.size()-1);
        // The listener is set again on every refresh and replaces the one before it.
        contentsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Crumb 0 holds a name, not a path, so the handler relists rootPath and resets
                // currentPath to it.
                if (position == 0){
                    currentItems = CompressUtil.displayDirsOrFilesList(rootPath);
                    currentPath = rootPath;
                } else {
                    // currentPath becomes the nearest openable archive at or above the chosen
                    // crumb, so folder crumbs keep their enclosing archive for the menu actions.
                    currentItems = CompressUtil.displayDirsOrFilesList(pathStack.get(position));
                    currentPath = rootPath;
                    // For example, with the crumbs [root name, folder A, inner.zip, folder B],
                    // choosing folder B checks B and then inner.zip and sets currentPath to
                    // inner.zip. Choosing folder A finds no archive above index 0 and keeps
                    // rootPath.
                    for (int i = position; i > 0; i--) {
                        if (CompressUtil.canOpen(pathStack.get(i))){
                            currentPath = pathStack.get(i);
                            break;
                        }
                    }
                }
                // The listing and currentPath are computed from the old stack first; only then is
                // pathStack replaced by what getNewContents returns for the chosen position.
                pathStack = CompressUtil.getNewContents(pathStack,position);
                refresh();
            }
        });
    }

    /**
     * 刷新文件列表
     */
    private void refreshFileList(){
        listAdapter.updateContents(currentItems, this);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each branch reads the tapped entry from currentItems before currentItems is
                // replaced, so the position always refers to the listing the user saw.
                if (CompressUtil.isDirectory(currentItems.get(position))){
                    //是文件夹
                    pathStack.add(currentItems.get(position));
                    currentItems = CompressUtil.displayDirsOrFilesList(currentItems.get(position));
                    refresh();
                }else {
                    //是文件
                    if (CompressUtil.canOpen(currentItems.get(position))){
                        // Set before either branch, so the menu targets this nested archive, even
                        // when its listing arrives later through the bus observer.
                        currentPath=currentItems.get(position);
                        // An archive that was already extracted is listed in place. Otherwise
                        // ZipReadActivity.openZipFile starts extraction with type 1, and this
                        // screen gets the result through its observer.
                        if (CompressUtil.exists(currentItems.get(position))){
                            //已经解压过
                            pathStack.add(currentItems.get(position));
                            currentItems = CompressUtil.displayDirsOrFilesList(currentItems.get(position));
                            refresh();
                        }else {
                            //未解压过跳转
                            ZipReadActivity.openZipFile(ZipReadListActivity.this,currentItems.get(position));
                        }

                    }else {
                        //是文件但不能解压，先尝试内部预览，否则调用外部打开
                        if (ReadFileDetailActivity.openDocument(ZipReadListActivity.this,currentItems.get(position))){
                            return;
                        }
                        // Reached only when ReadFileDetailActivity.openDocument returns false. The
                        // entry is turned into a File by CompressUtil.getFileByPath before it is
                        // handed off.
                        IMFileUtils.doJumpPenFile(ZipReadListActivity.this,CompressUtil.getFileByPath(currentItems.get(position)));
                    }
                }

            }
        });

        // Returning true marks the long press as handled, so it does nothing and no click follows
        // it.
        listAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                return true;

            }
        });
    }

    /**
     * Back finishes without posting to the bus. All menu actions use currentPath: the archive of
     * the level on screen, or the root archive.
     */
    @OnClick({R2.id.new_head_back,R2.id.new_head_right_img_menu})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.new_head_back) {
            finish();
        }else if (id == R.id.new_head_right_img_menu) {
            ZipOpenRationDialog.newInstance().setClickListener(new ZipOpenRationDialog.OpenZipListener() {
                @Override
                public void onOpenZipClick(ZipOpenRationDialog dialog) {
                    // Acts on currentPath, the archive enclosing the folder being shown, not on the folder itself.
                    File file = new File(currentPath);
                    IMFileUtils.doJumpPenFile(ZipReadListActivity.this, file);
                    dialog.dismiss();

                }

                @Override
                public void onTransmitClick(ZipOpenRationDialog dialog) {
                    // Forwarding needs the file to exist on disk; otherwise a toast is shown. The
                    // dialog closes in both cases.
                    String filePath = currentPath;
                    if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                        List<String> selectIdList = new ArrayList<>();
                        ArrayList<ForwardBean> forwardBeans = buildForwardList(filePath);
                        SelectForwardActivity.startForward(ZipReadListActivity.this, forwardBeans);
                    } else {
                        InjectionWrapper.getTempInjection().showToast("未下载完成");
                    }
                    dialog.dismiss();

                }

                @Override
                public void onCancelClick(ZipOpenRationDialog dialog) {
                    dialog.dismiss();
                }
            }).showDialog(getSupportFragmentManager());
        }

    }

    /**
     * Wraps one path in a single-item list as a "file" forward entry with the display text "[文件]".
     */
    private ArrayList<ForwardBean> buildForwardList(String filePath) {
        ArrayList<ForwardBean> forwardBeans = new ArrayList<>();
        ForwardBean forwardBean = new ForwardBean();
        forwardBean.contentType = "file";
        forwardBean.text = "[文件]";
        forwardBean.path = filePath;
        forwardBeans.add(forwardBean);
        return forwardBeans;
    }


    @Override
    public void initLogic() {

    }

    @Override
    public void reloadActivity() {

    }

    @Override
    public void processResult(Message message) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Back is consumed on both key down and key up, and onBackPressed runs once on key up; unlike
     * ZipReadActivity, going back here posts nothing on the bus.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;

        }
        return super.dispatchKeyEvent(event);
    }

}
