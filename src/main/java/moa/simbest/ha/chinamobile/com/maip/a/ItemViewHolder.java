/*
 * Caches the five child views of one list row (icon, title, subtitle, time and count), so binding
 * code can fill them without searching the row each time.
 */
package moa.simbest.ha.chinamobile.com.maip.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;

public class ItemViewHolder extends RecyclerView.ViewHolder{
    public TextView title;
    public TextView subtitle;
    public ImageView icon;
    public TextView time;
    public TextView num;

    /**
     * Each lookup runs once per holder; an id absent from the inflated layout leaves that field
     * null.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.img);
        subtitle = itemView.findViewById(R.id.subtitle);
        title = itemView.findViewById(R.id.title);
        time = itemView.findViewById(R.id.time);
        num = itemView.findViewById(R.id.num);
    }

}
