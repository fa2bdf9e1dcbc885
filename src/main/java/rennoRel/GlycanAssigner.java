package rennoRel;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Used to get a list of candidate glycans matching a GU value using a tolerance
 *
 */
public class GlycanAssigner {
	/**
	 * Loaded from the classpath through the sqlite-jdbc "resource:" URL, so the file must be
	 * packaged alongside the classes.
	 */
	private static final String sqliteGlycans = "glycans.sqlite";
	// statement to get glycan name and GlycoCT from the glycan database
	private static final String guQuery = "SELECT DISTINCT name, sequence_ct_condensed" +
			" FROM glycan_data" +
			" WHERE (average_gu>(?) AND average_gu<(?))" +
			" OR (average_gu_uplc>(?) AND average_gu_uplc<(?))";
	private static final String pairQuery = "SELECT name, sequence_ct_condensed" +
			" FROM glycan_data";
    private static final String name2guQuery = "SELECT average_gu_uplc, average_gu" +
            " FROM glycan_data" +
            " WHERE name=(?)";
    private static final String name2glycoctQuery = "SELECT sequence_ct_condensed" +
            " FROM glycan_data" +
            " WHERE name=(?)";
    /**
     * Filled once per instance on the first lookupNameFromGlycoCt call and kept for that
     * instance's lifetime.
     */
    private Map<String, String> glycoct2name = null;
    /**
     * Shared by all callers and keyed by name only, so the uplc flag of the first lookup for a
     * name decides what later calls get.
     */
    private static final Map<String, Double> name2gu = new HashMap<>();
    // tolerance for which we find glycans based on GU
    private static final Double assignTolerance = 0.3;
    // amounts by which GUs are shifted by each digestion
	// todo complete these
    private static final Map<String, Double> digestGuShift = new HashMap<>();

	private static Connection getSqliteConnection() throws ClassNotFoundException, SQLException {
		// Loads the SQLite JDBC driver class so DriverManager can find it.
		Class.forName("org.sqlite.JDBC");
		String connStr = "jdbc:sqlite::resource:"+sqliteGlycans;
		return DriverManager.getConnection(connStr);
	}
	/**
	 * Queries the glycan database for glycans whose GUs fit in an accepted range
	 * @param gu the GU value to match
	 * @return a list of GlycanHolders with the data obtained from the database
	 * @throws SQLException when there is an issue with database communication
	 */
	public static List<GlycanHolder> assignFromGU(Double gu) throws SQLException, ClassNotFoundException {
		List<GlycanHolder> candidateGlycans = new ArrayList<>();
		
		// A new connection is opened for each call.
		Connection con = getSqliteConnection();
		// Bounds are exclusive and either GU column may match. For example, gu 6.0 searches the
		// open range 5.7 to 6.3.
		Double guHigh = gu+assignTolerance;
		Double guLow = gu-assignTolerance;
		
		PreparedStatement query = con.prepareStatement(guQuery);
		query.setDouble(1, guLow);
		query.setDouble(2, guHigh);
		query.setDouble(3, guLow);
		query.setDouble(4, guHigh);
		
		ResultSet results = query.executeQuery();
		
		while (results.next()) {
			candidateGlycans.add(new GlycanHolder(results.getString(1),  results.getString(2)));
		}
		
		// just to be safe
		con.close();
		return candidateGlycans;
	}

	public static String nameToGlycoCT(String glycanName) throws ClassNotFoundException, SQLException {
        // Closing the connection closes its statement and result set too.
        try (Connection con = getSqliteConnection()) {
            PreparedStatement query = con.prepareStatement(name2glycoctQuery);
            query.setString(1, glycanName);
            ResultSet results = query.executeQuery();
            results.next();
            return results.getString(1);
        }
    }
	
	public static List<GlycanHolder> removeRedundantAssignments(List<GlycanHolder> candidateGlycans) {
		List<GlycanHolder> newCandidateGlycans = new ArrayList<>();
		// Each pattern matches a single digit in brackets, such as "(6)" or "[3]".
		String bothBracketPattern = "[\\[\\(]\\d[\\)\\]]";
		String squareBracketPattern = "\\[\\d\\]";
		String roundBracketPattern = "\\(\\d\\)";
		// GlycanHolder does not override equals or hashCode, so this set tracks instances, not
		// names.
		Set<GlycanHolder> redundantGlycans = new HashSet<>();
		for (GlycanHolder glycan : candidateGlycans) {
			String glycanName = glycan.getName();
			for (GlycanHolder innerGlycan : candidateGlycans) {
				if (glycan == innerGlycan) {
					continue;
				}
				String innerName = innerGlycan.getName();
				// A candidate is dropped when removing its bracketed single digits gives another
				// candidate's name. For example, "F(6)A2" is dropped when "FA2" is also present,
				// and "FA2" is kept.
				if (innerName.replaceAll(bothBracketPattern, "").equals(glycanName) ||
						innerName.replaceAll(roundBracketPattern, "").equals(glycanName) ||
						innerName.replaceAll(squareBracketPattern, "").equals(glycanName)) {
					redundantGlycans.add(innerGlycan);
				}
			}
		}
		for (GlycanHolder glycan : candidateGlycans) {
			if (!redundantGlycans.contains(glycan)) {
				newCandidateGlycans.add(glycan);
			}
		}
		return newCandidateGlycans;
	}

