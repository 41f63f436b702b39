/*
 * Retrofit endpoint that POSTs an already-serialized JSON string to a caller-supplied URL and
 * expects no response body.
 */
package net.sydelor.app.offline.service;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

interface OfflineApi {

    @Headers("Content-Type: application/json")
    @POST
    Call<Void> offlineSync(@Url String url, @Body String body);
}
