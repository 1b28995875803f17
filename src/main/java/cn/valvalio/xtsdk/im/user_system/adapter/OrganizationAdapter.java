/*
 * Adapter for an organization view that stacks three sections in one list: header users first,
 * then the filtered users of the current department, then its filtered child departments. setUsers
 * and setDepart store each section's size in a counter. getItemViewType, getItem and bindItem all
 * turn a position into a section and an offset using those counters, so the counters must match
 * the lists they were taken from. Users use the user row layout and departments use the department
 * layout. Every tap goes through a single-click wrapper to the listener with the row's position.
 */
package cn.valvalio.xtsdk.im.user_system.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.bean.DepartInfo;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.org.DepartUtils;
import cn.valvalio.xtsdk.core.org.HighlightUtils;
import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.utils.click.ClickConfig;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.core.view.list.OnItemClickListener;
import cn.valvalio.xtsdk.im.R;

import java.util.List;
import java.util.Locale;

public class OrganizationAdapter extends RecyclerView.Adapter {
    /**
     * Header rows get their own type even though they share the user holder and layout; bindItem
     * uses the type to decide which list the user is read from.
     */
    public final int TYPE_HEADER_USER = -1;
    public final int TYPE_USER = 0;
    public final int TYPE_DEPART = 1;
    private final Context context;
    private List<SelfUserInfo> users;
    private DepartInfo parentDepart;
    /**
     * Row counts for the three sections. getItemCount is their sum, and every section boundary is
     * worked out from them.
     */
    private int headerUserCount = 0;
    private int departUserCount = 0;
    private int departCount = 0;
    private OnItemClickListener listener;
    private String keyword;

    public OrganizationAdapter(Context context) {
        this.context = context;
    }

    public void setDepart(DepartInfo depart, String keyword) {
        parentDepart = depart;
        this.keyword = keyword;
        // The counts are taken at this moment, so later changes to the department's filtered lists
        // reach the adapter only through another setDepart call. depart must not be null, because
        // it is dereferenced here.
        departUserCount = depart.getFilteredUsers() == null ? 0 : depart.getFilteredUsers().size();
        departCount = depart.getFilteredChildren() == null ? 0 : depart.getFilteredChildren().size();
        notifyDataSetChanged();
    }

