package tests;

import boggle.Dice;
import boggle.Game;
import boggle.LexiconTrie;
import boggle.Player;
import boggle.PlayerHuman;
import boggle.WordException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import junit.framework.TestCase;

public class GameTest extends TestCase {

	// A Tests around the game of words

	public void testCheckWord() throws IOException {
		LexiconTrie l = new LexiconTrie();
		Game g = new Game(l);
		// DOUGLAS reads D O U, down to G, diagonally to L, then up to A and left to S.
		g.getBoard().setField(field("DOU", "SAG", "XLX"));
		Player p = new PlayerHuman("Assange", g);
		g.addPlayer(p);
		l.add("ADAM"); l.add("DOUGLAS");
		l.add("INTERGALACTIC");
		try {
			g.fullCheckWord("42");
			fail();
		} catch (WordException e) {
			// Errors are matched by message substrings, so rewording messages in Game breaks these
			// checks.
			assertTrue(e.getMessage().contains("shorter"));
		}
		try {
			g.fullCheckWord("DOUG");
			fail();
		} catch (WordException e) {
			assertTrue(e.getMessage().contains("in the lexicon"));
		}
		try {
			g.fullCheckWord("DOUGLAS");
			assertTrue(true);
		} catch (WordException e) {
			fail();
		}
		// Once the player holds DOUGLAS, the player's own check must refuse it with an "already"
		// message.
		p.add2Words("DOUGLAS");
		try {
			p.checkWord("DOUGLAS");
			fail();
		} catch (WordException e) {
			assertTrue(e.getMessage().contains("already"));
		}
	}

	public void testWordScore() {
		Game g = new Game(new LexiconTrie());
		// Expected scores: 3 and 4 letters give 1 point, 5 give 2, 6 give 3, 7 give 5, 8 and
		// more give 11.
		assertEquals(g.wordScore("galaxy"), 3);
		assertEquals(g.wordScore("TCP"), 1);
		assertEquals(g.wordScore("ADAM"), 1);
		assertEquals(g.wordScore("ARTHU"), 2);
		assertEquals(g.wordScore("DOUGLAS"), 5);
		assertEquals(g.wordScore("TRILLIAN"), 11);
		assertEquals(g.wordScore("HITCHHIKERS"), 11);
	}

	public void testSetField() {
		try {
			// To get the first side of the 4th dice and
			// ignore the comment at the beginning of file
			String fileName = "/dice-definition.txt";
			// The first sed keeps non-empty lines not starting with ';' and the second prints the
			// 4th of those. Needs /bin/sh and sed. Otherwise exec throws IOException, which is
			// only printed.
			String sed[] = { "/bin/sh", "-c",
					"sed -n '/^[^;]/p' src/main/resources" + fileName + " | sed -n 4p" };
			Process p = Runtime.getRuntime().exec(sed);
			BufferedReader stdin = new BufferedReader(new InputStreamReader(p
					.getInputStream()));
			char firstSideOf4th = stdin.readLine().charAt(0);
			Game game = new Game();
			game.getBoard().setSize(2);
			game.getBoard().setField(fileName);
			Dice[][] d = game.getBoard().getField();
			// Coordinate of the 4th dice in a field 2 wide
			assertEquals(d[1][1].getValue(), firstSideOf4th);
		} catch (FileNotFoundException e) {
			System.err.println("Dice definition file not found for test !");
		} catch (IOException t) {
			System.err.println("OMG, I'm afraid you're on Windows :/");
		}
	}
	
	public void testAddPlayer() {
		// player1 : Assange
		// name already in use : Assange
		// player2: Julian
		try {
			// Lines are consumed in order: the second "Assange" is refused as a duplicate, so the
			// next addPlayer takes "Julian".
			String stdin[] = {"Assange", "Assange", "Julian"};
			Game g = new Game(new LexiconTrie());
			g.setIO(new IOGameTest(stdin));
			g.addPlayer();
			assertEquals(((Player) g.getPlayers().get(0)).getName(), "Assange");
			g.addPlayer();
			assertEquals(((Player) g.getPlayers().get(1)).getName(), "Julian");
			// empty name is refused, then player1 : Assange
			String stdin2[] = {"", "Assange"};
			// A fresh game, so no earlier names interfere with the empty-name check.
			g = new Game();
			g.setIO(new IOGameTest(stdin2));
			g.addPlayer();
			assertEquals(((Player) g.getPlayers().get(0)).getName(), "Assange");
		} catch (InterruptedException e) {}	
	}

	/**
	 * Field of one-faced dice, a row a string.
	 */
	static Dice[][] field(String... rows) {
		Dice[][] field = new Dice[rows.length][rows[0].length()];
		for (int row = 0; row < rows.length; row++)
			for (int col = 0; col < rows[row].length(); col++)
				field[row][col] = new Dice(new char[] { rows[row].charAt(col) });
		return field;
	}

	/**
	 * Game on a board 2 wide, S O above L E, where every die neighbours the others; the lexicon
	 * holds SOL, OSE, LES and SOLE, readable there, and ZOO, which is not.
	 */
	static Game newGame() {
		LexiconTrie l = new LexiconTrie();
		for (String word : new String[] {"SOL", "OSE", "LES", "SOLE", "ZOO"})
			l.add(word);
		Game g = new Game(l);
		g.getBoard().setField(field("SO", "LE"));
		return g;
	}

	public void testSoloGame() throws Exception {
		Game g = newGame();
		IOGameTest io = new IOGameTest(g, new String[] {"Alice", "SOL", "ZOO", "SO", "sol", ""});
		g.setIO(io);
		g.setGameMode(Game.GAME_MODE.SOLO);
		g.addPlayer();
		g.addBotPlayer();
		g.start();
		g.playing();
		g.playBotPlayer();
		assertEquals("[This word is not in the board., Words shorter than 3 chars are not allowed !,"
			+ " You've already found this word.]", io.print());
		Player alice = g.getPlayers().get(0);
		assertEquals("[SOL]", alice.getWords().keySet().toString());
		assertEquals(1, alice.getScore());
		assertTrue(g.isFinish());
		assertEquals("[LES, OSE, SOLE]", g.getPlayers().get(1).getOriginalWords().keySet().toString());
	}

	public void testSeveralPlayers() throws Exception {
		Game g = newGame();
		g.setIO(new IOGameTest(g, new String[] {"Alice", "Alice", "Bob", "",
			"SOL", "OSE", "", "SOL", "SOLE", "LES", ""}));
		g.setGameMode(Game.GAME_MODE.MULTI);
		g.addPlayers();
		assertEquals("[Alice, Bob]", g.getPlayers().toString());
		g.start();
		g.playing();
		Player alice = g.getPlayers().get(0), bob = g.getPlayers().get(1);
		assertEquals("[OSE]", alice.getOriginalWords().keySet().toString());
		assertEquals("[LES, SOLE]", bob.getOriginalWords().keySet().toString());
		assertEquals(1, alice.getScore());
		assertEquals(2, bob.getScore());
		assertTrue(g.isFinish());
	}

	public void testTimer() {
		Game g = newGame();
		g.addPlayer(new PlayerHuman("Alice", g));
		for (int tick = 1; tick < Game.TIMER_MAX; tick++)
			g.incrementTimer();
		assertFalse(g.isFinish());
		g.incrementTimer();
		assertTrue(g.isFinish());
	}
}
