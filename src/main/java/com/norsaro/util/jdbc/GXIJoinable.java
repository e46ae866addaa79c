package com.norsaro.util.jdbc;

/**
 * This denotes a table that has a join with the another table.
 *
 */
public interface GXIJoinable {

}
