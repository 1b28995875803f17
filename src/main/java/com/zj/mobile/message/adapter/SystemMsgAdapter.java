/*
 * Binds SystemMessage entities into rows that show a title, an optional list-style date and a
 * detail text. Text sizes come from getSpInt with defaults of 16, 13 and 14. Delete and row taps
 * go to optional listeners set with setRemoveListener and setClickListener. A listener left null
 * makes that tap do nothing, and the adapter changes no data itself.
 */
package com.zj.mobile.message.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.entity.SystemMessage;
import com.zj.mobile.message.utils.DateUtils;
import com.zj.mobile.message.utils.MessageChartTypeface;

/**
 * description：系统消息列表适配器
 */
public class SystemMsgAdapter extends BaseQuickAdapter<SystemMessage, BaseViewHolder> {

    private SystemMsgItemRemoveListener removeListener;
    private SystemMsgItemClickListener clickListener;

    public SystemMsgAdapter() {
        super(R.layout.moa_adapter_system_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessage item) {
        bindMessage(helper, item);
    }

    public void setRemoveListener(SystemMsgItemRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public void setClickListener(SystemMsgItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    protected void bindMessage(BaseViewHolder holder, final SystemMessage message) {
        //主标题
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setTextSize(InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 16));
        tvName.setText(message.getSystemMessageContent());

        //日期
        TextView tvDate = holder.getView(R.id.tv_date);
        tvDate.setTextSize(InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.PROMPT_12_14_16, 13));
        // A createTime of 0 means no date and hides the view, while any other value is formatted
        // by DateUtils.getListShowTime. If formatting throws, the exception is only printed, and
        // the view keeps the text and visibility left by a recycled row.
        if (message.getCreateTime() != 0) {
            try {
                tvDate.setText(DateUtils.getListShowTime(message.getCreateTime()));
                tvDate.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tvDate.setVisibility(View.GONE);
        }

        //具体信息
        TextView tvMsg = holder.getView(R.id.tv_msg);
        tvMsg.setTextSize(InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.PROMPT_12_14_16, 14));
        tvMsg.setText(message.getSystemMessageDesc());

        //删除
        holder.getView(R.id.ll_delete_item).setOnClickListener(new View.OnClickListener() {
            // Listeners are read when the tap happens, not at bind, so setting them after rows are
            // bound still takes effect.
            @Override
            public void onClick(View v) {
                if (removeListener != null) {
                    // The callback receives the message captured at this bind, not a position, so
                    // finding and removing it from the data is the listener's job.
                    removeListener.onItemRemoved(message);
                }
            }
        });

        //点击事件
        holder.getView(R.id.rl_system_msg).setOnClickListener(v -> onMessageClicked(message, v));
    }

    private void onMessageClicked(SystemMessage message, View view) {
        if (this.clickListener != null) {
            this.clickListener.onItemClick(message);
        }
    }

    public interface SystemMsgItemRemoveListener {

        void onItemRemoved(SystemMessage message);
    }

    public interface SystemMsgItemClickListener {
        void onItemClick(SystemMessage message);
    }
}
