/*
 * Static helpers that resolve app file locations, turn them into file Uris, delete them, and read
 * a Uri's content into bytes. The locations are an external "data" directory, an internal files
 * path, a private temp directory, a compressed-files directory and cache subdirectories.
 * getExternalFile checks in a fixed order: storage must be mounted, then the directory must be
 * writable, and only then is a File built. Directory removal recurses depth first, so each
 * directory is emptied before its own delete. The delete and existence helpers log their outcome
 * and report failure as false.
 */
package net.sydelor.core.common.utils;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.AccessControlException;
import java.util.regex.Pattern;

import net.sydelor.core.common.exception.ExternalStorageNotAccessibleException;

public class MediaHelper {

    /**
     * Uses the fully qualified class name, so log lines also carry the package.
     */
    private static final String TAG = MediaHelper.class.getName();

    public static final String SYDELOR_IMAGE_CACHE_DIR = "sydelor_image_cache";
    private static final String Sydelor_Temp_Directory_Name = "sydelor_temp_directory";
    public static final String SYDELOR_COMPRESSED_DIRECTORY_NAME = "sydelor_temp_compressed_directory";

    @NonNull
    public static File getExternalFilesDir(@NonNull final Context context) {
        return context.getExternalFilesDir("data");
    }

    /**
     * Only builds the File object and does not create it. The mount check runs before the
     * directory is resolved, so an unmounted state surfaces as
     * ExternalStorageNotAccessibleException.
     */
    @NonNull
    public static File getExternalFile(@NonNull final Context context, @NonNull final String fileName)
            throws ExternalStorageNotAccessibleException {

        verifyExternalStorageAccessibility();

        final File directory = getExternalFilesDir(context);
        verifyExternalFilesDirIsWritable(directory);

        return new File(directory, fileName);
    }

    @NonNull
    public static Uri getExternalFileUri(@NonNull final Context context, @NonNull final String fileName)
            throws ExternalStorageNotAccessibleException {
        return Uri.fromFile(getExternalFile(context, fileName));
    }

