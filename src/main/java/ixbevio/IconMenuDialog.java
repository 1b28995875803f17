/*
 * Bottom-sheet menu that lists IconItem names, one row each, with a close button. A row tap goes
 * to itemClickListener, and the dialog closes when there is no listener or the listener returns
 * true. The items are copied in the constructor, and initView binds them using the RecyclerView
 * that findView looks up.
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
import com.evledex.asrsdk.bean.ast.IconItem;

import java.util.ArrayList;
import java.util.List;

public final class IconMenuDialog extends BaseDialog3 {

    public interface OnIconItemClickListener{
       boolean onIconItemClick(IconItem icon);
    }
    public OnIconItemClickListener itemClickListener;
    RecyclerView recyclerView;
    BaseQuickAdapter<IconItem, BaseViewHolder> adapter;
    List<IconItem> items = new ArrayList<>();
    public IconMenuDialog(Context context, List<IconItem> items) {
        super(context);
        // Copies the entries into this dialog's own list, so later changes to the caller's list do
        // not affect the menu.
        this.items.addAll(items);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<IconItem, BaseViewHolder>(R.layout.item_bottom_select) {
            @Override
            protected void convert(BaseViewHolder helper, IconItem item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.addOnClickListener(R.id.bt_item);
                // Shows the separator on every row but the last: with three items, rows 0 and 1
                // show it and row 2 hides it.
                helper.setGone(R.id.line,helper.getAdapterPosition()!=adapter.getItemCount()-1);
            }
        });
        adapter.setNewData(items);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final IconItem circularItem = IconMenuDialog.this.adapter.getItem(position);
                if (view.getId() == R.id.bt_item) {
                    // A listener that returns false keeps the menu open.
                    if(itemClickListener==null||itemClickListener.onIconItemClick(circularItem)) {
                        dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void setOnClick(View view) {
        super.setOnClick(view);
        View.OnClickListener l = view1 -> {
            if (view1.getId() == R.id.bt_close) {
                dismiss();
            }
        };
        findViewById(R.id.bt_close).setOnClickListener(l);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.dialog_circular_select;
    }

    @Override
    public void findView(View view) {
        super.findView(view);
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void setWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // The window sits at the bottom and is as wide as the screen in pixels.
        params.width = getContext().getResources().getDisplayMetrics().widthPixels;
        window.setWindowAnimations(getAnimationsRes());
        window.setAttributes(params);
    }
}
