/*
 * Presses the save buttons of a scanned main panel and checks the results. With all five formats
 * on, each output file holds every entry. With the mistakes tried one by one, each gives its own
 * message and no file is written.
 */
package com.sollavel.maccc.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;

import java.io.File;
import java.util.concurrent.Future;

import javax.swing.JCheckBox;

import org.junit.Test;

public class WriteCoversTest {

	@Test(timeout = 60000)
	public void saveWritesTheFiveFilesWithTheEntries() throws Exception {
		File out = Fixtures.folder();
		Fixtures.home("OUTPUTDIR=" + out, "OUTFILE=cover", "OUTPUTPDF=true", "OUTPUTTXT=true", "OUTPUTCDR=true",
				"OUTPUTCDI=true", "OUTPUTHTML=true", "CAP_DIR_NAMES=true");
		File music = Fixtures.folder();
		Fixtures.mp3(music, "one.mp3", "Song & One", "Artist", 1, 1);
		Fixtures.mp3(music, "Disc_Two/two.mp3", "Two", "Artist", 2, 1);
		MacccGUI gui = Fixtures.gui(music);

		// The answering thread starts first, so it is waiting when the message shows.
		Future<String> message = Fixtures.answer("OK");
		gui.outputSaveButton.doClick();
		assertEquals("The covers were written successfully.", message.get());

		String[] names = {"One", "DISC_TWO", "Two"};
		// Page text is drawn with Tj operators, so each name appears as "(name)Tj".
		String pdf = new String(new PdfReader(new File(out, "cover.pdf").getPath()).getPageContent(1), "ISO-8859-1");
		for (String name : names) {
			// Songs are named from their files, so "one.mp3" gives "One", and the folder is
			// capitalized with its underscore kept.
			assertTrue(pdf.contains("(" + name + ")Tj"));
			// The text outputs end each line with CR LF.
			assertTrue(Fixtures.read(new File(out, "cover.txt")).contains(name + "\r\n"));
			assertTrue(Fixtures.read(new File(out, "cover-cdinsert.txt")).contains(name + "\r\n"));
			assertTrue(Fixtures.read(new File(out, "cover.clbx")).contains("nm=\"" + name + "\""));
		}
		// the HTML list shows the ID3 titles of the songs and the names of the folders
		String html = Fixtures.read(new File(out, "cover.html"));
		assertTrue(html.contains("<TD>Song &amp; One</TD>"));
		assertTrue(html.contains("<B>DISC_TWO</B>"));
	}

	@Test(timeout = 60000)
	public void mistakesAreReportedAndNothingIsWritten() throws Exception {
		File out = Fixtures.folder();
		Fixtures.home("OUTPUTDIR=" + out, "OUTFILE=cover", "OUTPUTTXT=true");
		File music = Fixtures.folder();
		MacccGUI gui = Fixtures.gui(music);

		Future<String> message = Fixtures.answer("OK");
		// With no files scanned, the write button refuses at once.
		gui.writeButton.doClick();
		assertEquals("There is nothing to print: scan a folder of MP3s first.", message.get());

		Fixtures.mp3(music, "one.mp3", "One", "Artist", 1, 1);
		// Rescans directly, with no dialog to answer.
		gui.mp3Table.createTable(music.getPath());
		JCheckBox text = gui.outputPanel.textout;
		text.setSelected(false);
		message = Fixtures.answer("OK");
		gui.outputSaveButton.doClick();
		assertEquals("Please choose at least one output format.", message.get());

		text.setSelected(true);
		gui.outputPanel.dest.setText("");
		message = Fixtures.answer("OK");
		gui.outputSaveButton.doClick();
		assertEquals("Please choose an output folder.", message.get());

		gui.outputPanel.dest.setText(new File(out, "missing").getPath());
		message = Fixtures.answer("OK");
		gui.outputSaveButton.doClick();
		assertEquals("The output folder does not exist.", message.get());
		// None of the refused attempts left a file in the output folder.
		assertEquals(0, out.list().length);
	}
}
