package com.sollavel.maccc.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PanelConfigSizeTest {

	@Test
	public void theBoxesAndFieldsChangeThePreview() throws Exception {
		PanelWizardDemo preview = new PanelWizardDemo();
		PanelConfigSize panel = new PanelConfigSize(preview);
		assertFalse(panel.mp3Prefix.isEnabled());

		panel.toMP3s.doClick();
		panel.mp3Prefix.setText("<");
		panel.mp3Prefix.postActionEvent();
		assertTrue(panel.mp3Prefix.isEnabled());
		assertEquals("First_Artist-First_Trackname <2.9M]", preview.fileLabels[0].getText());

		panel.toDirs.doClick();
		panel.dirSuffix.setText(")");
		panel.dirSuffix.postActionEvent();
		assertEquals("First Dir [3.8M)", preview.dirOne.getText());

		panel.toMP3s.doClick();
		assertFalse(panel.mp3Suffix.isEnabled());
		assertEquals("First_Artist-First_Trackname", preview.fileLabels[0].getText());
	}
}
