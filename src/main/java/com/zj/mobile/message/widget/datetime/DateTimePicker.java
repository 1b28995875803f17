/*
 * Compound view of wheel pickers for year, month, day, hour and minute, plus an hour-only wheel,
 * that all edit one Calendar. Every picker reports to onValueChange, which hands off to a handler
 * per field. That handler writes mCalendar, resizes the day wheel when month or year moves
 * (including leap years), and calls performDateChanged. performDateChanged tells the listener only
 * when the last scroll state reported is idle. In merge mode one wheel counts months from
 * mMinYear, so it covers year and month together. The mode flags, year bounds, weekday labels and
 * formatters are static, so every instance shares them and each new instance replaces the
 * formatters.
 */
package com.zj.mobile.message.widget.datetime;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zj.mobile.message.R;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * A view for selecting a month / year / day based on a calendar like layout.
 */
public class DateTimePicker extends FrameLayout implements NumberPicker.OnScrollListener,
        NumberPicker.OnValueChangeListener {
    private static final String TAG = "DateTimePicker";

    /**
     * Days per month in a common year, indexed 0-11 like Calendar.MONTH. February's entry is not
     * used, because getDaysOfMonth computes it from the year.
     */
    private static final int[] MONTH_DAYS = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    /**
     * Widths in dp, turned into pixels with mDensity in switchYearPickerShowing.
     */
    private static final int MONTH_PICKER_WIDTH_YEAR = 50;
    private static final int MONTH_PICKER_WIDTH_NORMAL = 50;

    /**
     * When true, the month wheel spans every month from mMinYear to mMaxYear. YearMonthFormatter
     * reads this flag statically.
     */
    private static boolean mYearMonthMergeMode;

    /**
     * Set by showTimePicker and reset to true by initValues.
     */
    private static boolean mShowTimePikcer;

    /**
     * Weekday labels indexed by Calendar.DAY_OF_WEEK - 1, so the array must start with Sunday and
     * hold seven entries.
     */
    private static String mWeekStrings[];

    public static final int START_YEAR = 1901;
    public static final int END_YEAR = 2100;

    /**
     * Static year bounds, shared by all instances and changed by setMinYear and setMaxYear.
     */
    private static int mMinYear;
    private static int mMaxYear;

    /**
     * Month wheel bounds. mMaxMonth is 11 normally and becomes total months minus one in merge
     * mode.
     */
    private static int mMinMonth;
    private static int mMaxMonth;

    private boolean mIsShowDateWeekText = true;

    private static YearFormatter sYearFormatter;
    private static DateWeekFormatter sDateWeekFormatter;
    private static YearMonthFormatter sYearMonthFormatter;
    private static final MinitueFormatter sMinitueFormatter = new MinitueFormatter();

    private NumberPicker mHourPicker;
    private NumberPicker mHourPickerWithMinute;
    private NumberPicker mDatePicker;
    private NumberPicker mMonthPicker;
    private NumberPicker mYearPicker;
    private NumberPicker mMinutePicker;

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Holds the selected value. setup(Calendar) replaces it with the caller's own object, so later
     * picker changes edit that object in place.
     */
    private Calendar mCalendar = Calendar.getInstance();

    private OnDateChangedListener mDateChangedListener;

    // 0: idle
    private int mScrollState = 0;

    /**
     * Display density, used to turn the dp widths into pixels.
     */
    private float mDensity;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context.getApplicationContext();
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDensity = mContext.getResources().getDisplayMetrics().density;
        // The formatters are built before init because init attaches them to the wheels. The date
        // formatter gets this view so it can read mCalendar for weekday names.
        sDateWeekFormatter = new DateWeekFormatter(mContext, this);
        sDateWeekFormatter.setShowDateWeekText(mIsShowDateWeekText);
        sYearFormatter = new YearFormatter(mContext);
        sYearMonthFormatter = new YearMonthFormatter(mContext);
        init();
        initValues();
    }

    private void init() {
        // Static, so the most recently built instance decides the labels for every formatter.
        mWeekStrings = mContext.getResources().getStringArray(R.array.moa_interval_week);

        mMinMonth = 0;
        mMaxMonth = 11;
        mMinYear = START_YEAR;
        mMaxYear = END_YEAR;

        try {
            mInflater.inflate(R.layout.moa_date_time_picker, this);
        } catch (Exception e) {
            // A failed inflate is only logged, so the lookups below then find no views.
            Log.e(TAG, e.getMessage());
        }

        mYearPicker = (NumberPicker) this.findViewById(R.id.cx_year_picker);
        mMonthPicker = (NumberPicker) this.findViewById(R.id.cx_month_picker);
        mDatePicker = (NumberPicker) this.findViewById(R.id.cx_date_picker);
        mHourPicker = (NumberPicker) this.findViewById(R.id.cx_hour_picker);
        mMinutePicker = (NumberPicker) this.findViewById(R.id.cx_min_picker);

        mHourPickerWithMinute = (NumberPicker) this.findViewById(R.id.cx_hour_picker_with_minute);

        mYearPicker.setMaxValue(mMaxYear);
        mYearPicker.setMinValue(mMinYear);
        mYearPicker.setOnScrollListener(this);
        mYearPicker.setOnValueChangedListener(this);
        // The year wheel stops at the range ends instead of wrapping around.
        mYearPicker.setWrapSelectorWheel(false);
        mYearPicker.setFormatter(sYearFormatter);

        mMonthPicker.setMaxValue(mMaxMonth);
        mMonthPicker.setMinValue(mMinMonth);
        mMonthPicker.setOnScrollListener(this);
        mMonthPicker.setOnValueChangedListener(this);
        mMonthPicker.setFormatter(sYearMonthFormatter);

        // Starts at 1-31; initValues narrows the top to the current month's length.
        mDatePicker.setMinValue(1);
        mDatePicker.setMaxValue(31);
        mDatePicker.setOnScrollListener(this);
        mDatePicker.setOnValueChangedListener(this);
        mDatePicker.setFormatter(sDateWeekFormatter);

        mHourPicker.setMinValue(0);
        mHourPicker.setMaxValue(23);
        mHourPicker.setOnScrollListener(this);
        mHourPicker.setOnValueChangedListener(this);
        mHourPicker.setFormatter(NumberPicker.getTwoDigitFormatter());

        mMinutePicker.setMinValue(0);
        mMinutePicker.setMaxValue(59);
        mMinutePicker.setOnScrollListener(this);
        mMinutePicker.setOnValueChangedListener(this);
        mMinutePicker.setFormatter(sMinitueFormatter);

        mHourPickerWithMinute.setMinValue(0);
        mHourPickerWithMinute.setMaxValue(23);
        mHourPickerWithMinute.setOnScrollListener(this);
        mHourPickerWithMinute.setOnValueChangedListener(this);
        // The hour-only wheel writes the same HOUR_OF_DAY field as mHourPicker, through
        // onHourChanged.
        mHourPickerWithMinute.setFormatter(NumberPicker.getIntegralPointFormatter());
    }

    /**
     * Copies mCalendar into every wheel. It first resets both static mode flags, so a call after
     * showYearAlone(false) returns to separate year and month wheels.
     */
    private void initValues() {
        mShowTimePikcer = true;
        mYearMonthMergeMode = false;
        // A month maximum above 11 means merge mode was active, so the 0-11 range is restored
        // before the month value is set.
        if (mMonthPicker.getMaxValue() > 11) {
            switchYearPickerShowing();
        }

        int year = mCalendar.get(Calendar.YEAR);
        if (year > mMaxYear || year < mMinYear) {
            // An out-of-range year is only logged; it is still passed to the year wheel below.
            Log.e(getClass().getSimpleName(), "设定的日期超出范围");
        }

        int month = mCalendar.get(Calendar.MONTH);
        int date = mCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);

        // The year is set first because getDaysOfMonth reads the year wheel to size February. The
        // day range is set before the day value.
        mYearPicker.setValue(year);
        mMonthPicker.setValue(month);
        int maxDate = getDaysOfMonth(month);
        mDatePicker.setMaxValue(maxDate);
        mDatePicker.setValue(date);
        mHourPicker.setValue(hour);
        mMinutePicker.setValue(minute);
        mHourPickerWithMinute.setValue(hour);
    }

    public void setup(Calendar date) {
        // Keeps the caller's Calendar, not a copy.
        mCalendar = date;
        initValues();
    }

    public void setup(long milliseconds) {
        // Changes the current Calendar in place, which may be one passed earlier to
        // setup(Calendar).
        mCalendar.setTimeInMillis(milliseconds);
        initValues();
    }

    /**
     * Check whether need to show week text
     *
     * @return true on visiable
     */
    public boolean isShowDateWeekText() {
        return mIsShowDateWeekText;
    }

    /**
     * Set whether need to show week text
     *
     * @param show true to show
     */
    public void setShowDateWeekText(boolean show) {
        mIsShowDateWeekText = show;
        if (sDateWeekFormatter != null) {
            sDateWeekFormatter.setShowDateWeekText(show);
        }
    }

    public Calendar getCalendar() {
        // Returns a clone so callers cannot change the internal state.
        return (Calendar) mCalendar.clone();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == mMonthPicker) {
            onMonthChanged(oldVal, newVal);
        } else if (picker == mYearPicker) {
            onYearChanged(oldVal, newVal);
        } else if (picker == mDatePicker) {
            onDateChanged(oldVal, newVal);
        } else if (picker == mHourPicker || picker == mHourPickerWithMinute) {
            onHourChanged(oldVal, newVal);
        } else if (picker == mMinutePicker) {
            onMinuteChanged(oldVal, newVal);
        }
    }

    /**
     * In merge mode a year step moves the combined month index by 12 per year. For example, index
     * 14 (March of the second year) becomes 26 after +1 year.
     */
    private void onYearChanged(int oldValue, int newValue) {
        // 变更月
        if (mYearMonthMergeMode) {
            int cm = mMonthPicker.getValue();
            cm += (newValue - oldValue) * 12;
            mMonthPicker.setValue(cm);
        }
        // 先变更最大日值天数
        int maxDate = getDaysOfMonth(mMonthPicker.getValue());
        // The wrap setting is saved and put back around setMaxValue so the range change does not
        // alter it.
        boolean wrap = mDatePicker.getWrapSelectorWheel();
        mDatePicker.setMaxValue(maxDate);
        mDatePicker.setWrapSelectorWheel(wrap);

        // 然后变更日
        int day = mDatePicker.getValue();
        mCalendar.set(Calendar.DAY_OF_MONTH, day);

        mCalendar.set(Calendar.YEAR, newValue);

        // Runs after mCalendar is updated, because DateWeekFormatter builds weekday labels from
        // mCalendar.
        mDatePicker.notifyValues();
        performDateChanged();
    }

    private void onMonthChanged(int oldValue, int newValue) {
        int myFirst;
        // In merge mode the wheel value is a month count from mMinYear. With mMinYear 1901 and
        // value 26, the month is 26 % 12 = 2 (March) and the year is 1901 + 26 / 12 = 1903.
        if (mYearMonthMergeMode) {
            myFirst = newValue % 12;
        } else {
            myFirst = newValue;
        }
        // 先变更最大日值天数
        int maxDate = getDaysOfMonth(myFirst);

        if (mYearMonthMergeMode) {
            int cy = mMinYear + newValue / 12;
            // The year is set only in merge mode, because then the month wheel alone carries the
            // year.
            mYearPicker.setValue(cy);
            mCalendar.set(Calendar.YEAR, cy);
        }
        mCalendar.set(Calendar.MONTH, myFirst);

        boolean wrap = mDatePicker.getWrapSelectorWheel();
        mDatePicker.setMaxValue(maxDate);
        mDatePicker.setWrapSelectorWheel(wrap);


        // 变更日
        int day = mDatePicker.getValue();
        mCalendar.set(Calendar.DAY_OF_MONTH, day);

        performDateChanged();
    }

    private void onDateChanged(int oldValue, int newValue) {
        // Day, hour and minute changes only write their own Calendar field before notifying.
        mCalendar.set(Calendar.DAY_OF_MONTH, newValue);
        performDateChanged();
    }

    private void onHourChanged(int oldValue, int newValue) {
        mCalendar.set(Calendar.HOUR_OF_DAY, newValue);
        performDateChanged();
    }

    private void onMinuteChanged(int oldValue, int newValue) {
        mCalendar.set(Calendar.MINUTE, newValue);
        performDateChanged();
    }

    /**
     * February follows the Gregorian leap rule on the year wheel's value: 2024 and 2000 give 29,
     * while 1900 gives 28. month must be 0-11 to index MONTH_DAYS.
     */
    private int getDaysOfMonth(int month) {
        int days = 30;
        if (month == 1) {
            int cy = mYearPicker.getValue();
            if ((cy % 4 == 0 && cy % 100 != 0) || (cy % 400 == 0)) {
                days = 29;
            } else {
                days = 28;
            }
        } else {
            days = MONTH_DAYS[month];
        }
        return days;
    }

    /**
     * While any wheel is still moving, the listener is not called. onScrollStateChange calls this
     * again on each state change, so the final value arrives once the state returns to 0.
     */
    private void performDateChanged() {
        // notify only while no picker is scrolling
        if (mScrollState != 0) {
            return;
        }

        if (mDateChangedListener != null) {
            mDateChangedListener.onDateChanged(mCalendar);
        }
    }

    private void switchTimePickerShowing() {
        // Applies the static mShowTimePikcer flag to the whole time container.
        if (mShowTimePikcer) {
            DateTimePicker.this.findViewById(R.id.cx_time_container).setVisibility(
                    View.VISIBLE);
        } else {
            DateTimePicker.this.findViewById(R.id.cx_time_container).setVisibility(
                    View.GONE);
        }
    }

    /**
     * Rebuilds the month wheel for the current mode. In merge mode the year wheel is hidden and
     * the range becomes every month from mMinYear to mMaxYear. With 1901-2100 that is 200 * 12 - 1
     * = 2399, and March 2024 maps to (2024 - 1901) * 12 + 2 = 1478. The wheel wraps only outside
     * merge mode.
     */
    private void switchYearPickerShowing() {
        int newValue = 0;
        if (mYearMonthMergeMode) {
            // 只显示年月
            mYearPicker.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = mMonthPicker.getLayoutParams();
            // Adding 0.5f rounds the pixel width to the nearest integer instead of truncating it.
            lp.width = (int)(MONTH_PICKER_WIDTH_YEAR * mDensity + 0.5f);
            mMaxMonth = (mMaxYear - mMinYear + 1) * 12 - 1;
            int cy = mCalendar.get(Calendar.YEAR);
            int cm = mCalendar.get(Calendar.MONTH);
            newValue = (cy - mMinYear) * 12 + cm;
        } else {
            // 显示年月日
            mYearPicker.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = mMonthPicker.getLayoutParams();
            lp.width = (int)(MONTH_PICKER_WIDTH_NORMAL * mDensity + 0.5f);
            mMaxMonth = 11;
            newValue = mCalendar.get(Calendar.MONTH);
        }
        mMonthPicker.setMaxValue(mMaxMonth);
        mMonthPicker.setValue(newValue);
        mMonthPicker.setWrapSelectorWheel(!mYearMonthMergeMode);
    }

    /**
     * Set visibility of date picker
     *
     * @param isVisibility date picker visibility
     */
    public void showDatePicker(boolean isVisibility) {
        // Changes visibility only; the Calendar and the wheel values are left as they are.
        if (isVisibility) {
            DateTimePicker.this.findViewById(R.id.cx_year_picker).setVisibility(View.VISIBLE);
            DateTimePicker.this.findViewById(R.id.cx_month_picker).setVisibility(View.VISIBLE);
            DateTimePicker.this.findViewById(R.id.cx_date_picker).setVisibility(View.VISIBLE);
        } else {
            DateTimePicker.this.findViewById(R.id.cx_year_picker).setVisibility(View.GONE);
            DateTimePicker.this.findViewById(R.id.cx_month_picker).setVisibility(View.GONE);
            DateTimePicker.this.findViewById(R.id.cx_date_picker).setVisibility(View.GONE);
        }
    }

    /**
     * Set visibility of time picker
     *
     * @param isVisibility time picker visibility
     */
    public void showTimePicker(boolean isVisibility) {
        mShowTimePikcer = isVisibility;
        switchTimePickerShowing();
    }

    /**
     * Set max year which supported
     *
     * @param maxYear max year
     */
    public void setMaxYear(int maxYear) {
        // Accepts 1900-2100 inclusive and ignores anything outside that range without a message.
        if (maxYear < 1900 || maxYear > 2100) {
            // 超出支持范围，暂不修改
            return;
        } else {
            mMaxYear = maxYear;
            mYearPicker.setMaxValue(mMaxYear);
        }
    }

    /**
     * Sets the min year which supported
     *
     * @param minYear min year
     */
    public void setMinYear(int minYear) {
        // Same accepted range as setMaxYear; a rejected value leaves the year wheel unchanged.
        if (minYear < 1900 || minYear > 2100) {
            // 超出支持范围，暂不修改
            return;
        } else {
            mMinYear = minYear;
            mYearPicker.setMinValue(mMinYear);
        }
    }

    /**
     * Set whether the picker can scroll in an infinite loop.
     *
     * @param wrapSelectorWheel
     */
    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        // Applies to all six wheels, so enabling it also lets the year wheel wrap.
        mYearPicker.setWrapSelectorWheel(wrapSelectorWheel);
        mMonthPicker.setWrapSelectorWheel(wrapSelectorWheel);
        mDatePicker.setWrapSelectorWheel(wrapSelectorWheel);
        mHourPicker.setWrapSelectorWheel(wrapSelectorWheel);
        mHourPickerWithMinute.setWrapSelectorWheel(wrapSelectorWheel);
        mMinutePicker.setWrapSelectorWheel(wrapSelectorWheel);
    }

    /**
     * Sets whether the year is shown in its own picker.
     *
     * @param yearMonthMergeShow true: year and month display in respective pickers, false: year
     *                           and month display in the same picker
     */
    public void showYearAlone(boolean yearMonthMergeShow) {
        // The flag is inverted: true keeps separate year and month wheels, and false merges them
        // into one.
        mYearMonthMergeMode = !yearMonthMergeShow;
        switchYearPickerShowing();
    }

    /**
     * Set the callback when time changed.
     *
     * @param listener
     */
    public void setOnDateChangedListener(OnDateChangedListener listener) {
        mDateChangedListener = listener;
    }

    /**
     * Interface called when time changed
     */
    public interface OnDateChangedListener {
        void onDateChanged(Calendar changedDate);
    }

    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
        // A year or month scroll can change both month length and weekday names, so the day labels
        // are refreshed.
        if (view == mYearPicker || view == mMonthPicker) {
            mDatePicker.notifyValues();
        }
        // The state is recorded before performDateChanged, so reaching idle (0) lets the pending
        // change reach the listener.
        mScrollState = scrollState;
        performDateChanged();
    }

    static class YearFormatter implements NumberPicker.Formatter {
        final StringBuilder builder = new StringBuilder();
        private Context context;

        public YearFormatter(Context c) {
            context = c.getApplicationContext();
        }

        @Override
        public String format(int value) {

            // The builder is reused between calls, so it is cleared first. Output is a space, the
            // year, then the localized suffix.
            builder.delete(0, builder.length());
            builder.append(" ");
            builder.append(value);
            builder.append(context.getString(R.string.moa_years));
            return builder.toString();
        }
    }

    static class YearMonthFormatter implements NumberPicker.Formatter {
        final StringBuilder builder = new StringBuilder();
        private Context context;

        public YearMonthFormatter(Context c) {
            context = c.getApplicationContext();
        }

        @Override
        public String format(int value) {
            // format as "xx月"
            builder.delete(0, builder.length());
            // Reads the static merge flag. In merge mode 14 displays as month 3; otherwise the
            // 0-based value is shifted by one.
            if (DateTimePicker.mYearMonthMergeMode) {
                builder.append(value % 12 + 1);
            } else {
                builder.append(value + 1);
            }
            builder.append(context.getString(R.string.moa_months));
            return builder.toString();
        }
    }

    static class DateWeekFormatter implements NumberPicker.Formatter {
        private boolean mIsShowDateWeekText = true;

        final StringBuilder builder = new StringBuilder();

        private Context context;

        /**
         * The formatter is held in a static field, so the weak reference keeps it from holding the
         * picker in memory.
         */
        private WeakReference<DateTimePicker> ref;

        Calendar temp;

        public DateWeekFormatter(Context c, DateTimePicker parent) {
            context = c.getApplicationContext();
            ref = new WeakReference<DateTimePicker>(parent);
        }

        /**
         * Check whether need to show week text
         *
         * @return true on visiable
         */
        public boolean isShowDateWeekText() {
            return mIsShowDateWeekText;
        }

        /**
         * Set whether need to show week text
         *
         * @param show
         */
        public void setShowDateWeekText(boolean show) {
            mIsShowDateWeekText = show;
        }

        @Override
        public String format(int value) {

            DateTimePicker parent = ref.get();
            if (parent == null) {
                // Once the picker has been collected, labels come out empty.
                return "";
            }
            // Works on a clone so setting the day here does not touch the real selection. The
            // selection's year and month still decide the weekday.
            temp = (Calendar) parent.mCalendar.clone();

            // format as "x日 星期x"
            temp.set(Calendar.DAY_OF_MONTH, value);

            int week = temp.get(Calendar.DAY_OF_WEEK);

            builder.delete(0, builder.length());
            builder.append(value);
            builder.append(context.getString(R.string.moa_day));
            if (mIsShowDateWeekText) {
                // Calendar.SUNDAY is 1, so the label index is week - 1.
                builder.append(mWeekStrings[week - 1]);
                builder.append(" ");
            }

            return builder.toString();
        }
    }

    static class MinitueFormatter implements NumberPicker.Formatter {
        final StringBuilder builder = new StringBuilder();

        private MinitueFormatter() {
        }

        @Override
        public String format(int value) {

            // format as two digits
            builder.delete(0, builder.length());
            // Pads single digits to two places: 5 gives "05" and 42 stays "42".
            if (value < 10) {
                builder.append("0");
            }
            builder.append(value);
            return builder.toString();
        }
    }
}
