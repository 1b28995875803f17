package com.zj.mobile.message.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A pending-reminder message read without its content body: every other field is kept as it came,
 * so the item serialises back into the common ResponseMessageDetailsBean.ItemsBean shape, and the
 * body is set from the structured reading (ResponseAppNoticeMessageDetailsBean).
 */
public class ResponseAppNoticeBodyMessageDetailsBean {

    @JsonAdapter(ItemsBean.Adapter.class)
    public static class ItemsBean {
        private final JsonObject item;

        ItemsBean(JsonObject item) {
            this.item = item;
        }

        static class Adapter extends TypeAdapter<ItemsBean> {
            @Override
            public void write(JsonWriter out, ItemsBean value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    new Gson().toJson(value.item, out);
                }
            }

            @Override
            public ItemsBean read(JsonReader in) throws IOException {
                JsonElement element = JsonParser.parseReader(in);
                if (!element.isJsonObject()) {
                    return null;
                }
                JsonObject item = element.getAsJsonObject();
                JsonElement content = item.get("content");
                if (content != null && content.isJsonObject()) {
                    content.getAsJsonObject().remove("body");
                }
                return new ItemsBean(item);
            }
        }
    }
}
