/*
 * Handles clicks on the recording row: posts a BackPressedEvent with type 1 on the default
 * EventBus, then calls onBackPressed on the host activity, which it casts to AstListActivity.
 */
package ixbevio;

import android.view.View;

import com.evledex.asrsdk.ui.AstListActivity;

import org.greenrobot.eventbus.EventBus;

final class BackButtonListener implements View.OnClickListener {
    final AstListFragment fragment;

    BackButtonListener(AstListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EventBus eventBus = EventBus.getDefault();
        BackPressedEvent event = new BackPressedEvent();
        event.type = 1;
        eventBus.post(event);
        ((AstListActivity) fragment.getActivity()).onBackPressed();
    }
}
