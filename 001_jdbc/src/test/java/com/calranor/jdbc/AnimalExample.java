/*
 * Shows the JdbcWriter and JdbcReader subclasses in use against an in-memory H2 database: main
 * creates the animal table, AnimalWriter inserts one row per animal, then AnimalReader collects
 * the names with a given leg count. Both inner classes take connections from the enclosing
 * instance's getConnection, so they are built with db.new.
 */
package com.calranor.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Example caller: writes animals to an in-memory H2 table, then reads back the ones with four legs.
 */
public class AnimalExample implements JdbcConnectionFactory {
  /**
   * Parallel to LEGS: index i pairs NAMES[i] with LEGS[i], so both arrays must stay the same
   * length.
   */
  static final String[] NAMES = {"cat", "bird", "dog", "snake"};
  static final int[] LEGS = {4, 2, 4, 0};

  public Connection getConnection() throws SQLException {
    // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes; each
    // operation opens and closes its own connection, so without it the table would vanish between
    // calls.
    return DriverManager.getConnection("jdbc:h2:mem:animals;DB_CLOSE_DELAY=-1");
  }

  void execute(String sql) throws SQLException {
    try (Connection con = getConnection()) {
      con.createStatement().execute(sql);
    }
  }

  /** Writes one row per entry of NAMES and LEGS. */
  class AnimalWriter extends JdbcWriter {
    /**
     * Starts at -1 because hasMoreData advances it before bindInsertStatement reads it; with four
     * names it yields indexes 0 to 3, then false.
     */
    private int row = -1;

    protected Connection fetchConnection() throws SQLException {
      return getConnection();
    }

    protected String fetchInsertStatement() {
      return "INSERT INTO animal (name, legs) VALUES (?, ?)";
    }

    protected boolean hasMoreData() {
      return ++row < NAMES.length;
    }

    protected void bindInsertStatement(PreparedStatement ps) throws SQLException {
      ps.setString(1, NAMES[row]);
      ps.setInt(2, LEGS[row]);
    }
  }

  /** Reads the names of the animals with the given number of legs. */
  class AnimalReader extends JdbcReader {
    final List<String> names = new ArrayList<String>();
    private final int legs;

    AnimalReader(int legs) {
      this.legs = legs;
    }

    protected Connection fetchConnection() throws SQLException {
      return getConnection();
    }

    protected String fetchSelectStatement() {
      return "SELECT name FROM animal WHERE legs = ? ORDER BY name";
    }

    protected void bindSelectStatement(PreparedStatement ps) throws SQLException {
      ps.setInt(1, legs);
    }

    protected void readRowValue(ResultSet rs) throws SQLException {
      names.add(rs.getString("name"));
    }
  }

  public static void main(String[] args) throws SQLException {
    AnimalExample db = new AnimalExample();
    db.execute("CREATE TABLE animal (name VARCHAR(20), legs INT)");
    db.new AnimalWriter().writeDb();
    AnimalReader reader = db.new AnimalReader(4);
    reader.readDb();
    System.out.println("Animals with 4 legs: " + reader.names);
  }
}
