package com.zj.mobile.bingo.base;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the module's dialogs: a DialogFragment that inflates getLayoutResId(), lets the
 * subclass wire its views in convertView, and reports how it was closed to a DismissListener.
 * Size, bottom placement and outside-touch cancelling are set with the chained setters before
 * show.
 */
public abstract class BaseDialog extends DialogFragment implements DialogInterface.OnKeyListener {
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean bottom;
    private boolean canceledOnTouchOutside = true;
    private DismissListener dismissListener;
    private BindViewListener bindViewListener;

    public abstract int getLayoutResId();

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        convertView(new ViewHolder(view), this);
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
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        getDialog().setOnKeyListener(this);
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
     * Shows the dialog at the bottom of the screen.
     */
    public BaseDialog isBottom(boolean bottom) {
        this.bottom = bottom;
        return this;
    }

    public BaseDialog setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
        return this;
    }

    /**
     * Called with the root view once the layout is inflated and convertView has run.
     */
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
     * Closes the dialog with a choice but no clicked view.
     */
    public void dialogDismiss(boolean isClick) {
        dialogDismiss(isClick, null);
    }

    /**
     * Closes the dialog and passes the choice and the clicked view to the listener.
     */
    public void dialogDismiss(boolean isClick, View view) {
        dismissAllowingStateLoss();
        if (dismissListener != null) {
            dismissListener.onDialogDismiss(isClick, view);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (dismissListener != null) {
            dismissListener.onDialogDismiss(false, null);
        }
    }

    public interface DismissListener {
        void onDialogDismiss(boolean isClick, View view);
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
        public <T extends View> T findView(int viewId) {
            return getView(viewId);
        }

        public View getConvertView() {
            return convertView;
        }

        public ViewHolder setText(int viewId, CharSequence text) {
            TextView textView = getView(viewId);
            textView.setText(text);
            return this;
        }
    }
}
