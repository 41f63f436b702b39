/*
 * Puts one shared click listener on RecyclerView rows and turns each click into the row's adapter
 * position for an OnItemClickListener. The instance is stored in the RecyclerView's tag, so addTo
 * finds an existing one instead of registering a second attach listener. removeFrom unregisters
 * the attach listener and clears the tag, so rows that attach later get no listener.
 */
package net.sydelor.app.common.util.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.sydelor.app.R;

/**
 * Item clicks for a RecyclerView: addTo(recyclerView).setOnItemClickListener(...). Each row that is
 * attached gets a click listener reporting its adapter position; one instance is kept per
 * RecyclerView (as a view tag), so calling addTo again returns the same one.
 */
public class ItemClickSupport {

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A row that was off screen when the item listener was cleared still carries this
            // click listener, so a null item listener has to end the click here.
            if (onItemClickListener == null) {
                return;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
            int position = holder.getAdapterPosition();
            // NO_POSITION is returned while the adapter has pending changes or after the item was
            // removed, and such clicks are dropped.
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClicked(recyclerView, position, v);
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener attachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // Rows are set up as they attach, so rows scrolled into view after
                    // setOnItemClickListener also report their clicks.
                    if (onItemClickListener != null) {
                        view.setOnClickListener(onClickListener);
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                }
            };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Keeping the instance on the view ties its lifetime to the RecyclerView and lets addTo
        // return the same instance again.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    public static ItemClickSupport removeFrom(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support != null) {
            view.removeOnChildAttachStateChangeListener(support.attachListener);
            view.setTag(R.id.item_click_support, null);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        // Rows already on screen get the listener too.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            // A null listener also removes the shared click listener from visible rows instead of
            // leaving it on them.
            recyclerView.getChildAt(i).setOnClickListener(listener == null ? null : onClickListener);
        }
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
