/*
 * Turns database change events into a compact byte format and back. The public serialize writes a
 * 4-byte type tag, then for table events a table id and optional creation date, then a
 * type-specific payload from one of the serializeXxx helpers. The public deserialize reads the tag
 * and uses isTableEvent to decide whether that header follows. It then builds the matching event
 * object and lets the deserializeXxx helper fill it. Every string is stored as a length-prefixed
 * UTF-8 byte array, and a zero length marks an absent value. The stream carries no field names, so
 * each reader must consume fields in exactly the order its writer emitted them; transactions nest
 * whole events, so both directions recurse through the private stream methods.
 */
package com.norsaro.util.jdbc.events;

import com.norsaro.util.jdbc.GXColumn;
import com.norsaro.util.jdbc.GXTableDefinition;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helper class to serialize/deserialize database events
 */
public class GXDBEventSerialization {

	/**
	 * Type tags written as the first int of every serialized event; they are stored in the bytes,
	 * so changing one makes earlier byte arrays decode as a different event or fail.
	 */
	public static final int EVENT_TYPE_CREATE_TABLE = 0;
	public static final int EVENT_TYPE_INSERT_RECORD = 1;
	public static final int EVENT_TYPE_UPDATE_RECORD = 2;
	public static final int EVENT_TYPE_CREATE_VIEW = 3;
	public static final int EVENT_TYPE_INSERT_OR_UPDATE_RECORD = 4;
	public static final int EVENT_TYPE_MOVE_RECORDS = 5;
	public static final int EVENT_TYPE_DELETE_RECORDS = 6;
	public static final int EVENT_TYPE_TRANSACTION = 7;

	/**
	 * Shared by formatDate and parseDate, which lock on it because a SimpleDateFormat keeps
	 * mutable state while working; the pattern yields 17 digits, from the four-digit year down to
	 * milliseconds.
	 */
	public static final SimpleDateFormat m_dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	private static GXDBEventSerialization m_instance;

	/**
	 * Creates one shared instance on the first call and returns it afterwards; the protected
	 * constructor lets subclasses exist alongside it.
	 */
	public static GXDBEventSerialization instance() {
		if (m_instance == null) {
			m_instance = new GXDBEventSerialization();
		}
		return m_instance;
	}

	protected GXDBEventSerialization() {
	}

	/**
	 * Stream writer used by the public entry point and by serializeTransactionEvent for each
	 * nested step. An IOException is caught here and ends the write early, leaving only the bytes
	 * written so far.
	 */
	private void serialize(GXDBEvent event, DataOutputStream daout) {
		try {
			daout.writeInt(event.getEventType());
			if (event instanceof GXTableEvent) {
				GXTableEvent tableEvent = (GXTableEvent) event;
				// table id
				byte[] tableId = tableEvent.getTableId().getBytes("UTF8");
				writeByteArray(daout, tableId, tableId.length);
				// creation date
				if (tableEvent.getCreationDate() != null) {
					byte[] creationDate = formatDate(tableEvent.getCreationDate()).getBytes("UTF8");
					writeByteArray(daout, creationDate, creationDate.length);
				} else {
					// A zero length stands for a missing date; deserialize checks for an empty
					// array and leaves the date null.
					writeByteArray(daout, null, 0);
				}
			}
			// GXCreateViewEvent is handled by this branch too: deserialize passes it where a
			// GXCreateTableEvent is expected, so it is a subclass.
			if (event instanceof GXCreateTableEvent) {
				serializeTable(daout, ((GXCreateTableEvent) event).getTableDefinition());
			} else if (event instanceof GXInsertOrUpdateRecordEvent) {
				serializeInsertRecordEvent(daout, (GXInsertRecordEvent) event);
			} else if (event instanceof GXInsertRecordEvent) {
				serializeInsertRecordEvent(daout, (GXInsertRecordEvent) event);
			} else if (event instanceof GXUpdateRecordEvent) {
				serializeUpdateRecordEvent(daout, (GXUpdateRecordEvent) event);
			} else if (event instanceof GXMoveRecordsEvent) {
				serializeMoveRecordsEvent(daout, (GXMoveRecordsEvent) event);
			} else if (event instanceof GXTransactionEvent) {
				serializeTransactionEvent(daout, (GXTransactionEvent) event);
			} else if (event instanceof GXDeleteRecordEvent) {
				serializeDeleteRecordEvent(daout, (GXDeleteRecordEvent) event);
			}
		} catch (IOException iex) {
		}
	}

