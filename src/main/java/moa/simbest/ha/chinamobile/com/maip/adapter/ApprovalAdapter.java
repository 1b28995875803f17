/*
 * Feeds a ListView with the current handlers of an approval request, one row per ApprovalBean
 * showing the handler's name and "company/department". The list given to the constructor is kept
 * as the same reference, and getCount reports its size (0 for null). getView fills either a
 * recycled row or a freshly inflated one through a HandlerViewHolder stored in the row's tag, so
 * the id lookups happen once per inflated row.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.nsqsp.NsqspCurrentHandlerResult;

/**
 * 授权申请的当前处理人列表：每行一个处理人(姓名、公司/部门)；列表为null时没有行。
 */
public class ApprovalAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<NsqspCurrentHandlerResult.ApprovalBean> items;

    /**
     * Hands back the bean held in the list; with a null list this throws, which the 0 from
     * getCount keeps the list view from asking for.
     */
    @Override
    public Object getItem(int position) {
        return getResult(position);
    }

    public ApprovalAdapter(Context context, List<NsqspCurrentHandlerResult.ApprovalBean> result) {
        this.context = context;
        this.items = result;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public NsqspCurrentHandlerResult.ApprovalBean getResult(int position) {
        return items.get(position);
    }

    /**
     * The holder is set up before the null check, so a null list still inflates a row and then
     * returns null.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HandlerViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bmdetail_handler, null);
            holder = new HandlerViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HandlerViewHolder) convertView.getTag();
        }

        if (items == null) {
            return null;
        }

        NsqspCurrentHandlerResult.ApprovalBean resultsBean = items.get(position);
        holder.contentView.setText(resultsBean.partiName);
        // String concatenation writes "null" for a missing field, e.g. company "A" with no
        // department gives "A/null".
        holder.subtitleView.setText(resultsBean.companyName + "/" + resultsBean.departmentName);

        // The shared row layout has a time column, which this list always leaves empty.
        holder.timeView.setText("");

        return convertView;
    }

    /**
     * The position doubles as the id, so ids shift whenever the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class HandlerViewHolder {
        TextView contentView;
        TextView subtitleView;
        TextView timeView;

        public HandlerViewHolder(View v) {
            contentView = (TextView) v.findViewById(R.id.bmdetail_item_content);
            subtitleView = (TextView) v.findViewById(R.id.bmdetail_item_subtitle);
            timeView = (TextView) v.findViewById(R.id.bmdetail_item_time);
        }
    }

}
