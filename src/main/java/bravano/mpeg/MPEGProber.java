package bravano.mpeg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Probes an MPEG audio file (Layer I - Layer 3) for encoding and length information
 * to store as an MPEGInfo object.
 * 
 * The file passed to the probeFile() must exist.
 * 
 * Searches for but does not decode first valid frame in MPEG audio stream, and assumes 
 * that subsequent frames follow with consistent property specification.  A Xing or
 * Lame header following the first frame header marks the stream as VBR.
 * 
 * It ignores other ID3 tags that do not follow
 * standard "TAG" text representation.
 *
 */

public class MPEGProber {
	
    //Stored bitrates all in kbits
    private static final int[] bitRateV1L1={-1,32,64,96,128,160,192,224,256,288,320,
	    352,384,416,448,-1};
    private static final int[] bitRateV1L2={-1,32,48,56,64,80,96,112,128,160,192,
	    224,256,320,384,-1};
    private static final int[] bitRateV1L3={-1,32,40,48,56,64,80,96,112,128,160,
	    192,224,256,320,-1};
    private static final int[] bitRateV2L1={-1,32,48,56,64,80,96,112,128,144,160,
	    176,192,224,256,-1};
    private static final int[] bitRateV2L2={-1,8,16,24,32,40,48,56,64,80,96,112,
	    128,144,160,-1};
    /**
     * MPEG-2 Layer III shares the Layer II table. In every table, indexes 0 and 15 hold -1, which
     * probeFile rejects as an illegal bitrate.
     */
    private static final int[] bitRateV2L3=bitRateV2L2;
    //indexed by the version ID bit (0 = MPEG-2, 1 = MPEG-1), then by layer
    private static final int[][][] bitRates={{{},bitRateV2L1,bitRateV2L2,bitRateV2L3},
	    {{},bitRateV1L1,bitRateV1L2,bitRateV1L3}};
    
    /**
     * Rows are selected by the version ID bit: 0 gives the MPEG-2 rates and 1 the MPEG-1 rates.
     * The column is the 2-bit rate index, and index 3 is rejected by isMPEGHeader.
     */
    private static final int[][] sampleRates={{22050,24000,16000},
            {44100,48000,32000}};
    
    /**
     * Indexed by the version ID bit as sampleRates, then by layer 1 to 3. Entry 0 is unused.
     */
    private static final int[][] samplesPerFrame={{-1,384,1152,576},{-1,384,1152,1152}};
    
    
	
