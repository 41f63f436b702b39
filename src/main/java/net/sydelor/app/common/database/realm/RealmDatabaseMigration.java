/*
 * Upgrades the stored Realm schema one version at a time. Each if block handles one version and
 * increments oldVersion, so control falls into the next block and an older database runs every
 * later step in order. For example, a v3 database adds OfflineConfig, then locationType, then the
 * caregiver fields, then the staff fields, ending at 7. If a step cannot apply and oldVersion is
 * still below newVersion, an IllegalStateException aborts the migration.
 */
package net.sydelor.app.common.database.realm;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Locale;

import net.sydelor.app.common.interfaces.Pin;
import net.sydelor.app.offline.domain.OfflineUser;
import net.sydelor.app.util.encryption.PinEncryptionUtils;
import net.sydelor.core.analytics.Logger;

public class RealmDatabaseMigration implements RealmMigration {

    private static final Logger log = Logger.getLogger(RealmDatabaseMigration.class);

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.getSchema();

        if (oldVersion == 1) {
            RealmObjectSchema offlineUserSchema = schema.get("OfflineUser");
            // The new columns are added before transform, so they exist when each object is
            // rewritten.
            offlineUserSchema.addField("pinSalt", String.class)
                    .addField("pinHash", String.class)
                    .addField("pinVersion", int.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            if (obj.hasField("pin")) {
                                // Derives salt, hash and version from the stored pin string,
                                // passing a fresh, empty OfflineUser.
                                Pin pin = PinEncryptionUtils.encryptPin((String) obj.get("pin"), new OfflineUser());
                                obj.set("pinSalt", pin.getPinSalt());
                                obj.set("pinHash", pin.getPinHash());
                                obj.set("pinVersion", pin.getPinVersion());
                            }
                        }
                    });
            // Removed only after transform has read every object's pin; removing it earlier would
            // lose the values to convert.
            offlineUserSchema.removeField("pin");

            log.debug("Migration is done from v{} to v{}", oldVersion, newVersion);
            oldVersion++;
        }

        if (oldVersion == 2) {
            schema.get("OfflineSlot")
                    .addField("startDateTime", String.class)
                    .addField("endDateTime", String.class);

            log.debug("Migration is done from v{} to v{}", oldVersion, newVersion);
            oldVersion++;
        }

        if (oldVersion == 3) {
            schema.create("OfflineConfig")
                    .addField("key", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("value", String.class);

            log.debug("Migration is done from v{} to v{}", oldVersion, newVersion);
            oldVersion++;
        }

        if (oldVersion == 4) {
            RealmObjectSchema slotEventSchema = schema.get("OfflineSlotEvent");

            // When OfflineSlotEvent is absent, oldVersion stays at 4. The later blocks then skip,
            // and the final check throws if newVersion is higher.
            if (slotEventSchema != null) {
                slotEventSchema.addField("locationType", String.class);

                log.debug("Migration is done from v{} to v{}", oldVersion, newVersion);
                oldVersion++;
            }
        }

        if (oldVersion == 5) {
            RealmObjectSchema slotSchema = schema.get("OfflineSlot");
            RealmObjectSchema slotEventSchema = schema.get("OfflineSlotEvent");

            // Both schemas must exist. Otherwise the version does not advance and the final check
            // reports the gap.
            if (slotSchema != null && slotEventSchema != null) {
                slotSchema.addField("residingCaregiverRequired", Boolean.class);
                slotEventSchema.addField("residingCaregiver", Boolean.class);

                log.debug("Migration is done from v{} to v{}", oldVersion, newVersion);
                oldVersion++;
            }
        }

        if (oldVersion == 6) {
            RealmObjectSchema slotSchema = schema.get("OfflineSlot");
            RealmObjectSchema slotEventSchema = schema.get("OfflineSlotEvent");

            if (slotSchema != null && slotEventSchema != null) {
                slotSchema.addField("secondaryStaffIdentificationRequired", Boolean.class);
                slotEventSchema.addField("secondaryStaff", Boolean.class);

                log.debug("Migration is done from v{} to v{}", oldVersion, newVersion);
                oldVersion++;
            }
        }

        // Catches any step that was skipped or never defined. For example, starting from v0 no
        // block matches, so "v0 to v7" is reported.
        if (oldVersion < newVersion) {
            throw new IllegalStateException(
                    String.format(Locale.US, "Migration missing from v%d to v%d", oldVersion, newVersion));
        }

    }

}
