/*
 * Declares a read and write accessor pair for each of seven stored fields of an intent record,
 * with the id held as a long and its structured data kept as a JSON string.
 */
package io.realm;

public interface AnywhereIntentRealmProxyInterface {
    public long realmGet$mId();
    public void realmSet$mId(long value);
    public String realmGet$mTitle();
    public void realmSet$mTitle(String value);
    public String realmGet$mType();
    public void realmSet$mType(String value);
    public int realmGet$mOrder();
    public void realmSet$mOrder(int value);
    public String realmGet$mDataJSON();
    public void realmSet$mDataJSON(String value);
    public int realmGet$mIcon();
    public void realmSet$mIcon(int value);
    public int realmGet$mListId();
    public void realmSet$mListId(int value);
}
