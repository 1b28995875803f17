/*
 * Holds a board of days. Each day has string slots time0 to time20, a visit date in two forms,
 * that day's application forms and a list of selected integers. A static helper turns an
 * application's start or end time into a slot index. The helper reads none of the fields, so it
 * can be called without an instance.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nobps;

import java.util.List;

public class G5KanBan {

    public List<ContentBean> content;

    public static class ContentBean {

        public String time0;
        public String time1;
        public String time2;
        public String time3;
        public String time4;
        public String time5;
        public String time6;
        public String time7;
        public String time8;
        public String time9;
        public String time10;
        public String time11;
        public String time12;
        public String time13;
        public String time14;
        public String time15;
        public String time16;
        public String time17;
        public String time18;
        public String time19;
        public String time20;
        public String visitDate;
        public String visitDateStr;
        public List<ApplicationFormsBean> applicationForms;
        public List<Integer> selectList;

        public static class ApplicationFormsBean {

            public String applyEndTime;
            public String applyUnitName;
            public int status;
            public String applyUser;
            public String applyStartTime;
            public String visitUnit;
        }
    }

    // Maps a "date HH:mm..." time to a half-hour slot index counted from 08:00;
    // a start time at :30 falls into the later slot, an end time only when past :30.
    public static int getIndexFromTime(boolean isStart, String time) {
        // Drops the date part up to the first space; with no space indexOf gives -1 and the whole
        // string is kept.
        time = time.substring(time.indexOf(" ") + 1);
        // Only the minute field is read, so seconds after a second colon are ignored; min is
        // negative for minutes before 30.
        int min = Integer.parseInt(time.split(":")[1]) - 30;
        int hour = Integer.parseInt(time.split(":")[0]);
        // Example: start 09:30 gives min 0, hour 1, index 3; end 09:30 gives index 2; end 09:45
        // gives 3; start 10:00 gives min -30 and index 4.
        if (isStart){
            if (min >= 0){
                // Hours before 8 produce a negative index.
                hour = hour -8;
                return 2*hour + 1;
            }else{
                hour = hour -8;
                return 2*hour;
            }
        }else{
            if (min > 0){
                hour = hour -8;
                return 2*hour + 1;
            }else{
                hour = hour -8;
                return 2*hour;
            }
        }
    }

}