    /**
     * Only MEDIA_MOUNTED passes. A read-only mount or any other state throws, and the exception
     * carries that state string.
     */
    private static void verifyExternalStorageAccessibility() throws ExternalStorageNotAccessibleException {
        String externalState = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(externalState)) {
            throw new ExternalStorageNotAccessibleException(externalState);
        }
    }

    /**
     * Throws an unchecked exception, so deleteExternalFile, which catches only
     * ExternalStorageNotAccessibleException, lets it propagate.
     */
    private static void verifyExternalFilesDirIsWritable(@NonNull final File directory) {
        if (!directory.canWrite()) {
            throw new AccessControlException("ExternalFilesDir is not writable. " +
                    "Did you forget to include " + Manifest.permission.WRITE_EXTERNAL_STORAGE + " in AndroidManifest.xml?");
        }
    }

    /**
     * Returns false both when storage is not mounted and when the file is absent or cannot be
     * deleted.
     */
    public static boolean deleteExternalFile(@NonNull final Context context, @NonNull final String fileName) {
        try {
            return deleteFile(getExternalFileUri(context, fileName));
        } catch (ExternalStorageNotAccessibleException ex) {
            Log.d(TAG, "on deleteExternalFile, storage not accessible");
            return false;
        }
    }

    @NonNull
    public static Uri getInternalFileUri(@NonNull final Context context, @NonNull final String fileName) {
        // Resolves inside the app's private files directory. Android rejects a name that contains
        // a path separator.
        final File file = context.getFileStreamPath(fileName);
        Log.d(TAG, "getInternalFileUri, " + file.getAbsoluteFile());
        return Uri.fromFile(file);
    }

    @NonNull
    public static Uri getInternalTempFileUri(@NonNull final Context context, @NonNull final String fileName) {
        // Going through getInternalTempDirectory makes sure the parent directory exists; the file
        // itself is not created.
        final File file = new File(getInternalTempDirectory(context), fileName);
        Log.d(TAG, "getInternalTempFileUri, " + file.getAbsoluteFile());
        return Uri.fromFile(file);
    }

    /**
     * Returns null when the platform has no cache directory.
     */
    public static File getInternalImageCacheDirectory(final Context context) {
        return createCacheSubdirectory(context, SYDELOR_IMAGE_CACHE_DIR);
    }

    public static void deleteInternalImageCacheDirectory(final Context context) {
        File imageCacheDirectory = getInternalImageCacheDirectory(context);
        deleteDirectory(imageCacheDirectory);
    }

    public static void deleteInternalTempDirectory(Context context) {
        File tempDirectory = getInternalTempDirectory(context);
        deleteDirectory(tempDirectory);
    }

    public static void deleteInternalTempCompressedFilesDirectory(Context context) {
        File tempDirectory = getInternalTempCompressedFilesDirectory(context);
        deleteDirectory(tempDirectory);
    }


    /**
     * Scans only the direct children of the app's data directory, not deeper levels.
     */
    public static void deleteVideoCompressorTemporaryFiles(Context context) {
        File appsInternalStorageFolder = new File(context.getApplicationInfo().dataDir);

        // matches() requires the whole name to fit, so "1234567890123" is removed, while
        // "123456789012" (12 digits) and "1234567890123a" are kept.
        final Pattern videoCompressorTemporaryFolderNamePattern = Pattern.compile("^\\d{13}$");

        if (!appsInternalStorageFolder.isDirectory()) {
            return;
        }

        File[] files = appsInternalStorageFolder.listFiles();
        // listFiles returns null on an I/O error, so the loop is skipped.
        if (files == null) {
            return;
        }

        for (File childFile : files) {
            if (videoCompressorTemporaryFolderNamePattern.matcher(childFile.getName()).matches()) {
                // A matching directory is removed together with its contents; failures are only
                // logged.
                deleteDirectory(childFile);
            }
        }
    }


    public static File getInternalTempDirectory(Context context) {
        // getDir creates the directory on first use, so callers always receive an existing
        // directory.
        return context.getDir(Sydelor_Temp_Directory_Name, Context.MODE_PRIVATE); // android.content.Context.MODE_PRIVATE is set as 0
    }

    public static File getInternalTempCompressedFilesDirectory(Context context) {
        // Unlike the temp directory, this path is only built, not created. Deleting it when it is
        // absent just logs a false result.
        String directoryPath = context.getFilesDir() + "/" + SYDELOR_COMPRESSED_DIRECTORY_NAME;
        return new File(directoryPath);
    }

    /**
     * Creates missing parents as well. An existing directory is returned unchanged.
     */
    public static File createCacheSubdirectory(Context context, String directoryName) {
        File cacheDirectory = context.getCacheDir();
        if (cacheDirectory == null) {
            return null;
        }

        File file = new File(cacheDirectory, directoryName);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Children go first because File.delete fails on a non-empty directory. A plain file skips the
     * loop and is deleted directly.
     */
    private static void deleteDirectory(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteDirectory(child);
            }
        }

        boolean result = fileOrDirectory.delete();
        Log.d(TAG, "deleteFile=" + result + " for file=" + fileOrDirectory.getAbsolutePath());
    }

    /**
     * Treats the Uri's path component as a filesystem path, which fits file Uris such as those
     * from getExternalFileUri. A null Uri, a null path or a missing file all return false.
     */
    public static boolean deleteFile(@Nullable final Uri fileUri) {
        boolean result = false;
        if (fileExists(fileUri)) {
            File file = new File(fileUri.getPath());
            result = file.delete();
        }

        Log.d(TAG, "deleteFile = " + result + " for fileUri=" + fileUri);
        return result;
    }

    /**
     * A null or missing file returns false without throwing.
     */
    public static boolean deleteFile(@Nullable final File file) {
        boolean result = false;

        if (file == null) {
            Log.d(TAG, "deleteFile =" + false + " for file=null");
            return false;
        }

        if (file.exists()) {
            result = file.delete();
        }

        Log.d(TAG, "deleteFile = " + result + " for fileUri=" + file.getPath());
        return result;
    }

    public static boolean fileExists(@Nullable final Uri fileUri) {
        boolean result = false;
        // Both null checks must pass before a File is built; otherwise the result stays false.
        if (fileUri != null && fileUri.getPath() != null) {
            File file = new File(fileUri.getPath());
            result = file.exists();
        }

        Log.d(TAG, "fileExists = " + result + " for fileUri=" + fileUri);
        return result;
    }

    @Nullable
    public static byte[] getByteArrayFromFile(@Nullable final Uri fileUri, @NonNull final Context context) {
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(fileUri);
            return getBytes(is);
        } catch (IOException ex) {
            Log.d(TAG, "failed to read file from " + fileUri);
            return null;
        } finally {
            // Close failures are ignored because by then the bytes are already read or the read
            // has already failed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Reads 128 bytes at a time until read returns -1, copying only len bytes each pass. For
     * example, a 300-byte stream takes reads of 128, 128 and 44, then -1, giving a 300-byte array.
     */
    private static byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 128;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }
}
