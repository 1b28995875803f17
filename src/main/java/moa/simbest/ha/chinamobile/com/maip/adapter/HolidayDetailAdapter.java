/*
 * Renders the duty entries of a holiday as rows. Each row shows the date and time span, the leader
 * and staff on duty, and a coloured type marker. The change and delete icons of every row share
 * one click listener, supplied by the hosting activity through setClickListener. Each icon's tag
 * holds its row position, so the listener can find the entry through getDetail. The constructor
 * swaps a null list for an empty one, so items is never null afterwards.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.model.ndmm.HMDateResult;

public class HolidayDetailAdapter extends BaseAdapter {
    /**
     * Kept as a BaseAct so getView can resolve the marker backgrounds with getDrawable.
     */
    private BaseAct activity;
    private List<HMDateResult.HolidayManageDetails> items;
    private LayoutInflater inflater;
    /**
     * Shared by the change and delete icons of every row. It is applied only at bind time, so rows
     * already on screen keep the old listener until they are bound again.
     */
    private View.OnClickListener clickListener;

    public HolidayDetailAdapter(BaseAct activity, List<HMDateResult.HolidayManageDetails> items){
        this.activity = activity;
        this.items = items==null?new ArrayList<HMDateResult.HolidayManageDetails>():items;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getCount() {
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int position) {
        return getDetail(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public HMDateResult.HolidayManageDetails getDetail(int position){
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With an empty list getCount is 0, so this branch is reached only when getView is called
        // directly.
        if(items==null||items.size()==0){
            return null;
        }
        HolidayDetailViewHolder holder;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_hmdetail_people,null);
            holder = new HolidayDetailViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (HolidayDetailViewHolder) convertView.getTag();
        }
        HMDateResult.HolidayManageDetails detail = getDetail(position);
        // The row title is holidayDate, two spaces, then startTime "~" endTime.
        holder.titleText.setText(detail.holidayDate+"  "+detail.startTime+"~"+detail.endTime);
        // The leader label is always shown. A null or empty name leaves only the label text, so
        // the row layout stays the same either way.
        if(detail.leaderTrueName!=null&&!detail.leaderTrueName.equals("")){
            holder.subtitleText.setText("带班领导："+detail.leaderTrueName);
        }else {
            holder.subtitleText.setText("带班领导：");
        }
        if(detail.trueName!=null&&!detail.trueName.equals("")){
            holder.subtitle2Text.setText("值班人员："+detail.trueName);
        }else {
            holder.subtitle2Text.setText("值班人员：");
        }
        // hoursMessageTag takes priority. If both tags are "1" the row gets people3, if only
        // beforeMessageTag is "1" it gets people2, and otherwise it gets people1.
        if(detail.hoursMessageTag.equals("1")){
            holder.typeIcon.setBackground(activity.getDrawable(R.drawable.bg_item_hmdetail_people3));
        }else if(detail.beforeMessageTag.equals("1")){
            holder.typeIcon.setBackground(activity.getDrawable(R.drawable.bg_item_hmdetail_people2));
        }else{
            holder.typeIcon.setBackground(activity.getDrawable(R.drawable.bg_item_hmdetail_people1));
        }
        // The tags are rewritten on every bind so that a recycled row reports its current
        // position, not the one it was first inflated for.
        holder.changeIcon.setTag(position);
        holder.changeIcon.setOnClickListener(clickListener);
        holder.deleteIcon.setTag(position);
        holder.deleteIcon.setOnClickListener(clickListener);

        return convertView;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class HolidayDetailViewHolder{
        ImageView typeIcon;
        TextView titleText,subtitleText,subtitle2Text,addText;
        ImageView changeIcon,deleteIcon;

        public HolidayDetailViewHolder(View view){
            typeIcon = (ImageView)view.findViewById(R.id.item_hmdetail_type);
            titleText = (TextView)view.findViewById(R.id.item_hmdetail_title);
            subtitleText = (TextView)view.findViewById(R.id.item_hmdetail_subtitle);
            subtitle2Text = (TextView)view.findViewById(R.id.item_hmdetail_subtitle2);
            changeIcon = (ImageView)view.findViewById(R.id.item_hmdetail_change);
            deleteIcon = (ImageView)view.findViewById(R.id.item_hmdetail_delete);
            addText = (TextView)view.findViewById(R.id.item_hmdetail_add);
        }
    }
}
