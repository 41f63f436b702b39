/*
 * Builds the NavDirections for the two transitions out of the followup list. The details
 * transition carries the tapped RecordFollowup under the key followup, stored as a Parcelable or a
 * Serializable depending on which interface the RecordFollowup class implements. The add
 * transition carries no arguments.
 */
package net.sydelor.app.mar.ui.followup.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import net.sydelor.app.R
import net.sydelor.core.network.data.domain.mar.RecordFollowup

class PrnFollowupListFragmentDirections private constructor() {
    /**
     * As a data class, two of these directions are equal when their followup values are equal.
     */
    private data class ActionPrnFollowupListFragmentToPrnFollowupDetailsFragment(
        val followup: RecordFollowup?
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_prnFollowupListFragment_to_prnFollowupDetailsFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
            val result = Bundle()
            // The check is made on the class, not the value, so a null followup is still stored
            // under the key as null.
            if (Parcelable::class.java.isAssignableFrom(RecordFollowup::class.java)) {
                result.putParcelable("followup", this.followup as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(RecordFollowup::class.java)) {
                result.putSerializable("followup", this.followup as Serializable?)
            } else {
                // This is thrown only when arguments is read, not when the direction is created,
                // and only if RecordFollowup implements neither interface.
                throw UnsupportedOperationException(
                    RecordFollowup::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
    }

    companion object {
        fun actionPrnFollowupListFragmentToPrnFollowupDetailsFragment(followup: RecordFollowup?):
                NavDirections =
            ActionPrnFollowupListFragmentToPrnFollowupDetailsFragment(followup)

        fun actionPrnFollowupListFragmentToPrnFollowupAddFragment():
                NavDirections =
            ActionOnlyNavDirections(R.id.action_prnFollowupListFragment_to_prnFollowupAddFragment)
    }
}
