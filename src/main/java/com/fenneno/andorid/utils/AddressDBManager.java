package com.fenneno.andorid.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 地址数据库: the region database ships as a raw resource and is copied into the app's databases
 * dir, from where RegionsData reads its table base_region.
 */
public class AddressDBManager {

    public static final String DB_NAME = "base_region.db";

    private Context context;

    public AddressDBManager(Context context) {
        this.context = context;
    }

    /**
     * 将raw里的数据库写入应用的数据库目录. packageName names the app whose databases dir it is,
     * the one of this context. A copy that is already there is kept.
     */
    public void writeDatabaseToSqlite(int rawResId, String packageName) {
        File dbFile = context.getDatabasePath(DB_NAME);
        if (dbFile.exists()) {
            return;
        }
        dbFile.getParentFile().mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getResources().openRawResource(rawResId);
            out = new FileOutputStream(dbFile);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A half-written file would be kept by the next call.
            dbFile.delete();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开数据库, read only.
     */
    public SQLiteDatabase getReadableDatabase() {
        return SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }
}
