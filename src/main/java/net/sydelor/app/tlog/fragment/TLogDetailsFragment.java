/*
 * Shows one T-log's full details. The T-log passed under EXTRA_TLOG is either shown as given, when
 * "is_submitted_tlog" is true, or used only for its form id to fetch a fresh copy through
 * TLogService. Loading waits until the fragment is both started and visible to the user; isStarted
 * and the visibility hint track those two conditions, and tlogFetched limits it to one load per
 * created view. After loading, prepareTLogUi fills the bound layout and posts
 * ListItemInconsistentWithDetailEvent when the displayed copy has a read time but the passed copy
 * does not.
 */
package net.sydelor.app.tlog.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.service.ClientImageStore;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.common.util.view.ItemClickSupport;
import net.sydelor.app.databinding.TlogTlogDetailsBinding;
import net.sydelor.app.featuremodules.VideoLibraryModule;
import net.sydelor.app.ispdata.service.ImageHolder;
import net.sydelor.app.tlog.activity.TLogBaseActivity;
import net.sydelor.app.tlog.adapter.TLogVideoAttachmentRecyclerViewAdapter;
import net.sydelor.app.tlog.domain.TLogVideoAttachmentDto;
import net.sydelor.app.tlog.domain.Tlog;
import net.sydelor.app.tlog.domain.TlogNotificationLevel;
import net.sydelor.app.tlog.event.ListItemInconsistentWithDetailEvent;
import net.sydelor.app.tlog.service.TLogService;
import net.sydelor.app.util.CollectionUtils;
import net.sydelor.app.util.DateTimeUtils;
import net.sydelor.app.util.StringUtils;
import net.sydelor.app.util.media.ImageUtils;
import net.sydelor.app.util.view.ImageViewStubHelper;
import net.sydelor.app.util.view.ThemeUtils;
import net.sydelor.app.util.view.Utils;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.navigation.util.ActivityUtils;
import net.sydelor.core.network.data.domain.videolibrary.VideoAttachment;
import net.sydelor.core.network.helper.UrlResolver;

import org.greenrobot.eventbus.EventBus;

public class TLogDetailsFragment extends Fragment {

    /**
     * Argument key for the Tlog, stored as a Serializable.
     */
    public static final String EXTRA_TLOG = "tlog";

    private static final Logger log = Logger.getLogger(TLogDetailsFragment.class);

    @Inject
    TLogService tlogService;

    @Inject
    ImageHolder imageHolder;

    @Inject
    CommonService commonService;

    @Inject
    VideoLibraryModule videoLibraryModule;

