package action;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextArea;

/**
 * Output side of CheckDisplayInAction: fills the combo and the structure list from the output
 * text, in the blocks DisplayGlycanOutputAction.comboChoice reads.
 */
public class CheckDisplayOutAction extends AbstractAction {

	JTextArea area;
	JComboBox<String> combo;
	JButton ok;
	JCheckBox check;
	ArrayList<String> glycanInBox = new ArrayList<String>();

	public CheckDisplayOutAction(JTextArea area, JComboBox<String> combo, JButton ok, JCheckBox check) {
		this.area = area;
		this.combo = combo;
		this.ok = ok;
		this.check = check;
	}

	/**
	 * The output is read in blank-line separated blocks: "GLYCAN N° i", "UNDIGESTED" + structure,
	 * then "enzyme : ..." (+ "no change") + structure per step. Per glycan the combo gets "all",
	 * "undigested" and one item per step; the list gets the undigested structure and each step's.
	 */
	public void fillCombobox() {
		int glycan = 0;
		for (String block : area.getText().trim().split("\n\n+")) {
			String header = block.trim().split("\n")[0];
			if (header.startsWith("GLYCAN")) {
				glycan++;
				combo.addItem("Glycan " + glycan + " : all");
			} else if (header.equals("UNDIGESTED")) {
				combo.addItem("Glycan " + glycan + " : undigested");
				glycanInBox.add(structure(block));
			} else if (header.startsWith("enzyme : ")) {
				combo.addItem("Glycan " + glycan + " : " + header.substring(9));
				glycanInBox.add(structure(block));
			}
		}
	}

	/**
	 * The structure of an "UNDIGESTED" or "enzyme : ..." block: its lines after the header,
	 * without the "no change" line.
	 */
	public static String structure(String block) {
		String[] lines = block.trim().split("\n", 2);
		String s = (lines.length > 1) ? lines[1] : "";
		if (s.startsWith("no change")) {
			s = s.substring(9);
		}
		return s.trim();
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		// The list is shared with DisplayGlycanOutputAction, so it is cleared, never replaced.
		glycanInBox.clear();
		if (check.isSelected()) {
			fillCombobox();
			combo.setVisible(true);
			ok.setVisible(true);
		} else {
			combo.removeAllItems();
			combo.setVisible(false);
			ok.setVisible(false);
		}
	}

	public ArrayList<String> getGlycanInBoxOutput() {
		return this.glycanInBox;
	}
}
