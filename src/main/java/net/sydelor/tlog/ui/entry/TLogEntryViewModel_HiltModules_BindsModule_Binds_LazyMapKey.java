package net.sydelor.tlog.ui.entry;

/**
 * lazyClassKeyName must equal the view model's fully qualified class name.
 */
public final class TLogEntryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Keeps a reference to the view model type so that it is retained.
     */
    static TLogEntryViewModel keepFieldType;

    /**
     * Class name used as the lazy map key.
     */
    public static String lazyClassKeyName = "net.sydelor.tlog.ui.entry.TLogEntryViewModel";
}
