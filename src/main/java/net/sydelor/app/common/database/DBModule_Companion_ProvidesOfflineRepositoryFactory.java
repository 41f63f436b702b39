/*
 * Exposes an OfflineRoomRepository as the OfflineRepository type. get asks the room-repository
 * provider for an instance and passes it through DBModule.Companion.providesOfflineRepository,
 * which decides what object is returned. The static method can also be called directly with an
 * already-built repository, which skips the provider.
 */
package net.sydelor.app.common.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.offline.database.OfflineRepository;
import net.sydelor.app.offline.database.OfflineRoomRepository;

public final class DBModule_Companion_ProvidesOfflineRepositoryFactory implements Factory<OfflineRepository> {
  private final Provider<OfflineRoomRepository> roomRepositoryProvider;

  private DBModule_Companion_ProvidesOfflineRepositoryFactory(
      Provider<OfflineRoomRepository> roomRepositoryProvider) {
    this.roomRepositoryProvider = roomRepositoryProvider;
  }

  @Override
  public OfflineRepository get() {
    return providesOfflineRepository(roomRepositoryProvider.get());
  }

  public static DBModule_Companion_ProvidesOfflineRepositoryFactory create(
      Provider<OfflineRoomRepository> roomRepositoryProvider) {
    return new DBModule_Companion_ProvidesOfflineRepositoryFactory(roomRepositoryProvider);
  }

  public static OfflineRepository providesOfflineRepository(
      OfflineRoomRepository roomRepository) {
    // A null result from the module method is turned into an exception here rather than being
    // handed to injection sites.
    return Preconditions.checkNotNullFromProvides(DBModule.Companion.providesOfflineRepository(roomRepository));
  }
}
