package net.sydelor.app.offline.fragment.dialog

import android.app.Dialog
import net.sydelor.app.scheduling.domain.EvvLocationType

/**
 * Receives the user's offline-event input; the implementer owns dismissing the passed dialog.
 */
interface OfflineEventCallback {
    /**
     * @param [locationType] pass null if selected locationType is blank ie. Select location type: is selected.
     * @param [residingCaregiver] pass null if residingCaregiver is not visible.
     * @param [secondaryStaff] pass null if secondaryStaff is not visible.
     */
    fun onCallOfflineEvent(dialog: Dialog, locationType: EvvLocationType?,
                           residingCaregiver: Boolean?, secondaryStaff: Boolean?)
}
