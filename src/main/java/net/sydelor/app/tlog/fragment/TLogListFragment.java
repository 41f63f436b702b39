package net.sydelor.app.tlog.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.service.ClientImageStore;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.common.util.view.ItemClickSupport;
import net.sydelor.app.tlog.activity.TLogBaseActivity;
import net.sydelor.app.tlog.activity.TLogDetailsActivity;
import net.sydelor.app.tlog.domain.Tlog;
import net.sydelor.app.tlog.event.TLogReadEvent;
import net.sydelor.app.tlog.service.TLogService;
import net.sydelor.app.util.ActivityUtils;
import net.sydelor.app.util.DateTimeUtils;
import net.sydelor.app.util.media.ImageUtils;
import net.sydelor.app.util.view.CustomRecyclerView;
import net.sydelor.app.util.view.Utils;
import net.sydelor.app.util.view.adapter.BasicListAdapter;
import net.sydelor.app.util.view.adapter.ViewHolder;
import net.sydelor.core.analytics.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TLogListFragment extends Fragment {

    public static final String ARG_NOTIF_LEVEL = "arg_notif_level";

    private static final Logger log = Logger.getLogger(TLogListFragment.class);

    public static final Set<String> READ_TLOG_FORM_ID_LIST = new HashSet<>();

    private BasicListAdapter<Tlog, TlogListViewHolder> tlogListAdapter;
    private List<Tlog> tlogList;

    @Inject
    TLogService tlogService;

    private CustomRecyclerView recyclerView;
    private TextView emptyView;

    private int notificationLevel;

    private boolean loadedFirstTime = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((TLogBaseActivity) requireActivity()).getTLogSubcomponent().inject(this);

        tlogListAdapter = new BasicListAdapter<Tlog, TlogListViewHolder>(Collections.<Tlog>emptyList()) {

            @Override
            public TlogListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                final View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tlog_list_item, parent, false);
                return new TlogListViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(
                    final TlogListViewHolder holder, int position) {

                final Tlog tlog = tlogList.get(position);

                if (tlog.isProgramBasedTlog()) {
                    holder.textView1.setText(tlog.getProgramName());
                    holder.textView3.setText("");
                } else {
                    holder.textView1.setText(tlog.getClientName());
                    holder.textView3.setText(tlog.getProgramName());
                }

                holder.textView2.setText(tlog.getSummary());

                final String friendlyDateString = DateTimeUtils.getFriendlyDateString(tlog.getEnteredDate());
                holder.entryDateTextView.setText(friendlyDateString);

                if (tlog.isProgramBasedTlog()) {
                    holder.circleImageView.setImageResource(R.drawable.program_only_image);
                } else {
                    holder.circleImageView.setImageResource(R.drawable.default_client_image);
                    holder.circleImageView.setTag(tlog.getClientId());

                    ClientImageStore.retrieveImage(tlog.getClientId(),
                            new ClientImageStore.OnImageRetrieval() {

                                @Override
                                public void onImageFound(int clientId, byte[] clientImageBytes) {

                                    if (holder.circleImageView.getTag() != null &&
                                            holder.circleImageView.getTag().equals(clientId)) {
                                        Bitmap bitmap = ImageUtils.getBitmap(clientImageBytes);
                                        holder.circleImageView.setImageBitmap(bitmap);
                                    }
                                }
                            });
                }

                if (tlog.isRead()) {
                    holder.readStatusBlueDot.setVisibility(View.INVISIBLE);
                } else {
                    holder.readStatusBlueDot.setVisibility(View.VISIBLE);
                }
            }
        };

        this.notificationLevel = getArguments().getInt(ARG_NOTIF_LEVEL);

        tlogService.retrieveUnreadTlogList(notificationLevel, new DefaultMessageHandler(getActivity()) {

            @Override
            public void onSuccess(final Message msg) {

                tlogList = (List<Tlog>) msg.obj;

                log.debug("retrieveUnreadTlogList, onSuccess: list size={}", tlogList.size());

                updateTlogListAdapter();
            }

            @Override
            public void onFailure(final ErrorDetails errorDetails) {
                log.info("onFailure, {}", errorDetails.getErrorMsg());

                showEmptyMessageIfApplicable(tlogListAdapter.getItemCount());

                loadedFirstTime = false;

                if (errorDetails.getErrorCode() != 4) {
                    super.onFailure(errorDetails);
                }
            }
        });

        EventBus.getDefault().register(this);
        log.debug("onCreate, registered for eventBus. NotifLevel={}", notificationLevel);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.list, container, false);

        recyclerView = (CustomRecyclerView) rootView.findViewById(R.id.recycler_view);
        emptyView = (TextView) rootView.findViewById(R.id.empty_view);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Utils.setContentDescription(recyclerView, R.string.t_log_list);

        recyclerView.enableEmptyView(false);
        recyclerView.setAdapter(tlogListAdapter);

        if (!loadedFirstTime) {
            showEmptyMessageIfApplicable(tlogListAdapter.getItemCount());
        }

        //list item click listener
        ItemClickSupport.addTo(recyclerView)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {

                    @Override
                    public void onItemClicked(RecyclerView parent, int position, View view) {
                        final Tlog selectedTlog = tlogList.get(position);
                        log.debug("tlog={}", selectedTlog.getFormId());

                        //open tlog details activity
                        final Intent intent = new Intent(getActivity(), TLogDetailsActivity.class);

                        //the position of selected item in the whole list
                        intent.putExtra("list_index", position);

                        //the whole tlog list's details data
                        intent.putExtra("tlog_list", (Serializable) tlogList);

                        ActivityUtils.startActivity(getActivity(), intent);
                    }
                }
        );
    }

    private void updateTlogListAdapter() {
        for (Tlog tlog : tlogList) {
            for (String tlogFormId : READ_TLOG_FORM_ID_LIST) {
                if (tlog.getFormId().equals(tlogFormId)) {
                    tlog.setRead(true);
                    break;
                }
            }
        }

        tlogListAdapter.updateList(tlogList);
        showEmptyMessageIfApplicable(tlogList.size());

        loadedFirstTime = false;
    }

    private void showEmptyMessageIfApplicable(int listSize) {

        if (emptyView != null) {
            if (listSize == 0 || listSize == -1) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final TLogReadEvent event) {
        log.info("onMessageEvent, notifLevel={}, readFormId={}", notificationLevel, event.getFormId());

        READ_TLOG_FORM_ID_LIST.add(event.getFormId());
        updateTlogListAdapter();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        log.debug("onDestroy, unregister eventBus. NotifLevel={}", notificationLevel);

        super.onDestroy();
    }

    private static class TlogListViewHolder extends RecyclerView.ViewHolder {
        protected TextView textView1;
        protected TextView textView2;
        protected TextView textView3;
        protected TextView entryDateTextView;
        protected View readStatusBlueDot;
        protected CircleImageView circleImageView;

        public TlogListViewHolder(final View itemView) {
            super(itemView);
            this.textView1 = (TextView) ViewHolder.get(itemView, R.id.text1);
            this.textView2 = (TextView) ViewHolder.get(itemView, R.id.text2);
            this.textView3 = (TextView) ViewHolder.get(itemView, R.id.text3);
            this.entryDateTextView = (TextView) ViewHolder.get(itemView, R.id.text4);
            this.readStatusBlueDot = ViewHolder.get(itemView, R.id.read_status_blue_dot);
            this.circleImageView = (CircleImageView) ViewHolder.get(itemView, R.id.tlog_item_image);
        }
    }
}
