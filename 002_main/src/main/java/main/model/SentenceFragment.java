/*
 * Holds one piece of text in a public field that starts null.
 */
package main.model;

public class SentenceFragment {
  
  public String Fragment;

}
