/*
 * Contract that the host app implements and registers with ApiManager so this library can reach
 * the user's identity and tokens, contacts, image loading, navigation to other screens and the
 * notify server. Most methods return void, and their replies come back either through the callback
 * argument they take (ContactsCallback, SendCallback) or, as ResponseCallback describes, through
 * the callback registered in ApiManager. Methods with a return type, such as the identity getters,
 * getContactBean and getNotifyUnreadNum, answer directly.
 */
package com.ixsalio.quicknotify.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ixsalio.quicknotify.bean.NotifyExtraBean;
import com.ixsalio.quicknotify.bean.PagingParamsBean;
import com.ixsalio.quicknotify.bean.QuickNotifyCreateParamsBean;
import com.ixsalio.quicknotify.bean.ReceiverSelectionBean;
import com.ixsalio.quicknotify.bean.RequestIdentityBean;
import com.ixsalio.quicknotify.bean.SessionIdentityBean;
import com.ixsalio.quicknotify.bean.SessionInfoBean;
import com.ixsalio.quicknotify.bean.StatusBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface NotifyService {
    /**
     * Login success flag.
     */
    boolean isLoginSuccess();

    boolean showPhoto();

    /**
     * get user phone.
     */
    String getMyPhone();

    /**
     * get user phone.
     */
    String myPhone();

    /**
     * get user photo.
     */
    String myPhoto();

    /**
     * get user token.
     */
    String myToken();

    /**
     * android client tag.
     */
    String MOA_CLIENT();

    /**
     * android client tag.
     */
    String MOA_CLIENT_ANDROID();

    /**
     * android client token.
     */
    String MOA_TOKEN();

    List<Map<String, String>> getChooseContactList();

    int getChooseRequestCode();

    void selectContact(Activity activity, List<Map<String, String>> list);

    void editContact(Activity activity, List<Map<String, String>> list);

    /**
     * The implementation decides how photo, a Drawable given next to the URL, is used while
     * loading imageUrl into imageView.
     */
    void loadImageUrl(Context context, Drawable photo, String imageUrl, ImageView imageView);

    /**
     * get session id.
     */
    void getSessionId(String phone, SessionIdentityBean callback);

    /**
     * Replies go to the given ContactsCallback instead of a return value.
     */
    void getContactsByPhones(List<String> phones, ContactsCallback callback);

    /**
     * go to user detail.
     */
    void goToUserDetail(Context context, String to, String userName, String photo);

    /**
     * get all notify list.
     */
    void getNotifyList(String notifyIdList, PagingParamsBean params);

    /**
     * update notify status.
     */
    void updateNotify(String notifyId, StatusBean statusBean);

    NotifyExtraBean getContactBean(String phone);

    /**
     * update notify like status.
     */
    void updateNotifyLike(String notifyId, boolean isLike);

    void deleteNotify(ReceiverSelectionBean bean);

    /**
     * get message detail by message id.
     */
    void getNotifyDetail(String serial, SessionInfoBean detail);

    void createQuickNotify(String to, QuickNotifyCreateParamsBean bean);

    /**
     * hide dialog.
     */
    void hideQuickNotifyDialog();

    /**
     * hide dialog.
     */
    void hideQuickNotifyDialogByNotifyId(String serial);

    /**
     * The outcome arrives through SendCallback, either as onSuccess or as onFailure with a code
     * and message.
     */
    void send5gMessage(ArrayList<String> toPhoneList, String extra, String sessionId, String token, SendCallback callback);

    void markAllRead(String serial, RequestIdentityBean bean);

    void setAllGroupMessageRead();

    void setGroupMessageRead(String sessionId);

    int getNotifyUnreadNum();

    void getNotifyServerUnreadNum();

    void saveNotifyUnreadNum(int size);

    /**
     * get unread notify list.
     */
    void getUnreadNotifyList();

    void deleteReceiveNotifySuccess(String serial, boolean force);

    /**
     * get thumb up info.
     */
    void getThumbUpInfo(String id);
}
