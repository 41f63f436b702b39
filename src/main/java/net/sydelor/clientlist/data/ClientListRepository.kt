/*
 * Repository contract that fetches clients for a ClientURLInfo, which carries the URL resource id
 * and request parameters.
 */
package net.sydelor.clientlist.data

import net.sydelor.clientlist.data.model.ClientURLInfo
import net.sydelor.core.network.data.dto.common.Client
import net.sydelor.core.network.helper.Result

interface ClientListRepository {
    suspend fun retrieveClientList(clientURLInfo: ClientURLInfo): Result<List<Client>>
}
