/*
 * Checks that a rescan picks up files added after the first scan and that the rebuilt table still
 * drives the info cards, and that a folder in the last row shows the folder card.
 */
package com.sollavel.maccc.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ScanTest {

	@Test(timeout = 60000)
	public void rescanShowsTheFilesAddedToTheFolder() throws Exception {
		Fixtures.home();
		File music = Fixtures.folder();
		Fixtures.mp3(music, "a.mp3", "A", "X", 1, 1);
		MacccGUI gui = Fixtures.gui(music);
		JTable shown = Fixtures.find(gui, JTable.class);
		assertEquals(1, shown.getRowCount());

		Fixtures.mp3(music, "b.mp3", "B", "X", 2, 1);
		Fixtures.mp3(music, "sub/c.mp3", "C", "X", 3, 1);
		// Answers Yes to the dialog that the rescan raises.
		Fixtures.answer("Yes");
		gui.rescanCDButton.doClick();

		SwingUtilities.invokeAndWait(() -> {}); // lets the table lay itself out again
		shown = Fixtures.find(gui, JTable.class);
		// The rows are a.mp3, b.mp3, the sub folder and its c.mp3.
		assertEquals(4, shown.getRowCount());
		// The table's height must match its four rows, so it was laid out again.
		assertEquals(4 * shown.getRowHeight(), shown.getHeight());
		assertEquals("3-C", shown.getValueAt(3, 0));
		// selections of the rebuilt rows still drive the info cards
		shown.setRowSelectionInterval(2, 2);
		assertTrue(gui.dirlocalpanel.isVisible());
		assertEquals(1, gui.dirlocalpanel.mp3options.rows.length);
	}

	@Test(timeout = 60000)
	public void aFolderInTheLastRowShowsTheFolderCard() throws Exception {
		Fixtures.home();
		File music = Fixtures.folder();
		Fixtures.mp3(music, "album/a.mp3", "A", "X", 1, 1);
		new File(music, "empty").mkdir();
		MacccGUI gui = Fixtures.gui(music);
		JTable table = Fixtures.find(gui, JTable.class);

		table.setRowSelectionInterval(1, 1);
		assertTrue(gui.mp3localpanel.isVisible());
		table.setRowSelectionInterval(2, 2);
		assertTrue(gui.dirlocalpanel.isVisible());
		// Row 2 is the empty folder, so its card lists no rows.
		assertEquals(0, gui.dirlocalpanel.mp3options.rows.length);
	}
}
