/*
 * Wraps one GrammarEngine kept for the object's life: rule text is read from a file path or
 * stream, passed to the engine's parse, and generated text is then requested; the no-argument
 * generate uses whatever rules were last given, and main prints the result for args[0].
 */
package main;

import java.io.IOException;
import java.io.InputStream;

public class Mumbler {

	private GrammarEngine engine;
	
	public Mumbler() {
		engine = new GrammarEngine();
	}
	
	public String generate(String fileName) throws IOException {
		
		loadFile(fileName);
		
		return engine.generate();
	}
	
	public void loadFile(String fileName) throws IOException {
		FileRead reader = new FileRead();
		String rules = reader.GetContents(fileName);
		
		loadRules(rules);
	}
	
	/**
	 * FileRead.readStream closes the given stream when done and joins its lines with the line
	 * breaks dropped.
	 */
	public void loadStream(InputStream stream) throws IOException {
		FileRead reader = new FileRead();
		String rules = reader.readStream(stream);
		
		loadRules(rules);
	} 
	
	public String generate() {	
		return engine.generate();
	}
	
	public void loadRules(String rules) {
		engine.parse(rules);
	}

	public static void main(String[] args) throws IOException {
		System.out.println(new Mumbler().generate(args[0]));
	}
}
