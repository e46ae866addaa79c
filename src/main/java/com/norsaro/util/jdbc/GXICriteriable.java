package com.norsaro.util.jdbc;

/**
 * Denotes an object an alement that has some criteria for encapsulating a clause.
 *
 */
public interface GXICriteriable {

	/**
	 * Gets the clause string (normally WHERE clause) for the sql.
	 */
	public String getSQLClause();

}
