/*
 * Records, as a string, the class name used as the lazy key of the KeyModule entry.
 */
package net.sydelor.videolibrary.ui.searchresult;

public final class VideoSearchResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static VideoSearchResultViewModel keepFieldType;

  public static String lazyClassKeyName = "net.sydelor.videolibrary.ui.searchresult.VideoSearchResultViewModel";
}
