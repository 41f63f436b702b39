package net.sydelor.core.network.data.dto.common

/**
 * <p>
 * Exists to interface between domain dto classes and the [OptionItem] entity.
 *
 */
interface OptionItemConverter {

  /**
   * provides an [OptionItem] representation of this object.
   */
  fun toOptionItem(): OptionItem
}
