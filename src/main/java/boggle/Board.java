package boggle;

import java.awt.Dimension;
import java.awt.Point;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.Scanner;

import org.ardverk.collection.PatriciaTrie;
import org.ardverk.collection.StringKeyAnalyzer;

/**
 * Board of the game.
 * Equiv. at the set of letters of a classic game.
 */
public class Board {

    /**
     * Letters board.
     */
    private Dice[][] field;

    /**
     * Size of the field.
     */
    private Dimension size;

	/**
	 * For the methods to check words.<br>
	 * true for a case means that the letter is already in the chain.
	 */
	private boolean[][] history;

    /**
     * Load the set of letters for the class Board from a dice
     * definition file.
     */
    public void setField(String diceDefFileName)
    throws FileNotFoundException {

    	// The dice file is loaded from the classpath, relative to this class's package, not from
    	// the file system.
    	InputStream diceDefFile = this.getClass().getResourceAsStream(diceDefFileName);		
    	Scanner diceDef = new Scanner(diceDefFile);

    	ArrayList<String> diceDefs = new ArrayList<String>();
        int iDice = 0;
        String line = null;

        // The size must already be set through setSize, because the field is allocated from it
        // here.
        field = new Dice[size.height][size.width];

        // read all the file and make a temp array containing all the
        // rules for valorising the dices (lines starting with ';' are skipped)
        while(diceDef.hasNextLine()){
        	line = diceDef.nextLine();
        	if (!line.startsWith(";")){
        		diceDefs.add(line);
        	}
        }
        diceDef.close();
        // set the fields value with valorised dices
        for (; iDice < size.height * size.width; iDice++) {
        	// Cells are filled in row-major order. For a 4-wide board, die 6 goes to row 1, col 2.
        	int row = iDice / size.height;
        	int col = iDice - row * size.width;
        	// Definitions are reused in a cycle. With 16 cells and 10 definitions, cell 12 takes
        	// definition 2. A file with no usable line makes the modulo by zero throw
        	// ArithmeticException.
        	field[row][col] = new Dice(
        			diceDefs.get(iDice % diceDefs.size()).toCharArray());
        }
    }

    /**
     * Load the set of letters for the class Board from a simple
     * presaved field.
     */
    public void setField(Dice[][] field){
    	// The given array is kept as is. The size is read as width from the first row and height
    	// from the row count, so an empty array fails on field[0].
    	this.field = field;
        size = new Dimension(field[0].length, field.length);
    }

    /**
     * Mixup the Board.<br>
     * To re-roll all dices and swap them.
     */
    public void roll(){
    	// Each die is rolled and then swapped with a random cell in the rectangle at or below and
    	// right of it. Its own cell is included, so the bounds passed to nextInt are never zero.
    	Random rand = new Random();
    	for (int row = 0; row < size.height; row++){
        	for (int col = 0; col < size.width; col++){
        		field[row][col].roll();
        		swap(row, col, row + rand.nextInt(size.height - row),
        		col + rand.nextInt(size.width - col));
			}
		}
    }

    /**
     * toString for the class Board.<br>
     * Draws the board and each Dice in (almost) ASCII.
     */
    @Override
    public String toString(){
    	// Size of the String to allocate
    	// NB : the 2 is here because each box has space around the value
    	StringBuilder r = new StringBuilder(
    		size.height * 3 * size.width * 5 + size.height * 3 * 2);
    	
    	// Each board row is drawn as three text lines of 5-char boxes. The capacity given above is
    	// only a starting size; StringBuilder grows past it.
    	for (int row = 0; row < size.height; row++){
    		r.append("\t");
    		for (int col = 0; col < size.width; col++){
    			r.append("/---\\");
    		}
    		r.append("\n\t");
    		for (int col = 0; col < size.width; col++){
    			// Dice.toString gives one char, so "| X |" is 5 wide and lines up with the
    			// borders.
    			r.append("| ").append(field[row][col]).append(" |");
    		}
    		r.append("\n\t");
    		for (int col = 0; col < size.width; col++){
    			r.append("\\---/");
    		}
    		r.append("\n");
    	}
		return r.toString();
    }

    /**
     * Get the size of the field.
     */
    public Dimension getSize() {
        return size;
    }

    /**
     * Set the size of the field.
     */
    public void setSize(int width) {
    	// Only square boards are set here. The field is not reallocated until setField(String)
    	// runs.
    	size = new Dimension(width, width);
    }

    /**
     * Get the field.
     */
    public Dice[][] getField() {
        // This is the live array, not a copy.
        return field;
    }

    /**
     * Check if the word is possible with this board.
     * 
     * @param	word
     * 			Word to check
     * 
     * @return true if possible, false else.
     */
    public boolean isReadableInBoard(String word) {
    	// History for the algorithm
    	history = new boolean[size.height][size.width];
    	// Every cell is tried as a start in row-major order, stopping at the first match. An empty
    	// word throws from charAt(0) in the recursive step.
    	boolean success = false;
    	int row = 0;
    	int col = 0;
    	do {
    		// The start cell is marked so the path cannot come back through it.
    		history[row][col] = true;
    		if(isReadableInBoard_rec(word, row, col)){
    			success = true;
    		}
    		else {
    			// The failed start is unmarked so later starts see a clean history. On success the
    			// found path stays marked.
    			history[row][col] = false; // delete branche
    		}
    		if (++col >= size.width){
    			col = 0;
    			row++;
    		}
		}
    	while (row < size.height && !success);
        return success;
    }
    
