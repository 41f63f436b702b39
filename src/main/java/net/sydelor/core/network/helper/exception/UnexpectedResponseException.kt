/*
 * Unchecked exception that carries only a message, passed straight to RuntimeException.
 */
package net.sydelor.core.network.helper.exception

class UnexpectedResponseException(message: String) : RuntimeException(message)
