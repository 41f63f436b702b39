/*
 * Declares the tlog operations one layer above the remote data source, with the same five suspend
 * methods and signatures as TLogRemoteDataSource, each returning a Result.
 */
package net.sydelor.tlog.data

import java.io.File

import net.sydelor.core.network.data.dto.tlog.TLogDto
import net.sydelor.core.network.helper.Result

interface TLogRepository {

    suspend fun retrieveUnreadTLogList(notificationLevel: Int): Result<List<TLogDto>>

    suspend fun retrieveInitTLog(programId: Int, clientId: Int?): Result<TLogDto>

    suspend fun saveTLog(tlogDto: TLogDto, imageFile: File?): Result<Unit>

    suspend fun retrieveTLogByFormId(formId: String): Result<TLogDto>

    suspend fun markTLogAsRead(formId: String): Result<Unit>
}
