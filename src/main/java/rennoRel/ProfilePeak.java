package rennoRel;

import selneVia.EnzymeProperties;
import selneVia.SugarDigestion;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One peak of a profile: a GU position, an area fraction and the glycans that may account for it,
 * with a shift error per glycan once scored. compareTo orders peaks by GU only.
 */
public class ProfilePeak implements Comparable<ProfilePeak> {

    private Double gu = null;
    private Double area = null;
    private List<GlycanHolder> possibleGlycans = null;
    /**
     * Keys are glycans which may be in the peak (mapped in
     * possibleGlycans), the value is the error between the
     * GU and the expected GU based on the particular 
     * digestion scheme.
     */
    private Map<GlycanHolder, Double> shiftErrors = new HashMap<>();
    /**
     * Fixed-size list from Arrays.asList, so add and remove throw.
     */
    public static final List<String> enzymeNames = Arrays.asList("JBM", "BTG", "SPG", "CBG", "BKF", "AMF", "XMF", "GUH", "JBH", "ABS", "NAN1");
    private static GlycanAssigner namer = null;
    // peaks whose GU difference is within this are combined
    private static final Double guTolerance = 0.05;
    /**
     * Whether or not GUH cuts bisects by default.
     */
    public static boolean defaultGuhCutsBisects = true;

    /**
     * Area is a fraction, and 0 and 1 are both allowed. A null area throws NullPointerException on
     * unboxing. GU is not checked and may be null. setArea and combine skip this range check, so a
     * combined area can exceed 1.
     */
    public ProfilePeak(Double gu, Double area) {
        this.gu = gu;
        if (area > 1 || area < 0) {
            throw new IllegalArgumentException("Peak area must be between 0 and 1");
        } else {
            this.area = area;
        }
    }

    public ProfilePeak(Double gu, Double area, List<GlycanHolder> possibleGlycans) {
        this(gu, area);
        this.possibleGlycans = possibleGlycans;
    }

