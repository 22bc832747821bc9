package boggle;

import java.io.Serializable;

/**
 * Custom exception for word check
 */
public class WordException extends Exception implements Serializable {

	/**
	 * Fixed serial version; change it only to break compatibility with earlier serialized forms.
	 */
	private static final long serialVersionUID = 1L;

	public WordException(String message) {
		super(message);
	}
}
