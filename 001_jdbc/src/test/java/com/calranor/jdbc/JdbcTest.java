/*
 * Tests the writer and reader base classes through AnimalExample's H2 database: rows get written,
 * names matching a bound parameter come back, and a failing statement still closes its connection.
 * Each test gets a fresh animal table from createTable; since the named in-memory database
 * outlives every connection, dropTable is what lets the next CREATE TABLE succeed.
 */
package com.calranor.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class JdbcTest {
  private AnimalExample db = new AnimalExample();
  private Connection opened;

  @Before
  public void createTable() throws SQLException {
    db.execute("CREATE TABLE animal (name VARCHAR(20), legs INT)");
  }

  @After
  public void dropTable() throws SQLException {
    db.execute("DROP TABLE animal");
  }

  private AnimalExample.AnimalReader read(int legs) throws SQLException {
    AnimalExample.AnimalReader reader = db.new AnimalReader(legs);
    reader.readDb();
    return reader;
  }

  @Test
  public void writesSeveralRowsAndReadsThoseMatchingTheBoundParameter() throws SQLException {
    db.new AnimalWriter().writeDb();
    // Only cat and dog have four legs; the ORDER BY in AnimalReader fixes their order.
    assertEquals(Arrays.asList("cat", "dog"), read(4).names);
  }

  @Test
  public void defaultWritesOneRowOnEveryCall() throws SQLException {
    JdbcWriter writer = new JdbcWriter() {
      protected Connection fetchConnection() throws SQLException {
        return db.getConnection();
      }

      protected String fetchInsertStatement() {
        return "INSERT INTO animal (name, legs) VALUES (?, ?)";
      }

      protected void bindInsertStatement(PreparedStatement ps) throws SQLException {
        ps.setString(1, "ant");
        ps.setInt(2, 6);
      }
    };
    // This writer has no hasMoreData override, and two calls must store two rows, so each writeDb
    // call inserts one row.
    writer.writeDb();
    writer.writeDb();
    assertEquals(Arrays.asList("ant", "ant"), read(6).names);
  }

  @Test
  public void failingStatementsThrowAndCloseTheConnection() throws SQLException {
    JdbcReader reader = db.new AnimalReader(4) {
      protected Connection fetchConnection() throws SQLException {
        return opened = db.getConnection();
      }

      protected String fetchSelectStatement() {
        return "SELECT name FROM missing";
      }
    };
    JdbcWriter writer = db.new AnimalWriter() {
      protected Connection fetchConnection() throws SQLException {
        return opened = db.getConnection();
      }

      protected String fetchInsertStatement() {
        return "INSERT INTO missing (name, legs) VALUES (?, ?)";
      }
    };
    try {
      reader.readDb();
      // fail throws AssertionError, not SQLException, so it escapes the catch and fails the test
      // if readDb returned normally.
      fail();
    } catch (SQLException e) {
      assertTrue(opened.isClosed());
    }
    try {
      writer.writeDb();
      fail();
    } catch (SQLException e) {
      // opened now holds the writer's connection, set again by its own fetchConnection.
      assertTrue(opened.isClosed());
    }
  }
}
