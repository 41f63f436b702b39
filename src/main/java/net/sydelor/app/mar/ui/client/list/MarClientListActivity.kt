/*
 * Lists clients for MAR access and, when one is tapped, asks the view model for that client's MAR
 * for the current year and month. The view model publishes the outcome as a state through
 * LiveData, which the activity observes. An approved MAR opens the medication list, with a
 * MarBundle carrying its header data. A MAR that is not approved or not found opens a month/year
 * picker that requests again for the chosen period. onCreate must inject and create the view model
 * before the list loads or state is observed, because both paths use it.
 */
package net.sydelor.app.mar.ui.client.list

import android.os.Bundle
import android.os.Message
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import net.sydelor.app.R
import net.sydelor.app.common.activity.AbstractClientListActivity
import net.sydelor.app.common.domain.Client
import net.sydelor.app.common.util.handler.DefaultMessageHandler
import net.sydelor.app.common.viewmodel.DefaultObserver
import net.sydelor.app.mar.ui.MarBaseActivity.MarBundle
import net.sydelor.app.mar.ui.common.MarViewModel.MarDataState
import net.sydelor.app.mar.ui.medication.list.MedicationListActivity
import net.sydelor.app.mar.util.MarViewUtils
import net.sydelor.app.util.view.DateTimePickerDialogFactory
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.model.adapter.Filterable
import net.sydelor.core.network.data.domain.mar.Mar
import net.sydelor.core.network.data.domain.mar.helper.findMarDateInt

class MarClientListActivity : AbstractClientListActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: MarClientListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before viewModelFactory is read on the next line, or the lateinit
        // property throws.
        appComponent.marSubcomponentFactory.create().inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(MarClientListViewModel::class.java)
        commonService.retrieveClientList(object : DefaultMessageHandler(this) {
            override fun onSuccess(msg: Message) {
                val resultClients = msg.obj as List<*>
                // Entries that are not Client are dropped instead of failing a cast, and the rest
                // are sorted by their list display name.
                val clientList = resultClients.filterIsInstance<Client>().sortedBy { it.formattedNameForList }
                updateListAdapter(clientList)
            }
        })

        observeMar()
    }

    override fun onListItemClick(selectedItem: Filterable?) {
        selectedItem?.run {
            // The client is stored on the view model so that openApprovedMar can later read its
            // idNumber and formatted name.
            viewModel.client = selectedItem as Client
            viewModel.requestMarApiCall(
                    viewModel.client.id, LocalDateTimeUtils.currentYear(), LocalDateTimeUtils.currentMonth()
            )
        }
    }

    private fun observeMar() = viewModel.marDataState.observe(this,
            object : DefaultObserver<MarDataState>(viewModel, this) {
                override fun onSuccess(data: MarDataState) {
                    when (data) {
                        MarDataState.Idle -> {}
                        is MarDataState.ApprovedMar -> {
                            // Posting Idle replaces the approved state held by the LiveData, so an
                            // observer that attaches later does not open the same MAR again.
                            viewModel.resetToIdleMarDataState()
                            openApprovedMar(data.mar)
                        }
                        is MarDataState.NotApprovedMar -> {
                            showMarMonthPicker(data.messageRes, data.clientId, data.year,
                                    data.month)
                        }
                        is MarDataState.MarNotFound -> {
                            showMarMonthPicker(data.messageRes, data.clientId, data.year,
                                    data.month)
                        }
                    }
                }
            }
    )

    private fun openApprovedMar(mar: Mar) {
        val formId = mar.formId
        // A MAR missing either its formId or its clientId opens nothing, and no message is shown.
        if (formId.isNullOrEmpty()) return
        val clientId = mar.clientId ?: return
        val marBundleCreator = MarBundle.CREATOR
        val marBundle: MarBundle = marBundleCreator.let {
            MarBundle(
                    formId,
                    clientId,
                    viewModel.client.idNumber,
                    viewModel.client.formattedNameForForm,
                    mar.findMarDateInt(),
                    mar.todayInt,
                    mar.timeZone,
                    mar.locked,
                    mar.readOnly,
                    mar.actionRole,
                    mar.dailyMarConfig
            )
        }
        // The bundle combines client fields from the selection with MAR fields from the response,
        // and it becomes the header of the medication list screen.
        MarViewUtils.startActivityWithMarHeader(
                this,
                MedicationListActivity::class.java,
                marBundle
        )
    }

    // The picker works with zero-based months, the MAR API with one-based months
    private fun showMarMonthPicker(@StringRes messageRes: Int, clientId: Int, year: Int, month: Int) = viewModel.apply {
        // For example, month 3 from the state opens the picker at index 2, and picking index 11
        // requests month 12.
        DateTimePickerDialogFactory.monthYearPicker(
                this@MarClientListActivity,
                year,
                month - 1,
                null,
                messageRes,
                R.string.retrieve_mar,
                true
        ) { _, _year, _month, _ ->
            requestMarApiCall(clientId, _year, _month + 1)
        }.show()
    }
}
