/*
 * Keeps a single record about two parties, an agented user and an agent, in a holder whose only
 * state is the nested REntity reached through getR and setR. REntity is a plain bean of eight
 * String fields: a username and a truename for each party, plus a start time and a finish time,
 * each kept in two forms. Nothing is parsed, converted or validated, and every setter stores its
 * argument as given, null included.
 */
package moa.simbest.ha.chinamobile.com.maip.model.unifyproxy;

/**
 *
 * description： 统一领导查询代理信息
 */
public class UnifyproxyHome {
    /**
     * Null until setR is called, so getR can return null and callers must check before reading any
     * field.
     */
    private REntity R;

    public REntity getR() {
        return R;
    }

    public void setR(REntity r) {
        R = r;
    }


    /**
     * Static nested type, so it can be built and filled on its own before setR attaches it to a
     * holder.
     */
    public static class REntity {

        private String agented_username;

        private String agented_truename;

        /**
         * Each time is kept twice, as started_time with started_time_str and finished_time with
         * finished_time_str; the fields are independent, so setting one form never updates the
         * other.
         */
        private String started_time;

        private String finished_time;

        private String started_time_str;

        private String finished_time_str;

        private String agent_username;

        private String agent_truename;


        public String getAgented_username() {
            return agented_username;
        }

        public void setAgented_username(String agented_username) {
            this.agented_username = agented_username;
        }

        public String getAgented_truename() {
            return agented_truename;
        }

        public void setAgented_truename(String agented_truename) {
            this.agented_truename = agented_truename;
        }

        public String getStarted_time() {
            return started_time;
        }

        public void setStarted_time(String started_time) {
            this.started_time = started_time;
        }

        public String getFinished_time() {
            return finished_time;
        }

        public void setFinished_time(String finished_time) {
            this.finished_time = finished_time;
        }

        public String getStarted_time_str() {
            return started_time_str;
        }

        public void setStarted_time_str(String started_time_str) {
            this.started_time_str = started_time_str;
        }

        public String getFinished_time_str() {
            return finished_time_str;
        }

        public void setFinished_time_str(String finished_time_str) {
            this.finished_time_str = finished_time_str;
        }

        public String getAgent_username() {
            return agent_username;
        }

        public void setAgent_username(String agent_username) {
            this.agent_username = agent_username;
        }

        public String getAgent_truename() {
            return agent_truename;
        }

        public void setAgent_truename(String agent_truename) {
            this.agent_truename = agent_truename;
        }

    }
}
