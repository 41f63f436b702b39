/*
 * Turns a Medication and a number, used to pick one of its entries with findTq, into a
 * MedicationDetailsInfo published through medDetailsInfoState. prepareMedicationDetailsInfo builds
 * label/value rows, purpose, comments and timing entries, then calls prepareMedicationHeaderInfo,
 * which also records the medication and number on the instance. An image tap stores the bitmap in
 * the optional ImageHolder and posts true to showLargeImage for the screen to act on. Missing
 * values mostly become the text None.
 */
package net.sydelor.app.mar.ui.medication.details

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import net.sydelor.app.R
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.common.viewmodel.BaseViewModel
import net.sydelor.app.ispdata.service.ImageHolder
import net.sydelor.app.mar.util.MarViewUtils
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.network.data.domain.mar.MedicationDetailsInfo
import net.sydelor.core.network.data.domain.mar.MedicationHeaderInfo
import net.sydelor.core.network.data.domain.mar.MedicationTq
import net.sydelor.core.network.data.domain.mar.helper.findTq
import net.sydelor.core.network.data.domain.mar.helper.getMedicationStatus
import net.sydelor.core.network.data.domain.mar.helper.medicationTypeName
import net.sydelor.core.network.data.domain.mar.helper.getTimingQuantityAndInstructions

open class MedicationDetailsViewModel @Inject constructor(
    contextProvider: CoroutineContextProvider,
    private val imageHolder: ImageHolder? = null,
) : BaseViewModel(contextProvider) {

    /**
     * Set as a side effect of prepareMedicationHeaderInfo, so they hold the last values passed to
     * it and stay null until then.
     */
    protected var medication: Medication? = null
    var tqNumber: Int? = null

    private val _medDetailsInfoState = MutableLiveData<MedicationDetailsInfo>()
    val medDetailsInfoState: LiveData<MedicationDetailsInfo> = _medDetailsInfoState

    private val _showLargeImage = MutableLiveData<Boolean>()
    /**
     * Exposed as mutable so the observer can reset it to false after handling a request.
     */
    val showLargeImage: MutableLiveData<Boolean> = _showLargeImage

    fun init(medication: Medication?, tqNumber: Int?) {
        // postValue works from any thread; observers get the value on the main thread, and only
        // the latest of several rapid posts is delivered.
        _medDetailsInfoState.postValue(prepareMedicationDetailsInfo(medication, tqNumber))
    }

    fun prepareMedicationHeaderInfo(medication: Medication?, tqNumber: Int?): MedicationHeaderInfo {
        this.medication = medication
        this.tqNumber = tqNumber

        val medicationTQ = medication?.let { medication.findTq(tqNumber) }

        val receiptDateAndTimeText = MarViewUtils.prepareMedicationDetailText(medication, medicationTQ)
        val doseAndUnitText = MarViewUtils.prepareMedicationDoseText(medication, medicationTQ)

        return MedicationHeaderInfo(
            medication?.medicationName,
            receiptDateAndTimeText,
            doseAndUnitText,
            medication?.packagedDrugId
        )
    }

    /**
     * Stores the tapped image and requests showing it in large view.
     */
    fun resolveMedicationImageClick(bitmap: Bitmap) {
        // With no ImageHolder injected, the default null, a tap does nothing and no large view is
        // requested.
        if (imageHolder != null) {
            imageHolder.setImage(bitmap)
            _showLargeImage.postValue(true)
        }
    }

    private fun prepareMedicationDetailsInfo(medication: Medication?, tqNumber: Int?): MedicationDetailsInfo {
        // With a null medication these defaults stay and the field list stays empty, so the screen
        // shows no rows, None for purpose and comments, and no timing entries.
        var type = "None"
        var comments = "None"
        val field: MutableList<Pair<Int, String>> = ArrayList()
        var medicationTQs: List<MedicationTq> = emptyList()

        medication?.let {
                addField(field, R.string.name, it.medicationName)
                addField(field, R.string.type, it.medicationTypeName)
                addField(field, R.string.dose_form, it.formOfDosage)
                addField(field, R.string.strength, it.strength)
                addField(field, R.string.strength_unit, it.strengthUnit)
                addField(field, R.string.total_count, it.getTotalCount())
                addField(field, R.string.route, it.route)
                addField(field, R.string.prescriber, it.prescriberName)
                addField(field, R.string.status, it.getMedicationStatus())
                addField(field, R.string.discontinued_date, it.discontinuedDate)
                addField(field, R.string.discontinued_time, it.discontinuedTime)

                // Unlike the rows above, these two appear only when a value is present instead of
                // falling back to None.
                if (!it.mostRecentOrderDate.isNullOrEmpty()) {
                    addField(field, R.string.most_recent_order_date, it.mostRecentOrderDate)
                }

                if (!it.mostRecentOrderPrescriptionNo.isNullOrEmpty()) {
                    addField(field, R.string.prescription_number, it.mostRecentOrderPrescriptionNo)
                }

                // Despite its name, type holds the purpose text; an empty string counts as
                // missing.
                type = if (!it.purpose.isNullOrEmpty()) {
                    it.purpose ?: ""
                } else {
                    "None"
                }

                comments = if (!it.comments.isNullOrEmpty()) {
                    medication.comments ?: ""
                } else {
                    "None"
                }

                medicationTQs = it.getTimingQuantityAndInstructions()
        }
        // The header is built last, which also stores medication and tqNumber on the instance.
        return MedicationDetailsInfo(
            prepareMedicationHeaderInfo(medication, tqNumber),
            field,
            type,
            medicationTQs,
            comments
        )
    }

    private fun addField(list: MutableList<Pair<Int, String>>, field: Int, value: String?, default: String = "None") {
        list.add(field to (value ?: default))
    }

    /**
     * Returns null when totalUnit is null, which addField then shows as None; otherwise the float
     * text, e.g. 30 gives "30.0", while zero gives "None".
     */
    private fun Medication.getTotalCount(): String? {
        return totalUnit?.toFloat()?.let {
            if (it.equals(0f)) "None" else it.toString()
        }
    }
}
