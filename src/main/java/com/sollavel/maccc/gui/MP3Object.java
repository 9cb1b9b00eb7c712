package com.sollavel.maccc.gui;

import com.sollavel.maccc.utils.ConfigProperties;
import com.sollavel.maccc.utils.CurrentVersion;

import java.io.File;

import bravano.mpeg.ID3Tag;
import bravano.mpeg.MPEGInfo;
import bravano.mpeg.MPEGProber;

/**
 * Represents an MP3.
 * Also handles folders.
 *
 */
public class MP3Object {

    public static final int TYPE_FILE = 0;
    public static final int TYPE_DIR = 1;
    public static final int ID3_ARTIST_SONG = 0;
    public static final int ID3_SONG_ARTIST = 1;
    public static final int ID3_SONG = 2;
    public static final char UNDERSCORE = '_';
    public static final char SPACE = ' ';
    public static final char DASH = '-';
    public static final char AND = '&';
    public static final char OPEN_PAREN = '(';
    public static final char OPEN_BRACKET = '[';
    public static final char OPEN_BRACE = '{';
    public static final String O_PAREN = "(";
    public static final String C_PAREN = ")";
    public static final String O_BRACK = "[";
    public static final String C_BRACK = "]";
    public static final String UNKNOWN = "???";
    public static final String SIZE_ABBR = "MB";
    public static final String BITRATE_ABBR = "kbps";

    String fs = File.separator;
    static boolean DEBUG = false;
    int type;
    String displaystring;
    String filename;
    String id3_artist;
    String id3_trackname;
    String id3_tracknum;
    String size;
    String numMP3s = "0";
    String playtime;
    long playtimemillis;
    String thepath;
    int bitrate = 0;
    int depth = 0;

    String folder_track_num = "00";
    String cd_track_num = "00";

    boolean mp3_use_ID3;
    boolean mp3_file_remove_leading_track_num;
    int ID3format;
    boolean capitalize_all_words = true;
    String suffix = "";

    public MP3Object(String thepath) throws Exception {
		DEBUG = ConfigProperties.debug();

		mp3_use_ID3 = ConfigProperties.getBoolean("USE_ID3");
        mp3_file_remove_leading_track_num = ConfigProperties.getBoolean("REMOVE_LEADING_TRACK");
		// The first flag set wins. If none is set, ID3format keeps its default of 0, which is
		// ID3_ARTIST_SONG.
		if (ConfigProperties.getBoolean("ID3_TRACKNAME")) {
			ID3format = MP3Object.ID3_SONG;
		} else if (ConfigProperties.getBoolean("ID3_TRACKARTIST")) {
			ID3format = MP3Object.ID3_SONG_ARTIST;
		} else if (ConfigProperties.getBoolean("ID3_ARTISTTRACK")) {
			ID3format = MP3Object.ID3_ARTIST_SONG;
		}

        this.thepath = thepath;
		try {
			File f = new File(thepath);
			if (f.isDirectory()) {
				type = MP3Object.TYPE_DIR;
                // The name is the text after the last platform separator. With no separator,
                // lastIndexOf gives -1 and the whole path is kept.
                filename = thepath.substring(thepath.lastIndexOf(fs)+1);
				size = getSizeOfMP3sInDir(f);
			} else {
				type = MP3Object.TYPE_FILE;
				size = getDisplaySize(f);
                // A probe failure goes to the catch below, which logs the path and rethrows, so no
                // object is built.
                MPEGInfo myinfo = MPEGProber.probeFile(f);
                playtimemillis = myinfo.getLength();
                playtime = MP3Object.getDisplayTime(playtimemillis);  // in millis
                bitrate = myinfo.getBitrate();
                filename = thepath.substring(thepath.lastIndexOf(fs)+1);
				getID3Info(myinfo);
			}

		} catch (Exception e) {
			System.out.println("  Error reading MP3/dir: "+this.thepath);
			throw e;
		}
		// This must run last because it reads filename, size, playtime and the ID3 fields set
		// above.
		doDisplayString();
	}

