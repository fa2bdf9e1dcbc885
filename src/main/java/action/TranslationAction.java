package action;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

// SKELETON (to be written, issue 6)
public class TranslationAction extends AbstractAction {
	public TranslationAction(JTextArea area, JPanel jp, JRadioButton iupac){}
	public void actionPerformed(ActionEvent e){}
}
