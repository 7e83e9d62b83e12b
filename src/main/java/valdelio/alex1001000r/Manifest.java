/*
 * Holds a single string constant naming a package-scoped permission.
 */
package valdelio.alex1001000r;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="valdelio.alex1001000r.permission.C2D_MESSAGE";
    }
}
