package net.sydelor.core.network.helper

// The mappers live in core.common; these names keep the older import path working.
typealias DtoToDomainMapper<Domain> = net.sydelor.core.common.DtoToDomainMapper<Domain>
typealias DomainToDtoMapper<Dto> = net.sydelor.core.common.DomainToDtoMapper<Dto>
typealias DtoMapper<Dto, Domain> = net.sydelor.core.common.DtoMapper<Dto, Domain>
