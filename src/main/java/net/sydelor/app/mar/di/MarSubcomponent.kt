/*
 * Dagger graph for the MAR activities, built by the no-argument Factory from the parent component.
 * Each inject method fills the @Inject fields of one activity type, and MarScope bindings are
 * shared within one subcomponent instance.
 */
package net.sydelor.app.mar.di

import dagger.Subcomponent
import net.sydelor.app.common.di.ViewModelFactoryModule
import net.sydelor.app.common.viewmodel.BaseViewModel
import net.sydelor.app.mar.ui.MarBaseActivity
import net.sydelor.app.mar.ui.administered.AdministeredByListActivity
import net.sydelor.app.mar.ui.alertlink.MarAlertLinkActivity
import net.sydelor.app.mar.ui.alertlink.MarPushNotificationActivity
import net.sydelor.app.mar.ui.client.list.MarClientListActivity
import net.sydelor.app.mar.ui.medication.list.scheduled.medicationlist.ScheduledMedListActivity

/**
 * The MAR screens' graph under AppComponent: their view models over the MAR repository and the core
 * MarApi.
 */
@MarScope
@Subcomponent(modules = [MarDiModule::class, ViewModelFactoryModule::class])
interface MarSubcomponent {
    @Subcomponent.Factory
    interface Factory {
        fun create(): MarSubcomponent
    }

    fun inject(marClientListActivity: MarClientListActivity)

    /**
     * Dagger injects by declared type, so a subclass passed here gets only the fields declared in
     * MarBaseActivity and its superclasses, not its own.
     */
    fun inject(marBaseActivity: MarBaseActivity<BaseViewModel>)

    fun inject(scheduledMedListActivity: ScheduledMedListActivity)

    fun inject(administeredByListActivity: AdministeredByListActivity)

    fun inject(marAlertLinkActivity: MarAlertLinkActivity)

    fun inject(marPushNotificationActivity: MarPushNotificationActivity)
}