    /**
     * Takes the GlycoCT of a glycan and returns the name in the database with the corresponding
     * GlycoCT
     * @param glycoCt the GlycoCT to look up
     * @return the corresponding name as a String
     */
    public String lookupNameFromGlycoCt(String glycoCt) throws SQLException, GlycanDigestException, ClassNotFoundException {
        String name = null;
        // Database strings are normalised the same way as the query below so the map lookup can
        // match. Any change must be applied to both sides.
        if (glycoct2name == null) {
            // todo add ParentIDs lines to database to improve matching accuracy
            glycoct2name = new HashMap<>();
            Connection con = getSqliteConnection();
            Statement query = con.createStatement();
            ResultSet results = query.executeQuery(pairQuery);
            while(results.next()) {
                // The pattern "[^\\S\\n]" removes all whitespace except newlines, which the
                // ParentIDs pattern needs to end its match.
                String rawGlycoCt = results.getString(2).trim();
                String glycanName = results.getString(1).trim();
                // remove whitespace
                String glycanGlycoCt = rawGlycoCt.replaceAll("[^\\S\\n]", "");
                // fix the dgal/lgal HEX error
                glycanGlycoCt = glycanGlycoCt.replace("dgal-HEX-1:5|6:d", "lgal-HEX-1:5|6:d");
                // remove the ParentIDs lines because they cause problems and we don't actually
                // need to know what the parents are.
                glycanGlycoCt = glycanGlycoCt.replaceAll("ParentIDs.+(\\n|$)", "").trim();
                glycoct2name.put(glycanGlycoCt, glycanName);
            }
            con.close();
        }

        // remove whitespace
        glycoCt = glycoCt.replaceAll("[^\\S\\n]", "");
        // remove the ParentIDs lines
        glycoCt = glycoCt.replaceAll("ParentIDs.+(\\n|$)", "");
        glycoCt = glycoCt.trim();
        // fix the dgal/lgal HEX error
        glycoCt = glycoCt.replace("dgal-HEX-1:5|6:d", "lgal-HEX-1:5|6:d");
        name = glycoct2name.get(glycoCt);

        // An unknown GlycoCT raises a checked exception instead of returning null.
        if (name == null) {
            throw new GlycanDigestException("Could not get name for glycan...");
        }

        return name;
    }

    /**
     * Compares two condensed GlycoCT strings to check if they are the same glycan, ignoring whitespace
     * @param glycan1 the first glycan string
     * @param glycan2 the second glycan string
     * @return true iff they represent the same glycan, else false
     */
    public static boolean compareGlycoCt(String glycan1, String glycan2) {
        // remove whitespace
        glycan1 = glycan1.replaceAll("[^\\S\\n]", "").trim();
        // Newlines are kept, so two strings that differ only in line breaks compare unequal.
        glycan2 = glycan2.replaceAll("[^\\S\\n]", "").trim();
        return glycan1.equals(glycan2);
    }

    public static Double guFromName(String name, boolean uplc) throws SQLException, ClassNotFoundException {
        // use cached GU value if available to avoid querying database too often
        Double gu = null;
        if (name2gu.containsKey(name)) {
            gu = name2gu.get(name);
        } else {
            gu = dbGuFromName(name, uplc);
            name2gu.put(name, gu);
        }
        return gu;
    }

    /**
     * Returns the UPLC GU when it is asked for and present, otherwise the other GU column; null
     * for a name that is not in the database.
     */
    private static Double dbGuFromName(String name, boolean uplc) throws SQLException, ClassNotFoundException {
        Double gu = null;
        boolean gotResult = false;
        Connection con = getSqliteConnection();
        PreparedStatement query = con.prepareStatement(name2guQuery);
        query.setString(1, name);

        ResultSet results = query.executeQuery();
        if (results.next()) {
            if (uplc) {
                gu = results.getDouble(1);
                // getDouble gives 0 for SQL NULL, so wasNull is what tells a missing UPLC value
                // from a real 0.
                if (!(results.wasNull())) {
                    gotResult = true;
                }
            }
            // fall back to the non-UPLC GU when no UPLC value is available
            if (!uplc || !gotResult) {
                gu = results.getDouble(2);
            }
        }
        con.close();
        return gu;
    }

    public static Double getM3GuShift() throws SQLException, ClassNotFoundException {
        String M3 = "M3";
        // Returns null until M3's GU has been cached by guFromName.
        if (name2gu.containsKey(M3)) {
            // difference between the cached M3 GU and the database UPLC GU of M3
            return name2gu.get(M3) - dbGuFromName(M3, true);
        }
        return null;
    }
}
