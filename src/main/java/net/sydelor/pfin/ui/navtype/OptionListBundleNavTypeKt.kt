/*
 * Shared OptionListBundleNavType whose route strings are built and read by the default Parcelable
 * serializer for OptionListBundle.
 */
package net.sydelor.pfin.ui.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import net.sydelor.core.network.data.dto.common.OptionListBundle

val optionListBundleNavType = OptionListBundleNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(
        OptionListBundle::class.java,
    )
)
