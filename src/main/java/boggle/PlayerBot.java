/*
 * A computer player that tries every lexicon word readable on the board. It scores only the words
 * no human found, since the score sums original words.
 */
package boggle;

import org.ardverk.collection.PatriciaTrie;

public class PlayerBot extends Player {
	public static final String DEFAULT_NAME = "SpokeBot";
	
	public PlayerBot(Game game) {
		super(DEFAULT_NAME, game);
	}

	public void checkWord(String word) throws WordException {
		// Rejects words already in its full set, with no message.
		if(allWordsFound.containsKey(word)) throw new WordException(null);
		
		game.minCheckWord(word);
	}
	
	public void addWord(String word) {
		boolean alreadyFound=false;
		for(Player p : game.getPlayers()) {
			if(p instanceof PlayerHuman && p.getWords().containsKey(word)) {
				alreadyFound = true;
			}
		}
		// Unlike Player.addWord, this leaves the humans' original words untouched.
		if(!alreadyFound) add2OriginalWords(word);
	}
	
	public void play() {
		PatriciaTrie<String, Object> solutions = game.getBoard().allReadableInBoard(game.getLexicon());
		for(String word : solutions.keySet()) {
			try {
				checkWord(word);
				addWord(word);
			} catch (WordException e) {}
		}
        finish();		
	}

	public void setWords(PatriciaTrie<String, Object> originalWordsFound) {
		this.originalWordsFound = originalWordsFound;
	}
}
