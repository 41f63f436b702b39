package net.sydelor.app.password.service;

import net.sydelor.app.common.network.RequestParams;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Both calls post to a URL chosen by the caller and send the request parameters as query-string
 * entries.
 */
interface PasswordApi {

    @POST
    Call<Void> changePassword(@Url String url, @QueryMap RequestParams requestParams);

    @POST
    Call<Void> cancelPassword(@Url String url, @QueryMap RequestParams requestParams);
}
