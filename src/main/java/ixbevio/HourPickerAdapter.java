/*
 * Wheel-picker adapter that lists DispatchHourInfo items by their description. It uses the same
 * year-pick item layout and tempValue text view as DayPickerAdapter.
 */
package ixbevio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.DispatchHourInfo;

import java.util.ArrayList;

public final class HourPickerAdapter extends WheelTextAdapter {

    ArrayList<DispatchHourInfo> items;

    public HourPickerAdapter(Context context, ArrayList<DispatchHourInfo> items) {
        super(context, R.layout.item_date_pick_year);
        this.items = items;
        setTextViewResId(R.id.tempValue);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final View getItemView(int index, View convertView, ViewGroup parent) {
        return super.getItemView(index, convertView, parent);
    }

    @Override
    protected final CharSequence getItemText(int index) {
       // Shows getDesc unchanged; index must fall within items.
       return items.get(index).getDesc();
    }
}
