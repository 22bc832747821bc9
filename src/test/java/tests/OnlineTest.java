package tests;

import boggle.Game;
import boggle.Network;
import boggle.Player;
import boggle.PlayerBot;
import boggle.PlayerClientLocal;
import boggle.PlayerHuman;
import boggle.WordException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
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
			// The host's server may not listen yet.
			for (int i = 0; client.getClientSocket() == null; i++) {
				try {
					client.setClientSocket();
				} catch (ConnectException e) {
					if (i == 50) throw e;
					Thread.sleep(100);
				}
			}
			client.addPlayerClientLocal();
			client.getClientSocket().sendPlayer();
			client.getClientSocket().receiptPlayers();
			client.getClientSocket().receiptBoard();
			assertEquals("[Bob, Alice (Server), SpokeBot]", client.getPlayers().toString());
			assertEquals(host.getBoard().toString(), client.getBoard().toString());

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
