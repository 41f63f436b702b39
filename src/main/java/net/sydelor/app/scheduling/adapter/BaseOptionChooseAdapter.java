/*
 * Generic base for option pickers: it keeps its own copy of the items and inflates one cell layout
 * with a title and a selection mark. Binding is left to subclasses, which set the title and the
 * mark through BaseViewHolder.
 */
package net.sydelor.app.scheduling.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.sydelor.app.R;

public abstract class BaseOptionChooseAdapter<T> extends RecyclerView.Adapter<BaseOptionChooseAdapter.BaseViewHolder> {

    private List<T> mItemList;

    public BaseOptionChooseAdapter(List<T> itemList) {
        // Copies the list so that later clear and addAll calls never change the caller's list.
        mItemList = new ArrayList<>(itemList);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_schedule_option_choose, parent, false);

        return new BaseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public T getItemByPosition(int position) {
        return mItemList.get(position);
    }

    /**
     * Replaces all items and asks for a full redraw, since the new list may differ at any
     * position.
     */
    public void addFilteredItems(List<T> itemList) {
        mItemList.clear();
        mItemList.addAll(itemList);

        notifyDataSetChanged();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCellTitle;
        private ImageView ivSelectionMark;

        private BaseViewHolder(View itemView) {
            super(itemView);

            tvCellTitle = itemView.findViewById(R.id.tv_cell_title);
            ivSelectionMark = itemView.findViewById(R.id.iv_selection_mark);
        }

        public void setCellTitle(String title) {
            tvCellTitle.setText(title);
        }

        /**
         * GONE rather than INVISIBLE, so an unselected cell takes no space for the mark.
         */
        public void setSelectionMark(boolean isSelected) {
            ivSelectionMark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
    }
}
