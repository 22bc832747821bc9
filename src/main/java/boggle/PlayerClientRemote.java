/*
 * Another client's player, rebuilt on the client from a received identity.
 */
package boggle;

public class PlayerClientRemote extends PlayerClient {
	public PlayerClientRemote(String name, Game game, String address) {
		super(name, game, address);
	}
}
