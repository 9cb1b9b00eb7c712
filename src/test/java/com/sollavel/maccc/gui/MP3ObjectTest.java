/*
 * Checks how MP3Object builds a display name from the file name or the ID3 tag under each setting:
 * leading track numbers, capitals, number prefixes, size, time and bitrate suffixes, folder
 * decorations and time formatting. Every entry reloads the settings file first, so each case sees
 * only the settings it turns on.
 */
package com.sollavel.maccc.gui;

import static org.junit.Assert.assertEquals;

import com.sollavel.maccc.utils.ConfigProperties;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

public class MP3ObjectTest {

	static File music;

	@BeforeClass
	public static void files() throws Exception {
		Fixtures.home("DEBUG=false"); // no other setting is on
		music = Fixtures.folder();
		Fixtures.mp3(music, "tagged.mp3", "Title", "Artist", 1, 1);
		Fixtures.mp3(music, "07-plain song.mp3", null, null, 0, 1);
		Fixtures.mp3(music, "my_album/a.mp3", "A", "Artist", 1, 1);
		Fixtures.mp3(music, "my_album/b.mp3", "B", "Artist", 2, 1);
	}

	/** The entry for the file or folder, with only the given settings on. */
	static MP3Object entry(String name, String... on) throws Exception {
		// Reloading clears whatever the previous call turned on.
		ConfigProperties.readConfigProps();
		for (String key : on)
			ConfigProperties.setBoolean(key, true);
		return new MP3Object(new File(music, name).getPath());
	}

	static String name(String file, String... on) throws Exception {
		return entry(file, on).getDisplayString();
	}

	@Test
	public void leadingTrackNumbersAreRemovedInEachForm() throws Exception {
		for (String form : new String[] {"07-song", "07_song", "07 song", "07 - song", "(07) song"}) {
			Fixtures.mp3(music, "numbers/" + form + ".mp3", null, null, 0, 1);
			assertEquals(form, "Song", name("numbers/" + form + ".mp3", "REMOVE_LEADING_TRACK"));
		}
		Fixtures.mp3(music, "numbers/(7)song.mp3", null, null, 0, 1);
		// After a bracketed number with no space, the word keeps its lower case.
		assertEquals("song", name("numbers/(7)song.mp3", "REMOVE_LEADING_TRACK"));
		Fixtures.mp3(music, "numbers/7 song.mp3", null, null, 0, 1);
		// A single digit is not taken as a track number.
		assertEquals("7 Song", name("numbers/7 song.mp3", "REMOVE_LEADING_TRACK"));
		assertEquals("07-Plain Song", name("07-plain song.mp3"));
	}

	@Test
	public void wordsAreCapitalizedAfterEachDelimiter() {
		// Outer spaces are trimmed, each word is lowered and then has its first letter raised, and
		// space, dash, underscore, ampersand and opening brackets all start a new word.
		assertEquals("Hello World-Foo_Bar&Baz(Qux[X{Y", MP3Object.capitalizeAllWords(" hello wORLD-foo_bar&baz(qux[x{y "));
		// Spaces, dashes and underscores are removed from both ends.
		assertEquals("Song", MP3Object.trimit(" -_Song- "));
	}

	@Test
	public void id3FormatsAndTheUnknownPlaceholder() throws Exception {
		assertEquals("Title", name("tagged.mp3", "USE_ID3", "ID3_TRACKNAME"));
		assertEquals("Title-Artist", name("tagged.mp3", "USE_ID3", "ID3_TRACKARTIST"));
		assertEquals("Artist-Title", name("tagged.mp3", "USE_ID3", "ID3_ARTISTTRACK"));
		MP3Object untagged = entry("07-plain song.mp3", "USE_ID3", "ID3_ARTISTTRACK");
		// Each missing ID3 part shows as "???".
		assertEquals("???-???", untagged.getDisplayString());
		assertEquals("???", untagged.getID3Artist());
		untagged.setUseID3(false);
		assertEquals("07-Plain Song", untagged.getDisplayString());
	}

	@Test
	public void cdAndFolderTrackNumbersComeBeforeTheName() throws Exception {
		MP3Object mp3 = entry("07-plain song.mp3", "REMOVE_LEADING_TRACK", "ADDTRACKNUMS", "ADDFOLDTRACKNUMS");
		mp3.setCDTrackNum("12");
		mp3.setFolderTrackNum("3");
		// The folder number comes first, then the CD number, then the name with its "07-" removed.
		assertEquals("3-12-Plain Song", mp3.getDisplayString());
	}

	@Test
	public void sizeTimeAndBitrateSuffixes() throws Exception {
		// The file is 16000 + 8 + 128 = 16136 bytes, shown as 0.02 MB, and one second shows as
		// 00:01.
		assertEquals("Tagged [0.02MB][00:01] [128kbps]", name("tagged.mp3", "ADD_SIZE", "ADD_PLAYTIME", "ADD_BITRATE"));
		assertEquals("Tagged [00:01]", name("tagged.mp3", "ADD_PLAYTIME"));
		assertEquals("Tagged [0.02MB]", name("tagged.mp3", "ADD_SIZE"));
	}

	@Test
	public void folderNames() throws Exception {
		assertEquals("my_album", name("my_album"));
		MP3Object dir = entry("my_album", "CAP_DIR_NAMES", "ADD_TIME_TO_DIRS", "ADD_COUNT_TO_DIRS", "ADD_FOLDER_NUMBERS",
				"ADD_PREFIX_TO_DIRS", "CONVERT_UNDERSCORE_TO_SPACE");
		assertEquals("00:02", dir.getPlaytime());
		ConfigProperties.set("DIR_PREFIX", "> ");
		dir.setFolderTrackNum("4");
		// The order is prefix, bracketed folder number, the name in capitals with its underscore
		// made a space, then the file count and the summed time.
		assertEquals("> [4]MY ALBUM [2][00:02]", dir.getDisplayString());
		// Two files of 16136 bytes make 32272, shown as 0.03.
		assertEquals("0.03", dir.getSize());
		assertEquals("my_album [00:02]", name("my_album", "ADD_TIME_TO_DIRS"));
		assertEquals("my_album [2]", name("my_album", "ADD_COUNT_TO_DIRS"));
		new File(music, "empty").mkdir();
		assertEquals("empty", name("empty", "ADD_TIME_TO_DIRS", "ADD_COUNT_TO_DIRS"));
	}

	@Test
	public void displayTimes() {
		// 999 ms is cut down to 00:00, and an hour or more adds an hours field.
		assertEquals("00:00", MP3Object.getDisplayTime(999));
		assertEquals("01:05", MP3Object.getDisplayTime(65000));
		assertEquals("1:02:05", MP3Object.getDisplayTime(3725000));
	}
}
