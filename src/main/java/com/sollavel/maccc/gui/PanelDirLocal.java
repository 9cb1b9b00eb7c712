/*
 * Local directory page that puts a PanelMP3DisplayMain in non-global mode under one titled
 * vertical border, and passes it the selected MP3Objects and rows so its buttons act on that
 * selection.
 */
package com.sollavel.maccc.gui;

import com.sollavel.maccc.utils.ResourceStrings;

import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PanelDirLocal extends JPanel {
    MacccGUI mParent;
    PanelMP3DisplayMain mp3options;

    public PanelDirLocal(MacccGUI mParent) {
        this(mParent, null);  // call the other constructor
    } //constructor

    //create the panel
    public PanelDirLocal(MacccGUI mp, ResourceBundle labels) {        
        mParent = mp;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(new TitledBorder(null, ResourceStrings.get("MP3_DISPLAY_OPTIONS"), 
        TitledBorder.LEFT, TitledBorder.CENTER));
        
        // Non-global mode loads no saved settings, and each click changes the given objects at
        // once.
        mp3options = new PanelMP3DisplayMain(mParent, false);
        add(mp3options);
    }
    
    public void setMP3Objects(MP3Object[] mp3obj, int[] sRows) {
        mp3options.setMP3Objects(mp3obj, sRows);
    }
    
}//class
