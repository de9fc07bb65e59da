package a.a.a;

import java.util.Arrays;

/**
 * Stand-in for the code's hidden-string holder. It decodes nothing: its text is its own key data,
 * which is never a single plain character.
 */
public class a_2 {

    private final long[] a;

    public a_2(long[] a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return Arrays.toString(a);
    }
}
