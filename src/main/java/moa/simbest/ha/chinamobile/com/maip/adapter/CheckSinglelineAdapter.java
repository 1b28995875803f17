/*
 * Binds SelectPeopleModel rows in a data-bound selectable list and draws a checkbox from the
 * adapter's selection, the item's isChecked flag and whether the item may be pressed. The
 * overridden hooks onBindHolder, bindItem and updateItem cast their arguments to the typed binding
 * and model and delegate to local methods. bindItem treats param17 alone as the pressable flag,
 * while updateItem needs both param17 and param18. Taps go through the RecyclerItemListener:
 * selection changes only when onItemPressed returns true, and onItemReleased follows. useBmStyle
 * switches the checkbox image set and also changes how a tap updates selection.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCheckSinglelineBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.RecyclerItemListener;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;

public class CheckSinglelineAdapter extends SelectableRecyclerAdapter {
    /**
     * When true, names are forced onto one line; otherwise they wrap to at most two lines.
     */
    private boolean singleLine;
    private boolean useBmStyle = false;
    /**
     * Decides whether the checkbox image view is shown at all. The two-argument constructor passes
     * true.
     */
    private boolean showDivider = true;

    //添加监听
    private RecyclerItemListener listener;
    private RecyclerView recyclerView;

    public CheckSinglelineAdapter(Context context, List<SelectPeopleModel> items) {
        this(context, items, true);
    }

    public CheckSinglelineAdapter(Context context, List<SelectPeopleModel> items, boolean showDivider) {
        super(context, items);
        this.showDivider = showDivider;
    }

    public void setUseBmStyle(boolean useBmStyle) {
        this.useBmStyle = useBmStyle;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    /**
     * The click handler needs both values: the RecyclerView is handed back to the listener on
     * press and on release. Without a listener, taps change nothing.
     */
    public void setListener(RecyclerView recyclerView, RecyclerItemListener i) {
        this.listener = i;
        this.recyclerView = recyclerView;
    }
    /**
     * Runs for each bound holder and registers the adapter-wide item click handler again each
     * time.
     */
    public void bindGroupItemView(GroupedViewHolder holder, final ItemCheckSinglelineBinding binding) {
        super.onBindHolder(holder, binding);
        if(showDivider){
            binding.pic.setVisibility(View.VISIBLE);
        }else{
            binding.pic.setVisibility(View.GONE);
        }
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener != null) {
                    // The listener can veto the tap by returning false, which leaves the selection
                    // untouched and skips onItemReleased.
                    if (listener.onItemPressed(recyclerView, position)) {

                        // With useBmStyle, tapping an unselected row calls refreshSelection before
                        // toggleSelect, and tapping a selected row goes straight to toggleSelect.
                        // Without useBmStyle, the model's isChecked flag is flipped as well as the
                        // adapter's selection.
                        if (useBmStyle) {
                            if (!isSelected(position)) {
                                refreshSelection();
                            }
                        } else {
                            ((SelectPeopleModel) items.get(position)).isChecked = !((SelectPeopleModel) items.get(position)).isChecked;
                        }
                        toggleSelect(position);
                        listener.onItemReleased(recyclerView, position);
                    }
                }

            }

        });
    }

    protected void bindDetailView(final SelectPeopleModel item, final ItemCheckSinglelineBinding binding, int position) {
        if (singleLine) {
            binding.nameText.setSingleLine(true);
        } else {
            binding.nameText.setMaxLines(2);
        }
        // Pressable items (param17 true) get the title colour; the others get the subtitle colour.
        binding.nameText.setTextColor(item.param17 ? context.getResources().getColor(R.color.black_title) : context.getResources().getColor(R.color.black_subtitle));
        binding.setItem(item);
        // A model already marked isChecked is added to the adapter's selection through
        // selectQuiet. An unchecked model is not removed from the selection here.
        if (item.isChecked) {
            selectQuiet(position);
        }
        int normal = useBmStyle ? R.drawable.bm_checkbox_normal : R.drawable.checkbox_normal;
        int checked = useBmStyle ? R.drawable.bm_checkbox_checked : R.drawable.checkbox_checked;
        // Only pressable items show the live checked or normal image. The others always show the
        // grey image, even when selected.
        if (item.param17) {
            if (isSelected(position)) {
                binding.pic.setImageResource(checked);
            } else {
                binding.pic.setImageResource(normal);
            }
        } else {
            binding.pic.setImageResource(useBmStyle ? R.drawable.bm_checkbox_normal_grey : R.drawable.checkbox_normal_grey);
        }
    }
    protected void bindCheckedItem(final SelectPeopleModel item, final ItemCheckSinglelineBinding binding, int position) {
        super.updateItem(item, binding, position);
        if (item.isChecked) {
            selectQuiet(position);
        }
        // Both flags must be true here. For example, param17 true with param18 false gives the
        // grey box and the subtitle colour.
        boolean canBePress = item.param17 == true && item.param18 == true;
        binding.nameText.setTextColor(context.getResources().getColor(canBePress ? R.color.black_title : R.color.black_subtitle));
        int normal = useBmStyle ? R.drawable.bm_checkbox_normal : R.drawable.checkbox_normal;
        int checked = useBmStyle ? R.drawable.bm_checkbox_checked : R.drawable.checkbox_checked;
        if (canBePress) {
            if (isSelected(position)) {
                binding.pic.setImageResource(checked);
            } else {
                binding.pic.setImageResource(normal);
            }
        } else {
            binding.pic.setImageResource(useBmStyle ? R.drawable.bm_checkbox_normal_grey : R.drawable.checkbox_normal_grey);
        }
    }
    /**
     * The cast to the generated binding holds because getLayoutId always returns
     * item_check_singleline.
     */
    @Override
    public void onBindHolder(GroupedViewHolder holder, ViewDataBinding binding) {
        bindGroupItemView(holder, (ItemCheckSinglelineBinding) binding );
    }

    @Override
    protected void updateItem(Object item, ViewDataBinding binding, int position) {
        bindCheckedItem((SelectPeopleModel) item, (ItemCheckSinglelineBinding) binding, position);
    }

    @Override
    protected void bindItem(Object item, ViewDataBinding binding, int position) {
        bindDetailView((SelectPeopleModel) item,  (ItemCheckSinglelineBinding) binding , position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_check_singleline;
    }
}
