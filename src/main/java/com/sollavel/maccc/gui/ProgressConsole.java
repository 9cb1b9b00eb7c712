/*
 * Prints the scan counts to standard output, one line per update, as a ProgressListener that has
 * no window.
 */
package com.sollavel.maccc.gui;

/**
 * This class is used to output text to the console
 */
public class ProgressConsole implements ProgressListener {
	int dirCount = 0;
	int fileCount = 0;
	//test
	public static void main(String[] args) {
		// Manual test that reports an ever-growing file count, raises the directory count every 12
		// files and never stops.
		ProgressConsole p = new ProgressConsole();
		int count = 0;
		int dirs = 0;
		while(true) {
			p.setFiles(count++);
			if (count%12 == 0) p.setDirs(++dirs);
		}
	}

	public ProgressConsole() {
	}
	
	private void setString() {
		StringBuffer sb = new StringBuffer("Found ");
		sb.append(dirCount);
		sb.append(" directories and ");
		sb.append(fileCount);
		sb.append(" files");
		System.out.println(sb.toString());
	}
	
	public void setFiles(int count) {
		fileCount = count;
		setString();
	}
	public void setDirs(int count) {
		dirCount = count;
		setString();
	}
	/**
	 * Does nothing, because there is no window to show or hide.
	 */
	public void setVisible(boolean b) {
	}
}
