/*
 * Shows a modal privacy-consent popup whose text contains a tappable link, and reports whether the
 * user agreed. The constructor finds the views in privacy_rule_view, joins two string resources,
 * and styles the last ten characters of the first one as a blue link with no underline that opens
 * a web page through BaseSysWebActivity. It then wires the exit and agree texts: each one calls
 * the listener with false or true and then dismisses the popup. Tapping outside does not dismiss
 * it.
 */
package moa.simbest.ha.chinamobile.com.maip.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.BaseSysWebActivity;

import razerdp.basepopup.BasePopupWindow;

public class PrivacyRulePopup extends BasePopupWindow {
    private int backgroundColor = Color.parseColor("#cc000000");
    private TextView contentText;
    private TextView subContentText;
    private TextView exitText;
    private TextView agreeText;
    private Context context;
    public interface PrivacyChoiceListener{
        void onResult(boolean isAgree);
    }

    public PrivacyRulePopup(Context context, PrivacyChoiceListener listener){
        super(context);
        this.context = context;
        setBackgroundColor(backgroundColor);
        setOutSideDismiss(false);
        contentText = (TextView) findViewById(R.id.contentTv);
        subContentText = (TextView) findViewById(R.id.subContentTv);
        exitText = (TextView) findViewById(R.id.exitTv);
        agreeText = (TextView) findViewById(R.id.agreeTv);
        String text = context.getResources().getString(R.string.privacy_tips);
        String text1 = context.getResources().getString(R.string.privacy_tips1);
        // Span indexes refer to the combined string, but only the tail of the first string becomes
        // clickable; text1 stays plain.
        SpannableString spannableString = new SpannableString(text+text1);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            //可以去掉下划线
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0095FD"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                // The cast requires context to be an Activity; the page opens with
                // ApiClient.authToken, a fixed title and a null second argument.
                BaseSysWebActivity.openPage((Activity) context, null, ApiClient.authToken, "示例应用隐私权保护政策");
            }
        };

        // Example: a 40-character text gives a span from 30 to 40. text must have at least ten
        // characters, or the start index is negative.
        spannableString.setSpan(clickableSpan1,text.length()-10, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod passes taps to the ClickableSpan; without it the link is drawn but
        // does not respond.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(spannableString);
        exitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is allowed, and the popup then just closes.
                if (listener!=null){
                    listener.onResult(false);
                }
                dismiss(true);
            }
        });
        agreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onResult(true);
                }
                dismiss(true);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        // The constructor's findViewById calls look up their views in this layout.
        return createPopupById(R.layout.privacy_rule_view);
    }
}
