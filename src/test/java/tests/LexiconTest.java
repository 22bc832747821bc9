/*
 * Tests LexiconTrie: reading the gzipped word list must yield as many entries as its non-comment
 * lines, and add, remove, contains and size are checked on small lexicons.
 */
package tests;

import boggle.LexiconTrie;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import junit.framework.TestCase;

/**
 * Test of the Trie Lexicon implementation
 */
public class LexiconTest extends TestCase {

	public void testRead() {
		// Number of definitions without ; comment at the beginning of file
		String fileName = "/ODS5.txt.gz";
		LexiconTrie l = new LexiconTrie();
		// -1 marks that the shell command gave no count.
		int nbDef = -1;
		try {
			// zgrep -c with -v counts the lines of the compressed file that do not begin with the
			// ';' comment marker.
			Process p = Runtime.getRuntime().exec("zgrep -cv '^;' src/main/resources" + fileName);
			BufferedReader stdin = new BufferedReader(new InputStreamReader(p
					.getInputStream()));
			nbDef = Integer.valueOf(stdin.readLine());
		} catch (IOException t) {
			System.err.println("OMG, I'm afraid you're on Windows :/");
		}
		try {
			// The shell command reads the same file by adding src/main/resources before this path.
			l.read(fileName);
			assertEquals(l.size(),nbDef);
		} catch (IOException e) {
			System.err.print("Definitions file not found for test !");
		}
	}
	
	public void testAdd() {
		LexiconTrie l = new LexiconTrie();
		l.add("douglas");
		assertTrue(l.contains("douglas"));
	}
	
	public void testRemove() {
		LexiconTrie l = new LexiconTrie();
		l.add("douglas"); l.remove("douglas");
		assertFalse(l.contains("douglas"));
	}

	public void testContains() {
		LexiconTrie l = new LexiconTrie();
		l.add("douglas");
		assertTrue(l.contains("douglas"));
	}

	public void testSize() {
		LexiconTrie l = new LexiconTrie();
		l.add("adam"); l.add("douglas"); l.add("intergalactic");
		assertEquals(l.size(),3);
	}
}
