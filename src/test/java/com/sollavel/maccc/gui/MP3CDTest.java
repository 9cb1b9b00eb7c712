/*
 * Scans a folder tree with MP3CD and checks the order, depth and numbering of its entries and the
 * totals it reports.
 */
package com.sollavel.maccc.gui;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

public class MP3CDTest {

	@Test
	public void filesComeBeforeFoldersInCaseInsensitiveOrder() throws Exception {
		Fixtures.home("FOLDER_NUMBER_START=2");
		File music = Fixtures.folder();
		Fixtures.mp3(music, "b.mp3", "B", "X", 0, 1);
		Fixtures.mp3(music, "A.MP3", "A", "X", 0, 1);
		Files.write(new File(music, "bad.mp3").toPath(), "not mpeg".getBytes());
		Files.write(new File(music, "c.txt").toPath(), "text".getBytes());
		Fixtures.mp3(music, "Zdir/z.mp3", "Z", "X", 0, 1);
		Fixtures.mp3(music, "adir/a1.mp3", "A1", "X", 0, 1);
		Fixtures.mp3(music, "adir/sub/s.mp3", "S", "X", 0, 1);

		MP3CD cd = new MP3CD(music.getPath());
		cd.setGui(true);
		Vector entries = cd.beginFindAllMP3Files(music.getPath());

		// Files come before folders with case ignored, and each folder is followed by its
		// contents; bad.mp3 and c.txt get no entry.
		String[] names = {"A.MP3", "b.mp3", "adir", "a1.mp3", "sub", "s.mp3", "Zdir", "z.mp3"};
		int[] depths = {0, 0, 0, 1, 1, 2, 0, 1};
		// CD numbers count the broken file too; folders are numbered from FOLDER_NUMBER_START
		String[] cdNumbers = {"1", "2", null, "4", null, "5", null, "6"};
		// Files are numbered from 1 within their own folder.
		String[] folderNumbers = {"1", "2", "2", "1", "3", "1", "4", "1"};
		assertEquals(names.length, entries.size());
		for (int i = 0; i < names.length; i++) {
			MP3Object o = (MP3Object) entries.elementAt(i);
			assertEquals(names[i], o.getFilename());
			assertEquals(names[i], depths[i], o.getDepth());
			if (cdNumbers[i] != null)
				assertEquals(names[i], cdNumbers[i], o.cd_track_num);
			assertEquals(names[i], folderNumbers[i], o.folder_track_num);
		}
		// The six files include bad.mp3, and the four folders include the scanned folder itself
		// besides adir, sub and Zdir.
		assertEquals(6, cd.getFileCount());
		assertEquals(4, cd.getDirCount());
		// After setGui(true) the progress listener is a ProgressGUI, whose upper label gives the
		// totals.
		assertEquals("Found 4 folders and 6 MP3s", ((ProgressGUI) cd.progressListener).upperText.getText());
	}
}
