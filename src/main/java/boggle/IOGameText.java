/*
 * Console implementation of IOGame that prompts on standard output and reads every answer as a
 * whole line from one Scanner on System.in. The input methods handle invalid answers by calling
 * themselves again. Some of them also write into the Game: inGameMode sets its mode,
 * inFirstPlayerNameWithFieldWidth sets the board size, and inHostAddress passes the host to
 * Network. The output methods print plain text, and the ones this console has nothing to show for
 * are left empty.
 */
package boggle;

import java.util.Scanner;

/**
 * GUI text only for the game.
 */
public class IOGameText extends IOGame
{
	private static final long serialVersionUID = 8479988412455521841L;

	/**
	 * Every prompt reads through this one Scanner with nextLine, so a previous answer never leaves
	 * leftover text for the next prompt.
	 */
	private Scanner typing = new Scanner(System.in);

	/**
	 * Constructeur
	 */
	public IOGameText(Game game) {
		super(game);
	}

	@Override
	public void inGameMode() {

		System.out.print("\n (A)lone, (M)ultiplayers, (O)nline ? ");
		Game.GAME_MODE gm = null;
		String choice = typing.nextLine().toUpperCase();
		// An empty line maps to a space, so charAt(0) is never called on an empty string and the
		// space falls to default. Uppercasing lets "a" count as 'A'.
		switch(choice.isEmpty() ? ' ' : choice.charAt(0)) {
			case 'A' :
				gm = Game.GAME_MODE.SOLO;
				break;
			case 'M' :
				gm = Game.GAME_MODE.MULTI;
				break;
			case 'O' : // ONLINE
				System.out.print(" (H)ost, (J)oin ? ");
				choice = typing.nextLine().toUpperCase();
				switch(choice.isEmpty() ? ' ' : choice.charAt(0)) {
					case 'H' :
						gm = Game.GAME_MODE.ONLINE_HOST;
						break;
					case 'J' :
						gm = Game.GAME_MODE.ONLINE_CLIENT;
						break;
					default :
						// An invalid second answer restarts from the first question, and the
						// return stops this call from then setting a null mode over the mode the
						// recursive call already set.
						inGameMode();
						return;
				}
				break;
			default :
				inGameMode();
				return;
		}
		game.setGameMode(gm);
	}

	@Override
	public void outBeginWaitLexicon() {
		System.out.println("\n\t((( Loading lexicon, please wait. )))\n");
	}
	
	@Override
	public String inHostAddress() {
		System.out.print("\n Host IP : ");
		String host = typing.nextLine();
		// The host is handed to Network before it is returned, so callers need not set it
		// themselves.
		Network.setHost(host);
		return host;
	}
	
	private void outBox(String msg){
		System.out.println("\n +------------------------------------------+");
		// %-40s left-aligns and pads the message to 40 characters, which keeps the right border
		// under the 42 dashes. A longer message pushes that border out.
		System.out.format(" | %-40s |\n", msg);
		System.out.println(" +------------------------------------------+\n");
	}
	
	@Override
	public String inPlayerName() {
		System.out.print(" Add a player (type a name, or just Enter) : ");
		return typing.nextLine();
	}
	
	@Override
	public String inFirstPlayerName() {
		System.out.print(" Add a player (type a name) : ");
		return typing.nextLine();
	}

	@Override
	public String inFirstPlayerNameWithFieldWidth() {
		try {
			System.out.print(" Field's width : ");
			// The size is set on the board before it is checked. Unparsable text throws here, and
			// a width below 2 is thrown into the same catch. For example, "1" briefly leaves the
			// board at 1x1, then the prompt repeats and overwrites it.
			game.getBoard().setSize(Integer.parseInt(typing.nextLine()));
			if (game.getBoard().getSize().width < 2){
				throw new NumberFormatException();
			}
		} catch (NumberFormatException e) {
			System.out.println(" /!\\ Please, type a width greater than 2.\n");
			return inFirstPlayerNameWithFieldWidth();
		}
		// The name is returned unchecked, since Game.addPlayer handles empty and duplicate names.
		return inFirstPlayerName();
	}

	@Override
	public String inWord() {
		System.out.print("\tPropose a word (or just Enter) : ");
		String word = typing.nextLine();
		// An empty word is still returned to the caller. Only the online modes also print a note
		// about waiting.
		if (word.isEmpty()
			&& (game.getGameMode() == Game.GAME_MODE.ONLINE_CLIENT
				|| game.getGameMode() == Game.GAME_MODE.ONLINE_HOST)) {
			System.out.println(
				"\n\tPlease, wait the others players or the timer end.");
		}
		// "42" is still returned as the proposed word after the art is printed.
		if (word.equals("42")) {
			this.outEE();
		}
		return word;
	}
	
