package com.norsaro.applinx.common.designtime.model.search.lucene;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.util.GXLog;

import java.io.IOException;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.FieldType;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.IndexOptions;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.RAMDirectory;
import org.json.simple.JSONObject;

/**
 * 
 * Class that implements the functions to create a search index on data with fields
 */
public class GXIndexer
{

	public static final String FILES_TO_INDEX_DIRECTORY = "filesToIndex";
	public static final String INDEX_DIRECTORY = "indexDirectory";
	public static final String FIELD_PATH = "path";

	private IndexWriter indexWriter;
	private Directory directory;

	public GXIndexer() throws GXDesignTimeException
	{
		IndexWriterConfig config = new IndexWriterConfig();
		try
		{
			// The index lives only in memory and is lost when the directory is closed.
			directory = new RAMDirectory();
			indexWriter = new IndexWriter(directory, config);
		}
		catch (IOException ex)
		{
			// Releases the directory if the writer could not be created, then rethrows as a
			// design-time exception.
			if(directory != null)
			{
				closeDirectory();
			}
			throw new GXDesignTimeException("Could not create indexer, application was not indexed", ex);
		}
	}
	
	public Directory getDirectory()
	{
		return directory;
	}
	
	/**
	 * Close directory instance and release file system and write locks held by the directory
	 * @throws GXDesignTimeException 
	 */
	public void closeDirectory() throws GXDesignTimeException
	{
		try
		{
			directory.close();
		}
		catch (IOException ex)
		{
			GXLog.exception(this, ex);
			throw new GXDesignTimeException("Could not close directory, please retry", ex);
		}
	}
	
	/**
	 * Removes all files from the directory.
	 * 
	 */
	public void cleanDirectory()
	{
		try
		{
			String[] files = directory.listAll();
			for (String file : files)
			{
				directory.deleteFile(file);
			}
		} 
		catch (IOException ex)
		{
			GXLog.exception(this, ex);
		} 
	}

	/**
	 * Closes the index writer, try to commit index before close.
	 * 
	 */
	public void finish()
	{
		try
		{
			// The commit is skipped if the writer is already closed. A commit failure is only
			// logged, and close is still attempted.
			if (indexWriter.isOpen())
				indexWriter.commit();
		} 
		catch (IOException e)
		{
			GXLog.error(this, "An error occured while trying to close the index: " + e.getMessage());
		} 
		finally
		{
			try
			{
				indexWriter.close();
			} 
			catch (IOException ex)
			{
				GXLog.exception(this, ex);
			}
		}
	}

	/**
	 * Adds a document to the index
	 * 
	 * @param jsonObject
	 *            The parsed jsonObject
	 * @throws CorruptIndexException
	 * @throws IOException
	 */
	public void addDocument(JSONObject jsonObject) throws CorruptIndexException, IOException
	{
		Document doc = new Document();

		addField(doc, jsonObject, GXFieldEnum.CONTENT);
		addField(doc, jsonObject, GXFieldEnum.ENTITY);
		addField(doc, jsonObject, GXFieldEnum.ENTITY_TYPE);
		addField(doc, jsonObject, GXFieldEnum.COMPONENT_TYPE);
		addField(doc, jsonObject, GXFieldEnum.GUID);
		addField(doc, jsonObject, GXFieldEnum.CANONICAL_PATH);
		addField(doc, jsonObject, GXFieldEnum.COMPONENT_NAME);

		indexWriter.addDocument(doc);
	}

	private void addField(Document doc, JSONObject jsonObject, GXFieldEnum fieldEnum)
	{
		Field field = createField(jsonObject, fieldEnum);
		if (field != null)
			doc.add(field);
	}

	/**
	 * creates a field in order to index the document
	 * 
	 * @param jsonObject
	 * @param fieldEnum
	 * @return Field
	 */
	private Field createField(JSONObject jsonObject, GXFieldEnum fieldEnum)
	{
		// A new FieldType is built per field. All fields, including GUID and paths, are stored and
		// tokenized with positions, so phrase queries work on every field.
		FieldType type = new FieldType();
		type.setStored(true);
		type.setTokenized(true);
		type.setIndexOptions(IndexOptions.DOCS_AND_FREQS_AND_POSITIONS);

		// The field name comes from the enum's toString(), which matches the name used in queries
		// and result filtering.
		String value = getValue(jsonObject, fieldEnum);
		if (value == null)
			return null;
		return new Field(fieldEnum.toString(), value, type);
	}

	/**
	 * Returns the value of an attribute from the jsonObject. The attribute's value might be null, in which case it is logged and null is returned.
	 * 
	 * @param jsonObject
	 * @param fieldEnum
	 * @return value
	 */
	private String getValue(JSONObject jsonObject, GXFieldEnum fieldEnum)
	{
		// The JSON key is the enum constant name, for example "CANONICAL_PATH". A missing key is
		// only logged, and null is returned so the field is skipped.
		Object object = jsonObject.get(fieldEnum.name());
		if (object == null)
		{
			GXLog.debug(this, fieldEnum.getType() + " does not exist");
		}
		return (String) object;
	}

}
