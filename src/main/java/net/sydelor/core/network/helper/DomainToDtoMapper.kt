package net.sydelor.core.network.helper

/**
 * For objects that convert themselves to Dto without arguments.
 */
interface DomainToDtoMapper<Dto> {
    fun mapToDto(): Dto
}
