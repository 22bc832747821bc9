package tests;

import boggle.Board;
import boggle.LexiconTrie;

import junit.framework.TestCase;

/**
 * Reading words on the board.
 */
public class BoardTest extends TestCase {

	/**
	 * S O L
	 * E A R
	 * T I N
	 */
	private Board newBoard() {
		Board b = new Board();
		b.setField(GameTest.field("SOL", "EAR", "TIN"));
		return b;
	}

	public void testIsReadableInBoard() {
		Board b = newBoard();
		// S, A and N are diagonal neighbours.
		assertTrue(b.isReadableInBoard("SAN"));
		// The only O would be needed twice.
		assertFalse(b.isReadableInBoard("SOLO"));
		// S and N are not neighbours.
		assertFalse(b.isReadableInBoard("SNA"));
		// Starts on a die of the second row.
		assertTrue(b.isReadableInBoard("RIT"));
	}

	public void testAllReadableInBoard() {
		LexiconTrie l = new LexiconTrie();
		for (String word : new String[] {"SAN", "SOLO", "RIT", "LAIT", "ZEN"})
			l.add(word);
		assertEquals("[LAIT, RIT, SAN]", newBoard().allReadableInBoard(l).keySet().toString());
	}
}
