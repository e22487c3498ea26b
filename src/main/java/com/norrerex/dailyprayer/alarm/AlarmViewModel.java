/*
 * Holds alarm state for the UI. Each call goes to AppRepository, which answers by invoking this
 * object's callback methods, and each answer is posted into one of two LiveData fields that views
 * observe. loadAlarms fills alarms and loadDefaultAlarm fills defaultAlarm, while addAlarm and
 * deleteAlarm only forward to the repository and reload neither field.
 */
package com.norrerex.dailyprayer.alarm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norrerex.dailyprayer.data.models.AlarmData;
import com.norrerex.dailyprayer.data.source.AppDataSource;
import com.norrerex.dailyprayer.data.source.AppRepository;

import java.util.ArrayList;
import java.util.List;

public class AlarmViewModel extends AndroidViewModel implements AppDataSource.GetAlarmCallback, AppDataSource.GetDefaultAlarmCallback {
    private final AppRepository repository;
    public final MutableLiveData<List<AlarmData>> alarms = new MutableLiveData<>();
    public final MutableLiveData<AlarmData> defaultAlarm = new MutableLiveData<>();

    public AlarmViewModel(Application application, AppRepository repository) {
        super(application);
        this.repository = repository;
    }

    public void addAlarm(AlarmData alarmData) {
        repository.addAlarm(alarmData);
    }

    public LiveData<List<AlarmData>> getAlarms() {
        return alarms;
    }

    public void loadAlarms() {
        repository.getAlarmList(this);
    }

    public void loadDefaultAlarm() {
        repository.getDefaultAlarm(this);
    }

    public LiveData<AlarmData> getDefaultAlarm() {
        return defaultAlarm;
    }

    @Override
    public void onAlarmLoaded(List<AlarmData> alarmDataList) {
        // postValue may be called from any thread, and the value reaches observers on the main
        // thread. If several posts arrive before delivery, observers see only the last one.
        alarms.postValue(alarmDataList);
    }

    @Override
    public void onFailure() {
        // Failure is shown as an empty list rather than null, so observers need no null check;
        // defaultAlarm is left unchanged.
        alarms.postValue(new ArrayList<AlarmData>());
    }

    public void deleteAlarm(Integer id) {
        repository.deleteAlarm(id);
    }

    @Override
    public void onAlarmLoaded(AlarmData alarmData) {
        defaultAlarm.postValue(alarmData);
    }
}
