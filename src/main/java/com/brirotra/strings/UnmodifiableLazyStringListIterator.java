package com.brirotra.strings;

import java.util.ListIterator;

/**
 * Read-only list iterator over the backing list; every mutating call throws.
 */
class UnmodifiableLazyStringListIterator implements ListIterator {

	final UnmodifiableLazyStringList list;
	ListIterator delegate;
	final int startIndex;

	UnmodifiableLazyStringListIterator(UnmodifiableLazyStringList list,
			int startIndex) {
		super();
		this.list = list;
		this.startIndex = startIndex;
		// Positions the backing iterator at startIndex, so nextIndex() starts there.
		delegate = list.list.listIterator(startIndex);
	}

	public String nextString() {
		// Throws ClassCastException for a non-String element.
		return (String) delegate.next();
	}

	public void setString(String s) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Always ends in UnsupportedOperationException after a String cast.
	 */
	public void add(Object rhs) {
		addString((String) rhs);
	}

	public String previousString() {
		return (String) delegate.previous();
	}

	public void addString(String s) {
		throw new UnsupportedOperationException();
	}

	public boolean hasNext() {
		return delegate.hasNext();
	}

	public boolean hasPrevious() {
		return delegate.hasPrevious();
	}

	public Object next() {
		return nextString();
	}

	public int nextIndex() {
		return delegate.nextIndex();
	}

	public Object previous() {
		return previousString();
	}

	public int previousIndex() {
		return delegate.previousIndex();
	}

	public void remove() {
		throw new UnsupportedOperationException();
	}

	/**
	 * A non-String argument fails the cast before the UnsupportedOperationException is reached.
	 */
	public void set(Object o) {
		setString((String) o);
	}
}
