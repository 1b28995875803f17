/*
 * Builds the empty-state view in code, with a Robolectric attribute set instead of a layout, and
 * then reads its child views through their getters.
 */
package com.ixsalio.quicknotify.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.util.AttributeSet;
import android.view.View;

import com.ixsalio.quicknotify.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The empty-list placeholder inflates its own layout and applies the attributes a list screen gives it. */
@RunWith(RobolectricTestRunner.class)
public class EmptyTipViewTest {

    @Test
    public void inflatesItsLayoutAndAppliesAttributes() {
        // Three attributes set the tip text, the action text and the flag that shows the action
        // button; the flag is passed as the string true, as XML would give it.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.etv_tip_text, "暂无通知")
                .addAttribute(R.attr.etv_action_text, "去创建")
                .addAttribute(R.attr.etv_show_action, "true")
                .build();
        EmptyTipView view = new EmptyTipView(RuntimeEnvironment.getApplication(), attrs);

        // The image gets a drawable even though no image attribute is set.
        assertNotNull(view.getIvImage().getDrawable());
        assertEquals("暂无通知", view.getTvEmptyTip().getText().toString());
        assertEquals(View.VISIBLE, view.getTvEmptyTip().getVisibility());
        assertEquals("去创建", view.getTvAction().getText().toString());
        assertEquals(View.VISIBLE, view.getTvAction().getVisibility());
    }

    @Test
    public void actionStaysHiddenUnlessAsked() {
        // An empty attribute set gives the defaults: the tip shows and the action button is gone.
        EmptyTipView view = new EmptyTipView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        assertEquals(View.GONE, view.getTvAction().getVisibility());
        assertEquals(View.VISIBLE, view.getTvEmptyTip().getVisibility());
    }
}
