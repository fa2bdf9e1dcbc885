/*
 * Saves one picture, held as encoded image bytes, into a file the user picks, as PNG. The bytes
 * are decoded through ImageIO and then encoded again, and any IOException along the way ends in an
 * error dialog over the given panel.
 */
package action;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class DownloadPicturesAction extends AbstractAction{
	
	byte[] image;
	JPanel jp;
	
	
	public DownloadPicturesAction(byte[] image,JPanel jp){
		this.image = image;
		this.jp = jp;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		try{
			InputStream in = new ByteArrayInputStream(image);
			// Decoding happens before the chooser opens, so bytes that can't be read fail before
			// the user is asked for a file.
			BufferedImage bImageFromConvert = ImageIO.read(in);
			
			JFileChooser chooser = new JFileChooser();
			
			int returnValue = chooser.showOpenDialog(null);
			if (returnValue == JFileChooser.APPROVE_OPTION) {
				File selectedFile = chooser.getSelectedFile();
				// The PNG goes under the exact chosen name; no extension is added.
				ImageIO.write(bImageFromConvert, "png", selectedFile);
			}
		}catch (IOException e ){
			JOptionPane.showMessageDialog(jp, "error during pictures download", "Error", JOptionPane.ERROR_MESSAGE); 
		}
	}

}
