package com.cmcc.miguhelpersdk.cloud.feedback;

import com.google.gson.Gson;

/**
 * Feedback the user sends about an answer.
 */
public class FeedBackRequest {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