	public int getType() {
		return this.type;
	}
	public String getSize() {
		return this.size;
	}
	public String getPlaytime() {
		return this.playtime;
	}
    public long getPlaytimeMillis() {
        return this.playtimemillis;
    }
	public String getFilename() {
		return this.filename;
	}
	public String getTrackname() { //alias for getID3Trackname
		return getID3Trackname();
	}
	public String getPath() {
		return this.thepath;
	}
    public String getSuffix() {
        return this.suffix; // can contain [size][playtime] or something [bitrate]
    }
	public String getDisplayString() {
        return this.displaystring;
	}


	public String getID3Artist() {
		return this.id3_artist;
	}
	public String getID3Trackname() {
		return this.id3_trackname;
	}
	public int getBitrate() {
		return this.bitrate;
	}
	public boolean getUseID3() {
		return this.mp3_use_ID3;
	}
	public boolean getRemoveLeadingTrackNum() {
		return mp3_file_remove_leading_track_num;
	}
	public boolean isDir() {
		if (type == TYPE_DIR) {
			return true;
		} else {
			return false;
		}
	}
	public boolean isFile() {
		return !isDir();
	}
	/**
	 * Each of these setters rebuilds the display string so it follows the new value. setDepth does
	 * not rebuild it.
	 */
	public void setRemoveLeadingTrackNum(boolean b) {
		mp3_file_remove_leading_track_num = b;
		doDisplayString();
	}
	public void setUseID3(boolean b) {
		mp3_use_ID3 = b;
		doDisplayString();
	}
	public void setID3Format(int format) {
		ID3format = format;
		doDisplayString();
	}
	/**
	 * This value lasts only until the next setter that rebuilds the display string.
	 */
	public void setDisplayString(String ds) {
		displaystring = ds;
	}
	public void setFolderTrackNum(String num) {
		folder_track_num = num;
		doDisplayString();
	}
	public void setDepth(int num) {
		depth = num;
	}
	public int getDepth() {
		return depth;
	}
	public void setCDTrackNum(String num) {
		cd_track_num = num;
		doDisplayString();
	}



    /**
     * Static method to return a time in millis to
       string that says the hours and/or minutes
     */
	public static String getDisplayTime(long mills) {
		// Leftover milliseconds are dropped. For example, 3725000 ms gives 62 min 5 s, which gives
		// "1:02:05".
		long seconds = mills / 1000L;
		int minutes = (int) (seconds / 60L);
		int secs = (int) seconds - (minutes * 60);

		// Resolve minutes and hours
		int hrs = minutes / 60;
		minutes -= (hrs * 60);

		// Add leading zeros to minutes and seconds
		String s = Integer.toString(secs);
		if (s.length() == 1) {
			s = "0" + s;
		}

		String h = "";
		// Under an hour there is no hour field, so 65000 ms gives "01:05". Hours are never
		// zero-padded.
		if (hrs > 0) {
			h = hrs + ":";
		}

		String m = Integer.toString(minutes);
		if (m.length() == 1) {
			m = "0" + m;
		}

		return (h+m+":"+s);
	}

	// private--------------------------------------------------

	/** Returns the size of the MP3 in MB as a string
	 */
	private String getDisplaySize(File file) {
		double size = (double) file.length();
		// Binary megabytes: 5242880 bytes gives 5.0 before rounding.
		size /= (1024 *1024);
		return roundMe(size,2);
	}

	private void getID3Info(MPEGInfo mpeginfo) {
		String track = null;
		String artist = null;
		// With no tag, all three fields end up null. A track number of 0 or less also leaves
		// id3_tracknum null.
		int tracknum = -1;
		String displaytrack = null;

		// get ID3 info
		ID3Tag id3 = mpeginfo.getID3();
		if (id3 != null) {
			track = id3.getSong();
			if ("".equals(track)) {
				track = null;
			}
			artist = id3.getArtist();
			if ("".equals(artist)) {
				artist = null;
			}
			tracknum = id3.getTrack();
			if (tracknum > 0) {
				displaytrack = Integer.toString(tracknum);
			}
		}

		id3_artist = artist;
		id3_trackname = track;
		id3_tracknum = displaytrack;  // string version of the track number
	}

