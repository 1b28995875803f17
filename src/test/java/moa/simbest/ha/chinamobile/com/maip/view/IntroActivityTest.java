/*
 * Drives the intro pager shown on a version's first run. It reads the app's versionCode, starts
 * IntroActivity with it as the appVersion extra, taps next on the first page and skip on the
 * second. It then checks the flag stored under that version, the sign-in activity that was started
 * and that the intro is finishing. The page helper idles the main looper before looking up the
 * visible holder, because ViewPager2 lays out its pages through posted work.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.adapter.GuideAdapter;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;

/** First run of a version: the start page's intro pages, paged with "next"; leaving them marks the version as run and goes to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * ViewPager2's first child is its internal RecyclerView. The holder at the current item is the
     * visible page, and it is null if that page has not been laid out yet.
     */
    private static GuideAdapter.GuideViewHolder page(ViewPager2 pager) {
        shadowOf(Looper.getMainLooper()).idle();
        return (GuideAdapter.GuideViewHolder) ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
    }

    @Test
    public void nextPagesOnAndSkippingMarksTheVersionAsRunAndGoesToSignIn() throws Exception {
        // As SplashActivity.goToIntro starts it: the version code is the key of "first run".
        String version = String.valueOf(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionCode);
        // The default of true means a version with nothing stored counts as a first run. This
        // precondition fails if an earlier run already stored false under the same key.
        assertTrue((boolean) SpUtils.get(RuntimeEnvironment.getApplication(), version, true));
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class).putExtra("appVersion", version)).setup().get();
        ViewPager2 pager = (ViewPager2) ((android.view.ViewGroup) intro.findViewById(android.R.id.content)).getChildAt(0);
        // The adapter holds four pages, but the test only reaches the second.
        assertEquals(4, pager.getAdapter().getItemCount());

        Screen.tapText(page(pager).itemView, "下一步");
        // The page change is posted, so the looper is idled before currentItem is read; it moves
        // from 0 to 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());

        Screen.tapText(page(pager).itemView, "跳过");
        // After skip, the same key reads false, so relaunching this version would not show the
        // intro again.
        assertEquals(false, SpUtils.get(intro, version, true));
        assertEquals(MutiLoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
