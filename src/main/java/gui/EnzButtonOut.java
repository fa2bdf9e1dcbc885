package gui;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;

/**
 * Small "<" button taking the selected step, and every step after it, out of the selected list.
 * Their enzymes go back to the available list, so the selected list stays a chain of steps.
 */
public class EnzButtonOut extends JButton {

	public EnzButtonOut(final JList<String> list, final DefaultListModel<String> available, final DefaultListModel<String> selected) {
		super("<");
		setMargin(new Insets(0, 0, 0, 0));
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int index = list.getSelectedIndex(); // -1 when nothing is selected
				while (index >= 0 && selected.getSize() > index) {
					// the enzyme of a step is the last name of its entry
					String[] names = selected.remove(index).split("\\+");
					available.addElement(names[names.length-1]);
				}
			}
		});
	}
}
