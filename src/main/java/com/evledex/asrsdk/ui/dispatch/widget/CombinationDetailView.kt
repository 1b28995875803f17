/*
 * Shows an editable group, called a combination, with a name field, a flow-wrapped list of
 * members, and title-bar hooks to save, cancel or delete it. Edits stay in combinationMembers and
 * the name field until saveCombination validates them and sends an update request. Only when that
 * request succeeds are the edits copied into mCombination and passed to operationListener. Delete
 * goes through a confirm dialog and then removeUserGroup. A global-layout listener on the
 * activity's decor view tracks the visible height to move focus with the soft keyboard; detaching
 * removes it and disposes pending requests.
 */
package com.evledex.asrsdk.ui.dispatch.widget

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ixbevio.AsrApiClient
import ixbevio.AsrUtils
import ixbevio.BaseDialog2
import ixbevio.BaseActivity
import ixbevio.CombinationDetailContract
import ixbevio.ContactCallbacks
import ixbevio.ContactGroup
import ixbevio.ResultCallback
import ixbevio.ScreenUtils2
import ixbevio.SimpleObserver
import ixbevio.ToastUtils2

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.ContactUserEntity
import com.xiaofeng.flowlayoutmanager.Alignment
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Hosts the combination detail form (name input plus a flow list of members) and runs save and
 * delete requests. The context must be an Activity, and for the loading dialog a BaseActivity,
 * or the casts below throw.
 */
class CombinationDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, 0) {
    
    /**
     * Collects each request's Disposable in onSubscribe, including those added by CreateCallback
     * and UpdateCallback. onDetachedFromWindow clears it, which disposes every pending
     * subscription.
     */
    internal val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Must be assigned before saveCombination, deleteCombination or any callback reads it, because
     * reading an unset lateinit property throws. The code here changes it only after a request
     * succeeds.
     */
    lateinit var mCombination: ContactGroup
    @JvmField
    val combinationMembers = mutableListOf<ContactUserEntity>()
    private val mLayoutInflater by lazy {
        LayoutInflater.from(context)
    }
    val mMemberAdapter by lazy {
        MemberAdapter()
    }
    
    /**
     * Lazy so the ViewStub is inflated only once, on the first updateEmptyState call. A ViewStub
     * cannot be inflated twice, and after inflation its id no longer finds it.
     */
    private val mEmptyView by lazy {
        val vs = findViewById<ViewStub>(R.id.emptyViewStub)
        vs.inflate()
    }
    internal var dispatchCenterListener: ContactCallbacks.ContactCallback? = null
    /**
     * Read only by adjustForKeyboard, where the values 9 and 10 enable the focus changes. It is -1
     * until setState is called.
     */
    private var state = -1
    @JvmField
    var isCreating = false
    /**
     * Visible window height recorded at the last keyboard change that was handled; 0 means nothing
     * has been measured yet.
     */
    private var lastWindowHeight: Int = 0
    
