package net.sydelor.standin

import com.google.gson.JsonObject
import java.nio.charset.StandardCharsets
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * Personal finance (PFinApi, api/v2) and its attachments (no api prefix): configuration, search,
 * a new transaction's draft, reference data, save/update, delete with a reason, details, and the
 * attachment config/attach/download/remove calls. Saved transactions live in [transactions]; a draft
 * only joins them when it is saved.
 */
class PFinRoutes : Routes {

    /** Saved transactions, as the TransactionDto JSON the app reads. */
    private val transactions = CopyOnWriteArrayList<JsonObject>()

    /** Drafts handed out by "add transaction", by formId. */
    private val drafts = ConcurrentHashMap<String, JsonObject>()

    /** Uploaded attachment files: fileId → name, mime type and bytes. */
    private class StoredFile(val name: String, val mimeType: String, val bytes: ByteArray)
    private val files = ConcurrentHashMap<String, StoredFile>()
    private val fileIds = AtomicLong(5000)

    override fun register(router: Router, data: StandInData) {
        router.get(Urls.apiV2("url_pfin_config")) { req ->
            req.user()
            Response.json(mapOf("allowedStatuses" to listOf(APPROVED, DELETED), "canCreate" to true))
        }

        router.post(Urls.apiV2("url_pfin_search")) { req ->
            req.user()
            val body = req.jsonTree().asJsonObject
            val formId = body.str("formId")
            val clientId = body.int("clientId")
            val accountName = body.str("accountName")
            val type = body.str("transactionType")
            val statuses = body.getAsJsonArray("statuses")?.map { it.asInt }?.toSet()
            val from = body.str("transactionDateFrom")?.let { parseDate(it, "transactionDateFrom") }
            val to = body.str("transactionDateTo")?.let { parseDate(it, "transactionDateTo") }
            if (from != null && to != null && to.isBefore(from)) {
                throw HttpError(400, 6, "Invalid dates", fieldErrors = mapOf("transactionDateTo" to "Must not be before the from date"))
            }
            val enteredById = body.int("enteredById")
            val reportedById = body.int("reportedById")
            Response.json(transactions.filter { t ->
                val status = statusCode(t.str("status"))
                (formId == null || t.str("formId").equals(formId, true)) &&
                    (clientId == null || t.getAsJsonObject("client")?.int("id") == clientId) &&
                    (accountName == null || t.getAsJsonObject("pfinAccount")?.str("accountIdentifier")
                        ?.contains(accountName, true) == true) &&
                    (type == null || t.str("pfinTransactionType").equals(type, true)) &&
                    (if (statuses.isNullOrEmpty()) status != DELETED else status in statuses) &&
                    (from == null || !LocalDate.parse(t.str("transactionDate"), DATE).isBefore(from)) &&
                    (to == null || !LocalDate.parse(t.str("transactionDate"), DATE).isAfter(to)) &&
                    (enteredById == null || t.int("enteredById") == enteredById) &&
                    (reportedById == null || t.getAsJsonObject("reportedBy")?.str("id") == reportedById.toString())
            })
        }

        router.get(Urls.apiV2("url_pfin_transaction_ref_data")) { req ->
            req.user()
            client(data, req.param("clientFormId"))
            transactionType(req.param("transactionType"))
            Response.json(REF_DATA)
        }

        router.get(Urls.apiV2("url_pfin_add_transaction")) { req ->
            val user = req.user()
            val client = client(data, req.param("clientFormId"))
            val type = transactionType(req.param("transactionType"))
            val id = data.nextId()
            val formId = "PFT-$id"
            val uniqueId = "u-$id"
            val draft = gson.toJsonTree(
                linkedMapOf(
                    "id" to id, "formId" to formId, "uniqueId" to uniqueId,
                    "client" to clientJson(client),
                    "pfinTransactionType" to type,
                    "transactionDate" to LocalDate.now().format(DATE),
                    "reportedDate" to LocalDate.now().format(DATE),
                    "attachmentConfig" to attachmentConfig(formId, uniqueId, 0),
                    "attachmentList" to emptyList<Any>(),
                    "expenseItems" to emptyList<Any>(),
                    "actionView" to ACTIONS,
                    "enteredBy" to "${user.firstName} ${user.lastName}",
                    "enteredById" to user.id,
                    "tz" to user.tz,
                    "status" to "Draft",
                    "version" to 0,
                )
            ).asJsonObject
            drafts[formId] = draft
            Response.json(draft)
        }

        router.post(Urls.apiV2("url_pfin_transaction_save_update")) { req ->
            val user = req.user()
            val body = req.jsonTree().asJsonObject
            val formId = body.str("formId") ?: throw HttpError(400, 5, "formId is required")
            val existing = transactions.firstOrNull { it.str("formId") == formId }
            val base = existing ?: drafts[formId] ?: throw HttpError(404, 8, "Transaction $formId not found")
            if (existing != null && body.int("version") != existing.int("version")) {
                throw HttpError(409, 9, "The transaction was changed by someone else")
            }
            val fieldErrors = LinkedHashMap<String, String>()
            val account = ACCOUNTS.firstOrNull { it["formId"] == body.str("pfinAccountFormId") }
            if (account == null) fieldErrors["transaction.account"] = "Account is required"
            val category = CATEGORIES.firstOrNull { it["id"] == body.int("transactionCategoryId") }
            if (category == null) fieldErrors["transaction.transactionCategory"] = "Category is required"
            val date = body.str("transactionDate")
            if (date == null) fieldErrors["transaction.transactionDate"] = "Transaction date is required"
            else if (runCatching { LocalDate.parse(date, DATE) }.isFailure) fieldErrors["transaction.transactionDate"] = "Use MM/dd/yyyy"
            val amount = body.get("amount")?.takeUnless { it.isJsonNull }?.asDouble
            if (amount == null || amount <= 0.0) fieldErrors["transaction.amount"] = "Amount must be greater than 0"
            if (fieldErrors.isNotEmpty()) throw HttpError(400, 6, "Validation failed", fieldErrors = fieldErrors)

            val saved = base.deepCopy()
            saved.add("pfinAccount", gson.toJsonTree(account))
            saved.add("transactionCategory", gson.toJsonTree(category))
            saved.addProperty("transactionDate", date)
            saved.addProperty("amount", amount)
            saved.addProperty("checkOrReceiptNumber", body.str("checkOrReceiptNumber"))
            saved.addProperty("comments", body.str("comments"))
            saved.addProperty("merchantOther", body.str("merchantOther"))
            val merchant = MERCHANTS.firstOrNull { it["formId"] == body.str("merchantFormId") }
            saved.add("merchant", gson.toJsonTree(merchant))
            val card = (account!!["cards"] as List<*>).firstOrNull { (it as Map<*, *>)["id"] == body.int("cardId") }
            saved.add("card", gson.toJsonTree(card))
            val reporter = body.int("reportedById")?.let { id -> data.users.firstOrNull { it.id == id } } ?: user
            saved.add("reportedBy", gson.toJsonTree(mapOf("id" to reporter.id.toString(), "name" to "${reporter.firstName} ${reporter.lastName}")))
            saved.addProperty("reportedDate", body.str("reportedDate") ?: date)
            saved.add("expenseItems", body.get("expenseItems") ?: gson.toJsonTree(emptyList<Any>()))
            saved.add("attachmentList", body.get("attachmentList") ?: gson.toJsonTree(emptyList<Any>()))
            saved.addProperty("status", "Approved")
            saved.addProperty("updatedBy", "${user.firstName} ${user.lastName}")
            saved.addProperty("version", (base.int("version") ?: 0) + 1)
            if (existing != null) transactions[transactions.indexOf(existing)] = saved else transactions += saved
            drafts.remove(formId)
            Response.json(saved)
        }

        router.post(Urls.apiV2("url_pfin_delete_transaction")) { req ->
            val user = req.user()
            val body = req.jsonTree().asJsonObject
            val formId = body.str("formId")
            val existing = transactions.firstOrNull { it.str("formId") == formId }
                ?: throw HttpError(404, 8, "Transaction $formId not found")
            val reason = body.str("comments")?.trim()
            if (reason.isNullOrEmpty()) {
                throw HttpError(400, 6, "Validation failed", fieldErrors = mapOf("transaction.comments" to "A reason is required"))
            }
            if (reason == existing.str("comments")?.trim()) {
                throw HttpError(400, 6, "Validation failed", fieldErrors = mapOf("transaction.comments" to "The reason must differ from the existing comment"))
            }
            val deleted = existing.deepCopy()
            deleted.addProperty("oldComments", existing.str("comments"))
            deleted.addProperty("comments", reason)
            deleted.addProperty("status", "Deleted")
            deleted.addProperty("deletedBy", "${user.firstName} ${user.lastName}")
            deleted.addProperty("deletedDate", LocalDate.now().format(DATE))
            deleted.add("actionView", gson.toJsonTree(mapOf("canSubmit" to false, "canView" to true, "canDelete" to false, "canUpdate" to false)))
            transactions[transactions.indexOf(existing)] = deleted
            Response.json(deleted)
        }

        router.get(Urls.apiV2("url_pfin_transaction_details")) { req ->
            req.user()
            val formId = req.pathParam("1")
            Response.json(transactions.firstOrNull { it.str("formId") == formId } ?: drafts[formId]
                ?: throw HttpError(404, 8, "Transaction $formId not found"))
        }

        router.get(Urls.plain("url_attachment_config")) { req ->
            req.user()
            if (req.param("formType") != "PFT") throw HttpError(400, 5, "Unknown form type")
            val used = req.param("totalAttachedFileSize")?.toLongOrNull() ?: 0L
            Response.json(attachmentConfig("", "", used))
        }

        router.post(Urls.plain("url_attachment_attach")) { req ->
            val user = req.user()
            val (fileName, bytes) = filePart(req, "attachedFile")
            val meta = com.google.gson.JsonParser.parseString(req.form["attachmentUploadDtoString"] ?: "{}").asJsonObject
            if (meta.str("module") != "PFIN" || meta.str("formType") != "PFT") throw HttpError(400, 5, "Unknown module")
            if (bytes.size > SINGLE_FILE_SIZE) throw HttpError(400, 6, "The file is larger than the limit")
            val fileId = fileIds.incrementAndGet().toString()
            val mime = mimeType(fileName)
            files[fileId] = StoredFile(fileName, mime, bytes)
            Response.json(
                linkedMapOf(
                    "fileId" to fileId.toLong(), "fileName" to fileName, "fileSize" to bytes.size.toLong(),
                    "documentLookupFormId" to "", "description" to meta.str("description"),
                    "attachedDate" to ZonedDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXX")),
                    "hmacSignature" to "h-$fileId",
                    "attachedBy" to mapOf("loginId" to user.id, "loginName" to user.loginName, "firstName" to user.firstName,
                        "lastName" to user.lastName, "title" to user.title, "name" to "${user.firstName} ${user.lastName}", "timeZone" to user.tz),
                    "newAttachment" to true, "tz" to user.tz,
                )
            )
        }

        router.get(Urls.plain("url_attachment_download")) { req ->
            req.user()
            val file = files[req.pathParam("1")] ?: throw HttpError(404, 8, "File not found")
            if (req.param("hmacSignature") != "h-${req.pathParam("1")}") throw HttpError(403, 3, "Forbidden")
            Response.bytes(file.bytes, file.mimeType)
        }

        router.post(Urls.plain("url_attachment_remove")) { req ->
            req.user()
            val fileId = req.param("fileId") ?: throw HttpError(400, 5, "fileId is required")
            files.remove(fileId) ?: throw HttpError(404, 8, "File not found")
            Response.empty()
        }
    }

