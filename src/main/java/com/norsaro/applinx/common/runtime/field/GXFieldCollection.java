/*
 * Adds indexes on top of the host field collection: unprotected fields by position, application
 * fields by position, and arrays of application-field occurrences keyed by GUID and by name. add
 * places a field in each index it qualifies for, and adds it to the base collection only when get
 * finds no field at its position. remove refuses application fields. Only the two by-position maps
 * are serialized after the base data; the GUID and name indexes are transient and are rebuilt by
 * initialize after readExternal. For each application field, the GUID and name maps hold the same
 * occurrence array, so filling a slot updates both lookups.
 */
package com.norsaro.applinx.common.runtime.field;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.GXSortedHashMap;
import com.norsaro.util.GXCaseInsensitiveHashtable;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXSize;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GXFieldCollection extends GXHostFieldCollection {

  private static final long serialVersionUID = 1L;

  // only unprotected fields
  private GXSortedHashMap m_unprotectedFields = new GXSortedHashMap(); 
  // all application fields
  private GXSortedHashMap m_applicationFieldsByPosition = new GXSortedHashMap(); 
  // application field occurrences by GUID
  private transient Map m_applicationFieldsByGuid = new HashMap();
  // application field occurrences by name
  private transient GXCaseInsensitiveHashtable m_applicationFieldsByName = new GXCaseInsensitiveHashtable();

  public GXFieldCollection() {
    super();
  }

  public GXFieldCollection(GXSize screenSize) {
    super(screenSize);
  }

  /**
   * Rebuilds the transient GUID and name indexes from the deserialized by-position map, so it must
   * run after that map has been read.
   */
  private void initialize() {
    m_applicationFieldsByName = new GXCaseInsensitiveHashtable();
    m_applicationFieldsByGuid = new HashMap();
    Iterator iterator = m_applicationFieldsByPosition.values().iterator();
    GXIField field;
    while (iterator.hasNext()) {
      field = (GXIField)iterator.next();
      putApplicationField(field);
    }
  }

  public GXSortedHashMap getUnprotectedFields() {
    return m_unprotectedFields;
  }

  public GXSortedHashMap getApplicationFields() {
    return m_applicationFieldsByPosition;
  }

  /**
   * Unlike getApplicationFields, this creates the map first if the field is null.
   */
  public GXSortedHashMap getApplicationFieldsByPosition() {
    if (m_applicationFieldsByPosition == null) {
      m_applicationFieldsByPosition = new GXSortedHashMap();
    }
    return m_applicationFieldsByPosition;
  }

  /**
   * Returns null for an unknown GUID, not an empty array. The array can also hold null slots for
   * occurrences that have not been added.
   */
  public GXIField[] getApplicationFieldsByGuid(String guid) {
    return (GXIField[])m_applicationFieldsByGuid.get(guid);
  }

  public GXIField[] getApplicationFieldsByName(String name) {
    GXIField[] fields = (GXIField[])m_applicationFieldsByName.get(name);
    if (fields == null) {
      // When the lookup misses and the name is a full name, the lookup is tried again under its
      // short name. Any other miss gives an empty array.
      if (GXConsts.isFullName(name)) {
        return getApplicationFieldsByName(GXConsts.getShortName(name));
      } else {
        fields = new GXIField[0];
      }
    }
    return fields;
  }

  /**
   * Any occurrence slot that putApplicationField never filled is null and is skipped by the loop.
   */
  public GXIField[] getApplicationFieldsByNameAndIndex(String name, int index) {
    // Keeps the occurrences whose occurrence index equals index; for example, [f0, null, f2] with
    // index 2 gives [f2], and no match gives an empty array.
    GXIField[] fields = getApplicationFieldsByName(name);
    List replyList = new ArrayList();
    for (int i = 0;i < fields.length;i++) {
      if (fields[i] != null && fields[i].getAppFieldData().getOccurrenceIndex() == index) {
        replyList.add(fields[i]);
      }
    }
    GXIField[] reply = new GXIField[replyList.size()];
    reply = (GXIField[])replyList.toArray(reply);
    return reply;
  }

  public GXIField getLastUnprotectedField() {
    return (GXIField)m_unprotectedFields.getLastValue();
  }

  public GXIField getFirstUnprotectedField() {
    return (GXIField)m_unprotectedFields.getFirstValue();
  }

  public GXIField getUnprotectedField(GXScreenPosition position) {
    return (GXIField)m_unprotectedFields.get(position);
  }

  public List getUnprotectedFields(GXScreenRectangle rectangle) {
    List inputFieldsInRect = new ArrayList();
    Iterator iterator = getUnprotectedFields().values().iterator();
    GXIField field;
    GXScreenPosition position;
    while (iterator.hasNext()) {
      field = (GXIField)iterator.next();
      position = field.getPosition();
      // Only the field's starting position is tested against the rectangle, and the results follow
      // the iteration order of the unprotected map.
      if (rectangle.contains(position.getRow(), position.getColumn(), false)) {
        inputFieldsInRect.add(field);
      }
    }
    return inputFieldsInRect;
  }

  /**
   * Each index is updated even when the position is already taken, so a later field at the same
   * position replaces the earlier one in the by-position maps but is not added to the base
   * collection. Always returns true.
   */
  public boolean add(Object o) {
    GXIField field = (GXIField)o;

// putting the field into the unprotected map
    if (!field.isProtected()) {
      m_unprotectedFields.put(field.getPosition(), field);
    }

// is the field an applicatin field ?
    if (field.isApplicationField()) {
      m_applicationFieldsByPosition.put(field.getPosition(), field);
      putApplicationField(field);
    }

// are there no other fields at the same position ?
    if (get(field.getPosition()) == null) {
      super.add(field);
    }
    return true;
  }

  /**
   * The application check runs before unprotected entries are dropped, so removing an application
   * field throws without altering the unprotected map.
   */
  public boolean remove(Object o) {
    GXIField field = (GXIField)o;

    if (field.isApplicationField()) {
      throw new IllegalArgumentException("Application fields cannot be removed.");
    }
    boolean result = false;
    // The unprotected entry is dropped only if the field stored at that position equals the one
    // passed in, compared with its equals method. The result is true if either the base collection
    // or the unprotected map actually lost an entry.
    if (!field.isProtected() && field.equals(m_unprotectedFields.get(field.getPosition()))) {
      Object existingField = m_unprotectedFields.remove(field.getPosition());
      if (existingField != null) {
        result = true;
      }
    }
    // finally removing the field from the collection
    return super.remove(field) || result;
  }
  
  public void clear() {
    // Empties the base collection and all four index maps together, so no index keeps fields the
    // collection no longer holds.
    super.clear();
    m_unprotectedFields.clear();
    m_applicationFieldsByName.clear();
    m_applicationFieldsByGuid.clear();
    m_applicationFieldsByPosition.clear();
  }

  private void putApplicationField(GXIField field) {
    GXAppfieldData appFieldData = field.getAppFieldData();
    // The first occurrence seen for a GUID sets the array size from its occurrence count, and
    // later occurrences fill slots in that same array.
    GXIField[] appFields = (GXIField[])m_applicationFieldsByGuid.get(appFieldData.getGuid());

    if (appFields == null) {
// first occurrence of the field, create a new occurrence array
      int arraySize = appFieldData.getOccurrenceCount();
      appFields = new GXIField[arraySize];
      m_applicationFieldsByGuid.put(appFieldData.getGuid(), appFields);
      // The name map gets the same array instance; if two GUIDs share a name, the later one
      // replaces the name entry.
      m_applicationFieldsByName.put(appFieldData.getName(), appFields);
    }

    // With an occurrence count of 3, indexes 0 to 2 are stored and index 3 is only logged and
    // dropped; a negative index passes this test and throws ArrayIndexOutOfBoundsException.
    if (appFields.length > appFieldData.getOccurrenceIndex()) {
      appFields[appFieldData.getOccurrenceIndex()] = field;
    } else {
      GXLog.error(this, "Unable to create field: " + field.getAppFieldData().getName() + 
                        " (appFieldCount=" + appFields.length + " appFieldData=" + 
                        appFieldData.getOccurrenceIndex() + ")");
    }
  }

  public boolean equals(Object obj) {
    if (!(obj instanceof GXFieldCollection)) {
      return false;
    }
    GXFieldCollection other = (GXFieldCollection)obj;
    // The GUID and name indexes are derived from the by-position map, so they are not compared.
    return super.equals(obj) && 
           m_unprotectedFields.equals(other.m_unprotectedFields) &&
           m_applicationFieldsByPosition.equals(other.m_applicationFieldsByPosition);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    super.writeExternal(out);
    // These two writes come after the base data, and readExternal reads them back in the same
    // order.
    out.writeObject(m_applicationFieldsByPosition);
    out.writeObject(m_unprotectedFields);
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    super.readExternal(in);
    m_applicationFieldsByPosition=(GXSortedHashMap) in.readObject();
    m_unprotectedFields=(GXSortedHashMap) in.readObject();
    // The no-arg constructor has left the transient maps empty, so they must be rebuilt here from
    // the restored application fields.
    initialize();
  }
}
