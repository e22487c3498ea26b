package com.norrerex.dailyprayer.data.models;

/**
 * An alarm. The id is a DateUtils.getTimeCode() value; time is the time of day as HH:mm.
 */
public class AlarmData {
    private final Integer id;
    private final String time;
    private final boolean defaultAlarm;

    public AlarmData(Integer id, String time, boolean defaultAlarm) {
        this.id = id;
        this.time = time;
        this.defaultAlarm = defaultAlarm;
    }

    public Integer getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public boolean isDefaultAlarm() {
        return defaultAlarm;
    }
}
