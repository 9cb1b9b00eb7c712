/*
 * Produces a label file: a fixed header of option lines from getTemplate, then one record per
 * entry from readPlaylist, joined by writePlaylist into <path>.clb. readPlaylist must run before
 * getTemplate because it sets totalsize, which the header embeds. setDirCount and setFileCount
 * must be called beforehand to fill the header's counts. The static count is shared by all
 * instances and by modifyATextFile, and it grows by one for every entry read.
 */
package com.sollavel.maccc.output;

import com.sollavel.maccc.gui.MP3Object;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Used to create a playlist that can be read by CDRLabel
 * http://www.crlabel.com
 */
public class OutputCDRLabel extends Output {

  public static char underline = '_';
  public static char space = ' ';
  /**
   * Static and never reset here, so it keeps counting across instances and calls.
   */
  public static int count = 0;
	int dircount;
	int filecount;
	long playtimemillis = 0;
	/**
	 * Despite its name, readPlaylist overwrites this with a playtime display string, which
	 * replaces any value from setTotalSize.
	 */
	String totalsize = "0.0";
 
	public void setDirCount(int i) {
		dircount = i;
	}
	public void setFileCount(int i) {
		filecount = i;
	}
	public void setTotalSize(String s) {
		totalsize = s;
	}

  public String getTemplate() {
		
		//template chosen by the number of entries
		int templateNum;
		int numsongs_dirs = filecount + dircount;
		// For example, 40 files and 15 directories make 55 entries and pick template 2; 51 entries
		// pick 1 and 103 pick 3.
		if (numsongs_dirs < 52) templateNum = 1;
		else if (numsongs_dirs < 103) templateNum = 2;
		else templateNum = 3;
		
	
    StringBuffer template = new StringBuffer();

    template.append("41");
    //spine text
    //TODO: get us some spine text
    template.append("\n.Spine text here");
    // %folders% and %files% stay in the text as literal placeholders; only totalsize is filled in
    // here.
    template.append("\n.%folders% folders, %files% songs, Total Playtime: " +totalsize);
    template.append("\n1");
    template.append("\n1");
    template.append("\n"+templateNum);
    template.append("\n1");
    template.append("\n1");
    template.append("\n1");
    template.append("\n1");
    template.append("\n1");
    template.append("\n0");
    template.append("\n1");
    //background color
    template.append("\n16777215");
    template.append("\n14");
    template.append("\n16");
    template.append("\n15");
    template.append("\n0");
    template.append("\n0");
    template.append("\n0");
    template.append("\n0");
    template.append("\n0");
    template.append("\n16777215");
    template.append("\n0");
    template.append("\n-1478818304");
    template.append("\n-1446674944");
    template.append("\n1369474048");
		//number of files
    template.append("\n" + filecount);
		//number of folders
    template.append("\n" + dircount);
		//date
    template.append("\n.10/17/2000");
		//date, long form
    template.append("\n.Tuesday, October 17, 2000");
		//font settings: size, weight, style flags and font name
    template.append("\n-11");
    template.append("\n0");
    template.append("\n0");
    template.append("\n0");
    template.append("\n400");
    template.append("\n0");
    template.append("\n0");
    template.append("\n0");
    template.append("\n3");
    template.append("\n2");
    template.append("\n1");
    template.append("\n34");
		//name of font to use
    template.append("\nArial");
		//string: font size;
    template.append("\n-13"); //normally -13
    template.append("\n0");
    template.append("\n0");
    template.append("\n0");
		//string: font weight
    template.append("\n700"); //normally 700
    template.append("\n0"); //italic
    template.append("\n0"); //underline
    template.append("\n0");
    template.append("\n3");
    template.append("\n2");
    template.append("\n1");
    template.append("\n34");
    template.append("\nArial");
		//string:font size;
    template.append("\n-12");
    template.append("\n0");
    template.append("\n0");
    template.append("\n0");
		//string: font weight;
    template.append("\n700");
    template.append("\n0");
    template.append("\n0");
    template.append("\n0");
    template.append("\n3");
    template.append("\n2");
    template.append("\n1");
    template.append("\n32");
    template.append("\nArial");
		//string: font size;
    template.append("\n-19");
    template.append("\n0");
    template.append("\n0");
    template.append("\n0");
    template.append("\n700");
    template.append("\n0");
    template.append("\n0");
    template.append("\n0");
    template.append("\n3");
    template.append("\n2");
    template.append("\n1");
    template.append("\n34");
    template.append("\nArial");
    template.append("\n0");
    // The last header line repeats the directory count.
    template.append("\n"+dircount);

    return template.toString();
  }

