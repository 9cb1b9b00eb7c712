/*
 * Runs MacccGUI.main against a home that names a saved music folder and turns on the splash, then
 * checks the frame it shows: the title, the menu, and the scanned table with capitalized folders
 * and leading numbers removed.
 */
package com.sollavel.maccc.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.io.File;

import javax.swing.JMenuBar;
import javax.swing.JTable;

import org.junit.Test;

public class StartTest {

	@Test(timeout = 60000)
	public void startPassesTheSplashAndShowsTheTableOfTheSavedFolder() throws Exception {
		File music = Fixtures.folder();
		Fixtures.mp3(music, "01-first.mp3", "First", "Artist", 1, 1);
		Fixtures.mp3(music, "album/02-second.mp3", "Second", "Artist", 2, 1);
		// a first release gives its version bare, as "21"
		System.setProperty("java.version", "21");
		Fixtures.home("MP3DIR=" + music, "SHOW_SPLASH=true", "UPDATE_CHECK=false", "CAP_DIR_NAMES=true",
				"REMOVE_LEADING_TRACK=true");

		MacccGUI.main(new String[0]);

		Frame frame = null;
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && Fixtures.find(f, MacccGUI.class) != null)
				frame = f;
		// The title takes version 1.0 from the jar that Fixtures.home writes.
		assertEquals("MACCC 1.0", frame.getTitle());
		assertEquals("File", Fixtures.find(frame, JMenuBar.class).getMenu(0).getText());
		JTable table = Fixtures.find(frame, JTable.class);
		assertEquals(3, table.getRowCount());
		assertEquals("First", table.getValueAt(0, 0));
		assertEquals("ALBUM", table.getValueAt(1, 0));
		assertEquals("Second", table.getValueAt(2, 0));
		// Column 3 shows the ID3 artist.
		assertEquals("Artist", table.getValueAt(2, 3));
	}
}
