/*
 * Edits the global directory-naming options: capitalisation, underscore conversion, added time and
 * MP3 count, a prefix, and folder numbering with a start value. The constructor loads every
 * control from ConfigProperties, and saveValues writes the same keys back, so edits persist only
 * when the owner calls saveValues. Only the prefix and folder-number checkboxes are listened to;
 * each one enables or disables its companion control through enableField.
 */
package com.sollavel.maccc.gui;

import com.sollavel.maccc.utils.ConfigProperties;
import com.sollavel.maccc.utils.CurrentVersion;
import com.sollavel.maccc.utils.ResourceStrings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class PanelDirDisplay
  extends JPanel
  implements ActionListener
{
  Component mParent;
  JPanel leftpanel;
  JPanel rightpanel;
  JCheckBox capitalize;
  JCheckBox convertunderscores;
  JCheckBox addTime;
  JCheckBox addNum;
  JCheckBox addprefix;
  JCheckBox addfoldernum;
  JTextField prefix;
  /**
   * Offers only the start values "1" and "2", held as strings so they compare equal to what is
   * stored under FOLDER_NUMBER_START.
   */
  JComboBox folderstartingnum;
  JRadioButton trackname;
  JRadioButton trackartist;
  JRadioButton artisttrack;
  JRadioButton files;
  JRadioButton id3tag;
  Color enabledBackground;
  Color disabledBackground;
  
  public PanelDirDisplay(Component parent)
  {
    this(parent, null);
  }
  
  public PanelDirDisplay(Component parent, ResourceBundle bundle)
  {
    mParent = parent;
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setBorder(new TitledBorder(null, ResourceStrings.get("GLOBAL_DIR_OPTIONS"), TitledBorder.LEFT,
      TitledBorder.TOP));
    capitalize = new JCheckBox(ResourceStrings.get("CAP_DIR_NAMES"));
    capitalize.setToolTipText(ResourceStrings.get("TOOLTIP_CAP_DIR_NAMES"));
    add(capitalize);
    convertunderscores = new JCheckBox(ResourceStrings.get("CONVERT_UNDERSCORES"));
    convertunderscores.setToolTipText(ResourceStrings.get("TOOLTIP_CONVERT_UNDERSCORES"));
    add(convertunderscores);
    addTime = new JCheckBox(ResourceStrings.get("ADD_TIME_TO_DIRS"));
    addTime.setToolTipText(ResourceStrings.get("TOOLTIP_ADD_TIME_TO_DIRS"));
    add(addTime);
    addNum = new JCheckBox(ResourceStrings.get("ADD_MP3_COUNT_TO_DIRS"));
    addNum.setToolTipText(ResourceStrings.get("TOOLTIP_ADD_MP3_COUNT_TO_DIRS"));
    add(addNum);
    addprefix = new JCheckBox(ResourceStrings.get("ADD_DIR_PREFIX"));
    addprefix.setToolTipText(ResourceStrings.get("TOOLTIP_ADD_DIR_PREFIX"));
    addprefix.addActionListener(this);
    add(addprefix);
    prefix = new JTextField(3);
    add(prefix);
    addfoldernum = new JCheckBox(ResourceStrings.get("ADD_FOLDER_NUMBERS"));
    addfoldernum.setToolTipText(ResourceStrings.get("TOOLTIP_ADD_FOLDER_NUMBERS"));
    addfoldernum.addActionListener(this);
    add(addfoldernum);
    Vector startNumbers = new Vector();
    startNumbers.addElement("1");
    startNumbers.addElement("2");
    folderstartingnum = new JComboBox(startNumbers);
    add(folderstartingnum);
    
    capitalize.setSelected(ConfigProperties.getBoolean("CAP_DIR_NAMES"));
    convertunderscores.setSelected(ConfigProperties.getBoolean("CONVERT_UNDERSCORE_TO_SPACE"));
    addTime.setSelected(ConfigProperties.getBoolean("ADD_TIME_TO_DIRS"));
    addNum.setSelected(ConfigProperties.getBoolean("ADD_COUNT_TO_DIRS"));
    addprefix.setSelected(ConfigProperties.getBoolean("ADD_PREFIX_TO_DIRS"));
    // A missing DIR_PREFIX key is shown as an empty field rather than passed to setText.
    String value = ConfigProperties.get("DIR_PREFIX");
    if (value == null) {
      value = "";
    }
    prefix.setText(value);
    addfoldernum.setSelected(ConfigProperties.getBoolean("ADD_FOLDER_NUMBERS"));
    value = ConfigProperties.get("FOLDER_NUMBER_START");
    // A non-editable JComboBox selects a non-null value only when it equals a list entry, so a
    // stored value other than "1" or "2" leaves the first entry, "1", selected.
    folderstartingnum.setSelectedItem(value);
    
    // Colours are read before enableField runs, while the prefix field still has its normal
    // background.
    enabledBackground = prefix.getBackground();
    disabledBackground = getBackground();
    
    // Brings each companion control in line with the loaded checkbox state; without this the
    // control would stay usable even when its option was saved as off.
    enableField(addprefix, prefix);
    enableField(addfoldernum, folderstartingnum);
  }
  
  /**
   * The other checkboxes have no listener; their state is read only in saveValues.
   */
  public void actionPerformed(ActionEvent event)
  {
    if (event.getSource() == addprefix) {
      enableField(addprefix, prefix);
    } else if (event.getSource() == addfoldernum) {
      enableField(addfoldernum, folderstartingnum);
    }
  }
  
  private void enableField(AbstractButton button, JComponent component)
  {
    boolean selected = button.isSelected();
    component.setEnabled(selected);
    if (selected) {
      component.setBackground(enabledBackground);
    } else {
      component.setBackground(disabledBackground);
    }
  }
  
  public void saveValues()
  {
    ConfigProperties.setBoolean("CAP_DIR_NAMES", capitalize.isSelected());
    ConfigProperties.setBoolean("CONVERT_UNDERSCORE_TO_SPACE", convertunderscores.isSelected());
    ConfigProperties.setBoolean("ADD_TIME_TO_DIRS", addTime.isSelected());
    ConfigProperties.setBoolean("ADD_COUNT_TO_DIRS", addNum.isSelected());
    ConfigProperties.setBoolean("ADD_PREFIX_TO_DIRS", addprefix.isSelected());
    String value = prefix.getText();
    if (value == null) {
      value = "";
    }
    ConfigProperties.set("DIR_PREFIX", value);
    ConfigProperties.setBoolean("ADD_FOLDER_NUMBERS", addfoldernum.isSelected());
    // The cast relies on every combo entry being a String. A null selection is saved as "1", the
    // first value the list offers.
    value = (String)folderstartingnum.getSelectedItem();
    if (value == null) {
      value = "1";
    }
    ConfigProperties.set("FOLDER_NUMBER_START", value);
  }
  
  public static void main(String[] args)
  {
    new CurrentVersion();
    PanelDirDisplay display = new PanelDirDisplay(null);
    JFrame frame = new JFrame(display.getClass().getName());
    frame.getContentPane().setLayout(new BorderLayout());
    frame.getContentPane().add(display, "Center");
    frame.pack();
    frame.show();
  }
}
