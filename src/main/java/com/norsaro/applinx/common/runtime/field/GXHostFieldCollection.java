package com.norsaro.applinx.common.runtime.field;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.util.GXArraysForJdk1_1;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXSerializationUtils;
import com.norsaro.util.GXSize;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Each screen cell maps to the field covering it, so a field of length n occupies n consecutive
 * slots holding the same reference; m_fieldCount counts distinct fields, not occupied cells.
 */
public class GXHostFieldCollection implements Collection, Externalizable {
    private static final long serialVersionUID = 1L;

    /**
     * Indexed by GXScreenPosition.getPositionInBuffer(); null means no field covers that cell.
     */
    protected GXIField[] m_fields;
    protected int m_fieldCount = 0;

    // this name includes the alias and window name.  e.g. myhost_1_someWindow
    private String m_fullScreenName = null;

    // the sequential screen number for this persistent screen.
    // the meaning of this value depends on the use.
    private int m_sequentialScreenNumber = -1;

    protected GXSize m_screenSize;

    /**
     * Required for externalizable
     *
     */
    public GXHostFieldCollection() {
    }

    /**
     * @param screenSize
     */
    public GXHostFieldCollection(GXSize screenSize) {
        super();

        m_screenSize = screenSize;
        // One slot per screen cell, e.g. a 24x80 screen gives 1920 slots.
        m_fields = new GXIField[screenSize.getArea()];
    }

    /**
     * This name includes the alias and window name.  e.g. myhost_1_someWindow
     * @return Returns the fullScreenName.
     */
    public String getFullScreenName() {
        return m_fullScreenName;
    }

    /**
     * This name includes the alias and window name.  e.g. myhost_1_someWindow
     * @param screenName The fullScreenName to set.
     */
    public void setFullScreenName(String screenName) {
        m_fullScreenName = screenName;
    }

    /**
     * The sequential screen number for this persistent screen.
     * The meaning of this value depends on the use.
     * @return Returns the sequentialScreenNumber.
     */
    public int getSequentialScreenNumber() {
        return m_sequentialScreenNumber;
    }

    /**
     * The sequential screen number for this persistent screen.
     * The meaning of this value depends on the use.
     * @param sequentialScreenNumber The sequentialScreenNumber to set.
     */
    public void setSequentialScreenNumber(int sequentialScreenNumber) {
        m_sequentialScreenNumber = sequentialScreenNumber;
    }

    public GXSize getScreenSize() {
        return m_screenSize;
    }