    public ProfilePeak(ProfilePeak toCopy) {
        // The list and map are new containers, but the GlycanHolder objects and error values are
        // shared with the source peak. A source with a null list gives an empty list, because
        // getPossibleGlycans creates one.
        this(toCopy.getGu(), toCopy.getArea(), new ArrayList<>(toCopy.getPossibleGlycans()));
        this.shiftErrors = new HashMap<>(toCopy.getShiftErrors());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.getClass().getSimpleName()).append("{");
        builder.append("GU: ").append(this.getGu()).append(", ");
        builder.append("Area: ").append(this.getArea()).append(",");
        builder.append("[");
        Iterator<GlycanHolder> glycanIter = this.getPossibleGlycans().iterator();
        while (glycanIter.hasNext()) {
            builder.append(glycanIter.next().toString());
            if (glycanIter.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        builder.append("}");
        return builder.toString();
    }

    /**
     * Get the [%.2f: %.3f] String associated with a peak, where
     * the values are the GU and then the area.
     * 
     * @return The [%.2f: %.3f] string.
     */
    public String areaGuString() {
        // The trailing ", " is part of the format, so consecutive results can be concatenated. For
        // example, GU 6.1234 and area 0.05 give "[6.12: 0.050], ".
        return String.format("[%.2f: %.3f], ", this.getGu(), this.getArea());
    }

    /**
     * Get the shift error for the given glycan of this peak as a string.
     * 
     * @param glycan A possible glycan for this peak.
     * @return The error formatted to four decimals. If no entry exists for
     * this glycan, "?" is returned.
     */
    public String guShiftErrString(GlycanHolder glycan) {
        // Only checked when assertions are enabled. Otherwise a glycan not in the peak just gets
        // "?" when it has no error.
        assert this.getPossibleGlycans().contains(glycan);
        
        String errstr = "?";
        if (this.getShiftErrors().containsKey(glycan)) {
            errstr = String.format("%.4f", this.getShiftErrors().get(glycan));
        }

        return errstr;
    }

    /**
     * True only when the single candidate has both an empty name and an empty GlycoCT, as with the
     * blank candidate ProfileSplitter adds when includeBlanks is set.
     */
    public boolean isUnknownGlycan() {
        boolean isUnknown = false;
        if (this.getPossibleGlycans().size() == 1) {
            GlycanHolder possibleGlycan = this.getPossibleGlycans().get(0);
            if (possibleGlycan.getName().equals("") && possibleGlycan.getGlycoCt().equals("")) {
                isUnknown = true;
            }
        }
        return isUnknown;
    }

    public void assignGlycans() throws SQLException, ClassNotFoundException {
        // Replaces the candidate list but leaves existing shift errors in place.
        this.possibleGlycans = GlycanAssigner.assignFromGU(this.gu);
    }

    /**
     * Get rid of any doubles in the possible glycans
     */
    public void removeRedundantGlycans() {
        this.possibleGlycans = GlycanAssigner.removeRedundantAssignments(this.possibleGlycans);
    }

    @Override
    public int compareTo(ProfilePeak compPeak) {
        // A null GU on either peak throws NullPointerException from unboxing. Equal GUs compare as
        // 0 whatever the glycans or area.
        if (this.getGu() < compPeak.getGu()) {
            return -1;
        } else if (this.getGu().equals(compPeak.getGu())) {
            return 0;
        } else {
            return 1;
        }
    }

    public double getGlycanError(GlycanHolder glycan) {
        // -1 marks "no error". Errors computed by SimpleAssigner.scorePeak are sums of absolute
        // values, so they are never negative.
        double error = -1;
        if (this.getShiftErrors().containsKey(glycan)) {
            error = this.getShiftErrors().get(glycan);
        }
        return error;
    }

    /**
     * Get the glycan with the smallest error after digestion.
     * 
     * @return The GlycanHolder of the peak with the lowest error, or null if
     * no errors have been calculated.
     */
    public GlycanHolder getBestGlycan() {

        // Sorts the candidate list in place, which reorders it for every holder of that list. If
        // errors exist but the list is empty, get(0) throws.
        this.sortGlycansByError();

        // return best glycan (minimum error)
        if (!this.getShiftErrors().isEmpty()) {
            return this.getPossibleGlycans().get(0);
        } else {
            return null;
        }
    }

    /**
     * Get a profile peak which only has identified glycans with associated errors.
     * e.g. ProfilePeak->10 glycans->only 2 have associated error->returns
     * ProfilePeak->only 2 glycans
     * @return A copy of this peak, restricted to glycans with errors if any
     * errors exist.
     */
    public ProfilePeak getCleanedPeak() {
        ProfilePeak toReturn = new ProfilePeak(this);
        if (this.hasCalculatedShifts()) {
            // Keys come from a HashMap, so glycan order is unspecified. Any key no longer in the
            // candidate list is brought back.
            List<GlycanHolder> possibleGlycans = new ArrayList<>(this.getShiftErrors().keySet());
            toReturn.setPossibleGlycans(possibleGlycans);
        }

        return toReturn;
    }

    /**
     * @return the gu
     */
    public Double getGu() {
        return gu;
    }

    /**
     * @param gu the gu to set
     */
    public void setGu(Double gu) {
        this.gu = gu;
    }

    /**
     * @return the area
     */
    public Double getArea() {
        return area;
    }

    /**
     * @param area the area to set
     */
    public void setArea(Double area) {
        this.area = area;
    }

    /**
     * @return the shiftErrors
     */
    public Map<GlycanHolder, Double> getShiftErrors() {
        return shiftErrors;
    }

    /**
     * @param shiftErrors the shiftErrors to set
     */
    public void setShiftErrors(Map<GlycanHolder, Double> shiftErrors) {
        this.shiftErrors = shiftErrors;
    }

    /**
     * @return the guTolerance
     */
    public static Double getGuTolerance() {
        return guTolerance;
    }

    /**
     * @return the possibleGlycans
     */
    public List<GlycanHolder> getPossibleGlycans() {
        // Created lazily so callers never see null. getNumPossibleGlycans reads the field
        // directly, so it does not create the list.
        if (this.possibleGlycans == null) {
            this.possibleGlycans = new ArrayList<>();
        }
        return possibleGlycans;
    }

    public int getNumPossibleGlycans() {
        return (this.possibleGlycans != null) ? this.possibleGlycans.size() : 0;
    }

    public List<String> getPossibleGlycanNames() {
        List<String> names = new ArrayList<>();
        for (GlycanHolder glycan : this.getPossibleGlycans()) {
            if (glycan != null) {
                names.add(glycan.getName());
            } else {
                names.add("");
            }
        }
        return names;
    }

    public boolean removeGlycanByName(String glycanName) {
        boolean removed = false;
        GlycanHolder toRemove = null;
        // When several candidates share the name, only the last one is removed. A null element in
        // the list throws NullPointerException here.
        for (GlycanHolder glycan : this.getPossibleGlycans()) {
            if (glycan.getName().equals(glycanName)) {
                toRemove = glycan;
            }
        }

        if (toRemove != null) {
            this.getPossibleGlycans().remove(toRemove);
            removed = true;
        }

        return removed;
    }

    /**
     * @param possibleGlycans the possibleGlycans to set
     */
    public void setPossibleGlycans(List<GlycanHolder> possibleGlycans) {
        this.possibleGlycans = possibleGlycans;
    }

    public void addPossibleGlycan(GlycanHolder newGlycan) {
        if (this.possibleGlycans == null) {
            this.possibleGlycans = new ArrayList<>();
        }
        boolean exists = false;
        // Duplicates are detected by name, not by object. A null is added only when no null is
        // already present.
        for (GlycanHolder glycan : this.getPossibleGlycans()) {
            if (newGlycan != null && glycan.getName().equals(newGlycan.getName())) {
                exists = true;
                break;
            } else if (newGlycan == null && glycan == null) {
                exists = true;
                break;
            }
        }

        if (!exists) {
            this.possibleGlycans.add(newGlycan);
        }
    }

    /**
     * @return the namer
     */
    public static GlycanAssigner getNamer() {
        // One instance, created on first use and shared by all peaks.
        if (namer == null) {
            namer = new GlycanAssigner();
        }
        return namer;
    }

    public boolean containsGlycan(String glycanName) {
        boolean containsGlycan = false;
        for (GlycanHolder glycan : this.getPossibleGlycans()) {
            if (glycan.getName().equals(glycanName)) {
                containsGlycan = true;
                break;
            }
        }
        return containsGlycan;
    }

    /**
     * Digest a single glycan, using the default GUH bisect setting.
     * 
     * @param toDigest The GlycanHolder to digest
     * @param enzymeNames The names of the enzymes to digest w/
     * @return The digested product
     */
    public static GlycanHolder singleGlycanDigest(GlycanHolder toDigest, List<String> enzymeNames) throws SQLException, ClassNotFoundException {
        return ProfilePeak.singleGlycanDigest(toDigest, enzymeNames, ProfilePeak.defaultGuhCutsBisects);
    }
    
    public static GlycanHolder singleGlycanDigest(GlycanHolder toDigest, List<String> enzymeNames, boolean guhCutsBisects) throws SQLException, ClassNotFoundException {

        // A blank candidate (empty name) is returned as is, without building the enzyme dictionary
        // or digesting.
        if (toDigest.getName().isEmpty()) {
            assert toDigest.getGlycoCt().isEmpty();
            return toDigest;
        }

        GlycanHolder digested = null;
        boolean unklink = true;

        // build the enzyme dictionary
        EnzymeProperties enzymeDictionary = new EnzymeProperties();
        enzymeDictionary.createDic_res();
        enzymeDictionary.createDic_link();
        enzymeDictionary.createFamily();
        enzymeDictionary.setGuhCutsBisects(guhCutsBisects);

        // SugarDigestion takes an ArrayList, so any List is copied into one.
        SugarDigestion sugtreat = new SugarDigestion(toDigest.getGlycoCt(), enzymeDictionary, new ArrayList<String>(enzymeNames), ProfilePeak.getSection(toDigest.getGlycoCt()), unklink);
        String digestedGlycan = sugtreat.digestion();

        // Returning the same holder when nothing changed keeps the name identical, and
        // removeDigestible relies on that to keep the glycan.
        if (GlycanAssigner.compareGlycoCt(toDigest.getGlycoCt(), digestedGlycan)) {
            // no digestion
            digested = toDigest;
        } else {
            String digestedGlycanName;
            try {
                digestedGlycanName = ProfilePeak.getNamer().lookupNameFromGlycoCt(digestedGlycan);
            } catch (GlycanDigestException ex) {
                // Fallback name built from List.toString. For example, "G0" digested with [ABS]
                // becomes "G0-[ABS]-digested".
                digestedGlycanName = toDigest.getName() + "-" + enzymeNames + "-digested";
            }

            digested = new GlycanHolder(digestedGlycanName, digestedGlycan);
        }

        return digested;
    }

    /**
     * Remove any glycans from a peak that get digested. These aren't observed.
     * 
     * @param enzymeNames The names of the enzymes to use in digestion
     */
    public void removeDigestible(List<String> enzymeNames) throws SQLException, ClassNotFoundException {
        // Collected first and removed afterwards, because removing inside the loop would throw
        // ConcurrentModificationException. A glycan is dropped whenever its digestion product has
        // a different name.
        List<GlycanHolder> toRemove = new ArrayList<>();
        for (GlycanHolder glycan : this.getPossibleGlycans()) {
            GlycanHolder digest = ProfilePeak.singleGlycanDigest(glycan, enzymeNames);
            if (!glycan.getName().equals(digest.getName())) {
                toRemove.add(glycan);
            }
        }
        for (GlycanHolder glycan : toRemove) {
            this.removeGlycanByName(glycan.getName());
        }
    }

    public List<ProfilePeak> splitGlycans() {

        List<ProfilePeak> splitPeaks = new ArrayList<ProfilePeak>();

        for (GlycanHolder glycan : this.getPossibleGlycans()) {

            // Each split peak keeps the full GU and area (the area is not divided) and carries no
            // shift errors.
            ProfilePeak split = new ProfilePeak(this.gu, this.area);
            split.addPossibleGlycan(glycan);

            splitPeaks.add(split);
        }
        // A peak with no candidates still yields one empty peak, so each ProfileSplitter position
        // has at least one choice.
        if (splitPeaks.isEmpty()) {
            splitPeaks.add(new ProfilePeak(this.gu, this.area));
        }
        return splitPeaks;
    }

    /**
     * Returns 1 for each GlycoCT section header found, else 0. A header counts only when followed
     * by "\n", so one at the very end of the string without a newline counts as 0.
     */
    public static Hashtable<String, Integer> getSection(String sugar) {
        Hashtable<String, Integer> section = new Hashtable<String, Integer>();

        section.put("LIN", 0);
        section.put("REP", 0);
        section.put("ALT", 0);
        section.put("UND", 0);
        if (sugar.contains("LIN\n")) {
            section.put("LIN", 1);
        }
        if (sugar.contains("REP\n")) {
            section.put("REP", 1);
        }
        if (sugar.contains("ALT\n")) {
            section.put("ALT", 1);
        }
        if (sugar.contains("UND\n")) {
            section.put("UND", 1);
        }
        return section;
    }

    /**
     * Combine this peak with a new peak, and optionally check to make sure
     * that the same glycans are in it.
     * 
     * @param newPeak The peak to combine this one with
     * @param matchGlycans Whether or not the glycans in both peaks *must* be
     * the same. If they are not, null is returned.
     * 
     * @return The combined peak (if possible), or null (if not possible)
     */
    public ProfilePeak combine(ProfilePeak newPeak, boolean matchGlycans) {

        // start from this peak's values
        ProfilePeak combinedPeak = new ProfilePeak(this.gu, this.area, possibleGlycans);

        // if the new peak is within this, combine
        if (Math.abs(this.gu - newPeak.gu) <= guTolerance) {

            // add area together
            combinedPeak.setArea(newPeak.getArea() + combinedPeak.getArea());

            // check for the same glycans in the peak, and add these peaks
            if (matchGlycans) {
                // Names are compared as ordered lists, so the same glycans in a different order do
                // not match. The area was already summed, and the whole result is dropped when
                // this check fails.
                if (this.getPossibleGlycanNames().equals(newPeak.getPossibleGlycanNames())) {
                    // glycans match, keep the combined peak
                } else {
                    // not matching glycans = peaks can't be reduced
                    combinedPeak = null;
                }
            } else {

                // The new peak's glycans come first, then this peak's glycans whose names are not
                // yet present. Shift errors from neither peak are carried over. When matchGlycans
                // is true, the combined peak instead shares this peak's own list object.
                List<GlycanHolder> combinedGlycans = new ArrayList<>(newPeak.getPossibleGlycans());
                for (GlycanHolder possibleGlycan : this.getPossibleGlycans()) {
                    boolean hasGlycan = false;
                    for (GlycanHolder glycan : combinedGlycans) {
                        if (glycan.getName().equals(possibleGlycan.getName())) {
                            hasGlycan = true;
                            break;
                        }
                    }
                    if (!hasGlycan) {
                        combinedGlycans.add(possibleGlycan);
                    }
                }

                combinedPeak.setPossibleGlycans(combinedGlycans);
            }
        } else {
            combinedPeak = null;
        }

        // The result keeps this peak's GU. The tolerance is inclusive: GU 6.10 and 6.13 combine,
        // while GU 6.10 and 6.20 give null.
        return combinedPeak;
    }

    /**
     * Sort glycans in the peak by the shift error associated with them.
     */
    public void sortGlycansByError() {

        // sort possible glycans by their respective error
        Collections.sort(this.getPossibleGlycans(), new Comparator<GlycanHolder>() {

            // Glycans with an error come first in ascending error. The rest go last in their
            // previous order, because Collections.sort is stable.
            @Override
            public int compare(GlycanHolder g1, GlycanHolder g2) {

                Integer result;
                if (ProfilePeak.this.getShiftErrors().containsKey(g1) && ProfilePeak.this.getShiftErrors().containsKey(g2)) {
                    // compare errors
                    result = Double.compare(ProfilePeak.this.getShiftErrors().get(g1), ProfilePeak.this.getShiftErrors().get(g2));
                } else if (ProfilePeak.this.getShiftErrors().containsKey(g1) && !ProfilePeak.this.getShiftErrors().containsKey(g2)) {
                    // keep
                    result = -1;
                } else if (!ProfilePeak.this.getShiftErrors().containsKey(g1) && ProfilePeak.this.getShiftErrors().containsKey(g2)) {
                    // swap
                    result = 1;
                } else {
                    // don't swap
                    result = 0;
                }

                return result;
            }
        });

    }

    public boolean hasCalculatedShifts() {
        // True once any error is recorded, even for glycans no longer among the candidates.
        return !this.getShiftErrors().isEmpty();
    }

    public boolean hasGlycans() {
        return this.getPossibleGlycans() != null && !this.getPossibleGlycans().isEmpty();
    }
}
