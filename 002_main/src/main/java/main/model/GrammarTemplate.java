/*
 * Public mutable maps: messages keyed by integer, and integer-keyed fragment maps grouped under
 * string keys.
 */
package main.model;

import java.util.HashMap;

public class GrammarTemplate {
  public HashMap<Integer, Message> messages = new HashMap<Integer, Message>();
  public HashMap<String, HashMap<Integer, SentenceFragment>> nodes = new HashMap<String, HashMap<Integer, SentenceFragment>>();

}
