/*
 * Keeps videos in a copy-on-write list and pending uploads in a map from token to form ID, and
 * seeds VID-700 with 2 MB of content for the first client. Adding a video validates the client,
 * tag, title, file name and size, then stores a record with no bytes and returns a random-token
 * URL. The PUT to that URL removes the token, so it works only once, and it needs the file-name
 * header to match the registered name before it stores the body and its real size. A search needs
 * a form ID, client, tag or date; it leaves out deleted videos unless statuses are given, matches
 * titles as case-insensitive substrings, and compares dates on the first ten characters of
 * created. Only an active video gets a streaming link, which adds one to playCount and points at a
 * one-entry playlist naming the file. Delete only marks the status and dates the record, so a
 * second delete gives 404.
 */
package net.sydelor.standin

import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The video library (VideoLibraryApi, api/v2): configuration, module access, form statuses, search,
 * file details, streaming link, update, delete, resource tags, and the two-step upload: "add video"
 * registers the video and hands out an upload URL on the same host, and a PUT of the file to that URL
 * (with the opc-meta-<suffix> file name header) completes it. Only a completed upload shows in a search.
 * It starts with the video that the T-Log stand-in attaches to TL-500 (VID-700).
 */
class VideoLibraryRoutes : Routes {

    private class Video(
        val formId: String,
        val clientId: Int,
        val clientName: String,
        @Volatile var tag: String,
        @Volatile var title: String,
        @Volatile var description: String?,
        val fileName: String,
        @Volatile var fileSize: Long,
        val created: String,
        val createdBy: String,
        @Volatile var status: Int,
        @Volatile var updated: String? = null,
        @Volatile var updatedBy: String? = null,
        @Volatile var deletedDate: String? = null,
        @Volatile var deletedBy: String? = null,
        @Volatile var playCount: Int = 0,
        @Volatile var bytes: ByteArray? = null,
    )

    private val videos = CopyOnWriteArrayList<Video>()

    /** Pending uploads: upload token → formId. */
    private val uploads = ConcurrentHashMap<String, String>()

    override fun register(router: Router, data: StandInData) {
        seed(data)

        router.get(Urls.apiV2("url_video_library_video_config")) { req ->
            val user = req.user()
            val providerId = req.pathInt("1")
            if (providerId != user.providerId) throw HttpError(403, 4, "Insufficient privilege")
            Response.json(
                mapOf(
                    "provId" to providerId, "videoLibraryEnabled" to true, "mobileCaptureMaxLengthSec" to MAX_CAPTURE_SEC,
                    "videoTagConfigResponseDtos" to TAGS.map { (id, tag) ->
                        mapOf("id" to id, "tag" to tag, "storageLimitPerFile" to MAX_FILE_SIZE, "storageLimitPerIndividual" to 10 * MAX_FILE_SIZE,
                            "uploadCountLimitPerDay" to 20, "playLimitPerFile" to 100, "downloadLimitPerFile" to 10)
                    },
                )
            )
        }

        router.get(Urls.apiV2("url_video_library_video_module_access_info")) { req ->
            req.user()
            Response.json(mapOf("hasAnyVideoRoleInProfile" to true, "hasVideoUploadRoleInProfile" to true))
        }

        router.get(Urls.apiV2("url_video_library_form_statuses")) { req ->
            req.user()
            Response.json(STATUSES.map { (id, label) -> mapOf("id" to id, "value" to label, "defaultSelectedForSearch" to (id == ACTIVE)) })
        }

        val tags: Handler = { req ->
            req.user()
            Response.json(TAGS.map { (_, tag) -> mapOf("id" to tag, "name" to tagLabel(tag)) })
        }
        router.get(Urls.api("url_video_library_resource_tags"), handler = tags)
        router.get(Urls.apiV2("url_video_library_resource_tags"), handler = tags)

        // The individuals a video may be filed under (upload/update; the update keeps the current one
        // even when it is no longer in the list) and those that have videos (search).
        router.get(Urls.apiV2("url_clients_video_library")) { req ->
            req.user()
            val existing = req.param("existingClientId")?.toIntOrNull()
            Response.json(data.clients.filter { it.programId != INACTIVE_PROGRAM || it.id == existing }
                .map { it.toJson() + ("formId" to "CL-${it.id}") })
        }
        router.get(Urls.apiV2("url_clients_video_search")) { req ->
            req.user()
            val withVideos = videos.map { it.clientId }.toSet()
            Response.json(data.clients.filter { it.id in withVideos }.map { it.toJson() + ("formId" to "CL-${it.id}") })
        }

        router.post(Urls.apiV2("url_video_library_search")) { req ->
            req.user()
            val body = req.jsonTree().asJsonObject
            fun s(n: String) = body.get(n)?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }
            val formId = s("formId")
            val clientId = body.get("clientId")?.takeUnless { it.isJsonNull }?.asInt
            val tag = s("tag")
            val title = s("title")
            val from = s("createdDateFrom")?.let { LocalDate.parse(it, DATE) }
            val to = s("createdDateTo")?.let { LocalDate.parse(it, DATE) }
            if (formId == null && clientId == null && tag == null && from == null && to == null) {
                throw HttpError(400, 6, "Validation failed", fieldErrors = mapOf("formId" to "Enter a form ID, an individual, a tag or a date"))
            }
            val statuses = body.getAsJsonArray("statuses")?.map { it.asInt }?.toSet()
            val found = videos.filter { v ->
                v.bytes != null &&
                    (formId == null || v.formId.equals(formId, true)) &&
                    (clientId == null || v.clientId == clientId) &&
                    (tag == null || v.tag == tag) &&
                    (title == null || v.title.contains(title, true)) &&
                    (if (statuses.isNullOrEmpty()) v.status != DELETED else v.status in statuses) &&
                    (from == null || !LocalDate.parse(v.created.take(10), DATE).isBefore(from)) &&
                    (to == null || !LocalDate.parse(v.created.take(10), DATE).isAfter(to))
            }
            Response.json(mapOf("videoFileSummaryDtos" to found.map { summary(it) }))
        }

