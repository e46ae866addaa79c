/*
 * Builds schema elements through GXFlowSchemaUtil.newSchema for host tables and their columns, and
 * for paths together with the fields and variables of the paths they invoke. A table becomes a
 * multiple structure with one child per column. A path becomes a single structure whose children
 * are the names from GXElementsUtil, each parsed for a "$(" variable marker and a "[]" multiple
 * marker. The isTarget flag picks the input or output side, which sets the GUI type, the name, the
 * read-only state and the "In" or "Out" guid suffix.
 */
package com.norsaro.core_tech.entities;

import com.norsaro.applinx.common.flow.GXFlowSchemaUtil;
import com.norsaro.core_tech.entities.element.HostTable_Element;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.TableColumn_Element;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.Enumeration;

public class GXEntitySchemaGenerator
{

    public static GXSchemaElement createSchemaForTable ( HostTable_Element tableElement,
                                                  String prefixId )
    {
        boolean isMultiple = true;
        boolean isStructure = true;
        String id = tableElement.getGuid();
        String guiType = "HostTableRows_GUI_TYPE";
        
        // The table guid is the schema id, and the same prefixId is passed to every column.
        GXSchemaElement tableSchema = GXFlowSchemaUtil.newSchema( tableElement.getName() + " (table)",
                                                                  tableElement.getDescription(),
                                                                  id,
                                                                  isStructure,
                                                                  isMultiple,
                                                                  guiType,
                                                                  prefixId );

        int colCount = tableElement.getTableColumnCount();
        for ( int i = 0; i < colCount; i++ )
        {
            TableColumn_Element column = tableElement.getTableColumnAt( i );
            GXSchemaElement columnSchema = createSchemaForTableColumn( column, prefixId );
            tableSchema.addChild( columnSchema );
        }
        
        return tableSchema;
    }


    public static GXSchemaElement createSchemaForTableColumn ( TableColumn_Element columnElement,
                                                        String prefixId )
    {
        boolean isMultiple = false;
        boolean isStructure = false;
        // Columns are named and identified by their column mapping, not by the column's own name
        // or guid.
        String guid = columnElement.getColumnMappingGuid();
        String name = columnElement.getColumnMappingName();
        String guiType = "HostTableColumn_GUI_TYPE";
        GXSchemaElement reply = GXFlowSchemaUtil.newSchema( name, null, guid, isStructure, isMultiple, guiType, prefixId );
        // integer columns get schema data type 4
        if ( columnElement.getDataType() == 1 ) {
            // Any other data type keeps whatever newSchema set.
            reply.setDataType( 4 );
        }
        return reply;
    }


    public static GXSchemaElement createSchemaForPath ( GXIMainLogicElement pathElement,
                                                 String prefixId,
                                                 boolean isTarget,
                                                 GXIApplicationElementProvider provider,
                                                 String nodeName )
    {
        String guiType = null;
        if ( pathElement == null )
        {
            // A null path gives null instead of an empty schema.
            return null;
        }

        if ( pathElement instanceof Path_Element )
        {
            // Path_Element gets the old path type on both sides. Other elements get an In or Out
            // type according to isTarget.
            guiType = "OldPath_GUI_TYPE";
        }
        else
        {
            guiType = isTarget
                      ? "PathProcedureIn_GUI_TYPE"
                      : "PathProcedureOut_GUI_TYPE";
        }
        String pathGuid = pathElement.getGuid();
        String pathName = null;
        if ( isTarget )
        {
            // A target is named after the path. A source is named after nodeName, so the same path
            // yields differently named outputs at different nodes.
            pathName = pathElement.getName() + " input";
        }
        else
        {
            pathName = nodeName + "_Out";
        }

        GXSchemaElement pathSchema = GXFlowSchemaUtil.newSchema( pathName,
                                                                 pathElement.getDescription(),
                                                                 pathGuid,
                                                                 true,
                                                                 false,
                                                                 guiType,
                                                                 prefixId );

        // Only the input (target) side can be edited.
        pathSchema.setReadOnly( !isTarget );

        // Names come from the core element's invoked paths. !isTarget selects which side's fields
        // and variables are listed.
        Enumeration invokedPaths = GXElementsUtil.getAllInvokedPaths( pathElement.getCoreElement(), provider );
        Enumeration names = GXElementsUtil.getPathFieldsAndVariables( invokedPaths, !isTarget, true );

        while ( names.hasMoreElements() )
        {
            String name = ( String ) names.nextElement();
            GXSchemaElement inputSchema = createSchemaForPathInput( name, pathGuid, prefixId, isTarget );
            pathSchema.addChild( inputSchema );
        }

        return pathSchema;
    }


    private static GXSchemaElement createSchemaForPathInput ( String name,
                                                       String pathGuid,
                                                       String prefixId,
                                                       boolean isTarget )
    {

        // "[]" only counts at an index above 0, so a name that starts with "[]" is not multiple.
        boolean isMultiple = name.indexOf( "[]" ) > 0;
        boolean isStructure = false;
        boolean isVariable = name.startsWith( "$(" );
        String guiType = getPathInputGuiType( isMultiple, isVariable );

        String cleanName = extractPathInputName( name, isMultiple, isVariable );
        String suffix = isTarget
                        ? "In"
                        : "Out";

        // For example, path guid "P" with the name "$(Items[])" on the target side gives the id
        // "P_ItemsIn".
        String guid = pathGuid + "_" + cleanName + suffix;
        return GXFlowSchemaUtil.newSchema( cleanName, null, guid, isStructure, isMultiple, guiType, prefixId );
    }


    private static String extractPathInputName ( String name, boolean isMultiple, boolean isVariable )
    {
        String reply = null;
        if ( isVariable )
        {
            // Drops the leading "$(" and the last character, so "$(Items[])" becomes "Items[]".
            reply = name.substring( 2, name.length() - 1 );
        }
        else
        {
            reply = name;
        }
        if ( isMultiple )
        {
            // Drops the last two characters, assuming "[]" ends the name, so "Items[]" becomes
            // "Items".
            reply = reply.substring( 0, reply.length() - 2 );
        }
        return reply;
    }


    private static String getPathInputGuiType ( boolean isMultiple, boolean isVariable )
    {
        String reply = null;
        if ( isVariable )
        {
            // Four GUI types cover the combinations of variable or field with single or multiple.
            reply = isMultiple
                    ? "OldPathVarMulti_GUI_TYPE"
                    : "OldPathVar_GUI_TYPE";
        }
        else
        {
            reply = isMultiple
                    ? "MultipleField_GUI_TYPE"
                    : "Field_GUI_TYPE";
        }
        return reply;
    }
}
