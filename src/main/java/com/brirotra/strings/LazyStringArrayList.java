package com.brirotra.strings;

import com.google.protobuf.ByteString;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

/**
 * Each element is held as either a String or a ByteString and converted on access.
 */
public class LazyStringArrayList extends AbstractList implements
		LazyStringList, RandomAccess {

	private final List values;
	/**
	 * Shared read-only empty list; writes to it throw.
	 */
	public static final LazyStringList EMPTY = new UnmodifiableLazyStringList(
			new LazyStringArrayList());

	public LazyStringArrayList() {
		values = new ArrayList();
	}

	public LazyStringArrayList(List strings) {
		values = new ArrayList(strings);
	}

	/**
	 * Converts without writing the result back into the list.
	 */
	private String asString(Object o) {
		if (o instanceof String) {
			return (String) o;
		} else {
			ByteString bs = (ByteString) o;
			return bs.toStringUtf8();
		}
	}

	/**
	 * The decoded String replaces the bytes only when they are valid UTF-8; otherwise the bytes
	 * stay and are decoded again on every call.
	 */
	public String getString(int index) {
		Object o = values.get(index);
		if (o instanceof String) {
			return (String) o;
		} else {
			ByteString bs = (ByteString) o;
			String s = bs.toStringUtf8();
			if (Utf8Check.isValidUtf8(bs)) {
				// Replacing an element is not structural, so modCount stays unchanged and open
				// iterators stay valid.
				values.set(index, s);
			}
			return s;
		}
	}

	public String replaceString(int index, String s) {
		return asString(values.set(index, s));
	}

	public void addByteString(ByteString element) {
		values.add(element);
		// Structural changes bump modCount so AbstractList iterators fail fast.
		modCount++;
	}

	public void add(int index, Object element) {
		// A non-String element throws ClassCastException.
		insertString(index, (String) element);
	}

	public boolean addAll(int index, Collection c) {
		// Elements of c are stored as they are.
		boolean changed = values.addAll(index, c);
		modCount++;
		return changed;
	}

	public String removeString(int index) {
		Object o = values.remove(index);
		modCount++;
		return asString(o);
	}

	public void insertString(int index, String element) {
		values.add(index, element);
		modCount++;
	}

	/**
	 * A String element is encoded and the ByteString replaces it in the list.
	 */
	public ByteString getByteString(int index) {
		Object o = values.get(index);
		if (o instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) o);
			values.set(index, b);
			return b;
		} else {
			return (ByteString) o;
		}
	}

	public void clear() {
		values.clear();
		modCount++;
	}

	public Object get(int index) {
		return getString(index);
	}

	public Object remove(int index) {
		return removeString(index);
	}

	public Object set(int index, Object o) {
		return replaceString(index, (String) o);
	}

	public int size() {
		return values.size();
	}
}
