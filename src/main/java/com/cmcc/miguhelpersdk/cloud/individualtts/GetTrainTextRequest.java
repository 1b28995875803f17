package com.cmcc.miguhelpersdk.cloud.individualtts;

import com.google.gson.Gson;

/**
 * Asks for the texts a user reads aloud to train a voice, from one text category.
 */
public class GetTrainTextRequest {
    public String category_id;

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
