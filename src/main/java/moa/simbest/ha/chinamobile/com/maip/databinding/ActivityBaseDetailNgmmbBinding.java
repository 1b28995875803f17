/*
 * Declares the view fields and static factories for the activity_base_detail_ngmmb layout, with
 * setEvent left abstract for a concrete binding class that does the listener wiring. inflate
 * builds a new view tree from that layout and returns its binding, and bind wraps a view already
 * inflated from it. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated ones that take it directly. The constructor only stores the views it receives, in
 * a fixed order that subclasses must follow.
 */
package moa.simbest.ha.chinamobile.com.maip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.google.android.material.tabs.TabLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.SelectableTextView;
import moa.simbest.ha.chinamobile.com.maip.utils.AutoHeightViewPager;

public abstract class ActivityBaseDetailNgmmbBinding extends ViewDataBinding {
  @NonNull
  public final TextView attatchTitle;

  @NonNull
  public final View baseLine;

  @NonNull
  public final TintTextView fifthTintText;

  @NonNull
  public final TintTextView firstTintText;

  @NonNull
  public final TintTextView fourthTintText;

  @NonNull
  public final TintTextView thirdTintText;

  @NonNull
  public final LinearLayout fourthLinearLayout;

  @NonNull
  public final LinearLayout fifthLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final TextView bmDetailLayoutTitle;

  @NonNull
  public final CustomScrollView bmDetailScroll;

  @NonNull
  public final NoScrollListview bmListAttatch;

  @NonNull
  public final NoScrollListview bmListHandler;

  @NonNull
  public final NoScrollListview bmListReply;

  @NonNull
  public final NoScrollListview bmListSuggest;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TintTextView secondTintText;

  @NonNull
  public final TintTextView sixthTintText;

  @NonNull
  public final LinearLayout detailBaseinfoLayout;

  @NonNull
  public final LinearLayout detailBottomLayout;

  @NonNull
  public final LinearLayout detailMoreinfoLayout;

  @NonNull
  public final LinearLayout detailMoreinfoLayout2;

  @NonNull
  public final LinearLayout detailMoreinfoLayoutAdd;

  @NonNull
  public final LinearLayout detailTodoLayout;

  @NonNull
  public final LinearLayout detailTodoLayout2;

  @NonNull
  public final TextView handlerTitle;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final TextView replyTitle;

  /**
   * The layout's root FrameLayout; the implementing class takes it from slot 0.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final SelectableTextView subtitleValue;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final RelativeLayout titleRelativeLayout;

  @NonNull
  public final SelectableTextView titleValue;

  /**
   * This is the seventh view, besides the six tinted texts, that the implementing class gives the
   * event's click listener to.
   */
  @NonNull
  public final TextView todoTextTwo;

  @NonNull
  public final AutoHeightViewPager vp;

  /**
   * Holds the handler passed to setEvent. The subclass reads its click listener during binding. It
   * stays null until setEvent is called.
   */
  @Bindable
  protected ClickHandler mEvent;

  /**
   * Arguments are positional, so a subclass must pass views in exactly this order.
   * _localFieldCount tells the base class how many observed objects to track.
   */
  protected ActivityBaseDetailNgmmbBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView attatchTitle, View baseLine, TintTextView fifthTintText,
      TintTextView firstTintText, TintTextView fourthTintText, TintTextView thirdTintText,
      LinearLayout fourthLinearLayout, LinearLayout fifthLinearLayout,
      LinearLayout secondLinearLayout, LinearLayout firstLinearLayout,
      TextView bmDetailLayoutTitle, CustomScrollView bmDetailScroll,
      NoScrollListview bmListAttatch, NoScrollListview bmListHandler,
      NoScrollListview bmListReply, NoScrollListview bmListSuggest, View bottomLine,
      TintTextView secondTintText, TintTextView sixthTintText,
      LinearLayout detailBaseinfoLayout, LinearLayout detailBottomLayout,
      LinearLayout detailMoreinfoLayout, LinearLayout detailMoreinfoLayout2,
      LinearLayout detailMoreinfoLayoutAdd, LinearLayout detailTodoLayout,
      LinearLayout detailTodoLayout2, TextView handlerTitle, LinearLayout layContent,
      TextView replyTitle, FrameLayout rootFrame, SelectableTextView subtitleValue,
      TabLayout tab, RelativeLayout titleRelativeLayout, SelectableTextView titleValue,
      TextView todoTextTwo, AutoHeightViewPager vp) {
    // The base class must be set up before any view is stored, and Java requires the super call to
    // come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.attatchTitle = attatchTitle;
    this.baseLine = baseLine;
    this.fifthTintText = fifthTintText;
    this.firstTintText = firstTintText;
    this.fourthTintText = fourthTintText;
    this.thirdTintText = thirdTintText;
    this.fourthLinearLayout = fourthLinearLayout;
    this.fifthLinearLayout = fifthLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.firstLinearLayout = firstLinearLayout;
    this.bmDetailLayoutTitle = bmDetailLayoutTitle;
    this.bmDetailScroll = bmDetailScroll;
    this.bmListAttatch = bmListAttatch;
    this.bmListHandler = bmListHandler;
    this.bmListReply = bmListReply;
    this.bmListSuggest = bmListSuggest;
    this.bottomLine = bottomLine;
    this.secondTintText = secondTintText;
    this.sixthTintText = sixthTintText;
    this.detailBaseinfoLayout = detailBaseinfoLayout;
    this.detailBottomLayout = detailBottomLayout;
    this.detailMoreinfoLayout = detailMoreinfoLayout;
    this.detailMoreinfoLayout2 = detailMoreinfoLayout2;
    this.detailMoreinfoLayoutAdd = detailMoreinfoLayoutAdd;
    this.detailTodoLayout = detailTodoLayout;
    this.detailTodoLayout2 = detailTodoLayout2;
    this.handlerTitle = handlerTitle;
    this.layContent = layContent;
    this.replyTitle = replyTitle;
    this.rootFrame = rootFrame;
    this.subtitleValue = subtitleValue;
    this.tab = tab;
    this.titleRelativeLayout = titleRelativeLayout;
    this.titleValue = titleValue;
    this.todoTextTwo = todoTextTwo;
    this.vp = vp;
  }

  /**
   * Implementations register the handler for change tracking, store it in mEvent and request a
   * rebind.
   */
  public abstract void setEvent(@Nullable ClickHandler Event);

  @Nullable
  public ClickHandler getEvent() {
    // Returns the stored handler as it is, so callers must handle null before the first setEvent.
    return mEvent;
  }

  @NonNull
  public static ActivityBaseDetailNgmmbBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, so any custom binding adapters registered there
    // apply.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseDetailNgmmbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With no parent and no attach, the returned root is detached. The caller must add it to a
    // hierarchy, for example through setContentView.
    return (ActivityBaseDetailNgmmbBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_base_detail_ngmmb, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityBaseDetailNgmmbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the two-argument form, but the new tree gets its layout parameters from root and is
    // added to it when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseDetailNgmmbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // The cast holds because inflateInternal returns the binding registered for this layout id.
    return (ActivityBaseDetailNgmmbBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_base_detail_ngmmb, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityBaseDetailNgmmbBinding bind(@NonNull View view) {
    // For a view already inflated from activity_base_detail_ngmmb; uses the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseDetailNgmmbBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Looks up the binding by this layout id and casts it to this type.
    return (ActivityBaseDetailNgmmbBinding)bind(_bindingComponent, view, R.layout.activity_base_detail_ngmmb);
  }
}
