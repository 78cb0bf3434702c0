/*
 * Opens the app's SQLite database and creates the two member-switching tables. getInstance builds
 * one shared helper, named from the app_identify_name string plus ".db". It opens the database
 * once, so creation or upgrade runs at that point. onCreate and onUpgrade both lead to
 * initDataBaseSupportMembershipChange. That method creates the tables when the stored version is
 * older than VALUE_DB_VERSION_SUPPORTED_MEMBERSHIP_CHANGE, which is also the current version.
 */
package jp.co.telvario.lions.api.ma1.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.seldedex.ma2.R;
import com.lv.imanara.core.base.util.LogUtil;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper sqlliteInstance = null;
    private static Context myContext;
    /**
     * Current schema version passed to the helper; raising it makes the next open call onUpgrade
     * with the stored number.
     */
    public static final int VALUE_DB_VERSION_SUPPORTED_MEMBERSHIP_CHANGE = 21;

    private DatabaseHelper(Context context, String name, int version) {
	super(context, name, null, version);
	myContext = context;
    }

    /**
     * Only the first call's context is used; later calls return the same helper whatever context
     * they pass.
     */
    public static DatabaseHelper getInstance(Context context) {
	if (sqlliteInstance == null) {
	    String dbName = context.getString(R.string.app_identify_name) + ".db";
	    sqlliteInstance = new DatabaseHelper(context, dbName, DatabaseHelper.VALUE_DB_VERSION_SUPPORTED_MEMBERSHIP_CHANGE);
	    // Opening and closing at once forces onCreate or onUpgrade to run now, instead of at the
	    // first DAO query.
	    sqlliteInstance.getWritableDatabase().close();
	}
	return sqlliteInstance;
    }

    private static void initDataBaseSupportMembershipChange(SQLiteDatabase db, int oldVersion) {
	// A fresh install passes 0 and an upgrade from an older version passes that version, so both
	// create the tables; IF NOT EXISTS makes a repeat run harmless.
	if (oldVersion < VALUE_DB_VERSION_SUPPORTED_MEMBERSHIP_CHANGE) {
	    try {
		// lions_number1 is the primary key, so the table keeps one row per member.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "member_ship_change_master" + "(" + "member_type TEXT not null" + "," + "stage_id TEXT not null"
			+ "," + "lions_number1 TEXT not null PRIMARY KEY" + "," + "lions_number2 TEXT not null" + "," + "disp_no TEXT not null" + "," + "name TEXT not null"
			+ ");");
		// This table has no key: each row is one direction of a relation, and the same pair can be
		// stored more than once.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "member_ship_change_relation_master" + "(" + "lions_number1 TEXT not null" + "," + "related_lions_number1 TEXT not null"
			+ ");");

	    } catch (Exception e) {
		// Errors are logged and swallowed, so opening the database does not fail here.
		LogUtil.e("db:会員切り替え対応用マイグレーション処理失敗" + e.toString());
	    }
	    LogUtil.d("db:会員切り替え対応用マイグレーション処理成功");
	}
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
	// 0 stands for no earlier schema, so every versioned step runs.
	initDataBaseSupportMembershipChange(db, 0);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	LogUtil.d("DatabaseHelper#onUpgrade oldVersion:" + oldVersion + " newVersion: " + newVersion);
	// The core step runs first, then the app steps; the core step has an empty body.
	initializeDataBaseForCore(db, oldVersion);
	initDerivationAppDataBase(db, oldVersion);
    }
    /**
     * 由应用各自进行修改和添加
     * 通过if (oldVersion < 数値) 块儿的关键词进行数据库设置
     * @param db 对象SQLiteDataBase
     * @param oldVersion oldVersion
     */
    private void initDerivationAppDataBase(SQLiteDatabase db, int oldVersion) {
	LogUtil.e("マイグレーション処理");
	initDataBaseSupportMembershipChange(db, oldVersion);
    }
    /**
     * 初始化数据库
     * @param db SQLiteDatabase
     * @param oldVersion oldVersion
     */
    private static void initializeDataBaseForCore(SQLiteDatabase db, int oldVersion) {

    }

}
