package talteVan;

import action.GlycoCTtoImage;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

import rennoRel.GlycanAssigner;
import rennoRel.GlycanHolder;
import rennoRel.ProfilePeak;

/**
 * Displays the glycans assigned to a peak graphically. This GUI window lists
 * the best glycan selected for the peak as well as a list of possible glycans
 * that could be assigned to the peak.
 */
public class AssignedGlycanDisplayFrame extends JFrame
{

    JPanel mainPanel = new JPanel();
    JScrollPane scrollPane = new JScrollPane(mainPanel);
    
    JLabel peakMatchLabel = new JLabel();
    JSeparator topSeparator = new JSeparator();
    JLabel predictedTextLabel = new JLabel();
    JSeparator predictedSeparator = new JSeparator();
    JLabel predictedImageLabel = new JLabel();
    JLabel possibleTextLabel = new JLabel();
    
    Font labelDefaultFont, largeBoldFont;
    
    /**
     * The peak for which to show the matched glycans.
     */
    ProfilePeak peak;

    /**
     * Default constructor for building the GUI when no peak is passed into the constructor.
     */
    public AssignedGlycanDisplayFrame() throws Exception
    {
        this(null);
    }

    /**
     * Constructor for after glycans are assigned to a peak. Will display any
     * glycans assigned for this peak.
     *
     * @param peak the peak with glycan structures assigned already
     */
    public AssignedGlycanDisplayFrame(ProfilePeak peak) throws SQLException, Exception
    {
        // Set the peak
        this.peak = peak;

        // Set options for this window
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        
        // The content pane holds only the scroll pane, so a long list of glycans scrolls instead
        // of growing the frame.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        getContentPane().add(scrollPane);
        scrollPane.setSize(150, 200);
        
        // The order of these add calls sets the top-to-bottom order in the window.
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.add(peakMatchLabel);
        mainPanel.add(topSeparator);
        mainPanel.add(predictedTextLabel);
        mainPanel.add(predictedImageLabel);
        mainPanel.add(predictedSeparator);
        mainPanel.add(possibleTextLabel);
        
        labelDefaultFont = predictedTextLabel.getFont();
        // Bold, three points above the default label size, e.g. 12 becomes 15.
        largeBoldFont = new Font(labelDefaultFont.getFontName(), Font.BOLD, labelDefaultFont.getSize() + 3);
        
        predictedTextLabel.setText("Predicted Glycan Structure:");
        predictedTextLabel.setFont(largeBoldFont);
        predictedImageLabel.setText("Loading...");
        
        possibleTextLabel.setText("Other Possible Glycan Structures:");
        possibleTextLabel.setFont(largeBoldFont);
        
        // In a Y_AXIS BoxLayout, children with different alignmentX values are offset from each
        // other, so the labels share LEFT alignment.
        peakMatchLabel.setAlignmentX(LEFT_ALIGNMENT);
        predictedTextLabel.setAlignmentX(LEFT_ALIGNMENT);
        predictedImageLabel.setAlignmentX(LEFT_ALIGNMENT);
        possibleTextLabel.setAlignmentX(LEFT_ALIGNMENT);

        // Set window options
        setTitle("Glycan Peak With GU " + (this.peak == null ? "" : this.peak.getGu()));
        setVisible(true);
        
        // Add glycans to GUI window; with no peak the frame stays empty
        if (this.peak != null)
        {
            addPredictedGlycan();
            addPossibleGlycans();
        }
        
        // Runs after all glycan labels are added, so the window is sized to fit the images as
        // well.
        pack();
    }

    /**
     * Creates an image from a glycan name saved in the database.
     *
     * @param name the name of the glycan to be turned into an image
     * @return an image for the given glycan name
     * @throws ClassNotFoundException
     * @throws SQLException
     */
    private BufferedImage glycanImageFromName(String name) throws ClassNotFoundException, SQLException, Exception
    {
        // Get the GlycoCT code from the database
        String glycoct = GlycanAssigner.nameToGlycoCT(name);
        
        // Convert the GlycoCT code to a glycan image
        GlycoCTtoImage imageMaker = new GlycoCTtoImage(glycoct);
        byte[] glycanImage = imageMaker.produceImage();
        
        // Return the glycan image as a BufferedImage
        ByteArrayInputStream imageIn = new ByteArrayInputStream(glycanImage);
        // ImageIO.read returns null when no installed reader recognizes the bytes.
        return ImageIO.read(imageIn);
    }

