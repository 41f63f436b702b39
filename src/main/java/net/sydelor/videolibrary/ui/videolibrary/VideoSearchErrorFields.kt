/*
 * Names each search input by the key its field errors arrive under, which getFieldError and
 * clearErrorFields look up.
 */
package net.sydelor.videolibrary.ui.videolibrary

enum class VideoSearchErrorFields(val key: String) {
    FormId(key = "formId"),
    Individual(key = "clientId"),
    Tag(key = "tag"),
    Title(key = "title"),
    Statuses(key = "statuses"),
    CreatedDateFrom(key = "createdDateFrom"),
    CreatedDateTo(key = "createdDateTo"),
}
