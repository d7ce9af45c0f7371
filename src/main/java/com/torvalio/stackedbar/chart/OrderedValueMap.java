/*
 * A TreeMap that also records every key passed to put, in call order, in a separate list, so that
 * keys and values can be reached by position. A repeated key is appended again to the list while
 * the map keeps one entry. indexOfKey binary-searches that list by natural ordering, so it gives
 * meaningful results only when keys were put in ascending order. maxGap tracks the widest step
 * between consecutive put keys, which must be Double.
 */
package com.torvalio.stackedbar.chart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/**
 * A tree map that also keeps its keys in insertion order, so that keys and
 * values can be reached by index.
 */
public class OrderedValueMap extends TreeMap {
	private final List keys;
	private double maxGap;

	public OrderedValueMap() {
		super();
		keys = new ArrayList();
		maxGap = 0;
	}

	/**
	 * Compares only the two most recent keys, so each put can only raise maxGap. Example: putting
	 * 1, 4, 5 gives 3 after 4 and stays 3 after 5. With fewer than two keys it resets to 0.
	 */
	private void updateMaxGap() {
		if (keys.size() < 2)
			maxGap = 0;
		else if (Math.abs(((Double) keys.get(keys.size() - 1)).doubleValue()
				- ((Double) keys.get(keys.size() - 2)).doubleValue()) > maxGap) {
			maxGap = Math.abs(((Double) keys.get(keys.size() - 1)).doubleValue()
					- ((Double) keys.get(keys.size() - 2)).doubleValue());
		}
	}

	public int indexOfKey(final Object key) {
		// Passing null as the comparator makes the search use the keys' natural ordering.
		return Collections.binarySearch(keys, key, null);
	}

	public Object keyAt(final int index) {
		return keys.get(index);
	}

	public Object valueAt(final int index) {
		return get(keys.get(index));
	}

	@Override
	public void clear() {
		updateMaxGap();
		super.clear();
		keys.clear();
	}

	@Override
	public Object put(final Object key, final Object value) {
		// The key is appended before updateMaxGap runs, so the new step is measured.
		keys.add(key);
		updateMaxGap();
		return super.put(key, value);
	}
}
