package com.norsaro.applinx.server.utilities;

import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.thread.GXStringBufferPool;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * This is the abstract PPM writer that is used to define a set of rules for
 * every PPM writer class to implement.
 *
 */
public abstract class GXAbstractPPMWriter
{
    /**
     * Used both as the metadata format and for rendering date values, so the two always agree.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    protected static final String PPM_XML_EXTENSION = ".ppm.xml";
    protected static final String TAG_HEADER = "<?xml version='1.0' encoding='UTF-8'?>\n";
    protected static final String TAG_HEADER_DOCTYPE = "<!DOCTYPE eventlist SYSTEM 'event.dtd'>\n";
    protected static final String TAG_START_EVENTLIST = "<eventlist>\n";
    protected static final String TAG_START_METADATA = "\t<metadata>\n";
    protected static final String TAG_START_EVENT = "\t<event>\n";
    protected static final String TAG_MID_ATTR_DESC = "'>\n";
    protected static final String TAG_START_ATTR_DESC = "\t\t<attr_desc type='";
    protected static final String TAG_START_PPMDATATYPE = "\t\t\t<ppmdatatype>";
    protected static final String TAG_CLOSE_PPMDATATYPE = "</ppmdatatype>\n";
    protected static final String TAG_START_FORMAT = "\t\t\t<format>";
    protected static final String TAG_CLOSE_FORMAT = "</format>\n";
    protected static final String TAG_START_DESCRIPTION = "\t\t\t<description>";
    protected static final String TAG_CLOSE_DESCRIPTION = "</description>\n";
    protected static final String TAG_CLOSE_ATTR_DESC = "\t\t</attr_desc>\n";
    protected static final String TAG_MID_ATTRIBUTE = "'>";
    protected static final String TAG_START_ATTRIBUTE = "\t\t<attribute type='";
    protected static final String TAG_CLOSE_ATTRIBUTE = "</attribute>\n";
    protected static final String TAG_CLOSE_EVENT = "\t</event>\n";
    protected static final String TAG_CLOSE_EVENTLIST = "</eventlist>\n";
    protected static final String TAG_CLOSE_METADATA = "\t</metadata>\n";
    /**
     * Shared by all writers in a static field; buffers are borrowed and must be returned after
     * toString, as prepareAttribute and prepareMetadata do.
     */
    private static final GXStringBufferPool m_bufferPool = new GXStringBufferPool();

    /**
     * The target directory that will contain the PPM file.
     */
    protected final File m_targetDir;

    /**
     * Combined with m_targetDir and PPM_XML_EXTENSION to form the output path. For example, dir
     * "/t" plus name "run1" gives "/t/run1.ppm.xml" with a "/" separator.
     */
    protected String m_traceFileName;
    /**
     * Contains the Metadata <attr_desc>s that were already written to the XML.
     */
    protected Collection<String> m_metadataAttributes = new ArrayList<String>();

    /**
     * Constructs a new PPMWriter.
     *
     * @param targetDir the target directory that will contain the PPM file
     * @param traceFileName trace name to write ppm
     */
    public GXAbstractPPMWriter(File targetDir, String traceFileName)
    {
        m_targetDir = targetDir;
        m_traceFileName = traceFileName;
    }

    /**
     * Log the specified event to the PPM file.
     *
     * @param event the event to add to the PPM file
     * @throws IOException if an I/O error occurs
     */
    public abstract void addEvent(GXElement event)
            throws IOException;

    /**
     * Write the PPM XML file and close trace log.
     *
     * @param ppmLevel how much to log to file
     * @return ppm file location
     * @throws IOException if an I/O error occurs
     */
    public abstract String writePPMAndCloseFile(GXLog4jLevel ppmLevel)
            throws IOException;

    /**
     * Get the PPM output file location.
     *
     * @return
     */
    public String getPPMOutputFileLocation()
    {
        return m_targetDir + File.separator + m_traceFileName + PPM_XML_EXTENSION;
    }

