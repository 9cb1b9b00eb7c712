/*
 * Global MP3 settings page: a PanelMP3Display in global mode, which loads its choices from
 * ConfigProperties, sits at the top, with a PanelMP3Options checkbox panel below, and savePage has
 * both write their values back.
 */
package com.sollavel.maccc.gui;

import com.sollavel.maccc.utils.ResourceStrings;

import java.awt.BorderLayout;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PanelMP3Global extends JPanel {
    MacccGUI mParent;
    PanelMP3Options numberPanel;
    PanelMP3Display mp3options;
    

    public PanelMP3Global(MacccGUI mParent) {
        this(mParent, null);  // call the other constructor
    } //constructor

    //create the panel
    public PanelMP3Global(MacccGUI mp, ResourceBundle labels) {
        mParent = mp;
        
        JPanel topjpanel = new JPanel();
        topjpanel.setLayout(new BoxLayout(topjpanel, BoxLayout.Y_AXIS));
        setLayout(new BorderLayout(20,20));     
        mp3options = new PanelMP3Display(mParent, true);  //set as global
        mp3options.setBorder(new TitledBorder(null, ResourceStrings.get("GLOBAL_MP3_DISPLAY_OPTIONS"),
            TitledBorder.LEFT, TitledBorder.CENTER));
        topjpanel.add(mp3options);
        add(topjpanel, BorderLayout.NORTH);        
        
        //More global options
        numberPanel = new PanelMP3Options(this);
        // A BorderLayout add with no constraint puts this panel in CENTER, below the NORTH box.
        add(numberPanel);
        
    }
    
    /**
     * The order of these two calls does not matter, since the two panels write different keys.
     */
    public void savePage() {
        numberPanel.saveValues();
        mp3options.saveValues();      
    }
}
