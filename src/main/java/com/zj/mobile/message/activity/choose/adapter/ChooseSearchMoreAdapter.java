/*
 * Shows global search results in two row kinds, contacts (type 0) and groups (type 1), each with
 * its own layout. Each row gets a header and footer, an avatar, an emblem, a name with the keyword
 * highlighted, and a selection icon. Contact holders get a swipe menu through ContactFragment's
 * proxy, and tapping its item opens a share dialog with the item's description on the enclosing
 * activity. setKeyword affects only rows bound after the call. Footer taps arrive through the
 * adapter's child-click listener.
 */
package com.zj.mobile.message.activity.choose.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.bingo.view.swipe.Closeable;
import com.zj.mobile.bingo.view.swipe.OnSwipeMenuItemClickListener;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.GlobalSearchBean;
import com.zj.mobile.message.fragment.ContactFragment;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.ShareUtil;
import com.zj.mobile.message.utils.ToolsUtils;

public class ChooseSearchMoreAdapter extends BaseMultiItemQuickAdapter<GlobalSearchBean, BaseViewHolder> {
  /**
   * When this is null or empty, names are shown without highlighting.
   */
  private String keyword;
  private final OnSwipeMenuItemClickListener swipeMenuListener;

  public ChooseSearchMoreAdapter() {
    // The adapter starts with no data. addItemType then maps view type 0 to the search-contact
    // layout and type 1 to the contact-row layout.
    super(null);
    // The method reference sends each swipe menu tap to shareItem with the tapped adapter
    // position.
    swipeMenuListener = this::shareItem;
    addItemType(0, R.layout.moa_layout_item_choose_search_contacts);
    addItemType(1, R.layout.moa_layout_item_choose_contacts);
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  @NonNull
  @Override
  public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
    // Only contact rows get the swipe menu. Group rows keep the plain holder.
    if (viewType == 0) {
      ContactFragment.Companion.proxyViewHolder(parent, holder, viewType, swipeMenuListener,
              this);
    }
    return holder;
  }

  private void shareItem(Closeable closeable, int adapterPosition,
                         int menuPosition, int direction) {
    //添加null补丁
    GlobalSearchBean item = getItem(adapterPosition);
    // A null item for the tapped position ends the share without any action.
    if (null == item) {
      return;
    }
    AppCompatActivity targetActivity =
            findActivity(mContext);
    if (targetActivity != null) {
      ShareUtil.INSTANCE.dialogShare(
              targetActivity.getSupportFragmentManager(),
              item.getDesc());
    }
  }

  private AppCompatActivity findActivity(Context context) {
    // Walks down the ContextWrapper chain until an AppCompatActivity is found. A context that is
    // neither ends the walk with null, and then no dialog is shown.
    while (!(context instanceof AppCompatActivity)) {
      if (context instanceof ContextWrapper) {
        context = ((ContextWrapper) context).getBaseContext();
      } else {
        return null;
      }
    }
    return (AppCompatActivity) context;
  }

  @Override
  protected void convert(BaseViewHolder helper, GlobalSearchBean item) {
    bindSearchItem(helper, item);
  }

