/*
 * Renders the entry list as a UTF-8 HTML page: head, centred heading, a bordered table with one
 * row per entry, a summary of songs and playtime, then the footer. The page is written to
 * <path>.html. writeHTML drives the build, adding doTableHeader once and doTableEntry for each
 * entry while it counts files and sums file playtimes. Text taken from entries passes through
 * escapeHTML, while the fixed markup constants are inserted as they are.
 */
package com.sollavel.maccc.output;

import com.sollavel.maccc.gui.MP3Object;
import com.sollavel.maccc.utils.ConfigProperties;

import java.util.Vector;

/**
 * Writes the MP3 list as an HTML file
 */
public class OutputHTML extends Output {
    public final static String NEWLINE = "\n";
    public final static String OTD="    <TD>";
    public final static String CENTEREDTD="    <TD align=\"center\">";
    public final static String CTD="</TD>\n";
    public final static String OTR="<TR>\n";
    public final static String OCTR="<TR>\n";
    public final static String CTR="</TR>";
    public final static String BR = "<BR>";
    public final static String OTABLE= "<CENTER><TABLE border=1>";
    public final static String CTABLE= "</TABLE></CENTER>";
    public final static String HEADER="<h1>MP3 List</h1><BR><h3>(Created by <A HREF=http://maccc.example>MACCC</A>)</h3>";
    public final static String HELP="<h5>Please email the author if you have ideas for better looking HTML output </h5>\n";
    public final static String FOOTER="<font face=\"Arial\" size=\"-2\">MACCC \u00a92000-2005 Alex Sample. All rights reserved.</font>";
    public final static String OCENTER="<CENTER>";
    public final static String CCENTER="</CENTER>";
    public final static String OBOLD="<B>";
    public final static String CBOLD="</B>";
    public final static String OLINK = "<A HREF=\"";
    public final static String CLINK = "\">";
    public final static String NBSP = "&nbsp;";
    public final static String OSTYLE = "\n<link type=\"text/css\" rel=\"stylesheet\" href=\"";
    public final static String CSTYLE = "\">\n";
		
  
	/**
	 * The header to all tables
	 */
  private static String doTableHeader() {		
		
		StringBuffer sb = new StringBuffer();
    sb.append(OTR);
    sb.append(OTD+"Track Name"+CTD);
    sb.append(OTD+"Artist"+CTD);
    sb.append(CENTEREDTD+"Time"+CTD);
    sb.append(CENTEREDTD+"Size (in MB)"+CTD);
    sb.append(CENTEREDTD+"Bitrate (kbps)"+CTD);
    sb.append(CTR);
    sb.append(NEWLINE);
    return sb.toString();
  }
  
	/**
	 * Create a single table entry
	 */
  private static String doTableEntry(MP3Object mo, boolean shade) {
		
		
    StringBuffer sb = new StringBuffer();
    // shade alternates per row in writeHTML and picks OCTR or OTR as the row's opening tag.
    if (shade) sb.append(OCTR);
    else sb.append(OTR);
    sb.append(OTD);
		
		// With INDENT set, each depth level adds four non-breaking spaces, which HTML keeps where
		// it would collapse plain spaces.
		if (ConfigProperties.getBoolean("INDENT")) {
			for (int j = 0; j < mo.getDepth(); j++) {
				sb.append(NBSP + NBSP + NBSP + NBSP);
			}
		}
    // Directories show their display string in bold; files show the ID3 track name.
    if (mo.isDir()) {
      sb.append(OBOLD);
      sb.append(escapeHTML(mo.getDisplayString()));
    }
    else sb.append(escapeHTML(mo.getID3Trackname()));
    if (mo.isDir()) sb.append(CBOLD);
    sb.append(CTD);
    String artist = mo.getID3Artist();
    // A missing artist gets a non-breaking space so that the cell is not empty.
    if (artist == null) artist = NBSP;
    else artist = escapeHTML(artist);
    sb.append(OTD+artist+CTD);
    sb.append(CENTEREDTD);
    // Time and size stay blank when getSize returns the text "0"; the check compares strings, so
    // "0.0" would still show.
    if (!mo.getSize().equals("0")) sb.append(mo.getPlaytime());
    sb.append(CTD);
    sb.append(CENTEREDTD);
    if (!mo.getSize().equals("0")) sb.append(mo.getSize());
    sb.append(CTD);
    sb.append(CENTEREDTD);
    // Bitrate is shown only for file entries; any other entry gets a non-breaking space.
    if (mo.isFile()) sb.append(mo.getBitrate());
		else sb.append(NBSP);
    sb.append(CTD);
    sb.append(CTR);
    sb.append(NEWLINE);
    return sb.toString();
  }
	/**
	 * Encodes text for use inside HTML content
	 */
	private static String escapeHTML(Object o) {
		// A null argument becomes the text null through String.valueOf.
		String s = String.valueOf(o);
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Single pass, so nothing is escaped twice: "A&B<C>" becomes "A&amp;B&lt;C&gt;".
			// Quotes are escaped too, so the result also fits inside quoted attributes.
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Creates the head of the html document
	 */
	private static String doHTMLHead() {
		StringBuffer sb = new StringBuffer();
		// The declared charset matches the UTF-8 that createAFile writes.
		sb.append("<HTML><HEAD><META http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">");
		sb.append("<TITLE>MP3 List (Created by MACCC)</TITLE>");
		sb.append("</HEAD>");
		sb.append(NEWLINE);
		sb.append("<BODY>");
		sb.append(NEWLINE);
		return sb.toString();
	}
	
  /**
   * Outputs an html file from the playlist
   * @param path the path to write to <path>.html
   * @param contents the vector containing the MP3Objects to list
   */
  public static void writeHTML(String path, Vector contents) {
    int dirCount = 0;
		int fileCount = 0;
		long totalPlaytimeMillis = 0;
		
		// The first row uses OCTR, and later rows alternate.
		boolean shade = true;
    StringBuffer buffer = new StringBuffer();
		buffer.append(doHTMLHead());
		buffer.append(OCENTER + HEADER + HELP + CCENTER + BR + NEWLINE);
    buffer.append(OTABLE+BR);
		//write the header of the table
    buffer.append(doTableHeader());
		//for each entry
    for (int t = 0; t < contents.size(); t++) {
      MP3Object mo = (MP3Object)contents.elementAt(t);
      buffer.append(doTableEntry(mo, shade));
      // Only file entries add to the playtime here, unlike the label output, where only
      // directories do.
      if (mo.isDir()) dirCount++;
			else {
				fileCount++;
				totalPlaytimeMillis += mo.getPlaytimeMillis();
			}
			shade = !shade;
    }
		buffer.append(CTABLE+BR+NEWLINE);
		// For example, files of 180000 and 240000 ms give Songs: 2 and the display time of 420000
		// ms.
		buffer.append("\r\n" + OCENTER + "<I>Songs: " 
									+ fileCount 
									+ ", Total Playtime: "
									+ MP3Object.getDisplayTime(totalPlaytimeMillis)
									+ "</I>"
									+ CCENTER);
		buffer.append(BR+NEWLINE);
		buffer.append(OCENTER + FOOTER + CCENTER);
		buffer.append(NEWLINE + "</BODY></HTML>");
    try {
			Output.createAFile(path + ".html", buffer.toString());
    	System.out.println("Successfully created HTML file.");
	    System.out.println(path + ".html");

		}
		catch (Exception e) {
			// Write errors are printed, not thrown, so the caller cannot tell whether the file was
			// written.
			System.out.println("ERROR - could not create HTML output file.");
			e.printStackTrace();
		}
  }
}
