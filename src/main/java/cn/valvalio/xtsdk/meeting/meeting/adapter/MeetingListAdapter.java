package cn.valvalio.xtsdk.meeting.meeting.adapter;

import android.text.TextUtils;

import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter;
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder;
import cn.valvalio.xtsdk.core.bean.MeetingListBean;
import cn.valvalio.xtsdk.core.utils.TimeUtils2;
import cn.valvalio.xtsdk.meeting.R;

/**
 * Current meetings: title, meeting id and planned time.
 */
public class MeetingListAdapter extends BaseAdapter {

    public MeetingListAdapter() {
        super(R.layout.item_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MeetingListBean bean = (MeetingListBean) item;
        String time = TimeUtils2.format(bean.getStartTime());
        if (!TextUtils.isEmpty(bean.getEndTime())) {
            time = time + "~" + TimeUtils2.format(bean.getEndTime());
        }
        helper.setText(R.id.item_theme, bean.getTitle())
                .setText(R.id.item_id, bean.getId())
                .setText(R.id.item_time, time);
    }
}
