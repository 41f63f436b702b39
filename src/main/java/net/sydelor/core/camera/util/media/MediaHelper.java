/*
 * Builds file locations and file-scheme Uris in the app's external files area, its private storage
 * and a private temporary directory, and deletes files or whole directory trees there. External
 * lookups check, in order, that shared storage is mounted and then that the external files
 * directory is writable, before a path is formed. Deletion goes through two routes: a recursive
 * walk that removes children before their parent, and a single-file delete that first checks
 * existence through the Uri's path. It also reads the full content behind a Uri into memory
 * through the content resolver.
 */
package net.sydelor.core.camera.util.media;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.AccessControlException;
import java.util.regex.Pattern;

import net.sydelor.core.common.exception.ExternalStorageNotAccessibleException;

public class MediaHelper {
    /**
     * Name of the subdirectory of the app's files directory that holds compressed temporary files;
     * it is only joined into a path here, never created.
     */
    public final static String SYDELOR_COMPRESSED_DIRECTORY_NAME = "sydelor_temp_compressed_directory";
    private static final String TAG = MediaHelper.class.getName();
    /**
     * Passed to Context.getDir, which creates the directory on demand, so it exists again after
     * deleteInternalTempDirectory removes it.
     */
    private static final String Sydelor_Temp_Directory_Name = "sydelor_temp_directory";

    public static File getExternalFilesDir(Context context) {
        return context.getExternalFilesDir("data");
    }

    /**
     * The mounted check runs before getExternalFilesDir because that call can return null when
     * shared storage is unavailable, and the writability check would then fail on a null
     * directory.
     */
    public static File getExternalFile(Context context, String fileName) throws ExternalStorageNotAccessibleException {

        verifyExternalStorageAccessibility();
        File externalFilesDir = getExternalFilesDir(context);
        verifyExternalFilesDirIsWritable(externalFilesDir);

        return new File(externalFilesDir, fileName);
    }

    /**
     * Yields a file-scheme Uri for the external path; the file itself is not created.
     */
    public static Uri getExternalFileUri(Context context, String filename) throws ExternalStorageNotAccessibleException {
        File file = getExternalFile(context, filename);
        return Uri.fromFile(file);
    }

