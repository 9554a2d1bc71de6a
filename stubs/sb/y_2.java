// Stand-in for the premium helper library's premium-offering result: whether the user is premium after it.
package sb;

public final class y_2 {
    public final boolean a;

    public y_2(boolean premium) {
        this.a = premium;
    }
}
