package gui;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;

/**
 * Small ">" button moving the enzymes selected in the available list to the selected list.
 */
public class EnzButtonIn extends JButton {

	public EnzButtonIn(final JList<String> list, final DefaultListModel<String> available, final DefaultListModel<String> selected) {
		super(">");
		setMargin(new Insets(0, 0, 0, 0));
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (String enzyme : list.getSelectedValuesList()) {
					moveIn(enzyme, available, selected);
				}
			}
		});
	}

	/**
	 * Takes the enzyme out of the available list and adds it to the selected list as the next
	 * cumulative step (last entry + "+" + enzyme, or the enzyme alone when the list is empty).
	 * The double-click on the available list uses it too.
	 */
	public static void moveIn(String enzyme, DefaultListModel<String> available, DefaultListModel<String> selected) {
		if (selected.isEmpty()) {
			selected.addElement(enzyme);
		} else {
			selected.addElement(selected.getElementAt(selected.getSize()-1) + "+" + enzyme);
		}
		available.removeElement(enzyme);
	}
}
