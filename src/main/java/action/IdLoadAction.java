/*
 * Looks up the id typed in the field in the id-to-structure map. It adds the matching structure
 * text to the input area, or warns when the map has no entry for that id.
 */
package action;

import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class IdLoadAction extends AbstractAction{
	
	JPanel jp;
	JTextField idTextField;
	JTextArea input;
	HashMap<String,String> unicarb;
	
	public IdLoadAction(JTextArea input,JTextField idTextField,HashMap<String, String> unicarb){
		this.input = input;
		this.idTextField = idTextField;
		this.unicarb = unicarb;
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		
		String id = idTextField.getText();
		
		// The id is used exactly as typed, with no trimming, so extra spaces around it miss the
		// entry.
		if (unicarb.get(id)==null){
			JOptionPane.showMessageDialog(jp, "no entry for this Unicarb id", "Information", JOptionPane.WARNING_MESSAGE);  
		}else{
			// Appends rather than replaces, with a blank line so several loaded structures are
			// read as separate glycans.
			input.setText(input.getText()+unicarb.get(id)+"\n\n");
		}
		
	}

}
