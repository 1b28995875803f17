/*
 * Demo screen that exercises the share provider held by the ShareManager singleton. On creation it
 * registers two menu entries, and each entry's listener sends a batch of nine string paths back
 * through the result callback. A click on the first button shares nine paths straight from this
 * activity. Every failure is only logged by its message. The provider is fetched from the
 * singleton at each use, so it must be non-null by then.
 */
package com.evledex.share;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class TestActivity extends AppCompatActivity {

    TextView shareButton1;
    TextView shareButton2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        shareButton1 = findViewById(R.id.share1);
        shareButton2 = findViewById(R.id.share2);

        ShareManager.getInstance().getProvider().addMenuItem("menu1", "icon1", (context, item) ->
                sendFirstBatch(context, item));
        ShareManager.getInstance().getProvider().addMenuItem("menu2", "icon2", (context, item) ->
                sendSecondBatch(context, item));

        shareButton1.setOnClickListener(this::onShareClicked);
    }

    //传送9个元素的list
    private static void sendFirstBatch(Context context, ShareManager.ShareResultCallback i) {
        ArrayList<String> items = new ArrayList<>();
        // Produces "0" through "8"; concatenating with the empty string turns each int into its
        // decimal text.
        for (int n = 0; n < 9 ; ++n) {
            items.add("" + n);
        }

        // onResult may throw InvalidParameterException; catching Exception also keeps any other
        // callback failure inside this listener.
        try {
            i.onResult(items);
        } catch (Exception e) {
            Log.d("Mara TestActivity", "----> onCreate: " + e.getMessage());
        }
    }

    private static void sendSecondBatch(Context context, ShareManager.ShareResultCallback i) {
        ArrayList<String> items = new ArrayList<>();
        // n runs from 10 to 18, so this batch is "10" through "18": nine items, with "9" left out.
        for (int n = 10; n < 19 ; ++n) {
            items.add("" + n);
        }

        try {
            i.onResult(items);
        } catch (Exception e) {
            Log.d("Mara TestActivity", "----> onCreate: " + e.getMessage());
        }
    }

    private void onShareClicked(View view) {
        ArrayList<String> items = new ArrayList<>();
        for (int n = 0; n < 9 ; ++n) {
            items.add("" + n);
        }
        try {
            // Passes this activity and a fixed source label, with the same nine values as the
            // first menu batch.
            ShareManager.getInstance().getProvider().shareToActivity(this, "来自何处", items);
        } catch (Exception e) {
            Log.d("Mara TestActivity", "----> onCreate: " + e.getMessage());
        }

    }
}
