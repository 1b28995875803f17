/*
 * Shows each string item of the grouped adapter as one text row, built from the platform's simple
 * list layout.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.group.GroupRecyclerAdapter;

/**
 * 日历分页下的分组文章列表：分组标题由 GroupItemDecoration 绘制，每行显示一条文章标题。
 * Nothing in the app supplies articles yet, so the list starts empty.
 */
public class ArticleAdapter extends GroupRecyclerAdapter<String, String> {

    public ArticleAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row.
        return new RecyclerView.ViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    /**
     * android.R.id.text1 is the text view of simple_list_item_1, and the item string is set there
     * unchanged.
     */
    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, String item, int position) {
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item);
    }
}
