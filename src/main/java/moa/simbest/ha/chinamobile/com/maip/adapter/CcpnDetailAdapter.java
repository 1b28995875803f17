/*
 * Binds HashMap rows into item_ccpndetail_list in one of two forms, chosen once by the
 * constructor's type. Type 1 shows a feedback entry with the processor name, content, date and an
 * attachment indicator. Any other value shows a person's name with company and department.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BindingListAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCcpndetailListBinding;
import moa.simbest.ha.chinamobile.com.maip.ui.BadgeView;

public class CcpnDetailAdapter extends BindingListAdapter<HashMap<String,String>, ItemCcpndetailListBinding> {

    private Context context4;
    int mode=0;
    public CcpnDetailAdapter(Context context, List<HashMap<String, String>> items,int type) {
        super(context, items);
        context4=context;
        mode=type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_ccpndetail_list;
    }

    @Override
    protected void bindItem(HashMap<String, String> item, ItemCcpndetailListBinding binding) {
        if(mode==1){
            binding.title.setText(item.get("processer_truename"));
            binding.apartment.setText(item.get("feedback_content_s"));
            binding.date.setText(item.get("feedback_date_str"));
            //附件
            String feedback_content_atta_name = item.get("feedback_content_atta_name");
            // A non-empty attachment name shows the indicator. The name is split on the
            // double-quote character, and a red badge with the piece count is added only when
            // there is more than one piece; for example, a"b"c gives a badge of 3.
            if(!TextUtils.isEmpty(feedback_content_atta_name)){
                binding.attachment.setVisibility(View.VISIBLE);
                String[] split = feedback_content_atta_name.split("\"");
                if(split.length>1){
                    BadgeView badgeView=new BadgeView(context4);
                    badgeView.setBackground(20,Color.RED);
                    badgeView.setBadgeCount(split.length);
                    badgeView.setTargetView(binding.attachment);
                }
            }else{
                binding.attachment.setVisibility(View.GONE);
            }
        }else{
            binding.title.setText(item.get("truename"));
            // Company and department are joined by an underscore; for example, company X and
            // department Y show as X_Y.
            binding.apartment.setText(item.get("company")+"_"+item.get("department"));
            binding.attachment.setVisibility(View.GONE);
        }
    }
}
