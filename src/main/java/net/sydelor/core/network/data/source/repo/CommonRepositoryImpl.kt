/*
 * Passes both CommonRepository calls straight to CommonRemoteDataSource and returns its Result
 * unchanged, with no caching or mapping. @Singleton makes Hilt share one instance across the app.
 */
package net.sydelor.core.network.data.source.repo

import javax.inject.Inject
import javax.inject.Singleton

import net.sydelor.core.model.data.domain.common.UserTime
import net.sydelor.core.network.data.source.CommonRemoteDataSource
import net.sydelor.core.network.helper.Result

@Singleton
class CommonRepositoryImpl @Inject constructor(
    private val commonRemoteDataSource: CommonRemoteDataSource
) : CommonRepository {
    override suspend fun retrieveCurrentTimeInUserTz(): Result<UserTime> {
        return commonRemoteDataSource.retrieveCurrentTimeInUserTz()
    }

    override suspend fun refreshSession(): Result<Unit> {
        return commonRemoteDataSource.refreshSession()
    }
}
