package action;

import java.awt.event.MouseAdapter;
import javax.swing.DefaultListModel;
import javax.swing.JList;

// SKELETON (to be written, issue 5)
public class DoubleClickEnzList extends MouseAdapter {
	public DoubleClickEnzList(JList<String> list, DefaultListModel<String> m1, DefaultListModel<String> m2){}
}
