/*
 * Keeps two enzyme lists in step with a checkbox. When it is checked, listModel1 is drained into
 * listModel2 as cumulative joins, so [A, B, C] becomes [A, A+B, A+B+C] and listModel1 ends empty.
 * When it is unchecked, every enz_list entry is appended to listModel1 without clearing it first,
 * and listModel2 is emptied.
 */
package action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;

public class AllEnzymeAction extends AbstractAction
{
	DefaultListModel<String> listModel1;
	DefaultListModel<String> listModel2;
	JCheckBox allEnzCheck;
	String[] enz_list;
	
	public AllEnzymeAction(DefaultListModel<String> listModel1, DefaultListModel<String> listModel2, JCheckBox allEnzCheck, String[] enz_list) {
		this.enz_list = enz_list;
		this.listModel1 = listModel1;
		this.listModel2 = listModel2;
		this.allEnzCheck = allEnzCheck;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if (allEnzCheck.isSelected()) {
			while (!listModel1.isEmpty()) {
				if (listModel2.isEmpty()) {
					listModel2.addElement(listModel1.get(0));
				} else {
					// Joining to the current last entry makes each new element hold all the names
					// moved before it.
					String lastElement = listModel2.getElementAt(listModel2.getSize()-1);
					listModel2.addElement(lastElement + "+" + listModel1.get(0));
				}
				listModel1.remove(0);
			}
		} else {
			for (int i = 0; i < enz_list.length; i++) {
				listModel1.addElement(enz_list[i]);
			}
			listModel2.removeAllElements();
		}
	}

}
