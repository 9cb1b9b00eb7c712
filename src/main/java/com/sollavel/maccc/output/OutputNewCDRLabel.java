/*
 * Builds a CDRLabel .clbx file, an XML document, from a playlist of MP3Object entries.
 * readPlaylist walks the list and emits one <f> element per entry, nesting file entries inside the
 * directory entry before them; along the way it records the folder count, file count and total
 * playtime in instance fields. getTemplate then writes those fields into the header, so
 * writePlaylist runs readPlaylist first and joins header, entries and getEnding into the output
 * file. The static count, shared by all instances, grows with every entry read and is written out
 * by modifyATextFile.
 */
package com.sollavel.maccc.output;

import com.sollavel.maccc.gui.MP3Object;
import com.sollavel.maccc.utils.ConfigProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public class OutputNewCDRLabel extends Output {

	public static char underline = '_';
	public static char space = ' ';
	
	/**
	 * Static and never reset in this class, so it keeps growing across every playlist read by any
	 * instance; modifyATextFile writes its current value.
	 */
	public static int count = 0;
	
	int dircount;
	int filecount;
	/**
	 * Summed only from directory entries in readPlaylist; file entries add nothing to it.
	 */
	long playtimemillis = 0;
	/**
	 * Despite the name, readPlaylist stores the formatted total playtime here, and the header
	 * prints it after "Total Playtime".
	 */
	String totalsize = "0.0";
	
	
	
	/**
	 * These setters let a caller fill the header counts without reading a playlist; a later
	 * readPlaylist call overwrites all three values.
	 */
	public void setDirCount(int dc)
	{
		dircount = dc;
	}
	
	public void setFileCount(int fc)
	{
		filecount = fc;
	}
	
	public void setTotalSize(String ts)
	{
		totalsize = ts;
	}
	
	/**
	 * Returns everything up to the opening of the file list. Only the folder count, file count and
	 * totalsize vary; they are read at call time, so calling this before readPlaylist or the
	 * setters gives 0, 0 and "0.0".
	 */
	public String getTemplate()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("<cdrLabel version=\"7.0\">\n");
		sb.append("<label>SPINE TEXT HERE</label>\n");
		sb.append("<comment>" + dircount + " folders, " + filecount + " songs - Total Playtime: " + totalsize);
		sb.append("</comment>\n");
		sb.append("<sortmode>1</sortmode>\n");
		sb.append("<direction>1</direction>\n");
		sb.append("<hlined>true</hlined>\n");
		sb.append("<vlined>true</vlined>\n");
		sb.append("<showsize>false</showsize>\n");
		sb.append("<showext>false</showext>\n");
		sb.append("<showcomm>true</showcomm>\n");
		sb.append("<showdirlines>true</showdirlines>\n");
		sb.append("<showzip>true</showzip>\n");
		sb.append("<lblfmt>0</lblfmt>\n");
		sb.append("<opposing>true</opposing>\n");
		sb.append("<showspine>true</showspine>\n");
		sb.append("<centercomm>false</centercomm>\n");
		sb.append("<bkgndcolor r=\"255\" g=\"255\" b=\"255\"></bkgndcolor>\n");
		sb.append("<bkgndcolor2 r=\"255\" g=\"255\" b=\"255\"></bkgndcolor2>\n");
		sb.append("<bkgndcolor3 r=\"255\" g=\"255\" b=\"255\"></bkgndcolor3>\n");
		sb.append("<bkgndcolor4 r=\"255\" g=\"255\" b=\"255\"></bkgndcolor4>\n");
		sb.append("<zipcolor>false</zipcolor>\n");
		sb.append("<fontcolor r=\"0\" g=\"0\" b=\"0\"></fontcolor>\n");
		sb.append("<dirfontcolor r=\"0\" g=\"0\" b=\"0\"></dirfontcolor>\n");
		sb.append("<commfontcolor r=\"0\" g=\"0\" b=\"0\"></commfontcolor>\n");
		sb.append("<spinefontcolor r=\"0\" g=\"0\" b=\"0\"></spinefontcolor>\n");
		sb.append("<spinebkgndcolor r=\"255\" g=\"255\" b=\"255\"></spinebkgndcolor>\n");
		sb.append("<spineopaque>true</spineopaque>\n");
		sb.append("<spinealign>0</spinealign>\n");
		sb.append("<usedspace>0</usedspace>\n");
		sb.append("<freespace>0</freespace>\n");
		sb.append("<totalspace>X</totalspace>\n");
		sb.append("<totalfiles>" + filecount + "</totalfiles>\n");
		sb.append("<totalfolders>" + dircount + "</totalfolders>\n");
		sb.append("<shortdate>9/12/2003</shortdate>\n");
		sb.append("<longdate>Friday, September 12, 2003</longdate>\n");
		sb.append("<filefont>\n");
		sb.append("    <lfHeight>-11</lfHeight>\n");
		sb.append("    <lfWidth>0</lfWidth>\n");
		sb.append("    <lfEscapement>0</lfEscapement>\n");
		sb.append("    <lfOrientation>0</lfOrientation>\n");
		sb.append("    <lfWeight>0</lfWeight>\n");
		sb.append("    <lfItalic>0</lfItalic>\n");
		sb.append("    <lfStrikeOut>0</lfStrikeOut>\n");
		sb.append("    <lfCharSet>0</lfCharSet>\n");
		sb.append("    <lfOutPrecision>0</lfOutPrecision>\n");
		sb.append("    <lfClipPrecision>16</lfClipPrecision>\n");
		sb.append("    <lfQuality>0</lfQuality>\n");
		sb.append("    <lfPitchAndFamily>0</lfPitchAndFamily>\n");
		sb.append("    <lfFaceName>Arial</lfFaceName>\n");
		sb.append("</filefont>\n");
		sb.append("<dirfont>\n");
		sb.append("    <lfHeight>-11</lfHeight>\n");
		sb.append("    <lfWidth>0</lfWidth>\n");
		sb.append("    <lfEscapement>0</lfEscapement>\n");
		sb.append("    <lfOrientation>0</lfOrientation>\n");
		sb.append("    <lfWeight>700</lfWeight>\n");
		sb.append("    <lfItalic>0</lfItalic>\n");
		sb.append("    <lfStrikeOut>0</lfStrikeOut>\n");
		sb.append("    <lfCharSet>0</lfCharSet>\n");
		sb.append("    <lfOutPrecision>0</lfOutPrecision>\n");
		sb.append("    <lfClipPrecision>16</lfClipPrecision>\n");
		sb.append("    <lfQuality>0</lfQuality>\n");
		sb.append("    <lfPitchAndFamily>0</lfPitchAndFamily>\n");
		sb.append("    <lfFaceName>Arial</lfFaceName>\n");
		sb.append("</dirfont>\n");
		sb.append("<commentfont>\n");
		sb.append("    <lfHeight>-11</lfHeight>\n");
		sb.append("    <lfWidth>0</lfWidth>\n");
		sb.append("    <lfEscapement>0</lfEscapement>\n");
		sb.append("    <lfOrientation>0</lfOrientation>\n");
		sb.append("    <lfWeight>0</lfWeight>\n");
		sb.append("    <lfItalic>0</lfItalic>\n");
		sb.append("    <lfStrikeOut>0</lfStrikeOut>\n");
		sb.append("    <lfCharSet>0</lfCharSet>\n");
		sb.append("    <lfOutPrecision>0</lfOutPrecision>\n");
		sb.append("    <lfClipPrecision>16</lfClipPrecision>\n");
		sb.append("    <lfQuality>0</lfQuality>\n");
		sb.append("    <lfPitchAndFamily>0</lfPitchAndFamily>\n");
		sb.append("    <lfFaceName>Arial</lfFaceName>\n");
		sb.append("</commentfont>\n");
		sb.append("<spinefont>\n");
		sb.append("    <lfHeight>-19</lfHeight>\n");
		sb.append("    <lfWidth>0</lfWidth>\n");
		sb.append("    <lfEscapement>0</lfEscapement>\n");
		sb.append("    <lfOrientation>0</lfOrientation>\n");
		sb.append("    <lfWeight>0</lfWeight>\n");
		sb.append("    <lfItalic>0</lfItalic>\n");
		sb.append("    <lfStrikeOut>0</lfStrikeOut>\n");
		sb.append("    <lfCharSet>0</lfCharSet>\n");
		sb.append("    <lfOutPrecision>0</lfOutPrecision>\n");
		sb.append("    <lfClipPrecision>16</lfClipPrecision>\n");
		sb.append("    <lfQuality>0</lfQuality>\n");
		sb.append("    <lfPitchAndFamily>0</lfPitchAndFamily>\n");
		sb.append("    <lfFaceName>Arial</lfFaceName>\n");
		sb.append("</spinefont>\n");
		sb.append("<extensions></extensions>\n");
		// Each page column list below has ten column entries: four with positions, then six at -1.
		sb.append("<page1columns columns=\"3\">\n");
		sb.append("<column position=\"0\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"180\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"360\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"541\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("</page1columns>\n");
		sb.append("<page2columns columns=\"3\">\n");
		sb.append("<column position=\"0\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"160\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"320\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"480\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("</page2columns>\n");
		sb.append("<page3columns columns=\"3\">\n");
		sb.append("<column position=\"0\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"153\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"306\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"460\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("</page3columns>\n");
		sb.append("<page4columns columns=\"3\">\n");
		sb.append("<column position=\"0\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"153\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"306\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"460\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("<column position=\"-1\" enabled=\"true\"></column>\n");
		sb.append("</page4columns>\n");
		return sb.toString();
	}
	
	public void writePlaylist(String filename, Vector playlist)
	{
		// readPlaylist must run before getTemplate, because it sets the counts and playtime that
		// the header embeds.
		String files = readPlaylist(playlist);
		String template = getTemplate();
		
		try
		{
			// ".clbx" is always appended to the given name. Any failure is only printed, so the
			// caller gets no sign that the file was not written.
			Output.createAFile(filename+".clbx",template + "\n" + files + getEnding() + "\r\n");
			System.out.println("Successfully created new format CDRLabel (.clbx)");
			System.out.println(filename + ".clbx");
			System.out.println("Print it with CDRLabel:");
			System.out.println("http://www.cdrlabel.com\n");
		}
		catch(Exception e)
		{
			System.out.println("ERROR - could not create output file. Aborting.");
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads inputFile line by line, which turns every line ending into "\n", then writes that text
	 * to outputFile followed by the current count, a newline, the given text and "\r\n". Returns
	 * false after printing the error if reading or writing throws.
	 */
	public static boolean modifyATextFile(String inputFile, String text, String outputFile)
	{
		try{
			File file = new File(inputFile);
			FileInputStream fis = new FileInputStream(file);
			BufferedReader in = new BufferedReader(new InputStreamReader(fis));
			//read the entire file
			StringBuffer sb = new StringBuffer();	
			String line = "";
			while ( (line = in.readLine()) != null) {
				sb.append(line + "\n");
			}
			in.close();
			fis.close();
			
			//actually write the file now...
			Output.createAFile(outputFile,sb.toString() + count + "\n" + text + "\r\n");
			return true;
			
		}	catch (Exception e) {
			System.out.println("ERROR - Problem writing output file " + outputFile);
			e.printStackTrace();
			return false;
		}
	}
	
	public String fixString(String nm)
	{
		// The ampersand is escaped first so that the ampersands added by the later escapes are not
		// escaped again. For example, "A & <B>" becomes "A &amp; &lt;B&gt;". Double quotes are
		// dropped because names are placed inside double-quoted attributes.
		String temp = nm.replaceAll("&","&amp;");
		temp = temp.replaceAll("<","&lt;");
		temp = temp.replaceAll(">","&gt;");
		temp = temp.replaceAll("\"","");
		return temp;
	}
	
	/**
	 * Returns the <files> opening and one element per entry, but not the closing tag, which
	 * getEnding adds. The folder count starts at 1, so it is always one more than the number of
	 * directory entries: two directories with three songs each give dircount 3 and filecount 6. An
	 * empty list gives just "<files>\n", dircount 1 and filecount 0.
	 */
	public String readPlaylist(Vector playlist)
	{
		int fc = 0;
		playtimemillis = 0;
		int dc = 1;
		StringBuffer pl = new StringBuffer();
		pl.append("<files>\n");
		MP3Object obj;
		boolean dir = false;
		
		try{
			for(int i=0;i<playlist.size();i++)
			{
				obj = (MP3Object) playlist.elementAt(i);
				//check for certain things that aren't allowed
				String nm = fixString(obj.getDisplayString());
			
					// A directory element stays open so that the file entries after it land inside
					// it; file entries that come before the first directory stay at the top level.
					if ( obj.getType() == MP3Object.TYPE_DIR )
					{
						// Closes the previous directory before opening the next one, so
						// directories never nest inside each other.
						if (dir)
							pl.append("</f>\n");
						
						pl.append("<f nm=\"" + nm + "\" cm=\"[dir]\" sz=\"" + obj.getSize() + "\" id=\"1\" sd=\"1\" fm=\"0\">\n");
						dc++;
						playtimemillis += obj.getPlaytimeMillis();
						dir = true;
					}
					else
					{
						// For a file entry the playtime goes into the cm attribute and the size is
						// always written as 1.
						pl.append("    <f nm=\"" + nm + "\" cm=\"" + obj.getPlaytime() + "\" sz=\"1\" sd=\"1\" fm=\"0\"></f>\n");
						fc++;
					}
					count++;
				}
				// Closes the last directory still open; without it the XML would be unbalanced
				// whenever the list has any directory.
				if (dir)
					pl.append("</f>\n");
					
			
		}catch(Exception e) {
			System.out.println("ERROR - Could not read playlist file ");
			e.printStackTrace();
			// Any failure, such as an element that is not an MP3Object causing a
			// ClassCastException, ends the whole program with status 1 rather than returning.
			System.exit(1);
		}
		
		totalsize = MP3Object.getDisplayTime(playtimemillis);
		
		// These overwrite any values given through the setters, so the header always matches this
		// playlist.
		dircount = dc;
		filecount = fc;
		return pl.toString();
	}
	
	/**
	 * Closes the <files> element left open by readPlaylist and the <cdrLabel> root opened by
	 * getTemplate, with an empty graphics section between them.
	 */
	private String getEnding()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("</files>\n");
		sb.append("<graphics>\n");
		sb.append("</graphics>\n");
		sb.append("</cdrLabel>\n");
		return sb.toString();
	}
	
	/**
	 * Gives two spaces per depth level when the INDENT setting is true, so depth 3 gives six
	 * spaces; otherwise it returns an empty string.
	 */
	public String getIndent(MP3Object obj)
	{
		StringBuffer sb = new StringBuffer();
		if (ConfigProperties.getBoolean("INDENT"))
		{
			for(int i=0;i<obj.getDepth();i++)
			{
				sb.append("  ");
			}
		}
		return sb.toString();
	}


}
