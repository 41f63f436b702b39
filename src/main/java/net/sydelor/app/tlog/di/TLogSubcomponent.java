/*
 * Dagger subcomponent for the T-log screens, built with TLogDiModule under TLogScope. Activities
 * and fragments injected through one instance therefore share one TLogService. Each inject method
 * fills the @Inject fields of its type, and the Factory creates an instance with no arguments.
 */
package net.sydelor.app.tlog.di;

import dagger.Subcomponent;

import net.sydelor.app.tlog.activity.TLogDetailsActivity;
import net.sydelor.app.tlog.activity.TLogEntryActivity;
import net.sydelor.app.tlog.activity.TLogListHostActivity;
import net.sydelor.app.tlog.fragment.TLogDetailsFragment;
import net.sydelor.app.tlog.fragment.TLogListFragment;

@TLogScope
@Subcomponent(modules = TLogDiModule.class)
public interface TLogSubcomponent {

    void inject(TLogDetailsActivity tLogDetailsActivity);

    void inject(TLogEntryActivity tLogEntryActivity);

    void inject(TLogDetailsFragment tLogDetailsFragment);

    void inject(TLogListFragment tLogListFragment);

    void inject(TLogListHostActivity tLogListHostActivity);

    @Subcomponent.Factory
    interface Factory {
        TLogSubcomponent create();
    }
}
