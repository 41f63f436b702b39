/*
 * Fills the sessionManager field of an already-built VideoLibraryActivity. create wraps a
 * provider, and injectMembers reads it and hands the value to injectSessionManager, which does the
 * assignment. The field must be non-private for that direct write to compile.
 */
package net.sydelor.videolibrary;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.core.network.session.SessionManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoLibraryActivity_MembersInjector implements MembersInjector<VideoLibraryActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private VideoLibraryActivity_MembersInjector(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<VideoLibraryActivity> create(
      Provider<SessionManager> sessionManagerProvider) {
    return new VideoLibraryActivity_MembersInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(VideoLibraryActivity instance) {
    // The provider is read on every injection, so two activities get the same SessionManager only
    // if the provider is scoped.
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  // Usable without a provider when the caller already holds a SessionManager.
  public static void injectSessionManager(VideoLibraryActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
