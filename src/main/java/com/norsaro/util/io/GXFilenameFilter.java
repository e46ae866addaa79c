package com.norsaro.util.io;

import java.io.File;
import java.io.FilenameFilter;

//----------------------------------------------------------------
/** accepts file names that start with the given text, or that have it as extension */
public class GXFilenameFilter implements FilenameFilter {

  private String  m_text;
  private boolean m_isPrefix;

  public GXFilenameFilter( String file ) {
    this(file,true);	
  }
  
  public GXFilenameFilter(String file, boolean isPre) {
    // Lowercased once here so that matching ignores case; a null text throws here.
    m_text = file.toLowerCase();
    m_isPrefix = isPre;
  }

  public boolean accept( File dir, String name ) {
    if(m_isPrefix)
      return name.toLowerCase().startsWith(m_text);
    
    // In suffix mode a dot is put in front, so "txt" matches "a.TXT" but not "atxt".
    return name.toLowerCase().endsWith("." + m_text.toLowerCase());
  }
}
