package boggle;

import java.io.IOException;

/**
 * Is the remote player
 *
 */
public class PlayerRemote extends PlayerNetwork {
	boolean disabled;

	/**
	 * Client player constructor
	 * 
	 * @param name
	 * @param game
	 * @param address is the IP address
	 */
	public PlayerRemote(String name, Game game, String address) {
		super(name, game, address);
	}

	/**
	 * Disable the current player
	 */
	public void disable() {
		// The flag is set before finish() so isDisabled() is already true while finish() runs.
		disabled = true;
		finish();
	}

	/**
	 * The player can fail to play
	 * 
	 * @return true if the player has disconnected
	 */
	public boolean isDisabled() {
		return disabled;
	}

	/**
	 * This method force to play without any IO
	 * 
	 * @param word
	 * @throws WordException if the word is not in the Lexicon or if it is already
	 *                       played
	 */
	public void play(String word) throws WordException, IOException {
		// checkWord throws before addWord, so a rejected word is never recorded.
		checkWord(word);
		addWord(word);
	}
}
