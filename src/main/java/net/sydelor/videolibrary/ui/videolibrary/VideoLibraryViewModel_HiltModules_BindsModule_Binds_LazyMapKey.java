/*
 * Records, as a string, the class name used as the BindsModule entry's lazy key.
 */
package net.sydelor.videolibrary.ui.videolibrary;

public final class VideoLibraryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VideoLibraryViewModel keepFieldType;

  public static String lazyClassKeyName = "net.sydelor.videolibrary.ui.videolibrary.VideoLibraryViewModel";
}
