package com.zj.mobile.message.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zj.mobile.init.NotificationJumpUtil;

/**
 * Target of a message notification when the messaging runs inside another app: it opens the
 * chat the notification's push data names and closes itself.
 */
public class NotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationJumpUtil.parseImPush(this, getIntent());
        finish();
    }
}
