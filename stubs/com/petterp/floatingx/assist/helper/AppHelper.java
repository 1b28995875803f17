// Stands in for FloatingX 1.x (com.petterp.floatingx.assist.helper.AppHelper): settings of the
// app-wide floating view. Builder: setLayout = layout of the view, setGravity = start corner,
// setEdgeOffset = extra offset from the edge in px, setEnableAllBlackClass(true, activity class) =
// never shown on that activity; and under the shrunk names the app uses: a(l, t, r, b) = margins
// kept from the screen edges in px, c(boolean) = snap to the nearer edge after a drag,
// b(boolean) = may be dragged off screen, d(boolean) = animated show/hide, e(boolean) = shown on all
// activities.
package com.petterp.floatingx.assist.helper;

import android.app.Activity;

import com.petterp.floatingx.assist.Direction;

import java.util.HashSet;
import java.util.Set;

public class AppHelper extends BasisHelper {
    public int layoutId;
    public Direction gravity = Direction.LEFT_OR_TOP;
    public float marginLeft, marginTop, marginRight, marginBottom;
    public float edgeOffset;
    public boolean edgeAdsorption = true;
    public boolean scrollOutsideScreen;
    public boolean animation;
    public boolean allInstall = true;
    public final Set<Class<? extends Activity>> blackList = new HashSet<>();

    public static class Builder extends BasisHelper.Builder<Builder, AppHelper> {
        private final AppHelper helper = new AppHelper();

        public Builder setLayout(int layoutId) {
            helper.layoutId = layoutId;
            return this;
        }

        public Builder setGravity(Direction gravity) {
            helper.gravity = gravity;
            return this;
        }

        public Builder a(float left, float top, float right, float bottom) {
            helper.marginLeft = left;
            helper.marginTop = top;
            helper.marginRight = right;
            helper.marginBottom = bottom;
            return this;
        }

        public Builder setEdgeOffset(float edgeOffset) {
            helper.edgeOffset = edgeOffset;
            return this;
        }

        public Builder c(boolean edgeAdsorption) {
            helper.edgeAdsorption = edgeAdsorption;
            return this;
        }

        public Builder b(boolean scrollOutsideScreen) {
            helper.scrollOutsideScreen = scrollOutsideScreen;
            return this;
        }

        public Builder d(boolean animation) {
            helper.animation = animation;
            return this;
        }

        public Builder e(boolean allInstall) {
            helper.allInstall = allInstall;
            return this;
        }

        public Builder setEnableAllBlackClass(boolean exclude, Class<? extends Activity> activityClass) {
            if (exclude) helper.blackList.add(activityClass);
            else helper.blackList.remove(activityClass);
            return this;
        }

        @Override
        public AppHelper build() {
            helper.enableLog = enableLog;
            return helper;
        }
    }
}
