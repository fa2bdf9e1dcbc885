package action;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextArea;

// SKELETON (to be written, issue 5)
public class CheckDisplayOutAction extends AbstractAction {
	public CheckDisplayOutAction(JTextArea area, JComboBox<String> combo, JButton ok, JCheckBox check){}
	public ArrayList<String> getGlycanInBoxOutput(){ return new ArrayList<String>(); }
	public void actionPerformed(ActionEvent e){}
}
