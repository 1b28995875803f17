/*
 * Opens a company news article and checks that its HTML is loaded into the web view. Then it
 * writes a comment in the sheet that opens from the title and checks that the comment list lists
 * that comment. The binding is taken from the first child of the content container, so the
 * layout's root child must stay bound through data binding. Each stage waits for the one before
 * it: page loaded, empty layout shown, comment sheet closed, and only then the list opened.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.adapter.CommentListAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityEmptyLayoutBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A company news article opened from the news list: its text shows, and a comment written under it is listed. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void showsTheArticleAndTakesAComment() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // As HomeNewsFragment1 opens a row of the "公司要闻" tab (type 1).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("id", "2").putExtra("cat_id", "1").putExtra("type", 1);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        ViewGroup content = detail.findViewById(R.id.content_view);
        // getBinding returns the binding attached to that view when it was inflated with data
        // binding, so the first child of content_view has to be the bound layout.
        ActivityEmptyLayoutBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        // The wrapper's getView gives the platform WebView, which is what Robolectric can shadow.
        ShadowWebView web = shadowOf((android.webkit.WebView) binding.webView.getView());
        // The article is loaded as HTML data with a base URL, not by URL, so only
        // getLastLoadDataWithBaseURL shows it.
        assertTrue(SignIn.await(() -> web.getLastLoadDataWithBaseURL() != null));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("网络运维中心组织开展汛期保障演练"));
        Screen.shown(binding.webView);
        // Waits for the empty layout to become visible after the page is shown.
        assertTrue(SignIn.await(() -> binding.emptyLayout.getVisibility() == android.view.View.VISIBLE));

        // In this layout, tapping titleText opens the comment sheet as a dialog.
        Screen.tap(binding.titleText);
        Dialog sheet = ShadowDialog.getLatestDialog();
        Screen.type(sheet.findViewById(R.id.et), "演练组织得很好");
        Screen.tap(sheet.findViewById(R.id.submit));
        // The sheet closing is taken as the sign that the comment was submitted.
        assertTrue(SignIn.await(() -> !sheet.isShowing()));

        // Tapping contentFrame must start the comment list screen for the same article.
        Screen.tap(binding.contentFrame);
        Intent toList = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewsCommentList.class.getName(), toList.getComponent().getClassName());
        NewsCommentList list = Robolectric.buildActivity(NewsCommentList.class, toList).setup().get();
        assertTrue(SignIn.await(() -> ((CommentListAdapter) list.commentAdapter).getItems().size() == 1));
        assertEquals("演练组织得很好", list.commentAdapter.getItems().get(0).comContent);
        // The title carries the comment count in parentheses, so one new comment gives (1).
        assertEquals("评论列表(1)", list.getTitle().toString());
    }
}
