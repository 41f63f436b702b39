/*
 * Names the numeric status codes a video can carry, with UNKNOWN set to -1.
 */
package net.sydelor.core.network.data.dto.videolibrary

enum class StatusColor(val status: Int) {
  IN_PROGRESS(32),
  VIRUS_DETECTED(49),
  PENDING_APPROVAL(2),
  APPROVED(3),
  COMPLETED(33),
  FAILED(50),
  PENDING_VIRUS_SCAN(51),
  DELETED(7),
  REPROCESSING(62),
  UNKNOWN(-1)
}
