/*
 * Keeps an ordered list of text/value string pairs in two Vectors that share indexes. Every
 * insert, remove and clear touches both, keeping entry i of each paired. A value's index from
 * indexOf is then used with getText. The pair can be copied into another instance, or externalized
 * with texts written and read before values.
 */
package com.norsaro.util.collections;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class GXTextValueList implements
		com.norsaro.util.GXICopyable,
		java.io.Externalizable {

	private static final long serialVersionUID = 1L;
	Vector texts = new Vector();
	Vector values = new Vector();

	public GXTextValueList() {
	}

	public String getValue(int index) {
		return (String) values.elementAt(index);
	}

	public String getText(int index) {
		return (String) texts.elementAt(index);
	}

	public void insert(String text, String value, int index) {
		// insert turns null into empty strings, while add stores its arguments as given.
		text = (text == null ? "" : text);
		value = (value == null ? "" : value);
		values.insertElementAt(value, index);
		texts.insertElementAt(text, index);
	}

	public void add(String text, String value) {
		values.addElement(value);
		texts.addElement(text);
	}

	public void remove(int index) {
		values.removeElementAt(index);
		texts.removeElementAt(index);
	}

	public int indexOf(String value) {
		// Matches by equals and returns the first index, or -1 when absent.
		return values.indexOf(value);
	}

	public int getCount() {
		return values.size();
	}

	public void initialize() {
		values.removeAllElements();
		texts.removeAllElements();
	}

	@Override
	public void copyInto(Object target) {
		GXTextValueList targetList = (GXTextValueList) target;
		// Cloning the Vectors means later inserts or removes on either list don't show in the
		// other.
		targetList.texts = (Vector) texts.clone();
		targetList.values = (Vector) values.clone();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// Must read in the order writeExternal wrote: texts, then values.
		texts = (Vector) com.norsaro.util.GXSerializationUtils.readObject(in);
		values = (Vector) com.norsaro.util.GXSerializationUtils.readObject(in);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		com.norsaro.util.GXSerializationUtils.writeObject(texts, out);
		com.norsaro.util.GXSerializationUtils.writeObject(values, out);
	}
}
