/*
 * Connects MemberInfoActivity's fields to the views of an inflated layout and routes clicks to the
 * activity. The constructor looks up every view by id under source and stores it in the target's
 * field. Twelve of those views also get a debouncing click listener that calls target.onClick. The
 * binding keeps its own references to those twelve views so that unbind can detach their listeners
 * and null every field. Calls must run constructor first, then at most one unbind.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the member screen's views and forwards clicks on twelve views to onClick; a missing view
 * id makes construction throw.
 */
public class MemberInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind nulls it first, so a second unbind finds null and throws
   * IllegalStateException.
   */
  private MemberInfoActivity target;

  /**
   * This field and the eleven like it are held only so unbind can remove the click listeners. Some
   * of them, such as this one, have no field on the target at all.
   */
  private View ivBackView;

  private View ivAddCommonContactView;

  private View ivShareContactView;

  private View tvAddContactView;

  private View llCallView;

  private View llSendSmsView;

  private View llSendMessageView;

  private View llSendEmailView;

  private View ivBackNoDataView;

  private View rlEmailView;

  private View rlPhoneView;

  private View ivMyQrCodeView;

  /**
   * Every lookup is required, so a layout missing any of these ids makes construction throw
   * instead of leaving a null field in the activity.
   */
  public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view is not of the given class;
    // the description string names the field in that error message.
    target.short_num = Utils.findRequiredViewAsType(source, R.id.short_num, "field 'short_num'", View.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
    target.iv_avatar_frame = Utils.findRequiredViewAsType(source, R.id.iv_avatar_frame, "field 'iv_avatar_frame'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_cornet = Utils.findRequiredViewAsType(source, R.id.tv_cornet, "field 'tv_cornet'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Views that are both fields and click sources are found once with findRequiredView and then
    // cast, so the single View serves for the field, the listener and the kept reference.
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onClick'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    // The debouncing listener drops a second click that arrives before the first one's re-enable
    // has run on the main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve listeners call the same onClick, which has to tell the views apart by the id
        // of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email, "field 'rlEmail' and method 'onClick'");
    target.rlEmail = Utils.castView(view, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    rlEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_common_contact, "field 'iv_add_common_contact' and method 'onClick'");
    target.iv_add_common_contact = Utils.castView(view, R.id.iv_add_common_contact, "field 'iv_add_common_contact'", ImageView.class);
    ivAddCommonContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views are plain View types, so any widget class in the layout passes the type
    // check.
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataView'", View.class);
    target.personalInfoList = Utils.findRequiredViewAsType(source, R.id.personal_info_list, "field 'personalInfoList'", View.class);
    target.personalInfoTitle = Utils.findRequiredViewAsType(source, R.id.personal_info_title, "field 'personalInfoTitle'", View.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tv_company1 = Utils.findRequiredViewAsType(source, R.id.tv_company1, "field 'tv_company1'", TextView.class);
    target.ll_company = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company'", View.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.rl_office = Utils.findRequiredViewAsType(source, R.id.rl_office, "field 'rl_office'", RelativeLayout.class);
    target.rl_company = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'rl_company'", RelativeLayout.class);
    target.rl_department = Utils.findRequiredViewAsType(source, R.id.rl_department, "field 'rl_department'", RelativeLayout.class);
    target.tvOffice = Utils.findRequiredViewAsType(source, R.id.tv_office, "field 'tvOffice'", TextView.class);
    target.iv_party_emblem = Utils.findRequiredViewAsType(source, R.id.iv_party_emblem, "field 'iv_party_emblem'", ImageView.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_send_email, "field 'll_send_email' and method 'onClick'");
    target.ll_send_email = Utils.castView(view, R.id.ll_send_email, "field 'll_send_email'", LinearLayout.class);
    llSendEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_cpc_belong = Utils.findRequiredViewAsType(source, R.id.iv_cpc_belong, "field 'iv_cpc_belong'", View.class);
    target.iv_cpc_job = Utils.findRequiredViewAsType(source, R.id.iv_cpc_job, "field 'iv_cpc_job'", View.class);
    target.tv_clan_belong = Utils.findRequiredViewAsType(source, R.id.tv_clan_belong, "field 'tv_clan_belong'", TextView.class);
    target.tv_clan_job = Utils.findRequiredViewAsType(source, R.id.tv_clan_job, "field 'tv_clan_job'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_my_qr_code, "field 'iv_my_qr_code' and method 'onClick'");
    target.iv_my_qr_code = Utils.castView(view, R.id.iv_my_qr_code, "field 'iv_my_qr_code'", ImageView.class);
    ivMyQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button and the five views after it are only click sources: they get listeners and a
    // kept reference, but no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_contact, "method 'onClick'");
    ivShareContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_contact, "method 'onClick'");
    tvAddContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'onClick'");
    llCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_sms, "method 'onClick'");
    llSendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_message, "method 'onClick'");
    llSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The no-data back button is wired separately from iv_back, so both back controls reach
    // onClick whichever layout state is showing.
    view = Utils.findRequiredView(source, R.id.iv_back_no_data, "method 'onClick'");
    ivBackNoDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before any other work, so the method
    // can still null the activity's fields while making any later call fail.
    MemberInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree; code that reads
    // these fields after unbind gets null.
    target.short_num = null;
    target.iv_avatar = null;
    target.iv_avatar_frame = null;
    target.tvName = null;
    target.tv_job = null;
    target.tv_cornet = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.rlEmail = null;
    target.tvEmail = null;
    target.ll_email = null;
    target.iv_add_common_contact = null;
    target.noDataView = null;
    target.personalInfoList = null;
    target.personalInfoTitle = null;
    target.tvCompany = null;
    target.tv_company1 = null;
    target.ll_company = null;
    target.tvDepartment = null;
    target.rl_office = null;
    target.rl_company = null;
    target.rl_department = null;
    target.tvOffice = null;
    target.iv_party_emblem = null;
    target.iv_top = null;
    target.ll_send_email = null;
    target.iv_cpc_belong = null;
    target.iv_cpc_job = null;
    target.tv_clan_belong = null;
    target.tv_clan_job = null;
    target.iv_my_qr_code = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // closures that point back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivAddCommonContactView.setOnClickListener(null);
    ivAddCommonContactView = null;
    ivShareContactView.setOnClickListener(null);
    ivShareContactView = null;
    tvAddContactView.setOnClickListener(null);
    tvAddContactView = null;
    llCallView.setOnClickListener(null);
    llCallView = null;
    llSendSmsView.setOnClickListener(null);
    llSendSmsView = null;
    llSendMessageView.setOnClickListener(null);
    llSendMessageView = null;
    llSendEmailView.setOnClickListener(null);
    llSendEmailView = null;
    ivBackNoDataView.setOnClickListener(null);
    ivBackNoDataView = null;
    rlEmailView.setOnClickListener(null);
    rlEmailView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    ivMyQrCodeView.setOnClickListener(null);
    ivMyQrCodeView = null;
  }
}
