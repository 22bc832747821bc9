package tests;

import boggle.Game;
import boggle.Network;
import boggle.NetworkMultiSocketServer;
import boggle.NetworkServer;
import boggle.Player;
import boggle.PlayerBot;
import boggle.PlayerClientLocal;
import boggle.PlayerHuman;
import boggle.WordException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;

import junit.framework.TestCase;

/**
 * A host and a client on this machine, joined as Main joins them.
 */
public class OnlineTest extends TestCase {

	/**
	 * Network end on a socket.
	 */
	private Network end(final Socket socket) {
		return new Network() {
			{
				connection = socket;
			}

			@Override
			protected void reset(IOException e) throws IOException {
				throw e;
			}
		};
	}

	/**
	 * Connects the client to the host on this machine, whose server may not listen yet.
	 */
	private void connect(Game client) throws Exception {
		for (int i = 0; client.getClientSocket() == null; i++) {
			try {
				client.setClientSocket();
			} catch (ConnectException e) {
				if (i == 50) throw e;
				Thread.sleep(100);
			}
		}
	}

	/**
	 * Number of threads running a score synchro, host side or client side.
	 */
	private int synchros() {
		int n = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement frame : stack)
				if (frame.getClassName().equals("boggle.NetworkSynchro") && frame.getMethodName().equals("run")) n++;
		return n;
	}

	public void testHostAndJoin() throws Exception {
		final Game host = GameTest.newGame();
		host.setIO(new IOGameTest(host, new String[] {"SOL", "OSE", ""}));
		host.setGameMode(Game.GAME_MODE.ONLINE_HOST);
		host.addPlayer(new PlayerHuman("Alice", host));
		Thread hosting = new Thread() {
			public void run() {
				try {
					host.startOnlineServer();
					host.addBotPlayer();
					host.start();
					host.playing();
				} catch (Exception e) {
					host.interrupt();
				}
			}
		};
		hosting.start();

		Game client = new Game();
		System.setIn(new ByteArrayInputStream("127.0.0.1\n".getBytes()));
		IOGameTest io = new IOGameTest(client, new String[] {"Bob", ""});
		client.setIO(io);
		client.setGameMode(Game.GAME_MODE.ONLINE_CLIENT);
		try {
			client.getIO().inHostAddress();
			assertEquals("127.0.0.1", Network.getHost());
			connect(client);
			client.addPlayerClientLocal();
			client.getClientSocket().sendPlayer();
			client.getClientSocket().receiptPlayers();
			client.getClientSocket().receiptBoard();
			assertEquals("[Bob, Alice (Server), SpokeBot]", client.getPlayers().toString());
			assertEquals(host.getBoard().toString(), client.getBoard().toString());
			// Main starts the client's score synchro here; Game.reset stops it.
			Class<?> synchro = Class.forName("boggle.NetworkSynchro");
			Method startClient = synchro.getDeclaredMethod("startClient", String.class, Game.class);
			Method stopClient = synchro.getDeclaredMethod("stopClient");
			startClient.setAccessible(true);
			stopClient.setAccessible(true);
			startClient.invoke(null, Network.getHost(), client);

			client.start();
			PlayerClientLocal bob = (PlayerClientLocal) client.getPlayers().get(0);
			bob.checkWord("SOL");
			try {
				bob.checkWord("ZOO");
				fail();
			} catch (WordException e) {
				assertEquals("This word is not in the board.", e.getMessage());
			}
			client.playing();
			hosting.join(10000);
			client.getClientSocket().receiptWords();

			assertEquals("[SOL]", bob.getWords().keySet().toString());
			assertTrue(bob.getOriginalWords().isEmpty());
			Player alice = client.getPlayers().get(1), bot = client.getPlayers().get(2);
			assertEquals("[OSE, SOL]", alice.getWords().keySet().toString());
			assertEquals("[OSE]", alice.getOriginalWords().keySet().toString());
			assertTrue(bot instanceof PlayerBot);
			assertEquals("[LES, SOLE]", bot.getOriginalWords().keySet().toString());

			// The client's synchro stops, then the host's once its sends fail.
			stopClient.invoke(null);
			for (int i = 0; synchros() > 0 && i < 80; i++) Thread.sleep(100);
			assertEquals(0, synchros());
		} finally {
			client.reset();
			host.reset();
		}
	}

	/**
	 * A connection accepted just before the host launches the game, its name not read yet, is
	 * refused, and the host does not wait for its words at the end.
	 */
	public void testLaunchRightAfterAJoin() throws Exception {
		final Game host = GameTest.newGame();
		host.setIO(new IOGameTest(host, new String[] {}) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean inNoNewRemotePlayers() {
				while (NetworkMultiSocketServer.getMultiMain().getServers().isEmpty()) {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {}
				}
				return true;
			}
		});
		host.setGameMode(Game.GAME_MODE.ONLINE_HOST);
		host.addPlayer(new PlayerHuman("Alice", host));
		// Alice does not play, so the game is still running when the connection is handled.
		Thread hosting = new Thread() {
			public void run() {
				try {
					host.startOnlineServer();
					host.addBotPlayer();
					host.start();
				} catch (InterruptedException e) {}
			}
		};
		hosting.start();

		Game client = new Game();
		client.setIO(new IOGameTest(client, new String[] {"Bob"}));
		Network.setHost("127.0.0.1");
		try {
			connect(client);
			client.addPlayerClientLocal();
			client.getClientSocket().sendPlayer();
			try {
				client.getClientSocket().receiptPlayers();
				fail();
			} catch (IOException e) {}
			hosting.join(10000);
			// Main waits for this before it shows the results.
			for (int i = 0; !NetworkServer.isAllWordsSent() && i < 20; i++) Thread.sleep(100);
			assertTrue(NetworkServer.isAllWordsSent());
			assertEquals("[Alice, SpokeBot]", host.getPlayers().toString());
		} finally {
			client.reset();
			host.reset();
		}
	}

	public void testReceiptRefusesOtherClasses() throws Exception {
		ServerSocket server = new ServerSocket(0);
		Socket socket = new Socket("127.0.0.1", server.getLocalPort());
		Socket accepted = server.accept();
		try {
			end(accepted).send(new BigInteger("42"));
			end(socket).receipt();
			fail();
		} catch (InvalidClassException e) {
		} finally {
			socket.close();
			accepted.close();
			server.close();
		}
	}
}
