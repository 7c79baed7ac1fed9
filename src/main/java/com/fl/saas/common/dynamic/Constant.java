/*
 * Shared constants for the plugin subsystem: init status codes, directory names, plugin type
 * numbers, metadata field names, and the local database and table names.
 */
package com.fl.saas.common.dynamic;

public class Constant {

    public static final int INIT_STATUS_FAIL = -1;
    public static final int INIT_STATUS_SUCCESS = 1;
    public final static String SDK_FILE_DIR_NAME = "md_dy_d";
    /**
     * Joined with a plugin key to name that plugin's directory, as DynamicManager does; for
     * example, key 1 gives ".md_pl_1".
     */
    public final static String PLUGIN_FILE_DIR_NAME_PREFIX = ".md_pl_";


    /*插件类型，参照后台*/
    public final static int PLUGIN_TYPE_CACHE_AD = 1;
    public final static int PLUGIN_TYPE_CACHE_CPA = 2;
    public static final int PLUGIN_TYPE_ANTI_HOOK = 3;

    /**
     * Field names for plugin metadata; KEY_KEY names the plugin-type field.
     */
    public static final String KEY_APK_MD5 = "contentKey";
    public static final String KEY_VERSION_NAME = "pluginVersion";
    public static final String KEY_EXTRA = "extraJson";
    public static final String KEY_KEY = "pluginType";

    //数据库
    public static final String DB_NAME = "md_pl.db";
    public static final String TABLE_NAME_PLUGIN = "pgn";

}
