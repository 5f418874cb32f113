/*
 * Runs one SELECT as a template: readDb takes a connection and SQL from subclass hooks, lets
 * bindSelectStatement set parameters, hands each result row to readRowValue, then closes result
 * set, statement and connection in that order.
 */
package com.calranor.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class JdbcReader {
  protected abstract Connection fetchConnection() throws SQLException;
  protected abstract String fetchSelectStatement();
  protected abstract void readRowValue(ResultSet rs) throws SQLException;

  protected void bindSelectStatement(PreparedStatement ps) throws SQLException {}
  
  /**
   * Receives close failures that readDb swallows; the default discards them.
   */
  protected void logUnthrownException(String errMsg, Exception e) {}

  public final void readDb() throws SQLException {
    Connection con = null;
    PreparedStatement ps = null;
    ResultSet rs = null;

    try {
      con = fetchConnection();
      String selectSql = fetchSelectStatement();
      ps = con.prepareStatement(selectSql);
      bindSelectStatement(ps);
      rs = ps.executeQuery();

      while (rs.next()){
        readRowValue(rs);
      }
    }
    finally {
      // Separate try blocks let each resource close even if an earlier close fails; any exception
      // from the query still propagates.
      try {
        if (rs != null) {
          rs.close();
        }
      }
      catch (SQLException e) {
        logUnthrownException("Exception closing ResultSet", e);
      }
      
      try {
        if (ps != null) {
          ps.close();
        }
      }
      catch (SQLException e) {
        logUnthrownException("Exception closing PreparedStatement", e);
      }
      
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (SQLException e) {
        logUnthrownException("Exception closing Connection", e);
      }
    }
  }
}
