package action;

import gui.EnzButtonIn;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * A double-click on the available enzyme list moves the clicked enzyme to the selected list.
 */
public class DoubleClickEnzList extends MouseAdapter {

	JList<String> list;
	DefaultListModel<String> available;
	DefaultListModel<String> selected;

	public DoubleClickEnzList(JList<String> list, DefaultListModel<String> available, DefaultListModel<String> selected) {
		this.list = list;
		this.available = available;
		this.selected = selected;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2) {
			int index = list.locationToIndex(e.getPoint()); // -1 on an empty list
			if (index >= 0) {
				EnzButtonIn.moveIn(available.getElementAt(index), available, selected);
			}
		}
	}
}
