/*
 * Declares how Dagger injects members into a VideoLibraryActivity.
 */
package net.sydelor.videolibrary;

public interface VideoLibraryActivity_GeneratedInjector {
    void injectVideoLibraryActivity(VideoLibraryActivity videoLibraryActivity);
}
