/*
 * Stores app flags and the install ID through SharedPreferencesUtil, which reads the context and
 * TAG kept here. init must run before any other method. Every stored value lives in the
 * preferences file named by TAG, which is opened through context, so both must be set first.
 */
package com.lv.imanara.core.base.manager;

import android.content.Context;

import androidx.annotation.Nullable;

import com.seldedex.ma2.R;
import com.lv.imanara.core.base.util.SharedPreferencesUtil;

/**
 * 設定値の永続化を行うユーティリティクラス
 */
public class PreferencesManager {
    private final static String CREATE_DB_FLAG = "CreateDbFlag";
    private static final String KEY_REGISTER_MEMBER_ALREADY_DISPLAYED = "isRegisterMemberAlreadyDisplayed";
    private static final String INSTALL_ID = "INSTALL_ID";
    public static String TAG;
    public static Context context;

    /**
     * 初期化処理。
     *
     * @param con
     */
    public static void init(Context con) {
        // Kept statically so SharedPreferencesUtil can open preferences without a Context
        // argument; until this runs, context is null.
        context = con;
        TAG = con.getString(R.string.app_identify_name);
    }

    /**
     * Returns true when the stored flag is false or has never been saved.
     */
    public static boolean isRegisterMemberNotYetDisplayed() {
        final boolean isAlreadyDisplayed = SharedPreferencesUtil.getBoolean(KEY_REGISTER_MEMBER_ALREADY_DISPLAYED);
        // 保存値を反転して返す
        return !isAlreadyDisplayed;
    }

    @Nullable
    public static String getInstallId() {
        // Null when no install ID has been saved yet, because null is the default passed here.
        return SharedPreferencesUtil.getString(INSTALL_ID, null);
    }

    public static void setInstallId(String newInstallId) {
        SharedPreferencesUtil.setString(INSTALL_ID, newInstallId);
    }

    /**
     * DB作成フラグを取得する
     */
    public static boolean getCreateDbFlag() {
        // False until setCreateDbFlag(true) has been saved, since getBoolean defaults to false.
        return SharedPreferencesUtil.getBoolean(CREATE_DB_FLAG);
    }

    /**
     * DB作成フラグを保存する
     */
    public static void setCreateDbFlag(boolean flag) {
        SharedPreferencesUtil.setBoolean(CREATE_DB_FLAG,flag);
    }
}
