package rennoRel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DigestShiftCalculator {
	
	//GU shift values per residue type
	public static final double NEUNAC_23_SHIFT = .7;
	public static final double NEUNAC_26_SHIFT = 1.15;
	public static final double NEUGC_23_SHIFT = 1.3;
	public static final double NEUGC_26_SHIFT = 1.8;
	public static final double CORE_FUCOSE_SHIFT = .5;
	public static final double OUTER36_FUCOSE_SHIFT = .8;
	public static final double OUTER2_FUCOSE_SHIFT = .5; //Alpha1-2 fucose
	public static final double GLCNAC_SHIFT = .55;
	public static final double BISECT_GLCNAC_SHIFT = .125;
	public static final double MANNOSE_SHIFT = .8;
	public static final double GALACTOSE_SHIFT = .85;
	
	private static final String GLYCOCT_INDEX_PATTERN="(^\\d+)";
	//Regex used to identify residue type
	private static final String glcnacRegex ="dglc-HEX-1:5;s:n-acetyl$";
	/**
	 * The $ anchor keeps Gal apart from Fuc, whose text continues with "|6:d".
	 */
	private static final String galRegex = "dgal-HEX-1:5$";
	private static final String manRegex ="dman-HEX-1:5$";
	// Fucose is L-galacto; the glycan database writes it with dgal, so both are read.
	private static final String fucRegex = "[dl]gal-HEX-1:5\\|6:d$";
	private static final String neunacRegex = "dgro-dgal-NON-2:6\\|1:a\\|2:keto\\|3:d;s:n-acetyl$";
	private static final String neugcRegex = "dgro-dgal-NON-2:6\\|1:a\\|2:keto\\|3:d;s:n-glycolyl$";
	private static final Map<String, String> resiTypeMap = new HashMap<String,String>();
	
	private final String ORIGINAL="original";
	private final String DIGEST="digest";
	private final String originalGlycoCt;
	private final String digestGlycoCt;
	private final Map<String,List<String>[]> glycanNameMap;
	private final boolean canDigest;

	
	/**
	 * Calculates the shift in GU value between the non-digested glycan 
	 * and a digestion product of that glycan.
	 * 
	 * Digestion products need to be modified to have undetermined parent linkages and residues.
	 * @param originalGlycoCt
	 * @param digestGlycoCt
	 */
	public DigestShiftCalculator(String originalGlycoCt, String digestGlycoCt){
		this.originalGlycoCt = originalGlycoCt;
		this.digestGlycoCt = digestGlycoCt;
		glycanNameMap = new HashMap<String,List<String>[]>();
		//map {original -> [[combinedResidues],[originalLinkages]]}
		List<String> originalLinkages = extractGlycoCtLinkages(originalGlycoCt);
		// Slot 0 holds the combined residues and slot 1 the raw linkage lines. Every lookup below
		// relies on this order.
		glycanNameMap.put(ORIGINAL, new List[]{combineSubstituents(extractGlycoCtResidues(originalGlycoCt), originalLinkages, true),originalLinkages});
		//map {digest -> [[combinedReiudes], [digestLinkages])
		List<String> digestLinkages = extractGlycoCtLinkages(digestGlycoCt);
		glycanNameMap.put(DIGEST, new List[]{combineSubstituents(extractGlycoCtResidues(digestGlycoCt), digestLinkages,true),digestLinkages});
		// UND subtrees must be merged before the consistency check, or their residues would be
		// left out of the comparison.
		parseUNDSections();
		canDigest = checkDigestConsistency();
		// Any instance that is constructed can therefore calculate a shift.
		if (!canDigest) {
			throw new IllegalArgumentException("Undigestible residues removed!");
		}
	}
	
	/**
	 * Extracts GlycoCT residue information from glycoCT text.
	 * @param glycoCt
	 * @return
	 */
	public List<String> extractGlycoCtResidues(String glycoCt) {
		Pattern resRegex = Pattern.compile("RES(.+?)(LIN|$)",Pattern.DOTALL);
		Matcher resMatcher = resRegex.matcher(glycoCt);
		boolean foundResSection = resMatcher.find();
		if (!foundResSection) {
			throw new IllegalArgumentException("Could not find RES ... LIN text - input is not glycoCt format: " + glycoCt);
		}
		String rawEntries = resMatcher.group(1).trim();
		return new ArrayList<String>(Arrays.asList(rawEntries.split("\\n")));
	}
	
	/**
	 * Extracts GlycoCT linkage information from glycoCT text.
	 * @param glycoCt
	 * @return
	 */
	private List<String> extractGlycoCtLinkages(String glycoCt){
		Pattern linRegex = Pattern.compile("LIN(.+?)($|REP|ALT|UND)",Pattern.DOTALL);
		// Text without LIN, such as a single residue, yields an empty linkage list rather than an
		// error.
		if (!glycoCt.contains("LIN")){
			return new ArrayList<String>();
		}
		Matcher linMatcher = linRegex.matcher(glycoCt);
		boolean foundlinSection = linMatcher.find();
		if (!foundlinSection) {
			throw new IllegalArgumentException("Could not find LIN section " +
					" text - input is not glycoCt format: " + glycoCt);
		}
		String rawEntries = linMatcher.group(1).trim();
		// Returned as a growable ArrayList because parseUNDSections appends to these lists.
		return new ArrayList<String>(Arrays.asList(rawEntries.split("\\n")));
	}
	
	private void parseUNDSections() {
		for (String glycan : new String[]{ORIGINAL,DIGEST}){
			// Taken by name, not by text, so an identical original and digest each get their own.
			String glycoCt = glycan.equals(ORIGINAL) ? originalGlycoCt : digestGlycoCt;
			Pattern undPattern = Pattern.compile("UND(.+)",Pattern.DOTALL);
			Pattern undLinkagePattern = Pattern.compile("SubtreeLinkageID1:(.+)");
			Pattern resiIdxPattern = Pattern.compile("(^\\d+)");
			Matcher undMatcher = undPattern.matcher(glycoCt);
			boolean foundUndSection = undMatcher.find();
			if (foundUndSection){
				String rawUndSection = undMatcher.group(1).trim();
				// Splits on each UND<n> header line. The first piece is the text before the first
				// header, which is empty after the trim, so it is dropped.
				List<String> undSections = Arrays.asList(rawUndSection.split("UND\\d.+"));
				undSections = undSections.subList(1, undSections.size());
				for (String undSection : undSections){
					List<String> linkages = extractGlycoCtLinkages(undSection);
					List<String> residues = combineSubstituents(extractGlycoCtResidues(undSection), linkages, true);
					String undeterminedLinkageResidue = residues.get(0);
					Matcher undeterminedLinkageResidueMatcher = resiIdxPattern.matcher(undeterminedLinkageResidue);
					undeterminedLinkageResidueMatcher.find();
					String undeterminedLinkageResidueIndex = undeterminedLinkageResidueMatcher.group(1);
					Matcher matcher = undLinkagePattern.matcher(undSection);
					boolean found = matcher.find();
					assert found;
					String undeterminedLinkage = matcher.group(1).trim();
					// The trailing u or d of the SubtreeLinkageID1 text becomes the subtree's
					// first residue index, so "o(3+2)d" with first residue 7 becomes "o(3+2)7".
					// getParentLinkage can then find a parent linkage for that residue.
					undeterminedLinkage = undeterminedLinkage.replaceAll("[ud]$", undeterminedLinkageResidueIndex);
					linkages.add(undeterminedLinkage);
					// UND residues and linkages join the main lists, so residue counts and parent
					// lookups treat them as part of the glycan.
					glycanNameMap.get(glycan)[0].addAll(residues);
					glycanNameMap.get(glycan)[1].addAll(linkages);
				}
			}
		}
	}
	
	/**
	 * Combines residue strings such that semicolon delimited residues become one entry
	 * @param originalResidues Original GlycoCT residue text
	 * @param originalLinkages Original GlycoCT linkage text
	 * @param removeSubstituentResidueNumbers currently not used
	 * @return combined GlycoCT residue information
	 */
	private static List<String> combineSubstituents(List<String> originalResidues,
			List<String> originalLinkages, boolean removeSubstituentResidueNumbers ){
		List<String> residuesWithSubstituents = new ArrayList<String>();
		Map<Integer, Integer> substituentLinkageMap = createSubstituentLinkageMap(originalLinkages);
		Map<Integer, String> residueIndexMap = createResidueIndexMap(originalResidues);
		for (Map.Entry<Integer, Integer> pair : substituentLinkageMap.entrySet()){
			int substituentIndex = pair.getKey();
			int parentIndex = pair.getValue(); 
			// Merges each substituent into its parent's text. For example, "1b:dglc-HEX-1:5" plus
			// "2s:n-acetyl", linked by "1:1d(2+1)2n", become "1:b:dglc-HEX-1:5;s:n-acetyl".
			// glcnacRegex and the sialic regexes only match text merged this way.
			String newResidue = residueIndexMap.get(parentIndex) + ";" + residueIndexMap.get(substituentIndex);
			// Dropping the substituent's own entry keeps it from being counted or compared as a
			// separate residue.
			residueIndexMap.remove(substituentIndex);
			residueIndexMap.put(parentIndex, newResidue);
		}
		List<Integer> indices = new ArrayList<Integer>(residueIndexMap.keySet());
		Collections.sort(indices);
		for (Integer resiIndex : indices) {
			// Indices come out sorted ascending with an "index:" prefix, so get(0) in
			// parseUNDSections is the lowest-numbered residue of the subtree.
			residuesWithSubstituents.add(resiIndex + ":" +residueIndexMap.get(resiIndex));
		}
		return residuesWithSubstituents;
	}
	
	private static Map<Integer,Integer> createSubstituentLinkageMap(List<String> linkages){
		Map<Integer,Integer> substituentLinkageMap = new HashMap<Integer,Integer>();
		// For "1:1d(2+1)2n", group 1 is the parent (1) and group 2 the substituent (2). Only
		// linkages ending in n match, and both positions must be single digits.
		Pattern substituentPattern = Pattern.compile("\\d+:(\\d+)[a-z]\\(\\d\\+\\d\\)(\\d+)n");
		for (String linkage : linkages){
			Matcher subMatcher = substituentPattern.matcher(linkage);
			if (subMatcher.find()){
				int parentIndex = Integer.parseInt(subMatcher.group(1));
				int substituentIndex = Integer.parseInt(subMatcher.group(2));
				substituentLinkageMap.put(substituentIndex,parentIndex);
			}
		}
		return substituentLinkageMap;
	}
	
	private static Map<Integer,String> createResidueIndexMap(List<String> residues){
		Map<Integer,String> residueIndexMap = new HashMap<Integer,String>();
		for (String residue : residues){
			int resiIndex= getResidueIndex(residue);
			// Only the leading digits are stripped, so the type letter such as "b:" stays.
			String cleanedResidue = residue.replaceAll(GLYCOCT_INDEX_PATTERN, "");
			// A repeated index overwrites the earlier residue.
			residueIndexMap.put(resiIndex, cleanedResidue);
		}
		return residueIndexMap;
	}
	
	private List<String> removeGlycoCtNumbering(List<String> residues){
		List<String> cleanedResidues = new ArrayList<String>();
		for (String residue : residues){
			cleanedResidues.add(residue.replaceAll(GLYCOCT_INDEX_PATTERN, ""));
		}
		return cleanedResidues;
	}

	/**
	 * Map of residue types to their GlycoCT regex identifiers.
	 * @return Map{ResidueType -> RegexPattern} 
	 */
	private Map<String, String> getResiTypeMap() {
		// Filled on first use. Keys are lower-case because getResiduesByType lowercases the
		// requested type.
		if (resiTypeMap.isEmpty()){
			resiTypeMap.put("glcnac",glcnacRegex);
			resiTypeMap.put("gal", galRegex);
			resiTypeMap.put("man", manRegex);
			resiTypeMap.put("fuc", fucRegex);
			resiTypeMap.put("neunac", neunacRegex);
			resiTypeMap.put("neugc", neugcRegex);
		}
		return resiTypeMap;
	}

	/**
	 * Checks the consistency of the digestion product. The digestion product
	 * may only contain residues that are in the original glycan, and every
	 * residue missing from the digestion product must be of a known residue
	 * type, since otherwise there is no way to know how big of a GU shift to
	 * assume for it.
	 * 
	 * @return true if the GU shift can be calculated
	 */
	private boolean checkDigestConsistency(){
		boolean digestHasOnlyOriginalResidues = true;
		boolean canCalculateMissingResidueShifts = true;
		List<String> missingResidues = new ArrayList<String>();
		List<String> combinedOriginal = removeGlycoCtNumbering(glycanNameMap.get(ORIGINAL)[0]);
		List<String> combinedDigested = removeGlycoCtNumbering(glycanNameMap.get(DIGEST)[0]);
		for (String digestResidue : combinedDigested){
			// Residues are compared by text without numbering and by membership only, so counts
			// are ignored. A digest with one Gal passes against an original with two, and that Gal
			// is not listed as missing.
			if (!combinedOriginal.contains(digestResidue)) {
				digestHasOnlyOriginalResidues = false;
			}
		}
		for (String originalResidue : combinedOriginal) {
			if (!combinedDigested.contains(originalResidue)) {
				missingResidues.add(originalResidue);
			}
		}
		Collection<String> resiRegexs = getResiTypeMap().values();
		// Each residue type absent from the digest must match a known regex. The first unknown one
		// ends the check.
		for (String missingResidue : missingResidues){
			boolean knownResidue = false;
			for (String regex : resiRegexs) {
				Pattern pat = Pattern.compile(regex);
				Matcher matcher = pat.matcher(missingResidue);
				if (matcher.find()) {
					knownResidue = true;
					break;
				}
			}
			if (!knownResidue){
				System.err.println("Unknown residue: " + missingResidue);
				canCalculateMissingResidueShifts = false;
				break;
			}
		}
		return digestHasOnlyOriginalResidues && canCalculateMissingResidueShifts;
	}

	/**
	 * Calculates the shift in GU values between the original glycan and
	 * digested glycan.
	 * 
	 * @return
	 */
	public double calculateShift() {
		List<Double> gus = new ArrayList<Double>();
		for (String glycanName : new String[] { ORIGINAL, DIGEST }) {
			List<String> glcnacs = getResiduesByType(glycanName, "glcnac");
			List<String> mans = getResiduesByType(glycanName, "man");
			List<String> gals = getResiduesByType(glycanName, "gal");
			List<String> fucs = getResiduesByType(glycanName, "fuc");
			List<String> coreFucs = getCoreFucoses(glycanName);
			List<String> neunacs = getResiduesByType(glycanName, "neunac");
			List<String> neugcs = getResiduesByType(glycanName, "neugc");
			double glcnacGu;
			// Only one GlcNAc gets the bisecting value, even if several match. For example, 3
			// GlcNAc with a bisect give 2*0.55+0.125 = 1.225.
			if (hasBisectingGlcnac(glycanName)) {
				glcnacGu = (glcnacs.size() - 1) * GLCNAC_SHIFT
						+ BISECT_GLCNAC_SHIFT;
			} else {
				glcnacGu = glcnacs.size() * GLCNAC_SHIFT;
			}
			double manGu = mans.size() * MANNOSE_SHIFT;
			double galGu = gals.size() * GALACTOSE_SHIFT;
			// get fucose types (core, a1-2 terminal, and everything else)
			double fucGu = 0;
			// Core is tested first, then a (2+1) parent linkage. Everything else, including a
			// fucose with no parent linkage, counts as 0.8.
			for (String fucose : fucs) {
				if (coreFucs.contains(fucose)) {
					fucGu += CORE_FUCOSE_SHIFT;
				} else if (Arrays.equals(getParentLinkage(fucose, glycanName),
						new int[] { 2, 1 })) { // alpha-1-2 Fucose (terminal)
					fucGu += OUTER2_FUCOSE_SHIFT;
				} else {
					fucGu += OUTER36_FUCOSE_SHIFT;
				}
			}
			double sialicGu = 0;
			for (List<String> sialics : new List[] { neunacs, neugcs }) {
				for (String sialic : sialics) {
					// {3,2} comes from "(3+2)". Any other or missing linkage uses the 2-6 value.
					if (Arrays.equals(getParentLinkage(sialic, glycanName),
							new int[] { 3, 2 })) { // alpha-2-3 glycosidic linkage of sialic acid
						sialicGu += neunacs.contains(sialic) ? NEUNAC_23_SHIFT
								: NEUGC_23_SHIFT;
					} else {
						sialicGu += neunacs.contains(sialic) ? NEUNAC_26_SHIFT
								: NEUGC_26_SHIFT;
					}
				}
			}

			double gu = glcnacGu + manGu + galGu + fucGu + sialicGu;
			gus.add(gu);
		}
		// For example, an original with 2 GlcNAc, 3 Man and a core Fuc sums to 1.1+2.4+0.5 = 4.0.
		// A digest without the Fuc sums to 3.5, so the shift is 0.5.
		return gus.get(0) - gus.get(1); // original minus digest
	}

	/**
	 * Checks whether the GlycoCT residue string is a bisecting GlcNAc for the
	 * given glycan.
	 * 
	 * @param glcnacResidue
	 * @param glycanName One of ORIGINAL or DIGEST
	 * @return
	 */
	private boolean isBisectingGlcnac(String glcnacResidue, String glycanName) {
		int resiIndex = getResidueIndex(glcnacResidue);
		// Matches a linkage "5o(4+1)<index>d". The trailing d keeps index 1 from matching 12.
		Pattern bisectMannoseLinkagePattern = Pattern.compile("5o\\(4\\+1\\)"
				+ resiIndex + "d");
		return hasLinkage(bisectMannoseLinkagePattern, glycanName);
	}
	
	private boolean hasBisectingGlcnac(String glycanName){
		List<String> glcnacs = getResiduesByType(glycanName, "glcnac");
		for (String glcnac : glcnacs) {
			if (isBisectingGlcnac(glcnac, glycanName)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the core fucose residues for a given glycan.
	 * 
	 * @param glycanName One of ORIGINAL or DIGEST
	 * @return
	 */
	private List<String> getCoreFucoses(String glycanName) {
		List<String> fucoses = getResiduesByType(glycanName, "fuc");
		List<String> coreFucoses = new ArrayList<String>();
		for (String fucose : fucoses) {
			if (isCoreFucose(fucose, glycanName)) {
				coreFucoses.add(fucose);
			}
		}
		return coreFucoses;
	}
	/**
	 * Determines if the fucose residue string in GlycoCT is a core fucose. 
	 * @param fucoseResidue
	 * @param glycanName One of ORIGINAL or DIGEST
	 * @return
	 */
	private boolean isCoreFucose(String fucoseResidue, String glycanName){
		int resiIndex = getResidueIndex(fucoseResidue);
		// Matches "1o(6+1)<index>d": the fucose is attached at position 6 of residue 1. The
		// trailing d bounds the index.
		Pattern coreFucoseLinkagePattern = Pattern.compile("1o\\([6]\\+1\\)"+ resiIndex +"d");
		return hasLinkage(coreFucoseLinkagePattern, glycanName);
	}

	/**
	 * Returns true if the linkage pattern matches a linkage for the given glycan.
	 * @param linkagePattern
	 * @param glycanName One of ORIGINAL or DIGEST
	 * @return
	 */
	private boolean hasLinkage(Pattern linkagePattern, String glycanName) {
		for (String linkage : glycanNameMap.get(glycanName)[1]) {
			Matcher match = linkagePattern.matcher(linkage);
			if (match.find()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Pulls the residue index (the leading number of the residue string)
	 * from a residue string in GlycoCT format.
	 * @param residue
	 * 
	 * @return
	 */
	private static int getResidueIndex(String residue) {
		// ^ anchors to the start of the string, so only a leading number counts as the index.
		Pattern indexPattern = Pattern.compile(GLYCOCT_INDEX_PATTERN);
		Matcher matcher = indexPattern.matcher(residue);
		boolean found = matcher.find();
		if (!found){
			throw new IllegalArgumentException("Residue does not have a residue number!");
		}
		return Integer.parseInt(matcher.group(1));
	}
	
	private boolean hasNac (String glycoCtResi){
		return glycoCtResi.endsWith("n-acetyl");
	}
	
	/**
	 * @param residue
	 * @param glycanName One of ORIGINAL or DIGEST
	 * @return
	 */
	private int[] getParentLinkage(String residue, String glycanName){
		Integer resiIndex = getResidueIndex(residue);
		// the lookahead keeps e.g. residue 1 from matching residue 12
		Pattern parentIdxPattern = Pattern.compile("\\((\\d)\\+(\\d)\\)"+resiIndex+"(?!\\d)");
		for (String linkage : glycanNameMap.get(glycanName)[1]) {
			Matcher match = parentIdxPattern.matcher(linkage);
			if (match.find()) {
				return new int[]{Integer.parseInt(match.group(1)),Integer.parseInt(match.group(2))};
			}
		}
		return null;
	}

	/**
	 * Returns the residues of the given glycan that match the given
	 * residue type.
	 * @param glycanName
	 * @param resiType
	 * @return
	 */
	private List<String> getResiduesByType(String glycanName, String resiType) {
		List<String> residuesToReturn = new ArrayList<String>();
		resiType = resiType.toLowerCase();
		Map<String, String> resiTypes = getResiTypeMap();
		if (!resiTypes.keySet().contains(resiType)) {
			throw new IllegalArgumentException("Residue type must be one of: "
					+ resiTypes.keySet());
		}
		Pattern resiRegex = Pattern.compile(resiTypes.get(resiType));
		for (String residue : glycanNameMap.get(glycanName)[0]) {
			Matcher matcher = resiRegex.matcher(residue);
			if (matcher.find()) {
				residuesToReturn.add(residue);
			}
		}
		return residuesToReturn;
	}
}
