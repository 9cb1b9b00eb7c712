package bravano.mpeg;

/**
 * Allows easy access to MPEG audio encoding information via an MPEGProber.  Allows retrieval
 * of information such as encoding properties and song length.
 *
 */

public interface MPEGInfo {
	
	public int getVersion();
	
	public int getLayer();
	
	public boolean isVBR();
	
	public int getBitrate();
	
	public int getSamplingRate();
	
	/**
	 * The channel mode is the header's 2-bit mode plus one, so 2 is joint stereo and 4 is single
	 * channel.
	 */
	public int getChannelMode();
	
	public boolean isIntensityStereo();
	
	public boolean isMSStereo();
	
	public int getIntensityBands();
	
	/**
	 * Length is in milliseconds on both probe paths.
	 */
	public long getLength();
	
	public long getFileSize();
	
	public boolean isCRCProtected();
	
	public boolean isCopyright();
	
	public boolean isOriginal();
	
	public ID3Tag getID3();
}