        router.get(Urls.apiV2("url_video_library_file_details")) { req ->
            req.user()
            val v = video(req.pathParam("1"))
            Response.json(
                linkedMapOf(
                    "formId" to v.formId, "fileName" to v.fileName, "fileSize" to size(v.fileSize), "rawFileSize" to v.fileSize.toString(),
                    "status" to v.status, "statusLabel" to statusLabel(v.status), "statusLabelColorClass" to statusColor(v.status),
                    "tag" to v.tag, "tagLabel" to tagLabel(v.tag), "title" to v.title, "description" to v.description,
                    "clientInfo" to mapOf("clientId" to v.clientId, "formId" to "CL-${v.clientId}", "firstName" to v.clientName.substringAfter(", "),
                        "lastName" to v.clientName.substringBefore(", ")),
                    "created" to v.created, "createdByDisplayNameWithTitle" to v.createdBy,
                    "updated" to v.updated, "updatedByDisplayNameWithTitle" to v.updatedBy,
                    "deleteDate" to v.deletedDate, "deletedByDisplayNameWithTitle" to v.deletedBy,
                    "playCount" to v.playCount, "downloadCount" to 0, "linkedFormIdToUrlMap" to emptyMap<String, String>(),
                    "playUrl" to "stream/${v.formId}", "tz" to TZ, "uploadFailed" to (v.bytes == null),
                    "accessInfo" to mapOf("playAvailable" to (v.status == ACTIVE), "downloadAvailable" to false,
                        "editAvailable" to (v.status == ACTIVE), "deleteAvailable" to (v.status == ACTIVE)),
                    "videoFormNoteDto" to mapOf("playNotes" to emptyList<Any>(), "downloadNotes" to emptyList<Any>(), "headerNotes" to emptyList<Any>()),
                )
            )
        }

        router.post(Urls.apiV2("url_video_library_file_streaming_link")) { req ->
            val session = req.session()
            val v = video(req.pathParam("1"))
            if (v.status != ACTIVE) throw HttpError(400, 5, "The video is not available to play")
            v.playCount++
            Response.json(
                mapOf(
                    "streamingUrl" to "https://${req.host}/__standin/video/${v.formId}/master.m3u8?formId=${v.formId}",
                    "sessionToken" to session.authId.take(12), "sessionTokenExpiryEpochMillis" to System.currentTimeMillis() + 3_600_000,
                    "viewCount" to v.playCount,
                )
            )
        }

        router.get("/__standin/video/{formId}/master.m3u8") { req ->
            val v = video(req.pathParam("formId"))
            Response.text("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\n${v.fileName}\n#EXT-X-ENDLIST\n", contentType = "application/vnd.apple.mpegurl")
        }

        router.post(Urls.apiV2("url_video_library_update")) { req ->
            val user = req.user()
            val v = video(req.pathParam("1"))
            val body = req.jsonTree().asJsonObject
            val title = body.get("title")?.takeUnless { it.isJsonNull }?.asString?.trim()
            val tag = body.get("tag")?.takeUnless { it.isJsonNull }?.asString
            val errors = LinkedHashMap<String, String>()
            if (title.isNullOrEmpty()) errors["title"] = "Title is required"
            if (tag == null || TAGS.none { it.second == tag }) errors["tag"] = "Tag is required"
            if (errors.isNotEmpty()) throw HttpError(400, 6, "Validation failed", fieldErrors = errors)
            v.title = title!!
            v.tag = tag!!
            v.description = body.get("description")?.takeUnless { it.isJsonNull }?.asString
            v.updated = now()
            v.updatedBy = "${user.firstName} ${user.lastName}"
            Response.empty()
        }

        router.post(Urls.apiV2("url_video_library_delete")) { req ->
            val user = req.user()
            val v = video(req.pathParam("1"))
            if (v.status == DELETED) throw HttpError(404, 8, "Video ${v.formId} not found")
            v.status = DELETED
            v.deletedDate = now()
            v.deletedBy = "${user.firstName} ${user.lastName}"
            Response.empty()
        }

