/*
 * Tests Mumbler end to end: generating from a grammar file, adding rules from a string and a
 * stream, closing a stream whose read fails, and returning error text instead of a sentence.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class MumblerTest {

	@Test
	public void generatesFromTheExampleFile() throws IOException {
		String sentence = new Mumbler().generate("animals.grammar");
		// The pattern accepts every sentence the file can yield, since alternatives are picked at
		// random.
		assertTrue(sentence, sentence.matches("The (cat|dog) (runs|jumps)\\.|A (cat|dog) sleeps\\."));
	}

	@Test
	public void loadsAddUp() throws IOException {
		Mumbler mumbler = new Mumbler();
		// Each rule has one alternative, so the result is fixed.
		mumbler.loadRules("start = The <pet> <action>.; pet = cat;");
		mumbler.loadStream(new ByteArrayInputStream("action =\n runs;".getBytes()));
		assertEquals("The cat runs.", mumbler.generate());
	}

	@Test
	public void closesTheStreamWhenReadingFails() {
		boolean[] closed = {false};
		InputStream failing = new InputStream() {
			public int read() throws IOException { throw new IOException("read failed"); }
			public void close() { closed[0] = true; }
		};
		try {
			new Mumbler().loadStream(failing);
			fail();
		} catch (IOException e) {
			assertTrue(closed[0]);
		}
	}

	@Test
	public void reportsErrorsInsteadOfASentence() {
		Mumbler mumbler = new Mumbler();
		assertEquals("No rule named <start>, used in generate", mumbler.generate());
		mumbler.loadRules("start = a <pet>; broken;");
		// The parse error from 'broken' comes before the missing-name error; once pet exists, only
		// the parse error remains.
		assertEquals("Rule has no '=': broken\nNo rule named <pet>, used in start", mumbler.generate());
		mumbler.loadRules("pet = cat;");
		assertEquals("Rule has no '=': broken", mumbler.generate());
	}
}
