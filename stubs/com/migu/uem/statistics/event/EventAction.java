// Stand-in for the UEM analytics SDK (vendor-distributed, not served by any registry). There is no
// analytics service here: events are dropped.
package com.migu.uem.statistics.event;

import android.content.Context;

import java.util.Map;

public class EventAction {
    public static void onEvent(String eventId, Map<String, String> params, Context context) {
    }
}
