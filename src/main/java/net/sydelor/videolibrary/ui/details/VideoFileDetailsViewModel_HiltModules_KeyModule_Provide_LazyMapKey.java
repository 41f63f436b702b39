/*
 * Names the KeyModule map key as a string, with a field typed to VideoFileDetailsViewModel.
 */
package net.sydelor.videolibrary.ui.details;

public final class VideoFileDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "net.sydelor.videolibrary.ui.details.VideoFileDetailsViewModel";

  @SuppressWarnings("unused")
  static VideoFileDetailsViewModel keepFieldType;
}
