/*
 * Renders a mixed list of department rows and contact rows from string maps, one map per row.
 * getItemViewType turns the map's "type" value into 1 or 2, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it from the same map. The map keys drive the name
 * text, avatar, emblem, selection icon, header and footer. Every click on a row root or footer
 * goes to the single ItemClickListener, together with the position that was bound.
 */
package com.zj.mobile.message.activity.choose.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.listener.ItemClickListener;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.List;
import java.util.Map;

//在选择人员的页面，显示部门信息和人员信息的数据适配器
public class ChooseContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Used for Glide loads and for building the fallback name avatar.
   */
  private Context context;
  /**
   * The list is kept by reference, not copied, so callers that change it must notify the adapter
   * before the rows show the change.
   */
  private List<Map<String, String>> dataList;
  private ItemClickListener clickListener;
  private MessageRepository repository;

  public ChooseContactsAdapter(
      Context context, List<Map<String, String>> dataList, ItemClickListener itemClickListener) {
    this.context = context;
    this.dataList = dataList;
    this.clickListener = itemClickListener;
    repository = MessageRepository.getInstance(context);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // getItemViewType only ever returns 1 or 2, so the null fallback is not reached through it.
    if (viewType == 1) {
      return new SelectDepartmentViewHolder(
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.moa_layout_item_select_department, parent, false));
    } else if (viewType == 2) {
      return new SelectContactsViewHolder(
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.moa_layout_item_choose_contacts, parent, false));
    }
    return null;
  }

  private String searchKey;

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The click listeners set up below capture this bind-time position and pass it to the
    // listener.
    Map<String, String> dataMap = dataList.get(position);
    if (holder instanceof SelectDepartmentViewHolder) {
      SelectDepartmentViewHolder selectDepartmentViewHolder = (SelectDepartmentViewHolder) holder;
      String departmentName = dataMap.get("name");
      // An empty department name clears the recycled title.
      if (ToolsUtils.notIsEmpty(departmentName)) {
        if (!TextUtils.isEmpty(searchKey)) {
          // indexOf finds only the first occurrence. For example, "Sales Sales" with key "Sales"
          // gets only characters 0 to 5 coloured.
          int start = departmentName.indexOf(searchKey);
          if (start != -1) {
            SpannableString spannableString =
                highlightKeyword(departmentName, searchKey, start);
            selectDepartmentViewHolder.mItemSelectDepartmentTitle.setText(spannableString);
          } else {
            selectDepartmentViewHolder.mItemSelectDepartmentTitle.setText(departmentName);
          }
        } else {
          selectDepartmentViewHolder.mItemSelectDepartmentTitle.setText(departmentName);
        }
      } else {
        selectDepartmentViewHolder.mItemSelectDepartmentTitle.setText("");
      }
      selectDepartmentViewHolder.mItemSelectDepartmentRoot.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onDepartmentClick(position, v);
            }
          });
    } else if (holder instanceof SelectContactsViewHolder) {
      SelectContactsViewHolder selectContactsViewHolder = (SelectContactsViewHolder) holder;
      String contactsName = dataMap.get("name");
      // The count is parsed only for rows with a non-empty "groupId" and a "groupMemberCount"
      // value, and a non-numeric count throws. For example, groupId "g1", count "12" and name
      // "Team" display as "Team(12)". A count of zero or less adds no suffix.
      int memberCount =
          ToolsUtils.notIsEmpty(dataMap.get("groupId"))
                  && dataMap.get("groupMemberCount") != null
              ? Integer.parseInt(dataMap.get("groupMemberCount"))
              : 0;
      String memberCountString = "";
      if (memberCount > 0) {
        memberCountString = "(" + memberCount + ")";
      }
      if (ToolsUtils.notIsEmpty(contactsName)) {
        if (!TextUtils.isEmpty(searchKey)) {
          int start = contactsName.indexOf(searchKey);

          if (start != -1) {
            SpannableString spannableString =
                highlightKeyword(contactsName, searchKey, start);
            // TextUtils.concat keeps the colour span while it appends the count; concatenating
            // plain strings would drop the span.
            selectContactsViewHolder.mItemSelectContactsName.setText(
                TextUtils.concat(spannableString, memberCountString));
          } else {
            selectContactsViewHolder.mItemSelectContactsName.setText(
                contactsName + memberCountString);
          }
        } else {
          selectContactsViewHolder.mItemSelectContactsName.setText(contactsName + memberCountString);
        }
      } else {
        selectContactsViewHolder.mItemSelectContactsName.setText("");
      }

      // The emblem shows only when "religion" is exactly "10". Any other value, or no value, hides
      // it, so a recycled row does not keep a stale emblem.
      selectContactsViewHolder.mIvPartyEmblem.setVisibility(
          (!TextUtils.isEmpty(dataMap.get("religion"))
                  && dataMap.get("religion").equals("10"))
              ? View.VISIBLE
              : View.GONE);

      // Falls back to "name" when "real_name" is empty. The resulting drawable serves as the error
      // image, or as the avatar itself when there is no photo.
      String twoName = TextUtils.isEmpty(dataMap.get("real_name"))
          ? dataMap.get("name") : dataMap.get("real_name");
      Drawable circleNameDrawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(
          context, twoName, selectContactsViewHolder.mItemSelectContactsAvatar);
      //隐藏左侧的选择标识
      if (ToolsUtils.notIsEmpty(dataMap.get("show"))) {
        // When "show" is missing, the check's visibility is left as the recycled view had it.
        // parseBoolean reads "TRUE" as true and any other text as false.
        boolean showFlag = Boolean.parseBoolean(dataMap.get("show"));
        if (showFlag) {
          selectContactsViewHolder.mItemSelectContactsCheck.setVisibility(
              View.VISIBLE);
        } else {
          selectContactsViewHolder.mItemSelectContactsCheck.setVisibility(
              View.GONE);
        }
      }
      //显示头像
      if (ToolsUtils.notIsEmpty(dataMap.get("groupId"))
          && ToolsUtils.notIsEmpty(dataMap.get("groupAvatarType"))) {
        // Only avatar type 0 with a non-empty photo loads that photo. Other types use a built-in
        // image chosen from the groupId. A non-numeric "groupAvatarType" throws here.
        if (Integer.parseInt(dataMap.get("groupAvatarType")) == 0
            && ToolsUtils.notIsEmpty(dataMap.get("photo"))) {
          String photo = dataMap.get("photo");
          String avatarUrl;
          if (photo.startsWith("https://")) {
            avatarUrl = dataMap.get("photo");
          } else {
            avatarUrl = InjectionWrapper.getTempInjection().Head_Domain() + photo;
          }
          //设置头像
          GlideUtils.setImageViewByUrl(context, avatarUrl)
              .error(circleNameDrawable)
              .transform(new AvaRectTransformer())
              .into(selectContactsViewHolder.mItemSelectContactsAvatar);
        } else {
          //群聊头像为系统默认头像时
          selectContactsViewHolder.mItemSelectContactsAvatar.setImageResource(
              ToolsUtils.getGroupAvatarTypeImage(dataMap.get("groupId")));
        }
      } else {
        if (ToolsUtils.notIsEmpty(dataMap.get("photo"))) {
          String photo = dataMap.get("photo");
          String avatarUrl;
          // Unlike the group branch, contact photos that start with "android" are also kept
          // unchanged.
          if (photo.startsWith("https://")
                  || photo.startsWith("android")) {
            avatarUrl = dataMap.get("photo");
          } else {
            avatarUrl = InjectionWrapper.getTempInjection().Head_Domain() + photo;
          }
          GlideUtils.setImageViewByUrl(context, avatarUrl)
            .error(circleNameDrawable)
            .transform(new AvaRectTransformer())
            .into(selectContactsViewHolder.mItemSelectContactsAvatar);
        } else {
          // Loading through Glide even without a photo replaces any earlier request on this
          // recycled avatar view.
          com.bumptech.glide.Glide.with(context)
            .load(circleNameDrawable)
            .into(selectContactsViewHolder.mItemSelectContactsAvatar);
        }
      }

      selectContactsViewHolder.mItemSelectContactsRoot.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onContactClick(position, v);
            }
          });
      //设置CheckBox的切换图标
      if (dataMap.containsKey("invalid")
          && Boolean.parseBoolean(dataMap.get("invalid"))) {
        selectContactsViewHolder.mItemSelectContactsCheck.setImageResource(
            R.drawable.contact_not_optional);
      } else {
        boolean check = Boolean.parseBoolean(dataMap.get("flag"));
        selectContactsViewHolder.mItemSelectContactsCheck.setImageResource(
            check ? R.drawable.msg_selected : R.drawable.msg_select_uncheck);
      }
      // isGroup only picks the header and footer wording. Header and footer visibility each follow
      // their own key.
      boolean isGroup = !TextUtils.isEmpty(dataMap.get("isGroup"))
          && Boolean.parseBoolean(dataMap.get("isGroup"));
      boolean isHeader = !TextUtils.isEmpty(dataMap.get("header"))
          && Boolean.parseBoolean(dataMap.get("header"));
      selectContactsViewHolder.tvHeader.setVisibility(isHeader ? View.VISIBLE : View.GONE);
      selectContactsViewHolder.tvHeader.setText(isGroup ? "群聊" : "联系人");
      boolean isFooter = !TextUtils.isEmpty(dataMap.get("footer"))
          && Boolean.parseBoolean(dataMap.get("footer"));
      selectContactsViewHolder.tvFooter.setVisibility(isFooter ? View.VISIBLE : View.GONE);
      selectContactsViewHolder.tvFooter.setText(isGroup ? "更多群聊" : "更多联系人");
      // The footer reports the same position as a row click, so the listener must tell them apart
      // by the view it receives.
      selectContactsViewHolder.tvFooter.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onFooterClick(position, v);
            }
          });
    }
  }

  /**
   * All three click handlers call the same listener method. The view passed in is the only thing
   * that shows which part was tapped.
   */
  private void onDepartmentClick(int position, View v) {
    clickListener.itemClickListener(v, position);
  }

  private void onContactClick(int position, View v) {
    clickListener.itemClickListener(v, position);
  }

  private void onFooterClick(int position, View v) {
    clickListener.itemClickListener(v, position);
  }

  @Override
  public int getItemViewType(int position) {
    // Every row map needs a "type" value, because equals is called on it directly. "1" selects a
    // department row and any other value selects a contact row.
    if (dataList.get(position).get("type").equals("1")) {
      return 1;
    } else {
      return 2;
    }
  }

  @Override
  public int getItemCount() {
    // A null list yields zero rows, so the binding methods, which read dataList without a null
    // check, are never called for it.
    if (dataList != null) {
      return dataList.size();
    } else {
      return 0;
    }
  }

  /**
   * ButterKnife.bind fills the annotated fields through the matching _ViewBinding class, which
   * throws if the layout lacks any of these ids.
   */
  static class SelectDepartmentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_select_department_root)
    LinearLayout mItemSelectDepartmentRoot;
    @BindView(R.id.item_select_department_title)
    TextView mItemSelectDepartmentTitle;
    @BindView(R.id.item_select_department_divide_line)
    View mItemSelectDepartmentDivideLine;

    public SelectDepartmentViewHolder(
        @NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Holds the contact row's views. The header and footer TextViews sit inside every contact row
   * and are shown or hidden per item.
   */
  static class SelectContactsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.item_select_contacts_check)
    ImageView mItemSelectContactsCheck;
    @BindView(R.id.item_select_contacts_avatar)
    ImageView mItemSelectContactsAvatar;
    @BindView(R.id.item_select_contacts_name)
    TextView mItemSelectContactsName;
    @BindView(R.id.item_select_contacts_root)
    LinearLayout mItemSelectContactsRoot;
    @BindView(R.id.tv_footer)
    TextView tvFooter;
    @BindView(R.id.iv_party_emblem)
    ImageView mIvPartyEmblem;

    public SelectContactsViewHolder(
        @NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Colours the range from startPosition to startPosition plus the keyword length with #32AAFF.
   * For example, "Zhang San" with key "San" at 6 colours characters 6 to 9. The exclusive flag
   * leaves text inserted at either edge uncoloured.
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
