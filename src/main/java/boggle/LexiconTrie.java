package boggle;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;
import java.util.zip.GZIPInputStream;

import org.ardverk.collection.PatriciaTrie;
import org.ardverk.collection.StringKeyAnalyzer;

/**
 * Lexicon based on a TrieTree.<br>
 * TrieTrees are recursive objects to search a word through a
 * language in a dictionnary as a tree.<br>
 * Words are composed of letters and each letter define a node
 * on the tree. If this letter is a not the last for this word,
 * this node is also a branch composed of a tree of letters.<br>
 * This a base structure for assist letter composition of a
 * valid word.<br>
 *
 */
public class LexiconTrie {

	/**
	 * PatriciaTrie for the words as element of the Trie.
	 */
	PatriciaTrie<String, Object> lexicon
		= new PatriciaTrie<String, Object>(StringKeyAnalyzer.INSTANCE);

	/**
	 * Constructor.
	 */
	public LexiconTrie(){
	}
	
	/**
	 * Constructor.<br>
	 * Load a compressed file containing the words of the lexicon.
	 * 
	 * @throws	IOException
	 */
	public LexiconTrie(String baseFileName) throws IOException {
		super();
		// Fails with an IOException if the resource is not gzip data.
		this.read(baseFileName);
	}

	/**
	 * Read a dictionnary from a compressed archive.<br>
	 * The archive must be in the gzip format.<br>
	 * Each words are added to the lexicon by the same method.
	 * 
	 * @param	baseFileName
	 * 			File containing words of the dictionnary.
	 * 
	 * @throws	IOException
	 * 			Buffer reader for the archive.
	 */
	public void read(String baseFileName)
	throws IOException {
    	// The resource is resolved relative to this class's package. GZIPInputStream reads the
    	// gzip header when constructed.
    	InputStream baseFileGZ = this.getClass().getResourceAsStream(baseFileName);
    	GZIPInputStream baseFile = new GZIPInputStream(baseFileGZ);
    	Scanner base = new Scanner(baseFile);
        while(base.hasNextLine()){
        	// Each line becomes one word, so a blank line adds "" as a key.
        	this.add(base.nextLine().toUpperCase());
        }
        base.close();
    }
	
	/**
	 * Add a word to the lexicon.
	 * 
	 * @param	word
	 * 			Word will be added.
	 */
	public void add(String word){
		// Keys are stored upper-case with null values, so the trie acts as a set and re-adding a
		// word changes nothing.
		lexicon.put(word.toUpperCase(), null);
	}
	
	/**
	 * Remove a word from the lexicon.
	 * 
	 * @param	word
	 * 			Word will be removed.
	 */
	public void remove(String word){
		lexicon.remove(word.toUpperCase());
	}
	
	/**
	 * Check if a word is in the lexicon.
	 * 
	 * @param	word
	 * 			Word to check.
	 * 
	 * @return true if the words can be found. Else false.
	 */
	public boolean contains(String word){
		// The lookup is upper-cased, so "cat" and "CAT" give the same answer.
		return lexicon.containsKey(word.toUpperCase());
	}
	
	/**
	 * Check if the begin of a word couple might be in the lexicon.
	 * 
	 * @param	prefix
	 * 			Prefix of a word that will be checked.
	 * 
	 * @return true if the prefix is the begin of, at least, one
	 * 			word in the lexicon. Else false.
	 */
	public boolean mayContain(String prefix){
		// The prefix is not upper-cased here, so it can match stored keys only if it is already
		// upper-case.
		return lexicon.select(prefix).getKey().startsWith(prefix);
	}
	
	/**
	 * Get the number of words in the lexicon.
	 * 
	 * @return	Size of the actual lexicon.
	 */
	public int size(){
		return lexicon.size();
	}
	
	/**
	 * Check if the lexicon is empty.
	 * 
	 * @return true if the lexicon is empty (no words).
	 */
	public boolean isEmpty(){
		return lexicon.isEmpty();
	}

}
