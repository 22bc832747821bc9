/*
 * Stand-in for the ardverk patricia-trie library (org.ardverk.collection), which no registry
 * serves here: only the member the boggle code uses.
 */
package org.ardverk.collection;

/**
 * Key analyzer for String keys; the stand-in PatriciaTrie orders Strings naturally.
 */
public class StringKeyAnalyzer {

	/**
	 * The one instance handed to PatriciaTrie.
	 */
	public static final StringKeyAnalyzer INSTANCE = new StringKeyAnalyzer();
}
