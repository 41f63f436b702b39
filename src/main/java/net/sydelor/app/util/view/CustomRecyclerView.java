/*
 * A RecyclerView that shows either itself or an empty-state TextView, depending on whether its
 * adapter has items, and adds a divider decoration. setAdapter moves one shared data observer from
 * the old adapter to the new one, re-adds the divider, and runs the observer at once so the empty
 * state matches the new data. Unless setEmptyView supplied one, the observer looks up the empty
 * view in the hosting Activity by R.id.empty_view the first time it runs.
 */
package net.sydelor.app.util.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.sydelor.app.R;

public class CustomRecyclerView extends RecyclerView {

    private boolean showEmptyView = true;
    private boolean showDivider = true;

    private TextView emptyView;
    private DividerItemDecoration dividerItemDecoration;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Shared by every adapter this view holds. Only one adapter is registered at a time, because
     * setAdapter unregisters the old adapter before registering the new one.
     */
    private AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();

            // A LinearLayoutManager is installed only when no layout manager has been set yet.
            if (CustomRecyclerView.this.getLayoutManager() == null) {
                CustomRecyclerView.this.setLayoutManager(new LinearLayoutManager(CustomRecyclerView.this.getContext()));
            }
        }

        // Adapters that diff their lists (AsyncListDiffer) and BasicListAdapter.remove report
        // ranges, not onChanged; the list can turn empty or non-empty through them too.
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }

        // Does nothing when there is no adapter, no empty view, or the feature is off. Otherwise
        // exactly one of the list and the empty view is visible: a count of 0 shows the empty view
        // and sets the list to GONE.
        private void updateEmptyView() {
            Adapter<?> adapter = getAdapter();

            Context context = getContext();

            try {
                if (emptyView == null) {
                    // When the context is not an Activity the cast throws; the exception is
                    // printed, emptyView stays null and the visibility update is skipped.
                    emptyView = ((Activity) context).findViewById(R.id.empty_view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (adapter != null && (emptyView != null) && showEmptyView) {
                if (adapter.getItemCount() == 0) {

                    emptyView.setVisibility(View.VISIBLE);
                    CustomRecyclerView.this.setVisibility(View.GONE);

                } else {

                    emptyView.setVisibility(View.GONE);
                    CustomRecyclerView.this.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter<?> oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }

        // Built once on the first setAdapter. This layout manager only supplies the orientation
        // for the divider and is never installed on the view.
        if (dividerItemDecoration == null) {
            linearLayoutManager = new LinearLayoutManager(getContext());
            dividerItemDecoration =
                    new DividerItemDecoration(getContext(), linearLayoutManager.getOrientation());
        }

        if (showDivider) {
            // Removing first keeps repeated setAdapter calls from stacking the same divider more
            // than once.
            removeItemDecoration(dividerItemDecoration);
            addItemDecoration(dividerItemDecoration);
        }

        // Runs the observer directly so the empty view and the default layout manager are set up
        // before the adapter reports any change.
        adapterDataObserver.onChanged();
    }

    /**
     * The flag is read only on the next data change, so a view that is already shown is not hidden
     * at once.
     */
    public void enableEmptyView(boolean showEmptyView) {
        this.showEmptyView = showEmptyView;
    }

    public void setEmptyMessage(String message) {
        // Needs an empty view that has already been set or found, otherwise this throws
        // NullPointerException.
        emptyView.setText(message);
    }

    public void enableDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setEmptyView(TextView emptyView) {
        this.emptyView = emptyView;
    }
}
