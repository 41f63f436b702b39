/*
 * Dagger module that binds the two timesheet interfaces to their implementation classes, which
 * Dagger builds through their injected constructors.
 */
package net.sydelor.timesheet.di

import dagger.Binds
import dagger.Module
import net.sydelor.timesheet.data.TimesheetRemoteDataSource
import net.sydelor.timesheet.data.TimesheetRemoteDataSourceImpl
import net.sydelor.timesheet.data.TimesheetRepository
import net.sydelor.timesheet.data.TimesheetRepositoryImpl

@Module
internal abstract class TimesheetModule {

  @Binds
  abstract fun bindsTimesheetDataSource(
    timesheetListDataSourceImpl: TimesheetRemoteDataSourceImpl
  ): TimesheetRemoteDataSource

  /**
   * TimesheetRepositoryImpl needs a TimesheetRemoteDataSource, which the binding above supplies.
   */
  @Binds
  abstract fun bindsTimesheetRepository(
    timesheetListRepositoryImpl: TimesheetRepositoryImpl
  ): TimesheetRepository

}
