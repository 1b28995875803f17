/*
 * Runs a bottom sheet for choosing email recipients. Typed text is debounced and then either
 * filtered against contactList or passed to OnSearchListener, whose caller replies through
 * showSearchResult. Tapping a match, or pressing Done with typed text, moves an entry into the
 * added list. A global-layout listener on the activity's decor view switches to the search panel
 * while the keyboard is up and back to the added panel when it closes. sendState moves from 0 to 1
 * when sending starts; the caller finishes with applySendResult (state 2) or onSendFailed (back to
 * 0). The context must be an Activity because initView and release cast it.
 */
package ixbevio;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.evledex.asrsdk.R;
import com.evledex.asrsdk.adapter.AstEmailAddedUserAdapter;
import com.evledex.asrsdk.adapter.EmailSearchAdapter;
import com.evledex.asrsdk.bean.ContactUserEntity;
import com.evledex.asrsdk.bean.ast.ShareWithEmail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 *
 * 发送邮箱
 */
public final class EmailShareDialog extends BaseDialog3 {
    EditText searchEditText;

    RecyclerView searchList;

    EmailSearchAdapter mSearchAdapter;
    View addedLayout;

    RecyclerView addedList;

    TextView emptyAddedText;

    View alreadyAddedLayout;

    View searchLayout;

    View searchContentLayout;

    LoadService loadService;
    View addTextView;

    View footerLayout;
    TextView matchedCountText;

    View emailDescView;

    TextView sendButton;

    ImageView closeButton;
    private AstEmailAddedUserAdapter mAddedAdapter;
    /**
     * Measured once in the constructor and subtracted in adjustListHeight.
     */
    private int statusBarHeight;
    /**
     * Captured once when the dialog is constructed, so a later rotation is not reflected.
     */
    private int screenHeight = ScreenUtils2.getScreenHeight();
    /**
     * Updated only while a keyboard is detected; after the keyboard hides it keeps its last value.
     */
    private int keyboardHeight=0;
    private OnSearchListener searchListener;
    private OnSentListener sentListener;
    private String searchKeyword;
    private int maxCount = 10;
    private DeleteWarnDialog deleteDialog;
    /**
     * -1 means no row is chosen. A delete tap sets it, and the confirm callback reads it.
     */
    private int selectedPosition = -1;
    private Disposable searchDisposable;
    /**
     * Pixel gap between the decor height and the visible bottom; a gap at or below this counts as
     * no keyboard.
     */
    final int keyboardThreshold = 200;
    private boolean keyboardShown = false;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    /**
     * 0 means idle or retry, 1 means sending, and 2 means finished. The send button ignores taps
     * in state 1 and dismisses in state 2.
     */
    private int sendState = 0;
    /**
     * resetSearch does work only when this is false, so callers set it to false first to force a
     * reset. resetSearch sets it to true before clearing the text, which keeps the re-entrant call
     * from the text watcher from running again.
     */
    boolean searchIdle = true;
    /**
     * Grows only through appendContacts. It is shown whenever the search resets and is the source
     * for local filtering.
     */
    private List<ContactUserEntity> contactList = new ArrayList<>();
    /**
     * When true, typed text is filtered locally instead of being passed to OnSearchListener.
     */
    private boolean localSearch = false;

    public interface OnSearchListener {
        void onSearch(String keyword);
    }

    public interface OnSentListener {
        void onSent(List<ShareWithEmail.SharewithDto> users);
    }

    public EmailShareDialog(Context context, OnSearchListener listener, OnSentListener sentListener) {
        super(context);
        AsrUtils.placeholder();
        this.searchListener = listener;
        this.sentListener = sentListener;
        this.mSearchAdapter = new EmailSearchAdapter();
        this.mAddedAdapter = new AstEmailAddedUserAdapter();
        statusBarHeight = ScreenUtils2.getStatusBarHeight(context);
    }


