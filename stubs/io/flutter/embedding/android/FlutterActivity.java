// Stand-in for the Flutter embedding's FlutterActivity (the engine is vendor-hosted, not served by
// any registry). There is no Flutter engine here: the activity built by withNewEngine() carries the
// initial route, shows nothing and closes at once, so the user comes back to the screen that
// opened it.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FlutterActivity extends Activity {
    /** Extra holding the route the Flutter UI would start at. */
    public static final String EXTRA_INITIAL_ROUTE = "route";

    public static NewEngineIntentBuilder withNewEngine() {
        return new NewEngineIntentBuilder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public static class NewEngineIntentBuilder {
        private String initialRoute = "/";

        public NewEngineIntentBuilder initialRoute(String route) {
            this.initialRoute = route;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, FlutterActivity.class).putExtra(EXTRA_INITIAL_ROUTE, initialRoute);
        }
    }
}
