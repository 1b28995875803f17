/*
 * Presents three actions on a ZIP file in a full-width dialog anchored to the bottom of the
 * screen. onCreateView inflates the layout, then onViewCreated finds the three TextViews and
 * attaches click handlers. Each handler forwards to one OpenZipListener method, passing this
 * instance. No button dismisses the dialog, so the listener decides when to close it. showDialog
 * replaces any fragment already shown under TAG before showing this one.
 */
package com.zj.mobile.message.activity.readzip.dialog;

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

public class ZipOpenRationDialog extends DialogFragment {
    public static final String TAG = "ZipOpenRationDialog";


    /**
     * Each method receives the instance whose button was tapped, so the listener can dismiss that
     * exact dialog.
     */
    public interface OpenZipListener {
        void onOpenZipClick(ZipOpenRationDialog dialog);
        void onTransmitClick(ZipOpenRationDialog dialog);
        void onCancelClick(ZipOpenRationDialog dialog);
    }
    /**
     * Static and overwritten by every newInstance() call; the buttons pass their own instance to
     * the listener instead.
     */
    static ZipOpenRationDialog mDialog;

    /**
     * Passed to setArguments in showDialog; nothing in this class puts entries into it.
     */
    private Bundle bundle = new Bundle();

    private String save="";
    private String transmitStr="";
    private String lookStr="";

    private TextView tvClickOpenZip;
    private TextView tvClickTransmit;
    private TextView tvClickCancel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
    }
    @Override
    public void onStart() {
        super.onStart();
        setStyle(STYLE_NORMAL, R.style.BottomTDialog);
        Window window = getDialog().getWindow();
        // Clearing the window background leaves only the layout's own background visible. Bottom
        // gravity and MATCH_PARENT width stretch the dialog across the lower edge of the screen.
        // This is done in onStart, when the dialog window exists.
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching. DialogFragment places the returned
        // view into the dialog made by the default onCreateDialog.
        return inflater.inflate(R.layout.moa_ui_dialog_zip_operation, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView has to run first, because initData sets listeners on the views it looks up.
        initView(view);
        initData();
    }



    /**
     * mListener is checked for null, so a click does nothing if setClickListener was not called
     * on this instance.
     */
    private void initData() {
        tvClickOpenZip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onOpenZipClick(ZipOpenRationDialog.this);
            }
        });

        tvClickTransmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onTransmitClick(ZipOpenRationDialog.this);
            }
        });

        tvClickCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onCancelClick(ZipOpenRationDialog.this);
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

    public static ZipOpenRationDialog newInstance() {
        // Each call creates a fresh instance and overwrites the static reference.
        mDialog = new ZipOpenRationDialog();
        return mDialog;
    }

    /**
     * Delegates to setOnItemCheckClickListener, so both methods set the same field. The handlers
     * read mListener at click time, so it may be set even after the dialog is showing.
     */
    public ZipOpenRationDialog setClickListener(OpenZipListener listener){
        this.setOnItemCheckClickListener(listener);
        return this;
    }




    /**
     * Same flow as the password dialog: a null manager does nothing, and any added fragment under
     * TAG is removed synchronously. The arguments are then set and this instance is shown under
     * TAG.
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
        setStyle(STYLE_NORMAL, R.style.BottomTDialog);
    }


    /**
     * Read on every click, and a null value makes the buttons do nothing.
     */
    OpenZipListener mListener;

    public void setOnItemCheckClickListener(OpenZipListener pListener) {
        this.mListener = pListener;
    }




    private void initView(View v) {
        tvClickOpenZip = v.findViewById(R.id.tvClickOpenZip);
        tvClickTransmit = v.findViewById(R.id.tvClickTransmit);
        tvClickCancel = v.findViewById(R.id.tvClickCancel);
    }

}
