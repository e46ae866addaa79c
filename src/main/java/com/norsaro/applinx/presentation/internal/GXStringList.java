package com.norsaro.applinx.presentation.internal;

import java.util.Vector;

/***
 * 
 * The GXStringList class defines a dynamic length, ordered list of strings.
 * 
 * GXStringList maintains a list of strings whose size is allowed to expand as
 * items are added. As with any dynamic list, this incurs overhead.
 * 
 * 
 */
public class GXStringList {
	/**
	 * The Vector is created lazily. Read methods check for null first so that reading never
	 * allocates it.
	 */
	private Vector stringList;

	private Vector getStringList() {
		if (stringList == null) {
			stringList = new Vector();
		}

		return stringList;
	}

	/**
	 * Before the first insert, any index throws ArrayIndexOutOfBoundsException.
	 */
	public String get(int index) {
		if (stringList == null) {
			throw new ArrayIndexOutOfBoundsException(index);
		}

		return (String) getStringList().elementAt(index);
	}

	/**
	 * insert accepts null items, while add rejects them.
	 */
	public void insert(String item, int index) {
		getStringList().insertElementAt(item, index);
	}

	public void add(String item) {
		if (item == null) {
			throw new NullPointerException();
		}

		getStringList().addElement(item);
	}

	/**
	 * Adding a list to itself appends each of its items once.
	 */
	public void add(GXStringList items) {
		if (items == null) {
			throw new NullPointerException();
		}

		for (int i = 0, n = items.getCount(); i < n; ++i) {
			getStringList().addElement(items.get(i));
		}
	}

	public void remove(int index) {
		if (stringList == null) {
			throw new ArrayIndexOutOfBoundsException(index);
		}

		getStringList().removeElementAt(index);
	}

	public void removeAll() {
		if (stringList == null) {
			return;
		}

		getStringList().removeAllElements();
	}

	public int indexOf(String item) {
		if (stringList == null) {
			return -1;
		}

		return getStringList().indexOf(item);
	}

	/**
	 * getCount allocates the Vector when it is still null.
	 */
	public int getCount() {
		return getStringList().size();
	}

	/**
	 * Recovery method. Sets internal list to be empty.
	 */
	public void initialize() {
		if (stringList == null) {
			return;
		}

		stringList.removeAllElements();
	}

	/**
	 * An empty list that was never used gives "", while one that was used gives "[]".
	 */
	public String toString() {
		if (stringList == null) {
			return "";
		}

		return stringList.toString();
	}

}
