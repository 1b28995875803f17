/*
 * Lists car detail rows in a ListView, showing each CarDetailModel1 as a title and an EditText
 * whose behaviour depends on the row's name. The row named "调配车号" gets a trailing arrow and
 * forwards taps to the ItemClickListener. The row named "调配原因" stays editable and copies non-empty
 * text into the public inputValue field. Every other row is read-only. Because views are recycled,
 * getView first removes any click listener and text watcher that an earlier row left on the
 * EditText, then sets up the new row.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.car.CarDetailModel1;

public class CarDetailAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private List<CarDetailModel1> models;
    /**
     * Holds the latest non-empty text from the editable "调配原因" row. afterTextChanged only writes
     * non-empty text, so clearing the field leaves the last typed value in place.
     */
    public String inputValue;

    /**
     * The caller supplies the inflater. models must be non-null before the list first asks for its
     * count.
     */
    public CarDetailAdapter(Context context, List<CarDetailModel1> models, LayoutInflater inflater) {
        this.context = context;
        this.models = models;
        this.inflater = inflater;
    }

    /**
     * Replaces the backing list and asks the ListView to rebuild its rows.
     */
    public void setModels(List<CarDetailModel1> models) {
        this.models = models;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DetailViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout params on the row's XML root are not
            // applied.
            convertView = inflater.inflate(R.layout.item_layout_car_detail2, null);
            viewHolder = new DetailViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder =(DetailViewHolder) convertView.getTag();
        }
        CarDetailModel1 model = models.get(position);
        // Reset before rebinding because a recycled view may still carry another row's click
        // listener or watcher. An old watcher would otherwise overwrite inputValue when setText
        // runs below.
        viewHolder.contentEdit.setOnClickListener(null);
        if (viewHolder.reasonWatcher != null) {
            viewHolder.contentEdit.removeTextChangedListener(viewHolder.reasonWatcher);
            viewHolder.reasonWatcher = null;
        }
        viewHolder.contentEdit.setFocusable(true);
        // The last row uses GONE for its divider, so the divider takes no space.
        if (position == models.size() - 1) {
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        if("调配车号".equals(model.name)){
            //添加箭头
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.contentEdit.setCompoundDrawables(null,null,drawable,null);
            viewHolder.contentEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // position is the final parameter captured at this bind, so each listener
                        // reports the row it was bound for.
                        clickListener.onItemClick(v, position);
                    }
                }
            });
        }else if("调配原因".equals(model.name)){
            //调配原因  允许输入
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_keyboard_arrow_close_white_24dp);
            drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.contentEdit.setCompoundDrawables(null,null,drawable,null);
            //添加事件

            viewHolder.reasonWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(!TextUtils.isEmpty(s.toString())){
                        inputValue = s.toString();
                    }
                }
            };
            // The watcher is attached before setText further down. Setting model.value therefore
            // also passes through afterTextChanged and seeds inputValue whenever that value is
            // non-empty.
            viewHolder.contentEdit.addTextChangedListener(viewHolder.reasonWatcher);
        }else{
            // Rows other than the two named ones cannot take focus, so their EditText acts as a
            // label.
            viewHolder.contentEdit.setFocusable(false);
        }
        viewHolder.titleView.setText(model.name + "：");
        // Focusability is set again here by name, and this decides the final state after the
        // branch above. Only the "调配原因" row ends up focusable; the "调配车号" row is made
        // non-focusable but keeps its click listener.
        if("调配原因".equals(model.name)){
            viewHolder.contentEdit.setFocusable(true);
            viewHolder.contentEdit.setText(model.value);
        }else {
            viewHolder.contentEdit.setFocusable(false);
            viewHolder.contentEdit.setText(model.value);
        }


        return convertView;
    }

    /**
     * Caches the row's views and the watcher currently attached to its EditText, so the next bind
     * can remove that watcher.
     */
    class DetailViewHolder {
        TextView titleView;
        EditText contentEdit;
        ImageView dividerView;
        TextWatcher reasonWatcher;

        public DetailViewHolder(View view) {
            titleView = view.findViewById(R.id.tv_title);
            contentEdit = view.findViewById(R.id.et_content);
            dividerView = view.findViewById(R.id.iv_divider);
        }
    }
    private ItemClickListener clickListener;
    public void setItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }
    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }
}
