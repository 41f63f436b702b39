/*
 * Supplies a ScheduleNoteHelper to Dagger by calling
 * ScheduleDiModule.Companion.providesScheduleNoteHelper. The factory holds no state, so create()
 * hands out one shared instance, while each get() call runs the module method again.
 */
package net.sydelor.app.scheduling.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.sydelor.app.scheduling.util.ScheduleNoteHelper;

public final class ScheduleDiModule_Companion_ProvidesScheduleNoteHelperFactory implements Factory<ScheduleNoteHelper> {
  @Override
  public ScheduleNoteHelper get() {
    return providesScheduleNoteHelper();
  }

  public static ScheduleDiModule_Companion_ProvidesScheduleNoteHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScheduleNoteHelper providesScheduleNoteHelper() {
    return Preconditions.checkNotNullFromProvides(ScheduleDiModule.Companion.providesScheduleNoteHelper());
  }

  /**
   * JVM class initialization builds INSTANCE once, on the first create() call, without any
   * explicit locking.
   */
  private static final class InstanceHolder {
    static final ScheduleDiModule_Companion_ProvidesScheduleNoteHelperFactory INSTANCE = new ScheduleDiModule_Companion_ProvidesScheduleNoteHelperFactory();
  }
}
