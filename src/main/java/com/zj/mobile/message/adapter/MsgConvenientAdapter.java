/*
 * Binds the shortcut-entry row list. Each row shows a name, an icon chosen by the item's type and
 * a background that draws a divider on every row except the last. A count stored in the default
 * MMKV instance under "lateNum" is read on every bind. When it is positive, the type 1 row
 * switches to its highlighted colour and icon.
 */
package com.zj.mobile.message.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.MsgConvenientConfigBean;
import com.zj.mobile.message.utils.MessageChartTypeface;

/**
 * 便捷入口-列表
 */
public class MsgConvenientAdapter extends BaseQuickAdapter<MsgConvenientConfigBean, BaseViewHolder> {
    public MsgConvenientAdapter() {
        super(R.layout.item_msg_convenient);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgConvenientConfigBean item) {
        bindConvenient(helper,item);
    }

    protected void bindConvenient(BaseViewHolder helper, MsgConvenientConfigBean bean) {
        MMKV mmkv = MMKV.defaultMMKV(2, null);
        int lateNum = mmkv.getInt("lateNum",0);
        final TextView mTvName = helper.getView(R.id.tv_msg_convenient_name);
        // With more than two rows on a non-pad device, the size is fixed at 16. Otherwise it comes
        // from the injected preference, which falls back to 16.
        if (getItemCount()>2 && !InjectionWrapper.getTempInjection().isPad(mContext)){
            mTvName.setTextSize(16);
        }else {
            mTvName.setTextSize(InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 16));
        }
        // Example with three rows: positions 0 and 1 get the divider drawable and position 2 gets
        // plain white. A single row is always plain white.
        if (getItemCount()==1){
            helper.setBackgroundRes(R.id.msg_convenient_ll,R.color.white);
        }else {
            helper.setBackgroundRes(R.id.msg_convenient_ll,helper.getLayoutPosition()<getItemCount()-1? R.drawable.shape_bg_fff_right_lins_dedede:R.color.white);
        }
        helper.setText(R.id.tv_msg_convenient_name, bean.getName());
        if (bean.getType() == 1){
            helper.setTextColor(R.id.tv_msg_convenient_name, ContextCompat.getColor(mContext,lateNum > 0? R.color.cl_32aaff:R.color.cl_666666));
        }else {
            helper.setTextColor(R.id.tv_msg_convenient_name, ContextCompat.getColor(mContext,R.color.cl_666666));
        }

        // Any other type leaves the icon view showing whatever image it already had.
        switch (bean.getType()){
            case 0:
                helper.setImageResource(R.id.imv_msg_convenient_head,R.drawable.ic_msg_convenient_at);
                break;
            case 1:
                helper.setImageResource(R.id.imv_msg_convenient_head,lateNum > 0?R.drawable.ic_msg_convenient_later_on:R.drawable.ic_msg_convenient_later);
                break;
            case 2:
                helper.setImageResource(R.id.imv_msg_convenient_head,R.drawable.ic_msg_convenient_file);
                break;
        }
    }
}
