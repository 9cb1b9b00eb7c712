/*
 * Five checkboxes, each bound to one ConfigProperties boolean: the constructor sets every box from
 * its key, and saveValues writes each box back under the same key, so the two places must list
 * identical keys. Clicks alone change nothing in the config; values are stored only when
 * saveValues runs, which PanelMP3Global does from savePage.
 */
package com.sollavel.maccc.gui;

import com.sollavel.maccc.utils.ConfigProperties;
import com.sollavel.maccc.utils.ResourceStrings;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PanelMP3Options extends JPanel {
    /**
     * Held as a plain Component so any container can own the panel; PanelMP3Global passes itself.
     */
    Component mParent;
    
    JCheckBox addTrackNumbers;
    JCheckBox addFolderTrackNumbers;
    JCheckBox addSize;
    JCheckBox addPlaytime;
    JCheckBox addBitrate;

    public PanelMP3Options(Component mParent) {
        this(mParent, null);  // call the other constructor
    } //constructor

    //create the panel
    public PanelMP3Options(Component mp, ResourceBundle labels) {
        super();
        mParent = mp;
        
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(new TitledBorder(null, ResourceStrings.get("MORE_GLOBAL_OPTIONS"), 
            TitledBorder.LEFT, TitledBorder.CENTER));

        //set up the checkboxes
        addTrackNumbers = new JCheckBox(ResourceStrings.get("ADD_CD_TRACK_NUMBERS"));
        add(addTrackNumbers);
        // Label keys and config keys differ, for example ADD_CD_TRACK_NUMBERS for the text but
        // ADDTRACKNUMS for the stored value.
        addTrackNumbers.setSelected(ConfigProperties.getBoolean("ADDTRACKNUMS"));

        addFolderTrackNumbers = new JCheckBox(ResourceStrings.get("ADD_FOLDER_TRACK_NUMBERS"));
        add(addFolderTrackNumbers);
        addFolderTrackNumbers.setSelected(ConfigProperties.getBoolean("ADDFOLDTRACKNUMS"));

        addSize = new JCheckBox(ResourceStrings.get("ADD_SIZE"));
        add(addSize);
        addSize.setSelected(ConfigProperties.getBoolean("ADD_SIZE"));
        
        addPlaytime = new JCheckBox(ResourceStrings.get("ADD_PLAYTIME"));
        add(addPlaytime);
        addPlaytime.setSelected(ConfigProperties.getBoolean("ADD_PLAYTIME"));
        
        addBitrate = new JCheckBox(ResourceStrings.get("ADD_BITRATE"));
        add(addBitrate);
        addBitrate.setSelected(ConfigProperties.getBoolean("ADD_BITRATE"));
        
        // Tooltips are set only after all five boxes exist, since setTooltips dereferences each
        // one.
        setTooltips();
        
    }
    
    /**
     * Being public, it can be called again later to re-read the tooltip texts from
     * ResourceStrings.
     */
    public void setTooltips() {
        addTrackNumbers.setToolTipText(ResourceStrings.get("TOOLTIP_ADD_TRACK_NUMBERS"));
        addFolderTrackNumbers.setToolTipText(ResourceStrings.get("TOOLTIP_ADD_FOLDER_TRACK_NUMBERS"));
        addSize.setToolTipText(ResourceStrings.get("TOOLTIP_ADD_SIZE"));
        addPlaytime.setToolTipText(ResourceStrings.get("TOOLTIP_ADD_PLAYTIME"));
        addBitrate.setToolTipText(ResourceStrings.get("TOOLTIP_ADD_BITRATE"));
    }
    
    public void saveValues() {
        ConfigProperties.setBoolean("ADDTRACKNUMS", addTrackNumbers.isSelected());
        ConfigProperties.setBoolean("ADDFOLDTRACKNUMS", addFolderTrackNumbers.isSelected());
        ConfigProperties.setBoolean("ADD_SIZE", addSize.isSelected());
        ConfigProperties.setBoolean("ADD_PLAYTIME", addPlaytime.isSelected());
        ConfigProperties.setBoolean("ADD_BITRATE", addBitrate.isSelected());
    }
}
