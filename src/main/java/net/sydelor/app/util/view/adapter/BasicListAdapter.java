/*
 * Holds a list of items for a RecyclerView, leaving view holder creation and binding to
 * subclasses, and tells the view which rows changed whenever the list is replaced, edited or
 * shrunk. One updateList overload also switches visibility between the list and a given
 * empty-state text view.
 */
package net.sydelor.app.util.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.sydelor.app.util.CollectionUtils;

public abstract class BasicListAdapter<T, X extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<X> {

    private List<T> itemList;

    public BasicListAdapter(List<T> itemList) {
        this.itemList = itemList;
    }

    /**
     * Shows either the list or the empty text. When the new list counts as empty, the stored list
     * is left unchanged, so the adapter still holds the old items behind the hidden view.
     */
    public void updateList(List<T> itemList, RecyclerView rv, TextView emptyView) {
        if (CollectionUtils.isNotEmpty(itemList)) {
            emptyView.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            updateList(itemList);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }
    }

    public void updateList(List<T> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    public void updateListItem(int position, T item) {
        itemList.set(position, item);
        notifyItemChanged(position, item);
    }

    @Override
    public int getItemCount() {
        if (itemList.isEmpty()) {
            return 0;
        } else {
            return itemList.size();
        }
    }

    public T getItem(int position) {
        return itemList.get(position);
    }

    public void removeItem(int position) {
        itemList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public abstract X onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(@NonNull X holder, int position);
}
