/*
 * Turns the glycans chosen in the combo into structure pictures and shows them in a StructurePanel
 * inside jp, with a progress bar. actionPerformed clears the shared lists, and comboChoice picks
 * glycan texts from glycanInBox. produceDialog then starts a SwingWorker that finds each glycan's
 * Unicarb id and renders it with GlycoCTtoImage, using noImage when that fails. Back on the event
 * dispatch thread, the worker passes the pictures to the panel and adds the panel to jp. Most
 * state is static, so every instance shares the bar, panel, container, map, lists and worker.
 */
package action;

import gui.StructurePanel;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public class DisplayGlycanInputAction extends AbstractAction {
	
	/**
	 * These fields are static, yet the constructor assigns them, so every instance uses the
	 * components of whichever instance was built last.
	 */
	static JProgressBar progress =  new JProgressBar();
	static StructurePanel structure;
	JComboBox<String> combo;
	JTextArea area;
	static JPanel jp;
	/**
	 * Maps a Unicarb id to its glycan text; lookups scan the values, not the keys.
	 */
	static HashMap<String, String> unicarb;
	ArrayList<String> glycanInBox;
	/**
	 * Holds the glycan texts for the current run, in display order; comboChoice appends to it and
	 * actionPerformed clears it.
	 */
	static ArrayList<String> glycanToDisplay = new ArrayList<String>();
	/**
	 * Holds one picture for each entry of glycanToDisplay, at the same index.
	 */
	static ArrayList<byte[]> picturesOrdered = new ArrayList<byte[]>();
	/**
	 * Keyed by array identity, since byte[] does not override equals or hashCode, so a lookup
	 * works only with the very array stored here.
	 */
	static HashMap<byte[], String> picturesAndId = new HashMap<byte[], String>();
	// the worker building the pictures; the lists above are its own until it is done
	static SwingWorker worker;
	
	public DisplayGlycanInputAction(JTextArea area, JPanel jp, JComboBox<String> combo, ArrayList<String> glycanInBox, HashMap<String, String> unicarb, StructurePanel struct, JProgressBar progress) {
		this.area = area;
		this.progress = progress;
		this.structure = struct;
		this.jp = jp;
		this.glycanInBox = glycanInBox;
		this.combo = combo;
		this.unicarb = unicarb;
	}
	
	/**
	 * Relies on CheckDisplayInAction's combo layout: a single item means its only glycan, index 0
	 * means all of them, and index k means glycanInBox entry k-1. With the items All Glycans,
	 * Glycan 1 and Glycan 2 and choice 2, the second glycan is added. It appends, so callers clear
	 * glycanToDisplay first.
	 */
	public void comboChoice() {
		int choice = combo.getSelectedIndex();
		if (combo.getItemCount() == 1) {
			glycanToDisplay.add(glycanInBox.get(0));
		} else if (choice == 0) {
			for (int i = 0; i < glycanInBox.size(); i++) {
				glycanToDisplay.add(glycanInBox.get(i));
			}
		} else {	
			glycanToDisplay.add(glycanInBox.get(choice-1));
		}
	}
	
	// PNG placeholder shown when a structure picture cannot be produced
	public static byte[] noImage() {
		// The initializer builds a new array on each call, so every fallback picture is a separate
		// key in picturesAndId.
		byte[] noPictures = {-119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82, 0, 0, 0, -15, 0, 0, 0, 66,
				8, 2, 0, 0, 0, 9, -9, -89, -123, 0, 0, 2, -2, 73, 68, 65, 84, 120, -38, -19, -99, -47, 117, -61, 32, 12,
				0, 61, 87, 6, -54, 60, -103, -58, 11, 116, -116, 14, -45, -42, -79, -119, -111, -112, 16, 36, 105, 18,
				-37, 119, 127, 118, 65, -128, -72, 80, 32, 125, -81, -61, 15, -64, -66, 24, 72, 1, -32, 52, 0, 78, 3,
				-32, 52, 0, 78, 3, -32, 52, -32, 52, 0, 78, 3, -32, 52, 0, 78, 3, -32, 52, -32, 52, 0, 78, 3, -32, 52,
				-64, -57, 59, -3, 5, -16, 15, -68, -39, 105, 22, 12, 120, -117, 84, 56, 13, 56, -115, -45, -128, -45, 0,
				56, 13, -128, -45, -128, -45, 56, 13, 56, -115, -45, -128, -45, 0, 56, 13, -128, -45, -128, -45, 56, -3,
				125, 57, 13, 19, -25, -15, -88, 106, -88, 12, -116, -25, 33, -47, -110, -109, -84, -8, -23, -14, 29,
				-108, 120, 110, -110, 113, 26, -89, 91, 51, -112, 94, -76, -26, 36, 73, -21, 56, -35, 31, 16, -89, 95,
				-55, 60, 125, -18, -28, -19, -124, 36, 105, -93, -126, 73, 89, 63, 45, -99, 1, 113, -6, -11, -109, -115,
				-45, 56, -35, -36, -4, -19, -105, -44, 117, -4, -39, -109, 78, 87, 94, -48, -51, -90, -84, 111, 109, -4,
				-36, -51, -96, -118, -81, -22, -81, 111, 71, -43, -59, -78, -53, 114, 55, -71, -2, 124, -99, 94, 17,
				-72, -10, 113, 81, -99, 90, 34, -56, -73, -70, 23, -87, 25, -69, -82, -109, 1, 83, 65, 47, 66, -18, 116,
				-106, 14, 49, 18, -37, -23, -26, -127, 111, 125, -99, -42, 86, -108, -101, 53, -25, 76, 99, -82, 1, -6,
				124, 82, -18, -20, -116, -51, -96, 88, -115, -13, -35, -122, -71, 32, -23, 0, 101, 33, -23, -51, -14,
				52, 119, 64, -116, 101, 121, -80, 102, 119, -7, -111, -84, 84, 10, -85, 62, 40, -94, -41, 78, 93, 43, 3,
				58, -91, 65, -124, 117, -54, 100, -102, -54, 36, -81, -115, -74, 14, 124, 95, 78, -89, -15, -21, 124,
				20, -7, -87, 29, 81, 124, -63, 116, -72, 98, -19, 22, 5, 30, 114, 90, -67, -103, 31, -89, -16, -70, -88,
				127, 94, 93, -21, -104, 77, -40, 47, -60, 66, -18, -42, 109, 118, -70, -77, -11, -38, -100, -75, 15, -4,
				16, 78, -5, -21, -86, -107, -111, 120, 6, -93, -25, 112, -29, -40, -19, 116, 101, -101, -39, -72, -17,
				12, -101, -104, -30, 56, -85, -34, 61, 78, 7, 17, -38, -109, 28, -82, 75, 93, 82, 31, -63, 105, 99, 22,
				-3, -39, 119, -30, 85, -81, -99, -98, -20, -76, -34, -76, 15, -63, 61, 110, 81, 62, 11, 40, -38, -104,
				-70, -92, 66, 84, -22, 54, 58, -19, 71, -24, 118, -70, 119, -32, -84, -45, -101, 89, -89, 59, -82, 109,
				101, 35, 86, 64, 121, 80, -77, 14, 104, 94, -35, -40, -23, 32, -62, -3, 78, 63, 118, 15, -78, 27, -89,
				-3, 35, 74, -109, -123, 110, 120, -83, 100, -98, -17, -15, -20, 30, -80, -4, -67, 97, -61, -34, -61, -7,
				-116, -124, -27, -20, -128, -10, -9, 117, 113, -35, -56, -23, 48, 66, -4, 34, -38, 79, 123, 3, 63, -54,
				25, 81, -49, 65, -11, -50, 88, -33, -99, -11, -52, 104, -66, -56, -88, -117, -71, 116, 99, 118, 13, 42,
				-53, -33, -52, -86, 53, -31, -18, -88, -81, -3, 43, -53, -39, -110, -71, 119, 99, -30, 117, 88, -73,
				-24, -98, -73, 61, -13, 34, -36, -34, -88, 44, -43, -66, -104, 108, 28, -8, 30, -100, -42, 87, -106,
				114, -25, -27, -36, -23, 86, 126, -121, -103, 59, -73, -14, 70, -87, -6, -34, -37, 85, -102, -105, 117,
				127, -91, -41, -89, -87, -124, 113, 125, 92, -21, -94, 55, -110, -68, -119, -4, 30, -40, -40, 6, -71,
				71, 81, -85, 110, -39, -70, 76, -19, -36, -97, 122, -21, 65, -110, -83, -128, -19, 3, -25, 123, -60, -2,
				-81, -72, 96, -77, -32, 52, 14, -32, -12, 46, -100, -74, -73, -104, -128, -45, 91, 117, -6, -47, 63, 40,
				0, -100, -2, -68, 117, 26, 112, 26, -89, 1, -89, 113, 26, 112, 26, 0, -89, 1, 112, 26, 112, 26, -89, 1,
				-89, 113, 26, 112, 26, 0, -89, 1, 62, -38, 105, -128, 93, -3, 47, 57, -128, 119, -127, -45, -128, -45,
				0, 56, 13, -128, -45, 0, 56, 13, -128, -45, -128, -45, 0, 56, 13, -128, -45, 0, 56, 13, -96, -7, 5, 123,
				-110, 80, 126, 19, -20, -12, -119, 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126};
		return noPictures;
	}
	
	/**
	 * Does the same lookup and rendering as the worker in produceDialog, but on the calling thread
	 * and without progress updates.
	 */
	public static void searchDbAndProducePictures() {
		for(int i = 0 ; i < glycanToDisplay.size(); i++) {
			String identifier = "no Unicarb id";
			// A linear scan of every entry that compares trimmed texts; the first match in HashMap
			// iteration order wins, and "no Unicarb id" stays when nothing matches.
			Iterator<String> iterator = unicarb.keySet().iterator();
			while (iterator.hasNext()) {
				String clef = iterator.next();
				String valeur = unicarb.get(clef);
				if (valeur.trim().equals(glycanToDisplay.get(i).trim())) {
					identifier = clef;
					break;
				}
			}
			GlycoCTtoImage glycotopict = new GlycoCTtoImage(glycanToDisplay.get(i));
			// Any exception while rendering yields the placeholder, so picturesOrdered still gains
			// exactly one entry per glycan.
			try {
				byte[] image = glycotopict.produceImage();
				picturesOrdered.add(image);
				picturesAndId.put(image, identifier);
			} catch (Exception e1) {
				byte[] imageNo = noImage();
				picturesOrdered.add(imageNo);
				picturesAndId.put(imageNo, identifier);
			}
		}
	}
	
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		
		Container parent = structure.getParent();
		
		// Runs only while the panel is not in a container and no worker is still building it. After
		// a successful display it stays in jp until ClearAction removes it, so repeat clicks do
		// nothing.
		if (parent == null && (worker == null || worker.isDone())) {
			progress.setVisible(true);
			// These are cleared before comboChoice runs because both it and the worker only
			// append.
			glycanToDisplay.clear();
			picturesAndId.clear();
			picturesOrdered.clear();	
			comboChoice();
			produceDialog();
		} 
	}
	
	public static void produceDialog() {
		// The raw SwingWorker runs doInBackground off the event dispatch thread, while done and
		// the progress listener run back on it.
		SwingWorker sw = new SwingWorker() {
			@Override
			protected Object doInBackground() throws Exception {
				setProgress(10);
				
				int count = 0;
				// The loop shares 40 points of progress by integer division. With 3 glycans val is
				// 13 and the bar reads 10, 23 and 36, always below 50; with more than 40 glycans
				// val is 0 and the bar stays at 10. An empty list would divide by zero, fail the
				// worker and make done report the failure.
				int val = 40/glycanToDisplay.size();
					
				for(int i = 0 ; i < glycanToDisplay.size(); i++) {
						
					count = 10 + val*i;
					setProgress(count);
					String identifier = "no Unicarb id";
					Iterator<String> iterator = unicarb.keySet().iterator();
					while (iterator.hasNext()) {
						String clef = iterator.next();
						String valeur = unicarb.get(clef);
						if (valeur.trim().equals(glycanToDisplay.get(i).trim())) {
							identifier = clef;
							break;
						}
					}
					GlycoCTtoImage glycotopict = new GlycoCTtoImage(glycanToDisplay.get(i));
					// Any exception falls back to the placeholder, which keeps picturesOrdered
					// aligned with glycanToDisplay.
					try {
						byte[] image = glycotopict.produceImage();
						picturesOrdered.add(image);
						picturesAndId.put(image, identifier);
					} catch (Exception e1) {
						byte[] imageNo = noImage();
						picturesOrdered.add(imageNo);
						picturesAndId.put(imageNo, identifier);
					}
				}
				
				// Swing components are only touched on the event dispatch thread, so the pictures
				// are placed there while this thread waits.
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						try {
							// This stage spreads 50 to 89 the same way, so 3 pictures give 50, 63
							// and 76.
							int valPictures = 40/picturesOrdered.size();
							for (int i = 0; i < picturesOrdered.size() ; i++) {
								setProgress(50 + valPictures*i);
								
								// The panel receives the shared id map along with each picture,
								// one at a time, in glycanToDisplay order.
								structure.setElement(picturesAndId,picturesOrdered.get(i));
								structure.fill();
							}
							jp.add(structure, "newline, top, center");		
							jp.revalidate();
						} catch (Exception e1) {
							// The exception is caught inside run, so invokeAndWait returns
							// normally and done still reports the pictures as loaded.
							JOptionPane.showMessageDialog(jp, "error during windows opening", "Error", JOptionPane.ERROR_MESSAGE);
						}
					}
				});
		
				return null;
			}
			
			@Override
			public void done() {
				// Runs on the event dispatch thread after doInBackground returns or throws, so the
				// bar always ends at 100; get() tells which of the two it was.
				progress.setValue(100);
				try {
					get();
					progress.setString("Pictures loaded");
				} catch (Exception e) {
					progress.setString("Pictures not loaded");
				}
			}
		};
		
		
		// setProgress fires "progress" property changes on the event dispatch thread; this
		// listener copies each one onto the bar, and done sets the final 100.
		sw.addPropertyChangeListener(new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent event) {
				if ("progress".equals(event.getPropertyName())) {
					progress.setValue((Integer) event.getNewValue());
				}
			}
		});
		
		// The worker is stored before execute so that actionPerformed's isDone check covers this
		// run from its start.
		worker = sw;
		sw.execute();
	}

	
}
