package com.norsaro.util.jdbc;

/**
 * Represents a result set isolated from other JDBC issues.
 * Note that this implementation does not have a dependence on the JDBC API.
 *
 */
public interface GXIResultSet {


}
