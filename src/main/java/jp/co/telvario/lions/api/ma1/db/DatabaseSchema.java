/*
 * Table and column names shared by the DAOs through this interface; they match the CREATE TABLE
 * statements in DatabaseHelper.
 */
package jp.co.telvario.lions.api.ma1.db;

public interface DatabaseSchema {
    // 会員切り替えマスター
    String MEMBERSHIP_CHANGE_MASTER_TABLE = "member_ship_change_master";
    // カラム
    String MEMBERSHIP_CHANGE_DISP_NO = "disp_no";
    String MEMBERSHIP_CHANGE_LIONS_NUMBER1 = "lions_number1";
    String MEMBERSHIP_CHANGE_LIONS_NUMBER2 = "lions_number2";
    String MEMBERSHIP_CHANGE_MEMBER_TYPE = "member_type";
    String MEMBERSHIP_CHANGE_STAGE_ID = "stage_id";
    String MEMBERSHIP_CHANGE_NAME = "name";

    /* 会員関連切り替えマスタ*/
    String MEMBERSHIP_CHANGE_RELATION_MASTER_TABLE = "member_ship_change_relation_master";
    //カラム
    String MEMBERSHIP_CHANGE_RELATION_MASTER_ID = "lions_number1";
    /**
     * Relation column that holds the other member. MEMBERSHIP_CHANGE_RELATION_MASTER_ID has the
     * same name as MEMBERSHIP_CHANGE_LIONS_NUMBER1, so a join of the two tables has two
     * lions_number1 columns.
     */
    String MEMBERSHIP_CHANGE_RELATED_MASTER_ID = "related_lions_number1";

}