    /**
     * Recursive method to check if the word is possible with this board.
     * 
     * @param   searched
     *          Word to check or a sub part of it.
     * 
     * @return  true if possible, false else.
     */
    private boolean isReadableInBoard_rec(String searched, int row, int col){
    	boolean success = false;
    	int i = 0; // counter for loops
    	// This is an exact, case-sensitive char match against the die's face.
    	if (searched.charAt(0) == field[row][col].getValue()) {
    		if (searched.length() == 1) {
    			success = true;
    		}
    		else {
    			// recursively we search this branche of the searched chain
    			// in the neighborhood of the current case
    			Point[] directions = lettersNearOf(col, row);
        		do {
        			// The neighbour Points hold x = row and y = col.
        			Point p = directions[i++];
        			// if we are not on a board bending
        			if (p != null && !history[p.x][p.y]) {
        				history[p.x][p.y] = true;
        				success = isReadableInBoard_rec(
        					searched.substring(1), p.x, p.y);
        				if (!success){
        					// This backtracks so that other branches may use this cell.
        					history[p.x][p.y] = false;
        				}
        			}
        		} while (!success && i < directions.length);
    		}
    	}
    	return success;
    }

    /**
     * Check every possible words of a lexicon with this board.
     * 
     * @param   lexicon
     *          LexiconTrie
     * 
     * @return  PatriciaTrie of possible words
     */
    public PatriciaTrie<String, Object> allReadableInBoard(LexiconTrie lexicon){
        // Every path from every cell is explored depth first. Branches are pruned once no lexicon
        // word starts with the letters so far.
        history = new boolean[size.height][size.width];
        PatriciaTrie<String, Object> solutions =
        	new PatriciaTrie<String, Object>(StringKeyAnalyzer.INSTANCE);
    	int row = 0;
    	int col = 0;
    	do { // = foreach letters
    		history[row][col] = true;
    		// The solutions trie is used as a set with null values, so a word reachable by several
    		// paths is stored once.
    		allReadableInBoard_rec(String.valueOf(field[row][col].getValue()),
    			row, col, lexicon, solutions);
    		history[row][col] = false;
    		if (++col >= size.width){
    			col = 0;
    			row++;
    		}
		}
    	while (row < size.height);
        return solutions;
    }

    /**
     * Recursive method to check the entire lexicon in the board
     * and show correct words.
     * 
     * @param   current
     *          Actual string equiv. to the current dices in a path.
     * @param   row, col
     *          Coordinate of the current letter in the field.
     * @param   lexicon
     *          LexiconTrie to check on.
     * @param   solutions
     *          PatriciaTrie where add the correct words.
     */
    private void allReadableInBoard_rec(String current, int row, int col,
     LexiconTrie lexicon, PatriciaTrie<String, Object> solutions){
    		// No minimum length is applied here. Any lexicon word the board spells is collected.
    		if (lexicon.mayContain(current)
    		) {
	    		if (lexicon.contains(current)) {
	                solutions.put(current, null);
	    		}
    			for (Point p : lettersNearOf(col, row)) {
    				if (p != null && !history[p.x][p.y]) {
    					history[p.x][p.y] = true;
    					allReadableInBoard_rec(current + field[p.x][p.y].getValue(),
    						p.x, p.y, lexicon, solutions);
    					// This unmarks on the way back so that sibling paths can reuse the cell.
    					// After the full scan the history is all false again.
    					history[p.x][p.y] = false;
    				}
    			}
    		}
    }

    /**
     * Swap square in the board.
     * 
     * @param   row1, col1
     *          Coordinate of the 1rst square to swap.
     * @param   row2, col2
     *          Coordinate of the 2nd square to swap.
     */
    private void swap(int row1, int col1, int row2, int col2) {
    	// Swapping a cell with itself leaves the board unchanged.
    	Dice swaping = field[row2][col2];
    	field[row2][col2] = field[row1][col1];
    	field[row1][col1] = swaping;
	}

    /**
     * Get a list of coordinate of neighbors letters from a point
     * in the board.
     * 
     * @param   col, row
     *          Coordinate of the letter queried.
     *          
     * @return  Point[]
     *          List of neighbors letters (x = row, y = col),
     *          null where outside of the board.
     */
    private Point[] lettersNearOf(int col, int row){
    	// The result always has 8 entries, in the order N, NE, E, SE, S, SW, W, NW, with null for
    	// off-board cells. Corner (0,0) yields only E, SE and S.
    	return new Point[]{
    		 row == 0 // north
    			? null
    			: new Point(row - 1, col),
    		(col == size.width - 1 || row == 0) // northeast
    			? null
    			: new Point(row - 1, col + 1),
    		col == size.width - 1 // east
    			? null
    			: new Point(row, col + 1),
    		(row == size.height - 1 || col == size.width - 1) // southeast
    			? null
    			: new Point(row + 1, col + 1),
    		row == size.height - 1 // south
    			? null
    			: new Point(row + 1, col),
    		(row == size.height - 1 || col == 0) // southwest
    			? null
    			: new Point(row + 1, col - 1),
    		col == 0 // west
    			? null
    			: new Point(row, col - 1),
    		(row == 0 || col == 0) // northwest
    			? null
    			: new Point(row - 1, col - 1)
    	};
    }

	/**
	 * @return the history
	 */
	public boolean[][] getHistory() {
		// This is the live array. After a successful isReadableInBoard it marks the cells of the
		// found path.
		return history;
	}
}
