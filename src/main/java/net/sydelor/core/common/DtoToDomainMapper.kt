/*
 * Contract for a type that converts itself into a domain object.
 */
package net.sydelor.core.common

interface DtoToDomainMapper<Domain> {
    fun mapToDomain(): Domain
}
