/*
 * Creates an AudioPlayer through AppModule.providesAudioPlayer each time get is called, since that
 * binding is unscoped. The factory itself is stateless, so create returns one shared instance held
 * in a lazily loaded nested class.
 */
package net.sydelor.app.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.sydelor.app.util.media.voice.interfaces.AudioPlayer;

public final class AppModule_ProvidesAudioPlayerFactory implements Factory<AudioPlayer> {
  @Override
  public AudioPlayer get() {
    return providesAudioPlayer();
  }

  public static AppModule_ProvidesAudioPlayerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AudioPlayer providesAudioPlayer() {
    return Preconditions.checkNotNullFromProvides(AppModule.providesAudioPlayer());
  }

  private static final class InstanceHolder {
    static final AppModule_ProvidesAudioPlayerFactory INSTANCE = new AppModule_ProvidesAudioPlayerFactory();
  }
}