	public String toString() {
		System.out.println("in toString()");
		String line = " | ";
		StringBuffer buf = new StringBuffer();
		buf.append("FILENAME="+filename+line);
		if (type == TYPE_FILE) {
			buf.append("MP3"+line);
		} else {
			buf.append("DIR"+line);
		}
		buf.append("SIZE="+size+line);
		buf.append("PLAYTIME="+playtime+line);
		if (type == TYPE_FILE) {
			buf.append("TRACKNAME="+id3_trackname+line);
			buf.append("ARTIST="+id3_artist+line);
			buf.append("TRACKNUM="+id3_tracknum+line);
		}
		buf.append("DISPLAYSTRING="+displaystring+line);

		return buf.toString();
	}

	private String getNumMP3sInDir(File dir) {
		File[] files = dir.listFiles();
		int mp3Count = 0;
		for (int j=0; j < files.length; j++) {
			if (files[j].getName().toLowerCase().endsWith(".mp3")) {
				try {
					MPEGInfo info = MPEGProber.probeFile(files[j]);
					playtimemillis += info.getLength();
					mp3Count++;
				} catch (Exception e) {
					continue;
				} // somethings wrong with the file
			}
		}
		playtime = getDisplayTime(playtimemillis);
		size = Integer.toString(mp3Count);
		return Integer.toString(mp3Count);
	}
	/** Goes through the dir and gets the sizes of all the files
	    inside in MB (1024 * 1024 bytes), returns
		a String that is the size.  Also sets playtime to the
		playtime of ALL the songs in the directory
	*/
	private String getSizeOfMP3sInDir(File dir) {
		// Only direct children whose names end in ".mp3", in any case, are counted. Files that
		// fail to probe add neither size nor time.
		File[] files = dir.listFiles();
		int mp3Count = 0;
		double size = 0;
		for (int j=0; j < files.length; j++) {
			String temp = files[j].getName();
			if (temp.toLowerCase().endsWith(".mp3")) {
				try {
					MPEGInfo info = MPEGProber.probeFile(files[j]);
					// This adds to the field, so playtime covers every probed song in the
					// directory.
					playtimemillis += info.getLength();  // in millis
					size += files[j].length() / 1024.0 / 1024.0;
					mp3Count++;
				} catch (Exception e) {
					continue;
				} // Something wrong
			}
		}
		playtime = getDisplayTime(playtimemillis);  // in millis
		numMP3s = Integer.toString(mp3Count);
		return roundMe(size,2); // round MB size.XX
	}

	private String roundMe(double num, int precision) {
		if (precision <= 0) {
			// With no decimals, round half away from zero, so 2.5 gives "3" and -2.5 gives "-3".
			return ("" + (int) (num + (num > 0 ? 0.5 : -.5)));
		}
		else {
			String ret = "";
			// if num is negative, make it positive, then add - to ret
			if (num < 0) {
				ret += "-";
				num = -num;
			}
			// round the number
			num += 0.5 * Math.pow(10.0, -precision);
			// get the first part of the number (what goes before the .)
			if (num > 1) {
				int first = (int) num;
				ret += first;
				num -= first; // decimal part
			} else {
				ret += "0";
			}

			// add the decimal point
			if (num > 0) {

				// add in the decimal part
				String decimals = "" +
				       (int) ((num + 1) * Math.pow(10, precision));
				   // now chop off the starting 1
				   ret = ret + "."+decimals.substring(1);
			}
			return ret;
		}
	}


