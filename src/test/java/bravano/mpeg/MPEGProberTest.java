/*
 * Feeds MPEGProber hand-built byte files and checks the layer, version, bitrate, length and VBR
 * flag it reports. A plain frame header gives the length from the file size, and a Xing block
 * gives it from the frame count. A leading ID3v2 tag is skipped, and files with no frame header
 * are refused with MPEGProbeException.
 */
package bravano.mpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sollavel.maccc.gui.Fixtures;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class MPEGProberTest {

	static final byte[] HEADER = {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0x64}; // MPEG-1 Layer III, 128 kbps

	/**
	 * Joins the parts into one temporary .mp3 file, so each test can lay out header, padding and
	 * Xing block byte by byte.
	 */
	static File write(byte[]... parts) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] part : parts)
			out.write(part);
		File f = File.createTempFile("probe", ".mp3");
		Files.write(f.toPath(), out.toByteArray());
		return f;
	}

	@Test
	public void aCbrFileGivesItsLengthAndBitrate() throws Exception {
		// The fixture holds 2 × 16000 + 8 bytes before its tag; less the 8 header bytes, that is
		// 2000 ms at 128 kbps, which is 16000 bytes a second, with the ID3v1 tag left out of the
		// count.
		MPEGInfo info = MPEGProber.probeFile(Fixtures.mp3(Fixtures.folder(), "cbr.mp3", "Song", "Artist", 3, 2));
		assertFalse(info.isVBR());
		assertEquals(128, info.getBitrate());
		assertEquals(2000, info.getLength());
		assertEquals(44100, info.getSamplingRate());
		assertEquals(3, info.getLayer());
		assertEquals("Song", info.getID3().getSong());

		// MPEG-1 Layer I at 128 kbps
		info = MPEGProber.probeFile(write(new byte[] {(byte) 0xFF, (byte) 0xFF, 0x40, 0}, new byte[48004]));
		assertEquals(1, info.getLayer());
		assertEquals(128, info.getBitrate());
		// 4 + 48004 bytes less the 8 header bytes leave 48000, which at 16000 bytes a second is
		// 3000 ms.
		assertEquals(3000, info.getLength());
	}

	@Test
	public void aXingHeaderMakesItVbr() throws Exception {
		// flags 3: frame and byte counts follow; 441 frames of 1152 samples at 44100 Hz
		byte[] xing = {'X', 'i', 'n', 'g', 0, 0, 0, 3, 0, 0, 0x01, (byte) 0xB9, 0, 0x02, (byte) 0xD0, 0};
		MPEGInfo info = MPEGProber.probeFile(write(HEADER, new byte[32], xing, new byte[1000]));
		assertTrue(info.isVBR());
		// 441 × 1152 / 44100 = 11.52 s, and the byte count of 184320 over that time also comes to
		// 128 kbps.
		assertEquals(11520, info.getLength());
		assertEquals(128, info.getBitrate());

		// MPEG-2 Layer III at 24000 Hz: 17 bytes of side information, then 250 frames of 576 samples
		xing = new byte[] {'X', 'i', 'n', 'g', 0, 0, 0, 3, 0, 0, 0, (byte) 0xFA, 0, 0, (byte) 0xBB, (byte) 0x80};
		info = MPEGProber.probeFile(write(new byte[] {(byte) 0xFF, (byte) 0xF3, (byte) 0x84, 0x64}, new byte[17], xing,
				new byte[1000]));
		assertEquals(2, info.getVersion());
		assertTrue(info.isVBR());
		// 250 × 576 / 24000 = 6 s, and 48000 bytes over 6 s make the expected 64 kbps.
		assertEquals(6000, info.getLength());
		assertEquals(64, info.getBitrate());

		// flags 2: a byte count but no frame count, so no length
		xing = new byte[] {'X', 'i', 'n', 'g', 0, 0, 0, 2, 0, 0, 0x4E, 0x20};
		info = MPEGProber.probeFile(write(HEADER, new byte[32], xing, new byte[1000]));
		assertTrue(info.isVBR());
		assertEquals(0, info.getLength());
	}

	@Test
	public void anId3v2TagIsSkipped() throws Exception {
		byte[] id3v2 = {'I', 'D', '3', 3, 0, 0, 0, 0, 2, 1}; // 257 bytes of tag follow
		MPEGInfo info = MPEGProber.probeFile(write(id3v2, new byte[257], HEADER, new byte[16004]));
		assertEquals(128, info.getBitrate());
		// The size bytes 2 and 1 give 2 × 128 + 1 = 257; after the tag, 16008 bytes less 8 leave
		// 16000, one second at 128 kbps.
		assertEquals(1000, info.getLength());
	}

	@Test
	public void filesThatAreNotMpegAreRefused() throws Exception {
		for (File f : new File[] {write("not an mpeg file at all".getBytes()), write(new byte[3])}) {
			try {
				MPEGProber.probeFile(f);
				fail();
			} catch (MPEGProbeException expected) {
			}
		}
	}
}