        router.post(Urls.apiV2("url_video_upload")) { req ->
            val user = req.user()
            val body = req.jsonTree().asJsonObject
            fun s(n: String) = body.get(n)?.takeUnless { it.isJsonNull }?.asString
            val errors = LinkedHashMap<String, String>()
            val clientId = body.get("clientId")?.takeUnless { it.isJsonNull }?.asInt
            val client = data.clients.firstOrNull { it.id == clientId }
            if (client == null) errors["clientId"] = "Individual is required"
            val tag = s("tag")
            if (tag == null || TAGS.none { it.second == tag }) errors["tag"] = "Tag is required"
            if (s("title").isNullOrBlank()) errors["title"] = "Title is required"
            val fileName = s("fileName")
            if (fileName.isNullOrBlank()) errors["fileName"] = "File name is required"
            val fileSize = body.get("fileSize")?.asLong ?: 0L
            if (fileSize > MAX_FILE_SIZE) errors["fileSize"] = "The file is larger than the limit"
            if (errors.isNotEmpty()) throw HttpError(400, 6, "Validation failed", fieldErrors = errors)
            val formId = "VID-${data.nextId()}"
            videos += Video(
                formId = formId, clientId = client!!.id, clientName = "${client.lastName}, ${client.firstName}", tag = tag!!,
                title = s("title")!!.trim(), description = s("description"), fileName = fileName!!, fileSize = fileSize,
                created = now(), createdBy = "${user.firstName} ${user.lastName}", status = ACTIVE,
            )
            val token = UUID.randomUUID().toString()
            uploads[token] = formId
            Response.json(
                mapOf("formId" to formId, "parUrl" to "https://${req.host}/__standin/object-storage/$token",
                    "originalFileNameOpcMetaHeaderKeySuffix" to "original-file-name")
            )
        }

        // The pre-authenticated upload URL handed out above: no session, the token is the key.
        router.put("/__standin/object-storage/{token}") { req ->
            val formId = uploads.remove(req.pathParam("token")) ?: throw HttpError(404, 8, "Unknown upload")
            val v = video(formId)
            if (req.header("opc-meta-original-file-name") != v.fileName) throw HttpError(400, 5, "File name header missing")
            v.bytes = req.body
            v.fileSize = req.body.size.toLong()
            Response.empty()
        }
    }

    /** Tom Baker's "Kitchen after the fall" (kitchen.mp4, 2 MB), uploaded by the T-Log's reporter. */
    private fun seed(data: StandInData) {
        val client = data.clients.first()
        val reporter = data.users[1]
        val content = ByteArray(2 * 1024 * 1024)
        videos += Video(
            formId = "VID-700", clientId = client.id, clientName = "${client.lastName}, ${client.firstName}", tag = "TLOG",
            title = "Kitchen after the fall", description = null, fileName = "kitchen.mp4", fileSize = content.size.toLong(),
            created = now(), createdBy = "${reporter.firstName} ${reporter.lastName}", status = ACTIVE, bytes = content,
        )
    }

    private fun video(formId: String) = videos.firstOrNull { it.formId.equals(formId, true) } ?: throw HttpError(404, 8, "Video $formId not found")

    private fun summary(v: Video) = linkedMapOf(
        "formId" to v.formId, "clientName" to v.clientName, "tag" to tagLabel(v.tag), "title" to v.title, "status" to v.status,
        "statusLabel" to statusLabel(v.status), "statusLabelColorClass" to statusColor(v.status), "description" to v.description,
        "fileName" to v.fileName, "fileSize" to size(v.fileSize), "created" to v.created, "createdBy" to v.createdBy,
        "updated" to (v.updated ?: v.created), "updatedBy" to v.updatedBy, "deletedDate" to v.deletedDate, "deletedBy" to v.deletedBy,
        "tz" to TZ,
    )

    private fun size(bytes: Long) = if (bytes >= 1024 * 1024) "%.1f MB".format(bytes / 1048576.0) else "%.1f KB".format(bytes / 1024.0)
    private fun statusLabel(status: Int) = STATUSES.first { it.first == status }.second
    private fun statusColor(status: Int) = if (status == ACTIVE) "#28a745" else "#dc3545"
    private fun tagLabel(tag: String) = when (tag) { "NONE" -> "Video Library Only"; "TLOG" -> "T-Log"; "ISP" -> "ISP Data"; else -> tag }
    private fun now() = ZonedDateTime.now(ZoneId.of(TZ)).format(DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a"))

    companion object {
        const val ACTIVE = 1
        /** The zone that every video record names; its times are given in it. */
        const val TZ = "America/New_York"
        const val DELETED = 2
        const val MAX_CAPTURE_SEC = 120L
        /** Individuals of this program can't get new videos (none by default). */
        const val INACTIVE_PROGRAM = -1
        const val MAX_FILE_SIZE = 200L * 1024 * 1024
        private val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        val STATUSES = listOf(ACTIVE to "Active", DELETED to "Deleted")
        val TAGS = listOf(1 to "NONE", 2 to "TLOG", 3 to "ISP")
    }
}