    public void setUsers(List<SelfUserInfo> users) {
        this.users = users;
        headerUserCount = users == null ? 0 : users.size();
        notifyDataSetChanged();
    }


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OrgBaseViewHolder createItemHolder(ViewGroup var1, int viewType) {
        OrgBaseViewHolder viewHolder;
        if (viewType == TYPE_HEADER_USER) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_self_user_choose, var1, false);
            viewHolder = new OrgUserViewHolder(itemView);
        } else if (viewType == TYPE_USER) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_self_user_choose, var1, false);
            viewHolder = new OrgUserViewHolder(itemView);
        } else if (viewType == TYPE_DEPART) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_depart_choose, var1, false);
            viewHolder = new OrgDepartViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_depart_choose, var1, false);
            viewHolder = new OrgDepartViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerUserCount) {
            return TYPE_HEADER_USER;
        }
        if (position < headerUserCount + departUserCount) {
            return TYPE_USER;
        }
        return TYPE_DEPART;
    }

    /**
     * Uses the same offsets as getItemViewType: in the example above, position 6 maps to child
     * department 6 - 2 - 3 = 1.
     */
    public Object getItem(int position) {
        if (position < headerUserCount) {
            return users.get(position);
        }
        if (position < headerUserCount + departUserCount) {
            return parentDepart.getFilteredUsers().get(position - headerUserCount);
        }
        return parentDepart.getFilteredChildren().get(position - headerUserCount - departUserCount);
    }

    public void bindItem(OrgBaseViewHolder var1, int i) {
        var1.setPosition(i);

        int type = getItemViewType(i);
        if (type == TYPE_HEADER_USER) {
            SelfUserInfo userInfo = users.get(i);
            OrgUserViewHolder var = (OrgUserViewHolder) var1;
            AvatarLoader.load(var.portraitView, userInfo.getName(), userInfo.getAvatar());
            if (TextUtils.isEmpty(keyword)) {
                var.nameView.setText(userInfo.getName() == null ? "" : userInfo.getName());
            } else {
                HighlightUtils.highlightText(userInfo.getName(), keyword, var.nameView);
            }

            if (var.tagView != null) {
                // The tag is shown only when getOrgId is positive, and its text never changes.
                var.tagView.setVisibility(userInfo.getOrgId() > 0 ? View.VISIBLE : View.GONE);
                var.tagView.setText("外");
            }
            // Header rows show the departIds string as their second line, while department-user
            // rows show the parent department's name.
            if (TextUtils.isEmpty(userInfo.getDepartIds())) {
                var.companyView.setText("");
                var.companyView.setVisibility(View.GONE);
            } else {
                var.companyView.setText(userInfo.getDepartIds());
                var.companyView.setVisibility(View.VISIBLE);
            }
            var.checkBox.setVisibility(View.GONE);
            // Only the first header row shows the section divider with its title.
            if (i == 0) {
                var.dividerView.setVisibility(View.VISIBLE);
                var.dividerView.setText("常用联系人");
            } else {
                var.dividerView.setVisibility(View.GONE);
            }
        } else if (type == TYPE_USER) {
            // Subtracting the header count gives the index into the department's filtered users.
            SelfUserInfo userInfo = (SelfUserInfo) parentDepart.getFilteredUsers().get(i - headerUserCount);
            OrgUserViewHolder var = (OrgUserViewHolder) var1;
            AvatarLoader.load(var.portraitView, userInfo.getName(), userInfo.getAvatar());
            if (TextUtils.isEmpty(keyword)) {
                var.nameView.setText(userInfo.getName() == null ? "" : userInfo.getName());
            } else {
                HighlightUtils.highlightText(userInfo.getName(), keyword, var.nameView);
            }

            if (var.tagView != null) {
                var.tagView.setVisibility(userInfo.getOrgId() > 0 ? View.VISIBLE : View.GONE);
                var.tagView.setText("外");
            }

            if (TextUtils.isEmpty(parentDepart.getName())) {
                var.companyView.setText("");
                var.companyView.setVisibility(View.GONE);
            } else {
                var.companyView.setText(parentDepart.getName());
                var.companyView.setVisibility(View.VISIBLE);
            }
            var.checkBox.setVisibility(View.GONE);
            var.dividerView.setVisibility(View.GONE);

        } else if (type == TYPE_DEPART) {
            DepartInfo departInfo = (DepartInfo) parentDepart.getFilteredChildren().get(i - headerUserCount - departUserCount);
            OrgDepartViewHolder var = (OrgDepartViewHolder) var1;

            String name = departInfo.getName() != null ? departInfo.getName() : "";
            name += "(" + departInfo.getDepth() + ")";
            if (TextUtils.isEmpty(keyword)) {
                var.nameView.setText(name);
            } else {
                HighlightUtils.highlightText(name, keyword, var.nameView);
            }
            var.checkBox.setVisibility(View.GONE);
            var.iconView.setImageResource(departInfo.getType() > 0 ? R.drawable.icon_contacts_structure_layer : R.drawable.icon_contacts_structure);

            // On the first department row, a section label is built from the parent's unfiltered
            // child total. If getChildCount is zero the label is "全部部门" with that total, e.g. 5
            // children give "全部部门（5）". Otherwise the level comes from DepartUtils.formatLevel. The
            // divider's visibility is set to GONE here, as on the other rows.
            if (i == headerUserCount + departUserCount) {
                var.dividerView.setVisibility(View.GONE);
                if (parentDepart.getChildCount() == 0) {
                    var.dividerView.setText(String.format(Locale.CHINA, "全部部门（%d）", parentDepart.getChildren().size()));
                } else {
                    var.dividerView.setText(String.format(Locale.CHINA, "%s级部门（%d）", DepartUtils.formatLevel(parentDepart.getChildCount()), parentDepart.getChildren().size()));
                }
            } else {
                var.dividerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Registers the whole row through ClickConfig's single-click wrapper. The position comes from
     * setPosition at bind time, so the listener gets the position in the combined list and can
     * resolve it with getItem.
     */
    public class OrgBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int position;

        public OrgBaseViewHolder(View itemView) {
            super(itemView);
            ClickConfig.setSingleClickListener(itemView, this);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(position);
            }
        }
    }

    public class OrgUserViewHolder extends OrgBaseViewHolder {
        TextView dividerView;
        CheckBox checkBox;
        XTextImageView portraitView;
        TextView nameView;
        TextView companyView;
        TextView tagView;

        public OrgUserViewHolder(View itemView) {
            super(itemView);
            dividerView = itemView.findViewById(R.id.divider_view);
            checkBox = itemView.findViewById(R.id.checkbox);
            portraitView = itemView.findViewById(R.id.portraitImageView);
            nameView = itemView.findViewById(R.id.nameTextView);
            companyView = itemView.findViewById(R.id.companyTextView);
            tagView = itemView.findViewById(R.id.layerTag);
        }

    }

    public class OrgDepartViewHolder extends OrgBaseViewHolder {
        TextView dividerView;
        View checkLayout;
        CheckBox checkBox;
        TextView nameView;
        TextView digestView;
        ImageView iconView;

        public OrgDepartViewHolder(View itemView) {
            super(itemView);
            dividerView = itemView.findViewById(R.id.divider_view);
            checkLayout = itemView.findViewById(R.id.check_layout);
            checkBox = itemView.findViewById(R.id.checkbox);
            nameView = itemView.findViewById(R.id.depart_name_tv);
            nameView = itemView.findViewById(R.id.depart_name_tv);
            digestView = itemView.findViewById(R.id.select_digest_tv);
            iconView = itemView.findViewById(R.id.iconDepart);
            // The department check area is made non-clickable so that it does not take taps meant
            // for the row.
            checkLayout.setClickable(false);

        }

    }

    @Override
    public int getItemCount() {
        // The sum of the three section counters, so it reflects the lists as of the last setUsers
        // or setDepart call.
        return headerUserCount + departUserCount + departCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((OrgBaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}
