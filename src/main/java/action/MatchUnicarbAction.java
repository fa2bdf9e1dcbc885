package action;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * Looks up every structure of the output in the UniCarbKB dictionary (trimmed text, as the
 * picture actions compare) and writes how many matched, with their ids, into the label.
 */
public class MatchUnicarbAction extends AbstractAction {

	JTextArea output;
	HashMap<String, String> unicarb;
	JLabel matchingNumber;
	JButton button;

	public MatchUnicarbAction(JTextArea output, HashMap<String, String> unicarb, JLabel matchingNumber, JButton button) {
		this.output = output;
		this.unicarb = unicarb;
		this.matchingNumber = matchingNumber;
		this.button = button;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ArrayList<String> ids = new ArrayList<String>();
		for (String block : output.getText().trim().split("\n\n+")) {
			if (block.startsWith("UNDIGESTED") || block.startsWith("enzyme : ")) {
				String sugar = CheckDisplayOutAction.structure(block);
				// the first id whose structure is the same, each id counted once
				for (String id : unicarb.keySet()) {
					if (unicarb.get(id).trim().equals(sugar)) {
						if (!ids.contains(id)) {
							ids.add(id);
						}
						break;
					}
				}
			}
		}
		matchingNumber.setText(ids.size() + " structure(s) in UnicarbKB" + (ids.isEmpty() ? "" : " : " + String.join(", ", ids)));
		button.setText("Matched UnicarbKB");
		button.setForeground(ids.isEmpty() ? Color.red : new Color(0, 128, 0));
	}
}
