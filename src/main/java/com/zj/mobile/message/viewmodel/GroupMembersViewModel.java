/*
 * Exposes the member rows of one group chat as LiveData taken directly from the message database's
 * DAO; setGroupId must be called before getGroupMembers, which reads the stored id.
 */
package com.zj.mobile.message.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.GroupMembers;

import java.util.List;

/*
 * 群聊ViewModel
 */
public class GroupMembersViewModel extends AndroidViewModel {

    private String groupId;
    private Application application;

    public GroupMembersViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public LiveData<List<GroupMembers>> getGroupMembers() {
        // Uses the groupId set at call time; calling setGroupId later does not retarget a LiveData
        // already returned.
        return MessageRepository.getInstance(application).getGroupMembersDao().queryLiveDataGroupMembersList(groupId);
    }


}
