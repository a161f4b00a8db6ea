/*
 * An empty set of upgrade steps, for databases without schema migrations.
 */
package com.syvitia.im.core.dao.migration;

public final class NoUpgradeSql {
    public static final String[][] SQL = new String[0][];
}
