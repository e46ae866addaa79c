package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXArraysForJdk1_1;
import com.norsaro.util.GXCaseInsensitiveHashtable;
import com.norsaro.util.GXPosition;
import com.norsaro.util.collections.GXIComparator;
import com.norsaro.util.collections.GXIList;
import com.norsaro.util.collections.GXListAdapter;
import com.norsaro.util.collections.GXListUtils;
import com.norsaro.util.sort.GXHeapSort;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * wraps an array of fields. queries it by name
 */
public class GXFieldCollection implements GXIFieldCollection, Serializable {
    /**
     * Wraps a field array in screen order and lazily indexes named fields by name, ignoring case.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The array is kept as given, not copied, so later changes to it show through and can leave
     * the name table stale.
     */
    public GXFieldCollection(GXIField[] fields){
        m_fields = fields;
        m_appFieldCount = 0;
        m_isFieldsTableReady = false;
    }



    /**
     * Copies the vector's elements into a new array; later changes to the vector are not seen.
     */
    public GXFieldCollection(Vector fields) {
        m_fields = new GXIField[ fields.size() ];
        fields.copyInto( m_fields );
    }


    /**
     * fields.
     */
    private GXIField m_fields[];

    /**
     * hastable of appFields.
     * GXFields Instances associated under each name.
     */
    private GXCaseInsensitiveHashtable m_appfieldsTable;


    /**
     * counter of application fields.
     */
    private int m_appFieldCount;


    /**
     * array of application fields.
     */
    private GXIField m_appfields[];


    /**
     * indicates if m_appFieldsTable and m_appfields are ready for use. 
     */
    private boolean m_isFieldsTableReady;



    /**
     * get fields. same as access to private member
     *
     * @return GXIField[]
     */
    @Override
    public GXIField[] getFields() {
        // Returns the internal array itself; writing into it changes this collection.
        return m_fields;
    }


    @Override
    public GXIField getFieldAt( int index )
    {
        return m_fields[index];
    }


    /**
     * get fields count.
     *
     * @return int
     */
    @Override
    public int getFieldCount() {
        return m_fields.length;
    }


    /**
     * get fields of the same name. 
     *
     * @param name
     * @return GXIFieldCollection
     */
    @Override
    public GXIFieldCollection getFields(String name ) {

        // Lookups take about linear time once to build the table, then a hash lookup each call.
        GXIField[] fields = getFieldsFromHash( name );
        if( fields == null )
        {
            // return an empty collection rather than null
            fields = new GXIField[0];
        }

        return new GXFieldCollection( fields );
    }


    /**
     * @see com.norsaro.applinx.baseobject.GXIFieldCollection#getAppFields()
     */
    @Override
    public GXIFieldCollection getAppFields()
    {
        buildFieldsTable();
        return new GXFieldCollection( m_appfields );
    }



    /**
     * get the first field with a given name.
     * if no field with the passed name exists, returns null.
     *
     * @param name
     * @return GXIField
     */
    @Override
    public GXIField getFirstFieldInstance(String name) {
        final GXIField appFields[] = getFieldsFromHash(name);
        // A stored array is never empty, because the table only holds names with at least one
        // field, so [0] is safe when non-null.
        return appFields == null ? null : appFields[0];
    }


    /**
     * get the last field with a given name.
     *  
     * @param name
     * @return GXIField
     */
    @Override
    public GXIField getLastFieldInstance(String name) {
        final GXIField appFields[] = getFieldsFromHash(name);
        return appFields == null ? null
            : appFields[ appFields.length - 1 ]
        ;
    }


