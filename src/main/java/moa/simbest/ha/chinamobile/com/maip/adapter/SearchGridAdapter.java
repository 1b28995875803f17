/*
 * Shows app-channel search hits as grid cells. Each cell gets the channel brief, with keyword
 * matches wrapped in red font tags and rendered through Html.fromHtml. It also gets an icon loaded
 * by Glide with a default placeholder, and a badge shown when the count is positive. The keyword
 * is read at bind time, so changing it affects only cells bound afterwards. Clicks are forwarded
 * by position to a listener of the SelectableRecyclerAdapter listener type.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import moa.simbest.ha.chinamobile.com.maip.GlideUtils2;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;

public class SearchGridAdapter extends RecyclerView.Adapter {

    private List<ChannelItem> items;
    private Context context;

    // 选择item
    private SelectableRecyclerAdapter.OnItemClickListener listener = null;
    public SearchGridAdapter(Context context, List<ChannelItem> items){
        this.items = items;
        this.context = context;
        // A null list is replaced with an empty one, so getItemCount and bindGridItem never
        // dereference null.
        if (items == null) {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder ignores viewType and always builds a
        // GridViewHolder.
        bindGridItem((GridViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return createGridHolder(parent, viewType);
    }

    public GridViewHolder createGridHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_grid_main, parent, false);
        return new GridViewHolder(view);
    }

    public void bindGridItem(GridViewHolder holder, final int position){
        ChannelItem item = items.get(position);
        holder.titleView.setText(Html.fromHtml(highlightKeyword(item.brief,keyword)));
        GlideUtils2.getGlideRequestManager(context)
                .load(item.image)
                .placeholder(R.drawable.icon_dft_app)
                .into(holder.imageView);
        // An empty or missing count hides the badge before any parsing happens. Otherwise "3"
        // shows it, and "0" or a negative number hides it.
        if (!TextUtils.isEmpty(item.count) && Integer.parseInt(item.count) > 0) {
            holder.badgeLayout.showBadge();
        } else {
            holder.badgeLayout.hideBadge();
        }

        // The callback captures the bind-time position but reads the listener field at click time,
        // so a listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    public void setOnItemClickListener(SelectableRecyclerAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        public BGABadgeLinearLayout badgeLayout;
        public ImageView imageView;
        public TextView titleView;
        public GridViewHolder(View view) {
            super(view);
            badgeLayout = view.findViewById(R.id.item_layout);
            imageView = view.findViewById(R.id.grid_img);
            titleView = view.findViewById(R.id.grid_txt);
        }
    }

    private String keyword;
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    // 将文本中与关键字匹配（忽略大小写）的部分用红色字体标签包裹
    public String highlightKeyword(String mossText,String keyword) {
        // Pattern.quote makes regex characters in the keyword match literally, and (?i) makes
        // matching case-insensitive. String.valueOf turns a null keyword into the text "null",
        // which is then what gets matched.
        String regex = "(?i)" + Pattern.quote(String.valueOf(keyword));
        StringBuffer text = new StringBuffer();
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(mossText);
        while (m.find()) {
            // quoteReplacement keeps "$" or "\" inside the matched text from being read as group
            // references. For "Mail" and keyword "AI", the "ai" is wrapped in a red font tag while
            // "M" and "l" stay untouched, keeping the original case.
            m.appendReplacement(text, Matcher.quoteReplacement("<font color=\"#ff0000\">" + m.group() + "</font>"));
        }
        m.appendTail(text);
        return text.toString();
    }
}
