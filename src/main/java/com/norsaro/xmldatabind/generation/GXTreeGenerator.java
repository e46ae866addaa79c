/*
 * Turns a GenerateRules_Element tree into Java sources or a DTD by serializing the tree through
 * XSL stylesheets loaded as class resources. generateJava first maps the package name onto a
 * directory under the target, then runs one transformer per element flagged for generation,
 * writing one <Name>_Element.java file each time. When properties are enabled it also writes
 * __PackageStaticHandler.java from a second stylesheet. Every output goes through
 * generateFileWithXslTransformation, which serializes the whole rules tree into a single file
 * stream and closes it.
 */
package com.norsaro.xmldatabind.generation;

import com.norsaro.xmldatabind.GXIXslTransformer;
import com.norsaro.xmldatabind.GXXmlbindException;
import com.norsaro.xmldatabind.GXXmlbindISerializer;
import com.norsaro.xmldatabind.generation.rules.Element_Element;
import com.norsaro.xmldatabind.generation.rules.GenerateRules_Element;
import com.norsaro.xmldatabind.xmlser.GXXmlbindDefaultSerializer;
import com.norsaro.xmldatabind.xmlser.GXXslDefaultTransformer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.StringTokenizer;

/**
 * Utility class : Contains generation stuff
 */

public class GXTreeGenerator
{
   /**
    * Created lazily by the first instance() call and returned by every later call.
    */
   static GXTreeGenerator m_generator;

   /**
    * Get instance
    */
   public static final GXTreeGenerator instance()
   {
      if (m_generator == null)
      {
         m_generator = new GXTreeGenerator();
      }
      return m_generator;
   }

   /**
    * Generate java file into a target directory
    * @param genRules Generation rules
    * @param targetDirectory Base directory for generation
    */
   public void generateJava(
         GenerateRules_Element genRules,
         String targetDirectory)
         throws Exception
   {

      // The relative resource path is resolved against this class's package.
      generateJava(
         genRules,
         targetDirectory,
         getClass().getResourceAsStream("resource/rules.xsl"));

   }


   /**
    * Generate java file into a target directory
    * @param genRules Generation rules
    * @param targetDirectory Base directory for generation
    * @param xslInputStream XSL template to use for generation
    */
   public void generateJava(
      GenerateRules_Element genRules,
      String targetDirectory,
      InputStream xslInputStream)
   throws Exception
   {

      File out;
      File packageDirectory;

      //Default directory
      if (targetDirectory == null || targetDirectory.equals(""))
      {
         // A null or empty target falls back to the process's working directory.
         targetDirectory = System.getProperty("user.dir");
      }

      //Create target directory
      packageDirectory = createPackageDirectory(
         targetDirectory,
         genRules.getPackageName());

      // One transformer serves every element. Only its "root" parameter changes, so each run
      // renders a different element from the same full rules tree.
      GXXslDefaultTransformer xslTransform = new GXXslDefaultTransformer(xslInputStream);

      Element_Element element;

      Enumeration elements = genRules.getElement_List();

      while (elements.hasMoreElements())
      {
         element = (Element_Element)elements.nextElement();

         // Unflagged elements are skipped, and no file is written for them.
         if (!element.getShouldGenereate())
         {
            continue;
         }

         xslTransform.setParameter("root",element.getName());
         // Example: element Foo in package a.b with target /out yields /out/a/b/Foo_Element.java,
         // overwriting any existing file.
         out = new File(packageDirectory,element.getName() + "_Element.java");
         generateFileWithXslTransformation(genRules,out,xslTransform);
      }

      if (genRules.getEnableProperties())
      {
         // A separate stylesheet writes one package-wide file, however many elements were
         // generated.
         xslTransform = new GXXslDefaultTransformer(getClass().getResourceAsStream("resource/static_package_handler.xsl"));
         generateFileWithXslTransformation(
            genRules,
            new File(packageDirectory,"__PackageStaticHandler.java"),
            xslTransform);
      }

   }

   /**
    * Generate DTD from rules
    */
   public void generateDTD(GenerateRules_Element genRules, File outFile) throws Exception
   {
      GXXslDefaultTransformer xslTransform = new GXXslDefaultTransformer(getClass().getResourceAsStream("resource/dtd.xsl"));
      generateFileWithXslTransformation(genRules,outFile,xslTransform);
   }

   protected void generateFileWithXslTransformation(
         GenerateRules_Element genRules,
         File outFile,
         GXIXslTransformer transformer)
   throws Exception
   {
      FileOutputStream out;
      outFile.getPath();
      // Opening the stream creates or truncates the file, so the parent directory must already
      // exist.
      out = new FileOutputStream(outFile);
      try
      {
         GXXmlbindISerializer serializer = new GXXmlbindDefaultSerializer();
         serializer.serialize(
            out,
            genRules,
            transformer);
      }
      finally
      {
         // Close errors are swallowed so they cannot replace an exception already thrown by
         // serialize.
         try
         {
            out.close();
         }
         catch (Exception e)
         {
         }
      }
   }


   /**
    * Create directory for package tree
    * @param targetDirectory Dir to which to append package tree
    * @param packageName Package name
    */
   protected File createPackageDirectory(String targetDirectory, String packageName)
   throws GXXmlbindException
   {
      File outputdir;
      File packagedir = null;

      //Output dir
      if (targetDirectory != null)
      {
         outputdir = new File(targetDirectory);
         if (!outputdir.exists())
         {
            try {
               // mkdirs also creates any missing parent directories.
               outputdir.mkdirs();
            }
            catch (Exception e)
            {
               throw new GXXmlbindException(e,"Cannot create target directory " + targetDirectory);
            }
         }
      }
      else
      {
         // A null target resolves to the relative current directory.
         outputdir = new File(".");
      }

      //Package dir
      if (packageName != null)
      {
         // Each dot-separated segment becomes one directory level, so "a.b" becomes a/b/ under
         // outputdir. StringTokenizer skips empty tokens, so "a..b" also gives a/b/.
         StringTokenizer st = new StringTokenizer(packageName,".");
         StringBuffer packageNameToDir = new StringBuffer();
         while (st.hasMoreTokens())
         {
            packageNameToDir.append(st.nextToken() + File.separator);
         }
         packagedir = new File(outputdir,packageNameToDir.toString());
         if (!packagedir.exists())
         {
            try {
               packagedir.mkdirs();
            }
            catch (Exception e)
            {
               throw new GXXmlbindException(e,"Cannot create target directory " + packagedir);
            }
         }
      }
      else
      {
         // Without a package name, files go straight into the output directory.
         packagedir = outputdir;
      }

      return packagedir;
   }


}
