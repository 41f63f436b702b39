package net.sydelor.app.util.media;

import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import net.sydelor.app.common.network.HttpClient;

/**
 * Makes Picasso.get() load through the app's OkHttp client, so image requests carry the session
 * cookie and the app's headers.
 */
public final class PicassoManager {

    private static boolean initialized;

    private PicassoManager() {
    }

    public static synchronized void init(Context context, HttpClient httpClient) {
        if (initialized) {
            return;
        }
        Picasso picasso = new Picasso.Builder(context.getApplicationContext())
                .downloader(new OkHttp3Downloader(httpClient.getOkHttpClient(context)))
                .build();
        try {
            Picasso.setSingletonInstance(picasso);
        } catch (IllegalStateException alreadySet) {
            // Picasso.get() was used before; that instance stays.
        }
        initialized = true;
    }
}
