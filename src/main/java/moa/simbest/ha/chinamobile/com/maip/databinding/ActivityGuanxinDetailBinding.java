/*
 * Holds final references to the views of the activity_guanxin_detail layout. These include the
 * header, EditText value rows each paired with a LinearLayout and a label TextView, a person grid,
 * and the attachment and opinion lists. ActivityGuanxinDetailBindingImpl fills every field once,
 * through the protected constructor, from the array it builds while scanning the inflated tree.
 * The static inflate and bind methods are how callers obtain that subclass. Nothing is bound
 * declaratively, so code that fills the screen writes to these views directly.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollGridView;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;

/**
 * Views of the demand (guanxin) detail screen, which its activity looks up by id: the demand
 * fields, the function point and person lists, the attachment and opinion sections.
 */
public abstract class ActivityGuanxinDetailBinding extends ViewDataBinding {

  @NonNull
  public final TextView attachmentNum;

  /**
   * Taken from bm_detail_scroll at slot 1. Here it is a plain ScrollView, whereas the second
   * detail binding types the same id as CustomScrollView.
   */
  @NonNull
  public final ScrollView bmDetailScroll;

  /**
   * The two NoScrollListview fields come from bm_list_attatch (slot 42) and bm_list_suggest (slot
   * 44).
   */
  @NonNull
  public final NoScrollListview bmListAttatch;

  @NonNull
  public final NoScrollListview bmListSuggest;

  /**
   * Each EditText field comes from the id of the same spelling. For example, etBelongsBSName is
   * built from et_belongsBSName at slot 12.
   */
  @NonNull
  public final EditText etBelongsBSName;

  @NonNull
  public final EditText etBelongsBudgetName;

  @NonNull
  public final EditText etContracNameValue;

  @NonNull
  public final EditText etDecisionFileValue;

  @NonNull
  public final EditText etEstimateAmount;

  @NonNull
  public final EditText etEstimateCostValue;

  @NonNull
  public final EditText etEstimateRemaining;

  @NonNull
  public final EditText etEstimateWorkloadValue;

  @NonNull
  public final EditText etPlanSupportDateValue;

  @NonNull
  public final EditText etRealDate;

  @NonNull
  public final EditText etRealWorkload;

  /**
   * Taken from gv_person_list at slot 38.
   */
  @NonNull
  public final NoScrollGridView gvPersonList;

  @NonNull
  public final TextView historyNum;

  @NonNull
  public final LinearLayout inAttatch;

  @NonNull
  public final LinearLayout inSuggest;

  @NonNull
  public final ImageView ivContracNameDivider;

  @NonNull
  public final ImageView ivLayoutUrmpdetailBody2;

  @NonNull
  public final LinearLayout layoutNeck;

  @NonNull
  public final LinearLayout llBusinessSystem;

  @NonNull
  public final LinearLayout llContracName;

  @NonNull
  public final LinearLayout llDecisionFileName;

  @NonNull
  public final LinearLayout llEstimateCostName;

  @NonNull
  public final LinearLayout llEstimateWorkloadName;

  @NonNull
  public final LinearLayout llGongnengdian;

  @NonNull
  public final LinearLayout llGongnengdianList;

  @NonNull
  public final LinearLayout llPersonList;

  @NonNull
  public final LinearLayout llPlanSupportDateValue;

  @NonNull
  public final LinearLayout llProjectBudget;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llUrmpdetailBody2;

  /**
   * subtitleName, subtitleValue and titleValue come from subtitle_name, subtitle_value and
   * title_value, at slots 4, 5 and 3.
   */
  @NonNull
  public final TextView subtitleName;

  @NonNull
  public final TextView subtitleValue;

  @NonNull
  public final TextView titleValue;

  @NonNull
  public final TextView tvBusinessSystem;

  @NonNull
  public final TextView tvContracNameName;

  @NonNull
  public final TextView tvDecisionFileName;

  @NonNull
  public final TextView tvEstimateCostName;

  @NonNull
  public final TextView tvEstimateWorkloadName;

  @NonNull
  public final TextView tvPlanSupportDateName;

  @NonNull
  public final TextView tvProjectBudget;

