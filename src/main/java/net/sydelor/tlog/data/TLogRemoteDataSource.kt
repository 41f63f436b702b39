/*
 * Declares the suspend network calls for tlog entries, each of which returns a Result rather than
 * a raw value.
 */
package net.sydelor.tlog.data

import java.io.File

import net.sydelor.core.network.data.dto.tlog.TLogDto
import net.sydelor.core.network.helper.Result

interface TLogRemoteDataSource {

    suspend fun retrieveUnreadTLogList(notificationLevel: Int): Result<List<TLogDto>>

    /**
     * clientId may be null, so an entry can be started for a program without a client.
     */
    suspend fun retrieveInitTLog(programId: Int, clientId: Int?): Result<TLogDto>

    suspend fun saveTLog(tlogDto: TLogDto, imageFile: File?): Result<Unit>

    suspend fun retrieveTLogByFormId(formId: String): Result<TLogDto>

    suspend fun markTLogAsRead(formId: String): Result<Unit>
}
