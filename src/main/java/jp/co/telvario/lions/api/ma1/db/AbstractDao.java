package jp.co.telvario.lions.api.ma1.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.lv.imanara.core.base.util.LogUtil;

/**
 * DBアクセス基底
 *
 *
 */
@SuppressWarnings("unused")
class AbstractDao implements DatabaseSchema {

    // DBヘルパー
    private DatabaseHelper helper;

    // データベース
    private SQLiteDatabase db;

    /*
     * リソース
     */
    private final Context context;

    /**
     * DAO生成
     *
     * @param context
     *            Context
     */
    AbstractDao(Context context) {
        this.context = context;
        // The constructor opens the database once, which triggers create or upgrade, then releases
        // it. db is left null, and connect() takes it again.
        if (helper == null) {
            helper = DatabaseHelper.getInstance(context);
        }
        try {
            db = this.helper.getWritableDatabase();
        } catch (SQLiteException e) {
            // When the writable open fails, for example on a full disk, it falls back to
            // read-only.
            db = this.helper.getReadableDatabase();
        } finally {
            // Takes its own reference before closing, so a connection another DAO holds stays open.
            db.acquireReference();
            close();
        }
    }

    /**
     * データベースに接続
     */
    void connect() {
        if (helper == null) {
            helper = DatabaseHelper.getInstance(context);
        }
        // Reopens only when there is no open connection, so repeated calls reuse the same one.
        if (db == null || !db.isOpen()) {
            try {
                db = helper.getWritableDatabase();
            } catch (SQLiteException e) {
                db = helper.getReadableDatabase();
            }
            // Each DAO holds its own reference, so its close() leaves the connection other DAOs use open.
            db.acquireReference();
        }
    }

    /**
     * データベースのトランザクションを開始します。
     */
    void beginTransaction() {
        // The transaction and SQL methods use the connection opened by connect(). After close() db
        // is null, so connect() must come first.
        db.beginTransaction();
    }

    /**
     * データベースのトランザクションを成功状態に設定します。
     */
    void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    /**
     * データベースのトランザクションを終了します。
     */
    void endTransaction() {
        db.endTransaction();
    }

    /**
     * SQLを実行します。
     *
     * @param sql
     *            実行するSQL
     */
    void execSql(String sql) {
        // Null or empty SQL is ignored.
        if (sql == null || sql.length() == 0) {
            return;
        }
        LogUtil.i("実行するSQL文:" + sql);
        db.execSQL(sql);
    }

    /**
     * SQLを実行します。<br>
     * カーソルで取得します。<br>
     *
     * @param sql
     *            実行するSQL
     * @return Cursor カーソルで取得した結果
     */
    Cursor execSqlToCursor(String sql) {
        Cursor cursor = null;

        // Returns null for null or empty SQL, so callers must check before using the cursor.
        if (sql == null || sql.length() == 0) {
            return null;
        }
        LogUtil.i("実行するSQL文:" + sql);
        // The caller owns the cursor and must close it.
        cursor = db.rawQuery(sql, null);

        return cursor;
    }

    /**
     * 新しいデータを挿入します。
     *
     * @param tablename
     *            テーブル名
     * @param values
     *            ContentValues
     * @return true:正常追加、false:異常追加
     */
    boolean insertData(String tablename, ContentValues values) {
        // insert returns the new row id, or -1 when the row could not be added.
        long result = db.insert(tablename, null, values);

        LogUtil.d("AbstractDao : insertData : tableName : " + tablename + " : values = " + values);
        LogUtil.d("AbstractDao : insertData : tableName : " + tablename + " : result = " + result);

        // -1は追加失敗
        if (result != -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * データを更新します。
     *
     * @param tablename
     *            テーブル名
     * @param values
     *            ContentValues
     * @param where
     *            where句
     * @return true:正常更新、false:異常更新
     */
    boolean updateData(String tablename, ContentValues values, String where) {
        // update returns the number of affected rows, so a where clause that matches no row still
        // yields true.
        long result = db.update(tablename, values, where, null);

        LogUtil.d("AbstractDao : insertData : tableName : " + tablename + " : values = " + values);
        LogUtil.d("AbstractDao : insertData : tableName : " + tablename + " : result = " + result);

        if (result != -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * データベースへの接続をクローズします。<br>
     */
    void close() {
        // クローズ判定
        if (db != null && db.isOpen()) {
            // クローズ
            db.close();
            // Cleared so the next connect() takes a reference again.
            db = null;
        }
    }

    protected String getStr(int resId) {
        return context.getString(resId);
    }
}