    private fun client(data: StandInData, clientFormId: String?): StandInData.Client =
        data.clients.firstOrNull { clientFormId != null && (clientFormId == "CL-${it.id}" || clientFormId == it.idNumber || clientFormId == it.id.toString()) }
            ?: throw HttpError(404, 8, "Individual $clientFormId not found")

    private fun clientJson(c: StandInData.Client) = c.toJson() + ("formId" to "CL-${c.id}")

    private fun transactionType(value: String?): String =
        value?.takeIf { it == "DEPOSIT" || it == "EXPENSE" } ?: throw HttpError(400, 5, "Unknown transaction type $value")

    private fun parseDate(value: String, field: String): LocalDate =
        runCatching { LocalDate.parse(value, DATE) }.getOrElse {
            throw HttpError(400, 6, "Invalid date", fieldErrors = mapOf(field to "Use MM/dd/yyyy"))
        }

    private fun attachmentConfig(formId: String, uniqueId: String, used: Long) = linkedMapOf(
        "formType" to "PFT", "formId" to formId, "uniqueId" to uniqueId,
        "attachmentUploadHmacSignature" to "s-$uniqueId",
        "singleFileSize" to SINGLE_FILE_SIZE, "totalFileSize" to TOTAL_FILE_SIZE, "totalAttachedFileSize" to used,
    )

