/*
 * Shows car records in a RecyclerView, one row per CarInfoModel, and passes row taps to an
 * optional ItemClickListener. The adapter itself is the click listener for every inflated row.
 * onBindViewHolder stores the row's position as the view's tag, and onClick reads that tag back to
 * report which row was tapped. The check icon only mirrors each model's isChoose flag, so callers
 * change the selection by editing the models and rebinding.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.car.CarInfoModel;

public class CarChooseAdapter2 extends RecyclerView.Adapter  implements View.OnClickListener{
    private Context context;
    private List<CarInfoModel> items;
    private LayoutInflater inflater;

    /**
     * A null list is replaced by an empty one so that counting and binding never see null. A
     * non-null list is kept as given, so changes the caller makes to it show up after a notify
     * call.
     */
    public CarChooseAdapter2(Context context, List<CarInfoModel> items) {
        if(items == null)items = new ArrayList<>();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public CarChooseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row takes its layout params from
        // the RecyclerView, which adds the view itself.
        View view = inflater.inflate(R.layout.item_car_choose_car, parent, false);
        view.setOnClickListener(this);
        CarChooseViewHolder viewHolder = new CarChooseViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarChooseViewHolder viewHolder = (CarChooseViewHolder) holder;
        // The tag is rewritten on every bind because recycled views move between positions;
        // onClick relies on it being an Integer.
        viewHolder.itemView.setTag(position);
        CarInfoModel model = items.get(position);
        viewHolder.nameView.setText(model.code);
        viewHolder.typeView.setText(model.use_type);
        viewHolder.brandView.setText(model.vehicle_name);
        // The seat count is joined with a fixed suffix, so a seat value of 5 shows as "5人座".
        viewHolder.seatView.setText(model.seat + "人座");
        viewHolder.descriptionView.setText(model.description);
        if(model.isChoose){
            viewHolder.checkIcon.setImageResource(R.drawable.bm_checkbox_checked);
        } else {
            viewHolder.checkIcon.setImageResource(R.drawable.bm_checkbox_normal);
        }
        // The last row hides its divider with INVISIBLE rather than GONE, which keeps the
        // divider's space so every row has the same height.
        if(position == items.size()-1){
            viewHolder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private ItemClickListener clickListener;

    public void setItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Receives the tapped row view and the position read from its tag.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Looks up the row's child views once at creation, so binding does not repeat findViewById.
     */
    public static class CarChooseViewHolder extends RecyclerView.ViewHolder {
        ImageView checkIcon;
        TextView nameView;
        TextView typeView;
        TextView brandView;
        TextView seatView;
        ImageView dividerView;
        TextView descriptionView;
        public CarChooseViewHolder(View view) {
            super(view);
            checkIcon = view.findViewById(R.id.iv_choose);
            nameView = view.findViewById(R.id.tv_name);
            typeView = view.findViewById(R.id.tv_type);
            brandView = view.findViewById(R.id.tv_brand);
            seatView = view.findViewById(R.id.tv_seat);
            dividerView = view.findViewById(R.id.iv_divider);
            descriptionView = view.findViewById(R.id.tv_description);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The cast unboxes the Integer tag set in onBindViewHolder. With no listener set, taps
            // are ignored and the tag is never read.
            final int position = (int) v.getTag();
            clickListener.onItemClick(v, position);
        }
    }
}
