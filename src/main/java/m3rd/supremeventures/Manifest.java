/*
 * Exposes the package's custom C2D_MESSAGE permission name as a constant.
 */
package m3rd.supremeventures;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="m3rd.supremeventures.permission.C2D_MESSAGE";
    }
}
