/*
 * Keeps every notice in an internal list and gives NoticeAdapter a display list built from it.
 * When collapsed, that list holds the first notices plus a footer; when expanded, it holds all
 * notices plus a footer. Footer clicks come back through onExpandCollapse, and listExpanded
 * records which mode is showing so that appendNotice rebuilds the same one. The notice type, read
 * from XML or set with setNoticeType, must be WARNING or ERROR before notices are populated or
 * appended; otherwise those calls throw.
 */
package net.sydelor.app.common.customview.multiplenotice;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.NotImplementedError;

import net.sydelor.app.R;
import net.sydelor.app.databinding.CustomMultpleNoticeBinding;

/**
 * This is A Custom View that can effectively display multiple notices.
 * If the number of notices is greater than {@link #initialDisplaySize},
 * a footer is also displayed that controls the visibility of the rest of the notices.
 * By default the {@link #initialDisplaySize} value is 1, it can be configured from the xml using
 * "initialDisplaySize" attribute.
 */
public class MultipleNoticeView extends ConstraintLayout implements ExpandCollapseListener {
    /**
     * Replaced in init by the XML value and not range-checked there.
     */
    private int initialDisplaySize = 1;

    private NoticeType noticeType = NoticeType.NONE;
    private NoticeAdapter noticeAdapter;
    /**
     * Set to false by populateNotices and to the requested state by onExpandCollapse; clearNotices
     * leaves it unchanged.
     */
    private boolean listExpanded = false;

    /**
     * Source of every display list; each display list is a new copy, so the adapter's differ
     * always receives a list instance it does not already hold.
     */
    private final ArrayList<Notice> noticesRawList = new ArrayList<>();

    public enum NoticeType {
        NONE,
        WARNING,
        ERROR
    }

    public MultipleNoticeView(@NotNull Context context) {
        super(context);
        init(context, null);
    }

    public MultipleNoticeView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MultipleNoticeView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public MultipleNoticeView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Attached to this view directly, so no separate addView is needed.
        CustomMultpleNoticeBinding noticeBinding = CustomMultpleNoticeBinding.inflate(LayoutInflater.from(context), this, true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        noticeBinding.noticeList.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, linearLayoutManager.getOrientation());
        noticeBinding.noticeList.addItemDecoration(dividerItemDecoration);

        // The list does not scroll on its own inside a scrolling parent, and without an item
        // animator rows change without animation.
        noticeBinding.noticeList.setNestedScrollingEnabled(false);
        noticeBinding.noticeList.setItemAnimator(null);

        TypedArray intentArray = context.obtainStyledAttributes(attrs, R.styleable.MultipleNoticeView);

        // The integer is used as an index into NoticeType: 0 is NONE, 1 WARNING, 2 ERROR; a value
        // outside 0..2 throws ArrayIndexOutOfBoundsException.
        noticeType = NoticeType.values()[intentArray.getInt(R.styleable.MultipleNoticeView_noticeType, 0)];
        initialDisplaySize = intentArray.getInt(R.styleable.MultipleNoticeView_initialDisplaySize, 1);

        // The adapter starts with the type read here; later changes reach it only through
        // setNoticeType.
        noticeAdapter = new NoticeAdapter(noticeType, this);
        noticeBinding.noticeList.setAdapter(noticeAdapter);

        intentArray.recycle();
    }

    /**
     * Rows already bound keep their colors until they are bound again.
     */
    public void setNoticeType(@NotNull NoticeType noticeType) {
        this.noticeType = noticeType;
        noticeAdapter.setNoticeType(noticeType);
    }

    public void populateNotices(@NotNull ArrayList<Notice> noticeArrayList) {
        if (noticeType == NoticeType.NONE) {
            throw new NotImplementedError("Notice Type must be warning or error");
        }

        // An empty list leaves the current notices and mode untouched.
        if (noticeArrayList.isEmpty()) {
            return;
        }

        noticesRawList.clear();
        noticesRawList.addAll(noticeArrayList);
        // A fresh population always starts collapsed.
        noticeAdapter.submitNoticeList(loadCollapsedList());
        listExpanded = false;
    }

    public void appendNotice(@StringRes int messageId) {
        appendNotice(getContext().getString(messageId));
    }

    public void appendNotice(@NotNull String messageString) {
        if (noticeType == NoticeType.NONE) {
            throw new NotImplementedError("Notice Type must be warning or error");
        }

        // Each new Notice gets a new id, so the differ treats it as an inserted row; the footer is
        // rebuilt too, with new text and a new id.
        noticesRawList.add(new Notice(messageString));
        noticeAdapter.submitNoticeList(listExpanded ? loadExpandedList() : loadCollapsedList());
    }

    /**
     * Called by the adapter when the footer button is pressed, with the opposite of the footer's
     * current state.
     */
    @Override
    public void onExpandCollapse(boolean expand) {
        if (expand) {
            noticeAdapter.submitNoticeList(loadExpandedList());
        } else {
            noticeAdapter.submitNoticeList(loadCollapsedList());
        }

        listExpanded = expand;
    }

    /**
     * Returns all notices, plus a footer when there are more than initialDisplaySize. The expanded
     * footer shows the total count: 3 notices with a size of 1 give three rows and a footer
     * reporting 3, marked expanded.
     */
    private List<Notice> loadExpandedList() {
        ArrayList<Notice> noticeArrayList = new ArrayList<>(noticesRawList);
        if (noticesRawList.size() > initialDisplaySize) {
            String strWarningOrError = (noticeType == NoticeType.WARNING)
                    ? getContext().getString(R.string.warning_s) : getContext().getString(R.string.error_s);

            noticeArrayList.add(Notice.getNoticeFooter(
                            getContext().getString(R.string.notice_footer_expended_text, noticesRawList.size(), strWarningOrError),
                            true));
        }

        return noticeArrayList;
    }

    /**
     * The first initialDisplaySize notices (at least one) are shown when collapsed, with a footer
     * when more exist. The footer counts the hidden notices, so 3 notices with the default size 1
     * show one row plus a footer reporting 2. Needs at least one notice.
     */
    private List<Notice> loadCollapsedList() {
        // A size of 0 or less still shows one notice: with size 0 and 3 notices, min gives 0, max
        // raises it to 1, and the footer reports 2.
        int shownCount = Math.max(1, Math.min(initialDisplaySize, noticesRawList.size()));
        ArrayList<Notice> noticeArrayList = new ArrayList<>(noticesRawList.subList(0, shownCount));

        if (noticesRawList.size() > initialDisplaySize) {
            String strWarningOrError = (noticeType == NoticeType.WARNING)
                    ? getContext().getString(R.string.warning_s) : getContext().getString(R.string.error_s);

            noticeArrayList.add(
                    Notice.getNoticeFooter(
                            getContext().getString(R.string.notice_footer_collapsed_text, (noticesRawList.size() - shownCount), strWarningOrError),
                            false));
        }

        return noticeArrayList;
    }

    /**
     * Skips the type check and leaves listExpanded as it was, so a later append rebuilds in the
     * mode that was showing before.
     */
    public void clearNotices() {
        noticesRawList.clear();
        noticeAdapter.submitNoticeList(new ArrayList<>());
    }
}
