/*
 * Lets the user turn on size labels for MP3 files and for directories and enter a prefix and
 * suffix for each. Every change goes straight to a PanelWizardDemo preview. Each checkbox controls
 * a pair of text fields through enableField, which disables them and swaps their background while
 * the box is unticked. Nothing is read from or written to stored configuration here.
 */
package com.sollavel.maccc.gui;

import com.sollavel.maccc.utils.ResourceStrings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class PanelConfigSize
  extends JPanel
  implements ActionListener
{
  JCheckBox toMP3s;
  JCheckBox toDirs;
  JLabel prefixLabel;
  JLabel suffixLabel;
  JTextField mp3Prefix;
  JTextField mp3Suffix;
  JTextField dirPrefix;
  JTextField dirSuffix;
  /**
   * Background a text field shows while usable; restored whenever its checkbox is ticked.
   */
  Color enabledBackground;
  /**
   * The panel's own background, used to mark a field as disabled.
   */
  Color disabledBackground;
  PanelWizardDemo preview;
  
  public PanelConfigSize(PanelWizardDemo demo)
  {
    preview = demo;
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setBorder(new TitledBorder(null, ResourceStrings.get("Add size (in MB)"),
      TitledBorder.LEFT, TitledBorder.TOP));
    toMP3s = new JCheckBox(ResourceStrings.get("TO_MP3S"));
    toMP3s.setToolTipText(ResourceStrings.get("TOOLTIP_TO_MP3S"));
    toMP3s.addActionListener(this);
    add(toMP3s);
    JPanel mp3PrefixPanel = new JPanel();
    prefixLabel = new JLabel(ResourceStrings.get("PREFIX"));
    mp3PrefixPanel.add(prefixLabel);
    // Two-column text fields fire an action event only when the user presses Enter, so the preview
    // receives typed text at that point, not on each keystroke.
    mp3Prefix = new JTextField(2);
    mp3Prefix.setToolTipText(ResourceStrings.get("TOOLTIP_MP3_SIZE_PREFIX"));
    mp3Prefix.addActionListener(this);
    mp3PrefixPanel.add(mp3Prefix);
    add(mp3PrefixPanel);
    JPanel mp3SuffixPanel = new JPanel();
    suffixLabel = new JLabel(ResourceStrings.get("SUFFIX"));
    mp3SuffixPanel.add(suffixLabel);
    mp3Suffix = new JTextField(2);
    mp3Suffix.setToolTipText(ResourceStrings.get("TOOLTIP_MP3_SIZE_SUFFIX"));
    mp3Suffix.addActionListener(this);
    mp3SuffixPanel.add(mp3Suffix);
    add(mp3SuffixPanel);
    toDirs = new JCheckBox(ResourceStrings.get("TO_DIRS"));
    toDirs.setToolTipText(ResourceStrings.get("TOOLTIP_TO_DIRS"));
    toDirs.addActionListener(this);
    add(toDirs);
    JPanel dirPrefixPanel = new JPanel();
    dirPrefixPanel.add(new JLabel(ResourceStrings.get("PREFIX")));
    dirPrefix = new JTextField(2);
    dirPrefix.setToolTipText(ResourceStrings.get("TOOLTIP_DIR_SIZE_PREFIX"));
    dirPrefix.addActionListener(this);
    dirPrefixPanel.add(dirPrefix);
    add(dirPrefixPanel);
    JPanel dirSuffixPanel = new JPanel();
    dirSuffixPanel.add(new JLabel(ResourceStrings.get("SUFFIX")));
    dirSuffix = new JTextField(2);
    dirSuffix.setToolTipText(ResourceStrings.get("TOOLTIP_DIR_SIZE_SUFFIX"));
    dirSuffix.addActionListener(this);
    dirSuffixPanel.add(dirSuffix);
    add(dirSuffixPanel);
    
    // Both colours are taken while the fields still have their enabled background.
    enabledBackground = mp3Prefix.getBackground();
    disabledBackground = getBackground();
    // Both checkboxes start unticked, so all four fields begin disabled.
    enableField(toMP3s, mp3Prefix);
    enableField(toMP3s, mp3Suffix);
    enableField(toDirs, dirPrefix);
    enableField(toDirs, dirSuffix);
  }
  
  /**
   * Each control goes to the matching preview setter; the checkboxes also enable their fields.
   */
  public void actionPerformed(ActionEvent event)
  {
    if (event.getSource() == toMP3s) {
      enableField(toMP3s, mp3Prefix);
      enableField(toMP3s, mp3Suffix);
      // The preview receives only the checkbox state here; field text is sent separately when
      // Enter is pressed in a field.
      preview.setMp3Size(toMP3s.isSelected());
    } else if (event.getSource() == mp3Prefix) {
      preview.setMp3SizePrefix(mp3Prefix.getText());
    } else if (event.getSource() == mp3Suffix) {
      preview.setMp3SizeSuffix(mp3Suffix.getText());
    } else if (event.getSource() == toDirs) {
      enableField(toDirs, dirPrefix);
      enableField(toDirs, dirSuffix);
      preview.setDirSize(toDirs.isSelected());
    } else if (event.getSource() == dirPrefix) {
      preview.setDirSizePrefix(dirPrefix.getText());
    } else if (event.getSource() == dirSuffix) {
      preview.setDirSizeSuffix(dirSuffix.getText());
    }
  }
  
  /**
   * Enables the component exactly when the button is ticked and sets the matching stored colour,
   * so the state is visible as a fill colour as well as through the enabled flag.
   */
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
  
  public void saveValues() {}
  
  /**
   * Shows the panel beside the preview it drives.
   */
  public static void main(String[] args)
  {
    PanelWizardDemo preview = new PanelWizardDemo();
    PanelConfigSize panel = new PanelConfigSize(preview);
    JFrame frame = new JFrame(panel.getClass().getName());
    frame.getContentPane().setLayout(new BorderLayout());
    frame.getContentPane().add(panel, "West");
    // The preview takes the centre, so it gets any extra space when the frame is resized, while
    // the panel keeps its preferred width on the left.
    frame.getContentPane().add(preview, "Center");
    frame.pack();
    frame.show();
  }
}
