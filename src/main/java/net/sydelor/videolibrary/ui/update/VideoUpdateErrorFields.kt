/*
 * Update form fields that can show errors, each with a key; Individual uses clientId.
 */
package net.sydelor.videolibrary.ui.update

enum class VideoUpdateErrorFields(val key: String) {
    Individual("clientId"),
    Tag("tag"),
    Title("title")
}
