/*
 * Shows one contact's details and the actions that can be taken on them. initViews reads the
 * launch extras and shows the passed avatar and name at once. It then starts exactly one detail
 * lookup, chosen by a fixed priority among party user id, relation code, user id, mobile,
 * friend-request id and a parcelled record. Every lookup path ends in contactCallback, which
 * stores the result in personInfo and fills in, hides or masks the rows. Every action handler
 * (call, SMS, mail, chat, share, common contact, local contact, org drill-down, copy, edit) reads
 * personInfo, so before a lookup succeeds these actions do nothing or show a toast.
 */
package com.zj.mobile.message.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rongkecloud.chat.demo.ui.base.RKCloudChatCustomDialog;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.bean.FriendAddRequestBean;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.bingo.util.UltimateBar;
import com.zj.mobile.bingo.view.CallPhoneDialog;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.init.utils.IMConfigItemShowUtils;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.ShareUtil;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.utils.img.MemberInfoCopyPop;
import com.zj.mobile.util.ToastManager;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成员信息
 */
public class MemberInfoActivity extends BaseActivity {
    /**
     * Relation code from the "relatId" extra. It is the second-priority lookup key and is sent to
     * getContactPersonInfo.
     */
    String relatId;

    /**
     * Short-number row. contactCallback decides whether it is shown, based on the head-office flag
     * and whether a short number exists.
     */
    @BindView(R2.id.short_num)
    View short_num;

    @BindView(R2.id.iv_avatar)
    CircleImageView iv_avatar;   //头像

    /**
     * Shown only when the loaded record has a non-empty avatar frame URL; otherwise
     * contactCallback hides it.
     */
    @BindView(R2.id.iv_avatar_frame)
    ImageView iv_avatar_frame;


    @BindView(R2.id.tv_name)
    TextView tvName;   //名字
    @BindView(R2.id.tv_job)
    TextView tv_job;
    @BindView(R2.id.tv_cornet)
    TextView tv_cornet;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;  //号码
    @BindView(R2.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R2.id.rl_email)
    RelativeLayout rlEmail;  //邮箱
    @BindView(R2.id.tv_email)
    TextView tvEmail;
    @BindView(R2.id.ll_email)
    LinearLayout ll_email;

    /**
     * Its selected state tracks whether the person is already a common contact. contactCallback
     * sets it from isTopContactsFlag, and onClick reads it to choose between the remove call and
     * the add call, so it must be set before the first tap.
     */
    @BindView(R2.id.iv_add_common_contact)
    ImageView iv_add_common_contact;  //添加常用联系人

    /**
     * Shown by showNoData in three cases: no lookup source was passed, the lookup failed, or the
     * lookup returned a null record.
     */
    @BindView(R2.id.no_data)
    View noDataView;
    @BindView(R2.id.personal_info_list)
    View personalInfoList;
    @BindView(R2.id.personal_info_title)
    View personalInfoTitle;

    @BindView(R2.id.tv_company)
    TextView tvCompany;
    @BindView(R2.id.tv_company1)
    TextView tv_company1;
    @BindView(R2.id.ll_company)
    View ll_company;
    @BindView(R2.id.tv_department)
    TextView tvDepartment;
    @BindView(R2.id.rl_office)
    RelativeLayout rl_office;
    @BindView(R2.id.rl_company)
    RelativeLayout rl_company;
    @BindView(R2.id.rl_department)
    RelativeLayout rl_department;
    @BindView(R2.id.tv_office)
    TextView tvOffice;
    /**
     * Visible only for the two religion codes tested in contactCallback, and hidden for any other
     * value, including null.
     */
    @BindView(R2.id.iv_party_emblem)
    ImageView iv_party_emblem;
    @BindView(R2.id.iv_top)
    ImageView iv_top;

    @BindView(R2.id.ll_send_email)
    LinearLayout ll_send_email;

    @BindView(R2.id.iv_cpc_belong)
    View iv_cpc_belong;
    @BindView(R2.id.iv_cpc_job)
    View iv_cpc_job;
    @BindView(R2.id.tv_clan_belong)
    TextView tv_clan_belong;
    @BindView(R2.id.tv_clan_job)
    TextView tv_clan_job;
    /**
     * Shown only when the loaded mobile equals the viewer's own phone and the viewer is not
     * external. The out-SDK check at the end of contactCallback can still hide it.
     */
    @BindView(R2.id.iv_my_qr_code)
    ImageView iv_my_qr_code;
    /**
     * These two views are not bound by ButterKnife; initViews looks them up with findViewById.
     * They are null until then, and contactCallback writes to them.
     */
    private TextView tvExtension; //分机
    private View llExtension; //分机

    /**
     * Mobile from the launch extras. It is the fourth-priority lookup key. In the send-message
     * path it is also the key for the chat permission check when no userId was passed.
     */
    String phone;//用于判断跳转

    /**
     * State shared by the whole screen. It is null until a lookup succeeds or a "personInfo" extra
     * supplies it, and each contactCallback success overwrites it, with null if the result was
     * null.
     */
    private ContactPersonInfo.DataBean personInfo;
    /**
     * Highest-priority lookup key. When it is non-empty, every other key is ignored for the
     * lookup.
     */
    String partyUserId;
    /**
     * Whether the current viewer, not the shown person, is an external registered user. It is read
     * once in initViews and then blocks org drill-down, hides the common-contact button and
     * changes some toast texts.
     */
    private boolean isExternalUser = false;

    /**
     * Used as the view binder of the dialog opened by the phone row. It puts the preferred mobile
     * into the dialog when the dialog's views are created.
     */
    private void bindCallDialog(CallPhoneDialog dialog, View view) {
        dialog.setTvPhone(personInfo.getPreferredMobile());
    }

