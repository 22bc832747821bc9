package boggle;

import java.io.Serializable;
import java.util.Random;

/**
 * Dice is an object which contains a letter where it can be rolled.
 */
public class Dice implements Serializable {
	
	private static final long serialVersionUID = -3670163140885305850L;

	/**
	 * Values possible.
	 */
	private char[] values;
	
	/**
	 * Index in the array values of the current Dice's value.
	 */
	private int idValue = 0;
	
	/**
	 * Constructor.<br>
	 * Load the definition of the Dice in the board.
	 * 
	 * @param	values
	 *			Values possible for the Dice.
	 */
	public Dice(char[] values){
		// The array is kept, not copied. An empty array makes getValue throw and makes roll fail
		// in nextInt(0).
		this.values = values;
	}
	
	/**
	 * Get the current value of the Dice.
	 * 
	 * @return current value.
	 */
	public char getValue(){
		// Before the first roll this is the first face.
		return this.values[this.idValue];
	}

	/**
	 * Random the value of the dice.
	 */
	public void roll(){
		// The index is uniform in [0, values.length).
		this.idValue =
				new Random().nextInt(this.values.length);
	}
	
	/**
	 * toString for the class Dice.<br>
	 * To display String value like char value.
	 * 
	 * @return			the letter value in a String of one char.
	 */
	@Override
	public String toString(){
		return String.valueOf(this.getValue());
	}

}
