package boggle;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * Holds one game's lexicon, board, players, UI, mode and tick timer.
 */
public class Game {

	/**
	 * Size of the field by default.
	 */
	public static final int DEFAULT_SIZE = 4;
	
	/**
	 * const of timer for a game.
	 */
	public static final int TIMER_MAX = 3 * 60;

	/**
	 * Lexicon.
	 */
	private LexiconTrie lexicon;

	/**
	 * Board.
	 */
	private Board board;

	/**
	 * Players of the actual game.
	 */
	private ArrayList<Player> players;

	/**
	 * Game UI.
	 */
	private IOGame io;

	/**
	 * Client socket.
	 */
	private NetworkClient clientSocket;

	/**
	 * Are new remote players acceptable for a new game.
	 */
	private boolean acceptRemotePlayers;

	/**
	 * Game start.
	 */
	private boolean started;

	/**
	 * Enum for the differentes types of a game.
	 */
	public enum GAME_MODE {
		/**
		 * The mode drives prompts such as the online wait notice in IOGameText.inWord.
		 */
		SOLO, MULTI, ONLINE_HOST, ONLINE_CLIENT;
	};

	/**
	 * Actual type of the game.
	 */
	private GAME_MODE game_mode = null;
	
	/**
	 * Whether the game was interrupted.
	 */
	private boolean interrupted;
	
	/**
	 * This counts ticks from incrementTimer. isFinish ends the game once it reaches TIMER_MAX,
	 * which is 3*60 = 180.
	 */
	private int timer = 0;

	/**
	 * Constructor<br>
	 * Do nothing. Just init attributes.
	 */
	public Game() {
		// The lexicon starts empty, so every word check fails until words are added.
		this.lexicon = new LexiconTrie();
		this.board = new Board();
		this.players = new ArrayList<Player>();
	}

	/**
	 * Constructor<br>
	 * Do nothing. Just call Game() and init attributes.
	 * 
	 * @param 	lexicon
	 * 			Lexicon contained in a LexiconTrie object.
	 */
	public Game(LexiconTrie lexicon) {
		this();

		// This replaces the empty lexicon that this() just created.
		this.lexicon = lexicon;
	}
	
	/**
	 * Select the type of IO.
	 * 
	 * @param   args
	 *          Arguments.
	 */
	public void setIOFromArgs(String[] args){
		// Only the first argument is examined. Without "--text", no UI is set here.
		if (args.length >= 1) {
			if (args[0].equals("--text")) {
				setIO(new IOGameText(this));
			}
	    	if (args[0].equals("-h") || args[0].equals("--help")) {
	    		System.out.println(
					"\n" +
					"\t--text : Without GUI (console mode)\n"
				);
	    		// Help ends the whole JVM with status 0.
	    		System.exit(0);
	    	}
		}
	}

	/**
	 * Reset game.
	 */
	public void reset() {
		// This is a new list, so a list obtained earlier through getPlayers no longer tracks the
		// game. The board, lexicon, UI, client socket and acceptRemotePlayers are kept.
		players = new ArrayList<Player>();
		started = false;
		game_mode = null;
		interrupted = false;
		timer = 0;
		
		// All server and client network threads are stopped along with the per-game state.
		NetworkMultiSocketServer.stopMain();
		NetworkMultiSocketServer.stopSynchro();
		NetworkSynchro.stopClient();
	}
	
	/**
	 * Lost connection with the server.
	 */
	public void lostConnection(){
		io.outErrorConnection();
		// This only flags the game; network threads are left running.
		interrupt();
	}
	
	/**
	 * Add and register Players for a new game.
	 */
	public void addPlayers() throws InterruptedException {
		// This loops until addPlayer returns false, which happens on an empty name once at least
		// one player exists.
		while(this.addPlayer()){
		}
	}
	
	/**
	 * UI Must be able to add a first player to init the game.<br>
	 * Register a player in the current game.
	 * 
	 * @throws 	InterruptedException
	 */
	public void addPlayerClientLocal() throws InterruptedException {
		String name = io.inFirstPlayerName();
		// A null or empty name prompts again, with no limit on retries.
		if (name != null && !name.isEmpty()){
			this.addPlayer(new PlayerClientLocal(name, this));
		}
		else {
			io.outErrorPlayerRequired();
			this.addPlayerClientLocal();
		}
	}
	
	/**
	 * Register a player in the current game.
	 */
	public boolean addPlayer() throws InterruptedException {
		String name = null;
		if (players.isEmpty()) {
			// The first prompt also asks for the field width. IOGameText sets the board size
			// there.
			name = io.inFirstPlayerNameWithFieldWidth();
		}
		else {
			name = io.inPlayerName();
		}
		// Duplicate names are rejected and asked again by recursion, before the empty-name test.
		if (this.hasPlayerName(name)) {
			io.outErrorPlayerName();
			return this.addPlayer();
		}
		if (name != null && !name.isEmpty()){
			this.addPlayer(new PlayerHuman(name, this));
		}
		else if (players.isEmpty()) {
			io.outErrorPlayerRequired();
			return this.addPlayer();
		}
		else {
			return false;
		}
		return true;
	}

