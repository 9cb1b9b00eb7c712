/*
 * Scans a directory through MP3CD and shows each MP3Object it finds as one row of a JTable, using
 * a table model that is built in createTable. Row i always reads element i of the mp3files Vector.
 * The model, the display-name renderer and the setters all share that Vector and tableView, so
 * createTable must run before the getters and setters that use them. setMP3Object and
 * setMP3Objects replace entries in place and tell the table which row changed. Column 1 shows a
 * bitrate icon for files and a folder icon for everything else.
 */
package com.sollavel.maccc.gui;

import com.sollavel.maccc.utils.CurrentVersion;
import com.sollavel.maccc.utils.ResourceStrings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Date;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class MP3Table 
{
    String dir;
    JTable tableView;
    TableModel dataModel;
    JPanel panel;
    Dimension origin = new Dimension(0,0);
    /**
     * Row height in pixels, applied at the end of every createTable call.
     */
    final int INITIAL_ROWHEIGHT = 20;
    /**
     * Both counts are copied from MP3CD after each scan and stay 0 until createTable has run.
     */
    int filecount = 0;
    int dircount = 0;
    /**
     * Scan result that the model, the renderer and the setters all index by table row; each
     * createTable call replaces it.
     */
    Vector mp3files;
    
	// Bitrate icons
	final ImageIcon less48icon;
    final ImageIcon the48icon;
    final ImageIcon the56icon;
    final ImageIcon the64icon;
    final ImageIcon the96icon;
    final ImageIcon the112icon;
    final ImageIcon the128icon;
    final ImageIcon the160icon;
    final ImageIcon the192icon;
    final ImageIcon the256icon;

    /**
     * Shown in column 1 for any row whose type is not TYPE_FILE.
     */
    final ImageIcon foldericon;
    	

    
    /**
     * createImageIcon prefixes "/images/", so each bitrate icon resolves on the class path as, for
     * example, "/images/fluor/128.png".
     */
    public MP3Table ()
    {
    	String bitratepath = "fluor/";
    	String extension = ".png";

		less48icon = createImageIcon (bitratepath + "less48" + extension);
	    the48icon = createImageIcon (bitratepath + "48" + extension);
	    the56icon = createImageIcon (bitratepath + "56" + extension);
	    the64icon = createImageIcon (bitratepath + "64" + extension);
	    the96icon = createImageIcon (bitratepath + "96" + extension);
	    the112icon = createImageIcon (bitratepath + "112" + extension);
	    the128icon = createImageIcon (bitratepath + "128" + extension);
	    the160icon = createImageIcon (bitratepath + "160" + extension);
	    the192icon = createImageIcon (bitratepath + "192" + extension);
	    the256icon = createImageIcon (bitratepath + "256" + extension);
    	
    	foldericon = createImageIcon( "closedfolder_16.png");
    }

    /**
     * Test harness that scans the directory given as the first argument and shows the table in a
     * scroll pane; CurrentVersion is constructed before anything else.
     */
    public static void main(String args[])
    {
        new CurrentVersion();
        MP3Table guitable = new MP3Table();
        JTable mp3table = guitable.createTable (args[0]);
        JFrame jframe = new JFrame("TESTING");
        JScrollPane jscrollpane = new JScrollPane (mp3table);
        jframe.getContentPane().setLayout(new BorderLayout());
        jframe.getContentPane().add( jscrollpane, BorderLayout.CENTER);
        jframe.pack();
        jframe.show();
    }

    
    public JTable getTable ()
    	{ return tableView; }
    
    
    /**
     * Column headers are read from ResourceStrings on each call. The scan runs on the calling
     * thread and prints its start and finish times to standard output before the model is built.
     */
    public JTable createTable( final String path)
    {
        final String[] columnNames = { 
			ResourceStrings.get ("DISPLAY_NAME"),
			ResourceStrings.get ("BITRATE"),
			ResourceStrings.get ("FILENAME"),
			ResourceStrings.get ("ID3_ARTIST"),
			ResourceStrings.get ("ID3_TRACKNAME"),
			ResourceStrings.get ("SIZE"),
			ResourceStrings.get ("TIME")
        };
        
        MP3CD mp3cd = new MP3CD( path);
        
        // Scan
        Date begin = new Date();
        System.out.println ("Starting scan of " + path + " at " + begin);
        
        // Turn off GUI
        mp3cd.setGui (false);
        // The returned Vector becomes the model's data; the directory and file counts are read
        // only after the scan has finished.
        mp3files = mp3cd.beginFindAllMP3Files( path);
        dircount = mp3cd.getDirCount();
        filecount = mp3cd.getFileCount();
        
        Date end = new Date();
        System.out.println ("Finished scan at " + end + "\n");
 
        // Data Model
        dataModel = new AbstractTableModel() 
        {
        	// These read the mp3files field live, so the row count follows the Vector's current
        	// size.
        	public int getColumnCount() { return columnNames.length; }
        	public int getRowCount() { return mp3files.size(); }
        	public String getColumnName(int col) { return columnNames[col]; }
        	// Declaring ImageIcon for column 1 makes JTable's default renderer draw the icon
        	// instead of its text form.
        	public Class getColumnClass( int columnIdx)
        	{ 
        		if (columnIdx == 1)
        			return ImageIcon.class;
        		else
    	        	return String.class;
        	}
        	
            // Only the display-name column can be edited, so setValueAt only ever receives display
            // strings.
            public boolean isCellEditable( int rowIndex, int colIndex)
            	{ return (colIndex == 0); }
        	
        	// The edited text is stored on the MP3Object, and setMP3Object then writes the object
        	// back to the same index and notifies the table for that row before the cell event is
        	// fired.
        	public void setValueAt (Object value, int rowIndex, int colIndex)
        	{
        		MP3Object mp3 = (MP3Object) mp3files.elementAt( rowIndex);
        		mp3.setDisplayString( (String)value);
        		setMP3Object( mp3, rowIndex);
        		this.fireTableCellUpdated (rowIndex, colIndex);
        	}
        	
        	// Returns the value for each of the seven columns: display name, icon, filename,
        	// artist, track name, size and play time.
        	public Object getValueAt( int rowIndex, int colIndex)
            {
        		MP3Object mp3 = (MP3Object) mp3files.elementAt( rowIndex);
        		
        		if (colIndex == 0)
        			return mp3.getDisplayString();

        		if (colIndex == 1)
        		{
        			// MP3
        			if (mp3.getType() == MP3Object.TYPE_FILE)
        				return getIcon (mp3.getBitrate());
        			
        			// Folder
        			else
        				return foldericon;
        		}

        		else if (colIndex == 2)
        			return mp3.getFilename();

        		else if (colIndex == 3)
        		{
                	// Artist (empty for folders)
                	if (mp3.getType() == MP3Object.TYPE_DIR)
                		return "";
                	
                	else
                	{
		            	// A null, empty or "???" artist shows as "???". When the object uses ID3,
		            	// that text is wrapped in HTML so that the label draws it in red.
		            	String id3name = mp3.getID3Artist();
		            	
		            	if ((id3name == null) ||
			                        (id3name.equals ("???")) ||
			                        (id3name.equals ("")) )
		            	{
		            		if (mp3.getUseID3() == true)
		            			id3name = "<HTML><font color=red>???</font></HTML>";
		            		else
		            			id3name = "???";
		            	}
		            	return id3name;
                	}
        		}

        		else if (colIndex == 4)
        		{
                	// Song name (blank for folders)
                	if (mp3.getType() == MP3Object.TYPE_DIR)
                		return " ";
                	else
                	{
		            	// Applies the same "???" rule as the artist column: plain text without
		            	// ID3, red HTML with ID3.
		            	String id3name = mp3.getID3Trackname();
		            	
		            	if ( (id3name == null) ||
		                        (id3name.equals ("???")) ||
		                        (id3name.equals ("")))
		            	{
		            		if (mp3.getUseID3() == true)
		            			id3name = "<HTML><font color=red>???</font></HTML>";
		            		else
		            			id3name = "???";
		        		}
		            	return id3name;
                	}
        		}

        		else if (colIndex == 5)
                    return mp3.getSize();
        		
        		else if (colIndex == 6)
        			return mp3.getPlaytime();

        		// getColumnCount is 7, so the table does not request any index past 6.
        		return "TEMP";
            }
        	
        	
    		// Returns the icon of the highest band whose lower bound the bitrate reaches. For
    		// example, 150 is not below 128 but is below 160, so it gets the128icon; 80 gets
    		// the64icon; 320 gets the256icon; and anything below 48, including 0, gets less48icon.
    		private ImageIcon getIcon (int bitrate)
    		{
    			if (bitrate < 48)
    				return less48icon;
    				
    			else if (bitrate < 56)
    				return the48icon;
    			else if (bitrate < 64)
    				return the56icon;
    			else if (bitrate < 96)
    				return the64icon;
    			else if (bitrate < 112)
    				return the96icon;
    			else if (bitrate < 128)
    				return the112icon;
    			else if (bitrate < 160)
    				return  the128icon;
    			else if (bitrate < 192)
    				return the160icon;
    				
    			else if (bitrate < 256)
    				return  the192icon;
    				
    			else 
    				return the256icon;
    		}
        };
        
        // Make the data on display. Later scans give the same table the new model, so the table
        // on screen and the listeners on its selection stay in place.
        if (tableView == null)
            tableView = new JTable (dataModel);
        else
            tableView.setModel (dataModel);
        
        tableView.setDragEnabled (true);
                
        // Setting a new model rebuilds the columns by default, so the renderer and widths are set
        // again after every setModel call.
        TableColumnModel columnModel = tableView.getColumnModel();

        // First column
        TableColumn column = columnModel.getColumn (0);
        
        // Replaces the default renderer so that file names containing "???" show in red and in a
        // plain font.
        column.setCellRenderer (new DisplayStringRenderer());
        column.setMinWidth (150);
        
        // Second column
        column = columnModel.getColumn (1);
        
        // Set column to 18 pixels wide
        column.setPreferredWidth (18);
        
        // Columns 5 and 6 are the size and play-time columns.
        column = columnModel.getColumn(5);
        column.setPreferredWidth (40);

        column = columnModel.getColumn(6);
        column.setPreferredWidth (40);
  
        // Make the rows taller than they are 
        tableView.setRowHeight (INITIAL_ROWHEIGHT);
       
        return tableView;
    }    
    

    public String getString( String key ) 
    	{ return key; }
    
    
    /**
     * The leading "/" makes getResource search from the class path root and not from this class's
     * package.
     */
    public ImageIcon createImageIcon( String filename) 
    {
    	String path = "/images/"  + filename;
    	return new ImageIcon (getClass().getResource (path));
    }
    
    
    /**
     * Returns the same Vector that the model reads, so any change made through it appears in the
     * table.
     */
    public Vector getMP3Vector() 
    	{ return mp3files; }
    
    
    public int getMP3VectorSize()
    	{ return mp3files.size(); }
    
    
    public int[] getSelectedRows()
    	{ return tableView.getSelectedRows(); }    
    
    
    public int getDirCount()
    {
    	return dircount;
    }
    
    
    public int getFileCount()
    {
    	return filecount;
    }

    
    /**
     * Each mp3s[i] is paired with rows[i], so mp3s needs at least as many entries as rows, and
     * each row gets its own update.
     */
    public void setMP3Objects (MP3Object[] mp3s, int[] rows)
    {
        for ( int i = 0; i < rows.length; i++)
        {
            mp3files.setElementAt (mp3s[i], rows[i]);
            // The event marks this one row as updated and is passed straight to the table, not
            // fired through the model.
            tableView.tableChanged (new TableModelEvent(dataModel, rows[i]));
        }
    }
    
    
    public MP3Object getMP3Object (int index)
    {
    	return (MP3Object) mp3files.elementAt( index);
    }
    
    
    /**
     * Replaces the entry and redraws only that row; the index must be inside the Vector's range.
     */
    public void setMP3Object (MP3Object mp3, int index)
    {
        mp3files.setElementAt(mp3, index);
        tableView.tableChanged( new TableModelEvent( dataModel, index));
    }

    
    /**
     * The plain font is built once for each renderer from the look-and-feel label font, keeping
     * its name and size. The passed value is ignored: each call reads the row's MP3Object directly
     * and returns a new JLabel.
     */
    class DisplayStringRenderer implements TableCellRenderer
    {
	    Font tempfont = UIManager.getFont( "Label.font");
	    String fontName = tempfont.getName();
	    int fontSize = tempfont.getSize();
	    Font plainFont =  new Font( fontName, Font.PLAIN, fontSize);
	
		public Component getTableCellRendererComponent(
		    JTable table, Object value, boolean isSelected, boolean cellHasFocus,
		    int row, int column)
		    {
				MP3Object mp3 = (MP3Object) mp3files.elementAt( row);
				
				// MP3 file
				if (mp3.getType () == MP3Object.TYPE_FILE)
				{
					String displayname = mp3.getDisplayString();
		            JLabel label = new JLabel (displayname);
		            label.setFont (plainFont);
		            // Any display name containing "???" is coloured red; folder rows use the
		            // default label styling.
		            if (displayname.indexOf( "???") != -1)
		        		label.setForeground (Color.red);
		            return label;
				}
		
				else
		        {
		        	return new JLabel( mp3.getDisplayString());
		        }
		    }
    }
}
