/*
 * Pairs a MessageType with free-text details; both fields start null.
 */
package main.model;

public class Message {
  public MessageType messageType;
  public String details;
}
