/*
 * Lays out a workload table for a grid view as a flat run of cells. The first three positions are
 * the header (工作类型 work type, 人员姓名 person name, 工作量(人天) workload in person-days), and each later
 * group of three cells is one UrmpPersonList entry. getView maps a position to a row and column,
 * creates or reuses a single-line centred TextView, and fills it. The grid needs three columns for
 * the cells to line up as table rows.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpPersonList;

/**
 * 工作量 grid 适配器
 */
public class WorkloadGridAdapter extends BaseAdapter {
    /**
     * Kept as given. A null or empty list shows nothing, not even the header.
     */
    private List<UrmpPersonList> workItems;
    private Context context;

    public WorkloadGridAdapter(Context context, List<UrmpPersonList> workItems) {
        this.context = context;
        this.workItems = workItems;
    }

    /**
     * Example: two entries give 3 * (2 + 1) = 9 cells, the header plus two rows.
     */
    @Override
    public int getCount() {
        // one header row plus one row of three cells per item
        return workItems == null || workItems.isEmpty() ? 0 : 3 * (workItems.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (workItems == null) return null;
        TextView itemT1;
        // convertView is reused when the grid passes one. The styling below runs for every cell,
        // so a reused view is fully restyled.
        if (convertView == null)
            itemT1 = new TextView(context);
        else
            itemT1 = (TextView) convertView;
        itemT1.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        itemT1.setLines(1);
        itemT1.setGravity(Gravity.CENTER);
        itemT1.setPadding(12, 12, 12, 12);
        itemT1.setBackgroundResource(R.drawable.shape_bm_img_bg3);
        // Positions 0 to 2 are the header cells and never read workItems.
        if(position < 3){
            if(position == 0)
                itemT1.setText("工作类型");
            if(position == 1)
                itemT1.setText("人员姓名");
            if(position == 2)
                itemT1.setText("工作量(人天)");
            return itemT1;
        }
        // Example: position 7 gives surplus 4, row 1 and col 1, so the cell shows the second
        // entry's vendor user name.
        int surplus = position - 3;
        int row = surplus / 3;
        int col = surplus % 3;
        UrmpPersonList item = workItems.get(row);
        if (col == 0) {
            itemT1.setText(translateWorkType(item.getWorkType()));
        } else if (col == 1) {
            itemT1.setText(item.getVendorUserName());
        } else if (col == 2) {
            // String.valueOf turns the workload into text rather than passing a number to setText.
            itemT1.setText(String.valueOf(item.getWorkDate()));
        }
        return itemT1;
    }

    /**
     * Maps the work-type codes to display labels: 需求 requirement, 开发 development, 美工 art, 测试
     * testing, 上线 launch, 其他 other. Any unknown code gives an empty string.
     */
    private String translateWorkType(String code) {
        String type = "";
        switch (code) {
            case "xuqiu":
                type = "需求";
                break;
            case "kaifa":
                type = "开发";
                break;
            case "meigong":
                type = "美工";
                break;
            case "ceshi":
                type = "测试";
                break;
            case "shangxian":
                type = "上线";
                break;
            case "qita":
                type = "其他";
                break;
        }
        return type;
    }

}
