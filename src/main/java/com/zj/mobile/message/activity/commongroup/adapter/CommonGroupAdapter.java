/*
 * Binds one member row of a common group from a string map: name, optional initial header, avatar
 * and a remove button. The avatar is loaded with Glide, using a circle drawable built from the
 * name as the fallback. Remove taps go to the base adapter's item click listener. The remove
 * button shows until hideRemove is called.
 */
package com.zj.mobile.message.activity.commongroup.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.zj.mobile.bingo.base.BaseListAdapter;
import com.zj.mobile.bingo.base.BaseListAdapter.BaseViewHolder2;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.List;
import java.util.Map;

public class CommonGroupAdapter extends BaseListAdapter<Map<String, String>> {

    /**
     * Set only by hideRemove and never cleared here, so once true every later bind hides the
     * remove button; rows already on screen keep their state until they are rebound.
     */
    private boolean removeHidden;

    @Override
    public void bindData(BaseViewHolder2 holder, int position, Map<String, String> item) {
        bindGroupDetail(holder, position, item);
    }

    public CommonGroupAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getItemViewId(int viewType) {
        return R.layout.moa_layout_item_common_group_detail;
    }

    public void bindGroupDetail(BaseViewHolder2 holder, final int position, final Map<String, String> person) {
        holder.setTextById(R.id.tv_name, person.get("name"));
        TextView tvHeader = (TextView) holder.getViewById(R.id.tv_header);
        // Visibility follows the "initialsHead" key while the text comes from "initials", so an
        // entry with an empty "initialsHead" shows no header even if "initials" is set.
        tvHeader.setVisibility(TextUtils.isEmpty(person.get("initialsHead"))?View.GONE:View.VISIBLE);
        tvHeader.setText(TextUtils.isEmpty(person.get("initialsHead"))?"":person.get("initials"));
        TextView tvRemove = (TextView) holder.getViewById(R.id.tv_remove);
        tvRemove.setVisibility(removeHidden ? View.GONE : View.VISIBLE);
        ImageView imageView = (ImageView) holder.getViewById(R.id.iv_avatar);
        Drawable drawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(mContext,person.get("name"), imageView);
        if (ToolsUtils.notIsEmpty(person.get("photo"))){
            String url= person.get("photo");
            if(!person.get("photo").startsWith("https://") && !person.get("photo").startsWith("android") ){
                url=InjectionWrapper.getTempInjection().Head_Domain()+person.get("photo");
            }
            // The circle name drawable doubles as the error image, so a failed load still shows
            // the member's name avatar.
            RequestBuilder builder = (RequestBuilder) ((RequestBuilder) GlideUtils.setImageViewByUrl(mContext,url).error(drawable)).transform(new AvaRectTransformer());
            builder.into(imageView);
        }else {
            com.bumptech.glide.Glide.with(mContext).load(drawable).into(imageView);
        }
        holder.setClickListenerById(R.id.tv_remove, (v) -> {
            onRemoveClick(position, person, holder, v);
        });
    }

    private void onRemoveClick(int position, Map<String, String> person, BaseViewHolder2 holder, View v) {
        if (mOnItemClickListener != null) {
            // Passes the holder's item index along with the adapter position so the listener can
            // tell which entry was tapped.
            mOnItemClickListener.onItemClick(v, position, person, holder.getItemIndex());
        }
    }

    public void hideRemove(){
        this.removeHidden = true;
    }
}
