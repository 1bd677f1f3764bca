/*
 * Holds one int constant per API error code, each the R.string id of that code's message text, so
 * a code can be turned into a displayable string. The private constructor at the end keeps the
 * class a holder of constants that is never instantiated.
 */
package res;

import com.lorlelin.juju.R;

/**
 * The string ids of the API error texts.
 */
public final class ErrorStrings {
    /**
     * The codes come in blocks: 2000 to 2008, 3000 and 3001, 4000 and 4001, and 5000. A code
     * outside these has no constant here.
     */
    public static final int error_2000 = R.string.error_2000;
    public static final int error_2001 = R.string.error_2001;
    public static final int error_2002 = R.string.error_2002;
    public static final int error_2003 = R.string.error_2003;
    public static final int error_2004 = R.string.error_2004;
    public static final int error_2005 = R.string.error_2005;
    public static final int error_2006 = R.string.error_2006;
    public static final int error_2007 = R.string.error_2007;
    public static final int error_2008 = R.string.error_2008;
    public static final int error_3000 = R.string.error_3000;
    public static final int error_3001 = R.string.error_3001;
    public static final int error_4000 = R.string.error_4000;
    public static final int error_4001 = R.string.error_4001;
    public static final int error_5000 = R.string.error_5000;

    private ErrorStrings() {
    }
}
