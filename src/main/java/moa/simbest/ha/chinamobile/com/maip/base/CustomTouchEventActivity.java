package moa.simbest.ha.chinamobile.com.maip.base;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.ui.LoadingDialog;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.LogUtil2;

/**
 * Activity最底层基类：点击输入框以外区域收起键盘，提供加载框、各类提示/选择对话框和日期时间选择
 */
public abstract class CustomTouchEventActivity extends RxAppCompatActivity {

    /**
     * 列表选择：T2Str给出显示文字，itemClick接收选中项
     */
    public interface ItemPicker<T> {
        String T2Str(T item);

        void itemClick(T item);

        /**
         * The multi-choice result: every entry and, at the same positions, whether it was ticked.
         */
        default void onMultiComplete(List<T> allList, boolean[] selected) {
        }
    }

    /**
     * 滚轮日期选择的结果：选中的文字和显示它的控件
     */
    public interface OnDatePicked {
        void onPicked(String text, View view);
    }

    private LoadingDialog loadingDialog;
    private AlertDialog alertDialog;

    //-------------------- 收起键盘 --------------------

    /**
     * A tap that lands outside the focused input field hides the keyboard; the event is then
     * delivered as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focused = getCurrentFocus();
            if (focused instanceof EditText && !isInside(focused, ev)) {
                CommonUtils.hideKeyboard(focused);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private static boolean isInside(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    //-------------------- 加载框 --------------------

    /**
     * One loading dialog per activity; a shown dialog only gets its text replaced.
     */
    public void showLoadingDialog(boolean cancelable, String text) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setText(text);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showLoadingDialog(boolean cancelable) {
        showLoadingDialog(cancelable, "请稍候");
    }

    public void showLoadingDialog() {
        showLoadingDialog(true, "请稍候");
    }

    /**
     * Back closes it, a tap outside does not.
     */
    public void showDefaultLoading() {
        showLoadingDialog(true, "请稍候");
    }

    public void showLoading() {
        showDefaultLoading();
    }

    public void showCancelableLoading(boolean cancelable) {
        showLoadingDialog(cancelable, "请稍候");
    }

    /**
     * Safe before any dialog exists and when it is already hidden.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }

    public void hideDefaultLoading() {
        hideLoading();
    }

    //-------------------- 对话框 --------------------

    /**
     * Closes the alert this activity shows, if any; at most one is tracked.
     */
    public void dismissAlert() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Closes the dialog opened by one of the show...Dialog methods.
     */
    public void dismissDialog() {
        dismissAlert();
    }

    private AlertDialog showAlert(AlertDialog.Builder builder) {
        dismissAlert();
        if (isFinishing()) {
            return null;
        }
        alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }

    private AlertDialog.Builder builder() {
        return new AlertDialog.Builder(this, R.style.AppTheme_AppCompat_Dialog_Alert);
    }

    public void showAlertDialog(String title, String msg, String okText, DialogInterface.OnClickListener listener) {
        showAlertDialog(title, msg, true, okText, listener);
    }

    public void showAlertDialog(String title, String msg, boolean cancelable, String okText, DialogInterface.OnClickListener listener) {
        showAlert(builder().setTitle(title).setMessage(msg).setCancelable(cancelable).setPositiveButton(okText, listener));
    }

    /**
     * Two buttons: the given cancel text (no action) and the ok text with the listener.
     */
    public void showAlertDialog(String title, String msg, String cancelText, String okText, DialogInterface.OnClickListener listener) {
        showAlert(builder().setTitle(title).setMessage(msg)
                .setNegativeButton(cancelText == null ? "取消" : cancelText, null)
                .setPositiveButton(okText, listener));
    }

    public void showAlertDialogCancelable(String title, String msg, boolean cancelable, String okText, DialogInterface.OnClickListener listener) {
        showAlert(builder().setTitle(title).setMessage(msg).setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton(okText, listener));
    }

    /**
     * The ok button runs the listener, "取消" only closes the dialog.
     */
    public void showAlertDialogWithCancel(String title, String msg, String okText, DialogInterface.OnClickListener listener) {
        showAlert(builder().setTitle(title).setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton(okText, listener));
    }

