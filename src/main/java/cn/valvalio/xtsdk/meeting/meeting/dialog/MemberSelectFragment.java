/*
 * Shows a plain vertical list whose first row is a made-up "everyone" MeetingUser, followed by the
 * members passed to setMembers. A tap on row 0 calls onAllSelected, and a tap on any other row
 * calls onMemberSelected with that row's user. The dialog then dismisses itself whether or not a
 * listener is set. setMembers has to run before the view is created, because onCreateView reads
 * the member list once to build its rows.
 */
package cn.valvalio.xtsdk.meeting.meeting.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.meeting.meeting.adapter.MemberSelectAdapter;
import cn.valvalio.xtsdk.meeting.meeting.entity.MeetingUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks who a meeting chat message goes to: "everyone" (first row) or one member.
 */
public class MemberSelectFragment extends DialogFragment {

    public interface OnMemberSelectListener {
        void onMemberSelected(MeetingUser user);

        void onAllSelected();
    }

    public OnMemberSelectListener listener;
    private List<MeetingUser> members = new ArrayList<>();

    public void setMembers(List<MeetingUser> members) {
        // A null list becomes an empty one, so the addAll in onCreateView never fails. A non-null
        // list is kept by reference, so changes made to it before onCreateView still show up.
        this.members = members == null ? new ArrayList<>() : members;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        List<MeetingUser> rows = new ArrayList<>();
        MeetingUser everyone = new MeetingUser();
        everyone.setAll(true);
        rows.add(everyone);
        // The members follow the everyone row, so adapter position n above 0 shows members.get(n -
        // 1).
        rows.addAll(members);
        MemberSelectAdapter adapter = new MemberSelectAdapter();
        adapter.setNewData(rows);
        adapter.setOnItemClickListener((a, view, position) -> {
            if (listener != null) {
                if (position == 0) {
                    listener.onAllSelected();
                } else {
                    // rows is the list the adapter was given, so the click position indexes it
                    // directly.
                    listener.onMemberSelected(rows.get(position));
                }
            }
            // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws when a
            // tap lands after the host has saved its state.
            dismissAllowingStateLoss();
        });
        list.setAdapter(adapter);
        return list;
    }
}