	/**
	 * Returns an empty array for a null event; feeding that back to deserialize fails on the first
	 * readInt and yields null.
	 */
	public byte[] serialize(GXDBEvent event) {
		ByteArrayOutputStream baous = new ByteArrayOutputStream();
		if (event != null) {
			DataOutputStream daout = new DataOutputStream(baous);
			serialize(event, daout);
		}
		return baous.toByteArray();
	}

	private String formatDate(Date date) {
		synchronized (m_dateFormat) {
			return m_dateFormat.format(date);
		}
	}

	private Date parseDate(String date) throws ParseException {
		synchronized (m_dateFormat) {
			return m_dateFormat.parse(date);
		}
	}

	/**
	 * Lists the tags whose bytes carry the table id and creation-date header; the transaction tag
	 * is left out, so a transaction's step count follows its tag directly.
	 */
	private boolean isTableEvent(int eventType) {
		return (eventType == EVENT_TYPE_CREATE_TABLE ||
			eventType == EVENT_TYPE_CREATE_VIEW ||
			eventType == EVENT_TYPE_INSERT_OR_UPDATE_RECORD ||
			eventType == EVENT_TYPE_INSERT_RECORD ||
			eventType == EVENT_TYPE_MOVE_RECORDS ||
			eventType == EVENT_TYPE_UPDATE_RECORD ||
			eventType == EVENT_TYPE_DELETE_RECORDS);
	}

	/**
	 * Reads one event from the current stream position and leaves the stream just past it, which
	 * lets deserializeTransactionEvent call it once per step. An unknown tag gives null, and so
	 * does any IOException or ParseException, including one raised while reading a nested step.
	 */
	private GXDBEvent deserialize(DataInputStream dain) {
		GXDBEvent event = null;
		try {
			int eventType = dain.readInt();
			String tableId = null;
			Date creationDate = null;
			if (isTableEvent(eventType)) {
				tableId = new String(readByteArray(dain), "UTF8");
				byte[] creationDateByteArray = readByteArray(dain);
				if (creationDateByteArray.length > 0) {
					creationDate = parseDate(new String(creationDateByteArray, "UTF8"));
				}
			}
			switch (eventType) {
				case EVENT_TYPE_CREATE_TABLE: {
						event = new GXCreateTableEvent(tableId, creationDate);
						deserializeCreateTableEvent(dain, (GXCreateTableEvent) event);
						break;
					}
				case EVENT_TYPE_INSERT_RECORD: {
						event = new GXInsertRecordEvent(tableId, creationDate);
						deserializeInsertRecordEvent(dain, (GXInsertRecordEvent) event);
						break;
					}
				case EVENT_TYPE_UPDATE_RECORD: {
						event = new GXUpdateRecordEvent(tableId, creationDate);
						deserializeUpdateRecordEvent(dain, (GXUpdateRecordEvent) event);
						break;
					}
				case EVENT_TYPE_CREATE_VIEW: {
						event = new GXCreateViewEvent(tableId, creationDate);
						// Views reuse the table-definition payload and are read through the
						// create-table helper.
						deserializeCreateTableEvent(dain, (GXCreateViewEvent) event);
						break;
					}
				case EVENT_TYPE_INSERT_OR_UPDATE_RECORD: {
						event = new GXInsertOrUpdateRecordEvent(tableId, creationDate);
						deserializeInsertRecordEvent(dain, (GXInsertRecordEvent) event);
						break;
					}
				case EVENT_TYPE_MOVE_RECORDS: {
						event = new GXMoveRecordsEvent(tableId, creationDate);
						deserializeMoveRecordsEvent(dain, (GXMoveRecordsEvent) event);
						break;
					}
				case EVENT_TYPE_DELETE_RECORDS: {
						event = new GXDeleteRecordEvent(tableId, creationDate);
						deserializeDeleteRecordEvent(dain, (GXDeleteRecordEvent) event);
						break;
					}
				case EVENT_TYPE_TRANSACTION: {
						event = new GXTransactionEvent();
						deserializeTransactionEvent(dain, (GXTransactionEvent) event);
						break;
					}
				default:
					event = null;
			}
		} catch (IOException iex) {
			event = null;
		} catch (ParseException pex) {
			event = null;
		}
		return event;
	}

