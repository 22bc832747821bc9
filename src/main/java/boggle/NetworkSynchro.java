/*
 * A second connection, on the sync port, carries live scores once per second. After the client
 * sends its local player's name, the server side builds that client's identity from its address
 * and the name, then sends a map of identity to score each second. The client side applies the map
 * to its non-bot players. On a send failure the server disables that client, while the client
 * rethrows.
 */
package boggle;

import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;

public class NetworkSynchro extends Network implements Runnable {
	private boolean isServer;
	private volatile Thread thread;
	private HashMap<String, Integer> scores;
	private String clientIdentity;
	/**
	 * The single client-side instance, stopped by stopClient.
	 */
	private static NetworkSynchro client = null;
	
	public NetworkSynchro(Socket connection, boolean isServer, Game game) {
		this.connection = connection;
		this.isServer = isServer;
		this.game = game;
	}

	@Override
	protected void reset(IOException e) throws IOException {
		if(isServer) {
			game.disableRemotePlayer(game.getRemotePlayerByIdentity(clientIdentity), this);
		} else {
			throw e;
		}

	}
	
	public void stop() {
		thread = null;
	}
	
	static void startClient(String host, Game game) throws UnknownHostException, IOException {
		Socket connection = new Socket(host, PORT_SYNCHRO);
		client = new NetworkSynchro(connection, false, game);
		new Thread(client).start();
	}
	
	static void stopClient() {
		if(client!=null) {
			client.stop();
		}
	}
	
	private void sendScores() throws IOException {
		scores = new HashMap<String, Integer>();
		
		for(Player p : game.getPlayers()) {
			if(p instanceof PlayerRemote) {
				// The player equal to this connection's address is keyed by local identity,
				// matching the lookup the client uses for its own player.
				if(((PlayerRemote) p).equals(connection.getInetAddress())) {
					scores.put(((PlayerRemote) p).getLocalIdentity(), p.getScore());
				} else {
					scores.put(((PlayerRemote) p).getRemoteIdentity(), p.getScore());
				}
			} else if(p instanceof PlayerHuman){
				scores.put(p.getServerIdentity(), p.getScore());
			}
		}
		
		send(scores);
	}

	@SuppressWarnings("unchecked")
	private void receiptScores() throws IOException {
		// A player whose identity is missing from the map yields null; unboxing it throws a
		// NullPointerException that drops the rest of that tick. End of stream stops the loop.
		try {
			scores = (HashMap<String, Integer>) receipt();
			
			if(!game.isFinish()) {
				for(Player p : game.getPlayers()) {
					if(!(p instanceof PlayerBot)) {
						if(p instanceof PlayerClientRemote) {
							((PlayerClient) p).setScore(scores.get(((PlayerClient) p).getRemoteIdentity()));
						} else {
							((PlayerClient) p).setScore(scores.get(((PlayerClient) p).getLocalIdentity()));
						}
					}
				}
				
				game.getIO().outUpdateScores();
			}
		} catch(NullPointerException e) {} catch (EOFException e){stop();}
	}
	
	void sendClientName() throws IOException {
		for(Player p : game.getPlayers()) {
			if(p instanceof PlayerClientLocal) {
				send(p.getName());
				break;
			}
		}
	}
	
	void receiptClientName() throws IOException {
		String name=(String) receipt();
		// reset uses this identity to find the remote player to disable.
		clientIdentity = connection.getInetAddress().getHostAddress() + PlayerNetwork.IDENTITY_SEP + name;
	}
	
	public void run() {
		thread=Thread.currentThread();

		try {
			if(isServer) receiptClientName(); else sendClientName();
			while(Thread.currentThread()==thread) {
				// Keeps the one-second cadence and ignores interruptions.
				try {Thread.sleep(1000);} catch (InterruptedException e) {}
				if(isServer) {
					sendScores();
				} else {
					receiptScores();
				}
			}
		} catch (IOException e) { e.printStackTrace();
		} finally {
			disconnect();
		}
	}
}
