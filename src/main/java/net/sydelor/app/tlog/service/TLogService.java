/*
 * Sends T-Log requests asynchronously through a TlogApi proxy built from the HttpClient. Each
 * method resolves a URL from a string resource and may build query parameters or multipart parts.
 * It then enqueues the call with a DefaultAsyncHttpResponseHandler that reports to the caller's
 * Handler. Methods return at once, and results reach the caller only through that Handler.
 */
package net.sydelor.app.tlog.service;

import com.google.gson.JsonParseException;

import java.io.File;

import net.sydelor.app.R;
import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.common.network.RequestParams;
import net.sydelor.app.common.util.error.ExceptionResolver;
import net.sydelor.app.common.util.handler.DefaultAsyncHttpResponseHandler;
import net.sydelor.app.common.util.handler.Handler;
import net.sydelor.app.common.util.handler.RequestStatus;
import net.sydelor.app.tlog.domain.Tlog;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.common.ObjectMapper;
import net.sydelor.core.network.helper.UrlResolver;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TLogService {

    private static final Logger log = Logger.getLogger(TLogService.class);

    private TlogApi tLogApi;

    public TLogService(HttpClient httpClient) {
        // The proxy is created once here and is reused by every request method below.
        this.tLogApi = httpClient.createService(TlogApi.class);
    }

    public void retrieveInitTlog(final int programId, final int clientId, final Handler messageHandler) {
        final RequestParams params = new RequestParams();
        // Both ids are sent as text; for example, programId 12 becomes "12".
        params.put("programId", String.valueOf(programId));
        params.put("clientId", String.valueOf(clientId));

        tLogApi.retrieveInitTlog(UrlResolver.resolve(R.string.url_tlog_init), params)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(messageHandler));
    }

    public void saveTlog(final Tlog tlog, final File imageFile, final Handler messageHandler) {
        final ObjectMapper objMapper = new ObjectMapper();
        String json;

        try {
            json = objMapper.writeValueAsString(tlog);
        } catch (JsonParseException e) {
            log.error("saveTlog: T-Log object to JSON string conversion failed. Form ID={}", tlog.getFormId());
            messageHandler.handleMessage(RequestStatus.FAILURE, ExceptionResolver.jsonParseError());

            return;
        }

        // Optional image part; stays null when no image file is given.
        MultipartBody.Part tlogPart = null;

        // The serialized T-Log is sent as the part named tlog, labelled multipart/form-data rather
        // than as a JSON type.
        final RequestBody tlogBody = RequestBody.create(json, MediaType.parse("multipart/form-data"));

        if (imageFile != null) {
            RequestBody requestBody = RequestBody.create(imageFile, MediaType.parse("multipart/form-data"));

            // The image goes in the form field named image and keeps the file's own name.
            tlogPart = MultipartBody.Part.createFormData(
                    "image", imageFile.getName(), requestBody);
        }

        // When there is no image, tlogPart is still null here, and Retrofit leaves a null part
        // out, so only the tlog part is sent.
        tLogApi
                .saveTlog(UrlResolver.resolve(R.string.url_tlog_save, ""), tlogPart, tlogBody)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(messageHandler));
    }

    public void retrieveUnreadTlogList(final int notificationLevel, final Handler messageHandler) {
        final RequestParams params = new RequestParams();
        params.put("status", "unread");

        // A level of zero means no filter: the parameter is omitted and only status=unread is
        // sent, while a level of 2 adds notificationLevel=2.
        if (notificationLevel != 0) {
            params.put("notificationLevel", notificationLevel);
        }

        tLogApi.retrieveUnreadTlogList(UrlResolver.resolve(R.string.url_tlog_list), params)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(messageHandler));
    }

    public void retrieveTlogByFormId(final String tlogFormId, final Handler messageHandler) {
        // The form id is placed in the resolved URL, and no query parameters are added.
        tLogApi.retrieveTlogByFormId(UrlResolver.resolve(R.string.url_tlog_get, tlogFormId))
                .enqueue(new DefaultAsyncHttpResponseHandler<>(messageHandler));
    }

    public void markTlogAsRead(final String tlogFormId, final Handler messageHandler) {
        // The request is a POST with no body, and success reaches the Handler with no payload.
        tLogApi.markTlogAsRead(UrlResolver.resolve(R.string.url_tlog_mark_as_read, tlogFormId))
                .enqueue(new DefaultAsyncHttpResponseHandler<>(messageHandler));
    }
}
