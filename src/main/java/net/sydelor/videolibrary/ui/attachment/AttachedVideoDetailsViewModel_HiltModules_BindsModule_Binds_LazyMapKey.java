/*
 * Names the BindsModule map key as a string, with a field typed to AttachedVideoDetailsViewModel.
 */
package net.sydelor.videolibrary.ui.attachment;

public final class AttachedVideoDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "net.sydelor.videolibrary.ui.attachment.AttachedVideoDetailsViewModel";

  @SuppressWarnings("unused")
  static AttachedVideoDetailsViewModel keepFieldType;
}
