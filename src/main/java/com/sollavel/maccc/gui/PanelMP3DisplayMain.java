/*
 * Button version of the MP3 display options for local pages: a checkbox to strip leading track
 * numbers and four plain buttons, one for file names and three for ID3 layouts. In local mode each
 * press applies its choice at once to the MP3Object array last given by setMP3Objects and hands
 * the array back to the parent. In global mode presses change nothing, and the constructor and
 * saveValues move the selected states to and from ConfigProperties. Presses have no effect until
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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PanelMP3DisplayMain extends JPanel 
                                implements ActionListener {
    MP3Object[] mp3objects;
    int[] rows;

    MacccGUI mParent;
    
    JPanel leftpanel;
    JPanel rightpanel;
    JPanel otherpanel;
    
    JCheckBox removeTrackNumbers;
    
    /**
     * A click on a plain button fires actionPerformed but does not change its selected state, so
     * useFilename, getID3DisplayFormat and saveValues see only states set through setSelected.
     */
    JButton trackname;
    JButton trackartist;
    JButton artisttrack;
    JButton files;
    ButtonGroup formatgroup;

    boolean isGlobal;
    

    public PanelMP3DisplayMain(MacccGUI mp, boolean isGlob) {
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
        files = new JButton(ResourceStrings.get("USE_FILENAME"));
        files.setToolTipText(ResourceStrings.get("TOOLTIP_USE_FILENAME"));
        files.addActionListener(this);
        rightpanel.add(files);
        
        files.addActionListener(this);
        
        //Panel of box with id3 settings
        JPanel id3panel = new JPanel();
        id3panel.setLayout(new BoxLayout(id3panel, BoxLayout.Y_AXIS));
        id3panel.setBorder(new TitledBorder(ResourceStrings.get("USE_ID3_TAG")));
        //buttons for id3 display
        trackname = new JButton(ResourceStrings.get("TRACKNAME"));
        trackname.setToolTipText(ResourceStrings.get("TOOLTIP_ID3_TRACKNAME"));
        trackname.addActionListener(this);
        id3panel.add(trackname);
        trackartist = new JButton(ResourceStrings.get("TRACK-ARTIST"));
        trackartist.setToolTipText(ResourceStrings.get("TOOLTIP_ID3_TRACK-ARTIST"));
        trackartist.addActionListener(this);
        id3panel.add(trackartist);
        artisttrack = new JButton(ResourceStrings.get("ARTIST-TRACK"));
        artisttrack.setToolTipText(ResourceStrings.get("TOOLTIP_ID3_ARTIST-TRACK"));
        artisttrack.addActionListener(this);
        id3panel.add(artisttrack);
        formatgroup = new ButtonGroup();
        formatgroup.add(files);
        formatgroup.add(trackname);
        formatgroup.add(trackartist);
        formatgroup.add(artisttrack);
        
        rightpanel.add(id3panel);
        
        otherpanel = new JPanel();
        
        add(leftpanel, BorderLayout.NORTH);
        add(rightpanel, BorderLayout.CENTER);
        
        //If this is the global settings page, make sure settings
        //are loaded
        if (isGlobal) {
            // Saved states load only on the global page; a local page starts with the checkbox
            // clear and no button selected.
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
     * Every branch does nothing in global mode; in local mode it edits every object in the current
     * selection, and each helper call sends the whole array to the parent.
     */
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == files) {
            if (!isGlobal) {
                // Choosing file names forces track-number removal on for the objects whatever the
                // checkbox shows, and the checkbox itself is left as it is.
                setUseID3(false);    //not ID3
                //turn on Remove Track Numbers
                setRemoveLeadingTrackNum(true);
            }
            
        } else if (ae.getSource() == removeTrackNumbers) {
            if (!isGlobal) {
                setRemoveLeadingTrackNum(removeTrackNumbers.isSelected());
            }
            
        } else if (ae.getSource() == trackartist) {
            if (!isGlobal) {
                // ID3 is turned on before the layout is set; the parent receives the array after
                // each of the two calls.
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
     * Index i runs from 0 to rows.length - 1 and picks mp3objects[i], not mp3objects[rows[i]];
     * with rows {2, 5} and three objects, objects 0 and 1 change and object 2 does not.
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
    
    /**
     * Stores both references as given; the helpers read them later, so rows.length must not exceed
     * mp3objects.length.
     */
    public void setMP3Objects(MP3Object[] mp3obj, int[] sRows) {
        mp3objects = mp3obj;
        rows = sRows;
    }
    
    /**
     * Cuts chars characters from the front of each display string, for example 3 turns "02 Intro"
     * into "Intro"; a string shorter than chars makes substring throw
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
     * Falls back to ID3_SONG when neither the artist-track nor the track-artist button is selected.
     */
    public int getID3DisplayFormat() {
        if (artisttrack.isSelected()) return MP3Object.ID3_ARTIST_SONG;
        else if (trackartist.isSelected()) return MP3Object.ID3_SONG_ARTIST;
        else return MP3Object.ID3_SONG;
    }
    
    /**
     * Writes six keys; USE_ID3 is always the inverse of USE_FILENAME, so with no button selected
     * USE_ID3 is saved as true and all three layout keys as false.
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
     * Clears only the checkbox; button states and the objects stay as they are.
     */
    public void clearAll() {
        removeTrackNumbers.setSelected(false);
        
    }
    
    
    /**
     * Standalone preview in local mode with a null parent; presses return early because no objects
     * are set, so the null parent is never reached.
     */
    public static void main(String[] args) {        
        PanelMP3DisplayMain mdp = new PanelMP3DisplayMain(null, false);
        JFrame frame = new JFrame("TESTING");
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(mdp, BorderLayout.CENTER);
        frame.pack();
        frame.show();
    }
}
