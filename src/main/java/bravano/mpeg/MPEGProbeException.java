package bravano.mpeg;

/**
 * An exception that is thrown when an invalid MPEG audio file is probed by the
 * MPEGProber.
 *
 */

public class MPEGProbeException extends Exception {
	
	/**
	 * Creates a new MPEGProbeException with no message string.
	 */
	
	public MPEGProbeException(){
		// Thrown by MPEGProber.probeFile when no usable frame header is found or a header value is
		// illegal.
		super();
	}
	
	/**
	 * Creates a new MPEGProbeException with the specified message string.
	 * 
	 * @param message A text message associated with the exception.
	 */

	public MPEGProbeException(String message){
		super(message);
	}

}