	@Override
	public boolean inNoNewRemotePlayers() {
		System.out.println("\n Type Enter to stop the collecte.");
		typing.nextLine();
		// This method always returns true once Enter is pressed, so Game.startOnlineServer stops
		// accepting remote players at that point.
		return true;
	}

	@Override
	public void inReplay() {
		System.out.print("\n Replay (y/n) ? ");
		// Only an exact lowercase "y" continues, and any other answer, including "Y", ends the
		// JVM.
		if(!typing.nextLine().equals("y")){
			System.exit(0);
		}
	}

	/**
	 * ----------------------- Send output to user ----------------------------
	 * ------------------------------------------------------------------------
	 */

	@Override
	public void outErrorPlayerRequired() {
		System.out.println("\t/!\\ Please type a name.\n");
	}
	
	@Override
	public void outErrorPlayerName() {
		System.out.println("\t/!\\ This name is already used.\n");
	}
	
	@Override
	public void outErrorConnection() {
		System.out.println("\t/!\\ Unable to connect server.\n");
	}
	
	@Override
	public void outNewRemotePlayer(String remotePlayerName){
		System.out.println(" - " + remotePlayerName + " has joined the game.");
	}
	
	@Override
	public void outErrorWord(String msg) {
		System.out.println("\t/!\\ " + msg + "\n");
	}

	@Override
	public void outBanner() {
		System.out.println("  _____   _____   _____   _____   _       _____");
		System.out.println(" |  _  \\ /  _  \\ /  ___| /  ___| | |     | ____|");
		System.out.println(" | |_| | | | | | | |     | |     | |     | |__");
		System.out.println(" |  _  | | | | | | |  _  | |  _  | |     |  __|");
		System.out.println(" | |_| | | |_| | | |_| | | |_| | | |___  | |___");
		System.out.println(" |_____/ \\_____/ \\_____/ \\_____/ |_____| |_____|");
		System.out.println("\t\t ESIAL/TOP Project'11");
	}
	
	@Override
	public void outElapsedTime(){
		outBox("Timed out !");
	}

	@Override
	public void outEndWaitLexicon() {
	}
	
	@Override
	public void outPlayerPlaying(String name) {
		outBox(name + " plays");
	}
	
	@Override
	public void outCorrectWord(){
		System.out.println();
	}

	@Override
	public void outResults() {
		outBox("Words found");
		for (Player p : game.getPlayers()){
			// Bots are left out of the per-player lists. Their original words are shown once below
			// under "Words not found".
			if (!(p instanceof PlayerBot)) {
			System.out.println("\t" + p + " : " + p.getWords().keySet());
			}
		}
		outBox("Original words found");
		for (Player p : game.getPlayers()){
			if (!(p instanceof PlayerBot)) {
			System.out.println("\t" + p + " : " + p.getOriginalWords().keySet());
			}
		}
		outBox("Words not found");
		for (Player p : game.getPlayers()) {
			if (p instanceof PlayerBot) {
				System.out.println("\t" + p.getOriginalWords().keySet());
			}
		}
		outBox("Scores");
		for (Player p : game.getPlayers()){
			if (!(p instanceof PlayerBot)) {
			System.out.println("\t" + p + " : " + p.getScore());
			}
		}
	}
	
	@Override
	public void outBoard(){
		outBox("GAME BOARD");
		// print rather than println, because Board.toString already ends each row with a newline.
		System.out.print(game.getBoard());
	}
	
	@Override
	public void outUpdateTimer() {
	}
	
	@Override
	public void reset() {
	}

	@Override
	public void outBeginWaitServer() {
		System.out.println("\n You're registred. Please wait server...");
	}

	@Override
	public void outEndWaitServer() {
	}
	
	@Override
	public void outUpdateScores() {
	}

	@Override
	public void outEE() {
		System.out.println("\t         _____");
		System.out.println("\t        /    /          .-''-.");
		System.out.println("\t       /    /         .' .-.  )  ");
		System.out.println("\t      /    /         / .'  / /     ");
		System.out.println("\t     /    /         (_/   / /      ");
		System.out.println("\t    /    /  __           / /       ");
		System.out.println("\t   /    /  |  |         / /        ");
		System.out.println("\t  /    '   |  |        . '         ");
		System.out.println("\t /    '----|  |---.   / /    _.-') ");
		System.out.println("\t/          |  |   | .' '  _.'.-''  ");
		System.out.println("\t'----------|  |---'/  /.-'_.'      ");
		System.out.println("\t           |  |   /    _.'         ");
		System.out.println("\t          /____\\ ( _.-'            \n");
	}

}
