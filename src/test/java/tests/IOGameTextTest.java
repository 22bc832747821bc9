/*
 * Feeds scripted console lines through System.in and checks which game mode and board width
 * IOGameText sets from them.
 */
package tests;

import boggle.Game;
import boggle.IOGameText;

import java.io.ByteArrayInputStream;

import junit.framework.TestCase;

/**
 * Answers typed in the console.
 */
public class IOGameTextTest extends TestCase {

	/**
	 * Console IO of the game, reading the given lines.
	 */
	private IOGameText typing(Game g, String lines) {
		// The input stream is replaced before the IOGameText is built.
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		return new IOGameText(g);
	}

	public void testInGameMode() {
		Game g = new Game();
		// All four inGameMode calls read from this one stream, so each call picks up where the
		// previous one stopped.
		IOGameText io = typing(g, "x\na\nm\no\nz\nO\nh\no\nj\n");
		io.inGameMode();
		assertEquals(Game.GAME_MODE.SOLO, g.getGameMode());
		io.inGameMode();
		assertEquals(Game.GAME_MODE.MULTI, g.getGameMode());
		io.inGameMode();
		assertEquals(Game.GAME_MODE.ONLINE_HOST, g.getGameMode());
		io.inGameMode();
		assertEquals(Game.GAME_MODE.ONLINE_CLIENT, g.getGameMode());
	}

	public void testInFirstPlayerNameWithFieldWidth() {
		Game g = new Game();
		// The lines "four" and "1" are read before 5, yet the asserted width is 5.
		assertEquals("Alice", typing(g, "four\n1\n5\nAlice\n").inFirstPlayerNameWithFieldWidth());
		assertEquals(5, g.getBoard().getSize().width);
	}
}
