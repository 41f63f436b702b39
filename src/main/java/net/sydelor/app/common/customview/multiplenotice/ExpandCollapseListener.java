/*
 * Callback that reports whether the notice list should expand or collapse.
 */
package net.sydelor.app.common.customview.multiplenotice;

public interface ExpandCollapseListener {
    void onExpandCollapse(boolean expand);
}
