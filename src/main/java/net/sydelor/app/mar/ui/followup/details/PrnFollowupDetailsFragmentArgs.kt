/*
 * Carries the optional follow-up record for the details fragment and moves it to and from a Bundle
 * or SavedStateHandle under the key followup. Writers store it as Parcelable when RecordFollowup
 * implements Parcelable, otherwise as Serializable. Readers accept either form and yield null when
 * the key is missing. The interface checks run at runtime on the record class, so the same code
 * paths serve whichever interface it implements.
 */
package net.sydelor.app.mar.ui.followup.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic
import net.sydelor.core.network.data.domain.mar.RecordFollowup

data class PrnFollowupDetailsFragmentArgs(
  val followup: RecordFollowup? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // If RecordFollowup implements neither interface, nothing is written and the key stays absent.
    if (Parcelable::class.java.isAssignableFrom(RecordFollowup::class.java)) {
      result.putParcelable("followup", this.followup as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(RecordFollowup::class.java)) {
      result.putSerializable("followup", this.followup as Serializable?)
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(RecordFollowup::class.java)) {
      result.set("followup", this.followup as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(RecordFollowup::class.java)) {
      result.set("followup", this.followup as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PrnFollowupDetailsFragmentArgs {
      // Uses this class's loader so the stored record can be unmarshalled.
      bundle.classLoader = PrnFollowupDetailsFragmentArgs::class.java.classLoader
      val __followup : RecordFollowup?
      if (bundle.containsKey("followup")) {
        if (Parcelable::class.java.isAssignableFrom(RecordFollowup::class.java) ||
            Serializable::class.java.isAssignableFrom(RecordFollowup::class.java)) {
          // A key stored with a null value also yields null here.
          __followup = bundle.get("followup") as RecordFollowup?
        } else {
          // A key that is present but holds an unsupported type fails here instead of returning
          // null.
          throw UnsupportedOperationException(RecordFollowup::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __followup = null
      }
      return PrnFollowupDetailsFragmentArgs(__followup)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PrnFollowupDetailsFragmentArgs {
      val __followup : RecordFollowup?
      if (savedStateHandle.contains("followup")) {
        if (Parcelable::class.java.isAssignableFrom(RecordFollowup::class.java) ||
            Serializable::class.java.isAssignableFrom(RecordFollowup::class.java)) {
          __followup = savedStateHandle.get("followup") as RecordFollowup?
        } else {
          throw UnsupportedOperationException(RecordFollowup::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __followup = null
      }
      return PrnFollowupDetailsFragmentArgs(__followup)
    }
  }
}
