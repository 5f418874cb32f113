/*
 * The two kinds a Message can carry: Error or Warning.
 */
package main.model;

public enum MessageType {
  Error,
  Warning
}
