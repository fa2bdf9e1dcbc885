/*
 * Splits the input area into glycans at blank lines and lists them in a combo for display. Filling
 * an empty combo, one block gives only "Glycan 1", while several give "All Glycans" at index 0 and
 * "Glycan k" at index k, so index k maps to glycanInBox entry k-1. actionPerformed rebuilds
 * glycanInBox each time and shows the combo and OK button only while the checkbox is selected.
 */
package action;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

public class CheckDisplayInAction extends AbstractAction {
	
	JTextArea area;
	JComboBox<String> combo;
	JButton ok;
	JRadioButton iupac;
	JCheckBox check;
	ArrayList<String> glycanInBox = new ArrayList<String>(); 
	
	public CheckDisplayInAction(JTextArea area, JComboBox<String> combo, JButton ok, JRadioButton iupac, JCheckBox check) {
		this.area = area;
		this.combo = combo;
		this.ok = ok;
		this.iupac = iupac;
		this.check = check;
	}

	public void fillCombobox() {
		// Empty or blank text still splits into one empty block, which is listed as "Glycan 1".
		String[] sugar = area.getText().trim().split("\n\n");
		
		if (sugar.length == 1) {
			if (iupac.isSelected()) {
				// In IUPAC mode only the text from the first "RES" onward is kept. A block without
				// "RES" is kept whole.
				glycanInBox.add(sugar[0].contains("RES") ? "RES"+sugar[0].split("RES",2)[1] : sugar[0]);
			} else {
				glycanInBox.add(sugar[0]);
			}
			combo.addItem("Glycan 1");
		} else {
			combo.addItem("All Glycans");
			for (int i = 0; i < sugar.length; i++) {
				if (iupac.isSelected()) {
					glycanInBox.add(sugar[i].contains("RES") ? "RES"+sugar[i].split("RES", 2)[1] : sugar[i]);
				} else {
					glycanInBox.add(sugar[i]);
				}
				combo.addItem("Glycan " + (i+1));
			}
		}

	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		// fillCombobox only appends, so the list is emptied first; combo items are removed only in
		// the unchecked branch.
		glycanInBox.clear();
		fillCombobox();
		if (check.isSelected()) {
			combo.setVisible(true);
			ok.setVisible(true);
		} else {
			combo.removeAllItems();
			combo.setVisible(false);
			ok.setVisible(false);
		}	
	}
	
	public ArrayList<String> getGlycanInBoxInput() {
		return this.glycanInBox;
	}


}
