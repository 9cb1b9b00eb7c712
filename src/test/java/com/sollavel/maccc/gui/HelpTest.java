/*
 * Checks that the help dialog's page loads, internal links included.
 */
package com.sollavel.maccc.gui;

import static org.junit.Assert.assertTrue;

import javax.swing.JEditorPane;

import org.junit.Test;

public class HelpTest {

	@Test(timeout = 60000)
	public void theHelpWindowShowsTheHelpPage() throws Exception {
		JEditorPane pane = Fixtures.find(new HelpDialog(), JEditorPane.class);
		// The page loads in the background; the test timeout bounds this wait.
		while (!pane.getText().contains("Write covers"))
			Thread.sleep(50);
		assertTrue(pane.getText().contains("<a href=\"#output\">"));
	}
}