    /** The named file part of a multipart body, read as bytes (not through the text form fields). */
    private fun filePart(req: Request, name: String): Pair<String, ByteArray> {
        val type = req.header("Content-Type") ?: throw HttpError(400, 5, "multipart body expected")
        val boundary = type.substringAfter("boundary=", "").trim('"')
        val raw = String(req.body, StandardCharsets.ISO_8859_1)
        for (part in raw.split("--$boundary")) {
            val split = part.indexOf("\r\n\r\n")
            if (split < 0) continue
            val head = part.substring(0, split)
            if (!head.contains("name=\"$name\"")) continue
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: name
            return fileName to part.substring(split + 4).removeSuffix("\r\n").toByteArray(StandardCharsets.ISO_8859_1)
        }
        throw HttpError(400, 5, "missing part $name")
    }

    private fun mimeType(name: String) = when (name.substringAfterLast('.').lowercase()) {
        "pdf" -> "application/pdf"
        "png" -> "image/png"
        "jpg", "jpeg" -> "image/jpeg"
        else -> "application/octet-stream"
    }

    private fun statusCode(status: String?) = when (status) {
        "Approved" -> APPROVED
        "Deleted" -> DELETED
        else -> 0
    }

    private fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
    private fun JsonObject.int(name: String): Int? = get(name)?.takeUnless { it.isJsonNull }?.asInt

