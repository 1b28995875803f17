package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityAboutUsBinding;

/** About us: the version check asks the server, which knows no newer version than the installed one. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void versionCheckReportsTheNewestVersion() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        ViewGroup content = about.findViewById(R.id.content_view);
        AcivityAboutUsBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        assertEquals("版本号：1.0", binding.appVersion.getText().toString());
        binding.updateText.performClick();
        assertTrue(SignIn.await(() -> "已经是最新版本".equals(binding.updateText.getText().toString())));
    }
}
