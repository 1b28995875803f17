package moa.simbest.ha.chinamobile.com.maip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zj.mobile.bingo.network.IMApi;
import com.zj.mobile.bingo.network.QuickNotifyApi;
import com.zj.mobile.message.other.CodedArgs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;

import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;

/** What App.onCreate joins up: the custom host setting and the quick-notification events tagged "8001". */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void serversPointAtTheCustomHost() {
        // TestApp saves this address as the custom host before App starts, so each base URL is it
        // plus its own path.
        String host = TestApp.backend.baseUrl();
        assertEquals(host + "maip/", ApiClient.getMaipBaseUrl());
        assertEquals(host + "moa5/api/", IMApi.APP_DOMAIN);
    }

    @Test
    public void quickNotificationEventReachesTheAppSubscriber() {
        // Cleared first, so a true after the post can only come from the subscriber.
        QuickNotifyApi.Companion.setShouldLoadMore(false);
        EventBus.getDefault().post(new CodedArgs(8001, "notify-1", "a quick notification", true), "8001");
        assertTrue(QuickNotifyApi.Companion.getShouldLoadMore());
    }
}
