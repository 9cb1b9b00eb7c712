package bravano.mpeg;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Provides static methods to read and write ID3 tags to MPEG files (v1.1 only).
 *
 */

public class ID3Tagger {
	
	/**
	 * Reads the ID3 tag info for an MPEG audio file.
	 */
	
	public static ID3Tag readTag(File file) throws IOException, FileNotFoundException{
		if(! file.exists())
			throw new FileNotFoundException(file.getName());
		
		// Opened read-only, and every return path closes it. A file shorter than 128 bytes cannot
		// hold the tag, so null is returned.
		RandomAccessFile f = new RandomAccessFile(file,"r");
		
		//try to read the TAG block
		if(f.length() < 128){
			f.close();
			return null;
		}
		
		//Seek to 128 from the end of the file and read in the next 128 bytes
		f.seek(f.length()-128);
		byte[] buffer = new byte[128];
		f.read(buffer);
		
		ID3Tag tag = new ID3Tag();
		
		// The tag is recognised only when the last 128 bytes begin with "TAG", and null is
		// returned otherwise. trim() strips the trailing zero bytes and spaces that pad each
		// field.
		if(((char)buffer[0] == 'T') && ((char)buffer[1] == 'A') && ((char)buffer[2] == 'G')){
			//we have a valid tag.  Fill it in:
			
			//song title - offset 3 to 32 (value 3 with length 30)
			tag.setSong(new String(buffer,3,30,"ISO8859_1").trim());
			
			//artist - offset 33 to 62
			tag.setArtist(new String(buffer,33,30,"ISO8859_1").trim());
			
			//album - offset 63 to 92
			tag.setAlbum(new String(buffer,63,30,"ISO8859_1").trim());
			
			//year - offset 93 to 96
			tag.setYear(new String(buffer,93,4,"ISO8859_1").trim());
			
			//comment - offset 97 to 126, or 97 to 124 followed by a zero byte and the track
			if(buffer[125] == 0){
				//its a version 1.1 tag
				tag.setTrack(buffer[126] & 0xFF);
				//comment is 2 bytes shorter
				tag.setComment(new String(buffer,97,28,"ISO8859_1").trim());
			}else{
				// A nonzero byte at offset 125 means the comment uses all 30 bytes and no track is
				// present (v1.0).
				tag.setTrack(0);
				tag.setComment(new String(buffer,97,30,"ISO8859_1").trim());
			}
			
			//genre - offset 127 to 127
			tag.setGenreID(buffer[127] & 0xFF);
		}else{
			//no tag info
			f.close();
			return null;
		}
		
		f.close();
		return tag;
	}
	
	/**
	 * Writes the ID3 tag info for an MPEG audio file.
	 * 
	 * Assumes values within size limitation specified in ID3 v1.1 tag.
	 */
	
	public static boolean writeTag(File file, ID3Tag tag) throws IOException,
	FileNotFoundException{
		if(! file.exists())
			throw new FileNotFoundException(file.getName());
		
		// readTag below opens the file separately and closes its own handle. It decides whether an
		// existing 128-byte block is overwritten or a new one is appended.
		RandomAccessFile f = new RandomAccessFile(file,"rw");
		try{
		
			//Seek to end of file (or 128 from end if there is a tag)
			if(readTag(file) == null)
				f.seek(f.length());
			else
				f.seek(f.length()-128);
		
			//Write out tag
			f.writeBytes("TAG");

			//Song
			StringBuffer songBuffer;
			if(tag.getSong() != null)
				songBuffer = new StringBuffer(tag.getSong());
			else
				songBuffer = new StringBuffer();
			songBuffer.setLength(30);
			f.writeBytes(songBuffer.toString());
		
			//Artist
			StringBuffer artistBuffer;
			if(tag.getArtist() != null)
				artistBuffer= new StringBuffer(tag.getArtist());
			else
				artistBuffer = new StringBuffer();
			artistBuffer.setLength(30);
			f.writeBytes(artistBuffer.toString());
		
			//Album
			StringBuffer albumBuffer;
			if(tag.getAlbum() !=null)
				albumBuffer = new StringBuffer(tag.getAlbum());
			else
				albumBuffer = new StringBuffer();
			albumBuffer.setLength(30);
			f.writeBytes(albumBuffer.toString());
		
			//Year
			StringBuffer yearBuffer;
			if(tag.getYear() != null)
				yearBuffer = new StringBuffer(tag.getYear());
			else
				yearBuffer = new StringBuffer();
			yearBuffer.setLength(4);
			f.writeBytes(yearBuffer.toString());
		
			//Comment and track
			StringBuffer commentBuffer;
			if(tag.getComment() != null)
				commentBuffer = new StringBuffer(tag.getComment());
			else
				commentBuffer = new StringBuffer();
			// A positive track shortens the comment to 28 bytes, so byte 125 is zero and byte 126
			// holds the track. This is the layout readTag detects as v1.1.
			if(tag.getTrack() > 0)
				commentBuffer.setLength(28);
			else
				commentBuffer.setLength(30);
			f.writeBytes(commentBuffer.toString());
		
			if(tag.getTrack() > 0){
				f.writeByte(0);
				// writeByte keeps the low 8 bits, so a track of 300 is written as 44.
				f.writeByte(tag.getTrack());
			}
		
			//Genre
			f.writeByte(tag.getGenreID());
		
			// Either branch writes exactly 128 bytes: 3+30+30+30+4+30+1, or 3+30+30+30+4+28+1+1+1.
		}finally{
			f.close();
		}
		return true;
	}
}
