package com.sollavel.maccc.output;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
		DataOutputStream dos = new DataOutputStream(fos);
		// writeBytes keeps only the low byte of each char, so characters beyond ISO-8859-1 are
		// altered.
		dos.writeBytes(value);
		dos.flush();
		dos.close();
	}

}