    public void showSearchResult(List<ContactUserEntity> contacts, String keyword) {
        // Results for any keyword other than the latest one typed are dropped, so a slow reply
        // cannot replace newer results.
        if (!TextUtils.equals(keyword, searchKeyword)) return;
        // Local matches are computed again on every reply so they can be merged with the remote
        // ones.
        List<ContactUserEntity> filtered = AudioMath.filterUsers(searchKeyword,contactList);
        List<ContactUserEntity> merged;
        if (contacts != null && !contacts.isEmpty()) {
            merged = contacts;
            if (!filtered.isEmpty()) {
                // Local matches go first, then the list is deduplicated by email. For example,
                // remote [B] and local [A] give [A, B]. The caller's list is changed in place by
                // addAll.
                merged.addAll(0, filtered);
                merged= AudioMath.distinctUsersByEmail(merged);
            }
        } else {
            merged = filtered;
        }
        // With no matches, the count label becomes a blue prompt that pressing Enter adds the
        // typed text directly.
        if (merged == null || merged.isEmpty()) {
            matchedCountText.setText("找不到该用户，点击键盘回车键可直接添加");
            matchedCountText.setTextColor(ContextCompat.getColor(context, R.color.color_blue_7FFF));
        } else {
            matchedCountText.setText("共找到" + merged.size() + "条匹配内容");
            matchedCountText.setTextColor(Color.parseColor("#ff878787"));
        }
        searchLayout.setBackgroundResource(R.drawable.email_sent_edit_bg);
        mSearchAdapter.setNewData(merged);
        // This must run after setNewData, because the height rule depends on the adapter's new
        // item count.
        adjustListHeight();
        footerLayout.setVisibility(View.VISIBLE);
        loadService.showSuccess();
    }

    public void appendContacts(List<ContactUserEntity> list) {
        // Null or empty input is ignored. Duplicates are not checked, so repeated calls can add
        // the same contact twice.
        if (list == null || list.isEmpty()) return;
        contactList.addAll(list);
    }

    public void showEmpty() {
        loadService.showCallback(EmptyCallback2.class);
    }