  /**
   * Takes 44 views in the alphabetical order of the field names, which differs from the layout's
   * slot order. For example, bmDetailScroll comes second here but from slot 1, and etBelongsBSName
   * comes fifth from slot 12. Many arguments share a type, so a reordering still compiles but
   * silently swaps fields.
   */
  protected ActivityGuanxinDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView attachmentNum, ScrollView bmDetailScroll, NoScrollListview bmListAttatch,
      NoScrollListview bmListSuggest, EditText etBelongsBSName, EditText etBelongsBudgetName,
      EditText etContracNameValue, EditText etDecisionFileValue, EditText etEstimateAmount,
      EditText etEstimateCostValue, EditText etEstimateRemaining, EditText etEstimateWorkloadValue,
      EditText etPlanSupportDateValue, EditText etRealDate, EditText etRealWorkload,
      NoScrollGridView gvPersonList, TextView historyNum, LinearLayout inAttatch,
      LinearLayout inSuggest, ImageView ivContracNameDivider, ImageView ivLayoutUrmpdetailBody2,
      LinearLayout layoutNeck, LinearLayout llBusinessSystem, LinearLayout llContracName,
      LinearLayout llDecisionFileName, LinearLayout llEstimateCostName,
      LinearLayout llEstimateWorkloadName, LinearLayout llGongnengdian,
      LinearLayout llGongnengdianList, LinearLayout llPersonList,
      LinearLayout llPlanSupportDateValue, LinearLayout llProjectBudget, LinearLayout llTitle,
      LinearLayout llUrmpdetailBody2, TextView subtitleName, TextView subtitleValue,
      TextView titleValue, TextView tvBusinessSystem, TextView tvContracNameName,
      TextView tvDecisionFileName, TextView tvEstimateCostName, TextView tvEstimateWorkloadName,
      TextView tvPlanSupportDateName, TextView tvProjectBudget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentNum = attachmentNum;
    this.bmDetailScroll = bmDetailScroll;
    this.bmListAttatch = bmListAttatch;
    this.bmListSuggest = bmListSuggest;
    this.etBelongsBSName = etBelongsBSName;
    this.etBelongsBudgetName = etBelongsBudgetName;
    this.etContracNameValue = etContracNameValue;
    this.etDecisionFileValue = etDecisionFileValue;
    this.etEstimateAmount = etEstimateAmount;
    this.etEstimateCostValue = etEstimateCostValue;
    this.etEstimateRemaining = etEstimateRemaining;
    this.etEstimateWorkloadValue = etEstimateWorkloadValue;
    this.etPlanSupportDateValue = etPlanSupportDateValue;
    this.etRealDate = etRealDate;
    this.etRealWorkload = etRealWorkload;
    this.gvPersonList = gvPersonList;
    this.historyNum = historyNum;
    this.inAttatch = inAttatch;
    this.inSuggest = inSuggest;
    this.ivContracNameDivider = ivContracNameDivider;
    this.ivLayoutUrmpdetailBody2 = ivLayoutUrmpdetailBody2;
    this.layoutNeck = layoutNeck;
    this.llBusinessSystem = llBusinessSystem;
    this.llContracName = llContracName;
    this.llDecisionFileName = llDecisionFileName;
    this.llEstimateCostName = llEstimateCostName;
    this.llEstimateWorkloadName = llEstimateWorkloadName;
    this.llGongnengdian = llGongnengdian;
    this.llGongnengdianList = llGongnengdianList;
    this.llPersonList = llPersonList;
    this.llPlanSupportDateValue = llPlanSupportDateValue;
    this.llProjectBudget = llProjectBudget;
    this.llTitle = llTitle;
    this.llUrmpdetailBody2 = llUrmpdetailBody2;
    this.subtitleName = subtitleName;
    this.subtitleValue = subtitleValue;
    this.titleValue = titleValue;
    this.tvBusinessSystem = tvBusinessSystem;
    this.tvContracNameName = tvContracNameName;
    this.tvDecisionFileName = tvDecisionFileName;
    this.tvEstimateCostName = tvEstimateCostName;
    this.tvEstimateWorkloadName = tvEstimateWorkloadName;
    this.tvPlanSupportDateName = tvPlanSupportDateName;
    this.tvProjectBudget = tvProjectBudget;
  }

  /**
   * Uses the default component and passes root and attachToRoot straight through to the inflater.
   */
  @NonNull
  public static ActivityGuanxinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuanxinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuanxinDetailBinding>inflateInternal(inflater, R.layout.activity_guanxin_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static ActivityGuanxinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuanxinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGuanxinDetailBinding>inflateInternal(inflater, R.layout.activity_guanxin_detail, null, false, component);
  }

  /**
   * Binds a tree already inflated from activity_guanxin_detail, using the default component.
   */
  @NonNull
  public static ActivityGuanxinDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's result to this type; the layout id passed selects which binding the
   * library creates.
   */
  @NonNull
  @Deprecated
  public static ActivityGuanxinDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGuanxinDetailBinding)bind(component, view, R.layout.activity_guanxin_detail);
  }
}
