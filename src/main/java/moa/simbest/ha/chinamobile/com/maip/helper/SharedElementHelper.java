/*
 * Builds the view-and-name pairs for an activity scene transition. It adds the window's
 * navigation-bar background, adds the status-bar background when asked, and then adds the caller's
 * shared elements. Each system bar is paired with its own transition name.
 */
package moa.simbest.ha.chinamobile.com.maip.helper;

import android.app.Activity;
import android.view.View;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedElementHelper {

    @SuppressWarnings("unchecked")
    public static Pair<View, String>[] makeSceneTransitionPairs(Activity activity, boolean includeStatusBar, Pair<View, String>... sharedElements) {
        View decor = activity.getWindow().getDecorView();
        // When the status bar is left out it stays null and is skipped below.
        View statusBar = includeStatusBar ? decor.findViewById(android.R.id.statusBarBackground) : null;
        View navBar = decor.findViewById(android.R.id.navigationBarBackground);

        List<Pair<View, String>> pairs = new ArrayList<>(3);
        addTransitionPair(statusBar, pairs);
        addTransitionPair(navBar, pairs);
        // A varargs call that passes a single null arrives as a one-element array holding null.
        // That case is treated like no shared elements.
        if (!(sharedElements == null || sharedElements.length == 1 && sharedElements[0] == null)) {
            pairs.addAll(Arrays.asList(sharedElements));
        }
        // The unchecked warning comes from creating a raw Pair array for the typed result.
        return pairs.toArray(new Pair[pairs.size()]);
    }

    private static void addTransitionPair(View view, List<Pair<View, String>> pairs) {
        // Bars that the decor view does not have, such as a missing navigation bar, are left out.
        if (view == null) return;
        pairs.add(new Pair<>(view, view.getTransitionName()));
    }
}
