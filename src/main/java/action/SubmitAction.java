package action;

import selneVia.InputTreatment;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.ListModel;

/**
 * The "Digest" button: digests the input glycans with the selected cumulative steps and shows
 * the result in the output area.
 */
public class SubmitAction extends AbstractAction {

	JPanel jp;
	JTextArea input;
	JTextArea output;
	JList<String> list;
	JCheckBox unknownLink;
	JRadioButton iupac;

	public SubmitAction(JPanel jp, JTextArea input, JTextArea output, JList<String> list, JCheckBox unknownLink, JRadioButton iupac) {
		this.jp = jp;
		this.input = input;
		this.output = output;
		this.list = list;
		this.unknownLink = unknownLink;
		this.iupac = iupac;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// the enzyme of each step (JBM, JBM+BTG, ...) is the last name of its entry
		ListModel<String> steps = list.getModel();
		ArrayList<String> enz = new ArrayList<String>();
		for (int i = 0; i < steps.getSize(); i++) {
			String[] names = steps.getElementAt(i).split("\\+");
			enz.add(names[names.length-1]);
		}

		if (enz.isEmpty()) {
			JOptionPane.showMessageDialog(jp, "no enzyme selected", "Information", JOptionPane.WARNING_MESSAGE);
		} else if (input.getText().trim().isEmpty()) {
			JOptionPane.showMessageDialog(jp, "no glycan sequence to digest", "Information", JOptionPane.WARNING_MESSAGE);
		} else {
			InputTreatment treatment = new InputTreatment(input.getText(), enz, unknownLink.isSelected(), iupac.isSelected());
			String result = treatment.glycanTreatment();
			if (result.isEmpty()) {
				// glycanTreatment gives an empty text when the input format is rejected
				JOptionPane.showMessageDialog(jp, "wrong input format", "Error", JOptionPane.ERROR_MESSAGE);
			} else {
				output.setText(result);
			}
		}
	}
}
