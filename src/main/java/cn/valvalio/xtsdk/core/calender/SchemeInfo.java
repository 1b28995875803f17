/*
 * Holds one calendar schedule entry as a plain mutable value: id and creator id, text fields for
 * title, dates, colour, reminder, room, repeat rule, users, state and address, long start and end
 * times, two Float heights, and lists of reminder offsets and attached files. Values go in through
 * setters and come out through getters. equals and hashCode both take in every one of the 23
 * fields, so two entries match only when all of them match. toString prints the fields in
 * declaration order.
 */
package cn.valvalio.xtsdk.core.calender;

import cn.valvalio.xtsdk.core.bean.FunFileInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so a whole entry, including both lists, can go through Java serialization; the
 * elements held in those lists then have to be serializable too.
 */
public class SchemeInfo implements Serializable {
    private long id;
    private String title;//标题
    private String startDate;//开始日期
    private String endDate;//结束日期
    private String color;//颜色标记
    private String remind;//提醒时间
    private String meetingRoom;//会议室
    private String repeat;//重复
    private String description;//描述
    private String createTime;//创建时间
    private long createBy;//创建人
    private String createName;//创建人姓名
    private String users;//用户
    /**
     * Equality compares this list element by element in index order, so the same reminders in a
     * different order make two entries unequal.
     */
    private List<SchemeRemindTime> calendarRemindTimeVO;//提前提醒时间
    private long startTime;//开始时间
    private long endTime;//结束时间
    /**
     * Compared with != and added to the hash unchanged; no values for it are defined in this
     * class.
     */
    private int type;
    private String state;//状态
    /**
     * Has no initializer of its own, so it is null only until the next field's initializer runs
     * and sets it to 0f.
     */
    private Float startPosition;//开始事件距离0时点的高度
    /**
     * The chained assignment sets both startPosition and endPosition to 0f in every new instance,
     * because field initializers run in declaration order and nothing after this line writes
     * startPosition. Neither Float is null unless a setter passes null, and two fresh instances
     * therefore agree on both positions in equals.
     */
    private Float endPosition = startPosition = 0f;//结束时间距离0时点的高度
    private String personState;//状态
    /**
     * Compared with List.equals, so element order and FunFileInfo's own equals decide whether two
     * entries match.
     */
    private List<FunFileInfo> fileList;//传送过来的附件列表
    private String address;//地址

    /**
     * Lets a subclass that overrides this method refuse equality with plain SchemeInfo objects;
     * equals asks the other object, so both sides must accept each other.
     */
    protected boolean canEqual(Object o) {
        return o instanceof SchemeInfo;
    }

