package cn.valvalio.xtsdk.im.user;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * IM users as the chat screens show them: look-ups through the IM client, display names, the
 * current user and the user's chat settings.
 */
public class UserInfoRepository extends ViewModel {

    private final MutableLiveData<List<UserInfo>> userList = new MutableLiveData<>();

    /**
     * The users with these ids as seen in the group (group alias considered); a null group id looks
     * them up outside any group.
     */
    public static List<UserInfo> getUserInfos(List<String> userIds, String groupId) {
        List<UserInfo> users = new ArrayList<>();
        if (userIds == null) {
            return users;
        }
        for (String userId : userIds) {
            UserInfo user = TextUtils.isEmpty(groupId)
                    ? ChatManager.Instance().getUserInfo(userId, false)
                    : ChatManager.Instance().getUserInfo(userId, groupId, false);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /**
     * Users whose data changed since the screen opened.
     */
    public LiveData<List<UserInfo>> getUserListLiveData() {
        return userList;
    }

    /**
     * The name a user is shown under.
     */
    public String getDisplayValue(UserInfo userInfo) {
        return ChatManager.Instance().getUserDisplayName(userInfo);
    }

    public String getSelfUserId() {
        return ChatManager.Instance().getUserId();
    }

    /**
     * Name of the logged-in user.
     */
    public String getUserName() {
        return InfoCache.getInstance().getSelfUserInfo() != null
                ? InfoCache.getInstance().getSelfUserInfo().getName()
                : getDisplayValue(ChatManager.Instance().getUserInfo(getSelfUserId(), false));
    }

    /**
     * One of the user's settings kept by the IM client, e.g. scope 5 with a group id: whether
     * member names are hidden in that group ("1").
     */
    public String getField(int scope, String key) {
        return ChatManager.Instance().getUserSetting(scope, key);
    }
}
