/*
 * Lists the ISP programs for one program id and client id in two sections, active and expired,
 * each headed by a section marker item that the adapter draws as a header row. On a fresh start
 * onCreate reads both ids from the launch extras and asks IspDataService for the programs; on
 * recreation it restores the ids, the reload flag and the grouped list from the saved bundle. The
 * success callback sorts programs into the groups by end date and rebuilds the shared
 * ispProgramList that the adapter displays and onSaveInstanceState stores. Tapping a program opens
 * IspDataListActivity and sets the reload flag, so onStart fetches the list again on return.
 */
package net.sydelor.app.ispdata.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.application.MainApplication;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.common.util.view.AbstractFilterableListActivity;
import net.sydelor.app.ispdata.domain.IspProgram;
import net.sydelor.app.ispdata.domain.model.ActiveIspProgramSection;
import net.sydelor.app.ispdata.domain.model.ExpiredIspProgramSection;
import net.sydelor.app.ispdata.domain.model.IspProgramSection;
import net.sydelor.app.ispdata.service.IspDataService;
import net.sydelor.app.util.ActivityUtils;
import net.sydelor.app.util.CollectionUtils;
import net.sydelor.app.util.view.ThemeUtils;
import net.sydelor.app.util.view.adapter.FilterableArrayAdapter;
import net.sydelor.app.util.view.adapter.ViewHolder;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.common.utils.LocalDateTimeUtils;
import net.sydelor.core.model.adapter.Filterable;

public class IspProgramListActivity extends AbstractFilterableListActivity<IspProgramListActivity.IspProgramListAdapter> {

    /**
     * The EXTRA_ and KEY_ constants hold the same strings, so a caller that fills EXTRA_PROGRAM_ID
     * and EXTRA_CLIENT_ID is read by the KEY_ lookups in onCreate.
     */
    public static final String EXTRA_PROGRAM_ID = "program_id";
    public static final String EXTRA_CLIENT_ID = "client_id";
    private static final String KEY_PROGRAM_ID = "program_id";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_RELOAD_ISP_DATA = "reload_isp_data";
    private static final String KEY_ISP_PROGRAM_LIST = "isp_program_list";
    private static final Logger log = Logger.getLogger(IspProgramListActivity.class);

    private int programId;
    private int clientId;
    /**
     * True while a program's detail screen has been opened and the list has not yet been fetched
     * again; it is saved with the instance state so a recreated activity still refetches in
     * onStart.
     */
    private boolean reloadIspProgram;
    /**
     * Holds section markers and IspProgram items mixed, in display order; the same list object is
     * passed to the adapter and written to the saved state.
     */
    private List<Filterable> ispProgramList = new ArrayList<>();

    @Inject
    IspDataService ispDataService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, as are the theme and the layout, so they are already in place
        // when the inherited onCreate runs.
        isDefaultViewShouldLoaded = false;

        // The theme is applied before setContentView so the inflated layout picks up its
        // attributes.
        ThemeUtils.setApplicableAppTheme(this);
        setContentView(R.layout.list);
        super.onCreate(savedInstanceState);

        ((MainApplication) getApplication()).getAppComponent().getIspDataSubcomponentFactory().create().inject(this);

        // Only a fresh start contacts the service; after recreation the saved list is shown as is,
        // and onStart refetches only if the reload flag was saved as true.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            programId = extras.getInt(KEY_PROGRAM_ID);
            clientId = extras.getInt(KEY_CLIENT_ID);

