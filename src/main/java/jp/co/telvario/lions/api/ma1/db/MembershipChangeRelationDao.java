/*
 * Keeps links between members in member_ship_change_relation_master and reads the linked members'
 * rows. A link between A and B is stored as two rows, (A, B) and (B, A). This lets each lookup
 * filter on lions_number1 alone, and a delete removes both rows together. Each public method calls
 * connect() first and close() in finally, as the other DAO does. The list query joins the relation
 * table to member_ship_change_master to return full member details.
 */
package jp.co.telvario.lions.api.ma1.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;

import com.lv.imanara.core.base.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.co.telvario.lions.data.LionsLoginInfo;
import jp.co.telvario.lions.data.LionsMembershipChangeRelation;

public class MembershipChangeRelationDao extends AbstractDao {

    /**
     * コンストラクター
     *
     * @param context
     *            Context
     */
    public MembershipChangeRelationDao(Context context) {
	super(context);
    }


    /**
     * LionsMembershipChangeRelation追加
     *
     * @param lionsMembershipChangeRelation
     */
    public void insertMembershipChangeRelation(final LionsMembershipChangeRelation lionsMembershipChangeRelation) {
	try {
	    // データベース接続
	    connect();
	    {
		// 値のセット
		ContentValues values = new ContentValues();
		values.put(MEMBERSHIP_CHANGE_RELATION_MASTER_ID, lionsMembershipChangeRelation.getLionsNumber1());
		values.put(MEMBERSHIP_CHANGE_RELATED_MASTER_ID, lionsMembershipChangeRelation.getRelatedLionsNumber1());

		// First direction, for example (A, B).
		boolean result = insertData(MEMBERSHIP_CHANGE_RELATION_MASTER_TABLE, values);
		// 反対の会員関係もデータベースに追加
		ContentValues valuesRelate = new ContentValues();
		// With this row, a search on lions_number1 = B also finds A. The table has no key, so a
		// repeated call stores both rows again.
		valuesRelate.put(MEMBERSHIP_CHANGE_RELATION_MASTER_ID, lionsMembershipChangeRelation.getRelatedLionsNumber1());
		valuesRelate.put(MEMBERSHIP_CHANGE_RELATED_MASTER_ID, lionsMembershipChangeRelation.getLionsNumber1());
		boolean resultRelate = insertData(MEMBERSHIP_CHANGE_RELATION_MASTER_TABLE, valuesRelate);

		LogUtil.d("MembershipChangeRelationDao : insertMembershipChangeRelation : lionsMembershipChangeRelation = " + lionsMembershipChangeRelation);
		LogUtil.d("MembershipChangeRelationDao : insertMembershipChangeRelation : result = " + result);
		LogUtil.d("MembershipChangeRelationDao : insertMembershipChangeRelation : resultRelate = " + resultRelate);
		// 戻り値判定
		if (result && resultRelate) {
		    LogUtil.e("追加成功");
		} else {
		    LogUtil.e("追加失敗しました");
		    throw new IllegalStateException("DBへの追加に失敗しました");
		}
	    }
	} finally {
	    // データベースクローズ
	    close();
	}
    }

    /**
     * 他のログイン情報を取得する
     * lions_number1の関連会員を表示する
     * @param lionsNumber1
     * @return List<LionsLoginInfo> lionsLoginInfoList
     */
    public List<LionsLoginInfo> selectLionsLoginRelationInfoList(String lionsNumber1){
	// Null input returns null rather than an empty list.
	if (lionsNumber1 == null ){
	    return null;
	}
	List<LionsLoginInfo> lionsLoginInfoList = new ArrayList<LionsLoginInfo>();
	try {
	    //データベース接続
	    connect();
	    //文字列作成
	    StringBuilder query = new StringBuilder();
	    query.append("SELECT  *  FROM " + MEMBERSHIP_CHANGE_MASTER_TABLE + " f " );
	    query.append(" JOIN ") ;
	    query.append(MEMBERSHIP_CHANGE_RELATION_MASTER_TABLE + " m " );
	    // For lions_number1 = A, each relation row (A, B) joins the master row of B, so the result
	    // lists every member linked to A, one entry per relation row.
	    query.append("ON m." + MEMBERSHIP_CHANGE_RELATED_MASTER_ID + " = f." + MEMBERSHIP_CHANGE_LIONS_NUMBER1);
	    query.append(" WHERE m." + MEMBERSHIP_CHANGE_RELATION_MASTER_ID + " = ");
	    query.append(DatabaseUtils.sqlEscapeString(lionsNumber1));
	    LogUtil.d(query.toString());
	    Cursor cursor = execSqlToCursor(query.toString());
	    if (cursor.moveToFirst()) {
		do {
		    //全カラム数を取得
		    int columnCount = cursor.getColumnCount();
		    LionsLoginInfo lionsLoginInfo = new LionsLoginInfo();
		    for (int i = 0; i < columnCount; i++) {
			//カラム名を取得する
			String columnName = cursor.getColumnName(i);
			// The join has two lions_number1 columns, and the relation table's one holds A, the
			// queried member. The linked member's number is therefore taken from
			// related_lions_number1, which the join makes equal to the master row's lions_number1.
			if(MEMBERSHIP_CHANGE_RELATED_MASTER_ID.equals(columnName)) {
			    lionsLoginInfo.setLionsNumber1(cursor.getString(i));
			}else if (MEMBERSHIP_CHANGE_MEMBER_TYPE.equals(columnName)) {
			    lionsLoginInfo.setMemberType(cursor.getString(i));
			}else if (MEMBERSHIP_CHANGE_STAGE_ID.equals(columnName)) {
			    lionsLoginInfo.setStageId(cursor.getString(i));
			}else if (MEMBERSHIP_CHANGE_LIONS_NUMBER2.equals(columnName)) {
			    lionsLoginInfo.setLionsNumber2(cursor.getString(i));
			}else if (MEMBERSHIP_CHANGE_DISP_NO.equals(columnName)) {
			    lionsLoginInfo.setDispNo(cursor.getString(i));
			}else if (MEMBERSHIP_CHANGE_NAME.equals(columnName)) {
			    lionsLoginInfo.setName(cursor.getString(i));
			}
		    }
		    lionsLoginInfoList.add(lionsLoginInfo);
		} while (cursor.moveToNext());
	    }
	    LogUtil.d("MembershipChangeRelationDao : selectLionsLoginRelationInfoList : "+lionsLoginInfoList);
	    cursor.close();
	} finally {
	    // データーベースクローズ
	    close();
	}
	// Empty when no links exist for the member.
	return lionsLoginInfoList;
    }