    public void showError(String message) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        ToastUtils2.showToast(String.valueOf(message));
        loadService.showCallback(ErrorCallback.class);
        footerLayout.setVisibility(View.INVISIBLE);
    }

    public void applySendResult(List<ShareWithEmail.SharewithDto> sentUsers) {
        // Entries are matched to the reply by email. Entries missing from sentUsers keep the flag
        // 3 set when sending started.
        for (ShareWithEmail.SharewithDto user : mAddedAdapter.getData()) {
            ShareWithEmail.SharewithDto sentUser = findByEmail(user.getEmail(), sentUsers);
            if (sentUser != null) {
                user.flag = sentUser.flag;
            }
        }
        mAddedAdapter.notifyDataSetChanged();
        // Moves to the finished state, so the next tap on the send button dismisses the dialog.
        sendState = 2;
        sendButton.setText("完成");
        sendButton.setEnabled(true);
        sendButton.setBackgroundResource(R.drawable.ast_email_sent_btn_finished_bg);

    }

    public void onSendFailed(String message) {
        // Returns to state 0 so the user can tap send again; every flag is reset to 0.
        sendState = 0;
        sendButton.setEnabled(true);
        setAllFlags(0);
        ToastUtils2.showToast(message);
        sendButton.setText("发送失败");
    }

    /**
     * Called from the dismiss listener. A second call finds keyboardListener and deleteDialog
     * already null and skips them.
     */
    public void release() {
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        if (keyboardListener != null) {
            ((Activity) context).getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            keyboardListener = null;
        }
        if (deleteDialog != null) {
            if (deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
            deleteDialog = null;
        }
    }


    void resetSearch() {
        if (!searchIdle) {
            searchIdle = true;
            // Clearing the text fires the text watcher, which calls back into this method;
            // searchIdle was already set to true, so that call does nothing.
            searchEditText.setText("");
            loadService.showSuccess();
            // Shows every stored contact instead of the last search result.
            mSearchAdapter.setNewData(contactList);
            if (contactList == null || contactList.isEmpty()) {
                searchLayout.setBackground(null);
            } else {
                searchLayout.setBackgroundResource(R.drawable.email_sent_edit_bg);
                adjustListHeight();
            }
            mSearchAdapter.removeAllFooterView();
            footerLayout.setVisibility(View.GONE);
        }
    }

    private static void onRetry(View v) {
    }

    private void adjustListHeight() {
        // Uses the screen height minus the status bar, keyboard, search field, description, footer
        // and 20 px. For example, 2400-80-900-120-60-100-20 gives 1120.
        int desiredHeight = screenHeight - statusBarHeight - keyboardHeight - searchEditText.getHeight() - emailDescView.getHeight() - footerLayout.getHeight() - 20;
        String.valueOf(desiredHeight);
        ViewGroup.LayoutParams params = searchList.getLayoutParams();
        // With three or fewer items the list wraps its content; with more it takes the computed
        // height so it can scroll.
        params.height = mSearchAdapter.getData().size() <= 3 ? ViewGroup.LayoutParams.WRAP_CONTENT : desiredHeight;
        searchList.setLayoutParams(params);
    }

    /**
     * Returns the first entry whose mail field equals email, or null when the list is null or
     * nothing matches.
     */
    private static ShareWithEmail.SharewithDto findByEmail(String email, List<ShareWithEmail.SharewithDto> list) {
        if (list == null) return null;
        for (ShareWithEmail.SharewithDto item : list) {
            if (TextUtils.equals(email, item.mail)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Sets 3 on every added entry when sending starts and 0 after a failure, then redraws.
     */
    private void setAllFlags(int flag) {
        for (ShareWithEmail.SharewithDto user : mAddedAdapter.getData()) {
            user.flag = flag;
        }
        mAddedAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.layout_sent_email_dialog;
    }

    @Override
    public void findView(View view) {
        super.findView(view);
        searchEditText = findViewById(R.id.et_search);
        searchList = findViewById(R.id.rv_search_list);
        addedLayout = findViewById(R.id.rl_added);
        addedList = findViewById(R.id.rv_added);
        emptyAddedText = findViewById(R.id.tv_empty_added);
        alreadyAddedLayout = findViewById(R.id.rl_already_added);
        searchLayout = findViewById(R.id.ll_search);
        searchContentLayout = findViewById(R.id.ll_search_content);
        addTextView = findViewById(R.id.tv_add_text);
        footerLayout = findViewById(R.id.fl_footer);
        matchedCountText = findViewById(R.id.tv_matched_count);
        emailDescView = findViewById(R.id.tv_email_desc);
        sendButton = findViewById(R.id.tv_send);
        closeButton = findViewById(R.id.iv_close);
    }

    @Override
    protected void initView() {
        Activity activity = (Activity) context;
        //监听键盘
        keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // This local variable hides the field of the same name; it uses the decor view's
                // current height.
                int screenHeight = activity.getWindow().getDecorView().getHeight();
                // For example, a decor height of 2400 and a visible bottom of 1500 give 900, which
                // is over 200, so the keyboard counts as open.
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference > keyboardThreshold) {
                    keyboardHeight = heightDifference;
                    // keyboardShown makes the panel switch happen once per keyboard opening
                    // instead of on every layout pass.
                    if (!keyboardShown) {
                        new StringBuilder("软键盘高度:").append(keyboardHeight);
                        keyboardShown = true;
                        addedLayout.setVisibility(View.GONE);
                        searchList.setVisibility(View.VISIBLE);
                        loadService.getLoadLayout().setVisibility(View.VISIBLE);
                        if (mSearchAdapter.getData().isEmpty()) {
                            searchLayout.setBackground(null);
                        } else {
                            searchLayout.setBackgroundResource(R.drawable.email_sent_edit_bg);
                        }
                        if (!mSearchAdapter.getData().isEmpty()) {
                            footerLayout.setVisibility(View.VISIBLE);
                        } else {
                            footerLayout.setVisibility(View.INVISIBLE);
                        }
                        // Forces resetSearch to run so the full contact list shows when the
                        // keyboard opens.
                        searchIdle = false;
                        resetSearch();
                    }
                } else {
                    // Only the change from shown to hidden returns to the added panel.
                    if (keyboardShown) {
                        keyboardShown = false;
                        showAddedPanel();
                    }
                }
            }
        };
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        LoadSir loadSir = new LoadSir.Builder()
                .addCallback(new EmptyCallback2())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .build();
        // LoadSir wraps searchContentLayout so it can swap in empty or error views. It starts on
        // EmptyCallback2.
        this.loadService = loadSir.register(searchContentLayout, view -> onRetry(view));
        this.loadService.showCallback(EmptyCallback2.class);

        mSearchAdapter.bindToRecyclerView(searchList);
        addedList.setAdapter(mAddedAdapter);
        addedList.addItemDecoration(new TopSpacingDecoration(ScreenUtils2.dpToPxRounded(5.0F), context));

        // Text changes are debounced by 400 ms on the main thread. RxBinding also emits the
        // current text when subscribed, so empty text resets the search straight away.
        this.searchDisposable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(this.searchEditText)
                .debounce(400L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public final boolean test(CharSequence text) {
                        if (TextUtils.isEmpty(text)) {
                            // Clearing the keyword makes showSearchResult drop replies to earlier
                            // keywords.
                            searchKeyword = null;
                            resetSearch();
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public final void accept(CharSequence text) {
                        searchIdle = false;
                        searchKeyword = text.toString();
                        if (localSearch) {
                            footerLayout.setVisibility(View.INVISIBLE);
                            List<ContactUserEntity> result = AudioMath.filterUsers(searchKeyword,contactList);
                            if (result.isEmpty()) {
                                matchedCountText.setText("找不到该用户，点击键盘回车键可直接添加");
                                matchedCountText.setTextColor(ContextCompat.getColor(context, R.color.color_blue_7FFF));
                            } else {
                                matchedCountText.setText("共找到" + result.size() + "条匹配内容");
                                matchedCountText.setTextColor(Color.parseColor("#ff878787"));
                            }
                            searchLayout.setBackgroundResource(R.drawable.email_sent_edit_bg);
                            mSearchAdapter.setNewData(result);
                            adjustListHeight();
                            footerLayout.setVisibility(View.VISIBLE);
                            loadService.showSuccess();
                        } else if (EmailShareDialog.this.searchListener != null) {
                            footerLayout.setVisibility(View.INVISIBLE);
                            EmailShareDialog.this.searchListener.onSearch(searchKeyword);
                        }
                    }
                });

        TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                String input = view.getText().toString();
                // Only the Done action is handled; returning false for any other action leaves it
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ShareWithEmail.SharewithDto found = null;
                    // Duplicates are found by exact string equality, so addresses that differ only
                    // in case count as different.
                    for (ShareWithEmail.SharewithDto item : mAddedAdapter.getData()) {
                        if (TextUtils.equals(item.getEmail(), input)) {
                            found = item;
                            break;
                        }
                    }
                    if (found != null) {
                        ToastUtils2.showToast("该邮箱已被添加", 17);
                        return true;
                    }
                    if (!TextUtils.isEmpty(input)) {
                        ShareWithEmail.SharewithDto newUser = new ShareWithEmail.SharewithDto();
                        newUser.emailSourceType = 2;
                        newUser.setEmail(input);
                        newUser.setUserName(input.split("@")[0]);
                        // Typed addresses go at the end of the list, while picked contacts go at
                        // index 0.
                        mAddedAdapter.addData(newUser);
                        sendButton.setBackgroundResource(R.drawable.ast_email_sent_btn_finished_bg);
                        searchIdle = false;
                        resetSearch();
                        showAddedPanel();
                        return true;
                    } else {
                        ToastUtils2.showToast("邮箱地址不能为空", 17);
                        return true;
                    }
                }
                return false;
            }
        };
        this.searchEditText.setOnEditorActionListener(actionListener);

        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter _adapter, View _view, int position) {
                ContactUserEntity user = mSearchAdapter.getData().get(position);
                ShareWithEmail.SharewithDto found = null;
                for (ShareWithEmail.SharewithDto item : mAddedAdapter.getData()) {
                    if (TextUtils.equals(item.getEmail(), user.getEmail())) {
                        found = item;
                        break;
                    }
                }
                if (found != null) {
                    ToastUtils2.showToast("该邮箱已被添加", 17);
                    return;
                }
                ShareWithEmail.SharewithDto shared = new ShareWithEmail.SharewithDto();
                shared.setEmail(user.getEmail());
                shared.setSmapUid(user.getSmapUid());
                shared.setUserName(user.getUserName());
                String deptStr;
                // The department label uses the full path when it is present and the plain
                // department name otherwise.
                if (!TextUtils.isEmpty(user.getAbsolutePath())) {
                    deptStr = user.getAbsolutePath();
                } else {
                    deptStr = user.deptName;
                }
                shared.setDeptName(deptStr);
                mAddedAdapter.addData(0, shared);
                sendButton.setBackgroundResource(R.drawable.ast_email_sent_btn_finished_bg);
                searchIdle = false;
                resetSearch();
                showAddedPanel();
            }
        });

        mAddedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter _adapter, View _view, int position) {
                int id = _view.getId();
                if (id == R.id.tv_delete) {
                    // The position is stored in a field because the delete dialog is created once
                    // and reused; confirm reads the latest tap.
                    selectedPosition = position;
                    if (deleteDialog == null) {
                        deleteDialog = new DeleteWarnDialog(EmailShareDialog.this.getContext(), new DeleteWarnDialog.ConfirmListener() {
                            @Override
                            public final void onConfirm() {
                                if (selectedPosition != -1) {
                                    mAddedAdapter.remove(selectedPosition);
                                    // Removing the last entry brings back the empty text and the
                                    // sending-state background on the button.
                                    if (mAddedAdapter.getData().isEmpty()) {
                                        alreadyAddedLayout.setVisibility(View.GONE);
                                        emptyAddedText.setVisibility(View.VISIBLE);
                                        sendButton.setBackgroundResource(R.drawable.ast_email_sent_btn_sending_bg);
                                    } else {
                                        sendButton.setBackgroundResource(R.drawable.ast_email_sent_btn_finished_bg);
                                    }
                                } else {
                                    ToastUtils2.showToast("删除失败");
                                }
                            }
                        });
                    }
                    if (!deleteDialog.isShowing()) {
                        deleteDialog.show();
                    }
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View _view) {
                // Taps are ignored while sending (state 1) and dismiss the dialog when finished
                // (state 2).
                int state = sendState;
                if (state != 0) {
                    if (state == 2) {
                        dismiss();
                    }
                    return;
                }
                if (!mAddedAdapter.getData().isEmpty()) {
                    StringBuilder invalidEmails = new StringBuilder();
                    for (ShareWithEmail.SharewithDto shared : mAddedAdapter.getData()) {
                        // Valid means non-empty text of the form something@something, with
                        // optional surrounding whitespace; " a@b " passes and "ab" fails. Each
                        // invalid entry is marked unusable and quoted in the warning.
                        if (!TextUtils.isEmpty(shared.getEmail()) && shared.getEmail().matches("^\\s*?(.+)@(.+?)\\s*$")) {
                            continue;
                        }
                        shared.isEmailCanUse = false;
                        invalidEmails.append("\"" + shared.getEmail() + "\" ");
                    }
                    mAddedAdapter.notifyDataSetChanged();
                    String invalidStr = invalidEmails.toString();
                    if (!TextUtils.isEmpty(invalidStr)) {
                        WarnDialog warnDialog = new WarnDialog(context);
                        warnDialog.titleText = "提示";
                        warnDialog.contentText = invalidStr + "的邮件地址不符合规则";
                        warnDialog.confirmText = "我知道了";
                        warnDialog.show();
                    } else {
                        // Locks the screen for sending: disables the button, hides the search and
                        // add views, removes the added panel's top margin and marks every entry as
                        // sending.
                        sendButton.setEnabled(false);
                        sendButton.setText("发送中");
                        sendState = 1;
                        searchLayout.setVisibility(View.GONE);
                        addTextView.setVisibility(View.GONE);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) addedLayout.getLayoutParams();
                        layoutParams.topMargin = 0;
                        addedLayout.setLayoutParams(layoutParams);
                        sendButton.setBackgroundResource(R.drawable.ast_email_sent_btn_sending_bg);
                        setAllFlags(3);
                        // sentListener must not be null here. It receives the adapter's own list.
                        sentListener.onSent(mAddedAdapter.getData());
                        searchEditText.setFocusable(false);
                        searchEditText.setFocusableInTouchMode(false);
                        searchEditText.setBackgroundResource(R.drawable.email_sent_edit_invaild_bg);
                    }
                } else {
                    ToastUtils2.showToast("请先添加邮箱地址");
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View _view) {
                dismiss();
            }
        });

        // Dismissing the dialog by any route runs release.
        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface _dialog) {
                release();
            }
        });

        // The dialog opens on the added panel with the button on the sending-state background.
        sendButton.setBackgroundResource(R.drawable.ast_email_sent_btn_sending_bg);
        showAddedPanel();
        loadService.showSuccess();
    }

    public void showAddedPanel() {
        addedLayout.setVisibility(View.VISIBLE);
        if (mAddedAdapter.getData().isEmpty()) {
            alreadyAddedLayout.setVisibility(View.GONE);
            emptyAddedText.setVisibility(View.VISIBLE);
        } else {
            alreadyAddedLayout.setVisibility(View.VISIBLE);
            emptyAddedText.setVisibility(View.GONE);
        }
        searchList.setVisibility(View.GONE);
        // Hides the LoadSir layout as well, because it wraps the search content separately from
        // searchList.
        loadService.getLoadLayout().setVisibility(View.GONE);
        searchLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // Also hides the keyboard, which keeps the layout listener from switching straight back to
        // search.
        AsrUtils.hideKeyboard(context, searchEditText);
        searchIdle = false;
        resetSearch();
    }


    @Override
    protected void setWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        DisplayMetrics dm = this.getContext().getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        // The height leaves room for the status bar plus 50 dp. For example, at a density of 3,
        // 2400 - (80 + 150) = 2170.
        lp.height = dm.heightPixels - (ScreenUtils2.getStatusBarHeight(context) + ScreenUtils2.dpToPxRounded(50.0F));
        window.setWindowAnimations(getAnimationsRes());
        window.setAttributes(lp);
    }
}
