/*
 * Writes the entry list as plain text with inline formatting markers for an insert-printing
 * program, one CRLF-terminated line per entry. A summary line with the song count and the total
 * playtime of the files follows the entries. Directory lines are bold and may be indented by
 * depth.
 */
package com.sollavel.maccc.output;

import com.sollavel.maccc.gui.MP3Object;
import com.sollavel.maccc.utils.ConfigProperties;

import java.util.Vector;

public class OutputCDI extends Output {
  public final static String CDINSERT_BOLD = "{#B}";
	public final static String CDINSERT_ITALIC = "{#I}";
	public final static String CDINSERT_BOLD_ITALIC = "{#BI}";
    /**
   * Outputs a cdinsert.txt file from the playlist
   * @param path the path to write to <path>-cdinsert.txt
   * @param contents the vector containing the MP3Objects to list
   */
  public static void writeCDIFile(String path, Vector contents) {
    int count = 1;
		int dirCount = 0;
		int fileCount = 0;
		long totalPlaytimeMillis = 0;
    StringBuffer buffer = new StringBuffer();
		//for each entry
    for (int t = 0; t < contents.size(); t++) {
      MP3Object mo = (MP3Object)contents.elementAt(t);
      if (mo.isDir()) dirCount++; else fileCount++;
			//if its a dir, bold it
			if (mo.isDir()) {
				// Directory lines start with the bold marker, and only file entries add to the
				// playtime total.
				buffer.append(CDINSERT_BOLD);
			}
			else totalPlaytimeMillis += mo.getPlaytimeMillis();
						
			// With INDENT set, each depth level adds two spaces after any marker, so a depth-2
			// file line starts with four spaces.
			if (ConfigProperties.getBoolean("INDENT")) {
				for (int j = 0; j < mo.getDepth(); j++) {
					buffer.append("  ");
				}	
			}
      buffer.append(mo.getDisplayString() + "\r\n");
    }
		try {
	
			// For example, two files of 180000 and 240000 ms give Songs:2 and the display form of
			// 420000 ms.
			buffer.append("\r\n" + CDINSERT_BOLD_ITALIC + "Songs:" + fileCount + ", Total Playtime: "+ MP3Object.getDisplayTime(totalPlaytimeMillis) );
			Output.createAFile(path + "-cdinsert.txt", buffer.toString());
			System.out.println("Successfully created CDInsert file.");
	    System.out.println(path + "-cdinsert.txt");
  	  System.out.println("Print it out with CDInsert:");
    	System.out.println("http://cdinsert.example" + "\n");
		}
		catch (Exception e) {
			// Failures are only printed; the caller gets no exception and no result.
			System.out.println("ERROR - could not CDInsert output file.");
			e.printStackTrace();
		}
  }

}
