package rennoRel;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DigestCleaner {

    /**
     * Areas are fractions of the total, so 0.005 is 0.5%; an area of 0.004 is dropped.
     */
    private static final double TINY_PEAK_SIZE = 0.005;
    /**
     * A matched digest peak under half its original area counts as partial: original 0.20, digest
     * 0.09 < 0.10, removed.
     */
    private static final double PARTIAL_DIGEST_FRACTION = 0.5;
    private final List<String> digestFilenames;
    private final Map<String, TreeMap<Double, Double>> originalGuAreaPairs;
    private final Map<String, TreeMap<Double, Double>> cleanedGuAreaPairs;
    private final List<String[]> digestNamePairs;

    public DigestCleaner(List<String> digestFilenames) throws FileNotFoundException, IOException {
        this.digestFilenames = digestFilenames;
        originalGuAreaPairs = new HashMap<>();
        
        for (String filename : digestFilenames) {
            ProfileReader reader = new ProfileReader(filename);
            //Read in the GU-area pairs from the file.
            TreeMap<Double, Double> guAreaPairs = reader.getGuAreaPairs();
            // Keyed by bare file name, so two paths ending in the same name keep only the later
            // profile.
            originalGuAreaPairs.put(digestName(filename), guAreaPairs);
        }
        // This is a shallow copy. The cleaning steps never edit the shared inner maps; they put
        // fresh copies, so the original profiles stay intact.
        cleanedGuAreaPairs = new HashMap<>(originalGuAreaPairs);
        // Must follow the copy above, because pairing reads the keys of cleanedGuAreaPairs.
        digestNamePairs = pairDigestFiles();
    }
    
    private String digestName(String digestFilename){
        return new File(digestFilename).getName();
    }
    
    /**
     * Cleans up the peak profile files.
     * Boolean variables specify which peaks should be deleted.
     * 
     * @param removeTiny whether to remove peaks with a very small area
     * @param removePartialDigests whether to remove peaks strongly reduced relative to the paired profile
     * @param removeTransientPeaks whether to remove unmatched digest peaks beyond the original GU range
     * 
     * @return A Map between the original and new cleaned filename.
     * @throws IOException if a cleaned file cannot be written
     */
    public Map<String, String> cleanFiles(boolean removeTiny, boolean removePartialDigests, boolean removeTransientPeaks) 
            throws IOException {

        // Tiny peaks go first, so the later steps match and compare only the remaining peaks.
        if (removeTiny){
            //Delete peaks with area less than 0.5%
            System.out.println("\nRemoving tiny peaks...");
            removeTinyPeaks();
        }
        
        if (removePartialDigests) {
            //Check for, and remove, dramatically reduced peaks relative to the paired profile.
            System.out.println("\nRemoving partial digests...");
            removePartialDigests();
        }
        
        if (removeTransientPeaks){
            //Remove unmatched digest peaks beyond the original GU range.
            System.out.println("\nRemoving transient peaks...");
            removeTransientPeaks();
        }
       
        //Write the cleaned GU-Area pairs to new profiles.
        return writeCleanedPeaks();
    }
    
    /**
     * Sorts profiles by enzyme count ascending and pairs each with the next. Counts 0, 1, 2 give
     * [A,B] and [B,C]. Fewer than two profiles give no pairs. Ties keep HashMap iteration order.
     */
    private List<String[]> pairDigestFiles(){ 
        List<String> digestNameList = new ArrayList<>(cleanedGuAreaPairs.keySet());
        
        //Order the profiles by the number of enzymes used.
        Collections.sort(digestNameList, 
                new Comparator<String>() {
                    @Override
                    public int compare(String n1, String n2) {
                        return Integer.compare(getEnzymeNames(n1).size(),
                                getEnzymeNames(n2).size());
                    }
                });
        
        List<String[]> digestedNamePairs = new ArrayList<>();
        
        for (int i = 0; i < digestNameList.size(); i++){
            if (i + 1 < digestNameList.size()){
                String[] pair = {digestNameList.get(i), digestNameList.get(i + 1)};
                digestedNamePairs.add(pair);
            }
        }
        return digestedNamePairs;
    }
    
    private List<String> getEnzymeNames(String filename){
        // Only the text before the first dot is used, so "x.y.txt" gives "x".
        String profileName = filename.split("\\.")[0];
        return DigestSimulator.deduceEnzymes(profileName);
    }
    
    /**
     * TreeMap keys come out ascending, so list indices match the indices that matchGus returns.
     */
    private List<Double> gusFromGuAreaPair(Map<Double, Double> guAreaPairs) {
        return new ArrayList<>(guAreaPairs.keySet());
    }
    
    public void removePartialDigests() {
        // Pairs run in sort order. A profile cleaned as pair[1] is then the reference for the next
        // pair.
        for (String[] pair : digestNamePairs) {
            
            System.out.println("\nRemoving partially digested peaks from: " + pair[1]);
            
            //Get the names of the paired profiles.
            String originalName = pair[0];
            String digestName = pair[1];
            
            //Get the GUs from the original and digested profiles.
            TreeMap<Double, Double> originalGuAreas = cleanedGuAreaPairs.get(originalName);
            List<Double> originalGus = gusFromGuAreaPair(originalGuAreas);
            TreeMap<Double, Double> digestGuAreas = cleanedGuAreaPairs.get(digestName);
            List<Double> digestGus = gusFromGuAreaPair(digestGuAreas);
            
            //Match digest GUS with original GUs.
            Map<Integer, Integer> guMap = DigestSimulator.matchGus(originalGus.toArray(new Double[0]), 
                    digestGus.toArray(new Double[0]));
            TreeMap<Double, Double> newDigestGuAreas = new TreeMap<>(digestGuAreas);
                      
            //Iterate through the GU mapping.
            for (Map.Entry<Integer, Integer> guMatch : guMap.entrySet()) {
                //Get the matched GU values and areas.
                double originalGu = originalGus.get(guMatch.getKey());
                double originalArea = originalGuAreas.get(originalGu);
                double digestGu = digestGus.get(guMatch.getValue());
                // Areas are read from the unmodified map; removals go only to the copy.
                double digestArea = digestGuAreas.get(digestGu);
                
                //If digest peak area is drastically reduced (~50%).
                if ((digestArea < originalArea * PARTIAL_DIGEST_FRACTION)){
                    System.out.println("Removing peak with GU: " + digestGu + " and area: " + digestArea +
                            " compared to original GU: " + originalGu + " and Area: " + originalArea);
                    newDigestGuAreas.remove(digestGu);
                }
            }
            cleanedGuAreaPairs.put(digestName, newDigestGuAreas);
        }
    }
 
    public void removeTransientPeaks() {
        for (String[] pair : digestNamePairs) {
            
            System.out.println("\nRemoving transient peaks from: " + pair[1]);
            //Get the names of the paired profiles.
            String originalName = pair[0];
            String digestName = pair[1];
            
            //Get the GUs from the original and digested profiles.
            TreeMap<Double, Double> originalGuAreas = cleanedGuAreaPairs.get(originalName);
            List<Double> originalGus = gusFromGuAreaPair(originalGuAreas);
            TreeMap<Double, Double> digestGuAreas = cleanedGuAreaPairs.get(digestName);
            List<Double> digestGus = gusFromGuAreaPair(digestGuAreas);
            
            System.out.println("Original GUs are: " + originalGus +
                               "\nDigest GUs are: " + digestGus);
            
            //Match digest GUS with original GUs.
            Map<Integer, Integer> guMap = DigestSimulator.matchGus(originalGus.toArray(new Double[0]), 
                    digestGus.toArray(new Double[0]));  
            
            System.out.println("Peak matches are:" + guMap);
            //Get the biggest original GU; with no original peaks no digest peak is beyond it.
            Double maxOriginalGu = originalGus.isEmpty() ? Double.POSITIVE_INFINITY : Collections.max(originalGus);
            //Get the matched digest peak indices.
            Collection<Integer> matchedDigestPeakIndices = guMap.values();
            TreeMap<Double, Double> newDigestGuAreas = new TreeMap<>(digestGuAreas);
            
            //Iterate through the digest GUs.
            for (int i = 0; i < digestGus.size(); i++){
                //If the digest GU is beyond the original range and unmatched, remove it.
                if ((digestGus.get(i) > maxOriginalGu) && 
                        (!matchedDigestPeakIndices.contains(i))){
                    System.out.println("Removing transient peak GU: " + digestGus.get(i) +
                            " compared to maxOriginalGu: " + maxOriginalGu);
                    newDigestGuAreas.remove(digestGus.get(i));
                }
            }
            cleanedGuAreaPairs.put(digestName, newDigestGuAreas);
        }
    }
    
    public void removeTinyPeaks() {
        //For each profile, remove the peaks below the minimum area.
        for (String name : cleanedGuAreaPairs.keySet()) {
            // The copy is edited while the original is iterated. Putting it back under an existing
            // key is not a structural change, so the keySet loop continues.
            TreeMap<Double, Double> newDigestGuAreas = new TreeMap<>(cleanedGuAreaPairs.get(name));
            int rcount  = 0;
            //Iterate through the GUs.
            for (Map.Entry<Double, Double> pair : cleanedGuAreaPairs.get(name).entrySet()) {
                Double gu = pair.getKey();
                Double area = pair.getValue();
                //if the area of this peak is less than the minimum size, remove it.
                if (area < TINY_PEAK_SIZE){
                    newDigestGuAreas.remove(gu);
                    rcount++;
                }
            }
            System.out.println("Removed " + rcount + " tiny peaks.");
            cleanedGuAreaPairs.put(name, newDigestGuAreas);
        }
    }
    
    /**
     * Writes every input file, including ones no step changed.
     */
    public Map<String, String> writeCleanedPeaks() throws IOException{
        //Write the cleaned GU-Area pairs to new profiles.
        Map<String, String> cleanedFiles = new HashMap<>();
        for (String filename : digestFilenames){
            //Write cleaned peaks to a new file with .cleaned.*extension*
            String[] nameAndExtension = filename.split("\\.(?=[^\\.]+$)");
            String newFilename =  nameAndExtension[0]  + ".cleaned";
            TreeMap<Double, Double> guAreaPairs = cleanedGuAreaPairs.get(digestName(filename));

            //Add the original extension if there was one. 
            if (nameAndExtension.length==2) {newFilename += "." + nameAndExtension[1];}
            //Open up the new file and write the data.
            FileWriter writer = new FileWriter(newFilename);
            try (BufferedWriter bufWriter = new BufferedWriter(writer)) {
                //For each GU, write the value and Area to file.
                for (Map.Entry<Double, Double> pair : guAreaPairs.entrySet()) {
                    // Written as a percentage followed by GU, tab-separated: area 0.1234 with GU
                    // 5.6789 gives "12.34\t5.679".
                    double area = pair.getValue() * 100;
                    double gu = pair.getKey();
                    String outLine = String.format("%.2f\t%.3f\n", area, gu);
                    bufWriter.write(outLine);
                }
            }
            cleanedFiles.put(filename, newFilename);
        }
        return cleanedFiles;
    }
}
