package net.sydelor.app.util.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import net.sydelor.app.R
import net.sydelor.app.databinding.LayoutTimePickerHourMinutesBinding

/**
 *
 * A ready-to-use time picker view for hour and minutes. Uses 24 hour format only.
 *
 * You can set min and max values of hour picker and minute picker.
 * When the minute picker wraps around between 59 and 0, the hour picker can be updated accordingly.
 * When the hour is 24, the minute is kept at 0.
 *
 * Attributes:
 *
 *     ➤ hourMinValue (default: 0)
 *
 *     ➤ hourMaxValue (max 24)
 *
 *     ➤ minuteMinValue (default: 0)
 *
 *     ➤ minuteMaxValue (max 59)
 *
 *
 * Properties:
 *
 *     ➤ hour
 *
 *     ➤ minute
 *
 *
 * Functions:
 *
 *     ➤ init
 *
 *
 * Usage Snippet:
 *
 * XML:
 *
 *      ```xml
 *      <net.sydelor.app.util.view.ThTimePicker
 *          android:id="@+id/thTimePicker"
 *          android:layout_width="wrap_content"
 *          android:layout_height="wrap_content"
 *          app:hourMaxValue="15"
 *          app:hourMinValue="4"
 *          app:minuteMaxValue="40"
 *          app:minuteMinValue="10" />
 *      ```
 *
 * Activity/Fragment:
 *
 *      ```kotlin
 *      // init the values with the saved state
 *      // whenever the minute wraps around, the hour will also change to keep the time valid
 *      binding.thTimePicker.init(hour, minute, updateHourAccordingToMinutes = true)
 *
 *      Toast.makeText(context, "${binding.thTimePicker.hour} ${binding.thTimePicker.minute}", Toast.LENGTH_SHORT).show()
 *      ```
 */
internal class ThTimePicker : ConstraintLayout {

    private lateinit var binding: LayoutTimePickerHourMinutesBinding
    private var updateHourAccordingToMinutes: Boolean = false
    /**
     * This mirrors the hour picker and is written only by the listeners and init.
     */
    var hour: Int = 0
        private set
    var minute: Int = 0
        private set
    private var hourMinValue: Int = 0
    private var hourMaxValue: Int = MAX_HOUR
    private var minuteMinValue: Int = 0
    private var minuteMaxValue: Int = MAX_MINUTE

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The attributes must be read before initView, which copies these bounds into the pickers.
        setAttributes(context, attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        setAttributes(context, attrs)
        initView()
    }

    @SuppressLint("Recycle")
    private fun setAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThTimePicker)

        hourMinValue =
                typedArray.getInt(R.styleable.ThTimePicker_hourMinValue, hourMinValue)
        hourMaxValue =
                typedArray.getInt(R.styleable.ThTimePicker_hourMaxValue, hourMaxValue)

        minuteMinValue =
                typedArray.getInt(R.styleable.ThTimePicker_minuteMinValue, minuteMinValue)
        minuteMaxValue =
                typedArray.getInt(R.styleable.ThTimePicker_minuteMaxValue, minuteMaxValue)

        typedArray.recycle()
    }

    private fun initView() {
        binding = LayoutTimePickerHourMinutesBinding.inflate(LayoutInflater.from(context), this, true)

        binding.hourPicker.apply {
            minValue = hourMinValue
            maxValue = hourMaxValue
        }

        binding.minutePicker.apply {
            minValue = minuteMinValue
            maxValue = minuteMaxValue
        }

        binding.hourPicker.setOnValueChangedListener { _, _, newVal ->
            hour = newVal

            // Hour MAX_HOUR allows only minute 0, so any other minute is reset.
            if (hour == MAX_HOUR && binding.minutePicker.value != 0) {
                minute = 0
                binding.minutePicker.value = 0
            }
        }

        binding.minutePicker.setOnValueChangedListener { _, oldVal, newVal ->
            minute = newVal

            // if newVal reaches MAX_MINUTE(59) OR changes from 0 to MAX_MINUTE(59) then a negative impact on the hour.
            // if newVal reaches 0 OR changes from MAX_MINUTE(59) to 0 then a positive impact on the hour.
            if (updateHourAccordingToMinutes) {
                when {
                    // Going from 0 back to 59 moves the hour back by one, e.g. 10:00 to 09:59.
                    // Going from 59 to 0 moves it forward, e.g. 10:59 to 11:00.
                    newVal == MAX_MINUTE && oldVal == 0 -> {
                        binding.hourPicker.value = hour - 1
                        hour = binding.hourPicker.value
                    }
                    newVal == 0 && oldVal == MAX_MINUTE -> {
                        binding.hourPicker.value = hour + 1
                        hour = binding.hourPicker.value
                    }
                }
            }

            // This runs after the wrap step. At 24:00, turning the minute to 1 snaps it back to 0.
            if (binding.hourPicker.value == MAX_HOUR && minute != 0) {
                minute = 0
                binding.minutePicker.value = 0
            }
        }
    }

    /**
     * Call this after construction. The fields take the given values unchanged, while the pickers
     * keep their own min and max.
     */
    fun init(
        hour: Int,
        minute: Int,
        updateHourAccordingToMinutes: Boolean
    ) {
        this.hour = hour
        this.minute = minute
        // Wrap handling happens only when this is true.
        this.updateHourAccordingToMinutes = updateHourAccordingToMinutes

        binding.hourPicker.value = hour
        binding.minutePicker.value = minute
    }
}
