package com.norsaro.applinx.baseobject.table;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXIScreenCollection;
import com.norsaro.applinx.baseobject.table.query.GXScreenFieldsWithPrimaryKeysQuery;
import com.norsaro.util.GXSerializationUtils;
import com.norsaro.util.GXStringUtil;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 
 * You should use this type of table when you have 'master' fields in your table. 
 * Master columns are columns which have many cells under an 'out-field' key.
 * For example a column that has the flight number as a master. It can have many
 * cells under this master 'out-field'.<br>
 * Fields that are in the same row or that are variables are master columns.<br>
 * In order to create this type of table use this class instead of GXDefaultTable.   
 * 
 * @see GXAbstractTable
 *
 */
public class GXMasterTable extends GXAbstractTable
{

	private static final long serialVersionUID = 1L;

	/**
	 * This holds the data for one screen: the row index of each primary key, each column's fields,
	 * and which raw rows had an empty key.
	 */
	private static class GXScreenData implements java.io.Serializable
	{
		private Hashtable m_primaryKeysIndices=new Hashtable();
		private Hashtable m_columnsData=new Hashtable();
		private boolean[] emptyRowsIndices;
		
		public GXScreenData()
		{
		}
		
		public void addPrimaryKey(String key, int index)
		{
		    
		    // If a key appears twice, the first index is kept and later ones are ignored.
		    if ( m_primaryKeysIndices.get(key) == null )
		    {
				m_primaryKeysIndices.put(key,new Integer(index));
		    }
		}
		
		public void addColumn(GXIField[] columnFields)
		{
			// A column is stored under the name of its first field, so the array must not be
			// empty.
			m_columnsData.put(columnFields[0].getName(),columnFields);
		}
		
		/**
		 * 
		 * @param primaryKey
		 * @param columnName
		 * @return the field of the column at the row of the primary key, or null
		 */
		public GXIField getField(String primaryKey,String columnName)
		{
			Integer index=(Integer)m_primaryKeysIndices.get(primaryKey);
			if(index!=null)
			{
				GXIField[] fields=(GXIField[])m_columnsData.get(columnName);
				int iIndex = index.intValue();
				// An index outside the column's field array gives null instead of an exception.
				if ( fields != null && iIndex > -1 && iIndex < fields.length)
					return fields[iIndex];
			}
				
			return null;
		}

		/**
		 * get the number of rows in the screen data
		 */
		public int getRowsCount()
		{
			// This counts distinct non-empty keys, not raw screen rows.
			return m_primaryKeysIndices.size();
		}
		
		/**
		 * Initialize an empty rows array.
		 * @param size the number of rows
		 */
		public void initEmptyRowsArray(int size)
		{			
		    emptyRowsIndices = new boolean[size];
		}
		
		/**
		 * add index to empty array
		 * @param index
		 */
		public void addEmptyRowIndex(int index)
		{					
		    // The index must be below the size passed to initEmptyRowsArray.
		    emptyRowsIndices[index] = true;
		}
		
		public boolean[] getEmptyRows()
		{					
		    return emptyRowsIndices;
		}
	}
	
	private Hashtable m_screensTable;
	private Vector m_screenNames;
	private String m_masterScreenName; 
	
	/**
	 * 
	 * @param screenNames names of all the screens that the m_table contains
	 */
	public GXMasterTable(String name,String[] screenNames, String masterScreenName)
	{
		super(name);
		
		if(screenNames!=null)
		{
			m_screensTable=new Hashtable();
			m_screenNames=new Vector(screenNames.length);
			//create a new vector and put the master screen name first
			m_screenNames.addElement(masterScreenName);
			for(int i=0;i<screenNames.length;i++)
				if(!screenNames[i].equalsIgnoreCase(masterScreenName))
					m_screenNames.addElement(screenNames[i]);
			
		}
		
		m_masterScreenName = masterScreenName;
	}
	
	/**
	 * 
	 * @param name
	 */
	public GXMasterTable(String name)
	{
		this(name,null,null);
	}

