/*
 * Shows a contact list that mixes departments and people in one RecyclerView, choosing a
 * department or person row layout per entry from whether it has a user id. The adapter is the
 * click listener of every row it inflates: onBindViewHolder stores the position as the row's tag
 * and onClick reads it back, so the listener gets the row view and its current position.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemContactDeptBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemContactPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.model.contact.TXLPeople;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    protected List<TXLPeople> contacts = new LinkedList<>();
    /**
     * Optional; when null, row clicks are ignored.
     */
    private SelectableRecyclerAdapter.OnItemClickListener itemClickListener = null;
    private LayoutInflater inflater;

    public ContactAdapter(Context context, List<TXLPeople> contacts) {
        inflater = LayoutInflater.from(context);
        this.contacts = contacts;
    }

    public void setOnItemClickListener(SelectableRecyclerAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Type 2 marks a department row and type 1 a person row; onCreateViewHolder relies on exactly
     * these two values.
     */
    @Override
    public int getItemViewType(int position) {
        if (TextUtils.isEmpty(contacts.get(position).userId)) {
            // entries without a user id are departments
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 gets the department layout, which matches the 2 returned for
        // entries with an empty userId.
        if (viewType != 1) {
            View view = inflater.inflate(R.layout.item_contact_dept, parent, false);
            view.setOnClickListener(this);
            return new DeptViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_contact_people, parent, false);
            view.setOnClickListener(this);
            return new PeopleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is reset on every bind so a recycled row reports its new position in onClick.
        holder.itemView.setTag(position);
        // The holder class, fixed when the row was created from its view type, decides which
        // binding variable receives the entry.
        if (holder instanceof DeptViewHolder) {
            ((DeptViewHolder) holder).binding.setItem(contacts.get(position));
        } else {
            ((PeopleViewHolder) holder).binding.setPeople(contacts.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    static class PeopleViewHolder extends RecyclerView.ViewHolder {
        public ItemContactPeopleBinding binding;

        public PeopleViewHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind attaches the generated binding to the row that was already
            // inflated.
            binding = DataBindingUtil.bind(itemView);
        }
    }

    static class DeptViewHolder extends RecyclerView.ViewHolder {
        public ItemContactDeptBinding binding;

        public DeptViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
