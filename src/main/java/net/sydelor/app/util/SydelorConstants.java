/*
 * Shared constants: an invalid-id marker, intent extra keys, one request code and a minimum
 * accessibility size.
 */
package net.sydelor.app.util;

public interface SydelorConstants {

    int INVALID_ID = -1;

    String EXTRA_KEY_SLOT_ID = "extra_key_slot_Id";
    String EXTRA_KEY_SLOT_STAFF_ID = "extra_key_slot_staff_id";
    String EXTRA_KEY_AUDIO_FILE_PATH = "extra_key_audio_file_path";
    String EXTRA_KEY_API_VERSION = "extra_key_api_version";
    String EXTRA_KEY_VERIFIED_BY_REQUIRED = "extra_key_verified_by_required";
    String EXTRA_KEY_VERIFIED_BY_VALUE = "extra_key_verified_by_value";

    /**
     * This is the same value as PermissionHandler's camera request code, so a callback that
     * handles both must also check which request it is answering.
     */
    int REQ_CODE_CLIENT_VERIFICATION = 100;

    int MIN_ACCESSIBILITY_SIZE = 48;
}
