package bravano.mpeg;

/**
 * Encapsulates an ID3 tag (version 1.1 only) and automates its generation/retrieval to/from
 * an MPEG file.
 *
 */

public class ID3Tag {  
	
	/**
	 * Fields start as empty strings, not null. Each setter calls length() on its argument, so
	 * passing null throws before anything is stored.
	 */
	String mArtist ="";
	String mSong="";
	String mAlbum = "";
	private String mYear = "";
	String mComment = "";
	int mTrack = 0;
	/**
	 * Defaults to 0 until setGenreID is called.
	 */
	int mGenreID;
	
	/**
	 * Returns the artist noted in this ID3 tag.
	 */
	
	public String getArtist(){
    		return mArtist;
    }
    
    /**
     * Sets the artist noted in this ID3 tag.
     */
    
    public void setArtist(String artist){
		// Keeps at most 30 characters, the width of this field in the 128-byte tag, so readTag and
		// writeTag agree on it.
		if(artist.length() > 30)
			artist = artist.substring(0,30);
    		mArtist = artist;
    }
    
    /**
     * Returns the song title noted in this ID3 tag.
     */
    
    public String getSong(){
        	return mSong;
    }
    
    /**
     * Sets the song title noted in this ID3 tag.
     */
    
    public void setSong(String song){
		if(song.length() > 30)
			song = song.substring(0,30);
		mSong = song;
    }
    
    /**
     * Returns the album noted in this ID3 tag.
     */
    
    public String getAlbum(){
		return mAlbum;
    }
    
    /**
     * Sets the album noted in this ID3 tag.
     */
    
    public void setAlbum(String album){
		if(album.length() > 30)
			album = album.substring(0,30);
		mAlbum = album;
    }
    
    /**
     * Returns the year noted in this ID3 tag.
     */
    
    public String getYear(){
		return mYear;
    }
    
    /**
     * Sets the year noted in this ID3 tag.
     */
    
    public void setYear(String year){
		// The year field is 4 bytes wide, so "12345" is stored as "1234".
		if(year.length() > 4)
			year = year.substring(0,4);
		mYear = year;
    }
    
    /**
     * Returns the comment noted in this ID3 tag.
     */
    
    public String getComment(){
		return mComment;
    }
    
    /**
     * Sets the comment noted in this ID3 tag.
     */
    
    public void setComment(String comment){
		if(comment.length() > 30)
			comment = comment.substring(0,30);
		mComment = comment;
    }
    
    /**
     * Returns the track number noted in this ID3 tag.
     * Returns zero if track is not set.
     */
    
    public int getTrack(){
		return mTrack;
    }
    
    /**
     * Sets the track number noted in this ID3 tag.
     * If set to zero or lower, track is not set (ID3v1.0).
     */
    
    public void setTrack(int track){
		// Any value is stored. writeTag writes a v1.1 track byte only when the value is above
		// zero.
		mTrack=track;
    }
    
    /**
     * Returns the genre ID noted in this ID3 tag.
     */
    
    public int getGenreID(){
		return mGenreID;
    }
    
    /**
     * Sets the ID of the genre to associate with this ID3
     * tag.  Values above 255 are capped at 255.
     */
    
    public void setGenreID(int genre){
	// Only the upper bound is capped. Zero and negative values are stored unchanged.
	if(genre > 255)
	    genre = 0xff;
		mGenreID = genre;
    }
} // end class
