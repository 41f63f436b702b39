/*
 * Shows an ISP program as one flat RecyclerView list of typed rows: section headers, label/value
 * rows, rows that open a details screen, file rows, nested lists of images, video attachments and
 * signatures, and an optional acknowledgement footer. The full constructor takes rows from
 * IspProgramAdapterHelper, then appends the image, video and signature sections, in that order.
 * Each row's RowType ordinal is its view type, and onCreateViewHolder maps it back to pick a
 * layout and holder. The nested-list holders read adapter fields that the constructor sets. The
 * footer sends the acknowledgement through IspDataService, then opens data collection and finishes
 * the host activity.
 */
package net.sydelor.app.ispdata.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.sydelor.app.R;
import net.sydelor.app.common.attachment.adapter.VideoAttachmentRecyclerViewAdapter;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.featuremodules.VideoLibraryModule;
import net.sydelor.app.ispdata.activity.IspAcknowledgeDetailsActivity;
import net.sydelor.app.ispdata.activity.IspDataCollectionActivity;
import net.sydelor.app.ispdata.domain.IspProgramAcknowledge;
import net.sydelor.app.ispdata.domain.IspProgramDetails;
import net.sydelor.app.ispdata.domain.IspSignature;
import net.sydelor.app.ispdata.service.ImageHolder;
import net.sydelor.app.ispdata.service.IspDataService;
import net.sydelor.app.util.ActivityUtils;
import net.sydelor.app.util.CollectionUtils;
import net.sydelor.app.util.StringUtils;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.app.util.view.ThemeUtils;
import net.sydelor.core.network.data.domain.videolibrary.VideoAttachment;
import net.sydelor.core.network.data.dto.videolibrary.VideoAttachmentDtoKt;

