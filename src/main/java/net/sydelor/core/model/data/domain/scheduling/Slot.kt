/*
 * Slot carries one scheduled slot's data and converts itself to and from an Android Parcel by
 * hand. writeToParcel writes every constructor field in a fixed order, and the nested Creator
 * reads them back in exactly that order, so the two methods must change together. Each nullable
 * nested object is preceded by a 0 or 1 marker, and each list is preceded by its size. The extra
 * constructor copies another Slot and sets currentSlotStaff. That property is not parceled, so a
 * Slot rebuilt through CREATOR has it uninitialized.
 */
package net.sydelor.core.model.data.domain.scheduling

import android.os.Parcel
import android.os.Parcelable

import net.sydelor.core.model.data.domain.common.Client
import kotlinx.parcelize.parcelableCreator

/**
 * As a data class, equals, hashCode, copy and toString use only these constructor parameters. The
 * last five have defaults, so callers may pass just the first 25 arguments.
 */
data class Slot(
    val id: Int,
    val formId: String,
    val version: Int,
    val startDateTime: String,
    val startTime: String,
    val endDateTime: String,
    val endTime: String,
    val hasClient: Boolean,
    val client: Client?,
    val program: Program?,
    val showProgramName: Boolean,
    val showServiceTime: Boolean,
    val services: List<IndividualService>,
    val durationForService1: String,
    val durationForService2: String,
    val isCalendarSlot: Boolean,
    val isStaffServiceSlot: Boolean,
    val staffService: StaffService?,
    val ivrPhone: String,
    val isBillable: Boolean,
    val isSelfCheckedIn: Boolean,
    val isTravel: Boolean,
    val isProgramBasedSlot: Boolean,
    val isIndividualBasedSlot: Boolean,
    val slotStaffs: List<SlotStaff>,

    val title: String = "",
    val isSlotFromPreviousDay: Boolean = false,
    val isNotCheckedOut: Boolean = false,
    val isUpcomingSlot: Boolean = false,
    val isSlotInOffline: Boolean = false
) : Parcelable {

    /**
     * This lives in the class body, so equals, copy and the parcel do not include it. Reading it
     * before it is assigned throws UninitializedPropertyAccessException, which happens on any Slot
     * built by the primary constructor or by the Creator.
     */
    lateinit var currentSlotStaff: SlotStaff

    /**
     * Copies [slot] with a new title, flags and current slot staff.
     */
    constructor(
        slot: Slot, slotTitle: String, currentSlotStaff: SlotStaff, isSlotFromPreviousDay: Boolean,
        isNotCheckedOut: Boolean, isUpcomingSlot: Boolean, isSlotInOffline: Boolean
    ) : this(
        slot.id,
        slot.formId,
        slot.version,
        slot.startDateTime,
        slot.startTime,
        slot.endDateTime,
        slot.endTime,
        slot.hasClient,
        slot.client,
        slot.program,
        slot.showProgramName,
        slot.showServiceTime,
        slot.services,
        slot.durationForService1,
        slot.durationForService2,
        slot.isCalendarSlot,
        slot.isStaffServiceSlot,
        slot.staffService,
        slot.ivrPhone,
        slot.isBillable,
        slot.isSelfCheckedIn,
        slot.isTravel,
        slot.isProgramBasedSlot,
        slot.isIndividualBasedSlot,
        slot.slotStaffs,

        slotTitle,
        isSlotFromPreviousDay,
        isNotCheckedOut,
        isUpcomingSlot,
        isSlotInOffline
    ) {
        // The assignment runs after delegation to the primary constructor has filled every other
        // field from slot plus the new title and flags.
        this.currentSlotStaff = currentSlotStaff
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The reader consumes values by position, not by name. Reordering, adding or removing a write
     * here without the same change in createFromParcel shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.formId)
        dest.writeInt(this.version)
        dest.writeString(this.startDateTime)
        dest.writeString(this.startTime)
        dest.writeString(this.endDateTime)
        dest.writeString(this.endTime)
        dest.writeInt(if (this.hasClient) 1 else 0)
        // The marker 0 means null and nothing follows. The marker 1 means the object's own fields
        // follow.
        if (this.client == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.client.writeToParcel(dest, flags)
        }
        if (this.program == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.program.writeToParcel(dest, flags)
        }
        dest.writeInt(if (this.showProgramName) 1 else 0)
        dest.writeInt(if (this.showServiceTime) 1 else 0)
        // For two services this writes 2 and then the two service payloads one after another. The
        // reader allocates a list of that size and reads exactly that many payloads.
        dest.writeInt(this.services.size)
        for (service in services) {
            service.writeToParcel(dest, flags)
        }
        dest.writeString(this.durationForService1)
        dest.writeString(this.durationForService2)
        dest.writeInt(if (this.isCalendarSlot) 1 else 0)
        dest.writeInt(if (this.isStaffServiceSlot) 1 else 0)
        if (this.staffService == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.staffService!!.writeToParcel(dest, flags)
        }
        dest.writeString(this.ivrPhone)
        dest.writeInt(if (this.isBillable) 1 else 0)
        dest.writeInt(if (this.isSelfCheckedIn) 1 else 0)
        dest.writeInt(if (this.isTravel) 1 else 0)
        dest.writeInt(if (this.isProgramBasedSlot) 1 else 0)
        dest.writeInt(if (this.isIndividualBasedSlot) 1 else 0)
        dest.writeInt(this.slotStaffs.size)
        for (slotStaff in this.slotStaffs) {
            slotStaff.writeToParcel(dest, flags)
        }
        // The five fields that have defaults go last, in the same order the Creator reads them.
        dest.writeString(this.title)
        dest.writeInt(if (this.isSlotFromPreviousDay) 1 else 0)
        dest.writeInt(if (this.isNotCheckedOut) 1 else 0)
        dest.writeInt(if (this.isUpcomingSlot) 1 else 0)
        dest.writeInt(if (this.isSlotInOffline) 1 else 0)
    }

    /**
     * Rebuilds a Slot from a parcel that writeToParcel produced.
     */
    class Creator : Parcelable.Creator<Slot> {
        override fun createFromParcel(source: Parcel): Slot {
            val _id = source.readInt()
            // The non-null assertion throws NullPointerException if the parcel holds a null string
            // at this position.
            val _formId = source.readString()!!
            val _version = source.readInt()
            val _startDateTime = source.readString()!!
            val _startTime = source.readString()!!
            val _endDateTime = source.readString()!!
            val _endTime = source.readString()!!
            // Any nonzero int reads as true, though the writer only ever writes 1 or 0.
            val _hasClient = source.readInt() != 0
            val clientXNil = source.readInt()
            // When the marker is 0, no object bytes are read, matching the writer, which wrote
            // nothing after its 0.
            val _client = if (clientXNil == 0) null else parcelableCreator<Client>().createFromParcel(source)
            val programXNil = source.readInt()
            val _program = if (programXNil == 0) null else Program.CREATOR.createFromParcel(source)

            val _showProgramName = source.readInt() != 0
            val _showServiceTime = source.readInt() != 0

            val servicesSize = source.readInt()
            // The list is presized to the count read from the parcel, and the loop runs zero times
            // when that count is 0.
            val _services2 = ArrayList<IndividualService>(servicesSize)
            for (index in 0 until servicesSize) {
                _services2.add(IndividualService.CREATOR.createFromParcel(source))
            }
            val _services: List<IndividualService> = _services2

            val _durationForService1 = source.readString()!!
            val _durationForService2 = source.readString()!!
            val _isCalendarSlot = source.readInt() != 0
            val _isStaffServiceSlot = source.readInt() != 0

            val staffServiceXNil = source.readInt()
            val _staffService =
                if (staffServiceXNil == 0) null else StaffService.CREATOR.createFromParcel(
                    source
                )
            val _ivrPhone = source.readString()!!
            val _isBillable = source.readInt() != 0
            val _isSelfCheckedIn = source.readInt() != 0
            val _isTravel = source.readInt() != 0
            val _isProgramBasedSlot = source.readInt() != 0
            val _isIndividualBaseSlot = source.readInt() != 0

            val staffsSize = source.readInt()
            val _staffs2 = ArrayList<SlotStaff>(staffsSize)
            for (index in 0 until staffsSize) {
                _staffs2.add(SlotStaff.CREATOR.createFromParcel(source))
            }
            val _staffs: List<SlotStaff> = _staffs2
            val _title = source.readString()!!
            val _isSlotFromPreviousDay = source.readInt() != 0
            val _isNotCheckedOut = source.readInt() != 0
            val _isUpcomingSlot = source.readInt() != 0
            val _isSlotInOffline = source.readInt() != 0

            // The object is built through the primary constructor, so currentSlotStaff stays
            // uninitialized on the restored Slot.
            return Slot(
                _id,
                _formId,
                _version,
                _startDateTime,
                _startTime,
                _endDateTime,
                _endTime,
                _hasClient,
                _client,
                _program,
                _showProgramName,
                _showServiceTime,
                _services,
                _durationForService1,
                _durationForService2,
                _isCalendarSlot,
                _isStaffServiceSlot,
                _staffService,
                _ivrPhone,
                _isBillable,
                _isSelfCheckedIn,
                _isTravel,
                _isProgramBasedSlot,
                _isIndividualBaseSlot,
                _staffs,
                _title,
                _isSlotFromPreviousDay,
                _isNotCheckedOut,
                _isUpcomingSlot,
                _isSlotInOffline
            )
        }

        /**
         * Returns an array of nulls of the requested size for Parcel to fill.
         */
        override fun newArray(size: Int): Array<Slot?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on Slot, which is where Android's Parcel
         * looks for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Slot> = Creator()
    }
}
