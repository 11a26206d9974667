/*
 * Provides static SQLite access to the file at dbPath for three tables: members, user devices and
 * a message list. Each method opens the file itself with openOrCreateDatabase and closes it again
 * before returning normally, so no connection is shared between calls. saveMember and saveDevice
 * try an update first and insert only when no row changed, which gives an upsert keyed on
 * MEMBER_NO or on DEVICE_ID. The query methods return null when an exception is thrown, while
 * every write method except saveMessage lets exceptions reach the caller.
 */
package com.lanlalor.qdodo.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.juts.framework.engine.Service;
import com.lanlalor.qdodo.model.LoginSession;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 数据库操作
 */
public class DatabaseDao extends Service {

    /**
     * An absolute path inside the app's data directory; DatabaseInitThread copies the bundled
     * database here, and every method below opens this path.
     */
    public static String dbPath = "/data/data/com.lanlalor.qdodo/databases/qdodo.db";

    /**
     * 查询Member
     */
    public static LoginSession queryMember() {
        SQLiteDatabase db;
        db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        LoginSession loginSession = null;
        String sql = "select * from QDODO_MEMBER";
        //根据sql查询
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if(cursor != null) {
                if(cursor.moveToNext()) {
                    if(loginSession == null) {
                        loginSession = new LoginSession();
                    }
                    loginSession.setMno(cursor.getString(cursor.getColumnIndex("MEMBER_NO")));
                    loginSession.setRealName(cursor.getString(cursor.getColumnIndex("TNAME")));
                    loginSession.setAccount(cursor.getString(cursor.getColumnIndex("USER_ACCOUNT")));
                    loginSession.setPassword(cursor.getString(cursor.getColumnIndex("PASSWORD")));
                    loginSession.setNickname(cursor.getString(cursor.getColumnIndex("USER_NICKNAME")));
                    loginSession.setSex(cursor.getString(cursor.getColumnIndex("SEX")));
                    loginSession.setLoginToken(cursor.getString(cursor.getColumnIndex("TOKEN")));
                    loginSession.setAvatar(cursor.getString(cursor.getColumnIndex("HEAR_PIO")));
                    loginSession.setMobile(cursor.getString(cursor.getColumnIndex("PHONE_NUMBER")));
                    loginSession.setRegion(cursor.getString(cursor.getColumnIndex("USER_ADDRESS")));
                    loginSession.setEmailAddress(cursor.getString(cursor.getColumnIndex("EMAIL")));
                    loginSession.setLevel(cursor.getString(cursor.getColumnIndex("ACCOUNT_TYPE")));
                    System.out.println("xingbie=========="+cursor.getString(cursor.getColumnIndex("SEX")));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if(cursor != null) {
                cursor.close();
            }
            if(db != null) {
                db.close();
            }
        }
        return loginSession;
    }

    /**
     * Returns the DEVICE_PATH of the first row matching both keys, "" when no row matches, and
     * null on an exception; the map only holds the row briefly.
     */
    public static String queryDevicePath(String memberNo,String deviceId) {
        SQLiteDatabase db;
        db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        HashMap device = null;
        String sql = "select * from QDODO_USER_DEVICE where MEMBER_NO=? and DEVICE_ID=?";
        //根据sql查询
        Cursor cursor = null;
        try {
            // String.valueOf turns a null argument into the text "null", so a null key is bound as
            // that string and not as SQL NULL.
            cursor = db.rawQuery(sql, new String[]{String.valueOf(memberNo), String.valueOf(deviceId)});
            if(cursor != null) {
                if(cursor.moveToNext()) {
                    if(device == null) {
                        device = new HashMap();
                    }
                    device.put("MEMBER_NO",cursor.getString(cursor.getColumnIndex("MEMBER_NO")));
                    device.put("DEVICE_ID",cursor.getString(cursor.getColumnIndex("DEVICE_ID")));
                    device.put("DEVICE_PATH",cursor.getString(cursor.getColumnIndex("DEVICE_PATH")));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if(cursor != null) {
                cursor.close();
            }
            if(db != null) {
                db.close();
            }
        }
        return device==null?"":(String)device.get("DEVICE_PATH");
    }

    /**
     * Upserts the session: if updateMember changes at least one row nothing is inserted. For
     * example, when member "M1" already exists the update returns 1 and the insert is skipped. The
     * INSERT depends on the table's column order being member no, real name, account, password,
     * nickname, email, mobile, avatar, region, sex, token and level.
     */
    public static void saveMember(LoginSession loginSession) {
        if(updateMember(loginSession)<=0){
        SQLiteDatabase db; //数据库操作对象
        db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        db.beginTransaction(); // 开始事务
        try {
            db.execSQL(
                    "INSERT INTO QDODO_MEMBER VALUES(?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?)",
                    new Object[] { loginSession.getMno(), loginSession.getRealName(),
                            loginSession.getAccount(),loginSession.getPassword(),
                            loginSession.getNickname(),loginSession.getEmailAddress(),
                            loginSession.getMobile(),loginSession.getAvatar(),
                            loginSession.getRegion(),loginSession.getSex(),
                            loginSession.getLoginToken(),loginSession.getLevel()});
            db.setTransactionSuccessful(); // 设置事务成功完成
        } finally { // 结束事务
            db.endTransaction();
            db.close();
        }
        }
    }
    /**
     * Removes every row of QDODO_MEMBER.
     */
    public static void clearMembers(String memberNo) {
        SQLiteDatabase db; //数据库操作对象
        db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);

        Log.e("====ttttttttttt==>>","=====>>"+LoginSession.getInstance().getAccount());
        db.execSQL("delete from QDODO_MEMBER", new Object[0]);
        db.close();
    }


    /**
     * The update matches DEVICE_ID alone, so a device id that is already stored is moved to the
     * given member and path instead of getting a second row. The insert order is member, device
     * id, path, which differs from the parameter order.
     */
    public static void saveDevice(String memberNo,String devicePath,String deviceId) {
        if(updateDevice(memberNo,devicePath,deviceId)<=0) {
            SQLiteDatabase db; //数据库操作对象
            db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
            Log.e("", "----数据-------" + deviceId);
            db.beginTransaction(); // 开始事务
            try {
                db.execSQL(
                        "INSERT INTO QDODO_USER_DEVICE VALUES(?, ?, ?)",
                        new Object[]{memberNo, deviceId, devicePath});
                db.setTransactionSuccessful(); // 设置事务成功完成
            } finally { // 结束事务
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * The map keys MNO, title, txt and time fill the table's four columns in order, the same keys
     * queryMessages produces. If execSQL throws, setTransactionSuccessful is skipped, so
     * endTransaction rolls the insert back and the error is only printed.
     */
    public static void saveMessage(HashMap map) {
        SQLiteDatabase db; //数据库操作对象
        db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);

        db.beginTransaction(); // 开始事务
        try {
                db.execSQL(
                        "INSERT INTO QDODO_MSG_LIST VALUES(?, ?, ?, ?)",
                        new Object[]{ map.get("MNO"), map.get("title"), map.get("txt"), map.get("time")});
            db.setTransactionSuccessful(); // 设置事务成功完成
        } catch (Exception e) {
            e.printStackTrace();
        }finally { // 结束事务
            db.endTransaction();
            db.close();
        }
    }
    /**
     * 更新Member
     */
    public static int updateMember(LoginSession loginSession) {
        // Returns the number of rows whose MEMBER_NO matches; 0 tells saveMember to insert. Every
        // listed column is overwritten, including with null values taken from the session.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        int result = -1;
        ContentValues cv = new ContentValues();
        cv.put("PASSWORD", loginSession.getPassword());
        cv.put("USER_NICKNAME", loginSession.getNickname());
        cv.put("SEX", loginSession.getSex());
        cv.put("MEMBER_NO", loginSession.getMno());
        cv.put("USER_ACCOUNT", loginSession.getAccount());
        cv.put("TOKEN", loginSession.getLoginToken());
        cv.put("HEAR_PIO", loginSession.getAvatar());
        cv.put("PHONE_NUMBER", loginSession.getMobile());
        cv.put("EMAIL", loginSession.getEmailAddress());
        cv.put("USER_ADDRESS", loginSession.getRegion());
        cv.put("TNAME", loginSession.getRealName());
        cv.put("ACCOUNT_TYPE", loginSession.getLevel());
        System.out.println("====="+"getUserName=====" +loginSession.getAccount());
        System.out.println("xingbie=========="+loginSession.getRegion());
        result = db.update("QDODO_MEMBER", cv, "MEMBER_NO = ?", new String[]{loginSession.getMno()});
        db.close();
        return result;
    }
    /**
     * Matches on DEVICE_ID only and rewrites all three columns, so the member number of an
     * existing device can change here.
     */
    public static int updateDevice(String memberNo,String devicePath,String deviceId) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        int result = -1;
        ContentValues cv = new ContentValues();
        cv.put("MEMBER_NO", memberNo);
        cv.put("DEVICE_ID", deviceId);
        cv.put("DEVICE_PATH", devicePath);
        result = db.update("QDODO_USER_DEVICE", cv, "DEVICE_ID = ?", new String[]{deviceId});
        db.close();
        return result;
    }
    /**
     * Returns the member's messages with the largest MSG_TIME first, as maps using the same keys
     * saveMessage reads, so one can be passed back to deleteMessage. It returns an empty list when
     * there are none and null on an exception.
     */
    public static ArrayList queryMessages(String memberNo) {
        SQLiteDatabase db;
        db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        ArrayList<HashMap> msgList = new ArrayList<HashMap>();
        String sql = "select * from QDODO_MSG_LIST where MEMBER_NO=? ORDER BY MSG_TIME DESC";
        //根据sql查询
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(memberNo)});
            if(cursor != null) {
                while(cursor.moveToNext()) {
                    HashMap message = new HashMap();
                    message.put("MNO",cursor.getString(cursor.getColumnIndex("MEMBER_NO")));
                    message.put("title",cursor.getString(cursor.getColumnIndex("MSG_TITAL")));
                    message.put("txt",cursor.getString(cursor.getColumnIndex("MSG_CONTENT")));
                    message.put("time",cursor.getString(cursor.getColumnIndex("MSG_TIME")));
                    msgList.add(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if(cursor != null) {
                cursor.close();
            }
            if(db != null) {
                db.close();
            }
        }
        return msgList;
    }
    public static void deleteMessage(HashMap map) {
        SQLiteDatabase db; //数据库操作对象
        db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        // The delete is keyed only on the "time" value, so every message with that MSG_TIME goes,
        // whatever its member.
        db.delete("QDODO_MSG_LIST", "MSG_TIME = ? ", new String[]{(String)map.get("time")});
        db.close();
    }
    /**
     * Returns all of the member's device rows as maps, an empty list when there are none, and null
     * on an exception.
     */
    public static ArrayList queryDevices(String memberNo) {
        SQLiteDatabase db;
        db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        ArrayList<HashMap> deviceList = new ArrayList<HashMap>();
        String sql = "select * from QDODO_USER_DEVICE where MEMBER_NO=?";
        //根据sql查询
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(memberNo)});
            if(cursor != null) {
                while(cursor.moveToNext()) {
                    HashMap device = new HashMap();
                    device.put("MEMBER_NO",cursor.getString(cursor.getColumnIndex("MEMBER_NO")));
                    device.put("DEVICE_ID",cursor.getString(cursor.getColumnIndex("DEVICE_ID")));
                    device.put("DEVICE_PATH",cursor.getString(cursor.getColumnIndex("DEVICE_PATH")));
                    deviceList.add(device);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if(cursor != null) {
                cursor.close();
            }
            if(db != null) {
                db.close();
            }
        }
        return deviceList;
    }
    public static void deleteDevice(String deviceId) {
        SQLiteDatabase db; //数据库操作对象
        db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        // Removes every device row with this id, for every member.
        db.delete("QDODO_USER_DEVICE", "DEVICE_ID = ? ", new String[]{deviceId});
        db.close();
    }
}
