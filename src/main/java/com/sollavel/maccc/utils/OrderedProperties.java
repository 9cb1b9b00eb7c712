package com.sollavel.maccc.utils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Writes keys in sorted order so saved files keep a stable layout.
 */
public class OrderedProperties extends Properties {
	
  /**
   * Extend the standard Property store into a Properties file which will be
   * sorted when it is written out.
   */
  public void store(OutputStream out, String comment)
      throws IOException {

		Vector sort = new Vector();
	      Enumeration names = propertyNames();
	      while (names.hasMoreElements()) sort.addElement(names.nextElement());
	      Collections.sort(sort);

      DataOutputStream dout = new DataOutputStream(out);
      dout.writeBytes("#" + comment + "\n");
      Date date = new Date();
      dout.writeBytes("#" + date + "\n");

      for (int i = 0; i < sort.size(); i++) {
        String key = (String)sort.elementAt(i);
        // Backslashes are doubled and characters above 255 written as Unicode escapes, so load
        // reads them back unchanged, e.g. C:\music is written as C:\\music.
        String temp = doubleSlash(getProperty(key));
        dout.writeBytes(key + "=" + temp + "\n");
      }
      dout.flush();
      // This also closes the caller's stream.
      dout.close();
    
  }
  
  private String doubleSlash (String input)
  {
	  
	  StringBuffer output = new StringBuffer();
	  
	  for (int i=0;i<input.length();i++)
	  {
		  if (input.charAt(i) == '\\')
		  		output.append("\\\\");
		  else if (input.charAt(i) > 255)
		  		output.append(String.format("\\u%04X", (int) input.charAt(i)));
		  else
			  output.append(input.charAt(i));
	  }
		  
	  
	  return(output.toString());
  }
}
