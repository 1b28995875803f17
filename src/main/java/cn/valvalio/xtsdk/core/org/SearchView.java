/*
 * Provides a search box made of an inflated EditText and a cancel view, and reports each text
 * change to one optional listener. After every edit the listener receives the full current text,
 * and the cancel view is shown only while the text is non-empty. Clearing through the cancel view
 * or setQuery goes through the same watcher. The listener therefore also hears changes made in
 * code, including the empty string.
 */
package cn.valvalio.xtsdk.core.org;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import cn.valvalio.xtsdk.core.R;
import cn.valvalio.xtsdk.core.utils.ResourceUtils;

public class SearchView extends FrameLayout {

  EditText editText;
  View cancelView;
  private String hintText;
  boolean greyBackground = false;

  public SearchView(Context context) {
    this(context, null);
  }

  public SearchView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    // The layout must contain views with the ids editText and search_cancel, or the calls that
    // follow throw.
    View view = inflate(getContext(), R.layout.search_view, this);
    editText = view.findViewById(R.id.editText);
    cancelView = view.findViewById(R.id.search_cancel);
    cancelView.setOnClickListener(this::onCancelClick);
    if (attrs != null) {
      // The optional hintText attribute replaces the layout's hint only when it is non-empty.
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DkSearchView);
      hintText = a.getString(R.styleable.DkSearchView_hintText);
      a.recycle();
    }
    if (!TextUtils.isEmpty(hintText)) {
      editText.setHint(hintText);
    }

    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The listener runs before the cancel view is updated, and it gets the whole text rather
        // than the changed range.
        notifyQueryChange(s.toString());
        updateCancelVisibility(s.toString());
      }
    });
  }

  private void onCancelClick(View v) {
    // Setting empty text fires afterTextChanged, which sends "" to the listener and hides the
    // cancel view.
    editText.setText("");
  }

  /**
   * Stores the flag and swaps the EditText background between the grey drawable and the plain one.
   */
  public void setColorGrey(boolean greyBackground) {
    this.greyBackground = greyBackground;
    if (editText != null) {
      if (greyBackground) {
        editText.setBackground(ResourceUtils.getDrawable(R.drawable.search_view_bg_grey));
      } else {
        editText.setBackground(ResourceUtils.getDrawable(R.drawable.search_view_bg));
      }
    }
  }

  private void notifyQueryChange(String query) {
    if (queryListener != null) {
      queryListener.onQueryTextChange(query);
    }
  }

  private void updateCancelVisibility(String query) {
    if (TextUtils.isEmpty(query)) {
      cancelView.setVisibility(GONE);
      return;
    }
    cancelView.setVisibility(VISIBLE);
  }

  public void setQuery(String query) {
    editText.setText(query);
  }

  /**
   * Puts the cursor into the search field and opens the keyboard.
   */
  public void focusInput() {
    editText.requestFocus();
    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      // SHOW_IMPLICIT asks for the keyboard without forcing it.
      imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
  }

  private OnQueryTextListener queryListener;

  public interface OnQueryTextListener {

    void onQueryTextChange(String query);
  }

  /**
   * Only one listener is kept; passing null stops notifications.
   */
  public void setOnQueryTextListener(OnQueryTextListener listener) {
    queryListener = listener;
  }
}
