/*
 * Writes the entry list to outputprefix + ".txt" as plain text, one entry per line with CRLF
 * endings. Each line is indented two spaces per depth level when INDENT is set. Failures are
 * printed and never propagated.
 */
package com.sollavel.maccc.output;

import com.sollavel.maccc.gui.MP3Object;
import com.sollavel.maccc.utils.ConfigProperties;

import java.util.Vector;

public class OutputText extends Output {
  /**
   *  Creates simple text file containing a list of all the albums/songs
   *  for cd cover. Just print it out with your favorite word processor!
   */
  public static void writeTextFile(String outputprefix, Vector songnamesvector) {

    int numfolders = 0;
    int numsongs = 0;
    long playtimeinmillis = 0;

    StringBuffer textfile = new StringBuffer();
    for(int m=0; m<songnamesvector.size(); m++) {
      MP3Object mp3 = (MP3Object) songnamesvector.elementAt(m);
      if (mp3.isDir()) {
        numfolders++;
      } else {
        numsongs++;
      }
      if(ConfigProperties.getBoolean("INDENT")) {
        for(int i=0; i<mp3.getDepth(); i++)
          textfile.append("  ");
      }
      // CRLF is appended on every platform.
      textfile.append((mp3.getDisplayString() + "\r\n"));
    }
    try {
        // Writing is done by Output.createAFile; any exception is reported on the console.
        Output.createAFile(outputprefix + ".txt" , textfile.toString());
        System.out.println("Successfully created plain text file.");
        System.out.println(outputprefix + ".txt");
        System.out.println("Print it out with your favorite program.\n");
    }
    catch (Exception ex) {
      System.out.println("ERROR - could not create text output file.");
      ex.printStackTrace();
    }
  }
}
