/*
 * Fetches the user's contact groups with listUserGroups(1) on an IO thread as soon as the view is
 * constructed, and lists them through the inner CombinationAdapter between two headers (a
 * corporate directory entry and a section title) and a create footer. The combinations list is
 * shared with the adapter, so a successful load refills it in place, moves a type-2 group to the
 * top and notifies. While the request is open the list is hidden and AstDelayLoading may appear.
 * Clicks go to three optional listeners set from outside, and the request is disposed on detach.
 */
package com.evledex.asrsdk.ui.dispatch.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ixbevio.AsrApiClient
import ixbevio.CombinationDetailContract
import ixbevio.ContactCallbacks
import ixbevio.ContactGroup
import ixbevio.ResultCallback
import ixbevio.ScreenUtils2
import ixbevio.SimpleObserver
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evledex.asrsdk.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CombinationView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, 0) {
    /**
     * Holds the request subscription; once disposed on detach, anything added later is disposed at
     * once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Same list instance the adapter reads, so it must be mutated in place and followed by a
     * notify call.
     */
    val combinations = arrayListOf<ContactGroup>()
    lateinit var adapter: CombinationAdapter
    /**
     * The three listeners start null and are set through the public setters; clicks before that do
     * nothing.
     */
    private var dispatchCenterListener: ContactCallbacks.ContactCallback? = null
    private var memberListListener: CombinationDetailContract.MemberListListener? = null
    private var detailListener: CombinationDetailContract.CombinationDetailListener? = null

    private val inflaterLazy = lazy { LayoutInflater.from(context) }

    /**
     * Lazily built header whose click calls onConfirm on dispatchCenterListener.
     */
    private val corporateHeaderLazy = lazy {
        val header = inflaterLazy.value.inflate(R.layout.header_ast_task_dispatch_combination_corporate_directory, null, false)
        header.setOnClickListener {
            dispatchCenterListener?.onConfirm()
        }
        header
    }

    private val titleHeaderLazy = lazy {
        TextView(context).apply {
            if (context != null) {
                text = "• 常用成员组合"
                setTextColor(ContextCompat.getColor(context, R.color.color_gray_33))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        ScreenUtils2.dpToPxRounded(15f),
                        ScreenUtils2.dpToPxRounded(16f),
                        ScreenUtils2.dpToPxRounded(15f),
                        ScreenUtils2.dpToPxRounded(16f)
                    )
                }
            }
        }
    }
    private lateinit var footerLayout: LinearLayout

    /**
     * The layout must be inflated before initView looks up rvCombination, and initData must run
     * first because it assigns the lateinit adapter and footerLayout that initView and
     * updateFooterBackground read.
     */
    init {
        inflaterLazy.value.inflate(R.layout.dialog_ast_task_dispatch_combination, this, true)
        initData()
        initView()
        getCombinationList()
    }

    private fun initData() {
        adapter = CombinationAdapter(combinations)
        adapter.setNewData(combinations)
        adapter.addHeaderView(corporateHeaderLazy.value)
        adapter.addHeaderView(titleHeaderLazy.value)
        val footer = inflaterLazy.value.inflate(R.layout.footer_craete_combination, null, false)
        footerLayout = footer.findViewById(R.id.llCreateCombination)
        updateFooterBackground()
        // The footer asks for a new combination with onDetail(true, null); the edit icon uses
        // onDetail(false, item).
        footer.setOnClickListener {
            detailListener?.onDetail(true, null)
        }
        adapter.addFooterView(footer)
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rvCombination).adapter = adapter
    }

    private fun showLoading() {
        findViewById<AstDelayLoading>(R.id.loading).showDelayed()
        // The list stays hidden until hideLoading, even while the loading view has not appeared
        // yet.
        findViewById<RecyclerView>(R.id.rvCombination).visibility = View.GONE
    }

    private fun hideLoading() {
        findViewById<AstDelayLoading>(R.id.loading).apply {
            visibility = View.GONE
            // Resetting isIdle cancels a show still waiting in AstDelayLoading, so a response
            // within 200 ms never shows the spinner.
            isIdle = true
        }
        findViewById<RecyclerView>(R.id.rvCombination).visibility = View.VISIBLE
        updateFooterBackground()
    }

    // Puts the first item of type 2 at the top of the list
    private fun moveLastToFront() {
        // For types [1, 2, 1, 2] the list becomes [2, 1, 1, 2]; with no type 2 nothing moves.
        combinations.firstOrNull { it.itemType == 2 }?.let {
            combinations.remove(it)
            combinations.add(0, it)
        }
    }

    private fun getCombinationList() {
        val callback = object : ResultCallback<List<ContactGroup>> {
            override fun onStart() {
                hideLoading()
            }

            override fun onSubscribe(disposable: Disposable) {
                disposables.add(disposable)
                showLoading()
            }

            override fun onSuccess(result: List<ContactGroup>?) {
                // A null result leaves the old list in place, though loading is still hidden and
                // the adapter notified.
                result?.run {
                    forEach {
                        it.buildSummary()
                    }
                    combinations.apply {
                        clear()
                        addAll(this@run)
                    }
                    moveLastToFront()
                }
                // hideLoading runs after the list is refilled so updateFooterBackground sees the
                // new contents.
                hideLoading()
                adapter.notifyDataSetChanged()
            }

            override fun onError(errorMessage: String?) {
                hideLoading()
            }

            override fun onComplete() {
                hideLoading()
            }
        }
        AsrApiClient.getApi().listUserGroups(1).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SimpleObserver<List<ContactGroup>>(callback))
    }

    /**
     * Gives the footer only rounded bottom corners when at least one group exists other than a
     * lone type-2 group, and full rounding otherwise: an empty list or a single type-2 group gets
     * the round shape, while [1] or [2, 1] gets the bottom shape.
     */
    fun updateFooterBackground() {
        footerLayout.background = ContextCompat.getDrawable(
            context!!, if (combinations.isNotEmpty() && !(combinations.size == 1 && combinations[0].itemType == 2)
            ) R.drawable.shape_item_ast_task_dispatch_round_bottom else R.drawable.shape_ast_task_dispatch_round
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.dispose()
    }

    fun setOnDispatchCenterViewVisibleListener(listener: ContactCallbacks.ContactCallback) {
        this.dispatchCenterListener = listener
    }

    fun setOnShowCombinationDetailViewListener(listener: CombinationDetailContract.CombinationDetailListener) {
        this.detailListener = listener
    }

    fun setOnShowCombinationMemberListListener(listener: CombinationDetailContract.MemberListListener) {
        this.memberListListener = listener
    }

    inner class CombinationAdapter(
        data: List<ContactGroup>
    ) : BaseMultiItemQuickAdapter<ContactGroup, BaseViewHolder>(data) {

        init {
            // The click position is used directly as an index into mData, not as an adapter
            // position that counts headers.
            setOnItemClickListener { _, _, position ->
                memberListListener?.onShowCombinationMemberList(mData[position])
            }
            // ContactGroup.itemType picks the layout: 1 for ordinary groups, 2 for the group
            // moveLastToFront places first.
            addItemType(1, R.layout.item_ast_task_dispatch_combination)
            addItemType(2, R.layout.item_last_ast_task_dispatch_combination)
        }

        override fun convert(holder: BaseViewHolder, item: ContactGroup?) {
            when (holder.itemViewType) {
                // Type-2 rows keep their layout's own background and have no edit action.
                2 -> {
                    holder.getView<TextView>(R.id.tvCombinationName).text = item?.groupName
                    holder.getView<TextView>(R.id.tvMember).text = item?.summary
                }
                1 -> {
                    val drawable: Int =
                        when (holder.adapterPosition - this.headerLayoutCount) {
                            0 -> R.drawable.shape_item_ast_task_dispatch_round_top
                            1 -> {
                                if (mData[0].itemType == 2) {
                                    R.drawable.shape_item_ast_task_dispatch_round_top
                                } else {
                                    R.drawable.shape_item_ast_task_dispatch_round_middle
                                }
                            }
                            else -> R.drawable.shape_item_ast_task_dispatch_round_middle
                        }
                    holder.getView<ConstraintLayout>(R.id.root).background = ContextCompat.getDrawable(mContext, drawable)
                    holder.getView<TextView>(R.id.tvCombinationName).text = item?.groupName
                    holder.getView<TextView>(R.id.tvMember).text = item?.summary
                    holder.getView<ImageView>(R.id.ivEdit).setOnClickListener {
                        detailListener?.onDetail(false, item)
                    }
                }
            }
        }
    }
}
