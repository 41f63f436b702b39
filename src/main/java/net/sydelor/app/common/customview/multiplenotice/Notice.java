/*
 * Holds one row of the notice list, either a message or a footer, as chosen by its view type. An
 * id fixed at construction lets the adapter's diff match rows, and equals compares every field so
 * that changed text or state counts as new content. Footers are made through getNoticeFooter.
 */
package net.sydelor.app.common.customview.multiplenotice;

import androidx.annotation.Nullable;

import java.util.Objects;

import net.sydelor.app.util.view.Utils;

public class Notice {
    /**
     * Taken from Utils.getUniqueInteger at construction and used by the diff to match rows.
     */
    private final int noticeId;
    private int noticeViewType;
    private final String noticeText;
    /**
     * For a footer, true means it sits under the expanded list and its button collapses the list.
     */
    private boolean footerExpended;

    public Notice(String noticeText) {
        this.noticeId = Utils.getUniqueInteger();
        this.noticeViewType = NoticeViewType.NOTICE;
        this.noticeText = noticeText;
        this.footerExpended = false;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public int getNoticeViewType() {
        return noticeViewType;
    }

    public void setNoticeViewType(int noticeViewType) {
        this.noticeViewType = noticeViewType;
    }

    public String getNoticeText() {
        return noticeText;
    }

    public boolean isFooterExpended() {
        return footerExpended;
    }

    public void setFooterExpended(boolean footerExpended) {
        this.footerExpended = footerExpended;
    }

    /**
     * Includes the id, so two notices with the same text are never equal.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Notice notice = (Notice) o;
        return noticeId == notice.noticeId
                && noticeViewType == notice.noticeViewType
                && footerExpended == notice.footerExpended
                && Objects.equals(noticeText, notice.noticeText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(noticeId, noticeText, noticeViewType, footerExpended);
    }

    /**
     * Each call makes a new Notice, so the footer gets a new id every time.
     */
    public static Notice getNoticeFooter(String footerText, boolean footerExpended) {
        Notice footerNotice = new Notice(footerText);
        footerNotice.setNoticeViewType(NoticeViewType.FOOTER);
        footerNotice.setFooterExpended(footerExpended);

        return footerNotice;
    }
}