public class IspProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate layouts, resolve strings and colours, and start activities. The footer and
     * cancel paths cast it to Activity, so it must be an Activity whenever a footer row is
     * present.
     */
    private Context context;

    /**
     * Backing rows; an adapter position is an index into this list, and click handlers read it at
     * click time.
     */
    private List<ListItem> list;
    private ImageHolder imageHolder;
    private IspDataService ispDataService;
    /**
     * Sent with the acknowledgement request and forwarded as "isp_program_id" to the data
     * collection screen.
     */
    private int ispProgramId;
    private CommonService commonService;
    private String ispFormId;
    private List<IspSignature> ispSignatures;
    /**
     * Read from the "intent_from_scheduling" extra; it decides whether the EVV slot ids are
     * forwarded after acknowledgement.
     */
    private boolean isScheduledIsp;
    /**
     * Kept so the EVV ids can be copied from it later, when data collection starts.
     */
    private Bundle bundle;
    /**
     * These three are set only when their lists are non-empty, and they are read when the matching
     * nested-list holder is created.
     */
    private List<String> imageIds;
    private List<String> imageIdSignatures;
    private List<VideoAttachment> videoAttachments;
    private VideoLibraryModule videoLibraryModule;

    /**
     * Base constructor; the list starts empty so the factories can append rows to it.
     */
    private IspProgramAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    /**
     * Order matters: the helper's rows come first, then images, videos and signatures are appended
     * to that same list.
     */
    private IspProgramAdapter(Bundle data, IspProgramDetails ispProgramDetails, Context context,
                              VideoLibraryModule videoLibraryModule, ImageHolder imageHolder,
                              IspDataService ispDataService, CommonService commonService) {
        this(context);

        this.bundle = data;
        // Defaults to false when the extra is absent.
        this.isScheduledIsp = data.getBoolean("intent_from_scheduling", false);
        this.imageHolder = imageHolder;
        this.ispProgramId = ispProgramDetails.getId();
        this.ispFormId = ispProgramDetails.getFormId();
        this.ispSignatures = ispProgramDetails.getSignatures();
        this.ispDataService = ispDataService;
        this.commonService = commonService;
        this.videoLibraryModule = videoLibraryModule;

        // Replaces the empty list from this(context); the add calls that follow append to the
        // returned list, so it must accept additions.
        this.list = IspProgramAdapterHelper.getPreparedList(context, ispProgramDetails);
        addImageList(ispProgramDetails.getImageIds(), ispProgramDetails.getImageIdSignatures());
        addAttachedVideoList(VideoAttachmentDtoKt.convertDtoToDomain(ispProgramDetails.getVideoFileAttachments()));
        prepareSignatures(ispProgramDetails.getEnableSignature(), ispSignatures);
    }

    /**
     * Uses the given list as is, with no copy, so the caller and the adapter share it.
     */
    public IspProgramAdapter(List<ListItem> list, Context context) {
        this(context);
        this.list = list;
    }

    /**
     * Passes the IspProgramAcknowledge where IspProgramDetails is expected, then appends the
     * footer after every other section, so confirm and cancel are the last row.
     */
    public static IspProgramAdapter forIspProgramAcknowledgement(
            Bundle data, IspProgramAcknowledge ispProgramAcknowledge, Context context,
            VideoLibraryModule videoLibraryModule, ImageHolder imageHolder,
            IspDataService ispDataService, CommonService commonService
    ) {
        IspProgramAdapter adapter = new IspProgramAdapter(
                data, ispProgramAcknowledge, context, videoLibraryModule,
                imageHolder, ispDataService, commonService
        );

        adapter.addFooter();
        return adapter;
    }

    public static IspProgramAdapter forIspProgramDetails(
            Bundle data, IspProgramDetails ispProgramDetails, Context context,
            VideoLibraryModule videoLibraryModule, ImageHolder imageHolder,
            IspDataService ispDataService, CommonService commonService
    ) {
        return new IspProgramAdapter(data, ispProgramDetails, context, videoLibraryModule,
                imageHolder, ispDataService, commonService);
    }

    /**
     * Produces a header followed by one SINGLE_LINE row per score. For example, scores ["3","5"]
     * give 3 rows, and an empty list gives only the header.
     */
    public static IspProgramAdapter createForBaseLineScore(List<String> baseLineScoreList, Context context) {
        IspProgramAdapter adapter = new IspProgramAdapter(context);
        adapter.list.add(ListItem.createSection(context.getString(R.string.baseline_score)));

        for (String v : baseLineScoreList) {
            adapter.list.add(ListItem.createSingleLine(v));
        }

        return adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // This default layout is kept only for view types the switch does not handle (ROW,
        // CLICKABLE_ROW and SHOW_LIST), which all reach ItemViewHolder below.
        View view = inflater.inflate(R.layout.list_item_2, parent, false);

        // The viewType is the ordinal produced by getItemViewType, so this turns it back into the
        // enum.
        RowType rowType = RowType.value(viewType);
        switch (rowType) {

            case SECTION:
                view = inflater.inflate(R.layout.list_item_section, parent, false);
                return new SectionViewHolder(view);

            case SINGLE_LINE:
                view = inflater.inflate(R.layout.list_item_1, parent, false);
                return new SingleLineViewHolder(view);

            case FILE:
                view = inflater.inflate(R.layout.isp_acknowledgement_file_item, parent, false);
                return new FileViewHolder(view);

            case ATTACHED_VIDEO_LIST:
                view = inflater.inflate(R.layout.recycler_view_list, parent, false);
                return new AttachedVideoListViewHolder(view);

            case IMAGE_LIST:
                view = inflater.inflate(R.layout.recycler_view_list, parent, false);
                return new ImageListViewHolder(view);

            case SIGNATURE_LIST:
                view = inflater.inflate(R.layout.recycler_view_list, parent, false);
                return new SignatureListViewHolder(view);

            // SEE_ALL reuses the section layout; its holder replaces the text with the "see all"
            // string and makes the row clickable.
            case SEE_ALL:
                view = inflater.inflate(R.layout.list_item_section, parent, false);
                return new SeeMoreViewHolder(view);

            case FOOTER:
                view = inflater.inflate(R.layout.isp_acknowledgement_footer, parent, false);
                return new FooterViewHolder(view);

        }

        // viewType is passed on so the holder can choose between a plain row and a clickable row.
        return new ItemViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = list.get(position);

        // Dispatches on the holder's class. SeeMoreViewHolder and FooterViewHolder have no branch
        // because they set up everything in their constructors.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(item);

        } else if (holder instanceof SectionViewHolder) {
            SectionViewHolder viewHolder = (SectionViewHolder) holder;
            viewHolder.section.setText(item.getTitle());

        } else if (holder instanceof SingleLineViewHolder) {
            SingleLineViewHolder sItemHolder = (SingleLineViewHolder) holder;
            sItemHolder.fileName.setText(item.getTitle());

        } else if (holder instanceof FileViewHolder) {
            ((FileViewHolder) holder).bind(((FileItem) item));

        } else if (holder instanceof AttachedVideoListViewHolder) {
            ((AttachedVideoListViewHolder) holder).bind();

        } else if (holder instanceof ImageListViewHolder) {
            ((ImageListViewHolder) holder).bind();

        } else if (holder instanceof SignatureListViewHolder) {
            ((SignatureListViewHolder) holder).bind();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal is the view type. Both directions use the same RowType array, so the
        // constants can be reordered as long as the switch cases still match.
        return list.get(position).getRowType().ordinal();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void addAttachedVideoList(List<VideoAttachment> attachedVideoList) {
        // When there are no videos, neither a header nor a list row is added, and videoAttachments
        // stays unset.
        if (CollectionUtils.isEmpty(attachedVideoList)) {
            return;
        }

        this.videoAttachments = attachedVideoList;

        // Two rows: a header, then one row that hosts the whole nested video list.
        list.add(ListItem.createSection(context.getString(R.string.video_attachments)));
        list.add(ListItem.createAttachedVideoList());
    }

    private void addImageList(List<String> imageIds, List<String> imageIdSignatures) {
        if (CollectionUtils.isEmpty(imageIds)) {
            return;
        }

        // The signatures list is kept together with the ids and passed to the image adapter.
        this.imageIds = imageIds;
        this.imageIdSignatures = imageIdSignatures;

        list.add(ListItem.createSection(context.getString(R.string.attach_images)));
        list.add(ListItem.createImageList());
    }

    private void prepareSignatures(String enableSignature, List<IspSignature> ispSignatures) {
        // Compares the flag with the R.string.yes text, ignoring case. Any other value, including
        // null, skips the whole signature section.
        if (!(context.getString(R.string.yes).equalsIgnoreCase(enableSignature))) {
            return;
        }

        list.add(ListItem.createSection(context.getString(R.string.signature_log)));

        // When signatures are enabled but there are none, a placeholder line takes the place of
        // the nested list row.
        if (CollectionUtils.isEmpty(ispSignatures)) {
            list.add(ListItem.createSingleLine(context.getString(R.string.no_signature_available)));
        } else {
            list.add(ListItem.createSignatureList());
        }
    }

    private void addFooter() {
        list.add(ListItem.createFooter());
    }

    /**
     * CLICKABLE_ROW sends both title and value, while SEE_ALL and SHOW_LIST send only the title.
     * Any other type returns without starting anything. Subtype-specific extras are added
     * afterwards.
     */
    private void openAcknowledgeDetails(ListItem item) {
        Intent intent = new Intent(context, IspAcknowledgeDetailsActivity.class);

        if (item.getRowType() == RowType.CLICKABLE_ROW) {
            intent.putExtra("activity_title", item.getTitle());
            intent.putExtra("content_description", item.getValue());

        } else if (item.getRowType() == RowType.SEE_ALL || item.getRowType() == RowType.SHOW_LIST) {
            intent.putExtra("activity_title", item.getTitle());

        } else {
            return;
        }

        // The list is cast to Serializable for the intent extra, which works because ListItem and
        // its subclasses are Serializable and the runtime list is too. A TaskItem is always a
        // CLICKABLE_ROW, so it also carries content_description, and its title extra is
        // overwritten with the task string.
        if (item instanceof ItemData) {
            List<ListItem> list = ((ItemData) item).getDataList();
            intent.putExtra("show_more_items", (Serializable) list);

        } else if (item instanceof TaskItem) {
            List<String> detailsList = ((TaskItem) item).getBaseLineScores();
            intent.putExtra("activity_title", context.getString(R.string.task));
            intent.putExtra("details_list", (Serializable) detailsList);
            intent.putExtra("task_name", item.getTitle());
        }

        ActivityUtils.startActivity(context, intent);
    }

    /**
     * The ordinal of each constant doubles as the RecyclerView view type.
     */
    enum RowType {

        SECTION,
        ROW,
        CLICKABLE_ROW,
        SINGLE_LINE,
        FILE,
        ATTACHED_VIDEO_LIST,
        IMAGE_LIST,
        SIGNATURE_LIST,
        SEE_ALL,
        SHOW_LIST,
        FOOTER;

        /**
         * Cached once, because values() returns a new array on every call. An index out of range
         * throws ArrayIndexOutOfBoundsException.
         */
        private static final RowType[] values = values();

        private static RowType value(int value) {
            return values[value];
        }
    }

    /**
     * Serializable so rows can travel in intent extras to the details screen. Depending on the
     * factory, title and value may be null.
     */
    public static class ListItem implements Serializable {

        private static final long serialVersionUID = 1L;

        private final RowType rowType;
        private String value;
        private String title;

        private ListItem(RowType rowType) {
            this.rowType = rowType;
        }

        private ListItem(String title, RowType rowType) {
            this(rowType);
            this.title = title;
        }

        private ListItem(String title, String value, RowType rowType) {
            this(title, rowType);
            this.value = value;
        }

        static ListItem createFooter() {
            return new ListItem(RowType.FOOTER);
        }

        /**
         * The argument becomes the title, which is what SectionViewHolder displays.
         */
        static ListItem createSection(String value) {
            return new ListItem(value, RowType.SECTION);
        }

        static ListItem create(String title, String value) {
            return new ListItem(title, value, RowType.ROW);
        }

        /**
         * Clickable rows open the details screen with this title and value.
         */
        static ListItem createClickable(String title, String value) {
            return new ListItem(title, value, RowType.CLICKABLE_ROW);
        }

        static ListItem createSingleLine(String title) {
            return new ListItem(title, RowType.SINGLE_LINE);
        }

        /**
         * These three rows carry no text; the adapter fields supply their data.
         */
        static ListItem createAttachedVideoList() {
            return new ListItem(RowType.ATTACHED_VIDEO_LIST);
        }

        static ListItem createImageList() {
            return new ListItem(RowType.IMAGE_LIST);
        }

        static ListItem createSignatureList() {
            return new ListItem(RowType.SIGNATURE_LIST);
        }

        protected String getTitle() {
            return title;
        }

        protected String getValue() {
            return value;
        }

        private RowType getRowType() {
            return rowType;
        }
    }

    /**
     * Always a CLICKABLE_ROW; its scores and title go to the details screen as "details_list" and
     * "task_name".
     */
    static class TaskItem extends ListItem {

        private final List<String> baseLineScores;

        private TaskItem(String title, String value, RowType rowType, List<String> baseLineScores) {
            super(title, value, rowType);
            this.baseLineScores = baseLineScores;
        }

        static TaskItem createTaskRow(String title, String value, List<String> baseLineScores) {
            RowType rowType = RowType.CLICKABLE_ROW;

            return new TaskItem(title, value, rowType, baseLineScores);
        }

        private List<String> getBaseLineScores() {
            return baseLineScores;
        }
    }

    /**
     * SEE_ALL items have only a title, while SHOW_LIST items have a title and a value. In both
     * cases dataList is sent as "show_more_items".
     */
    static class ItemData extends ListItem {

        private final List<ListItem> dataList;

        private ItemData(String title, RowType rowType, List<ListItem> dataList) {
            super(title, rowType);
            this.dataList = dataList;
        }

        private ItemData(String title, String value, RowType rowType, List<ListItem> dataList) {
            super(title, value, rowType);
            this.dataList = dataList;
        }

        /**
         * The argument becomes the title, which is sent as the details screen's title.
         */
        static ItemData createSeeAllItems(String value, List<ListItem> dataList) {
            return new ItemData(value, RowType.SEE_ALL, dataList);
        }

        static ItemData createClickableItemForList(String title, String value, List<ListItem> dataList) {
            return new ItemData(title, value, RowType.SHOW_LIST, dataList);
        }

        private List<ListItem> getDataList() {
            return dataList;
        }
    }

    static class FileItem extends ListItem {

        private final String attachedDate;
        private final String attachedBy;

        private FileItem(String title, String value, RowType rowType, String attachedDate, String attachedBy) {
            super(title, value, rowType);
            this.attachedDate = attachedDate;
            this.attachedBy = attachedBy;
        }

        /**
         * The description is stored as the row value, and FileViewHolder hides it when it is
         * empty.
         */
        static FileItem createFileItem(String title, String description, String attachedDate, String attachedBy) {
            return new FileItem(title, description, RowType.FILE, attachedDate, attachedBy);
        }
    }

    private class SectionViewHolder extends RecyclerView.ViewHolder {

        private final TextView section;

        SectionViewHolder(View view) {
            super(view);

            section = (TextView) view.findViewById(R.id.section);
            // Paints the header with the theme's colorBackground attribute.
            section.setBackgroundColor(ThemeUtils.getThemeAttrColor(context, android.R.attr.colorBackground));
        }
    }

    /**
     * The label is fixed in the constructor and never rebound. The click handler looks up the row
     * at its current layout position, so it follows list changes.
     */
    private class SeeMoreViewHolder extends RecyclerView.ViewHolder {

        SeeMoreViewHolder(View itemView) {
            super(itemView);

            TextView section = (TextView) itemView.findViewById(R.id.section);
            section.setText(context.getString(R.string.see_all));
            int textColor = ContextCompat.getColor(context, R.color.linked_text);
            section.setTextColor(textColor);

            itemView.setOnClickListener(
                    v -> openAcknowledgeDetails(list.get(getLayoutPosition()))
            );
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Key into ErrorDetails general errors; its message is shown when the program was already
         * acknowledged.
         */
        private static final String ERROR_KEY_ALREADY_ACKNOWLEDGED = "already_acknowledged";

        FooterViewHolder(View itemView) {
            super(itemView);

            AppCompatButton confirm = (AppCompatButton) itemView.findViewById(R.id.acknowledge);
            AppCompatButton cancel = (AppCompatButton) itemView.findViewById(R.id.cancel);

            confirm.setOnClickListener(v -> showAcknowledgeConfirmationDialog());
            // Cancel only finishes the host activity; nothing is sent.
            cancel.setOnClickListener(v -> ((Activity) context).finish());
        }

        private void showAcknowledgeConfirmationDialog() {
            // Only the positive answer triggers the request; the negative answer just dismisses
            // the dialog.
            DialogInterface.OnClickListener okListener = (dialog, which) -> acknowledgeIspProgram();

            DialogBuilder.buildYesNoDialog(context
                    , context.getString(R.string.isp_program_acknowledgement_confirmation)
                    , false
                    , okListener
                    , (dialog, which) -> dialog.dismiss()
            ).show();
        }

        /**
         * On success, data collection starts before the host finishes, so the new screen replaces
         * this one.
         */
        private void acknowledgeIspProgram() {
            DefaultMessageHandler acknowledgementMessageHandler = new DefaultMessageHandler(context) {
                @Override
                public void onSuccess(Message message) {
                    startIspDataCollectionActivity();
                    ((Activity) context).finish();
                }

                @Override
                public void onFailure(ErrorDetails errorDetails) {
                    // An "already acknowledged" reply is handled like success, but only after the
                    // user dismisses a dialog showing the server's message.
                    if (isAlreadyAcknowledgedError(errorDetails)) {
                        String errorMessage = errorDetails.getGeneralErrors().get(ERROR_KEY_ALREADY_ACKNOWLEDGED);
                        DialogInterface.OnClickListener okListener = (dialog, whichButton) -> {
                            startIspDataCollectionActivity();
                            ((Activity) context).finish();
                        };

                        DialogBuilder.buildOkDialog(context, errorMessage, false, okListener).show();

                    } else {
                        // Every other failure falls back to the handler's default error handling.
                        super.onFailure(errorDetails);
                    }
                }
            };

            ispDataService.acknowledgeIspProgram(ispProgramId, acknowledgementMessageHandler);
        }

        private boolean isAlreadyAcknowledgedError(ErrorDetails errorDetails) {

            // All three checks must hold. Thanks to short-circuiting, the map lookup runs only
            // after the emptiness check passes.
            return errorDetails.getErrorCode() == 6
                    && CollectionUtils.isNotEmpty(errorDetails.getGeneralErrors())
                    && (errorDetails.getGeneralErrors().get(ERROR_KEY_ALREADY_ACKNOWLEDGED) != null);
        }

        /**
         * Scheduled visits forward the three EVV ids from the original bundle; Bundle.getInt
         * yields 0 for a missing key. Other visits set RESULT_OK on the host before it finishes,
         * so the caller sees success.
         */
        private void startIspDataCollectionActivity() {
            Intent intent = new Intent(context, IspDataCollectionActivity.class);
            intent.putExtra("isp_program_id", ispProgramId);

            if (isScheduledIsp) {
                intent.putExtra("intent_from_scheduling", true);
                intent.putExtra("extra_evv_staff_slot_id"
                        , bundle.getInt("extra_evv_staff_slot_id"));

                intent.putExtra("extra_evv_slot_id", bundle.getInt("extra_evv_slot_id"));
                intent.putExtra("extra_evv_service_id", bundle.getInt("extra_evv_service_id"));

            } else {
                ((Activity) context).setResult(Activity.RESULT_OK);
            }

            ActivityUtils.startActivity(context, intent);
        }
    }

     /**
      * Serves ROW, CLICKABLE_ROW and SHOW_LIST rows, which all use the two-line layout.
      */
     class ItemViewHolder extends RecyclerView.ViewHolder {

        private static final int MAX_LINE_LIMIT = 2;

        private final LinearLayout linearLayoutHolder;
        private final TextView title;
        private final TextView value;
        private final View disclosureIndicator;

         ItemViewHolder(View itemView, int viewType) {
            super(itemView);

            linearLayoutHolder = (LinearLayout) itemView.findViewById(R.id.linear_layout);
            title = (TextView) itemView.findViewById(R.id.text1);
            value = (TextView) itemView.findViewById(R.id.text2);
            disclosureIndicator = itemView.findViewById(R.id.disclosure_indicator);

            // Long values are cut at two lines; clickable rows show the full text on the details
            // screen.
            value.setMaxLines(MAX_LINE_LIMIT);
            // Hidden by default and shown only by bindClickableRow. Holders are reused per view
            // type, so a ROW holder never keeps a visible indicator.
            disclosureIndicator.setVisibility(View.GONE);

            // Plain rows lose their background and click handling. For example, a CLICKABLE_ROW
            // has view type 2 here and so gets the listener below.
            if (viewType == RowType.ROW.ordinal()) {
                linearLayoutHolder.setBackgroundResource(0);
                linearLayoutHolder.setClickable(false);
                itemView.setOnClickListener(null);
                return;
            }

            itemView.setOnClickListener(
                    v -> openAcknowledgeDetails(list.get(getLayoutPosition()))
            );
        }

         void bind(ListItem item) {
            // Only these three types reach this holder; any other type would leave the views
            // unchanged.
            switch (item.getRowType()) {
                case ROW:
                    bindRow(item);
                    break;

                case CLICKABLE_ROW:
                case SHOW_LIST:
                    bindClickableRow(item);
                    break;
            }
        }

        private void bindRow(ListItem item) {
            title.setText(item.getTitle());
            value.setText(item.getValue());
        }

        private void bindClickableRow(ListItem item) {
            bindRow(item);

            disclosureIndicator.setVisibility(View.VISIBLE);
        }
    }

    private static class SingleLineViewHolder extends RecyclerView.ViewHolder {

        private final TextView fileName;

        SingleLineViewHolder(View itemView) {
            super(itemView);

            // Single-line rows never show the indicator.
            View disclosureIndicator = itemView.findViewById(R.id.disclosure_indicator);
            fileName = (TextView) itemView.findViewById(R.id.text1);

            disclosureIndicator.setVisibility(View.GONE);
        }
    }

    private static class FileViewHolder extends RecyclerView.ViewHolder {
        private final TextView fileName;
        private final TextView attachedDate;
        private final TextView attachedByWithTitle;
        private final TextView description;

        FileViewHolder(View itemView) {
            super(itemView);

            fileName = (TextView) itemView.findViewById(R.id.fileName);
            attachedDate = (TextView) itemView.findViewById(R.id.attachedDate);
            attachedByWithTitle = (TextView) itemView.findViewById(R.id.attachedByWithTitle);
            description = (TextView) itemView.findViewById(R.id.description);
        }

        private void bind(FileItem item) {
            fileName.setText(item.getTitle());
            attachedDate.setText(item.attachedDate);
            attachedByWithTitle.setText(item.attachedBy);

            // The description is hidden when empty and made visible again otherwise, because a
            // reused holder may have hidden it earlier.
            if (StringUtils.isEmpty(item.getValue())) {
                description.setVisibility(View.GONE);
                return;
            }

            description.setVisibility(View.VISIBLE);
            description.setText(item.getValue());
        }
    }

    private class AttachedVideoListViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerView recyclerView;
        private final VideoAttachmentRecyclerViewAdapter adapter;

        AttachedVideoListViewHolder(View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

            // The nested adapter is built once per holder, from videoAttachments as it is when the
            // holder is created.
            adapter = new VideoAttachmentRecyclerViewAdapter(videoAttachments, videoLibraryModule);
        }

        void bind() {
            recyclerView.setAdapter(adapter);
        }
    }

    private class ImageListViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerView recyclerView;
        private final AttachedImageAdapter imageAdapter;

        ImageListViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            // Images scroll horizontally inside their single row.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // Gets both the image ids and their signature strings.
            imageAdapter = new AttachedImageAdapter(imageIds, imageIdSignatures, imageHolder, commonService);
        }

        void bind() {
            recyclerView.setAdapter(imageAdapter);
        }
    }

    private class SignatureListViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerView recyclerView;
        private final SignatureLogImageAdapter signatureLogImageAdapter;

        SignatureListViewHolder(View itemView) {
            super(itemView);

            // Measurement cache is off and the layout is re-requested on every scroll
            LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            manager.setMeasurementCacheEnabled(false);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(manager);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    manager.requestLayout();
                }
            });

            // Built once per holder from the form id and the signatures held by the adapter.
            signatureLogImageAdapter = new SignatureLogImageAdapter(
                    ispFormId, ispSignatures, imageHolder, commonService
            );
        }

        void bind() {
            recyclerView.setAdapter(signatureLogImageAdapter);
        }
    }
}