    private TlogTlogDetailsBinding viewBinding;
    /**
     * The T-log being displayed: the fetched copy, or the passed one itself for submitted T-logs.
     */
    private Tlog tlog;
    /**
     * The T-log from the arguments, kept so its read time can be compared with that of tlog.
     */
    private Tlog selectedTlog;
    /**
     * Set after the first display and reset in onCreateView, so a rebuilt view loads its data
     * again.
     */
    private boolean tlogFetched;
    /**
     * Level labels from R.array.tlog_notification_levels. setNotificationLabel reads indexes 0 to
     * 2, so the array needs at least three entries.
     */
    private String[] notificationLevels;
    /**
     * True between onStart and onStop. Together with the visibility hint it decides when fetchTLog
     * runs.
     */
    private boolean isStarted;

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        // Covers the case where the fragment became visible before it started; setUserVisibleHint
        // covers the opposite order.
        if (getUserVisibleHint()) {
            fetchTLog();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The host activity must be a TLogBaseActivity; any other host makes this cast throw
        // ClassCastException.
        super.onCreate(savedInstanceState);
        ((TLogBaseActivity) requireActivity()).getTLogSubcomponent().inject(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only once the fragment has started, because onStart already handles the case where
        // visibility came first.
        if (isVisibleToUser && isStarted) {
            fetchTLog();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.tlog_tlog_details, container, false);
        // A fresh view has no data yet, so the next visible start must load again.
        tlogFetched = false;
        notificationLevels = getActivity().getResources().getStringArray(R.array.tlog_notification_levels);

        return viewBinding.getRoot();
    }

    private void fetchTLog() {
        if (!tlogFetched) {
            selectedTlog = (Tlog) getArguments().getSerializable(EXTRA_TLOG);

            // Submitted T-logs are displayed straight from the argument, with no network call.
            if (getArguments().getBoolean("is_submitted_tlog", false)) {
                tlog = selectedTlog;
                prepareTLogUi();
            } else {
                retrieveTlog(selectedTlog.getFormId());
            }
        } else {
            // Data is already loaded, so only the read state is rechecked. The event is posted
            // again if the two copies still differ.
            showMarkAsReadIconIfApplicable();
        }
    }

    private void retrieveTlog(String formId) {
        tlogService.retrieveTlogByFormId(formId, new DefaultMessageHandler(getContext(), true) {
            @Override
            public void onSuccess(Message msg) {
                // On success, msg.obj must hold a Tlog. tlogFetched becomes true only after this
                // callback fills the UI.
                tlog = (Tlog) msg.obj;
                prepareTLogUi();
            }
        });
    }

    private void prepareTLogUi() {
        showMarkAsReadIconIfApplicable();
        populateTlogDetailsView();

        tlogFetched = true;
    }

    private void showMarkAsReadIconIfApplicable() {
        // Posts only when tlog has a read time and selectedTlog has none; every other combination
        // posts nothing. For submitted T-logs both fields point to the same object, so no event is
        // posted.
        if (tlog.getReadOn() != null && selectedTlog.getReadOn() == null) {
            EventBus.getDefault().post(new ListItemInconsistentWithDetailEvent());
        }
    }

    public void populateTlogDetailsView() {
        // Program-based T-logs show only the program name. Otherwise the client name goes in the
        // programName view and the program name in the clientName view.
        if (tlog.isProgramBasedTlog()) {
            viewBinding.clientName.setVisibility(View.GONE);
            viewBinding.programName.setText(tlog.getProgramName());
        } else {
            viewBinding.clientName.setVisibility(View.VISIBLE);

            viewBinding.programName.setText(tlog.getClientName());
            viewBinding.clientName.setText(tlog.getProgramName());
        }

        viewBinding.summary.setText(tlog.getSummary());

        if (StringUtils.isNotEmpty(tlog.getDescription())) {
            viewBinding.description.setText(tlog.getDescription());
            viewBinding.description.setVisibility(View.VISIBLE);
        } else {
            viewBinding.description.setVisibility(View.GONE);
        }

        // Fills tlog_entered_by_msg with the entering user's name, the entered date converted from
        // "MM/dd/yyyy" to "MMM dd, yyyy", and the entered time.
        viewBinding.enteredBy.setText(getString(R.string.tlog_entered_by_msg,
                tlog.getEnteredByName(),
                getFormattedTlogDate(tlog.getEnteredDate()),
                tlog.getEnteredTime()
        ));

        // The time zone and form id rows are always filled. The optional rows further down are
        // filled only when their value is non-empty.
        Utils.setItemWithSeparatorValues(viewBinding.getRoot(), R.id.time_zone_stub, R.string.time_zone, tlog.getTz());
        Utils.setItemWithSeparatorValues(viewBinding.getRoot(), R.id.form_id_stub, R.string.tlog_form_id, tlog.getFormId());

        if (StringUtils.isNotEmpty(tlog.getReadOn())) {
            // readOn is parsed as "MM/dd/yyyy hh:mm a" (12-hour time with an AM/PM marker) and
            // shown with the month as an abbreviated name.
            viewBinding.readOn.setText(String.format(getString(R.string.tlog_read_on_msg),
                    DateTimeUtils.convertDateFormat(tlog.getReadOn(), "MM/dd/yyyy hh:mm a", "MMM dd, yyyy hh:mm a")));
        } else {
            viewBinding.readOn.setVisibility(View.GONE);
        }

        setCircularImage();
        setNotificationLabel();
        setAttachmentName();

        if (StringUtils.isNotEmpty(tlog.getReporterName())) {
            Utils.setItemWithSeparatorValues(viewBinding.getRoot(),
                    R.id.reporter_name_stub, R.string.tlog_reporter, tlog.getReporterName());
        }

        if (StringUtils.isNotEmpty(tlog.getReportDate())) {
            String reportDate = getFormattedTlogDate(tlog.getReportDate());
            // The report time is appended after a single space, and only when it is present.
            if (StringUtils.isNotEmpty(tlog.getReportTime())) {
                reportDate = String.format("%s %s", reportDate, tlog.getReportTime());
            }
            Utils.setItemWithSeparatorValues(viewBinding.getRoot(),
                    R.id.reporter_date_stub, R.string.tlog_reported_on, reportDate);
        }

        if (StringUtils.isNotEmpty(tlog.getTimeIn())) {
            Utils.setItemWithSeparatorValues(viewBinding.getRoot(), R.id.time_in_stub, R.string.tlog_time_in, tlog.getTimeIn());
        }

        if (StringUtils.isNotEmpty(tlog.getTimeOut())) {
            Utils.setItemWithSeparatorValues(viewBinding.getRoot(), R.id.time_out_stub, R.string.tlog_time_out, tlog.getTimeOut());
        }

        // getTypes must not return null here. An empty list leaves the types container untouched.
        if (!tlog.getTypes().isEmpty()) {
            setTlogTypes();
        }

        // The image is downloaded only when flagged as attached. Its URL comes from
        // R.string.url_tlog_image with the form id filled in.
        if (tlog.isImageAttached()) {
            retrieveTlogImage();
        }
        // Runs unconditionally, so the video section is also hidden when there are no videos.
        setVideoAttachment();
    }

    private void retrieveTlogImage() {
        ImageViewStubHelper.downloadAndDisplayImage(
                getActivity(),
                viewBinding.getRoot(),
                R.id.image_stub,
                commonService,
                UrlResolver.resolve(R.string.url_tlog_image, tlog.getFormId()),
                imageHolder,
                R.string.t_log_photo
        );
    }

    private String getFormattedTlogDate(String tlogDate) {
        // Only the layout changes: the month number becomes an abbreviated month name, and day and
        // year keep their digits.
        return DateTimeUtils.convertDateFormat(tlogDate, "MM/dd/yyyy", "MMM dd, yyyy");
    }

    private void setAttachmentName() {
        // The section is only ever made visible here. When there is no file name it keeps whatever
        // visibility the layout gives it.
        if (tlog.getFileAttachmentName() != null) {
            viewBinding.attachmentSection.setVisibility(View.VISIBLE);
            viewBinding.attachmentName.setText(tlog.getFileAttachmentName());
        }
    }

    private void setCircularImage() {
        if (tlog.isProgramBasedTlog()) {
            // Program-based T-logs get a fixed drawable. Other T-logs load the client's image by
            // client id, and the callback sets the bitmap when the data arrives.
            viewBinding.circularImage.setImageBitmap(ImageUtils.getBitmap(getResources().getDrawable(R.drawable.program_only_image)));
        } else {
            ClientImageStore.retrieveImage(tlog.getClientId(), (image, data) ->
                    viewBinding.circularImage.setImageBitmap(ImageUtils.getBitmap(data)));
        }
    }

    private void setNotificationLabel() {
        // Level 1 uses label index 0 with the low shape, and level 2 uses index 1 with the medium
        // shape. Any other value, including 3, falls to index 2 with white text and the high
        // shape.
        if (tlog.getNotificationLevel() == TlogNotificationLevel.LOW.getValue()) {
            viewBinding.notificationLevel.setText(notificationLevels[0].toUpperCase());
            viewBinding.notificationLevel.setTextColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.tlogNotificationTextColor));
            viewBinding.notificationLevel.setBackgroundResource(R.drawable.tlog_low_notif_shape);
        } else if (tlog.getNotificationLevel() == TlogNotificationLevel.MEDIUM.getValue()) {
            viewBinding.notificationLevel.setText(notificationLevels[1].toUpperCase());
            viewBinding.notificationLevel.setTextColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.tlogNotificationTextColor));
            viewBinding.notificationLevel.setBackgroundResource(R.drawable.tlog_medium_notif_shape);
        } else {
            viewBinding.notificationLevel.setText(notificationLevels[2].toUpperCase());
            viewBinding.notificationLevel.setTextColor(ThemeUtils.getColorFromResource(requireContext(), android.R.color.white));
            viewBinding.notificationLevel.setBackgroundResource(R.drawable.tlog_high_notif_shape);
        }
    }

    private void setTlogTypes() {
        // Clears earlier type views so a repeated fill does not add duplicates.
        if (viewBinding.typesContainer.getChildCount() > 0) {
            viewBinding.typesContainer.removeAllViews();
        }

        for (int j = 0; j < tlog.getTypes().size(); j++) {
            // Spacing of 7 and 7 is set on the container. Setting it again on each pass gives the
            // same result.
            viewBinding.typesContainer.setSpacing(7, 7);

            // Inflated with a null parent, so the template root's layout params are not applied;
            // addView gives the view default params.
            @SuppressLint("InflateParams") TextView typeTextView = (TextView) getActivity().getLayoutInflater()
                    .inflate(R.layout.tlog_type_text_view_template, null);

            typeTextView.setText(tlog.getTypes().get(j));
            typeTextView.setTextColor(ThemeUtils.getColorFromResource(requireContext(), R.color.secondaryTextLightGrey));
            viewBinding.typesContainer.addView(typeTextView);
        }
    }

    private void setVideoAttachment() {
        // With no videos the section is hidden and nothing else is set up.
        if (CollectionUtils.isEmpty(tlog.getVideoAttachments())) {
            viewBinding.videoAttachmentSection.setVisibility(View.GONE);

            return;
        }

        viewBinding.videoAttachmentSection.setVisibility(View.VISIBLE);

        // Each DTO is mapped to a VideoAttachment for the adapter.
        List<VideoAttachment> videoAttachments = tlog.getVideoAttachments()
                .stream()
                .map(TLogVideoAttachmentDto::mapToDomain)
                .collect(Collectors.toList());

        TLogVideoAttachmentRecyclerViewAdapter attachmentAdapter = new TLogVideoAttachmentRecyclerViewAdapter(videoAttachments);
        viewBinding.attachedVideoRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        viewBinding.attachedVideoRecyclerView.setAdapter(attachmentAdapter);

        // A click reads the attachment at that position and initializes the video library module.
        // Its callback starts the activity class it supplies, passing the supplied bundle plus the
        // attachment under "BundleKey_EXTRA_VIDEO_ATTACHMENT". The attachment must implement
        // Parcelable, or the cast throws ClassCastException.
        ItemClickSupport.addTo(viewBinding.attachedVideoRecyclerView).setOnItemClickListener((recyclerView, position, view) -> {
            VideoAttachment videoAttachment = attachmentAdapter.getItem(position);

            videoLibraryModule.initialize((activity, bundle) -> {
                Intent intent = new Intent(requireActivity(), activity);
                intent.putExtras(bundle);
                intent.putExtra("BundleKey_EXTRA_VIDEO_ATTACHMENT", (android.os.Parcelable) videoAttachment);
                ActivityUtils.startActivity(requireActivity(), intent);
            });
        });
    }
}