    /**
     * Build and display the predicted glycan that should be assigned to this peak.
     */
    public void addPredictedGlycan() throws ClassNotFoundException, SQLException, Exception
    {
        // A null best glycan takes the else branch, which replaces the image with a message.
        GlycanHolder glycan = peak.getBestGlycan();
        predictedImageLabel.setFont(largeBoldFont);
        
        if (glycan != null)
        {
            BufferedImage image = glycanImageFromName(glycan.getName());
            predictedImageLabel.setIcon(new ImageIcon(image));
            // HTML text puts the name and error on separate lines beside the icon.
            predictedImageLabel.setText("<html>Name: " + glycan.getName() + "<br />Predicted GU error: " + peak.guShiftErrString(glycan)  +"</html>");
        }
        else
        {
            predictedImageLabel.setText("No best glycan structure could be assigned!");
            // Blanks the heading, since there is no predicted structure to introduce.
            predictedTextLabel.setText("");
        }
    }

    /**
     * Build and display all other glycans that could be matched to the peak
     * except for the predicted already added.
     */
    public void addPossibleGlycans() throws SQLException, Exception
    {
        // The labels below follow the order of this list, so sorting must happen before the copy
        // is made.
        peak.sortGlycansByError();
        List<GlycanHolder> glycans = new ArrayList<>(peak.getPossibleGlycans());
        // Removes only the first entry equal to the best glycan. The copy keeps the list returned
        // by the peak unchanged.
        glycans.remove(peak.getBestGlycan());
        
        if (glycans.isEmpty())
        {
            // With no other glycans, the heading is blanked rather than shown over an empty
            // section.
            possibleTextLabel.setText("");
        }
        else
        {
            for (GlycanHolder glycan : glycans)
            {
                // Each glycan needs a database lookup and an image render. An exception stops the
                // loop, and labels already added stay in the panel.
                BufferedImage image = glycanImageFromName(glycan.getName());
                
                // Make new components for each glycan found
                JLabel possibleImageLabel = new JLabel();
                possibleImageLabel.setAlignmentX(LEFT_ALIGNMENT);

                possibleImageLabel.setIcon(new ImageIcon(image));
                possibleImageLabel.setText("<html>Name: " + glycan.getName() + "<br />Predicted GU error: " + peak.guShiftErrString(glycan) +"</html>");
                possibleImageLabel.setFont(largeBoldFont);
                // Each new label is added after possibleTextLabel, so it appears under that
                // heading in the vertical BoxLayout.
                mainPanel.add(possibleImageLabel);
            }
        }
    }

    private void initComponents()
    {

        getContentPane().setLayout(null);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[])
    {
        /* Set the Nimbus look and feel */
        try
        {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels())
            {
                // Nimbus is applied only if it is installed. Otherwise the current look and feel
                // stays, and any failure is logged without stopping startup.
                if ("Nimbus".equals(info.getName()))
                {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex)
        {
            java.util.logging.Logger.getLogger(AssignedGlycanDisplayFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex)
        {
            java.util.logging.Logger.getLogger(AssignedGlycanDisplayFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex)
        {
            java.util.logging.Logger.getLogger(AssignedGlycanDisplayFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex)
        {
            java.util.logging.Logger.getLogger(AssignedGlycanDisplayFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable()
        {

            @Override
            public void run()
            {
                try
                {
                    new AssignedGlycanDisplayFrame().setVisible(true);
                } catch (Exception ex)
                {
                    java.util.logging.Logger.getLogger(AssignedGlycanDisplayFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                    
                }
            }
        });
    }
}
