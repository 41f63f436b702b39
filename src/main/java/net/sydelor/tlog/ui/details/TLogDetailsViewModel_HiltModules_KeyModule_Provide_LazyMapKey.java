package net.sydelor.tlog.ui.details;

/**
 * lazyClassKeyName must equal the view model's fully qualified class name.
 */
public final class TLogDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    /**
     * Keeps a reference to the view model type so that it is retained.
     */
    static TLogDetailsViewModel keepFieldType;

    /**
     * Class name used as the lazy map key.
     */
    public static String lazyClassKeyName = "net.sydelor.tlog.ui.details.TLogDetailsViewModel";
}
