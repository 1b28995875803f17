package com.zj.mobile.message.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.datasource.dataSourceOf
import com.afollestad.recyclical.setup
import com.zj.mobile.base.BaseFragment
import com.zj.mobile.bingo.util.AvaRectTransformer
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.utils.GlideUtils

/**
 * Data arrives through the constructor, not arguments, so a fragment the system recreates after
 * process death comes back with an empty hint and list.
 */
class MsgReadListFragment(private val emptyHint: String, readList: MutableList<User>) : BaseFragment(){

    /**
     * Delegates with a blank hint and an empty list, so the fragment shows the empty layout and a
     * blank tip until refreshData supplies users.
     */
    constructor() : this("", mutableListOf())


    private val dataSource = dataSourceOf(readList)

    /**
     * Stays null until onViewCreated runs; if refreshData is called before then, the data still
     * changes but the safe calls skip the visibility toggle.
     */
    private var layout_empty: ConstraintLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_msg_read_list, container, false)
    }

    override fun lazyLoad() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds each User in dataSource to item_msg_read through UserViewHolder, setting the name
        // text and loading the avatar.
        requireView().findViewById<RecyclerView>(R.id.recycler).setup {
            withDataSource(dataSource)
            withItem<User, UserViewHolder>(R.layout.item_msg_read) {
                onBind(::UserViewHolder) { _, item ->
                    nameView.text = item.name
                    // A circular drawable built from the user's name is the placeholder while
                    // Glide loads the avatar URL, and the loaded image then gets
                    // AvaRectTransformer.
                    val defaultDrawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(requireActivity(), item.name, avatarView)
                    GlideUtils.setImageViewByUrl(
                        avatarView.context, item.avatar
                    ).placeholder(defaultDrawable).transform(AvaRectTransformer()).into(avatarView)
                }
            }
        }
        layout_empty = view.findViewById(R.id.layout_empty)
        // Visibility reflects the list as it stands when the view is built; later changes through
        // refreshData repeat this same check.
        if (dataSource.isEmpty()) {
            layout_empty?.visibility = View.VISIBLE
        } else {
            layout_empty?.visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.tv_empty_tip).text = emptyHint
    }

    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.name)
        val avatarView: ImageView = itemView.findViewById(R.id.avatar)
    }

    data class User(val name: String, val preferredMobile: String, val avatar: String)

    /**
     * Clears the list, then adds the new users, so the list is replaced rather than merged; for
     * example, passing an empty list clears the rows and shows the empty layout.
     */
    var refreshData: (MutableList<User>) -> Unit = {
        dataSource.clear()
        dataSource.addAll(it)
        if (dataSource.isEmpty()) {
            layout_empty?.visibility = View.VISIBLE
        } else {
            layout_empty?.visibility = View.GONE
        }
    }

    var textChanged: (String) -> Unit = {}
}
