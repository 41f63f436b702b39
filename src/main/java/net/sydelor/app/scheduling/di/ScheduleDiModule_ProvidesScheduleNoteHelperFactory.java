/*
 * Supplies ScheduleNoteHelper instances from ScheduleDiModule's static method. It has no
 * dependencies, so every caller of create() gets the same factory instance.
 */
package net.sydelor.app.scheduling.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.sydelor.app.scheduling.util.ScheduleNoteHelper;

public final class ScheduleDiModule_ProvidesScheduleNoteHelperFactory implements Factory<ScheduleNoteHelper> {
  @Override
  public ScheduleNoteHelper get() {
    return providesScheduleNoteHelper();
  }

  public static ScheduleDiModule_ProvidesScheduleNoteHelperFactory create() {
    // InstanceHolder's field is initialized when the holder class is first used, so the shared
    // factory is built on the first create() call.
    return InstanceHolder.INSTANCE;
  }

  public static ScheduleNoteHelper providesScheduleNoteHelper() {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ScheduleDiModule.providesScheduleNoteHelper());
  }

  private static final class InstanceHolder {
    private static final ScheduleDiModule_ProvidesScheduleNoteHelperFactory INSTANCE = new ScheduleDiModule_ProvidesScheduleNoteHelperFactory();
  }
}
