/*
 * Shared static values: font file paths, preference and bundle key strings, database and column
 * names, and ad counters.
 */
package ws.TalsaLix.learningEnglishWithSound.utils;

public class Constant {

    public static final String FONT_PATH_SEMIBOLD = "fonts/montserrat_semibold.ttf";
    public static final String FONT_PATH_REGULAR = "fonts/montserrat_regular.ttf";

    //Preference
    public static final String NOTIFICATION_PREF = "NotificationPref";
    public static final String NEW_NOTI = "new_notification";
    public static final String REMINDER_PREF = "RemindMePref";
    public static final String REMINDER_STATUS = "reminderStatus";
    public static final String HOUR = "hour";
    public static final String MIN = "min";

    public static final String BUNDLE_KEY_TITLE = "title";
    public static final String BUNDLE_KEY_MESSAGE = "message";
    public static final String BUNDLE_KEY_URL = "url";


    //Databse
    public static String DB_NAME = "storybook.sqlite";
    public static final String TBL_LATEST = "tbl_latest_story";
    public static final String TBL_TOPICS = "tbl_topics";
    public static final String TBL_CATEGORY = "tbl_category";
    public static final String TBL_TOPIC_COLUMN_ID = "topic_id";
    /**
     * Holds the same string as TBL_CATEGORY_COLUMN_ID, so both constants name a cat_id column in
     * their own tables.
     */
    public static final String TBL_TOPIC_CAT_COLUMN_ID = "cat_id";
    public static final String TBL_TOPIC_COLUMN_NAME = "topic_name";
    public static final String TBL_TOPIC_COLUMN_IMAGE = "topic_image";
    public static final String TBL_TOPIC_COLUMN_STORIES = "topic_stories";
    public static final String TBL_TOPIC_COLUMN_LASTVIEWED = "topic_last_viewed";
    public static final String TBL_TOPIC_COLUMN_ISFAVORITE = "topic_stories_isfav";
    public static final String TBL_CATEGORY_COLUMN_ID = "cat_id";
    public static final String TBL_CATEGORY_COLUMN_NAME = "cat_name";
    public static final String TBL_CATEGORY_COLUMN_IMAGE = "cat_image";

    //Ads
    public static int adCount;
    public static int adShow = 4;
    public static int adShowQuiz = 10;
    public static int adShowTraslator = 2;
    public static int adShowDetails = 6;

}
