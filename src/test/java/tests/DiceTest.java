/*
 * Tests Dice: a die whose six sides all match must show and print that side, and a die with six
 * different sides must show a new side within twenty rolls.
 */
package tests;

import boggle.Dice;

import junit.framework.TestCase;

public class DiceTest extends TestCase {

	private char dSides_allSame[] = { 'A', 'A', 'A', 'A', 'A', 'A' };
	private char dSides_allDiff[] = { 'A', 'B', 'C', 'D', 'E', 'F' };
	
	public void testGetValue() {
		Dice d = new Dice(dSides_allSame);
		assertEquals(d.getValue(), dSides_allSame[0]);
	}

	public void testRoll() {
		Dice d = new Dice(dSides_allDiff);
		char side = d.getValue();
		// Try to get a different result on the next roll 20 times
		for (int i = 0; i < 20 && d.getValue() == side; ++i)
			d.roll();
		assertTrue(d.getValue() != side);
	}

	public void testToString() {
		Dice d = new Dice(dSides_allSame);
		assertEquals(d.toString(), String.valueOf(dSides_allSame[0]));
	}
}
