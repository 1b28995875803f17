/*
 * Builds the settings screen from two sources: a checkbox bound to the stored speech switch, and a
 * voice list filled asynchronously by the voice service. The loading dialog from BaseActivity is
 * shown just before the request and dismissed in both callbacks, so either kind of reply ends it.
 */
package com.cmcc.miguhelpersdk.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcc.miguhelpersdk.R;
import com.cmcc.miguhelpersdk.RecordSettings;
import com.cmcc.miguhelpersdk.VoicerAdapter;
import com.cmcc.miguhelpersdk.VoicerService;
import com.cmcc.miguhelpersdk.listener.GetVoicerResultListener;
import com.cmcc.miguhelpersdk.model.VoicerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Assistant settings: whether answers are spoken, and the voice they are spoken in, chosen from
 * the voices the service offers.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper_activity_setting);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(v -> finish());
        CheckBox ttsSwitch = (CheckBox) findViewById(R.id.cbx_tts);
        // The box starts from the stored value, so it matches the setting each time the screen
        // opens.
        ttsSwitch.setChecked(RecordSettings.isTtsEnabled());
        // Each toggle is written through at once; there is no separate save step.
        ttsSwitch.setOnCheckedChangeListener((button, checked) -> RecordSettings.setTtsSwitch(checked));
        final RecyclerView voicerList = (RecyclerView) findViewById(R.id.recycler);
        voicerList.setLayoutManager(new LinearLayoutManager(this));
        // This must come before the request, because a reply that arrives quickly dismisses the
        // dialog in its callback.
        showLoading();
        VoicerService.getInstance().getVoicers(new GetVoicerResultListener() {
            @Override
            public void onResult(List<VoicerBean> voicers) {
                dismissLoading();
                // A null list becomes an empty one, so the adapter always gets a list; the new
                // ArrayList is a copy the adapter holds apart from the service's list.
                voicerList.setAdapter(new VoicerAdapter(voicers == null ? new ArrayList<VoicerBean>() : new ArrayList<>(voicers), SettingActivity.this));
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                dismissLoading();
                // On failure no adapter is set, so the list stays empty and only the message is
                // shown.
                showToast(errorMsg);
            }
        });
    }
}
