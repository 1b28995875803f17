/*
 * Configures and launches the contact-picker screen, and provides the static helpers that screen
 * uses. The builder collects options into fields and can resolve department paths for given and
 * preselected contacts through a network lookup. It stores those contacts in the ContactCache
 * singleton, then starts ChooseContactsActivity for a result. The static getters read the same
 * extras back, using the same defaults as the builder. After selection, startChoose checks size
 * limits, forwards messages or runs a VIP chat-permission check, then either creates a group or
 * posts a single-chat event. ContactCache is shared state throughout: the builder's constructor
 * clears it, and every limit check and group decision reads it.
 */
package com.zj.mobile.message.activity.choose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privatia.imsdk.IMInterface;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.choose.common.ChooseContactsConfirmDialog;
import com.zj.mobile.message.activity.choose.common.ContactCache;
import com.zj.mobile.message.activity.choose.common.MessageForwarder;
import com.zj.mobile.message.adapter.CreateGroupInputNameActivity;
import com.zj.mobile.message.bean.ForwardBean;
import com.zj.mobile.message.bean.ImChatPermissionBean;
import com.zj.mobile.message.bean.PermissionSwitchBean;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.other.SerializableMap;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseContactsUtil {

    /**
     * Fluent options holder. Setters only change fields or the cache, and nothing is launched
     * until start or startWith is called. Each field becomes one intent extra in createIntent.
     */
    public static class ChooseContactsBuilder {
        /**
         * Default of 10 matches the fallback in getMaxCount, so an unset limit reads back the same
         * on the picker side.
         */
        private int maxCount = 10;
        private boolean showGroup = false;
        private boolean goDepartment = false;
        private boolean chooseAll = false;
        private boolean chooseDepartment = false;
        /**
         * The only option that defaults to true; isChooseCommonGroup uses the same true fallback.
         */
        private boolean chooseCommonGroup = true;
        private boolean chooseImGroupMember = false;
        private boolean showInvalid = false;
        /**
         * Defaults to an empty string rather than null, so the extra written by createIntent is
         * always a non-null string.
         */
        private String selectType = "";
        private ArrayList<ForwardBean> forwardMessages;
        private boolean jumpAfterForward = false;
        /**
         * Contacts to show as already selected. The setter can replace this with null, and
         * startWith checks for null before use.
         */
        private List<Map<String, String>> preselected = new ArrayList<>();
        private final Activity activity;

        /**
         * Clearing the cache here means each new builder starts from an empty selection. Call
         * setSelectedContacts after construction, or its entries would be wiped.
         */
        public ChooseContactsBuilder(Activity activity) {
            ContactCache.getInstance().clearContacts();
            this.activity = activity;
        }

        /**
         * 设置最大可选择人数 默认10
         */
        public ChooseContactsBuilder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /**
         * 显示群组列表
         *
         * @param showGroup 是否显示群组列表
         */
        public ChooseContactsBuilder setShowGroup(boolean showGroup) {
            this.showGroup = showGroup;
            return this;
        }

        /**
         * 是否可以全选
         *
         * @param chooseAll 是否可以全选
         */
        public ChooseContactsBuilder setChooseAll(boolean chooseAll) {
            this.chooseAll = chooseAll;
            return this;
        }

        /**
         * 选择部门
         *
         * @param chooseDepartment 选择部门
         */
        public ChooseContactsBuilder setChooseDepartment(boolean chooseDepartment) {
            this.chooseDepartment = chooseDepartment;
            return this;
        }

        /**
         * 选择常用群
         *
         * @param chooseCommonGroup 选择常用群
         */
        public ChooseContactsBuilder setChooseCommonGroup(boolean chooseCommonGroup) {
            this.chooseCommonGroup = chooseCommonGroup;
            return this;
        }

        /**
         * 选择群成员
         *
         * @param chooseImGroupMember 选择群成员
         */
        public ChooseContactsBuilder setChooseImGroupMember(boolean chooseImGroupMember) {
            this.chooseImGroupMember = chooseImGroupMember;
            return this;
        }

        /**
         * 预选择（且为选中状态）的联系人
         */
        public ChooseContactsBuilder setSelectedContacts(List<Map<String, String>> contactList) {
            // Writes straight into the shared cache rather than into a builder field, so the
            // contacts are in place before the picker starts. Their department data is not
            // resolved here.
            ContactCache.getInstance().addContacts(contactList);
            return this;
        }

        /**
         * 设置无效选项及预选好友列表
         *
         * @param showInvalid 是否显示无效选择
         * @param preselected 需要预选中的好友列表
         * @return Builder
         */
        public ChooseContactsBuilder setShowInvalidAndPreselected(boolean showInvalid, List<Map<String, String>> preselected) {
            // The list is kept by reference. startWith later writes deptCodeLevel and orgCode keys
            // into these same maps.
            this.showInvalid = showInvalid;
            this.preselected = preselected;
            return this;
        }

        /**
         * 选择类型，决定内部行为，查出调用处搜索
         *
         * @param selectType 类型
         */
        public ChooseContactsBuilder setSelectType(String selectType) {
            this.selectType = selectType;
            return this;
        }

        /**
         * 设置要转发的消息数据
         *
         * @param forwardMessages 要转发的消息
         */
        public ChooseContactsBuilder setForwardMessages(ArrayList<ForwardBean> forwardMessages) {
            this.forwardMessages = forwardMessages;
            return this;
        }

        public void start() {
            // Same as startWith with no extra contacts, so only the preselected list can trigger
            // the department lookup.
            startWith(null);
        }

        /**
         * Merges the given contacts with the preselected ones to decide whether a lookup is
         * needed. Given contacts end up in the cache as chosen contacts, with a flag when found
         * among their department's direct contacts. Preselected ones go in through addSelectedAll.
         * The activity starts with the same intent on every path: directly, after no lookup, after
         * a successful lookup or after a failed one.
         */
        public void startWith(List<Map<String, String>> contacts) {
            List<Map<String, String>> removedList = new ArrayList<>();
            if (contacts != null) {
                removedList.addAll(contacts);
            }
            if (preselected != null) {
                removedList.addAll(preselected);
            }
            // With nothing to resolve, the picker starts at once, and no progress indicator is
            // shown or closed on this path.
            if (removedList.isEmpty()) {
                activity.startActivityForResult(createIntent(activity), 153);
                return;
            }
            // From here on, every path reaches launchActivity, launchAfterSuccess or
            // launchAfterFailure, and each of these closes this progress indicator.
            InjectionWrapper.getTempInjection().showProgress(activity);
            //已有deptCodeLevel的联系人及服务电话不参与最短路径查询
            ArrayList<String> mobiles = new ArrayList<>();
            for (Map<String, String> item : removedList) {
                // A contact is sent for lookup only if it lacks deptCodeLevel and its mobile is
                // not a service phone. For example, three contacts where one has deptCodeLevel and
                // one is a service number send a single mobile.
                if (!item.containsKey("deptCodeLevel") && !IMInterface.checkIsServicePhone(item.get("mobile"))) {
                    mobiles.add(item.get("mobile"));
                }
            }
            //无需查询时，直接启动
            if (mobiles.isEmpty()) {
                // No lookup is needed, but given contacts are still matched against the cached
                // direct contacts of their orgCode, or of "-1" when orgCode is missing. A match
                // needs both mobile and deptCodeLevel to be equal, and it sets flag to "true".
                if (contacts != null && !contacts.isEmpty()) {
                    for (Map<String, String> contact : contacts) {
                        String topOrgCode = contact.containsKey("orgCode") ? contact.get("orgCode") : "-1";
                        List<Map<String, String>> contactList = ContactCache.getInstance().getDirectContacts(topOrgCode);
                        for (Map<String, String> mmm : contactList) {
                            if (TextUtils.equals(mmm.get("mobile"), contact.get("mobile"))
                                    && TextUtils.equals(mmm.get("deptCodeLevel"), contact.get("deptCodeLevel"))) {
                                contact.put("flag", "true");
                            }
                        }
                    }
                    ContactCache.getInstance().addContacts(contacts);
                }
                if (preselected != null && !preselected.isEmpty()) {
                    ContactCache.getInstance().addSelectedAll(preselected);
                }
                // Posted to the UI thread so the activity is started and the progress closed on
                // the main thread, the same as in the callback paths.
                activity.runOnUiThread(this::launchActivity);
                return;
            }
            //获取最短路径无论调用成功或调用失败，都把调用结果写入数据中
            //如果这一步获取最短路径失败，则都填写为根节点的-1
            InjectionWrapper.getApiInjection().fetchStringsList(mobiles, new ApiCallback() {
                @Override
                public void success(Object o) {
                    handleResponse((String) o);
                }

                public void handleResponse(String str) {
                    // If the body has no "result" object, no contact is changed or cached, yet the
                    // picker still launches below.
                    JSONObject jsonObject = (JSONObject) JSON.parseObject(str).get("result");
                    if (jsonObject != null) {
                        if (contacts != null && !contacts.isEmpty()) {
                            for (Map<String, String> contact : contacts) {
                                JSONArray deptCodeLevelList = (JSONArray) jsonObject.get(contact.get("mobile"));
                                // Only the first path returned for a mobile is used, split on "/";
                                // the last segment becomes orgCode. Example: "100/200/300" gives
                                // orgCode "300". A contact that already has deptCodeLevel, or has
                                // no entry in the result, keeps its existing values and is matched
                                // against its own orgCode, or "-1" if orgCode is missing.
                                String topOrgCode = contact.containsKey("orgCode") ? contact.get("orgCode") : "-1";
                                // Only contacts without deptCodeLevel that got a non-empty array
                                // are rewritten. The flag check that follows then uses the new
                                // deptCodeLevel, so a contact can be flagged only if a cached
                                // direct contact has that exact path.
                                if (!contact.containsKey("deptCodeLevel") && deptCodeLevelList != null && !deptCodeLevelList.isEmpty()) {
                                    String deptCodeLevel = String.valueOf(deptCodeLevelList.get(0));
                                    String[] hierarchy = deptCodeLevel.split("/");
                                    topOrgCode = hierarchy[hierarchy.length - 1];
                                    contact.put("deptCodeLevel", deptCodeLevel);
                                    contact.put("orgCode", hierarchy[hierarchy.length - 1]);
                                }
                                List<Map<String, String>> contactList = ContactCache.getInstance().getDirectContacts(topOrgCode);
                                for (Map<String, String> mmm : contactList) {
                                    if (TextUtils.equals(mmm.get("mobile"), contact.get("mobile"))
                                            && TextUtils.equals(mmm.get("deptCodeLevel"), contact.get("deptCodeLevel"))) {
                                        contact.put("flag", "true");
                                    }
                                }
                            }
                            ContactCache.getInstance().addContacts(contacts);
                        }
                        if (preselected != null && !preselected.isEmpty()) {
                            for (Map<String, String> contact : preselected) {
                                // Preselected contacts that already carry a path are left as they
                                // are.
                                if (contact.containsKey("deptCodeLevel")) {
                                    continue;
                                }
                                JSONArray deptCodeLevelList = (JSONArray) jsonObject.get(contact.get("mobile"));
                                // Unlike the given contacts, a preselected contact with no result
                                // entry is not left unchanged. It is set to the root value "-1"
                                // for both keys.
                                if (deptCodeLevelList == null || deptCodeLevelList.size() <= 0) {
                                    contact.put("deptCodeLevel", "-1");
                                    contact.put("orgCode", "-1");
                                    continue;
                                }
                                String deptCodeLevel = String.valueOf(deptCodeLevelList.get(0));
                                String[] hierarchy = deptCodeLevel.split("/");
                                contact.put("deptCodeLevel", deptCodeLevel);
                                contact.put("orgCode", hierarchy[hierarchy.length - 1]);
                            }
                            ContactCache.getInstance().addSelectedAll(preselected);
                        }
                    }
                    // The picker is launched even when the result object was null, so a malformed
                    // reply behaves like an empty lookup.
                    activity.runOnUiThread(this::launchAfterSuccess);
                }

                private void launchAfterSuccess() {
                    InjectionWrapper.getTempInjection().closeProgress(activity);
                    activity.startActivityForResult(createIntent(activity), 153);
                }

                @Override
                public void failed(String message) {
                    if (contacts != null && !contacts.isEmpty()) {
                        for (Map<String, String> contact : contacts) {
                            contact.put("deptCodeLevel", "-1");
                            contact.put("orgCode", "-1");
                            List<Map<String, String>> contactList = ContactCache.getInstance().getDirectContacts("-1");
                            for (Map<String, String> mmm : contactList) {
                                if (TextUtils.equals(mmm.get("mobile"), contact.get("mobile"))
                                        && TextUtils.equals(mmm.get("deptCodeLevel"), contact.get("deptCodeLevel"))) {
                                    contact.put("flag", "true");
                                }
                            }
                        }
                        ContactCache.getInstance().addContacts(contacts);
                    }
                    if (preselected != null && !preselected.isEmpty()) {
                        for (Map<String, String> contact : preselected) {
                            contact.put("deptCodeLevel", "-1");
                            contact.put("orgCode", "-1");
                        }
                        ContactCache.getInstance().addSelectedAll(preselected);
                    }
                    activity.runOnUiThread(this::launchAfterFailure);
                }

                private void launchAfterFailure() {
                    InjectionWrapper.getTempInjection().closeProgress(activity);
                    activity.startActivityForResult(createIntent(activity), 153);
                }
            });
        }

        /**
         * Used only by the no-lookup path after progress was shown. It closes progress before
         * starting the picker, the same as the two callback launchers.
         */
        private void launchActivity() {
            InjectionWrapper.getTempInjection().closeProgress(activity);
            activity.startActivityForResult(createIntent(activity), 153);
        }

        private Intent createIntent(Activity activity) {
            // Each key written here is read back by one static getter below, and the defaults must
            // stay in step for unset extras to behave the same.
            Intent intent = new Intent(activity, ChooseContactsActivity.class);
            intent.putExtra("CHOOSE_MAX_COUNT", maxCount);
            intent.putExtra("SHOW_GROUP", showGroup);
            intent.putExtra("GO_DEPARTMENT", goDepartment);
            intent.putExtra("CHOOSE_ALL", chooseAll);
            intent.putExtra("CHOOSE_DEPARTMENT", chooseDepartment);
            intent.putExtra("CHOOSE_COMMON_GROUP", chooseCommonGroup);
            intent.putExtra("CHOOSE_IM_GROUP_MEMBER", chooseImGroupMember);
            intent.putExtra("SHOW_INVALID", showInvalid);
            intent.putExtra("SELECT_TYPE", selectType);
            // May write a null list when setForwardMessages was never called.
            // getForwardMessageList then returns null.
            intent.putParcelableArrayListExtra("FORWARD_MESSAGE_LIST", forwardMessages);
            intent.putExtra("JUMP_AFTER_FORWARD", jumpAfterForward);
            return intent;
        }

    }

    /**
     * Entry point. Constructing the builder clears ContactCache as a side effect.
     */
    public static ChooseContactsBuilder builder(Activity activity) {
        return new ChooseContactsBuilder(activity);
    }

    public static int getMaxCount(Intent chooseIntent) {
        return chooseIntent.getIntExtra("CHOOSE_MAX_COUNT", 10);
    }

    public static boolean isShowGroup(Intent chooseIntent) {
        return chooseIntent.getBooleanExtra("SHOW_GROUP", false);
    }

    public static boolean isGoDepartment(Intent chooseIntent) {
        return chooseIntent.getBooleanExtra("GO_DEPARTMENT", false);
    }

    public static boolean isChooseAll(Intent chooseIntent) {
        return chooseIntent.getBooleanExtra("CHOOSE_ALL", false);
    }

    public static boolean isChooseDepartment(Intent chooseIntent) {
        return chooseIntent.getBooleanExtra("CHOOSE_DEPARTMENT", false);
    }

    public static boolean isChooseCommonGroup(Intent chooseIntent) {
        return chooseIntent.getBooleanExtra("CHOOSE_COMMON_GROUP", true);
    }

    public static boolean isChooseImGroupMember(Intent chooseIntent) {
        return chooseIntent.getBooleanExtra("CHOOSE_IM_GROUP_MEMBER", false);
    }

    public static boolean isShowInvalid(Intent chooseIntent) {
        return chooseIntent.getBooleanExtra("SHOW_INVALID", false);
    }

    public static String getSelectType(Intent chooseIntent) {
        // Has no default, so it returns null if the extra was never set. Intents built by
        // createIntent always carry at least an empty string.
        return chooseIntent.getStringExtra("SELECT_TYPE");
    }

    public static ArrayList<ForwardBean> getForwardMessageList(Intent chooseIntent) {
        return chooseIntent.getParcelableArrayListExtra("FORWARD_MESSAGE_LIST");
    }

    public static void showMaxCountToast(Intent chooseIntent) {
        // Chooses the text by select type. Forward, video meeting and the fallback use fixed
        // limits in the text, while common group and quick notify show the intent's own maxCount.
        String message = getSelectType(chooseIntent).equals("SELECT_TYPE_FORWARD") ? "最多支持10人，您已超上限"
                : getSelectType(chooseIntent).equals("SELECT_TYPE_VIDEO_MEETING") ? "最大参会人数为" + 1000 + "人"
                : getSelectType(chooseIntent).equals("SELECT_TYPE_COMMON_GROUP") ? "一个分组最多支持" + getMaxCount(chooseIntent) + "人"
                : getSelectType(chooseIntent).equals("SELECT_TYPE_QUICK_NOTIFY") ? "最多支持" + getMaxCount(chooseIntent) + "人，您已超上限"
                : "最多支持2000人，您已超上限";
        InjectionWrapper.getTempInjection().showToast(message);
    }

    public static void startChoose(AppCompatActivity activity, Intent chooseIntent) {
        String selectType = getSelectType(chooseIntent);
        // For common groups the limit counts current contacts plus those selected under this type.
        // For example, with maxCount 50, 45 contacts and 10 selected give 55, so the toast reports
        // 5 over and nothing else runs.
        if (TextUtils.equals(selectType, "SELECT_TYPE_COMMON_GROUP")) {
            int maxCount = getMaxCount(chooseIntent);
            if (ContactCache.getInstance().getAllContacts().size() + ContactCache.getInstance().countAllSelected("SELECT_TYPE_COMMON_GROUP") > maxCount) {
                int exceedCount = ContactCache.getInstance().getAllContacts().size() + ContactCache.getInstance().countAllSelected("SELECT_TYPE_COMMON_GROUP") - maxCount;
                InjectionWrapper.getTempInjection().showToast("一个分组最多支持" + maxCount + "人，已超出" + exceedCount + "人");
                return;
            }
        }
        if (TextUtils.equals(selectType, "SELECT_TYPE_FORWARD")) {
            // Forwarding reads the calling activity's own intent, not chooseIntent, and ends the
            // flow here, with no permission or group checks.
            MessageForwarder.forwardFromIntent(activity.getIntent(), activity.getSupportFragmentManager());
            return;
        }
        // VIP users and quick notify with the manager flag set skip the chat-permission check and
        // go straight to group or single chat.
        if (InjectionWrapper.getTempInjection().getVip()) {
            checkAndCreateGroup(activity, selectType);
            return;
        }
        if (selectType.equals("SELECT_TYPE_QUICK_NOTIFY") && InjectionWrapper.getTempInjection().getFastNoticeManagerFlag()) {
            checkAndCreateGroup(activity, selectType);
            return;
        }
        // 对vip人员展示弹窗，并对提示的vip人员进行过滤后的人员进入后续选人
        confirmChatPermission(activity, entries -> afterCheck(activity, selectType, entries));
    }

    /**
     * A true value means restricted contacts were removed after the user confirmed, so an event is
     * posted instead of creating a group. A false value means nothing was removed and the normal
     * group or single-chat flow continues.
     */
    private static void afterCheck(AppCompatActivity activity, String selectType, boolean entries) {
        if (entries) {
            EventBus.getDefault().post(new CodedArgs(4015));
        } else {
            checkAndCreateGroup(activity, selectType);
        }
    }

    /**
     * 检查账号是否有创群权限
     */
    public static void checkGroupCreatePermission(final Activity activity) {
        InjectionWrapper.getTempInjection().showProgress(activity);
        // Asks the server for the GROUP_CHAT switch. Only a result whose value equals "1" allows
        // group creation.
        InjectionWrapper.getApiInjection().getPermissionSwitch("GROUP_CHAT", new ApiCallback() {
            @Override
            public void success(Object object) {
                handleResult((PermissionSwitchBean) object);
            }

            @Override
            public void failed(String message) {
                // On a network failure only a toast is shown, so neither the group screen nor the
                // event below is reached.
                InjectionWrapper.getTempInjection().showToast(message);
                InjectionWrapper.getTempInjection().closeProgress(activity);
            }

            private void handleResult(PermissionSwitchBean permissionSwitchBaseResp) {
                InjectionWrapper.getTempInjection().closeProgress(activity);
                PermissionSwitchBean.Result result = permissionSwitchBaseResp.getResult();
                // A missing result counts as no permission. The user sees a toast and the 4013
                // event is posted with its string argument instead of opening the group-name
                // screen.
                if (result == null || !"1".equals(result.getGROUP_CHAT())) {
                    InjectionWrapper.getTempInjection().closeProgress(activity);
                    InjectionWrapper.getTempInjection().showToast(activity.getString(R.string.moa_not_create_group_permission));
                    EventBus.getDefault().post(new CodedArgs(4013, "###@@@"));
                } else {
                    CreateGroupInputNameActivity.start26(activity, "", 66);
                }
            }
        });
    }

    /**
     * 确定是否可以聊天
     */
    public static void confirmChatPermission(final AppCompatActivity activity, final ConfirmCallback callback) {
        // Collects distinct mobiles of cached contacts whose vipLevel is "99". If there are none,
        // the callback gets false synchronously and no request is made.
        ArrayList<String> mobileList = new ArrayList<>();
        for (Map<String, String> contact : ContactCache.getInstance().getAllContacts()) {
            if (!mobileList.contains(contact.get("mobile")) && contact.containsKey("vipLevel") &&
                    TextUtils.equals(contact.get("vipLevel"), "99")) {
                mobileList.add(contact.get("mobile"));
            }
        }
        if (mobileList.isEmpty()) {
            callback.confirm(false);
            return;
        }
        InjectionWrapper.getTempInjection().showProgress(activity);
        // The server reply decides which of these contacts are restricted. If the request fails,
        // only a toast is shown and the callback is never invoked.
        InjectionWrapper.getApiInjection().getChatPermissionByIds(mobileList, new ApiCallback() {
            @Override
            public void success(Object object) {
                handleResult((ImChatPermissionBean) object);
            }

            @Override
            public void failed(String message) {
                InjectionWrapper.getTempInjection().showToast(message);
                InjectionWrapper.getTempInjection().closeProgress(activity);
            }

            private void handleResult(ImChatPermissionBean imChatPermissionBean) {
                InjectionWrapper.getTempInjection().closeProgress(activity);
                // A null result is treated as no restriction, so the flow continues with false.
                if (imChatPermissionBean.getResult() == null) {
                    callback.confirm(false);
                    return;
                }
                List<Map<String, String>> filteredList = new ArrayList<>();
                for (ImChatPermissionBean.Data data : imChatPermissionBean.getResult()) {
                    // Entries whose canChatFlag is anything other than "0" are gathered, together
                    // with every cached contact that has the same preferredMobile. A mobile
                    // matched by two entries would be added twice.
                    if (!data.getCanChatFlag().equals("0")) {
                        for (Map<String, String> contact : ContactCache.getInstance().getAllContacts()) {
                            if (TextUtils.equals(contact.get("mobile"), data.getPreferredMobile())) {
                                filteredList.add(contact);
                            }
                        }
                    }
                }
                if (filteredList.isEmpty()) {
                    callback.confirm(false);
                } else {
                    ChooseContactsConfirmDialog chooseContactsConfirmDialog = new ChooseContactsConfirmDialog();
                    // Shows the gathered contacts in a dialog. Only a confirming dismissal removes
                    // them from the cache and reports true. Dismissing any other way, including a
                    // touch outside, calls nothing.
                    chooseContactsConfirmDialog.setWidthAndHeight(-1, -2)
                            .setCanceledOnTouchOutside(true)
                            .bindViewListener(view -> chooseContactsConfirmDialog.setData(filteredList))
                            .onDialogDismissListener((isSure, view) -> {
                                if (isSure) {
                                    ContactCache.getInstance().removeContacts(filteredList);
                                    callback.confirm(true);
                                }
                            })
                            .show(activity.getSupportFragmentManager());
                }

            }
        });
    }

    /**
     * Receives the outcome of confirmChatPermission. The banChat value is true only after
     * restricted contacts were removed at the user's confirmation.
     */
    public interface ConfirmCallback {
        void confirm(boolean banChat);
    }


    public static void checkAndCreateGroup(Activity activity, String selectType) {
        // With no cached contacts nothing happens: no group screen and no event.
        if (ContactCache.getInstance().getAllContacts().size() <= 0) {
            return;
        }
        if (canStartGroup(selectType)) {
            // Accounts flagged as external registrations must pass the server permission check
            // first. Other accounts open the group-name screen directly.
            if (InjectionWrapper.getTempInjection().isExternalRegisterUser()) {
                // 外部注册账号需先检查创群权限
                checkGroupCreatePermission(activity);
            } else {
                CreateGroupInputNameActivity.start26(activity, "", 66);
            }
        } else {
            //单聊
            EventBus.getDefault().post(new CodedArgs(4013, ""));
        }
    }

    public static boolean canStartGroup(String selectType) {
        // Has a side effect: it removes the first contact that matches the user's own IM phone
        // from the list returned by getAllContacts. The break right after the removal stops the
        // for-each loop before it could raise a ConcurrentModificationException.
        List<Map<String, String>> contacts = ContactCache.getInstance().getAllContacts();
        // 删除自己的记录
        String mobile = InjectionWrapper.getTempInjection().myIMPhone();
        for (Map<String, String> contact : contacts) {
            if (mobile != null && TextUtils.equals(contact.get("mobile"), mobile)) {
                contacts.remove(contact);
                break;
            }
        }

        // SELECT_TYPE_FROM_SINGLE always allows a group. SELECT_TYPE_CREATE_GROUP needs more than
        // one contact left after removing oneself: self plus two others gives 2, which is true,
        // while self plus one gives 1, which is false.
        return TextUtils.equals(selectType, "SELECT_TYPE_FROM_SINGLE")
                || (TextUtils.equals(selectType, "SELECT_TYPE_CREATE_GROUP") && contacts.size() > 1);
    }

    public static Intent emptyResultIntent() {
        // Builds a result with an empty contact list under "contact_result", wrapped in a
        // SerializableMap under "serial_name", in the shape expected of a normal result.
        List<Map<String, String>> resultList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("contact_result", resultList);
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(map);
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("serial_name", serializableMap);
        resultIntent.putExtras(bundle);
        return resultIntent;
    }

    /**
     * Returns one of three strings. "invalid" means no entry counted, "false" means an entry
     * failed, and "true" means at least one entry counted and none failed. Entries of type "99"
     * and entries marked invalid are ignored.
     */
    public static String validateSelection(List<Map<String, String>> contacts) {
        String isValid = "invalid";
        for (Map<String, String> mmm : contacts) {
            if (TextUtils.equals(mmm.get("type"), "99")) {
                continue;
            }
            if (TextUtils.equals(mmm.get("invalid"), "true")) {
                continue;
            }
            // A type "1" entry with totalCount "0" is skipped. Any other type "1" entry counts and
            // fails unless departmentKind is "all". For example, a department with totalCount "5"
            // and kind "all" plus a person flagged "true" gives "true".
            if (TextUtils.equals(mmm.get("type"), "1")) {
                if (!TextUtils.equals(mmm.get("totalCount"), "0")) {
                    if (TextUtils.equals(isValid, "invalid")) {
                        isValid = "true";
                    }
                    if (!TextUtils.equals(mmm.get("departmentKind"), "all")) {
                        isValid = "false";
                        break;
                    }
                }
                continue;
            }
            if (TextUtils.equals(isValid, "invalid")) {
                isValid = "true";
            }
            // Other entries count toward validity and fail only when flag is exactly "false". An
            // entry with no flag key still passes, and an empty list returns "invalid".
            if (TextUtils.equals(mmm.get("flag"), "false")) {
                isValid = "false";
                break;
            }
        }
        return isValid;
    }

    public static boolean addContact(Map<String, String> item, Intent chooseIntent) {
        // Common-group selection has no limit at this step. Its limit is enforced later in
        // startChoose.
        if (TextUtils.equals(getSelectType(chooseIntent), "SELECT_TYPE_COMMON_GROUP")) {
            ContactCache.getInstance().addContact(item);
            return true;
        }
        // The room left is maxCount minus the already selected count. With maxCount 10 and 3
        // selected the room is 7, so an eighth contact is refused when 7 are already cached, and a
        // toast is shown.
        int maxCount = getMaxCount(chooseIntent) - ContactCache.getInstance().getSelectedCount();
        if (ContactCache.getInstance().getAllContacts().size() < maxCount) {
            ContactCache.getInstance().addContact(item);
            return true;
        }
        showMaxCountToast(chooseIntent);
        return false;
    }

    /**
     * Checks the limit only and never adds anything. The caller must add the items itself after a
     * true result.
     */
    public static boolean canAddAll(List<Map<String, String>> item, Intent chooseIntent) {
        if (getSelectType(chooseIntent).equals("SELECT_TYPE_COMMON_GROUP")) {
            return true;
        }
        int maxCount = getMaxCount(chooseIntent) - ContactCache.getInstance().getSelectedCount();
        // Fails when the new items would push the cache above the room left. For example, a room
        // of 7 with 5 cached rejects a batch of 3, since 8 is over 7.
        if ((item.size() + ContactCache.getInstance().getAllContacts().size()) > maxCount) {
            showMaxCountToast(chooseIntent);
            return false;
        }
        return true;
    }

}
