// Stand-in for an older version's name of the premium helper's offer: a SKU and its price (d).
package g.b.b;

public final class e_2 {
    public final String sku;
    public final String d;

    public e_2(String sku, String price) {
        this.sku = sku;
        this.d = price;
    }
}
