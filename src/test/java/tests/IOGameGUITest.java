/*
 * Checks that the Swing window shows the board's letters and, once a human and a bot have played,
 * each player's words as lists. The window's components are found by walking its component tree,
 * and a list's contents are read from its model.
 */
package tests;

import boggle.Game;
import boggle.IOGameGUI;
import boggle.Player;
import boggle.PlayerHuman;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListModel;

import junit.framework.TestCase;

/**
 * The window, found through its component tree.
 */
public class IOGameGUITest extends TestCase {

	/**
	 * Components of the given type under a container, in the tree's order.
	 */
	private <T> ArrayList<T> find(Container c, Class<T> type, ArrayList<T> found) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			// A child that matches is still searched, so nested components are collected depth
			// first in tree order.
			if (child instanceof Container) find((Container) child, type, found);
		}
		return found;
	}

	private String elements(JList<?> list) {
		ListModel<?> model = list.getModel();
		ArrayList<Object> elements = new ArrayList<Object>();
		for (int i = 0; i < model.getSize(); i++) elements.add(model.getElementAt(i));
		return elements.toString();
	}

	public void testBoardAndResults() {
		Game g = GameTest.newGame();
		IOGameGUI gui = new IOGameGUI(g);
		g.setIO(gui);
		try {
			gui.outBoard();
			String letters = "";
			for (JLabel label : find(gui, JLabel.class, new ArrayList<JLabel>()))
				if (label.getText().matches("[A-Z]")) letters += label.getText();
			assertEquals("SOLE", letters);

			Player alice = new PlayerHuman("Alice", g);
			g.addPlayer(alice);
			g.addBotPlayer();
			alice.addWord("SOL"); alice.addWord("OSE");
			g.playBotPlayer();
			gui.outResults();
			// The lists come in tree order: the human's list first, then the bot's.
			ArrayList<JList> lists = find(gui, JList.class, new ArrayList<JList>());
			assertEquals("[OSE, SOL]", elements(lists.get(0)));
			// The bot's list, IL Y AVAIT AUSSI.
			assertEquals("[LES, SOLE]", elements(lists.get(1)));
		} finally {
			// The window is disposed in finally, so it is released even when an assertion fails.
			gui.dispose();
		}
	}
}
