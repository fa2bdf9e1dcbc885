package selneVia;

import gui.SugarPanel;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class FrameSugar extends JFrame
{

	private static final long serialVersionUID = 1L;

	public FrameSugar(){
		//Create the JFrame
		super("GlycoDigest");
		
		JScrollPane all = new JScrollPane();
		add(all);
		
		all.setViewportView(new SugarPanel());
		//close event
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		//Size of the frame
		setPreferredSize(new Dimension(1100,740));
		//lay out the components
		pack();
		//make it visible
		setVisible(true);
	}

	public static void main(String [] args){
		new FrameSugar();
	}

}
