/*
 * Local MP3 page that stacks a PanelMP3DisplayMain in non-global mode and a PanelRemoveString
 * under one titled border, and forwards the current MP3Objects and selected rows to both, so their
 * controls act on the same selection.
 */
package com.sollavel.maccc.gui;

import com.sollavel.maccc.utils.ResourceStrings;

import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PanelMP3Local extends JPanel {
    MacccGUI mParent;
    MP3Object mp3obj;
    PanelMP3DisplayMain mp3options;
    PanelRemoveString removeStringPanel;

    public PanelMP3Local(MacccGUI mParent) {
        this(mParent, null);  // call the other constructor
    } //constructor

    //create the panel
    public PanelMP3Local(MacccGUI mp, ResourceBundle labels) {        
        mParent = mp;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(new TitledBorder(null, ResourceStrings.get("MP3_DISPLAY_OPTIONS"), 
        TitledBorder.LEFT, TitledBorder.CENTER));
        mp3options = new PanelMP3DisplayMain(mParent, false);
        add(mp3options);
        
        removeStringPanel = new PanelRemoveString(mParent);
        add(removeStringPanel);
        
    }
    
    /**
     * Resets only the display panel's track-number checkbox.
     */
    public void clearSettings() {
        mp3options.clearAll();
    }
    
    public void setMP3Objects(MP3Object[] mp3obj, int[] sRows) {
        // Both children receive the same array reference and rows.
        mp3options.setMP3Objects(mp3obj, sRows);
        removeStringPanel.setMP3Objects(mp3obj, sRows);
    }
    
}//class
