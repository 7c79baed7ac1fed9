package com.fl.saas.common.dynamic;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** The plugins stored on the device (database md_pl.db, table pgn). */
public final class PluginDb extends SQLiteOpenHelper {
    private static PluginDb instance;

    private PluginDb(Context context) {
        super(context, Constant.DB_NAME, null, 1);
    }

    public static synchronized PluginDb getInstance(Context context) {
        if (instance == null) {
            instance = new PluginDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Constant.TABLE_NAME_PLUGIN + " (" + Constant.KEY_KEY + " INTEGER PRIMARY KEY, "
                + Constant.KEY_VERSION_NAME + " TEXT, " + Constant.KEY_APK_MD5 + " TEXT, path TEXT, " + Constant.KEY_EXTRA + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<PluginInfo> getAllPlugins() {
        List<PluginInfo> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(Constant.TABLE_NAME_PLUGIN,
                new String[]{Constant.KEY_KEY, Constant.KEY_VERSION_NAME, Constant.KEY_APK_MD5, "path"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                PluginInfo info = new PluginInfo();
                info.key = c.getInt(0);
                info.version = c.getString(1);
                info.md5 = c.getString(2);
                info.pkgPath = c.getString(3);
                list.add(info);
            }
        }
        return list;
    }

    public static void clearAll(Context context) {
        getInstance(context).getWritableDatabase().delete(Constant.TABLE_NAME_PLUGIN, null, null);
    }
}