    @Override
    public int size() {
        return m_fieldCount;
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public Object[] toArray() {

        // Walks the cells in buffer order, so the result lists each field once, ordered by
        // position.
        return subset(new GXIFieldMatcher() {
            @Override
            public boolean matches(GXIField field) {
                return true;
            }
        }).toArray();
    }

    @Override
    public Object[] toArray(Object[] a) {

        List fields = subset(new GXIFieldMatcher() {
            @Override
            public boolean matches(GXIField field) {
                return true;
            }
        });

        return fields.toArray(a);
    }

    public GXIField get(GXScreenPosition position) {
        // Returns the field covering this cell, not only a field starting here.
        return m_fields[position.getPositionInBuffer()];
    }

    @Override
    public boolean add(Object o) {

        final GXIField field = (GXIField) o;

        // Only the head cell is checked, so a field whose tail runs into an existing field is not
        // detected and overwrites those cells.
        if(m_fields[field.getPosition().getPositionInBuffer()] != null)
            throw new IllegalArgumentException("Found overlapping fields in position:" + field.getPosition());

        // Counted before smearing, so an index outside the buffer during smear leaves the count
        // already raised.
        m_fieldCount++;

        smear(field.getPosition(), field.getLength(), field);
        return true;
    }

    /**
     * Writes value into length consecutive cells from startPosition; with null it erases that
     * span. Spans past the buffer end throw ArrayIndexOutOfBoundsException.
     */
    protected void smear(GXScreenPosition startPosition, int length, GXIField value) {
        final int startAt = startPosition.getPositionInBuffer();

        for(int i = startAt; i < startAt + length; i++)
            m_fields[i] = value;
    }

    @Override
    public boolean contains(Object o) {
        GXIField field = (GXIField) o;
        // True only when the field covering the given field's head cell equals the given field.
        return field.equals(get(field.getPosition()));
    }

    @Override
    public boolean remove(Object o) {
        if(!contains(o))
            return false;

        GXIField field = (GXIField) o;

        // Erases the passed field's span.
        m_fieldCount--;
        smear(field.getPosition(), field.getLength(), null);

        return true;
    }

    @Override
    public Iterator iterator() {
        return new ListItr(0);
    }

    public ListIterator iterator(final GXScreenPosition startPosition) {
        return new ListItr(startPosition.getPositionInBuffer());
    }

    /**
     * Provides ability to view a subset of the collection according to some predicate.<br>
     * The returned list is a copy.<br>
     * Query is a simply a criterion by which the collection's elements must be matched.
     * @param query
     * @return
     */
    public List subset(GXIFieldMatcher query) {
        final List matchingFields = new ArrayList();
        final Iterator iterator = iterator();

        while (iterator.hasNext()) {
            final GXIField field = (GXIField) iterator.next();

            if(query.matches(field))
                matchingFields.add(field);
        }

        return matchingFields;
    }



    @Override
    public void clear() {

        // A fresh array replaces the old one, so iterators created earlier keep seeing the
        // previous cells.
        m_fields = new GXIField[m_screenSize.getArea()];

        m_fieldCount = 0;
    }

    @Override
    public boolean addAll(Collection c) {

        // An empty argument reports no change; otherwise true is returned even though add throws
        // on the first overlap, leaving earlier elements added.
        if(c.isEmpty())
            return false;

        for(Iterator i = c.iterator(); i.hasNext();)
            add(i.next());

        return true;
    }

    @Override
    public boolean containsAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean retainAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    /**
     * Walks distinct fields over the cell array; firstIndex and lastIndex bound the non-null
     * cells, so an empty collection gives firstIndex past lastIndex and hasNext false.
     */
    private class ListItr implements ListIterator {

        private int lastReturnedIndex = -1;
        private int nextIndex;
        private int firstIndex;
        private int lastIndex;

        ListItr(int index) {

            // index equal to the array length is allowed and simply yields an iterator with no
            // next element.
            if(index < 0 || index > m_fields.length)
                throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + m_fields.length);

            // find first non null element index
            for(firstIndex = 0; firstIndex < m_fields.length && m_fields[firstIndex] == null; firstIndex++)
                ;

            // find last non null element index
            for(lastIndex = m_fields.length - 1; lastIndex >= firstIndex && m_fields[lastIndex] == null; lastIndex--)
                ;

            // A start inside a field begins at that cell, so the first next() returns the field
            // covering it.
            if(index < firstIndex)
                nextIndex = firstIndex;
            else {
                // find next index from requested
                for(nextIndex = index;
                    nextIndex <= lastIndex && m_fields[nextIndex] == null;
                        nextIndex++);
            }
        }

        @Override
        public boolean hasNext() {
            return nextIndex <= lastIndex;
        }

        @Override
        public Object next() {

            if(!hasNext())
                throw new NoSuchElementException();

            // jump to next index first time
            if(lastReturnedIndex != -1) {
                // After a previous() call nextIndex may still sit on the field just returned, so
                // it is stepped past before returning the next one.
                if(!hasPrevious() || m_fields[nextIndex] == m_fields[lastReturnedIndex]) {
                    nextIndex++;

                    for(; nextIndex <= lastIndex && m_fields[nextIndex] == null; nextIndex++)
                        ;
                }
            }

            lastReturnedIndex = nextIndex;

            // Skips the rest of the returned field's cells and any gaps, leaving nextIndex on the
            // head of the following field.
            for(; nextIndex <= lastIndex
                            && (m_fields[nextIndex] == m_fields[lastReturnedIndex] ||
                                m_fields[nextIndex] == null);
                    nextIndex++)
                ;

            return m_fields[lastReturnedIndex];
        }

        @Override
        public boolean hasPrevious() {
            // Uses nextIndex rather than a previous cursor, so after the first field is returned
            // this still reports true until nextIndex drops below firstIndex.
            return nextIndex >= firstIndex;
        }

        @Override
        public Object previous() {

            if(!hasPrevious())
                throw new NoSuchElementException();

            // jump to previous index first time
            if(lastReturnedIndex != -1) {
                // Moves back one cell unless the cursor already left the field last returned by
                // next().
                if(!hasNext() || m_fields[nextIndex] != m_fields[lastReturnedIndex])
                    nextIndex--;

                for(; nextIndex >= firstIndex &&
                        (m_fields[nextIndex] == m_fields[lastReturnedIndex] ||
                         m_fields[nextIndex] == null);
                        nextIndex--)
                    ;
            }

            lastReturnedIndex = nextIndex;

            return m_fields[lastReturnedIndex];
        }

        @Override
        public int nextIndex() {
            return nextIndex;
        }

        @Override
        public int previousIndex() {
            int previousIndex = nextIndex;

            if(lastReturnedIndex != -1) {
                // Computes without moving the cursor, using the same skip as previous().
                for(; previousIndex >= firstIndex &&
                        (m_fields[previousIndex] == m_fields[lastReturnedIndex] ||
                         m_fields[previousIndex] == null);
                        previousIndex--)
                    ;
            }

            return previousIndex;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void add(Object o) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void set(Object o) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Remove fields from the collection which in the rectangles passed in,
     * and clean the ones partially being contained by it.
     */
    public void clearRegions(final Collection regions) {
        // Each region is cleared row by row; null entries are skipped.
        for(final Iterator i = regions.iterator(); i.hasNext();) {
            final GXScreenRectangle region = (GXScreenRectangle) i.next();

            if(region == null)
                continue;

            GXLog.debug(this, "clearing region: " + region);

            for(int j = region.getTop(); j <= region.getBottom(); j++) {

                final GXScreenRectangle windowBounds = region.getWindow();

                GXScreenPosition startPosition = new GXScreenPosition(j, region.getLeft(), m_screenSize, windowBounds);
                GXScreenPosition endPosition = new GXScreenPosition(j, region.getRight(), m_screenSize, windowBounds);

                // smear the region's positions with null
                smear(startPosition, region.getColumnCount(), null);

                // move to 1 position left of the region's left edge on this row
                startPosition = startPosition.getColumn() > 1 ? startPosition.moveBy(-1) : null;

                // move to 1 position right of the region's right edge on this row
                endPosition = endPosition.getColumn() < m_screenSize.getWidth() ? endPosition.moveBy(1) : null;

                // The same field on both sides means the region cut through its middle; its right
                // part becomes a separate clone before the two sides are trimmed.
                if(startPosition != null && endPosition != null
                   && get(startPosition) == get(endPosition)) {

                    cloneAndReplace(endPosition);
                }

                if(startPosition != null)
                    setNewTail(startPosition);

                if(endPosition != null)
                    setNewHead(endPosition);
            }
        }

        // Clearing can remove or split fields in ways smear does not count, so the count is
        // rebuilt by iterating.
        m_fieldCount = 0;
        Iterator i = iterator();
        while(i.hasNext()) {
            m_fieldCount++;
            i.next();
        }
    }

    /**
     * Host fields span across a continuous chunk of the associates presentation space.
     * This method takes a position on such a chunk, and modify the contained field that appears
     * at this position so that this position will be its head and maintain its current content.
     * If the length changes and the field is an application field or an unprotected field,
     * this method creates a protected clone of that field, manipulates that clone
     * and places it in the collection instead.
     * @param headPosition
     */
    private void setNewHead(GXScreenPosition headPosition) {
        GXIField field = get(headPosition);

        // may be a sparse position
        if(field==null)
            return;

        // Columns from the new head to the old end, e.g. a field at column 10 of length 8 with
        // head 14 keeps 10+8-14 = 4.
        int length = field.getPosition().getColumn() + field.getLength() - headPosition.getColumn();

        // Changed application or unprotected fields are replaced by a protected clone so the
        // original keeps its data.
        boolean postHoc =  (length != field.getLength()) &&
                        (field.isApplicationField() ||
                         !field.isProtected());

        if(postHoc)
            field = cloneAsProtected(field);

        // drop first characters
        field.setContent(field.getContent().substring( field.getLength() - length ));

        field.setPosition(headPosition);
        field.setLength(length);

        if(postHoc)
            smear(field.getPosition(), field.getLength(), field);
    }

    /**
     * Host fields span across a continuous chunk of the associates presentation space.
     * This method takes a position on such a chunk, and modify the contained field that appears
     * at this position so that this position will be its tail and maintain its current content.
     * If the length changes and the field is an application field or an unprotected field,
     * this method creates a protected clone of that field, manipulates that clone
     * and places it in the collection instead.
     * @param tailPosition
     */
    private void setNewTail(GXScreenPosition tailPosition) {
        GXIField field = get(tailPosition);

        // may be a sparse position
        if(field==null)
            return;

        // Columns from the field start through the tail, e.g. start 10 and tail 12 give 3.
        int length = tailPosition.getColumn() - field.getPosition().getColumn() + 1;
        boolean postHoc = (length != field.getLength()) &&
                          (field.isApplicationField() ||
                           !field.isProtected());

        if(postHoc)
            field = cloneAsProtected(field);

        // crop last characters
        field.setContent(field.getContent().substring( 0, length ));
        field.setLength(length);

        if(postHoc)
            smear(field.getPosition(), field.getLength(), field);
    }

    /**
     * Drops application and unprotected metadata, leaving only the common data.
     */
    private GXIField cloneAsProtected(GXIField field) {
        final GXIField newField = (GXIField) field.clone();
        newField.setAppFieldData(null);
        newField.setUnprotectedFieldData(null);
        newField.setUnprotectedAppFieldData(null);

        return newField;
    }

    /**
     * Host fields span across a continuous chunk of the associates presentation space.
     * This method takes a position on such a chunk, and replaces the part of the contained field
     * from this position to the field's end with a clone, so both parts become separate fields.
     * @param headPosition
     */
    private void cloneAndReplace(GXScreenPosition headPosition) {
        GXIField field = get(headPosition);

        // is it a sparse position?
        if(field==null)
            return;

        final GXIField clone = (GXIField)field.clone();
        // Buffer index one past the field's last cell.
        final int fieldBorder = field.getPosition().getPositionInBuffer() + field.getLength();

        for(int i = headPosition.getPositionInBuffer(); i < fieldBorder; i++)
            m_fields[i] = clone;
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof GXHostFieldCollection))
            return false;

        GXHostFieldCollection other = (GXHostFieldCollection)obj;

        // Compares the cell arrays element by element, so equal fields must also cover the same
        // cells.
        return m_fieldCount == other.m_fieldCount &&
               GXArraysForJdk1_1.equals(m_fields, other.m_fields) &&
               (
                   (m_fullScreenName == null && other.m_fullScreenName == null) ||
                   (m_fullScreenName != null && m_fullScreenName.equals(other.m_fullScreenName))
               ) &&
               m_screenSize.equals(other.m_screenSize) &&
               m_sequentialScreenNumber == other.m_sequentialScreenNumber;
    }

    /**
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // The read order in readExternal must mirror this write order exactly.
        out.writeObject(m_screenSize);
        out.writeInt(m_fieldCount);
        out.writeObject(m_fields);

        GXSerializationUtils.writeString(m_fullScreenName, out);

        out.writeInt(m_sequentialScreenNumber);
    }

    /**
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        m_screenSize = (GXSize) in.readObject();
        m_fieldCount = in.readInt();
        m_fields = (GXIField[]) in.readObject();

        m_fullScreenName = GXSerializationUtils.readString(in);

        m_sequentialScreenNumber = in.readInt();
    }
}
