package net.sydelor.app.common.network

/** The app's DTOs map through the same interface as core's. */
typealias DtoMapper<Dto, Domain> = net.sydelor.core.common.DtoMapper<Dto, Domain>
