package rennoRel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Enumerates every profile formed by picking one candidate per peak. The count is the product of
 * candidates per peak, so peaks with 2, 1 and 3 candidates give 6 profiles.
 */
public class ProfileSplitter implements Iterator<Profile> {

    /**
     * The profile being split into two or more constituent
     * profiles
     */
    private final Profile toSplit;
    /**
     * A list of peak positions and a list of peaks representing
     * the glycans which may be in those positions
     */
    private final List<List<ProfilePeak>> splitPeaks;
    /**
     * Current position in each splitPeaks
     */
    private int[] currentPeakIdxs;
    private final int[] positionLengths;
    private boolean finished = false;
    
    /**
     * Create a new ProfileSplitter
     * @param toSplit Profile to split into new profiles
     * @param includeBlanks Whether or not peaks with no glycan at that 
     * position should be included.
     */
    public ProfileSplitter(Profile toSplit, boolean includeBlanks) {
        this.toSplit = toSplit;
        this.splitPeaks = new ArrayList<>();
        for (ProfilePeak peak : toSplit.getPeaks()) {
            if (includeBlanks) {
                // Adds the blank candidate to the original profile's peaks. addPossibleGlycan
                // skips it when a blank is already present, so a second splitter does not add it
                // twice.
                peak.addPossibleGlycan(new GlycanHolder("", ""));
            }
            List<ProfilePeak> splitPeak = peak.splitGlycans();
            splitPeaks.add(splitPeak);
        }

        this.currentPeakIdxs = new int[splitPeaks.size()];
        this.positionLengths = ProfileSplitter.getCollectionLengthsAsArray(this.splitPeaks);

        for (int i = 0; i < this.splitPeaks.size(); i++) {
            this.currentPeakIdxs[i] = 0;
            this.positionLengths[i] = this.splitPeaks.get(i).size();
            if (this.positionLengths[i] == 0) {
                this.positionLengths[i] = 1;
            }
        }
    }

    @Override
    public boolean hasNext() {
        return !this.finished;
    }

    @Override
    public Profile next() {
        List<ProfilePeak> profilePeaks = new ArrayList<>();
        for (int pos = 0; pos < this.currentPeakIdxs.length; pos++) {
            // Profiles from successive calls share the same split ProfilePeak objects. Changing a
            // peak in one returned profile changes it in the others.
            profilePeaks.add(this.splitPeaks.get(pos).get(this.currentPeakIdxs[pos]));
        }

        Profile profile = new Profile(profilePeaks, this.toSplit.getEnzymeNames(), this.toSplit.isDigestProduct);

        // null means the combination just built was the last one.
        this.currentPeakIdxs = ProfileSplitter.cartesianProductNext(this.currentPeakIdxs, this.positionLengths);

        if (this.currentPeakIdxs == null) {
            this.finished = true;
        }

        return profile;
    }

    public static int[] getCollectionLengthsAsArray(List<? extends List<?>> lists) {
        int[] lengths = new int[lists.size()];
        for (int i = 0; i < lists.size(); i++) {
            List<?> sublist = lists.get(i);
            lengths[i] = sublist.size();
            if (lengths[i] == 0) {
                lengths[i] = 1;
            }
        }
        return lengths;
    }

    /**
     * Odometer-style step, with the last index moving fastest; returns a new array and leaves the
     * input unchanged. With lengths [2, 3], [0, 2] becomes [1, 0], and [1, 2] gives null.
     */
    public static int[] cartesianProductNext(int[] currentIndices, int[] positionLengths) {

        int[] position = currentIndices.clone();

        // No positions means a single, empty combination, so there is no next one.
        if (position.length == 0) {
            return null;
        }

        for (int currentIdx = position.length - 1; currentIdx >= 0; currentIdx--) {
            if (position[currentIdx] != positionLengths[currentIdx] - 1) {
                position[currentIdx]++;
                break;
            } else {
                if (currentIdx == 0) {
                    return null;
                } else {
                    position[currentIdx] = 0;
                }
            }
        }

        return position;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Not supported.");
    }
}
