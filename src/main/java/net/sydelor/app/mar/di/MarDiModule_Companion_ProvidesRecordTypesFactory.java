/*
 * Supplies a String array to Dagger by reading a Context from its provider and passing it to
 * MarDiModule.Companion.providesRecordTypes, once per get call.
 */
package net.sydelor.app.mar.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MarDiModule_Companion_ProvidesRecordTypesFactory implements Factory<String[]> {
  private final Provider<Context> contextProvider;

  private MarDiModule_Companion_ProvidesRecordTypesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String[] get() {
    return providesRecordTypes(contextProvider.get());
  }

  public static MarDiModule_Companion_ProvidesRecordTypesFactory create(
      Provider<Context> contextProvider) {
    return new MarDiModule_Companion_ProvidesRecordTypesFactory(contextProvider);
  }

  public static String[] providesRecordTypes(Context context) {
    // Only the array reference is checked. A null array throws NullPointerException, but null
    // elements inside it pass through.
    return Preconditions.checkNotNullFromProvides(MarDiModule.Companion.providesRecordTypes(context));
  }
}
