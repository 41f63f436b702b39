/*
 * Single TemplateNavType built with the library's default Parcelable serializer, bound to
 * Template::class.java to match the cast in parseValue.
 */
@file:JvmName("TemplateNavTypeKt")

package net.sydelor.timetracking.ui.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import net.sydelor.core.network.data.dto.timetracking.Template

val templateNavType = TemplateNavType(DefaultParcelableNavTypeSerializer(Template::class.java))
