package net.sydelor.app.password.service;

import net.sydelor.app.common.network.RequestParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Both calls post to a URL chosen by the caller and send the request parameters as the request
 * body, so the passwords never appear in the URL.
 */
interface PasswordApi {

    @POST
    Call<Void> changePassword(@Url String url, @Body RequestParams requestParams);

    @POST
    Call<Void> cancelPassword(@Url String url, @Body RequestParams requestParams);
}
