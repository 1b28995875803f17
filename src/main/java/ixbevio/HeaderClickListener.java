/*
 * Click handler for the live-recording header: it posts BackToRecordingEvent, then presses back on
 * the host, which it casts to AstListActivity.
 */
package ixbevio;

import android.view.View;

import com.evledex.asrsdk.ui.AstListActivity;

import org.greenrobot.eventbus.EventBus;

final class HeaderClickListener implements View.OnClickListener {
    final AstListFragment2 fragment;

    HeaderClickListener(AstListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new BackToRecordingEvent());
        ((AstListActivity) fragment.getActivity()).onBackPressed();
    }
}
