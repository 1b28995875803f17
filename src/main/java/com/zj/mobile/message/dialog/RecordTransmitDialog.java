/*
 * Shows a bottom-anchored, full-width sheet with all-transmit, next-transmit and cancel entries
 * and forwards each tap to a TransmitClickListener. It is built with newInstance and setters that
 * stage values in a private Bundle. showDialog then attaches that Bundle as the arguments and
 * shows the fragment under a fixed tag, first removing any fragment already shown under that tag.
 * onCreate reads the collect value back, and onViewCreated binds the three views and their click
 * handlers.
 */
package com.zj.mobile.message.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zj.mobile.message.R;

public class RecordTransmitDialog extends DialogFragment {
    public static final String TAG = RecordTransmitDialog.class.getSimpleName();
    /**
     * Replaced on each newInstance call and not cleared in this class, so it names the last dialog
     * built.
     */
    static RecordTransmitDialog mDialog;
    private Bundle bundle = new Bundle();
    private int collectGone = 0;
    public static String KEY_DIALOG_COLLECT = "key_dialog_collect";
    private TextView tvClickAllTransmit;
    private TextView tvClickNextTransmit;
    private TextView tvClickCancel;
    /**
     * The click handlers call this without a null check, so a listener must be set before the user
     * can tap.
     */
    TransmitClickListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argument = getArguments();
        if (argument == null) {

            return;
        }

        collectGone = argument.getInt(KEY_DIALOG_COLLECT, 0);

    }

    @Override
    public void onStart() {
        super.onStart();
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomTDialog);
        // Removing the window background and setting BOTTOM gravity with MATCH_PARENT width pins
        // the sheet to the lower screen edge at full width; this is reapplied on every start.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view.
        return inflater.inflate(R.layout.moa_ui_dialog_record_transmit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView fills the TextView fields that initData then uses, so the order matters.
        initView(view);
        initData();
    }

    private void initData() {

        tvClickAllTransmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the static mDialog, which is this dialog only while no newer instance has
                // been created with newInstance.
                mListener.onAllTransmitClick(mDialog);
            }
        });
        tvClickNextTransmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onNextTransmitClick(mDialog);
            }
        });
        tvClickCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onCancelClick(mDialog);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);

    }

    public static RecordTransmitDialog newInstance() {

        // Each call replaces the static instance.
        mDialog = new RecordTransmitDialog();
        return mDialog;
    }

    public RecordTransmitDialog setClickListener(TransmitClickListener listener) {
        // Delegates to setOnItemCheckClickListener and returns this for chaining.
        setOnItemCheckClickListener(listener);
        return this;
    }

    public RecordTransmitDialog setGoneCollect(int goneCollect) {
        // Stored in the staging Bundle; it reaches onCreate only after showDialog sets it as the
        // arguments.
        bundle.putInt(KEY_DIALOG_COLLECT, goneCollect);
        return this;
    }


    public void showDialog(FragmentManager manager) {
        if (manager != null) {
            // The transaction is committed only when a fragment with the same TAG is attached;
            // executePendingTransactions applies the removal immediately so show does not add a
            // second dialog with that tag.
            FragmentTransaction ft = manager.beginTransaction();
            Fragment prev = manager.findFragmentByTag(TAG);
            if (prev != null && prev.isAdded()) {
                ft.remove(prev).commitAllowingStateLoss();
                manager.executePendingTransactions();
            }
            // Arguments must be attached before show, because onCreate reads them once the
            // fragment is added.
            setArguments(bundle);
            show(manager, TAG);
            setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomTDialog);
        }
    }

    public void setOnItemCheckClickListener(TransmitClickListener listener) {
        mListener = listener;
    }

    /**
     * Every callback receives a dialog instance so the handler can dismiss it; the sheet never
     * dismisses itself on a tap.
     */
    public interface TransmitClickListener {
        void onAllTransmitClick(RecordTransmitDialog dialog);

        void onNextTransmitClick(RecordTransmitDialog dialog);

        void onCancelClick(RecordTransmitDialog dialog);
    }


    private void initView(View view) {

        // These ids must exist in moa_ui_dialog_record_transmit, because initData uses the fields
        // without null checks.
        tvClickAllTransmit = (TextView) view.findViewById(R.id.tvClickAllTransmit);
        tvClickNextTransmit = (TextView) view.findViewById(R.id.tvClickNextTransmit);
        tvClickCancel = view.findViewById(R.id.tvClickCancel);

    }


}
