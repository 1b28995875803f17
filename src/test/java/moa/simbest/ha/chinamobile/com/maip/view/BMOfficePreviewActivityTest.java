package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The attachments of a handled seal request: a document opens in the preview, which loads it through the file gate, and a photo in the picture preview. */
@RunWith(RobolectricTestRunner.class)
public class BMOfficePreviewActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void anAttachmentOpensInThePreview() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // As the "已办" tab of the seal list opens zhangsan's handled request 3003.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DWYZDetailActivity.class)
                .putExtra("processInstId", "3003").putExtra("workItemId", "4006").putExtra("processDefName", "ndwyz_seal_apply")
                .putExtra("pos", 1).putExtra("location", "ndwyz.deptLeader");
        DWYZDetailActivity detail = Robolectric.buildActivity(DWYZDetailActivity.class, intent).setup().get();
        ViewGroup content = detail.findViewById(R.id.content_view);
        ActivityBaseDetailBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        assertTrue(SignIn.await(() -> binding.firstListView.getAdapter() != null && binding.firstListView.getChildCount() == 2));
        Screen.tap(binding.firstListView.getChildAt(0).findViewById(R.id.rl));
        Intent toPreview = shadowOf(detail).getNextStartedActivity();
        assertEquals(BMOfficePreviewActivity.class.getName(), toPreview.getComponent().getClassName());

        BMOfficePreviewActivity preview = Robolectric.buildActivity(BMOfficePreviewActivity.class, toPreview).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) preview.findViewById(R.id.preview_web_view)).getView());
        String page = web.getLastLoadedUrl();
        assertTrue(page, page.contains("action/anonymous/fileAuthentication/authenticate?url="));
        // What the page's address brings up: the document's text.
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("应缴党员42人，实缴42人"));
        }

        // The photo attached beside it opens in the picture preview, which shows the picture the gate returns.
        Screen.tap(binding.firstListView.getChildAt(1).findViewById(R.id.rl));
        Intent toPicture = shadowOf(detail).getNextStartedActivity();
        assertEquals(BMImagePreviewActivity.class.getName(), toPicture.getComponent().getClassName());
        BMImagePreviewActivity picture = Robolectric.buildActivity(BMImagePreviewActivity.class, toPicture).setup().get();
        ImageView photo = picture.findViewById(R.id.preview_img);
        // Shown with a cross-fade from the placeholder: the picture (all one red) is the top layer.
        assertTrue(SignIn.await(() -> photo.getDrawable() instanceof TransitionDrawable));
        BitmapDrawable shown = (BitmapDrawable) ((TransitionDrawable) photo.getDrawable()).getDrawable(1);
        assertEquals(Color.rgb(200, 30, 30), shown.getBitmap().getPixel(0, 0));
    }
}
