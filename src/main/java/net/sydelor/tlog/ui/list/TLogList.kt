/*
 * Pairs logs with a timestamp that defaults to elapsed realtime at construction.
 */
package net.sydelor.tlog.ui.list

import android.os.SystemClock
import net.sydelor.core.network.data.domain.tlog.TLog

data class TLogList(val list: List<TLog> = listOf(), val timeStamp: Long = SystemClock.elapsedRealtime())
