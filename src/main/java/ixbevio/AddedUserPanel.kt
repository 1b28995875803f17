/*
 * Lists the added members in a RecyclerView and lets the user delete them, except for the last
 * one. A tap on the tv_delete child removes that row, then calls the GroupSaver's showProgress
 * with whether any rows remain. setMembers replaces the adapter's data, and getMembers returns the
 * adapter's current list.
 */
package ixbevio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evledex.asrsdk.R
import com.evledex.asrsdk.adapter.AstTaskDispatchAddedUserAdapter
import com.evledex.asrsdk.bean.ContactUserEntity

class AddedUserPanel (
    root: View,
    private val event: GroupSaver
) {
    private val userList: RecyclerView = root.findViewById(R.id.rv_user)
    private val adapter = AstTaskDispatchAddedUserAdapter()

    init {
        userList.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_delete) {
                // Removing a row is blocked when only one is left, so the list never becomes empty
                // through this button.
                if (adapter.data.size == 1) {
                    ToastUtils2.showToast("您不能删除最后一位成员", 17)
                    return@setOnItemChildClickListener
                }
                adapter.remove(position)
                event.showProgress(adapter.data.isNotEmpty())
            }
        }
    }

    fun getMembers(): List<ContactUserEntity> = adapter.data

    fun setMembers(members: List<ContactUserEntity>) {
        adapter.setNewData(members)
    }
}
