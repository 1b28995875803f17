package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import rx.Subscription;

/**
 * A to-do list that opens its items through {@link FragmentDeal2#openTodo}: the look-ups that
 * start a detail screen once their data has arrived.
 */
interface DealTodoHost {

    FragmentActivity getActivity();

    /** Loads the form detail and opens the picture or video screen. */
    void getDetail(String processInstId, String location, String pmInsId, String processDefName, String workItemId);

    /** Loads the current user and starts the intent with it attached. */
    void getUserInfoData(Intent intent);

    /** Loads the channel-demand detail and opens its screen. */
    void gotoUrmpDqActivity(String businessStatusId, String taskId, String taskKey, String businessKey,
                            String processDefinitionKey, String processInstanceId);

    /** Fetches a ticket and opens the URL with it in a web page. */
    void getTicket(String url);

    /** Keeps a running request so the list can cancel it when it is destroyed. */
    void setSubscription(Subscription subscription);
}
