/*
 * Radio-button panel that sets how MP3 entries are shown: by file name or by one of three ID3
 * layouts, with a checkbox to strip leading track numbers. In global mode it reads its choices
 * from ConfigProperties when built and writes them back in saveValues. In local mode each click is
 * applied at once to the MP3Object array given by setMP3Objects, and the array is then handed back
 * to the parent through the parent's setMP3Objects. Clicks have no effect on objects until
 * setMP3Objects has supplied a non-null array.
 */
package com.sollavel.maccc.gui;

import com.sollavel.maccc.utils.ConfigProperties;
import com.sollavel.maccc.utils.ResourceStrings;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class PanelMP3Display extends JPanel 
                                implements ActionListener {
    /**
     * Objects the local-mode handlers change; null until setMP3Objects is called, and every helper
     * that checks it returns at once while it is null.
     */
    MP3Object[] mp3objects;
    /**
     * Only its length is read, as the count of leading entries of mp3objects to change, so
     * mp3objects must hold at least rows.length entries.
     */
    int[] rows;

    MacccGUI mParent;
    
    JPanel leftpanel;
    JPanel rightpanel;
    JPanel otherpanel;
    
    JCheckBox removeTrackNumbers;
    
    JRadioButton trackname;
    JRadioButton trackartist;
    JRadioButton artisttrack;
    JRadioButton files;
    JRadioButton empty;  //hidden dummy radiobutton, selected to clear
                         //the visible choices of the formatgroup
    ButtonGroup formatgroup;

    /**
     * True on the global page: controls load from and save to ConfigProperties, and clicks touch
     * no MP3Object.
     */
    boolean isGlobal;
    

    public PanelMP3Display(MacccGUI mp, boolean isGlob) {
        mParent = mp;
        isGlobal = isGlob;
        
        setLayout(new BorderLayout(20,20));
                
        leftpanel = new JPanel();
        leftpanel.setLayout(new BoxLayout(leftpanel, BoxLayout.Y_AXIS));
        //text options
        removeTrackNumbers = new JCheckBox(ResourceStrings.get("REMOVE_TRACK_NUMS"));
        removeTrackNumbers.addActionListener(this);
        removeTrackNumbers.setToolTipText(ResourceStrings.get("TOOLTIP_REMOVE_TRACK_NUMERS"));
        leftpanel.add(removeTrackNumbers);
        
        rightpanel = new JPanel();
        rightpanel.setBorder(new TitledBorder(null, ResourceStrings.get("DISPLAY_OPTIONS"),
            TitledBorder.LEFT, TitledBorder.CENTER));
        rightpanel.setLayout(new BoxLayout(rightpanel, BoxLayout.Y_AXIS));
        
        //full filenames
        files = new JRadioButton(ResourceStrings.get("USE_FILENAME"));
        files.setToolTipText(ResourceStrings.get("TOOLTIP_USE_FILENAME"));
        files.addActionListener(this);
        rightpanel.add(files);
        
        files.addActionListener(this);
        
        //Panel of box with id3 settings
        JPanel id3panel = new JPanel();
        id3panel.setLayout(new BoxLayout(id3panel, BoxLayout.Y_AXIS));
        id3panel.setBorder(new TitledBorder(ResourceStrings.get("USE_ID3_TAG")));
        //radio options for id3 display
        trackname = new JRadioButton(ResourceStrings.get("TRACKNAME"));
        trackname.setToolTipText(ResourceStrings.get("TOOLTIP_ID3_TRACKNAME"));
        trackname.addActionListener(this);
        id3panel.add(trackname);
        trackartist = new JRadioButton(ResourceStrings.get("TRACK-ARTIST"));
        trackartist.setToolTipText(ResourceStrings.get("TOOLTIP_ID3_TRACK-ARTIST"));
        trackartist.addActionListener(this);
        id3panel.add(trackartist);
        artisttrack = new JRadioButton(ResourceStrings.get("ARTIST-TRACK"));
        artisttrack.setToolTipText(ResourceStrings.get("TOOLTIP_ID3_ARTIST-TRACK"));
        artisttrack.addActionListener(this);
        id3panel.add(artisttrack);
        
        //invisible dummy radiobutton (never added to a panel)
        empty = new JRadioButton("");
        
        
        // Putting file names and the three ID3 layouts in one group makes the choice exclusive, so
        // picking one deselects the others.
        formatgroup = new ButtonGroup();
        formatgroup.add(files);
        formatgroup.add(trackname);
        formatgroup.add(trackartist);
        formatgroup.add(artisttrack);
        formatgroup.add(empty);
        
        rightpanel.add(id3panel);
        
        otherpanel = new JPanel();
        
        add(leftpanel, BorderLayout.NORTH);
        add(rightpanel, BorderLayout.CENTER);
        
        //If this is the global settings page, make sure settings
        //are loaded
        if (isGlobal) {
            // A ButtonGroup ignores setSelected(false) on its selected button and moves the
            // selection on each true, so if several keys are true the last one read wins, and
            // files is read last; if all are false nothing is selected.
            removeTrackNumbers.setSelected(
                    ConfigProperties.getBoolean("REMOVE_LEADING_TRACK"));
            trackname.setSelected(
                    ConfigProperties.getBoolean("ID3_TRACKNAME"));
            trackartist.setSelected(
                    ConfigProperties.getBoolean("ID3_TRACKARTIST"));
            artisttrack.setSelected(
                    ConfigProperties.getBoolean("ID3_ARTISTTRACK"));
            files.setSelected(ConfigProperties.getBoolean("USE_FILENAME"));
        }
        
    }

    /**
     * Every branch does nothing in global mode, so there clicks only change the controls until
     * saveValues; in local mode each branch edits every object in the current selection.
     */
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == files) {
            // Switching to file names also re-applies the checkbox, so track-number removal
            // matches what the panel shows.
            if (files.isSelected() && !isGlobal) {
              //change the setting in the mp3object
                setUseID3(!files.isSelected());    //not ID3
              //apply the current Remove Track Numbers setting
                setRemoveLeadingTrackNum(removeTrackNumbers.isSelected());
            }
            
            
        } else if (ae.getSource() == removeTrackNumbers) {
            if (!isGlobal) {
                setRemoveLeadingTrackNum(removeTrackNumbers.isSelected());
            }
            
        } else if (ae.getSource() == trackartist) {
            if (!isGlobal) {
                // ID3 is turned on before the layout is set, and each helper sends the array to
                // the parent, so the parent receives it twice per click.
                setUseID3(true);
                setID3Format(MP3Object.ID3_SONG_ARTIST);
            }
        } else if (ae.getSource() == artisttrack) {
            if (!isGlobal) {
                setUseID3(true);
                setID3Format(MP3Object.ID3_ARTIST_SONG);
            }
        } else if (ae.getSource() == trackname) {
            if (!isGlobal) {
                setUseID3(true);
                setID3Format(MP3Object.ID3_SONG);
            }
        }
        
    } //actionPerformed
    
    /**
     * Index i picks mp3objects[i], not mp3objects[rows[i]]; with rows {4, 7} the objects at 0 and
     * 1 change.
     */
    private void setUseID3(boolean b) {
        if (this.mp3objects == null) return;
        for (int i=0; i < rows.length; i++) {
            mp3objects[i].setUseID3(b);
        }
        mParent.setMP3Objects(mp3objects, rows);
    }
    
    private void setID3Format(int n) {
        if (this.mp3objects == null) return;
        for (int i=0; i < rows.length; i++) {
            mp3objects[i].setID3Format(n);
        }
        mParent.setMP3Objects(mp3objects, rows);
    }
    
    private void setRemoveLeadingTrackNum(boolean b) {
        if (this.mp3objects == null) return;
        for (int i=0; i < rows.length; i++) {
            mp3objects[i].setRemoveLeadingTrackNum(b);
        }
        mParent.setMP3Objects(mp3objects, rows);
    }
    
    public void setMP3Objects(MP3Object[] mp3obj, int[] sRows) {
        mp3objects = mp3obj;
        rows = sRows;
    }
    
    /**
     * Cuts chars characters from the front of each display string, for example 3 turns "01 Song"
     * into "Song"; a string shorter than chars makes substring throw
     * StringIndexOutOfBoundsException.
     */
    private void removeCharsFromDisplayString(int chars) {
        
        for (int i=0; i < rows.length; i++) {
            String orig = mp3objects[i].getDisplayString();
            mp3objects[i].setDisplayString(orig.substring(chars));
        }
        mParent.setMP3Objects(mp3objects, rows);
    }
    
    public boolean useFilename() {
        return files.isSelected();
    }
    
    public boolean removeTrackNums() {
        return removeTrackNumbers.isSelected();
    }
    
    /**
     * Returns ID3_SONG whenever neither artist-track nor track-artist is selected, including when
     * files or the hidden button is chosen.
     */
    public int getID3DisplayFormat() {
        if (artisttrack.isSelected()) return MP3Object.ID3_ARTIST_SONG;
        else if (trackartist.isSelected()) return MP3Object.ID3_SONG_ARTIST;
        else return MP3Object.ID3_SONG;
    }
    
    /**
     * USE_ID3 is stored as the inverse of files, so after clearAll USE_FILENAME and all three ID3
     * keys are false while USE_ID3 is true.
     */
    public void saveValues() {
        ConfigProperties.setBoolean("REMOVE_LEADING_TRACK", removeTrackNumbers.isSelected());
        ConfigProperties.setBoolean("USE_FILENAME", files.isSelected());
        ConfigProperties.setBoolean("USE_ID3", !files.isSelected());
        ConfigProperties.setBoolean("ID3_TRACKNAME", trackname.isSelected());
        ConfigProperties.setBoolean("ID3_TRACKARTIST", trackartist.isSelected());
        ConfigProperties.setBoolean("ID3_ARTISTTRACK", artisttrack.isSelected());
    }
    
    /**
     * Only the controls change; no MP3Object and no config value is touched.
     */
    public void clearAll() {
        removeTrackNumbers.setSelected(false);
        empty.setSelected(true);
    }
    
    
    /**
     * Shows the panel alone in local mode with a null parent; no objects are set, so every handler
     * returns before the null parent is reached.
     */
    public static void main(String[] args) {        
        PanelMP3Display mdp = new PanelMP3Display(null, false);
        JFrame frame = new JFrame("TESTING");
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(mdp, BorderLayout.CENTER);
        frame.pack();
        frame.show();
    }
}
