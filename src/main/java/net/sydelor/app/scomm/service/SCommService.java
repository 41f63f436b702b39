/*
 * Wraps the Retrofit SCommApi that HttpClient creates. retrieveSCommConfig turns a string resource
 * into the config URL and enqueues the request. The parsed SCommConfig, or the failure, reaches
 * the caller's Handler through DefaultAsyncHttpResponseHandler.
 */
package net.sydelor.app.scomm.service;

import net.sydelor.app.R;
import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.common.util.handler.DefaultAsyncHttpResponseHandler;
import net.sydelor.app.common.util.handler.Handler;
import net.sydelor.app.scomm.domain.SCommConfig;
import net.sydelor.core.network.helper.UrlResolver;

import retrofit2.Call;

/**
 * Service for providing info about scomm module.
 */
public class SCommService {

    private SCommApi sCommApi;

    public SCommService (HttpClient httpClient) {
        this.sCommApi = httpClient.createService(SCommApi.class);
    }

    public void retrieveSCommConfig(Handler handler) {
        Call<SCommConfig> call = sCommApi.retrieveSCommConfig(UrlResolver.resolve(R.string.url_scomm_config));
        // enqueue returns right away; the handler is called later, when Retrofit's callback runs.
        call.enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }
}