    private static void verifyExternalStorageAccessibility() throws ExternalStorageNotAccessibleException {
        String storageState = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(storageState)) {
            throw new ExternalStorageNotAccessibleException(storageState);
        }
    }

    private static void verifyExternalFilesDirIsWritable(File externalFilesDir) {
        if (!externalFilesDir.canWrite()) {
            final String exceptionMessage = "ExternalFilesDir is not writable. Did you forget to include " +
                    "android.permission.WRITE_EXTERNAL_STORAGE in AndroidManifest.xml?";
            throw new AccessControlException(exceptionMessage);
        }
    }

    /**
     * Returns false when storage is not mounted and also when the file does not exist, so callers
     * cannot tell these cases apart from the result.
     */
    public static boolean deleteExternalFile(Context context, String fileName) {
        try {
            return deleteFile(getExternalFileUri(context, fileName));
        } catch (ExternalStorageNotAccessibleException e) {
            Log.d(TAG, "on deleteExternalFile, storage not accessible");
            return false;
        }
    }

    public static Uri getInternalFileUri(Context context, String fileName) {
        // getFileStreamPath only resolves a path inside the app's files directory; nothing is
        // created.
        File file = context.getFileStreamPath(fileName);
        Log.d(TAG, "getInternalFileUri, " + file.getAbsoluteFile());

        return Uri.fromFile(file);
    }

    public static Uri getInternalTempFileUri(Context context, String fileName) {
        File file = new File(getInternalTempDirectory(context), fileName);
        Log.d(TAG, "getInternalTempFileUri, " + file.getAbsoluteFile());

        return Uri.fromFile(file);
    }

    public static void deleteInternalTempDirectory(Context context) {
        deleteDirectory(getInternalTempDirectory(context));
    }

    public static void deleteInternalTempCompressedFilesDirectory(Context context) {
        deleteDirectory(getInternalTempCompressedFilesDirectory(context));
    }

    /**
     * Deletes the files in the app data directory whose names consist of exactly 13 digits.
     */
    public static void deleteVideoCompressorTemporaryFiles(Context context) {
        // Only the top level of the app data directory is scanned. A matching directory is removed
        // together with its contents.
        File dir = new File(context.getApplicationInfo().dataDir);
        // Exactly thirteen digits and nothing else: "1234567890123" matches, while "123456789012"
        // or "1234567890123.mp4" do not.
        Pattern pattern = Pattern.compile("^\\d{13}$");

        if (dir.isDirectory()) {
            File[] files = dir.listFiles();

            // listFiles returns null on an I/O error or when the directory cannot be read, in
            // which case nothing is deleted.
            if (files == null) {
                return;
            }

            for (File file : files) {
                if (pattern.matcher(file.getName()).matches()) {
                    deleteDirectory(file);
                }
            }
        }
    }

    public static File getInternalTempDirectory(Context context) {
        return context.getDir(Sydelor_Temp_Directory_Name, Context.MODE_PRIVATE);
    }

    public static File getInternalTempCompressedFilesDirectory(Context context) {
        // Unlike getInternalTempDirectory, this only builds the path and does not create the
        // directory.
        String tempCompressedDirectory = context.getFilesDir() + "/" + SYDELOR_COMPRESSED_DIRECTORY_NAME;
        return new File(tempCompressedDirectory);
    }

    /**
     * Works on plain files too: a non-directory skips the walk and is deleted directly.
     */
    private static void deleteDirectory(File directory) {
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();

            if (files != null) {
                for (File child : files) {
                    // Children are removed depth-first before the parent, because File.delete
                    // fails on a directory that still has entries.
                    deleteDirectory(child);
                }
            }
        }

        // A failed delete, including for a path that no longer exists, is only logged; the caller
        // gets no result.
        boolean fileDeleted = directory.delete();
        Log.d(TAG, "deleteFile=" + fileDeleted + " for file=" + directory.getAbsolutePath());
    }

    /**
     * Deletes a file for the given uri.
     *
     * @param fileUri the uri of the file to be deleted.
     * @return true if the file is successfully deleted, otherwise returns false.
     */
    public static boolean deleteFile(Uri fileUri) {
        boolean isDeleted = false;

        // fileExists covers a null Uri or one without a path, so both lead to a false result here.
        if (MediaHelper.fileExists(fileUri)) {
            File fileToBeDeleted = new File(fileUri.getPath());
            // File.delete removes a plain file or an empty directory only; a non-empty directory
            // stays and false is returned.
            isDeleted = fileToBeDeleted.delete();
        }
        Log.d(TAG, "deleteFile = " + isDeleted + " for fileUri=" + fileUri);
        return isDeleted;
    }

    /**
     * Deletes a file.
     *
     * @param file the file reference to be deleted.
     * @return true if the file is successfully deleted, otherwise returns false.
     */
    public static boolean deleteFile(File file) {
        boolean isDeleted = false;
        if (file == null) {
            Log.d(TAG, "deleteFile =" + isDeleted + " for file=null");
            return isDeleted;
        }

        if (file.exists()) {
            isDeleted = file.delete();
        }

        Log.d(TAG, "deleteFile = " + isDeleted + " for fileUri=" + file.getPath());
        return isDeleted;
    }

    /**
     * Checks if a given uri points to valid a file.
     *
     * @param fileUri the uri of the file to be verified.
     * @return true if the file exists for the given uri, otherwise returns false.
     */
    public static boolean fileExists(Uri fileUri) {
        boolean isFileExists = false;

        // Only the path component is used, so the Uri's scheme is ignored and the path is checked
        // as a local file path.
        if (fileUri != null && fileUri.getPath() != null) {
            File fileToBeVerified = new File(fileUri.getPath());
            isFileExists = fileToBeVerified.exists();
        }

        Log.d(TAG, "fileExists = " + isFileExists + " for fileUri=" + fileUri);
        return isFileExists;
    }

    public static byte[] getByteArrayFromFile(Uri imageUri, Context context) {
        byte[] imageData;
        // try-with-resources closes the stream; a missing file surfaces as FileNotFoundException,
        // an IOException, and yields null.
        try (InputStream inputStream = context.getContentResolver().openInputStream(imageUri)) {
            imageData = getBytes(inputStream);
        } catch (IOException e) {
            Log.d(TAG, "failed to read file from " + imageUri);
            return null;
        }

        return imageData;
    }

    private static byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int bufSize = 128;
        byte[] buffer = new byte[bufSize];

        int len;
        // Reads until end of stream; a 300-byte stream whose reads fill the buffer is copied as
        // 128, 128 and 44 bytes, and an empty stream gives an empty array.
        while ((len = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, len);
        }

        return byteArrayOutputStream.toByteArray();
    }
}