    /**
     * Ok text and listener first, then the cancel text with its listener.
     */
    public void showConfirmDialog(String msg, String okText, DialogInterface.OnClickListener listener,
                                  String cancelText, DialogInterface.OnClickListener cancelListener) {
        showConfirmDialogCancelable(msg, true, cancelText, cancelListener, okText, listener);
    }

    public void showConfirmDialog(String title, String msg, String okText, DialogInterface.OnClickListener listener) {
        showAlertDialogWithCancel(title, msg, okText, listener);
    }

    public void showConfirmDialogCancelable(String msg, boolean cancelable, String cancelText, DialogInterface.OnClickListener cancelListener,
                                            String okText, DialogInterface.OnClickListener listener) {
        showAlert(builder().setMessage(msg).setCancelable(cancelable)
                .setNegativeButton(cancelText, cancelListener)
                .setPositiveButton(okText, listener));
    }

    /**
     * Picking a row calls the listener with the row index and closes the dialog.
     */
    public void showSingleChoiceDialog(String title, String[] items, DialogInterface.OnClickListener listener) {
        showSingleChoiceDialogCancelable(title, items, true, listener);
    }

    public void showSingleChoiceDialogCancelable(String title, String[] items, boolean cancelable, DialogInterface.OnClickListener listener) {
        showAlert(builder().setTitle(title).setCancelable(cancelable).setItems(items, listener));
    }

    public void showSelectDialog(String title, String[] items, DialogInterface.OnClickListener listener) {
        showSingleChoiceDialogCancelable(title, items, true, listener);
    }

    public void showListDialog(String title, String[] items, boolean cancelable, DialogInterface.OnClickListener listener) {
        showAlert(builder().setTitle(title).setCancelable(cancelable).setNegativeButton("取消", null).setItems(items, listener));
    }

    public void showOptionDialog(String title, String[] items, boolean cancelable, DialogInterface.OnClickListener listener) {
        showListDialog(title, items, cancelable, listener);
    }

    /**
     * Shows the lines as a plain list; only the button closes it and runs the listener.
     */
    public void showListDialogWithButton(String title, List<String> lines, String buttonText, DialogInterface.OnClickListener listener) {
        showAlert(builder().setTitle(title).setCancelable(false)
                .setItems(lines.toArray(new String[0]), null)
                .setPositiveButton(buttonText, listener));
    }

