/*
 * Listens on one of two ports and hands each accepted socket to its own thread: a NetworkServer on
 * the main port, or a server-side NetworkSynchro on the sync port. The static fields keep one
 * listener per port. stop clears the loop's thread, stops the handlers of that kind and closes the
 * listening socket.
 */
package boggle;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;

public class NetworkMultiSocketServer extends Network implements Runnable {
	private static NetworkMultiSocketServer multiMain = null;
	private static NetworkMultiSocketServer multiSynchro = null;
	private ArrayList<NetworkServer> servers = new ArrayList<NetworkServer>();
	private ArrayList<NetworkSynchro> synchros = new ArrayList<NetworkSynchro>();
	private ServerSocket socket;
	/**
	 * Volatile because stop runs on a different thread from the accept loop.
	 */
	private volatile Thread thread;
	private int port;
	
	public NetworkMultiSocketServer(int port, Game game) {
		this.port = port;
		this.game = game;
	}
	
	public void stop(){
		thread = null;
		if(port==PORT_MAIN) {
			for(NetworkServer r : servers) {
				r.stop();
			}
		} else {
			for(NetworkSynchro r : synchros) {
				r.stop();
			}
		}
		// Closing the socket unblocks a pending accept with a SocketException, which ends run
		// without a stack trace.
		try { socket.close(); } catch (IOException e) {}
	}

	public ArrayList<NetworkServer> getServers() {
		return servers;
	}
	
	public static NetworkMultiSocketServer getMultiMain() {
		return multiMain;
	}
	
	static void startMain(Game game) {
		multiMain = start(PORT_MAIN, game);
	}
	
	static void stopMain() {
		if(multiMain!=null)
			multiMain.stop();
	}
	
	static void startSynchro(Game game) {
		multiSynchro = start(PORT_SYNCHRO, game);
	}
	
	static void stopSynchro() {
		if(multiSynchro!=null)
			multiSynchro.stop();
	}
	
	static NetworkMultiSocketServer start(int port, Game game) {
		NetworkMultiSocketServer server = new NetworkMultiSocketServer(port, game);
		new Thread(server).start();
		return server;
	}
	
	
	
	public void run() {
		thread=Thread.currentThread();

		try {
			socket = new ServerSocket(port);			
			try {
				while(Thread.currentThread()==thread) {
					Thread.sleep(200);
					// The main port accepts only while the game takes remote players and otherwise
					// polls every 200 ms; the sync port always accepts.
					if(port==PORT_SYNCHRO || game.getAcceptRemotePlayers()) {
						Socket connection = socket.accept();
											
						Runnable runnable;
						if(port==PORT_MAIN) {
							runnable = new NetworkServer(connection, game);
							// Kept so that NetworkServer's static helpers can reach every
							// main-port handler.
							servers.add((NetworkServer) runnable);
						} else {
							runnable = new NetworkSynchro(connection, true, game);
							synchros.add((NetworkSynchro) runnable);
						}
						new Thread(runnable).start();
					}
				}
			} catch(SocketException e) { }

		} catch(Exception e) { e.printStackTrace(); }
	}

	@Override
	protected void reset(IOException e) throws IOException {
		throw e;
	}
}
