/*
 * Names an acknowledge variant of IspProgramDetails that adds nothing of its own.
 */
package net.sydelor.app.ispdata.domain

class IspProgramAcknowledge : IspProgramDetails()
