package tests;

import boggle.Game;
import boggle.Player;
import boggle.PlayerBot;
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

	public void testOriginalWords() {
		Game g = new Game();
		Player alice = new PlayerHuman("Alice", g), bob = new PlayerHuman("Bob", g);
		Player bot = new PlayerBot(g);
		g.addPlayer(alice); g.addPlayer(bob); g.addPlayer(bot);
		alice.addWord("WIKI"); alice.addWord("LEAKS");
		assertTrue(alice.getOriginalWords().containsKey("WIKI"));
		// A second human takes the word from the first, and does not get it either.
		bob.addWord("WIKI");
		assertFalse(alice.getOriginalWords().containsKey("WIKI"));
		assertFalse(bob.getOriginalWords().containsKey("WIKI"));
		// The bot counts only words no human found, and takes none away.
		bot.addWord("LEAKS"); bot.addWord("JULIAN");
		assertEquals("[JULIAN]", bot.getOriginalWords().keySet().toString());
		assertTrue(alice.getOriginalWords().containsKey("LEAKS"));
		assertEquals(2, alice.getScore());
	}
}
