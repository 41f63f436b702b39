/*
 * Declares the dependency-injection graph for the application as one root component and seven
 * nested subcomponent types, each tied to a lifetime: singleton, retained activity state,
 * activity, view model, fragment, view, view inside a fragment, and service. Each small builder
 * module registers one subcomponent under the component that installs it. It also binds that
 * subcomponent's Builder to the library builder interface, so the library's component managers can
 * create children through the entry-point interfaces the parents implement. The chain runs
 * SingletonC to ActivityRetainedC and ServiceC, ActivityRetainedC to ActivityC and ViewModelC,
 * ActivityC to FragmentC and ViewC, and FragmentC to ViewWithFragmentC, so a child can only be
 * built once its parent exists. Which lifetime a feature module's bindings get depends on the
 * component whose module list names it.
 */
package net.sydelor.app.application;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

import net.sydelor.app.common.database.DBModule;
import net.sydelor.app.common.di.HiltWrapper_AppModule;
import net.sydelor.app.common.firebase.FirebaseNotificationService_GeneratedInjector;
import net.sydelor.app.scheduling.di.ScheduleDiModule;
import net.sydelor.clientlist.data.di.ClientListDiModule;
import net.sydelor.clientlist.ui.ClientListActivity_GeneratedInjector;
import net.sydelor.clientlist.ui.clientlist.ClientListViewModel_HiltModules;
import net.sydelor.clientlist.ui.program.ProgramListViewModel_HiltModules;
import net.sydelor.clientlist.ui.selector.OptionSelectorViewModel_HiltModules;
import net.sydelor.clientlist.ui.user.UserSelectionViewModel_HiltModules;
import net.sydelor.core.common.di.CommonDiModule;
import net.sydelor.core.di.PreferenceDiModule;
import net.sydelor.core.location.LocationDiModule;
import net.sydelor.core.location.LocationViewModel_HiltModules;
import net.sydelor.core.network.di.NetworkModule;
import net.sydelor.mar.DrugCountActivity_GeneratedInjector;
import net.sydelor.mar.di.MarDiModule;
import net.sydelor.mar.ui.drug.entry.DrugCountEntryViewModel_HiltModules;
import net.sydelor.mar.ui.drug.list.DrugCountListViewModel_HiltModules;
import net.sydelor.mar.ui.history.MedicationHistoryViewModel_HiltModules;
import net.sydelor.notification.di.AlertDiModule;
import net.sydelor.notification.ui.NotificationAlertActivity_GeneratedInjector;
import net.sydelor.notification.ui.alerts.AlertViewModel_HiltModules;
import net.sydelor.notification.ui.details.AlertDetailsViewModel_HiltModules;
import net.sydelor.passwordreset.PasswordResetActivity_GeneratedInjector;
import net.sydelor.passwordreset.di.PasswordResetDiModule;
import net.sydelor.passwordreset.ui.reset.PasswordResetViewModel_HiltModules;
import net.sydelor.pfin.PFinActivity_GeneratedInjector;
import net.sydelor.pfin.di.HiltWrapper_PFinDiModule;
import net.sydelor.pfin.ui.PFinViewModel_HiltModules;
import net.sydelor.pfin.ui.searchresult.TransactionSearchResultViewModel_HiltModules;
import net.sydelor.pfin.ui.transaction.TransactionViewModel_HiltModules;
import net.sydelor.pfin.ui.transaction.details.TransactionDetailsViewModel_HiltModules;
import net.sydelor.timesheet.di.TimesheetModule;
import net.sydelor.timesheet.ui.TimesheetActivity_GeneratedInjector;
import net.sydelor.timesheet.ui.detail.TimesheetDetailViewModel_HiltModules;
import net.sydelor.timesheet.ui.list.TimesheetListViewModel_HiltModules;
import net.sydelor.timesheet.ui.options.ActivityOptionSelectionViewModel_HiltModules;
import net.sydelor.timetracking.di.TimeTrackingDiModule;
import net.sydelor.timetracking.ui.TimeTrackingActivity_GeneratedInjector;
import net.sydelor.timetracking.ui.dailydata.DailyDataEntryViewModel_HiltModules;
import net.sydelor.timetracking.ui.templatelist.TemplateListViewModel_HiltModules;
import net.sydelor.timetracking.ui.timetracking.TimeTrackingViewModel_HiltModules;
import net.sydelor.tlog.TLogActivity_GeneratedInjector;
import net.sydelor.tlog.di.HiltWrapper_TLogDiModule;
import net.sydelor.tlog.ui.details.TLogDetailsViewModel_HiltModules;
import net.sydelor.tlog.ui.entry.TLogEntryViewModel_HiltModules;
import net.sydelor.tlog.ui.list.TLogListViewModel_HiltModules;
import net.sydelor.videolibrary.VideoLibraryActivity_GeneratedInjector;
import net.sydelor.videolibrary.di.VideoLibraryDiModule;
import net.sydelor.videolibrary.ui.attachment.AttachedVideoDetailsViewModel_HiltModules;
import net.sydelor.videolibrary.ui.details.VideoFileDetailsViewModel_HiltModules;
import net.sydelor.videolibrary.ui.searchresult.VideoSearchResultViewModel_HiltModules;
import net.sydelor.videolibrary.ui.update.VideoUpdateViewModel_HiltModules;
import net.sydelor.videolibrary.ui.upload.VideoUploadViewModel_HiltModules;
import net.sydelor.videolibrary.ui.videolibrary.VideoLibraryViewModel_HiltModules;

