/*
 * RecyclerView adapter that binds each GroupMemberItem to a ContactViewHolder and forwards a
 * tapped row's item to the OnUserClickListener set on it.
 */
package cn.valvalio.xtsdk.im.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.contact.holder.ContactViewHolder;
import cn.valvalio.xtsdk.im.contact.model.GroupMemberItem;

import java.util.ArrayList;
import java.util.List;

/**
 * List of contacts, one row per member item, reporting the tapped row's item.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactViewHolder> {
    /**
     * Passed to every holder this adapter creates.
     */
    protected final Fragment fragment;
    private List<GroupMemberItem> users = new ArrayList<>();
    private OnUserClickListener onUserClickListener;

    public interface OnUserClickListener {
        void onUserClick(GroupMemberItem item);
    }

    public ContactAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setUsers(List<GroupMemberItem> users) {
        // Null becomes an empty list; a non-null list is kept as given, not copied, so later
        // outside changes need their own notify call.
        this.users = users == null ? new ArrayList<>() : users;
        // Every row is rebound, since the whole list may have changed.
        notifyDataSetChanged();
    }

    public List<GroupMemberItem> getUsers() {
        return users;
    }

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item_contact, parent, false);
        ContactViewHolder holder = new ContactViewHolder(fragment, this, view);
        // The holder reports the item bound at tap time, as rows are recycled.
        view.setOnClickListener(v -> {
            // Taps before a listener is set, or on a holder with no item bound, are ignored.
            if (onUserClickListener != null && holder.getItem() != null) {
                onUserClickListener.onUserClick(holder.getItem());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        // Binding reads users at position, the same list getItemCount sizes.
        holder.bind(users.get(position));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
