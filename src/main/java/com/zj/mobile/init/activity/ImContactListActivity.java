/*
 * Hosts a ContactFragment: onCreate sets the layout, paints the status bar white through
 * UltimateBar and adds the fragment. Results for request code 153 are passed on to it, and the
 * base-class hooks stay empty.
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
import com.zj.mobile.message.R;
import com.zj.mobile.message.fragment.ContactFragment;

public class ImContactListActivity extends BaseActivity {

    /**
     * Built at field initialization with this Activity, before onCreate runs; it is used only
     * after setContentView.
     */
    UltimateBar ultimateBar = new UltimateBar(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_contact_list);
        ultimateBar.setColorBar(ContextCompat.getColor(this, R.color.white));
        //开启Fragment事务
        FragmentManager fm = getSupportFragmentManager();
        // Only on first creation: after a restore the fragment manager re-adds the saved
        // ContactFragment, so adding again would stack a second one.
        if (savedInstanceState == null) {
            fm.beginTransaction().add(R.id.fragment_container, new ContactFragment()).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 153 is forwarded, to each ContactFragment the manager holds; other codes go no
        // further than the base class.
        if(requestCode == 153){
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ContactFragment) {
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
