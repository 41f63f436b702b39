/*
 * Holds one shared composable lambda for lazy list items that draws a DetailsRow with two empty
 * strings and a zero Dp argument. The INSTANCE getter exposes it, so every caller reuses the same
 * instance. The lambda records source information and runs its body only when
 * composer.shouldExecute allows it; otherwise it skips to the end of the group. When tracing is
 * on, trace events bracket the drawing.
 */
package net.sydelor.clientlist.ui.user;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import net.sydelor.core.ui.widget.details.DetailsRowKt;

public final class ComposableSingletons$UserSelectionKt {
    public static final ComposableSingletons$UserSelectionKt INSTANCE = new ComposableSingletons$UserSelectionKt();
    /**
     * Created once when the class loads, with a fixed key that also serves as the trace event id
     * below.
     */
    private static Function4<LazyItemScope, Integer, Composer, Integer, Unit> lambda$1108169376 = (Function4) ComposableLambdaKt.composableLambdaInstance(1108169376,
            false,
            (Function4<LazyItemScope, Integer, Composer, Integer, Unit>) ComposableSingletons$UserSelectionKt::emptyDetailsRow);

    /**
     * The item index is ignored, so every item drawn with this lambda looks the same.
     */
    static final Unit emptyDetailsRow(LazyItemScope itemScope, int index, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(itemScope, "$this$items");
        ComposerKt.sourceInformation(composer, "CN(it)221@8151L204:UserSelection.kt#y3p4sz");
        if (composer.shouldExecute((changed & 0x81) != 128, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1108169376, changed, -1,
                        "net.sydelor.clientlist.ui.user.ComposableSingletons$UserSelectionKt.lambda$1108169376.<anonymous> (UserSelection.kt:221)");
            }
            // Row with empty texts and zero width fraction
            DetailsRowKt.DetailsRow_Ie7mwHU(null, "", "", null, null, null, null, null, false, true,
                    Dp.box_impl(Dp.constructor_impl(0.0F)), 0, 0, 0, null, composer, 805306800, 6, 31225);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function4<LazyItemScope, Integer, Composer, Integer, Unit> getLambda$1108169376$clientlist() {
        return lambda$1108169376;
    }
}
