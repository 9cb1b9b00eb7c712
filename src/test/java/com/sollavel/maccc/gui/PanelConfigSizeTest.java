/*
 * Checks that the size options panel enables its prefix and suffix fields together with their
 * boxes and updates the PanelWizardDemo preview, and that each field has its label beside it.
 */
package com.sollavel.maccc.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

public class PanelConfigSizeTest {

	@Test
	public void theBoxesAndFieldsChangeThePreview() throws Exception {
		PanelWizardDemo preview = new PanelWizardDemo();
		PanelConfigSize panel = new PanelConfigSize(preview);
		// The fields stay disabled until their box is ticked.
		assertFalse(panel.mp3Prefix.isEnabled());

		panel.toMP3s.doClick();
		panel.mp3Prefix.setText("<");
		// Posting an action event applies the text as pressing Enter would.
		panel.mp3Prefix.postActionEvent();
		assertTrue(panel.mp3Prefix.isEnabled());
		// Only the prefix changed, so the suffix stays "]".
		assertEquals("First_Artist-First_Trackname <2.9M]", preview.fileLabels[0].getText());

		panel.toDirs.doClick();
		panel.dirSuffix.setText(")");
		panel.dirSuffix.postActionEvent();
		assertEquals("First Dir [3.8M)", preview.dirOne.getText());

		// A second click unticks the box, which disables the fields and drops the size from the
		// preview.
		panel.toMP3s.doClick();
		assertFalse(panel.mp3Suffix.isEnabled());
		assertEquals("First_Artist-First_Trackname", preview.fileLabels[0].getText());
	}

	@Test
	public void eachFieldHasItsOwnLabelAndRow() {
		PanelConfigSize panel = new PanelConfigSize(new PanelWizardDemo());
		JTextField[] fields = {panel.mp3Prefix, panel.mp3Suffix, panel.dirPrefix, panel.dirSuffix};
		// Each field's first sibling is its label, alternating Prefix and Suffix.
		for (int i = 0; i < fields.length; i++)
			assertEquals(i % 2 == 0 ? "Prefix" : "Suffix", ((JLabel) fields[i].getParent().getComponent(0)).getText());

		PanelConfigSize2 grid = new PanelConfigSize2(new PanelWizardDemo());
		GridBagLayout layout = (GridBagLayout) grid.getLayout();
		int row = layout.getConstraints(grid.dirSuffix).gridy;
		assertEquals(row, layout.getConstraints(grid.dirSuffixLabel).gridy);
		assertTrue(row > layout.getConstraints(grid.dirPrefix).gridy);
	}
}
