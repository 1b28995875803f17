package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemGridMainBinding;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;
import moa.simbest.ha.chinamobile.com.maip.GlideUtils2;

/**
 * 频道信息展示gridview
 */
public class ChannelGridAdapter extends SelectableRecyclerAdapter<ChannelItem, ItemGridMainBinding> {
    public ChannelGridAdapter(Context context, List<ChannelItem> items) {
        super(context, items);
    }
    @Override
    protected void bindItem(ChannelItem item, ItemGridMainBinding binding, int position) {
        binding.setItem(item);
        // A stored flag for this app code marks that the user has already opened it, which
        // suppresses the "new" marker.
        boolean isClicked = (boolean) SpUtils.get(context, item.applicationCode, false);
        if(item!=null &&item.isNew!=null && item.isNew && !isClicked) {
            binding.iconNew.setVisibility(View.VISIBLE);
            GlideUtils2.getGlideRequestManager(context)
                    .load(item.image)
                    .placeholder(R.drawable.icon_dft_app)
                    .into(binding.gridImg);
        }else{
            GlideUtils2.getGlideRequestManager(context)
                    .load(item.image)
                    .placeholder(R.drawable.icon_dft_app)
                    .into(binding.gridImg);
        }
        // 处理小红点
        if(!TextUtils.isEmpty(item.count) && Integer.parseInt(item.count)>0){
            binding.itemLayout.showBadge();
        }else{
            binding.itemLayout.hideBadge();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_grid_main;
    }


}
