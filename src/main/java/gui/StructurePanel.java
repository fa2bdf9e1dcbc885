package gui;

import action.DownloadPicturesAction;
import action.LinkToUnicarbAction;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

////////////////////////////////////////////////
//
//
// * PANEL WHICH CONTAINS THE IMAGE OF THE STRUCTURES *
//
//
////////////////////////////////////////////////
public class StructurePanel extends JPanel{

	//Map containing the pictures and their id
	HashMap<byte[], String> picturesAndId = new HashMap<byte[], String>();
	//current picture treated
	byte[] currentPicture = null;
	//Input or output
	String inputOrOutput="";
	int choice;
	String enz;
	
	//CONSTRUCTOR
	public StructurePanel(){	

		// The content is centred horizontally in a two-column grid.
		MigLayout miglay= new MigLayout("align 50%","[][]");

		this.setLayout(miglay);
		this.setBackground(Color.white);

	}

	/**
	 * Method to fill the panel with the structure image
	 */
	public void fill(){
		//initialized the panel with the structure pictures
		initStructurePanel();
	}

	/**
	 * Set the map containing ALL images AND their id, and the current picture
	 * @param picturesAndId
	 * @param currentPicture
	 */
	public void setElement(HashMap<byte[], String> picturesAndId, byte[] currentPicture){
			// currentPicture must be the same array object stored as a key in picturesAndId,
			// because byte[] keys match by identity, not by content.
			this.picturesAndId = picturesAndId;
			this.currentPicture = currentPicture;
	}
	
	public void setElementForOutput(HashMap<byte[], String> picturesAndId, byte[] currentPicture, String inputOrOutput, String enz, int choice){
		this.picturesAndId = picturesAndId;
		this.currentPicture = currentPicture;
		this.inputOrOutput = inputOrOutput;
		this.enz = enz;
		this.choice = choice;
	}
	
	/**
	 * Create the button to download the picture(s)
	 * @return the download button
	 */
	public JButton downloadPicturesButton(AbstractAction action, String text){

		JButton jb = new JButton(action);
		jb.setText(text);
		jb.setFont(new Font("Times New Roman", Font.PLAIN, 12));
		jb.setForeground(Color.black);

		return jb;
	}

	/**
	 * Initialize the structure panel 
	 */
	public void initStructurePanel(){

		JLabel labEnz = new JLabel("");
		JLabel link = new JLabel("");

		//picture to print in a sub-panel
		//id of the picture
		String id = picturesAndId.get(currentPicture);
		//picture
		JLabel image = new JLabel(new ImageIcon(currentPicture));
		//downloading button
		JButton save = downloadPicturesButton(new DownloadPicturesAction(currentPicture, this), "download pictures"); 
		
		System.out.println("id : "+ id);
		
		// Any id without "Unicarb" gets a link label and the "Unicarb id : " prefix. An id already
		// containing it is shown as is, with an empty link label.
		if (id.contains("Unicarb")==false) {
			link = new LinkToUnicarbAction(id);
			id = "Unicarb id : " + id;
			}
				
		JLabel labId = new JLabel(id.trim());

		// inputOrOutput stays "" after setElement, so the enzyme label stays blank unless
		// setElementForOutput set "output".
		if (inputOrOutput.equals("output")) {
			labEnz.setText(enz);
		}
			
		//graphic separator
		JSeparator js = new JSeparator();
		js.setForeground(new Color(192,192,192));

			
		// Components are only appended, so each fill call adds another full set below the last
		// one.
		add(labEnz, "newline related *3, center");
		
		add(labId, "newline");
		add(link, "newline");
		add(image, "newline, left");
		add(save, "newline, center");
		add(js, "newline related *2, growx");


	}

}
