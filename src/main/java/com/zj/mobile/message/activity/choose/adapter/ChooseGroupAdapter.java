/*
 * Shows groups as rows with the name and member count, a default group avatar and a check icon,
 * and filters them by name. Select mode hides the check icon and widens the avatar's left margin.
 * getFilter builds one filter over the adapter's current data, and each filter result replaces the
 * adapter data through setNewData.
 */
package com.zj.mobile.message.activity.choose.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privatia.imsdk.data.group.GroupBean;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseGroupAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> implements
    Filterable {

  /**
   * Set only in the constructor. When true, rows hide the check icon and give the avatar a left
   * margin of dp20.
   */
  private boolean selectMode = false;

  public ChooseGroupAdapter(boolean selectMode) {
    super(R.layout.moa_adapter_my_group_list);
    this.selectMode = selectMode;
  }

  @Override
  protected void convert(BaseViewHolder helper, GroupBean item) {
    bindGroupItem(helper, item);
  }

  protected void bindGroupItem(BaseViewHolder helper, GroupBean item) {
    // A group named "Team" with memberCount 8 displays as "Team(8)".
    helper.setText(R.id.tv_msg, item.name + "(" + item.memberCount + ")");
    ImageView iv_check = helper.getView(R.id.iv_check);
    ImageView iv_group_avatar = helper.getView(R.id.iv_group_avatar);

    iv_check.setVisibility(selectMode ? View.GONE : View.VISIBLE);
    iv_group_avatar.setVisibility(View.VISIBLE);
    // The margin is changed only in select mode. Because selectMode never changes after
    // construction, recycled rows do not need it reset.
    if(selectMode)
    {
      //获取iv_group_avatar的LayoutParams对象
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_group_avatar.getLayoutParams();;

      //修改左边距
      int leftMarginInPixels = (int) mContext.getResources().getDimension(R.dimen.dp20);;
      layoutParams.leftMargin=leftMarginInPixels;
    }

    //Glide对象加载群聊默认头像
    com.bumptech.glide.Glide
        .with(mContext)
        .load(ToolsUtils.getGroupAvatarTypeImage(item.uri))
        .error(R.mipmap.icon_group_avatar_1)
        .into(iv_group_avatar);

    // The check icon shows selection through the view's selected state, not by swapping its image.
    iv_check.setSelected(item.isCheck);
  }

  private GroupFilter filter;

  @Override
  public Filter getFilter() {
    // The filter is created once and keeps the list getData() returned at that moment. Later
    // queries search that list, so an empty query brings it back even after setNewData has shown a
    // filtered list.
    if (filter == null) {
      filter = new GroupFilter(getData());
    }
    return filter;
  }

  class GroupFilter extends Filter {
    private List<GroupBean> sourceList;

    public GroupFilter(List<GroupBean> sourceList) {
      this.sourceList = sourceList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {

      FilterResults filterResults = new FilterResults();

      // A null or empty query returns the whole source list.
      if (charSequence == null || charSequence.length() == 0) {
        filterResults.values = sourceList;
        filterResults.count = sourceList.size();
      } else {
        List<GroupBean> filterList = new ArrayList<>();
        for (GroupBean item : sourceList) { // 筛选出符合搜索条件的群聊

          // The match is case-insensitive because both sides are upper-cased. For example, "ab"
          // matches "Lab Team". Groups with empty names never match.
          if (!TextUtils.isEmpty(item.name)
              && item.name.toUpperCase().contains(charSequence.toString().toUpperCase())) {
            filterList.add(item);
          }
        }

        filterResults.values = filterList;
        filterResults.count = filterList.size();
      }

      return filterResults;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
      //filterList为筛选过的新的list
      setNewData((List) filterResults.values);
    }
  }
}
