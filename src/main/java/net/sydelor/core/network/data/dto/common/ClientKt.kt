/*
 * Sample clients that set only a name, so each one lists under that name.
 */
@file:JvmName("ClientKt")

package net.sydelor.core.network.data.dto.common

val DUMMY_CLIENT_LIST = buildList {
    add(Client(name = "Joe"))
    add(Client(name = "Root"))
    add(Client(name = "Henry"))
    add(Client(name = "Brook"))
}
