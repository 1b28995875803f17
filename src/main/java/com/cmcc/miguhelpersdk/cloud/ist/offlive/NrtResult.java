/*
 * Models an offline request's reply on top of BaseResultBean as three nested levels: NrtResult
 * holds a BodyBean, which holds a StateBean with an int code, a success flag, an int ok and a
 * failed string. To read the status, a caller walks getBody().getState(). Either step returns null
 * if that level was never set, so it must be checked before the next call.
 */
package com.cmcc.miguhelpersdk.cloud.ist.offlive;

import com.cmcc.miguhelpersdk.cloud.BaseResultBean;

public class NrtResult extends BaseResultBean {


    public BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Each level's toString nests the next, so an empty chain prints as
        // NrtResult{body=BodyBean{state=StateBean{code=0, success=false, ok=0, failed='null'}}}.
        return "NrtResult{" +
                "body=" + body +
                '}';
    }

    public static class BodyBean {
        public StateBean state;

        public StateBean getState() {
            return state;
        }

        public void setState(StateBean state) {
            this.state = state;
        }

        @Override
        public String toString() {
            return "BodyBean{" +
                    "state=" + state +
                    '}';
        }

        /**
         * success is kept apart from the int code and ok. Nothing here ties them together, so a
         * reader must check each one it relies on.
         */
        public static class StateBean {
            public int code;
            public boolean success;
            public int ok;
            public String failed;

            public int getCode() {
                return code;
            }

            public String getFailed() {
                return failed;
            }

            public int getOk() {
                return ok;
            }

            /**
             * Named isSuccess, following the JavaBean getter form for a boolean.
             */
            public boolean isSuccess() {
                return success;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public void setFailed(String failed) {
                this.failed = failed;
            }

            public void setOk(int ok) {
                this.ok = ok;
            }

            public void setSuccess(boolean success) {
                this.success = success;
            }

            @Override
            public String toString() {
                return "StateBean{" +
                        "code=" + code +
                        ", success=" + success +
                        ", ok=" + ok +
                        ", failed='" + failed + '\'' +
                        '}';
            }
        }
    }
}
