/*
 * Drives the main panel's table by selection and checks which info card appears and how that
 * card's buttons rewrite display names. The MP3 card changes only the selected rows, the folder
 * card changes the files under the selected folder, and a cell edited by hand is stored in its
 * MP3Object.
 */
package com.sollavel.maccc.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

public class EditSelectionTest {

	MacccGUI gui;
	JTable table;

	@Before
	public void scan() throws Exception {
		// Leading track numbers are kept at first, so the default names read like "01 - Alpha
		// Song".
		Fixtures.home("REMOVE_LEADING_TRACK=false");
		File music = Fixtures.folder();
		Fixtures.mp3(music, "01 - alpha song.mp3", "Alpha", "Band", 1, 1);
		Fixtures.mp3(music, "02 - beta.mp3", "Beta", "Band", 2, 1);
		Fixtures.mp3(music, "album/c.mp3", "Gamma", "Other", 3, 1);
		gui = Fixtures.gui(music);
		table = Fixtures.find(gui, JTable.class);
	}

	@Test(timeout = 60000)
	public void theMp3CardChangesTheSelectedNames() throws Exception {
		// Rows 0 and 1 are the two top-level files; row 2 is the album folder and row 3 is its
		// file.
		table.setRowSelectionInterval(0, 1);
		assertTrue(gui.mp3localpanel.isVisible());
		PanelMP3DisplayMain card = gui.mp3localpanel.mp3options;

		card.trackartist.doClick();
		assertEquals("Alpha-Band", table.getValueAt(0, 0));
		assertEquals("Beta-Band", table.getValueAt(1, 0));
		card.artisttrack.doClick();
		assertEquals("Band-Alpha", table.getValueAt(0, 0));
		card.trackname.doClick();
		assertEquals("Alpha", table.getValueAt(0, 0));
		// the file name, with the leading track numbers removed
		card.files.doClick();
		assertEquals("Alpha Song", table.getValueAt(0, 0));
		assertEquals("Beta", table.getValueAt(1, 0));
		// After the box is clicked twice, the names keep their leading numbers.
		card.removeTrackNumbers.doClick();
		card.removeTrackNumbers.doClick();
		assertEquals("01 - Alpha Song", table.getValueAt(0, 0));

		// The text is removed whatever its case, and only from the selected rows, so row 3 keeps
		// "C".
		gui.mp3localpanel.removeStringPanel.removeString.setText("ALPHA ");
		gui.mp3localpanel.removeStringPanel.goButton.doClick();
		assertEquals("01 - Song", table.getValueAt(0, 0));
		assertEquals("02 - Beta", table.getValueAt(1, 0));
		assertEquals("C", table.getValueAt(3, 0));
	}

	@Test(timeout = 60000)
	public void theFolderCardChangesTheFilesUnderTheSelectedFolder() throws Exception {
		table.setRowSelectionInterval(2, 2);
		assertTrue(gui.dirlocalpanel.isVisible());

		gui.dirlocalpanel.mp3options.artisttrack.doClick();
		assertEquals("Other-Gamma", table.getValueAt(3, 0));
		// The folder's own name and the file outside it stay unchanged.
		assertEquals("album", table.getValueAt(2, 0));
		assertEquals("01 - Alpha Song", table.getValueAt(0, 0));
	}

	@Test(timeout = 60000)
	public void aMixedSelectionShowsTheWarningCard() throws Exception {
		// A file row and a folder row selected together bring up the warning card.
		table.setRowSelectionInterval(1, 2);
		assertTrue(gui.warningPanel.isVisible());
	}

	@Test(timeout = 60000)
	public void anEditedDisplayNameIsKept() throws Exception {
		table.editCellAt(1, 0);
		((JTextField) table.getEditorComponent()).setText("My own name");
		table.getCellEditor().stopCellEditing();
		assertEquals("My own name", table.getValueAt(1, 0));
		assertEquals("My own name", gui.mp3Table.getMP3Object(1).getDisplayString());
	}
}
