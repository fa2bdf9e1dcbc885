/*
 * Writes the whole text of the output area into a file the user picks. It then reports either the
 * saved path or the error in a dialog.
 */
package action;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class DownloadResultsAction extends AbstractAction{
	
	JPanel jp;
	JTextArea output;
	
	public DownloadResultsAction(JTextArea output){
		this.output = output;
	}
	
	@Override 
	public void actionPerformed(ActionEvent e) {	


		// get the location of each selected file 
		JFileChooser cho = new JFileChooser();
		
		// Cancelling or closing the chooser leaves everything untouched.
		int returnValue = cho.showOpenDialog(null);
		if (returnValue == JFileChooser.APPROVE_OPTION) {
			File selectedFile = cho.getSelectedFile();
			String sugar = output.getText(); 
			// Try-with-resources closes the writer even when writing fails. FileWriter replaces
			// any earlier content of the chosen file.
			try (FileWriter fw = new FileWriter(selectedFile.getPath())) {
				fw.write(sugar);
			} catch (IOException e1) {
				e1.printStackTrace();
				JOptionPane.showMessageDialog(jp, "Glycan digests not saved: "+e1.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
				// Returning here keeps the success message from showing after a failed save.
				return;
			}
			JOptionPane.showMessageDialog(jp, "Glycan digests save in the file "+selectedFile.getPath()+"." ,"information", JOptionPane.INFORMATION_MESSAGE);  
			
		}
	}

}
