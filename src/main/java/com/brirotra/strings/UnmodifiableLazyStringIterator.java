package com.brirotra.strings;

import java.util.Iterator;

/**
 * Forward-only read-only iterator over the backing list.
 */
class UnmodifiableLazyStringIterator implements Iterator {

	final UnmodifiableLazyStringList list;
	Iterator delegate;

	UnmodifiableLazyStringIterator(UnmodifiableLazyStringList list) {
		super();
		this.list = list;
		delegate = list.list.iterator();
	}

	public String nextString() {
		// Throws ClassCastException for a non-String element.
		return (String) delegate.next();
	}

	public boolean hasNext() {
		return delegate.hasNext();
	}

	public Object next() {
		return nextString();
	}

	/**
	 * Removal is always refused.
	 */
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
