/*
 * Puts a set of Swing controls into a used state, runs ClearAction.clearAll on them, and checks
 * that each one is back in its starting state. Texts end up empty, the match button is relabelled
 * and black, and the boxes and radio button are unselected. The enzyme lists are restored, the
 * input combo is emptied and hidden, and the structure panel is detached from its parent. Controls
 * that no assertion looks at are passed as fresh instances only to fill the constructor.
 */
package action;

import static org.junit.Assert.*;

import gui.StructurePanel;

import java.awt.Color;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

public class ClearActionTest {

	@Test
	public void clearPutsEveryControlBack() {
		String[] enzymes = {"JBM", "BTG", "SPG", "CBG", "BKF", "AMF", "XMF", "GUH", "JBH", "ABS", "NAN1"};
		JPanel panel = new JPanel();
		JTextArea input = new JTextArea("RES\n1b:b-dglc-HEX-1:5");
		JTextArea output = new JTextArea("GLYCAN N\u00b0 1");
		JTextField file = new JTextField("a.txt");
		JTextField id = new JTextField("7");
		ButtonGroup group = new ButtonGroup();
		JRadioButton iupac = new JRadioButton();
		group.add(iupac);
		iupac.setSelected(true);
		DefaultListModel<String> available = new DefaultListModel<String>();
		DefaultListModel<String> selected = new DefaultListModel<String>();
		for (String enzyme : enzymes) available.addElement(enzyme);
		JCheckBox all = new JCheckBox();
		all.setAction(new AllEnzymeAction(available, selected, all, enzymes));
		// doClick toggles the box on and fires AllEnzymeAction, so both list models differ from
		// their start before the clear.
		all.doClick();
		JCheckBox unknown = new JCheckBox();
		unknown.setSelected(true);
		JLabel matching = new JLabel("2 matches");
		JButton match = new JButton("2 matched");
		match.setForeground(Color.red);
		JComboBox<String> comboIn = new JComboBox<String>();
		comboIn.addItem("Glycan 1");
		// pictures of the input shown in IUPAC mode
		JCheckBox checkIn = new JCheckBox();
		JButton okIn = new JButton();
		checkIn.setAction(new CheckDisplayInAction(input, comboIn, okIn, iupac, checkIn));
		// setSelected ticks the box without firing an ActionEvent, so CheckDisplayInAction does
		// not run here; clearAll must still untick it.
		checkIn.setSelected(true);
		StructurePanel structureIn = new StructurePanel();
		// Added to the panel so the last assertion can see clearAll detach it.
		panel.add(structureIn);

		new ClearAction(panel, input, file, id, group, available, selected, output, matching, match,
				checkIn, new JCheckBox(), comboIn, new JComboBox<String>(), okIn, new JButton(),
				all, unknown, structureIn, new StructurePanel(), new JProgressBar(), new JProgressBar()).clearAll();

		// Concatenating the five texts checks in one assertion that all of them are empty.
		assertEquals("", input.getText() + output.getText() + file.getText() + id.getText() + matching.getText());
		assertEquals("Matching UnicarbKB", match.getText());
		assertEquals(Color.black, match.getForeground());
		assertFalse(all.isSelected() || unknown.isSelected() || iupac.isSelected());
		assertTrue(selected.isEmpty());
		// available must hold the whole enzyme array again, in its original order, with nothing
		// left in selected.
		assertArrayEquals(enzymes, available.toArray());
		assertEquals(0, comboIn.getItemCount());
		assertFalse(checkIn.isSelected() || comboIn.isVisible() || okIn.isVisible());
		assertNull(structureIn.getParent());
	}
}
