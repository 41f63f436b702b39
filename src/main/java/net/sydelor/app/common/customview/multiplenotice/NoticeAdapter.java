/*
 * Shows Notice items in a RecyclerView as message rows or a footer row, picking the row kind from
 * each notice's view type. An AsyncListDiffer holds the current list and compares each submitted
 * list against it, so every position lookup reads the differ's list. The footer button sends the
 * opposite of the footer's expanded flag to the listener, which builds and submits the next list.
 * noticeType only decides colors, which are applied each time a row is bound.
 */
package net.sydelor.app.common.customview.multiplenotice;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.NotImplementedError;

import net.sydelor.app.R;
import net.sydelor.app.databinding.ItemNoticeBinding;
import net.sydelor.app.databinding.ItemNoticeFooterBinding;

public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private MultipleNoticeView.NoticeType noticeType;
    private final ExpandCollapseListener expandCollapseListener;
    /**
     * Computes differences off the main thread and notifies this adapter when done; getCurrentList
     * reflects a submission only after that.
     */
    private final AsyncListDiffer<Notice> mDiffer = new AsyncListDiffer<>(this, new NoticeDiffUtil());

    public NoticeAdapter(MultipleNoticeView.NoticeType noticeType, ExpandCollapseListener expandCollapseListener) {
        this.noticeType = noticeType;
        this.expandCollapseListener = expandCollapseListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the value getItemViewType returned, one of the NoticeViewType constants; any
        // other value falls through to the throw below.
        switch (viewType) {
            case NoticeViewType.FOOTER:
                ItemNoticeFooterBinding noticeFooterBinding = ItemNoticeFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new NoticeFooterViewHolder(noticeFooterBinding);
            case NoticeViewType.NOTICE:
                ItemNoticeBinding noticeBinding = ItemNoticeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new NoticeViewHolder(noticeBinding);
        }

        throw new NotImplementedError("NoticeViewType not supported");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Read from the differ's list so that positions match the changes already reported to the
        // RecyclerView.
        Notice notice = mDiffer.getCurrentList().get(position);
        // The holder was created for this same view type, so the cast matches.
        switch (holder.getItemViewType()) {
            case NoticeViewType.FOOTER:
                ((NoticeFooterViewHolder) holder).bind(notice);
                break;

            case NoticeViewType.NOTICE:
                ((NoticeViewHolder) holder).bind(notice);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mDiffer.getCurrentList().get(position).getNoticeViewType();
    }

    @Override
    public int getItemCount() {
        return mDiffer.getCurrentList().size();
    }

    public class NoticeFooterViewHolder extends RecyclerView.ViewHolder {
        private final ItemNoticeFooterBinding footerBinding;

        public NoticeFooterViewHolder(@NonNull ItemNoticeFooterBinding footerBinding) {
            super(footerBinding.getRoot());
            this.footerBinding = footerBinding;

            // Set once per holder; the notice is looked up at click time because the holder is
            // reused for other rows.
            this.footerBinding.expandButton.setOnClickListener(view -> {
                int position = getAdapterPosition();
                // NO_POSITION means the holder no longer maps to a row, for example while it is
                // being removed, and the click is then ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Notice footerNotice = mDiffer.getCurrentList().get(position);
                boolean footerExpended = footerNotice.isFooterExpended();

                // A collapsed footer (false) asks to expand, and an expanded footer asks to
                // collapse.
                expandCollapseListener.onExpandCollapse(!footerExpended);
            });
        }

        private void bind(Notice notice) {
            footerBinding.footerText.setText(notice.getNoticeText());
            // For NONE no case matches, so the colors stay as the view already has them.
            switch (noticeType) {
                case WARNING:
                    footerBinding.footerBackground.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorWarningBackground));
                    footerBinding.expandButton.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorWarningText));
                    footerBinding.footerText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorWarningText));
                    break;

                case ERROR:
                    footerBinding.footerBackground.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorErrorBackground));
                    footerBinding.expandButton.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorErrorText));
                    footerBinding.footerText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorErrorText));
                    break;
            }

            boolean footerExpended = notice.isFooterExpended();
            // The button offers the opposite action: show_less when expanded, show_all when
            // collapsed.
            if (footerExpended) {
                footerBinding.expandButton.setText(R.string.show_less);
            } else {
                footerBinding.expandButton.setText(R.string.show_all);
            }
        }
    }

    public class NoticeViewHolder extends RecyclerView.ViewHolder {
        private final ItemNoticeBinding noticeBinding;

        public NoticeViewHolder(@NonNull ItemNoticeBinding noticeBinding) {
            super(noticeBinding.getRoot());
            this.noticeBinding = noticeBinding;
        }

        private void bind(Notice notice) {
            noticeBinding.noticeText.setText(notice.getNoticeText());
            switch (noticeType) {
                case WARNING:
                    noticeBinding.noticeBackground.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorWarningBackground));
                    noticeBinding.noticeIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.colorWarning)));
                    noticeBinding.noticeText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorWarningText));
                    break;

                case ERROR:
                    noticeBinding.noticeBackground.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorErrorBackground));
                    noticeBinding.noticeIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), R.color.colorError)));
                    noticeBinding.noticeText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorErrorText));
                    break;
            }
        }
    }

    /**
     * Read only when rows are bound.
     */
    public void setNoticeType(MultipleNoticeView.NoticeType noticeType) {
        this.noticeType = noticeType;
    }

    public void submitNoticeList(List<Notice> noticeArrayList) {
        mDiffer.submitList(noticeArrayList);
    }

    /**
     * Tells the differ which rows are the same item and when a row must be rebound.
     */
    public static class NoticeDiffUtil extends DiffUtil.ItemCallback<Notice> {

        @Override
        public boolean areItemsTheSame(@NonNull Notice oldItem, @NonNull Notice newItem) {
            // Rows are matched by id alone.
            return oldItem.getNoticeId() == newItem.getNoticeId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Notice oldItem, @NonNull Notice newItem) {
            // Compares every field, so an item with the same id but changed text, type or flag is
            // rebound.
            return oldItem.equals(newItem);
        }
    }
}
