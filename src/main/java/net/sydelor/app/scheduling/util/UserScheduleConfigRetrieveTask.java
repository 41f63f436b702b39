/*
 * Fetches the user's schedule configuration as soon as the object is constructed. The listener is
 * stored before the request starts, so it is already set when the response arrives. Only the
 * success path forwards a result: the ScheduleConfig from the response message goes to
 * onRetrievedUserScheduleConfig. Any other outcome is left to DefaultMessageHandler.
 */
package net.sydelor.app.scheduling.util;

import android.content.Context;
import android.os.Message;

import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.scheduling.domain.ScheduleConfig;
import net.sydelor.app.scheduling.service.ScheduleService;

public class UserScheduleConfigRetrieveTask {

    private UserScheduleConfigListener mCallback;

    public UserScheduleConfigRetrieveTask(Context context, ScheduleService scheduleService,
                                          UserScheduleConfigListener callback) {
        mCallback = callback;
        fetchUserScheduleConfig(context, scheduleService);
    }

    private void fetchUserScheduleConfig(Context context, ScheduleService scheduleService) {
        scheduleService.getUserScheduleConfiguration(new DefaultMessageHandler(context, true, false) {
            @Override
            public void onSuccess(Message message) {
                // The response message's obj field must hold a ScheduleConfig, or this cast throws
                // ClassCastException.
                mCallback.onRetrievedUserScheduleConfig((ScheduleConfig) message.obj);
            }
        });
    }

    public interface UserScheduleConfigListener {
        void onRetrievedUserScheduleConfig(ScheduleConfig scheduleConfig);
    }
}
