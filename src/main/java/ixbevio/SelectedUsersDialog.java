/*
 * Dialog on the lower half of the screen that lists selected contacts in a wrapping flex layout.
 * Tapping a user's close icon reports that user's id to RemoveListener, removes the row and
 * updates the count in the title. Save asks for a group name through a RenameDialog, checks it,
 * and passes the adapter's current list and the name to GroupSaver. The rename dialog is dismissed
 * only in GroupSaver's success callback.
 */
package ixbevio;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;
import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ContactUserEntity;
import com.evledex.asrsdk.utils.ast.MyFlexboxLayoutManager;
import com.evledex.asrsdk.utils.ast.adapter.DispatchShowUserAdapter;

import java.util.List;

public final class SelectedUsersDialog extends BaseDialog3 {
    ImageView closeButton;
    RecyclerView userList;
    public TextView titleView;
    TextView saveButton;
    public DispatchShowUserAdapter adapter;
    private RemoveListener removeListener;
    private GroupSaver saveCallback;

    public SelectedUsersDialog(Context ctx, List<ContactUserEntity> users, GroupSaver saveCallback, RemoveListener removeListener) {
        super(ctx);
        adapter = new DispatchShowUserAdapter();
        // The adapter is filled here, before initView runs, so the title count in initView already
        // reflects users.
        adapter.setNewData(users);
        this.removeListener = removeListener;
        this.saveCallback = saveCallback;
        // The empty layout replaces the list once every user has been removed.
        adapter.setEmptyView(View.inflate(ctx, R.layout.layout_loadsir_empty, null));

    }

    @Override
    public final void findView(View view) {
        closeButton = view.findViewById(R.id.iv_close);
        userList = view.findViewById(R.id.rv_user);
        titleView = view.findViewById(R.id.tv_title);
        saveButton = view.findViewById(R.id.tv_save);
    }

    @Override
    protected final int getLayoutResID() {
        return R.layout.layout_ast_contact_show_user_dialog;
    }

    @Override
    protected final void initView() {
        // The title shows the count in full-width brackets, so 3 users read 已选（3）.
        titleView.setText("已选（" + adapter.getData().size() + "）");
        MyFlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(context);//通过LayoutManager的设置实现流式布局
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);//主轴起点对齐
        layoutManager.setFlexWrap(FlexWrap.WRAP);//放不下时折行
        layoutManager.setFlexDirection(FlexDirection.ROW);//决定主轴的方向
        userList.setLayoutManager(layoutManager);

        userList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                if (view.getId() == R.id.iv_close) {
                    if (removeListener != null) {
                        // The id is read before remove, while position still points at the tapped
                        // user; after removal the same index would refer to the next user.
                        removeListener.onRemove(((ContactUserEntity) adapter.getData().get(position)).getId());
                    }
                    adapter.remove(position);
                    titleView.setText("已选（" + adapter.getData().size() + "）");
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // With no users selected, the method stops here with a toast and the rename dialog
                // never opens.
                if (adapter.getData().isEmpty()) {
                    ToastUtils2.showToast("请添加成员");
                    return;
                }
                RenameDialog dialog = new RenameDialog(context, "");
                dialog.title = "建立新的常用成员组合";
                dialog.hint = "请为新的组合命名";
                // Caps the length of the name field. AsrUtils.isNameTooLong then checks the name
                // separately, and its rejection message asks for 16 characters.
                dialog.maxLength = 32;
                dialog.listener = new RenameDialog.OnRenameListener() {
                    @Override
                    public final boolean onConfirm(String result) {
                        if(TextUtils.isEmpty(result)){
                            ToastUtils2.showToast("请输入组合名称");
                            return false;
                        } else if(AsrUtils.isNameTooLong(result)){
                            ToastUtils2.showToast("请输入16个字符以内的组合名称");
                            return false;
                        }
                        // Without a saveCallback, confirming does nothing beyond the checks.
                        if (saveCallback != null) {
                            saveCallback.saveGroup(adapter.getData(), result, new CombinationDetailContract.SuccessCallback() {
                                @Override
                                public final void onSuccess() {
                                    // Success is the only path here that dismisses the rename
                                    // dialog; on failure it stays open with the message shown.
                                    dialog.dismiss();
                                    ToastUtils2.showToast("保存成功");
                                }
                            }, new CombinationDetailContract.FailureCallback() {
                                @Override
                                public final void onFailure(String msg) {
                                    ToastUtils2.showToast( msg);
                                }
                            });
                        }
                        // Every branch returns false; closing the dialog is left to the success
                        // callback.
                        return false;
                    }
                };
                dialog.show();
            }
        });
    }

    public interface RemoveListener {
        void onRemove(String id);
    }

    @Override
    protected final void setWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        params.width = metrics.widthPixels;
        // The dialog spans the full width and half the display height, anchored at the bottom.
        params.height = metrics.heightPixels / 2;
        window.setWindowAnimations(getAnimationsRes());
        window.setAttributes(params);
    }
}