	public void createTable(GXIScreenCollection screens) throws GXColumnNotFoundException
	{
		Vector primaryKeys=new Vector();	
		
		// m_screenNames is set only when screen names were given to the constructor.
		for(int s=0;s<m_screenNames.size();s++)
		{
			GXScreenData screen=new GXScreenData();
			
			//get the columns that matches the primary key of the table to each screen
			Vector primaryKey=new Vector(getPrimaryKey().length);
			
			for(int p=0;p<getPrimaryKey().length;p++)
			{
				GXIField[] primaryKeyColumn=screens.getScreens((String)m_screenNames.elementAt(s)).getFields(
							getPrimaryKey()[p].getName()).getFields();
				primaryKey.addElement(primaryKeyColumn);
			}
			
			//add all the rows keys of the current screen

			
			int primaryKeysCount = ((GXIField[])primaryKey.elementAt(0)).length;
			screen.initEmptyRowsArray(primaryKeysCount);
			
			int realPrimaryKeyIndex = 0;	
			// realPrimaryKeyIndex counts only rows with a non-empty key. For example, keys "A",
			// "", "B" map "A" to 0 and "B" to 1, matching the field arrays queried with the
			// empty-row flags below.
			for(int fieldIndex=0;fieldIndex < primaryKeysCount; fieldIndex++)
			{
				String[] primaryKeyStrings=new String[primaryKey.size()];

				//for each column get each key string according to the fields index in the column
				for(int keyIndex=0;keyIndex<getPrimaryKey().length;keyIndex++)
					primaryKeyStrings[keyIndex]=((GXIField[])primaryKey.elementAt(keyIndex))[fieldIndex].getContent();
				String primaryKeyString=GXTableRowCollection.getPrimaryHashKey(primaryKeyStrings);
				
				if (GXStringUtil.isStringEmpty(primaryKeyString.trim()))
				{
					screen.addEmptyRowIndex(fieldIndex);
				}
				else
				{
					// Keys keep the order in which they are first seen across screens, with master
					// screen keys first.
					if(!primaryKeys.contains(primaryKeyString))
	            	    primaryKeys.addElement(primaryKeyString);
	            	    
	            	screen.addPrimaryKey(primaryKeyString,realPrimaryKeyIndex);
	            	
		            realPrimaryKeyIndex += 1;
				}
			}
			
			m_screensTable.put(m_screenNames.elementAt(s),screen);
		}
		
		for(int i=0;i<getColumns().getColumnCount();i++)
		{
			GXITableColumn currColumn=getColumns().getColumn(i);
			// Variable columns are not screen fields; their cells are filled by row index below.
			if(currColumn.getType()==GXITableColumn.GX_TABLE_COLUMN_TYPE_VARIABLE)
				continue;
			GXScreenData currScreen=(GXScreenData)m_screensTable.get(currColumn.getScreenNames()[0]);
			//get the screen name - master columns are assumed to be taken from one screen only
			String screenName=currColumn.getScreenNames()[0];
			
			// The empty-row flags go into the query so the returned fields line up with the
			// compacted key indices.
			GXIField[] fields=screens.getFields(new GXScreenFieldsWithPrimaryKeysQuery(screenName,currColumn.getAppFieldFullName(),
										currScreen.getEmptyRows())).getFields();
						
			if(fields==null || fields.length==0)
				throw new GXColumnNotFoundException(currColumn.getName());
			
			currScreen.addColumn(fields);
		}
		
		//for each primary key add the values of all the screens in this primary key position
		
		GXScreenData masterScreen=(GXScreenData)m_screensTable.get(m_masterScreenName);
		
		// The master screen sets how many rows are built; its distinct keys come first in
		// primaryKeys.
		int rowCount=masterScreen.getRowsCount();
		
		for(int rowIndex=0;rowIndex<rowCount;rowIndex++)
		{
			// Row i uses the i-th key, which belongs to the master screen because it was scanned
			// first.
			String primaryKey = (String)primaryKeys.elementAt(rowIndex);
			
			//add to the current row all the columns
				GXITableRow row=getNewRow();
					((GXTableRow)row).setPrimaryKey(primaryKey);
				for(int columnIndex=0;columnIndex<getColumns().getColumnCount();columnIndex++){
					GXITableColumn currColumn=getColumns().getColumn(columnIndex);
					GXITableCell tableCell=null;
					switch (currColumn.getType()){
					   case GXITableColumn.GX_TABLE_COLUMN_TYPE_APPFIELD:
					        //for each column get the screen name
					        String screenName=currColumn.getScreenNames()[0];
							
					        GXScreenData screen=(GXScreenData)m_screensTable.get(screenName);
					        
					        // This is null when the key does not appear on that column's screen.
					        GXIField field=screen.getField(primaryKey,currColumn.getName());
							
					        tableCell=new GXFieldTableCell(field);
							
							break;
						case GXITableColumn.GX_TABLE_COLUMN_TYPE_VARIABLE:
							// Variable cells are taken by row index, not by key.
							tableCell=new GXVariableTableCell(
							        m_variables.getVariableAt(currColumn.getVariableName(), rowIndex));
								break;
					    default:;
					}
					//the cells are sorted according to the columns that this table holds
					row.setItem(columnIndex,tableCell);
					
				}
				if( isRowValid(row) )
				{
					getRows().addRow(row);
				}
		}	
	}

	public String getMasterScreenName()
	{
		return m_masterScreenName;
	}
	
	public boolean equals(Object obj)
	{
		if(!(obj instanceof GXMasterTable))
			return false;
		GXMasterTable other=(GXMasterTable)obj;
		// The null checks keep a table with no screens equal to another table with no screens.
		return super.equals(other) && 
				 ((m_screensTable==null && other.m_screensTable==null) || (m_screensTable!=null && m_screensTable.equals(other.m_screensTable))) &&
				((m_screenNames==null && other.m_screenNames==null) || (m_screenNames!=null && m_screenNames.equals(other.m_screenNames))) &&
				((m_masterScreenName==null && other.m_masterScreenName==null) || (m_masterScreenName!=null && m_masterScreenName.equals(other.m_masterScreenName)));
	}
	
	/**
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException
	{
		// Fields must be read back in the same order they are written here.
		super.writeExternal(out);
		//write the rest of the fields
		GXSerializationUtils.writeObject( m_screensTable,out);
		GXSerializationUtils.writeObject( m_screenNames,out);
		GXSerializationUtils.writeObject( m_masterScreenName,out);
	}
	
	/**
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		super.readExternal(in);
		m_screensTable = (Hashtable)GXSerializationUtils.readObject(in);
    	m_screenNames = (Vector)GXSerializationUtils.readObject(in);
    	m_masterScreenName = (String)GXSerializationUtils.readObject(in);
	}

}
