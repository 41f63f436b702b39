/*
 * Loads a client's picture asynchronously through the Coil image loader and hands the resulting
 * drawable to a callback supplied by the caller. The image URL is built from a string resource and
 * the client id. The static retrieveImage needs no instance, even though one can be injected.
 */
package net.sydelor.app.common.service;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import coil.Coil;
import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.network.core.ThHttpClient;
import net.sydelor.core.network.helper.UrlResolver;

public class ClientImageStore {

    private static final Logger log = Logger.getLogger(ClientImageStore.class);

    @Inject
    public ClientImageStore() {
    }

    public static void retrieveImage(@NonNull Context context, int clientId, OnImageRetrieval callback) {
        ThHttpClient.Companion.loadImage(Coil.imageLoader(context), context,
                UrlResolver.resolveImageUrl(context, R.string.url_client_image, clientId),
                new ImageRequest.Listener() {
                    @Override
                    public void onSuccess(@NonNull ImageRequest request, @NonNull SuccessResult result) {
                        // The client id is passed back so one callback can tell apart several
                        // loads that run at once.
                        callback.onImageFound(clientId, result.getDrawable());
                    }

                    @Override
                    public void onError(@NonNull ImageRequest request, @NonNull ErrorResult result) {
                        // Only success reaches the callback; an error runs the listener's default
                        // handling and then logs the throwable's message.
                        ImageRequest.Listener.super.onError(request, result);
                        log.error(result.getThrowable()
                                .getMessage());
                    }
                });
    }

    public interface OnImageRetrieval {
        void onImageFound(int clientId, Drawable drawable);
    }
}