	/**
	 * Chops off the leading numbers if the following profile is
	 * matched
	 * 00-Title => 00 followed by delim (delim is a - or '_' or ' ')
	 * 00 - Title => 2-space-delim
	 * (00) Title => ( 00 ) delim
	 * (0)Title => ( 0 ) delim
	 */
	private String removeLeadingTrackNums(String mystr) {
		// Trimming first lets leading spaces, dashes or underscores not shift the character
		// positions tested below.
		mystr = trimit(mystr);
		// For example, "07-Song" and "(07) Song" both become "Song". "99 Red Balloons" also
		// matches and becomes "Red Balloons".
		if (mystr.length() > 2) {
			//00-Title => 00 followed by delim (delim is a - or '_')
			if (mystr.charAt(2) == DASH || mystr.charAt(2) == SPACE ||
					mystr.charAt(2) == UNDERSCORE) {
                if (Character.isDigit(mystr.charAt(0)) &&
						Character.isDigit(mystr.charAt(1))) {
					mystr = mystr.substring(3);
				}
			} else {
				if (mystr.length() > 4) {
					// 00 - Title => 2-space-DASH-space
					if (mystr.substring(2,5).equals(" - ")) {
						if (Character.isDigit(mystr.charAt(0))&&
							Character.isDigit(mystr.charAt(1))) {
							mystr = mystr.substring(5);
						}
					} else if (mystr.charAt(0) == OPEN_PAREN &&
									mystr.charAt(3) == ')') {
						//( 00 ) delim
						if (Character.isDigit(mystr.charAt(1))&&
							Character.isDigit(mystr.charAt(2))) {
							mystr = mystr.substring(4);
						}
					} else if (mystr.charAt(0) == OPEN_PAREN &&
					   mystr.charAt(2) == ')') {
						// (0)Title => ( 0 ) delim
						if (Character.isDigit(mystr.charAt(1))) {
							mystr = mystr.substring(3);
						}
					}
				}
			}
		}
		return trimit(mystr);
	}


	/* This is the master method to set the Display String
	   It is used whenever a change is made that could effect
       the display.
	*/
	private void doDisplayString() {
		String tempfilename = filename;
		suffix = "";

		if (type == TYPE_FILE) {
			// ID3 AND FOLDER Stuff ///////////////

			if (mp3_use_ID3 == false) {
				// take out .mp3 at end
				tempfilename = tempfilename.substring(0,tempfilename.length()-4);
			} else {
				// ID3 ======================
				// if id3 null or "" then set to ???
				if (id3_trackname == null || id3_trackname.equals("")) {
					// The placeholder is written back to the fields, so the getters and toString
					// return "???" from now on.
					id3_trackname = UNKNOWN;
				}
				if (id3_artist == null || id3_artist.equals("")) {
					id3_artist = UNKNOWN;
				}
				// create the string based upon formatting
				if (ID3format == ID3_SONG) {
					tempfilename = id3_trackname;
				} else if (ID3format == ID3_SONG_ARTIST){
					tempfilename = id3_trackname + DASH+id3_artist;
				} else if (ID3format == ID3_ARTIST_SONG) {
					tempfilename = id3_artist + DASH+ id3_trackname;
				}
			}

			if (capitalize_all_words) {
				tempfilename  = capitalizeAllWords(tempfilename);
			}

			// REMOVAL OF LEADING TRACK NUMBERS
			if (mp3_file_remove_leading_track_num) {
				tempfilename = removeLeadingTrackNums(tempfilename);
			}

			// [ADD] CD Track Nums MUST KEEP after remove leading nums
			if (ConfigProperties.getBoolean("ADDTRACKNUMS")) {
				// If the number were added before the removal step, that step would strip it
				// again.
				tempfilename = cd_track_num + DASH + tempfilename;
			}
			// [ADD] Folder Track Nums
			if (ConfigProperties.getBoolean("ADDFOLDTRACKNUMS")) {
				// The folder number goes in front of the CD number, so folder "02" and CD "07"
				// give "02-07-Title".
				tempfilename = folder_track_num + DASH + tempfilename;
			}


			//======================================================
			// ADD playtime and/or size to the suffix
			boolean add_playtime = ConfigProperties.getBoolean("ADD_PLAYTIME");
			boolean add_size = ConfigProperties.getBoolean("ADD_SIZE");
			if (add_playtime && add_size) {
				suffix = SPACE + O_BRACK +
						size + SIZE_ABBR + C_BRACK +
						O_BRACK + playtime + C_BRACK;
			} else 	if (add_playtime) {
				suffix = SPACE + O_BRACK + playtime + C_BRACK;
			} else 	if (add_size) {
				suffix = SPACE + O_BRACK + size + SIZE_ABBR + C_BRACK;
			}
			if (ConfigProperties.getBoolean("ADD_BITRATE")) {
				suffix = suffix + SPACE + O_BRACK + bitrate + BITRATE_ABBR +
						 C_BRACK;
			}

			// set the display string to the filename + suffix
			displaystring = tempfilename + suffix;

		} else {  // is a DIRECTORY

			// (1) make the String UPPERCASE
			if (ConfigProperties.getBoolean("CAP_DIR_NAMES")) {
				tempfilename = tempfilename.toUpperCase();
			}

			// (2) possibly ADD TIMES AND COUNTS
			boolean add_times_to_dirs = ConfigProperties.getBoolean("ADD_TIME_TO_DIRS");
			boolean add_counts_to_dirs = ConfigProperties.getBoolean("ADD_COUNT_TO_DIRS");

			// suffix dir with total times and file counts
			if (!numMP3s.equals("0")) {
				if (add_times_to_dirs && add_counts_to_dirs) {
					suffix = SPACE + O_BRACK + numMP3s + C_BRACK +
							O_BRACK + this.playtime + C_BRACK;
				} else 	if (add_times_to_dirs) {
					   suffix = SPACE + O_BRACK + playtime + C_BRACK;
				} else 	if (add_counts_to_dirs) {
					   suffix = SPACE  + O_BRACK + numMP3s + C_BRACK;
				}
			}
			displaystring = tempfilename + suffix;

			// (3) possibly ADD FOLDER NUMBERS
			if (ConfigProperties.getBoolean("ADD_FOLDER_NUMBERS")) {
				// The bracketed number goes before the name. The prefix added in step (4) ends up
				// in front of it.
				displaystring = O_BRACK + folder_track_num + C_BRACK + displaystring;
			}

			// (4) possibly ADD PREFIX
			if (ConfigProperties.getBoolean("ADD_PREFIX_TO_DIRS")) {
				String prefix = ConfigProperties.get("DIR_PREFIX");
				displaystring = prefix + displaystring;
			}
		}

		// PROCESSING THAT MUST OCCUR REGARDLESS TYPE

		if (ConfigProperties.getBoolean("CONVERT_UNDERSCORE_TO_SPACE")) {
			// This runs last so it also covers the suffix, the folder number and the directory
			// prefix.
			displaystring = displaystring.replace(UNDERSCORE, SPACE);
		}

	}

