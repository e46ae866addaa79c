package com.norsaro.applinx.common.designtime.entity.transform;

import com.norsaro.applinx.common.designtime.entity.GXOldScreenEntity;
import com.norsaro.applinx.common.designtime.entity.transform.product.GXGuiElementDefinition;
import com.norsaro.applinx.common.designtime.entity.transform_server.GXGuiElementCheckBoxDefinition;
import com.norsaro.applinx.common.designtime.entity.transform_server.GXGuiElementMultipleOptionsDefinition;
import com.norsaro.applinx.common.runtime.field.GXFieldCollection;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.transform.product.GXAbstractTransformData;
import com.norsaro.applinx.server.GXStaticApplicationConfiguration;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.element.GuiElement_Element;
import com.norsaro.core_tech.entities.element.Mapping_Element;
import com.norsaro.core_tech.entities.element.Mappings_Element;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * Defines conversion of the Gui Elements mapped in a screen entity into
 * transform data: checkbox, combo box and radio buttons are defined.
 */
public class GXGuiElementTransformDefinition extends GXTransformDefinition
{
	/** The serialVersionUID field. */
    private static final long serialVersionUID = 1L;
    
    protected GXStaticApplicationConfiguration m_repository;
    
    public GXGuiElementTransformDefinition(GXStaticApplicationConfiguration repository)
    {    	 
        m_repository = repository;
    }

    public GXAbstractTransformData[] process (GXOldScreenEntity identifiedScreenDefinition,
                                           List identifiedGroupDefinitions,
                                           GXFieldCollection fields)
    {
    	 //get mappings with ID which associated gui element with a field 
        List<Mapping_Element> mappingsWithGuiElements = getMappingsWithGuiElements(identifiedScreenDefinition, identifiedGroupDefinitions);
        // Sized for one transform per mapping; a mapping whose GUID matches several application
        // fields adds more, and the list grows as needed.
        List<GXAbstractTransformData> transforms = new ArrayList<GXAbstractTransformData>(mappingsWithGuiElements.size());
        for (Iterator<Mapping_Element> mappingIterator = mappingsWithGuiElements.iterator(); mappingIterator.hasNext(); )
        {
        	Mapping_Element mapping = mappingIterator.next();
            String fieldGuid = mapping.getFieldGuid();
            String guiElementGuid = mapping.getGuiGuid();
            // get application field by GUID
            GXIField[] appFields = fields.getApplicationFieldsByGuid(fieldGuid);
             
            //get the gui element from repository
            GuiElement_Element guiElement = (GuiElement_Element)m_repository.getElementByGuid(guiElementGuid);
            // A mapping whose GUI element GUID is unknown is skipped; transforms built for the
            // other mappings are kept.
            if (guiElement == null)
            {
            	// if the gui element was not found
                continue;
            }
            //get the transform definition
            int type = guiElement.getGuiType();
            // A new definition object is created per mapping, so no definition state is shared
            // between mappings.
            GXGuiElementDefinition transformDefinition = getGuiTransformDefinition(type);
             
            //for each application field of above and for the gui element of this field - process the data
            for (int i = 0; i < appFields.length; i++)
            {
            	// A field GUID that matches no application field adds nothing here only if the
            	// lookup returns an empty array; the loop does not check for null.
            	transforms.add(transformDefinition.processOne(guiElement, appFields[i]));
            }
        }
         
        GXAbstractTransformData[] dataArray = new GXAbstractTransformData[transforms.size()];
        // toArray fills the presized array, so its length always equals the number of transforms
        // collected.
        return transforms.toArray(dataArray);
    }
    
   /**
    * Type 1 is a checkbox, type 3 a combo box, any other type radio buttons.
    * @param type the gui element type
    * @return the transform definition for the type
    */
    private static GXGuiElementDefinition getGuiTransformDefinition(int type)
    {
        GXGuiElementDefinition transDef;
        if(type == GuiElement_Element.ATT_GuiType_CHECKBOX)
        {
            transDef =  new GXGuiElementCheckBoxDefinition();
        }
        else
        {
            // Only type 3 gets the combo style; every type other than 1 and 3 falls through to the
            // radio style.
            String style = GuiElement_Element.ATT_GuiType_COMBOBOX==type?"gx_cbo":"gx_rdo";
            transDef = new GXGuiElementMultipleOptionsDefinition(style);
        }
     
        return transDef;
    }
    
    /**
     * Returns all the Mappings that contain Gui Elements (i.e. they really are Gui Elements and not mappings
     * to fields).
     * 
     * @param screenEntity the screen entity, or null to use the group definitions
     * @param groupDefinitions the group definitions
     * @return the mappings with a gui element
     */
    private List getMappingsWithGuiElements(GXOldScreenEntity screenEntity, List groupDefinitions)
    {
       List mappingsWithGuiElements = new ArrayList();
       // A null screen entity means the static mappings are gathered from the group definitions
       // instead.
       Mappings_Element mappings = (screenEntity == null) ?
                       GXElementsUtil.getStaticMappingsOfGroups(groupDefinitions) :
                       screenEntity.getStaticMappings();
       
       if (mappings!=null)
       {
            for (Enumeration mappingList = mappings.getMapping_List(); mappingList.hasMoreElements();)
            {
                Mapping_Element mapping = (Mapping_Element) mappingList.nextElement();
                // Mappings whose GUI GUID is null, empty or only whitespace are mapped to plain
                // fields and are skipped.
                if (mapping.getGuiGuid() != null && !mapping.getGuiGuid().trim().equals(""))
                {
                    mappingsWithGuiElements.add(mapping);
                }
             }
       }
       return mappingsWithGuiElements;
    }

}
