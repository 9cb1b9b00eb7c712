/*
 * Checks that ID3Tagger writes a tag that reads back field by field, with each text field cut at
 * thirty bytes and the track number sharing room with the comment, and that writing again replaces
 * the old tag in place instead of adding another.
 */
package bravano.mpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sollavel.maccc.gui.Fixtures;

import java.io.File;

import org.junit.Test;

public class ID3TaggerTest {

	@Test
	public void aWrittenTagReadsBack() throws Exception {
		File f = Fixtures.mp3(Fixtures.folder(), "a.mp3", null, null, 0, 1);
		long length = f.length();
		// A fixture written with a null title has no tag, so reading it gives null.
		assertNull(ID3Tagger.readTag(f));

		ID3Tag tag = new ID3Tag();
		tag.setSong("A song title longer than thirty characters");
		tag.setArtist("Artist");
		tag.setAlbum("Album");
		tag.setYear("2005");
		tag.setComment("Comment");
		tag.setTrack(7);
		tag.setGenreID(17);
		ID3Tagger.writeTag(f, tag);

		ID3Tag read = ID3Tagger.readTag(f);
		// The title keeps only its first thirty characters.
		assertEquals("A song title longer than thirt", read.getSong());
		assertEquals("Artist", read.getArtist());
		assertEquals("Album", read.getAlbum());
		assertEquals("2005", read.getYear());
		assertEquals("Comment", read.getComment());
		assertEquals(7, read.getTrack());
		assertEquals(17, read.getGenreID());
		// Tagging an untagged file adds exactly 128 bytes at its end.
		assertEquals(length + 128, f.length());
	}

	@Test
	public void withoutATrackTheCommentTakesThirtyBytes() throws Exception {
		File f = Fixtures.mp3(Fixtures.folder(), "a.mp3", null, null, 0, 1);
		ID3Tag tag = new ID3Tag();
		tag.setComment("A comment of thirty characters");
		ID3Tagger.writeTag(f, tag);

		ID3Tag read = ID3Tagger.readTag(f);
		assertEquals(0, read.getTrack());
		assertEquals("A comment of thirty characters", read.getComment());
	}

	@Test
	public void rewritingReplacesTheTag() throws Exception {
		File f = Fixtures.mp3(Fixtures.folder(), "a.mp3", "Old", "Old artist", 1, 1);
		long length = f.length();
		ID3Tag tag = ID3Tagger.readTag(f);
		tag.setSong("New");
		// Track 200 and genre 255 are above 127, so they check that the bytes read back as
		// unsigned values.
		tag.setTrack(200);
		tag.setGenreID(255);
		ID3Tagger.writeTag(f, tag);

		assertEquals(length, f.length());
		assertEquals("New", ID3Tagger.readTag(f).getSong());
		assertEquals("Old artist", ID3Tagger.readTag(f).getArtist());
		assertEquals(200, ID3Tagger.readTag(f).getTrack());
		assertEquals(255, ID3Tagger.readTag(f).getGenreID());
	}
}
