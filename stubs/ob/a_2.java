// Stand-in for the premium helper library's ad manager: only the mode the app configures.
package ob;

public final class a_2 {
    public enum a_3 {
        VALIDATE_INTENT_WITH_AD
    }
}