	/**
	 * Allows new remote players.<br>
	 * Game mode: ONLINE_HOST.
	 */
	public void authorizeRemotePlayers() {
		acceptRemotePlayers = true;
	}

	/**
	 * Refuse remote players that are requesting registrations.<br>
	 * Game mode: ONLINE_HOST.
	 */
	public void noNewRemotePlayers() {
		acceptRemotePlayers = false;
	}

	/**
	 * Game start.
	 */
	public void start() {
		this.started = true;
	}

	/**
	 * Register a new bot player in the current game.
	 */
	public void addBotPlayer() {
		// Bots are added without any name check.
		this.addPlayer(new PlayerBot(this));
	}
	
	/**
	 * Automatic play of all PlayerBot.
	 */
	public void playBotPlayer() {
		for (Player p : this.players){
			// Only bots play here. Local humans are prompted in playing().
			if (p instanceof PlayerBot){
				((PlayerBot)p).play();
			}
		}
	}

	/**
	 * Register a player in the current game.
	 * 
	 * @param	player
	 */
	public void addPlayer(Player player) {
		this.players.add(player);
	}

	/**
	 * Minimal rules to correct words.
	 * 
	 * @throws	WordException if the word does not respect basic game rules.
	 */
	public void minCheckWord(String word) throws WordException {
		// The length is counted in chars, so "ab" is rejected and "abc" passes.
		if (word.length() < 3) {
			throw new WordException("Words shorter than 3 chars are not allowed !");
		}
	}

	/**
	 * Check if a word is correct in game
	 * 
	 * @param	word	Word to test
	 */
	public void fullCheckWord(String word) throws WordException {
		// Checks run in the order length, board, lexicon, and the first failure's message is the
		// one reported.
		minCheckWord(word);
		if (!board.isReadableInBoard(word)) {
			throw new WordException("This word is not in the board.");
		}

		if (!lexicon.contains(word)) {
			throw new WordException("This word is not in the lexicon.");
		}
	}

	/**
	 * Calculate the score of a player for a word given
	 * 
	 * @param	word	Word to get score
	 * 
	 * @return	Score of the word
	 */
	public int wordScore(String word) {
		// Scores by length: 3-4 give 1, 5 gives 2, 6 gives 3, 7 gives 5, and 8 or more give 11. A
		// word under 3 chars would also score 11, so check it with minCheckWord first.
		switch (word.length()) {
			case 3:
			case 4:
				return 1;
			case 5:
				return 2;
			case 6:
				return 3;
			case 7:
				return 5;
			default:
				return 11;
		}
	}

	/**
	 * Get one's own game UI for pass the UI to all game's element.
	 * 
	 * @return	IOGame
	 * 			User interface
	 */
	public IOGame getIO() {
		return io;
	}

	/**
	 * Set one's own game UI for pass the UI to all game's element.
	 * 
	 * @param	io
	 * 			User interface
	 */
	public void setIO(IOGame io) {
		this.io = io;
	}
	
	/**
	 * Get the lexicon of the current game.
	 * 
	 * @return	the lexicon
	 */
	public LexiconTrie getLexicon() {
		return lexicon;
	}

	/**
	 * Getter for the Board.
	 * 
	 * @return	Board of the game
	 */
	public Board getBoard() {
		return board;
	}

	/**
	 * Check if new remote players can be register.<br>
	 * Players who ask to be recorded while this setting is false
	 * are refused.
	 * 
	 * @return true if the next players to ask for be recorded will be accepted.
	 */
	public boolean getAcceptRemotePlayers() {
		return acceptRemotePlayers;
	}

	/**
	 * Tel if the game has been started.
	 * 
	 * @return true if the the game is not waiting players anymore.
	 */
	public boolean isStarted() {
		return started;
	}

	/**
	 * Interrupt the game by an extraordinary end
	 * (disconnection of a player for example).
	 */
	public void interrupt() {
		this.interrupted = true;
	}

	/**
	 * Check whether the game was interrupted.
	 * 
	 * @return true if game was interrupted
	 */
	public boolean isInterrupted() {
		return interrupted;
	}

	/**
	 * Mixup the Board of the game.
	 */
	public void mixup(){
		board.roll();	
	}
	
