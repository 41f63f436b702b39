/*
 * Wraps the scheduling endpoints of a remote API. Each public method gathers its arguments into
 * request parameters or multipart parts, resolves an endpoint URL from a string resource (most
 * with path values such as staff and slot ids), and passes both to the matching ScheduleApi call.
 * Every request is enqueued asynchronously, so methods return at once and the outcome reaches the
 * caller's Handler through a DefaultAsyncHttpResponseHandler wrapper. The only shared state is the
 * ScheduleApi proxy built once in the constructor, and no method depends on another having been
 * called first. Check-in, check-out and self check-in first serialize an optional address to JSON;
 * if that fails, they report FAILURE to the Handler and send nothing.
 */
package net.sydelor.app.scheduling.service;

import android.location.Location;
import android.text.TextUtils;

import com.google.gson.JsonParseException;

import java.io.File;
import java.util.List;

import net.sydelor.app.R;
import net.sydelor.app.common.domain.Client;
import net.sydelor.app.common.domain.GeoAddress;
import net.sydelor.app.common.domain.Program;
import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.common.network.RequestParams;
import net.sydelor.app.common.util.error.ExceptionResolver;
import net.sydelor.app.common.util.handler.DefaultAsyncHttpResponseHandler;
import net.sydelor.app.common.util.handler.Handler;
import net.sydelor.app.common.util.handler.RequestStatus;
import net.sydelor.app.scheduling.domain.DataCollectionMethod;
import net.sydelor.app.scheduling.domain.FvvDeviceInfo;
import net.sydelor.app.scheduling.domain.Service;
import net.sydelor.app.scheduling.domain.Slot;
import net.sydelor.app.util.LocationUtils;
import net.sydelor.app.util.StringUtils;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.common.ObjectMapper;
import net.sydelor.core.network.helper.UrlResolver;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ScheduleService {

    /**
     * Shared by all instances; used for the address serialization errors and the upload onFinish
     * traces.
     */
    private static final Logger log = Logger.getLogger(ScheduleService.class);

    /**
     * Value an untouched otp date field can carry; selfCheckIn treats it like an empty date and
     * leaves it out.
     */
    private static final String DATE_PLACEHOLDER_DEFAULT_VALUE = "MM/DD/YYYY";

    /**
     * Proxy created from the HttpClient; every request in this class goes through it.
     */
    private ScheduleApi scheduleApi;

    /**
     * The HttpClient decides how ScheduleApi calls become HTTP requests; this class only builds
     * URLs and parameters.
     */
    public ScheduleService(HttpClient httpClient) {
        scheduleApi = httpClient.createService(ScheduleApi.class);
    }

    /**
     * Asks for one staff member's slots between two dates. The dates are passed through as the
     * given strings, so their format is up to the caller.
     */
    public void retrieveAgendaList(int staffId, String rosterDate, String nextDate, Handler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("startDate", rosterDate);
        requestParams.put("endDate", nextDate);
        requestParams.put("staffId", staffId);

        final String url = UrlResolver.resolveApiV2(R.string.url_scheduling_slots);
        scheduleApi.retrieveAgendaList(url, requestParams)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(responseHandler));
    }

    /**
     * slotId is substituted into the URL template, and no query parameters are sent.
     */
    public void retrieveSlot(int slotId, Handler responseHandler) {
        final String url = UrlResolver.resolveApiV2(R.string.url_scheduling_slot, slotId);
        scheduleApi.retrieveSlot(url)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(responseHandler));
    }

    /**
     * Builds the check-in request. checkin and version are always sent, and the address is sent
     * when non-null. Every other field is added only when present, so a null or empty argument
     * leaves its key out rather than sending an empty value. location must be non-null when
     * dataCollectionMethod is GPS, because its coordinates are read without a check in that
     * branch.
     */
    public void checkin(DataCollectionMethod dataCollectionMethod, GeoAddress checked, Long telehealthLocationId,
            FvvDeviceInfo checkinDevice, String locationType, Location location, int slotId, int staffId, int version,
            String comment, Handler responseHandler) {
        RequestParams requestParams = new RequestParams();
        // version is sent with each slot update here and in the checkout, comment, signature and
        // voice calls.
        requestParams.put("checkin", true);
        requestParams.put("version", version);
        if (checked != null) {
            // Serialization happens before any network work. On failure the handler gets FAILURE
            // synchronously, and the method returns without enqueuing a request.
            try {
                requestParams.put("checkInAddressJson", new ObjectMapper().writeValueAsString(checked));
            } catch (JsonParseException e) {
                log.error("checkin: checkin adress object to JSON string conversion failed");
                responseHandler.handleMessage(RequestStatus.FAILURE, ExceptionResolver.jsonParseError());
                return;
            }
        }
        // LocationUtils formats the coordinates before they are sent. For any other collection
        // method, no latitude or longitude keys are sent.
        if (dataCollectionMethod == DataCollectionMethod.GPS) {
            requestParams.put("checkInLatitude", LocationUtils.getFormattedLocationData(location.getLatitude()));
            requestParams.put("checkInLongitude", LocationUtils.getFormattedLocationData(location.getLongitude()));
        }
        if (!TextUtils.isEmpty(locationType)) {
            requestParams.put("locationType", locationType);
        }

        // The device id and the otp are checked separately, so a device with an otp but no id
        // still sends otp, and the reverse also holds.
        if (checkinDevice != null && checkinDevice.getId() != null) {
            requestParams.put("fvvDevice", checkinDevice.getId());
        }

        if (checkinDevice != null && StringUtils.isNotEmpty(checkinDevice.getOtp())) {
            requestParams.put("otp", checkinDevice.getOtp());
        }

        if (!TextUtils.isEmpty(comment)) {
            requestParams.put("comment", comment);
        }

        if (telehealthLocationId != null) {
            requestParams.put("telehealthLocation", telehealthLocationId);
        }

        // URL path values go in the order staffId, then slotId.
        final String url = UrlResolver.resolveApiV2(R.string.url_scheduling_checkin, staffId, slotId);
        scheduleApi.checkin(url, requestParams)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(responseHandler));
    }

    /**
     * Mirrors checkin with check-out keys, plus duration, travel distance, caregiver and secondary
     * staff flags. serviceDuration and rdRequest are put unconditionally, even when null.
     * distance, residingCaregiver and secondaryStaff are left out only when null, so a false flag
     * is still sent. location must be non-null when useDeviceLocation is GPS.
     */
    public void checkout(DataCollectionMethod useDeviceLocation, GeoAddress geoAddress, Long telehealthLocationId,
            FvvDeviceInfo fvvDeviceInfo, String locationType, Boolean residingCaregiver,
            Boolean secondaryStaff, Location location, int slotId, int staffId, int version,
            String serviceDuration, String distance, String comment,
            String rdRequest, Handler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("checkout", true);
        requestParams.put("version", version);

        if (geoAddress != null) {
            // Same early exit as check-in: a serialization failure reports FAILURE and no request
            // is made.
            try {
                requestParams.put("checkOutAddressJson", new ObjectMapper().writeValueAsString(geoAddress));
            } catch (JsonParseException e) {
                log.error("checkin: checkin adress object to JSON string conversion failed");
                responseHandler.handleMessage(RequestStatus.FAILURE, ExceptionResolver.jsonParseError());
                return;
            }
        }
        if (useDeviceLocation == DataCollectionMethod.GPS) {
            requestParams.put("checkOutLatitude", LocationUtils.getFormattedLocationData(location.getLatitude()));
            requestParams.put("checkOutLongitude", LocationUtils.getFormattedLocationData(location.getLongitude()));
        }
        // Sent even when serviceDuration is null or empty, unlike the optional keys around it.
        requestParams.put("service1Duration", serviceDuration);
        if (distance != null) {
            requestParams.put("staffTravelDistance", distance);
        }
        if (!TextUtils.isEmpty(locationType)) {
            requestParams.put("locationType", locationType);
        }
        if (residingCaregiver != null) {
            requestParams.put("residingCaregiver", residingCaregiver);
        }
        if (secondaryStaff != null) {
            requestParams.put("secondaryStaff", secondaryStaff);
        }

        if (fvvDeviceInfo != null && fvvDeviceInfo.getId() != null) {
            requestParams.put("fvvDevice", fvvDeviceInfo.getId());
        }

        if (fvvDeviceInfo != null && StringUtils.isNotEmpty(fvvDeviceInfo.getOtp())) {
            requestParams.put("otp", fvvDeviceInfo.getOtp());
        }

        if (!TextUtils.isEmpty(comment)) {
            requestParams.put("comment", comment);
        }

        if (telehealthLocationId != null) {
            requestParams.put("telehealthLocation", telehealthLocationId);
        }
        requestParams.put("rdRate", rdRequest);
        // Path order matches checkin: staffId, then slotId.
        final String url = UrlResolver.resolveApiV2(R.string.url_scheduling_checkout, staffId, slotId);
        scheduleApi.checkout(url, requestParams)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(responseHandler));
    }

    /**
     * comment and version are sent as given, with no empty check, unlike the optional comment in
     * checkin.
     */
    public void submitComment(String comment, int slotId, int version, int staffId, Handler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("comment", comment);
        requestParams.put("version", version);

        final String url = UrlResolver.resolveApiV2(R.string.url_scheduling_comment, staffId, slotId);
        scheduleApi.submitComment(url, requestParams)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(responseHandler));
    }

    /**
     * Uploads a signature as multipart. Unlike the check-in calls, URL values go in the order
     * slotId, then staffId. The first part carries the version number as text/plain. The comment
     * part exists only when hasNote is true, and the file part only when file is non-null;
     * otherwise null is passed to ScheduleApi for those parts.
     */
    public void submitSignature(int slotId, int staffId, int version, boolean hasNote, String commentKey, File file,
            Handler responseHandler) {

        RequestBody slotIdBody = RequestBody.create(String.valueOf(version), MediaType.parse("text/plain"));

        RequestBody commentBody = hasNote
                ? RequestBody.create(commentKey, MediaType.parse("text/plain"))
                : null;
        MultipartBody.Part fileBody = null;

        if (file != null) {
            final RequestBody requestFile = RequestBody.create(file, MediaType.parse("image/jpeg"));
            // The form field is "signature" and the upload keeps the file's own name, always
            // labelled image/jpeg.
            fileBody = MultipartBody.Part.createFormData("signature", file.getName(), requestFile);
        }

        final String url = UrlResolver.resolveApiV2(R.string.url_scheduling_signature, slotId, staffId);
        scheduleApi.submitSignature(url, slotIdBody, commentBody, fileBody)
                .enqueue(new DefaultAsyncHttpResponseHandler<Slot>(responseHandler) {
            @Override
            public void onFinish() {
                log.debug("submitSignature, onFinish");
            }
        });
    }

    /**
     * Same multipart layout and URL order as submitSignature, but the audio goes in the field
     * voiceRecordingFile.
     */
    public void submitVoice(int slotId, int staffId, int version, boolean hasNote, String comment, File file,
            Handler responseHandler) {
        RequestBody slotIdBody = RequestBody.create(String.valueOf(version), MediaType.parse("text/plain"));
        RequestBody commentBody = hasNote
                ? RequestBody.create(comment, MediaType.parse("text/plain"))
                : null;
        MultipartBody.Part fileBody = null;
        if (file != null) {
            final RequestBody requestFile = RequestBody.create(file, MediaType.parse("audio/mp4"));
            // The filename is fixed to tempVoice.mp4 whatever the local file is called, and the
            // media type is audio/mp4.
            fileBody = MultipartBody.Part.createFormData("voiceRecordingFile", "tempVoice.mp4", requestFile);
        }

        final String url = UrlResolver.resolveApiV2(R.string.url_scheduling_voice, slotId, staffId);
        scheduleApi.submitVoice(url, slotIdBody, commentBody, fileBody)
                .enqueue(new DefaultAsyncHttpResponseHandler<Slot>(responseHandler) {
            @Override
            public void onFinish() {
                log.debug("submitVoice, onFinish");
            }
        });
    }

    /**
     * staffSlot is always true here. program and service narrow the result only when non-null, so
     * passing both as null sends neither filter.
     */
    public void retrieveScheduleIndividuals(Program program, Service service, Handler handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("staffSlot", true);
        if (program != null) {
            requestParams.put("pgmId", program.getId());
        }
        if (service != null) {
            requestParams.put("serviceId", service.getId());
        }
        final String url = UrlResolver.resolveApiV2(R.string.url_schedule_individuals);
        scheduleApi.retrieveScheduleIndividuals(url, requestParams)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    /**
     * Same pattern as retrieveScheduleIndividuals, with the client as a filter in place of the
     * program.
     */
    public void retrieveSchedulePrograms(Client client, Service service, Handler handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("staffSlot", true);
        if (client != null) {
            requestParams.put("clientId", client.getId());
        }
        if (service != null) {
            requestParams.put("serviceId", service.getId());
        }
        final String url = UrlResolver.resolveApiV2(R.string.url_schedule_programs);
        scheduleApi.retrieveSchedulePrograms(url, requestParams)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    /**
     * Unlike the two lookups above, staffSlot carries isCentralVirtualStaff instead of a fixed
     * true, and staffId and date are always sent.
     */
    public void retrieveScheduleServices(boolean isCentralVirtualStaff, int staffId, Client client,
            Program program, String date, Handler handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("staffSlot", isCentralVirtualStaff);
        requestParams.put("staffIdList", staffId);
        requestParams.put("eventDate", date);
        if (client != null) {
            requestParams.put("clientId", client.getId());
        }
        if (program != null) {
            requestParams.put("pgmId", program.getId());
        }
        final String url = UrlResolver.resolveApiV2(R.string.url_schedule_services);
        scheduleApi.retrieveScheduleServices(url, requestParams)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    /**
     * Takes no parameters; only the resolved URL is used.
     */
    public void retrieveScheduleStaffServices(Handler handler) {
        final String url = UrlResolver.resolveApiV2(R.string.url_schedule_staff_services);
        scheduleApi.retrieveScheduleStaffServices(url)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    /**
     * Checks a self-made slot before check-in. scheduleType must be non-null because equals is
     * called on it. Example: with "STAFF", billable is left out and the primary service goes under
     * staffService. With any other type, billable is sent and the primary service goes under
     * service1. travel and service2 are sent for either type.
     */
    public void validateSelfSlot(String scheduleType, Client client, Program program, Service primaryService,
            Service secondaryService, String startDate, String endDate,
            boolean billable, boolean travel, Handler handler) {
        final RequestParams requestParams = new RequestParams();
        requestParams.put("singleSlot", true);
        requestParams.put("scheduleType", scheduleType);
        requestParams.put("startDate", startDate);
        requestParams.put("endDate", endDate);
        // Billable applies only to non-STAFF schedules here, while selfCheckIn sends it for every
        // type.
        if (!scheduleType.equals("STAFF")) {
            requestParams.put("billable", billable);
        }
        requestParams.put("travel", travel);
        if (client != null) {
            requestParams.put("client", client.getId());
        }
        if (program != null) {
            requestParams.put("program", program.getId());
        }
        if (primaryService != null) {
            if (scheduleType.equals("STAFF")) {
                requestParams.put("staffService", primaryService.getId());
            } else {
                requestParams.put("service1", primaryService.getId());
            }
        }
        if (secondaryService != null) {
            requestParams.put("service2", secondaryService.getId());
        }
        final String url = UrlResolver.resolveApiV2(R.string.url_schedule_self_slot_validate);
        scheduleApi.validateSelfSlot(url, requestParams)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    /**
     * Creates and checks in to a self-scheduled slot in one request. scheduleType and
     * primaryService must be non-null because both are dereferenced, and location must be non-null
     * for GPS. STAFF schedules send staffService and travel. Other types send client, program,
     * service1 and the optional service2, and never travel.
     */
    public void selfCheckIn(String scheduleType, DataCollectionMethod dataCollectionMethod, GeoAddress geoAddress,
            Long telehealth, FvvDeviceInfo datafiniCheckinDevice, String locationType, Location location,
            int clientId, int programId, Service primaryService, Service secondaryService, String startDate,
            String endDate, String comment, boolean billable, boolean travel, Handler responseHandler) {
        RequestParams requestParams = new RequestParams();

        // Serialization runs first, so a failure returns before any other parameter is built and
        // no request is sent.
        if (geoAddress != null) {
            try {
                requestParams.put("checkInAddressJson", new ObjectMapper().writeValueAsString(geoAddress));
            } catch (JsonParseException e) {
                log.error("checkin: checkin adress object to JSON string conversion failed");
                responseHandler.handleMessage(RequestStatus.FAILURE, ExceptionResolver.jsonParseError());
                return;
            }
        }

        if (scheduleType.equals("STAFF")) {
            requestParams.put("staffService", primaryService.getId());
            requestParams.put("travel", travel);
        } else {
            requestParams.put("client", clientId);
            requestParams.put("program", programId);
            requestParams.put("service1", primaryService.getId());
            if (secondaryService != null) {
                requestParams.put("service2", secondaryService.getId());
            }
        }
        requestParams.put("scheduleType", scheduleType);
        requestParams.put("singleSlot", true);
        requestParams.put("startDate", startDate);
        requestParams.put("endDate", endDate);
        requestParams.put("billable", billable);

        if (dataCollectionMethod == DataCollectionMethod.GPS) {
            requestParams.put("checkInLatitude", LocationUtils.getFormattedLocationData(location.getLatitude()));
            requestParams.put("checkInLongitude", LocationUtils.getFormattedLocationData(location.getLongitude()));
        }

        if (!TextUtils.isEmpty(locationType)) {
            requestParams.put("locationType", locationType);
        }

        if (datafiniCheckinDevice != null && datafiniCheckinDevice.getId() != null) {
            requestParams.put("fvvDevice", datafiniCheckinDevice.getId());
        }

        if (datafiniCheckinDevice != null && StringUtils.isNotEmpty(datafiniCheckinDevice.getOtp())) {
            requestParams.put("otp", datafiniCheckinDevice.getOtp());
        }

        // The otp date is sent only when it is non-empty and differs from the placeholder. For
        // example, "MM/DD/YYYY" is dropped, while a typed date is passed through unchanged.
        if (datafiniCheckinDevice != null && StringUtils.isNotEmpty(datafiniCheckinDevice.getOtpDate())
                && !DATE_PLACEHOLDER_DEFAULT_VALUE.equals(datafiniCheckinDevice.getOtpDate())) {
            requestParams.put("otpSelfCheckInDateStr", datafiniCheckinDevice.getOtpDate());
        }

        if (!TextUtils.isEmpty(comment)) {
            requestParams.put("comment", comment);
        }

        if (telehealth != null) {
            requestParams.put("telehealthLocation", telehealth);
        }

        // No path values are used, so every detail of the new slot travels in the parameters.
        final String url = UrlResolver.resolveApiV2(R.string.url_schedule_self_check_in);
        scheduleApi.selfCheckIn(url, requestParams)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(responseHandler));
    }

    /**
     * Takes no parameters; only the resolved URL is used.
     */
    public void getUserScheduleConfiguration(Handler responseHandler) {
        final String url = UrlResolver.resolveApiV2(R.string.url_schedule_user_config);
        scheduleApi.getUserScheduleConfiguration(url)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(responseHandler));
    }

    /**
     * Uses UrlResolver.resolve rather than resolveApiV2, with ispDataId in the path. ispDataView
     * is sent only when true and otherwise left out, not sent as false.
     */
    public void retrieveEvvIspData(int ispDataId, int slotStaffId, int slotId, int serviceId, boolean ispDataView,
            Handler handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("slotStaffId", slotStaffId);
        requestParams.put("slotId", slotId);
        requestParams.put("serviceId", serviceId);
        if (ispDataView) {
            requestParams.put("ispDataView", true);
        }

        final String url = UrlResolver.resolve(R.string.url_isp_data_new, ispDataId);
        scheduleApi.retrieveEvvIspData(url, requestParams)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    /**
     * staffId is sent under the key slotStaffId, the same key retrieveEvvIspData and saveTasks
     * use.
     */
    public void retrievePerformedTasks(int slotId, int staffId, int serviceId, Handler handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("slotStaffId", staffId);
        requestParams.put("slotId", slotId);
        requestParams.put("serviceId", serviceId);

        final String url = UrlResolver.resolveApiV2(R.string.url_schedule_performed_tasks);
        scheduleApi.retrievePerformedTasks(url, requestParams)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    /**
     * Only the service id is sent; no slot or staff value is involved.
     */
    public void retrieveAllowedTasks(int serviceId, Handler handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("serviceId", serviceId);

        final String url = UrlResolver.resolveApiV2(R.string.url_schedule_allowed_tasks);
        scheduleApi.retrieveAllowedTasks(url, requestParams)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }

    /**
     * The ids are converted to strings before they are put, while performedTaskCodes is put as the
     * List itself, so how the list is encoded is up to RequestParams. The slot version goes under
     * slotVersion, not the version key used by the other slot updates.
     */
    public void saveTasks(int slotId, int staffId, int serviceId, int slotVersion, List<String> performedTaskCodes,
            Handler handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("slotStaffId", String.valueOf(staffId));
        requestParams.put("slotId", String.valueOf(slotId));
        requestParams.put("serviceId", String.valueOf(serviceId));
        requestParams.put("slotVersion", String.valueOf(slotVersion));
        requestParams.put("performedTaskCodes", performedTaskCodes);

        final String url = UrlResolver.resolveApiV2(R.string.url_schedule_save_task);
        scheduleApi.saveTasks(url, requestParams)
                .enqueue(new DefaultAsyncHttpResponseHandler<>(handler));
    }
}
