package com.norsaro.util.jdbc;

/**
 * Denotes a class that is able to execute SQLs from a given string.
 * This interface forms another layer of abstraction over the JDBC
 * API.
 *
 */
public interface GXIStatement {

  /**
   * Adds a batch entry to this statement (like the JDBC statement does).
   * @throws Exception an the occurence of an exception.
   */
  public void addBatch(String sql) throws Exception;

  /**
   * Executes a result querty and gives an result set.
   *
   * @param sql the statement string to execute.
   * @return the result set retrieved by executing the sql.
   * @throws Exception an exception retrieved if something goes wrong.
   */
  public GXIResultSet executeQuery(String sql) throws Exception;

  /**
   * Executes a batch of statements.
   *
   * @throws Exception an exception.
   */
  public void executeBatch() throws Exception;

  /**
   * Closes this statement.
   *
   * @throws Exception an exception.
   */
  public void close() throws Exception;

}
