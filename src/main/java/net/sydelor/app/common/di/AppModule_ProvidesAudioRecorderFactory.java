/*
 * Returns a fresh AudioRecorder from AppModule.providesAudioRecorder on every get and rejects
 * null. The stateless factory is shared: create returns the single instance held by
 * InstanceHolder, which is initialized on first use.
 */
package net.sydelor.app.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.sydelor.app.util.media.voice.interfaces.AudioRecorder;

public final class AppModule_ProvidesAudioRecorderFactory implements Factory<AudioRecorder> {
  @Override
  public AudioRecorder get() {
    return providesAudioRecorder();
  }

  public static AppModule_ProvidesAudioRecorderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AudioRecorder providesAudioRecorder() {
    return Preconditions.checkNotNullFromProvides(AppModule.providesAudioRecorder());
  }

  private static final class InstanceHolder {
    static final AppModule_ProvidesAudioRecorderFactory INSTANCE = new AppModule_ProvidesAudioRecorderFactory();
  }
}
