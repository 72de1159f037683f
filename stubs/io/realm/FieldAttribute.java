/* Stand-in for Realm 1.x (not served here): attributes given to a field added during a migration. */
package io.realm;

public enum FieldAttribute {
    REQUIRED
}
