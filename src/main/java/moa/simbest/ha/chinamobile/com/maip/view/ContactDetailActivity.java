/*
 * Shows one contact fetched with the "userId" and "orgCode" extras that start puts in. initViews
 * sets the toolbar and the click handler, then calls loadDetail. loadDetail decrypts the response,
 * parses it into a UsersBean, copies that into a TXLPeople and binds it to the layout. The click
 * handler reads the same people field, so contact actions do nothing until a load has succeeded.
 * Each action goes through open, which refuses an empty number or address and reports when no app
 * can handle the intent.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityContactDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.contact.MyDeptListData;
import moa.simbest.ha.chinamobile.com.maip.model.contact.TXLPeople;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DesEdeCipher;
import rx.functions.Action1;

/**
 * 通讯录人员详情：按userId取人员信息（DES-EDE加密的JSON），可拨打手机/办公电话、发短信、发邮件。
 */
public class ContactDetailActivity extends BaseActivity<ActivityContactDetailBinding> {

    private TXLPeople people;

    public static void start(Context context, String userId, String orgCode) {
        context.startActivity(new Intent(context, ContactDetailActivity.class)
                .putExtra("userId", userId)
                .putExtra("orgCode", orgCode));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_detail;
    }

    @Override
    public boolean hasAppBar() {
        return false;
    }

    @Override
    protected void initViews() {
        setSupportActionBar(binding.toolbar);
        setActionBarConfig(false, null);
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before the detail arrives, or after an empty response, are ignored.
                if (people == null) {
                    return;
                }
                if (v == binding.handsetText) {
                    dial(people.handset);
                } else if (v == binding.telephoneText || v == binding.layoutOffice) {
                    // The office number can be dialled from its text or from its whole layout;
                    // email works the same way from its text or layout.
                    dial(people.telephone);
                } else if (v == binding.layoutMessage) {
                    // The message is addressed to the mobile number, so an empty handset gives the
                    // same "no contact" message as dialling it.
                    open(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + people.handset)), people.handset);
                } else if (v == binding.emailText || v == binding.layoutEmail) {
                    open(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + people.email)), people.email);
                }
            }
        });
        loadDetail();
    }

    private void dial(String number) {
        // ACTION_DIAL only opens the dialler with the number filled in and places no call itself.
        open(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)), number);
    }

    private void open(Intent intent, String target) {
        // The raw value is checked, so a null or empty value never reaches startActivity as a bare
        // scheme or as "tel:null".
        if (TextUtils.isEmpty(target)) {
            showMessage("暂无该联系方式");
            return;
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // startActivity throws this when no installed app handles the intent, for example
            // mailto on a device without a mail app.
            showMessage("未找到可处理该操作的应用");
        }
    }

    private void loadDetail() {
        showDefaultLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", getIntent().getStringExtra("userId"));
        map.put("orgCode", getIntent().getStringExtra("orgCode"));
        subscription = ApiClient.getTokenApi().getContactDetail(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String response) {
                        hideLoading();
                        // An empty response only hides the loading: people stays null and nothing
                        // is bound.
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        try {
                            // Decryption, Gson parsing and the copy share one try block, so a
                            // failure in any of them shows the same parse error.
                            MyDeptListData.UsersBean bean = new Gson().fromJson(DesEdeCipher.decrypt(response), MyDeptListData.UsersBean.class);
                            people = new TXLPeople();
                            MyDeptListData.parse2TXLPeople(bean, people);
                            binding.setPeople(people);
                            binding.collapsingToolbar.setTitle(people.name);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage("人员信息解析失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideLoading();
                        // Network and server errors are passed to APIException.handleException
                        // after the loading is hidden.
                        APIException.handleException(activity, e);
                    }
                });
    }
}
