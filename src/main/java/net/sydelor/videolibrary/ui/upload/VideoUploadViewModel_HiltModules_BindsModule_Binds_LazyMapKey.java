/*
 * Records, as a string, the class name used as the BindsModule entry's lazy key.
 */
package net.sydelor.videolibrary.ui.upload;

public final class VideoUploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VideoUploadViewModel keepFieldType;

  public static String lazyClassKeyName = "net.sydelor.videolibrary.ui.upload.VideoUploadViewModel";
}
