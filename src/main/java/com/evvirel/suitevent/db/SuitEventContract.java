/*
 * Declares the SQLite schema of the local event store as constants: each nested class stands for
 * one table and holds its table name, its column names and a createScript() method. createScript()
 * turns the column names into definitions with SQLiteUtils.makeColumn, pairing each name with a
 * SQLite type (INTEGER, TEXT or REAL). It then passes the table name and that ordered array to
 * SQLiteUtils.makeCreateScript and returns the String it builds. The nested classes share no
 * state, and their methods can be called in any order. Every table except settings gets an
 * "_updated" INTEGER column as its first entry, and most tables are keyed to an event through a
 * TEXT event_id column.
 */
package com.evvirel.suitevent.db;

import com.evvirel.android_utils.utils.SQLiteUtils;

/**
 * Contains only static nested classes and final String constants, so nothing here holds mutable
 * state. Each createScript call rebuilds its String from the constants, so renaming a constant's
 * value renames the column in newly built scripts. Tables that already exist in a database keep
 * their old columns, because a creation script does not alter an existing table.
 */
public class SuitEventContract {

    /**
     * App-level record: app_id is its only INTEGER column besides _updated, and all the rest are
     * TEXT, including the multievent and active flags.
     */
    public static class App  implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "app";

        public static final String COLUMN_APP_ID = "app_id";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_DESCRIPTION = "description";
        /**
         * multievent and active are declared TEXT, so with SQLite's TEXT affinity a number written
         * to them reads back as a string, for example 1 comes back as "1".
         */
        public static final String COLUMN_MULTIEVENT = "multievent";
        public static final String COLUMN_ACTIVE = "active";
        public static final String COLUMN_ICON_URL = "icon_url";
        public static final String COLUMN_IMG_URL = "img_url";
        /**
         * The constant's name says app color, but the stored column is bg_color, so queries must
         * use the constant rather than a typed-out name.
         */
        public static final String COLUMN_APP_COLOR = "bg_color";
        /**
         * Both version columns are TEXT, so comparing versions in SQL compares strings: "10" sorts
         * before "9". A numeric check has to parse the values first.
         */
        public static final String COLUMN_APP_MIN_VERSION = "min_version_android";
        public static final String COLUMN_APP_MIN_VERSION_MSG = "version_android_msg";

