/*
 * Changes settings on the global MP3, folder and options tabs, saves them and accepts the rescan
 * question. It then checks both the rescanned table and the written config.properties, including
 * how an unusual prefix is escaped and read back.
 */
package com.sollavel.maccc.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sollavel.maccc.utils.ConfigProperties;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

import javax.swing.JTable;

import org.junit.Test;

public class OptionsTest {

	@Test(timeout = 60000)
	public void saveWritesTheThreeTabsAndTheRescanShowsThem() throws Exception {
		File home = Fixtures.home("ADDTRACKNUMS=true");
		File music = Fixtures.folder();
		Fixtures.mp3(music, "song.mp3", "Title", "Artist", 1, 1);
		Fixtures.mp3(music, "sub/x.mp3", "X", "Artist", 2, 1);
		MacccGUI gui = Fixtures.gui(music);

		gui.globalMp3Panel.mp3options.trackartist.doClick();
		// The home started with ADDTRACKNUMS=true, so this click turns it off, as the saved file
		// shows.
		gui.globalMp3Panel.numberPanel.addTrackNumbers.doClick();
		gui.globalMp3Panel.numberPanel.addBitrate.doClick();
		gui.globalDirPanel.ddp.capitalize.doClick();
		gui.globalDirPanel.ddp.addprefix.doClick();
		// A backslash and a character beyond Latin-1 test the escaping of the saved value.
		gui.globalDirPanel.ddp.prefix.setText("C:\\disc \u03a9 ");
		gui.optionsPanel.indent.doClick();
		// The answering thread starts before the click, so it is already waiting when the question
		// shows.
		Future<String> question = Fixtures.answer("Yes");
		gui.saveButton.doClick();

		assertEquals("Rescan the folder to show the new settings?", question.get());
		JTable table = Fixtures.find(gui, JTable.class);
		assertEquals("Title-Artist [128kbps]", table.getValueAt(0, 0));
		assertEquals("C:\\disc \u03a9 SUB", table.getValueAt(1, 0));

		List<String> lines = Files.readAllLines(new File(home, "config.properties").toPath());
		// The first two lines are skipped, and the remaining settings must be in sorted order.
		List<String> settings = new ArrayList<String>(lines.subList(2, lines.size()));
		List<String> sorted = new ArrayList<String>(settings);
		Collections.sort(sorted);
		assertEquals(sorted, settings);
		assertTrue(settings.contains("DIR_PREFIX=C:\\\\disc \\u03A9 "));
		assertTrue(settings.contains("INDENT=true"));
		assertTrue(settings.contains("ADDTRACKNUMS=false"));
		assertTrue(settings.contains("ID3_TRACKARTIST=true"));
		assertTrue(settings.contains("USE_ID3=true"));
		ConfigProperties.readConfigProps();
		assertEquals("C:\\disc \u03a9 ", ConfigProperties.get("DIR_PREFIX"));
	}
}
