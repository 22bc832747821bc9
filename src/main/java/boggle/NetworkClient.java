/*
 * Client half of the main connection, opened to the shared host on construction. It sends the
 * local name, rebuilds the player list from the received identities, loads the board, and checks
 * each word with one request and one reply. At round end it installs each player's word tries.
 * Send failures are rethrown to the caller.
 */
package boggle;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.ardverk.collection.PatriciaTrie;

public class NetworkClient extends Network {
	
	public NetworkClient(Game game) throws UnknownHostException, IOException {
		this.game = game;
		this.connection = new Socket(getHost(), PORT_MAIN);
	}
	
	protected void reset(IOException e) throws IOException {
		throw e;
	}
	
	public String[] getRemoteIdentity(String identity) {
		// Splits into at most two parts, host then name, so a separator inside the name stays part
		// of the name.
		return identity.split(PlayerNetwork.IDENTITY_SEP, 2);
	}
	
	public void sendPlayer() throws IOException {
		send(game.getPlayers().get(0).getName());
	}
	
	public void sendWord(String word, PlayerClientLocal lp) throws IOException, WordException {
		// The host answers every word with null when it is accepted, or with the WordException it
		// raised.
		send(word);
		Object e = receipt();
		if(e instanceof WordException)
			throw (WordException) e;
	}

	
	public void receiptPlayers() throws IOException {
		String[] identities=(String[]) receipt();
		for(int i=0; i<identities.length; i++) {
			String[] identity = getRemoteIdentity(identities[i]);
			// The host's bot, sent under the default host, is recreated locally as a PlayerBot.
			if(identity[1].equals(PlayerBot.DEFAULT_NAME) && identity[0].equals(Player.DEFAULT_HOST)) {
				game.addPlayer(new PlayerBot(game));
			} else {
				game.addPlayer(new PlayerClientRemote(identity[1], game, identity[0]));
			}
		}
	}
	

	public void receiptBoard() throws IOException {
		game.getBoard().setField((Dice[][]) receipt());
	}
	
	@SuppressWarnings("unchecked")
	public void receiptWords() throws IOException {
		// Each value holds all words at [0] and original words at [1]; a bot receives only the
		// original words.
		HashMap<String, PatriciaTrie<String, Object>[]> words = (HashMap<String, PatriciaTrie<String, Object>[]>) receipt();
		
		for(Player p : game.getPlayers()) {
			if(p instanceof PlayerClientRemote) {
				((PlayerClient) p).setWords(words.get(((PlayerClient) p).getRemoteIdentity())[0],
									        words.get(((PlayerClient) p).getRemoteIdentity())[1]);
			} else if(p instanceof PlayerBot) {
				((PlayerBot) p).setWords(words.get(p.getServerIdentity())[1]);
			} else {
				((PlayerClient) p).setWords(words.get(((PlayerClient) p).getLocalIdentity())[0],
				 	    				    words.get(((PlayerClient) p).getLocalIdentity())[1]);
			}
			p.finish();
		}
	}
}
