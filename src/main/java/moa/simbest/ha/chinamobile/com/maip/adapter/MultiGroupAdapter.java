/*
 * Shows one row per group name, each holding a flow of removable chips for that group's entries
 * and an add button. The chip lists are kept in groupItems, indexed by row position. A tap on a
 * row's add button is reported through OnGroupClickListener with that row's position. A caller
 * fills a row through setGroupItems, which replaces that group's list and rebinds the row. Tapping
 * a chip removes it from both the flow and the stored list.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemMutiGroupItemBinding;

public class MultiGroupAdapter extends SelectableRecyclerAdapter<String, ItemMutiGroupItemBinding> {
    private LayoutInflater inflater2;
    public OnGroupClickListener clickListener;
    /**
     * One list per group, created at construction, so a row's chip list exists before any data is
     * set for it.
     */
    private List<List<String>> groupItems = new ArrayList<>();

    public MultiGroupAdapter(Context context, List<String> items) {
        super(context, items);
        // Sized to the item count at construction; positions passed to bindItem and setGroupItems
        // must stay below that count.
        for (int i = 0; i < items.size(); i++) {
            groupItems.add(new ArrayList<>());
        }
        inflater2 = LayoutInflater.from(context);
    }

    @Override
    protected void bindItem(String item, ItemMutiGroupItemBinding binding, int position) {
        binding.subtitleText.setText(item);
        // The chip list is the one stored in groupItems, so removals made through the tag listener
        // persist when the row is rebound.
        List<String> groupList = groupItems.get(position);
        if (null != groupList) {
            // A new TagAdapter is built on each bind so the flow always reflects the group's
            // current list.
            TagAdapter adapter = new TagAdapter<String>(groupList) {
                @Override
                public View getView(FlowLayout parent, int position, String imageUrl) {
                    View itemView = inflater2.inflate(R.layout.item_chip_close,
                            parent, false);
                    TextView label = itemView.findViewById(R.id.tv_label_name);
                    label.setText(imageUrl);
                    ImageView imgDel = itemView.findViewById(R.id.img_del);
                    imgDel.setVisibility(View.VISIBLE);
                    return itemView;
                }
            };
            binding.flowLayout.setAdapter(adapter);
            binding.flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Removes the chip view and its entry at the same index, keeping the flow and
                    // the list aligned, without rebuilding the adapter.
                    parent.removeViewAt(position);
                    groupList.remove(position);
                    // Returning false leaves the tag click unconsumed by this listener.
                    return false;
                }
            });
        }
        //设置结构体相应的点击事件
        MultiGroupAdapter adapter_ = this;
        // The position is captured when the row is bound, so the listener receives the row index
        // at that time.
        binding.addPepButton.setOnClickListener(v -> adapter_.dispatchGroupClick(position,v));

    }

    private void dispatchGroupClick(int pos, View v){
        if(null != clickListener) {
            clickListener.onClick(pos);
        }

    }

    public void setClickListener(OnGroupClickListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * Stores the caller's list itself, so chip removals later change that same list; the row is
     * then rebound to show it.
     */
    public void setGroupItems(int position, ArrayList<String> imgUrl) {
        if (null!=groupItems) {
            groupItems.set(position, imgUrl);
            notifyItemChanged(position);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_muti_group_item;
    }



    /**
     * 分组基本点击事件
     */
    public interface OnGroupClickListener {
        void onClick(int groupPosition);
    }
}
