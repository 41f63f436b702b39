/*
 * Empty IspProgramSection subclass; only its distinct type sets it apart from the base.
 */
package net.sydelor.app.ispdata.domain.model

class ExpiredIspProgramSection : IspProgramSection()
