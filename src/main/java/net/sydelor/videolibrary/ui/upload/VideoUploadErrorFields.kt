/*
 * Form fields that can carry an upload validation error, each with its key.
 */
package net.sydelor.videolibrary.ui.upload

enum class VideoUploadErrorFields(val key: String) {
    File("file"),
    Individual("clientId"),
    Tag("tag"),
    Title("title")
}
