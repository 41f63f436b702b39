/*
 * Integer constants for the two row kinds, used as RecyclerView view types and checked by IntDef
 * in source only.
 */
package net.sydelor.app.common.customview.multiplenotice;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({NoticeViewType.NOTICE, NoticeViewType.FOOTER})
public @interface NoticeViewType {
    int NOTICE = 1;
    int FOOTER = 2;
}
