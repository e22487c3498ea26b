/*
 * Exercises AlarmViewModel, taken from the app-wide AppViewModelFactory. It adds an alarm, reloads
 * the list, calls loadDefaultAlarm while no default exists, then adds a second alarm and deletes
 * the first by id. Finally the second alarm must be the one loadDefaultAlarm finds. After each
 * change the test calls loadAlarms or loadDefaultAlarm and hands StandInSite.idleUntil the
 * condition it expects before it reads the LiveData.
 */
package com.norrerex.dailyprayer.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norrerex.dailyprayer.AppViewModelFactory;
import com.norrerex.dailyprayer.StandInSite;
import com.norrerex.dailyprayer.data.models.AlarmData;
import com.norrerex.dailyprayer.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmViewModelTest {

    @Test
    public void addsListsDeletesAndFindsTheDefaultAlarm() throws Exception {
        AlarmViewModel viewModel = AppViewModelFactory.getInstance(RuntimeEnvironment.getApplication())
                .create(AlarmViewModel.class);
        // The third AlarmData argument is false here and true for the evening alarm, which is the
        // one loadDefaultAlarm finds at the end.
        AlarmData morning = new AlarmData(DateUtils.getTimeCode(), "05:30", false);
        viewModel.addAlarm(morning);
        viewModel.loadAlarms();
        StandInSite.idleUntil(() -> viewModel.getAlarms().getValue() != null);
        assertEquals(1, viewModel.getAlarms().getValue().size());

        // No default alarm stored: the alarms list becomes empty.
        viewModel.loadDefaultAlarm();
        StandInSite.idleUntil(() -> viewModel.getAlarms().getValue().isEmpty());
        assertNull(viewModel.getDefaultAlarm().getValue());

        // Both ids come from DateUtils.getTimeCode(). Waiting until it differs from the morning id
        // keeps the two alarms from sharing an id, so deleteAlarm(morning.getId()) can remove only
        // the morning alarm.
        StandInSite.idleUntil(() -> DateUtils.getTimeCode() != morning.getId());
        AlarmData evening = new AlarmData(DateUtils.getTimeCode(), "21:00", true);
        viewModel.addAlarm(evening);
        viewModel.loadAlarms();
        StandInSite.idleUntil(() -> viewModel.getAlarms().getValue().size() == 2);

        viewModel.deleteAlarm(morning.getId());
        viewModel.loadAlarms();
        StandInSite.idleUntil(() -> viewModel.getAlarms().getValue().size() == 1);
        assertEquals(evening.getId(), viewModel.getAlarms().getValue().get(0).getId());

        viewModel.loadDefaultAlarm();
        StandInSite.idleUntil(() -> viewModel.getDefaultAlarm().getValue() != null);
        assertEquals("21:00", viewModel.getDefaultAlarm().getValue().getTime());
    }
}