    companion object {
        const val APPROVED = 3
        const val DELETED = 7
        const val SINGLE_FILE_SIZE = 5L * 1024 * 1024
        const val TOTAL_FILE_SIZE = 20L * 1024 * 1024
        private val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        private val ACTIONS = mapOf("canSubmit" to true, "canView" to true, "canDelete" to true, "canUpdate" to true)

        val ACCOUNTS: List<Map<String, Any?>> = listOf(
            mapOf("formId" to "ACC-1", "accountIdentifier" to "Personal Allowance",
                "cards" to listOf(mapOf("id" to 71, "cardIdentifier" to "Debit ****4321"))),
            mapOf("formId" to "ACC-2", "accountIdentifier" to "Savings", "cards" to emptyList<Any>()),
        )
        val CATEGORIES: List<Map<String, Any?>> = listOf(
            mapOf("id" to 1, "label" to "Groceries"), mapOf("id" to 2, "label" to "Clothing"),
            mapOf("id" to 3, "label" to "Income"),
        )
        val MERCHANTS: List<Map<String, Any?>> = listOf(
            mapOf("formId" to "MER-1", "name" to "Corner Market"), mapOf("formId" to "MER-2", "name" to "Town Pharmacy"),
        )
        private val REF_DATA = mapOf(
            "accountDtos" to ACCOUNTS, "categoryTypeDtos" to CATEGORIES, "merchantDtos" to MERCHANTS,
            "pfinUnitTypeDtos" to listOf(mapOf("id" to 1, "label" to "Each"), mapOf("id" to 2, "label" to "Pound")),
        )
    }
}
