package com.cmcc.miguhelpersdk.cloud.voicer;

import com.google.gson.Gson;

/**
 * Asks for the synthesis voices on offer.
 */
public class GetVoicerRequest {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
