/*
 * Settings tab that binds the shared click event object to its layout; its click handler reads
 * binding.settingsText and starts no other action.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.view.View;
import android.widget.TextView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentRewmpSettingsBinding;

public class FragmentSettingsRewmp extends BaseFragment<FragmentRewmpSettingsBinding> {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_rewmp_settings;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        // No guard is applied, so every lazyLoad call binds the event object and sets its listener
        // again.
        initEvent();
    }

    private void initEvent() {
        binding.setEvent(clickEvents);
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView entry_text = binding.settingsText;
            }
        });
    }
}
