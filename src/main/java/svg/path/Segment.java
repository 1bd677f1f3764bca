/*
 * Pairs two points, and setEndpoints assigns its first argument to start.
 */
package svg.path;

/**
 * Segment.
 */
public class Segment {
   public Point end;
   public Point start;

   public Segment setEndpoints(Point p1, Point p2) {
      this.start = p1;
      this.end = p2;
      return this;
   }
}
