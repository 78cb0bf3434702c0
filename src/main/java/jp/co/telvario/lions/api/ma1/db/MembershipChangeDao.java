/*
 * Stores, updates and reads member rows in member_ship_change_master through the AbstractDao
 * helpers. Each public method calls connect() first and close() in a finally block, so no
 * connection is held between calls and an exception still releases it. Writes throw
 * IllegalStateException when the database reports failure. Reads fill a LionsLoginInfo by matching
 * cursor column names, with lions_number1 as the lookup key.
 */
package jp.co.telvario.lions.api.ma1.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.lv.imanara.core.base.util.LogUtil;

import jp.co.telvario.lions.data.LionsLoginInfo;

/**
 * 会員切り替えマスタ用DAO <br>
 *
 */
@SuppressWarnings("unused")
public class MembershipChangeDao extends AbstractDao {

    /**
     * 個人情報ダオ生成
     *
     * @param context
     */
    public MembershipChangeDao(Context context) {
	super(context);
    }


    /**
     * 個人情報追加
     *
     * @param lionsLoginInfo
     *            lionsLoginInfo
     */
    public void insertLionsLoginInfo(LionsLoginInfo lionsLoginInfo) {
	try {
	    // データベース接続
	    connect();
	    // 値のセット
	    ContentValues values = new ContentValues();
	    // All six columns are declared not null, so a null getter value makes the insert fail and
	    // leads to the exception below.
	    values.put(MEMBERSHIP_CHANGE_MEMBER_TYPE, lionsLoginInfo.getMemberType());
	    values.put(MEMBERSHIP_CHANGE_STAGE_ID, lionsLoginInfo.getStageId());
	    values.put(MEMBERSHIP_CHANGE_LIONS_NUMBER1, lionsLoginInfo.getLionsNumber1());
	    values.put(MEMBERSHIP_CHANGE_LIONS_NUMBER2, lionsLoginInfo.getLionsNumber2());
	    values.put(MEMBERSHIP_CHANGE_DISP_NO, lionsLoginInfo.getDispNo());
	    values.put(MEMBERSHIP_CHANGE_NAME, lionsLoginInfo.getName());

	    // Returns false when SQLite rejects the row, for example a second row with the same
	    // lions_number1, which is the primary key.
	    boolean result = insertData(MEMBERSHIP_CHANGE_MASTER_TABLE, values);
	    LogUtil.d("MembershipChangeDao : insertlionsLoginInfo : lionsLoginInfo = " + lionsLoginInfo);
	    LogUtil.d("MembershipChangeDao : insertlionsLoginInfo : result = " + result);
	    // 戻り値判定
	    if (result) {
		LogUtil.e("追加成功");
	    } else {
		LogUtil.e("追加失敗しました");
		// Thrown inside the try, so close() in finally still runs.
		throw new IllegalStateException("DBへの追加に失敗しました");
	    }
	} finally {
	    // データベースクローズ
	    close();
	}
    }

