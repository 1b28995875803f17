/*
 * Shows a full-width list of speed items anchored to the bottom of the screen, one row per item,
 * with a close button. The constructor copies the given items into its own list, and null gives an
 * empty list. initView binds a RecyclerView to an adapter over that list. Tapping a row's button
 * hands the item to the optional listener, and its return value decides whether the popup closes.
 */
package ixbevio;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.SpeedIconItem;

import java.util.ArrayList;
import java.util.List;

public final class SpeedPopup extends BaseDialog3 implements View.OnClickListener {

    /**
     * Return true to close the popup after the tap, or false to keep it open.
     */
    public interface OnIconItemClickListener {
        /**
         * 点击Item事件
         */
        boolean onIconItemClick(SpeedIconItem item);
    }

    List<SpeedIconItem> items = new ArrayList<>();
    BaseQuickAdapter<SpeedIconItem, BaseViewHolder> adapter;
    RecyclerView recyclerView;

    public OnIconItemClickListener itemClickListener;


    public SpeedPopup(Context context, List<SpeedIconItem> items) {
        super(context);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    protected final int getLayoutResID() {
        return R.layout.dialog_rect_select;
    }

    @Override
    protected final void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<SpeedIconItem, BaseViewHolder>(R.layout.item_bottom_select) {
            @Override
            protected final void convert(BaseViewHolder helper, SpeedIconItem item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.addOnClickListener(R.id.bt_item);
                // The divider shows on every row except the last. With three items, rows 0 and 1
                // keep it and row 2 hides it, because only position 2 equals the item count minus
                // one.
                helper.setGone(R.id.line, helper.getAdapterPosition() != adapter.getItemCount() - 1);
            }
        });
        adapter.setNewData(items);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SpeedIconItem itemAdapter = SpeedPopup.this.adapter.getItem(position);
                final int id = view.getId();
                if (id == R.id.bt_item) {
                    // With no listener the popup simply closes. Otherwise it closes only when the
                    // listener returns true.
                    if (itemClickListener == null || itemClickListener.onIconItemClick(itemAdapter)) {
                        dismiss();
                    }
                }
            }
        });
        findViewById(R.id.bt_close).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.bt_close) {
            dismiss();
        }
    }

    @Override
    protected final void setWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
        window.setWindowAnimations(getAnimationsRes());
        window.setAttributes(layoutParams);
    }


}