	/**
	 * Show the board and allow local human players to play.
	 */
	public void playing() throws IOException, InterruptedException {
		io.outBoard();
		io.outUpdateScores();
		for (Player p : this.players){
			// The remote test comes before PlayerHuman so that a remote type that is also a
			// PlayerHuman is never prompted locally.
			if (p instanceof PlayerRemote || p instanceof PlayerClientRemote){
				continue;
			}
			else if (p instanceof PlayerHuman){
				io.outPlayerPlaying(p.getName());
				// Local humans play one after another in list order.
				p.play();
			}
		}
	}
	
	/**
	 * Get all players desired.
	 * 
	 * @return	Collection of all players who play the game
	 */
	public ArrayList<Player> getPlayers() {
		return players;
	}

	/**
	 * Start server stuff for others players.
	 * Game mode : ONLINE_HOST
	 * 
	 * @throws InterruptedException 
	 */
	public void startOnlineServer() throws InterruptedException {
		// Order: start the main server, open registration, block until the host ends collection,
		// then start the synchro server.
		NetworkMultiSocketServer.startMain(this);
		authorizeRemotePlayers();

		// Stop the server from record new players
		if (io.inNoNewRemotePlayers()){
			noNewRemotePlayers();
		}

		// Start the synchro server
		NetworkMultiSocketServer.startSynchro(this);

	}

	/**
	 * Get a remote player by his remote identity.
	 * Game mode : ONLINE_HOST
	 * 
	 * @param	ri
	 * 			Remote identity of one player
	 * 
	 * @return	PlayerRemote
	 * 			Remote player who has the remote id
	 */
	public PlayerRemote getRemotePlayerByIdentity(String ri) {
		// The first match is returned. The result is null when no remote player has that identity.
		for (Player p : players) {
			if (p instanceof PlayerRemote) {
				if (((PlayerRemote)p).getRemoteIdentity().equals(ri)) {
					return (PlayerRemote)p;
				}
			}
		}
		return null;
	}
	
	/**
	 * Get a remote player by his address.
	 * Game mode : ONLINE_HOST
	 * 
	 * @param	address
	 * 			String
	 * 			Address of a remote player
	 * 
	 * @return	PlayerRemote
	 * 			Remote player who has tha address
	 */
	public PlayerRemote getRemotePlayerByAddress(String address) {
		// The first match is returned. The result is null when no remote player has that address.
		for (Player p : players) {
			if (p instanceof PlayerRemote) {
				if (((PlayerRemote)p).getAddress().equals(address)) {
					return (PlayerRemote)p;
				}
			}
		}
		return null;
	}
	
	/**
	 * Disable a remote player.
	 * Game mode : ONLINE_HOST
	 * 
	 * @param	rp
	 * 			Disable one specific remote player
	 */
	public void disableRemotePlayer(PlayerRemote rp, Network thread) {
		rp.disable();

		// Only the thread type that matches is stopped. Any other Network is left running.
		if (thread instanceof NetworkServer) {
			// Force that player to stop is main thread
			((NetworkServer)thread).stop();
		}
		if (thread instanceof NetworkSynchro) {
			// Force that player to stop is main thread
			((NetworkSynchro)thread).stop();
		}
		io.outUpdateScores();
	}
	
	/**
	 * Tell if the game has yet one player with this name.
	 * 
	 * @param	name
	 * 			Name who is checked
	 * 
	 * @return	true if at least one player contain this name. Else false.
	 */
	public boolean hasPlayerName(String name) {
		// Names match exactly and are case-sensitive.
		for(Player p : players){
			if (p.getName().equals(name)){
				return true;
			}
		}
		return false;
	}
	

	/**
	 * Accessor for clientSocket.
	 */
	public NetworkClient getClientSocket() {
		return clientSocket;
	}


	/**
	 * Create the client socket.
	 */
	public void setClientSocket() throws UnknownHostException, IOException {
		this.clientSocket = new NetworkClient(this);
	}

	
	/**
	 * Check if the game is finished
	 * 
	 * @return	true is the game is finished
	 */
	public boolean isFinish(){
		// The game is finished at TIMER_MAX ticks, or when every local PlayerHuman
		// (PlayerClientRemote excluded) is finished. With no such player it is finished at once.
		if (timer < TIMER_MAX) {
			for (Player p : this.players) {
				if (p instanceof PlayerHuman
					&& !(p instanceof PlayerClientRemote)
					&& !p.isFinish()) {
					return false;
				}
			}
    	}
    	else {
    		return true;
    	}
		return true;
	}


	/**
	 * @return the game_mode
	 */
	public GAME_MODE getGameMode() {
		return game_mode;
	}


	/**
	 * @param game_mode the game_mode to set
	 */
	public void setGameMode(GAME_MODE game_mode) {
		this.game_mode = game_mode;
	}


	/**
	 * @return the timer
	 */
	public int getTimer() {
		return timer;
	}


	/**
	 * Increment the timer by one tick.
	 */
	public void incrementTimer() {
		// The timer has no upper bound. isFinish compares it with TIMER_MAX.
		this.timer++;
	}
}