    /**
     * Checks the primitive fields first and returns false at the first mismatch, then each
     * nullable field, where two nulls count as equal and null never equals a non-null value.
     * Example: two entries with the same id but different createBy stop at the createBy check and
     * nothing after it is read.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SchemeInfo)) {
            return false;
        } else {
            SchemeInfo other = (SchemeInfo)o;
            // Called on the other object rather than on this one, so a subclass that narrows
            // canEqual keeps equals symmetric.
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getId() != other.getId()) {
                return false;
            } else if (this.getCreateBy() != other.getCreateBy()) {
                return false;
            } else if (this.getStartTime() != other.getStartTime()) {
                return false;
            } else if (this.getEndTime() != other.getEndTime()) {
                return false;
            } else if (this.getType() != other.getType()) {
                return false;
            } else {
                // Float.equals compares bit patterns, so NaN matches NaN while 0f and -0f do not
                // match.
                Object thisPosition = this.getStartPosition();
                Object otherPosition = other.getStartPosition();
                if (thisPosition == null) {
                    if (otherPosition != null) {
                        return false;
                    }
                } else if (!thisPosition.equals(otherPosition)) {
                    return false;
                }

                thisPosition = this.getEndPosition();
                otherPosition = other.getEndPosition();
                if (thisPosition == null) {
                    if (otherPosition != null) {
                        return false;
                    }
                } else if (!thisPosition.equals(otherPosition)) {
                    return false;
                }

                String thisTitle = this.getTitle();
                String otherTitle = other.getTitle();
                if (thisTitle == null) {
                    if (otherTitle != null) {
                        return false;
                    }
                } else if (!thisTitle.equals(otherTitle)) {
                    return false;
                }

                String thisStartDate = this.getStartDate();
                String otherStartDate = other.getStartDate();
                if (thisStartDate == null) {
                    if (otherStartDate != null) {
                        return false;
                    }
                } else if (!thisStartDate.equals(otherStartDate)) {
                    return false;
                }

                String thisEndDate = this.getEndDate();
                String otherEndDate = other.getEndDate();
                if (thisEndDate == null) {
                    if (otherEndDate != null) {
                        return false;
                    }
                } else if (!thisEndDate.equals(otherEndDate)) {
                    return false;
                }

                String thisValue = this.getColor();
                String otherValue = other.getColor();
                if (thisValue == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!thisValue.equals(otherValue)) {
                    return false;
                }

                thisValue = this.getRemind();
                otherValue = other.getRemind();
                if (thisValue == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!thisValue.equals(otherValue)) {
                    return false;
                }

                thisValue = this.getMeetingRoom();
                otherValue = other.getMeetingRoom();
                if (thisValue == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!thisValue.equals(otherValue)) {
                    return false;
                }

                thisValue = this.getRepeat();
                otherValue = other.getRepeat();
                if (thisValue == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!thisValue.equals(otherValue)) {
                    return false;
                }

                thisValue = this.getDescription();
                otherValue = other.getDescription();
                if (thisValue == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!thisValue.equals(otherValue)) {
                    return false;
                }

                thisValue = this.getCreateTime();
                otherValue = other.getCreateTime();
                if (thisValue == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!thisValue.equals(otherValue)) {
                    return false;
                }

                thisValue = this.getCreateName();
                otherValue = other.getCreateName();
                if (thisValue == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!thisValue.equals(otherValue)) {
                    return false;
                }

                thisValue = this.getUsers();
                otherValue = other.getUsers();
                if (thisValue == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!thisValue.equals(otherValue)) {
                    return false;
                }

                // List.equals needs the same size and equal elements at each index, using
                // SchemeRemindTime.equals; an empty list and null are not equal.
                List<SchemeRemindTime> thisRemindTimes = this.getCalendarRemindTimeVO();
                List<SchemeRemindTime> otherRemindTimes = other.getCalendarRemindTimeVO();
                if (thisRemindTimes == null) {
                    if (otherRemindTimes != null) {
                        return false;
                    }
                } else if (!thisRemindTimes.equals(otherRemindTimes)) {
                    return false;
                }

                thisValue = this.getState();
                otherValue = other.getState();
                if (thisValue == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!thisValue.equals(otherValue)) {
                    return false;
                }

                thisValue = this.getPersonState();
                otherValue = other.getPersonState();
                if (thisValue == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!thisValue.equals(otherValue)) {
                    return false;
                }

                List<FunFileInfo> thisFileList = this.getFileList();
                List<FunFileInfo> otherFileList = other.getFileList();
                if (thisFileList == null) {
                    if (otherFileList != null) {
                        return false;
                    }
                } else if (!thisFileList.equals(otherFileList)) {
                    return false;
                }

                String thisAddress = this.getAddress();
                String otherAddress = other.getAddress();
                if (thisAddress == null) {
                    if (otherAddress != null) {
                        return false;
                    }
                } else if (!thisAddress.equals(otherAddress)) {
                    return false;
                }

                // Reached only after all 23 fields have matched.
                return true;
            }
        }
    }

    /**
     * Built from the same fields equals compares, so equal entries give equal hashes; the running
     * value is multiplied by 59 before each field is added, and int overflow simply wraps. Because
     * every field is mutable, changing an entry after putting it in a hash-based set or map leaves
     * it under the old hash, and lookups then miss it.
     */
    public int hashCode() {
        long value = this.getId();
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves; e.g. id 4294967301
        // (high half 1, low half 5) gives 1 ^ 5 = 4 after the cast drops the high bits.
        int idHash = (int)(value >>> 32 ^ value);
        // Same as 1 * 59 + idHash, so the seed of 1 is folded into this first step.
        int result = idHash + 59;
        value = this.getCreateBy();
        result = result * 59 + (int)(value >>> 32 ^ value);
        value = this.getStartTime();
        result = result * 59 + (int)(value >>> 32 ^ value);
        value = this.getEndTime();
        result = result * 59 + (int)(value >>> 32 ^ value);
        result = result * 59 + this.getType();
        Object position = this.getStartPosition();
        // A null field adds 43 instead of a hash; a non-null value whose hash is 43 collides with
        // it but still fails equals.
        result = result * 59 + (position == null ? 43 : position.hashCode());
        position = this.getEndPosition();
        result = result * 59 + (position == null ? 43 : position.hashCode());
        String title = this.getTitle();
        result = result * 59 + (title == null ? 43 : title.hashCode());
        String startDate = this.getStartDate();
        result = result * 59 + (startDate == null ? 43 : startDate.hashCode());
        String endDate = this.getEndDate();
        result = result * 59 + (endDate == null ? 43 : endDate.hashCode());
        String color = this.getColor();
        result = result * 59 + (color == null ? 43 : color.hashCode());
        String remind = this.getRemind();
        result = result * 59 + (remind == null ? 43 : remind.hashCode());
        String meetingRoom = this.getMeetingRoom();
        result = result * 59 + (meetingRoom == null ? 43 : meetingRoom.hashCode());
        String repeat = this.getRepeat();
        result = result * 59 + (repeat == null ? 43 : repeat.hashCode());
        String description = this.getDescription();
        result = result * 59 + (description == null ? 43 : description.hashCode());
        String createTime = this.getCreateTime();
        result = result * 59 + (createTime == null ? 43 : createTime.hashCode());
        String createName = this.getCreateName();
        result = result * 59 + (createName == null ? 43 : createName.hashCode());
        String users = this.getUsers();
        result = result * 59 + (users == null ? 43 : users.hashCode());
        List<SchemeRemindTime> remindTimes = this.getCalendarRemindTimeVO();
        result = result * 59 + (remindTimes == null ? 43 : remindTimes.hashCode());
        String state = this.getState();
        result = result * 59 + (state == null ? 43 : state.hashCode());
        String personState = this.getPersonState();
        result = result * 59 + (personState == null ? 43 : personState.hashCode());
        List<FunFileInfo> fileList = this.getFileList();
        result = result * 59 + (fileList == null ? 43 : fileList.hashCode());
        String address = this.getAddress();
        result = result * 59 + (address == null ? 43 : address.hashCode());
        return result;
    }