    /**
     * 個人情報更新
     *
     * @param lionsLoginInfo 更新する個人情報
     */
    public void updateLionsLoginInfo(LionsLoginInfo lionsLoginInfo) {
	try {
	    // データベース接続
	    connect();
	    // 値のセット
	    ContentValues values = new ContentValues();
	    // lions_number1 is not among the values: it is the key and is used only in the where
	    // clause.
	    values.put(MEMBERSHIP_CHANGE_NAME, lionsLoginInfo.getName());
	    values.put(MEMBERSHIP_CHANGE_MEMBER_TYPE, lionsLoginInfo.getMemberType());
	    values.put(MEMBERSHIP_CHANGE_LIONS_NUMBER2, lionsLoginInfo.getLionsNumber2());
	    values.put(MEMBERSHIP_CHANGE_DISP_NO, lionsLoginInfo.getDispNo());
	    values.put(MEMBERSHIP_CHANGE_STAGE_ID, lionsLoginInfo.getStageId());


	    // where句
	    String where = MEMBERSHIP_CHANGE_LIONS_NUMBER1 + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(lionsLoginInfo.getLionsNumber1()));
	    // The number is quoted by sqlEscapeString, so ab'c becomes 'ab''c'; a null number becomes
	    // the text 'null' through String.valueOf.
	    boolean result = updateData(MEMBERSHIP_CHANGE_MASTER_TABLE, values, where);

	    LogUtil.d("MembershipChangeDao : updateExchangelionsLoginInfo : result = " + result);
	    // 戻り値判定
	    if (result) {
		LogUtil.e("更新成功");
	    } else {
		LogUtil.e("更新失敗しました");
		throw new IllegalStateException("DBの更新に失敗しました");
	    }
	} finally {
	    // データベースクローズ
	    close();
	}
    }

    /**
     * カーソルからデータを読む
     *
     * @param cursor
     *            Cursor
     * @return IDLionsLoginInfo
     */
    private LionsLoginInfo parselionsLoginInfo(Cursor cursor) {

	// This counts columns, not rows; the loop reads only the cursor's current row.
	int columnCount = cursor.getColumnCount();
	LogUtil.i("取得できた件数：" + columnCount);

	// Columns are matched by name, so their order does not matter and unknown columns are skipped;
	// fields with no matching column are not set.
	LionsLoginInfo lionsLoginInfo = new LionsLoginInfo();
	// データ取得
	for (int index = 0; index < columnCount; index++) {

	    // カラム名
	    String columnName = cursor.getColumnName(index);

	    // 顧客番号
	    if (MEMBERSHIP_CHANGE_LIONS_NUMBER1.equals(columnName)) {
		lionsLoginInfo.setLionsNumber1(cursor.getString(index));
	    } else if (MEMBERSHIP_CHANGE_LIONS_NUMBER2.equals(columnName)) {
		lionsLoginInfo.setLionsNumber2(cursor.getString(index));
	    } else if (MEMBERSHIP_CHANGE_DISP_NO.equals(columnName)) {
		lionsLoginInfo.setDispNo(cursor.getString(index));
	    } else if (MEMBERSHIP_CHANGE_MEMBER_TYPE.equals(columnName)) {
		lionsLoginInfo.setMemberType(cursor.getString(index));
	    } else if (MEMBERSHIP_CHANGE_STAGE_ID.equals(columnName)) {
		lionsLoginInfo.setStageId(cursor.getString(index));
	    } else if (MEMBERSHIP_CHANGE_NAME.equals(columnName)) {
		lionsLoginInfo.setName(cursor.getString(index));
	    }

	}
	return lionsLoginInfo;
    }

    /**
     * lions_number1に指定された会員のログイン情報を取得する
     *
     * @param lionsNumber1 会員のライオンズ番号
     * @return IDLionsLoginInfo LionsLoginInfo
     */
    public LionsLoginInfo selectLionsLoginInfo(String lionsNumber1) {
	// Null input returns null without opening the database.
	if (lionsNumber1 == null) {
	    return null;
	}
	LionsLoginInfo result = null;

	Cursor cursor;
	try {
	    // データベース接続
	    connect();
	    // 文字列作成
	    StringBuilder query = new StringBuilder();
	    query.append("SELECT  *  FROM " + MEMBERSHIP_CHANGE_MASTER_TABLE);
	    // where句
	    query.append(" WHERE " + MEMBERSHIP_CHANGE_LIONS_NUMBER1 + " = ");
	    query.append(DatabaseUtils.sqlEscapeString(lionsNumber1));
	    LogUtil.d(query.toString());
	    // 一覧作成
	    cursor = execSqlToCursor(query.toString());
	    // lions_number1 is the primary key, so at most one row matches; when none does, result
	    // stays null.
	    if (cursor.moveToFirst()) {
		result = parselionsLoginInfo(cursor);
	    }
	    cursor.close();
	    LogUtil.d("MembershipChangeDao : selectDLlionsLoginInfo : " + result);
	} finally {
	    // データベースクローズ
	    close();
	}
	return result;
    }

    /**
     * 同一個人情報が登録済みか
     *
     * @return true:登録済み
     */
    public boolean isMemberExists(String lionsNumber1) {
	boolean result = false;
	try {
	    // データベース接続
	    connect();
	    // 文字列作成
	    StringBuilder query = new StringBuilder();
	    query.append("SELECT  *  FROM " + MEMBERSHIP_CHANGE_MASTER_TABLE);
	    // where句
	    query.append(" WHERE " + MEMBERSHIP_CHANGE_LIONS_NUMBER1 + " = ");
	    query.append(DatabaseUtils.sqlEscapeString(String.valueOf(lionsNumber1)));
	    LogUtil.d(query.toString());
	    // 一覧作成
	    Cursor cursor = execSqlToCursor(query.toString());
	    // Any matching row counts as a hit; its columns are not read.
	    if (cursor.getCount() > 0) {
		result = true;
	    }
	    cursor.close();
	} finally {
	    // データベースクローズ
	    close();
	}
	return result;
    }
}