  //区分不同类型的聊天列表item
  protected void bindSearchItem(BaseViewHolder helper, GlobalSearchBean item) {
    //添加null补丁
    if (null == item) {
      return;
    }
    //头部
    TextView tvHeader = helper.getView(R.id.tv_header);
    tvHeader.setVisibility(item.isHeader ? View.VISIBLE : View.GONE);
    TextView tvFooter = helper.getView(R.id.tv_footer);
    tvFooter.setVisibility(item.isFooter ? View.VISIBLE : View.GONE);

    ImageView iv_group_avatar = helper.getView(R.id.item_select_contacts_avatar);
    ImageView ivPartyEmblem = helper.getView(R.id.iv_party_emblem);
    //右侧UI
    // 先清空
    ivPartyEmblem.setVisibility(View.GONE);
    if (!TextUtils.isEmpty(item.religion)) {
      ivPartyEmblem.setVisibility(
              TextUtils.equals(item.religion, "10") ? View.VISIBLE : View.GONE);
    }
    // Group rows use a built-in avatar chosen from the groupId. If that throws, a random number
    // picks another built-in image.
    if (ToolsUtils.notIsEmpty(item.getGroupId())) {
      try {
        com.bumptech.glide.Glide
                .with(mContext)
                .load(ToolsUtils.getGroupAvatarTypeImage(item.groupId))
                .error(R.mipmap.icon_group_avatar_1)
                .into(iv_group_avatar);
      } catch (Throwable throwable) {
        com.bumptech.glide.Glide
                .with(mContext)
                .load(ToolsUtils.getGroupAvatarTypeImage(String.valueOf(ToolsUtils.getRandom())))
                .error(R.mipmap.icon_group_avatar_1)
                .into(iv_group_avatar);
      }
    } else {
      String headImg = item.avatar != null
              && (item.avatar.startsWith("https://") || item.avatar.startsWith("android"))
              ? item.avatar : InjectionWrapper.getTempInjection().Head_Domain() + item.avatar;

      Drawable circleNameDrawable =
              InjectionWrapper.getTempInjection().buildCircleNameDrawable(
                      mContext, item.getName(), iv_group_avatar);
      GlideUtils.setImageViewByUrl(mContext, headImg)
              .transform(new AvaRectTransformer())
              .error(circleNameDrawable)
              .into(iv_group_avatar);
    }

    TextView tv_name = helper.getView(R.id.item_select_contacts_name); // 名称
    tv_name.setText(item.name);
    // Only the first occurrence of the keyword is coloured, and rows of view type 2 are left
    // plain.
    if (!TextUtils.isEmpty(item.name) && !TextUtils.isEmpty(keyword) && helper.getItemViewType() != 2) {
      int start = item.name.indexOf(keyword);

      if (start != -1) {
        SpannableString spannableString =
                highlightKeyword(item.name, keyword, start);
        tv_name.setText(spannableString);
      }
    }

    ImageView item_select_contacts_check = helper.getView(R.id.item_select_contacts_check); // check
    int type = helper.getItemViewType();
    switch (type) {
      case 0: //联系人
        // With supporterDept "IT" and office "Dev" this shows "IT/Dev". With only an office it
        // shows "Dev", and with neither it shows an empty line.
        String dept = "";
        if (!TextUtils.isEmpty(item.supporterDept)) {
          dept = dept + item.supporterDept;
        }
        if (!TextUtils.isEmpty(item.office)) {
          if (TextUtils.isEmpty(dept)) {
            dept = dept + item.office;
          } else {
            dept = dept + "/" + item.office;
          }
        }
        helper.setText(R.id.tv_dept, dept);

        // An invalid contact shows the not-optional icon whatever its selection state.
        if (item.isInvalid()
        ) {
          item_select_contacts_check.setImageResource(
                  R.drawable.contact_not_optional);
        } else {
          boolean check = item.isSelected();
          item_select_contacts_check.setImageResource(
                  check ? R.drawable.msg_selected : R.drawable.msg_select_uncheck);
        }
        break;
      case 1: //群聊
        // Only group rows set the header and footer text here. Contact rows keep the text their
        // layout defines.
        tvHeader.setText("群聊");
        tvFooter.setText("更多群聊");
        // Group rows mark selection through the view's selected state instead of setting an image
        // resource.
        item_select_contacts_check.setSelected(item.isSelected());
        break;
      default:
        break;
    }
    // Registering the footer as a child view makes its taps arrive at the adapter's item-child
    // click listener rather than the row click.
    helper.addOnClickListener(R.id.tv_footer);
  }

  /**
   * Colours the keyword from startPosition over its length with #32AAFF. For example, "Li Ming"
   * with key "Ming" at 3 colours characters 3 to 7.
   */
  private SpannableString highlightKeyword(
          String sourceString, String keyword, int startPosition) {
    int keywordColor = Color.parseColor("#32AAFF");
    SpannableString spannableString =
            new SpannableString(sourceString);
    ForegroundColorSpan foregroundColorSpan =
            new ForegroundColorSpan(keywordColor);
    spannableString.setSpan(
            foregroundColorSpan,
            startPosition,
            startPosition + keyword.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannableString;
  }
}
