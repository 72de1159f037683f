/*
 * Integer codes that tie activity results and permission answers back to the request that asked
 * for them.
 */
package com.quanobex.anywhere.shortcut.create.contact;

public class RequestCodes{

    public static final int PICK_CONTACT = 4;
    public static final int NEW_INTENT = 2;

    public static final int PERM_CONTACTS = 7;
    public static final int PERM_CALL = 8;
    public static final int PERM_SMS = 16;

    public static final int REQUEST_INVITE = 24;

}