	//======= Static Functions ============================
	public static String capitalizeAllWords(String str) {
		// Handles everything on word boundaries after finding the initial
		// word.
		StringBuffer buf = new StringBuffer(str.trim().toLowerCase());
		if (buf.length()==0) {
			return buf.toString();
		}
		//make first char uppercase no matter what
		char first = buf.charAt(0);
		first = Character.toUpperCase(first);
		buf.setCharAt(0,first);

		for (int j=1; j < buf.length(); j++) {
			char thenext = buf.charAt(j);
			char theprev = buf.charAt(j-1);
			// A letter is capitalized when it follows a space, dash, underscore, ampersand or an
			// opening bracket, brace or parenthesis.
			if (theprev == SPACE || theprev == DASH ||
					theprev == UNDERSCORE || theprev == AND ||
					theprev == OPEN_PAREN || theprev == OPEN_BRACE
					|| theprev == OPEN_BRACKET) {
				thenext = Character.toUpperCase(thenext);
				buf.setCharAt(j,thenext);
			}
		}// endfor
		return buf.toString();
	}

	public static String trimit(String str) {
		String s = str.trim();
		// Leading characters are removed before trailing ones, one per recursive call. For
		// example, " -_Song- " becomes "Song".
		if (s.startsWith("-") || s.startsWith("_")) {
			s = s.substring(1);
			s = trimit(s);
		} else if (s.endsWith("-") || s.endsWith("_")) {
			s = s.substring(0,s.length()-1);
			s = trimit(s);
		}
		return s;
	}


	/** for testing
	 */
	public static void main(String[] args) {
		MP3Object mp3 = null;
		try {
			new CurrentVersion();
			// args[0] is the path to probe. On failure, the constructor has already printed the
			// path.
			mp3 = new MP3Object(args[0]);
			System.out.println(mp3.getType());
			System.out.println(mp3.getSize());
			System.out.println(mp3.getFilename());
			System.out.println(mp3.getTrackname());
			System.out.println(mp3.getPlaytime());
			System.out.println(mp3.getPath());
			System.out.println("TOSTRING:");
			System.out.println(mp3.toString());

		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}


}
