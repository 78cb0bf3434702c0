/*
 * Holds one string constant naming the manage-code attribute type.
 */
package com.lv.imanara.core.base.manager;

public class MemberAttributeManager {
    /** 管理コードの属性種別 */
    public static final String ATTRIBUTE_TYPE_MANAGE_CODE = "attribute_manage_code";
}