    internal var operationListener: CombinationDetailContract.OperationListener? = null
    
    
    /**
     * Built once and reused, so setupRightView can detach and re-add the same instance.
     */
    private val tvDeleteText by lazy {
        val textView = TextView(context)
        textView.text = "删除组合"
        textView.setPadding(
            ScreenUtils2.dpToPxRounded(12f),
            ScreenUtils2.dpToPxRounded(12f),
            ScreenUtils2.dpToPxRounded(12f),
            ScreenUtils2.dpToPxRounded(12f))
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color_red_F24242))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        textView.setOnClickListener {
            confirmDelete()
        }
        textView
    }
    
    /**
     * Fires on every global layout of the whole decor view, not just of this view, so any
     * relayout, including the keyboard opening or closing, runs adjustForKeyboard.
     */
    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        adjustForKeyboard((context as Activity).window.decorView, this)
    }
    
    init {
        mLayoutInflater.inflate(R.layout.dialog_combination_detail, this, true)
        
        findViewById<RecyclerView>(R.id.rvCombinationMember).layoutManager = FlowLayoutManager().apply {
            setAlignment(Alignment.LEFT)
        }
        
        // The listener is attached to the activity's decor view; it is removed while this view is
        // detached and added again when it is attached.
        val activityRoot = (context as Activity).window.decorView
        // Registered here as well as on attach. onAttachedToWindow removes it before adding it, so
        // only one registration exists at a time.
        activityRoot.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val activityRoot = (context as Activity).window.decorView
        // Removing before adding keeps a single registration, whether init already added the
        // listener or an earlier detach removed it.
        activityRoot.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        activityRoot.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
    }
    
    /**
     * The keyboard is shown from a posted runnable, so it runs on a later main-thread pass after
     * the focus request.
     */
    fun focusNameInput() {
        findViewById<BanSpecialCharEditText>(R.id.etCombinationName).requestFocus()
        // Puts the caret after the last character.
        findViewById<BanSpecialCharEditText>(R.id.etCombinationName).setSelection(findViewById<BanSpecialCharEditText>(R.id.etCombinationName).length())
        findViewById<BanSpecialCharEditText>(R.id.etCombinationName).post {
            showKeyboard()
        }
    }
    
    /**
     * When creating, the back button cancels through dispatchCenterListener without saving.
     * Otherwise it runs saveCombination, which leaves the screen only if the save succeeds.
     */
    fun setupLeftView(leftView: View) {
        leftView.visibility = VISIBLE
        val tv = leftView.findViewById<TextView>(R.id.tvBackText)
        tv.visibility = VISIBLE
        tv.text = if (isCreating) {
            "取消创建"
        } else {
            "保存并返回"
        }
        leftView.setOnClickListener {
            if(isCreating) {
                dispatchCenterListener?.onCancel()
                hideKeyboardDeferred()
            } else {
                saveCombination()
            }
        }
    }
    
    /**
     * Swaps between the empty view and the member list; the first call inflates the empty-view
     * stub.
     */
    fun updateEmptyState() {
        if (combinationMembers.isEmpty()) {
            mEmptyView.visibility = VISIBLE
            findViewById<RecyclerView>(R.id.rvCombinationMember).visibility = GONE
        } else {
            mEmptyView.visibility = GONE
            findViewById<RecyclerView>(R.id.rvCombinationMember).visibility = VISIBLE
        }
    }
    
    /**
     * Hides the close icon and shows the delete label only when an existing combination is being
     * edited.
     */
    fun setupRightView(rightView: View) {
        val rightExtras = rightView.findViewById<RelativeLayout>(R.id.rlTitleBarRightExtras)
        rightView.findViewById<ImageView>(R.id.iv_close).visibility = GONE
        rightExtras.visibility = VISIBLE
        // Removed first because adding a view that already has a parent throws, so repeated calls,
        // or a switch to isCreating, leave at most one copy.
        rightExtras.removeView(tvDeleteText)
        if (!isCreating) {
            rightExtras.addView(tvDeleteText)
        }
    }
    
    /**
     * Checks the trimmed name before the members, so at most one toast appears. For example, a
     * name of only spaces trims to empty and fails before the members are checked.
     */
    fun validateInput(): Boolean {
        if (!validateName(trimCombinationName)) return false
        if (!validateMembers(combinationMembers)) return false
        
        return true
    }
    
    /**
     * Sends the current name and members as an update of mCombination. mCombination changes only
     * in onSuccess, so a failed request leaves it as it was.
     */
    fun saveCombination() {
        if (!validateInput()) return
        val callback = object : ResultCallback<String> {
            override fun onStart() {
                hideLoading()
            }
            
            override fun onSubscribe(d: Disposable) {
                // Registered so that a detach disposes this request.
                disposables.add(d)
                showLoading()
            }
            
            override fun onSuccess(id: String) {
                hideLoading()
                // Copies the edits into the shared group and rebuilds its summary before
                // operationListener receives it.
                mCombination.groupName = trimCombinationName
                mCombination.members.clear()
                mCombination.members.addAll(combinationMembers)
                mCombination.buildSummary()
                ToastUtils2.showToast("保存成功", Gravity.CENTER)
                dispatchCenterListener?.onCancel()
                hideKeyboardDeferred()
                operationListener?.onSaved(mCombination)
            }
            
            override fun onError(message: String?) {
                hideLoading()
                ToastUtils2.showToast(message ?: "请求发生异常", Gravity.CENTER)
            }
            
            override fun onComplete() {
                hideLoading()
            }
        }
        
        // The request runs on the io scheduler, and results come back on the main thread, where
        // the callbacks touch views.
        AsrApiClient
            .getApi()
            .updateUserGroups(buildRequestBody(mCombination, combinationMembers, trimCombinationName))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SimpleObserver<String>(callback))
    }
    
    /**
     * Deletion starts only from the dialog's confirm button.
     */
    fun confirmDelete() {
        val dialog = BaseDialog2(context)
            .setContent("提示", "是否要删除当前组合?")
        dialog.dialogHeight = ScreenUtils2.dpToPxRounded(150f)
        dialog.callback = object : BaseDialog2.ButtonCallback() {
            override fun onConfirm() : Boolean {
                deleteCombination()
                return true
            }
        }
        dialog.show()
    }
    
    fun getCombinationMembers(): List<ContactUserEntity> = combinationMembers
    /**
     * Read fresh from the field on every access and trimmed, so leading and trailing spaces never
     * reach validation or the request body.
     */
    val trimCombinationName: String
        get() = findViewById<BanSpecialCharEditText>(R.id.etCombinationName).text.toString().trim()
    fun getState() = state
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposes the subscriptions of pending save and delete requests.
        disposables.clear()
        (context as Activity).window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
    }
    
    /**
     * Posted through the name field, so the keyboard is hidden on a later main-thread pass rather
     * than inside the calling callback.
     */
    internal fun hideKeyboardDeferred() {
        findViewById<BanSpecialCharEditText>(R.id.etCombinationName).post {
            hideKeyboard()
        }
    }
    
    /**
     * Replaces the whole list and refreshes every row, unlike the single-item notify used by the
     * delete icon.
     */
    fun setCombinationMemberList(users: List<ContactUserEntity>) {
        combinationMembers.clear()
        combinationMembers.addAll(users)
        updateEmptyState()
        mMemberAdapter.notifyDataSetChanged()
    }
    
    fun setOnDispatchCenterViewVisibleListener(listener: ContactCallbacks.ContactCallback) {
        dispatchCenterListener = listener
    }
    
    
    fun setState(state: Int) {
        this.state = state
    }
    
    fun setOnOperationCombinationListener(listener: CombinationDetailContract.OperationListener) {
        operationListener = listener
    }
    
    /**
     * Reads combinationMembers directly, so every change to that list needs a matching notify
     * call.
     */
    inner class MemberAdapter : RecyclerView.Adapter<MemberViewHolder>() {
        
        override fun getItemCount(): Int {
            return combinationMembers.size
        }
        
        override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
            val member = combinationMembers[position]
            holder.bind(member)
        }
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ast_task_dispatch_combination_member_flow, null, false)
            return MemberViewHolder(view)
        }
    }
    
    inner class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        
        private val nameText = itemView.findViewById<TextView>(R.id.tvName)
        private val deleteIcon = itemView.findViewById<ImageView>(R.id.ivDelete)
        
        fun bind(item: ContactUserEntity) {
            nameText.text = item.userName
            deleteIcon.setOnClickListener {
                // Looks up the position at click time instead of keeping the bound position,
                // because earlier removals shift indexes. indexOf finds the first equal entry and
                // returns -1 if the entry is already gone.
                val index = combinationMembers.indexOf(item)
                if (index == -1) return@setOnClickListener
                combinationMembers.removeAt(index)
                // The single-item notify animates the removal. updateEmptyState then shows the
                // empty view once the last member is removed.
                mMemberAdapter.notifyItemRemoved(index)
                updateEmptyState()
            }
        }
        
    }
    
    /**
     * The context must be a BaseActivity, or this cast throws.
     */
    internal fun showLoading() {
        (context as BaseActivity<*>).showLoading()
    }
    
    internal fun hideLoading() {
        (context as BaseActivity<*>).hideLoading()
    }
    
    /**
     * Compares the visible height with the last recorded one; the first call only records it. For
     * example, last 1920 and now 1100 gives keypadHeight 820, above 200, so the keyboard counts as
     * open: the field gets focus and 1100 is stored. Going back to 1920 reverses the numbers, so
     * focus is cleared. Changes of 200 px or less, or any change while state is not 9 or 10, leave
     * lastWindowHeight untouched.
     */
    private fun adjustForKeyboard(rootView: View, view: CombinationDetailView) {
        //获取当前界面可视部分
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        //获取可视区域的高度
        val screenHeight = rect.height()
        if (lastWindowHeight == 0) {
            lastWindowHeight = screenHeight
            return
        }
        if (lastWindowHeight == screenHeight) {
            return
        }
        val keypadHeight = lastWindowHeight - screenHeight
        
        if (view.state == 9 || view.state == 10) {
            if (keypadHeight > 200) { //软键盘显示了（打开）
                findViewById<BanSpecialCharEditText>(R.id.etCombinationName).requestFocus()
                lastWindowHeight = screenHeight
            } else if (screenHeight - lastWindowHeight > 200) {
                // 软键盘关闭
                findViewById<BanSpecialCharEditText>(R.id.etCombinationName).clearFocus()
                lastWindowHeight = screenHeight
            }
        }
    }
    
    private fun showKeyboard() {
        AsrUtils.showKeyboard(findViewById<BanSpecialCharEditText>(R.id.etCombinationName).context, findViewById<BanSpecialCharEditText>(R.id.etCombinationName))
    }
    
    private fun hideKeyboard() {
        AsrUtils.hideKeyboard(findViewById<BanSpecialCharEditText>(R.id.etCombinationName).context, findViewById<BanSpecialCharEditText>(R.id.etCombinationName))
    }
    
    /**
     * Removes the group by groupId after the user confirms. On success it closes through
     * dispatchCenterListener and reports mCombination through onDeleted.
     */
    private fun deleteCombination() {
        val callback = object : ResultCallback<String?>{
            override fun onStart() {
                hideLoading()
            }
            
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
                showLoading()
            }
            
            override fun onSuccess(message: String?) {
                hideLoading()
                // Shows the server's message when there is one, otherwise a default success text.
                ToastUtils2.showToast(message ?: "删除成功", Gravity.CENTER)
                dispatchCenterListener?.onCancel()
                hideKeyboardDeferred()
                operationListener?.onDeleted(mCombination)
            }
            
            override fun onError(message: String?) {
                hideLoading()
                ToastUtils2.showToast(message ?: "请求发生异常", Gravity.CENTER)
            }
            
            override fun onComplete() {
                hideLoading()
            }
            
        }
        AsrApiClient
            .getApi()
            .removeUserGroup(mCombination.groupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SimpleObserver<String>(callback))
        
    }
    
    companion object {
        /**
         * Adds id only when groupId is non-empty. The name comes from namee, or from the group's
         * own name when namee is null. createFlag and businessType are fixed at 1. Each user adds
         * one members entry, mapping userName, smapUid and id to memberName, smapUid and
         * staffCode. For example, two members give a two-element array, and an empty list gives an
         * empty array.
         */
        @JvmStatic
        @JvmOverloads
        fun buildRequestBody(combination: ContactGroup,
                             members: List<ContactUserEntity>,
                             namee : String? = null): JsonObject {
            val body = JsonObject()
            if (!TextUtils.isEmpty(combination.groupId)) {
                body.addProperty("id", combination.groupId)
            }
            body.addProperty("groupName", namee ?: combination.groupName)
            body.addProperty("createFlag", 1)
            body.addProperty("businessType", 1)
            val array = JsonArray()
            members.forEach {
                val item = JsonObject()
                item.addProperty("memberName", it.userName)
                item.addProperty("smapUid", it.smapUid)
                item.addProperty("staffCode", it.id)
                array.add(item)
            }
            body.add("members", array)
            return body
        }
        
        @JvmStatic
        fun validateMembers(members: List<ContactUserEntity>): Boolean {
            if (members.isEmpty()) {
                ToastUtils2.showToast("您还没有添加任务成员...")
                return false
            }
            
            return true
        }
        
        /**
         * The empty check runs before the length check, so a failing name gets exactly one toast.
         * The length rule itself is in AsrUtils.isNameTooLong.
         */
        @JvmStatic
        fun validateName(name: String): Boolean {
            if (TextUtils.isEmpty(name)) {
                ToastUtils2.showToast("组合名称不能为空...", Gravity.CENTER)
                return false
            }
            
            if (AsrUtils.isNameTooLong(name)) {
                ToastUtils2.showToast("请输入16个字符以内的组合名称", Gravity.CENTER)
                return false
            }
            
            return true
        }
    }
    
}
