/*
 * Shows a text passed in the launching intent on a screen with a white watermark over its layout.
 * Tapping the text closes the screen.
 */
package cn.valvalio.xtsdk.im.conversation;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.base.WfcBaseActivity;
import cn.valvalio.xtsdk.im.widget.WatermarkHelper;

public class ShowTextActivity extends WfcBaseActivity {
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_show_text;
    }


    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        // An absent "desc" extra shows an empty text view instead of failing.
        String text = bundle.getString("desc", "");
        WatermarkHelper.getInstance().configure().setColor(Color.WHITE).showWatermark(this,findViewById(R.id.water_layout));
        TextView textView = (TextView) findViewById(R.id.show_text);
        textView.setText(text);
        // Tapping the text is the way out of this screen.
        textView.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View btn_cancel) {
        finish();
    }

}
