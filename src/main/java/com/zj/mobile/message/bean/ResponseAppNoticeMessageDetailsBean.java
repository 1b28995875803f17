package com.zj.mobile.message.bean;

import com.google.gson.JsonElement;

/**
 * A pending-reminder message read with its content body kept as structured JSON, for items whose
 * body is an object rather than text.
 */
public class ResponseAppNoticeMessageDetailsBean {

    public static class ItemsBean {
        private ContentBean content;

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public static class ContentBean {
            private JsonElement body;

            /**
             * The body as JSON text (a string body is returned as it is), or null when absent.
             */
            public String getBody() {
                if (body == null || body.isJsonNull()) {
                    return null;
                }
                return body.isJsonPrimitive() ? body.getAsString() : body.toString();
            }
        }
    }
}
