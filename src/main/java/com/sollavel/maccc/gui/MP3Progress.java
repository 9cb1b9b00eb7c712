package com.sollavel.maccc.gui;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Automates updateing the JProgressBar string using Swing threads.
 */
public class MP3Progress extends JProgressBar {
	/** Sets the progress bar's string on the Swing event thread.
	 */
	public void setLabel(String str) {
		// Blocks the calling thread until the string has been set on the event thread. Failures
		// are printed, not thrown.
		try {
			SwingUtilities.invokeAndWait(new UpdateProgressLabel(this, str));
		} catch (Exception e) {
			System.out.println("Exception in UpdateProgressLabel");
			e.printStackTrace();
		}
	}

	// Inner class to do the updating
	private class UpdateProgressLabel implements Runnable {
		String label;
		MP3Progress progress;
		public UpdateProgressLabel(MP3Progress prog, String str) {
			progress = prog;
			label = str;
		}
		/**
		 * Runs on the Swing event thread, where component changes are made.
		 */
		public void run() {
			progress.setString(label);
		}
	}

}
