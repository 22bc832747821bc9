/*
 * Drives a Boggle game through a Swing window, answering the input and output calls of the IOGame
 * base class with menus, dialogs, a letter grid and side panels. Menu and button listeners run on
 * the Swing event thread and only set shared fields (proposedWord, selectedWord, game_mode, or the
 * game's mode). The game's own thread calls the in methods, which poll those fields every 200 ms
 * or block on modal dialogs until the user acts. outBoard builds the letters grid that the
 * highlight methods later repaint. reset clears the panels and the path cache and shows the banner
 * again.
 */
package boggle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Interface graphique du jeu.
 */
public class IOGameGUI extends IOGame
{
	private static final long serialVersionUID = -2473540531915361158L;

	private JPanel mainPan, boardPan, playersPan, playPan;
	private JTextField wordField;
	private JLabel playerLabel;
	private JMenuBar menu;
	private JButton buttonField, buttonDone;
	/**
	 * Handshake flag between the listeners, which set it, and inWord, which polls it, reads the
	 * text and clears it again.
	 */
	private boolean proposedWord;
	private JProgressBar loading, timer;
	/**
	 * selectedWord is the results-list entry under the pointer, or null; viewWord stays until it
	 * changes. player_name keeps the last accepted name so the next name dialog opens with it
	 * filled in.
	 */
	private String selectedWord = null, player_name;
	/**
	 * Mode chosen while a game was running; inGameMode applies it later and sets it back to null.
	 */
	private Game.GAME_MODE game_mode = null;
	/**
	 * Grid cells built by outBoard, indexed [row][col] like the board's field; null after reset.
	 */
	private JLabel[][] letters;
	/**
	 * Caches each word's board path so that the board is searched only once per word until reset
	 * makes a new map.
	 */
	private HashMap<String, boolean[][]> historiesBuffer = new HashMap<String, boolean[][]>();

	final Color BOARD_COLOR = Color.decode("#cccccc"), PLAYERSPAN_COLOR = Color.decode("#757575"), DICE_COLOR = Color.decode("#c8c8c8"), DICE_BORDER_COLOR = Color.decode("#525252"), SELECTED_DICE_COLOR = Color.decode("#b55e5e"), TITLE_COLOR = Color.decode("#eadeb4"), PLAYERS_COLOR = Color.decode("#EEEEEE"), CORRECT_COLOR = Color.decode("#29b023"), ERROR_COLOR = Color.decode("#ed273d"), LIST_COLOR = Color.decode("#dddddd");
	final Font TITLE_FONT = new Font("Arial", Font.BOLD, 19);

