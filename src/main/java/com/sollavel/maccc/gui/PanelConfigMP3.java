/*
 * Lets the user choose how MP3 entries are labelled: by file name or by one of three ID3 tag
 * layouts, optionally with leading track numbers removed. The panel works in one of two modes
 * fixed at construction. In global mode it loads and saves ConfigProperties flags and forwards
 * each choice to a PanelWizardDemo preview. Otherwise it applies each choice to the MP3Object
 * array and selected rows passed to setMP3Objects, then hands them back to the MacccGUI owner. In
 * that mode choices have no effect until setMP3Objects has supplied an array, because the setters
 * return early while it is null.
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
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class PanelConfigMP3
  extends JPanel
  implements ActionListener
{
  /**
   * Entries edited in the non-global mode; the loops visit indexes 0 to rows.length - 1 of this
   * array.
   */
  MP3Object[] mp3objects;
  int[] rows;
  MacccGUI mParent;
  PanelWizardDemo preview;
  JPanel leftpanel;
  JPanel rightpanel;
  JPanel otherpanel;
  JCheckBox removeTrackNumbers;
  JRadioButton trackname;
  JRadioButton trackartist;
  JRadioButton artisttrack;
  JRadioButton files;
  JRadioButton empty;
  ButtonGroup formatgroup;
  /**
   * True when built with a preview and no MacccGUI; it decides which branch every handler takes,
   * so the null reference of the other mode is not used by the handlers.
   */
  boolean isGlobal;
  
  public PanelConfigMP3(PanelWizardDemo demo)
  {
    this(null, demo, true);
  }
  
  public PanelConfigMP3(MacccGUI gui)
  {
    this(gui, null, false);
  }
  
  public PanelConfigMP3(MacccGUI gui, PanelWizardDemo demo, boolean global)
  {
    mParent = gui;
    preview = demo;
    isGlobal = global;
    setLayout(new BorderLayout(20, 20));
    leftpanel = new JPanel();
    leftpanel.setLayout(new BoxLayout(leftpanel, BoxLayout.Y_AXIS));
    removeTrackNumbers = new JCheckBox(ResourceStrings.get("REMOVE_TRACK_NUMS"));
    removeTrackNumbers.addActionListener(this);
    removeTrackNumbers.setToolTipText(ResourceStrings.get("TOOLTIP_REMOVE_TRACK_NUMERS"));
    leftpanel.add(removeTrackNumbers);
    rightpanel = new JPanel();
    
    rightpanel.setBorder(new TitledBorder(null, ResourceStrings.get("DISPLAY_OPTIONS"),
      TitledBorder.LEFT, TitledBorder.TOP));
    rightpanel.setLayout(new BoxLayout(rightpanel, BoxLayout.Y_AXIS));
    files = new JRadioButton(ResourceStrings.get("USE_FILENAME"));
    files.setToolTipText(ResourceStrings.get("TOOLTIP_USE_FILENAME"));
    files.addActionListener(this);
    rightpanel.add(files);
    files.addActionListener(this);
    JPanel id3Panel = new JPanel();
    id3Panel.setLayout(new BoxLayout(id3Panel, BoxLayout.Y_AXIS));
    id3Panel.setBorder(new TitledBorder(ResourceStrings.get("USE_ID3_TAG")));
    trackname = new JRadioButton(ResourceStrings.get("TRACKNAME"));
    trackname.setToolTipText(ResourceStrings.get("TOOLTIP_ID3_TRACKNAME"));
    trackname.addActionListener(this);
    id3Panel.add(trackname);
    trackartist = new JRadioButton(ResourceStrings.get("TRACK-ARTIST"));
    trackartist.setToolTipText(ResourceStrings.get("TOOLTIP_ID3_TRACK-ARTIST"));
    trackartist.addActionListener(this);
    id3Panel.add(trackartist);
    artisttrack = new JRadioButton(ResourceStrings.get("ARTIST-TRACK"));
    artisttrack.setToolTipText(ResourceStrings.get("TOOLTIP_ID3_ARTIST-TRACK"));
    artisttrack.addActionListener(this);
    id3Panel.add(artisttrack);
    // hidden button, selected to clear the group
    empty = new JRadioButton("");
    formatgroup = new ButtonGroup();
    formatgroup.add(files);
    formatgroup.add(trackname);
    formatgroup.add(trackartist);
    formatgroup.add(artisttrack);
    formatgroup.add(empty);
    rightpanel.add(id3Panel);
    otherpanel = new JPanel();
    add(leftpanel, "North");
    add(rightpanel, "Center");
    // Saved flags are loaded only in global mode. All four format buttons share one ButtonGroup,
    // so if several flags are true the last one set stays selected: with ID3_TRACKNAME and
    // USE_FILENAME both true, files wins because it is set last.
    if (isGlobal)
    {
      removeTrackNumbers.setSelected(ConfigProperties.getBoolean("REMOVE_LEADING_TRACK"));
      trackname.setSelected(ConfigProperties.getBoolean("ID3_TRACKNAME"));
      trackartist.setSelected(ConfigProperties.getBoolean("ID3_TRACKARTIST"));
      artisttrack.setSelected(ConfigProperties.getBoolean("ID3_ARTISTTRACK"));
      files.setSelected(ConfigProperties.getBoolean("USE_FILENAME"));
    }
  }
  
  /**
   * Routes each click by its source. Global mode only updates the preview, and the
   * remove-track-numbers box has no global action; its state is read later by saveValues.
   * Non-global mode writes the choice into the selected MP3Objects.
   */
  public void actionPerformed(ActionEvent event)
  {
    System.out.println("PanelCOnfigMP3 - action");
    if (event.getSource() == files)
    {
      if (files.isSelected()) {
        if (!isGlobal)
        {
          // files is selected inside this branch, so this passes false and turns ID3 off; the
          // track-number setting is then reapplied, which hands the objects to the owner a second
          // time.
          setUseID3(!files.isSelected());
          setRemoveLeadingTrackNum(removeTrackNumbers.isSelected());
        }
        else
        {
          preview.setUseFilename();
        }
      }
    }
    else if (event.getSource() == removeTrackNumbers)
    {
      if (!isGlobal) {
        setRemoveLeadingTrackNum(removeTrackNumbers.isSelected());
      }
    }
    else if (event.getSource() == trackartist)
    {
      if (!isGlobal)
      {
        // Each ID3 choice first switches ID3 on and then sets the layout, so the owner receives
        // the objects twice per click.
        setUseID3(true);
        setID3Format(MP3Object.ID3_SONG_ARTIST);
      }
      else
      {
        preview.setUseTracknameArtist();
      }
    }
    else if (event.getSource() == artisttrack)
    {
      if (!isGlobal)
      {
        setUseID3(true);
        setID3Format(MP3Object.ID3_ARTIST_SONG);
      }
      else
      {
        preview.setUseArtistTrackname();
      }
    }
    else if (event.getSource() == trackname) {
      if (!isGlobal)
      {
        setUseID3(true);
        setID3Format(MP3Object.ID3_SONG);
      }
      else
      {
        preview.setUseTrackname();
      }
    }
  }
  
  /**
   * Applies the flag to entries 0 to rows.length - 1 and passes the array and rows back to
   * mParent; with no objects set it does nothing. The next two setters follow the same pattern.
   */
  private void setUseID3(boolean useID3)
  {
    if (mp3objects == null) {
      return;
    }
    for (int i = 0; i < rows.length; i++) {
      mp3objects[i].setUseID3(useID3);
    }
    mParent.setMP3Objects(mp3objects, rows);
  }
  
  private void setID3Format(int format)
  {
    if (mp3objects == null) {
      return;
    }
    for (int i = 0; i < rows.length; i++) {
      mp3objects[i].setID3Format(format);
    }
    mParent.setMP3Objects(mp3objects, rows);
  }
  
  private void setRemoveLeadingTrackNum(boolean remove)
  {
    if (mp3objects == null) {
      return;
    }
    for (int i = 0; i < rows.length; i++) {
      mp3objects[i].setRemoveLeadingTrackNum(remove);
    }
    mParent.setMP3Objects(mp3objects, rows);
  }
  
  public void setMP3Objects(MP3Object[] objects, int[] selectedRows)
  {
    mp3objects = objects;
    rows = selectedRows;
  }
  
  /**
   * Cuts the first count characters off each visited entry's display string; substring throws
   * StringIndexOutOfBoundsException when count exceeds a string's length. Requires setMP3Objects
   * to have supplied non-null arrays.
   */
  private void removeCharsFromDisplayString(int count)
  {
    for (int i = 0; i < rows.length; i++)
    {
      String displayString = mp3objects[i].getDisplayString();
      mp3objects[i].setDisplayString(displayString.substring(count));
    }
    mParent.setMP3Objects(mp3objects, rows);
  }
  
  public boolean useFilename()
  {
    return files.isSelected();
  }
  
  public boolean removeTrackNums()
  {
    return removeTrackNumbers.isSelected();
  }
  
  /**
   * Falls back to ID3_SONG whenever neither combined layout is selected, which includes the
   * file-name and cleared states.
   */
  public int getID3DisplayFormat()
  {
    if (artisttrack.isSelected()) {
      return MP3Object.ID3_ARTIST_SONG;
    }
    if (trackartist.isSelected()) {
      return MP3Object.ID3_SONG_ARTIST;
    }
    return MP3Object.ID3_SONG;
  }
  
  public void saveValues()
  {
    ConfigProperties.setBoolean("REMOVE_LEADING_TRACK", removeTrackNumbers.isSelected());
    ConfigProperties.setBoolean("USE_FILENAME", files.isSelected());
    // USE_ID3 is stored as the opposite of the file-name choice, so after clearAll it is true even
    // though every ID3 layout flag is false.
    ConfigProperties.setBoolean("USE_ID3", !files.isSelected());
    ConfigProperties.setBoolean("ID3_TRACKNAME", trackname.isSelected());
    ConfigProperties.setBoolean("ID3_TRACKARTIST", trackartist.isSelected());
    ConfigProperties.setBoolean("ID3_ARTISTTRACK", artisttrack.isSelected());
  }
  
  /**
   * Selecting the hidden button deselects every visible format button through the group, since
   * calling setSelected(false) on a grouped button leaves it selected.
   */
  public void clearAll()
  {
    removeTrackNumbers.setSelected(false);
    empty.setSelected(true);
  }
}
