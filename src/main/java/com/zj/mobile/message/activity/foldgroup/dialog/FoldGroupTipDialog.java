/*
 * A confirmation dialog for folded groups with a cancel and an OK button, whose taps are passed to
 * a TipClickCallBack. onCreateDialog inflates the layout, wires both buttons to the callback and
 * builds the AlertDialog kept in mDialog. onCreateView then removes the title, sets the background
 * and applies the cancel flags, and onStart sizes the window. showDialog replaces any instance
 * already added under TAG and then shows this one. The buttons do not close the dialog themselves;
 * the callback gets the dialog and decides what to do.
 */
package com.zj.mobile.message.activity.foldgroup.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zj.mobile.message.R;

public class FoldGroupTipDialog extends DialogFragment {

    /**
     * Used by showDialog both to look up a previously added instance and to show this one, so an
     * earlier dialog under this tag is replaced.
     */
    public static final String TAG = "FoldGroupTipDialog";

    private LayoutInflater mInflater;
    private View.OnClickListener mLeftListener;
    private View.OnClickListener mRightListener;
    private TextView mTvCancel,mTvOk;
    /**
     * Null until onCreateDialog runs, so setOutDismiss has no effect before the dialog has been
     * created.
     */
    private Dialog mDialog;
    private View mContentView;
    /**
     * Controls both outside-touch and back-key cancelling in onCreateView; nothing in this class
     * changes it, so both stay enabled.
     */
    private boolean onTch = true;
    private int maxLength;
    private boolean isDismiss;
    /**
     * Attached as the fragment arguments in showDialog, so onCreate sees a non-null bundle after
     * that call.
     */
    private Bundle bundle = new Bundle();
    private TipClickCallBack callBack;

    public void setOnLeftClickListener(View.OnClickListener l) {
        mLeftListener = l;
    }

    public void setOnRightClickListener(View.OnClickListener l) {
        mRightListener = l;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is already non-null here because a DialogFragment creates its dialog in
        // onCreateDialog before building the view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.ui_shape_dialog_bg);
        getDialog().setCanceledOnTouchOutside(onTch);
        getDialog().setCancelable(onTch);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs an attached host activity for both the inflater and the builder.
        mInflater = getActivity().getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        mContentView = mInflater.inflate(R.layout.moa_ui_dialog_fold_group_tip, null);
        // Must run before the listeners below, because it assigns mTvCancel and mTvOk.
        initView(mContentView);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDialog is read at click time, so the callback receives the dialog built below;
                // with no callback set, the tap does nothing.
                if (callBack != null) callBack.onCancel(mDialog);
            }
        });
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.onConfirm(mDialog);
            }
        });

        builder.setView(mContentView);
        // The dialog is stored as well as returned so that the button listeners and setOutDismiss
        // can reach it.
        mDialog = builder.create();
        return mDialog;
    }

    private void initView(View contentView) {
        mTvCancel = contentView.findViewById(R.id.tv_cancel);
        mTvOk = contentView.findViewById(R.id.tv_ok);

    }



    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        // Uses 80 percent of the screen width, cut down to an int by the cast; for example, 1080
        // pixels gives 864.
        int width = (int) (d.widthPixels * 0.8);
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        window.setWindowAnimations(R.style.base_dialog_anim);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setLeftClickListener(View.OnClickListener mListener) {
        this.mLeftListener = mListener;
    }

    public void setRightClickListener(View.OnClickListener mListener) {
        this.mRightListener = mListener;
    }

    public FoldGroupTipDialog setBuildLeftClickListener(View.OnClickListener mListener) {
        this.mLeftListener = mListener;
        return this;
    }

    public FoldGroupTipDialog setBuildRightClickListener(View.OnClickListener mListener) {
        this.mRightListener = mListener;
        return this;
    }

    public void setOutDismiss(boolean isOne) {
        // Changes only the live dialog's outside-touch setting; onTch keeps its value.
        if (this.mDialog != null) this.mDialog.setCanceledOnTouchOutside(isOne);
    }

    public static FoldGroupTipDialog newInstance() {
        return new FoldGroupTipDialog();
    }

    /**
     * 链式编程方法
     */
    public FoldGroupTipDialog setLeftListener(View.OnClickListener leftListener) {
        setLeftClickListener(leftListener);
        return this;
    }
    /**
     * 链式编程方法
     */
    public FoldGroupTipDialog setRightListener(View.OnClickListener rightListener) {
        setRightClickListener(rightListener);
        return this;
    }

    public FoldGroupTipDialog setPath(String path){
        return this;
    }

    /**
     * 显示Dialog
     */
    public void showDialog(FragmentManager fragmentManager) {
        // With a null manager nothing is shown and the arguments are not set.
        if(fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment prev = fragmentManager.findFragmentByTag(TAG);
            if (prev != null && prev.isAdded()) {
                // commitAllowingStateLoss lets the removal go through even after state is saved;
                // executePendingTransactions runs it at once, so the old fragment is gone before
                // show adds the new one under the same tag.
                transaction.remove(prev).commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
            // The instance being shown is this object itself, so settings chained on it before
            // this call carry over.
            FoldGroupTipDialog fragment = this;
            fragment.setArguments(bundle);
            fragment.show(fragmentManager, TAG);
        }
    }

    /**
     * 设置点击回调
     */
    public FoldGroupTipDialog setCallBack(TipClickCallBack callBack){
        // Returns this so the call can be chained with showDialog.
        this.callBack = callBack;
        return this;
    }

    /**
     * 单击确定取消 回调
     */
    public interface TipClickCallBack{
        /**
         * 确定
         */
        void onConfirm(Dialog mDialog);

        /**
         * 取消 关闭
         */
        void onCancel(Dialog mDialog);

    }
}
