/*
 * Serves one client on the main port, choosing its phase from the game state every 200 ms. While
 * registration is open it reads the name, waits for the start, then sends the other players and
 * the board. During play it answers words until the end marker. Once the game finishes it sends
 * every player's words, sets its flag and returns. Send failures disable the remote player instead
 * of throwing.
 */
package boggle;

import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;

import org.ardverk.collection.PatriciaTrie;

public class NetworkServer extends Network implements Runnable {
	private volatile Thread thread;
	private PlayerRemote player;
	/**
	 * Volatile because Main polls it through isAllWordsSent.
	 */
	private volatile boolean isWordsSent;
	
	NetworkServer(Socket connection, Game game) {
		this.connection = connection;
		this.game = game;
	}

	protected void reset(IOException e) throws IOException {
		game.disableRemotePlayer(player, this);
	}

	/**
	 * Also returns true when no handler is registered.
	 */
	public static boolean isAllWordsSent() {
		for(NetworkServer n : NetworkMultiSocketServer.getMultiMain().getServers()) {
			if(!n.isWordsSent()) return false;
		}
		
		return true;
	}

	/**
	 * A shut-down input reads as end of stream, which ends receiptWords with an EOFException.
	 */
	public static void noMoreWords() {
		for(NetworkServer n : NetworkMultiSocketServer.getMultiMain().getServers()) {
			n.shutDownInput();
		}
	}

	/**
	 * A stopped handler counts as done, so Main's wait cannot hang on it.
	 */
	public void stop() {
		isWordsSent=true;
		thread = null;
	}
	
	private void shutDownInput() {
		try {
			connection.shutdownInput();
		} catch (IOException e) { }
	}
	
	public void receiptPlayer() throws IOException, EOFException {
		String name = (String) receipt();
		player = new PlayerRemote(name, game, connection.getInetAddress().getHostAddress());
		game.getIO().outNewRemotePlayer(player.getName());
		game.addPlayer(player);
	}

	public void receiptWords() throws IOException, EOFException {
		String word=(String) receipt();
		
		// The empty string ends input. Each word gets exactly one reply, null or the exception,
		// and the marker itself is answered with null.
		while(!word.isEmpty() && !game.isInterrupted()) {
			try {
				player.play(word);
				send(null);
				game.getIO().outUpdateScores();
			} catch (WordException e) { 
				send(e);
			}
			word=(String) receipt();
		}
		send(null);
	}
	
	public void sendPlayers() throws IOException {
		ArrayList<Player> players = game.getPlayers();
		// The array has one slot fewer than the player list, because the receiving client is left
		// out. With host, bot, A and B, A's handler sends three identities.
		String[] names = new String[players.size()-1];
		
		int i=0;
		for(Player p : players) {
			if(p instanceof PlayerRemote) {
				if(p != player) {
					names[i++]=((PlayerRemote) p).getRemoteIdentity();
				}
			} else if(p instanceof PlayerHuman || p instanceof PlayerBot) {
				names[i++]=p.getServerIdentity();
			}
		}
		
		send(names);		
	}

	public void sendWords() throws IOException {		
		HashMap<String, PatriciaTrie<String, Object>[]> words = new HashMap<String, PatriciaTrie<String, Object>[]>();
		game.playBotPlayer();
		for(Player p : game.getPlayers()) {
			PatriciaTrie<String, Object>[] p_words = new PatriciaTrie[] {p.getWords(), p.getOriginalWords()};
			if(p instanceof PlayerRemote) {
				// The receiving client finds its own entry under its local identity, and the other
				// players under their remote identities.
				if(p == player) {
					words.put(((PlayerRemote) p).getLocalIdentity(), p_words);
				} else {
					words.put(((PlayerRemote) p).getRemoteIdentity(), p_words);
				}
			} else {
				words.put(p.getServerIdentity(), p_words);
			}
		}
		
		send(words);
	}
	
	public boolean isWordsSent() {
		return isWordsSent;
	}
	
	public void sendBoard() throws IOException {
		send(game.getBoard().getField());
	}

	public void run() {
		thread=Thread.currentThread();

		try {
			while(Thread.currentThread()==thread) {
				Thread.sleep(200);
				if(game.getAcceptRemotePlayers()) {
					try {
						receiptPlayer();
						// Keeps the client waiting until the host starts the game.
						while(!game.isStarted()) {
							Thread.sleep(200);
						}
						
						sendPlayers();
						if(Thread.currentThread()==thread) sendBoard();
					} catch(EOFException e) {stop();}
				} else if(player == null) {
					// Registration closed before this connection's name was read: it is refused.
					stop();
				} else if(game.isFinish()) {
					sendWords();
					isWordsSent = true;
					return;
				} else {
					if(!player.isFinish()) {
						try {
							receiptWords();
						} catch(EOFException e) {}
						player.finish();
					}
				}
			}
		} catch (IOException e) { e.printStackTrace();
		} catch (InterruptedException e) {
		} finally {
			disconnect();
		}
	}
}
