/*
 * Supplies the MAR subcomponent with its data layer and view models. The two interface bindings
 * let Dagger build the mar module's remote data source and repository wherever their interfaces
 * are requested. Every other abstract method adds one view model to a map keyed by its class,
 * which is how a view model factory can create any of them by class. The companion's providers
 * build the MarApi from HttpClient, once per subcomponent, and load the record-type labels from
 * resources.
 */
package net.sydelor.app.mar.di

import android.content.Context
import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import net.sydelor.app.R
import net.sydelor.app.common.network.HttpClient
import net.sydelor.app.common.viewmodel.ViewModelKey
import net.sydelor.app.mar.ui.administered.AdministeredByListViewModel
import net.sydelor.app.mar.ui.alertlink.MarAlertLinkViewModel
import net.sydelor.app.mar.ui.client.details.allergis.ClientAllergiesViewModel
import net.sydelor.app.mar.ui.client.details.contacts.MedicalContactsViewModel
import net.sydelor.app.mar.ui.client.details.diagnoses.MedicalDiagnosisViewModel
import net.sydelor.app.mar.ui.client.list.MarClientListViewModel
import net.sydelor.app.mar.ui.followup.PrnFollowupViewModel
import net.sydelor.app.mar.ui.followup.add.PrnFollowupAddViewModel
import net.sydelor.app.mar.ui.followup.schedule.SchedulePrnFollowupViewModel
import net.sydelor.app.mar.ui.medication.details.MedicationDetailsViewModel
import net.sydelor.app.mar.ui.medication.list.others.OthersMedicationListViewModel
import net.sydelor.app.mar.ui.medication.list.prn.PrnMedicationListViewModel
import net.sydelor.app.mar.ui.medication.list.scheduled.medicationlist.ScheduledMedListViewModel
import net.sydelor.app.mar.ui.medication.list.scheduled.slotlist.ScheduledMedSlotListViewModel
import net.sydelor.app.mar.ui.record.add.MedRecordAddEditViewModel
import net.sydelor.app.mar.ui.record.details.MedRecordDetailsViewModel
import net.sydelor.app.mar.ui.record.list.MedRecordListViewModel
import net.sydelor.app.mar.ui.record.schedule.SchedulePrnRecordViewModel
import net.sydelor.core.network.data.source.remote.MarApi
import net.sydelor.mar.data.repo.MarDataRepository
import net.sydelor.mar.data.repo.MarDataRepositoryImpl
import net.sydelor.mar.data.source.MarRemoteDataSource
import net.sydelor.mar.data.source.MarRemoteDataSourceImpl

/**
 * The MAR screens' bindings: the repository and data source of the mar module over the core MarApi,
 * the record-type labels, and the view models for ViewModelFactory.
 */
@Module
abstract class MarDiModule {

    @Binds
    abstract fun bindsMarRemoteDataSource(dataSource: MarRemoteDataSourceImpl): MarRemoteDataSource

    /**
     * Same pattern for the repository; swapping the implementation means changing only this
     * parameter type.
     */
    @Binds
    abstract fun bindsMarDataRepository(repository: MarDataRepositoryImpl): MarDataRepository

    @Binds
    @IntoMap
    @ViewModelKey(MarClientListViewModel::class)
    abstract fun marClientListViewModel(viewModel: MarClientListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MarAlertLinkViewModel::class)
    abstract fun marAlertLinkViewModel(viewModel: MarAlertLinkViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MedicalContactsViewModel::class)
    abstract fun medicalContactsViewModel(viewModel: MedicalContactsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MedicalDiagnosisViewModel::class)
    abstract fun medicalDiagnosisViewModel(viewModel: MedicalDiagnosisViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ClientAllergiesViewModel::class)
    abstract fun clientAllergiesViewModel(viewModel: ClientAllergiesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MedicationDetailsViewModel::class)
    abstract fun medicationDetailsViewModel(viewModel: MedicationDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ScheduledMedSlotListViewModel::class)
    abstract fun scheduledMedSlotListViewModel(viewModel: ScheduledMedSlotListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ScheduledMedListViewModel::class)
    abstract fun scheduledMedListViewModel(viewModel: ScheduledMedListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PrnMedicationListViewModel::class)
    abstract fun prnMedicationListViewModel(viewModel: PrnMedicationListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OthersMedicationListViewModel::class)
    abstract fun othersMedicationListViewModel(viewModel: OthersMedicationListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MedRecordAddEditViewModel::class)
    abstract fun medRecordAddEditViewModel(viewModel: MedRecordAddEditViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MedRecordListViewModel::class)
    abstract fun medRecordListViewModel(viewModel: MedRecordListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MedRecordDetailsViewModel::class)
    abstract fun medRecordDetailsViewModel(viewModel: MedRecordDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PrnFollowupViewModel::class)
    abstract fun prnFollowupViewModel(viewModel: PrnFollowupViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PrnFollowupAddViewModel::class)
    abstract fun prnFollowupAddViewModel(viewModel: PrnFollowupAddViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AdministeredByListViewModel::class)
    abstract fun administeredByListViewModel(viewModel: AdministeredByListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SchedulePrnRecordViewModel::class)
    abstract fun schedulePrnRecordViewModel(viewModel: SchedulePrnRecordViewModel): ViewModel

    /**
     * Adding a MAR view model means one more method of this shape. The parameter type has to be
     * the class that the key names, or a request for that class would return an object of another
     * class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SchedulePrnFollowupViewModel::class)
    abstract fun schedulePrnFollowupViewModel(viewModel: SchedulePrnFollowupViewModel): ViewModel

    companion object {
        /**
         * MarScope keeps one MarApi per subcomponent instance, so all data sources built from that
         * instance share the same service; a new subcomponent builds a new one.
         */
        @Provides
        @MarScope
        fun provideMarRemoteApi(httpClient: HttpClient): MarApi = httpClient.createService(MarApi::class.java)

        /**
         * Labels of the record types 1..6 (administered, missed, refused, deleted, LOA, on hold), in
         * that order: MedRecordAddEditViewModel maps type n to index n - 1.
         */
        @Provides
        fun providesRecordTypes(context: Context): Array<String> =
            context.resources.getStringArray(R.array.mar_record_types)
    }
}
