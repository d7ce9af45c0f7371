package com.brirotra.strings;

import com.google.protobuf.ByteString;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Read-only view: reads go to list, so later changes to list show through.
 */
public class UnmodifiableLazyStringList extends AbstractList implements
		LazyStringList, RandomAccess {

	final LazyStringList list;

	public UnmodifiableLazyStringList(LazyStringList list) {
		super();
		this.list = list;
	}

	public String getString(int index) {
		// Throws ClassCastException if list returns something other than a String.
		return (String) list.get(index);
	}

	/**
	 * Inherited add, set and remove throw UnsupportedOperationException as well.
	 */
	public void addByteString(ByteString element) {
		throw new UnsupportedOperationException();
	}

	/**
	 * With a LazyStringArrayList behind it, this can replace the stored element.
	 */
	public ByteString getByteString(int index) {
		return list.getByteString(index);
	}

	public Object get(int index) {
		return getString(index);
	}

	public Iterator iterator() {
		return new UnmodifiableLazyStringIterator(this);
	}

	public ListIterator listIterator(int index) {
		return new UnmodifiableLazyStringListIterator(this, index);
	}

	public int size() {
		return list.size();
	}

}