	public GXDBEvent deserialize(byte[] buffer) {
		ByteArrayInputStream bain = new ByteArrayInputStream(buffer);
		DataInputStream dain = new DataInputStream(bain);
		return deserialize(dain);
	}

	/**
	 * Writes a 4-byte big-endian length, then the bytes. For example, a two-byte name takes six
	 * bytes in all. Length 0 writes only the four bytes of the count, so ba may be null.
	 */
	private void writeByteArray(DataOutputStream daout, byte[] ba, int length)
			throws IOException {
		daout.writeInt(length);
		if (length > 0) {
			daout.write(ba, 0, length);
		}
	}

	/**
	 * Null text is stored as the zero-length marker, so it reads back as an empty string rather
	 * than null.
	 */
	private void writeByteArray(DataOutputStream daout, String text) throws IOException {
		if (text != null) {
			byte[] ba = text.getBytes("UTF8");
			writeByteArray(daout, ba, ba.length);
		} else {
			writeByteArray(daout, (byte[]) null, 0);
		}
	}

	/**
	 * Returns an empty array for length 0; readFully either fills the whole array or throws, so a
	 * truncated stream surfaces as an IOException.
	 */
	private byte[] readByteArray(DataInputStream dain) throws IOException {
		int length = dain.readInt();
		byte[] ba = new byte[length];
		if (length > 0) {
			dain.readFully(ba);
		}
		return ba;
	}

	/**
	 * Layout is name, guid, column count, then each column; the count goes first so the reader
	 * knows how many columns to consume.
	 */
	protected void serializeTable(DataOutputStream daout, GXTableDefinition table)
			throws IOException {
		writeByteArray(daout, table.getName());
		writeByteArray(daout, table.getGuid());
		daout.writeInt(table.getColumnCount());
		for (int i = 0; i < table.getColumnCount(); i++) {
			serializeTableColumn(daout, table.getColumnAt(i));
		}
	}

	protected void deserializeCreateTableEvent(DataInputStream dain,
			GXCreateTableEvent event)
			throws IOException {
		event.setTableDefinition(deserializeTableDefinition(dain));
	}

	/**
	 * An empty name means no table was written, which is how serializeTableColumn marks a column
	 * with no referenced table; in that case only the name field is consumed.
	 */
	protected GXTableDefinition deserializeTableDefinition(DataInputStream dain)
			throws IOException {
		String name = new String(readByteArray(dain), "UTF8");
		if (name.length() == 0) {
			return null;
		}

		String guid = new String(readByteArray(dain), "UTF8");
		GXTableDefinition definition = new GXTableDefinition(guid, name);
		int columnCount = dain.readInt();
		for (int i = 0; i < columnCount; i++) {
			definition.addColumn(deserializeTableColumn(dain));
		}
		return definition;
	}

