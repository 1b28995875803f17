/*
 * Checks the JavaScript bridge that BaseWebActivity registers under "jsBridge". A helper signs in
 * and opens a page on the test backend. Each test fetches the registered bridge object from
 * Robolectric's WebView shadow and calls its methods directly, as the page's script would. A full
 * document address starts the office preview, a path-only picture name starts the picture preview
 * with the path unchanged, and closeWin finishes the activity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.helper.WebJsBridge;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A web system's page talks to the app through jsBridge: it has a document previewed and closes its window. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    @After
    public void logOut() {
        // Deletes the stored LoginPerson rows, so one test's sign-in does not carry over into
        // another.
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Zhang San's page, with the extras BaseWebActivity.openPageWithToolBar gives when the supply-chain list opens a to-do with its ticket. */
    private static BaseWebActivity theSupplyChainToDo(String page) throws InterruptedException {
        SignIn.as("13800000001", "Zs123456");
        // The page address travels in the "Uri" extra. The test then checks that the web view
        // loaded it unchanged.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class)
                .putExtra("Uri", page).putExtra("title", "集团供应链").putExtra("closeEnabled", false);
        return Robolectric.buildActivity(BaseWebActivity.class, start).setup().get();
    }

    @Test
    public void thePageCanPreviewADocumentAndCloseItself() throws Exception {
        // The query carries the source, ticket and type parameters the to-do link has. The
        // assertion below shows they reach the loaded URL exactly as given.
        String page = TestApp.backend.baseUrl() + "scm/todo?From=MOA&UNI_TICKET=ST-1&MOATYPE=HA";
        BaseWebActivity web = theSupplyChainToDo(page);
        // The SDK's WebView wraps a platform WebView, returned by getView(). That inner view is
        // the one Robolectric shadows, and the one that records loaded URLs and registered
        // interfaces.
        ShadowWebView shadow = shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.web_view)).getView());
        assertEquals(page, shadow.getLastLoadedUrl());
        // getJavascriptInterface returns the object the activity added under this name, so the
        // test can call it without running any script.
        WebJsBridge bridge = (WebJsBridge) shadow.getJavascriptInterface("jsBridge");

        String document = TestApp.backend.baseUrl() + "files/doc-3003";
        bridge.preview(document, "一季度党费收缴情况报告.txt", null, "0");
        // The bridge starts the preview at once, so the intent is already queued and no wait is
        // needed.
        Intent toPreview = shadowOf(web).getNextStartedActivity();
        assertEquals(BMOfficePreviewActivity.class.getName(), toPreview.getComponent().getClassName());
        // The document's full address is passed to the preview unchanged as "fileUri".
        assertEquals(document, toPreview.getStringExtra("fileUri"));

        bridge.closeWin(null);
        // closeWin finishes the activity synchronously, so isFinishing is already true here.
        assertTrue(web.isFinishing());
    }

    @Test
    public void thePageCanPreviewAnImageGivenByItsPathOnTheServer() throws Exception {
        BaseWebActivity web = theSupplyChainToDo(TestApp.backend.baseUrl() + "scm/todo?From=MOA&UNI_TICKET=ST-1&MOATYPE=HA");
        ShadowWebView shadow = shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.web_view)).getView());
        WebJsBridge bridge = (WebJsBridge) shadow.getJavascriptInterface("jsBridge");

        // A picture the page names by its path alone, without scheme and host.
        bridge.preview("files/pic-3003.png", "现场照片.png", null, "0");
        Intent toPreview = shadowOf(web).getNextStartedActivity();
        assertEquals(BMImagePreviewActivity.class.getName(), toPreview.getComponent().getClassName());
        // The path-only name is still routed to the picture preview and is passed on unchanged.
        // Resolving it against the server is left to the preview screen.
        assertEquals("files/pic-3003.png", toPreview.getStringExtra("fileUri"));
    }
}
