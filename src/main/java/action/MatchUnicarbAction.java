package action;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;

// SKELETON (to be written, issue 5)
public class MatchUnicarbAction extends AbstractAction {
	public MatchUnicarbAction(JTextArea output, HashMap<String, String> unicarb, JLabel label, JButton button){}
	public void actionPerformed(ActionEvent e){}
}
