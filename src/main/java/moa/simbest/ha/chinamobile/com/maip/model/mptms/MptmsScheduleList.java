/*
 * Maps a schedule payload through Gson. It has top-level start and end dates, a title list, and a
 * per-user list whose content is a nested list of CourseEntry objects.
 */
package moa.simbest.ha.chinamobile.com.maip.model.mptms;

import com.google.gson.annotations.SerializedName;
import com.talvalia.schedule.model.CourseEntry;

import java.util.List;

@SuppressWarnings("ALL")
public class MptmsScheduleList {

    @SerializedName("endDate")
    public String endDate;
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("users")
    public List<UsersDTO> users;
    @SerializedName("title")
    public List<TitleDTO> title;

    public static class UsersDTO {
        @SerializedName("content")
        public List<List<CourseEntry>> content;
        @SerializedName("displayOrder")
        public int displayOrder;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("position")
        public String position;
        @SerializedName("username")
        public String username;

    }

    public static class TitleDTO {
        @SerializedName("current")
        public boolean current;
        @SerializedName("day")
        public String day;
        @SerializedName("week")
        public String week;
    }


}
