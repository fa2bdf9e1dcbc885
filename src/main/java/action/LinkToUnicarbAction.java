/*
 * Shows a page address built from the given id as a blue italic label, and opens that address in
 * the system browser when the label is clicked.
 */
package action;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;

import javax.swing.JLabel;

public class LinkToUnicarbAction extends JLabel{
	
	String id;
	String uniPage;
	
	public LinkToUnicarbAction(String id ){
		this.id = id;
		this.uniPage = "http://www.unicarbkb.org/structure/"+id;
		setText(uniPage);
		setForeground(Color.blue);
		setFont(new Font("Calibri", Font.ITALIC, 12));
		addMouseListener(new MouseAdapter(){
				
				public void mouseEntered(MouseEvent e){
					// The cursor belongs to the label, so it shows as a hand only while the
					// pointer is over it.
					setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				}
				
				public void mouseClicked(MouseEvent e){
					URI uri = URI.create(uniPage);
					try {
						Desktop.getDesktop().browse(uri);
					} catch (IOException e1) {
						// A failure to open the browser is only printed to the error stream.
						e1.printStackTrace();
					}
				}
		}); 
	}
	

}
