/*
 * The client's own player, whose words are checked by sending them to the host.
 */
package boggle;

import java.io.IOException;

public class PlayerClientLocal extends PlayerClient {
	
	public static final String DEFAULT_HOST = "localhost";
		
	public PlayerClientLocal(String name, Game game) {
		super(name, game, DEFAULT_HOST);
	}

	public void checkWord(String word) throws WordException, IOException {
		game.getClientSocket().sendWord(word, this);
	}

	public void play() throws IOException, InterruptedException {
		super.play();
		try {
			// Sends the empty end marker, which the host answers with null.
			checkWord("");
		} catch(WordException e) {}
	}
	
	public String toString() {
		return name;
	}
}
