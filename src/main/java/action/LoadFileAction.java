/*
 * Lets the user pick a file, shows its path in the text field and replaces the text of the input
 * area with the file's lines.
 */
package action;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Scanner;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class LoadFileAction extends AbstractAction{
	
	/**
	 * The chooser is kept as a field, so it reopens in the folder that was last used with this
	 * action.
	 */
	JFileChooser chooser = new JFileChooser();
	JPanel jp;
	JTextArea input;
	JTextField jf;
	
	public LoadFileAction(JPanel jp, JTextField jf, JTextArea input){
		this.input = input;
		this.jp = jp;
		this.jf = jf;
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		
		int returnValue = chooser.showOpenDialog(null);
		if (returnValue == JFileChooser.APPROVE_OPTION) {
			File selectedFile = chooser.getSelectedFile();
			System.out.println(selectedFile.getPath());
			jf.setText(selectedFile.getPath());
			String str = "";
			try {
				Scanner scanfile = new Scanner(new FileReader(selectedFile));
				while (scanfile.hasNextLine()){
					// A newline character is put before each line, so the loaded text starts with
					// an empty line and every line break becomes a single newline.
					str = str+"\n"+scanfile.nextLine();
				}
				scanfile.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} 
			input.setText(str);
		}
		
	}

}
