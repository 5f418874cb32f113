/*
 * Writes rows through one prepared INSERT: writeDb resets row state, gets a connection and
 * statement from subclass hooks, then binds and executes once per true hasMoreData, which by
 * default allows one row. The first SQLException is rethrown after both resources close.
 */
package com.calranor.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public abstract class JdbcWriter {
  protected abstract Connection fetchConnection() throws SQLException;
  protected abstract String fetchInsertStatement();

  protected void bindInsertStatement(PreparedStatement ps) throws SQLException {}
  protected void logUnthrownException(String errMsg, Exception e) {}
  
  private boolean oneRowWritten;

  protected boolean hasMoreData() {
    // the default simply returns true once; override to write more rows
    boolean hasNext = !oneRowWritten;
    oneRowWritten = true;
    return hasNext;
  }
  
  public final void writeDb() throws SQLException {
    // Clears the flag so repeated writeDb calls on one instance each write again.
    reset();

    Connection con = null;
    PreparedStatement ps = null;
    SQLException explicitThrow = null;

    try {
      con = fetchConnection();
      ps = con.prepareStatement(fetchInsertStatement());

      while (hasMoreData()) {
        bindInsertStatement(ps);
        ps.executeUpdate();
      }
    }
    catch (SQLException e) {
      explicitThrow = e;
    }
    finally {
      try {
        if (ps != null) {
          ps.close();
        }
      }
      catch (SQLException e) {
        // The earliest failure wins; a later close failure is only logged.
        if (explicitThrow == null)
          explicitThrow = e;
        else
          logUnthrownException("Exception closing PreparedStatement", e);
      }
      
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (SQLException e) {
        if (explicitThrow == null)
          explicitThrow = e;
        else
          logUnthrownException("Exception closing Connection", e);
      }

      if (explicitThrow != null) 
        throw explicitThrow;
    }
  }

  /**
   * Overrides tracking their own rows can clear them here, called before every run.
   */
  protected void reset() {
    oneRowWritten = false;
  }
}
