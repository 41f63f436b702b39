/*
 * Supplies TransactionSearchResult to Dagger by calling providesTransactionSearchResult on
 * PFinDiModule's companion. The factory keeps no state, so create hands out one shared instance
 * from a holder class loaded on first use, and get delegates to the static method.
 */
package net.sydelor.pfin.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.sydelor.pfin.ui.searchresult.TransactionSearchResult;

public final class PFinDiModule_Companion_ProvidesTransactionSearchResultFactory implements Factory<TransactionSearchResult> {
  @Override
  public TransactionSearchResult get() {
    return providesTransactionSearchResult();
  }

  public static PFinDiModule_Companion_ProvidesTransactionSearchResultFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TransactionSearchResult providesTransactionSearchResult() {
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null,
    // so a null result fails here and not in the code that receives it.
    return Preconditions.checkNotNullFromProvides(PFinDiModule.Companion.providesTransactionSearchResult());
  }

  private static final class InstanceHolder {
    static final PFinDiModule_Companion_ProvidesTransactionSearchResultFactory INSTANCE = new PFinDiModule_Companion_ProvidesTransactionSearchResultFactory();
  }
}