	//--Static methods
    public static MPEGInfo probeFile(File f) throws FileNotFoundException, IOException, MPEGProbeException{
	// Counts bytes consumed from the stream up to the end of the frame header. The CBR branch uses
	// it to size the audio data.
	int position=0;
	ProbedMPEGInfo info;
		
	//open the FileInputStream to the MPEG frame data
	FileInputStream fis = new FileInputStream(f);//throws FileNotFoundException
	
	try{
	    //Step 1.  Find first valid frame, can be preceded by ID3v2 stream
	    //Read first four bytes
	    byte b[] = new byte[4];
	    if(fis.read(b) < 4)
		throw (new MPEGProbeException("Not a valid MPEG audio file: too short"));
	    info = new ProbedMPEGInfo();
	    
	    //check for an ID3v2 skip
	    String id = new String(b,0,3).toLowerCase();
	    position+=4;
	    // Matched case-insensitively against the first three bytes.
	    if(id.equals("id3")){
		//skip the ID3 tag by first finding out the length
		b=new byte[6];
		if(fis.read(b) < 6)
		    throw (new MPEGProbeException("Found invalid ID3v2 header.  File ends unexpectedly."));
		// The ID3v2 size is four 7-bit bytes, so 0,0,2,1 gives 2*128+1 = 257 bytes after the
		// 10-byte header.
		position+=6;
		
		//version is b[0], flags is b[1], size is b[2-5]
		int skip = b[2]*(2097152)+b[3]*(16384)+b[4]*(128)+b[5];
		fis.skip(skip);
		position+=skip;
		
		
		//read next four bytes
		position+=4;
		b=new byte[4];
		if(fis.read(b) < 4)
			throw (new MPEGProbeException("Not a valid MPEG audio file: too short"));
	    }
	    
	    //we should now be at the MPEG audio frame
	    int headerInt = extractInt(b,0,4);
	    // Slides a 4-byte window one byte at a time until it forms a valid header. The left shift
	    // drops the oldest byte.
	    while(! isMPEGHeader(headerInt)){
		int in = fis.read();
		position++;
		if(in == -1)
		    throw (new MPEGProbeException("Not a valid MPEG audio file: cannot find first frame"));
		headerInt = (headerInt << 8) | in; //shift left and append last byte
	    }
	    
	    //We've found the frame.  read the header
	    
	    //first 11 bits are sync word
	    
	    //get ID - 1 bit
	    int mpegVersion = (headerInt >> 19) & 1;
	
	    //layer - 2 bit
	    int layer = 4 - ((headerInt >> 17) & 3) ;
	    // Layer bits 11, 10 and 01 map to layers 1, 2 and 3. Bits 00 would give 4, which
	    // isMPEGHeader already rejects.
	    info.setLayer(layer);
	    if(info.getLayer() == 4)
		throw (new MPEGProbeException("Invalid layer specified in MPEG file"));
	    
	    //0=CRC stream, 1=no CRC
	    info.setCRCProtected(((headerInt >> 16) & 1) != 1);
	    
	    //4 bit bitrate selector
	    int bitrateIndex = (headerInt >> 12) & 0xF;
	    
	    //2 bit frequency info
	    info.setSamplingRate(sampleRates[mpegVersion][(headerInt >> 10) & 3]);
	
	    //0 = std ch, 1 = join ch, 2= dual ch, 3=single ch
	    info.setChannelMode( ((headerInt >> 6) &3)+1);
	    
	    //mode extension for joint stereo (bit 0 = intensity, bit 1 = MS stereo)
	    int modeExtension = ((headerInt >> 4) &3);
	    if(info.getChannelMode() == 2){ //joint stereo
		if(info.getLayer() == 3){
		    info.setIntensityBands(-1); //not applicable for LAYER III
		    if((modeExtension & 1) == 1)
			info.setIntensityStereo(true);
		    if((modeExtension & 2) == 2)
			info.setMSStereo(true);
		}else{
		    info.setIntensityBands(modeExtension+1);
		}
	    }else
		info.setIntensityBands(-1);
	    
	    //Emphasis - ignored
	    
	    //copyright - 1 = copyright, 0 = not
	    info.setCopyright(((headerInt >> 3) & 1) == 1);
	    
	    //original - 1 = true, 0 = false
	    info.setOriginal(((headerInt >> 2)& 1) == 1);
	    
	    //Step 2:  Find XING/LAME Vendor ID header
	    int skipVal=0;
	    // The Xing/Lame ID follows the side information, whose size depends on version and channel
	    // count.
	    if(mpegVersion==1){
		info.setVersion(1);
		if(info.getChannelMode() != 4) //not single channel
		    skipVal=32;
		else
		    skipVal=17;
	    }else if(mpegVersion==0){
		info.setVersion(2);
		if(info.getChannelMode() != 4) //not single channel
		    skipVal=17;
		else
		    skipVal=9;
	    }
	    
	    //Get the ID3 tag if it exists
	    info.setID3(ID3Tagger.readTag(f));
	    
	    if(fis.skip(skipVal) != skipVal)
		throw (new MPEGProbeException("Could not seek in MPEG file"));
	    
	    b=new byte[4];
	    fis.read(b); //we're now at the Xing header ID
	    String tag = new String(b);
	    if(tag.equals("Xing") || tag.equals("Lame")){
		//VBR header: read the flags and the frame and byte counts
		info.setVBR(true);
		
		//read the flags
		fis.read(b);
		int flags = extractInt(b,0,4);
		
		//frames and bytes?
		int frames=0;
		// Bit 0 of the flags marks the frame count as present. Without it, frames stays 0 and the
		// length is 0.
		if((flags & 1) ==1){ //Frames field is valid
		    //total frames
		    fis.read(b);
		    frames=extractInt(b,0,4);
		}
		
		if((flags & 2) ==2){ //Bytes field is valid
		    //total bytes
		    fis.read(b);
		    info.setFileSize(extractInt(b,0,4));
		}
		
		// For example, 1000 Layer III frames at 44100 Hz give 1000*1152*1000/44100 = 26122 ms.
		final long total = 1000L*MPEGProber.samplesPerFrame[mpegVersion][info.getLayer()]*frames;
		info.setLength(total/info.getSamplingRate());
		// Bits divided by milliseconds gives kbit/s, matching the CBR tables. With no length the
		// bitrate stays 0.
		if(info.getLength() > 0)
		    info.setBitrate( (int)(info.getFileSize() * 8 /  info.getLength()));
	    }else{
		
		// File size less the bytes up to and past the first header, and less 128 when a TAG block
		// exists.
		long audioBytes = f.length()-position-4-(info.getID3() != null ? 128 : 0);//account header bytes read from MPEG start and ID3 if it exists
		info.setFileSize(audioBytes);	
		    
		//standard CBR header
		info.setBitrate(MPEGProber.bitRates[mpegVersion][info.getLayer()][bitrateIndex]);
		// The bitrate is in kbit/s, so bitrate/8 is bytes per millisecond. For example, 1,280,000
		// bytes at 128 kbit/s gives 1,280,000/16 = 80000 ms.
		if(info.getBitrate() == -1)
		    throw (new MPEGProbeException("Illegal bitrate specified"));
		//bitrate needs to be converted into Bps for length calcualtion
		info.setLength(info.getFileSize()/(info.getBitrate()/8));
	    }
	    
	}catch(MPEGProbeException e){
	    fis.close();
	    throw e;
	}finally{
	    fis.close();
	}
	
	return info;
    }
	

    //Extracts x bytes of int data from a byte array and returns it in an int
    private static int extractInt(byte[] b, int offset, int bytesInvolved){
	// Big-endian: {0x01,0x02} gives 258. The & 0xFF stops negative bytes from sign-extending.
	int out=0;
	for(int x=0; x<bytesInvolved; x++){
	    out += b[x+offset] & 0xFF;
	    if(x+1 < bytesInvolved)
		out = out << 8;  //shift to make room for next byte
	}
	return out;
    }
    

    /**
     * Rejects a missing 11-bit sync, layer bits 00, bitrate index 15, sample rate index 3 and the
     * reserved version bits 01.
     */
    private static boolean isMPEGHeader(int i){
	//first 11 bits must be the same
	if((i & 0xFFE00000) != 0xFFE00000)
	    return false;
	    
	//bits 17 and 18 cannot be 00
	if(((i >> 17) & 3) == 0)
	    return false;
	  
	//bits 12-15 cannot be 1111
	if(((i>>12) & 0xF) == 0xF)
	    return false;
	
	//bits 10-11 cannot be 11
	if(((i>>10) & 0x3) == 0x3)
	    return false;
	
	//bits 19-20 cannot be 01
	if(((i >> 19) & 0x3) == 0x1)
	    return false;
	
	return true;
    }
}
