/*
 * A label showing a question-mark icon that opens a new dialog with the enzyme activity picture in
 * a scroll pane when clicked. Both images are loaded from the classpath once, in the constructor,
 * and every dialog reuses the same picture.
 */
package gui;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

public class HelpEnzymeActivity extends JLabel {

	public HelpEnzymeActivity(){

		//picture
		ImageIcon enzymeActivityPict = new ImageIcon(getClass().getResource("/pictures/enzymeActivity3.png"));

		//button
		Icon flag = new ImageIcon(getClass().getResource("/pictures/questionMark.png"));
		setIcon(flag);

		addMouseListener(new MouseAdapter() {

			public void mouseEntered(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			// Each click builds a separate dialog, so earlier ones stay open; pack sizes it from
			// the picture.
			public void mouseClicked(MouseEvent e){

				//Create the JDialog
				JDialog dialog = new JDialog();
				dialog.setTitle("Enzyme activity");
				//Add the picture to the dialog
				JScrollPane all = new JScrollPane();
				dialog.add(all);
				JLabel jl = new JLabel(enzymeActivityPict);
				all.setViewportView(jl);
				//Change the size of the JDialog
				dialog.pack();
				//make the JDialog visible
				dialog.setVisible(true);
			}
		});

	}
}
