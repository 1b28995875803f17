/*
 * Bridges MeetingUser objects and the contact picker's map entries, keyed by "mobile" and "name",
 * in both directions. start() packs the pre-ticked users into an extra. onCreate launches the
 * picker once. onActivityResult reads the picked contacts from ContactCache, clears the cache,
 * builds MeetingUser objects and routes them by the event key.
 */
package com.zj.mobile.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zj.mobile.message.activity.choose.ChooseContactsUtil;
import com.zj.mobile.message.activity.choose.common.ContactCache;
import com.zj.mobile.message.videomeeting.MeetingUser;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks the people of a video meeting with the contact picker (up to the meeting's 1000) and,
 * for the "open meeting" event, opens the meeting with them; for any other event (the meeting
 * screens' keys) hands them back to the meeting screen under that key. Users given to start()
 * come pre-ticked.
 */
public class SelectUserForMeetingActivity extends AppCompatActivity {

    public static final String KEY_EVENT = "KEY_EVENT";

    /**
     * A null selected list starts the picker with nothing pre-ticked.
     */
    public static void start(Activity activity, String event, ArrayList<MeetingUser> selected) {
        Intent intent = new Intent(activity, SelectUserForMeetingActivity.class);
        intent.putExtra(KEY_EVENT, event);
        if (selected != null) {
            intent.putExtra("selected", (Serializable) toContacts(selected));
        }
        activity.startActivity(intent);
    }

    /**
     * Each user's id goes under "mobile", the key onActivityResult reads back as the user id.
     */
    private static ArrayList<Map<String, String>> toContacts(List<MeetingUser> users) {
        ArrayList<Map<String, String>> contacts = new ArrayList<>();
        for (MeetingUser user : users) {
            Map<String, String> contact = new HashMap<>();
            contact.put("mobile", user.getUserId());
            contact.put("name", user.getUserName());
            contacts.add(contact);
        }
        return contacts;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the picker has already been started. Starting it again would open a
        // second one.
        if (savedInstanceState != null) {
            return;
        }
        ChooseContactsUtil.ChooseContactsBuilder builder = ChooseContactsUtil.builder(this)
                .setMaxCount(1000)
                .setSelectType("SELECT_TYPE_VIDEO_MEETING");
        // The list put in by start(). Each map has "mobile" and "name".
        List<Map<String, String>> selected = (List<Map<String, String>>) getIntent().getSerializableExtra("selected");
        if (selected != null) {
            builder.setSelectedContacts(selected);
        }
        builder.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result comes back under request code 153. Any other code leaves the screen
        // open.
        if (requestCode == 153) {
            // The list is copied before the cache is cleared, so the users built below come from a
            // list the clear cannot change.
            List<Map<String, String>> contacts = new ArrayList<>(ContactCache.getInstance().getContactList());
            // Cleared on every result, including a cancel, so a selection made here does not stay
            // in the shared cache.
            ContactCache.getInstance().clearContacts();
            if (resultCode == RESULT_OK && !contacts.isEmpty()) {
                ArrayList<MeetingUser> users = new ArrayList<>();
                for (Map<String, String> contact : contacts) {
                    // A contact without "mobile" or "name" gives a MeetingUser with a null id or
                    // name.
                    users.add(new MeetingUser(contact.get("mobile"), contact.get("name")));
                }
                if ("KEY_EVENT_SELECT_USER_OPEN_MEETING".equals(getIntent().getStringExtra(KEY_EVENT))) {
                    VideoMeetingManager.INSTANCE.checkPermissionAndInviteUsers(this, users);
                } else {
                    VideoMeetingManager.INSTANCE.postSelectedUsers(users, getIntent().getStringExtra(KEY_EVENT));
                }
            }
            // The screen closes after any result, whether the user picked someone or cancelled.
            finish();
        }
    }
}
