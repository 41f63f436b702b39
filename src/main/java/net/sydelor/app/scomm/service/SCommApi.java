package net.sydelor.app.scomm.service;

import net.sydelor.app.scomm.domain.SCommConfig;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Retrofit api for communication with scomm backend.
 */
public interface SCommApi {

    @GET
    Call<SCommConfig> retrieveSCommConfig(@Url String url);
}
