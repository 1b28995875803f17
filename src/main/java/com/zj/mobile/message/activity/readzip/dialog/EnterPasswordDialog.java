/*
 * Shows a password prompt for an encrypted archive as a DialogFragment that wraps an AlertDialog.
 * The archive path goes from setPath into a private Bundle. showDialog installs that Bundle as the
 * fragment arguments, and onCreate copies the path back into the path field before onCreateDialog
 * builds the view. The Cancel button listener is attached only in onCreateDialog, so it must be
 * set before the dialog is shown. The OK button passes the dialog and the typed text to the
 * PasswordCallback, which decides when to close the dialog.
 */
package com.zj.mobile.message.activity.readzip.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.CompressUtil;
import com.zj.mobile.util.ToastManager;

public class EnterPasswordDialog extends DialogFragment {
    public static final String TAG = "EnterPasswordDialog";

    /**
     * Four setters write mLeftListener: this one, setLeftClickListener, setBuildLeftClickListener
     * and setLeftListener. Cancel is bound to the value held when onCreateDialog runs, so a later
     * call does not change that button.
     */
    public void setOnLeftClickListener(View.OnClickListener onLeftClickListener) {
        this.mLeftListener = onLeftClickListener;
    }

    /**
     * OK reads mRightListener at click time, so unlike the left listener this one can still be
     * replaced after the dialog is built.
     */
    public void setOnRightClickListener(View.OnClickListener onRightClickListener) {
        this.mRightListener = onRightClickListener;
    }

    /**
     * Stays "" when the fragment has no arguments, and becomes null if the arguments lack "path".
     * Both cases skip the message text in onCreateDialog.
     */
    private String path = "";
    private String mEditContent;
    private String mEditHint;
    private View mContentView;
    private View.OnClickListener mLeftListener;
    private View.OnClickListener mRightListener;
    private LayoutInflater mInflater;

    private Dialog mDialog;
    /**
     * Holds the path from setPath until showDialog hands it to setArguments.
     */
    private Bundle bundle = new Bundle();
    /**
     * Always true, because this class never reassigns it, so back press and touches outside both
     * cancel the dialog.
     */
    private boolean onTch = true;
    private boolean isDismiss;
    private int maxLength;

    private TextView tv_dialog_content;
    private TextView mTvCancel;
    private TextView mTvOk;

    private EditText mEdittext;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is available here because DialogFragment creates the dialog through
        // onCreateDialog before onCreateView. With no view returned by super, the dialog shows the
        // content set on the AlertDialog builder.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.ui_shape_dialog_bg);
        getDialog().setCanceledOnTouchOutside(onTch);
        getDialog().setCancelable(onTch);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This local shadows the bundle field and reads whatever showDialog passed to
        // setArguments.
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        path = bundle.getString("path");

    }

    /**
     * Only stores the value. It reaches the path field after showDialog calls setArguments and
     * onCreate runs, so call it before showDialog.
     */
    public EnterPasswordDialog setPath(String path) {
        bundle.putString("path", path);
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mInflater = getActivity().getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with no parent, because the AlertDialog becomes the container through
        // builder.setView below.
        mContentView = mInflater.inflate(R.layout.moa_ui_dialog_password, null);
        initView(mContentView);
        // The prompt is the text CompressUtil.getContentByFileRoute returns for the path, followed
        // by a fixed request for the extraction password.
        if (!TextUtils.isEmpty(path)) {
            tv_dialog_content.setText(CompressUtil.getContentByFileRoute(path) + "文件为加密压缩文件，请输入解压密码。");
        }
        // A custom left listener replaces the default dismiss handler, so that listener has to
        // close the dialog itself.
        if (mLeftListener != null){
            mTvCancel.setOnClickListener(mLeftListener);
            if (isDismiss) {
                dismiss();
            }
        }else{
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

		// With no callback or right listener set, OK does nothing. An empty password shows a toast
		// and keeps the dialog open; closing it after a valid entry is left to the callback, which
		// receives the dialog.
		mTvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The right listener runs first and runs even when the password is empty, before
				// the callback's empty check.
				if (mRightListener != null) {
					mRightListener.onClick(view);
				}
				if (callBack != null){
					// Only a zero-length entry is rejected. A password of spaces counts as entered
					// and is passed untrimmed.
					if (TextUtils.isEmpty(mEdittext.getText().toString())){
						ToastManager.show("请输入密码");
						return;
					}
                    // mDialog is the AlertDialog created below, so the callback can call dismiss
                    // on it.
                    callBack.onPasswordEntered(mDialog, mEdittext.getText().toString());
                }
			}
		});

        builder.setView(mContentView);
        // Kept in a field so that setOutDismiss and the OK handler can reach the dialog.
        mDialog = builder.create();
        return mDialog;
    }

    private void initView(View mContentView) {
        mTvCancel = mContentView.findViewById(R.id.tv_cancel);
        mTvOk = mContentView.findViewById(R.id.tv_ok);
        mEdittext = mContentView.findViewById(R.id.edittext);
        tv_dialog_content = mContentView.findViewById(R.id.tv_dialog_content);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is 80% of the display width, truncated to int; for example, 1080 px gives 864 px.
        // Height wraps the content.
        dialogWindow.setLayout((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setWindowAnimations(R.style.base_dialog_anim);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setLeftClickListener(View.OnClickListener leftClickListener) {
        this.mLeftListener = leftClickListener;
    }

    public void setRightClickListener(View.OnClickListener rightClickListener) {
        this.mRightListener = rightClickListener;
    }

    public EnterPasswordDialog setBuildLeftClickListener(View.OnClickListener leftClickListener) {
        this.mLeftListener = leftClickListener;
        return this;
    }

    public EnterPasswordDialog setBuildRightClickListener(View.OnClickListener rightClickListener) {
        this.mRightListener = rightClickListener;
        return this;
    }

    /**
     * Has an effect only after onCreateDialog has set mDialog. A call made before that is ignored.
     */
    public void setOutDismiss(boolean bln) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(bln);
        }
    }

    public static EnterPasswordDialog newInstance() {
        return new EnterPasswordDialog();
    }

    public EnterPasswordDialog setLeftListener(View.OnClickListener leftClickListener) {
        this.setLeftClickListener(leftClickListener);
        return this;
    }

    public EnterPasswordDialog setRightListener(View.OnClickListener rightClickListener) {
        this.setRightClickListener(rightClickListener);
        return this;
    }

    private PasswordCallback callBack;

    public interface PasswordCallback {
        /** 密码输入完成，把Dialog和密码交给调用者 */
        void onPasswordEntered(Dialog dialog, String password);
    }

    /**
     * Without a callback, OK never checks or delivers the password.
     */
    public EnterPasswordDialog setCallBack(PasswordCallback callBack){
        this.callBack = callBack;
        return this;
    }

    /**
     * A null manager does nothing. Any fragment already added under TAG is removed, and
     * executePendingTransactions makes that removal finish before this instance is shown under the
     * same TAG, so two prompts do not stack.
     */
    public void showDialog(FragmentManager fragmentManager) {
        if (fragmentManager == null)
            return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment != null) {
            if (fragment.isAdded()) {
                transaction.remove(fragment).commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        }
        setArguments(bundle);
        this.show(fragmentManager, TAG);
    }

}