    /**
     * Gets the PPM XML file header.
     *
     * @return the header of the PPM XML file
     */
    protected String getFileHeader()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(TAG_HEADER);
        sb.append(TAG_HEADER_DOCTYPE);
        sb.append(TAG_START_EVENTLIST);
        return sb.toString();
    }

    /**
     * Gets the footer of the PPM XML file.
     *
     * @return the footer of the PPM XML file
     */
    protected String getFileFooter()
    {
        return TAG_CLOSE_EVENTLIST;
    }

    /**
     * Prepare the attribute for the event.
     *
     * @param eventAttribute the attribute by which the event will be prepared
     * @return the attribute content
     */
    protected String prepareAttribute(GXElement eventAttribute)
    {
        StringBuffer sbAttributes = newStringBuffer();

        String attributeName = eventAttribute.getDefinition().getName();

        // Attribute content
        sbAttributes.append(TAG_START_ATTRIBUTE);
        // Attribute names are inserted into the type='...' attribute without escaping.
        sbAttributes.append(attributeName);
        sbAttributes.append(TAG_MID_ATTRIBUTE);

        // Null values become an empty element here; shouldAddEventAttribute lets callers skip them
        // instead.
        Object value = formatValue(eventAttribute.getValue(), eventAttribute.getDefinition().getDataType());

        sbAttributes.append(value);
        sbAttributes.append(TAG_CLOSE_ATTRIBUTE);

        String xml = sbAttributes.toString();
        recycleStringBuffer(sbAttributes);

        return xml;
    }

    /**
     * Function that evaluates if an event's attribute should be added to the
     * trace or not.
     *
     * @param eventAttribute the attribute by which the event will be prepared
     * @return true if the attribute has a value.
     */
    protected boolean shouldAddEventAttribute(GXElement eventAttribute)
    {
        if (eventAttribute.getValue() != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Prepare the metadata of the PPM file.
     *
     * @param eventAttribute the attribute by which the meta data will be
     * prepared
     *
     * @return the meta data content
     */
    protected String prepareMetadata(GXElement eventAttribute)
    {
        String attributeName = eventAttribute.getDefinition().getName();

        // An <attr_desc> is emitted only the first time each name is seen; later calls return "".
        // The contains lookup on a list costs linear time per call.
        if (!attributeAlreadyExists(attributeName))
        {
            // The name is recorded before the XML is built, so the metadata for a given name is
            // produced exactly once per writer.
            m_metadataAttributes.add(attributeName);

            StringBuffer sbMetadata = newStringBuffer();

            sbMetadata.append(TAG_START_ATTR_DESC);
            sbMetadata.append(attributeName);
            sbMetadata.append(TAG_MID_ATTR_DESC);
            String ppmDataType = convertDataType2PPMDataType(eventAttribute.getDefinition().getDataType());

            if (!GXStringUtil.isStringEmptyWithTrim(ppmDataType))
            {
                sbMetadata.append(TAG_START_PPMDATATYPE);
                sbMetadata.append(ppmDataType);
                sbMetadata.append(TAG_CLOSE_PPMDATATYPE);
            }

            String format = convertAttributeFormat(eventAttribute.getDefinition().getDataType());

            if (!GXStringUtil.isStringEmptyWithTrim(format))
            {
                sbMetadata.append(TAG_START_FORMAT);
                sbMetadata.append(format);
                sbMetadata.append(TAG_CLOSE_FORMAT);
            }

            String desc = eventAttribute.getDefinition().getDescription();

            if (!GXStringUtil.isStringEmptyWithTrim(desc))
            {
                sbMetadata.append(TAG_START_DESCRIPTION);
                // Descriptions are written without HTML encoding, unlike text values.
                sbMetadata.append(desc);
                sbMetadata.append(TAG_CLOSE_DESCRIPTION);
            }

            sbMetadata.append(TAG_CLOSE_ATTR_DESC);

            String xml = sbMetadata.toString();
            recycleStringBuffer(sbMetadata);

            return xml;
        }

        return "";
    }

    /**
     * Represents whether an attribute exists in the PPM file or not.
     *
     * @param attribute the attribute to be checked
     * @return true if the attribute is already in the PPM file
     */
    protected boolean attributeAlreadyExists(String attribute)
    {
        return m_metadataAttributes.contains(attribute);
    }

    /**
     * Converts the provided data type into PPM data type.
     *
     * @param dataType the data type to convert
     * @return string representing the conversion
     */
    private String convertDataType2PPMDataType(int dataType)
    {
        // Codes 4, 1 and 20 map to LONG, 2 and 5 to DOUBLE, and 7 to TIME. Any other code,
        // including 6, is returned as its own number string.
        if (dataType == 0)
        {
            return "TEXT";
        }

        if (dataType == 4)
        {
            return "LONG";
        }

        if (dataType == 1)
        {
            return "LONG";
        }

        if (dataType == 2)
        {
            return "DOUBLE";
        }

        if (dataType == 5)
        {
            return "DOUBLE";
        }

        if (dataType == 3)
        {
            return "BOOLEAN";
        }

        if (dataType == 20)
        {
            return "LONG";
        }

        if (dataType == 6)
        {
            return String.valueOf(dataType);
        }
        else
        {
            // 7 is the date/time data type
            if (dataType == 7)
            {
                return "TIME";
            }

            return String.valueOf(dataType);
        }
    }

    private String convertAttributeFormat(int dataType)
    {
        if (dataType == 7)
        {
            return DATE_FORMAT;
        }

        return "";
    }

    private Object formatValue(Object value, int dataType)
    {
        Object formattedValue = value;

        // A null value gives an empty string, so the attribute element is still written.
        if (formattedValue == null) return "";
        
        // 7 is the date/time data type, 0 is text
        if (dataType == 7)
        {
            Date date = null;

            if (formattedValue instanceof Date)
            {
                date = (Date) formattedValue;
            } else if (formattedValue instanceof Long)
            {
                // Long values are treated as epoch milliseconds. For example, 0L formats to
                // 1970-01-01 in the JVM's default time zone.
                date = new Date( (Long) formattedValue);
            }
            else
            {
                // cannot convert to Date format
                return "";
            }

            // A new SimpleDateFormat is created on each call because the class is not thread-safe
            // and the pool is shared.
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
            String strDate = sdf.format(date);

            formattedValue = strDate;
        }
        else if (dataType == 0)
        {
            // Only text values are encoded; numbers and booleans are written as their toString.
            formattedValue = GXStringUtil.htmlEncode(formattedValue.toString());
        }

        return formattedValue;
    }

    protected StringBuffer newStringBuffer()
    {
        return (StringBuffer) m_bufferPool.getObject();
    }

    protected void recycleStringBuffer(StringBuffer buff)
    {
        m_bufferPool.returnObject(buff);
    }
}
