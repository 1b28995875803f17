/*
 * Backs a picture picker grid in which the string "null" marks the add-picture slot, placed after
 * the pictures. addAll and removeItem restore that slot after changing the list, and each row
 * forwards delete, preview and add taps to a PicActionListener with the bound position or the
 * number of pictures still allowed.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.GlideUtils2;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.SpscPicsItemBinding;

public class PicsAdapter extends SelectableRecyclerAdapter<String, SpscPicsItemBinding> {

    private PicActionListener picActionListener;

    // A "null" entry is the add-picture slot, kept while fewer than 6 entries are present.
    public PicsAdapter(Context context, List<String> items, PicActionListener picActionListener) {
        super(context, items);
        // An empty starting list gets the add slot, so the grid never starts blank.
        if (this.items.size() == 0) this.items.add("null");
        this.picActionListener = picActionListener;
    }

    @Override
    public void addAll(List<String> items) {
        // List.remove with a String drops the first "null" entry, so new pictures go before the
        // slot that is appended afterwards. Example: with 3 pictures plus the slot, adding 2 gives
        // 5 pictures, below 6, so the slot returns; adding 3 gives 6 pictures and no slot.
        if (this.items.contains("null")) {
            this.items.remove("null");
        }
        super.addAll(items);
        if (this.items.size() < 6 && !this.items.contains("null")) {
            this.items.add("null");
        }
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);

        // Removing one picture from a full set of 6 leaves 5, so the add slot comes back.
        if (this.items.size() < 6 && !this.items.contains("null")) {
            this.items.add("null");
        }
    }
    @Override
    protected void bindItem(final String item, final SpscPicsItemBinding binding, final int position) {

        if ("null".equals(item)) {
            binding.img.setImageResource(R.mipmap.spsc_add);
            binding.delete.setVisibility(View.GONE);
        } else {
            GlideUtils2.getGlideRequestManager(context).load(item).dontAnimate().into(binding.img);
            binding.delete.setVisibility(View.VISIBLE);
        }
        binding.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picActionListener != null) {
                    picActionListener.onDeleteClick(position);
                }
            }
        });
        binding.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picActionListener != null) {
                    if ("null".equals(item)) {
                        // items still holds the add slot here, so with 2 pictures the size is 3
                        // and 6 - 3 + 1 = 4 more pictures are allowed.
                        picActionListener.onAddClick(6 - items.size() + 1);
                    } else {
                        picActionListener.onPicClick(position);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.spsc_pics_item;
    }

    public interface PicActionListener {

        void onDeleteClick(int position);

        void onPicClick(int position);

        void onAddClick(int remainingSlots);
    }
}
