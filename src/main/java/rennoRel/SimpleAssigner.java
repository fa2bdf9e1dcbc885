package rennoRel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Narrows each profile's candidates using the neighbouring profile with at least as many enzymes.
 */
public class SimpleAssigner {
    

    /**
     * Mutates the given profiles: it reorders the list, removes glycans, and replaces peak
     * candidates and errors.
     */
    public static void assign(List<Profile> allProfiles) throws SQLException, ClassNotFoundException {

        // sort profiles by the number of digestions in them
        sortProfiles(allProfiles);

        // clean profile by removing digestible glycans and duplicate assignments
        cleanProfiles(allProfiles);

        // print out the profile
        System.out.println(allProfiles);

        // a single profile has nothing to pair with
        if (allProfiles.size() == 1) {
            // Returns only after cleaning and printing, so a lone profile is still cleaned.
            return;
        }

        // goes through each assignable (digestible) profile, and digests the
        // peaks one by one, keeping only those that show a shift that might
        // correspond to a digestion.
        for (Profile[] pair : pairProfiles(allProfiles)) {

            // get the 2 samples
            Profile digested = pair[0];
            // pair[0] has at least as many enzymes as pair[1], from the sort. Each pair's original
            // is the next pair's digested profile, already reassigned by then.
            Profile original = pair[1];

            // pre-assignment report of the 2 samples being compared
            System.out.println("Pre-assignment Digested: " + digested.getEnzymeNames());
            System.out.println("Pre-assignment Digest assignments: " + digested.glycanNamesAsString());
            System.out.println("Pre-assignment Original: " + original.getEnzymeNames());
            System.out.println("Pre-assignment Original assignments: " + original.glycanNamesAsString());
            System.out.println("+++++++++++++++++++++++++++++++++++++++++++++++++++++");

            // get the assignments for the digested sample
            List<String> digestGlycanNames = digested.getAllGlycanNames();

            // original peaks that are directly matched to a digested peak
            // without glycans
            List<ProfilePeak> matchesEmptyDigestPeak = new ArrayList<>();
            Map<ProfilePeak, ProfilePeak> peakMatches = DigestSimulator.matchPeaksByGu(original, digested);

            // copy the glycans of matched digested peaks to the original peaks
            for (Map.Entry<ProfilePeak, ProfilePeak> peakPair : peakMatches.entrySet()) {

                ProfilePeak originalPeak = peakPair.getKey();
                ProfilePeak digestedPeak = peakPair.getValue();

                // digested peak must have glycans to be copied
                if (!digestedPeak.getPossibleGlycans().isEmpty()) {
                    // These assign references, so the original peak now shares its candidate list
                    // and error map with the digested peak. Later changes to either show in both.
                    originalPeak.setPossibleGlycans(digestedPeak.getPossibleGlycans());
                    originalPeak.setShiftErrors(digestedPeak.getShiftErrors());
                } else {
                    matchesEmptyDigestPeak.add(originalPeak);
                }
            }

            // we already know where the peaks that have a 1-1 match are, so we
            // can just add those. For the rest, iterate through all peaks and
            // all peak glycans and match
            for (ProfilePeak originalPeak : original.getPeaks()) {

                // don't fill perfect matches w/ digestions
                // only deal w/ peaks that have no 1-1 match
                if (!peakMatches.keySet().contains(originalPeak)
                        && !matchesEmptyDigestPeak.contains(originalPeak)) {

                    // ProfilePeak does not override equals or hashCode, so the two membership
                    // checks above go by object identity.
                    List<GlycanHolder> glycansToKeep = new ArrayList<>();
                    // A glycan is kept only when it is absent from the digested sample but its
                    // digestion product is present. scorePeak relies on this to find GUs for the
                    // product name.
                    for (GlycanHolder glycan : originalPeak.getPossibleGlycans()) {

                        // digest each glycan
                        GlycanHolder digestedGlycan = ProfilePeak.singleGlycanDigest(glycan, digested.getEnzymeNames());

                        // if not a match in the digested sample but its digestion
                        // product is, keep glycan in possible glycans
                        if (!digestGlycanNames.contains(glycan.getName()) && digestGlycanNames.contains(digestedGlycan.getName())) {
                            glycansToKeep.add(glycan);
                        }
                    }
                    originalPeak.setPossibleGlycans(glycansToKeep);

                    // rescore this peaks based on its consistency w/ digestions
                    scorePeak(originalPeak, digested);
                }
            }

            // post-assignment report of the 2 samples
            System.out.println("Digested: " + digested.getEnzymeNames());
            System.out.println("Digest assignments: " + digested.glycanNamesAsString());
            System.out.println("Original: " + original.getEnzymeNames());
            System.out.println("Original assignments: " + original.glycanNamesAsString());
            System.out.println("+++++++++++++++++++++++++++++++++++++++++++++++++++++");
        }
    }

    /**
     * This sorts a list of Profiles so that the profiles with the most
     * enzymes come first.
     *
     * @param allProfiles The profiles to sort
     */
    private static void sortProfiles(List<Profile> allProfiles) {
        Collections.sort(allProfiles, new Comparator<Profile>() {
            @Override
            public int compare(Profile p1, Profile p2) {
                // Ascending by enzyme count, then reversed to descending. Ties come out in reverse
                // of their input order.
                return Integer.compare(p1.getEnzymeNames().size(), p2.getEnzymeNames().size());
            }
        });
        Collections.reverse(allProfiles);
    }

