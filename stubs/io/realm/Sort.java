/* Stand-in for Realm 1.x (not served here): sort direction for query results. */
package io.realm;

public enum Sort {
    ASCENDING
}
