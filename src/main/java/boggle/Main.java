/*
 * Runs an endless series of rounds on one Game. Setup and play run on a worker thread while the
 * main thread ticks a one-second timer and interrupts the game at Game.TIMER_MAX. After the worker
 * ends, the round's words are received from the host, awaited from every host connection, or
 * computed for the bot, and then results are shown.
 */
package boggle;

import java.io.IOException;

public class Main {
	
	public static void main(String[] args) {
		
		final Game g = new Game();
		g.setIO(new IOGameGUI(g));
		g.setIOFromArgs(args);
		g.getIO().outBanner();
		
		
		// The same Runnable is reused each round. In client mode the name goes out first, the host
		// answers with the player list and then the board, and score sync starts only after both
		// arrive.
		Runnable currentGame = new Runnable() {
			@Override
			public void run() {
				g.getIO().inGameMode();
				try {
					if(g.getGameMode()==Game.GAME_MODE.ONLINE_CLIENT) {
						// Online Client Mode
						try {
							g.getIO().inHostAddress();
							
							g.setClientSocket();
							g.addPlayerClientLocal();
							g.getClientSocket().sendPlayer();
							
							g.getIO().outBeginWaitServer();
							
							g.getClientSocket().receiptPlayers();
							g.getClientSocket().receiptBoard();
							
							g.getIO().outEndWaitServer();
							NetworkSynchro.startClient(Network.getHost(), g);
					
							g.start();
							g.playing();
						} catch(IOException e) {
							g.lostConnection();
						}						
					} else {
						// Local and Online Host Mode
						try {
							// Game outlives rounds, so the lexicon is read only while it is still
							// empty.
							if(g.getLexicon().isEmpty()) {
								g.getIO().outBeginWaitLexicon();
								g.getLexicon().read("/ODS5.txt.gz");
								g.getIO().outEndWaitLexicon();
							}
							g.addPlayer();
							g.getBoard().setField("/dice-definition.txt");
							g.mixup();

							switch(g.getGameMode()) {
								case MULTI : 
									g.addPlayers();
									break;
								case ONLINE_HOST :
									g.startOnlineServer();
									break;
								default:
									break;
							}
							g.addBotPlayer();
							g.start();
							g.playing();
							
							while(!g.isFinish() && !g.isInterrupted()) {
								try {Thread.sleep(200);} catch (InterruptedException e) {}				
							}
						} catch (IOException e) {System.err.println("ODS5.txt.gz and/or dice-definition.txt not found !");System.exit(1);}
					}
				} catch (InterruptedException e) {g.interrupt();}
			}
		};
		
		while(true) {
			Thread newGame = new Thread(currentGame);
			newGame.start();
			
			while(newGame.isAlive()) {
				
				try {Thread.sleep(1000); } catch (InterruptedException e) {}
				
				// MULTI mode never advances the timer. The == test fires the timeout once, on the
				// exact tick.
				if(g.isStarted() && g.getGameMode()!=Game.GAME_MODE.MULTI) {
					g.incrementTimer();
					g.getIO().outUpdateTimer();
				}
				
				if(g.getTimer()==Game.TIMER_MAX) {
					g.getIO().outElapsedTime();
					g.interrupt();
				}
			}
			
			// Results are gathered after a normal end or a timeout; any other interruption resets
			// the game and its IO instead.
			if(!g.isInterrupted() || g.getTimer()>=Game.TIMER_MAX) {
				if(g.getGameMode()==Game.GAME_MODE.ONLINE_CLIENT) {
					try {
						g.getClientSocket().receiptWords();
					} catch (IOException e) {
						g.lostConnection();
					}
				} else if(g.getGameMode()==Game.GAME_MODE.ONLINE_HOST) {
					// Ends the word input of every host connection, then waits until each one has
					// sent its words.
					NetworkServer.noMoreWords();
					while(!NetworkServer.isAllWordsSent()) {
						try {Thread.sleep(200);} catch (InterruptedException e) {}
					}
				} else {
					g.playBotPlayer();
				}
				if(g.isFinish()) {
					g.getIO().outResults();
					g.reset();
					g.getIO().inReplay();
				}
			} else {
				g.reset();
				g.getIO().reset();
			}
		}
	}
}
