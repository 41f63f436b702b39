/*
 * Supplies AudioPlayerFragment with its AudioPlayer. injectMembers takes one instance from the
 * provider on each call and assigns it to the fragment's package-private audioPlayer field. That
 * field must therefore stay non-private, and injection must run before the fragment uses it.
 */
package net.sydelor.app.util.media.voice.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.util.media.voice.interfaces.AudioPlayer;

public final class AudioPlayerFragment_MembersInjector implements MembersInjector<AudioPlayerFragment> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  private AudioPlayerFragment_MembersInjector(Provider<AudioPlayer> audioPlayerProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
  }

  public static MembersInjector<AudioPlayerFragment> create(
      Provider<AudioPlayer> audioPlayerProvider) {
    return new AudioPlayerFragment_MembersInjector(audioPlayerProvider);
  }

  @Override
  public void injectMembers(AudioPlayerFragment instance) {
    injectAudioPlayer(instance, audioPlayerProvider.get());
  }

  public static void injectAudioPlayer(
      AudioPlayerFragment instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }
}
