// Stand-in for an older version's name of the premium helper's purchase update: the SKU and the billing
// result, whose response code is a_4.a.
package g.b.b;

public final class a0 {
    public final String sku;
    public final Result a_4;

    public a0(String sku, int responseCode) {
        this.sku = sku;
        this.a_4 = new Result(responseCode);
    }

    @Override
    public String toString() {
        return "Purchase(sku=" + sku + ", responseCode=" + a_4.a + ")";
    }

    public static final class Result {
        public final int a;

        public Result(int responseCode) {
            this.a = responseCode;
        }
    }
}
