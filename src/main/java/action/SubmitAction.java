package action;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

// SKELETON (to be written, issue 5)
public class SubmitAction extends AbstractAction {
	public SubmitAction(JPanel jp, JTextArea input, JTextArea output, JList<String> list, JCheckBox unk, JRadioButton iupac){}
	public void actionPerformed(ActionEvent e){}
}
