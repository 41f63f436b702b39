/*
 * Defines the singleton-scoped Dagger graph assembled from AppModule, AuthModule and DBModule. An
 * Application is bound in through the Factory. After that the component injects fields into the
 * listed activities, fragments and application class. It also hands out factories for feature
 * subcomponents that build on this graph. The Factory must create the component before any inject
 * or subcomponent-factory call is possible.
 */
package net.sydelor.app.common.di;

import android.app.Application;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Singleton;

import net.sydelor.app.application.MainApplication;
import net.sydelor.app.auth.di.AuthModule;
import net.sydelor.app.common.activity.ClientListActivity;
import net.sydelor.app.common.activity.ImageViewerActivity;
import net.sydelor.app.common.activity.OptionChooseActivity;
import net.sydelor.app.common.activity.ProgramListActivity;
import net.sydelor.app.common.activity.SydelorSessionActivity;
import net.sydelor.app.common.activity.UserSelectionActivity;
import net.sydelor.app.common.database.DBModule;
import net.sydelor.app.common.fragment.BaseLocationFragment;
import net.sydelor.app.ispdata.di.IspDataSubcomponent;
import net.sydelor.app.main.dashboard.di.DashboardSubcomponent;
import net.sydelor.app.main.login.di.LoginSubComponent;
import net.sydelor.app.mar.di.MarSubcomponent;
import net.sydelor.app.offline.di.OfflineSubcomponent;
import net.sydelor.app.scheduling.di.ScheduleSubcomponent;
import net.sydelor.app.scomm.di.SCommSubcomponent;
import net.sydelor.app.settings.di.SettingsSubcomponent;
import net.sydelor.app.util.media.voice.fragment.AudioPlayerFragment;
import net.sydelor.app.util.media.voice.fragment.AudioRecorderFragment;

@Singleton
@Component(modules = {AppModule.class, AuthModule.class, DBModule.class})
public interface AppComponent {

    // Member injection fills the @Inject fields of the passed instance. Each concrete class needs
    // its own overload because Dagger resolves these methods by the declared parameter type, so a
    // subclass passed here only gets the fields of that declared type.
    void inject(MainApplication mainApplication); //member injection

    void inject(ClientListActivity clientListActivity); //member injection

    void inject(ProgramListActivity programListActivity); //member injection

    void inject(UserSelectionActivity userSelectionActivity);

    void inject(SydelorSessionActivity sydelorSessionActivity); //member injection

    void inject(OptionChooseActivity optionChooseActivity);  //member injection

    void inject(ImageViewerActivity imageViewerActivity); //member injection

    void inject(BaseLocationFragment baseLocationFragment);

    void inject(AudioRecorderFragment audioRecorderFragment);

    void inject(AudioPlayerFragment audioPlayerFragment);

    // Each subcomponent factory returned here creates a child graph that can use every binding of
    // this component, including its singletons.
    MarSubcomponent.Factory getMarSubcomponentFactory();

    DashboardSubcomponent.Factory getDashboardSubcomponentFactory();

    OfflineSubcomponent.Factory getOfflineSubcomponentFactory();

    SCommSubcomponent.Factory getSCommSubcomponentFactory();

    IspDataSubcomponent.Factory getIspDataSubcomponentFactory();

    LoginSubComponent.Factory getLoginSubComponentFactory();

    SettingsSubcomponent.Factory getSettingsSubcomponentFactory();

    ScheduleSubcomponent.Factory getScheduleSubcomponentFactory();

    // Tells Dagger how to create this component.
    // @param application– The base application. It is bound into the graph so that modules
    // can ask for it via dependency injection and use it to construct instances and singleton dependencies.
    @Component.Factory
    interface Factory {
        /**
         * Binding the Application here lets AppModule receive it as a parameter without any module
         * providing it.
         */
        AppComponent create(@BindsInstance Application application);
    }
}
