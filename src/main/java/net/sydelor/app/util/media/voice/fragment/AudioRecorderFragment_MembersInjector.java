/*
 * Sets the permission handler and audio recorder fields of an AudioRecorderFragment from two
 * providers. create wraps the providers in an injector; injectMembers asks each provider for a
 * value on every call and passes it to the static setters, which write the fragment's fields
 * directly, so those fields must be reachable from this package.
 */
package net.sydelor.app.util.media.voice.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.util.PermissionHandler;
import net.sydelor.app.util.media.voice.interfaces.AudioRecorder;

public final class AudioRecorderFragment_MembersInjector implements MembersInjector<AudioRecorderFragment> {
    private final Provider<PermissionHandler> permissionHandlerProvider;

    private final Provider<AudioRecorder> audioRecorderProvider;

    private AudioRecorderFragment_MembersInjector(Provider<PermissionHandler> permissionHandlerProvider,
                                                  Provider<AudioRecorder> audioRecorderProvider) {
        this.permissionHandlerProvider = permissionHandlerProvider;
        this.audioRecorderProvider = audioRecorderProvider;
    }

    @Override
    public void injectMembers(AudioRecorderFragment instance) {
        // The handler is set before the recorder; if the first provider throws, the recorder field
        // is left unset.
        injectPermissionHandler(instance, permissionHandlerProvider.get());
        injectAudioRecorder(instance, audioRecorderProvider.get());
    }

    public static MembersInjector<AudioRecorderFragment> create(Provider<PermissionHandler> permissionHandlerProvider,
                                                                Provider<AudioRecorder> audioRecorderProvider) {
        return new AudioRecorderFragment_MembersInjector(permissionHandlerProvider, audioRecorderProvider);
    }

    public static void injectPermissionHandler(AudioRecorderFragment instance, PermissionHandler permissionHandler) {
        instance.permissionHandler = permissionHandler;
    }

    public static void injectAudioRecorder(AudioRecorderFragment instance, AudioRecorder audioRecorder) {
        instance.audioRecorder = audioRecorder;
    }
}
