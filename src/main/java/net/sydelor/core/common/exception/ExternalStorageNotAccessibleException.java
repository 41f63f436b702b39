package net.sydelor.core.common.exception;

/**
 * Thrown when the shared (external) storage is not mounted for writing; carries the storage
 * state that was found, e.g. {@code Environment.MEDIA_UNMOUNTED}.
 */
public class ExternalStorageNotAccessibleException extends Exception {

    public ExternalStorageNotAccessibleException(String externalStorageState) {
        super("External storage is not accessible, state: " + externalStorageState);
    }
}
