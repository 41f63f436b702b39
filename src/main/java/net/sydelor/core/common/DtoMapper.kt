package net.sydelor.core.common

/**
 * Both defaults return null, so implementers override only the directions they use.
 */
interface DtoMapper<Dto, Domain> {
    fun mapToDomain(): Domain? = null //override this method

    fun mapToDto(): Dto? = null //override this method
}
