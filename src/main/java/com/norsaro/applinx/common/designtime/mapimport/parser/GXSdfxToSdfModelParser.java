/*
 * Reads an SDFX document, which is an XML-serialized mapset, and returns it as an SDF model
 * result. evaluateExpression first deserializes the bytes. fixNames then records each map's
 * original name and rewrites map and field names that are not legal variable names. createReport
 * then drops fields that lie outside their map and records, per map, which fields were dropped.
 * Because names are fixed before the report is built, report keys are the fixed map names. No
 * parse log is kept, and the result carries a fixed notice in its place.
 */
package com.norsaro.applinx.common.designtime.mapimport.parser;

import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMap;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMapSet;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfSimpleField;
import com.norsaro.applinx.common.designtime.model.config.GXScreenImportConfiguration;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.serialization.xml.GXXStreamFactory;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class is responsible to parse a string of SDFX.
 */
public class GXSdfxToSdfModelParser implements GXIParser<GXSdfParserResult> {
    private static final String PARSER_NAME = "SDFX";

    @Override
    public GXSdfParserResult evaluateExpression(byte[] file, GXScreenImportConfiguration importOptions) throws GXSdfModelParserException {
        GXSdfMapSet mapset;
        try {
            // Bytes are decoded with the platform default charset. Any failure is wrapped,
            // including a ClassCastException when the XML root is not a mapset.
            mapset = (GXSdfMapSet) GXXStreamFactory.createDeserializer().fromXML(new String(file));
        } catch (Exception e) {
            throw new GXSdfModelParserException(e);
        }
        // The deserializer can return null without throwing, so that case is reported separately.
        if (mapset == null) {
            throw new GXSdfModelParserException("No mapset created, and no error was reported.");
        }
        fixNames(mapset);
        HashMap<String, String> report=createReport(mapset);
        return new GXSdfParserResult(mapset, MessageFormat.format("Log is not supported for {0} parser", getParserName()),report);
    }

    private void fixNames(GXSdfMapSet mapset) throws GXSdfModelParserException {
        for (GXSdfMap map : mapset.getMaps()) {
            if(GXStringUtil.isStringEmptyWithTrim(map.getName())){
                throw new GXSdfModelParserException("Map definition must specify a map name");
            }
            // The source name is saved before renaming so that it stays available after the name
            // is fixed.
            map.setOriginalName(map.getName());
            map.setName(getFixedEntityName(map.getName()));
            List<GXSdfField> fields = map.getFields();
            // The map's list is cleared, and each field is re-added through addField after it is
            // renamed.
            map.setFields(null);
            for (GXSdfField field : fields) {
                field.setName(getFixedEntityName(field.getName()));
                map.addField(field);
            }
        }
    }

    private String getFixedEntityName(String originalName) {
        // Empty names and names that are already legal are returned unchanged.
        if (!GXStringUtil.isStringEmpty(originalName) && !GXStringUtil.isLegalVariableName(originalName)) {
            return GXStringUtil.improveEntityName(originalName, false, true);
        }
        return originalName;
    }

    private HashMap<String, String> createReport(GXSdfMapSet mapset) {
        HashMap<String, String> report= new HashMap<String, String>();
        if(mapset.getMaps()==null){
            return report;
        }
        for(GXSdfMap map:mapset.getMaps()){
            List<GXSdfField>fields=new ArrayList<GXSdfField>();
            StringBuffer buff=new StringBuffer();
            for(GXSdfField field:map.getFields()){
                int pos=field.getPosX();
                // Positions are 1-based. On a map 80 wide, X values 1 to 80 pass, while 0 or 81
                // rejects the field.
                if( pos<1 || pos >map.getWidth()){
                    handleErrorInField(buff, field, "position X", pos, map);
                    continue;
                }
                pos=field.getPosY();
                if( pos<1 || pos >map.getHeight()){
                    handleErrorInField(buff, field, "position Y", pos, map);
                    continue;
                }
                if(field instanceof GXSdfSimpleField){
                    GXSdfSimpleField simpleField = (GXSdfSimpleField) field;
                    int posInBuffer=GXPositionConverter.calculatePositionInBuffer(simpleField.getPosY(), simpleField.getPosX(), map.getWidth());
                    // For simple fields, the buffer position plus the length must not exceed
                    // height times width, which is 1920 for a 24x80 map.
                    if((posInBuffer+simpleField.getLength())> (map.getHeight()*map.getWidth()) ){
                        handleErrorInField(buff, field, "length", simpleField.getLength(), map);
                        continue;
                    }
                }
                fields.add(field);
            }
            // Only the kept fields replace the map's list, so rejected fields are removed from the
            // model as well as reported.
            map.setFields(fields);
            // A map with no rejected fields gets an empty entry. A later map with the same name
            // overwrites the earlier entry.
            report.put(map.getName(), buff.toString());
        }
        return report;
    }

    private void handleErrorInField(StringBuffer buff, GXSdfField field, String desc, int pos,
            GXSdfMap map) {
        Object[] arg = { field.getName() };
        // A short note goes into the report, and the details go to the general log.
        buff.append(MessageFormat.format("{0} was not added (See log for more details)\n" , arg));
        Object[] logArgs = { field.getName() , desc , pos};
        // The doubled quote prints a single apostrophe. For length errors, the value passed is the
        // length, not a position.
        GXLog.warning(this, MessageFormat.format("Field {0} {1} ({2}) is out of map range, the field won''t be added to the model",
                logArgs));
    }

    private String getParserName() {
        return PARSER_NAME;
    }

}
