/*
 * Builds MedicationDetailsViewModel objects for Dagger's object graph. create stores providers for
 * a coroutine context provider and an image holder. get then resolves both and passes them to
 * newInstance, which runs the view model constructor.
 */
package net.sydelor.app.mar.ui.medication.details;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.app.ispdata.service.ImageHolder;

public final class MedicationDetailsViewModel_Factory implements Factory<MedicationDetailsViewModel> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<ImageHolder> imageHolderProvider;

  /**
   * Private so that create is the only way to obtain a factory; the providers are kept unresolved,
   * so nothing is looked up until get runs.
   */
  private MedicationDetailsViewModel_Factory(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<ImageHolder> imageHolderProvider) {
    this.contextProvider = contextProvider;
    this.imageHolderProvider = imageHolderProvider;
  }

  @Override
  public MedicationDetailsViewModel get() {
    // Both providers are queried on every call, and newInstance uses new, so each get yields a
    // distinct view model.
    return newInstance(contextProvider.get(), imageHolderProvider.get());
  }

  public static MedicationDetailsViewModel_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<ImageHolder> imageHolderProvider) {
    return new MedicationDetailsViewModel_Factory(contextProvider, imageHolderProvider);
  }

  /**
   * Builds the view model from values that are already resolved, with no providers involved.
   */
  public static MedicationDetailsViewModel newInstance(CoroutineContextProvider contextProvider,
      ImageHolder imageHolder) {
    return new MedicationDetailsViewModel(contextProvider, imageHolder);
  }
}
