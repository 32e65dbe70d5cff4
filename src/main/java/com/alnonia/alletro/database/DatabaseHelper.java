package com.alnonia.alletro.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alnonia.alletro.model.sql.match.club.SQLMatchClub;
import com.alnonia.alletro.model.sql.match.club.SQLMatchClubAtlas;
import com.alnonia.alletro.model.sql.match.club.SQLMatchClubDetail;
import com.alnonia.alletro.model.sql.match.club.SQLMatchClubHistory;
import com.alnonia.alletro.model.sql.match.club.SQLMatchClubHotspot;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

/**
 * 本地缓存数据库：战队相关数据的 cupboard 表
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "alletro.db";
    private static final int DATABASE_VERSION = 1;

    static {
        cupboard().register(SQLMatchClub.class);
        cupboard().register(SQLMatchClubAtlas.class);
        cupboard().register(SQLMatchClubDetail.class);
        cupboard().register(SQLMatchClubHistory.class);
        cupboard().register(SQLMatchClubHotspot.class);
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        cupboard().withDatabase(db).createTables();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        cupboard().withDatabase(db).upgradeTables();
    }
}
