/*
 * Describes a table column that is mapped to a host field, holding that field and the screens it
 * appears on. toXmlElement builds on the base element, adding a core reference for the field and
 * one mapped-screen entry for each screen.
 */
package com.norsaro.applinx.server.core.table;

import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.MappedScreen_Element;
import com.norsaro.core_tech.entities.element.TableColumn_Element;
import com.norsaro.core_tech.server.GXFieldDefinition;
import com.norsaro.core_tech.server.GXScreenDefinition;

public class GXFieldTableColumnDefinition extends GXTableColumnDefinition
{
	private GXFieldDefinition m_field;
	private GXScreenDefinition[] m_screens;
	
    public GXFieldTableColumnDefinition(int id, String name, String description, int dataType,
    		String caption, boolean isPrimaryKey, int sequence, GXFieldDefinition field, GXScreenDefinition[] screens)
    {
        super(id, name, description, caption, isPrimaryKey, dataType, sequence);
        m_field = field;
    	// Either the field or the screens may be null; toXmlElement then leaves out the field
    	// reference or the mapped screens.
    	m_screens = screens;
    }

    public GXFieldDefinition getField()
    {
        return m_field;
    }
    
    public GXScreenDefinition[] getScreens()
    {
    	return m_screens;
    }
    
    @Override
    public TableColumn_Element toXmlElement()
    {
        TableColumn_Element col = super.toXmlElement();
        // Mapping type 0 marks a field-mapped column, with the field as core element of type 2.
        col.setColumnMappingMappingType(0);
        
        // With no field, the mapping type is still set but no core element is attached.
        if (m_field != null)
        {
            Core_Element field = new Core_Element();
            field.setId(m_field.getId());
            field.setName(m_field.getName());
            field.setGuid(m_field.getGuid());
            field.setType(Core_Element.ATT_Type_FIELD);
            col.setColumnMappingCore(field);
        }
        
        if (m_screens != null)
        {
        	for (int i=0; i<m_screens.length; i++)
        	{
            	MappedScreen_Element mappedScreen = new MappedScreen_Element();
            	// Each mapped screen is written as a reference through its core element only.
            	mappedScreen.setCore(m_screens[i].toXmlElement().getCoreElement());
                // Screens are added to the column mapping in array order.
                col.getColumnMapping().addMappedScreensMappedScreen(mappedScreen);
        	}
        }

        return col;
    }
}
