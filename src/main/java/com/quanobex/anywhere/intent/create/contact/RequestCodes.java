/*
 * Distinct request codes for the activity start, the contact picker and the permission requests,
 * which the result routers match on.
 */
package com.quanobex.anywhere.intent.create.contact;

public class RequestCodes {
    public static final int NEW_INTENT = 0x002;
    public static final int PICK_CONTACT = 0x004;

    public static final int PERM_CALL = 0x008;
    public static final int PERM_SMS = 0x010;

    public static final int REQUEST_INVITE = 0x018;
}
