package tests;

import boggle.Game;
import boggle.IOGameText;
import boggle.PlayerRemote;

import java.util.ArrayList;

/**
 * Basic IO to check Game
 *
 */
public class IOGameTest extends IOGameText {
	private static final long serialVersionUID = -1154033356016856828L;
	private ArrayList<String> stdin = new ArrayList<String>();
	private ArrayList<String> stdout = new ArrayList<String>();

	public IOGameTest(String[] stdin) {
		// The parent is built with its own new Game, not the game this IO is later set on.
		this(new Game(), stdin);
	}

	/**
	 * IO whose output shows the given game.
	 */
	public IOGameTest(Game game, String[] stdin) {
		super(game);
		for (String line: stdin)
			this.stdin.add(line);
	}

	/**
	 * Removes and returns the first queued line. An empty queue yields "" rather than blocking or
	 * throwing.
	 */
	private String currentLine() {
		String value;
		if (stdin.size() > 0) {
			value = stdin.get(0);
			stdin.remove(0);
		} else {
			value = "";
		}
		return value;
	}

	/**
	 * Answers the first name only; the board size is left as it is.
	 */
	@Override
	public String inFirstPlayerNameWithFieldWidth() {
		return currentLine();
	}

	@Override
	public String inFirstPlayerName() {
		return currentLine();
	}

	/**
	 * Ends the collection of remote players once one has registered.
	 */
	@Override
	public boolean inNoNewRemotePlayers() {
		while (!(game.getPlayers().get(game.getPlayers().size() - 1) instanceof PlayerRemote)) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {}
		}
		return true;
	}

	@Override
	public String inPlayerName() {
		return currentLine();
	}

	@Override
	public String inWord() {
		return currentLine();
	}

	/**
	 * Name errors are dropped, so print() and printLast() show only word errors.
	 */
	@Override
	public void outErrorPlayerName() {
	}
	
	@Override
	public void outErrorWord(String msg) {
		stdout.add(msg);
	}
	
	public String print() {
		return stdout.toString();
	}
	
	public String printLast() {
		// Throws IndexOutOfBoundsException if no word error has been recorded.
		return stdout.get(stdout.size() - 1);
	}
	
	public void addLine(String value) {
		stdin.add(value);
	}
}
