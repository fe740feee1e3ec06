package b.b.a.b.e;

/**
 * Stand-in for Google Play services' OnCompleteListener (shrunken names).
 */
public interface c_2<T> {
    void a(h<T> task);
}
