/*
 * Checks that SvgPathBuilder opens the path with an absolute M at its start point, then writes
 * each curve as relative offsets from the previous curve's end, and keeps that end as the last
 * point.
 */
package svg.path;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SvgPathBuilderTest {
    private static Point at(float x, float y) {
        return new Point().set(x, y);
    }

    @Test
    public void curvesAreWrittenAsOffsetsFromThePreviousEnd() {
        SvgPathBuilder path = new SvgPathBuilder(at(10, 20), 3);
        path.curveTo(at(12, 20), at(14, 22), at(16, 24));
        path.curveTo(at(17, 24), at(18, 25), at(20, 30));

        // Both curves share one c command; the second is measured from (16,24), so (17,24) becomes
        // 1.0,0.0 and (20,30) becomes 4.0,6.0.
        assertEquals("<path stroke-width=\"3\" d=\"M10.0,20.0c"
                + "2.0,0.0 4.0,2.0 6.0,4.0 1.0,0.0 2.0,1.0 4.0,6.0 \"/>", path.toString());
        assertEquals(20f, path.getLastPoint().x, 0f);
    }
}
