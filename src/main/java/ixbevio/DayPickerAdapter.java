/*
 * Wheel-picker adapter that shows each DispatchDayInfo in the given list as one row, using the
 * year-pick item layout and its tempValue text view.
 */
package ixbevio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.DispatchDayInfo;

import java.util.ArrayList;

public final class DayPickerAdapter extends WheelTextAdapter {

    ArrayList<DispatchDayInfo> dates;

    public DayPickerAdapter(Context context, ArrayList<DispatchDayInfo> dates) {
        super(context, R.layout.item_date_pick_year);

        this.dates = dates;
        setTextViewResId(R.id.tempValue);
    }

    @Override
    public final int getCount() {
        // The count follows the size of the list object passed in, so changes to that same list
        // change the rows.
        return dates.size();
    }

    @Override
    public final View getItemView(int index, View convertView, ViewGroup parent) {
        return super.getItemView(index, convertView, parent);
    }

    @Override
    protected final CharSequence getItemText(int index) {
        DispatchDayInfo day = dates.get(index);
        // Formats a row as month, 月, day, 日, then the weekday in full-width brackets. For month 3,
        // day 8 and weekday 五 the row reads 3月8日（五）.
        return day.getMonth()+"月"+day.getDay()+"日" + "（" + day.getWeekDay() + "）";
    }
}
