/*
 * Records, as a string, the class name used as the BindsModule entry's lazy key.
 */
package net.sydelor.videolibrary.ui.update;

public final class VideoUpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VideoUpdateViewModel keepFieldType;

  public static String lazyClassKeyName = "net.sydelor.videolibrary.ui.update.VideoUpdateViewModel";
}
