/*
 * Signs in, types a word into the search field and fires the keyboard's search action, then waits
 * for the news fragment's list and taps an article by its title. The intent that tap starts is
 * checked for the news detail class and for the article's id and category extras.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.SearchNewsFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The home page's search: a word from a title finds that article, and tapping it opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @After
    public void logOut() {
        // Deletes the stored login after the test so the next one starts signed out.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void findsNewsByTitleAndOpensIt() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText edit = search.findViewById(R.id.et_search);
        Screen.type(edit, "汛期");
        // Calling onEditorAction with IME_ACTION_SEARCH acts as pressing the keyboard's search
        // key, which is what starts the search here.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchNewsFragment news = (SearchNewsFragment) search.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchNewsFragment).findFirst().get();
        RecyclerView list = news.getRcv();
        // At least one result rather than exactly one, since other articles may match the same
        // word.
        assertTrue(SignIn.await(() -> list.getAdapter().getItemCount() >= 1));
        Screen.tapText(list, "网络运维中心完成汛期保障演练");
        // The detail is started without a result, so getNextStartedActivity holds its intent.
        Intent toDetail = shadowOf(search).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // Both extras are compared as strings.
        assertEquals("2", toDetail.getStringExtra("id"));
        assertEquals("1", toDetail.getStringExtra("cat_id"));
    }
}