	public IOGameGUI(Game game) {
		super(game);
		setTitle("Boggle");

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		// Global
		mainPan = new JPanel();
		mainPan.setLayout(new BorderLayout());

		// Menu
		boardPan = new JPanel();
		playPan = new JPanel();
		playersPan = new JPanel();
		menu = new JMenuBar();
		boardPan.setBackground(BOARD_COLOR);
		JMenu subMenuPlay = new JMenu("Nouveau");
		JMenu subMenuHelp = new JMenu("Aide");
		menu.add(subMenuPlay);
		menu.add(subMenuHelp);
		JMenuItem subMenuPlaySolo = new JMenuItem("Jeu solo");
		JMenuItem subMenuPlayMulti = new JMenuItem("Jeu multijoueurs");
		JMenu subMenuPlayOnline = new JMenu("Jeu en ligne");
		JMenuItem subMenuPlayOnlineHost = new JMenuItem("Héberger");
		JMenuItem subMenuPlayOnlineClient = new JMenuItem("Rejoindre");
		JMenuItem subMenuHelpAbout = new JMenuItem("À propos");
		JMenuItem subMenuHelpQuit = new JMenuItem("Quitter");
		subMenuPlay.add(subMenuPlaySolo);
		subMenuPlay.add(subMenuPlayMulti);
		subMenuPlay.add(subMenuPlayOnline);
		subMenuPlayOnline.add(subMenuPlayOnlineHost);
		subMenuPlayOnline.add(subMenuPlayOnlineClient);
		subMenuHelp.add(subMenuHelpAbout);
		subMenuHelp.add(new JSeparator());
		subMenuHelp.add(subMenuHelpQuit);
		subMenuPlaySolo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// changeGameMode either sets the mode at once or, during a game, asks first and
				// keeps the choice for later; the other mode items work the same way.
				changeGameMode(Game.GAME_MODE.SOLO);
			}
		});
		subMenuPlayMulti.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				changeGameMode(Game.GAME_MODE.MULTI);
			}
		});
		subMenuPlayOnlineHost.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				changeGameMode(Game.GAME_MODE.ONLINE_HOST);
			}
		});
		subMenuPlayOnlineClient.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				changeGameMode(Game.GAME_MODE.ONLINE_CLIENT);
			}
		});
		subMenuHelpAbout.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				about();
			}
		});
		subMenuHelpQuit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A running game needs confirmation before exiting; otherwise the program exits at
				// once.
				if (game.isStarted()) {
					if (inStop()) System.exit(0);
				} else System.exit(0);
			}
		});

		playPan.setLayout(new BoxLayout(playPan, BoxLayout.X_AXIS));
		playersPan.setLayout(new BoxLayout(playersPan, BoxLayout.Y_AXIS));
		playersPan.setPreferredSize(new Dimension(230, 100));
		playersPan.setBackground(PLAYERSPAN_COLOR);
		playersPan.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		playersPan.setVisible(false);

		setJMenuBar(menu);
		mainPan.add(boardPan, BorderLayout.CENTER);
		mainPan.add(playersPan, BorderLayout.EAST);
		mainPan.add(playPan, BorderLayout.SOUTH);
		playerLabel = new JLabel();
		wordField = new JTextField();
		buttonField = new JButton("Proposer");
		buttonDone = new JButton("Terminé");
		wordField.setFont(new Font("Arial", Font.BOLD, 13));
		wordField.setHorizontalAlignment(SwingConstants.CENTER);
		// Ecoute sur action. Se met en pause jusqu'a action utilisateur
		wordField.addActionListener(new ActionListener() {
			// Fonction d'action via un listener. Interrompt le getline
			public void actionPerformed(ActionEvent ae) {
				proposedWord = true;
			}
		});
		buttonField.addActionListener(new ActionListener() {
			// Fonction d'action via un listener. Interrompt le getline
			public void actionPerformed(ActionEvent ae) {
				proposedWord = true;
			}
		});
		buttonDone.addActionListener(new ActionListener() {
			// Fonction d'action via un listener. Interrompt le getline
			public void actionPerformed(ActionEvent ae) {
				// The text is cleared before the flag is set, so inWord returns an empty string,
				// which the game takes as the player being done.
				wordField.setText("");
				proposedWord = true;
			}
		});

		timer = new JProgressBar(0, 100);
		timer.setForeground(ERROR_COLOR);

		getContentPane().add(mainPan);
		setVisible(true);
		// Window is 60% of the screen in each direction; the integer division comes first, so a
		// 1920-pixel-wide screen gives 1920 / 100 = 19, then 19 * 60 = 1140 pixels.
		setSize(screenSize.width / 100 * 60, screenSize.height / 100 * 60);
		// Centers the window, with each coordinate held at 0 or more in case the window is larger
		// than the screen.
		setLocation(Math.max(0, (screenSize.width - getSize().width) / 2), Math.max(0, (screenSize.height - getSize().height) / 2));

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	@Override
	public void outBeginWaitLexicon() {
		// The menu stays disabled until a later in method turns it back on; the progress bar is
		// stored in loading so outEndWaitLexicon can remove that same instance.
		this.menu.setEnabled(false);
		this.loading = new JProgressBar();
		this.loading.setIndeterminate(true);
		this.playPan.add(this.loading);
		validate();
		repaint();
	}

	@Override
	public void outEndWaitLexicon() {
		this.playPan.remove(this.loading);
	}

	/**
	 * Shows the human players who have joined, redrawing the list each second while the game still
	 * accepts remote players; the button asks the game to stop accepting them, which ends the loop
	 * on its next check. It throws InterruptedException if the game is interrupted and otherwise
	 * always returns true.
	 */
	@Override
	public boolean inNoNewRemotePlayers() throws InterruptedException {
		JButton button = new JButton("Lancer la partie");
		menu.setEnabled(true);
		this.playersPan.setVisible(true);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				game.noNewRemotePlayers();
			}
		});
		while (this.game.getAcceptRemotePlayers()) {
			// The whole panel is rebuilt on each pass, so players who arrived since the last
			// second appear; bots are left out of the list.
			this.playersPan.removeAll();
			for (Player p : this.game.getPlayers()) {
				if (!(p instanceof PlayerBot)) {
					JLabel nameLabel = new JLabel(p.toString() + " a rejoint la partie.");
					nameLabel.setForeground(PLAYERS_COLOR);
					this.playersPan.add(nameLabel);
				}
			}
			this.playersPan.add(new JLabel(" "));
			this.playersPan.add(button);
			validate();
			repaint();
			if (this.game.isInterrupted()) throw new InterruptedException();
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ex) {}
		}
		return true;
	}

	@Override
	public String inHostAddress() {
		this.menu.setEnabled(false);
		Network.setHost(JOptionPane.showInputDialog(this, "IP de l'hôte : ", "Hôte", JOptionPane.QUESTION_MESSAGE));
		return null;
	}

	@Override
	public String inPlayerName() {
		Object[] options = {"Ajouter", "Terminé" };
		JOptionPane dialogPan = new JOptionPane("Nom du joueur :", JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, UIManager.getIcon("OptionPane.questionIcon"), options, null);
		dialogPan.setWantsInput(true);
		JDialog dialog = dialogPan.createDialog(this, "Ajouter un joueur");
		dialogPan.selectInitialValue();
		dialog.setVisible(true);
		dialog.dispose();
		// Compares by reference with options[1], since JOptionPane returns the very option object
		// that was clicked.
		if (dialogPan.getValue() != null && dialogPan.getValue() != options[1]) {
			return (String) dialogPan.getInputValue();
		}
		return "";
	}

	@Override
	public String inFirstPlayerName() throws InterruptedException {
		Object[] options = {"Rejoindre", "Annuler" };
		JOptionPane dialogPan = new JOptionPane("Nom du joueur :", JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, UIManager.getIcon("OptionPane.questionIcon"), options, null);
		dialogPan.setWantsInput(true);
		dialogPan.setInputValue(player_name);
		JDialog dialog = dialogPan.createDialog(this, "Rejoindre la partie");
		dialog.setVisible(true);
		dialog.dispose();
		if (dialogPan.getValue() != null && dialogPan.getValue() != options[1]) {
			player_name = (String) dialogPan.getInputValue();
			return player_name;
		}
		throw new InterruptedException();
	}

	@Override
	public String inFirstPlayerNameWithFieldWidth() throws InterruptedException {
		Object[] options = {game.getGameMode() == Game.GAME_MODE.SOLO ? "Jouer" : "Ajouter", "Annuler" };
		// Slider covers 3 to 20; with a minor tick every 1, snapping still lands on every whole
		// number.
		JSlider fieldWidth = new JSlider(JSlider.HORIZONTAL, 3, 20, Game.DEFAULT_SIZE);
		JComponent[] inputs = new JComponent[] { new JLabel("Largeur du plateau :"), fieldWidth, new JLabel(" "), new JLabel("Nom du joueur :") };
		fieldWidth.setMajorTickSpacing(5);
		fieldWidth.setMinorTickSpacing(1);
		fieldWidth.setPaintTicks(true);
		fieldWidth.setPaintLabels(true);
		fieldWidth.setSnapToTicks(true);
		// Sets the board to the default size before the dialog opens; the listener then applies
		// each slider move to the board right away, so the board already has the chosen width when
		// the dialog closes.
		game.getBoard().setSize(Game.DEFAULT_SIZE);
		fieldWidth.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				game.getBoard().setSize(((JSlider) e.getSource()).getValue());
			}
		});
		JOptionPane dialogPan = new JOptionPane(inputs, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, UIManager.getIcon("OptionPane.questionIcon"), options, null);
		dialogPan.setWantsInput(true);
		dialogPan.setInputValue(player_name);
		JDialog dialog = dialogPan.createDialog(this, "Lancement du jeu");
		dialog.setVisible(true);
		dialog.dispose();
		if (dialogPan.getValue() != null && dialogPan.getValue() != options[1]) {
			player_name = (String) dialogPan.getInputValue();
			return player_name;
		}
		throw new InterruptedException();
	}

	@Override
	public String inWord() {
		this.menu.setEnabled(true);
		this.wordField.requestFocus();
		while (!this.proposedWord) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {}
			if (this.game.isInterrupted()) {
				wordField.setText("");
				this.proposedWord = true;
			}
		}
		// The text is read and the field cleared before proposedWord is reset, so the next call
		// waits for a new action again.
		String word = this.wordField.getText();
		this.wordField.setText("");
		this.proposedWord = false;
		// An empty word ends the player's turn. The field is locked except in MULTI mode, where
		// the next player still needs it, and online players with time left are told the results
		// will follow.
		if (word.isEmpty()) {
			if (this.game.getGameMode() != Game.GAME_MODE.MULTI) this.wordField.setEditable(false);
			if ((this.game.getGameMode() == Game.GAME_MODE.ONLINE_HOST || this.game.getGameMode() == Game.GAME_MODE.ONLINE_CLIENT) && this.game.getTimer() < Game.TIMER_MAX) outInfo("Validation enregistrée", "Les résultats vont s'afficher.\n\nIl reste du temps, et d'autres joueurs n'ont pas encore fini de jouer.\nMerci de patienter.");
		}
		// Typing that exact literal shows the outEE message, and the word is still returned to the
		// game.
		if (word.equals("42")) outEE();
		return word;
	}

	/**
	 * Sets every cell back to the plain dice color and clears selectedWord, which ends the wait
	 * loop in viewWord.
	 */
	private void noViewWord() {
		for (int row = 0; row < this.letters.length; row++)
			for (int col = 0; col < this.letters[0].length; col++)
				this.letters[row][col].setBackground(DICE_COLOR);

		this.boardPan.validate();
		this.boardPan.repaint();
		this.selectedWord = null;
	}

	/**
	 * Highlights the cells of selectedWord, then waits until the selection changes and hands
	 * control back to inReplay, which shows the next word or resets. Each new word therefore adds
	 * another viewWord and inReplay call to the stack until the pointer leaves the list.
	 */
	private void viewWord() {
		String word = this.selectedWord;
		boolean[][] fieldTrace;
		if (this.historiesBuffer.containsKey(word)) fieldTrace = this.historiesBuffer.get(word);
		else {
			// The boolean result is unused; the call runs for its side effect of filling the board
			// history that getHistory returns next.
			this.game.getBoard().isReadableInBoard(word);
			fieldTrace = this.game.getBoard().getHistory();
			this.historiesBuffer.put(word, fieldTrace);
		}
		for (int row = 0; row < fieldTrace.length; row++)
			for (int col = 0; col < fieldTrace[0].length; col++)
				this.letters[row][col].setBackground(fieldTrace[row][col] ? SELECTED_DICE_COLOR : DICE_COLOR);
		
		this.boardPan.validate();
		this.boardPan.repaint();
		validate();
		repaint();
		while (this.selectedWord != null && this.selectedWord.equals(word))
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {}
		inReplay();
	}

	@Override
	public void inReplay() {
		while (this.game.getGameMode() == null && this.selectedWord == null)
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {}

		if (this.selectedWord != null) viewWord();
		else reset();
	}

	private void outInfo(String title, String msg) {
		JOptionPane.showMessageDialog(this, msg, title, JOptionPane.INFORMATION_MESSAGE);
	}

	private void outError(String title, String msg) {
		JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
	}

	@Override
	public void outErrorPlayerRequired() {
		outError("Nom requis", "Vous devez saisir un nom de joueur.");
	}

	@Override
	public void outErrorPlayerName() {
		outError("Nom invalide", "Un autre joueur porte déjà ce nom.");
	}

	@Override
	public void outErrorConnection() {
		outError("Serveur injoignable", "Le serveur est injoignable.");
	}

	@Override
	public void outErrorWord(String msg) {
		// Errors and correct words share the inline flash in the text field and open no dialog.
		outInline(msg, true);
	}

	@Override
	public void outBanner() {
		JLabel banner = new JLabel("Boggle", SwingConstants.CENTER);
		banner.setFont(new Font("Arial", Font.BOLD, 90));
		banner.setForeground(TITLE_COLOR);
		JLabel topProjet = new JLabel("TOP PROJET");
		topProjet.setAlignmentY(4f);
		topProjet.setFont(new Font("Arial", Font.BOLD, 10));

		// A GridBagLayout with default constraints centers the banner and the small label in the
		// board panel.
		this.boardPan.setLayout(new GridBagLayout());
		this.boardPan.add(banner);
		this.boardPan.add(topProjet);
	}

	@Override
	public void inGameMode() {
		if (this.game_mode == null) {
			while (this.game.getGameMode() == null)
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {}

		} else {
			changeGameMode(this.game_mode);
			this.game_mode = null;
		}
	}

	@Override
	public void outBeginWaitServer() {
		// Shares the loading field with the lexicon wait, so outEndWaitServer removes this bar.
		// The modal info dialog blocks the calling thread until it is closed.
		this.loading = new JProgressBar();
		this.loading.setIndeterminate(true);
		playPan.add(this.loading);
		outInfo("Attente du server", "Vous avez été enregistré.\nMerci de patienter pour rejoindre la partie.");
		validate();
		repaint();
	}

	@Override
	public void outEndWaitServer() {
		this.playPan.remove(this.loading);
	}

	@Override
	public void outNewRemotePlayer(String name) {/* not used on GUI */}

	@Override
	public void outPlayerPlaying(String name) {
		// In MULTI mode players take turns on one screen, so the timer is hidden and a dialog
		// announces whose turn it is.
		if (this.game.getGameMode() == Game.GAME_MODE.MULTI) {
			this.timer.setVisible(false);
			outInfo("Changement de joueur", "Joueur suivant : " + name);
		}
		this.playerLabel.setText((this.game.getGameMode() == Game.GAME_MODE.MULTI ? " [" + name + "]" : "") + " Proposer un mot : ");
	}

	@Override
	public void outCorrectWord() {
		outInline("CORRECT", false);
	}

	@Override
	public void outResults() {
		final HashMap<String, ArrayList<Player>> words = new HashMap<String, ArrayList<Player>>();
		final ArrayList<String> wordsKeys = new ArrayList<String>();

		this.playPan.setVisible(false);
		for (Player p : this.game.getPlayers()) {
			if (p instanceof PlayerHuman) {
				for (String word : p.getWords().keySet()) {
					// Only a word's first finder builds its entry. Other human players holding the
					// word are added only when that finder does not have it among their original
					// words, so a word the first finder holds in its original words lists that
					// finder alone.
					if (!words.containsKey(word)) {
						words.put(word, new ArrayList<Player>());
						words.get(word).add(p);
						wordsKeys.add(word);
						if (!p.getOriginalWords().containsKey(word)) {
							for (Player other : this.game.getPlayers()) {
								if (other instanceof PlayerHuman && p != other) {
									if (other.getWords().containsKey(word)) {
										words.get(word).add(other);
									}
								}
							}
						}
					}
				}
			}
		}
		// Sorting wordsKeys fixes the list order, because the model is filled from it in order and
		// the selection listener looks words up in wordsKeys by list index.
		Collections.sort(wordsKeys);

		JLabel title = new JLabel("MOTS TROUVÉS");
		title.setFont(TITLE_FONT);
		title.setForeground(TITLE_COLOR);
		this.playersPan.add(new JLabel(" "));
		this.playersPan.add(title);

		@SuppressWarnings({ "unchecked", "rawtypes" })
		DefaultListModel wordsListModel = new DefaultListModel();
		for (String word : wordsKeys) {
			wordsListModel.addElement(word);
		}

		final JList wordsList = new JList(wordsListModel) {
			private static final long serialVersionUID = -1947311138060989771L;

			@Override
			public String getToolTipText(MouseEvent e) {
				// The tooltip lists the players stored in the map for the word under the pointer;
				// locationToIndex returns -1 when there is no such entry, and then there is no
				// tooltip.
				int index = locationToIndex(e.getPoint());
				if (-1 < index) {
					String tooltip = "";
					for (Player p : words.get(getModel().getElementAt(index))) {
						tooltip += p + " ";
					}
					return tooltip;
				}
				return null;
			}
		};
		wordsList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		wordsList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		wordsList.setVisibleRowCount(-1);
		wordsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		wordsList.setPreferredSize(new Dimension(190, 100));
		wordsList.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				if (!wordsList.isSelectionEmpty()) {
					selectedWord = wordsKeys.get(wordsList.getSelectedIndex());
				}
			}
		});

		JScrollPane wordsListScroller = new JScrollPane(wordsList);

		wordsList.setSelectionBackground(SELECTED_DICE_COLOR);
		wordsList.setBackground(LIST_COLOR);

		wordsList.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) {/* empty method */}
			public void mousePressed(MouseEvent e) {/* empty method */}
			public void mouseReleased(MouseEvent e) {/* empty method */}
			public void mouseEntered(MouseEvent e) {/* empty method */}
			// Leaving the list clears the selection and the highlight; noViewWord sets
			// selectedWord to null, which ends the wait in viewWord.
			public void mouseExited(MouseEvent e) {
				wordsList.clearSelection();
				noViewWord();
			}
		});

		this.playersPan.add(wordsListScroller);

		title = new JLabel("IL Y AVAIT AUSSI");
		title.setFont(TITLE_FONT);
		title.setForeground(TITLE_COLOR);
		this.playersPan.add(new JLabel(" "));
		this.playersPan.add(title);

		for (Player p : this.game.getPlayers()) {
			// Only a player named exactly PlayerBot.DEFAULT_NAME gets the extra word list.
			if (p.getName().equals(PlayerBot.DEFAULT_NAME)) {

				final JList wordsBotList = new JList(p.getOriginalWords().keySet().toArray());
				wordsBotList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
				wordsBotList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
				wordsBotList.setVisibleRowCount(-1);
				wordsBotList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				wordsList.setPreferredSize(new Dimension(190, 100));
				wordsBotList.addListSelectionListener(new ListSelectionListener() {
					@Override
					public void valueChanged(ListSelectionEvent e) {
						if (!wordsBotList.isSelectionEmpty()) {
							// Bot words are read straight from the selected value, since this list
							// has no separate key array.
							selectedWord = (String) wordsBotList.getSelectedValue();
						}
					}
				});

				JScrollPane wordsBotListScroller = new JScrollPane(wordsBotList);

				wordsBotList.setSelectionBackground(SELECTED_DICE_COLOR);
				wordsBotList.setBackground(LIST_COLOR);

				wordsBotList.addMouseListener(new MouseListener() {
					public void mouseClicked(MouseEvent e) {/* empty method */}
					public void mousePressed(MouseEvent e) {/* empty method */}
					public void mouseReleased(MouseEvent e) {/* empty method */}
					public void mouseEntered(MouseEvent e) {/* empty method */}
					public void mouseExited(MouseEvent e) {
						wordsBotList.clearSelection();
						noViewWord();
					}
				});

				this.playersPan.add(wordsBotListScroller);
			}
		}
		validate();
		repaint();
	}

	@Override
	public void outElapsedTime() {
		outInfo("Temps écoulé", "La partie est finie.");
	}

	@Override
	public void outBoard() {
		this.playersPan.setVisible(true);
		// The board width is used as the number of rows and its height as the number of columns,
		// both for the array and for the GridLayout.
		this.letters = new JLabel[this.game.getBoard().getSize().width][this.game.getBoard().getSize().height];
		this.boardPan.removeAll();
		this.boardPan.setLayout(new GridLayout(this.game.getBoard().getSize().width, this.game.getBoard().getSize().height));
		Dice[][] field = this.game.getBoard().getField();
		for (int row = 0; row < this.letters.length; row++)
			for (int col = 0; col < this.letters[0].length; col++) {
				JLabel cell = new JLabel(field[row][col].toString(), JLabel.CENTER);
				cell.setFont(new Font("Arial", Font.BOLD, 35));
				cell.setBorder(BorderFactory.createLineBorder(DICE_BORDER_COLOR, 1));
				cell.setBackground(DICE_COLOR);
				cell.setOpaque(true);
				this.letters[row][col] = cell;
				this.boardPan.add(cell);
			}

		this.playPan.add(new JLabel(" "));
		this.playPan.add(this.timer);
		this.playPan.add(this.playerLabel);
		this.playPan.add(this.wordField);
		this.playPan.add(this.buttonField);
		this.playPan.add(this.buttonDone);
		validate();
		repaint();
	}

	private void outInline(String msg, boolean error) {
		try {
			// The field stays read-only while the message shows. The timer thread restores it
			// after 700 ms, then ends.
			wordField.setEditable(false);
			wordField.setBackground(error ? ERROR_COLOR : CORRECT_COLOR);
			wordField.setForeground(Color.WHITE);
			wordField.setText(msg.toUpperCase());

			Timer blink = new Timer();
			TimerTask blinking = new TimerTask() {
				public void run() {
					wordField.setBackground(Color.WHITE);
					wordField.setForeground(Color.BLACK);
					wordField.setText("");
					wordField.setEditable(true);
					blink.cancel();
				}
			};
			// The task runs 700 ms after now, on the Timer's own thread; cancel inside the task
			// ends that thread once the field has been restored.
			GregorianCalendar stopBlink = new GregorianCalendar();
			stopBlink.add(Calendar.MILLISECOND, 700);
			blink.schedule(blinking, stopBlink.getTime());
		} catch (NullPointerException e) {}
	}

	@Override
	public void outUpdateTimer() {
		try {
			// Turns the game timer into a 0 to 100 percentage of TIMER_MAX with rounding; a timer
			// at half of TIMER_MAX shows 50. A NullPointerException while updating is caught and
			// the update is skipped.
			this.timer.setValue(Math.round(this.game.getTimer() * 100f / Game.TIMER_MAX));
			this.timer.setToolTipText(this.timer.getValue() + "% des 3  minutes est écoulé");
			validate();
			repaint();
		} catch (NullPointerException e) {}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void outUpdateScores() {
		try {
			this.playersPan.removeAll();
			// Sorts a clone so the game's own player list keeps its order; reverseOrder reverses
			// Player's natural ordering.
			ArrayList<Player> players = (ArrayList<Player>) this.game.getPlayers().clone();
			JLabel title = new JLabel("SCORES");
			title.setFont(TITLE_FONT);
			title.setForeground(TITLE_COLOR);
			this.playersPan.add(title);
			this.playersPan.add(new JLabel(" "));
			Collections.sort(players, Collections.reverseOrder());
			for (Player p : players) {
				if (!(p instanceof PlayerBot)) {
					int score = p.getScore();
					// Plural "s" only above 1, so scores of 0 and 1 stay singular. Disabled remote
					// players are shown in the error color.
					JLabel scoreLabel = new JLabel("# " + p.toString() + " : " + score + " point" + (score > 1 ? "s" : ""));
					if (p instanceof PlayerRemote && ((PlayerRemote) p).isDisabled())
						scoreLabel.setForeground(ERROR_COLOR);
					else scoreLabel.setForeground(PLAYERS_COLOR);
					this.playersPan.add(scoreLabel);
				}
			}
			validate();
			repaint();
		} catch (NullPointerException e) {}
	}

	@Override
	public void reset() {
		this.playersPan.removeAll();
		this.playPan.removeAll();
		this.boardPan.removeAll();
		this.proposedWord = false;
		this.letters = null;
		this.historiesBuffer = new HashMap<String, boolean[][]>();
		this.timer.setVisible(true);
		this.playPan.setVisible(true);
		this.wordField.setEditable(true);
		this.playersPan.setVisible(false);
		outBanner();
		validate();
		repaint();
	}

	protected void about() {
		outInfo("Boggle", "Jean DUPONT / Paul MARTIN\nCopyLeft (c) 2011");
	}

	protected void changeGameMode(Game.GAME_MODE gm) {
		// With no current mode the choice applies at once. Otherwise the user must confirm; the
		// game is then interrupted and the choice kept for inGameMode.
		if (this.game.getGameMode() != null) {
			if (inStop()) {
				this.game.interrupt();
				this.game_mode = gm;
			}
		}
		else this.game.setGameMode(gm);
	}

	protected boolean inStop() {
		// showConfirmDialog returns NO_OPTION only for "No". Choosing "Yes" or closing the dialog both
		// count as confirming the stop.
		if (JOptionPane.showConfirmDialog(this, "Arrêter la partie ?", "Changer de jeu", JOptionPane.YES_NO_OPTION) != JOptionPane.NO_OPTION) return true;
		return false;
	}

	@Override
	public void outEE() {
		outInfo("Bravo", "Vous avez trouvé la réponse à la vie, l'univers et tout le reste... mais elle n'est pas dans le plateau.");
	}
}