	/**
	 * Field order must match deserializeTableColumn: name, type, size, primary-key flag, array
	 * flag, then a referenced table or the empty marker. Referenced tables are written in full, so
	 * their own reference columns recurse further.
	 */
	protected void serializeTableColumn(DataOutputStream daout, GXColumn column)
			throws IOException {
		byte[] name = column.getName().getBytes("UTF8");
		writeByteArray(daout, name, name.length);
		byte[] type = column.getType().getBytes("UTF8");
		writeByteArray(daout, type, type.length);
		daout.writeInt(column.getSize());
		daout.writeBoolean(column.isPrimaryKey());
		daout.writeBoolean(column.isArray());
		if (column.isReference()) {
			serializeTable(daout, column.getReferencedTable());
		} else {
			writeByteArray(daout, (byte[]) null, 0);
		}
	}

	protected GXColumn deserializeTableColumn(DataInputStream dain) throws IOException {
		String name = new String(readByteArray(dain), "UTF8");
		String type = new String(readByteArray(dain), "UTF8");
		int size = dain.readInt();
		boolean isPrimaryKey = dain.readBoolean();
		boolean isArray = dain.readBoolean();
		GXTableDefinition referencedTable = deserializeTableDefinition(dain);

		GXColumn column = new GXColumn(type, size, name, isPrimaryKey);
		column.setIsArray(isArray);
		column.setReferencedTable(referencedTable);

		return column;
	}

	/**
	 * Values are written as their stored text, which is already an SQL literal. They are read back
	 * through addFormattedSetValue, so they are not quoted a second time.
	 */
	protected void serializeInsertRecordEvent(DataOutputStream daout,
			GXInsertRecordEvent event) throws IOException {
		daout.writeInt(event.getSetValuesCount());
		for (int i = 0; i < event.getSetValuesCount(); i++) {
			serializeColumnValuePair(daout, event.getSetColumn(i), event.getSetValue(i));
		}
	}

	protected void deserializeInsertRecordEvent(DataInputStream dain,
			GXInsertRecordEvent event) throws IOException {
		int valuesCount = dain.readInt();
		for (int i = 0; i < valuesCount; i++) {
			String column = new String(readByteArray(dain), "UTF8");
			String value = new String(readByteArray(dain), "UTF8");
			event.addFormattedSetValue(column, value);
		}
	}

	protected void serializeColumnValuePair(DataOutputStream daout,
			String column,
			String value) throws IOException {
		byte[] columnBytes = column.getBytes("UTF8");
		writeByteArray(daout, columnBytes, columnBytes.length);
		byte[] ba = value.getBytes("UTF8");
		writeByteArray(daout, ba, ba.length);
	}

	/**
	 * Returns both strings through the first slot of each one-element array.
	 */
	protected void deserializeColumnValuePair(DataInputStream dain,
			String[] column,
			String[] value) throws IOException {
		column[0] = new String(readByteArray(dain), "UTF8");
		value[0] = new String(readByteArray(dain), "UTF8");
	}

	/**
	 * Set pairs come first and criteria pairs second, each preceded by its own count; the reader
	 * relies on this order.
	 */
	protected void serializeUpdateRecordEvent(DataOutputStream daout,
			GXUpdateRecordEvent event) throws IOException {
		daout.writeInt(event.getSetValuesCount());
		for (int i = 0; i < event.getSetValuesCount(); i++) {
			serializeColumnValuePair(daout, event.getSetColumn(i), event.getSetValue(i));
		}
		daout.writeInt(event.getCriteriaCount());
		for (int i = 0; i < event.getCriteriaCount(); i++) {
			serializeColumnValuePair(daout, event.getCriteriaColumn(i), event.getCriteriaValue(i));
		}
	}

	protected void deserializeUpdateRecordEvent(DataInputStream dain,
			GXUpdateRecordEvent event) throws IOException {
		int valuesCount = dain.readInt();
		for (int i = 0; i < valuesCount; i++) {
			String column = new String(readByteArray(dain), "UTF8");
			String value = new String(readByteArray(dain), "UTF8");
			event.addFormattedSetValue(column, value);
		}
		int criteriaCount = dain.readInt();
		for (int i = 0; i < criteriaCount; i++) {
			String column = new String(readByteArray(dain), "UTF8");
			String value = new String(readByteArray(dain), "UTF8");
			event.addFormattedCriteria(column, value);
		}
	}

