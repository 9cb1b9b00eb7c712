/*
 * Wraps one PanelDirDisplay as the global directory page, and savePage passes the save on to that
 * panel's saveValues.
 */
package com.sollavel.maccc.gui;

import java.util.ResourceBundle;

import javax.swing.JPanel;

public class PanelDirGlobal extends JPanel {
    MacccGUI mParent;
    PanelDirDisplay ddp;
    

    public PanelDirGlobal(MacccGUI mParent) {
        this(mParent, null);  // call the other constructor
    } //constructor

    //create the panel
    public PanelDirGlobal(MacccGUI mp, ResourceBundle labels) {
        mParent = mp;
        
        ddp = new PanelDirDisplay(this);
        add(ddp);        
    }
    
    public void savePage() {
        ddp.saveValues();
    }
}
