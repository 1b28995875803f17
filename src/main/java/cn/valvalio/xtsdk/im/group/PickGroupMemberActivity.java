/*
 * Lets the user pick group members and hands their uids back to the caller. The base class reports
 * each selection change to onPickedMembersChanged, which caches the list and updates the confirm
 * label and enabled state. Tapping the action view or the menu item reaches onOptionsItemSelected,
 * which packs the uids under "pickedMemberIds", sets RESULT_OK and finishes.
 */
package cn.valvalio.xtsdk.im.group;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.contact.model.GroupMemberItem;

import java.util.ArrayList;
import java.util.List;

public class PickGroupMemberActivity extends BasePickGroupMemberActivity {
    /**
     * Latest selection reported by the base class; it stays null until the first report and is
     * read when confirming.
     */
    private List<GroupMemberItem> pickedMembers;
    private MenuItem confirmMenuItem;
    private TextView confirmTextView;

    @Override
    protected void onPickedMembersChanged(List<GroupMemberItem> pickedContacts) {
        pickedMembers = pickedContacts;

        // A null or empty selection resets the label and disables confirm; otherwise the count is
        // appended, e.g. three picks show 完成(3).
        if (pickedContacts == null || pickedContacts.isEmpty()) {
            confirmTextView.setText("完成");
            confirmMenuItem.setEnabled(false);
        } else {
            confirmTextView.setText("完成" + "(" + pickedContacts.size() + ")");
            confirmMenuItem.setEnabled(true);
        }
    }

    @Override
    protected int getMenuResId() {
        return R.menu.group_member_pick;
    }

    @Override
    protected void initMenu(Menu menu) {
        confirmMenuItem = menu.findItem(R.id.confirm);
        // Confirm starts disabled until onPickedMembersChanged sees a non-empty selection.
        confirmMenuItem.setEnabled(false);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem confirmItem = menu.findItem(R.id.confirm);
        View actionView = confirmItem.getActionView();
        // clicks on the action view are forwarded to onOptionsItemSelected
        confirmTextView = actionView.findViewById(R.id.confirm_tv);
        // onPickedMembersChanged dereferences confirmTextView, so it expects the menu to have been
        // prepared first.
        confirmTextView.setOnClickListener(this::onConfirmClicked);
        return super.onPrepareOptionsMenu(menu);
    }

    private void onConfirmClicked(View v) {
        // Guards the action-view click, which does not go through the menu item's enabled state.
        if (pickedMembers == null || pickedMembers.isEmpty()) {
            return;
        }
        this.onOptionsItemSelected(confirmMenuItem);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.confirm) {
            Intent intent = new Intent();
            ArrayList<String> pickedMemberIds = new ArrayList<>();
            for (GroupMemberItem contact : pickedMembers) {
                // Only each picked member's uid is returned, in selection order.
                pickedMemberIds.add(contact.getUserInfo().uid);
            }
            intent.putStringArrayListExtra("pickedMemberIds", pickedMemberIds);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