        /**
         * The array order is the column order of the created table. _updated always comes first
         * and is written as a string literal, here and in the other scripts, so renaming it means
         * editing every script.
         */
        public static String createScript() {

            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_APP_ID, "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_NAME, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_DESCRIPTION, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_MULTIEVENT, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_ACTIVE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_ICON_URL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_IMG_URL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_APP_COLOR, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_APP_MIN_VERSION, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_APP_MIN_VERSION_MSG, "TEXT")
                    }
            );
        }
    }

    /**
     * Account table: account_id is TEXT, matching the TEXT account_id column that Events declares.
     */
    public static class Account  implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "accounts";


        public static final String COLUMN_ACCOUNT_ID = "account_id";
        public static final String COLUMN_NAME = "name";

        /**
         * Three columns in this order: _updated, account_id, name.
         */
        public static String createScript() {

            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_ACCOUNT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_NAME, "TEXT")
                    }
            );
        }
    }

    /**
     * One row per event, holding its status, branding colors, locales, logo and feature flags.
     * event_id is TEXT here and in the content tables below, while the menu tables key events by
     * an INTEGER eventId or event_id.
     */
    public static class Events implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "events";

        //Columns
        public static final String COLUMN_EVENT_ID = "event_id";
        public static final String COLUMN_MAIN_ACTIVITY_TYPE_ID = "main_activity_type_id";
        public static final String COLUMN_MAIN_LOCATION_ID = "main_location_id";
        public static final String COLUMN_ACCOUNT_ID = "account_id";
        public static final String COLUMN_NAME = "name";
        /**
         * token is stored as plain TEXT alongside the other event fields.
         */
        public static final String COLUMN_TOKEN = "token";
        public static final String COLUMN_STATUS = "status";
        public static final String COLUMN_MASTER_COLOR = "master_color";
        public static final String COLUMN_TINT_COLOR = "tint_color";
        public static final String COLUMN_ACCENT_COLOR = "accent_color";
        public static final String COLUMN_DEFAULT_LOCALE = "default_locale";
        /**
         * All available locales sit in one TEXT value, so a list has to be packed into a single
         * string when written and split again when read.
         */
        public static final String COLUMN_AVAILABLE_LOCALES = "available_locales";
        public static final String COLUMN_LOGO_URL = "logo_url";
        /**
         * day_ends_at is TEXT, so any time arithmetic on it has to parse the stored string first.
         */
        public static final String COLUMN_DAY_ENDS_AT = "day_ends_at";
        /**
         * share_enabled and enable_advertisement are INTEGER flags, unlike the TEXT flags in App,
         * so they read back as numbers such as 0 or 1.
         */
        public static final String COLUMN_SHARE_ENABLED = "share_enabled";
        /**
         * The constant's name reads ADVERTISEMENT_ENABLED, but the column is spelled
         * enable_advertisement.
         */
        public static final String COLUMN_ADVERTISEMENT_ENABLED = "enable_advertisement";

        public static String createScript() {

            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_EVENT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_MAIN_ACTIVITY_TYPE_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_MAIN_LOCATION_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_ACCOUNT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_NAME, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_TOKEN, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_STATUS, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_MASTER_COLOR, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_TINT_COLOR, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_ACCENT_COLOR, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_DEFAULT_LOCALE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_AVAILABLE_LOCALES, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_LOGO_URL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_DAY_ENDS_AT, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_SHARE_ENABLED, "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_ADVERTISEMENT_ENABLED, "INTEGER")
                    }
            );
        }
    }

    /**
     * Per-event table with event_id, version_id and thirteen TEXT columns, one named after each
     * content table plus push messages. They are kept as strings, so their format is whatever the
     * writer stores.
     */
    public static class Versions implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "versions";

        //Columns
        public static final String COLUMN_EVENT_ID = "event_id";
        public static final String COLUMN_VERSION_ID = "version_id";
        /**
         * Each of these thirteen constants has a matching entry in createScript. A new column
         * needs both a constant and an array entry, or the table is created without it.
         */
        public static final String COLUMN_EVENTS_LAST_UPDATE = "events_last_update";
        public static final String COLUMN_PUSH_MESSAGES_LAST_UPDATE = "push_messages_last_update";
        public static final String COLUMN_NEWS_LAST_UPDATE = "news_last_update";
        public static final String COLUMN_ORGANIZERS_LAST_UPDATE = "organizers_last_update";
        public static final String COLUMN_INFORMATION_LAST_UPDATE = "information_last_update";
        public static final String COLUMN_SPONSORS_LAST_UPDATE = "sponsors_last_update";
        public static final String COLUMN_SPONSOR_TYPES_LAST_UPDATE = "sponsor_types_last_update";
        public static final String COLUMN_LOCATIONS_LAST_UPDATE = "locations_last_update";
        public static final String COLUMN_PARTICIPANTS_LAST_UPDATE = "participants_last_update";
        public static final String COLUMN_ACTS_LAST_UPDATE = "acts_last_update";
        public static final String COLUMN_ACT_TYPES_LAST_UPDATE = "act_types_last_update";
        public static final String COLUMN_ASSISTANTS_LAST_UPDATE = "assistants_last_update";
        /**
         * The column is spelled advertisement_last_update in the singular, although the constant
         * and the Advertisements table use the plural.
         */
        public static final String COLUMN_ADVERTISEMENTS_LAST_UPDATE = "advertisement_last_update";


        /**
         * The array lists all thirteen last-update columns after event_id and version_id, in the
         * same order as the constants.
         */
        public static String createScript() {

            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_EVENT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_VERSION_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_EVENTS_LAST_UPDATE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_PUSH_MESSAGES_LAST_UPDATE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_NEWS_LAST_UPDATE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_ORGANIZERS_LAST_UPDATE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_INFORMATION_LAST_UPDATE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_SPONSORS_LAST_UPDATE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_SPONSOR_TYPES_LAST_UPDATE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_LOCATIONS_LAST_UPDATE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_PARTICIPANTS_LAST_UPDATE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_ACTS_LAST_UPDATE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_ACT_TYPES_LAST_UPDATE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_ASSISTANTS_LAST_UPDATE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_ADVERTISEMENTS_LAST_UPDATE, "TEXT")

                    }
            );
        }
    }

    /**
     * Acts table: each act carries its event_id and act_type_id as TEXT, plus media URLs, times, a
     * PDF URL and two descriptions.
     */
    public static class Acts implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "acts";

        //Columns
        public static final String COLUMN_ACT_ID = "act_id";
        public static final String COLUMN_EVENT_ID = "event_id";
        public static final String COLUMN_ACT_TYPE_ID = "act_type_id";
        public static final String COLUMN_TITLE = "title";
        /**
         * favourite is INTEGER here, and ActSession has its own favourite column. A mark stored in
         * one table is not visible to queries on the other.
         */
        public static final String COLUMN_FAVOURITE = "favourite";
        public static final String COLUMN_IMAGE_URL = "image_url";
        public static final String COLUMN_IMAGE_THUMB_URL = "image_thumb_url";
        /**
         * start_at and ends_at are TEXT, so ORDER BY on them is a string sort. It only sorts by
         * time when every value uses one fixed-width format such as ISO 8601 (for example
         * "2020-01-05T09:00" before "2020-01-05T10:00").
         */
        public static final String COLUMN_START_AT = "start_at";
        public static final String COLUMN_ENDS_AT = "ends_at";
        /**
         * The constant is COLUMN_PDF, but the column it names is pdf_url.
         */
        public static final String COLUMN_PDF = "pdf_url";
        public static final String COLUMN_LONG_DESCRIPTION = "long_description";
        public static final String COLUMN_SHORT_DESCRIPTION = "short_description";
        /**
         * allow_interaction is an INTEGER flag, like favourite.
         */
        public static final String COLUMN_ALLOW_INTERACTION = "allow_interaction";

        public static String createScript() {

            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_ACT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_EVENT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_ACT_TYPE_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_TITLE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_FAVOURITE, "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_IMAGE_URL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_IMAGE_THUMB_URL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_START_AT, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_ENDS_AT, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_PDF, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_LONG_DESCRIPTION, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_SHORT_DESCRIPTION, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_ALLOW_INTERACTION, "INTEGER")
                    }
            );
        }
    }

    /**
     * Each row pairs an act_id with a session_id and gives that session its own start_at, ends_at
     * and location_id, separate from the times in Acts.
     */
    public static class ActSession implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "actsession";

        //Columns
        public static final String COLUMN_ACT_ID = "act_id";
        public static final String COLUMN_EVENT_ID = "event_id";
        public static final String COLUMN_SESSION_ID = "session_id";
        public static final String COLUMN_START_AT = "start_at";
        public static final String COLUMN_ENDS_AT = "ends_at";
        public static final String COLUMN_LOCATION_ID = "location_id";
        /**
         * hide_time and favourite are INTEGER flags.
         */
        public static final String COLUMN_HIDE_TIME = "hide_time";
        public static final String COLUMN_FAVOURITE = "favourite";

        public static String createScript() {

            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_ACT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_EVENT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_SESSION_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_START_AT, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_ENDS_AT, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_LOCATION_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_HIDE_TIME, "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_FAVOURITE, "INTEGER")
                    }
            );
        }
    }

    /**
     * Act types per event, sharing the act_type_id column name with Acts.
     */
    public static class ActTypes implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "act_types";

        //Columns
        public static final String COLUMN_ACT_TYPE_ID = "act_type_id";
        public static final String COLUMN_EVENT_ID = "event_id";
        /**
         * COLUMN_NAME maps to the column title, not name, so code reading act type names through
         * this constant gets the title column.
         */
        public static final String COLUMN_NAME = "title";
        /**
         * position is INTEGER, so ORDER BY position is numeric: 2 sorts before 10. A TEXT column
         * would put "10" first.
         */
        public static final String COLUMN_POSITION = "position";

        public static String createScript() {

            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_ACT_TYPE_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_EVENT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_NAME, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_POSITION, "INTEGER")
                    }
            );
        }
    }

    /**
     * Information entries per event with an image, a description and contact details.
     */
    public static class Information implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "information";

        //Columns
        public static final String COLUMN_INFORMATION_ID = "information_id";
        public static final String COLUMN_EVENT_ID = "event_id";
        public static final String COLUMN_IMAGE_URL = "image_url";
        public static final String COLUMN_DESCRIPTION = "description";
        /**
         * All contact columns are TEXT, so phone and fax values keep leading zeros and a leading
         * "+" exactly as written.
         */
        public static final String COLUMN_CONTACT_FULL_NAME = "contact_full_name";
        public static final String COLUMN_CONTACT_EMAIL = "contact_email";
        public static final String COLUMN_CONTACT_FAX = "contact_fax";
        public static final String COLUMN_CONTACT_PHONE = "contact_phone";

        public static String createScript() {

            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_INFORMATION_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_EVENT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_IMAGE_URL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_DESCRIPTION, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_CONTACT_FULL_NAME, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_CONTACT_EMAIL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_CONTACT_FAX, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_CONTACT_PHONE, "TEXT")
                    }
            );
        }
    }

    /**
     * Locations with an address, images, a sort position and a point of interest given by
     * latitude, longitude, title and description.
     */
    public static class Locations implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "locations";

        //Columns
        public static final String COLUMN_LOCATION_ID = "location_id";
        public static final String COLUMN_EVENT_ID = "event_id";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_ADDRESS = "address";
        public static final String COLUMN_DESCRIPTION = "description";
        public static final String COLUMN_IMAGE_URL = "image_url";
        public static final String COLUMN_IMAGE_THUMB_URL = "image_thumb_url";
        public static final String COLUMN_POSITION = "position";
        /**
         * Latitude and longitude are REAL, so they are stored as floating-point numbers, for
         * example 40.4168, and can be compared numerically in SQL.
         */
        public static final String COLUMN_POI_LATITUDE = "poi_latitude";
        public static final String COLUMN_POI_LONGITUDE = "poi_longitude";
        public static final String COLUMN_POI_DESCRIPTION = "poi_description";
        public static final String COLUMN_POI_TITLE = "poi_title";

        public static String createScript() {

            // The array lists image_thumb_url and position before address, which differs from the
            // order of the constants. The created table follows the array, which matters for any
            // code that reads columns by index.
            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_LOCATION_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_TITLE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_IMAGE_THUMB_URL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_POSITION, "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_ADDRESS, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_DESCRIPTION, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_IMAGE_URL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_POI_LATITUDE, "REAL"),
                            SQLiteUtils.makeColumn(COLUMN_POI_LONGITUDE, "REAL"),
                            SQLiteUtils.makeColumn(COLUMN_POI_DESCRIPTION, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_POI_TITLE, "TEXT")
                    }
            );
        }
    }

    /**
     * Participants with a name, images, description, email and an INTEGER position used for
     * numeric ordering.
     */
    public static class Participants implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "participants";

        //Columns
        public static final String COLUMN_PARTICIPANT_ID = "participant_id";
        public static final String COLUMN_EVENT_ID = "event_id";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_IMAGE_URL = "image_url";
        public static final String COLUMN_IMAGE_THUMB_URL = "image_thumb_url";
        public static final String COLUMN_DESCRIPTION = "description";
        public static final String COLUMN_POSITION = "position";
        public static final String COLUMN_EMAIL = "email";

        public static String createScript() {

            // Column order here is _updated, participant_id, name, images, description, position,
            // email.
            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_PARTICIPANT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_NAME, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_IMAGE_URL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_IMAGE_THUMB_URL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_DESCRIPTION, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_POSITION, "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_EMAIL, "TEXT")
                    }
            );
        }
    }

    /**
     * Sponsors with contact fields (web, email, phone) and images. Their INTEGER position is
     * separate from the per-link sponsor_position in EventsSponsors.
     */
    public static class Sponsors implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "sponsors";

        //Columns
        public static final String COLUMN_SPONSOR_ID = "sponsor_id";
        public static final String COLUMN_EVENT_ID = "event_id";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_WEB = "web";
        public static final String COLUMN_DESCRIPTION = "description";
        public static final String COLUMN_EMAIL = "email";
        /**
         * phone is TEXT, so formatting characters and leading zeros are kept as written.
         */
        public static final String COLUMN_PHONE = "phone";
        public static final String COLUMN_IMAGE_URL = "image_url";
        public static final String COLUMN_IMAGE_THUMB_URL = "image_thumb_url";
        public static final String COLUMN_POSITION = "position";

        public static String createScript() {

            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_SPONSOR_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_NAME, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_WEB, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_DESCRIPTION, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_EMAIL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_PHONE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_IMAGE_URL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_IMAGE_THUMB_URL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_POSITION, "INTEGER")
                    }
            );
        }
    }

    /**
     * Sponsor types per event. Their sponsor_type_id column name matches the one in
     * EventsSponsors, which assigns a type per event-sponsor link.
     */
    public static class SponsorTypes implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "sponsor_types";

        //Columns
        public static final String COLUMN_SPONSOR_TYPE_ID = "sponsor_type_id";
        public static final String COLUMN_EVENT_ID = "event_id";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_POSITION = "position";

        public static String createScript() {

            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_SPONSOR_TYPE_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_EVENT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_TITLE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_POSITION, "INTEGER")
                    }
            );
        }
    }

    /**
     * News items per event. published_at is TEXT, so sorting by date depends on the stored string
     * format, as with Acts.start_at.
     */
    public static class News implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "news";

        //Columns
        public static final String COLUMN_NEWS_ID = "news_id";
        public static final String COLUMN_EVENT_ID = "event_id";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_DESCRIPTION = "description";
        public static final String COLUMN_IMAGE_URL = "image_url";
        public static final String COLUMN_IMAGE_THUMB_URL = "image_thumb_url";
        public static final String COLUMN_PUBLISHED_AT = "published_at";


        public static String createScript() {

            // published_at is placed before the two image columns in the created table, unlike the
            // constant order above.
            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_NEWS_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_EVENT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_TITLE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_DESCRIPTION, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_PUBLISHED_AT, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_IMAGE_URL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_IMAGE_THUMB_URL, "TEXT")
                    }
            );
        }
    }

    /**
     * Organizers with name, images and INTEGER position. Event membership and per-event order are
     * stored separately in EventsOrganizers.
     */
    public static class Organizers implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "organizers";

        //Columns
        public static final String COLUMN_ORGANIZER_ID = "organizer_id";
        public static final String COLUMN_EVENT_ID = "event_id";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_IMAGE_URL = "image_url";
        public static final String COLUMN_IMAGE_THUMB_URL = "image_thumb_url";
        public static final String COLUMN_POSITION = "position";

        public static String createScript() {

            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_ORGANIZER_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_NAME, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_IMAGE_URL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_IMAGE_THUMB_URL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_POSITION, "INTEGER")
                    }
            );
        }
    }

    /**
     * Push messages per event with a title, a description, a sent_at string and a read marker.
     */
    public static class PushMessages implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "push_messages";

        //Columns
        public static final String COLUMN_PUSH_MESSAGE_ID = "push_message_id";
        public static final String COLUMN_EVENT_ID = "event_id";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_DESCRIPTION = "description";
        public static final String COLUMN_SENT_AT = "sent_at";
        /**
         * read is TEXT rather than an INTEGER flag, so a stored 1 reads back as "1" and a SQL test
         * like read = 1 relies on SQLite's affinity conversion.
         */
        public static final String COLUMN_READ = "read";

        public static String createScript() {

            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_PUSH_MESSAGE_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_EVENT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_TITLE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_DESCRIPTION, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_SENT_AT, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_READ, "TEXT")
                    }
            );
        }
    }

    /**
     * Settings rows hold a permalink and a data_1 value per event_id.
     */
    public static class Setting implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "settings";

        //Columns
        public static final String COLUMN_EVENT_ID = "event_id";
        public static final String COLUMN_PERMALINK = "permalink";
        public static final String COLUMN_DATA_1 = "data_1";

        public static String createScript() {

            // This is the only script without an _updated column, so code that writes _updated to
            // every table has to leave this one out.
            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn(COLUMN_EVENT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_PERMALINK, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_DATA_1, "TEXT")
                    }
            );
        }
    }

    /**
     * Menu configuration per event: a logo, a background image, colors and Twitter fields.
     */
    public static class EventMenuConfig implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "event_menu_config";

        //Columns
        public static final String COLUMN_CONFIG_ID = "id";
        /**
         * eventId is INTEGER here, while Events.event_id is TEXT. In a SQL comparison between the
         * two, SQLite applies numeric affinity to the TEXT side, so "12" matches 12.
         */
        public static final String COLUMN_CONFIG_EVENT_ID = "eventId";
        public static final String COLUMN_CONFIG_LOGO_URL = "logoUrl";
        public static final String COLUMN_CONFIG_BG_IMAGE_URL = "bgImageUrl";
        public static final String COLUMN_CONFIG_BG_COLOR = "bgColor";
        public static final String COLUMN_CONFIG_ICON_COLOR = "iconColor";
        /**
         * The constant is abbreviated TRANSP, but the column is transparentColor.
         */
        public static final String COLUMN_CONFIG_TRANSP_COLOR = "transparentColor";
        /**
         * twitterUser and twitterContent are stored as TEXT.
         */
        public static final String COLUMN_CONFIG_TWITTER_USER = "twitterUser";
        public static final String COLUMN_CONFIG_TWITTER_CONTENT = "twitterContent";

        public static String createScript() {

            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_CONFIG_ID, "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_CONFIG_EVENT_ID, "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_CONFIG_LOGO_URL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_CONFIG_BG_IMAGE_URL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_CONFIG_BG_COLOR, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_CONFIG_ICON_COLOR, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_CONFIG_TRANSP_COLOR, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_CONFIG_TWITTER_USER, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_CONFIG_TWITTER_CONTENT, "TEXT")
                    }
            );
        }
    }

    /**
     * Menu entries per event, each with a type, a title, an optional web view URL, an icon, an
     * active flag and an INTEGER position.
     */
    public static class EventMenuItems implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "event_menu_items";

        //Columns
        public static final String COLUMN_MENU_ITEM_ID = "id";
        public static final String COLUMN_MENU_EVENT_ID = "eventId";
        /**
         * config_id is TEXT, while EventMenuConfig.id is INTEGER. In a SQL join, SQLite applies
         * numeric affinity to the TEXT side before comparing, so "3" matches 3.
         */
        public static final String COLUMN_MENU_CONFIG_ID = "config_id";
        /**
         * active is an INTEGER flag here, unlike the TEXT active column in App.
         */
        public static final String COLUMN_MENU_ITEM_ACTIVE = "active";
        public static final String COLUMN_MENU_ITEM_TYPE = "itemType";
        public static final String COLUMN_MENU_ITEM_TITLE = "title";
        public static final String COLUMN_MENU_ITEM_WEB_VIEW_URL = "web_view_url";
        public static final String COLUMN_MENU_ITEM_POSITION = "position";
        public static final String COLUMN_MENU_ITEM_ICON_URL = "iconUrl";

        public static String createScript() {

            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_MENU_ITEM_ID, "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_MENU_EVENT_ID, "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_MENU_CONFIG_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_MENU_ITEM_ACTIVE, "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_MENU_ITEM_TYPE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_MENU_ITEM_TITLE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_MENU_ITEM_WEB_VIEW_URL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_MENU_ITEM_POSITION, "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_MENU_ITEM_ICON_URL, "TEXT")
                    }
            );
        }
    }

    /**
     * Extra menu links per event. Both item_id and event_id are INTEGER here, unlike the TEXT
     * event_id in most other tables.
     */
    public static class CustomMenuItems implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "custom_menu_items";

        //Columns
        public static final String COLUMN_ITEM_ID = "item_id";
        public static final String COLUMN_EVENT_ID = "event_id";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_URL = "url";
        public static final String COLUMN_POSITION = "position";

        public static String createScript() {

            // position is INTEGER, so custom items sort numerically, with 2 before 10.
            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_ITEM_ID, "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_EVENT_ID, "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_TITLE, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_URL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_POSITION, "INTEGER")
                    }
            );
        }
    }

    /**
     * Link rows that tie an event to a sponsor and a sponsor type through TEXT ids.
     * sponsor_position orders each link independently of Sponsors.position.
     */
    public static class EventsSponsors implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "events_sponsors";

        //Columns
        public static final String COLUMN_EVENT_SPONSOR_ID = "event_sponsor_id";
        public static final String COLUMN_EVENT_ID = "event_id";
        public static final String COLUMN_SPONSOR_ID = "sponsor_id";
        public static final String COLUMN_SPONSOR_TYPE_ID = "sponsor_type_id";
        public static final String COLUMN_SPONSOR_POSITION = "sponsor_position";

        public static String createScript() {

            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_EVENT_SPONSOR_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_EVENT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_SPONSOR_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_SPONSOR_TYPE_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_SPONSOR_POSITION, "INTEGER")
                    }
            );
        }
    }

    /**
     * Link rows that tie an event to an organizer through TEXT ids, with their own INTEGER
     * position.
     */
    public static class EventsOrganizers implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "events_organizers";

        //Columns
        public static final String COLUMN_EVENT_ORGANIZER_ID = "event_organizer_id";
        public static final String COLUMN_EVENT_ID = "event_id";
        public static final String COLUMN_ORGANIZER_ID = "organizer_id";
        public static final String COLUMN_POSITION = "position";

        public static String createScript() {

            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_EVENT_ORGANIZER_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_EVENT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_ORGANIZER_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_POSITION, "INTEGER")
                    }
            );
        }
    }

    /**
     * The table name is event_participants, without the "s" that the other link tables
     * (events_sponsors, events_organizers) carry, so raw SQL must use the constant.
     */
    public static class EventsParticipants implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "event_participants";

        //Columns
        public static final String COLUMN_EVENT_PARTICIPANT_ID = "event_participant_id";
        public static final String COLUMN_EVENT_ID = "event_id";
        public static final String COLUMN_PARTICIPANT_ID = "participant_id";
        /**
         * participant_position is separate from Participants.position and is INTEGER, so it sorts
         * numerically.
         */
        public static final String COLUMN_PARTICIPANT_POSITION = "participant_position";

        public static String createScript() {

            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_EVENT_PARTICIPANT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_EVENT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_PARTICIPANT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_PARTICIPANT_POSITION, "INTEGER")
                    }
            );
        }
    }

    /**
     * Link rows that tie an act to a location within an event. Here event_id is the last column of
     * the created table.
     */
    public static class ActsLocations implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "acts_locations";

        //Columns
        public static final String COLUMN_ACT_LOCATION_ID = "act_location_id";
        public static final String COLUMN_ACT_ID = "act_id";
        public static final String COLUMN_LOCATION_ID = "location_id";
        public static final String COLUMN_POSITION = "position";
        public static final String COLUMN_EVENT_ID = "event_id";

        public static String createScript() {

            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_ACT_LOCATION_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_ACT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_LOCATION_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_POSITION, "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_EVENT_ID, "TEXT")
                    }
            );
        }
    }

    /**
     * Link rows that tie an act to a participant within an event. Unlike ActsLocations, this table
     * has no position column, so its rows have no stored order.
     */
    public static class ActsParticipants implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "acts_participants";

        //Columns
        public static final String COLUMN_ACT_PARTICIPANT_ID = "act_participant_id";
        public static final String COLUMN_ACT_ID = "act_id";
        public static final String COLUMN_PARTICIPANT_ID = "participant_id";
        public static final String COLUMN_EVENT_ID = "event_id";

        public static String createScript() {

            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_ACT_PARTICIPANT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_ACT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_PARTICIPANT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_EVENT_ID, "TEXT")
                    }
            );
        }
    }

    /**
     * Assistants per event, with the given name and surnames in separate TEXT columns and a
     * company_name.
     */
    public static class Assistants implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "assistants";

        //Columns
        public static final String COLUMN_ASSISTANT_ID = "assistant_id";
        public static final String COLUMN_EVENT_ID = "event_id";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_SURNAMES = "surnames";
        public static final String COLUMN_COMPANY_NAME = "company_name";

        public static String createScript() {

            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_ASSISTANT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_EVENT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_NAME, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_SURNAMES, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_COMPANY_NAME, "TEXT")
                    }
            );
        }
    }

    /**
     * Advertisements per event, each with a name, a link URL, an image URL and an INTEGER position
     * for numeric ordering.
     */
    public static class Advertisements implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "advertisements";

        public static final String COLUMN_ADVERTISEMENT_ID = "advertisement_id";
        public static final String COLUMN_EVENT_ID = "event_id";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_LINK_URL = "link_url";
        public static final String COLUMN_IMAGE_URL = "image_url";
        public static final String COLUMN_POSITION = "position";

        public static String createScript() {

            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_ADVERTISEMENT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_EVENT_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_NAME, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_LINK_URL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_IMAGE_URL, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_POSITION, "INTEGER")
                    }
            );
        }
    }

    /**
     * Poll votes keyed by answer, question and event ids, all TEXT. This contract declares no poll
     * question or answer table, so these ids have no table here to join against.
     */
    public static class PollVotes implements SuitEventBaseColumns {
        public static final String TABLE_NAME = "poll_votes";

        public static final String COLUMN_POLL_ANSWER_ID = "poll_answer_id";
        public static final String COLUMN_POLL_QUESTION_ID = "poll_question_id";
        public static final String COLUMN_EVENT_ID = "event_id";

        public static String createScript() {

            // No vote count or voter column is declared, so each row records only the answer,
            // question and event ids plus _updated.
            return SQLiteUtils.makeCreateScript(TABLE_NAME,
                    new String[]{
                            SQLiteUtils.makeColumn("_updated", "INTEGER"),
                            SQLiteUtils.makeColumn(COLUMN_POLL_ANSWER_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_POLL_QUESTION_ID, "TEXT"),
                            SQLiteUtils.makeColumn(COLUMN_EVENT_ID, "TEXT")
                    }
            );
        }
    }
}
