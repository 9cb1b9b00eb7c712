/*
 * Holds the encoding details that MPEGProber.probeFile decodes from the first frame header and any
 * Xing or Lame header, filling each field through the setters before returning the object as an
 * MPEGInfo. Setters store values as given, with no range checks.
 */
package bravano.mpeg;

//Holds MPEG encoding details

//See MPEGInfo interface for description.
class ProbedMPEGInfo implements MPEGInfo {
	
	/**
	 * Set to 1 for MPEG-1 or 2 for MPEG-2, from the header's version bit.
	 */
	int mVersion;
        int mLayer;  //specified as value 1, 2, and 3
        boolean mVBR;
        boolean mPadding;
        /**
         * In kbit/s; a VBR file whose computed length is zero keeps 0.
         */
        int mBitrate;
        int mSamplingRate;
        /**
         * The header's two mode bits plus one, so 2 means joint stereo and 4 single channel.
         */
        int mChannelMode; 
        boolean mIntensityStereo;
        boolean mMSStereo;
        int mIntensityBands;
        /**
         * In milliseconds; for CBR, 16000 bytes at 128 kbit/s gives 16000/16 = 1000.
         */
        long mLength;
        /**
         * The Xing/Lame bytes field, or the file length less the read position, four header bytes
         * and a 128-byte tag when present.
         */
        long mFileSize;
        boolean mCRCProtected;
        boolean mCopyright;
        boolean mOriginal;
        /**
         * Null when the file has no trailing TAG block.
         */
        ID3Tag mID3;
	
        public int getVersion(){ return mVersion; }
        public void setVersion(int version){ mVersion = version; }
        
        public int getLayer(){
        	return mLayer;
        }
        public void setLayer(int layer){
        	mLayer = layer;
        }
        
        public boolean isVBR(){ return mVBR; }
        public void setVBR(boolean vbr){ mVBR = vbr; }
        
        public boolean isPadding(){ return mPadding; }
        public void setPadding(boolean padding){ mPadding = padding; }
	
        public int getBitrate(){ return mBitrate; }
        public void setBitrate(int bitrate){ mBitrate = bitrate; }
        
        public int getSamplingRate(){ return mSamplingRate; }
        public void setSamplingRate(int samplingRate){ mSamplingRate = samplingRate; }
        
        public int getChannelMode(){ return mChannelMode; }
        public void setChannelMode(int channelMode){ mChannelMode = channelMode; }
        
        public boolean isIntensityStereo(){ return mIntensityStereo; }
        public void setIntensityStereo(boolean intensityStereo){ mIntensityStereo = intensityStereo; }
        
        public boolean isMSStereo(){ return mMSStereo; }
        public void setMSStereo(boolean msStereo){ mMSStereo = msStereo; }
        
        public int getIntensityBands(){ return mIntensityBands; }
        public void setIntensityBands(int intensityBands){ mIntensityBands = intensityBands; }
        
        public long getLength(){ return mLength; }
        public void setLength(long length){ mLength = length; }
        
        public long getFileSize(){ return mFileSize; }
        public void setFileSize(long fileSize){ mFileSize = fileSize; }
        
        public boolean isCRCProtected(){ return mCRCProtected; }
        public void setCRCProtected(boolean crcprotected){ mCRCProtected = crcprotected; }
        
        public boolean isCopyright(){ return mCopyright; }
        public void setCopyright(boolean copyright){ mCopyright = copyright; }
        
        public boolean isOriginal(){ return mOriginal; }
        public void setOriginal(boolean original){ mOriginal = original; }

        public ID3Tag getID3(){ return mID3; }
        public void setID3(ID3Tag id3){ mID3 = id3; }
}
