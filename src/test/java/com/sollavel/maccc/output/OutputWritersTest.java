/*
 * Runs each cover writer on one scanned folder whose names hold HTML and XML special characters,
 * and checks the exact text each one writes. The checks cover indenting by depth, capitalized
 * folders, escaping, the summary lines, the nesting of the clbx files, the order of a two-column
 * PDF, and the older clb format with modifyATextFile.
 */
package com.sollavel.maccc.output;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.sollavel.maccc.gui.Fixtures;
import com.sollavel.maccc.gui.MP3CD;
import com.sollavel.maccc.gui.MP3Object;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** The writers as MacccGUI.writeCovers calls them, on a scanned folder. */
public class OutputWritersTest {

	/**
	 * Entries of the shared scan, which every test reads.
	 */
	static Vector entries;
	static String base;

	@BeforeClass
	public static void scan() throws Exception {
		Fixtures.home("INDENT=true", "CAP_DIR_NAMES=true");
		File music = Fixtures.folder();
		// The title, artist and folder names carry &, <, >, quotes and an apostrophe to test each
		// writer's escaping.
		Fixtures.mp3(music, "one.mp3", "A&B<C>", "O'Neil \"Q\"", 1, 1);
		Fixtures.mp3(music, "r&b <\"live\">/two.mp3", "Two", "Artist", 2, 1);
		MP3CD cd = new MP3CD(music.getPath());
		cd.setGui(false);
		entries = cd.beginFindAllMP3Files(music.getPath());
		// The base path has no extension; each writer adds its own, such as .txt or .html.
		base = new File(Fixtures.folder(), "cover").getPath();
	}

	@Test
	public void textListsTheNamesIndentedByDepth() throws Exception {
		OutputText.writeTextFile(base, entries);
		// Each depth level adds two spaces, and the plain text is written unescaped.
		assertEquals("One\r\nR&B <\"LIVE\">\r\n  Two\r\n", Fixtures.read(new File(base + ".txt")));
	}

	@Test
	public void namesBeyondLatin1AreWrittenWhole() throws Exception {
		MP3Object song = new MP3Object(Fixtures.mp3(Fixtures.folder(), "x.mp3", null, null, 0, 1).getPath());
		song.setDisplayString("\u03a9mega caf\u00e9");
		Vector one = new Vector();
		one.add(song);
		OutputText.writeTextFile(base + "-utf", one);
		// Reading the file back as UTF-8 shows that the characters beyond Latin-1 survive.
		assertEquals("\u03a9mega caf\u00e9\r\n", new String(Files.readAllBytes(new File(base + "-utf.txt").toPath()), "UTF-8"));
	}

	@Test
	public void cdInsertMarksFoldersBoldAndSumsUp() throws Exception {
		// Folders are marked {#B}, and after a blank line the {#BI} summary counts 2 songs of one
		// second each.
		OutputCDI.writeCDIFile(base, entries);
		assertEquals("One\r\n{#B}R&B <\"LIVE\">\r\n  Two\r\n\r\n{#BI}Songs:2, Total Playtime: 00:02",
				Fixtures.read(new File(base + "-cdinsert.txt")));
	}

	@Test
	public void htmlEscapesTheNames() throws Exception {
		OutputHTML.writeHTML(base, entries);
		String html = Fixtures.read(new File(base + ".html"));
		// The apostrophe becomes &#39; and each quote becomes &quot;.
		assertTrue(html.contains("<TD>A&amp;B&lt;C&gt;</TD>\n    <TD>O&#39;Neil &quot;Q&quot;</TD>"));
		assertTrue(html.contains("<TD><B>R&amp;B &lt;&quot;LIVE&quot;&gt;</B></TD>"));
		// Each depth level adds four &nbsp;.
		assertTrue(html.contains("<TD>&nbsp;&nbsp;&nbsp;&nbsp;Two</TD>"));
		assertTrue(html.contains("<I>Songs: 2, Total Playtime: 00:02</I>"));
	}

	@Test
	public void clbxNestsTheFilesInTheirFolders() throws Exception {
		new OutputNewCDRLabel().writePlaylist(base, entries);
		String clbx = Fixtures.read(new File(base + ".clbx"));
		assertTrue(clbx.startsWith("<cdrLabel version=\"7.0\">\n"));
		// A folder entry has cm="[dir]" and encloses its files; in nm the quotes are dropped while
		// &, < and > are escaped.
		assertTrue(clbx.contains("<files>\n    <f nm=\"One\" cm=\"00:01\" sz=\"1\" sd=\"1\" fm=\"0\"></f>\n"
				+ "<f nm=\"R&amp;B &lt;LIVE&gt;\" cm=\"[dir]\""));
		assertTrue(clbx.contains("    <f nm=\"Two\" cm=\"00:01\" sz=\"1\" sd=\"1\" fm=\"0\"></f>\n</f>\n</files>\n"));
		assertTrue(clbx.endsWith("</cdrLabel>\n\r\n"));
	}

	@Test
	public void aTwoColumnPdfListsEachEntryOnceInTableOrder() throws Exception {
		File music = Fixtures.folder();
		for (int i = 10; i < 82; i++)
			Fixtures.mp3(music, "song " + i + ".mp3", null, null, 0, 1);
		MP3CD cd = new MP3CD(music.getPath());
		cd.setGui(false);
		Vector all = cd.beginFindAllMP3Files(music.getPath());
		// The two sizes give an odd and an even count of entries for the two columns.
		for (int size = 71; size <= 72; size++) {
			OutputPDF.writePDF(base, new Vector(all.subList(0, size)));
			String pdf = new String(new PdfReader(base + ".pdf").getPageContent(1), "ISO-8859-1");
			int at = -1;
			for (int i = 10; i < 10 + size; i++) {
				String name = "(Song " + i + ")Tj";
				assertTrue(size + name, pdf.indexOf(name) > at);
				at = pdf.indexOf(name);
				// The first and last positions match, so each name appears only once.
				assertEquals(size + name, at, pdf.lastIndexOf(name));
			}
		}
	}

	@Test
	public void olderClbAndModifyATextFile() throws Exception {
		OutputCDRLabel clb = new OutputCDRLabel();
		clb.setDirCount(1);
		clb.setFileCount(2);
		clb.writePlaylist(base, entries);
		String text = Fixtures.read(new File(base + ".clb"));
		assertTrue(text.startsWith("41\n.Spine text here\n"));
		assertTrue(text.contains("\n.One\n"));
		assertTrue(text.endsWith("\n0\n\r\n"));

		// The copy has CR LF turned to LF, followed by the count and the added line; a missing
		// source gives false.
		assertTrue(OutputCDRLabel.modifyATextFile(base + ".clb", "more", base + "-more.clb"));
		assertEquals(text.replace("\r\n", "\n") + OutputCDRLabel.count + "\nmore\r\n",
				Fixtures.read(new File(base + "-more.clb")));
		assertFalse(OutputCDRLabel.modifyATextFile(base + ".missing", "more", base + "-more.clb"));
	}
}
