/*
 * Forwards every call unchanged to the injected TLogRemoteDataSource and returns its Result as it
 * is. There is no caching, mapping or local storage here, so behavior such as which query
 * parameters are sent lives in the data source.
 */
package net.sydelor.tlog.data

import java.io.File

import javax.inject.Inject

import net.sydelor.core.network.data.dto.tlog.TLogDto
import net.sydelor.core.network.helper.Result

class TLogRepositoryImpl @Inject constructor(
    private val dataSource: TLogRemoteDataSource,
) : TLogRepository {

    override suspend fun retrieveUnreadTLogList(notificationLevel: Int): Result<List<TLogDto>> {
        return dataSource.retrieveUnreadTLogList(
            notificationLevel = notificationLevel
        )
    }

    override suspend fun retrieveInitTLog(programId: Int, clientId: Int?): Result<TLogDto> {
        return dataSource.retrieveInitTLog(
            programId = programId,
            clientId = clientId
        )
    }

    /**
     * The image file is passed through whether or not it is null, and the data source builds the
     * multipart part.
     */
    override suspend fun saveTLog(tlogDto: TLogDto, imageFile: File?): Result<Unit> {
        return dataSource.saveTLog(
            tlogDto = tlogDto,
            imageFile = imageFile
        )
    }

    override suspend fun retrieveTLogByFormId(formId: String): Result<TLogDto> {
        return dataSource.retrieveTLogByFormId(
            formId = formId
        )
    }

    override suspend fun markTLogAsRead(formId: String): Result<Unit> {
        return dataSource.markTLogAsRead(
            formId = formId
        )
    }
}
