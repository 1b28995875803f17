package com.ixsalio.quicknotify.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the module's dialogs: a DialogFragment that inflates getLayoutResId(), lets the
 * subclass wire its views in convertView, and reports how it was closed (the flag and the clicked
 * view) to the dismiss listener. Size and bottom placement are set with the chained setters
 * before show.
 */
public abstract class BaseDialog extends DialogFragment {
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean bottom;
    private DismissListener dismissListener;
    private BindViewListener bindViewListener;

    public abstract int getLayoutResId();

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        convertView(new ViewHolder(view), this);
        // Runs after convertView, so the subclass's view fields are already set.
        if (bindViewListener != null) {
            bindViewListener.bindView(view);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            if (bottom) {
                params.gravity = Gravity.BOTTOM;
            }
            window.setAttributes(params);
        }
    }

    /**
     * Width and height of the window: pixels, or MATCH_PARENT (-1) / WRAP_CONTENT (-2).
     */
    public BaseDialog setWidthAndHeight(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Shows the dialog at the bottom of the screen, as a sheet of options.
     */
    public BaseDialog isBottom(boolean bottom) {
        this.bottom = bottom;
        return this;
    }

    public BaseDialog bindViewListener(BindViewListener listener) {
        this.bindViewListener = listener;
        return this;
    }

    public BaseDialog onDialogDismissListener(DismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public BaseDialog show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
        return this;
    }

    /**
     * Closes the dialog without a choice: the listener gets (false, null).
     */
    public void dialogDismiss() {
        dialogDismiss(false, null);
    }

    /**
     * Closes the dialog and passes the flag (true for cancel) and the clicked view to the listener.
     */
    public void dialogDismiss(boolean isCancel, View view) {
        dismissAllowingStateLoss();
        if (dismissListener != null) {
            dismissListener.onDialogDismiss(isCancel, view);
        }
    }

    public interface DismissListener {
        void onDialogDismiss(boolean isCancel, View view);
    }

    public interface BindViewListener {
        void bindView(View view);
    }

    /**
     * Finds and caches the views of the dialog's layout.
     */
    public static class ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();
        private final View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = convertView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }

        /**
         * Same lookup as getView.
         */
        public <T extends View> T findViewById(int viewId) {
            return getView(viewId);
        }
    }
}
