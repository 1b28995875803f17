/*
 * Binds a mixed list of department rows (type 1) and user rows (type 2) for a contact picker,
 * choosing the layout by the item's view type. Both row kinds share two settings: `keyword`
 * decides whether the name is set as plain text or passed to `HighlightUtils`, and `checkable`
 * decides whether the checkbox shows and whether a checked row gets `item_choose_color` as its
 * background. Each bind also registers the checkbox as a child click view, so taps on the checkbox
 * reach the base adapter's child-click handling rather than only the row's.
 */
package cn.valvalio.xtsdk.im.user_system.adapter

import android.text.TextUtils
import android.widget.TextView
import cn.valvalio.xtsdk.core.base.baseadapter.BaseMultiItemAdapter
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder
import cn.valvalio.xtsdk.core.org.HighlightUtils
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.user_system.depart.ContactListItem

class DepartUserChooseAdapter : BaseMultiItemAdapter<ContactListItem, BaseViewHolder>() {

    /**
     * Search term to highlight; while it is null or empty, names are shown as plain text.
     */
    private var keyword: String? = null

    /**
     * Selection mode. When false, every row hides its checkbox and keeps a white background,
     * whatever its checked state.
     */
    private var checkable = false

    init {
        // 1: department row, 2: user row
        addItemType(1, R.layout.item_depart_choose)
        addItemType(2, R.layout.item_self_user_choose)
    }

    /**
     * Binds one row. The branch is taken from the holder's view type, which matches the ids
     * registered in `init`. A type that was not registered falls through both branches and is left
     * unbound.
     */
    override fun convert(holder: BaseViewHolder, item: ContactListItem) {

        // Runs on every bind, so the checkbox id is registered again each time a row is bound.
        addChildClickViewIds(R.id.checkbox)

        when (holder.getItemViewType()) {
            1 -> {
                val depart = item.departInfo

                // Name plus depth, e.g. name "Sales" with depth 2 gives "Sales(2)". A null name
                // gives "(2)".
                val title = "${depart.name ?: ""}(${depart.depth})"

                if (TextUtils.isEmpty(keyword)) {
                    holder.setText(R.id.depart_name_tv, title)
                } else {
                    // The highlighted title goes through the same `TextView` as the plain title,
                    // so both modes show identical text.
                    HighlightUtils.highlightText(
                        title,
                        keyword,
                        holder.getView(R.id.depart_name_tv)
                    )
                }

                // setGone runs first; setVisible only applies in checkable mode, so the checkbox
                // stays gone outside it.
                holder.setFilletHeader(
                    R.id.iconDepart,
                    null,
                    if (depart.type > 0) R.drawable.icon_contacts_structure_layer else R.drawable.icon_contacts_structure
                )
                    .setGone(R.id.checkbox, !checkable)
                    .apply { if (checkable) setVisible(R.id.checkbox, depart.hasUsers()) }
                    .setChecked(R.id.checkbox, depart.isChecked)

                // In selection mode the row's selected state and background mirror
                // `depart.isChecked`. Outside it, the background is forced to white so a recycled
                // view never keeps the highlight.
                if (checkable) {
                    holder.itemView.isSelected = depart.isChecked
                    holder.itemView.setBackgroundResource(if (depart.isChecked) R.color.item_choose_color else R.color.white)
                } else {
                    holder.itemView.setBackgroundResource(R.color.white)
                }
            }

            // User row. Its layout is shared with `SelfUserChooseAdapter2`, so view ids here must
            // match `item_self_user_choose`.
            2 -> {
                if (TextUtils.isEmpty(keyword)) {
                    holder.setText(R.id.nameTextView, item.selfUserInfo.name ?: "")
                } else {
                    HighlightUtils.highlightText(
                        item.selfUserInfo.name,
                        keyword,
                        holder.getView(R.id.nameTextView)
                    )
                }
                // The second argument is the name, passed so the portrait can be built from it
                // alongside the avatar.
                holder.setFilletHeader(
                    R.id.portraitImageView,
                    item.selfUserInfo.name,
                    item.selfUserInfo.avatar
                )
                    .setGone(R.id.companyTextView, item.selfUserInfo.departIds.isNullOrEmpty())
                    .setText(R.id.companyTextView, item.selfUserInfo.departIds)
                    .setGone(R.id.layerTag, item.selfUserInfo.orgId <= 0)
                    .setText(R.id.layerTag, "外")
                    .setGone(R.id.checkbox, !checkable)
                    .setButtonDrawable(R.id.checkbox, if (item.selfUserInfo.isEnabled) R.drawable.checkbox_style else R.mipmap.checkbox_checked_disable)
                    .setChecked(R.id.checkbox, item.selfUserInfo.isChecked)

                // A disabled user row is made unclickable and kept white even if `isChecked` is
                // true. Only enabled rows reflect the checked state in their background.
                if (checkable) {
                    if (!item.selfUserInfo.isEnabled) {
                        holder.itemView.isClickable = false
                        holder.itemView.setBackgroundResource(R.color.white)
                    } else {
                        holder.itemView.isClickable = true
                        holder.itemView.isSelected = item.selfUserInfo.isChecked
                        holder.itemView.setBackgroundResource(if (item.selfUserInfo.isChecked) R.color.item_choose_color else R.color.white)
                    }
                } else {
                    holder.itemView.setBackgroundResource(R.color.white)
                }
            }
        }

    }
}
