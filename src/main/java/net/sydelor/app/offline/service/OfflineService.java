/*
 * Uploads offline slot events. The list is sorted, then serialized with Gson keeping only fields
 * marked @Expose. The payload is POSTed asynchronously to the resolved offline-sync URL, and the
 * outcome goes to the caller's handler.
 */
package net.sydelor.app.offline.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Collections;
import java.util.List;

import net.sydelor.app.R;
import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.common.util.handler.DefaultAsyncHttpResponseHandler;
import net.sydelor.app.common.util.handler.Handler;
import net.sydelor.core.db.model.OfflineSlotEvent;
import net.sydelor.core.network.helper.UrlResolver;

import retrofit2.Call;

public class OfflineService {

    private final OfflineApi offlineApi;

    public OfflineService(HttpClient httpClient) {
        this.offlineApi = httpClient.createService(OfflineApi.class);
    }

    public void offlineSync(List<OfflineSlotEvent> events, Handler handler) {
        // Sorts the caller's list in place by the events' natural order, so the list passed in
        // must be modifiable.
        Collections.sort(events);
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String payload = gson.toJson(events);
        Call<Void> call = offlineApi.offlineSync(UrlResolver.resolveApiV2(R.string.url_offline_sync), payload);
        call.enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }
}
