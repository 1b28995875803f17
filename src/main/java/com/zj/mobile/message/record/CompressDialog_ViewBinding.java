/*
 * Wires a CompressDialog's progress and failure views from a root view by id and clears them again
 * on unbind. The constructor must run before those fields are used. unbind may be called only
 * once, because the cleared target reference makes a second call throw IllegalStateException.
 */
package com.zj.mobile.message.record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class CompressDialog_ViewBinding implements Unbinder {
  private CompressDialog target;

  public CompressDialog_ViewBinding(CompressDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // type; the quoted field name appears in that error message.
    target.progressHorizontal = Utils.findRequiredViewAsType(source, R.id.progress_horizontal, "field 'progressHorizontal'", ProgressBar.class);
    target.rlCompressing = Utils.findRequiredViewAsType(source, R.id.rl_compressing, "field 'rlCompressing'", RelativeLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.llCompressFailed = Utils.findRequiredViewAsType(source, R.id.ll_compress_failed, "field 'llCompressFailed'", LinearLayout.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    CompressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressHorizontal = null;
    target.rlCompressing = null;
    target.tvProgress = null;
    target.llCompressFailed = null;
    target.tvSure = null;
  }
}
