/*
 * Stand-in for the ardverk patricia-trie library (org.ardverk.collection), which no registry
 * serves here: only the members the boggle code calls. It is a sorted map, and holds java.util
 * classes alone, so word lists sent over the network pass Network.receipt's class check.
 */
package org.ardverk.collection;

import java.util.Map;
import java.util.TreeMap;

/**
 * Sorted map of keys, with a lookup of the entry closest to a key.
 */
public class PatriciaTrie<K, V> extends TreeMap<K, V> {

	private static final long serialVersionUID = 1L;

	/**
	 * @param	keyAnalyzer
	 * 			Analyzer of the keys; keys are ordered naturally.
	 */
	public PatriciaTrie(StringKeyAnalyzer keyAnalyzer) {
		super();
	}

	/**
	 * Entry whose key is closest to the given key: the smallest key not below it, else the last
	 * entry. So a key starting with a prefix is returned whenever one exists.
	 *
	 * @return	the closest entry, null if the trie is empty.
	 */
	public Map.Entry<K, V> select(K key) {
		Map.Entry<K, V> entry = ceilingEntry(key);
		return entry != null ? entry : lastEntry();
	}
}
