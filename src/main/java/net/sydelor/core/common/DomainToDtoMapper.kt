/*
 * Contract for a type that converts itself into a transfer object.
 */
package net.sydelor.core.common

interface DomainToDtoMapper<Dto> {
    fun mapToDto(): Dto
}
