/*
 * Shows a bottom-anchored, full-width action sheet with look, transmit, collect, delete and cancel
 * entries and reports each tap through OperationClickListener. Callers build it with newInstance,
 * chain the option setters, which write into a private Bundle, and then call showDialog, which
 * attaches that Bundle as the fragment arguments before showing. onCreate copies those arguments
 * into fields. onViewCreated then finds the views and applies labels, visibility and click
 * handlers, in that order. A static field tracks the last instance built and is cleared when that
 * instance's view is destroyed.
 */
package com.zj.mobile.message.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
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

public class RecordOperationDialog extends DialogFragment {
    public static final String TAG = RecordOperationDialog.class.getSimpleName();
    /**
     * Holds the most recently created instance from newInstance.
     */
    static RecordOperationDialog mDialog;
    /**
     * Holds the setter values until showDialog hands it to setArguments, so every option setter
     * must be called before showDialog.
     */
    private Bundle bundle = new Bundle();
    /**
     * Visibility codes passed straight to setVisibility; 0 equals View.VISIBLE, so an entry stays
     * shown unless the caller stores another value such as View.GONE.
     */
    private int collectGone = 0;
    private int lookGone = 0;
    private int transmit = 0;
    /**
     * Label overrides; an empty value keeps the text from the layout, see initData.
     */
    private String save = "";
    private String transmitStr = "";
    private String lookStr = "";
    /**
     * Argument keys; each option setter writes under exactly one key and onCreate reads the same
     * key back.
     */
    public static String KEY_DIALOG_COLLECT = "key_dialog_collect";
    public static String KEY_DIALOG_LOOK = "key_dialog_look";
    public static String KEY_DIALOG_SAVE = "key_dialog_save";
    public static String KEY_DIALOG_TRANSMIT = "key_dialog_transmit";
    private static final String KEY_DIALOG_LOOK_STR = "key_dialog_look_str";
    private static final String KEY_DIALOG_TRANSMIT_STR = "key_dialog_transmit_str";
    private TextView tvClickLook;
    private TextView tvClickTransmit;
    private TextView tvClickCollect;
    private TextView tvClickDelete;
    private TextView tvClickCancel;
    /**
     * Written by both setClickListener and setOnItemCheckClickListener, which set the same field.
     */
    OperationClickListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argument = getArguments();
        // Without arguments every field keeps its initializer, so all entries are visible and keep
        // their layout labels.
        if (argument == null) {

            return;
        }

        // Visibility ints and label strings for look and transmit are kept under separate keys, so
        // neither setter replaces the other's value.
        collectGone = argument.getInt(KEY_DIALOG_COLLECT, 0);
        lookGone = argument.getInt(KEY_DIALOG_LOOK, 0);
        transmit = argument.getInt(KEY_DIALOG_TRANSMIT, 0);

