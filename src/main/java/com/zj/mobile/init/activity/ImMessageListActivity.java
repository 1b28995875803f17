/*
 * Hosts a MessageFragment: onCreate sets the layout, paints the status bar white and adds the
 * fragment. Each onResume asks the IMInitialize singleton to post its LiveDataBus data, and
 * results for request code 153 go to the MessageFragment.
 */
package com.zj.mobile.init.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.util.UltimateBar;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.R;
import com.zj.mobile.message.fragment.MessageFragment;

public class ImMessageListActivity extends BaseActivity {

    /**
     * Created with this Activity at field initialization, so it exists before onCreate, where it
     * is used only after setContentView.
     */
    UltimateBar ultimateBar = new UltimateBar(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_message_list);
        ultimateBar.setColorBar(ContextCompat.getColor(this, R.color.white));
        //开启Fragment事务
        FragmentManager fm = getSupportFragmentManager();
        // The fragment is added only on first creation; after a configuration change the
        // restored instance stays in the container.
        if (savedInstanceState == null) {
            fm.beginTransaction().add(R.id.fragment_container, new MessageFragment()).commit();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the post repeats each time this screen comes back to the
        // foreground, not just once after creation.
        IMInitialize.getInstance().LiveDataBusPostData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 153 is forwarded; every MessageFragment in the manager receives it,
        // and other fragments are skipped.
        if(requestCode == 153){
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MessageFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initLogic() {

    }

    @Override
    public void processResult(Message msg) {

    }

    @Override
    public void reloadActivity() {

    }
}