    /**
     * Setters only assign; none checks for null, length or range, so any value, including null, is
     * stored and later compared as is.
     */
    public void setAddress(String a) {
        this.address = a;
    }

    /**
     * Keeps the caller's list reference itself, so adding to that list afterwards changes this
     * entry's equality and hash.
     */
    public void setCalendarRemindTimeVO(List<SchemeRemindTime> v) {
        this.calendarRemindTimeVO = v;
    }

    public void setColor(String c) {
        this.color = c;
    }

    public void setCreateBy(long c) {
        this.createBy = c;
    }

    public void setCreateName(String c) {
        this.createName = c;
    }

    public void setCreateTime(String c) {
        this.createTime = c;
    }

    public void setDescription(String d) {
        this.description = d;
    }

    public void setEndDate(String e) {
        this.endDate = e;
    }

    /**
     * Passing null replaces the 0f default; equals and hashCode handle null, but code that unboxes
     * the getter result to float would throw.
     */
    public void setEndPosition(Float e) {
        this.endPosition = e;
    }

    /**
     * Nothing here checks that endTime is not before startTime.
     */
    public void setEndTime(long e) {
        this.endTime = e;
    }

    public void setFileList(List<FunFileInfo> f) {
        this.fileList = f;
    }

    public void setId(long i) {
        this.id = i;
    }

    public void setMeetingRoom(String m) {
        this.meetingRoom = m;
    }

    public void setPersonState(String p) {
        this.personState = p;
    }

    public void setRemind(String r) {
        this.remind = r;
    }

    public void setRepeat(String r) {
        this.repeat = r;
    }

    public void setStartDate(String s) {
        this.startDate = s;
    }

    public void setStartPosition(Float s) {
        this.startPosition = s;
    }

    public void setStartTime(long s) {
        this.startTime = s;
    }

    public void setState(String s) {
        this.state = s;
    }

    public void setTitle(String t) {
        this.title = t;
    }

    public void setType(int t) {
        this.type = t;
    }

    public void setUsers(String u) {
        this.users = u;
    }

    /**
     * Lists print through their own toString and null fields print as the word null; the
     * description is included in full.
     */
    public String toString() {
        return "SchemeInfo(id=" + this.getId() + ", title=" + this.getTitle() + ", startDate=" + this.getStartDate() + ", endDate=" + this.getEndDate() + ", color=" + this.getColor() + ", remind=" + this.getRemind() + ", meetingRoom=" + this.getMeetingRoom() + ", repeat=" + this.getRepeat() + ", description=" + this.getDescription() + ", createTime=" + this.getCreateTime() + ", createBy=" + this.getCreateBy() + ", createName=" + this.getCreateName() + ", users=" + this.getUsers() + ", calendarRemindTimeVO=" + this.getCalendarRemindTimeVO() + ", startTime=" + this.getStartTime() + ", endTime=" + this.getEndTime() + ", type=" + this.getType() + ", state=" + this.getState() + ", startPosition=" + this.getStartPosition() + ", endPosition=" + this.getEndPosition() + ", personState=" + this.getPersonState() + ", fileList=" + this.getFileList() + ", address=" + this.getAddress() + ")";
    }

    /**
     * equals, hashCode and toString read fields through these getters, so a subclass that
     * overrides a getter changes all three.
     */
    public long getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public String getColor() {
        return this.color;
    }

    public String getRemind() {
        return this.remind;
    }

    public String getMeetingRoom() {
        return this.meetingRoom;
    }

    public String getRepeat() {
        return this.repeat;
    }

    public String getDescription() {
        return this.description;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public long getCreateBy() {
        return this.createBy;
    }

    public String getCreateName() {
        return this.createName;
    }

    public String getUsers() {
        return this.users;
    }

    public List<SchemeRemindTime> getCalendarRemindTimeVO() {
        return this.calendarRemindTimeVO;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public int getType() {
        return this.type;
    }

    public String getState() {
        return this.state;
    }

    /**
     * Returns the boxed value as stored, which is 0f for a new instance until a setter changes it.
     */
    public Float getStartPosition() {
        return this.startPosition;
    }

    public Float getEndPosition() {
        return this.endPosition;
    }

    public String getPersonState() {
        return this.personState;
    }

    public List<FunFileInfo> getFileList() {
        return this.fileList;
    }

    public String getAddress() {
        return this.address;
    }
}