    /**
     * Rows start ticked from checked, which multiListener keeps up to date; "确定" runs listener.
     */
    public void showMultiChoiceDialogWithButtons(String title, String[] items, DialogInterface.OnClickListener listener,
                                                 boolean[] checked, DialogInterface.OnMultiChoiceClickListener multiListener) {
        showAlert(builder().setTitle(title)
                .setMultiChoiceItems(items, checked, multiListener)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", listener));
    }

    public <T> void showItemListDialog(String title, final List<T> items, final ItemPicker<T> picker) {
        String[] names = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            names[i] = picker.T2Str(items.get(i));
        }
        showSingleChoiceDialog(title, names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                picker.itemClick(items.get(which));
            }
        });
    }

    /**
     * Shows a custom view in a dialog and returns it, so the caller can close it.
     */
    public Dialog showViewDialog(View view, boolean cancelable) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return showAlert(builder().setView(view).setCancelable(cancelable));
    }

    /**
     * A titled dialog around the view with an ok and a cancel button. The buttons do not close it
     * by themselves; the listeners call dismissDialog.
     */
    public void showCustomViewDialog(String title, View view, String okText, View.OnClickListener okListener,
                                     String cancelText, View.OnClickListener cancelListener) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        AlertDialog dialog = showAlert(builder().setTitle(title).setView(view)
                .setPositiveButton(okText, null)
                .setNegativeButton(cancelText, null));
        if (dialog != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(okListener);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(cancelListener);
        }
    }

    /**
     * Like showViewDialog, with a see-through window so only the view itself is drawn.
     */
    public Dialog showTransparentViewDialog(View view, boolean cancelable) {
        Dialog dialog = showViewDialog(view, cancelable);
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    //-------------------- 日期时间 --------------------

    private static String patternOf(EditUtil.EditType type) {
        if (type == EditUtil.EditType.dateandtime) {
            return "yyyy-MM-dd HH:mm";
        } else if (type == EditUtil.EditType.dateandtimewithsecond || type == EditUtil.EditType.dateandtimewithTenSecond) {
            return "yyyy-MM-dd HH:mm:ss";
        }
        return "yyyy-MM-dd";
    }

    private static boolean hasTime(EditUtil.EditType type) {
        return type == EditUtil.EditType.dateandtime || type == EditUtil.EditType.dateandtimewithsecond
                || type == EditUtil.EditType.dateandtimewithTenSecond;
    }

    /**
     * Reads the current text of the view as a start value; today when it holds no date.
     */
    private static Calendar initialOf(TextView view, String pattern) {
        Calendar calendar = Calendar.getInstance();
        if (view != null && view.getText() != null) {
            try {
                String text = view.getText().toString().trim();
                calendar.setTime(new SimpleDateFormat(pattern.substring(0, Math.min(pattern.length(), text.length())), Locale.CHINA).parse(text));
            } catch (Exception ignored) {
                calendar = Calendar.getInstance();
            }
        }
        return calendar;
    }

    /**
     * A date picker (followed by a time picker for the date-and-time types) bounded by min and max
     * millis when they are above 0. The chosen text is written into view and passed to callback.
     * For dataandnoon the text is the date plus 上午 or 下午; with ten-second steps the seconds are
     * rounded down to a multiple of ten. The dialog is returned unshown.
     */
    /**
     * The same picker for EditUtilMineCustom's edit types, whose date kinds carry the same names.
     */
    public Dialog createCustomDatePicker(long minMillis, long maxMillis, String defaultValue, final TextView view,
                                         final CompleteCallback callback,
                                         final moa.simbest.ha.chinamobile.com.maip.utils.EditUtilMineCustom.EditType type) {
        return createCustomDatePicker(minMillis, maxMillis, defaultValue, view, callback,
                type == null ? null : EditUtil.EditType.valueOf(type.name()));
    }

    public Dialog createCustomDatePicker(long minMillis, long maxMillis, String defaultValue, final TextView view,
                                         final CompleteCallback callback, final EditUtil.EditType type) {
        final String pattern = patternOf(type);
        final Calendar calendar = initialOf(view, pattern);
        if (defaultValue != null) {
            try {
                calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(defaultValue));
            } catch (Exception ignored) {
            }
        }
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker picker, int year, int month, int day) {
                calendar.set(year, month, day);
                if (hasTime(type)) {
                    new TimePickerDialog(CustomTouchEventActivity.this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(android.widget.TimePicker timePicker, int hour, int minute) {
                            calendar.set(Calendar.HOUR_OF_DAY, hour);
                            calendar.set(Calendar.MINUTE, minute);
                            int second = calendar.get(Calendar.SECOND);
                            calendar.set(Calendar.SECOND, type == EditUtil.EditType.dateandtimewithTenSecond ? second / 10 * 10 : second);
                            deliver(new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime()), view, callback);
                        }
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
                } else if (type == EditUtil.EditType.dataandnoon) {
                    final String date = new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
                    showSingleChoiceDialog("请选择", new String[]{"上午", "下午"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            deliver(date + " " + (which == 0 ? "上午" : "下午"), view, callback);
                        }
                    });
                } else {
                    deliver(new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime()), view, callback);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (minMillis > 0) {
            dialog.getDatePicker().setMinDate(minMillis);
        }
        if (maxMillis > 0) {
            dialog.getDatePicker().setMaxDate(maxMillis);
        }
        return dialog;
    }

    private static void deliver(String text, TextView view, CompleteCallback callback) {
        if (view != null) {
            view.setText(text);
        }
        if (callback != null) {
            callback.onComplete(text);
        }
    }

    public Dialog showDatePicker(long minMillis, long maxMillis, String defaultValue, TextView view,
                                 CompleteCallback callback, EditUtil.EditType type) {
        return createCustomDatePicker(minMillis, maxMillis, defaultValue, view, callback, type);
    }

    /**
     * A date picker ("yyyy-MM-dd") for a time field.
     */
    public Dialog createTimeDialog(TextView view, CompleteCallback callback) {
        return createCustomDatePicker(0L, 0L, null, view, callback, EditUtil.EditType.time);
    }

    /**
     * Date and time ("yyyy-MM-dd HH:mm") when withTime is true, else the date only.
     */
    public Dialog createDateTimeDialog(String defaultValue, TextView view, CompleteCallback callback, boolean withTime) {
        return createCustomDatePicker(0L, 0L, defaultValue, view, callback,
                withTime ? EditUtil.EditType.dateandtime : EditUtil.EditType.time);
    }

    /**
     * Shows a date-and-time picker right away; with onlyFuture the earliest date is today.
     */
    public void createDatePickerWithFlag(String defaultValue, TextView view, CompleteCallback callback, boolean onlyFuture) {
        createCustomDatePicker(onlyFuture ? System.currentTimeMillis() - 1000 : 0L, 0L, defaultValue, view, callback,
                EditUtil.EditType.dateandtime).show();
    }

    /**
     * Columns are year, month, day, hour, minute, second: the date part is asked when any of the
     * first three is on, the time part when hour or minute is on. noon adds 上午/下午 to a date.
     * minSpan is the minute step of the time part.
     */
    public void showWheelDatePicker(final TextView view, long minMillis, Boolean[] columns, final int minSpan,
                                    boolean noon, final OnDatePicked listener) {
        boolean date = columns.length > 2 && (Boolean.TRUE.equals(columns[0]) || Boolean.TRUE.equals(columns[1]) || Boolean.TRUE.equals(columns[2]));
        boolean time = columns.length > 4 && (Boolean.TRUE.equals(columns[3]) || Boolean.TRUE.equals(columns[4]));
        boolean second = columns.length > 5 && Boolean.TRUE.equals(columns[5]);
        EditUtil.EditType type = noon ? EditUtil.EditType.dataandnoon
                : time ? (second ? EditUtil.EditType.dateandtimewithsecond : EditUtil.EditType.dateandtime)
                : EditUtil.EditType.time;
        final boolean stepped = date && time && !noon && minSpan > 1;
        CompleteCallback callback = new CompleteCallback() {
            @Override
            public void onComplete(String s) {
                if (stepped) {
                    s = roundMinute(s, minSpan);
                    if (view != null) {
                        view.setText(s);
                    }
                }
                if (listener != null) {
                    listener.onPicked(s, view);
                }
            }
        };
        if (!date && time) {
            final Calendar calendar = Calendar.getInstance();
            new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(android.widget.TimePicker timePicker, int hour, int minute) {
                    int step = minSpan > 0 ? minSpan : 1;
                    deliver(String.format(Locale.CHINA, "%02d:%02d", hour, minute / step * step), view, callback);
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            return;
        }
        createCustomDatePicker(minMillis, 0L, null, view, callback, type).show();
    }

    private static String roundMinute(String text, int step) {
        int minute = Integer.parseInt(text.substring(14, 16));
        return text.substring(0, 14) + String.format(Locale.CHINA, "%02d", minute / step * step) + text.substring(16);
    }

    //-------------------- 其他 --------------------

    /**
     * Draws the whole window in grey (mourning days) or in colour again.
     */
    public void setGrayscale(boolean grayscale) {
        View decor = getWindow().getDecorView();
        if (grayscale) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            decor.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            decor.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    public void updateGrayscale(boolean grayscale) {
        setGrayscale(grayscale);
    }

    /**
     * Keeps the window out of screenshots and the recent-apps preview while secure is on.
     */
    public void setSecureMode(boolean secure) {
        if (secure) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public void debugLog(String message) {
        LogUtil2.debug(message);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        dismissAlert();
        super.onDestroy();
    }
}
