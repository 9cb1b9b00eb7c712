/*
 * Keeps the program's settings in one static, key-sorted property map. The map is loaded once,
 * when the class is first used, from config.properties in the directory returned by
 * CurrentVersion.getMacccHomeDir(). Callers read and change values through the static getters and
 * setters using the key constants below, and changes reach disk only when save() is called. When
 * the file is absent, a set of defaults is stored and written at once. Because the path comes from
 * CurrentVersion, a CurrentVersion must be constructed before this class is first used.
 */
package com.sollavel.maccc.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Utilities for reading and writing config properties 
 *  
 */
public class ConfigProperties {

	/**
	 * Each key's value equals its name, so the file's keys match these identifiers. Only some keys
	 * receive a default in readConfigProps; for the others, get returns null and getBoolean
	 * returns false until they are set.
	 */
	public final static String MP3DIR = "MP3DIR";
	public final static String OUTPUTDIR = "OUTPUTDIR";
	public final static String OUTFILE = "OUTFILE";
	public final static String OUTPUTPDF = "OUTPUTPDF";
	public final static String OUTPUTTXT = "OUTPUTTXT";
	public final static String OUTPUTCDR = "OUTPUTCDR";
	public final static String OUTPUTCDI = "OUTPUTCDI";
	public final static String LAUNCH_CDI_SITE = "LAUNCH_CDI_SITE";
	public final static String LAUNCH_PDF = "LAUNCH_PDF";
	public final static String OUTPUTHTML = "OUTPUTHTML";
	public final static String ADDTRACKNUMS = "ADDTRACKNUMS";
	public final static String REMTRACKNUMS = "REMTRACKNUMS";
	public final static String ADDFOLDTRACKNUMS = "ADDFOLDTRACKNUMS";
	public final static String ADD_PLAYTIME = "ADD_PLAYTIME";
	public final static String ADD_SIZE = "ADD_SIZE";
	public final static String ADD_BITRATE = "ADD_BITRATE";
	public final static String CAP_DIR_NAMES = "CAP_DIR_NAMES";
	public final static String CONVERT_UNDERSCORE_TO_SPACE = "CONVERT_UNDERSCORE_TO_SPACE";
	public final static String ADD_TIME_TO_DIRS = "ADD_TIME_TO_DIRS";
	public final static String ADD_COUNT_TO_DIRS = "ADD_COUNT_TO_DIRS";
	public final static String ADD_PREFIX_TO_DIRS = "ADD_PREFIX_TO_DIRS";
	public final static String DIR_PREFIX = "DIR_PREFIX";
	public final static String ADD_FOLDER_NUMBERS = "ADD_FOLDER_NUMBERS";
	public final static String FOLDER_NUMBER_START = "FOLDER_NUMBER_START";
	public final static String USE_ID3= "USE_ID3";
	public final static String REMOVE_LEADING_TRACK= "REMOVE_LEADING_TRACK";
	public final static String USE_FILENAME= "USE_FILENAME";
	public final static String ID3_TRACKNAME= "ID3_TRACKNAME";
	public final static String ID3_TRACKARTIST= "ID3_TRACKARTIST";
	public final static String ID3_ARTISTTRACK= "ID3_ARTISTTRACK";
	public final static String INDENT= "INDENT";
	public final static String UPDATE_CHECK= "UPDATE_CHECK";
	public final static String SHOW_SPLASH= "SHOW_SPLASH";
	public final static String PDF_DIR_HIGHLIGHT= "PDF_DIR_HIGHLIGHT";
	public final static String DEBUG= "DEBUG";
	
	public final static String configFile = "config.properties";
	/**
	 * Shared by every static method and replaced by readConfigProps, so calling it again discards
	 * any unsaved changes.
	 */
	static OrderedProperties configProps;
	/**
	 * Set by readConfigProps and reused by save, so save writes back to the same file that was
	 * read.
	 */
	static String propfilename;

	/**
	 * When true, loading and saving are traced to standard output.
	 */
	static boolean DEBUGPROPS = false;

	static {
		readConfigProps();
	}

	public ConfigProperties() {
	}

	public static void readConfigProps() {

		if (DEBUGPROPS)
			System.out.println("reading config file");
		configProps = new OrderedProperties();

		String FS = File.separator;

		propfilename = CurrentVersion.getMacccHomeDir() + FS + configFile;

		File p = new File(propfilename);
		if (p.exists()) //try to get from home dir
		{
			if (DEBUGPROPS)
				System.out.println("Found Config File at " + propfilename);
			try {
				FileInputStream in = new FileInputStream(propfilename);
				// A failed load is reported but not rethrown, leaving an empty map in which every
				// key is missing.
				configProps.load(in);
				in.close();
				if (DEBUGPROPS) {
					System.out.println(configProps);
				}
			} catch (Exception e) {
				System.out.println("File error - unable to load "
						+ propfilename);
			}
		} else {
			if (DEBUGPROPS)
				System.out.println("Didn't find config file at " + propfilename);
			// Defaults are used only when no file exists; an existing file that lacks some keys is
			// not filled in.
			configProps.setProperty(MP3DIR, "");
			configProps.setProperty(OUTPUTDIR, System.getProperty("user.dir"));
			configProps.setProperty(OUTFILE, "mp3cd");
			configProps.setProperty(OUTPUTPDF, "true");
			configProps.setProperty(OUTPUTTXT, "true");
			configProps.setProperty(OUTPUTCDR, "true");
			configProps.setProperty(OUTPUTCDI, "true");
			configProps.setProperty(OUTPUTHTML,"true");
			configProps.setProperty(ADDTRACKNUMS,"true");
			configProps.setProperty(CAP_DIR_NAMES,"true");
			configProps.setProperty(CONVERT_UNDERSCORE_TO_SPACE,"true");
			configProps.setProperty(FOLDER_NUMBER_START,"1");
			configProps.setProperty(DIR_PREFIX,"");
			configProps.setProperty(ID3_TRACKNAME,"true");
			configProps.setProperty(REMOVE_LEADING_TRACK,"true");
			configProps.setProperty(INDENT,"true");
			configProps.setProperty(UPDATE_CHECK,"true");
			configProps.setProperty(SHOW_SPLASH,"true");			
			save();
		}

	}

	public static String get(String item) {
		return (configProps.getProperty(item));

	}

	public static boolean getBoolean(String item) {
		try {
			// Boolean.valueOf gives true only for "true" in any letter case, so a missing key
			// (null) or any other text gives false.
			return (Boolean.valueOf(configProps.getProperty(item))
					.booleanValue());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return (false);

	}

	public static void setBoolean(String item, boolean val) {
		configProps.setProperty(item, Boolean.valueOf(val).toString());
	}

	public static void set(String item, String value) {
		// Properties cannot hold null values, so null is stored as an empty string.
		if (value == null)
			value = "";
		configProps.setProperty(item, value);
	}

	public static void save() {

		if (DEBUGPROPS)
			System.out.println("Saving to " + propfilename);

		try {
			File f = new File(propfilename);
			FileOutputStream out = new FileOutputStream(f);

			// OrderedProperties writes the keys sorted, with backslashes doubled, replacing the
			// file's previous contents.
			configProps.store(out, "MACCC Config Properties");
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static boolean debug() {
		// DEBUG has no default, so this is false unless the file sets it to true.
		return (ConfigProperties.getBoolean(ConfigProperties.DEBUG));
	}
		

}
