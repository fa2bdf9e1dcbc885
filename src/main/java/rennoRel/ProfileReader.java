/*
 * Parses a text stream of area/GU lines into two parallel lists, area fractions and GU values.
 * Every constructor funnels into profileFromStream, which appends each pair via addAreaGuPair;
 * getGuAreaPairs then turns the lists into a GU-sorted map.
 */
package rennoRel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ProfileReader {

    private final List<Double> areas = new ArrayList<>();
    private final List<Double> gus = new ArrayList<>();

    public ProfileReader(File profileFile) throws FileNotFoundException, IOException {
        try (FileInputStream input = new FileInputStream(profileFile)) {
            profileFromStream(input);
        }
    }

    public ProfileReader(String profileFilePath) throws FileNotFoundException, IOException {
        try (FileInputStream input = new FileInputStream(new File(profileFilePath))) {
            profileFromStream(input);
        }
    }

    /**
     * The caller keeps ownership of this stream; unlike the file constructors, it is not closed
     * here.
     */
    public ProfileReader(InputStream input) throws IOException {
        profileFromStream(input);
    }

    private void profileFromStream(InputStream input) throws FileNotFoundException, IOException {

        BufferedReader in = new BufferedReader(new InputStreamReader(input));
        String line;

        while ((line = in.readLine()) != null) {
            if (!(line.trim().isEmpty() || line.trim().startsWith("#"))) {
                // Splits on one tab or space, so "12.5\t6.3" gives area 0.125 and GU 6.3; doubled
                // separators or leading whitespace leave an empty field that parseDouble rejects.
                String[] splitLine = line.split("[\t ]");
                Double areaFraction = Double.parseDouble(splitLine[0]) / 100.0;
                Double gu = Double.parseDouble(splitLine[1]);

                this.addAreaGuPair(areaFraction, gu);
            }
        }
    }

    public TreeMap<Double, Double> getGuAreaPairs() {
        // Keyed by GU, so iteration runs in ascending GU order; if two lines share a GU, the later
        // area replaces the earlier one.
        TreeMap<Double, Double> areaGuPairs = new TreeMap<>();
        for (int i = 0; i < this.getAreas().size(); i++) {
            areaGuPairs.put(this.getGus().get(i), this.getAreas().get(i));
        }
        return areaGuPairs;
    }

    /**
     * Appending to both lists together keeps their indexes aligned for getGuAreaPairs.
     */
    public void addAreaGuPair(Double area, Double gu) {
        this.getAreas().add(area);
        this.getGus().add(gu);
    }

    /**
     * @return the areas
     */
    public List<Double> getAreas() {
        return areas;
    }

    /**
     * @return the gus
     */
    public List<Double> getGus() {
        return gus;
    }
}
