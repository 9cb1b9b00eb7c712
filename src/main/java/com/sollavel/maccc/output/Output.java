package com.sollavel.maccc.output;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class Output {
	public final static String FS = File.separator;

	static String title;
	static String subTitle;

	public Output() {
	}

	/**
	 * Sets the title
	 * @param t the title
	 */
	public static void setTitle(String t) {
		title = t;
	}
	public static void setSubTitle(String t) {
		subTitle = t;
	}

	/**
	 * Generic method for writing a string to a file
	 * @param s the file to create
	 * @param value the string to write
	 * @exception IOException
	 */
	public static void createAFile(String s, String value) throws IOException {
		// An existing file at this path is overwritten.
		FileOutputStream fos = new FileOutputStream(s);
		// UTF-8 keeps every character, also those beyond ISO-8859-1.
		OutputStreamWriter dos = new OutputStreamWriter(fos, "UTF-8");
		dos.write(value);
		dos.flush();
		dos.close();
	}

}
