/*
 * Wraps IspDataApi for the ISP program and ISP data requests. Each method resolves an endpoint URL
 * from a string resource plus an id, builds any query or multipart body, and enqueues the call
 * with a DefaultAsyncHttpResponseHandler that reports to the caller's Handler. Calls are
 * asynchronous: methods return at once and results arrive through the handler. The API proxy is
 * built once in the constructor from the given HttpClient.
 */
package net.sydelor.app.ispdata.service;

import com.google.gson.JsonParseException;

import java.io.File;

import net.sydelor.app.R;
import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.common.network.RequestParams;
import net.sydelor.app.common.util.error.ExceptionResolver;
import net.sydelor.app.common.util.handler.DefaultAsyncHttpResponseHandler;
import net.sydelor.app.common.util.handler.Handler;
import net.sydelor.app.common.util.handler.RequestStatus;
import net.sydelor.app.ispdata.domain.IspData;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.common.ObjectMapper;
import net.sydelor.core.network.helper.UrlResolver;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Method calls for ispData and other objects
 *
 */
public class IspDataService {

    /**
     * Used only to log when the save request finishes.
     */
    private static final Logger log = Logger.getLogger(IspDataService.class);

    /**
     * Assigned once in the constructor and shared by every request method.
     */
    private IspDataApi ispDataApi;

    public IspDataService(HttpClient client) {
        ispDataApi = client.createService(IspDataApi.class);
    }

    /**
     * Both ids are always sent as query parameters, e.g. programId=5 and clientId=2 against the
     * fixed list URL.
     */
    public void retrieveIspProgramList(int programId, int clientId, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("programId", programId);
        params.put("clientId", clientId);
        ispDataApi.retrieveIspProgramList(UrlResolver.resolve(R.string.url_isp_program_list), params)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    public void retrieveIspProgram(int ispProgramId, Handler handler) {
        ispDataApi.retrieveIspProgram(UrlResolver.resolve(R.string.url_isp_program, ispProgramId))
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    public void retrieveIspProgramDetails(int ispProgramId, Handler handler) {
        ispDataApi.retrieveIspProgramDetails(UrlResolver.resolve(R.string.url_isp_program_details, ispProgramId))
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    public void retrieveIspDataList(int programId, Handler handler) {
        ispDataApi.retrieveIspDataList(UrlResolver.resolve(R.string.url_isp_data_list, programId))
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    /**
     * Unlike the program ids, the data id is a String and is placed into the URL.
     */
    public void retrieveIspData(String ispDataId, Handler handler) {
        ispDataApi.retrieveIspData(UrlResolver.resolve(R.string.url_isp_data, ispDataId))
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    // -1 means the id is not set and is left out of the request
    public void retrieveNewInitializedIspData(int programId, int slotStaffId, int slotId,
                                              int serviceId, Handler handler) {
        // Example: slotStaffId=7, slotId=-1, serviceId=3 sends only slotStaffId=7 and serviceId=3;
        // programId always goes into the URL instead.
        RequestParams params = new RequestParams();
        if (slotStaffId != -1) {
            params.put("slotStaffId", slotStaffId);
        }

        if (slotId != -1) {
            params.put("slotId", slotId);
        }

        if (serviceId != -1) {
            params.put("serviceId", serviceId);
        }

        ispDataApi.retrieveNewInitializedIspData(UrlResolver.resolve(R.string.url_isp_data_new,
                programId), params).enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    public void saveIspData(IspData ispData, File imageFile, File signatureFile, Handler handler) {
        String ispDataSerializeResponse;
        try {
            // Only JsonParseException is caught; on it the handler gets FAILURE with the
            // resolver's JSON parse error and no request is sent.
            ispDataSerializeResponse = new ObjectMapper().writeValueAsString(ispData);
        } catch (JsonParseException e) {
            handler.handleMessage(RequestStatus.FAILURE, ExceptionResolver.jsonParseError());
            return;
        }

        // The JSON text goes out as the "ispData" part, labelled multipart/form-data rather than
        // application/json.
        RequestBody ispDataRequestBody = RequestBody.create(
                ispDataSerializeResponse, MediaType.parse("multipart/form-data"));

        // A part stays null when its file is absent, and the null is passed through so that
        // Retrofit omits that part.
        MultipartBody.Part filePartOfImage = null;
        MultipartBody.Part filePartOfSignature = null;

        if (imageFile != null) {
            RequestBody imageRequestBody = RequestBody.create(
                    imageFile, MediaType.parse("multipart/form-data")
            );

            // The form field is "image", and the upload filename is the file's own name.
            filePartOfImage = MultipartBody.Part.createFormData("image",
                    imageFile.getName(), imageRequestBody);
        }

        if (signatureFile != null) {
            RequestBody signatureRequestBody = RequestBody.create(signatureFile,
                    MediaType.parse("multipart/form-data"));

            filePartOfSignature = MultipartBody.Part.createFormData("signature",
                    signatureFile.getName(), signatureRequestBody);
        }

        // Uses the same url_isp_data resource as retrieve and delete, but with an empty id.
        ispDataApi.saveIspData(UrlResolver.resolve(R.string.url_isp_data, ""),
                ispDataRequestBody, filePartOfImage, filePartOfSignature)
                .enqueue(new DefaultAsyncHttpResponseHandler<Void>(handler) {
                    @Override
                    public void onFinish() {
                        log.debug("saveIspData, onFinish");
                    }
                });
    }

    /**
     * The id goes into the URL and the reason is sent as the "deleteReason" query parameter.
     */
    public void deleteIspData(String ispDataId, String deleteReason, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("deleteReason", deleteReason);

        ispDataApi.deleteIspData(UrlResolver.resolve(R.string.url_isp_data, ispDataId),
                params).enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    /**
     * Shares the url_isp_program_acknowledge resource with the method below; only the HTTP method
     * (POST here, GET there) tells the two requests apart.
     */
    public void acknowledgeIspProgram(int ispProgramId, Handler handler) {
        ispDataApi.acknowledgeIspProgram(UrlResolver.resolve(R.string.url_isp_program_acknowledge, ispProgramId))
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    public void retrieveIspProgramAcknowledgementData(int ispProgramId, Handler handler) {
        ispDataApi.retrieveIspProgramAcknowledgementData(UrlResolver.resolve(R.string.url_isp_program_acknowledge,
                ispProgramId)).enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

}