        // Bundle.getString with a default returns that default for a missing key or a stored null,
        // so these three fields are never null.
        save = argument.getString(KEY_DIALOG_SAVE, "");
        transmitStr = argument.getString(KEY_DIALOG_TRANSMIT_STR, "");
        lookStr = argument.getString(KEY_DIALOG_LOOK_STR, "");


    }

    @Override
    public void onStart() {
        super.onStart();
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomTDialog);
        Window window = getDialog().getWindow();
        // Dropping the window background lets the layout's own background show; gravity BOTTOM
        // with MATCH_PARENT width makes the sheet span the screen at its lower edge, and this is
        // reapplied on every start.
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        return inflater.inflate(R.layout.moa_ui_dialog_record_operation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, since initData dereferences the TextView fields it fills.
        initView(view);
        initData();
    }

    private void initData() {
        // A label is replaced only when its override is non-empty; the delete entry takes the
        // value stored under KEY_DIALOG_SAVE. For example, setSaveStr("") leaves the layout's
        // delete text in place.
        if (!TextUtils.isEmpty(save))
            tvClickDelete.setText(save);
        if (!TextUtils.isEmpty(transmitStr))
            tvClickTransmit.setText(transmitStr);
        if (!TextUtils.isEmpty(lookStr))
            tvClickLook.setText(lookStr);

        // The stored ints go directly into setVisibility, e.g. setGoneLook(View.GONE) stores 8 and
        // hides the look entry.
        tvClickLook.setVisibility(lookGone);
        tvClickTransmit.setVisibility(transmit);
        tvClickCollect.setVisibility(collectGone);
        // Every handler forwards to mListener only when one is set; a recreated dialog has none
        // until setClickListener is called.
        tvClickLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this instance rather than the static one, so the callback gets the exact
                // dialog that was tapped and can dismiss it.
                if (mListener != null) mListener.onLookClick(RecordOperationDialog.this);
            }
        });
        tvClickTransmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) mListener.onTransmitClick(RecordOperationDialog.this);
            }
        });
        tvClickCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) mListener.onCollectClick(RecordOperationDialog.this);
            }
        });
        tvClickDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) mListener.onDeleteClick(RecordOperationDialog.this);
            }
        });
        tvClickCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) mListener.onCancelClick(RecordOperationDialog.this);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static reference only if it still points here, so tearing down an older
        // dialog does not drop a newer instance from newInstance.
        if (mDialog == this) mDialog = null;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);

    }

    /**
     * Each call replaces the shared static instance.
     */
    public static RecordOperationDialog newInstance() {

        mDialog = new RecordOperationDialog();
        return mDialog;
    }

    public RecordOperationDialog setClickListener(OperationClickListener listener) {
        // Delegates to setOnItemCheckClickListener and returns this so the call can be chained
        // with the other setters.
        setOnItemCheckClickListener(listener);
        return this;
    }

    public RecordOperationDialog setGoneCollect(int goneCollect) {
        // Each setter overwrites its key, so the last call for a given option wins.
        bundle.putInt(KEY_DIALOG_COLLECT, goneCollect);
        return this;
    }

    public RecordOperationDialog setGoneTransmit(int goneTransmit) {
        bundle.putInt(KEY_DIALOG_TRANSMIT, goneTransmit);
        return this;
    }

    public RecordOperationDialog setSaveStr(String saveStr) {

        bundle.putString(KEY_DIALOG_SAVE, saveStr);
        return this;
    }

    public RecordOperationDialog setLookStr(String lookStr) {

        bundle.putString(KEY_DIALOG_LOOK_STR, lookStr);
        return this;
    }

    public RecordOperationDialog setTransmitStr(String transmitStr) {

        bundle.putString(KEY_DIALOG_TRANSMIT_STR, transmitStr);
        return this;
    }


    public RecordOperationDialog setGoneLook(int goneLook) {
        bundle.putInt(KEY_DIALOG_LOOK, goneLook);
        return this;
    }


    public void showDialog(FragmentManager manager) {
        if (manager != null) {
            // The transaction is committed only when an earlier fragment with the same TAG is
            // attached; executePendingTransactions runs that removal at once, so show never adds a
            // second dialog under the same tag, and commitAllowingStateLoss lets the removal go
            // through even after state was saved.
            FragmentTransaction ft = manager.beginTransaction();
            Fragment prev = manager.findFragmentByTag(TAG);
            if (prev != null && prev.isAdded()) {
                ft.remove(prev).commitAllowingStateLoss();
                manager.executePendingTransactions();
            }
            // Arguments are set before show because show adds the fragment and onCreate reads them
            // then.
            setArguments(bundle);
            // Showing under TAG is what lets the next showDialog call find and remove this one.
            show(manager, TAG);
            setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomTDialog);
        }
    }

    public void setOnItemCheckClickListener(OperationClickListener listener) {
        mListener = listener;
    }

    /**
     * Every callback receives the dialog; the dialog never dismisses itself on a tap, so the
     * handler decides whether to dismiss it.
     */
    public interface OperationClickListener {
        void onLookClick(RecordOperationDialog dialog);

        void onTransmitClick(RecordOperationDialog dialog);

        void onCollectClick(RecordOperationDialog dialog);

        void onDeleteClick(RecordOperationDialog dialog);

        void onCancelClick(RecordOperationDialog dialog);
    }


    private void initView(View view) {

        // Each id must exist in moa_ui_dialog_record_operation, because initData uses every field
        // without a null check.
        tvClickLook = (TextView) view.findViewById(R.id.tvClickLook);
        tvClickTransmit = (TextView) view.findViewById(R.id.tvClickTransmit);
        tvClickCollect = (TextView) view.findViewById(R.id.tvClickCollect);
        tvClickDelete = (TextView) view.findViewById(R.id.tvClickDelete);
        tvClickCancel = (TextView) view.findViewById(R.id.tvClickCancel);

    }


}
