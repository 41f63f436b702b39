/*
 * Shows a searchable list of Filterable items in a RecyclerView. A master list holds every item,
 * and each edit or query runs the filter, whose matches are diffed off the main thread into the
 * list the view reads. Edits to the master list happen under a lock and then rerun the last query,
 * so the displayed list follows the current search. The filter copies the master list in the
 * background, matches text, and publishes the result through submitList, which also shows or hides
 * an empty-list snackbar.
 */
package net.sydelor.app.util.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import net.sydelor.app.R;
import net.sydelor.core.model.adapter.Filterable;

/**
 * Adapter to provide UI to search/filter using the text returned by {@link Filterable#getFilterableText()} of {@link Filterable} model objects
 * <p></p>
 * This adapter controls the contents displayed by a {@link RecyclerView}.
 * <p>
 *
 * @see #setShowEmptyView(boolean)
 */
public abstract class FilterableArrayAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> implements android.widget.Filterable {
    /**
     * When true, an empty result shows an indefinite snackbar. It is read only when a new list is
     * submitted.
     */
    protected boolean showEmptyView = false;

    /**
     * Master list of every item, independent of the current query. It is guarded by mLock because
     * the filter copies it on a background thread.
     */
    private final List<Filterable> mOriginalValues = new ArrayList<>();

    private final Object mLock = new Object();

    private final Context mContext;

    private final ArrayFilter mFilter = new ArrayFilter();
    /**
     * Holds the displayed, filtered list. Counts and item lookups read its current list, which
     * changes only once a submitted diff finishes.
     */
    private final AsyncListDiffer<Filterable> mDiffer;
    /**
     * Last query passed to filter. It is null until then, which the filter treats as matching
     * everything.
     */
    private CharSequence lastUsedFilterText;
    private Snackbar snackbar;

    public FilterableArrayAdapter(@NonNull Context context, @Nullable List<Filterable> exerciseHeaderModels) {
        mContext = context;
        // Both checks use equals, so an item whose equality changes is diffed as removed and
        // reinserted rather than updated in place.
        DiffUtil.ItemCallback<Filterable> diffCallback = new DiffUtil.ItemCallback<Filterable>() {
            @Override
            public boolean areItemsTheSame(@NonNull Filterable oldItem, @NonNull Filterable newItem) {
                return Objects.equals(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Filterable oldItem, @NonNull Filterable newItem) {
                return Objects.equals(oldItem, newItem);
            }
        };
        mDiffer = new AsyncListDiffer<>(this, diffCallback);
        if (exerciseHeaderModels != null) {
            synchronized (mLock) {
                mOriginalValues.addAll(exerciseHeaderModels);
            }
            // The copy keeps later changes to the caller's list from reaching the differ.
            submitList(new ArrayList<>(exerciseHeaderModels));
        }
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        return mDiffer.getCurrentList().size();
    }

    private void showSnackBar(Context context, String text) {
        if (snackbar != null && snackbar.isShown()) {
            return; //Don't update the snackbar if it is already shown.
        }
        View view = null;
        // Only an Activity context gives a root content view; any other context logs an error and
        // shows nothing.
        if (context instanceof Activity) {
            view = ((Activity) context).findViewById(android.R.id.content);
        }
        if (view == null) {
            Log.e("FilterableArrayAdapter", "Cannot show Snackbar: Unable to find root view from context.");
            return;
        }
        snackbar = Snackbar.make(view, text, Snackbar.LENGTH_INDEFINITE);
        snackbar.show();
    }

    private void hideSnackBar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    @Override
    public abstract T onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(@NonNull T viewHolder, int position);

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    protected boolean shouldShowEmptyView(int position) {
        // Called with the list size, so this is true only for an empty list while showEmptyView is
        // set.
        return showEmptyView && position == 0;
    }

    public void setShowEmptyView(boolean showEmptyView) {
        this.showEmptyView = showEmptyView;
    }

    public Filterable getItem(int position) {
        // The position indexes the filtered list, not the master list.
        return mDiffer.getCurrentList().get(position);
    }

    public void add(@NonNull Filterable item) {
        synchronized (mLock) {
            mOriginalValues.add(item);
        }
        rePerformFilter();
    }

    public void addAll(Collection<? extends Filterable> collection) {
        synchronized (mLock) {
            mOriginalValues.addAll(collection);
        }
        rePerformFilter();
    }

    public void addAll(Filterable... items) {
        synchronized (mLock) {
            Collections.addAll(mOriginalValues, items);
        }
        rePerformFilter();
    }

    public void clear() {
        synchronized (mLock) {
            mOriginalValues.clear();
        }
        rePerformFilter();
    }

    public void remove(@Nullable Filterable item) {
        synchronized (mLock) {
            mOriginalValues.remove(item);
        }
        rePerformFilter();
    }

    /**
     * Sorts the content of this adapter using the specified comparator.
     *
     * @param comparator The comparator used to sort the objects contained in this adapter
     */
    public void sort(Comparator<? super Filterable> comparator) {
        synchronized (mLock) {
            mOriginalValues.sort(comparator);
        }
        rePerformFilter();
    }

    private void rePerformFilter() {
        // Reruns the latest query against the changed master list. The new rows appear only after
        // filtering and diffing finish.
        getFilter().filter(lastUsedFilterText);
    }

    /**
     * Filters by the query and keeps it at once, so a rePerformFilter before the filter runs
     * does not replace it with the previous query.
     */
    public void filter(CharSequence constraint) {
        lastUsedFilterText = constraint;
        getFilter().filter(constraint);
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private void submitList(List<Filterable> newList) {
        mDiffer.submitList(newList);
        // An empty result with showEmptyView set raises the snackbar. An empty result without it
        // leaves any shown snackbar in place, and any non-empty result dismisses it.
        if (shouldShowEmptyView(newList.size())) {
            showSnackBar(getContext(), mContext.getString(R.string.list_empty_msg));
        } else if (!newList.isEmpty()) {
            hideSnackBar();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the row slot rather than the item, and it changes
        // when filtering shifts rows.
        return position;
    }

    /**
     * <p>An array filter constrains the content of the array adapter with
     * a case-insensitive query. Each item whose filterable text does not
     * contain the supplied query is removed from the list.</p>
     */
    private class ArrayFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            List<Filterable> list;
            synchronized (mLock) {
                // Copies under the lock so that edits made on the main thread cannot change the
                // list during the loop.
                list = new ArrayList<>(mOriginalValues);
            }

            if (prefix == null || prefix.toString().isBlank()) {
                results.values = list;
                results.count = list.size();
            } else {
                // Lowercases with the default locale and matches anywhere in the text. For
                // example, the query "Pre" becomes "pre", which occurs in "leg press".
                String prefixString = prefix.toString()
                        .toLowerCase();

                List<Filterable> newValues = new ArrayList<>();
                for (Filterable value : list) {
                    String valueText = value.getFilterableText().toLowerCase();
                    // Match against the whole, non-splitted value
                    if (valueText.contains(prefixString)) {
                        newValues.add(value);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        /**
         * Runs on the main thread and hands the matches to the differ and the snackbar logic.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked
            submitList((List<Filterable>) results.values);
        }
    }
}
