/*
 * Lays out a size-labelling panel in a GridBagLayout: an MP3 checkbox with indented prefix and
 * suffix rows, a blank spacer, then a directory checkbox with its own prefix and suffix rows.
 * Unlike PanelConfigSize it only builds the controls. No listeners are attached, the preview
 * argument is not kept, and the captions are fixed English strings; only the tooltips come from
 * ResourceStrings.
 */
package com.sollavel.maccc.gui;

import com.sollavel.maccc.utils.ResourceStrings;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PanelConfigSize2
  extends JPanel
  implements ActionListener
{
  JCheckBox toMp3s;
  JLabel prefixLabel;
  JLabel suffixLabel;
  JTextField mp3Prefix;
  JTextField mp3Suffix;
  JCheckBox toDirs;
  JLabel gapLabel;
  JLabel dirPrefixLabel;
  JTextField dirPrefix;
  JLabel dirSuffixLabel;
  JTextField dirSuffix;
  
  public PanelConfigSize2(PanelWizardDemo demo)
  {
    setBorder(BorderFactory.createTitledBorder("Add Size"));
    GridBagLayout layout = new GridBagLayout();
    // One constraints object is reused for every component; setConstraints copies it, so any field
    // left unassigned carries over from the previous component.
    GridBagConstraints constraints = new GridBagConstraints();
    setLayout(layout);
    
    toMp3s = new JCheckBox("To MP3s");
    toMp3s.setToolTipText(ResourceStrings.get("TOOLTIP_TO_MP3S"));
    constraints.gridx = 1;
    constraints.gridy = 1;
    // Spanning columns 1 to 5 lets the checkbox sit above both the labels and the fields of its
    // group.
    constraints.gridwidth = 5;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 1.0D;
    constraints.weighty = 0.0D;
    // Rows in use are 1 and 3 to 4 for the MP3 group, 6 for the spacer, and 8 and 10 to 11 for
    // directories; row numbers with no component take no height.
    constraints.anchor = GridBagConstraints.NORTH;
    layout.setConstraints(toMp3s, constraints);
    add(toMp3s);
    prefixLabel = new JLabel("Prefix");
    constraints.gridx = 2;
    constraints.gridy = 3;
    constraints.gridwidth = 3;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 1.0D;
    // Labels get weighty 1 and fields 0; a row's share of extra height follows its largest weight,
    // so rows 3, 4, 6, 10 and 11 split it while the checkbox rows stay at preferred height.
    constraints.weighty = 1.0D;
    constraints.anchor = GridBagConstraints.NORTH;
    // The 30-pixel left inset indents the label under its checkbox. It is never reset, so every
    // component added after this point, including the fields and toDirs, gets the same inset.
    constraints.insets = new Insets(0, 30, 0, 0);
    layout.setConstraints(prefixLabel, constraints);
    add(prefixLabel);
    suffixLabel = new JLabel("Suffix");
    constraints.gridx = 2;
    constraints.gridy = 4;
    constraints.gridwidth = 3;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 1.0D;
    constraints.weighty = 1.0D;
    constraints.anchor = GridBagConstraints.NORTH;
    constraints.insets = new Insets(0, 30, 0, 0);
    layout.setConstraints(suffixLabel, constraints);
    add(suffixLabel);
    mp3Prefix = new JTextField();
    // Fields sit in column 5, to the right of labels spanning columns 2 to 4; with weightx 1 on
    // every component, each column gets a share of extra width.
    constraints.gridx = 5;
    constraints.gridy = 3;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 1.0D;
    constraints.weighty = 0.0D;
    constraints.anchor = GridBagConstraints.NORTH;
    layout.setConstraints(mp3Prefix, constraints);
    add(mp3Prefix);
    mp3Suffix = new JTextField();
    constraints.gridx = 5;
    constraints.gridy = 4;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 1.0D;
    constraints.weighty = 0.0D;
    constraints.anchor = GridBagConstraints.NORTH;
    layout.setConstraints(mp3Suffix, constraints);
    add(mp3Suffix);
    toDirs = new JCheckBox("To Directories");
    
    // The directory box starts ticked while the MP3 box starts unticked.
    toDirs.setSelected(true);
    toDirs.setToolTipText(ResourceStrings.get("TOOLTIP_TO_DIRS"));
    constraints.gridx = 1;
    constraints.gridy = 8;
    constraints.gridwidth = 5;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 1.0D;
    constraints.weighty = 0.0D;
    constraints.anchor = GridBagConstraints.NORTH;
    layout.setConstraints(toDirs, constraints);
    add(toDirs);
    gapLabel = new JLabel(" ");
    // The single-space label in row 6 carries vertical weight and so opens a gap between the two
    // groups. toDirs was added before it but is placed below it, at row 8, because placement
    // follows gridy, not the order of add calls.
    constraints.gridx = 1;
    constraints.gridy = 6;
    constraints.gridwidth = 5;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 1.0D;
    constraints.weighty = 1.0D;
    constraints.anchor = GridBagConstraints.NORTH;
    layout.setConstraints(gapLabel, constraints);
    add(gapLabel);
    dirPrefixLabel = new JLabel("Prefix");
    constraints.gridx = 2;
    constraints.gridy = 10;
    constraints.gridwidth = 3;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 1.0D;
    constraints.weighty = 1.0D;
    constraints.anchor = GridBagConstraints.NORTH;
    constraints.insets = new Insets(0, 30, 0, 0);
    layout.setConstraints(dirPrefixLabel, constraints);
    add(dirPrefixLabel);
    dirSuffixLabel = new JLabel("Suffix");
    constraints.gridx = 2;
    constraints.gridy = 11;
    constraints.gridwidth = 3;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 1.0D;
    constraints.weighty = 1.0D;
    constraints.anchor = GridBagConstraints.NORTH;
    constraints.insets = new Insets(0, 30, 0, 0);
    layout.setConstraints(dirSuffixLabel, constraints);
    add(dirSuffixLabel);
    dirPrefix = new JTextField();
    constraints.gridx = 5;
    constraints.gridy = 10;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 1.0D;
    constraints.weighty = 0.0D;
    constraints.anchor = GridBagConstraints.NORTH;
    layout.setConstraints(dirPrefix, constraints);
    add(dirPrefix);
    dirSuffix = new JTextField();
    constraints.gridx = 5;
    constraints.gridy = 11;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 1.0D;
    constraints.weighty = 0.0D;
    constraints.anchor = GridBagConstraints.NORTH;
    layout.setConstraints(dirSuffix, constraints);
    add(dirSuffix);
  }
  
  public void actionPerformed(ActionEvent event) {}
}
