/*
 * A bottom-anchored dialog that runs a ContactSearchController over the contact layout, seeded
 * with the cached users and the users already selected. initView needs findView to have run first,
 * because it uses the lateinit views and creates the controller. Pressing confirm passes the
 * controller's selected users to the listener, releases the controller and dismisses the dialog.
 */
package ixbevio

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.ContactUserEntity

class ContactSelectDialog(
    context: Context,
    private val cachedUsers: List<ContactUserEntity>,
    private val selectedUsers: List<ContactUserEntity>,
    private val listener: OnContactsSelectedListener?
) : BaseDialog2(context) {

    interface OnContactsSelectedListener {
        fun onContactsSelected(users: List<ContactUserEntity>)
    }

    lateinit var contactLayout: View
    lateinit var confirmView: View

    private lateinit var controller: ContactSearchController

    override fun findView(view: View) {
        contactLayout = view.findViewById(R.id.ll_contact_select)
        confirmView = view.findViewById(R.id.tv_confirm)
    }

    override fun getLayoutResID(): Int = R.layout.layout_dispatch_contact

    override fun initView() {
        // 确认选择
        confirmView.setOnClickListener {
            listener?.onContactsSelected(controller.getSelectedUsers())
            controller.release()
            dismiss()
        }

        contactLayout.setBackgroundResource(R.drawable.ast_email_sent_dialog_bg)

        // The cast requires the dialog's context to be an Activity. The controller gets no
        // listener of its own, so the selection is read only when confirm is pressed.
        controller = ContactSearchController(mView = contactLayout, activity = context as Activity, listener = null).apply {
            setCachedUsers(cachedUsers)
            setSelectedUsers(this@ContactSelectDialog.selectedUsers)
        }
    }

    override fun setWindow() {
        val window = getWindow()!!
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = context.resources.displayMetrics.widthPixels
        // The height is the screen height minus the status bar and 50dp, so the dialog stops short
        // of the top edge.
        layoutParams.height =
            context.resources.displayMetrics.heightPixels - (ScreenUtils2.getStatusBarHeight(context) + ScreenUtils2.dpToPxRounded(
                50f
            ))
        window.setWindowAnimations(animationsRes)
        window.attributes = layoutParams
    }
}
