/*
 * Client-side view of a player whose score and words are set from host data instead of being
 * computed.
 */
package boggle;

import org.ardverk.collection.PatriciaTrie;

public abstract class PlayerClient extends PlayerNetwork {
	public PlayerClient(String name, Game game, String address) {
		super(name, game, address);
	}

	/**
	 * Words are not kept locally; setWords installs them at round end.
	 */
	public void addWord(String word) {}

	public int getScore() {
		return score;
	}
	
	public void setScore(int score) {
		this.score=score;
	}
	
	public void setWords(PatriciaTrie<String, Object> allWordsFound, PatriciaTrie<String, Object> originalWordsFound) {
		this.allWordsFound=allWordsFound;
		this.originalWordsFound=originalWordsFound;
	}
}