    /**
     * get a field with a given name and index.
     * 
     * @param name
     * @param fieldIndex
     * @return GXIField
     */
    @Override
    public GXIField getFieldInstance( String name, int fieldIndex ) {
        // This is the array held in the table, and sorting it below reorders it in place, so later
        // first/last lookups for this name follow index order.
        GXIField appFields[] = getFieldsFromHash(name);
        if( appFields == null )
            return null;
        GXHeapSort sorter = new GXHeapSort();
        final GXFieldComparatorByIndex indexComparator = new GXFieldComparatorByIndex();
        sorter.sort( appFields, indexComparator );

        GXField compareTo = new GXField();
        compareTo.setName( name );
        compareTo.setIndex( fieldIndex );

        // Binary search needs the array sorted by the same comparator, which is why the sort comes
        // first.
        int indexInArray = GXListUtils.binarySearch (
                new GXListAdapter( appFields ), compareTo, indexComparator );

        // The index check guards against a search result that lands on a field with another index.
        return indexInArray >= 0
        && indexInArray < appFields.length
        && appFields[ indexInArray ].getIndex() == fieldIndex
        ? appFields[  indexInArray ] : null;
    }


    private GXIField[] getFieldsFromHash( String name) {
        buildFieldsTable();
        return (GXIField[]) m_appfieldsTable.get( name );
    }



    /**
     * find the field covering the given position, or null if none does.
     *
     * @param position
     * @return GXIField
     */
    @Override
    public GXIField getFieldByPosition( GXPosition position ) {

        // Binary search assumes m_fields is ordered by row, then column, with no overlapping
        // fields; otherwise a covering field can be missed.
        final GXIList arrWrapper = new GXListAdapter( m_fields );
        final GXField compareTo = new GXField();
        compareTo.setPosition( position );
        final GXIComparator comparator
        = new com.norsaro.applinx.baseobject.GXFieldComparatorByPosition();
        final int index =
            com.norsaro.util.collections.GXListUtils.binarySearch( arrWrapper, compareTo, comparator );
        // A result of 0 means the position lies inside that field's span, not only at its start.
        return index >= 0
        && 0 == comparator.compare( m_fields[ index ], compareTo )
        ? m_fields[ index ] : null
        ;
    }

    /**
     * Binds appFields - by field name.
     */
    private void buildFieldsTable()
    {
        // Built once; the table reflects m_fields as they were on the first name lookup.
        if ( m_isFieldsTableReady )
        {
            return;
        }
        // build collection of fields with name to m_appfieldsTable
        //  and m_appfields getName()

        final GXCaseInsensitiveHashtable tmpAppfieldsTable =
                new GXCaseInsensitiveHashtable();
        int tmpAppFieldsCount = 0;
        for( int i = 0; i < m_fields.length; i++ )
        {
            GXIField field = m_fields[ i ];
            final String fieldName = field.getName();
            // Fields with a null name are left out; every non-null name, even "", counts as an app
            // field.
            if( fieldName != null )
            {
                tmpAppFieldsCount++;
                Vector v = (Vector) tmpAppfieldsTable.get( fieldName );
                if( v == null )
                {
                    v = new Vector();
                    tmpAppfieldsTable.put( fieldName, v );
                }
                v.addElement( field );
            }
        }

        // copy multiple fields from tmpAppfieldsTable and
        // construct unmutable arrays

        m_appfieldsTable = new GXCaseInsensitiveHashtable();
        // m_appfields follows the hashtable's key order, so fields are grouped by name, not kept
        // in screen order.
        m_appfields = new GXIField[ tmpAppFieldsCount  ];
        int appfieldArrayCounter = 0;
        Enumeration keys = tmpAppfieldsTable.keys();
        while( keys.hasMoreElements() )
        {
            String key = (String) keys.nextElement();
            Vector v = (Vector) tmpAppfieldsTable.get( key );
            final GXIField fields[] = new GXIField[ v.size() ];
            for( int i = 0; i < fields.length; i++ )
            {
                fields[ i ] = (GXIField) v.elementAt( i );
                m_appfields[ appfieldArrayCounter ] = fields[ i ];
                appfieldArrayCounter++;
            }

            // Within one name, fields keep their order in m_fields until getFieldInstance sorts
            // them.
            m_appfieldsTable.put( key, fields );
        }

        m_isFieldsTableReady = true;
    }



    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof GXFieldCollection)) {
            return false;
        }

        GXFieldCollection other=(GXFieldCollection) obj;
        return
            ( GXArraysForJdk1_1.equals( m_fields, other.m_fields ))
        ;
    }

}
