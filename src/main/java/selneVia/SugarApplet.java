/*
 * Hosts the sugar panel in a scroll pane, either as an applet or, through main, inside an 800 by
 * 150 window that exits when closed.
 */
package selneVia;

import gui.SugarPanel;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class SugarApplet extends JApplet{

	public SugarApplet(){
		System.out.println("Java");
	}

	public void init(){
		JScrollPane all = new JScrollPane();
		all.setViewportView(new SugarPanel());
		getContentPane().add(all);
	}

	public void start(){
		System.out.println("Applet starting");
	}

	public void stop(){
		System.out.println("Applet stopping");
	}

	public void destroy(){
		System.out.println("Applet destroyed");
	}

	public static void main(String[] args){
		run(new SugarApplet(), 800, 150);
	}

	public static void run(SugarApplet sugarApplet, int width, int height) {
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(sugarApplet);
		frame.setSize(width, height);
		// run calls init then start itself, as a browser would, so the panel is in place before
		// the frame is shown.
		sugarApplet.init();
		sugarApplet.start();
		frame.setVisible(true);
	}
}
