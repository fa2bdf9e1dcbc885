/*
 * Returns the whole window to its starting state. It empties the text fields, output, chosen
 * enzymes and radio selection, and resets the match button. It unchecks each selected option box
 * through doClick so that box's own listeners run, then refills the enzyme list and hides the
 * display combos. Finally it takes the structure panels and progress bars out of jp. clearAll does
 * all the work and is public, so it can run without an event.
 */
package action;

import selneVia.EnzymeProperties;

import gui.StructurePanel;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ClearAction extends AbstractAction {

	JTextArea areaInput;
	JTextField file;
	JTextField id;
	ButtonGroup bgroup;
	DefaultListModel<String> list1;
	DefaultListModel<String> list2;
	JPanel jp;
	JTextArea areaOutput;
	JLabel matchingNumber;
	JButton matchUni;
	JCheckBox checkIn;
	JCheckBox checkOut;
	JComboBox<String> comboIn;
	JComboBox<String> comboOut;
	JButton dispInOk;
	JButton dispOutOk;
	JCheckBox allEnz;
	JCheckBox unknownLink;
	String[] enzyme;
	StructurePanel structurePanelInput;
	StructurePanel structurePanelOutput;
	JProgressBar progressInput;
	JProgressBar progressOutput;
	
	public ClearAction(JPanel jp, JTextArea areaInput, JTextField file, JTextField id, ButtonGroup bgroup, DefaultListModel<String> list1, DefaultListModel<String> list2,
			JTextArea areaOutput, JLabel matchingNumber, JButton matchUni, JCheckBox checkIn, JCheckBox checkOut,
			JComboBox<String> comboIn, JComboBox<String> comboOut, JButton dispInOk, JButton dispOutOk, JCheckBox allEnz, JCheckBox unknownLink,
			StructurePanel structurePanelInput, StructurePanel structurePanelOutput, JProgressBar progressInput, JProgressBar progressOutput) {
		
		this.areaInput = areaInput;
		this.structurePanelInput = structurePanelInput;
		this.structurePanelOutput = structurePanelOutput;
		this.progressInput = progressInput;
		this.progressOutput = progressOutput;
		this.jp = jp;
		this.file = file;
		this.id = id;
		this.bgroup = bgroup;
		this.list1 = list1;
		this.list2 = list2;
		this.areaOutput = areaOutput;
		this.matchingNumber = matchingNumber;
		this.matchUni = matchUni;
		this.checkIn = checkIn;
		this.checkOut = checkOut;
		this.comboIn = comboIn;
		this.comboOut = comboOut;
		this.dispInOk = dispInOk;
		this.dispOutOk = dispOutOk;
		this.allEnz = allEnz;
		this.unknownLink = unknownLink;
		// The full enzyme list is read once here and reused on every clear.
		this.enzyme = new EnzymeProperties().getEnz_list();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		clearAll();
	}

	public void clearAll() {
		areaInput.setText("");
		file.setText("");
		id.setText("");
		areaOutput.setText("");
		matchingNumber.setText("");
		matchUni.setText("Matching UnicarbKB");
		matchUni.setForeground(Color.black);
		list2.removeAllElements();
		bgroup.clearSelection();
		// doClick toggles the box and fires its action listeners as a user click would, so it is
		// called only on selected boxes, leaving each one unchecked.
		if (unknownLink.isSelected()) {
			unknownLink.doClick();
		}
		if (allEnz.isSelected()) {
			allEnz.doClick();
		}
		// list1 is cleared after the allEnz click and then refilled. It ends with exactly one copy
		// of each enzyme, whatever that click added.
		list1.removeAllElements();
		for(int i = 0; i < enzyme.length; i++) {
			list1.addElement(enzyme[i]);
		}
		comboIn.removeAllItems();
		// The combo and its OK button are hidden after the click, so they end hidden whatever that
		// click's listeners did.
		if (checkIn.isSelected()) {
			checkIn.doClick();
			comboIn.setVisible(false);
			dispInOk.setVisible(false);
		}
		comboOut.removeAllItems();
		if (checkOut.isSelected()) {
			checkOut.doClick();
			comboOut.setVisible(false);
			dispOutOk.setVisible(false);
		}
		// Removing the panels from jp leaves them with no parent, which DisplayGlycanInputAction
		// requires before it builds pictures again; removeAll empties each panel first.
		structurePanelInput.removeAll();
		jp.remove(structurePanelInput);
		structurePanelOutput.removeAll();
		jp.remove(structurePanelOutput);
		jp.remove(progressInput);
		jp.remove(progressOutput);
		jp.repaint();
	}
	

}
