/*
 * Declares one method that supplies a JDBC Connection, possibly throwing SQLException.
 */
package com.calranor.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

public interface JdbcConnectionFactory {
  Connection getConnection() throws SQLException;
}
