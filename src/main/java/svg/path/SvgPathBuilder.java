/*
 * Builds one SVG path element as a string: an absolute move to the start point, followed by cubic
 * curves written relative to the previous end point. lastPoint starts at startPoint and advances
 * with each curveTo, so curves must be added in drawing order.
 */
package svg.path;

/**
 * Svg path builder.
 */
public class SvgPathBuilder {
   public static final Character MOVE_CMD = 'M';
   public static final Character CURVE_CMD = 'c';
   private final Integer strokeWidth;
   private final Point startPoint;
   private final StringBuilder path;
   private Point lastPoint;

   public SvgPathBuilder(Point startPoint, Integer strokeWidth) {
      this.strokeWidth = strokeWidth;
      this.startPoint = startPoint;
      this.lastPoint = startPoint;
      this.path = new StringBuilder();
      // A single c prefix; each later curve appends only its three coordinate pairs, which SVG
      // reads as repeated c segments.
      this.path.append(CURVE_CMD);
   }

   private String formatCurve(Point c1, Point c2, Point endPoint) {
      String curve = c1.formatFrom(lastPoint) + ' '
               + c2.formatFrom(lastPoint) + ' '
               + endPoint.formatFrom(lastPoint) + ' ';

      return "c0 0 0 0 0 0".equals(curve) ? "" : curve;
   }

   public SvgPathBuilder curveTo(Point c1, Point c2, Point endPoint) {
      path.append(formatCurve(c1, c2, endPoint));
      // Updated after formatting, since formatCurve measures from the old end point. Example:
      // start (0,0), then curveTo((1,1),(2,2),(3,3)) appends "1.0,1.0 2.0,2.0 3.0,3.0 ".
      lastPoint = endPoint;
      return this;
   }

   public final Point getLastPoint() {
      return lastPoint;
   }

   public final Integer getStrokeWidth() {
      return strokeWidth;
   }

   @Override
   public String toString() {
      return "<path " + "stroke-width=\"" + strokeWidth + "\" " + "d=\""
               + MOVE_CMD + startPoint + path + "\"/>";
   }
}