    /**
     * Runs when the phone-row dialog closes. Only the positive button acts: ACTION_DIAL with a
     * tel: URI opens the dialer with the number filled in but does not place the call. NEW_TASK
     * lets the intent start even without an activity task.
     */
    private void dialPhone(boolean isButtonPositive, View view) {
        if (isButtonPositive) {
            Uri uri = Uri.parse("tel:" + personInfo.getPreferredMobile());
            final Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Same binding as bindCallDialog, but wired to the dialog opened by the ll_call button.
     */
    private void bindCallDialog2(CallPhoneDialog dialog, View view) {
        dialog.setTvPhone(personInfo.getPreferredMobile());
    }

    /**
     * Same dial behaviour as dialPhone, for the ll_call dialog. Any other dismissal of the dialog
     * does nothing.
     */
    private void dialPhone2(boolean isButtonPositive, View view) {
        if (isButtonPositive) {
            Uri uri = Uri.parse("tel:" + personInfo.getPreferredMobile());
            final Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Third-priority lookup key. In the send-message path it is also checked first, before phone,
     * to choose which permission check runs.
     */
    String userId;
    String applyId;     //   好友申请列表传过来的需要拿到那边去查询用户信息
    String avatarUrl;
    String displayName;
    String groupId;

    /**
     * Passes empty groupId and userId. TextUtils.isEmpty treats "" as absent, so unless other
     * extras are present the lookup falls through to the mobile number.
     */
    public static void start(Context context, String avatarUrl, String displayName, String phone) {
        startWithIds(context, avatarUrl, displayName, phone, "", "");
    }

    /**
     * 进入成员信息
     *
     * @param context
     * @param avatarUrl   // 头像
     * @param displayName //  名字
     * @param phone       // 电话号码
     * @param groupId
     * @param userId
     */
    public static void startWithIds(Context context, String avatarUrl, String displayName, String phone, String groupId, String userId) {
        // These extra keys must match the keys read in initViews ("avatar", "name", "phone",
        // "groupId", "userId"), or the values arrive as null.
        Intent member = new Intent(context, MemberInfoActivity.class);
        member.putExtra("avatar", avatarUrl);
        member.putExtra("name", displayName);
        member.putExtra("phone", phone);
        member.putExtra("groupId", groupId);

        member.putExtra("userId", userId);
        context.startActivity(member);
    }

    /**
     * 以关闭操作模式进入成员信息
     *
     * @param context
     * @param avatarUrl   // 头像
     * @param displayName // 名字
     * @param applyId     // 好友申请id
     */
    public static void startForClose(Context context, String avatarUrl, String displayName, String applyId) {
        // Passes no phone or userId, so initViews looks the person up by applyId through
        // requestFriendAdd.
        Intent member = new Intent(context, MemberInfoActivity.class);
        member.putExtra("avatar", avatarUrl);
        member.putExtra("name", displayName);
        member.putExtra("applyId", applyId);
        // closeAction makes initViews hide the add-friend, common-contact, share and send-message
        // controls.
        member.putExtra("closeAction", true);
        context.startActivity(member);
    }

    /**
     * Returns false when the extra is absent, so the normal launchers open the full action set.
     */
    public boolean isCloseAction() {
        return getIntent().getBooleanExtra("closeAction", false);
    }

    /**
     * Only affects tv_add_contact in close mode. None of the start methods in this class set this
     * extra, so through them it is always false.
     */
    public boolean isFromHome() {
        return getIntent().getBooleanExtra("fromHome", false);
    }

    @Override
    public void initViews() {
        // The layout must be set before ButterKnife.bind, and binding must come before any bound
        // field is used; initTopHigh already reads iv_top.
        setContentView(R.layout.moa_activity_member_info_new);
        new UltimateBar(this).setColorBar(getResources().getColor(R.color.statuesColor));
        ButterKnife.bind(this);
        initTopHigh(false, iv_top);
        // Shows or hides the send-mail button once, at startup, from global config. The email row
        // itself stays clickable either way.
        if (IMConfigItemShowUtils.getInstance().isShowEmail()) {
            ll_send_email.setVisibility(View.VISIBLE);
        } else {
            ll_send_email.setVisibility(View.GONE);
        }
        tvExtension = findViewById(R.id.tv_extension);
        llExtension = findViewById(R.id.ll_extension);
        isExternalUser = InjectionWrapper.getTempInjection().isExternalRegisterUser();
        // In close mode the action icons are GONE. tv_add_contact is made INVISIBLE instead, which
        // keeps its layout space, and it stays visible when the screen was opened from home.
        if (isCloseAction()) {
            findViewById(R.id.iv_add_friend).setVisibility(View.GONE);
            findViewById(R.id.iv_add_common_contact).setVisibility(View.GONE);
            findViewById(R.id.iv_share_contact).setVisibility(View.GONE);
            if (!isFromHome()) {
                findViewById(R.id.tv_add_contact).setVisibility(View.INVISIBLE);
            }
            findViewById(R.id.ll_send_msg).setVisibility(View.GONE);
        } else {
            findViewById(R.id.iv_add_friend).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_add_common_contact).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_share_contact).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_add_contact).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_send_msg).setVisibility(View.VISIBLE);
        }
        // The send-message button is hidden when the viewer's contact auth flag equals "2". The
        // flag is dereferenced here, so it must not be null.
        findViewById(R.id.ll_send_message).setVisibility(InjectionWrapper.getTempInjection().myContactAuthFlag().equals("2") ? View.GONE : View.VISIBLE);

        // Wired in code rather than through @OnClick. contactCallback later shows or hides this
        // button according to canAddFriend.
        findViewById(R.id.iv_add_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend();
            }
        });

        //   判断传递信息来源
        Intent intent = getIntent();
        // Attached before any data arrives. Each handler except the phone one copies the view's
        // current text at press time, so an early long press copies the layout's initial text.
        bindLongClickListeners();
        if (intent != null) {
            avatarUrl = intent.getStringExtra("avatar");
            displayName = intent.getStringExtra("name");
            phone = intent.getStringExtra("phone");
            applyId = intent.getStringExtra("applyId");
            userId = intent.getStringExtra("userId");

            groupId = intent.getStringExtra("groupId");

            // A parcelled record may arrive together with another key. In that case the network
            // result overwrites it on success. On failure it stays set while the no-data view is
            // shown.
            personInfo = intent.getParcelableExtra("personInfo");
            partyUserId = intent.getStringExtra("partyUserId");
            relatId = intent.getStringExtra("relatId");

            String avatar = avatarUrl;
            if (avatar != null && avatar.startsWith("https://")) {
                avatar = avatarUrl;
            } else {
                avatar = InjectionWrapper.getTempInjection().Head_Domain() + avatarUrl;
            }

            // The name-based circle drawable is the error image, so a failed or missing photo
            // shows the person's initials instead of a blank view.
            Drawable placeHolder = InjectionWrapper.getTempInjection().buildCircleNameDrawable(this, displayName, iv_avatar, true);

            RequestOptions requestOptions = new RequestOptions().error(R.drawable.ic_defauit).error(placeHolder);
            Glide.with(this).load(GlideUtils.dealUrlWithToken(avatar)).apply(requestOptions).into(iv_avatar);

            // These org-row listeners are set here. Long-press listeners on the same rows were
            // attached just above by bindLongClickListeners.
            rl_company.setOnClickListener(this::openCompany);
            rl_office.setOnClickListener(this::openOffice);
            rl_department.setOnClickListener(this::openDeptOrg);
            tv_clan_belong.setOnClickListener(this::openPartyOrg);

            // Only the first non-empty key starts a lookup. Example: with userId "u1" and phone
            // "p" both passed, only requestPersonByUserId runs, although phone is still stored for
            // later use.
            if (!TextUtils.isEmpty(partyUserId)) {
                requestPersonByPartyUserId();
            } else if (!TextUtils.isEmpty(relatId)) {
                requestPersonByCode(relatId);
            } else if (!TextUtils.isEmpty(userId)) {       //   通过 userId 拿联系人信息
                requestPersonByUserId();
            } else if (ToolsUtils.notIsEmpty(phone)) {   //通过手机获取联系人信息

                requestContactByMobile();
            } else if (ToolsUtils.notIsEmpty(applyId)) {   //   通过申请id查询
                requestFriendAdd();
            } else if (personInfo != null) {
                // This path is synchronous and shows no progress dialog. It still goes through
                // contactCallback, so the views are filled the same way as for a network result.
                loadLocalPersonInfo();
            } else {
                //无数据页面
                showNoData();
            }
        }
    }

    /**
     * These row listeners can fire before any lookup returns, and then show the no-permission
     * toast. External users are always refused here.
     */
    private void openCompany(View view) {
        if (personInfo != null && !TextUtils.isEmpty(personInfo.getCompanyOrgCode()) && !isExternalUser) {
            Intent intent = new Intent(MemberInfoActivity.this, OrgContactActivity.class);
            intent.putExtra("from", "department");
            intent.putExtra("orgCode", personInfo.getCompanyOrgCode());
            startActivity(intent);
        } else {
            ToastUtils.showShort("您暂无权限查看该组织通讯录");
        }
    }

    /**
     * Unlike the other org rows, an empty office does nothing at all, with no toast. When an
     * office is present, the drill-down uses the person's orgCode, not an office-specific code.
     */
    private void openOffice(View view) {
        if (personInfo == null || TextUtils.isEmpty(personInfo.getOffice())) {
            return;
        }
        if (!TextUtils.isEmpty(personInfo.getOrgCode()) && !isExternalUser) {
            Intent intent = new Intent(MemberInfoActivity.this, OrgContactActivity.class);
            intent.putExtra("from", "department");
            intent.putExtra("orgCode", personInfo.getOrgCode());
            startActivity(intent);
        } else {
            ToastUtils.showShort("您暂无权限查看该组织通讯录");
        }
    }

    /**
     * Opens the org contact list at the person's department org code, with the same "department"
     * source tag used for company and office.
     */
    private void openDeptOrg(View view) {
        if (personInfo != null && !TextUtils.isEmpty(personInfo.getDeptOrgCode()) && !isExternalUser) {
            Intent intent = new Intent(MemberInfoActivity.this, OrgContactActivity.class);
            intent.putExtra("from", "department");
            intent.putExtra("orgCode", personInfo.getDeptOrgCode());
            startActivity(intent);
        } else {
            ToastUtils.showShort("您暂无权限查看该组织通讯录");
        }
    }

    /**
     * Same gate as the other rows, but it sends the "partyOrg" source tag and passes the party org
     * id as orgCode.
     */
    private void openPartyOrg(View view) {
        if (personInfo != null && !TextUtils.isEmpty(personInfo.getPartyOrgId()) && !isExternalUser) {
            Intent intent = new Intent(MemberInfoActivity.this, OrgContactActivity.class);
            intent.putExtra("from", "partyOrg");
            intent.putExtra("orgCode", personInfo.getPartyOrgId());
            startActivity(intent);
        } else {
            ToastUtils.showShort("您暂无权限查看该组织通讯录");
        }
    }

    /**
     * The canAddFriend code decides what happens. "1" opens the friend-request screen with the
     * person's details, "2" and "3" show specific refusals, and any other value, including null,
     * shows a generic refusal. With no loaded record the method does nothing.
     */
    public void addFriend() {
        if (personInfo != null) {
            // 控制是否可以跳转添加好友页面
            if ("1".equals(personInfo.getCanAddFriend())) {
                AddFriendRequestActivity.launch(this,
                        personInfo.getStaffCode(),
                        personInfo.getStaffImage(),
                        personInfo.getStaffName(),
                        personInfo.getReligion(),
                        personInfo.getPositionName(),
                        personInfo.getPreferredMobile(),
                        70010);
            } else if ("2".equals(personInfo.getCanAddFriend())) {
                InjectionWrapper.getTempInjection().showToast("您暂无申请好友权限，请联系管理员");
            } else if ("3".equals(personInfo.getCanAddFriend())) {
                InjectionWrapper.getTempInjection().showToast("该人员暂未开启添加好友权限");
            } else {
                InjectionWrapper.getTempInjection().showToast("无权申请好友");
            }
        }
    }

    private void requestContactByMobile() {
        // The progress dialog opened here is closed by contactCallback on both the success and the
        // failure path.
        showProgressDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        InjectionWrapper.getApiInjection().getContactPersonInfoByMap(params, contactCallback);
    }

    //        好友申请查看
    private void requestFriendAdd() {
        // Reuses contactCallback so the friend-request flow fills the screen exactly like a direct
        // contact lookup.
        showProgressDialog();
        InjectionWrapper.getApiInjection().getFriendAddRequest(applyId, new ApiCallback<FriendAddRequestBean>() {
            @Override
            public void success(FriendAddRequestBean friendAddRequest) {
                handleRequest(friendAddRequest);
            }

            public void handleRequest(FriendAddRequestBean friendAddRequest) {
                // Wraps the request's person result into a fresh ContactPersonInfo, because
                // contactCallback only reads bean.getResult().
                ContactPersonInfo cpci = new ContactPersonInfo();
                cpci.setResult(friendAddRequest.getResult());
                contactCallback.success(cpci);
            }

            @Override
            public void failed(String errorMsg) {
                contactCallback.failed(errorMsg);
            }
        });
    }

    /**
     * Wraps the parcelled record so it passes through the same view-filling code.
     * closeProgressDialog is still called at the end even though no dialog was opened.
     */
    private void loadLocalPersonInfo() {
        ContactPersonInfo cpci = new ContactPersonInfo();
        cpci.setResult(personInfo);
        contactCallback.success(cpci);
    }

    /**
     * Leaves personInfo untouched, so with a parcelled record and a failed lookup, the buttons
     * still outside the hidden views keep acting on that record.
     */
    private void showNoData() {
        noDataView.setVisibility(View.VISIBLE);
        personalInfoList.setVisibility(View.GONE);
        personalInfoTitle.setVisibility(View.GONE);
        findViewById(R.id.ll_send_msg).setVisibility(View.GONE);
    }


    /**
     * Shows the progress dialog, then looks the person up by relation code; contactCallback closes
     * the dialog.
     */
    private void requestPersonByCode(String code) {
        showProgressDialog();
        InjectionWrapper.getApiInjection().getContactPersonInfo(code, contactCallback);
    }

    /**
     * The user id is sent under the "id" key. requestPersonByPartyUserId uses the same key with a
     * different API call.
     */
    private void requestPersonByUserId() {
        showProgressDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", userId);
        InjectionWrapper.getApiInjection().getPersonById(params, contactCallback);
    }

    /**
     * Highest-priority lookup. The party user id is also sent as "id", but to queryContactPerson.
     */
    private void requestPersonByPartyUserId() {
        showProgressDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", partyUserId);
        InjectionWrapper.getApiInjection().queryContactPerson(params, contactCallback);
    }

    @OnClick({R2.id.iv_back, R2.id.iv_add_common_contact, R2.id.iv_share_contact, R2.id.tv_add_contact,
            R2.id.ll_call, R2.id.ll_send_sms, R2.id.ll_send_message, R2.id.ll_send_email, R2.id.iv_back_no_data,
            R2.id.rl_email, R2.id.rl_phone, R2.id.iv_my_qr_code})
    public void onClick(final View view) {
        // A single handler for every id in the @OnClick list; it dispatches by comparing the
        // clicked view's id.
        int id = view.getId();
        if (id == R.id.ll_send_email) {
            if (personInfo == null) {
                InjectionWrapper.getTempInjection().showToast("未获取到联系人详情数据");
                return;
            }
            if (TextUtils.isEmpty(personInfo.getEmail())) {
                InjectionWrapper.getTempInjection().showToast("该联系人没有邮箱");
                return;
            }
            if (personInfo != null && !TextUtils.isEmpty(personInfo.getEmail())) {
                String mail = personInfo.getStaffName() + " " + "<" + personInfo.getEmail() + ">";
                InjectionWrapper.getTempInjection().jumpWriteMail(this, mail);
            }
        } else if (id == R.id.rl_email) {
            if (personInfo == null) {
                InjectionWrapper.getTempInjection().showToast("未获取到联系人详情数据");
                return;
            }
            if (TextUtils.isEmpty(personInfo.getEmail())) {
                InjectionWrapper.getTempInjection().showToast("该联系人没有邮箱");
                return;
            }
            if (personInfo != null && !TextUtils.isEmpty(personInfo.getEmail())) {
                String mail = personInfo.getStaffName() + " " + "<" + personInfo.getEmail() + ">";
                InjectionWrapper.getTempInjection().jumpWriteMail(this, mail);
            }
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_add_common_contact) {
            if (personInfo != null) {
                //  添加或者移除常用联系人接口
                Map<String, Object> params = new HashMap<>();
                // Prefixing "" turns the id into a string, for example 42 becomes "42", whatever
                // numeric type getId returns.
                params.put("contactPersonId", "" + personInfo.getId());
                showProgressDialog();
                // On success, both branches post CodedArgs(6002) on EventBus and flip the selected
                // state. On failure they only close the dialog, so the icon keeps its old state.
                if (view.isSelected()) {
                    InjectionWrapper.getApiInjection().delCommonContact(params, new ApiCallback<ResponseBean>() {
                        @Override
                        public void success(ResponseBean responseBean) {
                            handleRemoved(responseBean);

                        }

                        public void handleRemoved(ResponseBean responseBean) {
                            EventBus.getDefault().post(new CodedArgs(6002));
                            view.setSelected(false);
                            InjectionWrapper.getTempInjection().showToast("已移除常用联系人");
                            closeProgressDialog();
                        }

                        @Override
                        public void failed(String errorMsg) {
                            closeProgressDialog();
                        }
                    });
                } else {
                    InjectionWrapper.getApiInjection().addCommonContact(params, new ApiCallback<ResponseBean>() {
                        @Override
                        public void success(ResponseBean object) {
                            handleAdded(object);
                        }

                        public void handleAdded(ResponseBean o) {
                            EventBus.getDefault().post(new CodedArgs(6002));
                            view.setSelected(true);
                            InjectionWrapper.getTempInjection().showToast("已添加常用联系人");
                            closeProgressDialog();
                        }

                        @Override
                        public void failed(String errorMsg) {
                            closeProgressDialog();
                        }
                    });
                }
            }

        } else if (id == R.id.iv_share_contact) {
            //  显示分享名片
            if (InjectionWrapper.getTempInjection().isFastDoubleClick()) {
                return;
            }
            if (personInfo != null) {
                // External registered persons are shared with a different description text from
                // buildExternalUserDesc.
                if (ToolsUtils.isExternalRegisterUser(personInfo.getIsRegister())) {
                    ShareUtil.INSTANCE.dialogShare(getSupportFragmentManager(), personInfo.buildExternalUserDesc());
                } else {
                    ShareUtil.INSTANCE.dialogShare(getSupportFragmentManager(), personInfo.buildDesc());
                }
            }
        } else if (id == R.id.tv_add_contact) {
            // 添加本地通讯录
            if (personInfo != null) {
                // getShowPhoneFlag() is checked here and in the call, SMS and long-press paths. A
                // null flag is treated as visible. Flag "0" blocks every use of the number.
                String showPhoneFlag = personInfo.getShowPhoneFlag();
                if ("0".equals(showPhoneFlag)) {
                    InjectionWrapper.getTempInjection().showToast("该人员设置了隐私权限，无法添加本地通讯录");
                    return;
                }
                // The lookup and the insert run only after WRITE_CONTACTS is granted. If
                // permission is refused, the failed callback does nothing and no toast is shown.
                InjectionWrapper.getApiInjection().requestPermissions(this,
                        new ApiCallback<Object>() {
                            @Override
                            public void success(Object result) {
                                // Existence is checked by preferred mobile only. A matching number
                                // under another name still counts as an existing contact.
                                boolean contactExists = isContactExists(MemberInfoActivity.this, personInfo.getPreferredMobile());
                                if (contactExists) {
                                    InjectionWrapper.getTempInjection().showToast("本地通讯录已存在");
                                    return;
                                }
                                addLocalContact(personInfo.getStaffName(), personInfo.getPreferredMobile(), personInfo.getEmail());
                            }

                            @Override
                            public void failed(String errorMsg) {
                            }
                        },
                        new String[][]{{Manifest.permission.WRITE_CONTACTS}}
                );
            }

        } else if (id == R.id.ll_call) {
            if (personInfo != null) {
                // The "0" privacy flag blocks the call dialog. A null flag does not block it.
                if ("0".equals(personInfo.getShowPhoneFlag())) {
                    InjectionWrapper.getTempInjection().showToast("该人员设置了隐私权限，无法拨打电话");
                    return;
                }
                final CallPhoneDialog dialog = new CallPhoneDialog();
                dialog.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .isBottom(true)
                        .setCanceledOnTouchOutside(true)
                        .bindViewListener(view1 -> bindCallDialog2(dialog, view1))
                        .onDialogDismissListener((isButtonPositive, view12) -> dialPhone2(isButtonPositive, view12))
                        .show(getSupportFragmentManager());
            }
        } else if (id == R.id.rl_phone) {
            if (personInfo != null) {
                if ("0".equals(personInfo.getShowPhoneFlag())) {
                    InjectionWrapper.getTempInjection().showToast("该人员设置了隐私权限，无法拨打电话");
                    return;
                }
                final CallPhoneDialog dialog = new CallPhoneDialog();
                // Builds a full-width dialog anchored to the bottom that a touch outside
                // dismisses. Its view binder and dismiss listener are the methods near the top of
                // the class.
                dialog.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .isBottom(true)
                        .setCanceledOnTouchOutside(true)
                        .bindViewListener(view1 -> bindCallDialog(dialog, view1))
                        .onDialogDismissListener((isButtonPositive, view12) -> dialPhone(isButtonPositive, view12))
                        .show(getSupportFragmentManager());
            }
        } else if (id == R.id.ll_send_sms) {
            if (personInfo != null) {
                if ("0".equals(personInfo.getShowPhoneFlag())) {
                    InjectionWrapper.getTempInjection().showToast("该人员设置了隐私权限，无法发送短信");
                    return;
                }
                // 发送短信
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + personInfo.getPreferredMobile()));
                startActivity(sendIntent);
            }
        } else if (id == R.id.ll_send_message) {
            if (personInfo != null) {
                final Map<String, String> params = new HashMap<>();
                params.put("phone", personInfo.getPreferredMobile());
                params.put("name", personInfo.getStaffName());
                params.put("photo", avatarUrl);
                ApiCallback<StringBean> messageCallback = new ApiCallback<StringBean>() {
                    @Override
                    public void success(StringBean stringBean) {
                        handleSendResult(stringBean);

                    }

                    public void handleSendResult(StringBean stringBean) {
                        closeProgressDialog();
                        // With code 200, results "1" through "5" open the chat, "7" reports that
                        // the person's organisation lacks access, and "6" enters the
                        // friend-request path. Any other result, a non-200 code or a null bean
                        // gives the generic refusal.
                        if (stringBean != null && stringBean.getCode() == 200 && (("1").equals(stringBean.getResult()) || ("2").equals(stringBean.getResult()) || ("3").equals(stringBean.getResult()) || ("4").equals(stringBean.getResult()) || ("5").equals(stringBean.getResult()))) {
                            MessageChatActivity.openPersonChat(MemberInfoActivity.this, personInfo.getPreferredMobile(), personInfo.getStaffName(), personInfo.getStaffImage());
                        } else if (stringBean != null && stringBean.getCode() == 200 && "7".equals(stringBean.getResult())) {
                            InjectionWrapper.getTempInjection().showToast("该人员组织暂未开通MOA3.0使用权限，无法发送消息");

                        } else if (stringBean != null && stringBean.getCode() == 200 && "6".equals(stringBean.getResult()) && personInfo != null) {
                            // The default prompt is replaced for a person whose vipLevel is "99",
                            // but only when the viewer is not external.
                            if ("1".equals(personInfo.getCanAddFriend())) {      //   可申请   防止误操作   提示是否申请好友
                                String text = "无法直接向该用户发送消息,是否申请添加好友？";
                                if (!isExternalUser) {
                                    if (TextUtils.equals(personInfo.getVipLevel(), "99")) {
                                        text = "该领导暂不是您的好友,是否申请添加好友？";
                                    }
                                }
                                RKCloudChatCustomDialog.Builder builder = new RKCloudChatCustomDialog.Builder(MemberInfoActivity.this);
                                builder.setMessage(text);
                                builder.setPositiveButton("确定",
                                        new android.content.DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // addFriend re-checks canAddFriend, which is "1" in
                                                // this branch, so the request screen opens.
                                                addFriend();
                                                dialog.dismiss();
                                            }

                                        });

                                builder.setNegativeButton("取消",
                                        new android.content.DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });

                                builder.create().show();

                            } else if ("2".equals(personInfo.getCanAddFriend())) {
                                InjectionWrapper.getTempInjection().showToast("您暂无申请好友权限，请联系管理员");
                            } else if ("3".equals(personInfo.getCanAddFriend())) {
                                InjectionWrapper.getTempInjection().showToast("该人员暂未开启添加好友权限");
                            } else {
                                // A different toast is shown only when both the viewer and the
                                // shown person are external registered users.
                                if (isExternalUser && ToolsUtils.isExternalRegisterUser(personInfo.getIsRegister())) {
                                    InjectionWrapper.getTempInjection().showToast("暂无法与其他公司外部用户发送消息");
                                } else {
                                    InjectionWrapper.getTempInjection().showToast("无法直接向该用户发送消息");
                                }
                            }

                        } else {
                            InjectionWrapper.getTempInjection().showToast("无法直接向用户发送消息");
                        }
                    }

                    @Override
                    public void failed(String errorMsg) {
                        closeProgressDialog();
                        String message = "";
                        // A non-empty server message is shown as is. An empty one is replaced by
                        // the generic "no permission" text.
                        if (TextUtils.isEmpty(errorMsg)) {
                            message = "没有聊天权限";
                        } else {
                            message = errorMsg;
                        }
                        InjectionWrapper.getTempInjection().showToast(message);

                    }
                };
                // 有 userId 时按 userId 校验，否则按手机号校验，都没有时直接进入聊天
                if (!TextUtils.isEmpty(userId)) {
                    showProgressDialog();
                    InjectionWrapper.getApiInjection().fetchStringBeanByKey(userId, messageCallback);
                } else {
                    if (!TextUtils.isEmpty(phone)) {
                        showProgressDialog();
                        InjectionWrapper.getApiInjection().fetchStringValueByKey(phone, messageCallback);
                    } else {
                        // Without a userId or phone there is nothing to check against, so the chat
                        // opens at once and no progress dialog is shown.
                        MessageChatActivity.openPersonChat(this, personInfo.getPreferredMobile(), personInfo.getStaffName(), personInfo.getStaffImage());
                    }

                }
            }
        } else if (id == R.id.iv_back_no_data) {
            finish();
        } else if (id == R.id.iv_my_qr_code) {
            // Opens the viewer's own QR code screen. This button is only made visible when the
            // shown mobile is the viewer's own.
            Intent intent = new Intent(this, MyQrCodeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 联系人请求回调
     */
    private final ApiCallback<ContactPersonInfo> contactCallback = new ApiCallback<ContactPersonInfo>() {
        @Override
        public void success(ContactPersonInfo bean) {
            handlePersonInfo(bean);
        }

        public void handlePersonInfo(ContactPersonInfo bean) {
            // The previous personInfo is discarded even when the new result is null; the null case
            // then falls through to showNoData.
            personInfo = bean.getResult();
            if (personInfo != null) {

                // The button is shown for codes "2" and "3" as well. Tapping it then only explains
                // the refusal through addFriend.
                if ("1".equals(personInfo.getCanAddFriend()) || "2".equals(personInfo.getCanAddFriend()) || "3".equals(personInfo.getCanAddFriend())
                ) {   //  控制是否可以显示申请好友
                    findViewById(R.id.iv_add_friend).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.iv_add_friend).setVisibility(View.GONE);

                }

                if (ToolsUtils.notIsEmpty(personInfo.getStaffName())) {
                    tvName.setText(personInfo.getStaffName());
                }
                if (TextUtils.isEmpty(personInfo.getPartyPositionName())) {
                    iv_cpc_job.setVisibility(View.GONE);
                } else {
                    tv_clan_job.setText(personInfo.getPartyPositionName());
                    iv_cpc_job.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(personInfo.getPartyOrgName())) {
                    iv_cpc_belong.setVisibility(View.GONE);
                } else {
                    tv_clan_belong.setText(personInfo.getPartyOrgName());
                    iv_cpc_belong.setVisibility(View.VISIBLE);
                }

                // Head-office flag "0" always shows both rows, with the "未填写" placeholder where
                // empty. Any other non-empty flag shows a row only when it has content. An empty
                // flag hides both. Example: flag "1", short number "", extension "8001" shows only
                // the extension row, with 8001.
                if (!TextUtils.isEmpty(personInfo.getIsHeadOfficeFlag())) {
                    if (TextUtils.equals(personInfo.getIsHeadOfficeFlag(), "0")) {
                        if (TextUtils.isEmpty(personInfo.getShortNumber())) {
                            tv_cornet.setText("未填写");
                        } else {
                            tv_cornet.setText(personInfo.getShortNumber());
                        }
                        if (TextUtils.isEmpty(personInfo.getExtensionNumber())) {
                            tvExtension.setText("未填写");
                        } else {
                            tvExtension.setText(personInfo.getExtensionNumber());
                        }
                        short_num.setVisibility(View.VISIBLE);
                        llExtension.setVisibility(View.VISIBLE);
                    } else {
                        if (TextUtils.isEmpty(personInfo.getShortNumber())) {
                            short_num.setVisibility(View.GONE);
                        } else {
                            tv_cornet.setText(personInfo.getShortNumber());
                            short_num.setVisibility(View.VISIBLE);
                        }
                        if (TextUtils.isEmpty(personInfo.getExtensionNumber())) {
                            llExtension.setVisibility(View.GONE);
                        } else {
                            tvExtension.setText(personInfo.getExtensionNumber());
                            llExtension.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    llExtension.setVisibility(View.GONE);
                    short_num.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(personInfo.getAvatarFrame())) {
                    iv_avatar_frame.setVisibility(View.VISIBLE);
                    AvaRectTransformer avaRectTransformer = new AvaRectTransformer();
                    GlideUtils.setImageViewByUrl(getApplicationContext(), personInfo.getAvatarFrame()).transform(avaRectTransformer).into(iv_avatar_frame);
                } else {
                    iv_avatar_frame.setVisibility(View.GONE);
                }

                Drawable placeHolder = InjectionWrapper.getTempInjection().buildCircleNameDrawable(MemberInfoActivity.this, personInfo.getStaffName(), iv_avatar, true);
                // The sub-avatar is preferred for the URL, but loading is gated on staffImage. A
                // sub-avatar with an empty staffImage therefore shows only the name drawable.
                String imgUrl = TextUtils.isEmpty(personInfo.getSubAvatar()) ? personInfo.getStaffImage() : personInfo.getSubAvatar();
                if (!TextUtils.isEmpty(personInfo.getStaffImage())) {
                    RequestOptions requestOptions = new RequestOptions().error(R.drawable.ic_defauit).error(placeHolder);
                    Glide.with(MemberInfoActivity.this).load(GlideUtils.dealUrlWithToken(imgUrl)).apply(requestOptions).into(iv_avatar);
                } else {
                    Glide.with(MemberInfoActivity.this).load(placeHolder).transform(new AvaRectTransformer()).into(iv_avatar);
                }

                iv_party_emblem.setVisibility(
                        "10".equals(personInfo.getReligion()) || "5".equals(personInfo.getReligion())
                                ? View.VISIBLE
                                : View.GONE
                );

                // "0" masks the number. An empty flag leaves tvPhone with its layout text, even
                // though the action handlers treat a missing flag as visible.
                if (ToolsUtils.notIsEmpty(personInfo.getShowPhoneFlag())) {
                    if (personInfo.getShowPhoneFlag().equals("0")) {
                        tvPhone.setText("***********");
                    } else {
                        tvPhone.setText(personInfo.getPreferredMobile());
                    }
                }

                if (ToolsUtils.notIsEmpty(personInfo.getEmail())) {
                    tvEmail.setText(personInfo.getEmail());
                }
                if (ToolsUtils.notIsEmpty(personInfo.getSupporterCorpName())) {
                    tvCompany.setText(personInfo.getSupporterCorpName());
                } else {
                    // Rows hidden here are never shown again by this callback, so a later lookup
                    // that has these fields cannot bring them back.
                    findViewById(R.id.ll_company).setVisibility(View.GONE);
                }
                if (ToolsUtils.notIsEmpty(personInfo.getSupporterDept())) {
                    tvDepartment.setText(personInfo.getSupporterDept());
                } else {
                    findViewById(R.id.ll_department).setVisibility(View.GONE);
                }
                if (ToolsUtils.notIsEmpty(personInfo.getOffice())) {
                    tvOffice.setText(personInfo.getOffice());
                } else {
                    findViewById(R.id.ll_office).setVisibility(View.GONE);
                }
                if (ToolsUtils.notIsEmpty(personInfo.getPositionName())) {
                    tv_job.setText(personInfo.getPositionName());
                } else {
                    tv_job.setText("未填写");
                }
                // Syncs the common-contact icon so the next tap chooses correctly between remove
                // and add.
                iv_add_common_contact.setSelected(personInfo.isTopContactsFlag());
                // Defaults to -1 when absent. Only the value 1 enables the edit mode below.
                int entryFrom = getIntent().getIntExtra("entryFrom", -1);
                if (isExternalUser) {
                    findViewById(R.id.iv_add_common_contact).setVisibility(View.GONE);
                }
                // For external registered persons the company moves to the ll_company1 row, and
                // the department, office and internal company rows are hidden.
                if (ToolsUtils.isExternalRegisterUser(personInfo.getIsRegister())) {
                    findViewById(R.id.company_arrow).setVisibility(View.INVISIBLE);
                    findViewById(R.id.ll_department).setVisibility(View.GONE);
                    findViewById(R.id.ll_office).setVisibility(View.GONE);
                    findViewById(R.id.ll_company).setVisibility(View.GONE);
                    findViewById(R.id.ll_company1).setVisibility(View.VISIBLE);
                    if (ToolsUtils.notIsEmpty(personInfo.getSupporterCorpName())) {
                        tv_company1.setText(personInfo.getSupporterCorpName());
                    }
                }

                // Edit mode: wires the name, job and email rows to InputUpdateActivity.
                // setOnClickListener replaces rl_email's @OnClick mail handler, and the new text
                // comes back through onActivityResult.
                if (entryFrom == 1 && ToolsUtils.isExternalRegisterUser(personInfo.getIsRegister())) {
                    findViewById(R.id.tv_add_contact).setVisibility(View.INVISIBLE);
                    findViewById(R.id.ll_edit_info).setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_arrow_job).setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_arrow_email).setVisibility(View.VISIBLE);
                    iv_my_qr_code.setVisibility(View.INVISIBLE);
                    findViewById(R.id.company_arrow).setVisibility(View.INVISIBLE);
                    findViewById(R.id.ll_edit_info).setOnClickListener(this::onEditNameClick);
                    findViewById(R.id.ll_job).setOnClickListener(this::onEditJobClick);
                    findViewById(R.id.rl_email).setOnClickListener(this::onEditEmailClick);
                }
                // Compares the shown mobile with the viewer's own phone. A match means the viewer
                // is looking at their own card, and then the QR button appears.
                if (!isExternalUser && TextUtils.equals(personInfo.getPreferredMobile(), InjectionWrapper.getTempInjection().myPhone())) {
                    iv_my_qr_code.setVisibility(View.VISIBLE);
                }

            } else {
                showNoData();
            }
            // Runs for both a filled and a null record, so the dialog opened by the network
            // lookups is always closed after success.
            closeProgressDialog();
            // Checked last, so in out-SDK mode it overrides the visibility set above unless config
            // allows the QR code.
            if (InjectionWrapper.getTempInjection().isOutSDK() && !IMConfigItemShowUtils.isShowMyQrCode()) {
                iv_my_qr_code.setVisibility(View.GONE);
            }
        }

        // These adapters give the View-taking listener signature to the no-argument edit methods
        // of the activity.
        private void onEditNameClick(View view) {
            editName();
        }

        private void onEditJobClick(View view) {
            editJob();
        }

        private void onEditEmailClick(View view) {
            editEmail();
        }

        // A failed lookup leaves any earlier personInfo in place but switches to the no-data view.
        @Override
        public void failed(String errorMsg) {
            closeProgressDialog();
            showNoData();
        }
    };

    @Override
    public void initLogic() {

    }

    @Override
    public void reloadActivity() {

    }

    @Override
    public void processResult(Message msg) {

    }

    /**
     * Returns false; initViews colours the status bar itself through UltimateBar.
     */
    @Override
    public boolean autoStatusBar() {
        return false;
    }

    /**
     * 判断联系人是否存在
     *
     * @param context
     * @param number
     */
    public static boolean isContactExists(Context context, String number) {
        // Queries the phone-filter URI with the number appended and returns true if at least one
        // row matches. Any exception, including a null cursor failing on moveToFirst, is caught
        // and gives false, and the cursor is always closed.
        Cursor cursor = null;
        try {
            // 获得contentresolver
            ContentResolver resolver = context.getContentResolver();
            // 查询的字段
            String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
            // 根据号码查询对应联系人
            Uri uri = Uri.parse("content://com.android.contacts/data/phones/filter/" + number);
            cursor = resolver.query(uri, projection, null, null, null);
            if (!cursor.moveToFirst()) {
                return false;
            }
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * 添加联系人
     *
     * @param displayName
     * @param number
     * @param email
     */
    public void addLocalContact(String displayName, String number, String email) {

        // Creates one raw contact and then three data rows linked to it by RAW_CONTACT_ID: the
        // given name, a mobile number and a work email. The values are cleared between inserts so
        // columns of one kind do not carry over into the next row.
        ContentValues values = new ContentValues();
        // 首先向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
        Uri rawContactUri = getContentResolver().insert(RawContacts.CONTENT_URI, values);
        // The id is the last path segment of the returned URI; for example, .../raw_contacts/57
        // gives 57.
        long rawContactId = ContentUris.parseId(rawContactUri);
        values.clear();

        values.put(Data.RAW_CONTACT_ID, rawContactId);
        // 内容类型
        values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        // 联系人名字
        values.put(StructuredName.GIVEN_NAME, displayName);
        // 向联系人URI添加名字
        getContentResolver().insert(Data.CONTENT_URI, values);
        values.clear();

        values.put(Data.RAW_CONTACT_ID, rawContactId);
        values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        values.put(Phone.NUMBER, number);
        values.put(Phone.TYPE, Phone.TYPE_MOBILE);
        // 向联系人电话号码URI添加电话号码
        getContentResolver().insert(Data.CONTENT_URI, values);
        values.clear();

        values.put(Data.RAW_CONTACT_ID, rawContactId);
        values.put(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE);
        values.put(Email.DATA, email);
        values.put(Email.TYPE, Email.TYPE_WORK);
        // 向联系人Email URI添加Email数据
        getContentResolver().insert(Data.CONTENT_URI, values);

        // Shown after the three inserts without checking what they returned.
        InjectionWrapper.getTempInjection().showToast("添加本地通讯录成功");

    }

    /**
     * The editor type and request code are both 1 for name, 2 for job and 3 for email.
     * onActivityResult maps the request code back to the view to update.
     */
    private void editName() {
        startInputUpdate(InputUpdateActivity.class, 1, tvName.getText().toString().trim(), 1);
    }

    private void editJob() {
        startInputUpdate(InputUpdateActivity.class, 2, tv_job.getText().toString().trim(), 2);
    }

    private void editEmail() {
        startInputUpdate(InputUpdateActivity.class, 3, tvEmail.getText().toString().trim(), 3);
    }

    /**
     * "content" is added only when the current text is non-empty, so a blank field opens the
     * editor with no prefilled value.
     */
    private void startInputUpdate(Class clazz, int type, String content, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (ToolsUtils.notIsEmpty(content)) {
            intent.putExtra("content", content);
        }
        intent.putExtra("type", type);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. An empty returned value leaves the text unchanged, but the
        // background sync below still runs for any OK result.
        if (resultCode == RESULT_OK) {
            String result = "";
            if (data != null) {
                result = data.getStringExtra("data");
            }
            if (requestCode == 1 && !TextUtils.isEmpty(result)) {
                updateName(result);
            } else if (requestCode == 2 && !TextUtils.isEmpty(result)) {
                tv_job.setText(result);
            } else if (requestCode == 3 && !TextUtils.isEmpty(result)) {
                tvEmail.setText(result);
            }
            // Runs the repository query on the shared thread pool, off the main thread.
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> syncContactInfo());
        }
    }

    /**
     * Refreshes the viewer's own user record by querying the repository with a one-element list
     * holding the viewer's phone.
     */
    private void syncContactInfo() {
        MessageRepository repository = MessageRepository.getInstance(getApplicationContext());
        List<String> phones = new ArrayList<>();
        phones.add(InjectionWrapper.getTempInjection().myPhone());
        repository.queryUserByPhoneNumbers(phones);
    }

    /**
     * Replaces the avatar with a name-based drawable for the new name, even when a photo was shown
     * before.
     */
    private void updateName(String result) {
        tvName.setText(result);
        Drawable placeHolder = InjectionWrapper.getTempInjection().buildCircleNameDrawable(this, result, iv_avatar, true);
        Glide.with(this).load(placeHolder).transform(new AvaRectTransformer()).into(iv_avatar);
    }

    /**
     * Each long press highlights the row text and offers to copy it. Only the phone row checks
     * personInfo and the privacy flag before doing so.
     */
    private void bindLongClickListeners() {
        rlPhone.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (personInfo != null) {
                    String showPhoneFlag = personInfo.getShowPhoneFlag();
                    if ("0".equals(showPhoneFlag)) {
                        // A masked number is not copied. The background is reset so the row does
                        // not stay highlighted.
                        tvPhone.setBackgroundColor(getResources().getColor(R.color.white));
                        InjectionWrapper.getTempInjection().showToast("隐藏信息不支持复制");
                        return true;
                    }
                    showCopyPop(tvPhone);
                }
                // Returning true consumes the long press, so the row's click action, the call
                // dialog, does not also fire when the finger lifts.
                return true;
            }
        });

        rlEmail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCopyPop(tvEmail);
                return true;
            }
        });

        rl_department.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCopyPop(tvDepartment);
                return true;
            }
        });

        rl_office.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCopyPop(tvOffice);
                return true;
            }
        });

        rl_company.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCopyPop(tvCompany);
                return true;
            }
        });

    }

    /**
     * Highlights the text, then opens the copy popup anchored to it. Dismissing the popup only
     * clears the highlight. Choosing copy clears the highlight and copies the text shown at that
     * moment.
     */
    private void showCopyPop(TextView textView) {
        textView.setBackgroundColor(getResources().getColor(R.color.member_color));
        textView.setSelected(true);
        MemberInfoCopyPop memberInfoCopyPop = MemberInfoCopyPop.memberInfoCopyPop(MemberInfoActivity.this, textView);
        memberInfoCopyPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                textView.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });

        memberInfoCopyPop.setChangeListener(new MemberInfoCopyPop.StateChangeListener() {
            @Override
            public void StateChange() {
                textView.setBackgroundColor(getResources().getColor(R.color.white));
                copyToClipboard(textView.getText().toString());
            }
        });
    }

    // 复制文本内容到剪贴板
    private void copyToClipboard(String text) {
        // Puts the given text on the system clipboard as plain text and shows a success toast.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(text);
        ToastManager.show("复制成功");
    }
}