  public void writePlaylist(String path, Vector contents) {
    String out = readPlaylist(contents);
    // This order is required: readPlaylist sets totalsize before getTemplate reads it.
    String template = getTemplate();

		try {
      // Header and records are joined by a newline, and the file ends with CRLF.
      Output.createAFile(path + ".clb",
			  template
        + "\n" + out
				+ "\r\n");
      System.out.println("Successfully created CDRLabel");
      System.out.println(path + ".clb");
      System.out.println("Print it with CDRLabel:");
      System.out.println("http://www.crlabel.com" + "\n");
    }

    catch (Exception e) {
      // Write errors are printed and swallowed; nothing is returned to the caller.
      System.out.println("ERROR - could not create output file. Aborting.");
      e.printStackTrace();
    }
  }

  /**
   * Copies source with each line ended by \n, then appends the static count, a newline, s and
   * CRLF, and writes the result to output. Returns false on any error. For example, source lines a
   * and b, count 3 and s x give a\nb\n3\nx\r\n.
   */
  public static boolean modifyATextFile(String source, String s, String output) {
		boolean success;

    try {
      //read source file
      File f = new File(source);
      FileInputStream fis = new FileInputStream(f);
      // Reads with the platform default charset, while createAFile writes UTF-8.
      BufferedReader br = new BufferedReader(new InputStreamReader(fis));
      StringBuffer sb = new StringBuffer();
      String tmp;
      while ((tmp = br.readLine()) != null) sb.append(tmp + "\n");
      br.close();
      fis.close();
      //create output file
      Output.createAFile(output, sb.toString() + count + "\n"
                         + s + "\r\n");
      success = true;
    }
    catch (Exception e) {
      System.out.println("ERROR - Problem writing output file " + output);
      e.printStackTrace();
			success = false;
    }
    return success;
  }

  public String readPlaylist(Vector contents) {
    String s;
    StringBuffer out = new StringBuffer();
    int folders = 1;
		
		int files = 2;
    try {
			//read playlist
			for (int i=0;i < (contents.size());i++) {
        MP3Object mo = (MP3Object)contents.elementAt(i);
        // Directory entries get a seven-line record ending in the size; all others get a six-line
        // record.
        if (mo.getType() == MP3Object.TYPE_DIR) {
          //name
          String name = mo.getDisplayString();
          // Text fields start with a dot and numeric fields have none, as in the header.
          out.append("."+name+"\n");
          //suffix
          out.append("." + mo.getSuffix() + "\n");
          out.append("0\n");
          out.append("1\n");
          out.append("1\n");
          out.append("0\n");
          //size
          out.append(mo.getSize()+"\n");
					files++;
					// Only directory entries add to the playtime written as totalsize.
					playtimemillis += mo.getPlaytimeMillis();
        }
        else {
            s=mo.getDisplayString();
            out.append("."+s+"\n");
            //what to put in for suffix?
            out.append("." + "\n");
            out.append("111111\n");
            out.append("0\n");
            out.append("0\n");
            out.append("0\n");
						folders++;
        }
        // Counted for every entry, directory or not.
        count++;
      }
    }
    catch (Exception e) {
      System.out.println("ERROR - Could not read playlist file ");
      e.printStackTrace();
      // Any failure while reading ends the whole process with status 1.
      System.exit(1);
    }
		// Set after the loop, so getTemplate only sees it once this method has returned.
		totalsize = MP3Object.getDisplayTime(playtimemillis);
		
    // A closing 0 line follows the last record, even for an empty list.
    out.append("0\n");
    return out.toString();

  }
}
