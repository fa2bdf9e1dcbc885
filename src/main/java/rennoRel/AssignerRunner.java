/*
 * Delegates program startup, passing the command-line arguments unchanged to
 * talteVan.RennoRelFrame.main.
 */
package rennoRel;

public class AssignerRunner {

    public static void main(String[] args) {
        talteVan.RennoRelFrame.main(args);
    }   
}
