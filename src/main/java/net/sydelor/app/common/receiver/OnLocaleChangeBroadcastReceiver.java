package net.sydelor.app.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.sydelor.app.util.LocaleUtils;

/**
 * The app runs in US English whatever the device language is: when the user changes the device
 * locale, the app's default locale is set back.
 */
public class OnLocaleChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            LocaleUtils.setDefaultAppLocale(context.getApplicationContext());
        }
    }
}
