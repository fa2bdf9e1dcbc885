package gui;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;

// SKELETON (to be written, issue 5)
public class EnzButtonOut extends JButton {
	public EnzButtonOut(JList<String> list, DefaultListModel<String> m1, DefaultListModel<String> m2){}
}
