/*
 * Searches portal news from the search screen and follows a result to its page. A search word
 * fills the fragment's list. The first row must open the detail screen with an articleUrl, which
 * its web view loads, and the page fetched from that URL must hold a line of the article's text. A
 * second test runs two searches on the same screen and checks that the second result list replaces
 * the first instead of adding to it.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.adapter.HeaderFooterAdapter;
import moa.simbest.ha.chinamobile.com.maip.fragment.HomeNewsFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The portal news search (HomeNewsFragment over oaNews/queryAll): a title word lists its articles, a row opens the article's page. */
@RunWith(RobolectricTestRunner.class)
public class NewsSearchActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void findsPortalNewsAndOpensTheArticle() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // As the home page's search field (tv_search) starts it.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NewsSearchActivity.class).putExtra("isSearch", true);
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class, start).setup().get();
        EditText edit = search.findViewById(R.id.et_search);
        Screen.type(edit, "防汛");
        // Calling onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key, so no
        // button is involved.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results live in the HomeNewsFragment hosted in lay_fragment, which exposes its
        // RecyclerView through getRcv.
        HomeNewsFragment news = (HomeNewsFragment) search.getSupportFragmentManager().findFragmentById(R.id.lay_fragment);
        RecyclerView list = news.getRcv();
        // The count is read from the adapter that HeaderFooterAdapter wraps, not from the wrapper
        // itself.
        assertTrue(SignIn.await(() -> ((HeaderFooterAdapter) list.getAdapter()).getInnerAdapter().getItemCount() == 2));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("公司部署2026年防汛保通信工作", Screen.text(row.findViewById(R.id.title)));
        Screen.tap(row);

        // Reuses another test's helper to wait until the detail activity is started and return its
        // intent.
        Intent toDetail = MeetingInviteDialogActivityTest.awaitStarted(NewsDetailActivity.class);
        // The article's page address travels in the articleUrl extra.
        String page = toDetail.getStringExtra("articleUrl");
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, toDetail).setup().get();
        // The content_layout view is the wrapper WebView; its getView gives the platform WebView
        // that Robolectric shadows.
        ShadowWebView web = shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) detail.findViewById(R.id.content_layout)).getView());
        // Here the page is loaded by URL, unlike the data load used when the article is opened
        // from the news list.
        assertEquals(page, web.getLastLoadedUrl());
        Screen.shown(detail.findViewById(R.id.content_layout));
        // Fetches the page itself; the \A delimiter makes next() return the whole stream as one
        // token, so contains sees the full text.
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(page).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("做好基站巡检和物资储备"));
        }
    }

    @Test
    public void aSecondSearchListsOnlyItsOwnArticles() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NewsSearchActivity.class).putExtra("isSearch", true);
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class, start).setup().get();
        EditText edit = search.findViewById(R.id.et_search);
        Screen.type(edit, "汛");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HomeNewsFragment news = (HomeNewsFragment) search.getSupportFragmentManager().findFragmentById(R.id.lay_fragment);
        RecyclerView list = news.getRcv();
        // Also waits for position 2 to be bound, so all three rows are laid out before the second
        // search.
        assertTrue(SignIn.await(() -> ((HeaderFooterAdapter) list.getAdapter()).getInnerAdapter().getItemCount() == 3
                && list.findViewHolderForAdapterPosition(2) != null));

        // A new word drops the three rows of the first search; only the one article of the second is listed.
        Screen.type(edit, "网络部");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The list reference from the first search is reused, so the count of 1 shows that the
        // same adapter now holds only the new results.
        assertTrue(SignIn.await(() -> ((HeaderFooterAdapter) list.getAdapter()).getInnerAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null));
        assertEquals("网络部开展汛前基站隐患排查", Screen.text(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)));
        // Screen.find returning null shows that no row from the first search is still shown.
        assertNull(Screen.find(list, "公司部署2026年防汛保通信工作"));
    }
}
