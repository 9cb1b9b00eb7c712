package com.sollavel.maccc.gui;

/**
 * Receives scan progress as file and directory counts, and is told when to show or hide.
 */
public interface ProgressListener {
	 void setFiles(int count);
	 void setDirs(int count);
	 void setVisible(boolean b);
}
