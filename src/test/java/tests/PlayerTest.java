package tests;

import boggle.Player;
import boggle.PlayerHuman;

import junit.framework.TestCase;

/**
 * Test for Player interface implementations
 *
 */
public class PlayerTest extends TestCase {
	
	public void testGetName() {
		Player p = new PlayerHuman("Assange", null);
		assertEquals(p.getName(), "Assange");
	}

	public void testAddWord() {
		Player p = new PlayerHuman("Assange", null);
		// addWord stores keys in lower case, so "WIKI" must be found as "wiki".
		assertFalse(p.getWords().containsKey("wiki"));
		p.addWord("JULIAN");p.addWord("WIKI");p.addWord("LEAKS");
		assertTrue(p.getWords().containsKey("wiki"));
	}

	public void testGetWords() {
		Player p = new PlayerHuman("Assange",null);
		p.addWord("JULIAN");
		// One added word gives exactly one entry.
		assertEquals(p.getWords().size(),1);
	}
}