    /**
     * 関係のある会員を削除
     * @param lionsNumber1 会員情報1
     * @param relatedLionsNumber1 会員情報1と関係のある会員情報
     */
    public boolean deleteLionsLoginRelationInfo(String lionsNumber1, String relatedLionsNumber1){
	boolean result = false;
	// An empty number returns false without touching the database.
	if (lionsNumber1.isEmpty() || relatedLionsNumber1.isEmpty() ){
	    return false;
	}
	try {
	    //データベース接続
	    connect();
	    //文字列作成
	    StringBuilder query = new StringBuilder();
	    query.append("DELETE  FROM " + MEMBERSHIP_CHANGE_RELATION_MASTER_TABLE );
	    // where句
	    query.append(" WHERE ");
	    query.append(" ( ");
	    query.append(MEMBERSHIP_CHANGE_RELATION_MASTER_ID + " = ");
	    query.append(DatabaseUtils.sqlEscapeString(lionsNumber1));
	    query.append(" AND ");
	    query.append(MEMBERSHIP_CHANGE_RELATED_MASTER_ID + " = ");
	    query.append(DatabaseUtils.sqlEscapeString(relatedLionsNumber1));
	    query.append(" ) ");

	    // The OR removes both directions at once: for A and B, rows (A, B) and (B, A).
	    query.append(" OR ");

	    query.append(" ( ");
	    query.append(MEMBERSHIP_CHANGE_RELATION_MASTER_ID + " = ");
	    query.append(DatabaseUtils.sqlEscapeString(relatedLionsNumber1));
	    query.append(" AND ");
	    query.append(MEMBERSHIP_CHANGE_RELATED_MASTER_ID + " = ");
	    query.append(DatabaseUtils.sqlEscapeString(lionsNumber1));
	    query.append(" ) ");

	    LogUtil.d(query.toString());
	    // 削除に失敗してもクラッシュしないようにエラーを抑制する
	    try {
		execSql(query.toString());
		// true means the statement ran, not that a row was removed; deleting a pair that is not
		// stored also returns true.
		result = true;
	    }catch (SQLException e) {
		LogUtil.e("MembershipChangeRelationDao : deleteLionsLoginRelationInfo:" + e.toString());
	    }
	} finally {
	    //データーベースクローズ
	    close();
	}
	return result;
    }

    //会員同士の関係が登録済みかをチェックする
    public boolean isMemberRelationExists(String member1, String member2) {
	boolean result = false;

	//入力された会員情報2個同一の時、リレーション情報が存在するとする
	if (Objects.equals(member1, member2)) {
	    // The same member twice, including two nulls, counts as linked without a query.
	    return true;
	}

	try {
	    //データーベース接続
	    connect();
	    //文字列作成
	    StringBuilder query = new StringBuilder();
	    query.append("SELECT");
	    query.append(" * ");
	    query.append(" FROM ");
	    query.append(MEMBERSHIP_CHANGE_RELATION_MASTER_TABLE);
	    //where句
	    query.append(" WHERE ");
	    // Only the (member1, member2) direction is checked. insertMembershipChangeRelation stores
	    // both directions, so either argument order finds a pair it added.
	    query.append(MEMBERSHIP_CHANGE_RELATION_MASTER_ID + " = ");
	    // String.valueOf turns a null member into the text 'null'.
	    query.append(DatabaseUtils.sqlEscapeString(String.valueOf(member1)));
	    query.append(" AND ");
	    query.append(MEMBERSHIP_CHANGE_RELATED_MASTER_ID + " = ");
	    query.append(DatabaseUtils.sqlEscapeString(String.valueOf(member2)));
	    LogUtil.d(query.toString());
	    //一覧作成
	    Cursor cursor = execSqlToCursor(query.toString());
	    if (cursor.getCount() > 0) {
		result = true;
	    }
	    cursor.close();
	} finally {
	    //データーベースクローズ
	    close();
	}
	return result;
    }
}