/**
 * Serves only as an enclosing namespace for the component types and builder modules; it holds no
 * state of its own.
 */
public final class MainApplication_HiltComponents {
  /**
   * Private so the holder is never instantiated; everything inside is a static class or an
   * interface.
   */
  private MainApplication_HiltComponents() {
  }

  /**
   * Makes ViewWithFragmentC a child of whichever component installs this module; only FragmentC
   * lists it, so views needing fragment bindings get their component only when created under a
   * fragment.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Lets a request for the library's ViewWithFragmentComponentBuilder receive
     * ViewWithFragmentC's builder; FragmentC exposes it to ViewComponentManager through the
     * builder entry point it implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, so each fragment component is a child of its host activity's component
   * and can see activity bindings.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Bound so FragmentComponentManager, through the entry point ActivityC implements, can build
     * FragmentC without naming the concrete type.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC next to the fragment builder module; a plain view component therefore
   * sees activity bindings but not fragment ones.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Handed to ViewComponentManager via the ViewComponentBuilderEntryPoint that ActivityC
     * implements.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC rather than ActivityC, so view model components hang off the
   * retained state instead of one activity instance.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Resolved by the view model factory when it needs a ViewModelC for a view model it is about
     * to create.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so each activity component is built from the retained
   * component that outlives it.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Reached through ActivityComponentBuilderEntryPoint, which ActivityRetainedC implements for
     * ActivityComponentManager.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed on the root SingletonC, making the retained component the link between
   * application-wide and per-activity bindings.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Retrieved through the builder entry point SingletonC implements; the retained component
     * manager uses it to start a retained component.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on SingletonC, so services get a child component that sees singleton bindings
   * directly, with no activity component in between.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Obtained via ServiceComponentManager.ServiceComponentBuilderEntryPoint on SingletonC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * @see dagger.hilt.android.components.ViewWithFragmentComponent
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * ViewWithFragmentC installs no modules of its own, so everything it injects comes from
     * FragmentC and the components above it.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * @see dagger.hilt.android.components.FragmentComponent
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // FragmentC also implements the fragment entry point of DefaultViewModelFactories, letting
    // fragments obtain their default view model factories from this component.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * @see dagger.hilt.android.components.ViewComponent
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ViewC, like ViewWithFragmentC, adds no modules and no injector interfaces; it only inherits
     * bindings from ActivityC and above.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * @see dagger.hilt.android.components.ViewModelComponent
   */
  @Subcomponent(
      modules = {
          ActivityOptionSelectionViewModel_HiltModules.BindsModule.class,
          AlertDetailsViewModel_HiltModules.BindsModule.class,
          AlertViewModel_HiltModules.BindsModule.class,
          AttachedVideoDetailsViewModel_HiltModules.BindsModule.class,
          ClientListViewModel_HiltModules.BindsModule.class,
          net.sydelor.timetracking.ui.clientlist.ClientListViewModel_HiltModules.BindsModule.class,
          DailyDataEntryViewModel_HiltModules.BindsModule.class,
          DrugCountEntryViewModel_HiltModules.BindsModule.class,
          DrugCountListViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LocationViewModel_HiltModules.BindsModule.class,
          MedicationHistoryViewModel_HiltModules.BindsModule.class,
          OptionSelectorViewModel_HiltModules.BindsModule.class,
          PFinViewModel_HiltModules.BindsModule.class,
          PasswordResetViewModel_HiltModules.BindsModule.class,
          ProgramListViewModel_HiltModules.BindsModule.class,
          TLogDetailsViewModel_HiltModules.BindsModule.class,
          TLogEntryViewModel_HiltModules.BindsModule.class,
          TLogListViewModel_HiltModules.BindsModule.class,
          TemplateListViewModel_HiltModules.BindsModule.class,
          TimeTrackingViewModel_HiltModules.BindsModule.class,
          TimesheetDetailViewModel_HiltModules.BindsModule.class,
          TimesheetListViewModel_HiltModules.BindsModule.class,
          TransactionDetailsViewModel_HiltModules.BindsModule.class,
          TransactionSearchResultViewModel_HiltModules.BindsModule.class,
          TransactionViewModel_HiltModules.BindsModule.class,
          UserSelectionViewModel_HiltModules.BindsModule.class,
          VideoFileDetailsViewModel_HiltModules.BindsModule.class,
          VideoLibraryViewModel_HiltModules.BindsModule.class,
          VideoSearchResultViewModel_HiltModules.BindsModule.class,
          VideoUpdateViewModel_HiltModules.BindsModule.class,
          VideoUploadViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // ViewModelC lists one BindsModule per view model, 31 in all, plus the factory module, and
    // each pairs with a KeyModule of the same class in ActivityRetainedC, so a new view model has
    // to be added to both lists. The timetracking ClientListViewModel_HiltModules is written fully
    // qualified because its simple name collides with the imported clientlist one.
    // ViewModelFactoriesEntryPoint is how the factory reaches these bindings.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * @see dagger.hilt.android.components.ActivityComponent
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent,
      ClientListActivity_GeneratedInjector, DrugCountActivity_GeneratedInjector,
      NotificationAlertActivity_GeneratedInjector, PasswordResetActivity_GeneratedInjector,
      PFinActivity_GeneratedInjector, TimesheetActivity_GeneratedInjector,
      TimeTrackingActivity_GeneratedInjector, TLogActivity_GeneratedInjector,
      VideoLibraryActivity_GeneratedInjector {
    // ActivityC implements one injector interface for each of the nine injectable activities, plus
    // the entry points used by the fragment, view and view model factory managers; an activity
    // without its injector interface here cannot be injected through this component.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * @see dagger.hilt.android.components.ActivityRetainedComponent
   */
  @Subcomponent(
      modules = {
          ActivityOptionSelectionViewModel_HiltModules.KeyModule.class,
          AlertDetailsViewModel_HiltModules.KeyModule.class,
          AlertDiModule.class,
          AlertViewModel_HiltModules.KeyModule.class,
          AttachedVideoDetailsViewModel_HiltModules.KeyModule.class,
          ClientListDiModule.class,
          ClientListViewModel_HiltModules.KeyModule.class,
          net.sydelor.timetracking.ui.clientlist.ClientListViewModel_HiltModules.KeyModule.class,
          DailyDataEntryViewModel_HiltModules.KeyModule.class,
          DrugCountEntryViewModel_HiltModules.KeyModule.class,
          DrugCountListViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          HiltWrapper_PFinDiModule.class,
          HiltWrapper_TLogDiModule.class,
          LocationViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          MarDiModule.class,
          MedicationHistoryViewModel_HiltModules.KeyModule.class,
          OptionSelectorViewModel_HiltModules.KeyModule.class,
          PFinViewModel_HiltModules.KeyModule.class,
          PasswordResetDiModule.class,
          PasswordResetViewModel_HiltModules.KeyModule.class,
          ProgramListViewModel_HiltModules.KeyModule.class,
          TLogDetailsViewModel_HiltModules.KeyModule.class,
          TLogEntryViewModel_HiltModules.KeyModule.class,
          TLogListViewModel_HiltModules.KeyModule.class,
          TemplateListViewModel_HiltModules.KeyModule.class,
          TimeTrackingDiModule.class,
          TimeTrackingViewModel_HiltModules.KeyModule.class,
          TimesheetDetailViewModel_HiltModules.KeyModule.class,
          TimesheetListViewModel_HiltModules.KeyModule.class,
          TimesheetModule.class,
          TransactionDetailsViewModel_HiltModules.KeyModule.class,
          TransactionSearchResultViewModel_HiltModules.KeyModule.class,
          TransactionViewModel_HiltModules.KeyModule.class,
          UserSelectionViewModel_HiltModules.KeyModule.class,
          VideoFileDetailsViewModel_HiltModules.KeyModule.class,
          VideoLibraryDiModule.class,
          VideoLibraryViewModel_HiltModules.KeyModule.class,
          VideoSearchResultViewModel_HiltModules.KeyModule.class,
          VideoUpdateViewModel_HiltModules.KeyModule.class,
          VideoUploadViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityRetainedC carries the feature modules AlertDiModule, ClientListDiModule,
    // MarDiModule, HiltWrapper_PFinDiModule, PasswordResetDiModule, TimesheetModule,
    // TimeTrackingDiModule, HiltWrapper_TLogDiModule and VideoLibraryDiModule. Their scoped
    // bindings are therefore shared by every activity and view model created under one retained
    // component. It also installs the saved-state handle and lifecycle modules that view models
    // draw on.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * @see dagger.hilt.android.components.ServiceComponent
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent,
  FirebaseNotificationService_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * SingletonC is the root, holding the application context, database, network, preference,
   * scheduling, location and common modules. It carries both the jakarta and javax Singleton
   * annotations so bindings scoped with either can live here. Its MainApplication injector is how
   * the application object's fields are filled.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          CommonDiModule.class,
          DBModule.class,
          HiltWrapper_AppModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          LocationDiModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetworkModule.class,
          PreferenceDiModule.class,
          ScheduleDiModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent, MainApplication_GeneratedInjector {
  }
}
