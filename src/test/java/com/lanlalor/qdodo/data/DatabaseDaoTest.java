/*
 * Checks that saving the same member twice updates its stored row instead of adding a second one.
 * The second save's nickname is read back, and the QDODO_MEMBER table, opened read-only at
 * DatabaseDao.dbPath, must hold exactly one row.
 */
package com.lanlalor.qdodo.data;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.lanlalor.qdodo.activity.login.Flows;
import com.lanlalor.qdodo.model.LoginSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseDaoTest {

    @Test
    public void theCopiedDatabaseKeepsOneRowPerMember() throws Exception {
        Flows.start(); // waits for the application's copy of qdodo.db from the assets

        LoginSession member = new LoginSession();
        member.setMno("M100");
        member.setAccount("alice");
        member.setNickname("Alice");
        DatabaseDao.saveMember(member);
        // The member number M100 stays the same and only the nickname changes, so this save must
        // replace the row.
        member.setNickname("Alicia");
        DatabaseDao.saveMember(member);

        LoginSession saved = DatabaseDao.queryMember();
        assertEquals("alice", saved.getAccount());
        assertEquals("Alicia", saved.getNickname());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DatabaseDao.dbPath, null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "QDODO_MEMBER"));
        db.close();
    }
}
