package boggle;

import java.net.InetAddress;

/**
 * Abstract player identified by a network address
 */
public abstract class PlayerNetwork extends PlayerHuman {
	private String address;
	public static final String IDENTITY_SEP = "/";

	/**
	 * @param name    player's name
	 * @param game    the game the player takes part in
	 * @param address is the IP address
	 */
	public PlayerNetwork(String name, Game game, String address) {
		super(name, game);
		this.address = address;
	}

	public String getLocalIdentity() {
		return "localhost" + IDENTITY_SEP + name;
	}

	public String getRemoteIdentity() {
		return address + IDENTITY_SEP + name;
	}

	/**
	 * Allow a pretty display of the player and its IP
	 */
	@Override
	public String toString() {
		return name + " (" + address + ")";
	}

	/**
	 * Return the IP
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * Allow to compare the player with its IP
	 * 
	 * @param iAddress
	 * @return true if the two address match
	 */
	public boolean equals(InetAddress iAddress) {
		// Overloads rather than overrides Object.equals, so collections never call it. It matches
		// only if address holds the textual form getHostAddress gives, and a null argument throws.
		return iAddress.getHostAddress().equals(address);
	}
}
