package boggle;

import javax.swing.JFrame;

/**
 * User interface for the game.
 */
public abstract class IOGame extends JFrame
{
	/**
	 * JFrame is Serializable, so a fixed identifier keeps the serialized form stable across
	 * compatible changes.
	 */
	private static final long serialVersionUID = -3110027951390203125L;
	/**
	 * Game conrolled by the IO.
	 */
	protected Game game;
	
	/**
	 * Constructor
	 *
	 * @param	game
	 * 			Game conrolled by the IO.
	 */
	protected IOGame(Game game)
	{
		// Subclasses read input in the in* methods and display results in the out* methods, always
		// acting on this game.
		this.game = game;
	}
	
	/**
	 * Ask for a name of the next player (or first player)
	 * 
	 * @return	Name of the player
	 */
	abstract public String inFirstPlayerName() throws InterruptedException;

	/**
	 * Ask for a name of the next player (or first player) and width of the field
	 * 
	 * @return	Name of the player
	 */
	abstract public String inFirstPlayerNameWithFieldWidth() throws InterruptedException;
	
	/**
	 * Ask for a name of the next player
	 * 
	 * @return	Name of the player
	 */
	abstract public String inPlayerName();
	
	/**
	 * Ask a player to enter a word.
	 * 
	 * @return	Word to be checked
	 */
	abstract public String inWord();
	
	/**
	 * Ask for the type of Game desired
	 */
	abstract public void inGameMode();
	
	/**
	 * Ask for the address of the host
	 * 
	 * @return	Address of the host
	 */
	abstract public String inHostAddress() throws InterruptedException;
	
	/**
	 * Boolean to tells the server the end of the recording players.
	 */
	abstract public boolean inNoNewRemotePlayers() throws InterruptedException;

	/**
	 * Ask if another game is desired
	 */
	abstract public void inReplay();
	
	/**
	 * Show an ERROR message
	 * Cause : the player name is already used
	 */
	abstract public void outErrorPlayerName();
	
	/**
	 * Show an ERROR message
	 * Cause : a first player is required
	 */
	abstract public void outErrorPlayerRequired();


	/**
	 * Show an ERROR message
	 * Cause : server is not reachable.
	 */
	abstract public void outErrorConnection();
	
	/**
	 * Show an ERROR message
	 * Cause : the word proposed is not correct.
	 *
	 * @param	msg
	 * 			motive of the refusal.
	 */
	abstract public void outErrorWord(String msg);
	
	/**
	 * Produce a minimum message tell that remote player has been registered.
	 *
	 * @param	remotePlayerName
	 * 			Name of the remote player
	 */
	abstract public void outNewRemotePlayer(String remotePlayerName);

	/**
	 * Display the game banner
	 */
	abstract public void outBanner();
	
	/**
	 * Show a WAIT message for the lexicon loading
	 */
	abstract public void outBeginWaitLexicon();

	/**
	 * Show end of WAIT message for the lexicon loading
	 */
	abstract public void outEndWaitLexicon();

	/**
	 * Show a WAIT message for the server.
	 */
	abstract public void outBeginWaitServer();

	/**
	 * End of show.
	 */
	abstract public void outEndWaitServer();
	
	/**
	 * Display the turn of a player.
	 *
	 * @param	playerName
	 * 			Name of the player who play
	 */
	abstract public void outPlayerPlaying(String playerName);

	/**
	 * Display a correct word
	 */
	abstract public void outCorrectWord();
	
	/**
	 * Update timer displayed.
	 */
	abstract public void outUpdateTimer();
	
	/**
	 * Update scores of players.
	 */
	abstract public void outUpdateScores();
	
	/**
	 * Refresh the game board displayed.
	 */
	abstract public void outBoard();
	
	/**
	 * Display a box with "Timed out !".
	 */
	abstract public void outElapsedTime();
	
	/**
	 * Display the words found by the players and the score.
	 */
	abstract public void outResults();
	
	/**
	 * Easter Egg
	 */
	abstract public void outEE();

	/**
	 * Reset the GUI.
	 */
	abstract public void reset();
}
