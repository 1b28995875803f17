/*
 * Sends user feedback through a lazily built FeedbackClient, reached via an eagerly created
 * singleton. init must run before sendFeedback so that the requester exists. The request is set as
 * the client's input, and the outcome is passed to a Lifecycle2 callback.
 */
package com.cmcc.miguhelpersdk;

import com.cmcc.miguhelpersdk.cloud.BaseResultBean;
import com.cmcc.miguhelpersdk.cloud.feedback.FeedBackRequest;

public class FeedbackSkill extends BaseInitializer {

    public Skill<FeedBackRequest, BaseResultBean> requester;

    @Override
    public void init() {
        if (requester == null) {
            requester = new FeedbackClient();
        }
    }

    /**
     * If init has not run and requester was not set some other way, requester is null and this
     * throws NullPointerException.
     */
    public void sendFeedback(FeedBackRequest request, Lifecycle2 callback) {
        requester.setInput(request);
        requester.start(new Callback2<BaseResultBean>() {

            @Override
            public void onResponse(BaseResultBean result) {
                if (callback == null) {
                    return;
                }
                // Success is signalled only through stop(); the result object itself is not passed
                // on.
                callback.stop();
            }

            @Override
            public void onError(String code, String detail) {
                if (callback == null) {
                    return;
                }
                // Errors are signalled through start(); the code and the detail are dropped.
                callback.start();
            }
        });
    }

    public static FeedbackSkill getInstance() {
        return SingletonHolder.get();
    }

    public static class SingletonHolder {

        /**
         * Created when the holder class loads, so every getInstance call returns this one object.
         */
        public static FeedbackSkill instance = new FeedbackSkill();

        public static FeedbackSkill get() {
            return instance;
        }

    }
}
