package cn.valvalio.xtsdk.im.contact.pick;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.org.ProgressFragment;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.contact.ContactAdapter;
import cn.valvalio.xtsdk.im.contact.holder.ContactViewHolder;
import cn.valvalio.xtsdk.im.contact.model.GroupMemberItem;

/**
 * List of users to pick from, with a check box per row. Taps go to the activity's
 * PickUserViewModel, which keeps the checked users; subclasses fill the list in
 * setupPickFromUsers.
 */
public abstract class PickUserFragment extends ProgressFragment {
    protected RecyclerView usersRecyclerView;
    protected CheckableContactAdapter userListAdapter;
    private PickUserViewModel pickViewModel;

    @Override
    protected int contentLayout() {
        return R.layout.fragment_pick_user;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        pickViewModel = initViewModel(PickUserViewModel.class);
        usersRecyclerView = view.findViewById(R.id.usersRecyclerView);
        usersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        userListAdapter = new CheckableContactAdapter(this, pickViewModel);
        userListAdapter.setOnUserClickListener(this::onUserClick);
        usersRecyclerView.setAdapter(userListAdapter);
        showLoading();
        setupPickFromUsers();
    }

    private void onUserClick(GroupMemberItem item) {
        pickViewModel.toggle(item);
        userListAdapter.notifyItemChanged(userListAdapter.getUsers().indexOf(item));
    }

    /**
     * Loads the users to offer, hands them to the view model and the adapter, then calls
     * showContent.
     */
    protected abstract void setupPickFromUsers();

    /**
     * View models are scoped to the activity, so the activity sees the same pick state.
     */
    protected <T extends ViewModel> T initViewModel(Class<T> modelClass) {
        return new ViewModelProvider(requireActivity()).get(modelClass);
    }

    /**
     * Contact rows whose check box shows the pick state; rows that cannot be checked are dimmed.
     */
    public static class CheckableContactAdapter extends ContactAdapter {
        private final PickUserViewModel pickUserViewModel;

        public CheckableContactAdapter(Fragment fragment, PickUserViewModel pickUserViewModel) {
            super(fragment);
            this.pickUserViewModel = pickUserViewModel;
        }

        @Override
        public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            GroupMemberItem item = getUsers().get(position);
            boolean checkable = pickUserViewModel.isCheckable(item);
            CheckBox checkBox = holder.itemView.findViewById(R.id.checkbox);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setEnabled(checkable);
            checkBox.setChecked(pickUserViewModel.isChecked(item));
            holder.itemView.setAlpha(checkable ? 1f : 0.5f);
        }
    }
}
