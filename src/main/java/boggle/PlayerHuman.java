package boggle;

import java.io.IOException;

/**
 * @category Player
 * @section DESCRIPTION
 * <p>Associate a score to a human client.</p>
 */
public class PlayerHuman extends Player {
	protected int score = 0;
		
	/**
	 * Construct a Player associated with a {@link Game}.
	 * @param	name
	 * 			Associated with the player for the duration of the program execution.
	 * @param 	game
	 * 			The game of association.
	 */
	public PlayerHuman(String name, Game game) {
		super(name, game);
	}

	/**
	 * Wrapper throwable version of {@link Game#fullCheckWord(String)} which manages the words
	 * already found by the player.
	 * @param	word
	 * 			A word already normalized.
	 * @throws	WordException if {@code word} is already found or does not correspond to a conform {@code wordToCheck}.
	 */
	public void checkWord(String word) throws WordException, IOException {
		if(allWordsFound.containsKey(word))
			throw new WordException("You've already found this word.");
		game.fullCheckWord(word);
	}

	/**
	 * Manage the step of game which is allocated to that player.
	 */
	public void play() throws IOException, InterruptedException {
		// Upper-cased before checks so case variants of a word count once.
		String word = game.getIO().inWord().toUpperCase();
		
		// Checked after every blocking input so a timed-out game leaves play at once.
		if(game.isInterrupted()) throw new InterruptedException();
		
		// An empty input or a game no longer started ends this player's turn.
		while(!word.isEmpty() && game.isStarted()) {
            try {
            	if(game.isInterrupted()) throw new InterruptedException(); 
            	checkWord(word);
            	addWord(word);
            	game.getIO().outUpdateScores();
                game.getIO().outCorrectWord();
            } catch (WordException e1) {
                game.getIO().outErrorWord(e1.getMessage());
            }
            word = game.getIO().inWord().toUpperCase();
            if(game.isInterrupted()) throw new InterruptedException();
		}
		finish();
	}
}
