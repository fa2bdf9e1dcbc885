/*
 * Drives the digestion window's actions through their buttons and list events. SubmitAction
 * digests GlycoCT blocks step by step, and the enzyme list controls build cumulative steps.
 * CheckDisplayOutAction and DisplayGlycanOutputAction turn the digest text into combo entries and
 * pictures, and MatchUnicarbAction looks the digest up in a dictionary. The static step model is
 * shared, so digest() refills it and the picture test reads that same list.
 */
package action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import gui.EnzButtonIn;
import gui.EnzButtonOut;
import gui.StructurePanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class ControlsTest {

	/** A panel that notes whether anything was added to it off the event dispatch thread. */
	static class EventThreadPanel extends JPanel {
		boolean addedOffEventThread;

		@Override
		protected void addImpl(Component comp, Object constraints, int index) {
			// OR-ing keeps the flag true once any single add has run off the event dispatch
			// thread, even if later adds run on it.
			addedOffEventThread |= !SwingUtilities.isEventDispatchThread();
			super.addImpl(comp, constraints, index);
		}
	}

	// Gal(b1-4)GlcNAc, then GlcNAc alone
	static final String G1 = "RES\n1b:b-dglc-HEX-1:5\n2s:n-acetyl\n3b:b-dgal-HEX-1:5\nLIN\n1:1d(2+1)2n\n2:1o(4+1)3d";
	static final String G1_BTG = "RES\n1b:b-dglc-HEX-1:5\n2s:n-acetyl\nLIN\n1:1d(2+1)2n";
	// Man(a1-3)Man(b1-4)GlcNAc, then Man(b1-4)GlcNAc
	static final String G2 = "RES\n1b:b-dglc-HEX-1:5\n2s:n-acetyl\n3b:b-dman-HEX-1:5\n4b:a-dman-HEX-1:5\nLIN\n1:1d(2+1)2n\n2:1o(4+1)3d\n3:3o(3+1)4d";
	static final String G2_JBM = "RES\n1b:b-dglc-HEX-1:5\n2s:n-acetyl\n3b:b-dman-HEX-1:5\nLIN\n1:1d(2+1)2n\n2:1o(4+1)3d";

	/**
	 * Static so that digest() and the picture test share one step list; digest() clears it before
	 * refilling, so earlier tests leave no steps behind.
	 */
	static final DefaultListModel<String> steps = new DefaultListModel<String>();
	static final JList<String> stepList = new JList<String>(steps);

	/** Digests G1 and G2 with the steps JBM, JBM+BTG through the "Digest" button. */
	static String digest() {
		steps.removeAllElements();
		steps.addElement("JBM");
		steps.addElement("JBM+BTG");
		JTextArea input = new JTextArea(G1 + "\n\n" + G2);
		JTextArea output = new JTextArea();
		// The output is read right after doClick, so SubmitAction has to finish its work inside
		// the click.
		new JButton(new SubmitAction(new JPanel(), input, output, stepList, new JCheckBox(), new JRadioButton())).doClick();
		return output.getText();
	}

	@Test
	public void submitDigestsEachGlycanByCumulativeSteps() {
		// Each glycan lists UNDIGESTED, then one block per step with the enzymes joined by " + ".
		// A step whose structure matches the one before prints "no change" first. G1 is untouched
		// by JBM and cut by the added BTG; G2 is cut by JBM and then unchanged.
		String expected = "GLYCAN N\u00b0 1\n\nUNDIGESTED\n" + G1 + "\n\nenzyme : JBM\nno change\n" + G1
				+ "\n\nenzyme : JBM + BTG\n" + G1_BTG
				+ "\n\n\nGLYCAN N\u00b0 2\n\nUNDIGESTED\n" + G2 + "\n\nenzyme : JBM\n" + G2_JBM
				+ "\n\nenzyme : JBM + BTG\nno change\n" + G2_JBM;
		assertEquals(expected, digest());
	}

	@Test
	public void enzymesMoveInByDoubleClickAndButtonAndOutWithLaterSteps() {
		DefaultListModel<String> available = new DefaultListModel<String>();
		DefaultListModel<String> selected = new DefaultListModel<String>();
		for (String enz : new String[] {"JBM", "BTG", "SPG", "CBG"}) {
			available.addElement(enz);
		}
		JList<String> list = new JList<String>(available);
		JList<String> selectedList = new JList<String>(selected);
		list.addMouseListener(new DoubleClickEnzList(list, available, selected));

		// Cell of index 1, which is BTG; the clicks land two pixels inside it.
		Rectangle btg = list.getCellBounds(1, 1);
		for (int clicks = 1; clicks <= 2; clicks++) { // a single click moves nothing
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, btg.x + 2, btg.y + 2, clicks, false));
		}
		assertEquals("[BTG]", selected.toString());
		assertEquals("[JBM, SPG, CBG]", available.toString());

		list.setSelectedIndices(new int[] {0, 2});
		new EnzButtonIn(list, available, selected).doClick();
		// Indices 0 and 2 are JBM and CBG, and each one becomes a new step that extends the last
		// step with "+", so the steps stay cumulative.
		assertEquals("[BTG, BTG+JBM, BTG+JBM+CBG]", selected.toString());
		assertEquals("[SPG]", available.toString());

		selectedList.setSelectedIndex(1);
		// Index 1 is BTG+JBM; removing it also drops BTG+JBM+CBG, which was built on it, and JBM
		// then CBG return to the end of available.
		new EnzButtonOut(selectedList, available, selected).doClick();
		assertEquals("[BTG]", selected.toString());
		assertEquals("[SPG, JBM, CBG]", available.toString());
	}

	@Test
	public void outputComboBlocksGiveComboChoiceTheRightStructures() throws Exception {
		JTextArea output = new JTextArea(digest());
		JComboBox<String> combo = new JComboBox<String>();
		JButton ok = new JButton();
		JCheckBox check = new JCheckBox();
		CheckDisplayOutAction checkOut = new CheckDisplayOutAction(output, combo, ok, check);
		check.setAction(checkOut);
		ArrayList<String> box = checkOut.getGlycanInBoxOutput();
		StructurePanel pictures = new StructurePanel();
		EventThreadPanel panel = new EventThreadPanel();
		DisplayGlycanOutputAction display = new DisplayGlycanOutputAction(output, panel, combo, stepList, box,
				new HashMap<String, String>(), pictures, new JProgressBar(), new StructurePanel());

		check.doClick();
		// Each glycan gets four entries, its all entry and then one per structure, so 2 x 4 = 8;
		// box holds each glycan's three structures, 6 in all.
		assertEquals(8, combo.getItemCount());
		assertEquals("Glycan 2 : JBM + BTG", combo.getItemAt(7));
		assertEquals(Arrays.asList(G1, G1, G1_BTG, G2, G2_JBM, G2_JBM), box);

		combo.setSelectedIndex(4); // glycan 2, all
		display.comboChoice();
		// The all entry of glycan 2 selects its three structures, box items 3 to 5.
		assertEquals(Arrays.asList(G2, G2_JBM, G2_JBM), DisplayGlycanOutputAction.glycanToDisplay);
		combo.setSelectedIndex(6); // glycan 2, JBM, as the Ok button shows it
		display.actionPerformed(null);
		display.actionPerformed(null); // clicked again while the pictures are built: ignored
		assertEquals(Arrays.asList(G2_JBM), DisplayGlycanOutputAction.glycanToDisplay);
		// Waits for the picture building started by the first call, so the panel counts below are
		// final.
		DisplayGlycanOutputAction.worker.get();
		assertEquals("JBM", ((JLabel) pictures.getComponent(0)).getText());
		assertEquals(6, pictures.getComponentCount()); // one picture's label, id, link, image, button and line
		assertFalse(panel.addedOffEventThread);

		check.doClick();
		assertEquals(0, combo.getItemCount());
		assertEquals(false, combo.isVisible() || ok.isVisible() || !box.isEmpty());
	}

	@Test
	public void matchCountsEachDictionaryIdOnce() {
		JTextArea output = new JTextArea(digest());
		HashMap<String, String> dico = new HashMap<String, String>();
		// These values differ from the digest text only by leading or trailing whitespace and
		// still match; "33" adds a residue line and matches nothing.
		dico.put("11", G1 + "\n");
		dico.put("22", " " + G2_JBM);
		dico.put("33", G2 + "\n3b:b-dgal-HEX-1:5");
		JLabel label = new JLabel();
		JButton match = new JButton();
		match.setAction(new MatchUnicarbAction(output, dico, label, match));
		match.doClick();
		// G1 appears three times in the digest and G2_JBM twice, yet each id is listed once.
		assertEquals("2 structure(s) in UnicarbKB : 11, 22", label.getText());
		assertEquals(new Color(0, 128, 0), match.getForeground());

		dico.remove("11");
		dico.remove("22");
		match.doClick();
		assertEquals("0 structure(s) in UnicarbKB", label.getText());
		assertEquals(Color.red, match.getForeground());
	}
}