	/**
	 * The target table id and creation date use the same encoding as the event header, with the
	 * empty array marking a missing date.
	 */
	protected void serializeMoveRecordsEvent(DataOutputStream daout,
			GXMoveRecordsEvent event) throws IOException {
		byte[] toTableId = event.getToTableId().getBytes("UTF8");
		writeByteArray(daout, toTableId, toTableId.length);
		if (event.getToTableCreationDate() != null) {
			byte[] creationDate = formatDate(event.getToTableCreationDate()).getBytes("UTF8");
			writeByteArray(daout, creationDate, creationDate.length);
		} else {
			writeByteArray(daout, null, 0);
		}

		daout.writeInt(event.getCriteriaCount());
		for (int i = 0; i < event.getCriteriaCount(); i++) {
			serializeColumnValuePair(daout, event.getCriteriaColumn(i), event.getCriteriaValue(i));
		}
	}

	protected void deserializeMoveRecordsEvent(DataInputStream dain,
			GXMoveRecordsEvent event) throws IOException {
		try {
			String toTableId = new String(readByteArray(dain), "UTF8");
			byte[] creationDateByteArray = readByteArray(dain);
			Date creationDate = null;
			if (creationDateByteArray.length > 0) {
				creationDate = parseDate(new String(creationDateByteArray, "UTF8"));
			}
			event.setToTableId(toTableId);
			event.setToTableCreationDate(creationDate);

			int criteriaCount = dain.readInt();
			for (int i = 0; i < criteriaCount; i++) {
				String column = new String(readByteArray(dain), "UTF8");
				String value = new String(readByteArray(dain), "UTF8");
				event.addFormattedCriteria(column, value);
			}
		} catch (ParseException pex) {
			// Rewraps a bad date as an IOException so it fits the declared throws; deserialize
			// then turns it into a null event.
			throw new IOException(pex.getMessage());
		}
	}

	/**
	 * Each step is written as a complete event with its own type tag, so a transaction can hold
	 * any event type, including further transactions.
	 */
	protected void serializeTransactionEvent(DataOutputStream daout,
			GXTransactionEvent event) throws IOException {
		daout.writeInt(event.getStepsCount());
		for (int i = 0; i < event.getStepsCount(); i++) {
			serialize(event.getStepAt(i), daout);
		}
	}

	protected void deserializeTransactionEvent(DataInputStream dain,
			GXTransactionEvent event) throws IOException {
		int steps = dain.readInt();
		for (int i = 0; i < steps; i++) {
			GXDBEvent step = deserialize(dain);
			// A null step means the nested read failed; throwing stops the loop, so the outer
			// deserialize returns null instead of a partly filled transaction.
			if (step == null) {
				throw new IOException("transaction step " + i + " could not be read");
			}
			event.addStep(step);
		}
	}

	/**
	 * The payload is just the criteria count and pairs; the table comes from the header.
	 */
	protected void serializeDeleteRecordEvent(DataOutputStream daout,
			GXDeleteRecordEvent event) throws IOException {
		daout.writeInt(event.getCriteriaCount());
		for (int i = 0; i < event.getCriteriaCount(); i++) {
			serializeColumnValuePair(daout, event.getCriteriaColumn(i), event.getCriteriaValue(i));
		}
	}

	protected void deserializeDeleteRecordEvent(DataInputStream dain,
			GXDeleteRecordEvent event) throws IOException {
		int criteriaCount = dain.readInt();
		for (int i = 0; i < criteriaCount; i++) {
			String column = new String(readByteArray(dain), "UTF8");
			String value = new String(readByteArray(dain), "UTF8");
			event.addFormattedCriteria(column, value);
		}
	}
}