            retrieveIspProgramList();
        } else {
            programId = savedInstanceState.getInt(KEY_PROGRAM_ID);
            clientId = savedInstanceState.getInt(KEY_CLIENT_ID);
            reloadIspProgram = savedInstanceState.getBoolean(KEY_RELOAD_ISP_DATA);
            // The restored list replaces the field's object, so later clear and add calls work on
            // the deserialized list.
            ispProgramList = (List<Filterable>) savedInstanceState.getSerializable(KEY_ISP_PROGRAM_LIST);

            updateListAdapter(ispProgramList);
        }
    }

    /**
     * Requests the programs and rebuilds the list only in onSuccess; the handler receives the
     * result as a List<IspProgram> in msg.obj.
     */
    private void retrieveIspProgramList() {
        ispDataService.retrieveIspProgramList(programId, clientId, new DefaultMessageHandler(this, true) {
            @Override
            public void onSuccess(Message msg) {
                List<IspProgram> ispPrograms = (List<IspProgram>) msg.obj;

                log.debug("retrieveIspPrograms onSuccess. listSize={}", ispPrograms.size());

                List<IspProgram> activeWithNoEndDate = new ArrayList<>();
                List<IspProgram> activeIspPrograms = new ArrayList<>();
                List<IspProgram> expiredIspPrograms = new ArrayList<>();

                // A program with no end date is always active. Otherwise its MM/dd/yyyy end date
                // and today's date are both taken in the program's own time zone, so a program is
                // still active on its end date and moves to expired the day after.
                ispPrograms.forEach(program -> {
                    if (program.getEndDate() == null) {
                        activeWithNoEndDate.add(program);
                    } else {
                        LocalDate endDate = LocalDateTimeUtils.INSTANCE.parseDateTime(program.getEndDate(),
                                "MM/dd/yyyy",
                                program.getTz()).toLocalDate();
                        LocalDate today = LocalDateTimeUtils.INSTANCE.now(program.getTz()).toLocalDate();

                        if (today.isAfter(endDate)) {
                            expiredIspPrograms.add(program);
                        } else {
                            activeIspPrograms.add(program);
                        }
                    }
                });

                // The comparator compares o2 to o1, so later end dates come first; for example end
                // dates on the 5th, 20th and 12th of one month sort as 20th, 12th, 5th. These
                // sorts parse with dateStringToLocalDateTime, not the time zone aware parse used
                // for grouping.
                activeIspPrograms.sort((o1, o2) -> {
                    LocalDateTime dateTime1 = LocalDateTimeUtils.dateStringToLocalDateTime(o1.getEndDate());
                    return (LocalDateTimeUtils.dateStringToLocalDateTime(o2.getEndDate()).compareTo(dateTime1));
                });

                expiredIspPrograms.sort((o1, o2) -> {
                    LocalDateTime dateTime1 = LocalDateTimeUtils.dateStringToLocalDateTime(o1.getEndDate());
                    return (LocalDateTimeUtils.dateStringToLocalDateTime(o2.getEndDate()).compareTo(dateTime1));
                });

                // The list is emptied in place rather than replaced, so the object already held by
                // the adapter and by saved state stays the same one.
                ispProgramList.clear();

                // A header is added only when its group has items, so an empty result yields an
                // empty list with no headers; undated active programs come before dated ones.
                if (CollectionUtils.isNotEmpty(activeWithNoEndDate) || CollectionUtils.isNotEmpty(activeIspPrograms)) {
                    ispProgramList.add(new ActiveIspProgramSection());
                    ispProgramList.addAll(activeWithNoEndDate);
                    ispProgramList.addAll(activeIspPrograms);
                }

                if (CollectionUtils.isNotEmpty(expiredIspPrograms)) {
                    ispProgramList.add(new ExpiredIspProgramSection());
                    ispProgramList.addAll(expiredIspPrograms);
                }

                updateListAdapter(ispProgramList);

                // Cleared only on success, so after a failed request the flag stays set and the
                // next onStart tries again.
                reloadIspProgram = false;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // False on first launch, so the fetch already started in onCreate is not repeated.
        if (reloadIspProgram) {
            retrieveIspProgramList();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(KEY_PROGRAM_ID, programId);
        outState.putInt(KEY_CLIENT_ID, clientId);
        outState.putBoolean(KEY_RELOAD_ISP_DATA, reloadIspProgram);
        // The field is typed as List, so it is cast for putSerializable; the list created in the
        // field initializer is an ArrayList, which implements Serializable.
        outState.putSerializable(KEY_ISP_PROGRAM_LIST, (Serializable) ispProgramList);
    }

    @Override
    protected FilterableArrayAdapter createAdapter(List<Filterable> objects) {
        return new IspProgramListAdapter(objects);
    }

    @Override
    protected void onListItemClick(Filterable object) {
        // Section header rows do nothing when tapped.
        if (object instanceof IspProgramSection) {
            return;
        }

        IspProgram ispProgram = (IspProgram) object;

        // Set before leaving so that onStart reloads the list when the user returns from the
        // detail screen.
        reloadIspProgram = true;

        Intent intent = new Intent(this, IspDataListActivity.class);

        // These keys are plain string literals and must match the ones IspDataListActivity reads.
        intent.putExtra("isp_program_id", ispProgram.getId());
        intent.putExtra("can_create_isp_data", ispProgram.canCreateIspData());
        intent.putExtra("extra_evv_support_document", ispProgram.isEvvSupportingDocument());
        intent.putExtra("isp_program_id_acknowledge", ispProgram.isAcknowledged());

        ActivityUtils.startActivity(this, intent);
    }

    /**
     * Header row holder; its background takes the theme's colorBackground color.
     */
    private static class SectionViewHolder extends RecyclerView.ViewHolder {
        private final TextView section;

        SectionViewHolder(View v) {
            super(v);
            section = v.findViewById(R.id.section);
            section.setBackgroundColor(ThemeUtils.getThemeAttrColor(v.getContext(), android.R.attr.colorBackground));
        }

        private void bind(String text) {
            section.setText(text);
        }
    }

    /**
     * Program row holder: the name goes in text1 and a two line summary in text2.
     */
    private static class IspProgramViewHolder extends RecyclerView.ViewHolder {

        protected TextView supportingTextView;
        protected TextView ispProgramNameTextView;
        protected View indicator;

        public IspProgramViewHolder(View v) {
            super(v);
            ispProgramNameTextView = (TextView) ViewHolder.get(v, R.id.text1);
            supportingTextView = (TextView) ViewHolder.get(v, R.id.text2);
            indicator = ViewHolder.get(v, R.id.disclosure_indicator);
            // Adds 12 extra pixels between lines, with a multiplier of 1, so the two summary lines
            // are spaced apart.
            supportingTextView.setLineSpacing(12, 1);
        }

        /**
         * Line one is the acknowledged or not acknowledged text; line two is the start label with
         * getCreateDate, then ", " plus the end label and end date only when an end date exists.
         */
        private void bind(Context context, IspProgram ispProgram) {
            ispProgramNameTextView.setText(ispProgram.getName());
            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(ispProgram.isAcknowledged() ?
                    R.string.acknowledged : R.string.not_acknowledged));
            sb.append("\n");
            sb.append(context.getString(R.string.program_start_date));
            sb.append(": ").append(ispProgram.getCreateDate());
            if (ispProgram.getEndDate() != null) {
                sb.append(", ");
                sb.append(context.getString(R.string.program_end_date));
                sb.append(": ").append(ispProgram.getEndDate());
            }
            supportingTextView.setText(sb.toString());
        }
    }

    /**
     * Declared as an inner class because it needs the enclosing activity as its context; it maps
     * each list item to one of three view types.
     */
    public class IspProgramListAdapter extends FilterableArrayAdapter<RecyclerView.ViewHolder> {

        private static final int ISP_PROGRAM = 0;
        private static final int ACTIVE_HEADER = 1;
        private static final int EXPIRED_HEADER = 2;

        IspProgramListAdapter(List<Filterable> objects) {
            super(IspProgramListActivity.this, objects);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v;
            // Only program rows use list_item_2; both header types share the section layout and
            // differ only in the text bound later.
            if (viewType == ISP_PROGRAM) {
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_2, viewGroup, false);
                return new IspProgramViewHolder(v);
            }

            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_section, viewGroup, false);
            return new SectionViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Filterable obj = getItem(position);
            IspProgram ispProgram = (IspProgram) obj;
            // The view type is worked out again from the item here, so the header text follows the
            // item's class and not just the holder's class.
            int viewType = getItemViewType(position);

            if (holder instanceof SectionViewHolder && viewType == ACTIVE_HEADER) {
                ((SectionViewHolder) holder).bind(getContext().getString(R.string.active));
            } else if (holder instanceof SectionViewHolder && viewType == EXPIRED_HEADER) {
                ((SectionViewHolder) holder).bind(getContext().getString(R.string.expired));
            } else if (holder instanceof IspProgramViewHolder) {
                ((IspProgramViewHolder) holder).bind(getContext(), ispProgram);
            }
        }

        @Override
        public int getItemViewType(int position) {
            Filterable obj = getItem(position);
            // The type follows the item's class: ActiveIspProgramSection gives ACTIVE_HEADER,
            // ExpiredIspProgramSection gives EXPIRED_HEADER, and any other item is treated as a
            // program.
            if (obj instanceof ActiveIspProgramSection) {
                return ACTIVE_HEADER;
            } else if (obj instanceof ExpiredIspProgramSection) {
                return EXPIRED_HEADER;
            }
            return ISP_PROGRAM;
        }
    }
}
