package boggle;

import java.io.IOException;

import org.ardverk.collection.PatriciaTrie;
import org.ardverk.collection.StringKeyAnalyzer;

/**
 * @category Player
 */
public abstract class Player implements Comparable<Player> {
	public static final String DEFAULT_HOST = "Server";
	protected String name;
	/**
	 * Words are trie keys with null values; only the keys matter.
	 */
	protected PatriciaTrie<String, Object> allWordsFound;
	protected PatriciaTrie<String, Object> originalWordsFound;
	protected Game game;
	protected boolean finish;
	
	/**
	 * Construct a Player associated with a {@link Game}.
	 * @param	name
	 * 			Associated with the player for the duration of the program execution.
	 * @param 	game
	 * 			The game of association.
	 */
	public Player(String name, Game game) {
		this.name = name;
		this.game = game;
		allWordsFound = new PatriciaTrie<String, Object>(StringKeyAnalyzer.INSTANCE);
		originalWordsFound = new PatriciaTrie<String, Object>(StringKeyAnalyzer.INSTANCE);
	}
	
	public void add2OriginalWords(String word) {
		originalWordsFound.put(word, null);
	}

	public void add2Words(String word) {
		allWordsFound.put(word, null);
	}

	public abstract void play() throws IOException, InterruptedException;
	public abstract void checkWord(String word) throws WordException, IOException;
	
	/**
	 * Compare the scores of two different players.
	 * @param	p
	 * 			Another Player instance.
	 * @return	-1 if this one has less score than the argument,
	 * 			0 if they have the same score,
	 * 			1 if this one has greater score than the argument
	 */
	public int compareTo(Player p) {
		// Equal scores compare as 0; otherwise the higher score is greater.
		if(getScore()==p.getScore()) return 0;
		return getScore()>p.getScore()?1:-1;
	}

	/**
	 * Returns the name of the player.
	 * @return	the player name
	 */
	public String getName() {
		return name;
	}
	
	
	
	/**
	 * Returns the score of the user.
	 * @return	A natural.
	 */
	public int getScore() {
		// Only original words count, so a word also found by a human scores for nobody.
		int score=0;
		for(String word : originalWordsFound.keySet()) {
			score+=game.wordScore(word);
		}
		return score;
	}
	
	/**
	 * If any human already holds the word, it is removed from their original set and is not
	 * original here either.
	 */
	public void addWord(String word) {
		boolean alreadyFound=false;
		
		for(Player p : game.getPlayers()) {
			if(p instanceof PlayerHuman && p.getWords().containsKey(word)) {
				alreadyFound=true;
				p.markAsNotOriginal(word);
			}
		}
		
		add2Words(word);
		if(!alreadyFound) add2OriginalWords(word);
	}
	
	public void markAsNotOriginal(String word) {
		originalWordsFound.remove(word);
	}
	
	public PatriciaTrie<String, Object> getOriginalWords() {
		return originalWordsFound;
	}

	public PatriciaTrie<String, Object> getWords() {
		return allWordsFound;
	}
	
	public void finish() {
		finish = true;
	}
	
	public boolean isFinish() {
		return finish;
	}
	
	/**
	 * Returns the name of the player.
	 * @return	the player name
	 */
	public String toString() {
		return name;
	}
	
	/**
	 * E.g. "Server/SpokeBot" for the bot on the host.
	 */
	public String getServerIdentity() {
		return DEFAULT_HOST + PlayerNetwork.IDENTITY_SEP + name;
	}
}