    /**
     * Make sure all profiles don't have a "glycan" that is actually a
     * digestible. We never see digested glycans as they are at 0% in the
     * sample...
     *
     * @param allProfiles The profiles to clean
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    private static void cleanProfiles(List<Profile> allProfiles) throws SQLException, ClassNotFoundException {
        for (Profile profile : allProfiles) {
            // Each profile is cleaned with its own enzymes.
            profile.removeDigestibleGlycans(profile.getEnzymeNames());
            profile.removeRedundantGlycans();
        }
    }

    /**
     * Pair up a list of profiles into referenced and referencing samples.
     *
     * @param profiles The profiles to be paired
     * @return A list of 2 element arrays that contain neighbouring profiles.
     */
    private static List<Profile[]> pairProfiles(List<Profile> profiles) {

        // Neighbouring pairs: enzyme counts [3, 2, 2, 0] give pairs (3,2), (2,2) and (2,0). Fewer
        // than two profiles give no pairs.
        List<Profile[]> profilePairs = new ArrayList<>();

        for (int i = 0; i < profiles.size(); i++) {
            if ((i + 1) < profiles.size()) {
                Profile[] pair = new Profile[]{profiles.get(i), profiles.get(i + 1)};
                profilePairs.add(pair);
            }
        }

        return profilePairs;
    }

    /**
     * Create a Map that takes as a key the glycan's name, and as a value a list
     * of Gus.
     *
     * @param profile The profile that supplies the glycans
     * @return The glycan name to GU map i.e. "G33B->[6.5, 7.2]"
     */
    private static Map<String, List<Double>> createGlycanNameGuMap(Profile profile) {

        // A name found in several peaks collects the GU of every one of them.
        Map<String, List<Double>> profileGlycanGus = new HashMap<>();

        for (ProfilePeak peak : profile.getPeaks()) {
            Double gu = peak.getGu();
            for (GlycanHolder glycan : peak.getPossibleGlycans()) {
                if (profileGlycanGus.containsKey(glycan.getName())) {
                    profileGlycanGus.get(glycan.getName()).add(gu);
                } else {
                    List<Double> gus = new ArrayList<>();
                    gus.add(gu);
                    profileGlycanGus.put(glycan.getName(), gus);
                }
            }
        }

        return profileGlycanGus;
    }

    private static Map<String, Double> createGlycanNameErrorMap(Profile profile) {

        // When a name has errors in several peaks, the later peak's value wins.
        Map<String, Double> profileGlycanErrors = new HashMap<>();

        for (ProfilePeak peak : profile.getPeaks()) {
            for (GlycanHolder glycan : peak.getPossibleGlycans()) {
                if (peak.getShiftErrors().containsKey(glycan)) {
                    profileGlycanErrors.put(glycan.getName(), peak.getShiftErrors().get(glycan));
                }
            }
        }

        return profileGlycanErrors;
    }

    /**
     * Score a peak by digesting the glycans associated with it, and seeing how
     * close the eventual GU is to those in the digested peak
     *
     * @param newPeak The peak from the original (not digested) profile
     * @param digested The sample that has been digested
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    private static void scorePeak(ProfilePeak newPeak, Profile digested) throws SQLException, ClassNotFoundException {

        // Rebuilt for every scored peak from the digested profile's current state.
        Map<String, List<Double>> digestGlycanGus = createGlycanNameGuMap(digested);
        Map<String, Double> digestGlycanErrors = createGlycanNameErrorMap(digested);

        List<GlycanHolder> undigestibleGlycans = new ArrayList<>();
        // digest each glycan present in the peak
        for (GlycanHolder glycan : newPeak.getPossibleGlycans()) {

            GlycanHolder digestedGlycan = ProfilePeak.singleGlycanDigest(glycan, digested.getEnzymeNames());

            try {
                // plus or minus to get distance
                DigestShiftCalculator shiftCalc = new DigestShiftCalculator(glycan.getGlycoCt(),
                        digestedGlycan.getGlycoCt());
                double expectedShift = shiftCalc.calculateShift();

                // check to see how far this is away from all the gus in the digested sample
                List<Double> errors = new ArrayList<>();
                for (Double gu : digestGlycanGus.get(digestedGlycan.getName())) {
                    // Direction is ignored. For example, a peak at 7.20, a digested GU of 6.50 and
                    // an expected shift of 0.65 give an observed shift of 0.70 and an error of
                    // 0.05.
                    double observedShift = Math.abs(newPeak.getGu() - gu);
                    double error = Math.abs(observedShift - expectedShift);
                    errors.add(error);
                }

                // Not empty here, because every map entry holds at least one GU.
                double bestError = Collections.min(errors);

                // if the digested glycan has an error of its own, add it to
                // the digestion error
                if (digestGlycanErrors.containsKey(digestedGlycan.getName())) {
                    // The digested glycan's own error is added, so errors accumulate down the
                    // chain of pairs.
                    bestError += digestGlycanErrors.get(digestedGlycan.getName());
                }
                newPeak.getShiftErrors().put(glycan, bestError);
            } catch (IllegalArgumentException ex) {
                // glycans whose shift can't be calculated are removed
                undigestibleGlycans.add(glycan);
            }
        }
        // Removed after the loop to avoid ConcurrentModificationException. remove(Object) drops
        // the first equal entry.
        for (GlycanHolder error : undigestibleGlycans) {
            newPeak.getPossibleGlycans().remove(error);
        }
    }
}
