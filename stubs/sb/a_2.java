// Stand-in for the premium helper library's callback for an activity that opened the premium offering.
package sb;

public interface a_2 {
    void a(y_2 result);
}
