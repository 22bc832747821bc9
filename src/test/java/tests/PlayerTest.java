package tests;

import boggle.Game;
import boggle.Player;
import boggle.PlayerHuman;

import junit.framework.TestCase;

/**
 * Test for Player interface implementations
 *
 */
public class PlayerTest extends TestCase {
	
	public void testGetName() {
		Player p = new PlayerHuman("Assange", new Game());
		assertEquals(p.getName(), "Assange");
	}

	public void testAddWord() {
		Player p = new PlayerHuman("Assange", new Game());
		// addWord stores the word as given; the game has upper-cased it before.
		assertFalse(p.getWords().containsKey("WIKI"));
		p.addWord("JULIAN");p.addWord("WIKI");p.addWord("LEAKS");
		assertTrue(p.getWords().containsKey("WIKI"));
	}

	public void testGetWords() {
		Player p = new PlayerHuman("Assange", new Game());
		p.addWord("JULIAN");
		// One added word gives exactly one entry.
		assertEquals(p.getWords().size(),1);
	}
}
